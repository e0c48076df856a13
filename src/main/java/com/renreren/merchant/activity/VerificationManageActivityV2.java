/*
 * Looks up orders or coupons for a merchant to redeem, in one of three modes chosen by the
 * "curOrderType" intent extra: pickup orders (1), card-voucher orders (2) and site coupons (3).
 * onInitData sets the mode from the logged-in user and the extra, then fetches the list of store
 * ids allowed for coupon use. Input comes from typing or from a camera scan whose text pre-fills
 * the fields. onClick validates the fields and sends at most one network request at a time, gated
 * by the shared requesting flag. onSuccess dispatches on the request code (17 order search, 151
 * coupon lookup, 173 store ids), decrypts and parses the body with Gson, and either opens a detail
 * screen or shows a toast.
 */
package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.CardDetailData;
import com.renreren.merchant.bean.order.CardDetailItemData;
import com.renreren.merchant.bean.order.OrderDetailData;
import com.renreren.merchant.bean.order.OwlDeliveryPointsDataInfo;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderItemData;
import com.renreren.merchant.bean.order.ValidateCodeData;
import com.renreren.merchant.bean.order.ValidateCodeItemData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlBusinessInfoData;
import com.renreren.merchant.bean.template.OwlWsCardUseMidsData;
import com.renreren.merchant.bean.template.OwlWsCardUseMidsItemData;

import util.ScreenHelper;
import util.StringUtils;

import config.AppConfig;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import callback.ResponseCallback;

import toast.ToastUtils;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

/**
 * Acts as its own click listener and as the ResponseCallback handed to every serviceHelper
 * request, so a single onSuccess handles the replies to all three request codes.
 */
