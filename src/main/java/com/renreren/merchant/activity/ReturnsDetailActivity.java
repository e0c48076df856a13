/*
 * Shows one return order's details and lets the merchant confirm that the returned goods went into
 * storage. Setup reads a stored flag and three intent extras, then requests the detail. The
 * request tag picks one of two service variants according to the jinguanjia flag: 8 or 68 for the
 * detail, 9 or 69 for storage. Responses come back through onSuccess, which hands detail data to
 * bindDetail to fill the text fields and rebuild the item, payment and refund-way lists, and hands
 * storage results to handleStorageResult. The storage button opens ReturnStorageDialog with the
 * reason and duty kept from the last bind, the dialog's callback sends the confirm request, and
 * pull-to-refresh repeats the detail request.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;
import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.GetReturnOrderData;
import com.renreren.merchant.bean.order.Refund;
import com.renreren.merchant.bean.order.ReturnItem;
import com.renreren.merchant.bean.order.ReturnOrder;

import f4.StatusBarHelper;
import util.PrefsHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.List;

import dialog.ReturnStorageDialog;

import app.api.ServerUrls;

import qa.StatusBarUtils;

/**
 * Acts as its own listener for refresh, clicks, network responses and the storage dialog, so
 * network results and dialog actions all come back to this instance and are told apart by integer
 * tag or view id.
 */
public class ReturnsDetailActivity extends RenreRenBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResponseCallback, ReturnStorageDialog.StorageCallback {
    /**
     * Top bar whose top margin initStatusBar sets to the status bar height; its layout params are
     * cast to RelativeLayout.LayoutParams, so it must sit inside a RelativeLayout.
     */
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    /**
     * Handed together with its drawable to each service call in requestByType; that drawable must
     * be an AnimationDrawable or the cast there throws ClassCastException.
     */
    public ImageView loadingImageView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Used by bindDetail to inflate one row per return item and two rows per refund.
     */
    public LayoutInflater layoutInflater;
    public PrefsHelper preferences;
    /**
     * Taken from the Application's cacheHelper in initData; bindDetail uses it only for product
     * images that have a URL.
     */
    public ImageLoader imageLoader;
    public StatusBarHelper statusBarHelper;
    /**
     * Pixel height read once in initData before initStatusBar, which uses it both in the status
     * bar colour calls and as the toolbar's top margin.
     */
    public int statusBarHeight;
    /**
     * Detail views filled by bindDetail; the value views get an empty string, or a fixed default
     * such as "X0", when the server value is empty, so text from an earlier load is overwritten on
     * refresh.
     */
    public TextView returnOrderNumTextView, orderNumTextView, applicantTextView, applicantTimeTextView, customerSentBackTextView,
            extractTextView, merchantTextView, customerTextView, expressNameTextView, expressNumTextView, contactTextView,
            contactTelTextView, customerRemarksTextView, serviceRemarksTextView, goodsReturnMoneyTextView,
            freightReturnMoneyTextView, allReturnMoneyTextView, storageTextView;
    /**
     * Containers that bindDetail empties and refills on each load, or hides when their list is
     * null or empty; payDetailLayout and returnWayLayout are filled in step, one row each per
     * refund.
     */
    public LinearLayout goodsLayout, returnImageLayout, payDetailLayout, returnWayLayout;
    /**
     * sourceTag comes from the intent extra "m" and is sent only by the tag 8 and 9 requests;
     * reason and duty are copied from the last bound detail for the storage dialog, so they stay
     * null until a detail has loaded.
     */
    public String sourceTag,returnOrderId,returnOrderAliasCode, reason, duty;
    /**
     * Chooses between the two request variants; the false default holds only until initData reads
     * the stored "isJinguanjia" preference.
     */
    public boolean jinguanjia = false;

    /**
     * Routes a finished request by its tag and ignores tags other than 8, 68, 9 and 69. The
     * handlers cast the result, so a detail tag must carry a GetReturnOrderData and a storage tag
     * a Response.
     */
    @Override
    public void onSuccess(int tag, retrofit2.Response rawResponse, Object asyncTaskResult) {
        // 8、68：退货单详情；9、69：确认入库
        switch (tag) {
            case 8:
            case 68:
                bindDetail(asyncTaskResult);
                break;
            case 9:
            case 69:
                handleStorageResult(asyncTaskResult);
                break;
        }
    }

