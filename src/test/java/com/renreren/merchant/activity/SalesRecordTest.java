package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older sales records: a store records what it sold of a brand, with the pictures that show it. */
@RunWith(RobolectricTestRunner.class)
public class SalesRecordTest extends StandInTest {

    @Test
    public void aStoreRecordsASaleWithTwoPicturesButNotWithoutAPicture() throws Exception {
        ProductEditorTest device = new ProductEditorTest();
        device.pictureOnTheDevice();
        File second = File.createTempFile("pear", ".png");
        second.deleteOnExit();
        Files.copy(device.picture.toPath(), second.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty(ImageSelectorActivity.IMAGES_SETTING, device.picture.getPath() + "," + second.getPath());
        MerchantHomeTest.logInShop01();
        // as the record list's add button opens it
        Intent intent = new Intent(app(), AddRecordActivity.class).putExtra("mId", "m1001").putExtra("brandNumber", "GG001");
        AddRecordActivity form = Robolectric.buildActivity(AddRecordActivity.class, intent).setup().get();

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
        assertEquals("m1001", str(record, "_orgId"));
        assertEquals("GG001", str(record, "brandNumber"));
        assertEquals("1288.50", str(record, "amount"));
        assertEquals("周末促销", str(record, "remark"));
        assertEquals(2, record.getAsJsonArray("images").size());
        String url = str(record.getAsJsonArray("images").get(1).getAsJsonObject(), "fileUrl");
        assertTrue(backend.files.containsKey(url.substring("http://127.0.0.1:18080".length())));
    }
}
