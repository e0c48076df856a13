/*
 * Lets a merchant scan a regular coupon or a gift coupon for verification, or open the
 * verification log. Each scan button calls startCameraScan with its own request code (12 for a
 * regular coupon, 13 for a gift coupon). That call either opens CaptureActivity for a result or
 * first asks for CAMERA permission, and the permission callback then opens the scanner with the
 * same stored code. onActivityResult turns the scanned text into a call to sendVerifyRequest,
 * which picks the data-center or default service method from the setting read in initData.
 * onSuccess then shows the server's outcome, keyed on network ids 121 and 122.
 */
package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;
import qa.StatusBarUtils;

/**
 * 核销管理页面
 */

public class CouponManageActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener{

    /**
     * Gets a top margin equal to the status bar height in applyStatusBarStyle.
     */
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public RelativeLayout couponUseLayout;
    public RelativeLayout giftCouponUseLayout;
    public RelativeLayout couponUseLogLayout;

    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;

    //商户登录信息
    public Login loginUser;
    /**
     * Sent as the first value of every verification request; if it is empty, onActivityResult
     * shows a failure toast instead of sending.
     */
    public String merchantId;

    //是否使用数据中心的接口
    public String dataCenterCouponUse;
    //本地配置存储
    public PrefsHelper sharedPreferences;
    /**
     * Holds the code passed to the last startCameraScan call, so the permission callback can open
     * the scanner with the same 12 or 13 after the user grants access.
     */
    public int scanRequestCode;

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, and initData relies on the
        // views found here.
        setContentView(R.layout.activity_coupon_manage);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        // All four click listeners go to onClick, which switches on the view id.
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);
        couponUseLayout = (RelativeLayout) findViewById(R.id.couponUseRelativeLayout);
        couponUseLayout.setOnClickListener(this);
        giftCouponUseLayout = (RelativeLayout) findViewById(R.id.giftCouponUseRelativeLayout);
        giftCouponUseLayout.setOnClickListener(this);
        couponUseLogLayout = (RelativeLayout) findViewById(R.id.couponUseLogRelativeLayout);
        couponUseLogLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // 获取登录用户
        loginUser = getAppData().loginUser;

        // Without a logged-in user the screen closes, and the return skips the settings read and
        // view styling below.
        if (loginUser == null) {
            ToastUtils.showToast(this, "请先登录");
            this.finish();
            return ;
        }

        merchantId = loginUser.getMerchantId();

        //读取数据中心核销设置
        sharedPreferences = PrefsHelper.getInstance(this, "wushangmerchant");
        // Only the exact value "Y" selects the data-center endpoints; a missing key reads as "N"
        // and selects the default ones.
        dataCenterCouponUse = sharedPreferences.getString("isDataCenterCouponUse", "N");

        // 获得状态框高度
        statusBarHelper = new StatusBarHelper(this);
        // Must be known before applyStatusBarStyle runs, because that method uses it for both the
        // bar and the toolbar margin.
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleText.setText("核销管理");
        applyStatusBarStyle();
    }

    /**
     * 调用摄像头进行扫码
     * @param scanRequestCode 扫码页面的请求码
     */
    public void startCameraScan(int scanRequestCode) {
        // Stored before the permission check so that the grant path in onRequestPermissionsResult
        // knows which scan type was requested.
        this.scanRequestCode = scanRequestCode;
        // Without the camera permission, the scan request code is kept, and the permission callback
        // opens the scanner with it.
        if (ContextCompat.checkSelfPermission(CouponManageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
            return;
        }

        // The request code comes back as requestCode in onActivityResult and decides between
        // regular and gift verification.
        openActivityForResult(CaptureActivity.class, null, scanRequestCode);
    }

    /**
     * 动态申请 CAMERA 权限
     */
    public void requestCameraPermission() {
        // Request code 1 matches the only case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 设置沉浸式状态栏
     */
    public final void applyStatusBarStyle() {
        // 设置白色状态栏
        StatusBarUtils.setStatusBar(this, this,
                255, Color.argb(255, 255, 255, 255), statusBarHeight);

        // When the mode check returns 0, the white bar set just above is replaced with a black
        // one.
        int resultCode = StatusBarUtils.checkStatusBarMode(this);
        if (resultCode == 0) {
            // 返回值为0时，改用黑色设置状态栏
            StatusBarUtils.setStatusBar(this, this, 255,
                    Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height so the bar drawn above the content does
        // not cover it.
        layoutParams.setMargins(0, statusBarHeight , 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onTimeout(int networkId) {
        ToastUtils.showToastRes(this, R.string.conn_time_out);
    }

    @Override
    public void onError(int networkId, int errorCode) {
        ToastUtils.showToastRes(this, R.string.get_data_error);
    }

    @Override
    public void onSuccess(int networkId, retrofit2.Response rawResponse, Object object) {

        // Id 121 is a regular coupon verification; code "0" means success, and in both outcomes a
        // non-empty server message is shown in place of the fixed text.
        if (121 == networkId) {
            Response response = (Response)object;
            if (response != null) {
                String code = response.getCode();
                String msg = "";
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    msg = response.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToast(this, msg);
                    } else {
                        ToastUtils.showToast(this, "核销成功");
                    }
                } else {
                    msg = response.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToast(this, msg);
                    } else {
                        ToastUtils.showToast(this, "核销失败");
                    }
                }
            } else {
                ToastUtils.showToast(this, "核销失败");
            }
        } else if (122 == networkId) {
            // Id 122 is a gift coupon verification, with the same code and message rules as 121
            // but with gift-specific fallback texts.
            Response response = (Response)object;
            if (response != null) {
                String code = response.getCode();
                String msg = "";
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    msg = response.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToast(this, msg);
                    } else {
                        ToastUtils.showToast(this, "礼品券核销成功");
                    }
                } else {
                    msg = response.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToast(this, msg);
                    } else {
                        ToastUtils.showToast(this, "礼品券核销失败");
                    }
                }
            } else {
                ToastUtils.showToast(this, "礼品券核销失败");
            }
        }

    }

    /**
     * 发送核销请求
     */
    public final void sendVerifyRequest(int networkId, Object... values) {
        // The values must be Strings in a fixed order: for 121 they are merchantId and the scanned
        // content; for 122 they are merchantId, the coupon code and the check code. Any other id
        // sends nothing.
        if (121 == networkId) {
            // Both branches pass this activity as the callback, so the result arrives in
            // onSuccess, onError or onTimeout under the same networkId.
            if (!StringUtils.isEmpty(dataCenterCouponUse) && "Y".equals(dataCenterCouponUse)) {
                //使用数据中心接口
                /**
                 * 商户优惠券核销（数据中心）
                 */
                getAppData().serviceHelper.verifyCouponByDataCenter(networkId,
                        (String)values[0], (String)values[1],
                        CouponManageActivity.this, null, null);
            } else {
                /**
                 * 商户优惠券核销（默认接口）
                 */
                getAppData().serviceHelper.verifyCoupon(networkId,
                        (String)values[0], (String)values[1],
                        CouponManageActivity.this, null,null);
            }
        } else if (122 == networkId) {
            // The gift endpoints take a third value, the check code split out of the scanned text.
            if (!StringUtils.isEmpty(dataCenterCouponUse) && "Y".equals(dataCenterCouponUse)) {
                //使用数据中心接口
                /**
                 * 礼品券核销（数据中心）
                 */
                getAppData().serviceHelper.verifyGiftCouponByDataCenter(networkId,
                        (String)values[0], (String)values[1], (String)values[2],
                        CouponManageActivity.this, null,null);
            } else {
                /**
                 * 礼品券核销（默认接口）
                 */
                getAppData().serviceHelper.verifyGiftCoupon(networkId,
                        (String)values[0], (String)values[1], (String)values[2],
                        CouponManageActivity.this, null,null);
            }
        }
    }

    @Override
    // 扫码页面关闭之后，处理扫码结果
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed scan (any result other than RESULT_OK) is ignored without a
        // message.
        if (resultCode == RESULT_OK) {
            /**
             * 核销券验证
             */
            if (requestCode == 12) {
                // The scanner returns its text in the "result" extra; when it is empty, no request
                // is sent and no message is shown.
                String couponContent = intent.getStringExtra("result");
                //判断扫码内容是否为空
                if (!StringUtils.isEmpty(couponContent)) {
                    if (!StringUtils.isEmpty(merchantId)
                            && !StringUtils.isEmpty(couponContent)) {

                        sendVerifyRequest(121,
                                merchantId, couponContent);
                    } else {
                        ToastUtils.showToast(CouponManageActivity.this, "核销失败");
                    }
                }
            } else if (requestCode == 13) {
                /**
                 * 礼品券核销
                 */
                String couponContent = intent.getStringExtra("result");
                //判断扫码内容是否为空
                if (!StringUtils.isEmpty(couponContent)) {
                    // The gift payload is split on a literal pipe. For example, "ABC123|9876"
                    // gives the coupon code ABC123 and the check code 9876. Fields after the
                    // second are ignored, and "ABC123|" splits to a single element, which falls to
                    // the failure toast.
                    String couponContentArr[] = couponContent.split("\\|");

                    if (couponContentArr.length >= 2) {
                        //券内容
                        String couponCode = couponContentArr[0];
                        //校验核销码
                        String checkCode = couponContentArr[1];

                        // All three values must be non-empty before the gift request is sent.
                        if (!StringUtils.isEmpty(merchantId)
                                && !StringUtils.isEmpty(couponCode)
                                && !StringUtils.isEmpty(checkCode)) {

                            //核销礼品券
                            sendVerifyRequest(122,
                                    merchantId, couponCode, checkCode);
                        } else {
                            ToastUtils.showToast(CouponManageActivity.this, "礼品券核销失败");
                        }
                    } else {
                        ToastUtils.showToast(CouponManageActivity.this, "礼品券核销失败");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cases map the buttons to back, scanning with code 12, scanning with code 13 and the
        // log screen.
        switch (v.getId()) {
            case R.id.backImageView://返回
                finish();
                break;
            case R.id.couponUseRelativeLayout://核销券
                // 调用摄像机扫一扫
                startCameraScan(12);
                break;
            case R.id.giftCouponUseRelativeLayout://核销礼品券
                // 调用摄像机扫一扫
                startCameraScan(13);
                break;
            case R.id.couponUseLogRelativeLayout://核销记录
                // Opened without extras; the log screen takes the merchant from the app data
                // itself.
                startActivity(new Intent(this, CouponUseLogActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, the one used by requestCameraPermission, is handled.
        switch (requestCode) {
            case 1:
                // permissions and grantResults are index-aligned, so grantResults[i] belongs to
                // permissions[i].
                for (int i=0;i<permissions.length;i++)//逐个判断申请的权限是否通过了
                {
                    switch (permissions[i]){
                        case Manifest.permission.CAMERA:
                            // Only a grant opens the scanner, using the stored scanRequestCode;
                            // any other result shows the same tip and leaves the user on this
                            // screen.
                            if(grantResults[i]== PackageManager.PERMISSION_GRANTED){
                                //获取到摄像头权限，打开扫码页面
                                openActivityForResult(CaptureActivity.class, null, scanRequestCode);
                            }else if(grantResults[i]== PackageManager.PERMISSION_DENIED){
                                //未获取到摄像头权限，提示授权
                                ToastUtils.showTip(this,"应用没有拍照权限，请先授权！");

                            }else{
                                //未获取到摄像头权限，提示授权
                                ToastUtils.showTip(this,"应用没有拍照权限，请先授权！");

                            }
                            break;

                    }
                }
                break;
            default:
                break;
        }
    }

}
