/*
 * Runs the settings screen. It shows the cache size and app version, and opens the privacy
 * settings screen, a cache-clearing dialog and three agreement pages in WebViewActivityV2.
 * initView binds the views and hides the logout button when no user is logged in; initData then
 * reads the isJinguanjia preference, which decides whether logout calls the guanjia or the handler
 * endpoint. Both logout requests use request code 13. onSuccess parses the reply into a Response,
 * and on code "0" it removes the stored login preferences, clears the app's loginUser and returns
 * to LoginActivityV2.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appinfo.AppInfo;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;

import callback.ResponseCallback;


import util.CacheUtils;
import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import toast.ToastUtils;

import com.google.gson.Gson;

import dialog.CacheClearDialog;

import app.api.ApiClient;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

/**
 * Acts as the click listener for its rows and as the ResponseCallback for both logout requests.
 */
public class SettingActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public RelativeLayout cacheLayout;
    public TextView cacheSizeText;
    public TextView privacySettingText;
    public RelativeLayout agreementLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout informationLayout;
    public TextView versionText;
    public Button logoutButton;
    public ImageView loadingImage;

    public CacheClearDialog cacheDialog;
    public SharedPrefs sharedPrefs;
    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;
    /**
     * Read once in initData; logout uses this cached value rather than reading the preference at
     * the time of the tap.
     */
    public boolean jinguanjiaFlag = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting_v2);
        loadingImage = findViewById(R.id.loadingImg);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImage = findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = findViewById(R.id.titleTextView);
        cacheSizeText = findViewById(R.id.cacheSizeTextView);
        privacySettingText = findViewById(R.id.privacySettingTextView);
        privacySettingText.setOnClickListener(this);
        versionText = findViewById(R.id.versionNumberTextView);
        cacheLayout = findViewById(R.id.cacheRelativeLayout);
        cacheLayout.setOnClickListener(this);
        logoutButton = findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(this);
        agreementLayout = findViewById(R.id.agreementRelativeLayout);
        agreementLayout.setOnClickListener(this);
        privacyPolicyLayout = findViewById(R.id.privacyPolicyRelativeLayout);
        privacyPolicyLayout.setOnClickListener(this);
        informationLayout = findViewById(R.id.informationRelativeLayout);
        informationLayout.setOnClickListener(this);

        // Logout is offered only when the app holds a login user, and this check runs once, when
        // the view is built.
        if (getApp().loginUser == null) {
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
        }
        adjustStatusBarLayout();
    }

    /**
     * Uses titleText, cacheSizeText and versionText, so it needs initView to have bound them
     * first.
     */
    @Override
    public void initData() {
        super.initData();
        sharedPrefs = SharedPrefs.getInstance(this, "wushangmerchant");
        jinguanjiaFlag = sharedPrefs.getBoolean("isJinguanjia", false);
        titleText.setText("设置");
        refreshCacheSize();
        showVersion();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacySettingTextView:               //隐私设置
                startActivity(new Intent(this, PrivacySettingsActivityV2.class));
                break;
            case R.id.backImageView://返回
                finish();
                break;
            case R.id.cacheRelativeLayout://清除缓存
                // A new dialog is built on each tap and shown unless it already reports that it is
                // showing.
                cacheDialog = new CacheClearDialog(this, this, R.style.chooseDialog);
                if (!cacheDialog.isShowing()) {
                    cacheDialog.show();
                }
                break;
            case R.id.agreementRelativeLayout://使用协议
                // The three agreement rows differ only in the url extra, and each one also passes
                // isShowShareMenu set to 1.
                Intent webIntent = new Intent(this, WebViewActivityV2.class);
                webIntent.putExtra("url", "https://m.mall.example/agreements/service#source=app");
                webIntent.putExtra("isShowShareMenu", 1);
                startActivity(webIntent);
                break;
            case R.id.privacyPolicyRelativeLayout://隐私政策
                Intent polIntent = new Intent(this, WebViewActivityV2.class);
                polIntent.putExtra("url", "https://m.mall.example/agreements/privacy_m#source=app");
                polIntent.putExtra("isShowShareMenu", 1);
                startActivity(polIntent);
                break;
            case R.id.informationRelativeLayout://信息采集说明
                Intent infoIntent = new Intent(this, WebViewActivityV2.class);
                infoIntent.putExtra("url", "https://m.mall.example/agreements/license#source=app");
                infoIntent.putExtra("isShowShareMenu", 1);
                startActivity(infoIntent);
                break;
            case R.id.logoutButton://退出
                // The endpoint follows jinguanjiaFlag, and both logout calls report back to
                // onSuccess under request code 13.
                if (jinguanjiaFlag) {
                    logoutGuanjia();
                } else {
                    logoutHandler();
                }
                break;
        }
    }

    public void refreshCacheSize() {
        // "0KB" stays on screen when measuring the cache throws, so a failure still leaves the
        // label with a value.
        String cacheSizeStr = "0KB";
        try {
            cacheSizeStr = CacheUtils.getTotalCacheSize(this.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheSizeText.setText(cacheSizeStr);
    }

    public void showVersion() {
        String version = AppInfo.get(this).getVersionName();
        // Concatenating with "" turns a null version name into the text "null" instead of passing
        // null to setText.
        versionText.setText("" + version);
    }
    /**
     * Sets the status bar colours and pushes the toolbar down by the status bar height, so the
     * toolbar sits below the status bar.
     */
    public final void adjustStatusBarLayout() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        StatusBarUtil.setStatusBar(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        // A status bar mode of 0 causes the bar to be set again with transparent black instead of
        // transparent white.
        if (StatusBarUtil.getStatusBarMode(this) == 0) {
            StatusBarUtil.setStatusBar(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams rtimageParam = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        rtimageParam.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(rtimageParam);
    }

    @Override
    public void onTimeout(int requestCode) {
        // Timeouts and errors show a resource toast for any request code; this screen has no
        // request flag to reset.
        ToastUtils.showRes(this, R.string.conn_time_out);
    }

    @Override
    public void onError(int requestCode, int resultCode) {
        ToastUtils.showRes(this, R.string.get_data_error);
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response request, Object data) {
        // Only the logout result under code 13 is handled. IsidUtils.readEncryptedBody reads the
        // body into a string before Gson parses it into a Response, and an empty string ends in
        // the failure toast.
        if (requestCode == 13) {
            String respString = IsidUtils.readEncryptedBody((ResponseBody) data);
            if (!StringUtils.isEmpty(respString)) {
                Gson gsonHelper = new Gson();
                Response response = gsonHelper.fromJson(respString, Response.class);
                if (response != null) {
                    String code = response.getCode();
                    // Code "0" means the logout succeeded; any other code shows the server
                    // message, or the generic failure text when that message is empty.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        //退出成功
                        sharedPrefs.remove("isJinguanjia");
                        sharedPrefs.remove("isBigCustomers");
                        sharedPrefs.remove("username");
                        sharedPrefs.remove("password");
                        sharedPrefs.remove("isGuoguangAdditional");
                        sharedPrefs.remove("isGuoguangProductBind");
                        sharedPrefs.remove("isGuoguangCouponUse");
                        sharedPrefs.remove("isDataCenterCouponUse");
                        sharedPrefs.remove("isDataCenterProductBind");
                        sharedPrefs.remove("isDataCenterSupplierBind");
                        sharedPrefs.remove("isIndexCardUse");
                        sharedPrefs.remove("isIndexCodeUse");
                        sharedPrefs.remove("isIndexAfterSale");
                        sharedPrefs.remove("isIndexFeedback");
                        sharedPrefs.remove("isIndexLive");
                        sharedPrefs.remove("isIndexMessage");
                        sharedPrefs.remove("brandNumber");
                        sharedPrefs.remove("brandName");
                        sharedPrefs.remove("origId");
                        // merchantId and merchantName are removed only when they hold a non-empty
                        // string.
                        if (!StringUtils.isEmpty(sharedPrefs.getString("merchantId", null))) {
                            sharedPrefs.remove("merchantId");
                        }
                        if (!StringUtils.isEmpty(sharedPrefs.getString("merchantName", null))) {
                            sharedPrefs.remove("merchantName");
                        }

                        // 将全局变量置空
                        getApp().loginUser = null;

                        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing login
                        // screen in the task, and the following finish closes this settings screen
                        // as well.
                        Intent intent = new Intent(SettingActivityV2.this, LoginActivityV2.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        String msg = response.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showText(this, msg);
                        } else {
                            ToastUtils.showText(this, "退出失败");
                        }
                    }
                } else {
                    ToastUtils.showText(this, "退出失败");
                }
            } else {
                ToastUtils.showText(this, "退出失败");
            }
        }
    }

    public final void logoutGuanjia() {
        ApiClient client = getApp().serviceHelper;
        // Sends an empty JSON object under code 13. loadingImage is passed along with its
        // drawable, which must be an AnimationDrawable or the cast throws ClassCastException.
        client.request(13, "bServerApi", "guanjia/login/logout.jsx",
                "{}", this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    public final void logoutHandler() {
        ApiClient client = getApp().serviceHelper;
        // The same request as logoutGuanjia, differing only in the handler path.
        client.request(13, "bServerApi", "handler/login/logout.jsx",
                "{}", this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }
}
