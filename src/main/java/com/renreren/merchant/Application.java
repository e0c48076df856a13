/*
 * Holds app-wide state and sets up the app's services when init() is called; onCreate here only
 * calls super. init reads manifest meta-data into debugMode and the static AppConfig fields, then
 * starts the Mob, third-party and Umeng SDKs, and finally prepares storage, logging, cookies,
 * image loading and the API client. The order matters: the Umeng setup and the storage setup read
 * values that loadMetaData fills.
 */
package com.renreren.merchant;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.renreren.merchant.bean.person.Login;

import log.Logger;

import cookie.CookieStore;
import b4.ImageLoader;

import i4.ThirdPartyInit;

import java.io.File;

import config.AppConfig;
import app.api.ApiClient;

public class Application extends android.app.Application {

    public Login loginUser;

    /**
     * Set before any step of init runs, so it is already true even if a later step throws.
     */
    public boolean initialized;
    public boolean debugMode;
    public String cachePath;
    public String filesPath;
    public ImageLoader cacheHelper;
    public ApiClient serviceHelper;

    public void init() {
        this.initialized = true;

        // 加载AppManifest中设置的值
        this.loadMetaData();

        // Mob SDK
        MobSDK.init(this);

        // 第三方sdk
        ThirdPartyInit.init(this);

        // 友盟统计sdk
        this.initAnalytics();

        // 友盟统计调试模式设置
        MobclickAgent.setDebugMode(false);

        // 初始化本地存储
        this.initStorage();
    }

    /**
     * 加载AppManifest中设置的值
     */
    public final void loadMetaData() {
        // Bundle getters return false for a missing boolean key and null for a missing string key,
        // so an absent entry yields those defaults rather than an error.
        try {
            ApplicationInfo applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            this.debugMode = applicationInfo.metaData.getBoolean("OPEN_DEBUG_MODE");
            AppConfig.useTestUpdateServer = applicationInfo.metaData.getBoolean("USE_TEST_UPDATE_SERVER");
            AppConfig.authorities = applicationInfo.metaData.getString("AUTHORITIES_VALUE");
            AppConfig.umengChannel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            AppConfig.umengAppKey = applicationInfo.metaData.getString("UMENG_APPKEY");
            AppConfig.apiBaseUrl = applicationInfo.metaData.getString("API_BASE_URL");
            AppConfig.ossEndpoint = applicationInfo.metaData.getString("OSS_ENDPOINT");
            AppConfig.ossFileUrl = applicationInfo.metaData.getString("OSS_FILE_URL");
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public final void initStorage() {
        File extFilesDir, extCacheDir;

        // Prefers the external directory and falls back to internal storage; if both are null,
        // cachePath keeps its previous value.
        extCacheDir = this.getExternalCacheDir();
        if(extCacheDir == null) {
            extCacheDir = this.getCacheDir();
        }
        if(extCacheDir != null) {
            this.cachePath = extCacheDir.getAbsolutePath();
        }

        extFilesDir = this.getExternalFilesDir(null);
        if(extFilesDir == null) {
            extFilesDir = this.getFilesDir();
        }
        if(extFilesDir != null) {
            this.filesPath = extFilesDir.getAbsolutePath();
        }

        // Depends on debugMode from loadMetaData and on filesPath from just above, so both must be
        // set first.
        Logger.init(this.debugMode, false, this.filesPath);
        CookieStore.getInstance().init();

        this.cacheHelper = ImageLoader.create(this, extCacheDir);
        this.serviceHelper = ApiClient.create(this, extCacheDir, this.debugMode);
    }

    public final void initAnalytics() {
        // The key and channel come from AppConfig, which loadMetaData fills; if this ran before
        // it, both would still hold their earlier values.
        UMConfigure.init(this, AppConfig.umengAppKey, AppConfig.umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
    }
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Ignores the system font-size setting; for example, a fontScale of 1.3 is reset to 1.0
        // and the resources are updated in place.
        if(resources != null && resources.getConfiguration().fontScale != 1.0F) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


}
