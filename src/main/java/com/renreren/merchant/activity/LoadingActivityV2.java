/*
 * Runs the merchant app's launch screen: it asks for agreement to the user policy, checks the
 * server for a newer app version, then restores a saved login and routes to the right main screen
 * or to the login screen. Startup goes onCreate → initLayout → initState → checkPolicy →
 * showPolicyDialog, and once agreement is stored proceedAfterAgreement requests the version with
 * request code 5. Every server reply comes back through onSuccess, onFailure or onError, keyed by
 * request code, and each handler starts the next step. The version reply may show an update
 * dialog, possibly after an install-permission detour; otherwise autoLogin sends request 1, 2 or
 * 153. A merchant login then chains 1 → 30 (merchant list) → 29 (merchant details) before
 * gotoMain, and shared state such as appVersionItem, the credentials and the SharedPrefs cache is
 * passed between these callbacks through fields.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlAppVersionData;
import com.renreren.merchant.bean.template.OwlAppVersionItemData;
import com.renreren.merchant.bean.template.OwlTemplate;
import com.renreren.merchant.service.DownloadListenerService;

import callback.ResponseCallback;

import config.AppConfig;

import crypto.EncryptHelper;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.SharedPrefs;
import util.StringUtils;

import dialog.UserAgreementDialog;
import dialog.ConfirmDialog;
import dialog.PermissionDialog;

import app.imaging.IsidUtils;
import app.imaging.PermissionHelper;

import log.Logger;

import toast.ToastUtils;

import version.VersionHelper;

import y2.AesUtils;

/**
 * 新版加载界面,处理隐私政策与版本更新等
 */
