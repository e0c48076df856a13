/*
 * Exercises the settings screen reached from a home: logout for three account types, clearing the
 * image cache, and the links to the agreement pages and the permission list. Logins go through the
 * launch screen and the login form. Each logout must clear the backend sessions, the app's
 * loginUser and the saved username, so that a new launch returns to the login form. Permission
 * states are read through states and checked again after a pause and resume, which shows the list
 * rereads the granted permissions.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.CacheClearDialog;
import util.SharedPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: settings from each home — cache, agreement pages, privacy permissions, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StandInTest {

    @Test
    public void eachAccountTypeLogsOutFromSettingsAndTheNextStartAsksToLogIn() throws Exception {
        launch();
        StartTest.click(R.id.okTextView);
        LoginActivityV2 login = next(LoginActivityV2.class);
        // Each row holds the login button id, the user name, the password, the expected home
        // activity and the number of backend sessions that login opens.
        Object[][] accounts = {
                {R.id.merchatImageView, "shop01", "shop123", MainMerchantActivity.class, 1},
                {R.id.jinguanjiaImageView, "gj01", "gj123", MainJinguanjiaActivity.class, 1},
                {R.id.bigCustomersImageView, "餐饮大客户", "bc123", MainBigCustomersActivity.class, 0}};
        // the big customer logs in through the DKH form, which keeps no session in the stand-in
        for (Object[] account : accounts) {
            StartTest.logIn(login, (int) account[0], (String) account[1], (String) account[2]);
            Activity home = next(((Class<?>) account[3]).asSubclass(Activity.class));
            assertEquals(account[4], backend.sessions.size());
            home.findViewById(R.id.rightImageView).performClick();
            SettingActivityV2 settings = next(SettingActivityV2.class);
            assertEquals(View.VISIBLE, settings.logoutButton.getVisibility());

            settings.logoutButton.performClick();
            // Logout returns to the login form and finishes settings; this form is replaced below
            // by the one the new launch opens, and that one serves the next account.
            login = next(LoginActivityV2.class);
            assertTrue(settings.isFinishing());
            assertTrue(backend.sessions.isEmpty());
            assertNull(app().loginUser);
            assertNull(SharedPrefs.getInstance(app(), "wushangmerchant").getString("username", null));

            launch();
            login = next(LoginActivityV2.class);
        }
    }

    @Test
    public void clearingTheCacheAfterConfirmingDropsItsSize() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        File cached = new File(app().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 50 × 1024 = 51200 bytes, which the settings screen shows as 50KB.
        Files.write(cached.toPath(), new byte[50 * 1024]);
        home.findViewById(R.id.rightImageView).performClick();
        SettingActivityV2 settings = next(SettingActivityV2.class);
        assertEquals("50KB", settings.cacheSizeText.getText().toString());

        settings.cacheLayout.performClick();
        // The first confirmation is dismissed with notCancelPopButton, which leaves the cache and
        // its shown size as they were.
        dialog().findViewById(R.id.notCancelPopButton).performClick();
        assertEquals("50KB", settings.cacheSizeText.getText().toString());
        settings.cacheLayout.performClick();
        assertTrue(dialog() instanceof CacheClearDialog);
        // Here cancelPopButton is the button that clears: the size drops to 0KB, the file is
        // deleted and the dialog closes.
        dialog().findViewById(R.id.cancelPopButton).performClick();
        assertEquals("0KB", settings.cacheSizeText.getText().toString());
        assertFalse(cached.exists());
        assertNull(dialog());
    }

    @Test
    public void settingsOpensTheAgreementPagesAndThePermissionsWithTheirStates() throws Exception {
        app().init();
        SettingActivityV2 settings = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
        // With no one logged in after init, the logout button is hidden.
        assertEquals(View.GONE, settings.logoutButton.getVisibility());
        View[] rows = {settings.agreementLayout, settings.privacyPolicyLayout, settings.informationLayout};
        String[] pages = {"service", "privacy_m", "license"};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            // Each row opens the web view on the agreements base URL with its page name and a
            // source fragment, matched to pages by position.
            assertEquals("https://m.mall.example/agreements/" + pages[i] + "#source=app", next(WebViewActivityV2.class).url);
        }

        // Only these two permissions are granted, so of the six rows only positions 0 and 3 show
        // 已开启 and the others 去设置.
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        settings.privacySettingText.performClick();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The activity is built from the intent the settings screen started, and its controller is
        // kept so it can be paused and resumed below.
        ActivityController<PrivacySettingsActivityV2> controller = Robolectric.buildActivity(PrivacySettingsActivityV2.class, intent).setup();
        PrivacySettingsActivityV2 privacy = controller.get();
        assertEquals(Arrays.asList("已开启", "去设置", "去设置", "已开启", "去设置", "去设置"), states(privacy));

        privacy.settingsRecyclerView.getChildAt(2).performClick();
        Intent system = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // Tapping a row whose permission is not granted opens the system's details page for this
        // app's package.
        assertEquals("package:com.renreren.merchant", system.getData().toString());
        // back from the system's settings with the phone permission granted
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Resuming after the grant must refresh the list, turning row 2 to 已开启.
        controller.pause().resume();
        assertEquals("已开启", states(privacy).get(2));
    }

    /** The state column of the permission rows. */
    static List<String> states(PrivacySettingsActivityV2 privacy) {
        List<String> texts = MerchantHomeTest.rows(privacy.settingsRecyclerView);
        List<String> states = new ArrayList<>();
        // Each row contributes three texts with its state last, so indexes 2, 5, 8 and on are
        // taken; 18 texts give six states.
        for (int i = 2; i < texts.size(); i += 3) {
            states.add(texts.get(i));
        }
        return states;
    }
}
