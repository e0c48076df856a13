/*
 * Home screen for the big-customer role, with two actions: scanning a ticket code and opening a
 * merchant report in a web view. initData requests an advert popup (request 174). The scan button
 * goes through the camera permission check to CaptureActivity with request code 11, and
 * onActivityResult parses the scanned JSON and sends request 155 with the event, user and ticket
 * values plus the stored password. onSuccess shows the result of request 155 in a
 * BigCustomerCancelDialog, whose view-detail callback opens the result screen. The requesting flag
 * keeps both buttons inactive while request 155 is in flight.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCMerchantInfoImpData;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCScanResultData;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlAppFloatData;
import com.renreren.merchant.bean.template.OwlAppFloatItemData;

import callback.ResponseCallback;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import dialog.BigCustomerCancelDialog;
import dialog.PromptDialog;

import app.imaging.PermissionHelper;

import t.PermissionChecker;

import com.google.gson.reflect.TypeToken;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import y2.AesUtils;

/**
 * Desc:大客户主页，只显示大客户核销和大客户报表
 */


public class MainBigCustomersActivity extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, BigCustomerCancelDialog.BigCustomerCancelListener, BigCustomerCancelDialog.BigCustomerOkListener {

    public ImageView loadingImageView;

    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView rightImageView;
    /**
     * Both action images are resized in adjustToolbarAndBannerLayout and send their clicks to
     * onClick.
     */
    public ImageView bcUseImageView;
    public ImageView bcReportImageView;

    /**
     * Filled from a scanned code in onActivityResult. password is the stored login password,
     * decrypted from preferences; all four values must be non-empty before request 155 is sent.
     */
    public String eventId, userId, ticketKey, password;
    public SharedPrefs preferences;

    /**
     * True from sending request 155 until a callback resets it; onClick checks it before opening
     * the scanner or the report.
     */
    public boolean requesting = false;
    //根据界面设置工具条和图标的大小
    public ScreenHelper helper;
    public int statusBarHeight;
    public int screenWidth;