    /**
     * Needs initView to have run first, since it writes titleTextView and initStatusBar reads
     * toolbarLayout. The flag and intent extras are read before requestDetail because that call
     * picks its variant from jinguanjia and sends the extras as request parameters.
     */
    @Override
    public void initData() {
        super.initData();
        preferences = PrefsHelper.getInstance(ReturnsDetailActivity.this, "wushangmerchant");
        // A missing "isJinguanjia" key reads as false, which selects the tag 8 and 9 requests.
        jinguanjia = preferences.getBoolean("isJinguanjia", false);
        statusBarHelper = new StatusBarHelper(ReturnsDetailActivity.this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        titleTextView.setText("退货详情");
        initStatusBar();
        // The cast requires the running application object to be this Application class; any other
        // type throws ClassCastException here.
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        // Extras the intent did not carry come back null and are passed on unchanged to the
        // requests.
        sourceTag = getIntent().getStringExtra("m");
        returnOrderId=getIntent().getStringExtra("returnOrderId");
        returnOrderAliasCode=getIntent().getStringExtra("returnOrderAliasCode");
        requestDetail();
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, since each lookup searches it.
        setContentView(R.layout.activity_returns_detail);
        layoutInflater = LayoutInflater.from(ReturnsDetailActivity.this);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        // Back and storage clicks both go to onClick, which tells them apart by view id.
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        returnOrderNumTextView = (TextView) findViewById(R.id.returnOrderNumValTextView);
        orderNumTextView = (TextView) findViewById(R.id.orderNumValTextView);
        applicantTextView = (TextView) findViewById(R.id.applicantValTextView);
        applicantTimeTextView = (TextView) findViewById(R.id.applicantTimeValTextView);
        goodsLayout = (LinearLayout) findViewById(R.id.goodsLinearLayout);
        customerSentBackTextView = (TextView) findViewById(R.id.customerSentBackTextView);
        extractTextView = (TextView) findViewById(R.id.extractTextView);
        merchantTextView = (TextView) findViewById(R.id.merchantTextView);
        customerTextView = (TextView) findViewById(R.id.customerTextView);
        expressNameTextView = (TextView) findViewById(R.id.expressNameValTextView);
        expressNumTextView = (TextView) findViewById(R.id.expressNumValTextView);
        contactTextView = (TextView) findViewById(R.id.contactValTextView);
        contactTelTextView = (TextView) findViewById(R.id.contactTelValTextView);
        returnImageLayout = (LinearLayout) findViewById(R.id.returnImageLinearLayout);
        payDetailLayout = (LinearLayout) findViewById(R.id.payDetailInfoLinearLayout);
        returnWayLayout = (LinearLayout) findViewById(R.id.returnWayLinearLayout);
        customerRemarksTextView = (TextView) findViewById(R.id.customerRemarksValTextView);
        serviceRemarksTextView = (TextView) findViewById(R.id.serviceRemarksDetailTextView);
        goodsReturnMoneyTextView = (TextView) findViewById(R.id.goodsReturnMoneyValTextView);
        freightReturnMoneyTextView = (TextView) findViewById(R.id.freightReturnMoneyValTextView);
        allReturnMoneyTextView = (TextView) findViewById(R.id.allReturnMoneyValTextView);
        storageTextView = (TextView) findViewById(R.id.storageTextView);
        storageTextView.setOnClickListener(this);
    }

    @Override
    public void onDialogAction(View paramView, Object... paramVarArgs) {
        if (paramView.getId() == R.id.cancelPopButton) {
            if(jinguanjia){
                requestByType(69);
            }else {
                requestByType(9);
            }
        }
    }

    /**
     * Shared by initData and onRefresh so both take the same path; with isJinguanjia stored as
     * true it sends tag 68, whose result onSuccess passes to bindDetail.
     */
    public final void requestDetail(){
        if(jinguanjia){
            requestByType(68);
        }else {
            requestByType(8);
        }
    }

    /**
     * Paints the status bar white first, then repaints it black when StatusBarUtils reports mode
     * 0; the order matters because the second call overrides the first.
     */
    public final void initStatusBar() {
        StatusBarUtils.setStatusBarColor(ReturnsDetailActivity.this, ReturnsDetailActivity.this,
                255, Color.argb(255, 255, 255, 255), statusBarHeight);
        // 返回 0 时改用黑色状态栏
        int isMsg = StatusBarUtils.getStatusBarMode(ReturnsDetailActivity.this);
        if (isMsg == 0) {
            StatusBarUtils.setStatusBarColor(ReturnsDetailActivity.this, ReturnsDetailActivity.this,
                    255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // Moves the toolbar down by the status bar height; for a height of 72 pixels the top
        // margin becomes 72 and the other margins stay 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Fills the whole screen from one GetReturnOrderData. A null result or a null return order
     * shows a toast and closes the screen. Otherwise each field is written whether or not the
     * server sent a value, so a refresh replaces what an earlier load showed.
     */
    public final void bindDetail(Object asyncTaskResult) {
        GetReturnOrderData getReturnOrderData = (GetReturnOrderData) asyncTaskResult;
        if (getReturnOrderData != null) {
            ReturnOrder returnOrder = getReturnOrderData.getReturnOrder();
            if (returnOrder != null) {
                String returnOrderAliasCode = returnOrder.getReturnOrderAliasCode();
                if (!StringUtils.isEmpty(returnOrderAliasCode)) {
                    returnOrderNumTextView.setText(returnOrderAliasCode);
                } else {
                    returnOrderNumTextView.setText("");
                }
                String orderAliasCode = returnOrder.getOrderAliasCode();
                if (!StringUtils.isEmpty(orderAliasCode)) {
                    orderNumTextView.setText(orderAliasCode);
                } else {
                    orderNumTextView.setText("");
                }
                String createUserName = returnOrder.getCreateUserName();
                if (!StringUtils.isEmpty(createUserName)) {
                    applicantTextView.setText(createUserName);
                } else {
                    applicantTextView.setText("");
                }
                String createTime = returnOrder.getCreateTime();
                if (!StringUtils.isEmpty(createTime)) {
                    applicantTimeTextView.setText(createTime);
                } else {
                    applicantTimeTextView.setText("");
                }
                List<ReturnItem> returnItemList = returnOrder.getItems();
                // A null or empty item list hides the goods section instead of leaving rows from a
                // previous load on screen.
                if (returnItemList != null && returnItemList.size() > 0) {
                    View view;
                    ReturnItem returnItem;
                    ImageView imageView;
                    String logoUrl;
                    TextView textView;
                    String skuName;
                    String amount;
                    String reAmount;
                    String reTotalPrice;
                    goodsLayout.setVisibility(View.VISIBLE);
                    // Clearing before the loop keeps repeated loads from stacking duplicate rows;
                    // null entries in the list are skipped and add no row.
                    if (goodsLayout != null) goodsLayout.removeAllViews();
                    for (int i = 0; i < returnItemList.size(); i++) {
                        returnItem = returnItemList.get(i);
                        if (returnItem != null) {
                            // Inflating with a null parent drops the row root's layout attributes
                            // from the XML; addView later gives it the container's default layout
                            // params.
                            view = layoutInflater.inflate(R.layout.item_return_details, null);
                            imageView = (ImageView) view.findViewById(R.id.productImageView);
                            logoUrl = returnItem.getLogoUrl();
                            if (!StringUtils.isEmpty(logoUrl)) {
                                // Passing -1, -1 to resizeImageUrl asks for no particular
                                // size.
                                imageLoader.displayImage(ServerUrls.resizeImageUrl(logoUrl, -1, -1), imageView);
                            } else {
                                imageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131623977"));
                            }
                            textView = (TextView) view.findViewById(R.id.productNameTextView);
                            skuName = returnItem.getSkuName();
                            if (!StringUtils.isEmpty(skuName)) {
                                textView.setText(skuName);
                            } else {
                                textView.setText("");
                            }
                            textView = (TextView) view.findViewById(R.id.productCountTextView);
                            amount = returnItem.getAmount();
                            if (!StringUtils.isEmpty(amount)) {
                                // The quantity gets an X prefix, so an amount of "3" reads "X3"
                                // and a missing amount reads "X0".
                                textView.setText("X" + amount);
                            } else {
                                textView.setText("X0");
                            }
                            textView = (TextView) view.findViewById(R.id.afterSaleNumValTextView);
                            reAmount = returnItem.getExchangedAmount();
                            if (!StringUtils.isEmpty(reAmount)) {
                                textView.setText(reAmount);
                            } else {
                                textView.setText("0");
                            }
                            textView = (TextView) view.findViewById(R.id.afterSalePriceValTextView);
                            reTotalPrice = returnItem.getRefundTotalPrice();
                            if (!StringUtils.isEmpty(reTotalPrice)) {
                                // The currency symbol from StringUtils goes in front, so a total
                                // of "25.50" shows the symbol followed by "25.50", and an empty
                                // total shows the symbol followed by "0.00".
                                textView.setText(StringUtils.getCurrencySymbol() + reTotalPrice);
                            } else {
                                textView.setText(StringUtils.getCurrencySymbol() + "0.00");
                            }
                            goodsLayout.addView(view);
                        }
                    }
                } else {
                    goodsLayout.setVisibility(View.GONE);
                }
                String deliveryType = returnOrder.getDeliveryType();
                // Highlights one of the two delivery options: "客户寄回" gives
                // customerSentBackTextView the good_price border and colour and greys
                // extractTextView, any other non-empty value highlights extractTextView instead,
                // and an empty value greys both.
                if (!StringUtils.isEmpty(deliveryType)) {
                    if ("客户寄回".equals(deliveryType)) {
                        customerSentBackTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_good_price_width_1dp);
                        customerSentBackTextView.setTextColor(getResources().getColor(R.color.good_price));
                        extractTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        extractTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                    } else {
                        customerSentBackTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        customerSentBackTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                        extractTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_good_price_width_1dp);
                        extractTextView.setTextColor(getResources().getColor(R.color.good_price));
                    }
                } else {
                    customerSentBackTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                    customerSentBackTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                    extractTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                    extractTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                }
                String deliveryPayer = returnOrder.getDeliveryPayer();
                // The same two-way highlight applies to who pays delivery: "商家" highlights
                // merchantTextView, any other non-empty value highlights customerTextView, and an
                // empty value greys both.
                if (!StringUtils.isEmpty(deliveryPayer)) {
                    if ("商家".equals(deliveryPayer)) {
                        merchantTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_good_price_width_1dp);
                        merchantTextView.setTextColor(getResources().getColor(R.color.good_price));
                        customerTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        customerTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                    } else {
                        merchantTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        merchantTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                        customerTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_good_price_width_1dp);
                        customerTextView.setTextColor(getResources().getColor(R.color.good_price));
                    }
                } else {
                    merchantTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                    merchantTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                    customerTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                    customerTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                }
                String logisticsName = returnOrder.getLogisticsName();
                if (!StringUtils.isEmpty(logisticsName)) {
                    expressNameTextView.setText(logisticsName);
                } else {
                    expressNameTextView.setText("");
                }
                String waybill = returnOrder.getWaybill();
                if (!StringUtils.isEmpty(waybill)) {
                    expressNumTextView.setText(waybill);
                } else {
                    expressNumTextView.setText("");
                }
                String contactUserName = returnOrder.getContactUserName();
                if (!StringUtils.isEmpty(contactUserName)) {
                    contactTextView.setText(contactUserName);
                } else {
                    contactTextView.setText("");
                }
                String contactMobile = returnOrder.getContactMobile();
                if (!StringUtils.isEmpty(contactMobile)) {
                    contactTelTextView.setText(contactMobile);
                } else {
                    contactTelTextView.setText("");
                }
                List<Refund> refundList = returnOrder.getRefundInfo();
                // Each refund adds one row to payDetailLayout and one to returnWayLayout, so both
                // lists keep the same length and order; money and refund way go into both rows,
                // and bank details go only into the refund-way row.
                if (refundList != null && refundList.size() > 0) {
                    payDetailLayout.setVisibility(View.VISIBLE);
                    if (payDetailLayout != null) payDetailLayout.removeAllViews();
                    returnWayLayout.setVisibility(View.VISIBLE);
                    if (returnWayLayout != null) returnWayLayout.removeAllViews();
                    Refund refund;
                    View viewPayDetail;
                    View viewRetutnWay;
                    TextView textViewPayDetaill;
                    TextView payPayDetail;
                    String money;
                    TextView payStyleTextView;
                    TextView stylePayDetail;
                    String refundWay;
                    TextView statuTextView;
                    TextView openAccountBankTextView;
                    String bankName;
                    TextView openAccountNameTextView;
                    String accountName;
                    TextView bankNumTextView;
                    String bankNumber;
                    for (int i = 0; i < refundList.size(); i++) {
                        refund = refundList.get(i);
                        if (refund != null) {
                            viewPayDetail = layoutInflater.inflate(R.layout.item_refund_details, null);
                            viewRetutnWay = layoutInflater.inflate(R.layout.item_return_way_details, null);
                            textViewPayDetaill = (TextView) viewPayDetail.findViewById(R.id.payMoneyTextView);
                            payPayDetail = (TextView) viewRetutnWay.findViewById(R.id.intentionMoneyValTextView);
                            money = refund.getMoney();
                            if (!StringUtils.isEmpty(money)) {
                                textViewPayDetaill.setText(money);
                                payPayDetail.setText(money);
                            } else {
                                textViewPayDetaill.setText("");
                                payPayDetail.setText("");
                            }
                            payStyleTextView = (TextView) viewPayDetail.findViewById(R.id.payStyleTextView);
                            stylePayDetail = (TextView) viewRetutnWay.findViewById(R.id.returnWayValTextView);
                            refundWay = refund.getRefundWay();
                            if (!StringUtils.isEmpty(refundWay)) {
                                payStyleTextView.setText(refundWay);
                                stylePayDetail.setText(refundWay);
                            } else {
                                payStyleTextView.setText("");
                                stylePayDetail.setText("");
                            }
                            statuTextView = (TextView) viewPayDetail.findViewById(R.id.payStatuTextView);
                            // The payment status text is fixed and does not depend on any field of
                            // the refund.
                            statuTextView.setText("已支付");
                            openAccountBankTextView = (TextView) viewRetutnWay.findViewById(R.id.openAccountBankValTextView);
                            bankName = refund.getBankName();
                            if (!StringUtils.isEmpty(bankName)) {
                                openAccountBankTextView.setText(bankName);
                            } else {
                                openAccountBankTextView.setText("");
                            }
                            openAccountNameTextView = (TextView) viewRetutnWay.findViewById(R.id.openAccountNameValTextView);
                            accountName = refund.getAccountName();
                            if (!StringUtils.isEmpty(accountName)) {
                                openAccountNameTextView.setText(accountName);
                            } else {
                                openAccountNameTextView.setText("");
                            }
                            bankNumTextView = (TextView) viewRetutnWay.findViewById(R.id.bankNumValTextView);
                            bankNumber = refund.getBankAccount();
                            if (!StringUtils.isEmpty(bankNumber)) {
                                bankNumTextView.setText(bankNumber);
                            } else {
                                bankNumTextView.setText("");
                            }
                            payDetailLayout.addView(viewPayDetail);
                            returnWayLayout.addView(viewRetutnWay);
                        }
                    }
                } else {
                    // With no refunds, both refund sections are hidden together, which keeps them
                    // consistent with the paired filling above.
                    payDetailLayout.setVisibility(View.GONE);
                    returnWayLayout.setVisibility(View.GONE);
                }
                String cus_remark = returnOrder.getCus_remark();
                if (!StringUtils.isEmpty(cus_remark)) {
                    customerRemarksTextView.setText(cus_remark);
                } else {
                    customerRemarksTextView.setText("");
                }
                String remark = returnOrder.getRemark();
                if (!StringUtils.isEmpty(remark)) {
                    serviceRemarksTextView.setText(remark);
                } else {
                    serviceRemarksTextView.setText("");
                }
                String totalReturnProductPrice = returnOrder.getTotalReturnProductPrice();
                if (!StringUtils.isEmpty(totalReturnProductPrice)) {
                    goodsReturnMoneyTextView.setText(totalReturnProductPrice);
                } else {
                    goodsReturnMoneyTextView.setText("");
                }
                String totalReturnDeliveryPrice = returnOrder.getTotalReturnDeliveryPrice();
                if (!StringUtils.isEmpty(totalReturnDeliveryPrice)) {
                    freightReturnMoneyTextView.setText(totalReturnDeliveryPrice);
                } else {
                    freightReturnMoneyTextView.setText("");
                }
                String totalReturnOrderPrice = returnOrder.getTotalReturnOrderPrice();
                if (!StringUtils.isEmpty(totalReturnOrderPrice)) {
                    allReturnMoneyTextView.setText(totalReturnOrderPrice);
                } else {
                    allReturnMoneyTextView.setText("");
                }
                String processState = returnOrder.getProcessState();
                String warehousingState = returnOrder.getWarehousingState();
                // The storage button shows only when processState is "state_1" and
                // warehousingState is "Warehousing_N"; any other pair, or an empty value, hides
                // it.
                if (!StringUtils.isEmpty(processState) && "state_1".equals(processState) && !StringUtils.isEmpty(warehousingState) && "Warehousing_N".equals(warehousingState)) {
                    storageTextView.setVisibility(View.VISIBLE);
                } else {
                    storageTextView.setVisibility(View.GONE);
                }
                // Only this method updates these fields, so the storage dialog shows the reason
                // and duty from the most recent successful load.
                reason = returnOrder.getReason();
                duty = returnOrder.getDuty();
            } else {
                ToastUtils.showToast(ReturnsDetailActivity.this, "暂无退货单详情！");
                finish();
            }
        } else {
            ToastUtils.showToast(ReturnsDetailActivity.this, "暂无退货单详情！");
            finish();
        }
    }

