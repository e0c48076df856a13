/*
 * Shows one order passed in the Intent under "order" (merchant, item rows, buyer, verification
 * code, time and memo) and lets the merchant redeem its code with a single button. initView looks
 * up the views and places the toolbar below the status bar; initData reads those views, so
 * initView has to have run first. The button's label and state come from the first item's useState
 * in pick-up mode (goodsLine) or its deliveryState in voucher mode. A tap asks for confirmation,
 * then sends one of two service calls chosen by the stored "isJinguanjia" flag, using request
 * codes 3 and 4. onSuccess routes both codes to handleVerifyResponse, which switches the button to
 * its used state.
 */
package com.renreren.merchant.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.Buyer;
import com.renreren.merchant.bean.order.Item;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.Seller;

import util.PrefsHelper;
import f4.PriceUtils;
import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import app.api.ServerUrls;

import java.util.List;

import qa.StatusBarUtils;

/**
 * 卡券核销界面
 */
public class CardVoucherDetailActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Its top margin is set to the status bar height in applyStatusBarPadding, because the window
     * is made translucent under the status bar.
     */
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView merchantNameTextView;
    public LinearLayout goodsLinearLayout;
    public TextView receiverTextView;
    public TextView verificationTextView;
    public TextView deliveryTelTextView;
    public TextView orderNumberTextView;
    public TextView orderTimeTextView;
    public TextView memoTextView;
    /**
     * A TextView used as the action button; its text, clickability, text colour and background
     * together show whether the code can still be redeemed.
     */
    public TextView operateButton;

    public StatusBarHelper systemBarHelper;
    /**
     * Used as the toolbar's top margin and passed to the status bar colouring calls.
     */
    public int statusBarHeight;
    public int topInset;

    /**
     * Taken from the Application's cacheHelper in initData and used only to load item images.
     */
    public ImageLoader imageLoader;
    public LayoutInflater layoutInflater;
    public Order order;
    /**
     * Read from the "mid" extra; the non-jinguanjia redemption call is sent only when this is
     * non-empty.
     */
    public String memberId;
    /**
     * Also picks the confirmation text and the use type sent with the request ("3" for pick-up,
     * "1" for voucher).
     */
    public boolean goodsLine = false;//核销类型（货道核销和卡券核销）
    /**
     * Set from the first item only; onClick sends nothing while it is empty.
     */
    public String validateCode;

    public PrefsHelper sharedPreferences;// 存储工具类

    /**
     * 是否为金管家模式
     */
    public boolean jinguanjiaMode = false;

    /**
     * Codes 3 and 4 are the ones onClick passes to the two service calls; any other code is
     * ignored.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        switch (requestCode){
            case 3://金管家模式核销
                handleVerifyResponse(response);
                break;
            case 4://非金管家模式核销
                handleVerifyResponse(response);
                break;
        }
    }

    /**
     * Turns a successful redemption into the same used-state styling initData gives an
     * already-used item, with "已自提" in pick-up mode and "验证码已使用" otherwise. A null response is
     * ignored. A response whose code is not "0" only shows the server message as a toast, and the
     * button keeps its clickable state.
     */
    public final void handleVerifyResponse(Object response) {
        Response responseMsg = (Response) response;
        if(responseMsg != null){
            String code = responseMsg.getCode();
            // The isEmpty check comes first so a null code never reaches equals.
            if((!StringUtils.isEmpty(code)) && code.equals("0")){
                if (goodsLine) {
                    operateButton.setText("已自提");
                } else {
                    operateButton.setText("验证码已使用");
                }
                // Disabling clicks stops the confirmation dialog from opening again for a code
                // that is now used.
                operateButton.setClickable(false);
                operateButton.setTextColor(getResources().getColor(R.color.good_price));
                operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
            }else {
                ToastUtils.show(this, responseMsg.getMsg());
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        layoutInflater = LayoutInflater.from(this);
        titleTextView.setText("订单详情");
        // The same file name and "isJinguanjia" key are read in ChooseReceiverActivity, so both
        // screens follow one stored mode.
        sharedPreferences = PrefsHelper.getInstance(this, "wushangmerchant");// 设置存储文件名称
        jinguanjiaMode = sharedPreferences.getBoolean("isJinguanjia", false);
        Intent intent = getIntent();
        goodsLine = intent.getBooleanExtra("isGoodsLine", false);
        order = (Order) intent.getSerializableExtra("order");
        memberId = intent.getStringExtra("mid");
        // Without an order only a toast is shown, and every view keeps its layout default.
        if(order != null) {
            Seller sellerInfo = order.getSellerInfo();
            if (sellerInfo != null) {
                String merchantName = sellerInfo.getMerchantName();
                if (!StringUtils.isEmpty(merchantName)) {
                    merchantNameTextView.setText(merchantName);
                }
            }
            List<Item> items = order.getItems();
            if (items != null && items.size() > 0) {
                goodsLinearLayout.setVisibility(View.VISIBLE);
                if (goodsLinearLayout != null) {
                    // Clearing first means that calling initData again rebuilds the rows instead
                    // of appending duplicates.
                    goodsLinearLayout.removeAllViews();
                }
                // Each non-null item inflates one row; a null item adds no row but does not stop
                // the loop.
                for (int i = 0; i < items.size(); i++) {
                    Item item = items.get(i);
                    View view = null;
                    if (item != null) {
                        // The row is inflated without a parent and is attached by addView at the
                        // end of this iteration.
                        view = layoutInflater.inflate(R.layout.item_card_voucher, null);
                        ImageView productImageView = (ImageView) view.findViewById(R.id.productImageView);
                        String logo = item.getLogo();
                        if (!StringUtils.isEmpty(logo)) {
                            // The -1, -1 arguments are passed to resizeImageUrl as they stand. An
                            // empty logo uses the bundled default image and skips the loader.
                            imageLoader.displayImage(ServerUrls.resizeImageUrl(logo, -1, -1), productImageView);
                        } else {
                            productImageView.setImageResource(R.mipmap.image_default);
                        }
                        TextView productNameTextView = (TextView) view.findViewById(R.id.productNameTextView);
                        String name = item.getName();
                        if (!StringUtils.isEmpty(name)) {
                            productNameTextView.setText(name);
                        } else {
                            productNameTextView.setText("");
                        }
                        TextView productAttrTextView = (TextView) view.findViewById(R.id.productAttrTextView);
                        String attrValue = item.getAttrsValue();
                        if (!StringUtils.isEmpty(attrValue)) {
                            productAttrTextView.setText(attrValue);
                        } else {
                            productAttrTextView.setText("");
                        }
                        TextView goodsPriceTextView = (TextView) view.findViewById(R.id.goodsPriceTextView);
                        String unitPrice = item.getUnitPrice();
                        // The price is formatted only when the string is numeric; for example
                        // "abc" or an empty value shows the currency symbol followed by "0.00".
                        if (!StringUtils.isEmpty(unitPrice) && StringUtils.isNumeric(unitPrice)) {
                            goodsPriceTextView.setText("单价：" + StringUtils.getCurrencySymbol() + PriceUtils.format(Double.valueOf(unitPrice)));
                        } else {
                            goodsPriceTextView.setText("单价：" + StringUtils.getCurrencySymbol() + "0.00");
                        }
                        TextView goodsCountTextView = (TextView) view.findViewById(R.id.goodsCountTextView);
                        String amount = item.getAmount();
                        // An empty amount still shows the "数量：X " label, with no number after it.
                        if (!StringUtils.isEmpty(amount)) {
                            goodsCountTextView.setText("数量：X " + amount);
                        } else {
                            goodsCountTextView.setText("数量：X ");
                        }
                        goodsLinearLayout.addView(view);
                    }
                }
            } else {
                goodsLinearLayout.setVisibility(View.GONE);
            }
            // A missing buyer clears both the name field and the phone field.
            Buyer buyerInfo = order.getBuyerInfo();
            if (buyerInfo != null) {
                String userName = buyerInfo.getUserName();
                if (!StringUtils.isEmpty(userName)) {
                    receiverTextView.setText(userName);
                } else {
                    receiverTextView.setText("");
                }
                String mobile = buyerInfo.getMobile();
                if (!StringUtils.isEmpty(mobile)) {
                    deliveryTelTextView.setText(mobile);
                } else {
                    deliveryTelTextView.setText("");
                }
            } else {
                receiverTextView.setText("");
                deliveryTelTextView.setText("");
            }
            // The verification code and the button state come only from items[0]; codes on later
            // items are not shown or sent.
            if(items != null && items.size() > 0) {
                Item item = items.get(0);
                if(item != null) {
                    validateCode = item.getValidateCode();
                    if (!StringUtils.isEmpty(validateCode)) {
                        verificationTextView.setText(validateCode);
                    } else {
                        verificationTextView.setText("");
                    }
                    String useState = item.getUseState();
                    // An empty useState hides the button in both modes.
                    if(!StringUtils.isEmpty(useState)){
                        operateButton.setVisibility(View.VISIBLE);
                        // Pick-up mode: "false" makes the button actionable and "true" shows it as
                        // done. Any other value leaves the button visible with whatever text and
                        // state it already had.
                        if (goodsLine) {//货道核销
                            if ("false".equals(useState)) {
                                operateButton.setText("确认自提");
                                operateButton.setClickable(true);
                                operateButton.setTextColor(getResources().getColor(R.color.white));
                                operateButton.setBackgroundResource(R.drawable.shape_solid_color_home_title_radius_5dp);
                            } else if ("true".equals(useState)) {
                                operateButton.setText("已自提");
                                operateButton.setClickable(false);
                                operateButton.setTextColor(getResources().getColor(R.color.good_price));
                                operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                            }
                        } else {//卡券核销
                            // In voucher mode useState only has to be non-empty; the state shown
                            // comes from deliveryState: "N" unused, "Y" used, "C" voided. Other
                            // values leave the button visible and unchanged.
                            String deliveryState = item.getDeliveryState();
                            if (!StringUtils.isEmpty(deliveryState)) {//根据deliveryState字段值来判断验证码状态
                                if ("N".equals(deliveryState)) {
                                    operateButton.setText("使用验证码");
                                    operateButton.setClickable(true);
                                    operateButton.setTextColor(getResources().getColor(R.color.white));
                                    operateButton.setBackgroundResource(R.drawable.shape_solid_color_home_title_radius_5dp);
                                } else if ("Y".equals(deliveryState)) {
                                    operateButton.setText("验证码已使用");
                                    operateButton.setClickable(false);
                                    operateButton.setTextColor(getResources().getColor(R.color.good_price));
                                    operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                                } else if ("C".equals(deliveryState)) {
                                    operateButton.setText("验证码已作废");
                                    operateButton.setClickable(false);
                                    // A voided code uses coupon_gray, while a used code uses
                                    // good_price, so the two disabled states look different.
                                    operateButton.setTextColor(getResources().getColor(R.color.coupon_gray));
                                    operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                                }
                            } else {
                                operateButton.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        operateButton.setVisibility(View.GONE);
                    }
                }else {
                    verificationTextView.setText("");
                    operateButton.setVisibility(View.GONE);
                }
            }else {
                verificationTextView.setText("");
                operateButton.setVisibility(View.GONE);
            }
            String aliasCode = order.getAliasCode();
            if (!StringUtils.isEmpty(aliasCode)) {
                orderNumberTextView.setText(aliasCode);
            } else {
                orderNumberTextView.setText("");
            }
            // An empty time leaves the view's previous text instead of clearing it.
            String formatCreateTime = order.getFormatCreateTime();
            if (!StringUtils.isEmpty(formatCreateTime)) {
                orderTimeTextView.setText(formatCreateTime);
            }
            // The memo prefers customerComments and falls back to description, and the literal
            // "undefined" counts as blank. For example, empty comments with description
            // "undefined" give an empty memo, and both empty give "无".
            String description = order.getDescription();
            String customerComments = order.getCustomerComments();
            if (!StringUtils.isEmpty(customerComments)) {
                if (!customerComments.equals("undefined")) {
                    memoTextView.setText(customerComments);
                } else {
                    memoTextView.setText("");
                }
            } else {
                if (!StringUtils.isEmpty(description)) {
                    if (!description.equals("undefined")) {
                        memoTextView.setText(description);
                    } else {
                        memoTextView.setText("");
                    }
                } else {
                    memoTextView.setText("无");
                }
            }
        }else {
            ToastUtils.show(this, "没有符合要求的订单");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_card_voucher);
        // The translucent flag lets content draw under the status bar, so applyStatusBarPadding
        // has to push the toolbar down.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        merchantNameTextView = (TextView) findViewById(R.id.merchantNameTextView);
        goodsLinearLayout = (LinearLayout) findViewById(R.id.goodsLinearLayout);
        receiverTextView = (TextView) findViewById(R.id.receiverTextView);
        verificationTextView = (TextView) findViewById(R.id.verificationTv);
        deliveryTelTextView = (TextView) findViewById(R.id.deliveryTelTv);
        orderNumberTextView = (TextView) findViewById(R.id.orderNumberTv);
        orderTimeTextView = (TextView) findViewById(R.id.orderTimeTv);
        memoTextView = (TextView) findViewById(R.id.memoTextView);
        operateButton = (TextView) findViewById(R.id.operateButton);
        operateButton.setOnClickListener(this);
        applyStatusBarPadding();
    }

    /**
     * Paints the status bar white, and repaints it black when setLightStatusBar returns 0. It then
     * sets the toolbar's top margin to the status bar height. The cast below requires the
     * toolbar's parent to be a RelativeLayout.
     */
    public final void applyStatusBarPadding() {
        systemBarHelper = new StatusBarHelper(this);
        topInset = systemBarHelper.getTopInset();
        statusBarHeight = systemBarHelper.getStatusBarHeight();
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
        if(StatusBarUtils.setLightStatusBar(this) == 0){
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0x00, 0x00, 0x00), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.backImageView){
            finish();
        }else if(id == R.id.operateButton){
            // useType is sent as the last argument of either service call.
            String confirmMsg = null;
            String useType = null;
            if(goodsLine){//货道核销
                confirmMsg = "确认自提？";
                useType = "3";//货道核销提货方式为3
            }else {//卡券核销
                confirmMsg = "确认使用验证码？";
                useType = "1";//卡券核销提货方式为1
            }
            if(order != null) {
                final String orderId = order.getOrderId();//订单ID
                // Both the order ID and validateCode must be non-empty; otherwise the tap does
                // nothing and no dialog appears.
                if ((!StringUtils.isEmpty(orderId)) && (!StringUtils.isEmpty(validateCode))) {
                    // A final copy is needed because the anonymous listener below cannot capture
                    // useType, which is assigned more than once.
                    final String b = useType;
                    new AlertDialog.Builder(this).setMessage(confirmMsg).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // jinguanjia mode uses confirmPickUp with code 3 and no member ID. The
                            // other mode uses useValidateCode with code 4 and needs memberId; if
                            // it is empty, the dialog closes and nothing is sent.
                            if (jinguanjiaMode) {//金管家模式
                                getApp().serviceHelper.confirmPickUp(3, orderId, validateCode, b, CardVoucherDetailActivity.this);
                            } else {//非金管家模式
                                if (!StringUtils.isEmpty(memberId)) {
                                    getApp().serviceHelper.useValidateCode(4, memberId, orderId, validateCode, b, CardVoucherDetailActivity.this);
                                }
                            }
                        }
                    }).setNegativeButton(R.string.cancle2, null).create().show();
                }
            }
        }
    }

    /**
     * Timeouts and errors only show a toast. The button keeps its current state, so the merchant
     * can tap it again to retry.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showRes(this, R.string.conn_time_out);
    }

    @Override
    public void onError(int requestCode, int flag) {
        ToastUtils.showRes(this, R.string.get_data_error);
    }
}
