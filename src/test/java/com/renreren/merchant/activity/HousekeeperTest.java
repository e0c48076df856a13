/*
 * Drives the housekeeper's flows through the app's screens under Robolectric and checks the result
 * in the backend tables that the base class exposes. logInHousekeeper starts the app and logs in
 * through the login screen. It returns the housekeeper's main screen, and each test uses that
 * screen to open either the booking-activity editor or the booking manager. The helpers page,
 * confirm and pickDates read and operate the booking manager's tab fragments and its date-range
 * dialog, so they only work once BookingManageActivityV2 is open and its dialog is showing where
 * needed.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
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
import java.util.Arrays;
import java.util.List;

import app.fragment.BookingManagerFragment;
import dialog.DateRangePickerDialog;
import dialog.ParamConfirmDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18, J19: the housekeeper creates a booking activity with pictures, and works through the bookings. */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperTest extends StandInTest {

    /**
     * Calls app().init() before building the login screen, then logs in with the housekeeper image
     * button and the gj01 account. It returns the MainJinguanjiaActivity that next() reports, and
     * MemberOrderTest reuses it as its own login step.
     */
    static MainJinguanjiaActivity logInHousekeeper() throws Exception {
        app().init();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        StartTest.logIn(login, R.id.jinguanjiaImageView, "gj01", "gj123");
        return next(MainJinguanjiaActivity.class);
    }

    @Test
    public void aHousekeeperCreatesAnActivityWithTwoPicturesAndASignUpPhotoButNotWithoutATitle() throws Exception {
        // Prepares the device's pictures the way the product editor tests do; each file gets a
        // different colour argument, so the three files differ.
        new ProductEditorTest().pictureOnTheDevice();
        File first = ProductEditorTest.picture("lily", 0xff0000), second = ProductEditorTest.picture("rose", 0x00ff00);
        File signUp = ProductEditorTest.picture("tulip", 0x0000ff);
        // Only the first two go into the album; the third reaches the editor later through the
        // camera path.
        ProductEditorTest.inAlbum(first, second);

        logInHousekeeper().createActivitiesButton.performClick();
        ActivitiesManageActivityV2 editor = next(ActivitiesManageActivityV2.class);
        // Saving with an empty title is refused with a toast before anything else is filled in.
        editor.btnLayout.performClick();
        assertEquals("请填写活动标题", ShadowToast.getTextOfLatestToast());

        editor.pic1.performClick();
        // The album entry of the popup starts the image selector, and back() hands its result to
        // the editor. The second picture's delete button then showing means both album pictures
        // landed.
        editor.selectPopup.getContentView().findViewById(R.id.selectFromPhotoRelativeLayout).performClick();
        ProductEditorTest.back(editor, next(ImageSelectorActivity.class));
        assertEquals(View.VISIBLE, editor.picDel2.getVisibility());
        editor.addBtnPic.performClick();
        // The camera entry must start an image-capture intent; the test plays the camera's part
        // instead of a real one.
        editor.selectPopup.getContentView().findViewById(R.id.selectFromCameraRelativeLayout).performClick();
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result below carries null data, so the photo only reaches the editor through this
        // copy into the file the editor chose.
        Files.copy(signUp.toPath(), editor.cameraFile.toPath());
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, editor.addBtnPicDel.getVisibility());
        // The refused save at the start wrote no row.
        assertEquals(0, backend.table("bookingActivities").size());

        editor.titleEdit.setText("春季家政体验日");
        editor.btnLayout.performClick();
        // waitFor polls until the editor finishes, which happens once the save has been answered.
        waitFor(editor::isFinishing);
        JsonObject activity = backend.table("bookingActivities").get(0).getAsJsonObject();
        assertEquals("春季家政体验日", str(activity, "title"));
        // The activity is filed under organisation o3001, which the form never asks for.
        assertEquals("o3001", str(activity, "_orgId"));
        // every picture is stored, in the order picked
        List<String> urls = Arrays.asList((str(activity, "imageUrls") + "|" + str(activity, "btnImageUrl")).split("\\|"));
        assertEquals(ProductEditorTest.names(first, second, signUp), ProductEditorTest.served(backend, urls, first, second, signUp));
    }

    /** The texts of the page's list, laid out. */
    static List<String> page(List<Fragment> fragments, int tab) {
        // The tab index picks a BookingManagerFragment from the activity's list, so an index past
        // that list fails here.
        return MerchantHomeTest.rows(((BookingManagerFragment) fragments.get(tab)).recyclerView);
    }

    /** Taps the button of the listed booking of the person, and confirms. */
    static void confirm(List<Fragment> fragments, int tab, String name, int button) {
        RecyclerView list = ((BookingManagerFragment) fragments.get(tab)).recyclerView;
        // Laying the list out first creates its visible rows as children; only those rows are
        // searched, and the first one whose texts contain the name is used.
        MerchantHomeTest.rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(button).performClick();
                // The tap must open a ParamConfirmDialog, and its OK button carries out the
                // action.
                assertTrue(dialog() instanceof ParamConfirmDialog);
                dialog().findViewById(R.id.okBtnTextView).performClick();
                return;
            }
        }
        // A name that is not listed fails the test rather than passing silently.
        throw new AssertionError(name + " not listed");
    }

    /**
     * Expects the date-range dialog to be the current dialog. Month index 2 is March because
     * DatePicker months count from zero, so fromDay and toDay are days of March. OK is tapped
     * whether or not the range is valid.
     */
    static void pickDates(int fromDay, int toDay) {
        DateRangePickerDialog picker = (DateRangePickerDialog) dialog();
        picker.startDatePicker.updateDate(2026, 2, fromDay);
        picker.endDatePicker.updateDate(2026, 2, toDay);
        picker.findViewById(R.id.okTextView).performClick();
    }

    @Test
    public void aHousekeeperFiltersBookingsByStatusAndDateHandlesOneAndCancelsAnother() throws Exception {
        // Each tab fragment loads on its own, so the test waits until both the first and the
        // second tab have rows.
        logInHousekeeper().bookingManageButton.performClick();
        BookingManageActivityV2 bookings = next(BookingManageActivityV2.class);
        waitFor(() -> page(bookings.fragments, 0).size() > 0 && page(bookings.fragments, 1).size() > 0);
        List<String> all = page(bookings.fragments, 0);
        List<String> newestFirst = Arrays.asList("孙八", "李四", "张三", "王五", "赵六", "钱七");
        // The first tab lists all six of the housekeeper's bookings and never the seventh name.
        assertTrue(all.containsAll(newestFirst) && !all.contains("周九"));
        // Comparing each adjacent pair checks the whole newest-first order.
        for (int i = 1; i < newestFirst.size(); i++) {
            assertTrue(all.indexOf(newestFirst.get(i - 1)) < all.indexOf(newestFirst.get(i)));
        }
        // The second tab holds the three newest bookings but not the fourth.
        assertTrue(page(bookings.fragments, 1).containsAll(Arrays.asList("孙八", "李四", "张三")));
        assertTrue(!page(bookings.fragments, 1).contains("王五"));

        // March only; a range that ends before it starts is refused and the dialog stays
        bookings.filterImageView.performClick();
        // The reset makes sure the toast read below can only come from this pick.
        ShadowToast.reset();
        // Day 20 to day 5 ends before it starts, so the range is refused and the dialog stays open
        // for the next pick.
        pickDates(20, 5);
        assertEquals("开始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
        pickDates(1, 31);
        // With all of March chosen, the newest booking falls outside the range and leaves both
        // tabs, while two March bookings remain in the first tab.
        waitFor(() -> !page(bookings.fragments, 0).contains("孙八") && !page(bookings.fragments, 1).contains("孙八"));
        assertTrue(page(bookings.fragments, 0).containsAll(Arrays.asList("李四", "张三")));
        assertTrue(!page(bookings.fragments, 0).contains("王五"));

        // Handling one booking and cancelling another each take it off the second tab, and the
        // backend then holds the two statuses checked below.
        confirm(bookings.fragments, 1, "李四", R.id.handlerButton);
        waitFor(() -> !page(bookings.fragments, 1).contains("李四"));
        confirm(bookings.fragments, 1, "张三", R.id.cancelButton);
        waitFor(() -> !page(bookings.fragments, 1).contains("张三"));
        assertEquals("102", str(find(backend.table("bookings"), "id", "b2"), "status"));
        assertEquals("103", str(find(backend.table("bookings"), "id", "b1"), "status"));

        // The search button reloads the lists; tabs 2 and 3 then show the handled and the
        // cancelled booking.
        bookings.searchImageView.performClick();
        waitFor(() -> page(bookings.fragments, 2).contains("李四") && page(bookings.fragments, 3).contains("张三"));
        assertTrue(!page(bookings.fragments, 2).contains("赵六"));
    }

    @Test
    public void theNextPageOfBookingsShowsBelowTheFirst() throws Exception {
        // five bookings older than the housekeeper's six: a page holds ten
        for (int i = 1; i <= 5; i++) {
            // Each copy starts from b5, so only its id, name and creation time differ. The times
            // sit i milliseconds below 1760000000000, so 客户1 is the newest copy and 客户5 the
            // oldest, and 11 bookings match in all.
            JsonObject older = find(backend.table("bookings"), "id", "b5").deepCopy();
            older.addProperty("id", "b10" + i);
            older.addProperty("userName", "客户" + i);
            older.addProperty("owl_createTime", String.valueOf(1760000000000L - i));
            backend.table("bookings").add(older);
        }
        logInHousekeeper().bookingManageButton.performClick();
        BookingManageActivityV2 bookings = next(BookingManageActivityV2.class);
        BookingManagerFragment all = (BookingManagerFragment) bookings.fragments.get(0);
        // Lets the first page's request complete before the list is read.
        waitForAnswers();
        List<String> firstPage = page(bookings.fragments, 0);
        // Eleven bookings match, but the first page stops at ten.
        assertEquals(10, all.bookingList.size());

        all.onLoadMore();
        // onLoadMore asks for the next page, and the one remaining booking brings the list to 11.
        waitFor(() -> all.bookingList.size() == 11);
        // The first rows are unchanged, so the new page was added below the old one rather than
        // replacing it.
        assertEquals(firstPage, page(bookings.fragments, 0));
        // Scrolling to position 10 lays out the last row so it can be read. That row must be the
        // oldest copy, 客户5, shown below 客户4.
        all.recyclerView.scrollToPosition(10);
        List<String> end = page(bookings.fragments, 0);
        assertTrue(end.toString(), end.indexOf("客户4") < end.indexOf("客户5") && end.indexOf("客户4") >= 0);
    }
}