public class LoadingActivityV2 extends AppCompatActivity implements ResponseCallback, View.OnClickListener,
        UserAgreementDialog.OnOkClickListener, UserAgreementDialog.OnCancelClickListener,
        ConfirmDialog.OnCancelClickListener ,ConfirmDialog.OnConfirmClickListener,
        PermissionDialog.PermissionListener{
    public ImageView loadingImageView;
    /**
     * Mirrors the "hasAgree" preference: initState loads it and onOk sets it to true and saves it.
     * While it is true, showPolicyDialog skips the agreement dialog and goes straight to
     * proceedAfterAgreement.
     */
    public boolean hasAgreed = false;
    /**
     * Loaded from the "isJinguanjia" preference in autoLogin. When true it wins over
     * isBigCustomers, both for password decryption and for picking the login request, so a cache
     * with both flags set logs in through requestGuanjiaLogin.
     */
    public boolean isJinguanjia = false;
    /**
     * Loaded from the "isBigCustomers" preference in autoLogin. It selects request 153 only when
     * isJinguanjia is false.
     */
    public boolean isBigCustomers = false;
    /**
     * Filled from preferences in autoLogin and sent as "loginId" by requestLogin and
     * requestGuanjiaLogin. On the big-customer path it is decrypted only at the moment the request
     * is sent.
     */
    public String username;
    /**
     * After autoLogin this holds the AES-decrypted password on the merchant and Jinguanjia paths.
     * On the big-customer path it still holds the stored value, which autoLogin decrypts and
     * re-encrypts itself.
     */
    public String password;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set in initState to three quarters of the screen width and three fifths of its height, and
     * applied to the agreement dialog through setDialogSize.
     */
    public int dialogWidth;
    public int dialogHeight;
    /**
     * 用户协议窗
     */
    public UserAgreementDialog agreementDialog;
    /**
     * 提示确认框，用户不同意隐私政策后所弹出的提示框
     */
    public ConfirmDialog exitConfirmDialog;
    /**
     * 本地缓存
     */
    public SharedPrefs prefs;
    /**
     * Set by the version reply (request 5) and read by showUpdateDialog for the remark, the forced
     * flag, the file URL and the file name. showUpdateDialog returns at once while it is null.
     */
    public OwlAppVersionItemData appVersionItem;
    /**
     * This field and the merchant flags after it are filled from the first merchant of the list
     * reply (request 30). Each value is also written to preferences under its own field name when
     * it is non-empty.
     */
    public String isGuoguangAdditional;
    public String isGuoguangProductBind;
    public String isGuoguangCouponUse;
    public String isDataCenterCouponUse;
    public String isDataCenterProductBind;
    public String isDataCenterSupplierBind;
    public String isIndexCardUse;
    public String isIndexCodeUse;
    public String isIndexAfterSale;
    public String isIndexFeedback;
    public String isIndexLive;
    public String isIndexMessage;
    public String origId;

    /**
     * Request code passed to ActivityCompat.requestPermissions in onRequestPermission and matched
     * in onRequestPermissionsResult.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 10001;
    /**
     * Request code for the unknown-sources settings page, which openInstallSourceSettings starts;
     * onActivityResult matches it.
     */
    public static final int REQUEST_UNKNOWN_SOURCES = 10002;

    /**
     * Recreated on every showInstallPermissionDialog call. Its listener callback is
     * onRequestPermission.
     */
    public PermissionDialog installSourceDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before initState, because initState may open dialogs and start
        // the version request straight away.
        super.onCreate(savedInstanceState);
        initLayout();
        initState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows pendingDialog each time the activity returns to the foreground, as long as the
        // field holds a dialog.
        if(pendingDialog != null){
            pendingDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 1000 comes back with result code 0 (RESULT_CANCELED), the policy check runs
        // again, which re-shows the agreement dialog or continues if agreement is already stored.
        if (requestCode == 1000 && resultCode == 0) {
            checkPolicy();
        }
        // Return from the unknown-sources settings page. With RESULT_OK the update dialog is
        // shown; any other result brings back the install-permission dialog, so the user cycles
        // between the two until the page returns OK.
        if(requestCode == REQUEST_UNKNOWN_SOURCES) {
            if (resultCode == RESULT_OK) {
                showUpdateDialog();
            } else {
                showInstallPermissionDialog();
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        /**此处执行一些权限回调方法*/
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is handed to the shared PermissionHelper first. Only the install-permission
        // code is handled here, and it is annotated for API 26 because its fallback opens the
        // settings page that needs that level.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == REQUEST_INSTALL_PERMISSION) {
            // A denied or empty grant array falls back to the unknown-sources settings page, whose
            // result arrives in onActivityResult.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showUpdateDialog();
            } else {
                openInstallSourceSettings();
            }
        }
    }

    public void initLayout() {
        setContentView(R.layout.activity_loading);
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
    }

    public void initState() {
        // All cached state for this screen lives in the "wushangmerchant" preferences: the
        // agreement flag, the login type flags, the credentials, the merchant id and name, and the
        // merchant configuration strings.
        prefs = SharedPrefs.getInstance(this, "wushangmerchant");
        hasAgreed = prefs.getBoolean("hasAgree", false);
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        // Integer arithmetic multiplies before it divides. For example, a width of 1080 gives 3240
        // / 4 = 810, and a height of 2340 gives 7020 / 5 = 1404.
        dialogWidth = screenWidth * 3 /4;
        dialogHeight = screenHeight * 3 /5;

        // Runs last because showPolicyDialog needs hasAgreed and the dialog sizes computed above.
        checkPolicy();
    }

    public final void checkPolicy() {
        showPolicyDialog();
    }

    @Override
    public void onCancel(View view, Object... obj) {
        // 拒绝用户协议
        if(agreementDialog!=null&&agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        // Shown only if it exists and is not already on screen, so repeated cancel taps do not
        // stack dialogs.
        if (exitConfirmDialog != null && !exitConfirmDialog.isShowing()) {
            exitConfirmDialog.show();
        }
    }

    @Override
    public void onOk(View view, Object... obj) {
        // 同意用户协议
        if(agreementDialog!=null&&agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        hasAgreed = true;
        // Saved before continuing, so the next launch skips the agreement dialog even if this run
        // stops partway.
        prefs.putBoolean("hasAgree", hasAgreed);
        proceedAfterAgreement();
    }

    public final void proceedAfterAgreement() {
        // Reports the granted policy to MobSDK and initialises the application. Both happen only
        // after agreement, so neither runs before the user accepts.
        MobSDK.submitPolicyGrantResult(true, null);
        //    让app初始化
        getApp().init();
        //是否真正存在可用的下载程序
        boolean downloadAvailable =  isDownloadManagerEnabled();
        Logger.log("系统下载器是否可用："+downloadAvailable);
        // The app type sent to the version service depends on VersionHelper.isDownloadAvailable.
        // The downloadAvailable value above is only logged.
        boolean result = VersionHelper.isDownloadAvailable(LoadingActivityV2.this);
        if(result){
            requestAppVersion(AppConfig.APP_TYPE_DOWNLOAD);
        }else{
            requestAppVersion(AppConfig.APP_TYPE_DEFAULT);
        }
    }

    @Override
    public void onConfirmClick(View view, Object... obj) {
        // 确定退出
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        // Notifies the analytics agent that the process is ending before the activity finishes.
        // The user declined the policy and confirmed the exit.
        MobclickAgent.onKillProcess(LoadingActivityV2.this);
        finish();

    }

    @Override
    public void onCancelClick(View view, Object... obj) {
        // 取消退出
        if (exitConfirmDialog != null && exitConfirmDialog.isShowing()) {
            exitConfirmDialog.dismiss();
        }
        // Cancelling the exit prompt brings the agreement dialog back and resizes it again,
        // because sizing is applied after each show.
        if (agreementDialog != null && !agreementDialog.isShowing()) {
            agreementDialog.show();
            setDialogSize(agreementDialog, dialogWidth, dialogHeight);
        }
    }

    /**
     * 请求app的最新版本信息
     */
    public final void requestAppVersion(String osType) {
        Map<String, Object> params = new HashMap<>();
        // The reply is handled as request code 5. Success is processed in onSuccess, and failures
        // or errors fall through to autoLogin, so login continues even when the version check
        // fails.
        params.put("appType", osType);
        String json = new Gson().toJson(params);
        getApp().serviceHelper.request(5, "wsMobileServerApi",
                "common/getAppVersion.jsx", json, this, null, null);
    }

    // 根据版本信息,判断是否显示更新界面
    public final void showUpdateDialog() {
        // No version data means nothing to offer. A finishing activity is skipped too, so no
        // dialog is attached to a window that is going away.
        if (appVersionItem == null) {
            return;
        }

        if (isFinishing()) {
            //如果当前已经处于结束状态。则不再展示更新弹窗
            return;
        }
        //判断是否需要强制更新
        String forcedUpdate = appVersionItem.getForcedUpdate();
        // Only the exact string "true" turns the negative button into Quit. An empty or any other
        // value keeps "update later".
        int negativeButtonRes = R.string.update_later;//非强制更新时为稍后更新
        if(!StringUtils.isEmpty(forcedUpdate)){
            if("true".equals(forcedUpdate)){
                negativeButtonRes = R.string.quit;//强制更新时显示退出按钮
            }
        }
       final AlertDialog dialog =  new AlertDialog.Builder(this)
               .setTitle(R.string.update) // 标题
               .setMessage(appVersionItem.getReamrk().replace("\\n", "\n"))  // 升级文本
               .setPositiveButton(R.string.update_now, null)
               .setNegativeButton(negativeButtonRes, (dialog1, which) -> {
                   // With a forced update the negative button ends the process and the screen.
                   // Otherwise the dialog closes and login continues as if no update existed.
                   if(!StringUtils.isEmpty(forcedUpdate) && "true".equals(forcedUpdate)){
                       //强制更新
                       MobclickAgent.onKillProcess(this);
                       finish();
                   }else{
                       //普通更新
                       dialog1.dismiss();
                       autoLogin();
                   }
               })
               .setCancelable(false)
                .create();
        // The positive button is given no listener in the builder and is rewired after show. As a
        // result, a tap does not dismiss the dialog on its own, and a forced update keeps it on
        // screen while the download runs.
        dialog.setOnShowListener(dialog1 -> {
           Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
           button.setOnClickListener(v -> {
               // The system download manager path starts DownloadListenerService with the file URL
               // and name. If that service is already among the running services, the user only
               // gets a "downloading" toast, so a second download is not started.
               if(isDownloadManagerEnabled()){
                   //判断服务是否已经开启
                   boolean running = isServiceRunning(DownloadListenerService.class.getName());
                   if(running){
                       ToastUtils.show(this,R.string.downloading);
                   }else{
                       //后台开启下载服务
                       Intent intent =new Intent(this, DownloadListenerService.class);
                       intent.putExtra("url",appVersionItem.getFilePath());
                       intent.putExtra("fileName",appVersionItem.getFileName());
                       startService(intent);
                       ToastUtils.show(this,R.string.start_download);
                   }
               }else{
                   //若无可用监听程序，则使用浏览器下载
                   Intent appIntent = new Intent();
                   appIntent.setAction(Intent.ACTION_VIEW);
                   appIntent.setData(Uri.parse(appVersionItem.getFilePath()));
                   startActivity(appIntent);
               }
               // Only the exact string "false" closes the dialog and continues login after the
               // tap. With "true", an empty value or anything else, the dialog stays open.
               if(!StringUtils.isEmpty(forcedUpdate)){
                   if("false".equals(forcedUpdate)){
                       //普通更新
                       dialog.dismiss();
                       autoLogin();
                   }
               }
           });

        });
        dialog.show();

    }

    /**
     * 请求商家信息
     */
    public final void requestMerchantInfo(String id) {
        Map<String, Object> params = new HashMap<>();
        // The merchant id goes under "theM". The reply is handled as request code 29 and finishes
        // the merchant login chain.
        params.put("theM", id);
        String json = new Gson().toJson(params);
        getApp().serviceHelper.request(29, "bServerApi",
                "handler/merchant/getMerchant.jsx", json, this, null, null);
    }

    /**
     * 获取商家列表，取首条
     */
    public final void requestMyMerchantList() {
        Map<String, Object> params = new HashMap<>();
        // The first page of up to 20 merchants is requested with an empty keyword. The handler for
        // request code 30 uses only the first entry.
        params.put("keyword", "");
        params.put("page", 1);
        params.put("page_size", 20);

        String json = new Gson().toJson(params);
        getApp().serviceHelper.request(30, "bServerApi",
                "handler/merchant/getMyMerchantList.jsx", json, this, null, null);
    }

    /**
     * 掌上管家系统登录
     */
    public final void requestGuanjiaLogin() {
        // Empty credentials return without a request or any navigation. autoLogin checks the same
        // condition before calling.
        if ((StringUtils.isEmpty(username)) || (StringUtils.isEmpty(password))) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", username);
        params.put("password", password);

        String json = new Gson().toJson(params);
        getApp().serviceHelper.request(2, "bServerApi",
                "guanjia/login/login.jsx", json, this, null, null);
    }

    /**
     * 设置弹窗大小
     */
    public final void setDialogSize(Dialog dialog, int width, int height) {
        // Changes the width and height of the dialog's window. In every call here it runs right
        // after show().
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 显示隐私政策
     */
    public final void showPolicyDialog() {
        // With agreement stored, the flow continues at once. Otherwise both dialogs are rebuilt
        // from scratch, so a second call, for example from onActivityResult, never leaves an old
        // instance on screen.
        if (hasAgreed == true) {
            proceedAfterAgreement();
        } else {
            if (agreementDialog != null) {
                if (agreementDialog.isShowing()) {
                    agreementDialog.dismiss();
                }
                agreementDialog = null;
            }
            agreementDialog = new UserAgreementDialog(this, this, this, R.style.warmPromptDialog);
            if (!agreementDialog.isShowing()) {
                // A freshly built dialog is not yet showing, so it is shown and then sized to the
                // values computed in initState.
                agreementDialog.show();
                setDialogSize(agreementDialog, dialogWidth, dialogHeight);
            }
            if (exitConfirmDialog != null) {
                if (exitConfirmDialog.isShowing()) {
                    exitConfirmDialog.dismiss();
                }
                exitConfirmDialog = null;
            }
            // The exit confirmation is created here but not shown. onCancel shows it when the user
            // declines the agreement.
            exitConfirmDialog = new ConfirmDialog(this, this, this, R.style.warmPromptDialog);
        }
    }

    public Application getApp() {
        return (Application) this.getApplication();
    }

    public void sendRequest(int requestCode, String... params) {
        // Only code 153 is handled: params[0] is the login id and params[1] the password. Any
        // other code sends nothing.
        if (requestCode == 153) {
            getApp().serviceHelper.requestWithParams(requestCode, params[0], params[1], this, null, null);
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Routing for transport failures. A failed version check (5) still tries autoLogin, any
        // failed login-chain request (1, 2, 29, 30, 153) goes to the login screen, and other codes
        // are ignored.
        switch (requestCode) {
            case 5:
                autoLogin();
                break;
            case 1:
            case 2:
            case 29:
            case 30:
            case 153:
                gotoLoginActivity();
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        // Same routing as onFailure; errorCode does not change the outcome.
        switch (requestCode) {
            case 5:
                autoLogin();
                break;
            case 1:
            case 2:
            case 29:
            case 30:
            case 153:
                gotoLoginActivity();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response) {
        String jsonBody = null;
        Gson gson = null;

        switch (requestCode) {
            case 2: { //进销存登录
                // Jinguanjia login reply. Success needs code "0" and non-null data; that stores
                // the user on the application and opens the Jinguanjia main screen. Every other
                // outcome shows the server message, or "登录失败" when it is empty, then opens the
                // login screen.
                jsonBody = IsidUtils.readEncryptedBody((ResponseBody) response);
                Login login = null;
                if (!StringUtils.isEmpty(jsonBody)) {
                    Type type = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();
                    OwlTemplate<Login> owlTemplate = new Gson().fromJson(jsonBody, type);
                    if (owlTemplate != null) {
                        String code = owlTemplate.getCode();
                        if (!StringUtils.isEmpty(code)) {
                            if ("0".equals(code)) {
                                login = owlTemplate.getData();
                                if (login != null) {
                                    getApp().loginUser = login;

                                    //跳转
                                    gotoJinguanjiaMain();
                                } else {
                                    String msg = owlTemplate.getMsg();
                                    if (!StringUtils.isEmpty(msg)) {
                                        ToastUtils.showText(this, msg);
                                    } else {
                                        ToastUtils.showText(this, "登录失败");
                                    }
                                    gotoLoginActivity();
                                }
                            } else {
                                String msg = owlTemplate.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showText(this, msg);
                                } else {
                                    ToastUtils.showText(this, "登录失败");
                                }
                                gotoLoginActivity();
                            }
                        } else {
                            String msg = owlTemplate.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showText(this, msg);
                            } else {
                                ToastUtils.showText(this, "登录失败");
                            }
                            gotoLoginActivity();
                        }
                    } else {
                        ToastUtils.showText(this, "登录失败");
                        gotoLoginActivity();
                    }
                } else {
                    ToastUtils.showText(this, "登录失败");
                    gotoLoginActivity();
                }
            }
            break;

            case 5: { // 检测版本更新
                // Version reply. Any missing or non-"0" code, missing data, empty version or
                // non-numeric version ends in autoLogin, so the user is never left on the loading
                // screen without a next step.
                jsonBody = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(jsonBody)) {
                    gson = new Gson();
                    OwlAppVersionData versionData = gson.fromJson(jsonBody, OwlAppVersionData.class);
                    if (versionData != null) {
                        String code = versionData.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {//正常返回数据
                            appVersionItem = versionData.getData();
                            if (appVersionItem != null) {
                                String version = appVersionItem.getVersionNo();
                                if (!StringUtils.isEmpty(version)) {
                                    int remoteVersionCode = StringUtils.toInt(version);//远程仓最新版本
                                    // The version string is used only when StringUtils.toInt gives
                                    // a value above -1. It is then parsed again with
                                    // Integer.valueOf for the comparison.
                                    if (remoteVersionCode > -1) {
                                        VersionHelper versionHelper = VersionHelper.getInstance(LoadingActivityV2.this);
                                        int currentVersionCode = versionHelper.getVersionCode();
                                        // An update is offered only when the local version code is
                                        // non-zero and lower than the remote one. For example,
                                        // local 120 and remote "125" show the dialog, while local
                                        // 125, or a local code of 0, go to autoLogin.
                                        if (currentVersionCode != 0 && currentVersionCode < Integer.valueOf(version)) {
                                            // With the download manager on API 26 or higher, the
                                            // app must be allowed to install packages first.
                                            // Without that permission the permission dialog is
                                            // shown; its grant or the settings page later leads
                                            // back to showUpdateDialog.
                                            if(isDownloadManagerEnabled()){
                                                //一、判断系统类型
                                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                                                    //Android 8.0以上
                                                    //二、检测安装权限
                                                   boolean result =   getPackageManager().canRequestPackageInstalls();
                                                    if(result){
                                                        //有安装权限
                                                        //显示升级提示框
                                                        showUpdateDialog();
                                                    }else{
                                                        showInstallPermissionDialog();
                                                    }
                                                }else{
                                                    //Android 8.0以下,默认有安装权限
                                                    //显示升级提示框
                                                    showUpdateDialog();
                                                }
                                            }else{
                                                //若无可用监听下载程序，则交由浏览器下载
                                                //显示升级提示框
                                                showUpdateDialog();
                                            }
                                        }else{
                                            autoLogin();
                                        }
                                    }else{
                                        autoLogin();
                                    }
                                } else {
                                    autoLogin();
                                }
                            }else{
                                autoLogin();
                            }
                        }else{
                            autoLogin();
                        }
                    } else {
                        autoLogin();
                    }
                } else {
                    autoLogin();
                }
            }
            break;

            case 1://商家登录
                // Merchant login reply. The success and failure rules match request 2, except that
                // success does not navigate yet: it continues with the merchant list request.
                jsonBody = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(jsonBody)) {
                    Type type = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();
                    OwlTemplate<Login> owlTemplate = new Gson().fromJson(jsonBody, type);
                    if (owlTemplate != null) {
                        String code = owlTemplate.getCode();
                        if (!StringUtils.isEmpty(code)) {
                            if ("0".equals(code)) {
                                Login loginUser = owlTemplate.getData();
                                if (loginUser != null) {
                                    getApp().loginUser = loginUser;
                                    //检测是否有缓存的登录商家信息
                                    String merchantId = prefs.getString("merchantId", null);
                                    if (!StringUtils.isEmpty(merchantId)) {
                                        getApp().loginUser.setMerchantId(merchantId);

                                    }
                                    String merchantName = prefs.getString("merchantName", null);
                                    if (!StringUtils.isEmpty(merchantName)) {
                                        getApp().loginUser.setMerchantName(merchantName);
                                    }
                                    //获取商家列表
                                    requestMyMerchantList();
                                } else {
                                    String msg = owlTemplate.getMsg();
                                    if (!StringUtils.isEmpty(msg)) {
                                        ToastUtils.showText(this, msg);
                                    } else {
                                        ToastUtils.showText(this, "登录失败");
                                    }
                                    gotoLoginActivity();
                                }
                            } else {
                                String msg = owlTemplate.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showText(this, msg);
                                } else {
                                    ToastUtils.showText(this, "登录失败");
                                }
                                gotoLoginActivity();
                            }
                        } else {
                            String msg = owlTemplate.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showText(this, msg);
                            } else {
                                ToastUtils.showText(this, "登录失败");
                            }
                            gotoLoginActivity();
                        }
                    } else {
                        ToastUtils.showText(this, "登录失败");
                        gotoLoginActivity();
                    }
                } else {
                    ToastUtils.showText(this, "登录失败");
                    gotoLoginActivity();
                }

                break;

            case 153:
                //大客户登录
                Login login = (Login) response;
                if (login != null) {
                    String code = login.getCode();
                    if (!StringUtils.isEmpty(code) && "ok".equals(code)) {
                        getApp().loginUser = login;

                        //跳转
                        gotoBigCustomersMain();
                    } else {
                        String msg = login.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showText(this, msg);
                        } else {
                            ToastUtils.showText(this, "登录失败");
                        }
                        gotoLoginActivity();
                    }
                } else {
                    ToastUtils.showText(this, "登录失败");
                    gotoLoginActivity();
                }

                break;

            case 29: {//获取商家信息
                // Merchant details reply. A non-empty merchant id is required to reach gotoMain; a
                // missing id, missing data or non-"0" code shows a message and opens the login
                // screen.
                jsonBody = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(jsonBody)) {
                    Type type = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();
                    OwlTemplate<Login> owlTemplate = new Gson().fromJson(jsonBody, type);
                    if (owlTemplate != null) {
                        String code = owlTemplate.getCode();
                        if (!StringUtils.isEmpty(code)) {
                            if ("0".equals(code)) {
                                Login loginBean = owlTemplate.getData();
                                if (loginBean != null) {
                                    String merchantId = loginBean.getMerchantId();
                                    if (!StringUtils.isEmpty(merchantId)) {
                                        //缓存ID
                                        prefs.putString("merchantId", merchantId);
                                        //缓存名称
                                        String merchantName = loginBean.getMerchantName();
                                        if (!StringUtils.isEmpty(merchantName)) {
                                            prefs.putString("merchantName", merchantName);
                                        }
                                        //商家图标
                                        String logoUrl = loginBean.getLogoUrl();
                                        //加入时间
                                        String timeText = loginBean.getFormatCreateTime();

                                        // These are set on the application's login user even when
                                        // the name, logo or time is empty or null. Only the id is
                                        // guaranteed to be non-empty at this point.
                                        getApp().loginUser.setMerchantId(merchantId);
                                        getApp().loginUser.setMerchantName(merchantName);
                                        getApp().loginUser.setLogoUrl(logoUrl);
                                        getApp().loginUser.setFormatCreateTime(timeText);
                                        gotoMain();
                                    } else {
                                        ToastUtils.showText(this, "获取商家信息失败");
                                        gotoLoginActivity();
                                    }
                                } else {
                                    String msg = owlTemplate.getMsg();
                                    if (!StringUtils.isEmpty(msg)) {
                                        ToastUtils.showText(this, msg);
                                    } else {
                                        ToastUtils.showText(this, "获取商家信息失败");
                                    }
                                    gotoLoginActivity();
                                }
                            } else {
                                String msg = owlTemplate.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showText(this, msg);
                                } else {
                                    ToastUtils.showText(this, "获取商家信息失败");
                                }
                                gotoLoginActivity();
                            }
                        } else {
                            String msg = owlTemplate.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showText(this, msg);
                            } else {
                                ToastUtils.showText(this, "获取商家信息失败");
                            }
                            gotoLoginActivity();
                        }
                    } else {
                        ToastUtils.showText(this, "获取商家信息失败");
                        gotoLoginActivity();
                    }
                } else {
                    ToastUtils.showText(this, "获取商家信息失败");
                    gotoLoginActivity();
                }
            }
            break;

            case 30: {//获取商家列表，取首条
                jsonBody = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(jsonBody)) {
                    gson = new Gson();
                    // Merchant list reply. Only the first entry is used; an empty list or non-"0"
                    // code shows the server message or the "no managed merchant" text, then opens
                    // the login screen.
                    ItemOfMerchantList merchantList = gson.fromJson(jsonBody, ItemOfMerchantList.class);
                    if (merchantList != null) {
                        String code = merchantList.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            List<Logistics> list = merchantList.getData();
                            if (list != null && list.size() > 0) {
                                Logistics merchantData = list.get(0);
                                if (merchantData != null) {
                                    //同步商家配置到缓存
                                    isGuoguangAdditional = merchantData.getIsGuoguangAdditional();
                                    // Each configuration flag is written to preferences only when
                                    // it is non-empty. An empty value leaves whatever an earlier
                                    // login stored under that key.
                                    if (!StringUtils.isEmpty(isGuoguangAdditional)) {
                                        prefs.putString("isGuoguangAdditional", isGuoguangAdditional);
                                    }

                                    isGuoguangProductBind = merchantData.getIsGuoguangProductBind();
                                    if (!StringUtils.isEmpty(isGuoguangProductBind)) {
                                        prefs.putString("isGuoguangProductBind", isGuoguangProductBind);
                                    }

                                    isGuoguangCouponUse = merchantData.getIsGuoguangCouponUse();
                                    if (!StringUtils.isEmpty(isGuoguangCouponUse)) {
                                        prefs.putString("isGuoguangCouponUse", isGuoguangCouponUse);
                                    }

                                    isDataCenterCouponUse = merchantData.getIsDataCenterCouponUse();
                                    if (!StringUtils.isEmpty(isDataCenterCouponUse)) {
                                        prefs.putString("isDataCenterCouponUse", isDataCenterCouponUse);
                                    }

                                    isDataCenterProductBind = merchantData.getIsDataCenterProductBind();
                                    if (!StringUtils.isEmpty(isDataCenterProductBind)) {
                                        prefs.putString("isDataCenterProductBind", isDataCenterProductBind);
                                    }

                                    isDataCenterSupplierBind = merchantData.getIsDataCenterSupplierBind();
                                    if (!StringUtils.isEmpty(isDataCenterSupplierBind)) {
                                        prefs.putString("isDataCenterSupplierBind", isDataCenterSupplierBind);
                                    }

                                    isIndexCardUse = merchantData.getIsIndexCardUse();
                                    if (!StringUtils.isEmpty(isIndexCardUse)) {
                                        prefs.putString("isIndexCardUse", isIndexCardUse);
                                    }

                                    isIndexCodeUse = merchantData.getIsIndexCodeUse();
                                    if (!StringUtils.isEmpty(isIndexCodeUse)) {
                                        prefs.putString("isIndexCodeUse", isIndexCodeUse);
                                    }

                                    isIndexAfterSale = merchantData.getIsIndexAfterSale();
                                    if (!StringUtils.isEmpty(isIndexAfterSale)) {
                                        prefs.putString("isIndexAfterSale", isIndexAfterSale);
                                    }

                                    isIndexFeedback = merchantData.getIsIndexFeedback();
                                    if (!StringUtils.isEmpty(isIndexFeedback)) {
                                        prefs.putString("isIndexFeedback", isIndexFeedback);
                                    }

                                    isIndexLive = merchantData.getIsIndexLive();
                                    if (!StringUtils.isEmpty(isIndexLive)) {
                                        prefs.putString("isIndexLive", isIndexLive);
                                    }

                                    isIndexMessage = merchantData.getIsIndexMessage();
                                    if (!StringUtils.isEmpty(isIndexMessage)) {
                                        prefs.putString("isIndexMessage", isIndexMessage);
                                    }

                                    origId = merchantData.getOrigId();
                                    if (!StringUtils.isEmpty(origId)) {
                                        prefs.putString("origId", origId);
                                    }

                                    // The first merchant's id starts the details request (29),
                                    // which is the last server step before the main screen.
                                    String merchantId = merchantData.getId();
                                    if (!StringUtils.isEmpty(merchantId)) {
                                        //根据商家ID获取商家信息
                                        requestMerchantInfo(merchantId);
                                    } else {
                                        ToastUtils.showMessage(this, "获取商家信息失败,请联系管理员");
                                        gotoLoginActivity();
                                    }
                                } else {
                                    ToastUtils.showMessage(this, "获取商家信息失败,请联系管理员");
                                    gotoLoginActivity();
                                }
                            } else {
                                String msg = merchantList.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showMessage(this, msg);
                                } else {
                                    ToastUtils.showMessage(this, "该账号未配置管理商家，请配置后再登录");
                                }
                                gotoLoginActivity();
                            }
                        } else {
                            String msg = merchantList.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showMessage(this, msg);
                            } else {
                                ToastUtils.showMessage(this, "该账号未配置管理商家，请配置后再登录");
                            }
                            gotoLoginActivity();
                        }
                    } else {
                        ToastUtils.showMessage(this, "该账号未配置管理商家，请配置后再登录");
                        gotoLoginActivity();
                    }
                } else {
                    ToastUtils.showMessage(this, "该账号未配置管理商家，请配置后再登录");
                    gotoLoginActivity();
                }
            }
            break;
        }
    }

    /**
     * 进销存跳转进入主界面
     */
    private void gotoJinguanjiaMain() {
        Intent intent;
        intent = new Intent(this, MainJinguanjiaActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target if it is already in
        // the task. finish() then takes the loading screen off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 大客户跳转进入主界面
     */
    private void gotoBigCustomersMain() {
        Intent intent;
        intent = new Intent(this, MainBigCustomersActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转进入主页
     */
    public final void gotoMain() {
        // The main screen opens only when a login user is set on the application; otherwise the
        // user is sent to the login screen.
        if(getApp().loginUser!=null){
            Intent intent;
            intent = new Intent(this, MainMerchantActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }else{
            gotoLoginActivity();
        }

    }

    /**
     * 跳转进入登录界面
     */
    public final void gotoLoginActivity() {
        Intent intent;
        intent = new Intent(this, LoginActivityV2.class);
        // The exit path for every failed login step. finish() keeps the back button from returning
        // to this loading screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 自动登录
     */
    public final void autoLogin() {
        // Reloads the preferences when they are null, because autoLogin can be reached from
        // callbacks where prefs has not been set.
        if(prefs==null){
            prefs = SharedPrefs.getInstance(this, "wushangmerchant");
        }

        isJinguanjia = prefs.getBoolean("isJinguanjia", false);
        isBigCustomers = prefs.getBoolean("isBigCustomers", false);
        username = prefs.getString("username", null);
        password = prefs.getString("password", null);
        //商家和金管家保存的密码已加密，解密后登录（大客户的在下面解密）
        if (isJinguanjia || !isBigCustomers) {
            password = AesUtils.decrypt(password, AppConfig.AES_KEY, AppConfig.AES_IV);
        }

        // With no saved username or password there is nothing to restore, so the user is sent to
        // the login screen.
        if ((StringUtils.isEmpty(username)) || (StringUtils.isEmpty(password))) {
            gotoLoginActivity();
        } else {
            if (isJinguanjia == true) {
                requestGuanjiaLogin();
            } else {
                if (isBigCustomers == true) {
                    //大客户
                    String dPassword = EncryptHelper.encrypt(AesUtils.decrypt(password, AppConfig.AES_KEY, AppConfig.AES_IV), AppConfig.ENCRYPT_KEY, AppConfig.ENCRYPT_IV);
                    // When the re-encrypted password comes out empty, no request is sent and no
                    // navigation happens.
                    if (!StringUtils.isEmpty(dPassword)) {
                        sendRequest(153, AesUtils.decrypt(username, AppConfig.AES_KEY, AppConfig.AES_IV), dPassword);
                    }
                } else {
                    requestLogin();
                }
            }
        }
    }

    /**
     * 商家登录
     */
    public final void requestLogin() {
        // Same empty-credential guard as requestGuanjiaLogin. The reply is handled as request code
        // 1.
        if ((StringUtils.isEmpty(username)) || (StringUtils.isEmpty(password))) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", username);
        params.put("password", password);

        String json = new Gson().toJson(params);
        getApp().serviceHelper.request(1, "bServerApi",
                "handler/login/login.jsx", json, this, null, null);
    }

    /**
     * 判断系统下载工具是否可用
     */
    public boolean isDownloadManagerEnabled() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Resolves the system download provider's list activity. If nothing resolves, the
            // download manager counts as unavailable.
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list =
                    getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            int enabledSetting = 0;
            if (list.size() > 0) {
                enabledSetting = getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                // Enabled settings 2, 3 and 4 are PackageManager's disabled states, so the
                // provider counts as usable in the default or enabled state.
                return enabledSetting != 2 && enabledSetting != 3 && enabledSetting != 4;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 判断服务是否已开启
     */
    public  boolean isServiceRunning(String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Looks at up to 100 running services. On API 26 and higher this list covers only the
        // caller's own services, which is enough for DownloadListenerService.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(100);
        if (runningServiceInfos.size() == 0) {
            //没有一个服务正在运行
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
            // Compares fully qualified class names. The caller passes
            // DownloadListenerService.class.getName().
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 向用户显示安装权限设置对话框
     */
    public final void showInstallPermissionDialog() {
        // A new dialog is built on each call. Its onRequestPermission callback starts the
        // install-permission request.
        installSourceDialog = new PermissionDialog(this,this, R.style.chooseDialog);
        if(!installSourceDialog.isShowing()){
            installSourceDialog.show();
        }
    }

    /**
     * 打开未知来源设置页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openInstallSourceSettings() {
        // The "package:" URI opens the unknown-sources page for this app only. The result returns
        // to onActivityResult under REQUEST_UNKNOWN_SOURCES.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, REQUEST_UNKNOWN_SOURCES);
    }

    @Override
    public void onRequestPermission(View view, Object... obj) {
        // 这里需要请求安装未知来源的权限
        //获取权限
        String[] permissions = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_INSTALL_PERMISSION);
    }

    // 声明一个成员变量来存储待显示的对话框
    public AlertDialog pendingDialog = null;
    @Override
    public void onClick(View v) {
        v.getId();
    }
    }