    /**
     * Treats only a code of "0" as success. On success it hides the storage button so the order
     * cannot be confirmed again from this screen, and it does not reload the detail. The server
     * message is shown when present, otherwise a fixed success or failure text; a null response
     * counts as failure.
     */
    public final void handleStorageResult(Object asyncTaskResult) {
        Response response = (Response) asyncTaskResult;
        if (response != null) {
            String code = response.getCode();
            String msg = response.getMsg();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                storageTextView.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showToast(ReturnsDetailActivity.this, msg);
                } else {
                    ToastUtils.showToast(ReturnsDetailActivity.this, "入库成功");
                }
            } else {
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showToast(ReturnsDetailActivity.this, msg);
                } else {
                    ToastUtils.showToast(ReturnsDetailActivity.this, "入库失败");
                }
            }
        } else {
            ToastUtils.showToast(ReturnsDetailActivity.this, "入库失败");
        }
    }

    /**
     * Maps a tag to one service call; tags other than 8, 68, 9 and 69 send nothing. Each call gets
     * this activity as its callback plus the loading image and its drawable, and the tag 68 and 69
     * variants do not send sourceTag.
     */
    public final void requestByType(int requestType, String... args) {
        switch (requestType) {
            case 8:
                getApp().serviceHelper.queryReturnOrderDetail(requestType, sourceTag, returnOrderId, returnOrderAliasCode, "",
                        ReturnsDetailActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
            case 68:
                getApp().serviceHelper.queryReturnOrderDetailForJinguanjia(requestType, returnOrderId, returnOrderAliasCode, "",
                        ReturnsDetailActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
            case 9:
                getApp().serviceHelper.confirmReturnStorage(9,sourceTag,returnOrderId, returnOrderAliasCode,
                        ReturnsDetailActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
            case 69:
                // The tag given here is 9, not 69; onSuccess sends both values to
                // handleStorageResult, so either one ends in the same handler.
                getApp().serviceHelper.confirmReturnStorageForJinguanjia(9, returnOrderId, returnOrderAliasCode,
                        ReturnsDetailActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.storageTextView:
                Dialog dialog = new ReturnStorageDialog(ReturnsDetailActivity.this, this, reason, duty, R.style.chooseDialog);
                if (!dialog.isShowing()) dialog.show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // 重置刷新状态
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        requestDetail();
    }

    @Override
    public void onTimeout(int tag) {
        ToastUtils.showToast(ReturnsDetailActivity.this, "连接超时");
    }

    @Override
    public void onError(int tag, int statusCode) {
        ToastUtils.showToast(ReturnsDetailActivity.this, "连接失败");
    }
}
