/*
 * Shows the full detail of one group-purchase order and lets the merchant approve or reject it
 * while it is pending review. initViews binds every view and click listener, and initData then
 * reads the login, merchant and order ids and fires the detail request. Replies come back through
 * the ResponseCallback methods, keyed by request code: 100 fills the screen and 101 is the audit
 * result. The reject path collects its reason in OperationDialog, which calls back into
 * submitOperation. The flags isRequesting and isSubmitting keep at most one detail request and one
 * audit request in flight at a time.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.InvoiceInfo;
import com.renreren.merchant.bean.order.Buyer;
import com.renreren.merchant.bean.order.ConsigneeData;
import com.renreren.merchant.bean.order.Item;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.OrderDetailData;
import com.renreren.merchant.bean.order.ProcessStateInfo;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.List;

import ka.OperationDialog;

import app.api.ServerUrls;

import qa.StatusBarUtils;

/**
 * 集采订单详情（有销售价格的）
 */
public class PurchasingDetailActivity extends RenreRenBaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, ResponseCallback, OperationDialog.OperationDialogListener {
    /**
     * Supplies statusBarHeight and screenWidth in initData; it needs this activity as its context,
     * so it is created there rather than at field declaration.
     */
    public StatusBarHelper displayHelper;
    public PrefsHelper preferenceHelper;
    /**
     * Pixel height of the system status bar, used both to paint the bar and as the toolbar's top
     * margin in initStatusBar.
     */
    public int statusBarHeight;
    public LayoutInflater layoutInflater;
    public ImageLoader imageLoader;
    /**
     * Base for every goods-table width: each column is screenWidth times a count out of 62, so the
     * row fills the screen on any device.
     */
    public int screenWidth;// 屏幕宽度
    /**
     * Guard read by loadOrderDetail; it stays true from the moment a detail request is issued
     * until onTimeout, onError or the case 100 branch of onSuccess clears it.
     */
    public boolean isRequesting = false;// 是否正在请求
    /**
     * Guard read by submitOperation so that repeated taps on the dialog's confirm button send only
     * one audit request; it is cleared at the end of case 101 in onSuccess.
     */
    public boolean isSubmitting = false;// 是否正在提交

    /**
     * Copied from the application data in initData; when it is null the activity closes before any
     * other field is filled.
     */
    public Login loginInfo;// 登录相关信息
    public String merchantId;
    /**
     * Read from the launching intent's "orderId" extra; it is passed unchanged to both the detail
     * request and the audit dialog.
     */
    public String orderId;// 订单id
    /**
     * Filled only by a successful detail load (case 100) and used in the approval confirmation
     * text built in onClick.
     */
    public String orderAliasCode;// 订单别名号

    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;// 标题
    public ImageView loadingImageView;// 加载动画
    public SwipeRefreshLayout swipeRefreshLayout;// 下拉刷新
    public TextView orderNumTextView;// 订单号
    public TextView orderStateTextView;// 订单状态（审核状态）
    public TextView orderStateDivider;// 订单状态分隔线
    public TextView orderStateMoreTextView;// 订单状态（审核状态）显示更多信息
    public TextView orderTimeTextView;// 下单时间
    public TextView orderPersonTextView;// 下单人
    public TextView buyerNameTextView;// 收货人名字
    public TextView addressTextView;// 收货人地址
    public TextView telTextView;// 收货人电话
    public TextView isDeliveryTextView;// 配送方式
    public TextView distributionTextView;// 配送时间
    public RelativeLayout buyerMsgLayout;
    public TextView buyerMsgTextView;// 买家留言
    public TextView invoiceInfoTitleTextView;
    public RelativeLayout invoiceInfoLayout;
    public TextView invoiceInfoTextView;// 发票信息
    public RelativeLayout invoiceTypeLayout;
    public TextView invoiceTypeTextView;// 发票类型
    public RelativeLayout invoiceTitleLayout;
    public TextView invoiceTitleTextView;// 发票抬头
    public RelativeLayout invoiceContentLayout;
    public TextView invoiceContentTextView;// 发票内容
    public TextView descriptionTextView;// 订单说明
    public TextView distributorsTitleTextView;
    public RelativeLayout distributorsLayout;
    public TextView distributorsTextView;// 配送商
    public RelativeLayout waybillNumLayout;
    public TextView waybillNumTextView;// 运单号
    public RelativeLayout idCardNumLayout;// 配送员及身份证号
    public TextView idCardNumTextView;// 身份证号
    public RelativeLayout goodsTitleLayout;
    public TextView goodsImgTitleTextView;
    public TextView goodsImgDivider;
    public TextView goodsNameTitleTextView;
    public TextView goodsNameDivider;
    public TextView goodsNumTitleTextView;
    public TextView goodsNumDivider;
    public TextView goodsPriceTitleTextView;
    public TextView goodsPriceDivider;
    public TextView goodsTotalPriceTitleTextView;
    public LinearLayout goodsLinearLayout;
    public TextView deliveryPriceTextView;// 运费价格
    public TextView needPayPriceTextView;// 待支付价格
    public RelativeLayout bottomButtonLayout;
    public TextView okButtonTextView;// 通过
    public TextView cancelButtonTextView;// 不通过

    /**
     * Kept so that showOperationDialog can dismiss the previous dialog before opening a new one,
     * which means at most one audit dialog is on screen.
     */
    public OperationDialog operationDialog;// 审核的dialog

