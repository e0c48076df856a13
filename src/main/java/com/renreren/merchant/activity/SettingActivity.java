/*
 * Shows the settings screen: it fills in the cache size and app version, fits the toolbar under
 * the status bar, and routes taps to the privacy settings screen, the cache dialog, three web
 * pages and logout. Setup runs in two steps: initView binds views and listeners, then initData
 * reads the status bar height and fills in values, using views that initView bound. Logout is
 * asynchronous: the tap sends request code 13 through the person info's service helper with this
 * activity as callback. On a response code of "0", onSuccess clears stored login and configuration
 * keys, drops the logged-in user and returns to the login screen.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;

import appinfo.AppInfo;

import util.CacheUtils;
import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import dialog.CacheDialog;

import qa.StatusBarUtils;

import toast.ToastUtils;

/**
 * 设置
 */
public class SettingActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback{

    public ImageView loadingImageView;
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView cacheSizeTextView;
    public TextView privacySettingTextView;
    public TextView versionNumberTextView;
    public RelativeLayout cacheLayout;
    public Button logoutButton;
    public RelativeLayout agreementLayout;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout informationLayout;
    public StatusBarHelper statusBarHelper;
    /**
     * Height in pixels, read once in initData; it is used both for the status bar fill and as the
     * toolbar's top margin.
     */
    public int statusBarHeight ;
    public CacheDialog cacheDialog;
    /**
     * Opened in initData on a fixed preference file name; the logout handler removes keys from it,
     * so it must be set before any logout response arrives.
     */
    public PrefsHelper prefs;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
        loadingImageView  = findViewById(R.id.loadingImg);
        toolbarLayout     = findViewById(R.id.toolbarRelativeLayout);
        backImageView     = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView     = findViewById(R.id.titleTextView);
        cacheSizeTextView = findViewById(R.id.cacheSizeTextView);
        privacySettingTextView = findViewById(R.id.privacySettingTextView);
        privacySettingTextView.setOnClickListener(this);
        versionNumberTextView = findViewById(R.id.versionNumberTextView);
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

        // Whether the logout button shows is decided once, at view setup, from whether a user is
        // logged in; it is not refreshed later while the screen stays open.
        if(getPersonInfo().loginUser == null){
            logoutButton.setVisibility(View.GONE);//给隐藏
        }else{
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        prefs = PrefsHelper.getInstance(this,"wushangmerchant");
        statusBarHelper  = new StatusBarHelper(this);
        statusBarHeight  = statusBarHelper.getStatusBarHeight();
        titleTextView.setText("设置");
        // Must come after the statusBarHeight read above, since adjustStatusBar uses that value
        // for both the fill and the margin.
        adjustStatusBar();
        loadCacheSize();
        loadVersionName();
    }

    public void loadCacheSize(){
        String cacheSize;
        try {
            cacheSize = CacheUtils.getTotalCacheSize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            cacheSize = "0KB";
        }
        cacheSizeTextView.setText(cacheSize);
    }

    public void loadVersionName(){
        String versionName = AppInfo.getInstance(this).getVersionName();
        // String concatenation turns a null version name into the text "null" rather than
        // throwing.
        versionNumberTextView.setText("" + versionName);
    }

