/*
 * Shows one merchant order in full and lets staff ship it or confirm its pickup. The order id and
 * a manage flag come from the launching intent, and checkLoginAndLoad posts request 16. onSuccess
 * parses the reply. It sets the three delivery-point flags first, then fills the state panel, item
 * rows, prices, coupon-code groups, address block and shipping details from that order. The action
 * button opens a ship dialog or a sign dialog, whose callbacks post request 18 or 19, and a
 * success reply to either reloads the order. The isRequesting field is shared by these paths, so a
 * new request starts only while no other is marked in flight.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.order.OwlDeliveryInfo;
import com.renreren.merchant.bean.order.OwlDeliveryPointsDataInfo;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderDetailData;
import com.renreren.merchant.bean.order.OwlOrderItemData;
import com.renreren.merchant.bean.order.OwlPriceInfo;
import com.renreren.merchant.bean.order.OwlSuborderPayData;
import com.renreren.merchant.bean.order.OwlValidateCodeData;
import com.renreren.merchant.bean.person.Login;

import app.api.ServerUrls;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import dialog.OrderShippedDialog;
import dialog.OrderSignedDialog;
import dialog.SuborderPayDetailDialog;

import callback.ResponseCallback;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DateUtils;
import util.NumberUtil;
import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import app.imaging.PermissionHelper;

import t.PermissionChecker;

/**
 * @Description: 订单详情 Activity
 */
public class OrderDetailActivityV2 extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OrderShippedDialog.ShipListener, OrderShippedDialog.AddPackageListener, OrderSignedDialog.SignedListener {

    public ScreenHelper mScreenHelper;
    public RelativeLayout mToolbarLayout;
    public ImageView mBackImageView;
    public TextView mTitleTextView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RelativeLayout mTopBgRelativeLayout;
    public RelativeLayout mOrderStateRelativeLayout;
    public ImageView mOrderStateImageView;
    public TextView mOrderStateTextView;
    public TextView mMerchantNameTextView;
    public LinearLayout mOrderDetailsItemLayout;
    public TextView line1;
    public LinearLayout mPayInfoLinearLayout;
    public RelativeLayout mPamentRelativeLayout;
    public TextView mPaymentTextView;
    public TextView mProductAllPriceTextView;
    public RelativeLayout mIntegralLayout;
    public TextView mIntegralTextView;
    public TextView mTicketPayPriceTextView;
    public TextView mDepositPayPriceTextView;//储值
    public TextView mDCTicketPayTextView;
    public TextView mDeliveryFeeTextView;
    public TextView mReallyPriceInputTextView;//应付金额、实付金额
    public TextView mReallyPriceTextView;//应付金额、实付金额
    public TextView line2;
    public LinearLayout mCouponValidateLinearLayout;
    public TextView mMoreCouponCodeTextView;
    public TextView mUpCouponCodeTextView;
    public TextView line3;
    public RelativeLayout mAddressInfoRelativeLayout;
    public TextView mAddress;
    public TextView mAddressTextView;
    public TextView mReceiverTextView;
    public RelativeLayout mVerificationRelativeLayout;
    public TextView mVerificationTv;
    public TextView mDeliveryTelTv;
    public TextView line4;
    public LinearLayout mOrderNumAndTimeLinearLayout;
    public TextView mOrderCodeTextView;
    public TextView mOrderTimeTextView;
    public TextView mMemoTextView;
    public TextView line5;
    public RelativeLayout mShippedRelativeLayout;
    public RelativeLayout mShippedUserNameRelativeLayout;
    public TextView mShippedUserNameTextView;
    public RelativeLayout mShippedTimeRelativeLayout;
    public TextView mShippedTimeTextView;
    public TextView mPackageListButton;
    public TextView mOperateButton;
    public ImageView mLoadingImg;
    /**
     * Holds the key most recently passed to startScan; it stays empty until startScan runs.
     */
    public String scannedKey = "";
    /**
     * Guard for requests 16, 18 and 19. checkLoginAndLoad, onShipClick and onSignedClick start a
     * request only while it is false, and then set it. The replies to those ids, onFailure and
     * onError set it back to false. While it is true, a pull-to-refresh or a second dialog tap is
     * dropped without feedback, and onAddPackageClick shows a wait message instead.
     */
    public boolean isRequesting = false;
    /**
     * Pixel width of the screen. adjustLayoutSizes derives every size from it by scaling a
     * 750-unit design width.
     */
    public int screenWidth;
    public int statusBarHeight;
    public Login loginUser;
    public String merchantId;
    public String orderId;
    /**
     * Read from the launching intent, false by default. When true, paid, preparing, signed,
     * picked-up and awaiting-pickup orders can get a visible action button. When false, those
     * states mostly hide it, except that paid or preparing orders with no delivery point still
     * show the "出库" (ship) button.
     */
    public boolean isShowManageButton = false;
    /**
     * Order from the last successful detail reply. It is replaced on each reload and, in this
     * class, read only while that reply is rendered.
     */
    public OwlOrderData orderData;
    /**
     * Set when the delivery point info has is_delivery_point "1" and delivery_point_type "1". It
     * hides the package list button, shows the pickup-point address block, and makes each item row
     * show its own validation code.
     */
    public boolean getDeliverypoint_info_isOrNot = false;
    /**
     * Set for delivery_point_type "0". It labels the action button "确认自提" (confirm pickup), sends
     * its tap to the sign dialog, and shows the order-level verification code.
     */
    public boolean isSelfPickUpOrExplusively = false;//自提标识
    /**
     * Set for delivery_point_type "2". It is the only case where coupon validate codes are grouped
     * and shown, and where receivers and phone numbers are gathered from the code list.
     */
    public boolean isConfirmExchangeBooth = false;//交换券码标识
    /**
     * Distinct coupon product names, in the order they first appear in the validate code list. The
     * group order of the coupon panel follows this list.
     */
    public List<String> mCouponProductNames;
    /**
     * Every coupon code of the order, one entry each, encoded as "name$^code$^isUsed" and kept in
     * list order. showUpCouponCodes and showMoreCouponCodes copy a prefix of it into
     * mValidateCodeExchanges.
     */
    public List<String> mValidateCodeAllDatas;
    /**
     * The prefix of mValidateCodeAllDatas currently on screen: the first five entries when
     * collapsed, all of them when expanded. clearCouponCodes replaces it with a fresh list before
     * each refill.
     */
    public List<String> mValidateCodeExchanges;
    /**
     * Sub-order payment records from the last reply. Their interface names form the payment line,
     * and tapping the payment row opens them in SuborderPayDetailDialog when the list is
     * non-empty.
     */
    public List<OwlSuborderPayData> payDataList;