    /**
     * Uses titleTextView and toolbarRelativeLayout, so initViews must already have bound the
     * views; otherwise setText or getLayoutParams throws a NullPointerException.
     */
    @Override
    public void initData() {
        super.initData();
        loginInfo = getAppData().loginUser;
        // With no logged-in user there is no merchant id to query, so the screen warns, closes,
        // and returns before touching any other state.
        if (loginInfo == null) {
            ToastUtils.showToast(PurchasingDetailActivity.this, "请登录");
            finish();
            return;
        }
        // The cast requires the running application object to be the app's Application class; its
        // cacheHelper is reused as the image loader for goods logos.
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        layoutInflater = LayoutInflater.from(this);
        merchantId = loginInfo.getMerchantId();
        // A missing extra leaves orderId null; it is still sent as-is, because loadOrderDetail
        // only checks merchantId.
        orderId = getIntent().getStringExtra("orderId");
        displayHelper = new StatusBarHelper(this);
        preferenceHelper = PrefsHelper.getInstance(this, "wushangmerchant");
        statusBarHeight = displayHelper.getStatusBarHeight();// 状态栏高度
        screenWidth = displayHelper.getScreenWidth();// 屏幕宽度
        titleTextView.setText("集采订单详情");
        // The status bar is styled before the first request, so the toolbar is already offset
        // correctly when the loading animation starts.
        initStatusBar();
        loadOrderDetail();
    }

    @Override
    public void initViews() {
        // Inflates the layout first because every findViewById call below depends on it; none of
        // these views exist until setContentView has run.
        setContentView(R.layout.activity_purchasing_detail);
        toolbarRelativeLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        // The activity itself is the click listener; onClick dispatches on the view id for back,
        // approve and reject.
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        loadingImageView = findViewById(R.id.loadingImg);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Pulling down calls onRefresh, which stops the spinner at once and reloads through
        // loadOrderDetail.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Sets four colours for the pull-to-refresh spinner; they are purely cosmetic.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        orderNumTextView = findViewById(R.id.orderNumTextView);
        orderStateTextView = findViewById(R.id.orderStateTextView);
        // The odd resource ids (lineV22, lineV111 and so on) are bound to readable field names
        // here; the rest of the class uses only the field names.
        orderStateDivider = findViewById(R.id.lineV22);
        orderStateMoreTextView = findViewById(R.id.orderStateMoreTextView);
        orderTimeTextView = findViewById(R.id.orderTimeTextView);
        orderPersonTextView = findViewById(R.id.orderPersonTextView);
        buyerNameTextView = findViewById(R.id.buyerNameTextView);
        addressTextView = findViewById(R.id.addressTextView);
        telTextView = findViewById(R.id.telTextView);
        isDeliveryTextView = findViewById(R.id.isDeliveryTextView);
        distributionTextView = findViewById(R.id.distributionTextView);
        buyerMsgLayout = findViewById(R.id.buyerMsgRelativeLayout);
        buyerMsgTextView = findViewById(R.id.buyerMsgTextView);
        invoiceInfoTitleTextView = findViewById(R.id.invoiceInfoTitle);
        invoiceInfoLayout = findViewById(R.id.invoiceInfoRelativeLayout);
        invoiceInfoTextView = findViewById(R.id.invoiceInfoTextView);
        invoiceTypeLayout = findViewById(R.id.invoiceTypeRelativeLayout);
        invoiceTypeTextView = findViewById(R.id.invoiceTypeTextView);
        invoiceTitleLayout = findViewById(R.id.invoiceTitleRelativeLayout);
        invoiceTitleTextView = findViewById(R.id.invoiceTitleTextView);
        invoiceContentLayout = findViewById(R.id.invoiceContentRelativeLayout);
        invoiceContentTextView = findViewById(R.id.invoiceContentTextView);
        descriptionTextView = findViewById(R.id.oDesTextView);
        distributorsTitleTextView = findViewById(R.id.distributorsTitle);
        distributorsLayout = findViewById(R.id.distributorsRelativeLayout);
        distributorsTextView = findViewById(R.id.distributorsTextView);
        waybillNumLayout = findViewById(R.id.waybillNumRelativeLayout);
        waybillNumTextView = findViewById(R.id.waybillNumTextView);
        idCardNumLayout = findViewById(R.id.idCardNumRelativeLayout);
        idCardNumTextView = findViewById(R.id.idCardNumTextView);
        goodsTitleLayout = findViewById(R.id.goodsTitleRelativeLayout);
        goodsImgTitleTextView = findViewById(R.id.goodsImgTitleTextView);
        goodsImgDivider = findViewById(R.id.lineV111);
        goodsNameTitleTextView = findViewById(R.id.goodsTitleTitleTextView);
        goodsNameDivider = findViewById(R.id.lineV222);
        goodsNumTitleTextView = findViewById(R.id.goodsNumTitleTextView);
        goodsNumDivider = findViewById(R.id.lineV333);
        goodsPriceTitleTextView = findViewById(R.id.goodsPriceTitleTextView);
        goodsPriceDivider = findViewById(R.id.lineV444);
        goodsTotalPriceTitleTextView = findViewById(R.id.goodsTotalPriceTitleTextView);
        goodsLinearLayout = findViewById(R.id.goodsLinearLayout);
        deliveryPriceTextView = findViewById(R.id.deliveryPriceTextView);
        needPayPriceTextView = findViewById(R.id.needPayPriceTextView);
        // The bottom bar with the approve and reject buttons is shown only when the loaded order
        // is in state "p100", and hidden for every other state.
        bottomButtonLayout = findViewById(R.id.btnRelativeLayout);
        okButtonTextView = findViewById(R.id.okBtnTextView);
        // Both audit buttons share the activity's onClick and differ only in the option code and
        // in whether the dialog is editable.
        okButtonTextView.setOnClickListener(this);
        cancelButtonTextView = findViewById(R.id.cancelBtnTextView);
        cancelButtonTextView.setOnClickListener(this);
    }

