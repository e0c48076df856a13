/*
 * Tests the several-picture share of a product. open() logs in shop01, puts two picture files into
 * the backend, grants the storage permission and installs a WeChat package. It then starts
 * MultipleShareActivity with two picture entries and one QR-code entry. The first test ticks rows
 * and shares, checking the failure message, the files in the album, the clipboard text with the
 * short link and the WeChat launch. The second finishes the screen while the pictures are saved
 * and checks that no share dialog appears.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.template.MultipleImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.ReturnApi;
import dialog.ShareFloatDialog;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Several-picture share of a product: the ticked pictures go to the album, the wording with its short link to the clipboard, then WeChat opens. */
@RunWith(RobolectricTestRunner.class)
public class MultipleShareTest extends StandInTest {

    /**
     * Builds one entry of the extra list. Here qrCode is true only for the entry whose url is the
     * product page rather than a picture file.
     */
    static MultipleImageData image(String url, boolean qrCode) {
        MultipleImageData image = new MultipleImageData();
        image.setImgurl(url);
        image.setQrCode(qrCode);
        return image;
    }

    /** The merchant's share of a product with two pictures and its QR code, loaded. */
    MultipleShareActivity open() throws Exception {
        MerchantHomeTest.logInShop01();
        backend.files.put("/merchant-images/seed/p1001-main-1.jpg", ReturnApi.PHOTO);
        backend.files.put("/merchant-images/seed/p1001-main-2.jpg", ReturnApi.PHOTO);
        // The share writes into the public Pictures folder and its last step starts WeChat, so the
        // permission and the package are in place before the screen is built.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(weChat);
        ArrayList<MultipleImageData> images = new ArrayList<>();
        images.add(image("http://127.0.0.1:18080/merchant-images/seed/p1001-main-1.jpg", false));
        images.add(image("http://127.0.0.1:18080/merchant-images/seed/p1001-main-2.jpg", false));
        images.add(image("http://127.0.0.1:18080/goods/p1001.html", true));
        MultipleShareActivity share = Robolectric.buildActivity(MultipleShareActivity.class, new Intent(app(), MultipleShareActivity.class)
                .putExtra("isGoodsShare", true).putExtra("productUrlStr", "http://127.0.0.1:18080/goods/p1001.html")
                .putExtra("productName", "红富士苹果").putExtra("multipleImageDataArrayList", images)).setup().get();
        rows(share.recyclerView);
        // The screen counts as ready when three things hold: the share wording built from the
        // product name, a short url from the backend, and all pictures loaded.
        waitFor(() -> "【人人生鲜】红富士苹果，产地直发，点击链接购买".equals(share.shareWordDetailView.getText().toString())
                && share.shortUrl != null && share.allImagesLoaded(share.imageDataList));
        return share;
    }

    @Test
    public void theTickedPicturesAreSavedTheWordingCopiedAndWeChatOpened() throws Exception {
        MultipleShareActivity share = open();

        // a ticked picture that can't be fetched again: the share stops with a message and can be tapped again
        backend.files.remove("/merchant-images/seed/p1001-main-2.jpg");
        share.recyclerView.getChildAt(1).performClick();
        share.shareFriendGroupView.performClick();
        waitFor(() -> "图片保存失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(share.shareFriendGroupView.isClickable());
        // A second tap unticks row 1. Only rows 0 and 2 are then ticked for the save that puts two
        // files in the album.
        share.recyclerView.getChildAt(1).performClick();

        share.recyclerView.getChildAt(0).performClick();
        share.recyclerView.getChildAt(2).performClick();
        // The short-link option shows the short url itself, and that url lies under the backend's
        // /s/ path.
        share.shotLinkLayout.performClick();
        assertEquals(share.shortUrl, share.shortLinkDesView.getText().toString());
        assertTrue(share.shortUrl.startsWith("http://127.0.0.1:18080/s/"));
        share.shareFriendGroupView.performClick();
        waitFor(() -> dialog() instanceof ShareFloatDialog);

        // The album holds one file for the ticked picture and one for the ticked QR-code entry.
        // The clipboard holds the wording and the short url on separate lines.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "renreren");
        assertEquals(2, album.listFiles().length);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("【人人生鲜】红富士苹果，产地直发，点击链接购买\n" + share.shortUrl, clipboard.getText().toString());
        ((ShareFloatDialog) dialog()).shareTextView.performClick();
        // Tapping share in the dialog starts WeChat's launcher activity and finishes the share
        // screen.
        Intent weChatHome = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", weChatHome.getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void leavingWhileThePicturesAreSavedShowsNoDialogOnTheClosedScreen() throws Exception {
        MultipleShareActivity share = open();
        share.recyclerView.getChildAt(0).performClick();
        share.shareFriendGroupView.performClick();
        // The screen is finished right after the tap, while the save still runs. Once savedCount
        // reaches 1, no share dialog may be showing.
        share.finish();
        waitFor(() -> share.savedCount == 1);
        assertFalse(dialog() instanceof ShareFloatDialog);
    }
}