    /**
     * Reads the order id and the manage flag from the intent, then starts the first load. The
     * detail reply writes straight into the views bound by initView, so those views must exist
     * before the reply arrives.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra means false, which gives the view-only button layout in onSuccess.
        isShowManageButton = getIntent().getBooleanExtra("isShowManageButton", false);
        checkLoginAndLoad();
    }

    /**
     * Inflates the layout, binds every view field and wires the clickable ones to this activity.
     * adjustLayoutSizes runs last because it reads and rewrites the layout params of views bound
     * here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_order_detail_v2);
        mToolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        mBackImageView = (ImageView) findViewById(R.id.backImageView);
        mBackImageView.setImageResource(R.mipmap.back_white);
        mBackImageView.setOnClickListener(this);
        mTitleTextView = (TextView) findViewById(R.id.titleTextView);
        mTitleTextView.setTextColor(getResources().getColor(R.color.white));
        mTitleTextView.setText("订单详情");
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Four colors for the refresh spinner; the spinner is stopped in onRefresh as soon as the
        // pull is handled.
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mTopBgRelativeLayout = (RelativeLayout) findViewById(R.id.topBgRelativeLayout);
        mOrderStateRelativeLayout = (RelativeLayout) findViewById(R.id.orderStateRelativeLayout);
        mOrderStateImageView = (ImageView) findViewById(R.id.orderStateImageView);
        mOrderStateTextView = (TextView) findViewById(R.id.orderStateTextView);
        mMerchantNameTextView = (TextView) findViewById(R.id.merchantNameTextView);
        mOrderDetailsItemLayout = (LinearLayout) findViewById(R.id.orderDetailsItemLayout);
        line1 = (TextView) findViewById(R.id.line1);
        mPayInfoLinearLayout = (LinearLayout) findViewById(R.id.payInfoLinearLayout);
        mPamentRelativeLayout = (RelativeLayout) findViewById(R.id.pamentRelativeLayout);
        mPamentRelativeLayout.setOnClickListener(this);
        mPaymentTextView = (TextView) findViewById(R.id.paymentTextView);
        mProductAllPriceTextView = (TextView) findViewById(R.id.productAllPriceTextView);
        mIntegralLayout = (RelativeLayout) findViewById(R.id.integralLayout);
        mIntegralTextView = (TextView) findViewById(R.id.integralTextView);
        mTicketPayPriceTextView = (TextView) findViewById(R.id.ticketPayPriceTextView);
        mDepositPayPriceTextView = (TextView) findViewById(R.id.depositPayPriceTextView);
        mDCTicketPayTextView = (TextView) findViewById(R.id.dcTicketPayTextView);
        mDeliveryFeeTextView = (TextView) findViewById(R.id.deliveryFeeTextView);
        mReallyPriceInputTextView = (TextView) findViewById(R.id.reallyPriceInputTextView);
        mReallyPriceTextView = (TextView) findViewById(R.id.reallyPrice);
        line2 = (TextView) findViewById(R.id.line2);
        mCouponValidateLinearLayout = (LinearLayout) findViewById(R.id.couponValidateLinearLayout);
        mMoreCouponCodeTextView = (TextView) findViewById(R.id.moreCouponCodeTextView);
        mMoreCouponCodeTextView.setOnClickListener(this);
        mUpCouponCodeTextView = (TextView) findViewById(R.id.upCouponCodeTextView);
        mUpCouponCodeTextView.setOnClickListener(this);
        line3 = (TextView) findViewById(R.id.line3);
        mAddressInfoRelativeLayout = (RelativeLayout) findViewById(R.id.addressInfoRelativeLayout);
        mAddress = (TextView) findViewById(R.id.address);
        mAddressTextView = (TextView) findViewById(R.id.addressTextView);
        mReceiverTextView = (TextView) findViewById(R.id.receiverTextView);
        mVerificationRelativeLayout = (RelativeLayout) findViewById(R.id.verificationRelativeLayout);
        mVerificationTv = (TextView) findViewById(R.id.verificationTv);
        mDeliveryTelTv = (TextView) findViewById(R.id.deliveryTelTv);
        mDeliveryTelTv.setOnClickListener(this);
        line4 = (TextView) findViewById(R.id.line4);
        mOrderNumAndTimeLinearLayout = (LinearLayout) findViewById(R.id.orderNumAndTimeLinearLayout);
        mOrderCodeTextView = (TextView) findViewById(R.id.orderCodeTextView);
        mOrderTimeTextView = (TextView) findViewById(R.id.orderTimeTextView);
        mMemoTextView = (TextView) findViewById(R.id.memoTextView);
        line5 = (TextView) findViewById(R.id.line5);
        mShippedRelativeLayout = (RelativeLayout) findViewById(R.id.shippedRelativeLayout);
        mShippedUserNameRelativeLayout = (RelativeLayout) findViewById(R.id.shippedUserNameRelativeLayout);
        mShippedUserNameTextView = (TextView) findViewById(R.id.shippedUserNameTextView);
        mShippedTimeRelativeLayout = (RelativeLayout) findViewById(R.id.shippedTimeRelativeLayout);
        mShippedTimeTextView = (TextView) findViewById(R.id.shippedTimeTextView);
        mPackageListButton = (TextView) findViewById(R.id.packageListButton);
        mPackageListButton.setOnClickListener(this);
        mOperateButton = (TextView) findViewById(R.id.operateButton);
        mOperateButton.setOnClickListener(this);
        mLoadingImg = (ImageView) findViewById(R.id.loadingImg);
        adjustLayoutSizes();
    }

    /**
     * Single entry point for every load: the first one, pull-to-refresh, and the reload after a
     * successful ship or sign. Without a logged-in user it toasts "please log in first" and closes
     * the screen. With an empty merchant id or order id it does nothing. While a request is marked
     * in flight it also does nothing, so repeated calls never stack detail requests.
     */
    public final void checkLoginAndLoad() {
        loginUser = getApp().loginUser;
        if (loginUser != null) {
            merchantId = loginUser.getMerchantId();
            if (!StringUtils.isEmpty(merchantId) && !StringUtils.isEmpty(orderId)) {
                if (!isRequesting) {
                    // The guard is set only after the request call returns. The reply to id 16,
                    // onFailure or onError clears it again.
                    requestOrderDetail(merchantId, orderId);
                    isRequesting = true;
                }
            }
        } else {
            ToastUtils.showToast(this, "请先登录!");
            finish();
        }
    }