public class VerificationManageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public RelativeLayout orderNumberLayout;
    public TextView orderNumberTextView;
    public EditText orderNumberEditText;
    public ImageView scanImageView;
    public RelativeLayout phoneLayout;
    public EditText phoneEditText;
    public RelativeLayout validateCodeLayout;
    public EditText validateCodeEditText;
    public RelativeLayout passwordLayout;
    public EditText passwordEditText;
    public Button searchButton;
    public TextView desTextView;
    public ImageView loadingImageView;
    public String cardId;
    public String orderCode;
    public String phoneNumber;
    public String validateCode;
    public String merchantId;
    /**
     * Set true just before each request is sent, and cleared in the matching onSuccess branch,
     * onError or onFailure; while it is true, further searches are refused.
     */
    public boolean requesting = false;
    /**
     * Set only by a correct password entry in coupon mode and never reset, so later calls to
     * showStoreCouponMode skip the password row for the rest of this activity's life.
     */
    public boolean passwordVerified = false;
    /* 1.自提订单，2.卡券订单，3.网站卡券 */
    public int orderType = -1;
    /**
     * Together with lastActivityTime, records the last launch target and its uptime in
     * milliseconds for the 500 ms repeat filter in shouldStartActivity.
     */
    public String lastActivityName;
    public long lastActivityTime;
    /**
     * Comma-separated store id list taken from the request 173 reply; it stays null until that
     * reply arrives, and while it is null matchesStore accepts only the org id "0".
     */
    public String storeIds;
    public ScreenHelper statusBarHelper;
    public int navigationBarHeight;
    /**
     * Measured in initStatusBar and used as the toolbar's top margin, so the toolbar sits below
     * the status bar.
     */
    public int statusBarHeight;

    /**
     * Binds the views; only the back, scan and search views get this activity as listener, which
     * is why onClick handles just those three ids.
     */
    @Override
    public void initView() {
        this.setContentView(R.layout.activity_verification_manage_v2);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        orderNumberLayout = findViewById(R.id.orderNumberRelativeLayout);
        orderNumberTextView = findViewById(R.id.orderNumberTextView);
        orderNumberEditText = findViewById(R.id.orderNumberEditText);
        scanImageView = findViewById(R.id.scanImageView);
        scanImageView.setOnClickListener(this);
        phoneLayout = findViewById(R.id.phoneRelativeLayout);
        phoneEditText = findViewById(R.id.phoneEditText);
        validateCodeLayout = findViewById(R.id.validateCodeRelativeLayout);
        validateCodeEditText = findViewById(R.id.validateCodeEditText);
        passwordLayout = findViewById(R.id.passwordRelativeLayout);
        passwordEditText = findViewById(R.id.passwordEditText);
        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(this);
        desTextView = findViewById(R.id.desTextView);
        loadingImageView = findViewById(R.id.loadingImg);
        // Must run after toolbarLayout is bound, because it rewrites that view's layout params.
        initStatusBar();
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // If no user is logged in, the screen closes before any mode is chosen or any request is
        // sent.
        Login login = this.getContext().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
            // A missing extra yields -1, which falls into the unknown-type branch below.
            orderType = getIntent().getIntExtra("curOrderType", -1);
            if (orderType == 1) {
                titleTextView.setText("自提订单");
                scanImageView.setImageResource(R.mipmap.scan_black);
                showOrderMode();
            } else if (orderType == 2) {
                titleTextView.setText("卡券订单");
                scanImageView.setImageResource(R.mipmap.scan_black);
                showOrderVoucherMode();
            } else if (orderType == 3) {
                titleTextView.setText("星禾网卡券");
                scanImageView.setImageResource(R.mipmap.scan_blue);
                showStoreCouponMode();
            } else {
                ToastUtils.showLong(this, "核销类型未知");
                // finish() returns normally, so execution still reaches the business-args request
                // below.
                this.finish();
            }

            // Sent in every mode, although only the coupon reply (request 151) reads storeIds.
            if (!requesting) {
                requesting = true;
                loadBusinessArgs(AppConfig.WS_CARD_USE_MIDS_KEY);
            }
        } else {
            ToastUtils.show(this, "请先登录!");
            this.finish();
        }
    }

    /**
     * 切换到优惠券查询模式，未验证密码时先显示密码输入
     */
    public final void showStoreCouponMode() {
        // The phone and validate-code rows are hidden in all cases. passwordVerified decides
        // whether the password row or the coupon-number row is shown, and the button label
        // follows: "确认" before verification, "查找" after it.
        orderType = 3;
        phoneLayout.setVisibility(View.GONE);
        validateCodeLayout.setVisibility(View.GONE);
        orderNumberTextView.setText("优惠券号：");
        orderNumberEditText.setHint("请输入优惠券号");
        if (passwordVerified) {
            passwordLayout.setVisibility(View.GONE);
            orderNumberLayout.setVisibility(View.VISIBLE);
            searchButton.setText("查找");
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            orderNumberLayout.setVisibility(View.GONE);
            searchButton.setText("确认");
        }
        desTextView.setVisibility(View.GONE);
    }

    /**
     * First applies a transparent white status bar, then asks for dark status-bar icons. When
     * applyDarkStatusBar returns 0, the colour is applied again with an all-zero ARGB value
     * (transparent black). Finally, the toolbar's top margin is set to statusBarHeight.
     */
    public final void initStatusBar() {
        statusBarHelper = new ScreenHelper(this);
        navigationBarHeight = statusBarHelper.getNavigationBarHeight();
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        StatusBarUtil.setStatusBarColor(this, this, 0xFF, Color.argb(0x00, 0xFF, 0xFF, 0xFF), statusBarHeight);
        int result = StatusBarUtil.applyDarkStatusBar(this);
        if (result == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 0xFF, Color.argb(0x00, 0x00, 0x00, 0x00), statusBarHeight);
        }
        // The cast assumes the toolbar's parent is a RelativeLayout; setLayoutParams is called
        // again so that the new margin takes effect.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
    }

    /**
     * Sets the same rows and labels as showOrderVoucherMode. The two differ only in orderType,
     * which decides the flag onClick sends ("3" here) and which onSuccess branch handles the
     * reply.
     */
    public final void showOrderMode() {
        orderType = 1;
        orderNumberLayout.setVisibility(View.VISIBLE);
        orderNumberTextView.setText("订单号：");
        orderNumberEditText.setHint("请输入订单号");
        phoneLayout.setVisibility(View.VISIBLE);
        validateCodeLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        searchButton.setText("查找");
        desTextView.setVisibility(View.VISIBLE);
    }

    /**
     * orderType 2 makes onClick send flag "0", and makes onSuccess compare the returned validate
     * code with the typed one.
     */
    public final void showOrderVoucherMode() {
        orderType = 2;
        orderNumberLayout.setVisibility(View.VISIBLE);
        orderNumberTextView.setText("订单号：");
        orderNumberEditText.setHint("请输入订单号");
        phoneLayout.setVisibility(View.VISIBLE);
        validateCodeLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        searchButton.setText("查找");
        desTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.scanImageView) {
            startScan();
        } else if (id == R.id.searchButton) {
            // Coupon mode works in two steps: the first click checks the password and reveals the
            // coupon-number row, and later clicks look up the coupon.
            if (orderType == 3) {
                // 网站卡券
                if (passwordVerified) {
                    // Kept in a field so the request 151 reply can pass it on to the coupon detail
                    // screen.
                    cardId = orderNumberEditText.getText().toString().trim();
                    if (StringUtils.isEmpty(cardId)) {
                        ToastUtils.show(this, "请输入优惠券号");
                    } else if (StringUtils.isEmpty(merchantId)) {
                    } else if (requesting) {
                    } else {
                        requesting = true;
                        // requesting was set on the line above, so a second click before the reply
                        // is ignored.
                        searchTicket(merchantId, cardId);

                    }

                } else {
                    String passwordString = passwordEditText.getText().toString().trim();
                    if (StringUtils.isEmpty(passwordString)) {
                        ToastUtils.show(this, "请输入密码");
                    } else {
                        if ("0929".equals(passwordString)) {
                            // On a match, the rows are switched here directly, and
                            // passwordVerified stays true for the following clicks.
                            passwordLayout.setVisibility(View.GONE);
                            orderNumberLayout.setVisibility(View.VISIBLE);
                            searchButton.setText("查找");
                            passwordVerified = true;
                        } else {
                            ToastUtils.show(this, "密码错误");
                        }
                    }
                }
            } else {
                // 订单核销
                hideKeyboard(orderNumberEditText);
                hideKeyboard(phoneEditText);
                hideKeyboard(validateCodeEditText);
                // The checks run in order: order number, phone format, code field, merchant id,
                // then the in-flight flag; the first one that fails shows its toast and stops.
                orderCode = orderNumberEditText.getText().toString().trim();
                phoneNumber = phoneEditText.getText().toString().trim();
                if (StringUtils.isEmpty(orderCode)) {
                    ToastUtils.show(this, "请输入订单号");
                } else if (StringUtils.isEmpty(phoneNumber) ? false : !StringUtils.isMobile(phoneNumber)) {
                    ToastUtils.show(this, "请输入正确的手机号");
                } else {
                    // Both order modes require the code field, with a different prompt (核销码 or
                    // 自提码); the flag sent is "0" for card-voucher orders and "3" for pickup
                    // orders.
                    if (orderType == 2) {
                        validateCode = validateCodeEditText.getText().toString().trim();
                        if (StringUtils.isEmpty(validateCode)) {
                            ToastUtils.show(this, "请输入核销码");
                        } else if (StringUtils.isEmpty(merchantId)) {
                            ToastUtils.show(this, "请先登录!");
                        } else {
                            if (requesting) {
                                ToastUtils.show(this, "正在请求中，请稍后!");
                            } else {
                                requesting = true;
                                // The mobile value may be an empty string here and is sent as it
                                // is.
                                searchOrderForVC(merchantId, "0", orderCode, validateCode, phoneNumber);
                            }
                        }
                    } else if (orderType == 1) {
                        validateCode = validateCodeEditText.getText().toString().trim();
                        if (StringUtils.isEmpty(validateCode)) {
                            ToastUtils.show(this, "请输入自提码");
                        } else if (StringUtils.isEmpty(merchantId)) {
                            ToastUtils.show(this, "请先登录!");
                        } else {
                            if (requesting) {
                                ToastUtils.show(this, "正在请求中，请稍后!");
                            } else {
                                requesting = true;
                                searchOrderForVC(merchantId, "3", orderCode, validateCode, phoneNumber);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With camera permission already granted, this opens the capture screen under request code 11,
     * which onActivityResult handles. Otherwise it asks for permission, and
     * onRequestPermissionsResult opens the scanner once permission is granted.
     */
    public void startScan() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            openActivityForResult(CaptureActivity.class, null, 11);
        }
    }

    public void requestCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // Request code 1 matches the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 1);
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);

    }

    /**
     * 按订单号与核销码搜索订单
     */
    public final void searchOrderForVC(String mid, String flag, String orderCode, String validateCode, String mobile) {
        // Builds a JSON body with keys m, flag, orderCode, validateCode and mobile. It is sent
        // under request code 17, so the reply lands in the i == 17 branch of onSuccess. The caller
        // must already have set requesting.
        Map<String, Object> searchOrderMap = new HashMap<>();
        searchOrderMap.put("m", mid);
        searchOrderMap.put("flag", flag);
        searchOrderMap.put("orderCode", orderCode);
        searchOrderMap.put("validateCode", validateCode);
        searchOrderMap.put("mobile", mobile);
        String searchOrderJSON = new Gson().toJson(searchOrderMap);
        getContext().serviceHelper.request(17, "bServerApi", "handler/order/searchOrderForVC.jsx", searchOrderJSON, this, null, null);
    }

    /**
     * Walks the permissions array so that grantResults[i] lines up with each entry. A granted
     * camera opens the scanner at once with code 11; otherwise a toast is shown. Empty arrays, as
     * when the dialog is dismissed, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                switch (permission) {
                    case Manifest.permission.CAMERA: {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            openActivityForResult(CaptureActivity.class, null, 11);
                        } else {
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                ToastUtils.show(this, "应用没有拍照权限，请先授权！");
                            } else {
                                ToastUtils.show(this, "应用没有拍照权限，请先授权！");
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * In coupon mode, the whole scan text becomes the coupon number. In the other modes, the text
     * is read as dash-separated fields order-phone-code-category; only non-empty fields overwrite
     * the inputs, and text without a dash is ignored. Example: "A1-555-778899-card" fills all
     * three fields and switches to card-voucher mode, while "A1--778899" sets the order and code
     * but leaves the phone as typed.
     */
    public void handleScanResult(String scanResult) {
        if (StringUtils.isEmpty(scanResult)) {
            // 扫码未获取到结果
        } else {
            if (orderType == 3) {
                orderNumberEditText.setText(scanResult);
            } else {
                if (scanResult.contains("-")) {
                    // String.split drops trailing empty strings, so "A1-" yields one element and
                    // "-" yields an empty array, which the length check covers.
                    String[] paramsArray = scanResult.split("-");
                    if (paramsArray != null && paramsArray.length > 0) {
                        String orderNumber = paramsArray[0];
                        if (!StringUtils.isEmpty(orderNumber)) {
                            orderNumberEditText.setText(orderNumber);
                        }
                        if (paramsArray.length > 1) {
                            String phone = paramsArray[1];
                            if (!StringUtils.isEmpty(phone)) {
                                phoneEditText.setText(phone);
                            }
                        }
                        if (paramsArray.length > 2) {
                            String verificationCode = paramsArray[2];
                            if (!StringUtils.isEmpty(verificationCode)) {
                                validateCodeEditText.setText(verificationCode);
                            }
                        }
                        // "goods" and "order" both select pickup mode, "card" selects card-voucher
                        // mode, and any other value keeps the current mode. The show*Mode calls
                        // change only visibility and labels, so the fields just filled stay as
                        // they are.
                        if (paramsArray.length > 3) {
                            String category = paramsArray[3];
                            if (!StringUtils.isEmpty(category)) {
                                // 切换到自提订单模式
                                if ("goods".equals(category)) {
                                    showOrderMode();
                                }
                                // 切换到自提订单模式
                                if ("order".equals(category)) {
                                    showOrderMode();
                                }
                                // 切换到卡券订单模式
                                if ("card".equals(category)) {
                                    showOrderVoucherMode();
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 11) && (resultCode == RESULT_OK)) {
            String scanResult = data.getStringExtra("result");
            handleScanResult(scanResult);
        }

    }

    /**
     * 500 毫秒内重复启动同一页面时返回 false
     */
    public boolean shouldStartActivity(Intent intent) {
        // Takes the target name from the component class, or else from the action. An intent with
        // neither is always allowed and leaves the record unchanged. Every named call records its
        // time, even when it is blocked, so rapid repeats keep blocking. Example: with launches at
        // uptime 10000, 10300 and 10600, the second is blocked (10000 ≥ 9800) and so is the third
        // (10300 ≥ 10100).
        boolean can = true;
        String activityName = "";
        if (intent.getComponent() != null) {
            activityName = intent.getComponent().getClassName();
        } else {
            if (intent.getAction() != null) {
                activityName = intent.getAction();
            } else {
                return can;
            }
        }
        if (activityName.equals(lastActivityName) && lastActivityTime >= (SystemClock.uptimeMillis() - 500L)) {
            can = false;
        }
        lastActivityName = activityName;
        lastActivityTime = SystemClock.uptimeMillis();
        return can;
    }

    /**
     * Activity.startActivity routes through startActivityForResult with request code -1, so the
     * plain startActivity calls in this class pass through this filter too. Blocked launches are
     * dropped without any message.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * Only clears the in-flight flag; no message is shown, and the user can search again.
     */
    @Override
    public void onError(int i, int i1) {
        requesting = false;
    }

    /**
     * Dispatches on the request code, and each branch clears requesting first. Bodies are read
     * with IsidUtils.readEncryptedBody, and an empty result is treated as "not found".
     */
    @Override
    public void onSuccess(int i, Response request, Object o) {
        if (i == 151) {
            requesting = false;
            String searchResult = IsidUtils.readEncryptedBody((ResponseBody) o);
            if (StringUtils.isEmpty(searchResult)) {
                ToastUtils.show(this, "优惠券不存在");
            } else {
                // Success needs a code of "0", non-null data and a non-empty _orgId that
                // matchesStore accepts; any other case shows the server's msg or a default toast.
                CardDetailData data = new Gson().fromJson(searchResult, CardDetailData.class);
                if (data == null) // 如果没有搜到优惠券
                {
                    ToastUtils.show(this, "优惠券不存在");
                } else { //如果搜到优惠券
                    String code = data.getCode();
                    if (StringUtils.isEmpty(code) ? false : "0".equals(code)) {
                        CardDetailItemData dataItem = data.getData();
                        if (dataItem != null) {
                            String orgId = dataItem.get_orgId();
                            if (!StringUtils.isEmpty(orgId)) {
                                // storeIds is still null if request 173 has not returned, or if
                                // its reply was unusable; in that case only org id "0" passes.
                                if (matchesStore(orgId, storeIds)) {
                                    Intent intent = new Intent(this, WsCardUseDetailActivityV2.class);
                                    if (!StringUtils.isEmpty(cardId)) {
                                        // Forwards the cardId typed at click time, not an id taken
                                        // from the response.
                                        intent.putExtra("cardId", cardId);
                                    }
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show(this, "非活动店铺卡券");
                                }
                            } else {
                                ToastUtils.show(this, "店铺不存在");
                            }
                        } else {
                            ToastUtils.show(this, "优惠券不存在");
                        }
                    } else {
                        String msg = data.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "优惠券不存在");
                        }
                    }
                }
            }
        } else if (i == 17) {
            requesting = false;
            String searchResult = IsidUtils.readEncryptedBody((ResponseBody) o);
            if (StringUtils.isEmpty(searchResult)) {
                ToastUtils.show(this, "没有符合要求的订单");
            } else {
                // The reply is handled according to orderType as it is now, which a scan can
                // change between the request and the reply.
                OrderDetailData data = new Gson().fromJson(searchResult, OrderDetailData.class);
                if (data == null) // 如果没有搜到订单
                {
                    ToastUtils.show(this, "没有符合要求的订单");
                } else { //如果搜到订单
                    String code = data.getCode();
                    if (StringUtils.isEmpty(code) ? false : "0".equals(code)) {
                        ValidateCodeData dataItem = data.getData();
                        if (dataItem == null) {
                            ToastUtils.show(this, "没有符合要求的订单");
                        }
                        // 卡券订单
                        else if (orderType == 2) {
                            // Card-voucher mode expects flag "0"; any other non-empty flag tells
                            // the user to search in pickup mode instead.
                            String flag = dataItem.getFlag();
                            if (StringUtils.isEmpty(flag)) {
                                ToastUtils.show(this, "没有符合要求的订单");
                            } else {
                                if ("0".equals(flag)) {
                                    ValidateCodeItemData validateCodeItemData = dataItem.getValidateCode();
                                    if (validateCodeItemData != null) {
                                        String validateCode = validateCodeItemData.getValidateCode();
                                        if (StringUtils.isEmpty(validateCode)) {
                                            ToastUtils.show(this, "没有符合要求的订单");
                                        } else {
                                            // The field this.validateCode holds the code typed at
                                            // click time, while the local of the same name holds
                                            // the server's value; the two must match exactly, case
                                            // included.
                                            if (this.validateCode.equals(validateCode)) {
                                                // 跳转到卡券核销详情页
                                                Intent intent = new Intent(this, CardVoucherDetailActivityV2.class);
                                                intent.putExtra("validateCodeData", dataItem);
                                                if (!StringUtils.isEmpty(merchantId)) {
                                                    intent.putExtra("mid", merchantId);
                                                }
                                                // isGoodsLine false marks this launch as coming from
                                                // a card-voucher order; the pickup path below passes
                                                // true.
                                                intent.putExtra("isGoodsLine", false);
                                                startActivity(intent);
                                            } else {
                                                ToastUtils.show(this, "没有符合要求的订单");
                                            }
                                        }
                                    } else {
                                        ToastUtils.show(this, "没有符合要求的订单");
                                    }
                                } else {
                                    ToastUtils.showLong(this, "该订单不为卡券订单，请选择自提订单后查找");
                                }
                            }
                        }
                        // 自提订单
                        else if (orderType == 1) {
                            // Pickup mode accepts flags "1" and "2". If the delivery-point info is
                            // missing, or is_delivery_point is empty or not "1", the regular order
                            // detail opens. With is_delivery_point "1", delivery_point_type "0"
                            // opens the order detail, "1" needs an item whose code matches, and
                            // "2" redirects the user to card-voucher mode; an empty or other type
                            // shows nothing.
                            String flag = dataItem.getFlag();
                            if (StringUtils.isEmpty(flag)) {
                                ToastUtils.show(this, "没有符合要求的订单");
                            } else {
                                // 自提订单
                                if ("1".equals(flag) || "2".equals(flag)) {
                                    OwlOrderData order = dataItem.getOrder();
                                    if (order != null) {
                                        OwlDeliveryPointsDataInfo deliverypointInfo = order.getDeliverypoint_info();
                                        if (deliverypointInfo != null) {
                                            String isDeliveryPoint = deliverypointInfo.getIs_delivery_point();
                                            if (!StringUtils.isEmpty(isDeliveryPoint)) {
                                                if ("1".equals(isDeliveryPoint)) {
                                                    String plType = deliverypointInfo.getDelivery_point_type();
                                                    if (!StringUtils.isEmpty(plType)) {
                                                        if ("0".equals(plType)) {
                                                            openOrderDetail(order);
                                                        } else if ("1".equals(plType)) {
                                                            // 跳转到卡券核销详情页

                                                            List<OwlOrderItemData> items = order.getItems();
                                                            // No local shadows validateCode in this branch, so
                                                            // the code typed at click time is compared with each
                                                            // item's validate_code.
                                                            if (hasMatchingValidateCode(items, validateCode)) {
                                                                Intent intent = new Intent(this, CardVoucherDetailActivityV2.class);
                                                                intent.putExtra("validateCodeData", dataItem);
                                                                if (!StringUtils.isEmpty(merchantId)) {
                                                                    intent.putExtra("mid", merchantId);
                                                                }
                                                                intent.putExtra("isGoodsLine", true);
                                                                startActivity(intent);
                                                            } else {
                                                                ToastUtils.show(this, "没有符合要求的订单");
                                                            }
                                                        } else if ("2".equals(plType)) {
                                                            ToastUtils.show(this, "该订单为卡券订单，请选择卡券订单后查找");
                                                        }
                                                    }
                                                } else {
                                                    openOrderDetail(order);
                                                }
                                            } else {
                                                openOrderDetail(order);
                                            }
                                        } else {
                                            openOrderDetail(order);
                                        }
                                    } else {
                                        ToastUtils.show(this, "没有符合要求的订单");
                                    }
                                } else {
                                    ToastUtils.show(this, "该订单为卡券订单，请选择卡券订单后查找");
                                }
                            }
                        } else if (orderType != 3) {
                            ToastUtils.show(this, "没有符合要求的订单");
                        }
                    } else {
                        String msg = data.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "没有符合要求的订单");
                        }
                    }
                }
            }
        } else if (i == 173) {
            // On success, stores args_value as storeIds. Any empty, unparsable or non-"0" reply
            // leaves the earlier value untouched, without a toast.
            requesting = false;
            String searchResult = IsidUtils.readEncryptedBody((ResponseBody) o);
            if (StringUtils.isEmpty(searchResult)) {
                return;
            } else {
                OwlWsCardUseMidsData data = new Gson().fromJson(searchResult, OwlWsCardUseMidsData.class);
                if (data != null) {
                    String code = data.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        OwlWsCardUseMidsItemData dataItem = data.getData();
                        if (dataItem != null) {
                            OwlBusinessInfoData busInfo = dataItem.getWsCardUseMids();
                            if (busInfo != null) {
                                storeIds = busInfo.getArgs_value();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first non-null item whose non-empty validate_code equals curValidateCode
     * exactly. An empty code, a null list or an empty list all give false. Example: items with
     * codes null, "11" and "22", checked against "22", match at index 2.
     */
    public final boolean hasMatchingValidateCode(List<OwlOrderItemData> items, String curValidateCode) {
        boolean result = false;
        if (StringUtils.isEmpty(curValidateCode)) {
        } else {
            if (items == null) {
            } else {
                if (items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        OwlOrderItemData item = items.get(i);
                        if (item != null) {
                            String itemValidateCode = item.getValidate_code();
                            if (!StringUtils.isEmpty(itemValidateCode)) {
                                if (itemValidateCode.equals(curValidateCode)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onFailure(int i) {
        // Like onError, only clears the in-flight flag, so the next click can send a new request.
        requesting = false;
    }

    /**
     * 搜索优惠券
     */
    public final void searchTicket(String mid, String ticketId) {
        // Sends a JSON body with keys m and ticketId under request code 151; the reply is handled
        // in the first branch of onSuccess.
        Map<String, Object> searchTicketMap = new HashMap<>();
        searchTicketMap.put("m", mid);
        searchTicketMap.put("ticketId", ticketId);
        String searchOrderJSON = new Gson().toJson(searchTicketMap);
        getContext().serviceHelper.request(151, "bServerApi", "handler/ticket/TicketDetail.jsx", searchOrderJSON, this, null, null);
    }

    /**
     * The caller must pass a non-null order. orderId is added only when the id is non-empty, and
     * isShowManageButton is always true.
     */
    public final void openOrderDetail(OwlOrderData orderData) {
        Intent intent = new Intent(this, OrderDetailActivityV2.class);
        String oid = orderData.getId();
        if (!StringUtils.isEmpty(oid)) {
            intent.putExtra("orderId", oid);
        }
        intent.putExtra("isShowManageButton", true);
        startActivity(intent);
    }

    /**********************************-模板配置数据区-**************************************/

    /**
     * 加载模板配置数据
     */
    public final void loadBusinessArgs(String itemName) {
        // Sends the single key under "keys" to "mobileServerApi", while the two searches use
        // "bServerApi"; the reply comes back as request 173.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("keys", itemName);
        String json = new Gson().toJson(requestMap);
        getContext().serviceHelper.request(173, "mobileServerApi", "common/getBusinessArgs.jsx", json, this, null, null);
    }

    /**
     * store1 为 "0" 或出现在逗号分隔的 store2 中时返回 true
     */
    public final boolean matchesStore(String store1, String store2) {
        // An org id of "0" matches even when store2 is null. Otherwise store1 is compared, exactly
        // and without trimming, with each comma-separated part of store2, or with the whole of
        // store2 when it has no comma. Example: "15" matches "12,15" and "15", but not "12, 15",
        // whose second part is " 15".
        boolean result = false;
        if (StringUtils.isEmpty(store1)) {
        } else {
            if ("0".equals(store1)) {
                return true;
            }
            if (StringUtils.isEmpty(store2)) {
            } else {
                // 提取逗号分隔的多个值
                if (store2.contains(",")) {
                    String[] storeIds = store2.split(",");
                    if (storeIds != null && storeIds.length > 0) {
                        for (int i = 0; i < storeIds.length; i++) {
                            String store22 = storeIds[i];
                            if (!StringUtils.isEmpty(store22)) {
                                if (!StringUtils.isEmpty(store1)) {
                                    if (store1.equals(store22)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(store1)) {
                        if (store1.equals(store2)) {
                            return true;
                        }
                    }

                }
            }
        }
        return result;
    }
}