    @Override
    public void onSuccess(int requestCode, Response request, Object data) {
        // Request 155 delivers an already parsed BCResponse rather than a raw body, and success is
        // signalled by the code "ok", not "0".
        if (requestCode == 155) {
            BCResponse response = (BCResponse) data;
            if (response != null) {
                String code = response.getCode();
                boolean isSuccess = false;
                if (!StringUtils.isEmpty(code)) {
                    if ("ok".equals(code)) {
                        isSuccess = true;
                    }
                }
                String resultDes = response.getMsg();
                String ticketKey = response.getTicketKey();
                String eventName = response.getEventName();
                String updateTime = response.getUpdateTime();
                String merchantName = response.getMerchantName();
                // The activity is passed as both cancel and ok listener, so the dialog's callbacks
                // arrive in onCancel and onViewDetail; the message, success flag and ticket
                // details are handed to the dialog.
                BigCustomerCancelDialog dialog = new BigCustomerCancelDialog(this, this, this, resultDes, isSuccess, ticketKey, eventName, updateTime, merchantName, R.style.chooseDialog);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
            // The flag is cleared even when response is null, so an empty reply does not leave the
            // buttons locked.
            requesting = false;
        } else if (requestCode == 174) {
            // The advert reply is read like other encrypted bodies; any missing piece along the
            // chain skips the popup without a toast.
            String iageJOString = IsidUtils.readEncryptedBody((ResponseBody) data);
            if (!StringUtils.isEmpty(iageJOString)) {
                GsonHelper gsonHelper = new GsonHelper();
                OwlAppFloatData advertiseData = gsonHelper.fromJson(iageJOString, OwlAppFloatData.class);
                if (advertiseData != null) {
                    String code = advertiseData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        OwlAppFloatItemData itemData = advertiseData.getData();
                        if (itemData != null) {
                            List<OwlImageInfo> images = itemData.getImages();
                            if (images != null && images.size() > 0) {
                                // Only the first image's thumbnail is used; linkTo is passed to
                                // the dialog as it came, even when empty.
                                OwlImageInfo owlImageInfo = images.get(0);
                                if (owlImageInfo != null) {
                                    String imageUrl = owlImageInfo.getThumbUrl();
                                    if (!StringUtils.isEmpty(imageUrl)) {
                                        String linkTo = itemData.getLinkTo();
                                        PromptDialog promptDialog = new PromptDialog(this, R.style.warmPromptDialog);
                                        promptDialog.setContent(imageUrl, linkTo);
                                        if (!promptDialog.isShowing()) {
                                            promptDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Clears the flag for every request code, including the advert request 174.
        requesting = false;
    }

    @Override
    public void onError(int requestCode, int error) {
        requesting = false;
    }

    @Override
    public void initData() {
        // The advert request is sent right after the base setup, with AppConfig.advertAppType as
        // its appType.
        super.initData();
        //请求广告图片弹框
        requestAppAdvertise(AppConfig.advertAppType);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main_big_customers);

        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        // The back arrow is hidden on this home screen, and the right image is turned into a
        // settings button instead.
        backImageView.setVisibility(View.INVISIBLE);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("我是餐饮大客户");
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.mipmap.setting_img_black);
        rightImageView.setOnClickListener(this);

        bcUseImageView = (ImageView) findViewById(R.id.bcUseImageView);
        bcUseImageView.setOnClickListener(this);
        bcReportImageView = (ImageView) findViewById(R.id.bcReportImageView);
        bcReportImageView.setOnClickListener(this);

        // Sizing runs at the end because it writes the LayoutParams of views found above.
        adjustToolbarAndBannerLayout();
    }

    @Override
    public void onViewDetail(View v, Object... obj) {
        // The four values are read by position and cast to String; an array with fewer than four
        // elements throws ArrayIndexOutOfBoundsException, and a non-String element throws
        // ClassCastException.
        String ticketKey = (String) obj[0];
        String eventName = (String) obj[1];
        String updateTime = (String) obj[2];
        String merchantName = (String) obj[3];

        Intent intent = new Intent(this, BigCustomerUseResultActivityV2.class);
        intent.putExtra("ticketKey", ticketKey);
        intent.putExtra("eventName", eventName);
        intent.putExtra("updateTime", updateTime);
        intent.putExtra("merchantName", merchantName);
        startActivity(intent);
    }

    /**
     * Dismissing the result needs no action on this screen.
     */
    @Override
    public void onCancel(View v, Object... obj) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the code used to start CaptureActivity, both in openScanner and in the
        // permission callback; a scan that does not end with RESULT_OK is ignored.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            String resultString = data.getStringExtra("result");
            if (!StringUtils.isEmpty(resultString)) {
                // The scanned text is parsed as JSON into BCScanResultData through a TypeToken;
                // text that is not JSON makes the parse fail.
                Type type = new TypeToken<BCScanResultData>() {
                }.getType();
                GsonHelper gsonHelper = new GsonHelper();
                BCScanResultData bcScanResultData = (BCScanResultData) gsonHelper.fromJson(resultString, type);
                if (bcScanResultData != null) {
                    //大客户扫一扫
                    eventId = bcScanResultData.getEid();
                    userId = bcScanResultData.getUid();
                    ticketKey = bcScanResultData.getTicket_key();
                    // The password is read from the app's shared preferences and decrypted with
                    // the AES key and IV from AppConfig; if nothing is stored, getString returns
                    // the null default.
                    preferences = SharedPrefs.getInstance(this, "wushangmerchant");
                    password = AesUtils.decrypt(preferences.getString("password", null), AppConfig.AES_KEY, AppConfig.AES_IV);
                    // If any of the four values is empty, the scan is dropped silently, with no
                    // toast.
                    if (!StringUtils.isEmpty(eventId) && !StringUtils.isEmpty(password) && !StringUtils.isEmpty(userId) && !StringUtils.isEmpty(ticketKey)) {
                        if (!requesting) {
                            requesting = true;
                            // The flag is set before the call, so a second scan result cannot send
                            // a duplicate while the loading animation runs.
                            getMyApplication().serviceHelper.requestApiWithParams(155, eventId, password, userId, ticketKey,
                                    this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightImageView:
                Intent intent = new Intent(this, SettingActivityV2.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing SettingActivityV2 in the
                // task instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.bcUseImageView:
                // Scanning is blocked while request 155 is pending, so only one request built from
                // a scan is in flight at a time.
                if (!requesting) {
                    openScanner();
                } else {
                    ToastUtils.show(this, "正在请求，请稍后点击......");
                }
                break;
            case R.id.bcReportImageView:
                if (!requesting) {
                    Login login = getMyApplication().loginUser;
                    if (login != null) {
                        //获取商家列表数据
                        List<BCMerchantInfoImpData> memberList = login.getMerchantList();
                        // No logged-in user, a null merchant list and an empty merchant list all
                        // end in the same "merchant unknown" warning.
                        if (memberList != null && memberList.size() > 0) {
                            for (int i = 0; i < memberList.size(); i++) {
                                BCMerchantInfoImpData merchantInfoImpData = memberList.get(i);
                                if (merchantInfoImpData != null) {
                                    String merchantName = merchantInfoImpData.getMerchantName();
                                    if (!StringUtils.isEmpty(merchantName)) {
                                        Intent reportIntent = new Intent(this, WebViewActivityV2.class);
                                        // The merchant name is URL-encoded before it is appended to
                                        // the query string.
                                        reportIntent.putExtra("url", "http://report.portal.example/webroot/decision/view/report?op=h5_write&viewlet=" +
                                                "%25E5%25A4%25A7%25E5%25AE%25A2%25E6%2588%25B7%25E9%25A4%2590%25E9%25A5%25AE%25E6%25A0%25B8%25E9%2594%2580%25E7%25B3%25BB%25E7%25BB%259F%252F%25E5%2595%2586" +
                                                "%25E5%25AE%25B6%25E6%25A0%25B8%25E9%2594%2580%25E6%2598%258E%25E7%25BB%2586%25E8%25A1%25A8V3.cpt&ref_t=design&ref_c=e82e096e-699b-4659-9e00-3845112cc77f" +
                                                "&merchantName=" + Uri.encode(merchantName));
                                        // Same flag pair as the settings button, so an existing
                                        // WebViewActivityV2 at the top of the task is reused.
                                        reportIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        reportIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(reportIntent);
                                    } else {
                                        ToastUtils.showWarning(this, "当前商家未知");
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showWarning(this, "当前商家未知");
                        }
                    } else {
                        ToastUtils.showWarning(this, "当前商家未知");
                    }
                } else {
                    ToastUtils.show(this, "正在请求，请稍后点击......");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理权限申请结果
     *
     * @param requestCode  请求码(用于区分不同的请求)
     * @param permissions  请求的权限
     * @param grantResults 允许权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches requestCameraPermission. On a camera grant, the scanner opens at
        // once with code 11, so the user need not tap again; any other result shows the error
        // toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1:
                // grantResults is matched to permissions by index, and permissions other than
                // CAMERA are skipped.
                for (int i = 0; i < permissions.length; i++) {
                    switch (permissions[i]) {
                        case Manifest.permission.CAMERA:
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                //允许子权限
                                startActivityForResult(CaptureActivity.class, null, 11);
                            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                //拒绝子权限
                                ToastUtils.showError(this, "应用没有拍照权限，请先授权！");
                            } else {
                                ToastUtils.showError(this, "应用没有拍照权限，请先授权！");
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调整工具条和图标布局大小和边距
     */
    public final void adjustToolbarAndBannerLayout() {
        // Caches screen width and status bar height; the sizes below use a 750-unit design width.
        helper = new ScreenHelper(this);
        screenWidth = helper.getScreenWidth();
        statusBarHeight = helper.getStatusBarHeight();
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, this, 0XFF, Color.argb(0X00, 0XFF, 0XFF, 0XFF), statusBarHeight);
        //尝试将状态栏字体设为深色
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            //不支持时重新设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, this, 0XFF, Color.argb(0X00, 0X00, 0X00, 0X00), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(toolbarLayoutParams);

        RelativeLayout.LayoutParams bcUseParams = (RelativeLayout.LayoutParams) bcUseImageView.getLayoutParams();
        // Both action images are 640 by 225 units, and 640 plus the 55-unit margins on each side
        // fill the 750 units; at width 1080 that is 921 by 324 px with 79 px margins.
        bcUseParams.width = screenWidth * 640 / 750;
        bcUseParams.height = screenWidth * 225 / 750;
        bcUseParams.setMargins(screenWidth * 55 / 750, screenWidth * 55 / 750, screenWidth * 55 / 750, 0);
        bcUseImageView.setLayoutParams(bcUseParams);

        RelativeLayout.LayoutParams bcReportParams = (RelativeLayout.LayoutParams) bcReportImageView.getLayoutParams();
        bcReportParams.width = screenWidth * 640 / 750;
        bcReportParams.height = screenWidth * 225 / 750;
        // The report image has a 30-unit top margin instead of 55, because it sits below the scan
        // image rather than below the toolbar.
        bcReportParams.setMargins(screenWidth * 55 / 750, screenWidth * 30 / 750, screenWidth * 55 / 750, 0);
        bcReportImageView.setLayoutParams(bcReportParams);
    }

    /**
     * 打开扫描功能，先检查权限
     */
    public void openScanner() {
        //检查相机权限
        int permissionCheckCamera = PermissionChecker.checkPermission(this, Manifest.permission.CAMERA);
        // With the permission already granted, the scanner opens directly; otherwise the answer
        // arrives in onRequestPermissionsResult under code 1.
        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            startActivityForResult(CaptureActivity.class, null, 11);
        }
    }

    /**
     * 请求相机权限
     */
    public void requestCameraPermission() {
        // Asks only for CAMERA, with request code 1, which onRequestPermissionsResult checks.
        String[] writeSdcardPermission = {Manifest.permission.CAMERA};
        //执行动态申请权限的方法
        PermissionHelper.requestPermissions(this, writeSdcardPermission, 1);
        PermissionHelper.showPermissionRationale(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 获取广告图片
     */
    public final void requestAppAdvertise(String appType) {
        // appType is the only parameter. Code 174 routes the reply to onSuccess, and null is
        // passed for both loading views, unlike request 155.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("appType", appType);
        String applayJson = new GsonHelper().toJson(map);
        getMyApplication().serviceHelper.request(174, "wsMobileServerApi",
                "appManage/getAppAdvertise.jsx", applayJson, this, null, null);
    }
}
