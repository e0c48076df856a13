/*
 * Tests the older start path: the agreement dialog, and the login of merchant, housekeeper,
 * big-customer and multi-brand accounts. It also covers the older home with its tabs and counts,
 * the login on the next start, the update prompt, the settings and the logout. start() builds a
 * new LoadingActivity each time, so calling it again plays the next launch. logIn() fills in the
 * credentials and clicks the login button given for the account type. The asserts read the app's
 * user, the backend's sessions and tables, and the wushangmerchant preferences.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import dialog.CacheDialog;
import dialog.ConfirmDialog;
import dialog.PermissionDialog;
import dialog.UserAgreementDialog;
import fragment.GoodsListFragment;
import fragment.HomeFragment;
import la.OrderListFragment;
import util.PrefsHelper;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older start: consent, the login of each account type, the older home with its tabs, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest extends StandInTest {

    /** The older splash, started by its intent. */
    static LoadingActivity start() {
        // The splash is built through setup(), so its start-up runs at once. Callers then check
        // the dialog or the next screen it leads to.
        return Robolectric.buildActivity(LoadingActivity.class, new Intent(app(), LoadingActivity.class)).setup().get();
    }

    /**
     * One form serves every account type; the button passed in picks the merchant, housekeeper or
     * big-customer login.
     */
    static void logIn(LoginActivity login, View button, String id, String password) {
        login.usernameEditText.setText(id);
        login.passwordEditText.setText(password);
        button.performClick();
    }

    /**
     * Casts the view to TextView, so it applies only to text views.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aMerchantConsentsLogsInSeesItsHomeTabsLogsInAgainOnTheNextStartAndLogsOut() throws Exception {
        start();
        assertTrue(dialog() instanceof UserAgreementDialog);
        StartTest.click(R.id.okTextView);
        LoginActivity login = next(LoginActivity.class);
        // The wrong password leaves the screen open with an error toast, and the second attempt on
        // the same screen goes through.
        logIn(login, login.loginButtonTextView, "shop01", "wrong");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, login.loginButtonTextView, "shop01", "shop123");

        MainActivity main = next(MainActivity.class);
        HomeFragment home = main.homeFragment;
        waitFor(() -> home.merchantNameTextView != null && text(home.allOrderNumTextView).equals("12"));
        // The home shows the shop name and four order counts: 12 for all orders, then 4, 3 and 2.
        assertEquals(Arrays.asList("人人生鲜旗舰店", "12", "4", "3", "2"), Arrays.asList(text(home.merchantNameTextView),
                text(home.allOrderNumTextView), text(home.waitSendNumTextView), text(home.waitReceivedNumTextView), text(home.signedNumTextView)));

        main.tabLayout1.performClick();
        // A tab counts as open once its fragment is added and holds exactly one child list
        // fragment, whose rows must include a known entry.
        waitFor(() -> main.orderFragment.isAdded() && main.orderFragment.getChildFragmentManager().getFragments().size() == 1);
        OrderListFragment orders = (OrderListFragment) main.orderFragment.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> orders.recyclerView != null && rows(orders.recyclerView).contains("2026120300012"));
        main.tabLayout2.performClick();
        waitFor(() -> main.goodsFragment.isAdded() && main.goodsFragment.getChildFragmentManager().getFragments().size() == 1);
        GoodsListFragment goods = (GoodsListFragment) main.goodsFragment.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> goods.goodsRecyclerView != null && rows(goods.goodsRecyclerView).contains("红富士苹果"));
        main.tabLayout.performClick();
        // Returning to the home tab hides the order and goods fragments and shows the home again.
        waitFor(() -> main.orderFragment.isHidden() && main.goodsFragment.isHidden() && !home.isHidden());

        // the next start logs in again with what was saved, and comes back to the older home
        start();
        next(MainActivity.class);
        // This start reaches MainActivity with no click on the agreement, and the logged-in user
        // is merchant m1001 again.
        assertEquals("m1001", app().loginUser.getMerchantId());

        home.settingTextView.performClick();
        SettingActivity settings = next(SettingActivity.class);
        // The merchant sessions are counted before the logout, which must end exactly one of them.
        long loggedIn = merchantSessions();
        settings.logoutButton.performClick();
        next(LoginActivity.class);
        assertNull(app().loginUser);
        // Logout clears the app's user and the username saved in the wushangmerchant preferences.
        assertNull(PrefsHelper.getInstance(app(), "wushangmerchant").getString("username", null));
        assertEquals(loggedIn - 1, merchantSessions());
    }

    long merchantSessions() {
        // Counts only the sessions whose account object has a merchantIds member.
        return backend.sessions.values().stream().filter(session -> session.account.has("merchantIds")).count();
    }

    @Test
    public void aHousekeeperAndABigCustomerLandOnTheirHomesAlsoOnTheNextStartAndTheScanOpensTheRedemption() throws Exception {
        app().init();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, login.jinguanjiaLoginButtonTextView, "gj01", "gj123");
        MainActivity main = next(MainActivity.class);
        // The housekeeper login sets isJinguanjia and gives the toolbar a height of 0.
        assertTrue(main.isJinguanjia);
        assertEquals(0, main.toolBarLayout.getLayoutParams().height);
        waitFor(() -> "人人金管家服务中心".equals(text(main.homeFragment.merchantNameTextView)));
        start();
        // On this start the agreement is clicked through before the housekeeper home is expected
        // again.
        StartTest.click(R.id.okTextView);
        assertTrue(next(MainActivity.class).isJinguanjia);

        // The login screen built above is still used, this time for the big-customer account.
        logIn(login, login.bigCustomersLoginButtonTextView, "餐饮大客户", "bc123");
        next(BigCustomersMainActivity.class);
        start();
        BigCustomersMainActivity big = next(BigCustomersMainActivity.class);
        // After the restart the big-customer home holds the merchant's name. The camera permission
        // is granted before the use button starts the scan.
        assertEquals("人人生鲜旗舰店", big.merchantName);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        big.useLayout.performClick();
        VerificationTest.scan(big, BigCustomerTest.CODE);
        // The scanned code reaches the redemption screen as its result extra.
        assertEquals(BigCustomerTest.CODE, next(BigCustomersUseV2Activity.class).getIntent().getStringExtra("result"));
    }

    @Test
    public void refusingTheAgreementAsksFirstAndThenExits() throws Exception {
        // The first refusal opens a confirmation, and cancelling it returns to the agreement.
        // Refusing again and then confirming finishes the splash, leaving no serviceHelper.
        LoadingActivity loading = start();
        StartTest.click(R.id.cancelTextView);
        assertTrue(dialog() instanceof ConfirmDialog);
        StartTest.click(R.id.cancelTextView);
        assertTrue(dialog() instanceof UserAgreementDialog);
        StartTest.click(R.id.cancelTextView);
        StartTest.click(R.id.confirmTextView);
        assertTrue(loading.isFinishing());
        assertNull(app().serviceHelper);
    }

    @Test
    public void aMerchantOfAdditionalBrandsPicksOneBeforeItsHome() throws Exception {
        app().init();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, login.loginButtonTextView, "shop03", "shop789");
        SelectBrandActivity brands = next(SelectBrandActivity.class);
        // shop03 gets the brand picker before its home. Its two brands are narrowed by the search
        // keyword to one.
        waitFor(() -> rows(brands.brandsRecyclerView).equals(Arrays.asList("国光电器", "国光音响")));
        brands.searchEditText.setText("音响");
        brands.searchImageView.performClick();
        waitFor(() -> rows(brands.brandsRecyclerView).equals(Arrays.asList("国光音响")));

        brands.brandsRecyclerView.getChildAt(0).performClick();
        next(MainActivity.class);
        // The chosen brand's number is saved in the wushangmerchant preferences.
        assertEquals("GG002", PrefsHelper.getInstance(app(), "wushangmerchant").getString("brandNumber", null));
    }

    @Test
    public void theOlderHomeCountsTheUnreadLettersAndOffersANewerVersion() throws Exception {
        // A versionNo of 2 and an unread copy of the first letter (readState "0") give the home
        // one unread letter and a newer version to offer.
        backend.data.getAsJsonObject("appVersion").addProperty("versionNo", "2");
        JsonObject letter = backend.table("letters").get(0).getAsJsonObject().deepCopy();
        letter.addProperty("id", "L9");
        letter.addProperty("readState", "0");
        backend.table("letters").add(letter);
        app().init();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, login.loginButtonTextView, "shop01", "shop123");
        MainActivity main = next(MainActivity.class);
        waitFor(() -> main.letterCountTextView.getVisibility() == View.VISIBLE);
        assertEquals("1", text(main.letterCountTextView));

        // The update dialog shows its notes. Its positive button starts a view intent for the
        // download url.
        waitFor(() -> dialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) dialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题"));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18080/download/merchant.apk", download.getDataString());

        // with the system's downloader, installing is allowed in the settings first
        StartTest.installDownloadManager();
        // A fresh MainActivity, with the system's downloader installed, first shows
        // PermissionDialog. Its ok asks for the unknown-sources settings for a result, and
        // RESULT_OK brings the update dialog back.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialog() instanceof PermissionDialog);
        StartTest.click(R.id.okTextView);
        ShadowActivity.IntentForResult settings = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(again).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("修复已知问题"));
    }

    @Test
    public void theOlderSettingsClearTheCacheShowThePermissionsAndOpenTheAgreements() throws Exception {
        app().init();
        File cached = new File(app().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 20 * 1024 bytes is 20480, which the settings show as 20KB.
        Files.write(cached.toPath(), new byte[20 * 1024]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("20KB", text(settings.cacheSizeTextView));
        settings.cacheLayout.performClick();
        assertTrue(dialog() instanceof CacheDialog);
        // The cache dialog's cancelPopButton clears the cache here, as the size then reads 0KB.
        dialog().findViewById(R.id.cancelPopButton).performClick();
        assertEquals("0KB", text(settings.cacheSizeTextView));

        settings.agreementLayout.performClick();
        // The agreement row opens WebViewActivity on the service agreement page.
        assertEquals("https://www.merchant-portal.example/mobileApp/jump.jsx?htmlName=login/serviceBook", next(WebViewActivity.class).url);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        settings.privacySettingTextView.performClick();
        PrivacySettingsActivity privacy = next(PrivacySettingsActivity.class);
        // With the camera granted, row 11 of the privacy list reads enabled. Tapping row 3 opens
        // the app's details in the system settings.
        assertEquals("已开启", rows(privacy.privacySettingsRecyclerView).get(11));
        privacy.privacySettingsRecyclerView.getChildAt(3).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }
}
