package com.renreren.merchant.activity;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.Arrays;

import app.fragment.BookingManagerFragment;
import backend.StandInBackend;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older housekeeper screens, started as nothing in the app starts them: by their intents. */
@RunWith(RobolectricTestRunner.class)
public class OlderHousekeeperTest extends StandInTest {

    /** Chooses the item of the picture source dialog (ka.PhotoPicker): 0 camera, 1 gallery, 2 web photos. */
    static void choose(int item) {
        // The picture source dialog is read through its list view, so it must be the latest dialog
        // shown when this runs.
        ListView items = ((AlertDialog) dialog()).getListView();
        // Position and id are both the item index, and no row view is passed; this still fires the
        // dialog's item listener as a tap would.
        items.performItemClick(null, item, item);
    }

    /** Two pictures on the device, which the picker stand-in picks (as many as the screen takes). */
    static void twoPicturesOnTheDevice() throws Exception {
        // Borrows ProductEditorTest's setup to put one picture on the device; its picture field
        // then gives that file's path.
        ProductEditorTest device = new ProductEditorTest();
        device.pictureOnTheDevice();
        File second = File.createTempFile("pear", ".png");
        second.deleteOnExit();
        // createTempFile has already made the second file, so without REPLACE_EXISTING the copy
        // would throw FileAlreadyExistsException.
        Files.copy(device.picture.toPath(), second.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty(ImageSelectorActivity.IMAGES_SETTING, device.picture.getPath() + "," + second.getPath());
    }

    @Test
    public void theOlderBookingsScreenFiltersByDateAndHandlesABooking() throws Exception {
        HousekeeperTest.logInHousekeeper();
        BookingManageActivity bookings = Robolectric.buildActivity(BookingManageActivity.class).setup().get();
        // Waits until page 1 lists all three bookings and no page fragment is still loading, so
        // the filter starts from a settled list.
        waitFor(() -> HousekeeperTest.page(bookings.fragments, 1).containsAll(Arrays.asList("孙八", "李四", "张三"))
                && bookings.fragments.stream().noneMatch(page -> ((BookingManagerFragment) page).loading));

        bookings.filterImageView.performClick();
        // After a range from 1 to 31 is picked, one of the three bookings falls outside it and
        // drops off page 1.
        HousekeeperTest.pickDates(1, 31);
        waitFor(() -> !HousekeeperTest.page(bookings.fragments, 1).contains("孙八"));
        // Handling a booking takes it off page 1, and the backend row b2 then holds status "102".
        HousekeeperTest.confirm(bookings.fragments, 1, "李四", R.id.handlerButton);
        waitFor(() -> !HousekeeperTest.page(bookings.fragments, 1).contains("李四"));
        assertEquals("102", str(find(backend.table("bookings"), "id", "b2"), "status"));
        bookings.searchImageView.performClick();
        // After the search, the handled booking shows on page 2.
        waitFor(() -> HousekeeperTest.page(bookings.fragments, 2).contains("李四"));
    }

    @Test
    public void theHousekeeperTakesAnUploadedPictureFromItsWebPhotosAsLogoAndRenamesItself() throws Exception {
        ProductEditorTest device = new ProductEditorTest();
        device.pictureOnTheDevice();
        HousekeeperTest.logInHousekeeper();
        UpdateGuanjiaInfoActivity info = Robolectric.buildActivity(UpdateGuanjiaInfoActivity.class).setup().get();
        waitFor(() -> info.guanjiaNameEditText.getText().toString().equals("人人金管家服务中心"));
        assertEquals("社区生活服务", info.guanjiaDesTextView.getText().toString());

        info.guanjiaImgLayout.performClick();
        choose(1);
        ProductEditorTest.back(info, next(ImageSelectorActivity.class));
        waitFor(() -> !info.isUploadingImage);
        JsonObject uploaded = backend.table("pictures").get(0).getAsJsonObject();
        // The logo id is the stored picture's pigeonFileId, so the gallery path uploads before it
        // sets the logo.
        assertEquals(str(uploaded, "pigeonFileId"), info.logoFileId);

        info.guanjiaImgLayout.performClick();
        // Cleared so that the next assertion proves the web photo choice sets the id, not the
        // earlier upload.
        info.logoFileId = null;
        choose(2);
        MyWebPhotoesActivity album = next(MyWebPhotoesActivity.class);
        waitFor(() -> album.photoList != null && album.photoList.size() == 1);
        RecyclerView grid = album.photoesRecyclerView;
        // Lays out the grid rows so that child 0 exists to be clicked.
        MerchantHomeTest.rows(grid);
        grid.getChildAt(0).performClick();
        // The button counts the chosen photos over the number allowed, 1 of 1 here.
        assertEquals("完成(1/1)", album.uploadTextView.getText().toString());
        album.uploadTextView.performClick();
        ProductEditorTest.back(info, album);
        assertEquals(str(uploaded, "pigeonFileId"), info.logoFileId);

        info.guanjiaNameLayout.performClick();
        info.guanjiaNameEditText.setText("人人金管家");
        info.uploadTextView.performClick();
        waitFor(info::isFinishing);
        JsonObject account = find(backend.table("accounts"), "loginId", "gj01");
        assertEquals(str(uploaded, "fileUrl"), str(account, "logoUrl"));
        String path = str(uploaded, "fileUrl").substring("http://127.0.0.1:18080".length());
        assertTrue(backend.files.containsKey(path));
        // A fresh login reads the saved name back from the backend.
        assertEquals("人人金管家", HousekeeperTest.logInHousekeeper().usernameTextView.getText().toString());
    }

    @Test
    public void aLogoUploadThatFoundNoServerCanBeSentAgain() throws Exception {
        new ProductEditorTest().pictureOnTheDevice();
        HousekeeperTest.logInHousekeeper();
        UpdateGuanjiaInfoActivity info = Robolectric.buildActivity(UpdateGuanjiaInfoActivity.class).setup().get();
        waitFor(() -> info.guanjiaNameEditText.getText().toString().equals("人人金管家服务中心"));

        // With the server stopped, the gallery upload finds no server.
        backend.stop();
        info.guanjiaImgLayout.performClick();
        choose(1);
        ProductEditorTest.back(info, next(ImageSelectorActivity.class));
        // Waits for the failed request to answer before restarting, so it cannot land on the new
        // server.
        waitForAnswers();
        backend.start(StandInBackend.DEFAULT_PORT);

        info.guanjiaImgLayout.performClick();
        choose(1);
        ProductEditorTest.back(info, next(ImageSelectorActivity.class));
        // Exactly one stored picture shows that the failed attempt left nothing behind and the
        // retry went through.
        waitFor(() -> backend.table("pictures").size() == 1);
        waitForAnswers();
        assertEquals(str(backend.table("pictures").get(0).getAsJsonObject(), "pigeonFileId"), info.logoFileId);
    }

    @Test
    public void aHousekeeperCreatesABookingActivityForAMerchantOfItsOrganisationWithAPictureAndASignUpPicture() throws Exception {
        new ProductEditorTest().pictureOnTheDevice();
        OlderHousekeeperOrdersTest.logIn();
        ActivitiesManageActivity form = Robolectric.buildActivity(ActivitiesManageActivity.class).setup().get();
        form.activitiesTitleEdit.setText("周末采摘节");
        form.uploadText.performClick();
        // Sending without a merchant only shows this toast.
        assertEquals("请选择所属商家", ShadowToast.getTextOfLatestToast());

        form.chooseMerchantText.performClick();
        AddGoodsSelecltMerchantActivity picker = next(AddGoodsSelecltMerchantActivity.class);
        // The adapter exists only once the merchant list has loaded, so tapping earlier would find
        // no rows.
        waitFor(() -> picker.merchantAdapter != null);
        ProductEditorTest.tap(picker.resultList, "人人水果铺");
        ProductEditorTest.back(form, picker);
        assertEquals("人人水果铺", form.chooseMerchantText.getText().toString());
        form.pic1.performClick();
        choose(1);
        ProductEditorTest.back(form, next(ImageSelectorActivity.class));
        // The second picture goes to the sign-up button, stored as btnImageUrl.
        form.addActivitiesBtnPic.performClick();
        choose(1);
        ProductEditorTest.back(form, next(ImageSelectorActivity.class));
        form.uploadText.performClick();
        waitFor(form::isFinishing);

        JsonObject activity = backend.table("bookingActivities").get(0).getAsJsonObject();
        // The activity is stored under the chosen merchant's id, m1002.
        assertEquals("m1002", str(activity, "_orgId"));
        assertEquals("周末采摘节", str(activity, "title"));
        for (String url : new String[]{str(activity, "imageUrls"), str(activity, "btnImageUrl")}) {
            // Both stored URLs must name files the backend holds once the base address is
            // stripped; the URL is the failure message.
            assertTrue(url, backend.files.containsKey(url.substring("http://127.0.0.1:18080".length())));
        }
    }
}