    /**
     * Handles request code 1, the code used by requestCameraPermission. For the camera entry, a
     * grant opens the scanner with result code 11, the same as startScan's direct path. Any other
     * result, denied or not, shows the same "no camera permission" toast. Other permissions in the
     * result and other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grandResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grandResults);
        switch (requestCode) {
            case 1:
                // permissions and grandResults are parallel arrays, so index i in one matches
                // index i in the other.
                for (int i = 0; i < permissions.length; i++) {
                    switch (permissions[i]) {
                        case Manifest.permission.CAMERA:
                            if (grandResults[i] == PackageManager.PERMISSION_GRANTED) {
                                openActivityForResult(CaptureActivity.class, null, 11);
                            } else if (grandResults[i] == PackageManager.PERMISSION_DENIED) {
                                ToastUtils.showMessage(this, "应用没有拍照权限，请先授权！");
                            } else {
                                ToastUtils.showMessage(this, "应用没有拍照权限，请先授权！");
                            }
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Stops the spinner at once rather than after the reply, so it never stays spinning, even when
     * the guard drops the reload.
     */
    @Override
    public void onRefresh() {
        if (mSwipeRefreshLayout != null) {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        checkLoginAndLoad();
    }

    /**
     * Dispatches by request id: 16 is the order detail, 18 and 19 are the ship and sign replies,
     * and 20 is a user lookup whose response arrives already parsed as UsersData. Ids 16, 18 and
     * 19 carry a raw ResponseBody that IsidUtils.readEncryptedBody turns into JSON text before
     * Gson parses it.
     */
    @Override
    public void onSuccess(int id, retrofit2.Response request, Object response) {
        switch (id) {
            // Every failure branch of this case clears the guard, toasts the server message or
            // "订单获取失败!" (failed to get the order), and finishes the activity. The failures are an
            // empty body, unparsable JSON, an empty or non-"0" code, and missing data.
            case 16: {
                ResponseBody data = (ResponseBody) response;
                String s = IsidUtils.readEncryptedBody(data);
                if (!StringUtils.isEmpty(s)) {
                    GsonHelper gsonHelper = new GsonHelper();
                    OwlOrderDetailData owlOrderDetailData = gsonHelper.fromJson(s, OwlOrderDetailData.class);
                    if (owlOrderDetailData != null) {
                        String code = owlOrderDetailData.getCode();
                        if (!StringUtils.isEmpty(code)) {
                            // Only code "0" counts as success; any other non-empty code is treated
                            // as an error and shows the reply's msg.
                            if ("0".equals(code)) {
                                orderData = owlOrderDetailData.getData();
                                if (orderData != null) {
                                    // The delivery-point flags are decided first because
                                    // everything after this, including createOrderItemView,
                                    // branches on them. Example: is_delivery_point "1" with
                                    // delivery_point_type "2" sets only isConfirmExchangeBooth.
                                    // is_delivery_point "0" sets none, and the order is treated as
                                    // home delivery.
                                    OwlDeliveryPointsDataInfo deliveryPointsDatumInfo = orderData.getDeliverypoint_info();
                                    if (deliveryPointsDatumInfo != null) {
                                        String is_delivery_point = deliveryPointsDatumInfo.getIs_delivery_point();
                                        if (!StringUtils.isEmpty(is_delivery_point) && ("1".equals(is_delivery_point))) {
                                            String delivery_point_type = deliveryPointsDatumInfo.getDelivery_point_type();
                                            if (!StringUtils.isEmpty(delivery_point_type)) {
                                                if ("0".equals(delivery_point_type)) {//自提 deliveryPointType=="0"
                                                    isSelfPickUpOrExplusively = true;
                                                } else if ("1".equals(delivery_point_type)) {
                                                    getDeliverypoint_info_isOrNot = true;
                                                } else if ("2".equals(delivery_point_type)) {
                                                    isConfirmExchangeBooth = true;
                                                }
                                            }
                                        }
                                    }
                                    // curState is compared as the literal display text the server
                                    // sends, so a new or reworded state falls through every case
                                    // of the switch below.
                                    String curState = orderData.getCurState();
                                    if (!StringUtils.isEmpty(curState)) {
                                        mOrderStateTextView.setText(curState);
                                        // The package list button appears only for paid or
                                        // preparing orders that use no delivery point at all. Any
                                        // of the three flags hides it.
                                        if ("已支付".equals(curState) || "备货中".equals(curState)) {
                                            if (!isSelfPickUpOrExplusively && !getDeliverypoint_info_isOrNot && !isConfirmExchangeBooth) {
                                                mPackageListButton.setVisibility(View.VISIBLE);
                                            } else {
                                                mPackageListButton.setVisibility(View.GONE);
                                            }
                                        } else {
                                            mPackageListButton.setVisibility(View.GONE);
                                        }
                                        // Chooses the state icon, the action button and the
                                        // shipping panel for each state. A state not listed here
                                        // leaves the button and panel as the previous render left
                                        // them. "待审核" (pending review) and "审核不通过" (review
                                        // rejected) also leave the shipping panel untouched.
                                        switch (curState) {
                                            // Refunded and shipped-out orders share the shipped
                                            // icon and show who shipped the order and when, with
                                            // no action button.
                                            case "已退款":
                                            case "已出库":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_yichuku);
                                                mOperateButton.setVisibility(View.GONE);
                                                mOperateButton.setClickable(false);
                                                mShippedRelativeLayout.setVisibility(View.VISIBLE);
                                                break;
                                            case "已签收":
                                            case "已自提":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_yiqianshou);
                                                // For signed or picked-up orders, a manager sees a
                                                // non-clickable outlined label ("已自提" or "已使用")
                                                // instead of an action. Nothing here registers the
                                                // listener again after setClickable(false), so the
                                                // label stays inert.
                                                if (isShowManageButton) {
                                                    mOperateButton.setVisibility(View.VISIBLE);
                                                    mOperateButton.setClickable(false);
                                                    mOperateButton.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                                                    mOperateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp_radius_20dp);
                                                    if ("已自提".equals(curState)) {
                                                        mOperateButton.setText("已自提");
                                                    } else {
                                                        mOperateButton.setText("已使用");
                                                    }
                                                } else {
                                                    mOperateButton.setVisibility(View.GONE);
                                                    mOperateButton.setClickable(false);
                                                }
                                                mShippedRelativeLayout.setVisibility(View.VISIBLE);
                                                break;
                                            case "备货中":
                                            case "已支付":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_beihuozhong);
                                                // Paid or preparing orders always give a manager the
                                                // action. It reads "确认自提" for self-pickup orders and
                                                // "出库" otherwise. onClick sends self-pickup taps to
                                                // the sign dialog and all others to the ship dialog.
                                                if (isShowManageButton) {
                                                    mOperateButton.setVisibility(View.VISIBLE);
                                                    mOperateButton.setClickable(true);
                                                    // setOnClickListener also marks the view clickable
                                                    // again, undoing a setClickable(false) left by an
                                                    // earlier render of this screen.
                                                    mOperateButton.setOnClickListener(this);
                                                    mOperateButton.setTextColor(getResources().getColor(R.color.white));
                                                    mOperateButton.setBackgroundResource(R.drawable.btn_blue_start_end);
                                                    if (isSelfPickUpOrExplusively) {//自提显示“确认自提”，其他显示“出库”
                                                        mOperateButton.setText("确认自提");
                                                    } else {
                                                        mOperateButton.setText("出库");
                                                    }
                                                } else if (isSelfPickUpOrExplusively || getDeliverypoint_info_isOrNot || isConfirmExchangeBooth) {
                                                    mOperateButton.setVisibility(View.GONE);
                                                    mOperateButton.setClickable(false);
                                                } else {//非自提订单默认展示“出库”button
                                                    mOperateButton.setVisibility(View.VISIBLE);
                                                    mOperateButton.setClickable(true);
                                                    mOperateButton.setOnClickListener(this);
                                                    mOperateButton.setTextColor(getResources().getColor(R.color.white));
                                                    mOperateButton.setBackgroundResource(R.drawable.btn_blue_start_end);
                                                    mOperateButton.setText("出库");
                                                }
                                                // Shipping details stay hidden until the order
                                                // leaves the paid and preparing states.
                                                mShippedRelativeLayout.setVisibility(View.GONE);
                                                break;
                                            case "已支付，已取消":
                                            case "未付款，已取消":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_cancel);
                                                mOperateButton.setVisibility(View.GONE);
                                                mOperateButton.setClickable(false);
                                                mShippedRelativeLayout.setVisibility(View.GONE);
                                                break;
                                            case "待审核":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_daishenhe);
                                                mOperateButton.setVisibility(View.GONE);
                                                mOperateButton.setClickable(false);
                                                break;
                                            case "待付款":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_daizhifu);
                                                mOperateButton.setVisibility(View.GONE);
                                                mOperateButton.setClickable(false);
                                                mShippedRelativeLayout.setVisibility(View.GONE);
                                                break;
                                            case "审核不通过":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_shenhebutongguo);
                                                mOperateButton.setVisibility(View.GONE);
                                                mOperateButton.setClickable(false);
                                                break;
                                            // Awaiting pickup reuses the preparing icon. Only a
                                            // manager viewing a self-pickup order gets the
                                            // confirm-pickup button. For a manager viewing any
                                            // other order, the button is left as it was.
                                            case "待自提":
                                                mOrderStateImageView.setImageResource(R.mipmap.order_beihuozhong);
                                                if (isShowManageButton) {
                                                    if (isSelfPickUpOrExplusively) {
                                                        mOperateButton.setVisibility(View.VISIBLE);
                                                        mOperateButton.setClickable(true);
                                                        mOperateButton.setOnClickListener(this);
                                                        mOperateButton.setTextColor(getResources().getColor(R.color.white));
                                                        mOperateButton.setBackgroundResource(R.drawable.btn_blue_start_end);
                                                        mOperateButton.setText("确认自提");
                                                    }
                                                } else {
                                                    mOperateButton.setVisibility(View.GONE);
                                                    mOperateButton.setClickable(false);
                                                }
                                                break;
                                        }
                                    } else {
                                        // An order with no state is drawn like a cancelled one,
                                        // with no action and no shipping panel.
                                        mOrderStateTextView.setText("");
                                        mOrderStateImageView.setImageResource(R.mipmap.order_cancel);
                                        mOperateButton.setVisibility(View.GONE);
                                        mOperateButton.setClickable(false);
                                        mShippedRelativeLayout.setVisibility(View.GONE);
                                    }
                                    String orgName = orderData.getOrgName();
                                    if (!StringUtils.isEmpty(orgName)) {
                                        mMerchantNameTextView.setText(orgName);
                                    } else {
                                        mMerchantNameTextView.setText("");
                                    }
                                    // Item rows are rebuilt from scratch on every reply, so a
                                    // refresh never duplicates them.
                                    if (mOrderDetailsItemLayout != null) {
                                        mOrderDetailsItemLayout.removeAllViews();
                                    }
                                    List<OwlOrderItemData> items = orderData.getItems();
                                    if (items != null && items.size() > 0) {
                                        for (int i = 0; i < items.size(); i++) {
                                            OwlOrderItemData owlOrderItemData = items.get(i);
                                            if (owlOrderItemData != null) {
                                                // The cast relies on the item layout's root being a
                                                // FrameLayout. Each row carries its item data as its
                                                // tag and reports taps to onClick, which dispatches
                                                // by view id.
                                                View view = createOrderItemView(owlOrderItemData);
                                                FrameLayout frameLayout = (FrameLayout) view;
                                                frameLayout.setTag(owlOrderItemData);
                                                frameLayout.setOnClickListener(this);
                                                mOrderDetailsItemLayout.addView(frameLayout);
                                            }
                                        }
                                    }
                                    // Joins the non-empty interface names of all sub-order
                                    // payments with commas. For example, names "A", "" and "B"
                                    // give "A,B". Without payment records the line is empty.
                                    payDataList = orderData.getSuborder_pay_details();
                                    if (payDataList != null && payDataList.size() > 0) {
                                        String payline = "";
                                        for (int l = 0; l < payDataList.size(); l++) {
                                            OwlSuborderPayData owlSuborderPayData = payDataList.get(l);
                                            if (owlSuborderPayData != null) {
                                                String interfaceName = owlSuborderPayData.getInterfaceName();
                                                if (!StringUtils.isEmpty(interfaceName)) {
                                                    if (!StringUtils.isEmpty(payline)) {
                                                        payline = payline + "," + interfaceName;
                                                    } else {
                                                        payline = interfaceName;
                                                    }
                                                }
                                            }
                                        }
                                        mPaymentTextView.setText(payline);
                                    } else {
                                        mPaymentTextView.setText("");
                                    }
                                    // Each amount follows one pattern. A numeric string is parsed
                                    // and formatted by NumberUtil.format, a non-numeric string is
                                    // shown raw after the currency symbol, and an empty one gets a
                                    // placeholder: "暂无价格" (no price yet) for totals and "0.00" for
                                    // fees.
                                    OwlPriceInfo priceInfo = orderData.getPrice_info();
                                    if (priceInfo != null) {
                                        String total_product_price = priceInfo.getTotal_product_price();
                                        if (!StringUtils.isEmpty(total_product_price)) {
                                            if (StringUtils.isNumeric(total_product_price)) {
                                                mProductAllPriceTextView.setText(StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(total_product_price)));
                                            } else {
                                                mProductAllPriceTextView.setText(StringUtils.getCurrencySymbol() + total_product_price);
                                            }
                                        } else {
                                            mProductAllPriceTextView.setText(StringUtils.getCurrencySymbol() + "暂无价格");
                                        }
                                        String total_delivery_price = priceInfo.getTotal_delivery_price();
                                        if (!StringUtils.isEmpty(total_delivery_price)) {
                                            if (StringUtils.isNumeric(total_delivery_price)) {
                                                mDeliveryFeeTextView.setText(StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(total_delivery_price)));
                                            } else {
                                                mDeliveryFeeTextView.setText(StringUtils.getCurrencySymbol() + total_delivery_price);
                                            }
                                        } else {
                                            mDeliveryFeeTextView.setText(StringUtils.getCurrencySymbol() + "0.00");
                                        }
                                        // The payable line depends on pay_state. "paid" switches
                                        // the amount to total_cash_amount under the label "实付金额"
                                        // (amount paid). Any other or empty state keeps
                                        // need_cash_pay_price under "应付金额" (amount due).
                                        String need_cash_pay_price = priceInfo.getNeed_cash_pay_price();
                                        String state = orderData.getPay_state();
                                        if (!StringUtils.isEmpty(state)) {
                                            if ("paid".equals(state)) {
                                                need_cash_pay_price = priceInfo.getTotal_cash_amount();
                                                mReallyPriceInputTextView.setText("实付金额");
                                            } else {
                                                mReallyPriceInputTextView.setText("应付金额");
                                            }
                                        } else {
                                            mReallyPriceInputTextView.setText("应付金额");
                                        }
                                        if (!StringUtils.isEmpty(need_cash_pay_price)) {
                                            if (StringUtils.isNumeric(need_cash_pay_price)) {
                                                mReallyPriceTextView.setText(StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(need_cash_pay_price)));
                                            } else {
                                                mReallyPriceTextView.setText(StringUtils.getCurrencySymbol() + need_cash_pay_price);
                                            }
                                        } else {
                                            mReallyPriceTextView.setText(StringUtils.getCurrencySymbol() + "0.00");
                                        }
                                    } else {
                                        // Without price info, only the product total and the
                                        // delivery fee are reset. The payable label and amount
                                        // keep their previous text.
                                        mProductAllPriceTextView.setText(StringUtils.getCurrencySymbol() + "暂无价格");
                                        mDeliveryFeeTextView.setText(StringUtils.getCurrencySymbol() + "0.00");
                                    }
                                    // The ticket and DC-ticket deductions are read even when price
                                    // info is missing, and the null guard sends that case to the
                                    // "0.00" branch. Both are shown as negatives, with a tab after
                                    // the minus sign.
                                    String paid_ticket_price = priceInfo != null ? priceInfo.getPaid_ticket_price() : null;
                                    if (!StringUtils.isEmpty(paid_ticket_price)) {
                                        if (StringUtils.isNumeric(paid_ticket_price)) {
                                            mTicketPayPriceTextView.setText("-\t" + StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(paid_ticket_price)));
                                        } else {
                                            mTicketPayPriceTextView.setText("-\t" + StringUtils.getCurrencySymbol() + paid_ticket_price);
                                        }
                                    } else {
                                        mTicketPayPriceTextView.setText("-\t" + StringUtils.getCurrencySymbol() + "0.00");
                                    }
                                    String paid_dc_ticket_price = priceInfo != null ? priceInfo.getPaid_dc_ticket_price() : null;
                                    if (!StringUtils.isEmpty(paid_dc_ticket_price)) {
                                        if (StringUtils.isNumeric(paid_dc_ticket_price)) {
                                            mDCTicketPayTextView.setText("-\t" + StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(paid_dc_ticket_price)));
                                        } else {
                                            mDCTicketPayTextView.setText("-\t" + StringUtils.getCurrencySymbol() + paid_dc_ticket_price);
                                        }
                                    } else {
                                        mDCTicketPayTextView.setText("-\t" + StringUtils.getCurrencySymbol() + "0.00");
                                    }
                                    // The stored-value deduction is always shown as zero; no field
                                    // of the reply feeds it.
                                    mDepositPayPriceTextView.setText("-\t" + StringUtils.getCurrencySymbol() + "0.00");
                                    // Old coupon lists are dropped before rebuilding, so a reload
                                    // never mixes codes from two replies.
                                    if (mCouponProductNames != null && mCouponProductNames.size() > 0) {
                                        mCouponProductNames.clear();
                                        mCouponProductNames = null;
                                    }
                                    if (mValidateCodeAllDatas != null && mValidateCodeAllDatas.size() > 0) {
                                        mValidateCodeAllDatas.clear();
                                        mValidateCodeAllDatas = null;
                                    }
                                    // Coupon codes are shown only for exchange-coupon orders with
                                    // at least one code. The panel then starts collapsed through
                                    // showUpCouponCodes, which needs both lists built just above.
                                    if (isConfirmExchangeBooth) {//是否为兑换券订单
                                        List<OwlValidateCodeData> mOwlValidateCodeAllData = orderData.getValidateCodeList();
                                        if (mOwlValidateCodeAllData != null && mOwlValidateCodeAllData.size() > 0) {
                                            line3.setVisibility(View.VISIBLE);
                                            mCouponValidateLinearLayout.setVisibility(View.VISIBLE);
                                            mCouponProductNames = collectProductNames(mOwlValidateCodeAllData);
                                            mValidateCodeAllDatas = collectValidateCodeItems(mOwlValidateCodeAllData);
                                            showUpCouponCodes();
                                        } else {
                                            line3.setVisibility(View.GONE);
                                            mCouponValidateLinearLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        line3.setVisibility(View.GONE);
                                        mCouponValidateLinearLayout.setVisibility(View.GONE);
                                    }
                                    // Any delivery-point order shows the pickup point instead of a
                                    // shipping address and makes the phone line visible. The three
                                    // branches below differ in where the receiver and the phone
                                    // number come from.
                                    if (isConfirmExchangeBooth || getDeliverypoint_info_isOrNot || isSelfPickUpOrExplusively) {
                                        mAddress.setText("自提点：");
                                        mDeliveryTelTv.setVisibility(View.VISIBLE);
                                        // Self-pickup case: the verification code comes from the
                                        // delivery point info, the address from the first item,
                                        // and the receiver and phone from delivery_info.
                                        if (!isConfirmExchangeBooth && !getDeliverypoint_info_isOrNot) {//isSelfPickUp
                                            if (deliveryPointsDatumInfo != null) {
                                                String validateCode = deliveryPointsDatumInfo.getValidate_code();
                                                if (!StringUtils.isEmpty(validateCode)) {
                                                    mVerificationRelativeLayout.setVisibility(View.VISIBLE);
                                                    mVerificationTv.setText(validateCode);
                                                } else {
                                                    mVerificationRelativeLayout.setVisibility(View.GONE);
                                                }
                                            } else {
                                                mVerificationRelativeLayout.setVisibility(View.GONE);
                                            }
                                            // The pickup point is taken from the first item only,
                                            // with its address and name joined without a
                                            // separator.
                                            if (items != null && items.size() > 0) {
                                                OwlOrderItemData owlOrderItemData = items.get(0);
                                                if (owlOrderItemData != null) {
                                                    String deliveryPointAddress = owlOrderItemData.getDelivery_point_address();
                                                    String deliveryPointName = owlOrderItemData.getDelivery_point_name();
                                                    mAddressTextView.setText(deliveryPointAddress + deliveryPointName);
                                                } else {
                                                    mAddressTextView.setText("");
                                                }
                                            } else {
                                                mAddressTextView.setText("");
                                            }
                                            OwlDeliveryInfo deliveryInfo = orderData.getDelivery_info();
                                            if (deliveryInfo != null) {
                                                String mobile = deliveryInfo.getMobile();
                                                mDeliveryTelTv.setText(mobile);
                                                String userName = deliveryInfo.getUser_name();
                                                mReceiverTextView.setText(userName);
                                            } else {
                                                mDeliveryTelTv.setText("");
                                                mReceiverTextView.setText("");
                                            }
                                        } else {
                                            mVerificationRelativeLayout.setVisibility(View.GONE);
                                            // Exchange-coupon orders list every distinct receiver
                                            // and phone number found in the code list,
                                            // comma-joined. For example, codes owned by two users
                                            // give both names, and both numbers likewise.
                                            if (isConfirmExchangeBooth) {
                                                if (items != null && items.size() > 0) {
                                                    OwlOrderItemData owlOrderItemData = items.get(0);
                                                    if (owlOrderItemData != null) {
                                                        String deliveryPointAddress = owlOrderItemData.getDelivery_point_address();
                                                        String deliveryPointName = owlOrderItemData.getDelivery_point_name();
                                                        mAddressTextView.setText(deliveryPointAddress + deliveryPointName);
                                                    } else {
                                                        mAddressTextView.setText("");
                                                    }
                                                } else {
                                                    mAddressTextView.setText("");
                                                }
                                                List<OwlValidateCodeData> mOwlValidateCodeAllData1 = orderData.getValidateCodeList();
                                                if (mOwlValidateCodeAllData1 != null && mOwlValidateCodeAllData1.size() > 0) {
                                                    List<String> receivers = collectUserNames(mOwlValidateCodeAllData1);
                                                    String sReceivers = joinNonEmpty(receivers);
                                                    if (!StringUtils.isEmpty(sReceivers)) {
                                                        mReceiverTextView.setText(sReceivers);
                                                    } else {
                                                        mReceiverTextView.setText("");
                                                    }
                                                    List<String> telnumbers = collectMobiles(mOwlValidateCodeAllData1);
                                                    String sTelnumbers = joinNonEmpty(telnumbers);
                                                    if (!StringUtils.isEmpty(sTelnumbers)) {
                                                        mDeliveryTelTv.setText(sTelnumbers);
                                                    } else {
                                                        mDeliveryTelTv.setText("");
                                                    }
                                                } else {
                                                    mDeliveryTelTv.setText("");
                                                    mReceiverTextView.setText("");
                                                }
                                            } else if (getDeliverypoint_info_isOrNot) {
                                                if (items != null && items.size() > 0) {
                                                    OwlOrderItemData owlOrderItemData = items.get(0);
                                                    if (owlOrderItemData != null) {
                                                        String deliveryPointAddress = owlOrderItemData.getDelivery_point_address();
                                                        String deliveryPointName = owlOrderItemData.getDelivery_point_name();
                                                        mAddressTextView.setText(deliveryPointAddress + deliveryPointName);
                                                    } else {
                                                        mAddressTextView.setText("");
                                                    }
                                                } else {
                                                    mAddressTextView.setText("");
                                                }
                                                OwlDeliveryInfo deliveryInfo = orderData.getDelivery_info();
                                                if (deliveryInfo != null) {
                                                    String mobile = deliveryInfo.getMobile();
                                                    mDeliveryTelTv.setText(mobile);
                                                    String userName = deliveryInfo.getUser_name();
                                                    mReceiverTextView.setText(userName);
                                                } else {
                                                    mDeliveryTelTv.setText("");
                                                    mReceiverTextView.setText("");
                                                }
                                            }
                                        }
                                        // The dial action reads this tag, so it is set only after
                                        // the phone text is final in all three pickup branches.
                                        mDeliveryTelTv.setTag(mDeliveryTelTv.getText().toString());
                                    } else {
                                        // Home-delivery case: the address is the region followed
                                        // by the detail, and the verification row is hidden.
                                        mAddress.setText("收货地址：");
                                        mVerificationRelativeLayout.setVisibility(View.GONE);
                                        OwlDeliveryInfo deliveryInfo = orderData.getDelivery_info();
                                        if (deliveryInfo != null) {
                                            String region = deliveryInfo.getRegion();
                                            String addressDetail = deliveryInfo.getAddressDetail();
                                            if (!StringUtils.isEmpty(region)) {
                                                // Region parts arrive comma-separated and are run
                                                // together. For example, "P,C,D" with the detail
                                                // "No. 5" shows "PCDNo. 5".
                                                if (region.contains(",")) {
                                                    region = region.replace(",", "");
                                                }
                                                if (!StringUtils.isEmpty(addressDetail)) {
                                                    mAddressTextView.setText(region + addressDetail);
                                                } else {
                                                    mAddressTextView.setText(region);
                                                }
                                            } else {
                                                if (!StringUtils.isEmpty(addressDetail)) {
                                                    mAddressTextView.setText(addressDetail);
                                                } else {
                                                    mAddressTextView.setText("");
                                                }
                                            }
                                            String mobile = deliveryInfo.getMobile();
                                            if (!StringUtils.isEmpty(mobile)) {
                                                mDeliveryTelTv.setText(mobile);
                                                // The dial action reads the number from the view's
                                                // tag. The pickup branches set it from the shown
                                                // text.
                                                mDeliveryTelTv.setTag(mobile);
                                            } else {
                                                mDeliveryTelTv.setText("");
                                            }
                                            String userName = deliveryInfo.getUser_name();
                                            if (!StringUtils.isEmpty(userName)) {
                                                mReceiverTextView.setText(userName);
                                            } else {
                                                mReceiverTextView.setText("");
                                            }
                                        } else {
                                            mAddressTextView.setText("");
                                            mDeliveryTelTv.setText("");
                                            mReceiverTextView.setText("");
                                        }
                                    }
                                    // The order number and the remark use fixed labels; an empty
                                    // remark shows "无" (none).
                                    String orderCode = orderData.getOrder_code();
                                    if (!StringUtils.isEmpty(orderCode)) {
                                        String codeStr = String.format("订单号码：%s", orderCode);
                                        mOrderCodeTextView.setText(codeStr);
                                    } else {
                                        mOrderCodeTextView.setText("订单号码：");
                                    }
                                    String createTime = orderData.getOwl_createTime();
                                    // The creation time goes through DateUtils.formatDate even
                                    // when it is empty, unlike the delivery time below, which is
                                    // checked first.
                                    mOrderTimeTextView.setText("生成时间：" + DateUtils.formatDate(createTime));
                                    String remark = orderData.getRemark();
                                    if (!StringUtils.isEmpty(remark)) {
                                        String memoStr = String.format("备注：%s", remark);
                                        mMemoTextView.setText(memoStr);
                                    } else {
                                        String memoStr = String.format("备注：%s", "无");
                                        mMemoTextView.setText(memoStr);
                                    }
                                    // The shipper shown is the receiving admin's name, falling
                                    // back to delivery_userId when the name is empty.
                                    String shipperUserName = orderData.getUserReceiveAdminUserName();
                                    if (StringUtils.isEmpty(shipperUserName)) {
                                        shipperUserName = orderData.getDelivery_userId();
                                    }
                                    if (!StringUtils.isEmpty(shipperUserName)) {
                                        mShippedUserNameTextView.setText(shipperUserName);
                                    } else {
                                        mShippedUserNameTextView.setText("");
                                    }
                                    String receiveTime = orderData.getDelivery_time();
                                    if (!StringUtils.isEmpty(receiveTime)) {
                                        mShippedTimeTextView.setText(DateUtils.formatDate(receiveTime));
                                    } else {
                                        mShippedTimeTextView.setText("");
                                    }
                                    // The guard is released only at the end of a successful
                                    // render; from here a refresh may start the next load.
                                    isRequesting = false;
                                } else {
                                    isRequesting = false;
                                    String msg = owlOrderDetailData.getMsg();
                                    if (!StringUtils.isEmpty(msg)) {
                                        ToastUtils.showMessage(this, msg);
                                    } else {
                                        ToastUtils.showMessage(this, "订单获取失败!");
                                    }
                                    finish();
                                }
                            } else {
                                isRequesting = false;
                                String msg = owlOrderDetailData.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.showMessage(this, msg);
                                } else {
                                    ToastUtils.showMessage(this, "订单获取失败!");
                                }
                                finish();
                            }
                        } else {
                            isRequesting = false;
                            String msg = owlOrderDetailData.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showMessage(this, msg);
                            } else {
                                ToastUtils.showMessage(this, "订单获取失败!");
                            }
                            finish();
                        }
                    } else {
                        isRequesting = false;
                        ToastUtils.showMessage(this, "订单获取失败!");
                        finish();
                    }
                } else {
                    isRequesting = false;
                    ToastUtils.showMessage(this, "订单获取失败!");
                    finish();
                }
                break;
            }
            // Ship (18) and sign (19) replies are handled alike. The guard is cleared first
            // because a success calls checkLoginAndLoad at once, which would otherwise skip the
            // reload.
            case 18:
            case 19: {
                isRequesting = false;
                ResponseBody data = (ResponseBody) response;
                String s = IsidUtils.readEncryptedBody(data);
                if (!StringUtils.isEmpty(s)) {
                    GsonHelper gsonHelper = new GsonHelper();
                    Response obj = gsonHelper.fromJson(s, Response.class);
                    if (obj != null) {
                        String code = obj.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            ToastUtils.showMessage(this, "操作成功");
                            // Hiding the button right away keeps it from being tapped again before
                            // the reloaded detail arrives and redraws it.
                            mOperateButton.setVisibility(View.GONE);
                            checkLoginAndLoad();
                        } else {
                            String msg = obj.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showMessage(this, msg);
                            } else {
                                ToastUtils.showMessage(this, "操作失败");
                            }
                        }
                    }
                } else {
                    // An empty body is reported as "操作失败" (operation failed).
                    ToastUtils.showMessage(this, "操作失败");
                }
                break;
            }
            // User lookup: opens SendMessageActivityV2 for the first user returned, provided that
            // user has a phone number or a login id. The "receiver" extra is the user id, and
            // "fromObjName" is the phone number, or the login id when there is no phone. With an
            // empty user id the activity still opens, but without these extras.
            case 20: {
                UsersData mUsersData = (UsersData) response;
                if (mUsersData != null) {
                    String code = mUsersData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<User> users = mUsersData.getUsers();
                        if (users != null && users.size() > 0) {
                            User user1 = users.get(0);
                            if (user1 != null) {
                                String telnumber = user1.getMobile();
                                String loginId = user1.getLoginId();
                                if (!StringUtils.isEmpty(telnumber) || !StringUtils.isEmpty(loginId)) {
                                    Intent intent = new Intent(this, SendMessageActivityV2.class);
                                    User user = users.get(0);
                                    if (user != null) {
                                        String adminUserId = user.getUserId();
                                        if (!StringUtils.isEmpty(adminUserId)) {
                                            intent.putExtra("receiver", adminUserId);
                                            String telnumber2 = user.getMobile();
                                            if (!StringUtils.isEmpty(telnumber2)) {
                                                intent.putExtra("fromObjName", telnumber2);
                                            } else {
                                                String loginId2 = user.getLoginId();
                                                if (!StringUtils.isEmpty(loginId2)) {
                                                    intent.putExtra("fromObjName", loginId2);
                                                }
                                            }
                                        }
                                    }
                                    startActivity(intent);
                                } else {
                                    // "搜索不到该手机号": no user was found for that phone number.
                                    ToastUtils.showMessage(this, "搜索不到该手机号");
                                }
                            } else {
                                ToastUtils.showMessage(this, "无法发送消息");
                            }
                        } else {
                            String msg = mUsersData.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showMessage(this, msg);
                            } else {
                                ToastUtils.showMessage(this, "无法发送消息");
                            }
                        }
                    } else {
                        String msg = mUsersData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(this, msg);
                        } else {
                            ToastUtils.showMessage(this, "无法发送消息");
                        }
                    }
                } else {
                    ToastUtils.showMessage(this, "无法发送消息");
                }
                break;
            }
        }
    }

    /**
     * Routes the taps registered in initView and on the item rows by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView: {
                finish();
                break;
            }
            case R.id.deliveryTelTv: {//拨打电话
                // The number comes from the tag, not the text, and the detail render keeps the two
                // in step. An empty tag makes the tap do nothing.
                String mobile = (String) v.getTag();
                if (!StringUtils.isEmpty(mobile)) {
                    callPhone(mobile);
                }
                break;
            }
            case R.id.moreCouponCodeTextView: {
                showMoreCouponCodes();
                break;
            }
            case R.id.upCouponCodeTextView: {
                showUpCouponCodes();
                break;
            }
            case R.id.packageListButton: {
                // The package list screen is keyed only by the order id from the intent, not by
                // anything in the loaded order.
                if (!StringUtils.isEmpty(orderId)) {
                    Intent intent = new Intent(this, OrderPackageListActivityV2.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    ToastUtils.showWarning(this, "订单id为空");
                }
                break;
            }
            // Self-pickup orders confirm pickup through the sign dialog, which leads to request
            // 19. Every other order opens the ship dialog, which can ship (request 18) or add a
            // package.
            case R.id.operateButton: {
                if (isSelfPickUpOrExplusively) {
                    showConfirmDialog();
                } else {
                    showOperateDialog();
                }
                break;
            }
            case R.id.pamentRelativeLayout: {
                // Each tap builds a new dialog over the current payment list; nothing happens when
                // the order has no payment records.
                if (payDataList != null && payDataList.size() > 0) {
                    Dialog dialog = new SuborderPayDetailDialog(this, payDataList, R.style.chooseDialog);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the ship dialog, with this activity as both its ship listener and its add-package
     * listener. Without an order id it shows nothing.
     */
    public final void showOperateDialog() {
        if (!StringUtils.isEmpty(orderId)) {
            Dialog dialog = new OrderShippedDialog(this, this, this);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Ship tapped in the dialog: posts request 18, unless a request is in flight, in which case
     * the tap is dropped.
     */
    @Override
    public void onShipClick(View v) {
        if (!isRequesting) {
            requestShip(merchantId, orderId);
            isRequesting = true;
        }
    }

    /**
     * Add-package tapped: opens the package editor for this order, but only when no request is in
     * flight. It does not set the guard itself.
     */
    @Override
    public void onAddPackageClick(View v) {
        if (!isRequesting) {
            if (!StringUtils.isEmpty(orderId)) {
                Intent intent = new Intent(this, AddOrderPackageActivityV2.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            } else {
                ToastUtils.showWarning(this, "订单id为空");
            }
        } else {
            ToastUtils.showMessage(this, "待请求完成后点击");
        }
    }

    /**
     * Like showOperateDialog, but for the pickup confirmation, with this activity as the signed
     * listener.
     */
    public final void showConfirmDialog() {
        if (!StringUtils.isEmpty(orderId)) {
            Dialog dialog = new OrderSignedDialog(this, this);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Confirm tapped: posts request 19 under the same guard as shipping.
     */
    @Override
    public void onSignedClick(View v) {
        if (!isRequesting) {
            requestSigned(merchantId, orderId);
            isRequesting = true;
        }
    }

    /**
     * Sends the JSON body {"m": merchant id, "orderId": id} under request id 16, and the reply
     * comes back to onSuccess with that id. Requests 18 and 19 below use the same body and differ
     * only in id and handler path.
     */
    public final void requestOrderDetail(String m, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("m", m);
        map.put("orderId", orderId);
        GsonHelper gsonHelper = new GsonHelper();
        String json = gsonHelper.toJson(map);
        getApp().serviceHelper.request(16, "bServerApi", "handler/order/getOrderDetail.jsx", json, this, null, null);
    }

    /**
     * @desc 出库
     */
    public final void requestShip(String m, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("m", m);
        map.put("orderId", orderId);
        GsonHelper gsonHelper = new GsonHelper();
        String json = gsonHelper.toJson(map);
        // onSuccess matches this id 18 together with 19, so the ship and sign replies share one
        // handler.
        getApp().serviceHelper.request(18, "bServerApi", "handler/order/orderShipped.jsx", json, this, null, null);
    }

    /**
     * @desc 订单签收
     */
    public final void requestSigned(String m, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("m", m);
        map.put("orderId", orderId);
        GsonHelper gsonHelper = new GsonHelper();
        String json = gsonHelper.toJson(map);
        // With id 19, the reply goes through the same success path as shipping and reloads the
        // order.
        getApp().serviceHelper.request(19, "bServerApi", "handler/order/orderSigned.jsx", json, this, null, null);
    }

    /**
     * Expands the coupon panel. It swaps the more link for the collapse link and copies every
     * encoded code into the visible window before redrawing. With no codes, only the links change.
     */
    public final void showMoreCouponCodes() {
        mMoreCouponCodeTextView.setVisibility(View.GONE);
        mUpCouponCodeTextView.setVisibility(View.VISIBLE);
        if (mValidateCodeAllDatas != null && mValidateCodeAllDatas.size() > 0) {
            clearCouponCodes();
            for (int i = 0; i < mValidateCodeAllDatas.size(); i++) {
                mValidateCodeExchanges.add(mValidateCodeAllDatas.get(i));
            }
            showCouponCodesDetail();
        }
    }

    /**
     * Collapses the coupon panel to at most five codes and shows the more link only when codes
     * were cut off. Example: 8 codes put entries 0 to 4 in the window with the link visible, while
     * 3 codes put all three in and hide the link. The collapse link is hidden in both cases.
     */
    public final void showUpCouponCodes() {
        mUpCouponCodeTextView.setVisibility(View.GONE);
        if (mValidateCodeAllDatas != null && mValidateCodeAllDatas.size() > 0) {
            clearCouponCodes();
            int temp;
            if (mValidateCodeAllDatas.size() > 5) {
                temp = 5;
                mMoreCouponCodeTextView.setVisibility(View.VISIBLE);
            } else {
                temp = mValidateCodeAllDatas.size();
                mMoreCouponCodeTextView.setVisibility(View.GONE);
            }
            for (int i = 0; i < temp; i++) {
                mValidateCodeExchanges.add(mValidateCodeAllDatas.get(i));
            }
            showCouponCodesDetail();
        }
    }

    /**
     * Always leaves mValidateCodeExchanges as a new empty list, which both callers rely on before
     * they add to it.
     */
    public final void clearCouponCodes() {
        if (mValidateCodeExchanges != null && mValidateCodeExchanges.size() > 0) {
            mValidateCodeExchanges.clear();
            mValidateCodeExchanges = null;
        }
        mValidateCodeExchanges = new ArrayList<>();
    }

    /**
     * Scales the header and section spacing from a 750-unit design width: a value v becomes
     * screenWidth * v / 750, multiplied first so the integer division loses less. Example: on a
     * 1080 px screen the state panel is 1080*200/750 = 288 px tall, and the 30-unit side padding
     * is 43 px. It reads existing layout params, so the views must already be bound.
     */
    public final void adjustLayoutSizes() {
        mScreenHelper = new ScreenHelper(this);
        screenWidth = mScreenHelper.getScreenWidth();
        statusBarHeight = mScreenHelper.getStatusBarHeight();
        // Makes the status bar fully transparent over a white base. When applyLightStatusBar
        // returns 0, the color is set again with a black base, still with zero alpha.
        StatusBarUtil.setStatusBarColor(this, this, 0, Color.argb(0, 255, 255, 255), statusBarHeight);
        int i = StatusBarUtil.applyLightStatusBar(this);
        if (i == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 0, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        // The toolbar is pushed below the status bar, and the top background is sized to cover
        // both: the status bar height plus the toolbar's own layout height.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) mToolbarLayout.getLayoutParams();
        int itemH = toolbarLayoutParams.height;
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        mToolbarLayout.setLayoutParams(toolbarLayoutParams);
        RelativeLayout.LayoutParams bgLayoutParams = (RelativeLayout.LayoutParams) mTopBgRelativeLayout.getLayoutParams();
        bgLayoutParams.width = screenWidth;
        bgLayoutParams.height = statusBarHeight + itemH;
        mTopBgRelativeLayout.setLayoutParams(bgLayoutParams);
        RelativeLayout.LayoutParams orderStateParams = (RelativeLayout.LayoutParams) mOrderStateRelativeLayout.getLayoutParams();
        orderStateParams.width = screenWidth;
        // Example: a 720 px screen gives a 192 px tall state panel and a 115 px square state icon
        // (120 units, truncated from 115.2).
        orderStateParams.height = screenWidth * 200 / 750;
        mOrderStateRelativeLayout.setLayoutParams(orderStateParams);
        RelativeLayout.LayoutParams orderStateImageParams = (RelativeLayout.LayoutParams) mOrderStateImageView.getLayoutParams();
        orderStateImageParams.width = screenWidth * 120 / 750;
        orderStateImageParams.height = screenWidth * 120 / 750;
        mOrderStateImageView.setLayoutParams(orderStateImageParams);
        RelativeLayout.LayoutParams merchantnameParams = (RelativeLayout.LayoutParams) mMerchantNameTextView.getLayoutParams();
        merchantnameParams.width = screenWidth;
        merchantnameParams.height = screenWidth * 80 / 750;
        merchantnameParams.setMargins(0, screenWidth * 10 / 750, 0, 0);
        mMerchantNameTextView.setPadding(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        mMerchantNameTextView.setLayoutParams(merchantnameParams);
        RelativeLayout.LayoutParams line1Params = (RelativeLayout.LayoutParams) line1.getLayoutParams();
        // Divider lines span 690 of 750 units, with 30 on each side, so they line up with the
        // 30-unit section padding.
        line1Params.width = screenWidth * 690 / 750;
        line1Params.setMargins(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        line1.setLayoutParams(line1Params);
        mPayInfoLinearLayout.setPadding(screenWidth * 30 / 750, screenWidth * 30 / 750, screenWidth * 30 / 750, screenWidth * 30 / 750);
        RelativeLayout.LayoutParams line2Params = (RelativeLayout.LayoutParams) line2.getLayoutParams();
        line2Params.width = screenWidth * 690 / 750;
        line2Params.setMargins(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        line2.setLayoutParams(line2Params);
        mCouponValidateLinearLayout.setPadding(screenWidth * 30 / 750, screenWidth * 20 / 750, screenWidth * 30 / 750, screenWidth * 10 / 750);
        RelativeLayout.LayoutParams line3Params = (RelativeLayout.LayoutParams) line3.getLayoutParams();
        line3Params.width = screenWidth * 690 / 750;
        line3Params.setMargins(screenWidth * 30 / 750, screenWidth * 10 / 750, screenWidth * 30 / 750, 0);
        line3.setLayoutParams(line3Params);
        mAddressInfoRelativeLayout.setPadding(screenWidth * 30 / 750, screenWidth * 20 / 750, screenWidth * 30 / 750, screenWidth * 20 / 750);
        RelativeLayout.LayoutParams line4Params = (RelativeLayout.LayoutParams) line4.getLayoutParams();
        line4Params.width = screenWidth * 690 / 750;
        line4Params.setMargins(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        line4.setLayoutParams(line4Params);
        mOrderNumAndTimeLinearLayout.setPadding(screenWidth * 30 / 750, screenWidth * 20 / 750, screenWidth * 30 / 750, screenWidth * 20 / 750);
        RelativeLayout.LayoutParams line5Params = (RelativeLayout.LayoutParams) line5.getLayoutParams();
        line5Params.width = screenWidth * 690 / 750;
        line5Params.setMargins(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        line5.setLayoutParams(line5Params);
        mShippedRelativeLayout.setPadding(screenWidth * 30 / 750, screenWidth * 20 / 750, screenWidth * 30 / 750, screenWidth * 20 / 750);
        // The action button and the package list button share a 275 by 85 unit size. The action
        // button gets a 50-unit right margin and the package list button a 50-unit left margin.
        RelativeLayout.LayoutParams operateButtonParams = (RelativeLayout.LayoutParams) mOperateButton.getLayoutParams();
        operateButtonParams.width = screenWidth * 275 / 750;
        operateButtonParams.height = screenWidth * 85 / 750;
        operateButtonParams.setMargins(0, screenWidth * 20 / 750, screenWidth * 50 / 750, screenWidth * 20 / 750);
        mOperateButton.setLayoutParams(operateButtonParams);
        RelativeLayout.LayoutParams packageListButtonParams = (RelativeLayout.LayoutParams) mPackageListButton.getLayoutParams();
        packageListButtonParams.width = screenWidth * 275 / 750;
        packageListButtonParams.height = screenWidth * 85 / 750;
        packageListButtonParams.setMargins(screenWidth * 50 / 750, screenWidth * 20 / 750, screenWidth * 20 / 750, screenWidth * 20 / 750);
        mPackageListButton.setLayoutParams(packageListButtonParams);
    }

    /**
     * Builds one item row, inflated without a parent so the caller can add it to the list. It
     * reads getDeliverypoint_info_isOrNot, which onSuccess has already set for the current reply
     * before any row is built.
     */
    public View createOrderItemView(OwlOrderItemData owlOrderItemData) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_details_v2, null);
        SimpleDraweeView productImageView = (SimpleDraweeView) view.findViewById(R.id.productImageView);
        TextView productCountTextView = (TextView) view.findViewById(R.id.productCountTextView);
        TextView productAmountTextView = (TextView) view.findViewById(R.id.productAmountTextView);
        TextView productNameTextView = (TextView) view.findViewById(R.id.productNameTextView);
        TextView productAttrTextView = (TextView) view.findViewById(R.id.productAttrTextView);
        TextView productCodeTextView = (TextView) view.findViewById(R.id.productCodeTextView);
        TextView productPriceTextView = (TextView) view.findViewById(R.id.productPriceTextView);
        TextView productCountMarkTextView = (TextView) view.findViewById(R.id.productCountMarkTextView);
        List<OwlImageInfo> icon = owlOrderItemData.getIcon();
        if (icon != null && icon.size() > 0) {
            OwlImageInfo owlImageInfo = icon.get(0);
            if (owlImageInfo != null) {
                String thumbUrl = owlImageInfo.getThumbUrl();
                if (!StringUtils.isEmpty(thumbUrl)) {
                    String img = buildImageUrl(thumbUrl);
                    Uri uri = Uri.parse(img);
                    productImageView.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse("res://" + getPackageName() + "/2131558420");
                    productImageView.setImageURI(uri);
                }
            } else {
                Uri uri = Uri.parse("res://" + getPackageName() + "/2131558420");
                productImageView.setImageURI(uri);
            }
        } else {
            Uri uri = Uri.parse("res://" + getPackageName() + "/2131558420");
            productImageView.setImageURI(uri);
        }

        // Quantity is shown exactly as sent, with no parsing or formatting.
        String amount = owlOrderItemData.getAmount();
        productCountTextView.setText(amount);

        // The attribute text falls back from sku_attrs to skuAttrs to skuName, taking the first
        // non-empty one.
        String skuAttrs = owlOrderItemData.getSku_attrs();
        if (StringUtils.isEmpty(skuAttrs)) {
            skuAttrs = owlOrderItemData.getSkuAttrs();
        }
        if (StringUtils.isEmpty(skuAttrs)) {
            skuAttrs = owlOrderItemData.getSkuName();
        }
        if (!StringUtils.isEmpty(skuAttrs)) {
            productAttrTextView.setText(skuAttrs);
        } else {
            productAttrTextView.setText("");
        }
        // Line total and unit price use the same numeric, raw or "暂无价格" rule as the order's price
        // block.
        String totalOrderPrice = owlOrderItemData.getTotal_price();
        if (!StringUtils.isEmpty(totalOrderPrice)) {
            if (StringUtils.isNumeric(totalOrderPrice)) {
                productAmountTextView.setText(StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(totalOrderPrice)));
            } else {
                productAmountTextView.setText(StringUtils.getCurrencySymbol() + totalOrderPrice);
            }
        } else {
            productAmountTextView.setText(StringUtils.getCurrencySymbol() + "暂无价格");
        }
        String price = owlOrderItemData.getUnit_price();
        if (!StringUtils.isEmpty(price)) {
            if (StringUtils.isNumeric(price)) {
                productPriceTextView.setText(StringUtils.getCurrencySymbol() + NumberUtil.format(Double.valueOf(price)));
            } else {
                productPriceTextView.setText(StringUtils.getCurrencySymbol() + price);
            }
        } else {
            productPriceTextView.setText(StringUtils.getCurrencySymbol() + "暂无价格");
        }
        productCountMarkTextView.setVisibility(View.VISIBLE);
        // Item-level verification codes are shown only for delivery-point type "1" orders.
        if (getDeliverypoint_info_isOrNot) {
            String validateCode = owlOrderItemData.getValidate_code();
            if (!StringUtils.isEmpty(validateCode)) {
                productCodeTextView.setVisibility(View.VISIBLE);
                String codeStr = String.format("验证码：%s", validateCode);
                productCodeTextView.setText(codeStr);
            } else {
                productCodeTextView.setVisibility(View.GONE);
            }
        } else {
            productCodeTextView.setVisibility(View.GONE);
        }
        String proName = owlOrderItemData.getName();
        productNameTextView.setText(proName);
        return view;
    }

    /**
     * Remembers the key and opens the scanner with result code 11, asking for the camera
     * permission first if it is not granted. After a grant, the scanner is opened from
     * onRequestPermissionsResult.
     */
    public void startScan(String key) {
        scannedKey = key;
        if (PermissionChecker.checkPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            openActivityForResult(CaptureActivity.class, null, 11);
        }
    }

    /**
     * Requests the camera permission under code 1, which onRequestPermissionsResult matches.
     */
    public void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        PermissionHelper.shouldShowRationale(this, Manifest.permission.READ_CONTACTS);
    }

    /**
     * A failed request only releases the guard. No message is shown, and after a failed detail
     * request the screen keeps its previous content.
     */
    @Override
    public void onFailure(int id) {
        isRequesting = false;
    }

    /**
     * Errors are treated like failures: the guard is released so the next refresh or dialog tap
     * can start a request.
     */
    @Override
    public void onError(int id, int error) {
        isRequesting = false;
    }

    /**
     * Opens the dialer with the number filled in rather than calling directly, so no call
     * permission is needed. If no app handles ACTION_DIAL, nothing happens.
     */
    public final void callPhone(String phone) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        final Uri uri = Uri.parse("tel:" + phone);
        intent.setData(uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Returns the index of the first product name equal to title, or -1 when it is absent or no
     * names exist. title must not be null, since equals is called on it.
     */
    public final int indexOfCouponTitle(String title) {
        int posititon = -1;
        if (mCouponProductNames != null && mCouponProductNames.size() > 0) {
            for (int i = 0; i < mCouponProductNames.size(); i++) {
                String s = mCouponProductNames.get(i);
                if (title.equals(s)) {
                    posititon = i;
                    break;
                }
            }
        }
        return posititon;
    }

    /**
     * Returns the distinct non-empty product names in first-seen order. For example, codes for A,
     * B, A and C give [A, B, C]. A null or empty input gives an empty list, never null.
     */
    public final List<String> collectProductNames(List<OwlValidateCodeData> owlValidateCodeDataList) {
        List<String> mCouponProductNames = new ArrayList<>();
        //获取券商品名称并集合
        if (owlValidateCodeDataList != null && owlValidateCodeDataList.size() > 0) {
            for (int i = 0; i < owlValidateCodeDataList.size(); i++) {
                OwlValidateCodeData owlValidateCodeData = owlValidateCodeDataList.get(i);
                if (owlValidateCodeData != null) {
                    String proName = owlValidateCodeData.getProductName();
                    if (!StringUtils.isEmpty(proName)) {
                        if (!containsString(mCouponProductNames, proName)) {
                            mCouponProductNames.add(proName);
                        }
                    }
                }
            }
        }
        return mCouponProductNames;
    }

    /**
     * Same first-seen, de-duplicated pattern as collectProductNames, applied to the users who own
     * the codes.
     */
    public final List<String> collectUserNames(List<OwlValidateCodeData> owlValidateCodeDataList) {
        List<String> names = new ArrayList<>();
        //获取不重复的用户名
        if (owlValidateCodeDataList != null && owlValidateCodeDataList.size() > 0) {
            for (int i = 0; i < owlValidateCodeDataList.size(); i++) {
                OwlValidateCodeData owlValidateCodeData = owlValidateCodeDataList.get(i);
                if (owlValidateCodeData != null) {
                    String userName = owlValidateCodeData.getUserName();
                    if (!StringUtils.isEmpty(userName)) {
                        if (!containsString(names, userName)) {
                            names.add(userName);
                        }
                    }
                }
            }
        }
        return names;
    }

    /**
     * Same pattern again for the owners' phone numbers. For example, two codes with the same
     * number give one entry.
     */
    public final List<String> collectMobiles(List<OwlValidateCodeData> owlValidateCodeDataList) {
        List<String> mobiles = new ArrayList<>();
        //获取不重复的手机号
        if (owlValidateCodeDataList != null && owlValidateCodeDataList.size() > 0) {
            for (int i = 0; i < owlValidateCodeDataList.size(); i++) {
                OwlValidateCodeData owlValidateCodeData = owlValidateCodeDataList.get(i);
                if (owlValidateCodeData != null) {
                    String mobile = owlValidateCodeData.getMobile();
                    if (!StringUtils.isEmpty(mobile)) {
                        if (!containsString(mobiles, mobile)) {
                            mobiles.add(mobile);
                        }
                    }
                }
            }
        }
        return mobiles;
    }

    /**
     * Encodes every non-null code record, empty fields included, as name$^code$^isUsed; for
     * example, name A, code 123 and state N give "A$^123$^N". A null field becomes the text "null"
     * through string concatenation.
     */
    public final List<String> collectValidateCodeItems(List<OwlValidateCodeData> owlValidateCodeDataList) {
        List<String> mValidateCodeAllDatas = new ArrayList<>();
        //获取券code商品名称并集合，每项为 商品名$^券码$^使用状态
        if (owlValidateCodeDataList != null && owlValidateCodeDataList.size() > 0) {
            for (int i = 0; i < owlValidateCodeDataList.size(); i++) {
                OwlValidateCodeData owlValidateCodeData = owlValidateCodeDataList.get(i);
                if (owlValidateCodeData != null) {
                    String proName = owlValidateCodeData.getProductName();
                    String validateCode = owlValidateCodeData.getValidateCode();
                    String isUsed = owlValidateCodeData.getIsUsed();
                    String item = proName + "$^" + validateCode + "$^" + isUsed;
                    mValidateCodeAllDatas.add(item);
                }
            }
        }
        return mValidateCodeAllDatas;
    }

    /**
     * Picks the visible-window entries whose encoded text contains productTitle anywhere, keeping
     * window order. The match runs over the whole "name$^code$^state" text.
     */
    public final List<String> findCouponCodes(String productTitle) {
        List<String> temps = new ArrayList<>();
        if (mValidateCodeExchanges != null && mValidateCodeExchanges.size() > 0) {
            for (int i = 0; i < mValidateCodeExchanges.size(); i++) {
                String s = mValidateCodeExchanges.get(i);
                if (s.contains(productTitle)) {
                    temps.add(s);
                }
            }
        }
        return temps;
    }

    /**
     * True when some non-empty entry equals targetStr. An empty or null target, or an empty or
     * null list, gives false.
     */
    public final boolean containsString(List<String> origin, String targetStr) {
        int temp = -1;
        if (origin != null && origin.size() > 0) {
            for (int i = 0; i < origin.size(); i++) {
                String s = origin.get(i);
                if (!StringUtils.isEmpty(targetStr) && !StringUtils.isEmpty(s)) {
                    if (targetStr.equals(s)) {
                        temp = i;
                        break;
                    }
                }
            }
        }
        return temp != -1;
    }

    /**
     * Comma-joins the non-empty entries. For example, ["x", "", "y"] gives "x,y", and a null or
     * empty list gives "".
     */
    public final String joinNonEmpty(List<String> items) {
        String s = "";
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String s1 = items.get(i);
                if (!StringUtils.isEmpty(s1)) {
                    if (!StringUtils.isEmpty(s)) {
                        s = s + "," + s1;
                    } else {
                        s = s1;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Redraws the coupon panel from the visible window. The product name of the last window entry
     * fixes how many groups are drawn: every name up to and including its index in
     * mCouponProductNames. Example: names [A, B, C] and codes A1, A2, B1, B2, B3, C1, collapsed to
     * five, leave B3 last, so groups A (A1, A2) and B (B1, B2, B3) are drawn and C waits for the
     * expanded view.
     */
    public final void showCouponCodesDetail() {
        if (mValidateCodeExchanges != null && mValidateCodeExchanges.size() > 0) {
            // The window is always a prefix of mValidateCodeAllDatas, so index size - 1 in the
            // full list is the window's last entry.
            String lastValue = mValidateCodeAllDatas.get(mValidateCodeExchanges.size() - 1);
            if (!StringUtils.isEmpty(lastValue) && lastValue.contains("$^")) {
                // $ and ^ are regex metacharacters, hence the escaped pattern for splitting on the
                // literal "$^".
                String[] lastValueArr = lastValue.split("\\$\\^");
                if (lastValueArr != null && lastValueArr.length > 0) {
                    String lastTitle = lastValueArr[0];
                    if (!StringUtils.isEmpty(lastTitle)) {
                        // A name that is not found gives -1, so the loop below adds no groups
                        // after the panel is cleared.
                        int mPosition = indexOfCouponTitle(lastTitle);
                        if (mCouponValidateLinearLayout != null) {
                            mCouponValidateLinearLayout.removeAllViews();
                        }
                        for (int i = 0; i < mPosition + 1; i++) {
                            LayoutInflater inflater = LayoutInflater.from(this);
                            View root = inflater.inflate(R.layout.item_coupon_validate_code_view_v2, null);
                            TextView couponTitleTextView = (TextView) root.findViewById(R.id.couponTitleTextView);
                            if (mCouponProductNames != null && mCouponProductNames.size() > 0) {
                                if (i < mCouponProductNames.size()) {
                                    String couponTitle = mCouponProductNames.get(i);
                                    if (!StringUtils.isEmpty(couponTitle)) {
                                        couponTitleTextView.setText(couponTitle);
                                        LinearLayout couponCodeLinearLayout = (LinearLayout) root.findViewById(R.id.couponCodeLinearLayout);
                                        // Each group's codes come from the window, not the full
                                        // list, so a collapsed panel shows only the codes within
                                        // the first five.
                                        List<String> titleCodes = findCouponCodes(couponTitle);
                                        if (titleCodes != null && titleCodes.size() > 0) {
                                            if (couponCodeLinearLayout != null) {
                                                couponCodeLinearLayout.removeAllViews();
                                            }
                                            for (int k = 0; k < titleCodes.size(); k++) {
                                                View children_root = inflater.inflate(R.layout.item_coupon_validate_code_children_view_v2, null);
                                                TextView couponCodeValueTextView = (TextView) children_root.findViewById(R.id.couponCodeValueTextView);
                                                TextView couponCodeStateTextView = (TextView) children_root.findViewById(R.id.couponCodeStateTextView);
                                                String titleCode = titleCodes.get(k);
                                                if (!StringUtils.isEmpty(titleCode) && titleCode.contains("$^")) {
                                                    String[] titleCodeArr = titleCode.split("\\$\\^");
                                                    // Field 1 is the code and field 2 the use state. An
                                                    // entry with fewer fields leaves the row's text
                                                    // views as inflated.
                                                    if (titleCodeArr != null && titleCodeArr.length > 1) {
                                                        String validateCodeValue = titleCodeArr[1];
                                                        couponCodeValueTextView.setText(validateCodeValue);
                                                        if (titleCodeArr.length > 2) {
                                                            String validateCodeState = titleCodeArr[2];
                                                            if (!StringUtils.isEmpty(validateCodeState)) {
                                                                // Use state N shows "未使用" (unused, blue), Y shows
                                                                // "已使用" (used) and C shows "已作废" (voided, gray). Any
                                                                // other non-empty value gives empty text in blue,
                                                                // and an empty value leaves the row's text as
                                                                // inflated.
                                                                if ("N".equals(validateCodeState)) {
                                                                    couponCodeStateTextView.setText("未使用");
                                                                    couponCodeStateTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                                                                } else if ("Y".equals(validateCodeState)) {
                                                                    couponCodeStateTextView.setText("已使用");
                                                                    couponCodeStateTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_state));
                                                                } else if ("C".equals(validateCodeState)) {
                                                                    couponCodeStateTextView.setText("已作废");
                                                                    couponCodeStateTextView.setTextColor(getResources().getColor(R.color.guanjia_gray));
                                                                } else {
                                                                    couponCodeStateTextView.setText("");
                                                                    couponCodeStateTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                couponCodeLinearLayout.addView(children_root);
                                            }
                                        }
                                    }
                                }
                            }
                            // A group is added even when its title is empty or out of range; it
                            // then shows the inflated layout's default title and no codes.
                            mCouponValidateLinearLayout.addView(root);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes -1 for both size arguments of ServerUrls.resizeImageUrl. The item rows load the
     * result as the product thumbnail.
     */
    public final String buildImageUrl(String url) {
        return ServerUrls.resizeImageUrl(url, -1, -1);
    }
}
