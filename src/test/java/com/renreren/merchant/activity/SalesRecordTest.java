package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older sales records: a store records what it sold of a brand, with the pictures that show it, and finds it listed. */
@RunWith(RobolectricTestRunner.class)
public class SalesRecordTest extends StandInTest {

    @Test
    public void aStoreRecordsASaleWithTwoPicturesButNotWithoutAPictureAndOpensItFromItsList() throws Exception {
        ProductEditorTest device = new ProductEditorTest();
        device.pictureOnTheDevice();
        File second = File.createTempFile("pear", ".png");
        second.deleteOnExit();
        Files.copy(device.picture.toPath(), second.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty(ImageSelectorActivity.IMAGES_SETTING, device.picture.getPath() + "," + second.getPath());
        // the store of the additional brands
        app().init();
        StartTest.logIn(Robolectric.buildActivity(LoginActivityV2.class).setup().get(), R.id.merchatImageView, "shop03", "shop789");
        next(MainMerchantActivity.class);
        Intent intent = new Intent(app(), SalesRecordActivity.class).putExtra("brandNumber", "GG001");
        SalesRecordActivity records = Robolectric.buildActivity(SalesRecordActivity.class, intent).setup().get();
        waitFor(() -> records.emptyTipLayout.getVisibility() == View.VISIBLE);

        records.addRecordTextView.performClick();
        AddRecordActivity form = next(AddRecordActivity.class);
        form.amountEdit.setText("1288.50");
        form.uploadText.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        form.picImage1.performClick();
        OlderHousekeeperTest.choose(1);
        ProductEditorTest.back(form, next(ImageSelectorActivity.class));
        assertEquals(View.VISIBLE, form.picDelete2.getVisibility());
        assertEquals(View.VISIBLE, form.picImage3.getVisibility());
        form.remarkEdit.setText("周末促销");
        form.uploadText.performClick();
        waitFor(form::isFinishing);
        JsonObject record = backend.table("salesRecords").get(0).getAsJsonObject();
        assertEquals("m3001", str(record, "_orgId"));
        assertEquals("GG001", str(record, "brandNumber"));
        assertEquals(2, record.getAsJsonArray("images").size());

        records.onRefresh();
        waitFor(() -> MerchantHomeTest.rows(records.recordRecyclerView).contains("1288.50元"));
        records.recordRecyclerView.getChildAt(0).performClick();
        RecordDetailActivity detail = next(RecordDetailActivity.class);
        waitFor(() -> "1288.50元".equals(detail.amountTextView.getText().toString()));
        assertEquals("周末促销", detail.remarkTextView.getText().toString());
        assertEquals("shop03", detail.userNameTextView.getText().toString());
        assertEquals("国光电器", detail.brandTextView.getText().toString());
        assertEquals(View.VISIBLE, detail.secondPicView.getVisibility());
        assertEquals(View.GONE, detail.thirdPicView.getVisibility());
        detail.secondPicView.performClick();
        Intent viewer = shadowOf(app()).getNextStartedActivity();
        assertEquals(BigBannerViewActivity.class.getName(), viewer.getComponent().getClassName());
        List<String> urls = viewer.getStringArrayListExtra("imgurls");
        assertEquals(1, viewer.getIntExtra("curpage", -1));
        for (String url : urls) {
            assertTrue(url, backend.files.containsKey(url.substring("http://127.0.0.1:18080".length())));
        }
        assertEquals(2, urls.size());
    }
}