    /**
     * 获取订单详情
     */
    public final void loadOrderDetail() {
        // Returns silently without a merchant id, or while a previous detail request is still
        // pending, so pull-to-refresh and the post-audit reload cannot stack duplicate requests.
        if (StringUtils.isEmpty(merchantId) || isRequesting) {
            return;
        }
        // Request code 100 routes the reply to the detail branch of onSuccess; the loading image
        // and its AnimationDrawable are handed over so the request can show progress, which
        // requires the view's drawable to be an AnimationDrawable or the cast fails.
        getAppData().serviceHelper.requestPurchasingOrderDetail(100, merchantId, orderId,
                PurchasingDetailActivity.this,
                loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        // The flag is raised once the call has been issued; every exit path of the 100 reply is
        // expected to clear it.
        isRequesting = true;
    }

    /**
     * 设置状态栏为白色
     */
    public final void initStatusBar() {
        // Paints the status bar fully opaque white as the default.
        StatusBarUtils.setStatusBarColor(this, this, 255,
                Color.argb(255, 255, 255, 255), statusBarHeight);
        // When setStatusBarLightMode returns 0, the bar is repainted opaque black instead of
        // keeping the white default.
        if (StatusBarUtils.setStatusBarLightMode(PurchasingDetailActivity.this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255,
                    Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // The cast requires the toolbar's parent to be a RelativeLayout. Pushing the toolbar down
        // by statusBarHeight keeps it from sitting under the status bar; for example, a 72 px
        // status bar gives a 72 px top margin.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        relativeParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(relativeParams);
    }

    /**
     * 操作提示框
     *
     * @param tip    标题
     * @param option 1：审核通过；2：审核不通过
     * @param isEdit 是否可编辑
     */
    public final void showOperationDialog(String tip, String option, boolean isEdit) {
        // An existing dialog is dismissed and dropped before a new one is built, so tapping
        // approve and then reject never leaves two dialogs stacked.
        if (operationDialog != null) {
            if (operationDialog.isShowing()) {
                operationDialog.dismiss();
            }
            operationDialog = null;
        }
        // The dialog receives merchantId, orderId, the option code and the editable flag, and
        // hands them back through submitOperation, so the audit request uses whatever values the
        // dialog returns.
        operationDialog = new OperationDialog(PurchasingDetailActivity.this,
                PurchasingDetailActivity.this, tip, merchantId, orderId,
                option, isEdit, R.style.chooseDialog);
        // The new dialog is shown only if it is not already showing.
        if (!operationDialog.isShowing()) {
            operationDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids that match none of the three branches are
        // ignored.
        int id = v.getId();
        if (id == R.id.backImageView) {
            finish();

        } else if (id == R.id.okBtnTextView) {// 审核通过
            // Option "1" is approval and needs no input, so the dialog is read-only and the title
            // embeds the order alias; before any successful load the alias is null and Java's
            // string concatenation writes the text "null" there.
            showOperationDialog("确定通过订单号" + orderAliasCode + "的采购吗？", "1", false);

        } else if (id == R.id.cancelBtnTextView) {// 审核不通过（需填写原因）
            // Option "2" is rejection, and the dialog is editable so that the merchant can type
            // the reason.
            showOperationDialog("不通过原因：", "2", true);
        }
    }

    @Override
    public void submitOperation(View view, Object... p) {// 审核弹窗回调
        // Expects at least five String arguments in the order merchant id, order id, option,
        // cause, operator id; fewer arguments throw ArrayIndexOutOfBoundsException, and a
        // non-String argument throws ClassCastException.
        String merchantId0 = (String) p[0];
        String orderId0 = (String) p[1];
        String option = (String) p[2];
        String cause = (String) p[3];
        String operatorId0 = (String) p[4];
        // The flag is set before the request goes out, so a second callback arriving before the
        // reply is dropped rather than sending a second audit.
        if (!isSubmitting) {
            isSubmitting = true;
            // Request code 101 routes the reply to the audit branch of onSuccess; all five
            // arguments come from the dialog, not from this activity's fields.
            getAppData().serviceHelper.auditPurchasingOrder(
                    101,
                    merchantId0, orderId0, option, cause, operatorId0,
                    PurchasingDetailActivity.this, loadingImageView,
                    (AnimationDrawable) loadingImageView.getDrawable()
            );
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once and the separate loading animation takes over; this
        // also means a refresh that loadOrderDetail ignores, because a request is already in
        // flight, does not leave the spinner running.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // May do nothing at all when a request is already pending or there is no merchant id.
        loadOrderDetail();
    }

    /**
     * 连接超时
     */
    @Override
    public void onTimeout(int requestCode) {
        // Clears isRequesting for any request code, so the merchant can try again with
        // pull-to-refresh.
        ToastUtils.showErrorToast(PurchasingDetailActivity.this, "连接超时");
        isRequesting = false;
    }

    /**
     * 连接失败
     */
    @Override
    public void onError(int requestCode, int errorCode) {
        // Like onTimeout, it reports a connection failure for both the detail and the audit
        // request code and only clears the detail-request flag.
        ToastUtils.showErrorToast(PurchasingDetailActivity.this, "连接失败");
        isRequesting = false;
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object result) {
        // The request code chooses the branch: 100 is the detail load started by loadOrderDetail,
        // 101 is the audit started by submitOperation, and any other code is ignored.
        switch (requestCode) {
            case 100:// 获取订单详情
            {
                OrderDetailData data = (OrderDetailData) result;
                if (data != null) {
                    String code = data.getCode();
                    // Only a non-empty code equal to exactly "0" counts as success; a code such as
                    // "1" or "" falls through to the message toast and closes the screen.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        Order order = data.getOrder();
                        if (order != null) {
                            orderAliasCode = order.getAliasCode();
                            // Every text field below is reset to "" when its value is empty,
                            // because the same views are reused on refresh and would otherwise
                            // keep text from the previous load.
                            if (!StringUtils.isEmpty(orderAliasCode)) {
                                orderNumTextView.setText(orderAliasCode);
                            } else {
                                orderNumTextView.setText("");
                            }
                            ProcessStateInfo stateInfo = order.getProcessState();
                            if (stateInfo != null) {
                                String state = stateInfo.getState();
                                if (!StringUtils.isEmpty(state)) {
                                    // "p100" is the only state that shows the audit buttons,
                                    // because only a pending order can still be approved or
                                    // rejected.
                                    if ("p100".equals(state)) {// 待审核
                                        orderStateTextView.setText("待审核");
                                        orderStateTextView.setTextColor(getResources().
                                                getColor(R.color.good_price));
                                        orderStateDivider.setVisibility(View.GONE);
                                        orderStateMoreTextView.setVisibility(View.GONE);
                                        bottomButtonLayout.setVisibility(View.VISIBLE);

                                    } else {
                                        // "p111" shows a summary plus a second line built from
                                        // reason and remark; any other non-empty state is treated
                                        // as approved.
                                        if ("p111".equals(state)) {// 审核不通过
                                            orderStateTextView.setTextColor(getResources().
                                                    getColor(R.color.good_price));
                                            orderStateDivider.setVisibility(View.VISIBLE);
                                            orderStateMoreTextView.setVisibility(View.VISIBLE);
                                            String reason = stateInfo.getReason();// 不通过原因
                                            String remark = stateInfo.getRemark();// 不通过说明
                                            // Four combinations: with reason R and remark M the
                                            // detail reads 原因：R then a new line and 说明：M; reason
                                            // only gives 原因：R; remark only gives 说明：M; the summary
                                            // in these cases is 未通过.
                                            if (!StringUtils.isEmpty(reason)) {// 不通过原因不为空
                                                if (!StringUtils.isEmpty(remark)) {// 不通过说明不为空
                                                    orderStateTextView.setText("未通过");
                                                    orderStateMoreTextView.setText("原因：" + reason + "\n说明：" + remark);
                                                } else {// 不通过说明为空
                                                    orderStateTextView.setText("未通过");
                                                    orderStateMoreTextView.setText("原因：" + reason);
                                                }
                                            } else {// 不通过原因为空
                                                if (!StringUtils.isEmpty(remark)) {
                                                    orderStateTextView.setText("未通过");
                                                    orderStateMoreTextView.setText("说明：" + remark);
                                                } else {
                                                    // With neither reason nor remark the order is shown
                                                    // as 已取消 (cancelled) instead of rejected, and the
                                                    // detail line and its divider are hidden.
                                                    orderStateTextView.setText("已取消");
                                                    orderStateMoreTextView.setText("");
                                                    orderStateDivider.setVisibility(View.GONE);
                                                    orderStateMoreTextView.setVisibility(View.GONE);
                                                }
                                            }
                                            // A rejected order can no longer be audited, so the
                                            // buttons are hidden whatever the reason and remark
                                            // were.
                                            bottomButtonLayout.setVisibility(View.GONE);

                                        } else {// 审核通过
                                            // Reached for any non-empty state other than "p100"
                                            // and "p111", so an unfamiliar state code is also
                                            // shown as approved with the home_title colour.
                                            orderStateTextView.setText("已通过");
                                            orderStateTextView.setTextColor(getResources().
                                                    getColor(R.color.home_title));
                                            orderStateDivider.setVisibility(View.GONE);
                                            orderStateMoreTextView.setVisibility(View.GONE);
                                            bottomButtonLayout.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // An empty state string is shown as a blank status with no
                                    // detail line and no buttons.
                                    orderStateTextView.setText("");
                                    orderStateDivider.setVisibility(View.GONE);
                                    orderStateMoreTextView.setVisibility(View.GONE);
                                    bottomButtonLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing process-state object is handled the same way as an
                                // empty state: blank status and no buttons.
                                orderStateTextView.setText("");
                                orderStateDivider.setVisibility(View.GONE);
                                orderStateMoreTextView.setVisibility(View.GONE);
                                bottomButtonLayout.setVisibility(View.GONE);
                            }
                            // Shown as the server formatted it; no date parsing happens here.
                            String orderTime = order.getFormatCreateTime();
                            if (!StringUtils.isEmpty(orderTime)) {
                                orderTimeTextView.setText(orderTime);
                            } else {
                                orderTimeTextView.setText("");
                            }
                            // The order placer comes from the buyer object, while the consignee
                            // block below fills the recipient's name, address and phone.
                            Buyer buyerInfo = order.getBuyerInfo();
                            if (buyerInfo != null) {
                                String userName = buyerInfo.getUserName();
                                if (!StringUtils.isEmpty(userName)) {
                                    orderPersonTextView.setText(userName);
                                } else {
                                    orderPersonTextView.setText("");
                                }
                            } else {
                                orderPersonTextView.setText("");
                            }
                            ConsigneeData consignee = order.getConsignee();
                            if (consignee != null) {
                                String consigneeName = consignee.getUserName();
                                if (!StringUtils.isEmpty(consigneeName)) {
                                    buyerNameTextView.setText(consigneeName);
                                } else {
                                    buyerNameTextView.setText("");
                                }
                                String regionPath = consignee.getRegionPath();// 收货人地区地址
                                String address = consignee.getAddress();// 收货人详细地址
                                // Region path and street address are joined with no separator, so
                                // region "A Province B City" and address "No. 1 Road" display as
                                // one run of text; either part alone is shown by itself.
                                if (!StringUtils.isEmpty(regionPath)) {
                                    if (!StringUtils.isEmpty(address)) {
                                        addressTextView.setText(regionPath + address);
                                    } else {
                                        addressTextView.setText(regionPath);
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(address)) {
                                        addressTextView.setText(address);
                                    } else {
                                        addressTextView.setText("");
                                    }
                                }
                                String tel = consignee.getMobile();
                                if (!StringUtils.isEmpty(tel)) {
                                    telTextView.setText(tel);
                                } else {
                                    telTextView.setText("");
                                }
                            } else {
                                buyerNameTextView.setText("");
                                addressTextView.setText("");
                                telTextView.setText("");
                            }
                            // Both the delivery method name and the delivery time are shown
                            // exactly as received.
                            String isDelivery = order.getIsDeliveryPointName();// 配送方式
                            if (!StringUtils.isEmpty(isDelivery)) {
                                isDeliveryTextView.setText(isDelivery);
                            } else {
                                isDeliveryTextView.setText("");
                            }
                            String distribution = order.getDeliveryTime();// 配送时间
                            if (!StringUtils.isEmpty(distribution)) {
                                distributionTextView.setText(distribution);
                            } else {
                                distributionTextView.setText("");
                            }
                            String buyerMsg = order.getBuyerReamrk();// 买家留言
                            // The buyer message row is hidden entirely when the message is empty,
                            // rather than showing an empty row.
                            if (!StringUtils.isEmpty(buyerMsg)) {
                                buyerMsgLayout.setVisibility(View.VISIBLE);
                                buyerMsgTextView.setText(buyerMsg);
                            } else {
                                buyerMsgLayout.setVisibility(View.GONE);
                                buyerMsgTextView.setText("");
                            }
                            InvoiceInfo invoiceInfo = order.getInvoiceInfo();
                            if (invoiceInfo != null) {
                                // A non-empty invoice type key means an invoice was requested; the
                                // key then picks the layout: "com" for a common invoice, "vat" for
                                // a VAT invoice, and anything else falls back to "not needed".
                                String isNeed = invoiceInfo.getInvoiceTypeKey();// 是否需要发票
                                if (!StringUtils.isEmpty(isNeed)) {
                                    invoiceInfoTextView.setText("需要");
                                    invoiceTypeLayout.setVisibility(View.VISIBLE);
                                    invoiceTitleLayout.setVisibility(View.VISIBLE);
                                    invoiceContentLayout.setVisibility(View.VISIBLE);
                                    // For a common invoice the title type decides which field is
                                    // the title: "个人" (personal) uses the invoice user name and
                                    // "单位" (company) uses the invoice title; the type row shows
                                    // 普通发票 followed by that title type.
                                    if ("com".equals(isNeed)) {// 普通发票
                                        String type = invoiceInfo.getInvoiceTitleType();// 发票抬头类型（个人/单位）
                                        if ("个人".equals(type)) {
                                            invoiceTypeTextView.setText("普通发票 " + type);
                                            String personal = invoiceInfo.getInvoiceUserName();
                                            if (!StringUtils.isEmpty(personal)) {
                                                invoiceTitleTextView.setText(personal);
                                            } else {
                                                invoiceTitleTextView.setText("");
                                            }
                                            String content = invoiceInfo.getInvoiceContent();// 发票内容
                                            if (!StringUtils.isEmpty(content)) {
                                                invoiceContentTextView.setText(content);
                                            } else {
                                                invoiceContentTextView.setText("");
                                            }

                                        } else if ("单位".equals(type)) {
                                            // The company branch reads getInvoiceTitle, the field
                                            // the VAT branch also uses, while the personal branch
                                            // reads getInvoiceUserName.
                                            invoiceTypeTextView.setText("普通发票 " + type);
                                            String company = invoiceInfo.getInvoiceTitle();// 发票抬头（单位）
                                            if (!StringUtils.isEmpty(company)) {
                                                invoiceTitleTextView.setText(company);
                                            } else {
                                                invoiceTitleTextView.setText("");
                                            }
                                            String content = invoiceInfo.getInvoiceContent();
                                            if (!StringUtils.isEmpty(content)) {
                                                invoiceContentTextView.setText(content);
                                            } else {
                                                invoiceContentTextView.setText("");
                                            }
                                        }
                                    } else if ("vat".equals(isNeed)) {// 增值税发票
                                        // A VAT invoice takes its title from getInvoiceTitle and
                                        // shows no personal or company label.
                                        invoiceTypeTextView.setText("增值税发票");
                                        String title = invoiceInfo.getInvoiceTitle();
                                        if (!StringUtils.isEmpty(title)) {
                                            invoiceTitleTextView.setText(title);
                                        } else {
                                            invoiceTitleTextView.setText("");
                                        }
                                        String content = invoiceInfo.getInvoiceContent();
                                        if (!StringUtils.isEmpty(content)) {
                                            invoiceContentTextView.setText(content);
                                        } else {
                                            invoiceContentTextView.setText("");
                                        }
                                    } else {// 未知发票类型按不需要处理
                                        // An unrecognised invoice key is displayed exactly like no
                                        // invoice: 不需要 with the type, title and content rows
                                        // hidden.
                                        invoiceInfoTextView.setText("不需要");
                                        invoiceTypeLayout.setVisibility(View.GONE);
                                        invoiceTitleLayout.setVisibility(View.GONE);
                                        invoiceContentLayout.setVisibility(View.GONE);
                                    }
                                } else {// 不需要发票
                                    // An empty key and a missing invoice object (below) both lead
                                    // to this same "not needed" display.
                                    invoiceInfoTextView.setText("不需要");
                                    invoiceTypeLayout.setVisibility(View.GONE);
                                    invoiceTitleLayout.setVisibility(View.GONE);
                                    invoiceContentLayout.setVisibility(View.GONE);
                                }
                            } else {// 不需要发票
                                invoiceInfoTextView.setText("不需要");
                                invoiceTypeLayout.setVisibility(View.GONE);
                                invoiceTitleLayout.setVisibility(View.GONE);
                                invoiceContentLayout.setVisibility(View.GONE);
                            }
                            String description = order.getDescription();
                            if (!StringUtils.isEmpty(description)) {
                                descriptionTextView.setText(description);
                            } else {
                                descriptionTextView.setText("");
                            }
                            String delMerchantName = order.getDelMerchantName();// 配送商
                            String waybillNo = order.getWaybillNo();// 运单号
                            // The distributor section title is shown when there is either a
                            // distributor name or a waybill number; each of the two rows is shown
                            // only for its own non-empty value.
                            if (!StringUtils.isEmpty(delMerchantName)) {// 有配送商
                                distributorsTitleTextView.setVisibility(View.VISIBLE);
                                distributorsLayout.setVisibility(View.VISIBLE);
                                distributorsTextView.setText(delMerchantName);
                                if (!StringUtils.isEmpty(waybillNo)) {// 运单号不为空
                                    waybillNumLayout.setVisibility(View.VISIBLE);
                                    waybillNumTextView.setText(waybillNo);
                                } else {// 运单号为空
                                    waybillNumLayout.setVisibility(View.GONE);
                                    waybillNumTextView.setText("");
                                }
                            } else {// 无配送商
                                // Without a distributor, a waybill number alone still shows the
                                // section title and the waybill row, with the distributor row
                                // hidden.
                                distributorsLayout.setVisibility(View.GONE);
                                distributorsTextView.setText("");
                                if (!StringUtils.isEmpty(waybillNo)) {// 运单号不为空
                                    distributorsTitleTextView.setVisibility(View.VISIBLE);
                                    waybillNumLayout.setVisibility(View.VISIBLE);
                                    waybillNumTextView.setText(waybillNo);
                                } else {// 运单号为空
                                    distributorsTitleTextView.setVisibility(View.GONE);
                                    waybillNumLayout.setVisibility(View.GONE);
                                    waybillNumTextView.setText("");
                                }
                            }
                            String certificate = order.getCertificate();// 配送员/身份证号
                            // The courier/ID row is shown only when the certificate string is
                            // non-empty.
                            if (!StringUtils.isEmpty(certificate)) {
                                idCardNumLayout.setVisibility(View.VISIBLE);
                                idCardNumTextView.setText(certificate);
                            } else {
                                idCardNumLayout.setVisibility(View.GONE);
                                idCardNumTextView.setText("");
                            }
                            // Old rows are removed before the new ones are added, so a refresh or
                            // the reload after an audit does not duplicate the goods list.
                            if (goodsLinearLayout != null) {
                                goodsLinearLayout.removeAllViews();
                            }
                            List<Item> items = order.getItems();
                            // A null or empty item list hides both the header and the list;
                            // otherwise the header columns are resized on every load.
                            if (items != null && items.size() > 0) {
                                goodsTitleLayout.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams relativeParams
                                        = (RelativeLayout.LayoutParams) goodsImgTitleTextView.getLayoutParams();
                                // Multiplication comes before the integer division so small
                                // fractions do not truncate to zero; on a 1080 px wide screen
                                // 1080*8/62 gives 139 px, whereas 8/62*1080 would give 0.
                                relativeParams.width = screenWidth * 8 / 62;
                                relativeParams.height = screenWidth * 1 / 16;
                                // The header is split into 62 units: a 1-unit left margin, image
                                // 8, name 16, quantity 8, price 12 and total 12, with a 1-unit
                                // divider between columns; at 1080 px one unit is 17 px.
                                relativeParams.setMargins(screenWidth * 1 / 62, 0, 0, 0);
                                goodsImgTitleTextView.setLayoutParams(relativeParams);

                                // Header dividers are 1 unit wide, but their height is 8/62 of the
                                // width, the item row height, while the header titles are only
                                // 1/16 of the width tall.
                                RelativeLayout.LayoutParams relativeParams1
                                        = (RelativeLayout.LayoutParams) goodsImgDivider.getLayoutParams();
                                relativeParams1.width = screenWidth * 1 / 62;
                                relativeParams1.height = screenWidth * 8 / 62;
                                goodsImgDivider.setLayoutParams(relativeParams1);

                                RelativeLayout.LayoutParams relativeParams2
                                        = (RelativeLayout.LayoutParams) goodsNameTitleTextView.getLayoutParams();
                                relativeParams2.width = screenWidth * 16 / 62;
                                relativeParams2.height = screenWidth * 1 / 16;
                                goodsNameTitleTextView.setLayoutParams(relativeParams2);

                                RelativeLayout.LayoutParams relativeParams3
                                        = (RelativeLayout.LayoutParams) goodsNameDivider.getLayoutParams();
                                relativeParams3.width = screenWidth * 1 / 62;
                                relativeParams3.height = screenWidth * 8 / 62;
                                goodsNameDivider.setLayoutParams(relativeParams3);

                                RelativeLayout.LayoutParams relativeParams4
                                        = (RelativeLayout.LayoutParams) goodsNumTitleTextView.getLayoutParams();
                                relativeParams4.width = screenWidth * 8 / 62;
                                relativeParams4.height = screenWidth * 1 / 16;
                                goodsNumTitleTextView.setLayoutParams(relativeParams4);

                                RelativeLayout.LayoutParams relativeParams5
                                        = (RelativeLayout.LayoutParams) goodsNumDivider.getLayoutParams();
                                relativeParams5.width = screenWidth * 1 / 62;
                                relativeParams5.height = screenWidth * 8 / 62;
                                goodsNumDivider.setLayoutParams(relativeParams5);

                                RelativeLayout.LayoutParams relativeParams6
                                        = (RelativeLayout.LayoutParams) goodsPriceTitleTextView.getLayoutParams();
                                relativeParams6.width = screenWidth * 12 / 62;
                                relativeParams6.height = screenWidth * 1 / 16;
                                goodsPriceTitleTextView.setLayoutParams(relativeParams6);

                                RelativeLayout.LayoutParams relativeParams7
                                        = (RelativeLayout.LayoutParams) goodsPriceDivider.getLayoutParams();
                                relativeParams7.width = screenWidth * 1 / 62;
                                relativeParams7.height = screenWidth * 8 / 62;
                                goodsPriceDivider.setLayoutParams(relativeParams7);

                                // The total column has no right margin in the header, but each
                                // item row adds a 1-unit right margin to its total cell.
                                RelativeLayout.LayoutParams relativeParams8
                                        = (RelativeLayout.LayoutParams) goodsTotalPriceTitleTextView.getLayoutParams();
                                relativeParams8.width = screenWidth * 12 / 62;
                                relativeParams8.height = screenWidth * 1 / 16;
                                goodsTotalPriceTitleTextView.setLayoutParams(relativeParams8);

                                goodsLinearLayout.setVisibility(View.VISIBLE);
                                // Null entries are skipped, so the number of rows shown can be
                                // smaller than items.size().
                                for (int i = 0; i < items.size(); i++) {
                                    Item item = items.get(i);
                                    if (item != null) {
                                        // Inflating with a null root discards the root view's own
                                        // XML layout parameters, while the children keep theirs;
                                        // the casts below therefore rely on each child sitting in
                                        // a RelativeLayout within item_purchasing_goods.
                                        View view = layoutInflater.inflate(
                                                R.layout.item_purchasing_goods, null);
                                        ImageView imageView = view.findViewById(R.id.productImageView);
                                        // Each row cell is a square or rectangle 8/62 of the width
                                        // tall, matching the header divider height so the row and
                                        // the header columns line up.
                                        RelativeLayout.LayoutParams imgParams
                                                = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                        imgParams.width = screenWidth * 8 / 62;
                                        imgParams.height = screenWidth * 8 / 62;
                                        imgParams.setMargins(screenWidth * 1 / 62, 0, 0, 0);
                                        imageView.setLayoutParams(imgParams);
                                        // With a logo, the URL is passed through resizeImageUrl
                                        // with -1, -1 and loaded asynchronously by the image
                                        // loader; without one, the default image is set directly.
                                        String logo = item.getLogo();// 商品logo
                                        if (!StringUtils.isEmpty(logo)) {
                                            imageLoader.displayImage(
                                                    ServerUrls.resizeImageUrl(logo, -1, -1), imageView);
                                        } else {
                                            imageView.setImageResource(R.mipmap.image_default);
                                        }
                                        TextView divider1 = view.findViewById(R.id.lineV11);
                                        RelativeLayout.LayoutParams dividerParams1
                                                = (RelativeLayout.LayoutParams) divider1.getLayoutParams();
                                        dividerParams1.width = screenWidth * 1 / 62;
                                        dividerParams1.height = screenWidth * 8 / 62;
                                        divider1.setLayoutParams(dividerParams1);
                                        TextView nameTextView =
                                                view.findViewById(R.id.productNameTextView);
                                        RelativeLayout.LayoutParams nameParams
                                                = (RelativeLayout.LayoutParams) nameTextView.getLayoutParams();
                                        nameParams.width = screenWidth * 16 / 62;
                                        nameParams.height = screenWidth * 8 / 62;
                                        nameTextView.setLayoutParams(nameParams);
                                        String name = item.getName();// 商品名称
                                        if (!StringUtils.isEmpty(name)) {
                                            nameTextView.setText(name);
                                        } else {
                                            nameTextView.setText("");
                                        }

                                        TextView divider2 = view.findViewById(R.id.lineV12);
                                        RelativeLayout.LayoutParams dividerParams2
                                                = (RelativeLayout.LayoutParams) divider2.getLayoutParams();
                                        dividerParams2.width = screenWidth * 1 / 62;
                                        dividerParams2.height = screenWidth * 8 / 62;
                                        divider2.setLayoutParams(dividerParams2);
                                        TextView numTextView =
                                                view.findViewById(R.id.productNumTextView);
                                        RelativeLayout.LayoutParams numParams
                                                = (RelativeLayout.LayoutParams) numTextView.getLayoutParams();
                                        numParams.width = screenWidth * 8 / 62;
                                        numParams.height = screenWidth * 8 / 62;
                                        numTextView.setLayoutParams(numParams);
                                        String amount = item.getAmount();// 商品数量
                                        // An empty quantity is shown as "0", not left blank.
                                        if (!StringUtils.isEmpty(amount)) {
                                            numTextView.setText(amount);
                                        } else {
                                            numTextView.setText("0");
                                        }

                                        TextView divider3 = view.findViewById(R.id.lineV13);
                                        RelativeLayout.LayoutParams dividerParams3
                                                = (RelativeLayout.LayoutParams) divider3.getLayoutParams();
                                        dividerParams3.width = screenWidth * 1 / 62;
                                        dividerParams3.height = screenWidth * 8 / 62;
                                        divider3.setLayoutParams(dividerParams3);
                                        TextView priceTextView =
                                                view.findViewById(R.id.productPriceTextView);
                                        RelativeLayout.LayoutParams priceParams
                                                = (RelativeLayout.LayoutParams) priceTextView.getLayoutParams();
                                        priceParams.width = screenWidth * 12 / 62;
                                        priceParams.height = screenWidth * 8 / 62;
                                        priceTextView.setLayoutParams(priceParams);
                                        String price = item.getUnitPrice();// 商品单价
                                        // Prices are prefixed with the currency symbol from
                                        // StringUtils; an empty price shows 暂无价格 (no price)
                                        // instead of a bare symbol.
                                        if (!StringUtils.isEmpty(price)) {
                                            priceTextView.setText(StringUtils.getCurrencySymbol() + price);
                                        } else {
                                            priceTextView.setText("暂无价格");
                                        }

                                        TextView divider4 = view.findViewById(R.id.lineV14);
                                        RelativeLayout.LayoutParams dividerParams4
                                                = (RelativeLayout.LayoutParams) divider4.getLayoutParams();
                                        dividerParams4.width = screenWidth * 1 / 62;
                                        dividerParams4.height = screenWidth * 8 / 62;
                                        divider4.setLayoutParams(dividerParams4);
                                        TextView totalTextView =
                                                view.findViewById(R.id.productTotalPriceTextView);
                                        RelativeLayout.LayoutParams totalParams
                                                = (RelativeLayout.LayoutParams) totalTextView.getLayoutParams();
                                        totalParams.width = screenWidth * 12 / 62;
                                        totalParams.height = screenWidth * 8 / 62;
                                        // In an item row the 1-unit left margin, the columns
                                        // 8+16+8+12+12, the four 1-unit dividers and this 1-unit
                                        // right margin add up to exactly 62 units, so the row
                                        // spans the screen width less integer rounding.
                                        totalParams.setMargins(0, 0, screenWidth * 1 / 62, 0);
                                        totalTextView.setLayoutParams(totalParams);
                                        String totalPrice = item.getTotalPrice();// 商品总价
                                        if (!StringUtils.isEmpty(totalPrice)) {
                                            totalTextView.setText(StringUtils.getCurrencySymbol() + totalPrice);
                                        } else {
                                            totalTextView.setText("暂无价格");
                                        }
                                        // Rows are appended in list order, so the display order
                                        // follows the server's item order.
                                        goodsLinearLayout.addView(view);
                                    }
                                }
                            } else {
                                goodsTitleLayout.setVisibility(View.GONE);
                                goodsLinearLayout.setVisibility(View.GONE);
                            }
                            String deliveryPrice = order.getDeliveryPrice();// 运费
                            // Delivery fee and amount due default to "0.00" when empty, and are
                            // shown without the currency symbol used in the item rows.
                            if (!StringUtils.isEmpty(deliveryPrice)) {
                                deliveryPriceTextView.setText(deliveryPrice);
                            } else {
                                deliveryPriceTextView.setText("0.00");
                            }
                            String needPay = order.getTotalOrderNeedPayPrice();// 待支付金额
                            if (!StringUtils.isEmpty(needPay)) {
                                needPayPriceTextView.setText(needPay);
                            } else {
                                needPayPriceTextView.setText("0.00");
                            }
                            // Only the complete success path clears the flag here; refresh and the
                            // post-audit reload depend on this to work again.
                            isRequesting = false;

                        } else {
                            // A non-"0" code shows the server message, or a generic "failed to
                            // load detail" text, and closes the screen.
                            String msg = data.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showToast(this, msg);
                            } else {
                                ToastUtils.showToast(this, "获取详情失败");
                            }
                            finish();
                        }
                    } else {
                        // This branch is reached only when the code is empty; the message is shown
                        // if present, the request flag is cleared and the screen closes.
                        String msg = data.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "获取详情失败");
                        }
                        isRequesting = false;
                        finish();
                    }
                } else {
                    // A null result body also closes the screen after a generic failure toast.
                    ToastUtils.showToast(this, "获取详情失败");
                    isRequesting = false;
                    finish();
                }
                break;
            }
            case 101:// 审核
            {
                // The audit reply is parsed as the same OrderDetailData type, but only its code
                // and message are read.
                OrderDetailData data = (OrderDetailData) result;
                if (data != null) {
                    String code = data.getCode();
                    // As with the detail load, only a non-empty code equal to "0" counts as
                    // success.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.showToast(this, "操作成功");
                        // Reloads the order so the status text and the audit buttons reflect the
                        // new review state; the reload is skipped if a detail request is still
                        // pending.
                        loadOrderDetail();

                    } else {
                        String msg = data.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "操作失败");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "操作失败");
                }
                // Cleared after success, after server failure and after a null body alike, so the
                // merchant can submit again.
                isSubmitting = false;
                break;
            }
            default:
                break;
        }
    }
}
