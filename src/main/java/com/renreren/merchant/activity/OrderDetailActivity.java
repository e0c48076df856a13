/*
 * Shows one order's details to a merchant and drives the actions on it: checking a code, shipping
 * the order out, viewing logistics and messaging the buyer. initData reads the launch extras and
 * loadOrder picks which order to load. Every server call goes through requestData with an integer
 * request type, and onSuccess switches on that same number to send the response to a handler. The
 * handlers store the order in orderData, and bindOrderDetail fills the views from it. The fields
 * sourceFrom, flag and isJinguanjia steer almost every branch. The dialogs report back through the
 * listener methods, which set deliveryType and the detail fields and then send the shipping
 * request.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.merchant.GetMerchantLogisticsData;
import com.renreren.merchant.bean.order.Buyer;
import com.renreren.merchant.bean.order.DeliveryPoint;
import com.renreren.merchant.bean.order.Item;
import com.renreren.merchant.bean.order.Logistics;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.OrderDetailData;
import com.renreren.merchant.bean.order.OrderDetailsCouponCodeItem;
import com.renreren.merchant.bean.order.ProcessStateInfo;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.CouponDialog;
import dialog.DeliveryDialog;
import dialog.LogisticsDialog;
import dialog.LogisticsDialog2;

import qa.StatusBarUtils;

import app.imaging.PermissionHelper;

import androidx.core.content.PermissionChecker;

/**
 * The activity is the listener for network results, taps, pull-to-refresh and the three dialogs.
 * All of these callbacks run on this one instance and share its fields, so each handler sees
 * whatever an earlier response or dialog choice left behind.
 */
public class OrderDetailActivity extends RenreRenBaseActivity implements ResponseCallback, AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DeliveryDialog.OnValidateChangedListener, CouponDialog.OnElementClickListener, LogisticsDialog.OnLogisticsItemClickListener{

    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;

    public ImageView loadingImage;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout orderStateLayout;
    public TextView orderStateText;
    public ImageView orderStateImage;
    public TextView sellerText;
    public LinearLayout itemsLayout;
    public TextView productAllPriceText;
    public RelativeLayout integralLayout;
    public TextView integralText;
    public RelativeLayout ticketPayLayout;
    public TextView ticketPayText;
    public RelativeLayout depositPayLayout;
    public TextView depositPayText;
    public RelativeLayout productPreferLayout;
    public TextView productPreferText;
    public TextView reallyPriceLabel;
    public TextView reallyPriceText;

    public RelativeLayout addressLayout;
    public TextView addressLabel;
    public TextView addressText;
    public RelativeLayout receiverLayout;
    public TextView receiverLabel;
    public TextView receiverText;
    public RelativeLayout verificationLayout;
    public TextView verificationLabel;
    public TextView verificationText;
    public RelativeLayout deliveryTelLayout;
    public TextView deliveryTelLabel;
    public TextView deliveryTelText;
    public TextView orderCodeText;
    public TextView orderTimeText;
    public TextView memoText;
    public RelativeLayout shippedLayout;
    public RelativeLayout shippedUserLayout;
    public TextView shippedUserText;
    public RelativeLayout shippedTimeLayout;
    public TextView shippedTimeText;

    public LinearLayout payInfoLayout;
    public ImageView sendLetterImage;
    public TextView paymentText;
    public TextView deliveryFeeText;

    /**
     * Measured once in initData. It is used both to tint the status bar and as the toolbar's top
     * margin.
     */
    public int statusBarHeight;
    public StatusBarHelper statusBarHelper;
    public PrefsHelper prefs;

    /**
     * Holds the latest order response and is replaced on every detail or verification load. It is
     * null until the first load succeeds, and bindOrderDetail, updateOrderState, the click
     * handlers and the user-lookup fallback all read it.
     */
    public OrderDetailData orderData;
    /**
     * Starts as the orderId extra. handleOrderCheck overwrites it with the order's alias code, so
     * later reloads and shipping requests send that value instead.
     */
    public String orderId;
    /**
     * The launch source from the intent. The code branches on FROM_ORDERMANAGER, FROM_VERIFICATION
     * and FROM_MAINBOTTOM; any other non-empty value loads nothing in loadOrder.
     */
    public String sourceFrom;
    /**
     * The flagVal extra. It is compared with "0", "1", "2" and "-1", and with the order type in
     * handleOrderCheck. It must be non-null, because many branches call flag.equals on it
     * directly.
     */
    public String flag;
    /**
     * Sent with the verification request. For flag "1", code must also match the delivery point's
     * code in handleOrderCheck.
     */
    public String mobile;
    public String code;

    /**
     * Filled only by a logistics response whose code is "0", and handed to each new CouponDialog.
     * It stays null until such a response arrives.
     */
    public List<com.renreren.merchant.bean.merchant.Logistics> merchantLogisticsList;
    /**
     * Chooses the body of the shipping request in requestData(18). "0" sends empty detail fields,
     * "1" sends detail1 to detail10, and any other value sends nothing.
     */
    public String deliveryType;
    public CouponDialog couponDialog;

    public DeliveryDialog deliveryDialog;
    /**
     * Ten fields copied from the DeliveryDialog callback. They are forwarded in this order to the
     * shipping call only when deliveryType is "1".
     */
    public String detail1;
    public String detail2;
    public String detail3;
    public String detail4;
    public String detail5;
    public String detail6;
    public String detail7;
    public String detail8;
    public String detail9;
    public String detail10;

    public Login login;

    public int screenWidth;

    public TextView operateButton;

    public TextView couponLineText;
    public LinearLayout couponValidateLayout;
    public TextView moreCouponText;
    public TextView upCouponText;

    /**
     * The search key for the message recipient: first the buyer's mobile, then the buyer's user
     * name if that search fails. When it is empty, requestData skips the search.
     */
    public String sendTarget = "";
    /**
     * Saved by startScan and passed back unchanged with the scan result. This lets the coupon
     * dialog match a result to the scan it started.
     */
    public String scanValue = "";
    public List<User> users;

    /**
     * The logistics info of the bound order. Its bill number list and bill name list decide
     * whether the logistics button shows and what a tap on it opens.
     */
    public Logistics logistics;

    public TextView logisticsButton;
    public LogisticsDialog2 logisticsDialog;

    /**
     * Item names in item order, rebuilt on each bind. The coupon section uses them to group codes
     * and to find how many item groups to draw.
     */
    public List<String> itemNames;
    /**
     * Every per-item coupon code, stored as one string of the form itemName$^code$^state, in item
     * order.
     */
    public List<String> couponCodeList;
    /**
     * The prefix of couponCodeList that is currently on screen: the first five entries after
     * showCoupons, all of them after expandCoupons.
     */
    public List<String> filteredCodes;
    /**
     * parseValidateType sets these three together from the order's validate code type, so at most
     * one of them is true.
     */
    public boolean validateByCode = false;
    public boolean validateByCoupon = false;
    public boolean validateByItem = false;
    /**
     * Read from preferences in initData. It chooses between the two variants of each server call,
     * for example type 40 instead of 16 for the order detail.
     */
    public boolean isJinguanjia = false;

    /**
     * Saves which value the scan is for. If the camera is already granted it opens CaptureActivity
     * at once with request code 11; otherwise it asks for the permission, and the scan starts from
     * onRequestPermissionsResult.
     */
    public void startScan(String value) {
        this.scanValue = value;
        if (PermissionChecker.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            openActivityForResult(CaptureActivity.class, null,11);
        }
    }