    public final void adjustStatusBar(){
        // The status bar is filled white first; a dark font mode result of 0 then repaints it
        // black, and any other result keeps it white.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255,255,255,255), statusBarHeight);
        int mode = StatusBarUtils.getDarkFontMode(this);//判断android当前版本是否支持状态栏字体颜色变成深色的模式
        if (mode == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255,0,0,0), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height, e.g. a 63 px bar gives a 63 px top
        // margin; the cast above requires the toolbar's parent to be a RelativeLayout.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImageView:
                finish();
                break;
            case R.id.privacySettingTextView:
                Intent privacyIntent = new Intent(this,PrivacySettingsActivity.class);
                startActivity(privacyIntent);
                break;
            case R.id.cacheRelativeLayout:
                // A new dialog is built on each tap, with this activity passed both as its context
                // and as a second argument.
                cacheDialog = new CacheDialog(SettingActivity.this, this, R.style.chooseDialog);
                if (!cacheDialog.isShowing()){
                    cacheDialog.show();
                }
                break;
            case R.id.agreementRelativeLayout:
                Intent agreementIntent = new Intent(this,WebViewActivity.class);
                // The three web pages share one pattern: WebViewActivity gets the page address
                // under "url" and an "isShowShareMenu" value of 1.
                agreementIntent.putExtra("url","https://www.merchant-portal.example/mobileApp/jump.jsx?htmlName=login/serviceBook");
                agreementIntent.putExtra("isShowShareMenu", 1);
                startActivity(agreementIntent);
                break;
            case R.id.privacyPolicyRelativeLayout:
                Intent privacyPolicyIntent = new Intent(this,WebViewActivity.class);
                privacyPolicyIntent.putExtra("url","https://www.merchant-portal.example/mobileApp/jump.jsx?htmlName=login/PrivacyAgreement2021");
                privacyPolicyIntent.putExtra("isShowShareMenu", 1);
                startActivity(privacyPolicyIntent);
                break;
            case R.id.informationRelativeLayout:
                Intent aboutUsIntent = new Intent(this,WebViewActivity.class);
                aboutUsIntent.putExtra("url","https://www.merchant-portal.example/mobileApp/jump.jsx?htmlName=memberCenter/license");
                aboutUsIntent.putExtra("isShowShareMenu", 1);
                startActivity(aboutUsIntent);
                break;
            case R.id.logoutButton:
                // Request code 13 ties this call to the matching case in onSuccess; the result
                // comes back through this activity's ResponseCallback methods.
                getPersonInfo().serviceHelper.logout(13,this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int reqcode, retrofit2.Response rawResponse, Object result) {
        switch (reqcode){
            case 13:
                Response getLogoutResp = (Response)result;
                if(getLogoutResp != null){
                    // Only a non-null code equal to "0" counts as a successful logout; any other
                    // code, or a null response, leaves all stored data and the screen as they are,
                    // with no message shown.
                    if(getLogoutResp.getCode() != null && getLogoutResp.getCode().equals("0")){
                        prefs.remove("isJinguanjia");
                        prefs.remove("isBigCustomers");
                        //登录信息
                        prefs.remove("username");
                        prefs.remove("password");
                        prefs.remove("isGuoguangAdditional");
                        prefs.remove("isGuoguangProductBind");
                        prefs.remove("isGuoguangCouponUse");
                        //数据中心配置信息
                        prefs.remove("isDataCenterCouponUse");
                        prefs.remove("isDataCenterProductBind");
                        prefs.remove("isDataCenterSupplierBind");
                        //首页配置信息
                        prefs.remove("isIndexCardUse");
                        prefs.remove("isIndexCodeUse");
                        prefs.remove("isIndexAfterSale");
                        prefs.remove("isIndexFeedback");
                        prefs.remove("isIndexLive");
                        prefs.remove("isIndexMessage");
                        //品牌
                        prefs.remove("brandNumber");
                        prefs.remove("brandName");
                        //企业
                        prefs.remove("origId");
                        //商户
                        if(!StringUtils.isEmpty(prefs.getString("merchantId",null))){
                            prefs.remove("merchantId");
                        }
                        if(!StringUtils.isEmpty(prefs.getString("merchantName",null))){
                            prefs.remove("merchantName");
                        }
                        //清除用户数据
                        getPersonInfo().loginUser = null;
                        Intent intent = new Intent(this, LoginActivity.class);
                        // With CLEAR_TOP plus SINGLE_TOP, an existing LoginActivity in the task
                        // has the activities above it closed and receives this intent instead of a
                        // new instance being created; finish() then closes this screen as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 连接超时
     */
    @Override
    public void onTimeout(int reqcode) {
        // The same toast is shown for every request code, since logout is the only request this
        // activity sends.
        ToastUtils.showResource(this, R.string.conn_time_out);
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onError(int reqcode, int errcode) {
        // errcode is not inspected; every failure shows the same generic message.
        ToastUtils.showResource(this, R.string.get_data_error);
    }
}
