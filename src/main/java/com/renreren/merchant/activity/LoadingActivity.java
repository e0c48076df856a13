/*
 * Splash screen that makes startup wait for agreement to the privacy policy and user agreement,
 * then logs in silently with saved credentials and falls back to the login screen on any failure.
 * onCreate builds the layout and reads prefs and the screen size. showPrivacyDialog then either
 * shows the agreement dialog or, if agreement is already stored, calls enterAppAfterAgree, which
 * initialises the app and calls autoLogin. sendRequest issues each network call with this activity
 * as the callback, and onSuccess chains the next request by request code: 156 → 1 → 30 → 29 →
 * navigateHome on the standard path, 156 → 2 for isJinguanjia, and 153 alone for isBigCustomers.
 * Fields such as sid, savedUsername and the merchant flags are filled by earlier steps and read by
 * later ones.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import callback.ResponseCallback;

import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.person.Login;

import config.AppConstants;

import util.PrefsHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.List;

import dialog.ConfirmDialog;
import dialog.UserAgreementDialog;

import crypto.CipherUtils;

/**
 * One instance is both the listener for the agreement and exit dialogs and the ResponseCallback
 * for every request, so dialog button handling and all network results come back to the methods of
 * this class.
 */
public class LoadingActivity extends AppCompatActivity implements View.OnClickListener,
        UserAgreementDialog.OnCancelClickListener, UserAgreementDialog.OnOkClickListener,
        ConfirmDialog.OnConfirmClickListener, ConfirmDialog.OnCancelClickListener, ResponseCallback {
    /**
     * 是否曾经同意过隐私政策及用户协议
     */
    public boolean hasAgreed = false;
    /**
     * Opened in initPrefsAndScreen, which onCreate calls before anything else reads or writes
     * prefs.
     */
    public PrefsHelper prefs;
    /**
     * 隐私政策及用户协议对话框
     */
    public UserAgreementDialog privacyDialog;
    /**
     * 确认退出对话框
     */
    public ConfirmDialog exitConfirmDialog;
    /**
     * 对话框的宽度
     */
    public int dialogWidth;
    /**
     * 对话框的高度
     */
    public int dialogHeight;
    /*
     * 商家配置标识，获取后保存到本地
     */
    public String guoguangAdditionalFlag;
    /**
     * These flags, like guoguangAdditionalFlag above, come from the first record of the request 30
     * response. Each is also saved to prefs under its matching "is..." key when non-empty.
     * navigateHome reads only guoguangAdditionalFlag and guoguangProductBindFlag.
     */
    public String guoguangProductBindFlag;
    public String guoguangCouponUseFlag;
    public String dataCenterCouponUseFlag;
    public String dataCenterProductBindFlag;
    public String dataCenterSupplierBindFlag;
    public String indexCardUseFlag;
    public String indexCodeUseFlag;
    public String indexAfterSaleFlag;
    public String indexFeedbackFlag;
    public String indexLiveFlag;
    public String indexMessageFlag;
    public String origId;
    public ImageView loadingImageView;
    /**
     * Both flags are read from prefs in autoLogin. When both are true, isJinguanjia wins because
     * autoLogin checks it first.
     */
    public boolean isJinguanjia = false; // 是否是金管家
    public boolean isBigCustomers = false; // 是否是大客户
    /**
     * Both are decrypted in autoLogin. The standard and isJinguanjia paths keep them until the
     * session id arrives in onSuccess and then pass them to sendRequest.
     */
    public String savedUsername; //保存的用户名（已解密）
    public String savedPassword; //保存的密码（已解密）
    /**
     * Set in onSuccess for request 156. Requests 1 and 2 derive their encryption key and iv from
     * its first and last 16 characters.
     */
    public String sid; //当前会话的 session id，登录前先获取，用于处理登录参数
    /**
     * Pixel size from the display metrics, used only to derive dialogWidth and dialogHeight.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Confirming exit ends the splash screen without any login: it closes the dialog, records the
     * process end with MobclickAgent, and finishes.
     */
    @Override
    public void onConfirmClick(View view, Object... params) {
        if (exitConfirmDialog != null) {
            if (exitConfirmDialog.isShowing()) {
                exitConfirmDialog.dismiss();
            }
        }

        MobclickAgent.onKillProcess(this);

        finish();
    }

    /**
     * Backing out of the exit confirmation returns the user to the agreement dialog. The size is
     * applied again because the dialog is shown through a fresh show() call.
     */
    @Override
    public void onCancelClick(View view, Object... params) {
        if (exitConfirmDialog != null) {
            if (exitConfirmDialog.isShowing()) {
                exitConfirmDialog.dismiss();
            }
        }

        if (privacyDialog != null) {
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();

                // The size is set after show(), the same order showPrivacyDialog uses.
                setDialogSize(privacyDialog, dialogWidth, dialogHeight);
            }
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Each case casts msgObj to the type its request returns. It then sends the next request,
     * navigates forward, or shows a toast and calls goToLogin. The success code differs by
     * request: 153 expects "ok", and all the others expect "0".
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object msgObj) {
        Login login;
        switch (requestCode) {
            // Big-customer login result. On "ok" it stores the user and opens
            // BigCustomersMainActivity directly, skipping the merchant lookups of requests 30 and
            // 29.
            case 153:
                login = (Login) msgObj;
                if (login != null) {
                    String code = login.getCode();
                    if (!StringUtils.isEmpty(code) && "ok".equals(code)) {
                        getApp().loginUser = login;
                        Intent intent = new Intent(LoadingActivity.this, BigCustomersMainActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in
                        // the task and removes the activities above it, instead of stacking a
                        // duplicate.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // finish() takes the splash screen out of the back stack, so Back does not
                        // return to it.
                        finish();
                    } else {
                        String msg = login.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "登录失败");
                        }
                        goToLogin();
                    }
                } else {
                    ToastUtils.show(this, "登录失败");
                    goToLogin();
                }
                break;
            // Merchant info, the last request on the standard path. An empty merchantId counts as
            // failure even when the code is "0". On success the id and name are saved to prefs,
            // the id, name, logo URL and creation time are copied onto the logged-in user, and
            // routing goes through navigateHome.
            case 29:
                Login merchantItem = (Login) msgObj;
                if (merchantItem != null && merchantItem.getCode() != null && merchantItem.getCode().equals("0")) {
                    String merchantId = merchantItem.getMerchantId();
                    if (!StringUtils.isEmpty(merchantId)) {
                        prefs.putString("merchantId", merchantId);
                        String merchantName = merchantItem.getMerchantName();
                        if (!StringUtils.isEmpty(merchantName)) {
                            prefs.putString("merchantName", merchantName);
                        }
                        String logoUrl = merchantItem.getLogoUrl();
                        String formatCreateTime = merchantItem.getFormatCreateTime();
                        // loginUser was set in case 1. Case 1 is the only place request 30 is
                        // sent, and request 30 is the only place request 29 is sent, so the user
                        // exists by this point.
                        getApp().loginUser.setMerchantId(merchantId);
                        // merchantName is copied onto the user even when empty, although it is
                        // saved to prefs only when non-empty.
                        getApp().loginUser.setMerchantName(merchantName);
                        getApp().loginUser.setLogoUrl(logoUrl);
                        getApp().loginUser.setFormatCreateTime(formatCreateTime);
                        navigateHome();
                    } else {
                        ToastUtils.show(this, "获取商家信息失败");
                        goToLogin();
                    }
                } else {
                    if (merchantItem != null && !StringUtils.isEmpty(merchantItem.getMsg())) {
                        ToastUtils.show(this, merchantItem.getMsg());
                    } else {
                        ToastUtils.show(this, "获取商家信息失败");
                    }
                    goToLogin();
                }
                break;
            // Merchant list: only the first record is used. Each of its flags is kept in a field
            // and saved to prefs when non-empty, then the record's id is sent as request 29. A
            // null response, empty or non-"0" code, empty list or null first record ends at
            // goToLogin, with the server message or a default notice.
            case 30:
                ItemOfMerchantList itemOfMerchantList = (ItemOfMerchantList) msgObj;

                if (itemOfMerchantList != null) {
                    String code = itemOfMerchantList.getCode();
                    if (!StringUtils.isEmpty(code)) {
                        if ("0".equals(code)) {
                            List<Logistics> records = itemOfMerchantList.getData();
                            if (records != null && records.size() > 0) {
                                Logistics logistics = records.get(0);
                                if (logistics != null) {
                                    // The field keeps the value even when it is empty, while the
                                    // prefs entry keeps its previous stored value in that case.
                                    // navigateHome reads the fields, not prefs.
                                    guoguangAdditionalFlag = logistics.getIsGuoguangAdditional();
                                    if (!StringUtils.isEmpty(guoguangAdditionalFlag)) {
                                        prefs.putString("isGuoguangAdditional", guoguangAdditionalFlag);
                                    }

                                    guoguangProductBindFlag = logistics.getIsGuoguangProductBind();
                                    if (!StringUtils.isEmpty(guoguangProductBindFlag)) {
                                        prefs.putString("isGuoguangProductBind", guoguangProductBindFlag);
                                    }

                                    guoguangCouponUseFlag = logistics.getIsGuoguangCouponUse();
                                    if (!StringUtils.isEmpty(guoguangCouponUseFlag)) {
                                        prefs.putString("isGuoguangCouponUse", guoguangCouponUseFlag);
                                    }

                                    dataCenterCouponUseFlag = logistics.getIsDataCenterCouponUse();
                                    if (!StringUtils.isEmpty(dataCenterCouponUseFlag)) {
                                        prefs.putString("isDataCenterCouponUse", dataCenterCouponUseFlag);
                                    }

                                    dataCenterProductBindFlag = logistics.getIsDataCenterProductBind();
                                    if (!StringUtils.isEmpty(dataCenterProductBindFlag)) {
                                        prefs.putString("isDataCenterProductBind", dataCenterProductBindFlag);
                                    }

                                    dataCenterSupplierBindFlag = logistics.getIsDataCenterSupplierBind();
                                    if (!StringUtils.isEmpty(dataCenterSupplierBindFlag)) {
                                        prefs.putString("isDataCenterSupplierBind", dataCenterSupplierBindFlag);
                                    }

                                    indexCardUseFlag = logistics.getIsIndexCardUse();
                                    if (!StringUtils.isEmpty(indexCardUseFlag)) {
                                        prefs.putString("isIndexCardUse", indexCardUseFlag);
                                    }

                                    indexCodeUseFlag = logistics.getIsIndexCodeUse();
                                    if (!StringUtils.isEmpty(indexCodeUseFlag)) {
                                        prefs.putString("isIndexCodeUse", indexCodeUseFlag);
                                    }

                                    indexAfterSaleFlag = logistics.getIsIndexAfterSale();
                                    if (!StringUtils.isEmpty(indexAfterSaleFlag)) {
                                        prefs.putString("isIndexAfterSale", indexAfterSaleFlag);
                                    }

                                    indexFeedbackFlag = logistics.getIsIndexFeedback();
                                    if (!StringUtils.isEmpty(indexFeedbackFlag)) {
                                        prefs.putString("isIndexFeedback", indexFeedbackFlag);
                                    }

                                    indexLiveFlag = logistics.getIsIndexLive();
                                    if (!StringUtils.isEmpty(indexLiveFlag)) {
                                        prefs.putString("isIndexLive", indexLiveFlag);
                                    }

                                    indexMessageFlag = logistics.getIsIndexMessage();
                                    if (!StringUtils.isEmpty(indexMessageFlag)) {
                                        prefs.putString("isIndexMessage", indexMessageFlag);
                                    }

                                    origId = logistics.getOrigId();
                                    if (!StringUtils.isEmpty(origId)) {
                                        prefs.putString("origId", origId);
                                    }

                                    // The record's id is the only parameter request 29 needs.
                                    // Without it the chain stops and the user goes to manual
                                    // login.
                                    String sellerId = logistics.getId();
                                    if (!StringUtils.isEmpty(sellerId)) {
                                        sendRequest(29, sellerId);
                                    } else {
                                        goToLogin();
                                    }
                                } else {
                                    ToastUtils.showNotice(this, "获取商家信息失败,请联系管理员");
                                    goToLogin();
                                }
                            } else {
                                String msg = itemOfMerchantList.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showNotice(this, msg);
                                } else {
                                    ToastUtils.showNotice(this, "该账号未配置管理商家，请配置后再登录");
                                }
                                goToLogin();
                            }
                        } else {
                            String msg = itemOfMerchantList.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showNotice(this, msg);
                            } else {
                                ToastUtils.showNotice(this, "该账号未配置管理商家，请配置后再登录");
                            }
                            goToLogin();
                        }
                    } else {
                        String msg = itemOfMerchantList.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showNotice(this, msg);
                        } else {
                            ToastUtils.showNotice(this, "该账号未配置管理商家，请配置后再登录");
                        }
                        goToLogin();
                    }
                } else {
                    ToastUtils.showNotice(this, "该账号未配置管理商家，请配置后再登录");
                    goToLogin();
                }
                break;
            // isJinguanjia login result. Code "0" stores the user and opens MainActivity directly,
            // with no merchant lookup. Every other outcome shows the same generic failure toast,
            // whatever message the server sent.
            case 2:
                Login loginByPwdVO = (Login) msgObj;
                if (loginByPwdVO != null) {
                    String code = loginByPwdVO.getCode();
                    if (!StringUtils.isEmpty(code)) {
                        if ("0".equals(code)) {
                            getApp().loginUser = loginByPwdVO;
                            Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.show(this, "登录失败");
                            goToLogin();
                        }
                    } else {
                        ToastUtils.show(this, "登录失败");
                        goToLogin();
                    }
                } else {
                    ToastUtils.show(this, "登录失败");
                    goToLogin();
                }
                break;
            // Standard login result. Code "0" stores the user and restores the merchantId and
            // merchantName cached by an earlier request 29, so the user carries them before the
            // new lookup finishes.
            case 1:
                Login loginVO = (Login) msgObj;
                if (loginVO != null && loginVO.getCode() != null && loginVO.getCode().equals("0")) {
                    getApp().loginUser = loginVO;

                    String merchantId = prefs.getString("merchantId", null);
                    if (!StringUtils.isEmpty(merchantId)) {
                        getApp().loginUser.setMerchantId(merchantId);
                    }
                    String merchantName = prefs.getString("merchantName", null);
                    if (!StringUtils.isEmpty(merchantName)) {
                        getApp().loginUser.setMerchantName(merchantName);
                    }
                    // Only the presence of this value is checked. Request 30 is sent with no
                    // parameter taken from it.
                    String userId = loginVO.getMerchantId();
                    if (!StringUtils.isEmpty(userId)) {
                        sendRequest(30);
                    } else {
                        goToLogin();
                    }
                } else {
                    if (loginVO == null || StringUtils.isEmpty(loginVO.getMsg())) {
                        ToastUtils.show(this, "登录失败");
                        goToLogin();
                    } else {
                        ToastUtils.show(this, loginVO.getMsg());
                        goToLogin();
                    }
                }
                break;
            // A null entity or a code other than "0" ends at goToLogin. Otherwise sid is stored
            // and the saved credentials are sent as request 2 for isJinguanjia, or as request 1
            // when isBigCustomers is false.
            case 156: // 获取 session id
                Response ssoEntity = (Response) msgObj;

                if (ssoEntity == null) {
                    ToastUtils.showError(this, "登录失败");
                    goToLogin();
                    break;
                }

                String code = ssoEntity.getCode(); //0 表示没问题
                if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                    ToastUtils.showError(this, "登录失败");
                    goToLogin();
                    break;
                }

                // This must be assigned before sendRequest, because cases 1 and 2 there read sid
                // to build the key and iv.
                sid = ssoEntity.getSid();
                if (isJinguanjia) {
                    sendRequest(2, savedUsername, savedPassword); // 根据获取的 session id 登录
                } else {
                    if (!isBigCustomers) {
                        sendRequest(1, savedUsername, savedPassword);
                    }
                }
                break;
        }
    }

    /**
     * Every request code this screen sends is listed, so any timeout in the chain shows the toast
     * and then returns to manual login.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.show(this, "连接超时");

        switch (requestCode) {
            case 1:
            case 29:
            case 30:
            case 156:
            case 2:
            case 153:
                goToLogin();
        }
    }

    /**
     * errorCode does not affect the outcome. Any failure of a listed request shows the toast and
     * goes to the login screen.
     */
    @Override
    public void onError(int requestCode, int errorCode) {
        ToastUtils.show(this, "连接失败");

        switch (requestCode) {
            case 1:
            case 29:
            case 30:
            case 156:
            case 2:
            case 153:
                goToLogin();
        }
    }

    /**
     * Must run before any method that touches prefs. It ends by starting the privacy check, which
     * is what starts the whole login flow from onCreate.
     */
    public void initPrefsAndScreen() {
        prefs = PrefsHelper.getInstance(this, "wushangmerchant");

        hasAgreed = prefs.getBoolean("hasAgree", false);

        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        // Integer division truncates. For example, a 1080 x 2340 screen gives a dialog of 1080*3/4
        // = 810 by 2340*3/5 = 1404 pixels.
        dialogWidth = screenWidth * 3 / 4;
        dialogHeight = screenHeight * 3 / 5;

        checkPrivacy();
    }

    /**
     * Sets the global isAutoLogin and isFromLoading flags in AppConstants, then loads the
     * account-type flags and decrypts the saved credentials. Both credentials must be non-empty,
     * or the user goes straight to manual login. isJinguanjia and the standard path first fetch a
     * session id. isBigCustomers logs in directly with request 153.
     */
    public final void autoLogin() {
        AppConstants.isAutoLogin = true;
        AppConstants.isFromLoading = true;
        isJinguanjia = prefs.getBoolean("isJinguanjia", false); // 是否是金管家
        isBigCustomers = prefs.getBoolean("isBigCustomers", false); // 是否是大客户
        // Credentials are stored encrypted with AppConstants.storageKey and storageIv, and are
        // decrypted again on every launch.
        savedUsername = CipherUtils.decrypt(prefs.getString("username",null), AppConstants.storageKey, AppConstants.storageIv); //保存的用户名解密
        savedPassword = CipherUtils.decrypt(prefs.getString("password",null), AppConstants.storageKey, AppConstants.storageIv); //保存的密码解密

        if (!StringUtils.isEmpty(savedUsername)&& !StringUtils.isEmpty(savedPassword)){
            if (isJinguanjia){
                requestSession();
            } else if (isBigCustomers){
                // The password is encrypted again with the big-customer key and iv, because case
                // 153 in sendRequest passes the credentials on as given, with no session-derived
                // key.
                String encryptedPassword = CipherUtils.encrypt(savedPassword, AppConstants.bigCustomersKey, AppConstants.bigCustomersIv);
                //用户名和密码登录请求
                if(!StringUtils.isEmpty(encryptedPassword)){
                    sendRequest(153, savedUsername, encryptedPassword);
                }
            }else{
                //获取 session id
                requestSession();
            }

        }else{
            goToLogin();
        }
    }

    /**
     * Used as the fallback by every failure branch. It opens LoginActivity with CLEAR_TOP and
     * SINGLE_TOP and finishes the splash screen, which ends this screen's flow.
     */
    public final void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Routing after merchant info. With no user it goes to login. If either Guoguang flag is empty
     * it opens MainActivity. If guoguangAdditionalFlag is "Y", with or without product bind, it
     * opens SelectBrandActivity. Every other combination opens MainActivity. For example,
     * additional "Y" with bind "N" opens SelectBrandActivity, while additional "N" with bind "Y"
     * opens MainActivity.
     */
    public final void navigateHome() {
        if (getApp().loginUser == null) {
            goToLogin();
            return;
        }

        // The empty check runs first, so the "Y" comparisons below only see values the server
        // actually sent.
        if (StringUtils.isEmpty(guoguangAdditionalFlag) || StringUtils.isEmpty(guoguangProductBindFlag)) {
            Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }

        if ("Y".equals(guoguangAdditionalFlag) && "Y".equals(guoguangProductBindFlag)) {
            Intent intent = new Intent(LoadingActivity.this, SelectBrandActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The extras tell SelectBrandActivity that it was opened from startup and not from the
            // login screen.
            intent.putExtra("fromStarting", true);
            intent.putExtra("fromLogin", false);
            startActivity(intent);
            finish();
            return;
        }

        if ("Y".equals(guoguangAdditionalFlag)) {
            Intent intent = new Intent(LoadingActivity.this, SelectBrandActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("fromStarting", true);
            intent.putExtra("fromLogin", false);
            startActivity(intent);
            finish();
            return;
        }

        if ("Y".equals(guoguangProductBindFlag)) {
            Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
            return;
        }

        Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 设置对话框尺寸
     *
     * @param dialog 对话框
     * @param width  宽度
     * @param height 高度
     */
    public final void setDialogSize(Dialog dialog, int width, int height) {

        //获取对话框窗口的属性
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //宽高
        params.width = width;
        params.height = height;
        // Writing the changed attributes back applies the new pixel size to the window. Both
        // callers do this after show().
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 初始化布局
     */
    public void initLayout() {
        setContentView(R.layout.activity_loading);

        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters here. The layout comes first, then prefs and screen size, because
     * initPrefsAndScreen ends by showing the privacy dialog sized from those dimensions.
     */
    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();

        initPrefsAndScreen();
    }

    /**
     * Casts to the app's Application subclass, which provides the loginUser, serviceHelper and
     * init() used throughout this class.
     */
    public Application getApp() {
        return (Application) getApplication();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // When request code 1000 returns with result code 0, which is RESULT_CANCELED in Android,
        // the privacy check runs again. It either shows the dialog again or enters the app if
        // agreement is already stored.
        if (requestCode == 1000) {
            if (resultCode == 0) {
                checkPrivacy();
            }
        }
    }

    /**
     * 未同意时显示隐私政策及用户协议对话框，已同意则直接进入
     */
    public final void showPrivacyDialog() {
        // Once agreement is stored, no dialog is built and startup goes straight on.
        if (hasAgreed) {
            enterAppAfterAgree();
            return;
        }

        // Any earlier agreement dialog is dismissed and dropped before a new one is built, so
        // repeated calls never leave two on screen.
        if (privacyDialog != null) {
            if (privacyDialog.isShowing()) {
                privacyDialog.dismiss();
            }
            privacyDialog = null;
        }

        privacyDialog = new UserAgreementDialog(
                this, this, this, R.style.warmPromptDialog
        );

        //显示privacyDialog
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
            setDialogSize(privacyDialog, dialogWidth, dialogHeight);
        }

        // 创建确认退出对话框

        if (exitConfirmDialog != null) {
            if (exitConfirmDialog.isShowing()) {
                exitConfirmDialog.dismiss();
            }
            exitConfirmDialog = null;
        }

        // The exit dialog is created here but not shown. onCancel shows it when the agreement is
        // declined, so it always exists while the agreement dialog can be declined.
        exitConfirmDialog = new ConfirmDialog(
                this, this, this, R.style.warmPromptDialog
        );
    }

    /**
     * 同意隐私政策及用户协议之后：
     * 提交隐私授权结果，初始化应用，然后自动登录
     */
    public final void enterAppAfterAgree() {

        //提交用户隐私授权结果
        MobSDK.submitPolicyGrantResult(true, null);

        // Runs after the privacy grant result is submitted and before autoLogin sends any request.
        getApp().init();

        autoLogin();
    }

    /**
     * 隐私政策及用户协议对话框同意按钮回调
     */
    @Override
    public void onOk(View view, Object... params) {

        // The acceptance is saved to prefs before entering the app, so later launches skip the
        // dialog through the hasAgreed check.
        if (privacyDialog != null) {
            if (privacyDialog.isShowing()) {
                privacyDialog.dismiss();
            }
        }

        hasAgreed = true;
        prefs.putBoolean("hasAgree", hasAgreed);

        enterAppAfterAgree();
    }

    /**
     * 隐私政策及用户协议对话框不同意按钮回调
     */
    @Override
    public void onCancel(View view, Object... params) {

        // Declining does not exit the app. It replaces the agreement dialog with the exit
        // confirmation: cancelling that brings the agreement back, and confirming it finishes the
        // activity.
        if (privacyDialog != null) {
            if (privacyDialog.isShowing()) {
                privacyDialog.dismiss();
            }
        }

        if (exitConfirmDialog != null) {
            if (!exitConfirmDialog.isShowing()) {
                exitConfirmDialog.show();
            }
        }
    }

    /**
     * The request 156 result arrives in onSuccess, which stores sid and then sends the login
     * request.
     */
    public final void requestSession() {
        sendRequest(156);
    }

    /**
     * Called from initPrefsAndScreen at startup and from onActivityResult.
     */
    public final void checkPrivacy() {
        showPrivacyDialog();
    }

    /**
     * 发送网络请求
     *
     * @param requestCode 请求码
     * @param extraParams 请求参数
     */
    public void sendRequest(int requestCode, String... extraParams) {
        // Maps each request code to one serviceHelper call with this activity as the callback.
        // extraParams must hold the username and then the password for 1, 2 and 153, and the
        // seller id for 29. Requests 30 and 156 take no parameters.
        switch (requestCode) {
            case 1:
                // Requests 1 and 2 need the sid from request 156. Without it only an error toast
                // is shown and nothing is sent.
                if (!StringUtils.isEmpty(sid)) {
                    // 用 session id 的首尾各 16 位处理用户名和密码
                    String keyPart = sid.substring(0, 16);
                    // The key is the first 16 characters of sid and the iv is the last 16. For
                    // example, a 40-character sid gives a key from characters 0 to 15 and an iv
                    // from characters 24 to 39, leaving the middle unused.
                    String ivPart = sid.substring(sid.length() - 16);
                    String encryptedUsername = CipherUtils.encrypt(extraParams[0], keyPart, ivPart);
                    String encryptedPassword = CipherUtils.encrypt(extraParams[1], keyPart, ivPart);
                    // Both values must encrypt to non-empty strings before the login call is made.
                    if (!StringUtils.isEmpty(encryptedUsername) && !StringUtils.isEmpty(encryptedPassword)) {
                        getApp().serviceHelper.login(requestCode, encryptedUsername/*用户名*/, encryptedPassword/*密码*/, this, null, null);
                    }
                } else {
                    ToastUtils.showError(this, "sid is null");
                }
                break;
            case 2:
                if (!StringUtils.isEmpty(sid)) {
                    String keyPart = sid.substring(0, 16);
                    String ivPart = sid.substring(sid.length() - 16);
                    String encryptedUsername = CipherUtils.encrypt(extraParams[0], keyPart, ivPart);
                    String encryptedPassword = CipherUtils.encrypt(extraParams[1], keyPart, ivPart);
                    if (!StringUtils.isEmpty(encryptedUsername) && !StringUtils.isEmpty(encryptedPassword)) {
                        getApp().serviceHelper.loginJinguanjia(requestCode, encryptedUsername/*用户名*/, encryptedPassword/*密码*/, this, null, null);
                    }
                } else {
                    ToastUtils.showError(this, "sid is null");
                }
                break;
            case 153:
                // The credentials are sent as given. For this code autoLogin has already encrypted
                // the password with the big-customer key and iv.
                getApp().serviceHelper.loginBigCustomer(requestCode, extraParams[0]/*用户名*/, extraParams[1]/*密码*/, this, null, null);
                break;
            case 29:
                getApp().serviceHelper.getMerchantInfo(requestCode, this, extraParams[0]);
                break;
            case 30:
                // Called with fixed arguments: an empty string, 1 and 20. onSuccess reads only the
                // first record of the result.
                getApp().serviceHelper.getMerchantList(requestCode, "", 1, 20, this);
                break;
            case 156: // 获取 session id
                // Requests the session id with the fixed "json" argument.
                getApp().serviceHelper.requestSid(requestCode, "json", this, null, null);
                break;
        }
    }
}
