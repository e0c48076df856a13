/*
 * Redeems coupons by scanning a code with the camera. Two buttons start a scan with request code
 * 12 for a plain coupon or 13 for a gift coupon. Camera permission is requested first when
 * missing, and the code is kept in scanCode so the permission callback can open the scanner with
 * it. onActivityResult reads the scanned text. A plain coupon number is posted under request code
 * 121. Gift coupon text is split on "|" into an order number and user id and posted under code
 * 122. onSuccess decrypts and parses each reply and shows the server's message or a default one. A
 * third button opens CouponUseLogActivityV2.
 */
package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;


import java.util.HashMap;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import com.google.gson.Gson;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

public class DataCenterCardActivityV2 extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Taken from the login in initData; when it is empty, onActivityResult shows a failure toast
     * instead of submitting.
     */
    public String merchantId;
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView couponUseTextView;
    public TextView giftCouponUseTextView;
    public TextView couponUseLogTextView;

    public ScreenHelper statusBar;
    public int statusBarHeight;

    public int toolbarHeight;//标题栏高度
    public int scanCode;//扫码请求码（12 券，13 礼品券）

    @Override
    public void initData() {
        super.initData();
        Login login = getApp().loginUser;
        // Without a login the screen warns and closes, leaving merchantId null.
        if (login != null) {
            merchantId = login.getMerchantId();
        } else {
            ToastUtils.showWarning(this, "请先登录!");
            finish();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_datacenter_card_v2);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("中台券");

        couponUseTextView = findViewById(R.id.couponUseTextView);
        couponUseTextView.setOnClickListener(this);
        giftCouponUseTextView = findViewById(R.id.giftCouponUseTextView);
        giftCouponUseTextView.setOnClickListener(this);
        couponUseLogTextView = findViewById(R.id.couponUseLogTextView);
        couponUseLogTextView.setOnClickListener(this);
        // Runs last in initView because it needs toolbarLayout, which is found above.
        setupStatusBar();
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // A cancelled scan returns early here, so the result intent is only read on RESULT_OK.
        if (resCode != RESULT_OK) {
            return;
        }

        if (reqCode == 12) {
            String couponNo = data.getStringExtra("result");
            if (StringUtils.isEmpty(couponNo)) {
                return;
            }

            // The coupon number was already checked above, so in practice only a missing
            // merchantId reaches this failure toast.
            if (StringUtils.isEmpty(merchantId) || StringUtils.isEmpty(couponNo)) {
                ToastUtils.showMessage(this, "核销失败");
                return;
            }
            submitCouponUse(merchantId, couponNo);
        } else if (reqCode == 13) {
            String str = data.getStringExtra("result");
            if (StringUtils.isEmpty(str)) {
                return;
            }

            // For example, "A1|U9" gives order number "A1" and user id "U9", and any parts after
            // the second are ignored. Text with no "|" gives one part and fails the length check.
            String[] resultContent = str.split("\\|");//|为转义字符，必须得加"\\"
            if (resultContent.length < 2) {
                ToastUtils.showMessage(this, "礼品券核销失败");
                return;
            }

            String orderNo = resultContent[0];
            String userId = resultContent[1];
            if (StringUtils.isEmpty(merchantId) || StringUtils.isEmpty(orderNo) || StringUtils.isEmpty(userId)) {
                ToastUtils.showMessage(this, "礼品券核销失败");
                return;
            }
            // Tenant code and tenant name are always sent as empty strings from this screen.
            submitGiftCouponUse(merchantId, orderNo, "", "", userId);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            exitPage();
        } else if (id == R.id.couponUseTextView) {
            startScan(12);
        } else if (id == R.id.giftCouponUseTextView) {
            startScan(13);
        } else if (id == R.id.couponUseLogTextView) {
            Intent intent = new Intent(DataCenterCardActivityV2.this, CouponUseLogActivityV2.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing log screen in the task and
            // removes the screens above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(reqCode, permissions, results);

        // Code 1 is the request code used by requestPermissions.
        if (reqCode == 1) {
            // Only the camera entry is acted on. Granting it opens the scanner with the scanCode
            // stored by startScan, while any other result shows the same toast.
            for (int i = 0; i < permissions.length; i++) {
                switch (permissions[i]) {
                    case Manifest.permission.CAMERA:
                        if (results[i] == PackageManager.PERMISSION_GRANTED) {
                            openActivityForResult(CaptureActivity.class, null, scanCode);
                        } else if (results[i] == PackageManager.PERMISSION_DENIED) {
                            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权
                            ToastUtils.showToast(this, "应用没有拍照权限，请先授权！");
                        } else {
                            ToastUtils.showToast(this, "应用没有拍照权限，请先授权！");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //扫一扫
    public void startScan(int code) {
        // Stored before the permission check, because when permission is missing the scan resumes
        // later from onRequestPermissionsResult and the code must still be known there.
        scanCode = code;
        //1先判断有无权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else {
            openActivityForResult(CaptureActivity.class, null, code);
        }
    }

    public void requestPermissions() {
        //1请求权限 第一个参数是上下文，第二个参数是请求的权限或者权限组，第三个参数是常量值
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Posts {"m":merchantNo,"coupon_no":couponNo}; onSuccess handles the reply under request code
     * 121.
     */
    public final void submitCouponUse(String merchantNo, String couponNo) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("m", merchantNo);
        requestBodyMap.put("coupon_no", couponNo);

        Gson gsonHelper = new Gson();
        String body = gsonHelper.toJson(requestBodyMap);

        getApp().serviceHelper.request(121,
                "bServerApi",
                "handler/dataCenter/CouponUse.jsx",
                body,
                this,
                null, null);
    }

    /**
     * Posts the five fields as JSON under request code 122, with keys m, order_no, tenantcode,
     * tenantname and userId.
     */
    public final void submitGiftCouponUse(String merchantNo, String orderNo, String tenantCode,
                                          String tenantName, String userId) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("m", merchantNo);
        requestBodyMap.put("order_no", orderNo);
        requestBodyMap.put("tenantcode", tenantCode);
        requestBodyMap.put("tenantname", tenantName);
        requestBodyMap.put("userId", userId);

        Gson gsonHelper = new Gson();
        String body = gsonHelper.toJson(requestBodyMap);

        getApp().serviceHelper.request(122,
                "bServerApi",
                "handler/dataCenter/GiftCouponUse.jsx",
                body,
                this,
                null, null);
    }

    @Override
    public void onSuccess(int reqCode, retrofit2.Response request, Object response) {
        // Both codes follow the same steps: decrypt the body, parse it as Response, treat any code
        // other than "0" as failure and show the server's message, or a default text when that
        // message is empty.
        if (reqCode == 121) {
            String res = IsidUtils.readEncryptedBody((ResponseBody) response);
            if (StringUtils.isEmpty(res)) {
                ToastUtils.showMessage(this, "核销失败");
                return;
            }

            Gson gsonHelper = new Gson();
            Response result = gsonHelper.fromJson(res, Response.class);
            if (result == null) {
                ToastUtils.showMessage(this, "核销失败");
                return;
            }

            String code = result.getCode();
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String message = result.getMsg();
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.showMessage(this, message);
                } else {
                    ToastUtils.showMessage(this, "核销失败");
                }
                return;
            }

            // On success the server's message is preferred, and the default success text is shown
            // only when the message is empty.
            String message = result.getMsg();
            if (!StringUtils.isEmpty(message)) {
                ToastUtils.showMessage(this, message);
            } else {
                ToastUtils.showMessage(this, "核销成功");
            }
        } else if (reqCode == 122) {
            String res = IsidUtils.readEncryptedBody((ResponseBody) response);
            if (StringUtils.isEmpty(res)) {
                ToastUtils.showMessage(this, "礼品券核销失败");
                return;
            }

            Gson gsonHelper = new Gson();
            Response result = gsonHelper.fromJson(res, Response.class);
            if (result == null) {
                ToastUtils.showMessage(this, "礼品券核销失败");
                return;
            }

            String code = result.getCode();
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String message = result.getMsg();
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.showMessage(this, message);
                } else {
                    ToastUtils.showMessage(this, "礼品券核销失败");
                }
                return;
            }

            String message = result.getMsg();
            if (!StringUtils.isEmpty(message)) {
                ToastUtils.showMessage(this, message);
            } else {
                ToastUtils.showMessage(this, "礼品券核销成功");
            }
        }
    }

    @Override
    public void onFailure(int reqCode) {

    }

    @Override
    public void onError(int reqCode, int code) {

    }

    /**
     * Measures the toolbar and status bar, applies the status bar colour and then pushes the
     * toolbar down by the status bar height. It needs toolbarLayout to be found first, and its
     * parent must be a RelativeLayout for the cast.
     */
    public final void setupStatusBar() {
        statusBar = new ScreenHelper(this);
        toolbarHeight = statusBar.getToolbarHeight();
        statusBarHeight = statusBar.getStatusBarHeight();

        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        int rst = StatusBarUtil.applyDarkStatusBar(this);

        if (rst == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Both the toolbar back icon and the hardware back key close the screen through this method.
     */
    public final void exitPage() {
        finish();
    }
}
