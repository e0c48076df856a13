package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.mob.MobSDK;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.service.DownloadListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dialog.ConfirmDialog;
import dialog.PermissionDialog;
import dialog.UserAgreementDialog;
import util.SharedPrefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher asks for consent, checks the version, offers the update, and logs in again. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandInTest {

    /**
     * Taps a view of the current dialog and runs pending main-looper work, so the next dialog or
     * screen exists before the caller checks it.
     */
    static void click(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void consentStartsTheAppChecksTheVersionAndOpensLogin() throws Exception {
        launch();
        assertTrue(dialog() instanceof UserAgreementDialog);
        click(R.id.okTextView);

        next(LoginActivityV2.class);
        // Consent is kept in the app's preferences under hasAgree, so a later start can skip the
        // dialog.
        assertTrue(SharedPrefs.getInstance(app(), "wushangmerchant").getBoolean("hasAgree", false));
        assertTrue(MobSDK.policyGranted);
        assertNotNull(app().serviceHelper);
    }

    @Test
    public void refusingAsksFirstAndThenExits() throws Exception {
        Activity loading = launch();
        click(R.id.cancelTextView);
        // The first refusal only asks for confirmation; cancelling that brings the consent dialog
        // back.
        assertTrue(dialog() instanceof ConfirmDialog);
        click(R.id.cancelTextView);
        assertTrue(dialog() instanceof UserAgreementDialog);

        click(R.id.cancelTextView);
        // Refusing again and confirming ends the loading screen without starting the service
        // helper.
        click(R.id.confirmTextView);
        assertTrue(loading.isFinishing());
        assertTrue(app().serviceHelper == null);
    }

    @Test
    public void aNewerVersionAsksForTheInstallPermissionDownloadsAndInstalls() throws Exception {
        // Raising the backend's version number to 2 makes the start-up check see a newer version.
        backend.data.getAsJsonObject("appVersion").addProperty("versionNo", "2");
        byte[] apk = "apk of version 2".getBytes(StandardCharsets.UTF_8);
        // The bytes are served at the path the update download fetches, so they can be compared
        // with the file at the end.
        backend.files.put("/download/merchant.apk", apk);
        // Without the download manager being present and enabled, the update path could not be
        // checked.
        installDownloadManager();

        LoadingActivityV2 loading = (LoadingActivityV2) launch();
        click(R.id.okTextView);
        waitFor(() -> dialog() instanceof PermissionDialog);
        click(R.id.okTextView);
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, shadowOf(loading).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no system prompt, so the test delivers the grant to the screen
        // directly.
        loading.onRequestPermissionsResult(LoadingActivityV2.REQUEST_INSTALL_PERMISSION,
                new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        AlertDialog update = (AlertDialog) dialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题"));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("开始下载新版本", ShadowToast.getTextOfLatestToast());
        // After the download starts, the app goes on to login rather than waiting for it.
        next(LoginActivityV2.class);

        // the host's part: the system downloader fetches the file and tells the app it is there
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals("merchant.apk", start.getStringExtra("fileName"));
        // Running the service's start command creates the download request; its downloadId finds
        // that request in the shadow DownloadManager.
        DownloadListenerService service = Robolectric.buildService(DownloadListenerService.class, start).create().startCommand(0, 1).get();
        DownloadManager.Request request = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(service.downloadId);
        ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
        File file = new File(download.getDestination().getPath());
        // The test fetches the request's URI from the backend and writes it to the request's
        // destination, as the system downloader would.
        try (InputStream in = new URL(download.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath());
        }
        request.setTitle(file.getName());
        // The request is marked successful and the downloads URI is notified, so the service's
        // watcher finds the finished file and starts the install.
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().getContentResolver().notifyChange(DownloadListenerService.DOWNLOADS_URI, null);

        Intent install = shadowOf(app()).getNextStartedActivity();
        // The install intent carries the APK MIME type, and the file holds exactly the bytes the
        // backend served.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** The system's download manager, with the activity the app looks for to know it is enabled. */
    static void installDownloadManager() {
        // Installs the downloads provider package and a launcher activity with MAIN, LAUNCHER and
        // DEFAULT categories, so a query for the downloads UI finds it.
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        packages.installPackage(provider);
        ComponentName list = new ComponentName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
        packages.addActivityIfNotPresent(list);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(list, filter);
    }

    @Test
    public void eachAccountTypeLogsInToItsHomeAndIsLoggedInAgainOnTheNextStart() throws Exception {
        launch();
        click(R.id.okTextView);
        LoginActivityV2 login = next(LoginActivityV2.class);

        // Each row holds the account type button, user name, password, expected home screen and a
        // text that home must show.
        Object[][] accounts = {
                {R.id.merchatImageView, "shop01", "shop123", MainMerchantActivity.class, "人人生鲜旗舰店"},
                {R.id.jinguanjiaImageView, "gj01", "gj123", MainJinguanjiaActivity.class, "人人金管家服务中心"},
                {R.id.bigCustomersImageView, "餐饮大客户", "bc123", MainBigCustomersActivity.class, "我是餐饮大客户"}};
        for (Object[] account : accounts) {
            logIn(login, (int) account[0], (String) account[1], (String) account[2]);
            Activity home = next(((Class<?>) account[3]).asSubclass(Activity.class));
            waitFor(() -> texts(home.getWindow().getDecorView()).contains(account[4]));
            // the password is kept encrypted for the next start
            assertNotEquals(account[2], SharedPrefs.getInstance(app(), "wushangmerchant").getString("password", null));

            // A new launch with the saved login goes straight to the same home without the login
            // screen.
            launch();
            Activity again = next(((Class<?>) account[3]).asSubclass(Activity.class));
            waitFor(() -> texts(again.getWindow().getDecorView()).contains(account[4]));
            // The old login screen has been left for the home, so the next account gets a freshly
            // built one.
            login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        }
        // After all three rounds, the app's logged-in user reports the shop's merchant name first.
        assertEquals("人人生鲜旗舰店", app().loginUser.getMerchantList().get(0).getMerchantName());
    }

    /** Picks the account type on the login screen, fills the fields and taps the login button. */
    public static void logIn(LoginActivityV2 login, int type, String id, String password) {
        // The type button picks the account kind before the fields are filled; idle runs only
        // queued looper work and does not wait for the backend.
        login.findViewById(type).performClick();
        login.usernameEditText.setText(id);
        login.passwordEditText.setText(password);
        login.loginBtnTextView.performClick();
        idle();
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordsAndPurchasers() throws Exception {
        // Initialises the app directly and builds the login screen without the consent flow.
        app().init();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        String[][] cases = {{"", "shop123", "请输入用户名"}, {"shop01", "", "请输入密码"},
                {"shop01", "wrong", "用户名或密码错误"}, {"buyer01", "buy123", "当前账号为采购员，无法登录"}};
        for (String[] refused : cases) {
            // Clearing earlier toasts makes the wait below see only this case's message.
            ShadowToast.reset();
            logIn(login, R.id.merchatImageView, refused[0], refused[1]);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(refused[2], ShadowToast.getTextOfLatestToast());
            // A refused login starts no activity.
            assertTrue(shadowOf(app()).getNextStartedActivity() == null);
            // Back returns to the account type chooser, so each case picks its type again.
            login.backImageView.performClick();
        }
        assertEquals(View.VISIBLE, login.chooseIdentityLayout.getVisibility());
    }
}
