/*
 * Robolectric tests of attaching a main and a detail video to a product. Before each test two rows
 * go into Robolectric's media store, each naming a file filled with seeded random bytes. A test
 * opens the add-video screen through its controller, picks a product, then calls choose once per
 * slot. Each choose starts the picker and delivers the picker's returning intent back to the same
 * screen with newIntent. Publishing is checked in the backend: the products row gets the names and
 * URLs, and the uploaded bytes must equal the device files.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16: a merchant puts a main and a detail video from the device's media on a product. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends StandInTest {

    /**
     * The files behind the two media rows, read back to compare with what the backend received;
     * one test deletes mainVideo to hide its row.
     */
    File mainVideo;
    File detailVideo;

    @Before
    public void videosOnTheDevice() throws Exception {
        // Storage and camera permissions are granted up front, so the screens reach the media
        // store without a permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        mainVideo = video("main.mp4", 1);
        // Different seeds give the two files different bytes, so swapping main and detail would
        // fail the byte checks.
        detailVideo = video("detail.mp4", 2);
    }

    /** A video recorded on the device: a row of its media store (Robolectric's) and the bytes in the file the row names. */
    static File video(String name, long seed) throws Exception {
        // Inserts the row, reads back the DATA path the media store assigned to it, and writes
        // 40,000 random bytes there; the same seed gives the same bytes on every run.
        ContentResolver resolver = app().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RESOLUTION, "1280x720");
        values.put(MediaStore.Video.Media.DURATION, 65000L);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, 1700000000L);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // The assigned path's folders need not exist yet, so they are made before the write.
        Files.createDirectories(file.getParentFile().toPath());
        byte[] bytes = new byte[40000];
        new Random(seed).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The add-video tile of the merchant's home; the screen's controller, so it can take new intents. */
    static ActivityController<AddVideoActivityV2> openAddVideo() throws Exception {
        MerchantHomeTest.logInShop01().addVideoRelativeLayout.performClick();
        // The tile only records the intent; the test builds the screen from it itself to keep the
        // controller that newIntent needs.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddVideoActivityV2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddVideoActivityV2.class, intent).setup();
    }

    static void pickProduct(AddVideoActivityV2 add, String name) throws Exception {
        // Opens the product picker, waits until the name is among its results, taps it and returns
        // to the add screen.
        add.associatedGoodsLayout.performClick();
        AssociatedGoodsActivityV2 goods = next(AssociatedGoodsActivityV2.class);
        waitFor(() -> MerchantHomeTest.rows(goods.resultRecyclerView).contains(name));
        ProductEditorTest.tap(goods.resultRecyclerView, name);
        ProductEditorTest.back(add, goods);
    }

    /** Opens the video screen from a slot and chooses the row's video with the button; the screen below takes it. */
    static VideoManageActivityV2 choose(ActivityController<AddVideoActivityV2> screen, View slot, String name, int button) throws Exception {
        // the merchant takes a moment between two slots: the screen drops a second start within 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The slot decides which kind of video the picker fills, main or detail.
        slot.performClick();
        VideoManageActivityV2 manage = next(VideoManageActivityV2.class);
        RecyclerView list = manage.videoRecyclerView;
        MerchantHomeTest.rows(list);
        // Finds the first laid-out row whose texts include the display name.
        int row = 0;
        while (!texts(list.getChildAt(row)).contains(name)) {
            row++;
        }
        list.getChildAt(row).findViewById(button).performClick();
        // The row's button starts the add screen again; delivering that intent with newIntent
        // hands the choice to the existing screen instead of a new one.
        Intent back = shadowOf(app()).getNextStartedActivity();
        assertEquals(AddVideoActivityV2.class.getName(), back.getComponent().getClassName());
        screen.newIntent(back);
        return manage;
    }

    @Test
    public void aMerchantPutsAMainAndADetailVideoOnAProduct() throws Exception {
        ActivityController<AddVideoActivityV2> screen = openAddVideo();
        AddVideoActivityV2 add = screen.get();
        pickProduct(add, "黄油曲奇饼干");
        assertEquals("黄油曲奇饼干", add.associatedGoodsNameText.getText().toString());

        choose(screen, add.mainVideoFrame, "main.mp4", R.id.chooseMainVideoBtnTextView);
        choose(screen, add.goodsVideoFrame, "detail.mp4", R.id.chooseDesVideoBtnTextView);
        // The main slot's name defaults to the chosen file's display name.
        assertEquals("main.mp4", add.mainVideoDesEdit.getText().toString());
        add.goodsVideoDesEdit.setText("曲奇细节");
        // a cover for the main video, from the album
        ProductEditorTest.inAlbum(ProductEditorTest.picture("cover", 0xff0000));
        // The preview frame opens the media popup, whose album entry starts the image selector
        // holding the picture put in the album above.
        add.mainVideoPreviewFrame.performClick();
        add.mediaPopup.getContentView().findViewById(R.id.selectFromPhotoRelativeLayout).performClick();
        ProductEditorTest.back(add, next(ImageSelectorActivity.class));

        add.addVideoButton.performClick();
        // The screen finishes only after publishing succeeds, so this wait marks the end of the
        // uploads.
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject product = find(backend.table("products"), "id", "p1002");
        assertEquals("main.mp4", str(product, "videoFileName"));
        assertEquals("曲奇细节", str(product, "detailVideoFileName"));
        // The uploaded files must match the device files byte for byte, main and detail each in
        // its own field.
        assertArrayEquals(Files.readAllBytes(mainVideo.toPath()), stored(str(product, "videoFileUrl")));
        assertArrayEquals(Files.readAllBytes(detailVideo.toPath()), stored(str(product, "detailVideoFileUrl")));
        assertNotNull(stored(str(product, "videoPreviewFileUrl")));
    }

    byte[] stored(String url) {
        // Each stored URL must point under the backend's merchant-images path; the host part is
        // cut off to get the key in backend.files.
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/merchant-images/"));
        return backend.files.get(url.substring("http://127.0.0.1:18080".length()));
    }

    @Test
    public void aProductRemovedInTheDialogLeavesNothingToPublishTo() throws Exception {
        ActivityController<AddVideoActivityV2> screen = openAddVideo();
        AddVideoActivityV2 add = screen.get();
        pickProduct(add, "红富士苹果");
        choose(screen, add.mainVideoFrame, "main.mp4", R.id.chooseMainVideoBtnTextView);

        // Removing the product through the confirm dialog hides its info, so publishing has no
        // product and is refused before any upload.
        add.associatedRightLayout.performClick();
        dialog().findViewById(R.id.okBtnTextView).performClick();
        assertEquals(View.GONE, add.associatedProductInfoLayout.getVisibility());
        add.addVideoButton.performClick();
        idle();
        assertEquals("请选择需要关联的商品", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Product p1001 gets no video URL, so nothing was published to it.
        assertFalse(find(backend.table("products"), "id", "p1001").has("videoFileUrl"));
    }

    @Test
    public void aVideoChosenAsDetailFillsOnlyTheDetailSlotAndNeedsAName() throws Exception {
        ActivityController<AddVideoActivityV2> screen = openAddVideo();
        AddVideoActivityV2 add = screen.get();
        pickProduct(add, "红富士苹果");
        // The main video's file is deleted before the picker opens, while its media-store row
        // stays.
        assertTrue(mainVideo.delete());
        VideoManageActivityV2 manage = choose(screen, add.goodsVideoFrame, "detail.mp4", R.id.chooseDesVideoBtnTextView);
        // a media-store row whose file is gone is not listed
        assertEquals(1, manage.videoRecyclerView.getAdapter().getItemCount());
        assertEquals("detail.mp4", add.goodsVideoDesEdit.getText().toString());
        assertEquals("", add.mainVideoDesEdit.getText().toString());

        // A single space is refused as an empty name, so the check ignores blanks.
        add.goodsVideoDesEdit.setText(" ");
        add.addVideoButton.performClick();
        idle();
        assertEquals("您选择的详描视频文件名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(find(backend.table("products"), "id", "p1001").has("detailVideoFileUrl"));
    }
}