    /**
     * Requests the camera with request code 1, which is the code onRequestPermissionsResult
     * checks.
     */
    public void requestCameraPermission(){
        PermissionHelper.requestPermissions(this,
                new String[]{"android.permission.CAMERA"}, 1);
        PermissionHelper.shouldShowRequestPermissionRationale(this,
                "android.permission.READ_CONTACTS");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Walks each answered permission together with the result at the same index. Only the
            // camera entry acts: granted opens the scanner with request code 11, and any other
            // result shows a toast asking the user to grant camera access.
            for (int x = 0; x < permissions.length; x++) {
                String permission = permissions[x];
                switch (permission) {
                    case "android.permission.CAMERA":
                        if (grantResults[x] == PackageManager.PERMISSION_GRANTED) {//权限已申请
                            openActivityForResult(CaptureActivity.class, null,11);
                        } else if (grantResults[x] == PackageManager.PERMISSION_DENIED) {//权限已拒绝
                            ToastUtils.show(this, "应用没有拍照权限，请先授权！");
                        } else {
                            ToastUtils.show(this, "应用没有拍照权限，请先授权！");
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful return from the scanner is handled. The scanned text from the "result"
        // extra goes to the coupon dialog together with scanValue; if no coupon dialog has been
        // created, the result is dropped.
        if(requestCode == 11 && resultCode == RESULT_OK){
            String content = data.getStringExtra("result");
            if(couponDialog != null){
                couponDialog.setScanResult(scanValue,content);
            }
        }
    }

    /**
     * Inflates the layout and binds every view field. The back image, coupon toggles, buyer phone,
     * logistics button, operate button and message image send taps to onClick, and the swipe
     * layout sends refreshes to onRefresh.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_order_detail);

        this.toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        this.backImage = (ImageView) findViewById(R.id.backImageView);
        this.backImage.setOnClickListener(this);
        this.titleText = (TextView) findViewById(R.id.titleTextView);
        this.loadingImage = (ImageView) findViewById(R.id.loadingImg);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        this.orderStateLayout = (LinearLayout) findViewById(R.id.orderStateLinearlayout);
        this.orderStateText = (TextView) findViewById(R.id.orderState);
        this.orderStateImage = (ImageView) findViewById(R.id.orderStateImg);
        this.sellerText = (TextView) findViewById(R.id.sellerTextView);
        this.itemsLayout = (LinearLayout) findViewById(R.id.orderDetailsItemLayout);
        this.productAllPriceText = (TextView) findViewById(R.id.productAllPriceTextView);
        this.integralLayout = (RelativeLayout) findViewById(R.id.integralLayout);
        this.integralText = (TextView) findViewById(R.id.integralTextView);
        this.ticketPayLayout = (RelativeLayout) findViewById(R.id.ticketPayPriceLayout);
        this.ticketPayText = (TextView) findViewById(R.id.ticketPayPriceTextView);
        this.depositPayLayout = (RelativeLayout) findViewById(R.id.depositPayPriceLayout);
        this.depositPayText = (TextView) findViewById(R.id.depositPayPriceTextView);
        this.productPreferLayout = (RelativeLayout) findViewById(R.id.productPreferRelativeLayout);
        this.productPreferText = (TextView) findViewById(R.id.productPreferTextView);
        this.reallyPriceLabel = (TextView) findViewById(R.id.reallyPriceInputTextView);
        this.reallyPriceText = (TextView) findViewById(R.id.reallyPrice);
        this.couponLineText = (TextView) findViewById(R.id.couponLineTextView);
        this.couponValidateLayout = (LinearLayout) findViewById(R.id.couponValidateLinearLayout);
        this.moreCouponText = (TextView) findViewById(R.id.moreCouponCodeTextView);
        this.moreCouponText.setOnClickListener(this);
        this.upCouponText = (TextView) findViewById(R.id.upCouponCodeTextView);
        this.upCouponText.setOnClickListener(this);

        this.addressLayout = (RelativeLayout) findViewById(R.id.addressRelativeLayout);
        this.addressLabel = (TextView) findViewById(R.id.address);
        this.addressText = (TextView) findViewById(R.id.addressTextView);
        this.receiverLayout = (RelativeLayout) findViewById(R.id.receiverRelativeLayout);
        this.receiverLabel = (TextView) findViewById(R.id.receiver);
        this.receiverText = (TextView) findViewById(R.id.receiverTextView);
        this.verificationLayout = (RelativeLayout) findViewById(R.id.verificationRelativeLayout);
        this.verificationLabel = (TextView) findViewById(R.id.verification);
        this.verificationText = (TextView) findViewById(R.id.verificationTv);

        this.deliveryTelLayout = (RelativeLayout) findViewById(R.id.deliveryTelRelativeLayout);
        this.deliveryTelLabel = (TextView) findViewById(R.id.deliveryTel);
        this.deliveryTelText = (TextView) findViewById(R.id.deliveryTelTv);
        this.deliveryTelText.setOnClickListener(this);
        this.orderCodeText = (TextView) findViewById(R.id.orderCodeTextView);
        this.orderTimeText = (TextView) findViewById(R.id.orderTimeTextView);
        this.memoText = (TextView) findViewById(R.id.memoTextView);
        this.shippedLayout = (RelativeLayout) findViewById(R.id.shippedRelativeLayout);
        this.shippedUserLayout = (RelativeLayout) findViewById(R.id.shippedUserNameRelativeLayout);
        this.shippedUserText = (TextView) findViewById(R.id.shippedUserNameTextView);
        this.shippedTimeLayout = (RelativeLayout) findViewById(R.id.shippedTimeRelativeLayout);
        this.shippedTimeText = (TextView) findViewById(R.id.shippedTimeTextView);

        this.logisticsButton = (TextView)findViewById(R.id.lookOrderLogisticsButton);
        this.logisticsButton.setOnClickListener(this);
        this.operateButton = (TextView) findViewById(R.id.operateButton);
        this.operateButton.setOnClickListener(this);
        this.payInfoLayout = (LinearLayout) findViewById(R.id.payInfoLinearLayout);
        this.sendLetterImage = (ImageView) findViewById(R.id.sendLetterImageView);
        this.sendLetterImage.setOnClickListener(this);
        this.paymentText = (TextView) findViewById(R.id.paymentTextView);
        this.deliveryFeeText = (TextView) findViewById(R.id.deliveryFeeTextView);
    }

    /**
     * Runs after initViews. It sets up the status bar, reads the login and the launch extras,
     * sizes the state banner, configures the code row for the flag and starts the loads.
     */
    @Override
    public void initData() {
        super.initData();
        this.statusBarHelper = new StatusBarHelper(this);
        this.prefs = PrefsHelper.getInstance(this, "wushangmerchant");
        this.statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleText.setText("订单详情");
        setupStatusBar();
        // Must be read before any requestData call below, because it decides which server call
        // each request type uses.
        this.isJinguanjia = this.prefs.getBoolean("isJinguanjia",false);

        // The login user held by the app. loadOrder refuses to load the order while this is null.
        this.login = this.getApp().loginUser;

        // Sizes the state banner from the screen width. For example, a 1080 px wide screen gives a
        // 1080 x 270 banner and a 180 x 180 state image.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) orderStateLayout.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth / 4;
        orderStateLayout.setLayoutParams(lp);

        LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) orderStateImage.getLayoutParams();
        imageLp.width = screenWidth / 6;
        imageLp.height = screenWidth / 6;
        orderStateImage.setLayoutParams(imageLp);

        this.orderId = getIntent().getStringExtra("orderId");
        this.sourceFrom = getIntent().getStringExtra("sourceFrom");
        this.flag = getIntent().getStringExtra("flagVal");
        this.mobile = getIntent().getStringExtra("mobile");
        this.code = getIntent().getStringExtra("code");

        // flag "1" shows the code as a pickup code and presets deliveryType to "0". "0" shows it
        // as a verification code and hides the pay info. "2" hides the code row and, when launched
        // from verification, fetches the merchant logistics list that the coupon dialog needs
        // later.
        if(flag.equals("1")){//自提码
            this.verificationLayout.setVisibility(View.VISIBLE);
            this.verificationLabel.setText("自提码：");
            this.verificationText.setText(this.code);
            this.deliveryType = "0";
        }else if(flag.equals("0")){
            this.verificationLayout.setVisibility(View.VISIBLE);
            this.verificationLabel.setText("验证码：");
            this.verificationText.setText(this.code);
            this.payInfoLayout.setVisibility(View.GONE);
        }else if(flag.equals("2")){
            this.verificationLayout.setVisibility(View.GONE);
            if(this.sourceFrom.equals("FROM_VERIFICATION")){
                if(this.isJinguanjia){
                    requestData(73);
                }else{
                    requestData(19);
                }
            }
        }

        // The main bottom entry also fetches the logistics list, because its operate button always
        // opens the coupon dialog. These requests run alongside the order load, and the responses
        // may come back in either order.
        if(sourceFrom.equals("FROM_MAINBOTTOM")){
            if(this.isJinguanjia){
                requestData(73);
            }else{
                requestData(19);
            }
        }
        loadOrder();
    }

    /**
     * Chooses the order request. Order manager and main bottom load the plain detail. Verification
     * loads the detail when flag is "2" or "-1", and otherwise uses the verify call, which sends
     * mobile and code. Without a login it only shows a toast; an empty source shows a failure
     * toast and closes the screen. It is also called after a successful shipment and on
     * pull-to-refresh.
     */
    public final void loadOrder() {
        if(this.login != null){
            if(!StringUtils.isEmpty(sourceFrom)){
                if("FROM_ORDERMANAGER".equals(sourceFrom)){
                    loadOrderDetail();
                }else if("FROM_VERIFICATION".equals(sourceFrom)){
                    if(flag.equals("2") || flag.equals("-1")){
                        loadOrderDetail();
                    }else{
                        loadVerifyOrder();
                    }
                }else if("FROM_MAINBOTTOM".equals(sourceFrom)){
                    loadOrderDetail();
                }
            }else{
                ToastUtils.show(this, "订单获取失败!");
                finish();
            }
        }else{
            ToastUtils.show(this, "请先登录");
        }
    }

    /**
     * Sends request type 40 or 16; both responses go to handleOrderDetail.
     */
    public final void loadOrderDetail() {
        if(this.isJinguanjia){
            requestData(40);
        }else{
            requestData(16);
        }
    }

    /**
     * Sends request type 62 or 17; both responses go to handleOrderCheck.
     */
    public final void loadVerifyOrder() {
        if(this.isJinguanjia){
            requestData(62);
        }else{
            requestData(17);
        }
    }

    /**
     * The type selects the call and is also passed to serviceHelper; onSuccess matches responses
     * by the same number, so keep the two switches in step when adding a type. Types not listed
     * here do nothing. Most calls get the loading image and its drawable cast to
     * AnimationDrawable, so that image must carry an AnimationDrawable or the cast throws.
     */
    public final void requestData(int type, String... param) {
        switch (type){
            case 40:
                this.getApp().serviceHelper.getMerchantOrder(type,this.orderId,"300X300",this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                break;
            case 16:
                this.getApp().serviceHelper.getOrder(type,this.login.getMerchantId(),this.orderId,this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                break;
            case 17:
                this.getApp().serviceHelper.validateOrder(type,this.login.getMerchantId(),"3",this.orderId,this.mobile,this.code,"300X300",this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                break;
            case 18:
                // deliveryType "0" sends all ten detail fields as empty strings. "1" sends the
                // values stored by onValidateChanged. Each branch uses the merchant-order variant
                // when isJinguanjia is set.
                if(this.deliveryType.equals("0")){
                    if(this.isJinguanjia){
                        this.getApp().serviceHelper.deliverMerchantOrder(type,this.orderId,this.deliveryType,"","","","","","","","","","",this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                    }else{
                        this.getApp().serviceHelper.deliverOrder(type,this.login.getMerchantId(),this.orderId,this.deliveryType,"","","","","","","","","","",this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                    }
                }else if(this.deliveryType.equals("1")){
                    if(this.isJinguanjia){
                        this.getApp().serviceHelper.deliverMerchantOrder(type,this.orderId,this.deliveryType,this.detail1,this.detail2,this.detail3,this.detail4,this.detail5,this.detail6,this.detail7,this.detail8,this.detail9,this.detail10,this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                    }else{
                        this.getApp().serviceHelper.deliverOrder(type,this.login.getMerchantId(),this.orderId,this.deliveryType,this.detail1,this.detail2,this.detail3,this.detail4,this.detail5,this.detail6,this.detail7,this.detail8,this.detail9,this.detail10,this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                    }
                }
                break;
            case 62:
                this.getApp().serviceHelper.validateMerchantOrder(type,"3",this.orderId,this.mobile,this.code,"300X300",this,this.loadingImage,(AnimationDrawable)this.loadingImage.getDrawable());
                break;
            case 19:
                this.getApp().serviceHelper.getMerchantLogistics(type,this.login.getMerchantId(),this.orderId,this);
                break;
            case 20:
                // Both user searches are skipped when sendTarget is empty. In that case no
                // callback arrives, so the user sees no response at all.
                if(!StringUtils.isEmpty(this.sendTarget)){
                    this.getApp().serviceHelper.getMerchantUsers(type,this.getApp().loginUser.getMerchantId(),this.sendTarget,1,20,this);
                }
                break;
            case 74:
                if(!StringUtils.isEmpty(this.sendTarget)){
                    this.getApp().serviceHelper.getMerchantUsersDigital(type,1,20,this.sendTarget,this,null,null);
                }
                break;
            case 73:
                this.getApp().serviceHelper.getOrderLogistics(type,this.orderId,this);
                break;
        }
    }

    /**
     * Routes each response by request type. Detail types go to handleOrderDetail, verification
     * types to handleOrderCheck, logistics types to handleLogistics and user searches to
     * handleUserResponse; the shipping result is handled inline.
     */
    @Override
    public void onSuccess(int requestType, retrofit2.Response rawResponse, Object responseInfo) {
        switch (requestType){
            case 40:
                handleOrderDetail(responseInfo);
                break;
            case 16:
                handleOrderDetail(responseInfo);
                break;
            case 17:
                handleOrderCheck(responseInfo);
                break;
            case 62:/*商家校验*/
                handleOrderCheck(responseInfo);
                break;
            case 18:
                // The checks run in order. If a message is present, state "err" or code "500"
                // shows it and stops. Otherwise code "0" counts as success, and any other code
                // shows the message. A null response is ignored.
                Response delInfo = (Response) responseInfo;
                if(delInfo != null){
                    if(!StringUtils.isEmpty(delInfo.getMsg())) {
                        if (!StringUtils.isEmpty(delInfo.getState()) && delInfo.getState().equals("err")) {/* 失败 */
                            ToastUtils.show(this, delInfo.getMsg());
                            return;
                        }
                        if (!StringUtils.isEmpty(delInfo.getCode()) && delInfo.getCode().equals("500")) {
                            ToastUtils.show(this, delInfo.getMsg());
                            return;
                        }
                    }
                    if (delInfo.getCode() != null && delInfo.getCode().equals("0")) {/* 成功 */
                        // Marks the order as shipped out on screen at once: the button is hidden,
                        // the delivered image is set and the text reads 已出库. The reload that
                        // follows then brings in the server's own state.
                        operateButton.setVisibility(View.GONE);
                        orderStateImage.setImageResource(R.mipmap.order_state_delivered);
                        orderStateText.setText("已出库");
                        loadOrder();
                    } else {
                        ToastUtils.show(this, delInfo.getMsg());
                    }
                }
                break;
            case 19:
                handleLogistics(responseInfo);
                break;
            case 20://获取用户
                handleUserResponse(responseInfo);
                break;
            case 74://获取用户
                handleUserResponse(responseInfo);
                break;
            case 73:/*商家物流*/
                handleLogistics(responseInfo);
                break;
        }
    }

    /**
     * Turns a user search into a message screen or a fallback. A success with exactly one user who
     * has a mobile or a login id opens SendMessageActivityV2 for that user. On any other outcome,
     * if the search was for the buyer's mobile, it retries once with the buyer's user name;
     * otherwise it shows the not-found toast. A message containing 没有权限 (no permission) always
     * ends in the not-found toast with no retry.
     */
    public final void handleUserResponse(Object responseInfo) {
        UsersData usersData = (UsersData) responseInfo;
        if(usersData != null){
            String code = usersData.getCode();
            if(StringUtils.isEmpty(code) || !"0".equals(code)){/* 失败 */
                String msg = usersData.getMsg();
                if(!StringUtils.isEmpty(msg) && msg.contains("没有权限")){
                    ToastUtils.show(this,"搜索不到该手机号");
                }else{
                    // True while sendTarget is still the mobile taken from the buyer in onClick.
                    // Once the retry switches it to the user name this no longer holds, so a
                    // second failure ends with the toast instead of looping.
                    if(this.sendTarget == this.orderData.getOrder().getBuyerInfo().getMobile()){//发给商家的买家
                        this.sendTarget = this.orderData.getOrder().getBuyerInfo().getUserName();
                        sendMessage();
                    }else{
                        ToastUtils.show(this,usersData.getMsg());
                    }
                }
            }else{
                // The user list is stored in users even when it is empty or has several entries.
                List<User> userList = usersData.getUsers();
                this.users = userList;
                if(userList != null && this.users.size() > 0){
                    if(this.users.size() == 1){
                        User user = this.users.get(0);
                        if(user != null){
                            if(StringUtils.isEmpty(user.getMobile()) && StringUtils.isEmpty(user.getLoginId())){
                                ToastUtils.show(this,"搜索不到该手机号");
                            }else{
                                // receiver is the user id. fromObjName is the mobile, or the login
                                // id when the mobile is empty. fromDetail is always true. Without
                                // a user id, neither receiver nor the name is added, but the
                                // screen still opens.
                                Intent intent = new Intent(this,SendMessageActivityV2.class);
                                User bean = this.users.get(0);
                                if(bean != null){
                                    String userId = bean.getUserId();
                                    if(!StringUtils.isEmpty(userId)){
                                        intent.putExtra("receiver",userId);
                                        String userMobile = bean.getMobile();
                                        if(!StringUtils.isEmpty(userMobile)){
                                            intent.putExtra("fromObjName",userMobile);
                                        }else{
                                            String loginId = bean.getLoginId();
                                            if(!StringUtils.isEmpty(loginId)){
                                                intent.putExtra("fromObjName",loginId);
                                            }
                                        }
                                    }
                                }
                                intent.putExtra("fromDetail",true);
                                startActivity(intent);
                            }
                        }else{
                            // A single null user is handled the same way as a failed search.
                            if(this.sendTarget == this.orderData.getOrder().getBuyerInfo().getMobile()){//发给商家的买家
                                this.sendTarget = this.orderData.getOrder().getBuyerInfo().getUserName();
                                sendMessage();
                            }else{
                                ToastUtils.show(this,"搜索不到该手机号");
                            }
                        }
                    }else{
                        // More than one match counts as no match, since the recipient would be
                        // ambiguous.
                        if(this.sendTarget == this.orderData.getOrder().getBuyerInfo().getMobile()){//发给商家的买家
                            this.sendTarget = this.orderData.getOrder().getBuyerInfo().getUserName();
                            sendMessage();
                        }else{
                            ToastUtils.show(this,"搜索不到该手机号");
                        }
                    }
                }else{
                    // A success code with an empty or null user list gets the same permission
                    // check and the same buyer-name fallback as a failure code.
                    String msg = usersData.getMsg();
                    if(!StringUtils.isEmpty(msg) && msg.contains("没有权限")){
                        ToastUtils.show(this,"搜索不到该手机号");
                    }else{
                        if(this.sendTarget == this.orderData.getOrder().getBuyerInfo().getMobile()){//发给商家的买家
                            this.sendTarget = this.orderData.getOrder().getBuyerInfo().getUserName();
                            sendMessage();
                        }else{
                            ToastUtils.show(this,"搜索不到该手机号");
                        }
                    }
                }
            }
        }else{
            // A null response still tries the buyer-name fallback. This relies on orderData being
            // set, which onClick checks before the first search.
            if(this.sendTarget == this.orderData.getOrder().getBuyerInfo().getMobile()){//发给商家的买家
                this.sendTarget = this.orderData.getOrder().getBuyerInfo().getUserName();
                sendMessage();
            }else{
                ToastUtils.show(this,"搜索不到该手机号");
            }
        }
    }

    /**
     * Builds a new dialog each time, passing the order's alias code. The activity passes itself as
     * the listener, so the merchant's choice arrives in onValidateChanged, which then ships the
     * order.
     */
    public final void showDeliveryDialog(){
        this.deliveryDialog = new DeliveryDialog(this,this, this.orderData.getOrder().getAliasCode());
        if(!this.deliveryDialog.isShowing()){
            this.deliveryDialog.show();
        }
    }

    /**
     * Passes the delivery rule name (empty when absent) and whatever merchantLogisticsList holds
     * at that moment. That list is null until a logistics response with code "0" has arrived. The
     * dialog is kept in couponDialog so that scan results can reach it.
     */
    public final void showCouponDialog(){
        String deliveryName = "";
        if(this.orderData.getOrder() != null){
            if(this.orderData.getOrder().getDeliveryRuleName() != null){
                deliveryName = this.orderData.getOrder().getDeliveryRuleName();
            }
        }
        this.couponDialog = new CouponDialog(this, this, this, this.orderId,this.merchantLogisticsList,deliveryName);
        if(!this.couponDialog.isShowing()){
            this.couponDialog.show();
        }
    }

    /**
     * Clears the item list first, so a reload replaces the rows instead of adding to them. Each
     * row keeps its Item as its tag and sends taps to onClick.
     */
    public final void renderItems(List<Item> items){
        this.itemsLayout.removeAllViews();
        for(int i = 0; i  < items.size(); i++){
            View convertView = null;
            Item item = items.get(i);
            convertView = (FrameLayout)this.createItemView(item);
            convertView.setTag(item);
            convertView.setOnClickListener(this);
            this.itemsLayout.addView(convertView);
        }
    }
    /**
     * Shows the first item's validate code whether the order has one item or many. The row is
     * hidden when there are no items, when the first item is null or when its code is empty. It is
     * used for flag "0".
     */
    public final void updateVerificationCode(){
        List<Item> codeItemList = orderData.getOrder().getItems();
        if(codeItemList != null && codeItemList.size() > 0){
            if(codeItemList.size() == 1){
                /*验证码只显示一个*/
                Item item = codeItemList.get(0);
                if(item != null){
                    String validateValue = item.getValidateCode();
                    if(!StringUtils.isEmpty(validateValue)){
                        this.verificationLayout.setVisibility(View.VISIBLE);
                        this.verificationText.setText(validateValue);
                    } else {
                        this.verificationLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.verificationLayout.setVisibility(View.GONE);
                }
            }else{
                /*验证码显示第一个*/
                Item item = codeItemList.get(0);
                if(item != null){
                    String validateValue = item.getValidateCode();
                    if(!StringUtils.isEmpty(validateValue)){
                        this.verificationLayout.setVisibility(View.VISIBLE);
                        this.verificationText.setText(validateValue);
                    } else {
                        this.verificationLayout.setVisibility(View.GONE);
                    }
                } else {
                    this.verificationLayout.setVisibility(View.GONE);
                }
            }
        } else {
            this.verificationLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 加载订单详情
     */
    public final void handleOrderDetail(Object responseInfo) {
        // Stores the response, then requires an order with an item list. parseValidateType must
        // run before bindOrderDetail, because binding reads validateByItem. A missing order or
        // item list shows the server message and closes the screen; a null response only shows a
        // failure toast and leaves the screen open.
        this.orderData = (OrderDetailData) responseInfo;
        if (this.orderData != null) {
            Order order = this.orderData.getOrder();
            if (order != null && order.getItems() != null && this.itemsLayout != null) {
                parseValidateType(order);
                renderItems(this.orderData.getOrder().getItems());
                bindOrderDetail();
            }else{
                ToastUtils.show(this, this.orderData.getMsg());
                finish();
            }
        } else {
            ToastUtils.show(this,"订单获取失败!");
        }
    }

    /**
     * Keeps the logistics list only when the code is "0". Code "500" with a message shows that
     * message. Any other reply is dropped silently and the previous list stays. The response must
     * be non-null, because its getters are called directly.
     */
    public final void handleLogistics(Object responseInfo){
        GetMerchantLogisticsData logistics = (GetMerchantLogisticsData) responseInfo;
        if(!StringUtils.isEmpty(logistics.getMsg()) && !StringUtils.isEmpty(logistics.getCode()) && logistics.getCode().equals("500")) {/* 失败 */
            ToastUtils.show(this, logistics.getMsg());
            return;
        }
        if (logistics.getCode() != null && logistics.getCode().equals("0")) {/* 成功 */
            this.merchantLogisticsList = logistics.getLogistics();
        }
    }

    /**
     * Checks a verification response before showing it. Any code other than "0" means no
     * permission and closes the screen. A missing order or an empty item list closes with
     * 没有符合要求的订单 (no matching order). The order type must equal flag, except that type "0" with
     * delivery rule 自提 (self pickup) is accepted. For flag "1" the entered code must also equal
     * the delivery point's validateCode, when the point has one.
     */
    public final void handleOrderCheck(Object responseInfo) {
        OrderDetailData orderDetailData = (OrderDetailData) responseInfo;
        // The response is stored before its code is checked, so orderData holds it even when the
        // screen is about to close.
        this.orderData = orderDetailData;
        String code  = orderDetailData.getCode();
        if(StringUtils.isEmpty(code) || !"0".equals(code)){//失败
            ToastUtils.show(this, "没有权限");
            finish();
        }else{//成功
            if(this.orderData.getOrder() != null){
                if(this.orderData.getOrder().getItems() != null){
                    if(this.orderData.getOrder().getItems().size() > 0){
                        if(this.itemsLayout != null){
                            if(this.orderData.getOrder().getOrderType() != null){
                                // finish() does not return from this method. The checks below and
                                // the binding at the end still run before the screen actually
                                // closes.
                                if(!this.orderData.getOrder().getOrderType().equals(flag)){
                                    if(!(this.orderData.getOrder().getOrderType().equals("0") && "自提".equals(this.orderData.getOrder().getDeliveryRuleName()))){
                                        if(this.orderData.getOrder() == null){
                                            ToastUtils.show(this, "没有符合要求的订单");
                                            finish();
                                        }else{
                                            String orderType = this.orderData.getOrder().getOrderType();
                                            if(!StringUtils.isEmpty(orderType)){
                                                if(!this.flag.equals(orderType)){
                                                    ToastUtils.show(this, "没有符合要求的订单");
                                                    finish();
                                                }
                                            }else{
                                                ToastUtils.show(this, "没有权限");
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }

                            /*验证自提点*/
                            if(this.flag.equals("1")){
                                if(this.orderData != null && this.orderData.getOrder() != null ){
                                    if(this.orderData.getOrder().getDeliveryPointInfo() != null){
                                        String validate = this.orderData.getOrder().getDeliveryPointInfo().getValidateCode();
                                        if(!StringUtils.isEmpty(validate)){
                                            if(!this.code.equals(validate)){
                                                ToastUtils.show(this, "没有符合要求的订单");
                                                finish();
                                            }
                                        }
                                    }
                                }
                            }
                            // Switches orderId to the alias code, so that shipping and any later
                            // reload address the order by that value.
                            this.orderId = this.orderData.getOrder().getAliasCode();
                            renderItems(this.orderData.getOrder().getItems());
                            bindOrderDetail();
                        }else{
                            ToastUtils.show(this, "没有符合要求的订单");
                            finish();
                        }
                    }else{
                        ToastUtils.show(this, "没有符合要求的订单");
                        finish();
                    }
                }else{
                    ToastUtils.show(this, "没有符合要求的订单");
                    finish();
                }
            }else{
                ToastUtils.show(this, "没有符合要求的订单");
                finish();
            }
        }
    }

    /**
     * Fills every section from orderData, which must hold an order. It runs after each load, so
     * most sections set both their shown and their hidden state rather than relying on values from
     * an earlier bind. updateOrderState runs first, and the operate-button rules at the end decide
     * visibility after it.
     */
    public final void bindOrderDetail() {
        this.updateOrderState();

        this.orderCodeText.setText(String.format("订单号码：%s", this.orderData.getOrder().getAliasCode()));
        this.orderTimeText.setText(String.format("生成时间：%s", this.orderData.getOrder().getFormatCreateTime()));
        String description = this.orderData.getOrder().getDescription();
        String customerComments = this.orderData.getOrder().getCustomerComments();
        // The memo prefers the customer comments, then the description. The literal text
        // "undefined" prints an empty memo, and when both are empty the memo prints 无 (none).
        if(!StringUtils.isEmpty(customerComments)){
            if(customerComments.equals("undefined")){
                this.memoText.setText(String.format("备注：%s",""));
            }else{
                this.memoText.setText(String.format("备注：%s",customerComments));
            }
        }else{
            if(!StringUtils.isEmpty(description)){
                if(description.equals("undefined")){
                    this.memoText.setText(String.format("备注：%s",""));
                }else{
                    this.memoText.setText(String.format("备注：%s",this.orderData.getOrder().getDescription()));
                }
            }else{
                this.memoText.setText(String.format("备注：%s","无"));
            }
        }

        /*发货人即发货时间*/
        String shippedUserName = this.orderData.getOrder().getShippedUserName();
        String shippedTime = this.orderData.getOrder().getShippedTime();
        // The shipped block hides when both the shipper name and the shipped time are empty.
        // Otherwise each of the two rows shows only when its own value is present, and an absent
        // value's text is cleared.
        if(StringUtils.isEmpty(shippedUserName) && StringUtils.isEmpty(shippedTime)){
            this.shippedLayout.setVisibility(View.GONE);
        }else{
            this.shippedLayout.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(shippedUserName)){
                this.shippedUserLayout.setVisibility(View.VISIBLE);
                this.shippedUserText.setText(shippedUserName);
            }else{
                this.shippedUserLayout.setVisibility(View.GONE);
                this.shippedUserText.setText("");
            }
            if(!StringUtils.isEmpty(shippedTime)){
                this.shippedTimeLayout.setVisibility(View.VISIBLE);
                this.shippedTimeText.setText(shippedTime);
            }else{
                this.shippedTimeLayout.setVisibility(View.GONE);
                this.shippedTimeText.setText("");
            }
        }

        if(this.orderData.getOrder().getSellerInfo() != null){
            if(this.orderData.getOrder().getSellerInfo().getMerchantName() != null){
                this.sellerText.setText(this.orderData.getOrder().getSellerInfo().getMerchantName());
            }
        }

        // The buyer's name, phone and address are filled first. If the order has a delivery point,
        // the code below replaces the address label and text with the pickup point.
        Buyer buyerInfo = this.orderData.getOrder().getBuyerInfo();
        if (buyerInfo != null) {
            this.receiverText.setText(buyerInfo.getUserName());
            this.deliveryTelText.setText(buyerInfo.getMobile());

            this.addressLabel.setText("收货地址：");
            this.addressText.setText(buyerInfo.getAddress());
        }

        DeliveryPoint deliveryPointInfo = this.orderData.getOrder().getDeliveryPointInfo();
        if(deliveryPointInfo != null){
            this.addressLabel.setText("自提点：");
            // For example, address A, contact B and mobile M print as A(B:M). A null part prints
            // as the text "null", because this is string concatenation.
            this.addressText.setText(deliveryPointInfo.getAddress() + "(" + deliveryPointInfo.getContact() + ":" + deliveryPointInfo.getMobile() + ")");
            // For flag "0" the code comes from the first item. Otherwise the point's validate
            // value takes precedence over its validateCode, and the row hides when both are empty.
            if(this.flag.equals("0")){
                updateVerificationCode();
            }else{
                String validate = deliveryPointInfo.getValidate();
                if(!StringUtils.isEmpty(validate)){
                    verificationLayout.setVisibility(View.VISIBLE);
                    verificationText.setText(validate);
                }else{
                    String validateCode = deliveryPointInfo.getValidateCode();
                    if(!StringUtils.isEmpty(validateCode)){
                        verificationLayout.setVisibility(View.VISIBLE);
                        verificationText.setText(validateCode);
                    }else{
                        verificationLayout.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            if(this.flag.equals("0")){
                this.updateVerificationCode();
            }else{
                this.verificationLayout.setVisibility(View.GONE);
            }

            if(buyerInfo != null){
                this.addressLabel.setText("收货地址：");
                this.addressText.setText(buyerInfo.getAddress());
            }
        }
        // The first payment record supplies the payment method name and the price label. State "0"
        // or an empty state gives amount due (应付金额), and "1" gives amount paid (实付金额). Any other
        // state leaves the label as the layout or an earlier bind set it.
        if (this.orderData.getOrder().payRecs != null && this.orderData.getOrder().payRecs.size() > 0) {
            this.paymentText.setText(this.orderData.getOrder().payRecs.get(0).name);
            String payState = this.orderData.getOrder().payRecs.get(0).state;
            if(!StringUtils.isEmpty(payState)){
                if("0".equals(payState)){
                    this.reallyPriceLabel.setText("应付金额");
                }else if("1".equals(payState)){
                    this.reallyPriceLabel.setText("实付金额");
                }
            }else{
                this.reallyPriceLabel.setText("应付金额");
            }
        }

        // Values are shown as the server sends them. Deductions get a "- ￥" prefix, and the totals
        // get "￥".
        this.deliveryFeeText.setText(this.orderData.getOrder().getDeliveryPrice());
        this.ticketPayText.setText("- ￥" + this.orderData.getOrder().getTotalCardPayPrice());
        this.depositPayText.setText("- ￥" + this.orderData.getOrder().getTotalPreDepositPayPrice());
        this.productPreferText.setText("- ￥" + this.orderData.getOrder().getTotalProductPreferPrice());
        this.productAllPriceText.setText("￥"+ this.orderData.getOrder().getTotalProductPrice());
        this.reallyPriceText.setText("￥" + this.orderData.getOrder().getTotalOrderNeedPayPrice());

        // The logistics button shows only when both the bill number list and the bill name list
        // are non-empty; their sizes are compared later, in onClick.
        this.logistics = this.orderData.getOrder().getLogisticsInfo();
        if(this.logistics != null){
            List<String> billNo = this.logistics.getBillNoList();
            List<String> billName = this.logistics.getBillNameList();
            if(billNo != null && billNo.size() > 0 && billName != null && billName.size() > 0){
                this.logisticsButton.setVisibility(View.VISIBLE);
            }else{
                this.logisticsButton.setVisibility(View.GONE);
            }
        }else{
            this.logisticsButton.setVisibility(View.GONE);
        }

        // Both lists are dropped on each bind so that codes from a previous load are not carried
        // over. They are rebuilt below only when codes are tracked per item.
        if(this.itemNames != null && this.itemNames.size() > 0){
            this.itemNames.clear();
            this.itemNames = null;
        }

        if(this.couponCodeList != null && this.couponCodeList.size() > 0){
            this.couponCodeList.clear();
            this.couponCodeList = null;
        }

        // When codes are tracked per item, every item name is stored and each of its codes becomes
        // one entry itemName$^code$^state. For example, item Tea with code 123 and state N gives
        // Tea$^123$^N. An item without codes still adds its name. showCoupons then displays the
        // first five entries.
        if(validateByItem){
            List<Item> itemList = this.orderData.getOrder().getItems();
            if(itemList != null && itemList.size() > 0){
                this.couponLineText.setVisibility(View.VISIBLE);
                this.couponValidateLayout.setVisibility(View.VISIBLE);

                this.itemNames = new ArrayList<>();
                this.couponCodeList = new ArrayList<>();
                /* 每个商品单独显示券号 */
                for(int i = 0; i < itemList.size(); i++){
                    Item itemObj = itemList.get(i);
                    if(itemObj != null){
                        String itemName = itemObj.getName();
                        this.itemNames.add(itemName);
                        List<OrderDetailsCouponCodeItem> customValidateCodes = itemObj.getCustomValidateCodes();
                        if(customValidateCodes != null && customValidateCodes.size() > 0){
                            for(int j = 0; j < customValidateCodes.size(); j++){
                                OrderDetailsCouponCodeItem detailsCouponCodeItem = customValidateCodes.get(j);
                                if(detailsCouponCodeItem != null){
                                    String validateCodeValue = detailsCouponCodeItem.getValidateCodeValue();
                                    String useState = detailsCouponCodeItem.getDeliveryState();
                                    detailsCouponCodeItem.getValidateQRCode();

                                    this.couponCodeList.add(itemName + "$^" + validateCodeValue + "$^" + useState);
                                }
                            }
                        }
                    }
                }
                showCoupons();
            }else{
                this.couponLineText.setVisibility(View.GONE);
                this.couponValidateLayout.setVisibility(View.GONE);
            }
        }else{
            this.couponLineText.setVisibility(View.GONE);
            this.couponValidateLayout.setVisibility(View.GONE);
        }

        // Operate-button rules: order manager never shows it. Verification with flag "0" shows it
        // for checking the code. Verification with flag "1" or "2", and main bottom, show 出库 (ship
        // out) only in state p101. An order with a delivery point hides the button for flag "2"
        // and for main bottom.
        if("FROM_ORDERMANAGER".equals(this.sourceFrom)){
            this.operateButton.setVisibility(View.GONE);
        }else if("FROM_VERIFICATION".equals(this.sourceFrom)){
            if(this.flag.equals("0")){/*核销*/
                this.operateButton.setVisibility(View.VISIBLE);
            }else if(this.flag.equals("1") || this.flag.equals("2")){/*自提，配送*/
                if(this.orderData.getOrder().getProcessStateInfo() != null
                        && this.orderData.getOrder().getProcessStateInfo().getState() != null
                        && this.orderData.getOrder().getProcessStateInfo().getState().equals("p101")){
                    this.operateButton.setText("出库");
                    this.operateButton.setVisibility(View.VISIBLE);
                }else{
                    this.operateButton.setVisibility(View.GONE);
                }
            }
            if(deliveryPointInfo != null){
                if(this.flag.equals("2")){
                    this.operateButton.setVisibility(View.GONE);
                }
            }
        }else if("FROM_MAINBOTTOM".equals(this.sourceFrom)){

            if(this.orderData.getOrder().getProcessStateInfo() != null
                    && this.orderData.getOrder().getProcessStateInfo().getState() != null
                    && this.orderData.getOrder().getProcessStateInfo().getState().equals("p101")){
                this.operateButton.setText("出库");
                this.operateButton.setVisibility(View.VISIBLE);
            }else{
                this.operateButton.setVisibility(View.GONE);
            }
            if(deliveryPointInfo != null){
                this.operateButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the dialer with the number already filled in rather than placing the call. Nothing
     * happens when no app handles the intent.
     */
    public final void dialPhone(String mobile){
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + mobile));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Sets the state banner and can turn the operate button into a label. For flag "0" the banner
     * hides; if the order has exactly one item and that item's use state is "1", the button
     * becomes the non-clickable text 验证码已使用 (code used).
     */
    public final void updateOrderState() {
        ProcessStateInfo processStateInfo = this.orderData.getOrder().getProcessStateInfo();
        if(this.flag.equals("0")){
            this.orderStateLayout.setVisibility(View.GONE);
            /* 已使用无操作，未使用有提交按钮 */
            List<Item> itemList = this.orderData.getOrder().getItems();
            if(itemList != null && itemList.size() == 1){
                String code = itemList.get(0).getUseState();
                if(!StringUtils.isEmpty(code)){
                    if(!itemList.get(0).getUseState().equals("0")){/* 0未使用 */
                        if(itemList.get(0).getUseState().equals("1")){/* 1已使用 */
                            this.operateButton.setClickable(false);
                            this.operateButton.setTextColor(this.getResources().getColor(R.color.good_price));
                            this.operateButton.setText("验证码已使用");
                            this.operateButton.setBackgroundColor(this.getResources().getColor(R.color.windowBackground));
                        }
                    }
                }
            }
        }else{
            // With no state info, or an empty state code or name, the banner keeps its current
            // text and image.
            if(processStateInfo == null || StringUtils.isEmpty(processStateInfo.getState()) || StringUtils.isEmpty(processStateInfo.getName())){

            }else{
                // A cancelled order is refined by its first payment state: "0" reads 未付款，已取消
                // (unpaid, cancelled) and "1" reads 已支付，已取消 (paid, cancelled). Any other non-empty
                // state leaves the text unchanged.
                if("已取消".equals(processStateInfo.getName())){
                    if (this.orderData.getOrder().payRecs != null && this.orderData.getOrder().payRecs.size() > 0) {
                        this.paymentText.setText(this.orderData.getOrder().payRecs.get(0).name);
                        String payState = this.orderData.getOrder().payRecs.get(0).state;
                        if(!StringUtils.isEmpty(payState)) {
                            if ("0".equals(payState)) {
                                this.orderStateText.setText("未付款，已取消");
                            } else if ("1".equals(payState)) {
                                this.orderStateText.setText("已支付，已取消");
                            }
                        }else{
                            this.orderStateText.setText(processStateInfo.getName());
                        }
                    }else{
                        this.orderStateText.setText(processStateInfo.getName());
                    }
                }else{
                    this.orderStateText.setText(processStateInfo.getName());
                }

                // Only p101, p102 and p112 change the image. A completed order (p112) also turns
                // the operate button into the non-clickable used-code label.
                if (processStateInfo.getState().equals("p101")) {/* 待出库 */
                    this.orderStateImage.setImageResource(R.mipmap.order_state_inventory);
                } else if (processStateInfo.getState().equals("p102")) {/* 已出库 */
                    this.orderStateImage.setImageResource(R.mipmap.order_state_delivered);
                } else if (processStateInfo.getState().equals("p112")) {/* 已完成 */
                    this.orderStateImage.setImageResource(R.mipmap.order_state_ok);
                    this.operateButton.setClickable(false);
                    this.operateButton.setTextColor(this.getResources().getColor(R.color.good_price));
                    this.operateButton.setText("验证码已使用");
                    this.operateButton.setBackgroundColor(this.getResources().getColor(R.color.windowBackground));
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * 核销，发货
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.operateButton:
                // From main bottom the button always opens the coupon dialog. Otherwise flag "1"
                // opens the delivery dialog, "2" opens the coupon dialog, and "0" does nothing
                // here.
                if("FROM_MAINBOTTOM".equals(this.sourceFrom)){
                    showCouponDialog();
                }else{
                    if (this.flag.equals("0")){
                    } else if (this.flag.equals("1")){
                        showDeliveryDialog();
                    } else if (this.flag.equals("2")){
                        showCouponDialog();
                    }
                }
                break;
            case R.id.sendLetterImageView:/* 提交信件 */
                if(this.orderData != null){
                    Order orderBean = this.orderData.getOrder();
                    if(orderBean != null){
                        Buyer buyerInfo = orderBean.getBuyerInfo();/* 买家数据 */
                        if(buyerInfo != null){
                            // sendTarget is set to this buyer mobile string, which
                            // handleUserResponse recognises when it decides to retry the search by
                            // user name.
                            this.sendTarget = buyerInfo.getMobile();
                            sendMessage();
                        }else{
                            ToastUtils.show(this,"搜索不到该手机号");
                        }
                    }else{
                        ToastUtils.show(this,"搜索不到该手机号");
                    }
                }else{
                    ToastUtils.show(this,"搜索不到该手机号");
                }
                break;
            case R.id.lookOrderLogisticsButton:
                if(this.logistics != null){
                    List<String> billNos = this.logistics.getBillNoList();
                    List<String> billNames = this.logistics.getBillNameList();
                    if(billNos != null && billNos.size() > 0){
                        if(billNames != null && billNames.size() > 0){
                            // A single bill opens the tracking screen directly. Several bills, or
                            // lists of unequal size, open a chooser that replaces any earlier one;
                            // the chooser reports the pick through onLogisticsItemClick.
                            if(billNos.size() == 1 && billNames.size() == 1){
                                intent = new Intent(this, LogisticsActivity.class);
                                intent.putExtra("logisticsName", billNames.get(0));
                                intent.putExtra("billNo", billNos.get(0));
                                startActivity(intent);
                            }else{
                                if(this.logisticsDialog != null){
                                    if(this.logisticsDialog.isShowing()){
                                        this.logisticsDialog.dismiss();
                                    }
                                    this.logisticsDialog = null;
                                }

                                this.logisticsDialog = new LogisticsDialog2(this, this.logistics.getLogisticsIdList(),
                                        billNames, billNos, this::onLogisticsItemClick, R.style.chooseDialog);
                                if(!logisticsDialog.isShowing()){
                                    logisticsDialog.show();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.deliveryTelTv:
                // This reads orderData without a null check, so it needs a loaded order. An empty
                // mobile does nothing.
                Buyer buyer = this.orderData.getOrder().getBuyerInfo();
                if(buyer != null && !StringUtils.isEmpty(buyer.getMobile())){
                    dialPhone(buyer.getMobile());
                }
                break;
            // The more link expands the list to every code, and the up link collapses it back to
            // five.
            case R.id.moreCouponCodeTextView:
                expandCoupons();
                break;
            case R.id.upCouponCodeTextView:
                showCoupons();
                break;
        }
    }

    /**
     * Picks the user search variant. The result comes back in handleUserResponse under type 20 or
     * 74.
     */
    public final void sendMessage(){
        if(this.isJinguanjia){
            requestData(74);
        }else{
            requestData(20);
        }
    }

    /**
     * Stores the dialog's choice and ships at once. The details are copied only when launched from
     * order manager or for type "1", which is the only type whose request sends them. Otherwise
     * the old values stay, and type "0" ignores them anyway.
     */
    @Override
    public void onValidateChanged(View view, String deliveryType, String detail1, String detail2, String detail3, String detail4, String detail5, String detail6, String detail7, String detail8, String detail9, String detail10) {
        this.deliveryType = deliveryType;
        if("FROM_ORDERMANAGER".equals(this.sourceFrom) || deliveryType.equals("1")){
            this.detail1 = detail1;
            this.detail2 = detail2;
            this.detail3 = detail3;
            this.detail4 = detail4;
            this.detail5 = detail5;
            this.detail6 = detail6;
            this.detail7 = detail7;
            this.detail8 = detail8;
            this.detail9 = detail9;
            this.detail10 = detail10;
        }
        requestData(18);
    }

    /**
     * Inflates one product row. The validate code line shows only from order manager when the item
     * has a code, and hides from verification. From main bottom it keeps the layout's default
     * visibility.
     */
    public View createItemView(Item item){
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_details,null);
        SimpleDraweeView productImage = (SimpleDraweeView) view.findViewById(R.id.productImageView);
        TextView productCountTv = (TextView) view.findViewById(R.id.productCountTextView);
        TextView productTotalPriceTv = (TextView) view.findViewById(R.id.productAmountTextView);
        TextView productNameTv = (TextView) view.findViewById(R.id.productNameTextView);
        TextView productSkuTv = (TextView) view.findViewById(R.id.productAttrTextView);
        TextView productCodeTv = (TextView) view.findViewById(R.id.productCodeTextView);
        TextView productPriceTv = (TextView) view.findViewById(R.id.productPriceTextView);
        TextView productCountMarkTv = (TextView) view.findViewById(R.id.productCountMarkTextView);

        if(!StringUtils.isEmpty(item.getLogo())){
            productImage.setImageURI(Uri.parse(item.getLogo()));
        }
        productCountTv.setText(item.getAmount());
        productSkuTv.setText(item.getAttrsValue());
        productTotalPriceTv.setText("￥"+ item.getTotalPrice());
        productPriceTv.setText("￥" + item.getUnitPrice());
        productCountMarkTv.setVisibility(View.VISIBLE);
        if("FROM_ORDERMANAGER".equals(sourceFrom)){
            String code = item.getValidateCode();
            if(!StringUtils.isEmpty(code)){
                productCodeTv.setVisibility(View.VISIBLE);
                productCodeTv.setText("验证码：" + code);
            }else{
                productCodeTv.setVisibility(View.GONE);
            }
        }else if("FROM_VERIFICATION".equals(sourceFrom)){//核销
            productCodeTv.setVisibility(View.GONE);
        }
        productNameTv.setText(item.getName());
        return view;
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner right away. The reload then runs through loadOrder, and its
        // response rebinds the whole screen.
        if(this.refreshLayout != null){
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
        }

        loadOrder();
    }

    /**
     * Any element tap in the coupon dialog ships the order with deliveryType "0", which means
     * every detail field is sent empty.
     */
    @Override
    public void onElementClick(View view) {
        this.deliveryType = "0";
        requestData(18);
    }

    /**
     * Tints the status bar white, then black when getStatusBarMode returns 0. It also pushes the
     * toolbar down by the status bar height, so a 72 px bar gives a 72 px top margin.
     */
    public final void setupStatusBar() {
        StatusBarUtils.setColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if(StatusBarUtils.getStatusBarMode(this) == 0){
            StatusBarUtils.setColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        lp.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(lp);
    }

    /**
     * A failed call only shows a toast. Nothing is retried, and the screen keeps its previous
     * data.
     */
    @Override
    public void onTimeout(int requestType) {
        ToastUtils.show(this, "连接超时");
    }

    @Override
    public void onError(int requestType, int statusCode) {
        ToastUtils.show(this, "连接失败");
    }

    /**
     * Shows every code and swaps the more link for the collapse link. With no codes, only the
     * links change.
     */
    public final void expandCoupons(){
        this.moreCouponText.setVisibility(View.GONE);
        this.upCouponText.setVisibility(View.VISIBLE);
        if(this.couponCodeList != null && this.couponCodeList.size() > 0){
            resetFilteredCodes();

            for(int i = 0; i < this.couponCodeList.size(); i++){
                this.filteredCodes.add(this.couponCodeList.get(i));
            }
            renderCouponCodes();
        }
    }

    /**
     * Always leaves a new empty list, whether the old one was null, empty or filled.
     */
    public final void resetFilteredCodes(){
        if(this.filteredCodes != null && this.filteredCodes.size() > 0){
            this.filteredCodes.clear();
            this.filteredCodes = null;
        }
        this.filteredCodes = new ArrayList<>();
    }

    /**
     * The collapsed view shows the first five codes. For example, 8 codes show entries 0 to 4 with
     * the more link visible, while 3 codes show all three with the link hidden. With no codes
     * nothing is redrawn.
     */
    public final void showCoupons(){
        this.upCouponText.setVisibility(View.GONE);
        if(this.couponCodeList != null && this.couponCodeList.size() > 0){
            resetFilteredCodes();
            int forSize = 5;
            if(this.couponCodeList.size() <= 5){
                forSize = this.couponCodeList.size();
                this.moreCouponText.setVisibility(View.GONE);
            }else{
                this.moreCouponText.setVisibility(View.VISIBLE);
            }
            for(int i = 0; i < forSize; i++){
                this.filteredCodes.add(this.couponCodeList.get(i));
            }
            renderCouponCodes();
        }
    }

    /**
     * Rebuilds the code section. The last shown entry sits at index filteredCodes.size() - 1 in
     * couponCodeList, because filteredCodes is always a prefix of it. That entry's item name gives
     * how many item groups to draw. For example, items A, B and C with 3, 3 and 2 codes collapsed
     * to five end on a B code, so A and B are drawn, B with only its first two codes.
     */
    public final void renderCouponCodes(){
        if(this.filteredCodes != null && this.filteredCodes.size() > 0){
            String itemIndex = this.couponCodeList.get(this.filteredCodes.size() - 1);
            if(!StringUtils.isEmpty(itemIndex) && itemIndex.contains("$^")){
                String[] indexArray = itemIndex.split("\\$\\^");
                if(indexArray != null && indexArray.length > 0){
                    String itemName = indexArray[0];
                    if(!StringUtils.isEmpty(itemName)){
                        // If the name is not in itemNames, indexOfItem returns -1. The section is
                        // still cleared and the loop draws zero groups, leaving it empty.
                        int indexOf = indexOfItem(itemName);
                        if(this.couponValidateLayout != null){
                            this.couponValidateLayout.removeAllViews();
                        }
                        for(int i = 0; i < indexOf + 1; i++){
                            LayoutInflater layoutInflater = LayoutInflater.from(this);
                            View view = layoutInflater.inflate(R.layout.item_coupon_validate_code_view, null);
                            TextView couponTitleText = (TextView) view.findViewById(R.id.couponTitleTextView);

                            // Groups are drawn by position in itemNames. An item with an empty
                            // name keeps its slot but gets no title and no codes.
                            if(this.itemNames != null && this.itemNames.size() > 0 && i < this.itemNames.size()){
                                String s = this.itemNames.get(i);
                                if(!StringUtils.isEmpty(s)){
                                    couponTitleText.setText(s);
                                    LinearLayout couponCodeLayout = (LinearLayout) view.findViewById(R.id.couponCodeLinearLayout);

                                    // Only the codes currently shown are listed under this item,
                                    // so a collapsed view can cut the last group short.
                                    List<String> list = filterCodes(s);
                                    if(list != null && list.size() > 0){
                                        if(couponCodeLayout != null){
                                            couponCodeLayout.removeAllViews();
                                        }
                                        for(int q = 0; q < list.size(); q++){
                                            View convertView = layoutInflater.inflate(R.layout.item_coupon_validate_code_children_view, null);
                                            TextView couponCode = (TextView) convertView.findViewById(R.id.couponCodeValueTextView);
                                            TextView couponCodeState = (TextView) convertView.findViewById(R.id.couponCodeStateTextView);

                                            String codeItem = list.get(q);
                                            if(!StringUtils.isEmpty(codeItem) && codeItem.contains("$^")){
                                                String[] codeArray = codeItem.split("\\$\\^");
                                                // After the split, index 1 is the code and index 2
                                                // is the use state. A code that was null when the
                                                // entry was built shows as the text "null".
                                                if(codeArray != null && codeArray.length > 1){//长度已经判断
                                                    couponCode.setText(codeArray[1]);
                                                    if(codeArray.length > 2){
                                                        String simId = codeArray[2];
                                                        if(!StringUtils.isEmpty(simId)){
                                                            // N, Y and C select the labels for unused, used and
                                                            // voided, each with its own colour. Any other
                                                            // non-empty state shows no label.
                                                            if("N".equals(simId)){
                                                                couponCodeState.setText("未使用");
                                                                couponCodeState.setTextColor(this.getResources().getColor(R.color.chat_bg_color));
                                                            }else if("Y".equals(simId)){
                                                                couponCodeState.setText("已使用");
                                                                couponCodeState.setTextColor(this.getResources().getColor(R.color.good_price));
                                                            }else if("C".equals(simId)){
                                                                couponCodeState.setText("已作废");
                                                                couponCodeState.setTextColor(this.getResources().getColor(R.color.selected_seat_text_color));
                                                            }else{
                                                                couponCodeState.setText("");
                                                                couponCodeState.setTextColor(this.getResources().getColor(R.color.chat_bg_color));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            couponCodeLayout.addView(convertView);
                                        }
                                    }
                                }
                            }

                            this.couponValidateLayout.addView(view);
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the first position whose name equals itemName, or -1 if there is none. With
     * duplicate names the first one wins.
     */
    public final int indexOfItem(String itemName){
        int i = -1;
        if(this.itemNames != null && this.itemNames.size() > 0){
            for(int q = 0; q < this.itemNames.size(); q++){
                String s = this.itemNames.get(q);
                boolean equals = itemName.equals(s);
                if(equals){
                    return q;
                }
            }
        }

        return i;
    }

    /**
     * Keeps the shown entries whose whole text contains the name, so matching is a substring test
     * on itemName$^code$^state. It returns an empty list rather than null when nothing matches.
     */
    public final List<String> filterCodes(String itemName){
        List<String> list = new ArrayList<>();
        if(this.filteredCodes != null && this.filteredCodes.size() > 0){
            for(int i = 0; i < this.filteredCodes.size(); i++){
                String item = this.filteredCodes.get(i);
                boolean contains = item.contains(itemName);
                if(contains){
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    public void onLogisticsItemClick(View view, Object... param) {
        // The chooser stores the bill name and bill number on the tapped view as tags. If either
        // is empty, nothing opens and the chooser stays open.
        String logisticsName = (String) view.getTag(R.id.bill_name);
        String logisticsCode = (String) view.getTag(R.id.bill_no);
        if(!StringUtils.isEmpty(logisticsName) && !StringUtils.isEmpty(logisticsCode)){
            Intent intent = new Intent(this, LogisticsActivity.class);
            intent.putExtra("logisticsName", logisticsName);
            intent.putExtra("billNo", logisticsCode);
            startActivity(intent);

            // The chooser is dismissed only after the tracking screen starts, and the dialog
            // object is kept for reuse by onClick.
            if(this.logisticsDialog != null){
                if(this.logisticsDialog.isShowing()){
                    this.logisticsDialog.dismiss();
                }
            }
        }
    }

    /**
     * Maps the validate code type: "1" is a coupon number, "2" a verification code and "3" a
     * coupon number per item. "0", an empty value, an unknown value or a null order clear all
     * three flags.
     */
    public final void parseValidateType(Order orderBean){
        if(orderBean != null){
            String validateCodeType = orderBean.getValidateCodeType();
            if(!StringUtils.isEmpty(validateCodeType)){
                if("0".equals(validateCodeType)){//无
                    validateByCode = false;
                    validateByCoupon = false;
                    validateByItem = false;
                }else if("1".equals(validateCodeType)){//券号
                    validateByCode = false;
                    validateByCoupon = true;
                    validateByItem = false;
                }else if("2".equals(validateCodeType)){//验证码
                    validateByCode = true;
                    validateByCoupon = false;
                    validateByItem = false;
                }else if("3".equals(validateCodeType)){//商品券号
                    validateByCode = false;
                    validateByCoupon = false;
                    validateByItem = true;
                }else{
                    validateByCode = false;
                    validateByCoupon = false;
                    validateByItem = false;
                }
            }else{
                validateByCode = false;
                validateByCoupon = false;
                validateByItem = false;
            }
        }else{
            validateByCode = false;
            validateByCoupon = false;
            validateByItem = false;
        }
    }
}
