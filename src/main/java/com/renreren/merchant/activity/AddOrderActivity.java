/*
 * Builds an order for a user picked on another screen. The flow chooses a user, a delivery
 * address, cart items grouped by merchant, a delivery rule and payment for each merchant, an
 * invoice and a memo, then submits it all as request 59. Every server call goes through
 * getAppManager().serviceHelper with an integer request code and this activity as the callback,
 * and onSuccess, onTimeout and onError branch on that code. Picking a user loads the cart (50) and
 * the invoice list (61); each cart response updates the cross-border ID-card fields, the totals
 * and one view block per merchant. Choosing an address in the picker runs the region requests 88,
 * 89 and 90 in turn; saving a new address reloads the user (41) so that address is selected again.
 * Handlers share currentUser, currentAddress, cartItems and two busy flags, isSubmitting and
 * isRequestPending.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import callback.ResponseCallback;
import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.jinguanjia.AddOrderData;
import com.renreren.merchant.bean.jinguanjia.AddressInfo;
import com.renreren.merchant.bean.jinguanjia.BuyItem;
import com.renreren.merchant.bean.jinguanjia.CartData;
import com.renreren.merchant.bean.jinguanjia.CartInfoData;
import com.renreren.merchant.bean.jinguanjia.CartItemData;
import com.renreren.merchant.bean.jinguanjia.DeliveryPointData;
import com.renreren.merchant.bean.jinguanjia.DeliveryRule;
import com.renreren.merchant.bean.jinguanjia.InvoiceInfo;
import com.renreren.merchant.bean.jinguanjia.Invoices;
import com.renreren.merchant.bean.jinguanjia.Merchant;
import com.renreren.merchant.bean.jinguanjia.Payment;
import com.renreren.merchant.bean.jinguanjia.Region;
import com.renreren.merchant.bean.jinguanjia.Regions;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.template.SelectedPayAndDeliveryRuleItemData;

import f4.PriceFormatter;
import f4.StatusBarHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import ka.AddressPickerDialog;
import ka.DeliveryRuleDialog;
import ka.GoodsNumDialog;
import ka.InvoiceDialog;
import ka.PaymentDialog;

import qa.DialogUtils;
import qa.StatusBarUtils;

import json.GsonHelper;
import toast.ToastUtils;
import app.api.ServerUrls;

/**
 * Serves as the single listener for its own views and for the address, invoice, delivery-rule,
 * payment and goods-number dialogs. Those dialogs call back into the methods below, and the
 * callbacks then send requests whose answers come back through onSuccess.
 */
public class AddOrderActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, AddressPickerDialog.OnDeliveryRuleSelectedListener, AddressPickerDialog.OnIdCardSubmitListener, AddressPickerDialog.OnAddressChosenListener, AddressPickerDialog.OnCartRefreshListener, AddressPickerDialog.OnItemsChangedListener, InvoiceDialog.OnDialogActionListener, DeliveryRuleDialog.OnPaymentSelectedListener, PaymentDialog.OnAddressTagClickedListener, GoodsNumDialog.OnNumChangedListener {
    public LayoutInflater inflater;//布局填充器
    public ScrollView scrollView;//最外层滚动条
    public RelativeLayout toolbarLayout;//标题栏水平布局
    public ImageView backImageView;//返回图标
    public TextView titleTextView;//标题文本视图
    public TextView noUserDesTextView;
    public RelativeLayout addUserLayout;
    public TextView addUserNameTextView;
    public TextView chooseUserTextView;//选择用户按钮文本视图
    public RelativeLayout idcardInfoLayout;//身份证信息水平布局
    public TextView editIdCardTextView;//编辑身份证按钮文本视图
    public TextView idcardNameTextView;//身份证姓名文本视图
    public TextView idcardNumTextView;//身份证号码文本视图
    public RelativeLayout idcardFrontLayout;//身份证人像面图片水平布局
    public ImageView idcardFrontImageView;//身份证人像面图片图像视图
    public RelativeLayout idcardBackLayout;//身份证国徽面图片水平布局
    public ImageView idcardBackImageView;//身份证国徽面图片图像视图
    public ImageView addressValMarkImageView;
    public RelativeLayout addressValLayout;//地址水平布局
    public TextView addressValTextView;//地址文本视图
    public RelativeLayout addGoodsBtnLayout;//添加商品按钮水平布局
    public RelativeLayout delGoodsBtnLayout;//删除商品按钮水平布局
    public TextView delGoodsTextView;//删除商品文本视图
    public LinearLayout goodListLayout;//商品列表纵向线性布局
    public RelativeLayout distributionDesLayout;//配送水平布局
    public RelativeLayout disPromptLayout;//配送提示水平布局
    public RelativeLayout paymentDesLayout;//付款水平布局
    public RelativeLayout payPromptLayout;//付款提示水平布局
    public TextView invoiceValTextView;//发票文本视图
    public EditText memoEditText;//订单备注可编辑文本框
    public RelativeLayout allChooseGoodsLayout;
    public ImageView allChooseGoodsImageView;
    public TextView allPriceValTextView;
    public TextView freightValTextView;
    public TextView economizeValTextView;
    public TextView orderPriceValTextView;//订单所需金额文本视图
    public TextView addOrderBtnTextView;//提交订单按钮文本视图

    /**
     * Id of the address to select again after the user list reloads in response 41. It is set by a
     * successful add-address response and by the ID-card edit click. The 41 handler calls equals
     * on it without a null check, so it must be set before that response arrives.
     */
    public String selectedAddressId;//选中的地址id
    /**
     * Toggled by the delete-goods button. When true, renderCartList shifts each merchant block
     * left by 2/18 of the screen width, which brings the delete column into view, and the button
     * reads 完成.
     */
    public boolean isEditingGoods = false;
    public StatusBarHelper screenHelper;//屏幕辅助
    public int statusBarHeight;//状态栏高度
    /**
     * Busy flag for the invoice requests 42 to 45. handleDialogRequest sets it just before
     * sending. onSuccess, onTimeout and onError clear it for those codes, so a second invoice
     * action is ignored while one is still waiting.
     */
    public boolean isRequestPending = false;
    public ImageLoader imageLoader;//图片加载器
    /**
     * Screen width in pixels. renderCartList sizes every column in eighteenths of it, and the
     * dialogs are sized to 7/8 of the width and of screenHeight.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * The user the order is placed for, taken from SearchUserActivity's result. Most click
     * handlers only show a toast while it is null. loadCart and the 41 handler dereference it
     * without checking.
     */
    public User currentUser;
    /**
     * Reused list given to the address picker: the user's saved addresses followed by one extra
     * entry with id new.
     */
    public ArrayList<AddressInfo> addressList;
    /**
     * Merchant blocks from the last cart response. renderCartList may replace it with a merged
     * copy that leaves out null entries. The submit, select-all, delete-toggle and rule-snapshot
     * code all read it.
     */
    public ArrayList<CartItemData> cartItems;
    /**
     * Mirrors isAllItemsChecked for the last cart that was bound. The select-all click sends F
     * when this is true and T otherwise, so one tap toggles every item.
     */
    public boolean isAllChecked = false;
    /**
     * Address the cart is priced for and the order is sent to. Cart, select, delete and quantity
     * requests send its id, or an empty string when it is null.
     */
    public AddressInfo currentAddress;
    public InvoiceDialog invoiceDialog2;
    public DeliveryRuleDialog deliveryRuleDialog;
    public PaymentDialog paymentDialog;
    public GoodsNumDialog goodsNumDialog;
    public AddressPickerDialog addressPickerDialog;
    /**
     * Children from the last 46, 47 and 48 responses, or null when that response's code was not 0.
     * Each list is turned into Merchant id/name pairs before it is given to the picker.
     */
    public List<Region> provinceRegions;
    public List<Region> cityRegions;
    public List<Region> districtRegions;
    /**
     * Id of the third region in a 88 response. Request 90 is sent with it once the 89 response has
     * been handled.
     */
    public String selectedRegionId;
    /**
     * Siblings of the third region, loaded by 89 and given to the picker's city slot.
     */
    public List<Region> streetRegions;
    /**
     * Children of selectedRegionId, loaded by 90 and given to the picker's district slot.
     */
    public List<Region> communityRegions;
    public ArrayList<SelectedPayAndDeliveryRuleItemData> selectedRuleItems;//每张订单订单选择的配送方式和支付方式
    /**
     * Set right after submitOrder is sent. It is cleared by every 59 outcome: success, failure,
     * null response, timeout or error. While it is set, further submit taps send nothing.
     */
    public boolean isSubmitting = false;
    public ImageView loadingImageView;//加载图片图像视图
    /**
     * Replaced by each 61 response, even when the response holds null. The invoice dialog receives
     * this list when it is opened.
     */
    public List<InvoiceInfo> invoiceList;//发票信息列表
    /**
     * Replaced by each 61 response. showInvoiceDialog turns an empty value into none. The submit
     * sends it as the invoice id exactly as it is.
     */
    public String defaultInvoiceId;//默认发票id
    /**
     * Set from the method of the same name on each 50 response. When true, submit requires an
     * ID-card name and number and the ID-card block is shown.
     */
    public boolean hasCrossBorderItem = false;
    /**
     * Set from the method of the same name on each 50 response. Together with hasCrossBorderItem
     * it also requires both ID-card pictures and shows their views.
     */
    public boolean hasCrossDirectMailItem = false;

    @Override
    public void initData() {
        // Reads screen metrics and the image loader, styles the status bar and starts the province
        // request that creates the address picker.
        super.initData();
        //初始化数据
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        inflater = LayoutInflater.from(this);
        screenHelper = new StatusBarHelper(this);
        // statusBarHeight must be known before setupStatusBar runs next, because it sets both the
        // status bar size and the toolbar's top margin. setupStatusBar also reads toolbarLayout,
        // so initViews must already have run.
        statusBarHeight = screenHelper.getStatusBarHeight();
        screenWidth = screenHelper.getScreenWidth();
        // The province request that follows is the only path that creates addressPickerDialog,
        // inside its 46 response. Until that response succeeds, tapping the address row shows the
        // still-initialising toast.
        screenHeight = screenHelper.getScreenHeight();
        //设置状态栏
        setupStatusBar();
        //初始化省级区域
        getAppManager().serviceHelper.requestRegions(46, this, "c_region_1602", null, null);
    }

    /**
     * Inflates the layout and caches the fixed views. It must run before initData calls
     * setupStatusBar, which uses toolbarLayout.
     */
    @Override
    public void initViews() {
        //初始化控件
        this.setContentView(R.layout.activity_add_order);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("添加订单");
        noUserDesTextView = (TextView) findViewById(R.id.noUserDesTextView);
        addUserLayout = (RelativeLayout) findViewById(R.id.addUserRelativeLayout);
        addUserLayout.setOnClickListener(this);
        addUserNameTextView = (TextView) findViewById(R.id.addUserNameTextView);
        idcardInfoLayout = (RelativeLayout) findViewById(R.id.idcardInfoRelativeLayout);
        editIdCardTextView = (TextView) findViewById(R.id.editIdCardBtn);
        editIdCardTextView.setOnClickListener(this);
        idcardNameTextView = (TextView) findViewById(R.id.idcardNameTextView);
        idcardNumTextView = (TextView) findViewById(R.id.idcardNumTextView);
        idcardFrontLayout = (RelativeLayout) findViewById(R.id.idcardFrontRelativeLayout);
        idcardFrontImageView = (ImageView) findViewById(R.id.idcardFrontImageView);
        idcardBackLayout = (RelativeLayout) findViewById(R.id.idcardBackRelativeLayout);
        idcardBackImageView = (ImageView) findViewById(R.id.idcardBackImageView);
        chooseUserTextView = (TextView) findViewById(R.id.chooseUserTextViewBtn);
        addressValMarkImageView = (ImageView) findViewById(R.id.addressValMarkImageView);
        addressValLayout = (RelativeLayout) findViewById(R.id.addressValRelativeLayout);
        addressValLayout.setOnClickListener(this);
        addressValTextView = (TextView) findViewById(R.id.addressValTextView);
        addGoodsBtnLayout = (RelativeLayout) findViewById(R.id.addGoodsBtnRelativeLayout);
        addGoodsBtnLayout.setOnClickListener(this);
        delGoodsBtnLayout = (RelativeLayout) findViewById(R.id.delGoodsBtnRelativeLayout);
        delGoodsBtnLayout.setOnClickListener(this);
        delGoodsTextView = (TextView) findViewById(R.id.delGoodsTextView);
        goodListLayout = (LinearLayout) findViewById(R.id.goodListLinearLayout);
        // These four panels are shown only by showSummaryPanels, when the cart is empty.
        // renderCartList hides them. No click listener is set on them here, so the delivery and
        // payment click cases are reached through the per-merchant copies inflated in
        // renderCartList.
        distributionDesLayout = (RelativeLayout) findViewById(R.id.distributionDesRelativeLayout);
        disPromptLayout = (RelativeLayout) findViewById(R.id.disPromptRelativeLayout);
        paymentDesLayout = (RelativeLayout) findViewById(R.id.paymentDesRelativeLayout);
        payPromptLayout = (RelativeLayout) findViewById(R.id.payPromptRelativeLayout);
        invoiceValTextView = (TextView) findViewById(R.id.invoiceValTextView);
        invoiceValTextView.setOnClickListener(this);
        memoEditText = (EditText) findViewById(R.id.memoEditText);
        allPriceValTextView = (TextView) findViewById(R.id.allPriceValTextView);
        freightValTextView = (TextView) findViewById(R.id.freightValTextView);
        economizeValTextView = (TextView) findViewById(R.id.economizeValTextView);
        allChooseGoodsLayout = (RelativeLayout) findViewById(R.id.allChooseGoodsRelativeLayout);
        allChooseGoodsLayout.setOnClickListener(this);
        allChooseGoodsImageView = (ImageView) findViewById(R.id.allChooseGoodsImageView);
        orderPriceValTextView = (TextView) findViewById(R.id.orderpriceValTextView);
        addOrderBtnTextView = (TextView) findViewById(R.id.addOrderBtnTextView);
        addOrderBtnTextView.setOnClickListener(this);
    }

    /**
     * 绑定购物车信息
     *
     * @param curData 当前购物车数据
     */
    public final void bindCartInfo(final CartInfoData curData) {
        //cartitems
        cartItems = curData.getCarts();
        // Sets cartItems to the response's list first; renderCartList and isAllItemsChecked both
        // work from that field. A non-empty cart is drawn in the non-editing layout whatever
        // isEditingGoods holds.
        if (cartItems != null && cartItems.size() > 0) {
            renderCartList(false);
            //allChooseGoodsImageView
            isAllChecked = isAllItemsChecked(cartItems);
            // The select-all mark uses one drawable when every item is checked and the grey oval
            // otherwise.
            if (isAllChecked) {
                allChooseGoodsImageView.setBackgroundResource(R.drawable.oval_solid_color_cross_borde_tab_text_size_170dp);
            } else {
                allChooseGoodsImageView.setBackgroundResource(R.drawable.oval_solid_color_5c5c5c_size_170dp);
            }
        } else {
            // An empty or null cart shows the summary panels instead of the list and clears the
            // select-all state.
            showSummaryPanels();
            isAllChecked = false;
            allChooseGoodsImageView.setBackgroundResource(R.drawable.oval_solid_color_5c5c5c_size_170dp);
        }
        //orderPrice
        String totalNeedPayAmount = curData.getTotalNeedPayAmount();
        // Amounts arrive as strings. A non-empty one must parse as a double or Double.valueOf
        // throws NumberFormatException. An empty or null amount shows the currency symbol followed
        // by 0.00.
        if (!StringUtils.isEmpty(totalNeedPayAmount)) {
            orderPriceValTextView.setText(StringUtils.getCurrencySymbol() + PriceFormatter.format(Double.valueOf(totalNeedPayAmount).doubleValue()));
        } else {
            orderPriceValTextView.setText(StringUtils.getCurrencySymbol() + "0.00");
        }
        curData.getTotalProductNumber();
        String totalProductPrice = curData.getTotalProductPrice();
        if (!StringUtils.isEmpty(totalProductPrice)) {
            // The product-total, freight and discount lines all use the same format: a leading
            // plus sign, the currency symbol and the formatted amount, with 0.00 when the amount
            // is empty.
            allPriceValTextView.setText("+" + StringUtils.getCurrencySymbol() + PriceFormatter.format(Double.valueOf(totalProductPrice).doubleValue()));
        } else {
            allPriceValTextView.setText("+" + StringUtils.getCurrencySymbol() + "0.00");
        }
        String totalDeliveryFee = curData.getTotalDeliveryFee();
        if (!StringUtils.isEmpty(totalDeliveryFee)) {
            freightValTextView.setText("+" + StringUtils.getCurrencySymbol() + PriceFormatter.format(Double.valueOf(totalDeliveryFee).doubleValue()));
        } else {
            freightValTextView.setText("+" + StringUtils.getCurrencySymbol() + "0.00");
        }
        String totalDiscount = curData.getTotalDiscount();
        if (!StringUtils.isEmpty(totalDiscount)) {
            economizeValTextView.setText("+" + StringUtils.getCurrencySymbol() + PriceFormatter.format(Double.valueOf(totalDiscount).doubleValue()));
        } else {
            economizeValTextView.setText("+" + StringUtils.getCurrencySymbol() + "0.00");
        }
    }

    /**
     * 显示地址
     *
     * @param curAddressInfo 当前地址信息
     */
    public final void bindAddress(AddressInfo curAddressInfo) {
        // Shows an address only when it is non-null and its select flag is true. Anything else
        // resets the row to its prompt and blanks the ID-card fields, so callers must set the flag
        // before passing an address here.
        if (curAddressInfo != null) {
            if (curAddressInfo.isSelect()) {//地址被选中
                String regionName = curAddressInfo.getRegionName();
                String address = curAddressInfo.getAddress();
                String userName = curAddressInfo.getUserName();
                String mobile = curAddressInfo.getMobile();
                if (!StringUtils.isEmpty(mobile)) {
                    // The parts are joined with no separators. For example regionName R, address
                    // A, userName U and mobile M give RAU(M); an empty mobile drops the brackets.
                    addressValTextView.setText(regionName + address + userName + "(" + mobile + ")");
                } else {
                    addressValTextView.setText(regionName + address + userName);
                }
                String idCardFrontPicUrl = curAddressInfo.getIdCardFrontPicUrl();
                String idCardBackPicUrl = curAddressInfo.getIdCardBackPicUrl();
                String idCardName = curAddressInfo.getIdCardName();
                String idCardNum = curAddressInfo.getIdCardNum();

                if (!StringUtils.isEmpty(idCardName)) {
                    idcardNameTextView.setText(idCardName);
                } else {
                    idcardNameTextView.setText("暂未填写身份证姓名");
                }
                if (!StringUtils.isEmpty(idCardNum)) {
                    // The ID number is passed through StringUtils.maskNumber before it is shown;
                    // the name is shown as stored.
                    idcardNumTextView.setText(StringUtils.maskNumber(idCardNum));
                } else {
                    idcardNumTextView.setText("暂未填写身份证号码");
                }
                //身份证正面图片
                if (!StringUtils.isEmpty(idCardFrontPicUrl)) {
                    if (imageLoader != null) {
                        // Both ID pictures fall back the same way: the default image is shown when
                        // the URL is empty or when initData found no image loader.
                        imageLoader.display(ServerUrls.resizeImageUrl(idCardFrontPicUrl, -1, -1), idcardFrontImageView);
                    } else {
                        idcardFrontImageView.setImageResource(R.mipmap.image_default);
                    }
                } else {
                    idcardFrontImageView.setImageResource(R.mipmap.image_default);
                }
                //身份证背面图片
                if (!StringUtils.isEmpty(idCardBackPicUrl)) {
                    if (imageLoader != null) {
                        imageLoader.display(ServerUrls.resizeImageUrl(idCardBackPicUrl, -1, -1), idcardBackImageView);
                    } else {
                        idcardBackImageView.setImageResource(R.mipmap.image_default);
                    }
                } else {
                    idcardBackImageView.setImageResource(R.mipmap.image_default);
                }
            } else {//未选中地址
                // An address that is not selected is handled like a null one: the prompt text is
                // shown and the ID-card fields are cleared.
                addressValTextView.setText("点击选择配送地址");
                clearIdCardInfo();
            }
        } else {//未选中地址
            addressValTextView.setText("点击选择配送地址");
            clearIdCardInfo();
        }
    }

    /**
     * 选择区域后加载下一级城市列表
     */
    @Override
    public void onDeliveryRuleSelected(View view, String regionId, String regionName) {
        // Called by the address picker when a province is chosen. It asks for that region's
        // children as request 47, which fills the city list. An empty id or the 请选择 placeholder
        // sends nothing.
        if (!StringUtils.isEmpty(regionId) && !"请选择".equals(regionId)) {
            getAppManager().serviceHelper.requestRegions(47, this, regionId, null, null);
        }
    }

    /**
     * 显示配送规则
     *
     * @param rule         配送规则
     * @param selectMarkImageView 是否被选中图像视图
     * @param deliveryRuleDetailTextView   配送规则细节文本视图
     */
    public final void bindDeliveryRule(DeliveryRule rule, ImageView selectMarkImageView, TextView deliveryRuleDetailTextView) {
        // Fills one merchant's delivery row. With a rule, the prompt mark is hidden and the text
        // is the rule name, a full-width colon and the formatted total price. The description
        // follows in brackets when present, and then the region, address and name of the chosen
        // pickup point when the rule supports pickup and one is selected. totalPrice must parse as
        // a double.
        if (rule != null) {//有配送规则
            selectMarkImageView.setVisibility(View.GONE);
            String ruleName = rule.getName();
            String totalPrice = rule.getTotalPrice();
            String description = rule.getDescription();//配送方式描述（规则描述）
            // Pickup points are read only when isSupportDP is true, so a rule without pickup never
            // shows a point even if one is flagged.
            if (rule.isSupportDP()) {//是否支持自提
                List<DeliveryPointData> availableDeliveryPoints = rule.getAvailableDeliveryPoints();
                DeliveryPointData selectedDeliveryPoint = findSelectedDeliveryPoint(availableDeliveryPoints);
                if (selectedDeliveryPoint != null) {//有选中自提点
                    String checkedPointRegionName = selectedDeliveryPoint.getRegionName();
                    String checkedPointAddress = selectedDeliveryPoint.getAddress();
                    String checkedPointName = selectedDeliveryPoint.getName();
                    if (!StringUtils.isEmpty(description)) {
                        deliveryRuleDetailTextView.setText(ruleName + "：" + PriceFormatter.format(Double.valueOf(totalPrice).doubleValue()) + "(" + description + ")" + checkedPointRegionName + checkedPointAddress + checkedPointName);
                    } else {
                        deliveryRuleDetailTextView.setText(ruleName + "：" + PriceFormatter.format(Double.valueOf(totalPrice).doubleValue()) + checkedPointRegionName + checkedPointAddress + checkedPointName);
                    }
                } else {//没有选中自提点
                    if (!StringUtils.isEmpty(description)) {
                        deliveryRuleDetailTextView.setText(ruleName + "：" + PriceFormatter.format(Double.valueOf(totalPrice).doubleValue()) + "(" + description + ")");
                    } else {
                        deliveryRuleDetailTextView.setText(ruleName + "：" + PriceFormatter.format(Double.valueOf(totalPrice).doubleValue()));
                    }
                }
            } else {//不支持自提
                if (!StringUtils.isEmpty(description)) {
                    deliveryRuleDetailTextView.setText(ruleName + "：" + PriceFormatter.format(Double.valueOf(totalPrice).doubleValue()) + "(" + description + ")");
                } else {
                    deliveryRuleDetailTextView.setText(ruleName + "：" + PriceFormatter.format(Double.valueOf(totalPrice).doubleValue()));
                }
            }
        } else {//没有配送规则
            // With no checked rule, the mark is shown and the row asks the user to choose a
            // delivery method.
            selectMarkImageView.setVisibility(View.VISIBLE);
            deliveryRuleDetailTextView.setText("点击选择配送方式");
        }
    }

    /**
     * 显示一个支付
     *
     * @param payment   一个支付
     * @param checkMarkImageView 是否被选中图像视图
     * @param paymentDetailTextView   支付细节文本视图
     */
    public final void bindPayment(Payment payment, ImageView checkMarkImageView, TextView paymentDetailTextView) {
        // Fills one merchant's payment row. With a checked payment, the mark is hidden and its
        // name is shown, or blank text if the name is empty. With none, the mark and a
        // choose-payment prompt are shown.
        if (payment != null) {//有一个支付
            checkMarkImageView.setVisibility(View.GONE);
            String paymentName = payment.getPaymentName();
            if (!StringUtils.isEmpty(paymentName)) {
                paymentDetailTextView.setText(paymentName);
            } else {
                paymentDetailTextView.setText("");
            }
        } else {//没有一个支付
            checkMarkImageView.setVisibility(View.VISIBLE);
            paymentDetailTextView.setText("点击选择支付方式");
        }
    }

    /**
     * 选择城市后加载下一级区县列表
     */
    @Override
    public void onPaymentSelected(View view, String regionId, String regionName) {
        // Called by the address picker when a city is chosen. It asks for that region's children
        // as request 48, which fills the district list, and skips empty ids and the 请选择
        // placeholder.
        if (!StringUtils.isEmpty(regionId) && !"请选择".equals(regionId)) {
            getAppManager().serviceHelper.requestRegions(48, this, regionId, null, null);
        }
    }

    /**
     * 显示汇总面板
     */
    public final void showSummaryPanels() {
        // Exact inverse of the visibility settings at the top of renderCartList: it hides the
        // goods list and shows the four fixed delivery and payment panels.
        goodListLayout.setVisibility(View.GONE);
        distributionDesLayout.setVisibility(View.VISIBLE);
        disPromptLayout.setVisibility(View.VISIBLE);
        paymentDesLayout.setVisibility(View.VISIBLE);
        payPromptLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示地址选择器
     */
    public final void showAddressPicker() {
        // Rebuilds the picker's list on each open, so addresses added since the last open appear.
        // The caller checks that addressPickerDialog and currentUser are non-null, since both are
        // used here without checks.
        if (addressList == null) {
            addressList = new ArrayList<AddressInfo>();
        }
        if (addressList != null && addressList.size() > 0) {
            addressList.clear();
        }
        // The user's addresses come first in their stored order.
        ArrayList<AddressInfo> addrs = currentUser.getAddrs();
        if (addrs != null && addrs.size() > 0) {
            addressList.addAll(addrs);
        }
        // Extra last entry with id new and the label 使用其他地址, so the picker always offers entering
        // a new address.
        AddressInfo tempAddress = new AddressInfo();
        tempAddress.setId("new");
        tempAddress.setRegionId("");
        tempAddress.setRegionName("");
        tempAddress.setUserName("");
        tempAddress.setSelect(false);
        tempAddress.setMobile("");
        tempAddress.setAddress("使用其他地址");
        addressList.add(tempAddress);
        // This is always true after the add above, so the picker is always given the list and
        // shown.
        if (addressList != null && addressList.size() > 0) {
            addressPickerDialog.setAddresses(addressList);
            addressPickerDialog.show();
        }
    }

    public final void dismissAddressPicker() {
        // Does not close the dialog. It only passes selectedAddress back to the picker through
        // setSelectedAddress. It is the last step of the region chain and also its fallback when
        // any step returns nothing usable.
        if (addressPickerDialog != null) {
            addressPickerDialog.setSelectedAddress(selectedAddress);
        }
    }

    /**
     * Last address chosen in the picker. It is kept while the region requests 88 to 90 run, then
     * given back to the picker.
     */
    public AddressInfo selectedAddress;

    /**
     * 选择地址
     *
     * @param selectedAddress 选中地址
     */
    @Override
    public void onAddressChosen(AddressInfo selectedAddress) {
        // A chosen address with a region id starts the chain. Request 88 loads the region path, 89
        // the third region's siblings, 90 its children, and the chain then ends in
        // dismissAddressPicker. An address without a region id, such as the new entry, skips
        // straight to that last step.
        if (selectedAddress != null) {
            this.selectedAddress = selectedAddress;
            String selectedAddressRegionId = selectedAddress.getRegionId();
            if (!StringUtils.isEmpty(selectedAddressRegionId)) {
                // Request 88 is sent with the loading image and its animation, so a spinner shows
                // while the region path loads.
                getAppManager().serviceHelper.requestRegionDetail(88, this, selectedAddressRegionId, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
            } else {
                dismissAddressPicker();
            }
        } else {
            dismissAddressPicker();
        }
    }

    /**
     * 重新记录选择并刷新商品列表
     */
    @Override
    public void onCartRefresh(View view, Object... args) {
        //刷新商品列表
        buildSelectedRuleItems();
        // The selections must be recorded before rendering, because renderCartList merges
        // selectedRuleItems back into cartItems. This sets the checked flags that the delivery and
        // payment rows read.
        renderCartList(false);
    }

    /**
     * 显示发票列表
     *
     * @param data 发票列表
     */
    public final void showInvoiceDialog(final List<InvoiceInfo> data) {
        // The dialog is created once and reused. Its constructor receives defaultInvoiceId as it
        // stood on the first call, before the none substitution below.
        if (invoiceDialog2 == null) {
            invoiceDialog2 = new InvoiceDialog(this, defaultInvoiceId, this, R.style.chooseDialog);
        }
        invoiceDialog2.setData(data);
        // An empty default becomes the literal none, which filterInvoices and updateInvoiceText
        // both treat as "no invoice". The submit then also sends none.
        if (StringUtils.isEmpty(defaultInvoiceId)) {
            defaultInvoiceId = "none";
        }
        // The dialog is given the full list first and then the subset filterInvoices picks for the
        // current default id. After that the content view is shown, the empty view hidden and the
        // view refreshed before it opens.
        List<InvoiceInfo> mathedInvoices = invoiceDialog2.filterInvoices(data, defaultInvoiceId);
        invoiceDialog2.showInvoices(mathedInvoices);
        invoiceDialog2.contentView.setVisibility(View.VISIBLE);
        invoiceDialog2.emptyView.setVisibility(View.GONE);
        invoiceDialog2.updateView();
        invoiceDialog2.initView();
        // show is skipped while the dialog is already visible, so opening it twice only refreshes
        // its contents.
        if (invoiceDialog2 != null && !invoiceDialog2.isShowing()) {
            invoiceDialog2.show();
        }
    }

    /**
     * 重新记录选择并刷新商品列表
     */
    @Override
    public void onItemsChanged(View view, Object... args) {
        //刷新商品列表
        buildSelectedRuleItems();
        // Same steps as onCartRefresh. Without the snapshot first, the merge in renderCartList
        // would reuse the previous selections.
        renderCartList(false);
    }

    /**
     * add、edit、del发票
     *
     * @param args 0:操作代码；1:参数
     */
    @Override
    public void onDialogAction(View view, Object... args) {
        // args[0] is the action code, 42 to 45, as anything whose toString parses as an int.
        // args[1] is passed as one Object, so handleDialogRequest receives it as the first element
        // of a one-element array.
        int actionCode = Integer.parseInt(args[0].toString());
        handleDialogRequest(actionCode, args[1]);
    }

    /**
     * 处理对话框请求
     *
     * @param actionCode 操作代码
     * @param args       参数
     */
    public final void handleDialogRequest(int actionCode, Object... args) {
        // Each case needs a current user with a non-empty id and no invoice request already
        // pending. It sets isRequestPending, sends the request with the action code as its request
        // code, and shows the dialog's loading state. The answer comes back to onSuccess under the
        // same code.
        switch (actionCode) {
            //删除发票item
            case 42: {
                // Delete case: args[0] is the invoice id string.
                if (!isRequestPending && currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        // The flag is set before sending, so a quick second tap during the request
                        // is ignored.
                        isRequestPending = true;
                        String invoiceId = (String) args[0];
                        getAppManager().serviceHelper.deleteInvoiceItem(actionCode, this, userId, invoiceId);
                        // invoiceDialog2 is used without a null check. The action arrives through
                        // the dialog's own listener, which only that dialog is given here.
                        invoiceDialog2.showLoading();
                    }
                }
            }
            break;
            //添加发票item
            case 43: {
                if (!isRequestPending && currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        isRequestPending = true;
                        // Add case: args[0] is an InvoiceInfo, and its fields are sent one by one.
                        // The server assigns the id.
                        InvoiceInfo invoiceData = (InvoiceInfo) args[0];
                        String invoiceTitle = invoiceData.getInvoiceTitle();
                        String invoiceContent = invoiceData.getInvoiceContent();
                        String invoiceTitleType = invoiceData.getInvoiceTitleType();
                        String invoiceUserName = invoiceData.getInvoiceUserName();
                        String invoicePhone = invoiceData.getInvoicePhone();
                        String invoiceCertificate = invoiceData.getInvoiceCertificate();
                        String invoiceTypeKey = invoiceData.getInvoiceTypeKey();
                        String invoiceTaxCode = invoiceData.getInvoiceTaxCode();
                        String invoiceAddress = invoiceData.getInvoiceAddress();
                        String invoiceBank = invoiceData.getInvoiceBank();
                        String invoiceAccount = invoiceData.getInvoiceAccount();
                        getAppManager().serviceHelper.addInvoice(actionCode, this, userId, invoiceTitle, invoiceContent, invoiceTitleType, invoiceUserName, invoicePhone, invoiceCertificate, invoiceTypeKey, invoiceTaxCode, invoiceAddress, invoiceBank, invoiceAccount);
                        invoiceDialog2.showLoading();
                    }
                }
            }
            break;
            //编辑发票item
            case 44: {
                if (!isRequestPending && currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        isRequestPending = true;
                        // Edit case: the same fields as add, plus the existing invoice id taken
                        // from the InvoiceInfo.
                        InvoiceInfo newInvoiceData = (InvoiceInfo) args[0];
                        String invoiceId = newInvoiceData.getId();
                        String invoiceTitle = newInvoiceData.getInvoiceTitle();
                        String invoiceContent = newInvoiceData.getInvoiceContent();
                        String invoiceTitleType = newInvoiceData.getInvoiceTitleType();
                        String invoiceUserName = newInvoiceData.getInvoiceUserName();
                        String invoicePhone = newInvoiceData.getInvoicePhone();
                        String invoiceCertificate = newInvoiceData.getInvoiceCertificate();
                        String invoiceTypeKey = newInvoiceData.getInvoiceTypeKey();
                        String invoiceTaxCode = newInvoiceData.getInvoiceTaxCode();
                        String invoiceAddress = newInvoiceData.getInvoiceAddress();
                        String invoiceBank = newInvoiceData.getInvoiceBank();
                        String invoiceAccount = newInvoiceData.getInvoiceAccount();
                        getAppManager().serviceHelper.editInvoice(actionCode, this, userId, invoiceId, invoiceTitle, invoiceContent, invoiceTitleType, invoiceUserName, invoicePhone, invoiceCertificate, invoiceTypeKey, invoiceTaxCode, invoiceAddress, invoiceBank, invoiceAccount);
                        invoiceDialog2.showLoading();
                    }
                }
            }
            break;
            //保存发票item
            case 45: {
                if (!isRequestPending && currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        isRequestPending = true;
                        // Save case: records the chosen invoice id for the user. Unlike the other
                        // cases, the loading call is null-checked.
                        String invoiceId = (String) args[0];
                        getAppManager().serviceHelper.saveInvoiceAddress(actionCode, this, userId, invoiceId);
                        if (invoiceDialog2 != null) {
                            invoiceDialog2.showLoading();
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Handles every request code this screen sends. Most branches treat a code of 0 as success,
     * and an empty code or any other value as failure, shown through the response message or a
     * fixed toast. Cart-changing answers (50, 51, 52, 53 and 55) all end in bindCartInfo, or in
     * showSummaryPanels when the cart part is null.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        switch (requestCode) {
            //添加地址
            case 49: {
                // Add-address result. On success the new id is stored, the user is reloaded as
                // request 41 so the address comes back selected, and the picker closes.
                Response addAddrResponse = (Response) response;
                if (addAddrResponse != null) {
                    String code = addAddrResponse.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        //选择新的地址
                        selectedAddressId = addAddrResponse.getAddressId();
                        //重新获取用户信息
                        refreshUser();
                        if (addressPickerDialog != null && addressPickerDialog.isShowing()) {
                            addressPickerDialog.dismiss();
                        }
                    } else {
                        String msg = addAddrResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "添加地址失败");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "添加地址失败");
                }
            }
            break;
            //更新地址区域
            case 88: {
                // Region-path result for the chosen address. The full path goes to the picker, and
                // its third entry starts the next step. An empty path or a non-zero code ends the
                // chain through dismissAddressPicker.
                Regions regions = (Regions) response;
                if (regions != null) {
                    String code = regions.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<Region> chinaRegionInfos = regions.getChildren();
                        if (chinaRegionInfos != null && chinaRegionInfos.size() > 0) {
                            addressPickerDialog.setRegions(chinaRegionInfos);
                            // A path of at least three levels is needed. For example, a path of
                            // province, city and district uses index 2, the district: request 89
                            // loads the children of its parent, so the district and its siblings,
                            // and request 90 later loads the district's own children. Paths of one
                            // or two entries only show a warning, and the chain stops there.
                            if (chinaRegionInfos.size() > 2) {
                                //地址用第三级区域描述
                                Region addressRegion = chinaRegionInfos.get(2);
                                if (addressRegion != null) {
                                    String addressRegionParentId = addressRegion.getParentId();
                                    if (!StringUtils.isEmpty(addressRegionParentId)) {
                                        getAppManager().serviceHelper.requestRegions(89, this, addressRegionParentId, null, null);
                                    }
                                    // Kept so the 89 handler can send request 90 with it.
                                    selectedRegionId = addressRegion.getId();
                                }
                            } else {
                                ToastUtils.showWarning(this, "区域信息错误");
                            }
                        } else {
                            dismissAddressPicker();
                        }
                    } else {
                        dismissAddressPicker();
                    }
                } else {
                    dismissAddressPicker();
                }
            }
            break;
            //获取地址第三级区域的同级区域
            case 89: {
                // Sibling list for the third region. It is given to the picker's city slot, with
                // null entries skipped.
                Regions regions = (Regions) response;
                if (regions != null) {
                    String code = regions.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<Region> chinaRegionInfos = regions.getChildren();
                        streetRegions = chinaRegionInfos;
                        if (chinaRegionInfos != null && chinaRegionInfos.size() > 0) {
                            List<Merchant> ms = new ArrayList<Merchant>();
                            for (int z = 0; z < streetRegions.size(); z++) {
                                //key:id;value:name
                                Region chinaRegionInfo = streetRegions.get(z);
                                if (chinaRegionInfo == null) continue;
                                ms.add(new Merchant(chinaRegionInfo.getId(), chinaRegionInfo.getName()));
                            }
                            if (addressPickerDialog != null) {
                                addressPickerDialog.setCities(ms);
                            }
                        }
                    }
                    // This runs whenever the response object is non-null, even with a non-zero
                    // code, so request 90 is sent whenever selectedRegionId is set.
                    if (!StringUtils.isEmpty(selectedRegionId)) {
                        getAppManager().serviceHelper.requestRegions(90, this, selectedRegionId, null, null);
                    } else {
                        dismissAddressPicker();
                    }
                }
            }
            break;
            case 90: {
                // Child list of the third region, given to the picker's district slot.
                // dismissAddressPicker then runs whatever the code was, which ends the chain.
                Regions regions = (Regions) response;
                if (regions != null) {
                    String code = regions.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<Region> chinaRegionInfos = regions.getChildren();
                        communityRegions = chinaRegionInfos;
                        if (chinaRegionInfos != null && chinaRegionInfos.size() > 0) {
                            List<Merchant> ms = new ArrayList<Merchant>();
                            for (int z = 0; z < communityRegions.size(); z++) {
                                //key:id;value:name
                                Region chinaRegionInfo = communityRegions.get(z);
                                if (chinaRegionInfo == null) continue;
                                ms.add(new Merchant(chinaRegionInfo.getId(), chinaRegionInfo.getName()));
                            }
                            if (addressPickerDialog != null) {
                                addressPickerDialog.setDistricts(ms);
                            }
                        }
                    }
                    dismissAddressPicker();
                }
            }
            break;
            case 46: {
                //更新省级区域列表
                Regions regions = (Regions) response;
                // Province list. A non-zero code sets provinceRegions to null, so nothing reaches
                // the picker.
                if (regions != null) {
                    String code = regions.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        provinceRegions = regions.getChildren();
                    } else {
                        provinceRegions = null;
                    }
                    if (provinceRegions != null && provinceRegions.size() > 0) {
                        List<Merchant> ms = new ArrayList<Merchant>();
                        for (int m = 0; m < provinceRegions.size(); m++) {
                            //key:id;value:name
                            Region provinceInfo = provinceRegions.get(m);
                            if (provinceInfo == null) continue;
                            ms.add(new Merchant(provinceInfo.getId(), provinceInfo.getName()));
                        }
                        // The first good province answer creates the picker, sized to 7/8 of the
                        // screen. For example, 1080 by 1920 gives 945 by 1680. Later answers reuse
                        // the same dialog.
                        if (addressPickerDialog == null) {
                            addressPickerDialog = new AddressPickerDialog(this, this, this, this, this, this, R.style.chooseDialog);
                            DialogUtils.setDialogSize(this, addressPickerDialog, screenWidth * 7 / 8, screenHeight * 7 / 8);
                        }
                        addressPickerDialog.setProvinces(ms);
                    }
                }
            }
            break;
            //更新城市列表
            case 47: {
                // City list for the province chosen in onDeliveryRuleSelected. It reaches the
                // picker only if the picker already exists.
                Regions regions = (Regions) response;
                if (regions != null) {
                    String code = regions.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        cityRegions = regions.getChildren();
                    } else {
                        cityRegions = null;
                    }
                    if (cityRegions != null && cityRegions.size() > 0) {
                        List<Merchant> ms = new ArrayList<Merchant>();
                        for (int m = 0; m < cityRegions.size(); m++) {
                            //key:id;value:name
                            Region cityInfo = cityRegions.get(m);
                            if (cityInfo == null) continue;
                            ms.add(new Merchant(cityInfo.getId(), cityInfo.getName()));
                        }
                        if (addressPickerDialog != null) {
                            addressPickerDialog.setCities(ms);
                        }
                    }
                }
            }
            break;
            //更新区县列表
            case 48: {
                // District list for the city chosen in onPaymentSelected.
                Regions regions = (Regions) response;
                if (regions != null) {
                    String code = regions.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        districtRegions = regions.getChildren();
                    } else {
                        districtRegions = null;
                    }
                    if (districtRegions != null && districtRegions.size() > 0) {
                        List<Merchant> ms = new ArrayList<Merchant>();
                        for (int m = 0; m < districtRegions.size(); m++) {
                            //key:id;value:name
                            Region districtInfo = districtRegions.get(m);
                            if (districtInfo == null) continue;
                            ms.add(new Merchant(districtInfo.getId(), districtInfo.getName()));
                        }
                        if (addressPickerDialog != null) {
                            addressPickerDialog.setDistricts(ms);
                        }
                    }
                }
            }
            break;
            //删除发票
            case 42: {
                // Invoice delete result. The loading state and the busy flag are cleared before
                // the code is checked, whatever the outcome. On success the dialog closes and
                // refreshCart reloads the invoice list.
                Response curResponse = (Response) response;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                isRequestPending = false;
                String code = curResponse.getCode();
                if (!StringUtils.isEmpty(code)) {
                    if (code.equals("0")) {
                        ToastUtils.showToast(this, "删除成功");
                        if (invoiceDialog2 != null) {
                            invoiceDialog2.dismiss();
                        }
                        refreshCart();
                    } else if (!StringUtils.isEmpty(curResponse.getMsg())) {
                        ToastUtils.showToast(this, curResponse.getMsg());
                    }
                } else {
                    ToastUtils.showToast(this, curResponse.getMsg());
                }
            }
            break;
            //添加发票
            case 43:
            //编辑发票
            case 44: {
                // Add and edit share one handler: same toast, same closing of the dialog and same
                // reload of the invoice list through refreshCart.
                Response curResponse = (Response) response;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                isRequestPending = false;
                String code = curResponse.getCode();
                if (!StringUtils.isEmpty(code)) {
                    if (code.equals("0")) {
                        ToastUtils.showToast(this, "保存成功");
                        if (invoiceDialog2 != null) {
                            invoiceDialog2.dismiss();
                        }
                        refreshCart();
                    } else if (!StringUtils.isEmpty(curResponse.getMsg())) {
                        ToastUtils.showToast(this, curResponse.getMsg());
                    }
                } else {
                    ToastUtils.showToast(this, curResponse.getMsg());
                }
            }
            break;
            //保存选择的发票
            case 45: {
                // Result of saving the chosen invoice. On success the dialog closes and the list
                // reloads with no toast; updateInvoiceText then shows the new default.
                Response curResponse = (Response) response;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                isRequestPending = false;
                String code = curResponse.getCode();
                if (!StringUtils.isEmpty(code)) {
                    if (code.equals("0")) {
                        if (invoiceDialog2 != null) {
                            invoiceDialog2.dismiss();
                        }
                        refreshCart();
                    } else if (!StringUtils.isEmpty(curResponse.getMsg())) {
                        ToastUtils.showToast(this, curResponse.getMsg());
                    }
                } else {
                    ToastUtils.showToast(this, curResponse.getMsg());
                }
            }
            break;
            case 50: {
                // Main cart result after loadCart. The two cross-border flags and the ID-card
                // visibility are updated before the cart is bound, so the ID-card block matches
                // the cart shown.
                CartData userCartData = (CartData) response;
                if (userCartData != null) {
                    String code = userCartData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        CartInfoData carts = userCartData.getCarts();
                        hasCrossBorderItem = hasCrossBorderItem(carts);
                        hasCrossDirectMailItem = hasCrossDirectMailItem(carts);
                        updateIdCardVisibility();
                        if (carts != null) {
                            bindCartInfo(carts);
                        } else {
                            showSummaryPanels();
                        }
                    } else {
                        // A failed cart response counts as having no cross-border goods: the
                        // ID-card block hides and the empty-cart panels show. cartItems keeps its
                        // old value.
                        hasCrossBorderItem = false;
                        hasCrossDirectMailItem = false;
                        updateIdCardVisibility();
                        showSummaryPanels();
                    }
                }
            }
            break;
            //更新发票列表
            case 61: {
                // Invoice list and default id from request 61. Both fields are replaced together.
                Invoices invoiceItem = (Invoices) response;
                if (invoiceItem != null) {
                    invoiceList = invoiceItem.getInvoiceList();
                    defaultInvoiceId = invoiceItem.getDefaultInvoiceId();
                    // The invoice row text is refreshed only when the default id is non-empty;
                    // otherwise it keeps its previous text.
                    if (!StringUtils.isEmpty(defaultInvoiceId)) {
                        updateInvoiceText();
                    }
                }
            }
            break;
            //被选中
            case 51: {
                // Single-item select or deselect result. Any cart returned is rebound, which also
                // updates the select-all mark.
                CartData cartData = (CartData) response;
                if (cartData != null) {
                    String code = cartData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        CartInfoData carts = cartData.getCarts();
                        if (carts != null) {
                            bindCartInfo(carts);
                        } else {
                            showSummaryPanels();
                        }
                    } else {
                        String msg = cartData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "选择失败!");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "选择失败!");
                }
            }
            break;
            //选择全部
            case 53: {
                // Select-all result, handled like a single select except for the failure text.
                CartData cartData = (CartData) response;
                if (cartData != null) {
                    String code = cartData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        CartInfoData carts = cartData.getCarts();
                        if (carts != null) {
                            bindCartInfo(carts);
                        } else {
                            showSummaryPanels();
                        }
                    } else {
                        String msg = cartData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "操作失败!");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "操作失败!");
                }
            }
            break;
            //添加订单
            case 59: {
                // Order result. On success isSubmitting is cleared and the screen closes. On
                // failure the message is shown and the screen stays open for another try.
                AddOrderData addOrderResponse = (AddOrderData) response;
                if (addOrderResponse != null) {
                    String code = addOrderResponse.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        String msg = addOrderResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "添加成功");
                        }
                        isSubmitting = false;
                        finish();
                    } else {
                        String msg = addOrderResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "添加失败");
                        }
                        isSubmitting = false;
                    }
                } else {
                    ToastUtils.showToast(this, "添加失败");
                    isSubmitting = false;
                }
            }
            break;
            case 55: {
                // Quantity-change result. Whatever the outcome, the quantity dialog is closed
                // afterwards.
                CartData updateGoodsData = (CartData) response;
                if (updateGoodsData != null) {
                    String code = updateGoodsData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        CartInfoData carts = updateGoodsData.getCarts();
                        if (carts != null) {
                            bindCartInfo(carts);
                        } else {
                            showSummaryPanels();
                        }
                    } else {
                        String msg = updateGoodsData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "修改失败!");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "修改失败!");
                }
                //消除
                if (goodsNumDialog != null && goodsNumDialog.isShowing()) {
                    goodsNumDialog.dismiss();
                }
            }
            break;
            case 52: {
                // Item-delete result, handled like the select results with its own failure text.
                CartData cartData = (CartData) response;
                if (cartData != null) {
                    String code = cartData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        CartInfoData carts = cartData.getCarts();
                        if (carts != null) {
                            bindCartInfo(carts);
                        } else {
                            showSummaryPanels();
                        }
                    } else {
                        String msg = cartData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "删除失败!");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "删除失败!");
                }
            }
            break;
            case 41: {
                // User reload from refreshUser. The matching user replaces currentUser, and its
                // address whose id equals selectedAddressId is flagged selected, made current and
                // shown. currentUser must not be null, since its id is read here without a check.
                UsersData usersData = (UsersData) response;
                if (usersData != null) {
                    String code = usersData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<User> allUserData = usersData.getUsers();
                        if (allUserData != null && allUserData.size() > 0) {
                            for (int z = 0; z < allUserData.size(); z++) {
                                User user = allUserData.get(z);
                                if (user == null) continue;
                                String curUserId = user.getUserId();
                                if (!StringUtils.isEmpty(curUserId) && currentUser.getUserId().equals(curUserId)) {
                                    currentUser = user;
                                    //用户地址数据
                                    ArrayList<AddressInfo> addrs = user.getAddrs();
                                    if (addrs != null && addrs.size() > 0) {
                                        for (int m = 0; m < addrs.size(); m++) {
                                            AddressInfo addressInfo = addrs.get(m);
                                            if (addressInfo == null) continue;
                                            String curAddressId = addressInfo.getId();
                                            // selectedAddressId is compared with equals here. It
                                            // must not be null when the reloaded user has
                                            // addresses, which the add-address success and the
                                            // ID-card edit click make sure of.
                                            if (!StringUtils.isEmpty(curAddressId) && selectedAddressId.equals(curAddressId)) {
                                                addressInfo.setSelect(true);
                                                //更新选中的地址
                                                currentAddress = addressInfo;
                                                selectedAddressId = addressInfo.getId();
                                                bindAddress(currentAddress);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 更新发票显示
     */
    public final void updateInvoiceText() {
        // Finds the invoice whose id equals defaultInvoiceId and builds the row label from it. The
        // first match decides the text and returns.
        if (invoiceList != null && invoiceList.size() > 0) {
            for (int v = 0; v < invoiceList.size(); v++) {
                InvoiceInfo invoiceInfo = invoiceList.get(v);
                if (invoiceInfo != null) {
                    String curInvoiceId = invoiceInfo.getId();
                    if (!StringUtils.isEmpty(curInvoiceId) && curInvoiceId.equals(defaultInvoiceId)) {
                        // The none entry shows the same no-invoice label as a missing match.
                        if ("none".equals(defaultInvoiceId)) {
                            invoiceValTextView.setText("无需发票 >");
                        } else {
                            String curInvoiceTypeKey = invoiceInfo.getInvoiceTypeKey();
                            if (!StringUtils.isEmpty(curInvoiceTypeKey)) {
                                // Ordinary (com) invoices show the title type and then the
                                // person's name for 个人 or the title for 单位. For example, 单位 with
                                // title T gives 普通发票 单位 T. Any other title type leaves the row
                                // text as it was.
                                if ("com".equals(curInvoiceTypeKey)) {//普通发票
                                    String curInvoiceTitleType = invoiceInfo.getInvoiceTitleType();
                                    if ("个人".equals(curInvoiceTitleType)) {
                                        String invoiceUserName = invoiceInfo.getInvoiceUserName();
                                        if (!StringUtils.isEmpty(invoiceUserName)) {
                                            invoiceValTextView.setText("普通发票 " + curInvoiceTitleType + " " + invoiceUserName);
                                        } else {
                                            invoiceValTextView.setText("普通发票 " + curInvoiceTitleType);
                                        }
                                    } else if ("单位".equals(curInvoiceTitleType)) {
                                        String invoiceTitle = invoiceInfo.getInvoiceTitle();
                                        if (!StringUtils.isEmpty(invoiceTitle)) {
                                            invoiceValTextView.setText("普通发票 " + curInvoiceTitleType + " " + invoiceTitle);
                                        } else {
                                            invoiceValTextView.setText("普通发票 " + curInvoiceTitleType);
                                        }
                                    }
                                } else if ("vat".equals(curInvoiceTypeKey)) {//增值税发票
                                    // A vat invoice shows 增值税发票 and its title. An unknown or empty
                                    // type key shows the no-invoice label.
                                    String invoiceTitle = invoiceInfo.getInvoiceTitle();
                                    if (!StringUtils.isEmpty(invoiceTitle)) {
                                        invoiceValTextView.setText("增值税发票 " + invoiceTitle);
                                    } else {
                                        invoiceValTextView.setText("增值税发票");
                                    }
                                } else {
                                    invoiceValTextView.setText("无需发票 >");
                                }
                            } else {
                                invoiceValTextView.setText("无需发票 >");
                            }
                        }
                        // Stops at the first id match, so duplicate ids after it are never read.
                        return;
                    }
                }
            }
            // Reached when no entry's id equals defaultInvoiceId.
            invoiceValTextView.setText("无需发票 >");
        } else {
            invoiceValTextView.setText("无需发票 >");
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showToastRes(this, R.string.conn_time_out);
        switch (requestCode){
            // Only the order submit, the address-chain steps and the invoice actions need cleanup
            // here. Other requests only show the toast.
            case 59:
                // Clearing the flag lets the submit button send again after a timeout.
                isSubmitting = false;
                break;
            case 88:
                // A timeout at any step of the region chain still gives the chosen address back to
                // the picker.
                dismissAddressPicker();
                break;
            case 89:
                dismissAddressPicker();
                break;
            case 90:
                dismissAddressPicker();
                break;
            case 42:
                // The four invoice codes clear the busy flag and the dialog's loading state, so
                // the dialog can be used again.
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;
            case 43:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;
            case 44:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;
            case 45:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;

        }
    }

    @Override
    public void onError(int requestCode,  int errorType) {
        // The same cleanup as onTimeout, with a failure message in place of the timeout message.
        // errorType does not change what happens.
        ToastUtils.showToastRes(this, R.string.conn_time_failure);
        switch (requestCode){
            case 59:
                isSubmitting = false;
                break;
            case 88:
                dismissAddressPicker();
                break;
            case 89:
                dismissAddressPicker();
                break;
            case 90:
                dismissAddressPicker();
                break;
            case 42:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;
            case 43:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;
            case 44:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;
            case 45:
                isRequestPending = false;
                if (invoiceDialog2 != null) {
                    invoiceDialog2.dismissLoading();
                }
                break;

        }
    }

    /**
     * 记录每个店铺当前选择的配送方式和支付方式
     */
    public final void buildSelectedRuleItems() {
        // Rebuilds the snapshot from scratch: one entry per non-null merchant, holding the ids
        // currently stored on that merchant for delivery rule, pickup point and payment.
        if (selectedRuleItems != null && selectedRuleItems.size() > 0) {
            selectedRuleItems.clear();
            selectedRuleItems = null;
        }
        // A fresh list is made even when cartItems is empty, so the snapshot never carries over
        // stale merchants.
        selectedRuleItems = new ArrayList<>();
        if (cartItems != null && cartItems.size() > 0) {//有购物车
            for (int i = 0; i < cartItems.size(); i++) {
                CartItemData cartItemData = cartItems.get(i);
                if (cartItemData != null) {
                    SelectedPayAndDeliveryRuleItemData curSelectPayAndDeliveRuleItemData = new SelectedPayAndDeliveryRuleItemData();
                    String merchantId = cartItemData.getMerchantId();
                    String selectedDeliveryRuleId = cartItemData.getSelectedDeliveryRuleId();
                    String selectedDeliveryPointId = cartItemData.getSelectedDeliveryPointId();
                    String selectePaymentId = cartItemData.getSelectePaymentId();
                    curSelectPayAndDeliveRuleItemData.setMerchantId(merchantId);
                    curSelectPayAndDeliveRuleItemData.setSelectedDeliveryRuleId(selectedDeliveryRuleId);
                    curSelectPayAndDeliveRuleItemData.setSelectedPayInterfaceId(selectePaymentId);
                    // Every entry uses the fixed delivery-time id everyday.
                    curSelectPayAndDeliveRuleItemData.setDeliveryTimeId("everyday");//每天
                    curSelectPayAndDeliveRuleItemData.setSelectedDeliveryPointId(selectedDeliveryPointId);
                    selectedRuleItems.add(curSelectPayAndDeliveRuleItemData);
                }
            }
        }
    }

    /**
     * 把记录的选择合并到购物车数据中
     *
     * @return 合并后的购物车列表；没有记录时返回原列表
     */
    public final ArrayList<CartItemData> buildSubmitCartItems() {
        // With a snapshot present, returns a new list of the non-null merchants, each passed
        // through applySelectedRules. Null entries are dropped.
        ArrayList<CartItemData> mergedItems = new ArrayList<>();
        if (selectedRuleItems != null && selectedRuleItems.size() > 0) {
            if (cartItems != null && cartItems.size() > 0) {
                for (int i = 0; i < cartItems.size(); i++) {
                    CartItemData cartItemData = cartItems.get(i);
                    if (cartItemData != null) {
                        mergedItems.add(applySelectedRules(cartItemData));
                    }
                }
            }
            return mergedItems;
        }
        // With no snapshot, the current list object comes back unchanged, nulls included.
        return cartItems;
    }

    /**
     * 按记录的选择标记店铺的配送方式、自提点和支付方式
     *
     * @param cartItemData 店铺购物数据
     * @return 标记后的店铺购物数据
     */
    public final CartItemData applySelectedRules(CartItemData cartItemData) {
        // Compares the merchant with every snapshot entry that has the same non-empty merchant id.
        // It flags the rule, pickup point and payment whose ids match the recorded ones. It only
        // ever sets flags to true, so a flag already set on another entry stays, and the find
        // methods then pick the last checked one.
        if (selectedRuleItems != null && selectedRuleItems.size() > 0) {
            for (int i = 0; i < selectedRuleItems.size(); i++) {
                SelectedPayAndDeliveryRuleItemData selectedItem = selectedRuleItems.get(i);
                if (selectedItem == null) continue;
                String selectedMerchantId = selectedItem.getMerchantId();
                String merchantId = cartItemData.getMerchantId();
                // Both merchant ids must be non-empty; a merchant without an id is returned
                // untouched.
                if (!StringUtils.isEmpty(selectedMerchantId) && !StringUtils.isEmpty(merchantId) && selectedMerchantId.equals(merchantId)) {
                    //配送方式
                    String selectedDeliveryRuleId = selectedItem.getSelectedDeliveryRuleId();
                    if (!StringUtils.isEmpty(selectedDeliveryRuleId)) {
                        ArrayList<DeliveryRule> deliveryRules = cartItemData.getAvailableDeliveryRuleResults();
                        if (deliveryRules != null && deliveryRules.size() > 0) {
                            for (int r = 0; r < deliveryRules.size(); r++) {
                                DeliveryRule deliveryRule = deliveryRules.get(r);
                                if (deliveryRule == null) continue;
                                String ruleId = deliveryRule.getRuleId();
                                if (!StringUtils.isEmpty(ruleId) && selectedDeliveryRuleId.equals(ruleId)) {
                                    // The rule is flagged before its pickup points are looked at,
                                    // and points are searched only inside the matched rule.
                                    deliveryRule.setChecked(true);
                                    //自提点
                                    String selectedDeliveryPointId = selectedItem.getSelectedDeliveryPointId();
                                    // A recorded point counts only when the matched rule supports
                                    // pickup.
                                    if (!StringUtils.isEmpty(selectedDeliveryPointId) && deliveryRule.isSupportDP()) {
                                        List<DeliveryPointData> deliveryPoints = deliveryRule.getAvailableDeliveryPoints();
                                        if (deliveryPoints != null && deliveryPoints.size() > 0) {
                                            for (int p = 0; p < deliveryPoints.size(); p++) {
                                                DeliveryPointData deliveryPoint = deliveryPoints.get(p);
                                                if (deliveryPoint == null) continue;
                                                String pointId = deliveryPoint.getId();
                                                if (!StringUtils.isEmpty(pointId) && selectedDeliveryPointId.equals(pointId)) {
                                                    deliveryPoint.setSelected(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //支付方式
                    String selectedPayInterfaceId = selectedItem.getSelectedPayInterfaceId();
                    // The payment search does not depend on whether a delivery rule matched.
                    if (!StringUtils.isEmpty(selectedPayInterfaceId)) {
                        ArrayList<Payment> payments = cartItemData.getPaymentList();
                        if (payments != null && payments.size() > 0) {
                            for (int p = 0; p < payments.size(); p++) {
                                Payment payment = payments.get(p);
                                if (payment == null) continue;
                                String payInterfaceId = payment.getPayInterfaceId();
                                if (!StringUtils.isEmpty(payInterfaceId) && selectedPayInterfaceId.equals(payInterfaceId)) {
                                    payment.setChecked(true);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The same object that was passed in is changed in place and returned; no copy is made.
        return cartItemData;
    }

    //======================data========================

    /**
     * 获取选中的配送方式（有多个时取最后一个）
     *
     * @param curPayAndDrule 配送方式列表
     * @return
     */
    public final DeliveryRule findCheckedDeliveryRule(List<DeliveryRule> curPayAndDrule) {
        // Scans the whole list without stopping early, so with several checked rules the last one
        // wins. A null or empty list gives null.
        DeliveryRule checkedDeliveryRule = null;
        if (curPayAndDrule != null && curPayAndDrule.size() > 0) {
            for (int i = 0; i < curPayAndDrule.size(); i++) {
                DeliveryRule curDeliveryRuleInfo = curPayAndDrule.get(i);
                if (curDeliveryRuleInfo != null && curDeliveryRuleInfo.isChecked()) {//被选中
                    checkedDeliveryRule = curDeliveryRuleInfo;
                }
            }
        }
        return checkedDeliveryRule;
    }

    /**
     * 清除身份证信息
     */
    public final void clearIdCardInfo() {
        // Resets both ID-card texts to their not-filled prompts and both pictures to the default
        // image. Visibility is left alone.
        idcardNameTextView.setText("暂未填写身份证姓名");
        idcardNumTextView.setText("暂未填写身份证号码");
        idcardFrontImageView.setImageResource(R.mipmap.image_default);
        idcardBackImageView.setImageResource(R.mipmap.image_default);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the three screens started from here. 1006 is user search, 1007 is goods adding
        // and 1008 is ID-card editing. The latter two refresh on both OK and cancel, since changes
        // may have been saved before the user left.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The user comes back as a serializable extra. It must be present when the result is
            // OK.
            if (requestCode == 1006) {
                // A new user resets the address display and the ID fields, then loads that user's
                // cart. The previous currentAddress is cleared, so loadCart sends an empty id.
                currentUser = (User) data.getSerializableExtra("userInfoChildData");
                if (currentUser != null) {
                    String curUserId = currentUser.getUserId();//查询的时候使用
                    String curLoginId = currentUser.getLoginId();
                    String curRealName = currentUser.getRealName();
                    if (!StringUtils.isEmpty(curRealName)) {
                        if (!StringUtils.isEmpty(curLoginId)) {
                            // The label favours the real name and the login name. For example,
                            // real name R, login L and id U give 用户名:R, a tab, then 登录名:L(U).
                            // Without a login name, the id is shown after 登录名 instead.
                            addUserNameTextView.setText("用户名:" + curRealName + "\t登录名:" + curLoginId + "(" + curUserId + ")");
                        } else {
                            addUserNameTextView.setText("用户名:" + curRealName + "\t登录名:" + curUserId);
                        }
                    } else {
                        if (!StringUtils.isEmpty(curLoginId)) {
                            addUserNameTextView.setText("登录名:" + curLoginId + "(" + curUserId + ")");
                        } else {
                            addUserNameTextView.setText("登录名:" + curUserId);
                        }
                    }
                    noUserDesTextView.setVisibility(View.GONE);
                    chooseUserTextView.setText("重新选择用户");
                    // The address mark is hidden and the row goes back to its prompt until an
                    // address for this user is chosen.
                    addressValMarkImageView.setVisibility(View.GONE);
                    addressValTextView.setText("点击选择配送地址");
                    clearIdCardInfo();
                    currentAddress = null;
                    loadCart();
                }
            } else if (requestCode == 1007) {
                // Goods may have been added to the user's cart on the goods screen, so the cart is
                // reloaded.
                if (currentUser != null) {
                    loadCart();
                }
            } else if (requestCode == 1008) {
                // The ID-card screen may have changed the address, so the user is reloaded. The 41
                // handler then reselects selectedAddressId, which the edit click set.
                if (currentUser != null) {
                    refreshUser();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled goods or ID-card screen refreshes the same way as a confirmed one.
            if (requestCode == 1007) {
                if (currentUser != null) {
                    loadCart();
                }
            } else if (requestCode == 1008) {
                if (currentUser != null) {
                    refreshUser();
                }
            }
        }
    }

    /**
     * 刷新用户
     */
    public final void refreshUser() {
        // Asks for the user list filtered by the current user's id as request 41, with a loading
        // spinner. It does nothing without a current user.
        if (this.currentUser != null) {
            getAppManager().serviceHelper.requestUsers(41, 1, 20, currentUser.getUserId(), this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        }
    }

    /**
     * 加载购物车
     */
    public final void loadCart() {
        // currentUser must not be null here. Every caller checks it first.
        String curUserId = currentUser.getUserId();
        if (!StringUtils.isEmpty(curUserId)) {
            // With no address chosen yet, an empty address id is sent, which the cart request
            // accepts.
            String addressId = "";
            if (this.currentAddress != null) {
                addressId = this.currentAddress.getId();
            }
            getAppManager().serviceHelper.requestCart(50, this, curUserId, addressId, "500X500", null, null);
        }
        // Runs even when the user id is empty; refreshCart checks the id itself.
        refreshCart();
    }

    /**
     * 构建一批select_pay_and_delivery_rule_items
     *
     * @return
     */
    public final String buildSelectedItemsJson() {
        // Builds the per-merchant delivery and payment JSON sent with the order. Only merchants
        // reporting at least one selected product are included, so merchants with nothing ticked
        // add nothing.
        ArrayList<SelectedPayAndDeliveryRuleItemData> selectPayAndDeliveryRuleItems = new ArrayList<>();
        //构建一批select_pay_and_delivery_rule_items
        if (cartItems != null && cartItems.size() > 0) {
            SelectedPayAndDeliveryRuleItemData curSelectPayAndDeliveRuleItemData;
            for (int i = 0; i < cartItems.size(); i++) {
                curSelectPayAndDeliveRuleItemData = null;
                CartItemData cartItemData = cartItems.get(i);
                if (cartItemData == null) continue;
                // isHasProductSeleclt comes from the server's cart data. It is not worked out from
                // the items' checked flags here.
                boolean haseSelectProduct = cartItemData.isHasProductSeleclt();
                if (haseSelectProduct) {//有选中的商品
                    curSelectPayAndDeliveRuleItemData = new SelectedPayAndDeliveryRuleItemData();
                    String merchantId = cartItemData.getMerchantId();
                    String selectedDeliveryRuleId = cartItemData.getSelectedDeliveryRuleId();
                    String selectedDeliveryPointId = cartItemData.getSelectedDeliveryPointId();
                    String selectePaymentId = cartItemData.getSelectePaymentId();
                    curSelectPayAndDeliveRuleItemData.setMerchantId(merchantId);
                    curSelectPayAndDeliveRuleItemData.setSelectedDeliveryRuleId(selectedDeliveryRuleId);
                    curSelectPayAndDeliveRuleItemData.setSelectedPayInterfaceId(selectePaymentId);
                    curSelectPayAndDeliveRuleItemData.setDeliveryTimeId("everyday");//每天
                    curSelectPayAndDeliveRuleItemData.setSelectedDeliveryPointId(selectedDeliveryPointId);
                    selectPayAndDeliveryRuleItems.add(curSelectPayAndDeliveRuleItemData);
                }
            }
        }
        // Stays empty when no merchant has a selected product; the order is then sent with an
        // empty string.
        String selectPayAndDeliveryRuleItemsJson = "";
        if (selectPayAndDeliveryRuleItems != null && selectPayAndDeliveryRuleItems.size() > 0) {
            GsonHelper gsonHelper = new GsonHelper();
            selectPayAndDeliveryRuleItemsJson = gsonHelper.toJson(selectPayAndDeliveryRuleItems);
        }
        return selectPayAndDeliveryRuleItemsJson;
    }

    /**
     * 选中地址后显示地址并重新加载购物车
     *
     * @param view 带有地址信息tag的视图
     * @param args 参数
     */
    @Override
    public void onAddressTagClicked(View view, Object... args) {
        // The picker stores the chosen AddressInfo as a tag on the tapped view. It becomes the
        // current address and is shown; bindAddress shows it only if its select flag is set.
        currentAddress = (AddressInfo) view.getTag(R.id.cur_address_info);
        bindAddress(currentAddress);
        // The cart is priced per address, so it is reloaded with the new address id.
        loadCart();
    }

    /**
     * 加载发票列表
     */
    public final void refreshCart() {
        // Sends request 61 for the current user; its answer fills invoiceList and
        // defaultInvoiceId. It does nothing without a user or user id.
        if (this.currentUser != null) {
            String userId = this.currentUser.getUserId();
            if (!StringUtils.isEmpty(userId)) {
                getAppManager().serviceHelper.requestAddresses(61, this, userId, null, null);
            }
        }
    }

    /**
     * 编辑商品数量
     *
     * @param args 0:购物车id；1:商品id；2:新数量
     */
    @Override
    public void onNumChanged(View view, Object... args) {
        // Called by the quantity dialog. args holds the cart id and item id as strings and the new
        // amount as an Integer; any other type throws ClassCastException. The dialog is closed at
        // the end whether or not a request was sent.
        if (currentUser != null) {
            String userId = currentUser.getUserId();
            String cartId = (String) args[0];
            String itemId = (String) args[1];
            int newNum = Integer.valueOf((Integer) args[2]).intValue();
            if (!StringUtils.isEmpty(userId) && !StringUtils.isEmpty(cartId) && !StringUtils.isEmpty(itemId)) {
                // Zero or negative amounts are refused with a toast; removing an item goes through
                // the delete button instead.
                if (newNum > 0) {
                    String addressId = "";
                    if (this.currentAddress != null) {
                        addressId = this.currentAddress.getId();
                    }
                    getAppManager().serviceHelper.updateGoodsNum(55, this, userId, addressId, cartId, itemId, newNum, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                } else {
                    ToastUtils.showToast(this, "修改数量必须大于0");
                }
            } else {
                ToastUtils.showToast(this, "修改失败");
            }
            //消除
            if (goodsNumDialog != null && goodsNumDialog.isShowing()) {
                // Closing here as well as in the 55 handler means the dialog also closes when the
                // input is refused and no request is sent.
                goodsNumDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Sends each tap to its handler by view id. The per-item and per-merchant ids carry their
        // data in view tags set by renderCartList.
        switch (v.getId()) {
            // Opens the ID-card editor for the current address and user, expecting result 1008.
            // Both must be chosen first.
            case R.id.editIdCardBtn: {
                if (currentUser != null) {
                    if (this.currentAddress != null) {
                        // Recorded so the user reload after editing can find and reselect this
                        // address.
                        selectedAddressId = this.currentAddress.getId();
                        Intent editIntent = new Intent(AddOrderActivity.this, UpdateAddOrderIdCardInfoActivity.class);
                        editIntent.putExtra("curChooseAddressInfo", currentAddress);
                        editIntent.putExtra("curChooseUserInfo", currentUser);
                        startActivityForResult(editIntent, 1008);
                    } else {
                        ToastUtils.showWarning(this, "请选择配送地址后修改");
                    }
                } else {
                    ToastUtils.showWarning(this, "请先选择用户");
                }
            }
            break;
            case R.id.allChooseGoodsRelativeLayout: {
                //check
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        // Sends the opposite of the current all-checked state, as T or F, for the
                        // whole cart as request 53.
                        String checkValue = "T";
                        if (isAllChecked) {
                            checkValue = "F";
                        }
                        String addressId = "";
                        if (currentAddress != null) {
                            addressId = currentAddress.getId();
                        }
                        getAppManager().serviceHelper.selectAllGoods(53, this, userId, addressId, checkValue, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                    }
                } else {
                    ToastUtils.showToast(this, "请选选择用户！");
                }
            }
            break;
            case R.id.addUserRelativeLayout:
                //选择用户
                Intent intent = new Intent(AddOrderActivity.this, SearchUserActivity.class);
                // The chosen user comes back under request code 1006.
                startActivityForResult(intent, 1006);
                break;
            // Per-item check mark. The BuyItem comes from the view tag, and the request asks for
            // the opposite of its current checked flag. Nothing is sent when the cart or item id
            // is empty.
            case R.id.checkImageView:
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        BuyItem currentBuyItem = (BuyItem) v.getTag(R.id.goods_buy_item_data);
                        if (currentBuyItem != null) {
                            //get cart id
                            String cartId = currentBuyItem.getCartId();
                            String itemId = currentBuyItem.getItemId();
                            String checkValue = "T";
                            if (currentBuyItem.isChecked()) {
                                checkValue = "F";
                            }
                            if (!StringUtils.isEmpty(cartId) && !StringUtils.isEmpty(itemId)) {
                                String addressId = "";
                                if (currentAddress != null) {
                                    addressId = currentAddress.getId();
                                }
                                getAppManager().serviceHelper.selectGoods(51, this, userId, addressId, cartId, itemId, checkValue, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                            }
                        }
                    }
                }
                break;
            //显示地址信息
            case R.id.addressValRelativeLayout: {
                //点击选择默认地址
                if (addressPickerDialog != null) {
                    // The picker exists only after the province list has loaded. A user must be
                    // chosen too, because showAddressPicker reads that user's addresses.
                    if (currentUser != null) {
                        showAddressPicker();
                    } else {
                        ToastUtils.showToast(this, "请选择用户后点击");
                    }
                } else {
                    ToastUtils.showToast(this, "正在初始化，请稍后!");
                }
            }
            break;
            case R.id.disPromptRelativeLayout:
                //已经选择过地址，才能展示配送方式
                if (currentAddress != null) {
                    // The tag holds this merchant's delivery rules, set in renderCartList. An
                    // address is required first, because the rules depend on it.
                    ArrayList<DeliveryRule> deliveryRules = (ArrayList<DeliveryRule>) v.getTag(R.id.goods_deliveryrule_data);
                    if (deliveryRules != null && deliveryRules.size() > 0) {
                        if (deliveryRuleDialog == null) {
                            // Created once and reused for every merchant; showRules swaps in the
                            // tapped merchant's list.
                            deliveryRuleDialog = new DeliveryRuleDialog(this, this, R.style.chooseDialog);
                        }
                        if (deliveryRuleDialog != null) {
                            deliveryRuleDialog.showRules(deliveryRules);
                            // The size is set again on every open, to 7/8 of the screen in each
                            // direction.
                            DialogUtils.setDialogSize(this, deliveryRuleDialog, screenWidth * 7 / 8, screenHeight * 7 / 8);
                            if (!deliveryRuleDialog.isShowing()) {
                                deliveryRuleDialog.show();
                            }
                        }
                    } else {
                        ToastUtils.showToast(this, "暂无配送方式");
                    }
                } else {
                    ToastUtils.showToast(this, "请选择配送地址");
                }
                break;
            case R.id.payPromptRelativeLayout:
                // The tag holds this merchant's payment list. Unlike delivery, no address is
                // required.
                ArrayList<Payment> payments = (ArrayList<Payment>) v.getTag(R.id.goods_payment_data);
                if (payments != null && payments.size() > 0) {
                    if (paymentDialog == null) {
                        paymentDialog = new PaymentDialog(this, this, R.style.chooseDialog);
                    }
                    if (paymentDialog != null) {
                        paymentDialog.showPayments(payments);
                        DialogUtils.setDialogSize(this, paymentDialog, screenWidth * 7 / 8, screenHeight * 7 / 8);
                        if (!paymentDialog.isShowing()) {
                            paymentDialog.show();
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "暂无支付方式");
                }
                break;
            //发票选择
            case R.id.invoiceValTextView: {
                // Opens the invoice dialog with the last loaded list, which may be null if request
                // 61 has not answered yet.
                if (currentUser != null) {
                    //显示发票
                    showInvoiceDialog(invoiceList);
                } else {
                    ToastUtils.showToast(this, "请选择用户");
                }
            }
            break;
            //添加商品
            case R.id.addGoodsBtnRelativeLayout: {
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        //进入商品和分类
                        Intent addGoodsIntent = new Intent(AddOrderActivity.this, GoodsSortListActivity.class);
                        addGoodsIntent.putExtra("fromNum", 2);
                        addGoodsIntent.putExtra("curUserId", userId);
                        // Result 1007 reloads the cart whether the goods screen ends with OK or
                        // cancel.
                        startActivityForResult(addGoodsIntent, 1007);
                    } else {
                        ToastUtils.showToast(this, "请选择用户！");
                    }
                } else {
                    ToastUtils.showToast(this, "请选择用户！");
                }
            }
            break;
            case R.id.delGoodsBtnRelativeLayout: {
                // Only toggles when the cart has merchants. The list is drawn again with or
                // without the left shift that shows the delete column.
                if (cartItems != null && cartItems.size() > 0) {
                    if (isEditingGoods) {
                        isEditingGoods = false;
                        delGoodsTextView.setText("删除商品");
                    } else {
                        isEditingGoods = true;
                        delGoodsTextView.setText("完成");
                    }
                    renderCartList(isEditingGoods);
                } else {
                    ToastUtils.showToast(this, "暂无商品删除，请先添加商品！");
                }
            }
            break;
            // Checks run in a fixed order: user, user id, address, address id and a non-empty
            // cart, then ID-card details for cross-border goods, then checkSubmitStatus. The first
            // failure shows its own message and stops.
            case R.id.addOrderBtnTextView: {
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        if (currentAddress != null) {
                            String addressId = currentAddress.getId();
                            String idCardName = currentAddress.getIdCardName();
                            String idCardNum = currentAddress.getIdCardNum();
                            String idCardFrontPic = currentAddress.getIdCardFrontPic();
                            String idCardBackPic = currentAddress.getIdCardBackPic();
                            if (!StringUtils.isEmpty(addressId)) {
                                if (cartItems != null && cartItems.size() > 0) {
                                    // Cross-border goods need the ID-card name and number stored
                                    // on the address. Cross-border direct-mail goods also need
                                    // both pictures. The pictures are read through
                                    // getIdCardFrontPic and getIdCardBackPic, not the URL getters
                                    // that bindAddress displays.
                                    if (hasCrossBorderItem) {
                                        if (StringUtils.isEmpty(idCardName)) {
                                            ToastUtils.showWarning(this, "请填写身份证姓名");
                                            return;
                                        }
                                        if (StringUtils.isEmpty(idCardNum)) {
                                            ToastUtils.showWarning(this, "请填写身份证号码");
                                            return;
                                        }
                                        if (hasCrossDirectMailItem) {
                                            if (StringUtils.isEmpty(idCardFrontPic)) {
                                                ToastUtils.showWarning(this, "请上传身份证正面图片");
                                                return;
                                            }
                                            if (StringUtils.isEmpty(idCardBackPic)) {
                                                ToastUtils.showWarning(this, "请上传身份证反面图片");
                                                return;
                                            }
                                        }
                                    }
                                    //排除购物车状态异常
                                    Object tipsObj = checkSubmitStatus(cartItems);
                                    // checkSubmitStatus always returns a code, a comma and a
                                    // message. The extra checks here lead to the 判断异常 toast.
                                    if (tipsObj != null && !StringUtils.isEmpty((String) tipsObj) && tipsObj instanceof String) {
                                        String tips = (String) tipsObj;
                                        if (tips.contains(",")) {
                                            String[] tipsInfo = tips.split(",");
                                            if (tipsInfo != null && tipsInfo.length > 0) {
                                                // Only code 4 allows sending. Codes 0 to 3 show the
                                                // message after the first comma.
                                                String typeCode = tipsInfo[0];
                                                if (!StringUtils.isEmpty(typeCode) && "4".equals(typeCode)) {
                                                    String selectedItemsJson = buildSelectedItemsJson();
                                                    String memo = memoEditText.getText().toString();
                                                    //可以提交订单
                                                    if (!StringUtils.isEmpty(tips) && !isSubmitting) {
                                                        String invoiceId = defaultInvoiceId;
                                                        getAppManager().serviceHelper.submitOrder(59, this, userId, addressId, memo, "", "", "", invoiceId, selectedItemsJson, idCardNum, idCardFrontPic, idCardBackPic, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                                                        // The flag is set after the call returns. The call
                                                        // only starts the request, and the answer comes back
                                                        // later through onSuccess, onTimeout or onError.
                                                        isSubmitting = true;
                                                    }
                                                } else {
                                                    // tipsInfo[1] is the part after the first comma; a
                                                    // comma inside the merchant name would cut it short.
                                                    ToastUtils.showToast(this, tipsInfo[1]);
                                                }
                                            } else {
                                                ToastUtils.showToast(this, "判断异常");
                                            }
                                        } else {
                                            ToastUtils.showToast(this, "判断异常");
                                        }
                                    } else {
                                        ToastUtils.showToast(this, "判断异常");
                                    }
                                } else {
                                    ToastUtils.showToast(this, "请选择商品");
                                }
                            } else {
                                ToastUtils.showToast(this, "请选择配送地址");
                            }
                        } else {
                            ToastUtils.showToast(this, "请选择配送地址");
                        }
                    } else {
                        ToastUtils.showToast(this, "请选择用户");
                    }
                } else {
                    ToastUtils.showToast(this, "请选择用户");
                }
            }
            break;
            case R.id.backImageView:
                this.finish();
                break;
            // Per-item delete. The tagged BuyItem is wrapped in a one-element list and sent as a
            // JSON array, as request 52.
            case R.id.delTextView: {
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        BuyItem currentBuyItem = (BuyItem) v.getTag(R.id.goods_buy_item_data);
                        if (currentBuyItem != null) {
                            // The list always holds exactly this one item, so the JSON below is
                            // never empty.
                            List<BuyItem> buyItems = new ArrayList<BuyItem>();
                            buyItems.add(currentBuyItem);
                            String deleteItemsJson = "";
                            if (buyItems != null && buyItems.size() > 0) {
                                GsonHelper gsonHelper = new GsonHelper();
                                deleteItemsJson = gsonHelper.toJson(buyItems);
                            }
                            if (!StringUtils.isEmpty(deleteItemsJson)) {
                                String addressId = "";
                                if (currentAddress != null) {
                                    addressId = currentAddress.getId();
                                }
                                // The current address id, or an empty string, goes with the
                                // request so the returned cart is priced the same way.
                                getAppManager().serviceHelper.deleteGoods(52, this, userId, addressId, deleteItemsJson, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                            }
                        }
                    }
                }
            }
            break;
            // Opens a new quantity dialog for the tapped item each time. The stored amount must be
            // an integer string, or Integer.valueOf throws NumberFormatException.
            case R.id.goodsNumRelativeLayout: {
                if (currentUser != null) {
                    String userId = currentUser.getUserId();
                    if (!StringUtils.isEmpty(userId)) {
                        BuyItem currentBuyItem = (BuyItem) v.getTag(R.id.goods_buy_item_data);
                        if (currentBuyItem != null) {
                            //get cart id
                            String cartId = currentBuyItem.getCartId();
                            String itemId = currentBuyItem.getItemId();
                            String old_num = currentBuyItem.getAmount();
                            //显示对话框
                            goodsNumDialog = new GoodsNumDialog(this, cartId, itemId, Integer.valueOf(old_num), this, R.style.chooseDialog);
                            // The dialog was just created, so this check always passes here.
                            if (!goodsNumDialog.isShowing()) {
                                goodsNumDialog.show();
                            }
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * 检查购物车是否可以提交订单
     *
     * @param cartItems 购物车列表
     * @return "状态码,提示"，状态码4表示可以提交
     */
    public final String checkSubmitStatus(ArrayList<CartItemData> cartItems) {
        // Walks the merchants in order and returns at the first problem. Code 0 means a null
        // merchant or nothing selected, 1 an empty merchant, 2 a missing delivery rule and 3 a
        // missing payment. Only the first checked item of each merchant triggers the rule and
        // payment checks.
        String tips = "0,请先选择商品";
        if (cartItems != null && cartItems.size() > 0) {
            for (int i = 0; i < cartItems.size(); i++) {
                CartItemData cartItemData = cartItems.get(i);
                // A null merchant stops the whole check with code 0, even if earlier merchants
                // passed.
                if (cartItemData == null) return "0,请先选择商品";
                String merchantName = cartItemData.getMerchantName();
                //配送规则
                ArrayList<DeliveryRule> deliveryRules = cartItemData.getAvailableDeliveryRuleResults();
                //支付规则
                ArrayList<Payment> payments = cartItemData.getPaymentList();
                //购买的商品
                ArrayList<BuyItem> buyItems = cartItemData.getBuyItems();
                if (buyItems == null || buyItems.size() <= 0) {
                    return "1,店铺" + merchantName + "中无商品";
                }
                BuyItem buyItem = null;
                for (int z = 0; z < buyItems.size(); z++) {
                    buyItem = buyItems.get(z);
                    if (buyItem == null) {
                        return "1,店铺" + merchantName + "中无商品";
                    }
                    //没被选中，不扫描
                    if (!buyItem.isChecked()) continue;
                    //被选中了，检测配送方式和支付方式
                    if (!hasCheckedRule(deliveryRules)) {
                        // Example: merchant A has a checked item, a checked rule and a checked
                        // payment, and B has no checked items. Then A sets code 4 and B leaves it,
                        // so the result is 4. If B had a checked item but no checked payment, the
                        // result would be code 3 naming B.
                        return "2,请选择店铺" + merchantName + "的配送方式";
                    }
                    if (!hasCheckedPayment(payments)) {
                        return "3,请选择店铺" + merchantName + "的支付方式";
                    }
                    // Code 4 is set once a merchant passes, and the inner loop stops. Later
                    // merchants can still return an error code.
                    tips = "4,可以提交订单";
                    break;
                }
            }
        }
        // With no checked item in any merchant, the starting code 0 is returned.
        return tips;
    }

    /**
     * 添加新地址
     */
    @Override
    public void onIdCardSubmit(String regionId, String provinceName, String cityName, String address, String userName, String mobile, String idCardName, String idCardNum, String isDefault) {
        // Called when the picker's new-address form is submitted. The address, ID-card details and
        // default flag are sent as request 49, whose success reloads the user and selects the new
        // address.
        if (currentUser != null) {
            String userId = currentUser.getUserId();
            getAppManager().serviceHelper.addAddress(49, this, userId, regionId, address, userName, mobile, idCardName, idCardNum, isDefault, mobile, "", "", "", null, null);
        }
    }

    /**
     * 渲染购物车列表
     *
     * @param isEditing 是否处于删除编辑状态
     */
    public final void renderCartList(boolean isEditing) {
        // Shows the goods list and hides the four summary panels even when cartItems is empty, in
        // which case the list's old child views stay.
        goodListLayout.setVisibility(View.VISIBLE);
        distributionDesLayout.setVisibility(View.GONE);
        disPromptLayout.setVisibility(View.GONE);
        paymentDesLayout.setVisibility(View.GONE);
        payPromptLayout.setVisibility(View.GONE);
        if (cartItems != null && cartItems.size() > 0) {
            if (goodListLayout != null) {
                // Old merchant blocks are removed before cartItems is replaced by the merged list,
                // so each call draws the list fresh.
                goodListLayout.removeAllViews();
            }
            //合并已选择的配送方式和支付方式
            cartItems = buildSubmitCartItems();
            // From here on cartItems may be the merged copy without null entries. The null check
            // inside the loop covers the unmerged case.
            for (int i = 0; i < cartItems.size(); i++) {
                //获取该店铺下的购物子项商品集合
                final CartItemData cartItemData = cartItems.get(i);
                if (cartItemData == null) continue;
                // Inflated with attachToRoot false so the layout params come from the item layout;
                // the block is added to goodListLayout at the end of the loop.
                View itemview = inflater.inflate(R.layout.item_add_order_cart, goodListLayout, false);
                //1、商铺名称
                final TextView merchantNameTextView = (TextView) itemview.findViewById(R.id.merchantNameTextView);
                String currentMerchantName = cartItemData.getMerchantName();
                if (!StringUtils.isEmpty(currentMerchantName)) {
                    merchantNameTextView.setText(currentMerchantName);
                } else {
                    merchantNameTextView.setText("");
                }
                //2、编辑和浏览状态下的布局
                final RelativeLayout goodsInfoTitleRelativeLayout = (RelativeLayout) itemview.findViewById(R.id.goodsInfoTitleRelativeLayout);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodsInfoTitleRelativeLayout.getLayoutParams();
                if (isEditing) {//编辑模式
                    // Editing mode shifts the header left by 2/18 of the width. For example, with
                    // a 1080-pixel screen that is -120 pixels, the width of the check column.
                    layoutParams.setMargins(-screenWidth * 2 / 18, 0, 0, 0);
                } else {//正常情况
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                goodsInfoTitleRelativeLayout.setLayoutParams(layoutParams);
                TextView imgDesTextView = (TextView) itemview.findViewById(R.id.imgDesTextView);
                layoutParams = (RelativeLayout.LayoutParams) imgDesTextView.getLayoutParams();
                // Header columns are 2/18 of margin, then 3, 4, 3, 3 and 3 eighteenths, which fill
                // the screen. The height is 8/75 of the width: 115 pixels at 1080, since integer
                // division drops the fraction of 115.2.
                layoutParams.width = screenWidth * 3 / 18;
                layoutParams.height = screenWidth * 8 / 75;
                layoutParams.setMargins(screenWidth * 2 / 18, 0, 0, 0);
                imgDesTextView.setLayoutParams(layoutParams);
                TextView goodNameDesTextView = (TextView) itemview.findViewById(R.id.goodsNameDesTextView);
                layoutParams = (RelativeLayout.LayoutParams) goodNameDesTextView.getLayoutParams();
                layoutParams.width = screenWidth * 4 / 18;
                layoutParams.height = screenWidth * 8 / 75;
                goodNameDesTextView.setLayoutParams(layoutParams);
                TextView goodsNumDesTextView = (TextView) itemview.findViewById(R.id.goodsNumDesTextView);
                layoutParams = (RelativeLayout.LayoutParams) goodsNumDesTextView.getLayoutParams();
                layoutParams.width = screenWidth * 3 / 18;
                layoutParams.height = screenWidth * 8 / 75;
                goodsNumDesTextView.setLayoutParams(layoutParams);
                TextView goodsPriceDesTextView = (TextView) itemview.findViewById(R.id.goodsPriceDesTextView);
                layoutParams = (RelativeLayout.LayoutParams) goodsPriceDesTextView.getLayoutParams();
                layoutParams.width = screenWidth * 3 / 18;
                layoutParams.height = screenWidth * 8 / 75;
                goodsPriceDesTextView.setLayoutParams(layoutParams);
                TextView goodsTotalPriceDesTextView = (TextView) itemview.findViewById(R.id.goodsTotalPriceDesTextView);
                layoutParams = (RelativeLayout.LayoutParams) goodsTotalPriceDesTextView.getLayoutParams();
                layoutParams.width = screenWidth * 3 / 18;
                layoutParams.height = screenWidth * 8 / 75;
                goodsTotalPriceDesTextView.setLayoutParams(layoutParams);
                final LinearLayout goodDetailLinearLayout = (LinearLayout) itemview.findViewById(R.id.goodDetailLinearLayout);//商品list
                layoutParams = (RelativeLayout.LayoutParams) goodDetailLinearLayout.getLayoutParams();
                // Item rows are 20/18 of the screen wide: check 2, image 3, name 4, count 3, unit
                // price 3, total 3 and delete 2. At margin 0 the delete column hangs past the
                // right edge; the editing shift of -2/18 hides the check column and brings the
                // delete column into view.
                layoutParams.width = screenWidth * 20 / 18;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                if (isEditing) {//编辑模式
                    layoutParams.setMargins(-screenWidth * 2 / 18, 0, 0, 0);
                } else {//正常情况
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                goodDetailLinearLayout.setLayoutParams(layoutParams);
                //循环增加该店铺下的商品布局
                final ArrayList<BuyItem> buyItems = cartItemData.getBuyItems();
                if (buyItems != null && buyItems.size() > 0) {
                    //visibility
                    goodDetailLinearLayout.setVisibility(View.VISIBLE);
                    //clear pre data
                    goodDetailLinearLayout.removeAllViews();
                    //add child
                    for (int j = 0; j < buyItems.size(); j++) {
                        BuyItem buyItem = buyItems.get(j);
                        if (buyItem == null) continue;
                        View goodsItemView = inflater.inflate(R.layout.item_add_order_goods_item_view, goodDetailLinearLayout, false);
                        //1、check
                        final ImageView checkImageView = (ImageView) goodsItemView.findViewById(R.id.checkImageView);
                        layoutParams = (RelativeLayout.LayoutParams) checkImageView.getLayoutParams();
                        layoutParams.width = screenWidth * 2 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        // The padding is 1/36 of the width on every side, 30 pixels at 1080, which
                        // sits the mark inside its 2/18-by-3/18 cell.
                        checkImageView.setPadding(screenWidth * 1 / 36, screenWidth * 1 / 36, screenWidth * 1 / 36, screenWidth * 1 / 36);
                        checkImageView.setLayoutParams(layoutParams);
                        //checked status
                        boolean checked = buyItem.isChecked();
                        if (checked) {
                            checkImageView.setImageResource(R.mipmap.checkbox_invoice_on);
                        } else {
                            checkImageView.setImageResource(R.mipmap.checkbox_invoice_off);
                        }
                        // The tag is how onClick finds the item's cart id, item id and checked
                        // flag.
                        checkImageView.setTag(R.id.goods_buy_item_data, buyItem);
                        checkImageView.setOnClickListener(this);
                        //商品图片
                        final ImageView goodsImageView = (ImageView) goodsItemView.findViewById(R.id.goodsImageView);
                        layoutParams = (RelativeLayout.LayoutParams) goodsImageView.getLayoutParams();
                        layoutParams.width = screenWidth * 3 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        goodsImageView.setLayoutParams(layoutParams);
                        String productImg = buyItem.getIcon();
                        if (!StringUtils.isEmpty(productImg)) {
                            if (imageLoader != null) {
                                imageLoader.display(ServerUrls.resizeImageUrl(productImg, -1, -1), goodsImageView);
                            } else {
                                goodsImageView.setImageResource(R.mipmap.image_default);
                            }
                        } else {
                            goodsImageView.setImageResource(R.mipmap.image_default);
                        }
                        //2.商品名称
                        final TextView productNameTextView = (TextView) goodsItemView.findViewById(R.id.productNameTextView);
                        layoutParams = (RelativeLayout.LayoutParams) productNameTextView.getLayoutParams();
                        layoutParams.width = screenWidth * 4 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        productNameTextView.setLayoutParams(layoutParams);
                        String productName = buyItem.getProductName();
                        if (!StringUtils.isEmpty(productName)) {
                            productNameTextView.setText(productName);
                        } else {
                            productNameTextView.setText("");
                        }
                        //3.数量按钮
                        final RelativeLayout goodsNumRelativeLayout = (RelativeLayout) goodsItemView.findViewById(R.id.goodsNumRelativeLayout);
                        layoutParams = (RelativeLayout.LayoutParams) goodsNumRelativeLayout.getLayoutParams();
                        layoutParams.width = screenWidth * 3 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        goodsNumRelativeLayout.setLayoutParams(layoutParams);
                        // Tapping the count cell opens the quantity dialog for this item.
                        goodsNumRelativeLayout.setTag(R.id.goods_buy_item_data, buyItem);
                        goodsNumRelativeLayout.setOnClickListener(this);
                        //4.数量
                        final TextView goodsNumTextView = (TextView) goodsItemView.findViewById(R.id.goodsNumTextView);
                        layoutParams = (RelativeLayout.LayoutParams) goodsNumTextView.getLayoutParams();
                        layoutParams.width = screenWidth * 2 / 18;
                        layoutParams.height = screenWidth * 1 / 18;
                        goodsNumTextView.setLayoutParams(layoutParams);
                        String goodsNum = buyItem.getAmount();
                        if (!StringUtils.isEmpty(goodsNum)) {
                            goodsNumTextView.setText(goodsNum);
                        } else {
                            goodsNumTextView.setText("0");
                        }
                        //5.单价
                        final TextView goodsPriceTextView = (TextView) goodsItemView.findViewById(R.id.goodsPriceTextView);
                        layoutParams = (RelativeLayout.LayoutParams) goodsPriceTextView.getLayoutParams();
                        layoutParams.width = screenWidth * 3 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        goodsPriceTextView.setLayoutParams(layoutParams);
                        String goodsPrice = buyItem.getUnitPrice();
                        if (!StringUtils.isEmpty(goodsPrice)) {
                            goodsPriceTextView.setText(goodsPrice);
                        } else {
                            goodsPriceTextView.setText("0.00");
                        }
                        //6.总价
                        final TextView goodsTotalPriceTextView = (TextView) goodsItemView.findViewById(R.id.goodsTotalPriceTextView);
                        layoutParams = (RelativeLayout.LayoutParams) goodsTotalPriceTextView.getLayoutParams();
                        layoutParams.width = screenWidth * 3 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        goodsTotalPriceTextView.setLayoutParams(layoutParams);
                        String totalPrice = buyItem.getTotalPrice();
                        if (!StringUtils.isEmpty(totalPrice)) {
                            goodsTotalPriceTextView.setText(totalPrice);
                        } else {
                            goodsTotalPriceTextView.setText("0.00");
                        }
                        //删除按钮
                        final TextView delTextView = (TextView) goodsItemView.findViewById(R.id.delTextView);
                        layoutParams = (RelativeLayout.LayoutParams) delTextView.getLayoutParams();
                        layoutParams.width = screenWidth * 2 / 18;
                        layoutParams.height = screenWidth * 3 / 18;
                        delTextView.setLayoutParams(layoutParams);
                        //tag
                        delTextView.setTag(R.id.goods_buy_item_data, buyItem);
                        delTextView.setOnClickListener(this);
                        //add to father view
                        goodDetailLinearLayout.addView(goodsItemView);
                    }
                } else {
                    goodDetailLinearLayout.setVisibility(View.GONE);
                }
                //3.配送方式
                ArrayList<DeliveryRule> tipsAdapterInfos = cartItemData.getAvailableDeliveryRuleResults();
                final RelativeLayout disPromptRelativeLayout = (RelativeLayout) itemview.findViewById(R.id.disPromptRelativeLayout);//显示提示
                // The merchant's rule list rides on its delivery row, so one shared click handler
                // can open the right rules.
                disPromptRelativeLayout.setTag(R.id.goods_deliveryrule_data, tipsAdapterInfos);
                disPromptRelativeLayout.setOnClickListener(this);
                ImageView disPromptMarkImageView = (ImageView) itemview.findViewById(R.id.disPromptMarkImageView);
                TextView disPromptTipsTextView = (TextView) itemview.findViewById(R.id.disPromptTextView);
                // The row shows the last checked rule. applySelectedRules only adds checked flags,
                // so this may differ from the snapshot when an earlier flag stays set.
                DeliveryRule checkedDeliveryRuleInfo = findCheckedDeliveryRule(tipsAdapterInfos);
                bindDeliveryRule(checkedDeliveryRuleInfo, disPromptMarkImageView, disPromptTipsTextView);
                //4.支付方式
                final ArrayList<Payment> payments = cartItemData.getPaymentList();
                final RelativeLayout payPromptRelativeLayout = (RelativeLayout) itemview.findViewById(R.id.payPromptRelativeLayout);//显示提示
                payPromptRelativeLayout.setTag(R.id.goods_payment_data, payments);
                payPromptRelativeLayout.setOnClickListener(this);
                ImageView payPromptMarkImageView = (ImageView) itemview.findViewById(R.id.payPromptMarkImageView);
                TextView payPromptTipsTextView = (TextView) itemview.findViewById(R.id.payPromptTextView);
                // Same last-checked lookup for payments, which feeds the payment row.
                Payment checkedRule = findCheckedPayment(payments);
                bindPayment(checkedRule, payPromptMarkImageView, payPromptTipsTextView);
                //add to father view
                goodListLayout.addView(itemview);
            }
        }
    }

    /**
     * 获取选中的支付方式（有多个时取最后一个）
     *
     * @param payments 支付方式列表
     * @return
     */
    public final Payment findCheckedPayment(List<Payment> payments) {
        // Scans all payments and keeps the last checked one; a null or empty list gives null.
        Payment checkedPayment = null;
        if (payments != null && payments.size() > 0) {
            for (int i = 0; i < payments.size(); i++) {
                Payment curPayment = payments.get(i);
                if (curPayment != null && curPayment.isChecked()) {//被选中
                    checkedPayment = curPayment;
                }
            }
        }
        return checkedPayment;
    }

    /**
     * 获取选中的自提点
     *
     * @param deliveryPoints 配送点列表
     * @return
     */
    public final DeliveryPointData findSelectedDeliveryPoint(List<DeliveryPointData> deliveryPoints) {
        // Returns the last non-null point whose selected flag is set, or null when none is
        // selected or the list is null or empty.
        if (deliveryPoints != null && deliveryPoints.size() > 0) {
            DeliveryPointData curChoosePoint = null;
            boolean checked = false;
            for (int i = 0; i < deliveryPoints.size(); i++) {
                DeliveryPointData curPonitInfo = deliveryPoints.get(i);
                if (curPonitInfo != null) {
                    //check value
                    checked = curPonitInfo.isSelected();
                    if (checked) {
                        curChoosePoint = curPonitInfo;
                        checked = false;
                    }
                }
            }
            return curChoosePoint;
        } else {
            return null;
        }
    }

    /**
     * 设置状态栏
     */
    public final void setupStatusBar() {
        // Paints the status bar opaque white first and repaints it opaque black when
        // getStatusBarType returns 0.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getStatusBarType(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // The toolbar is pushed down by the status bar height so it starts below the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 所有商品选中
     *
     * @param cartItems
     * @return
     */
    public final boolean isAllItemsChecked(ArrayList<CartItemData> cartItems) {
        // True only when the list is non-empty and every merchant is non-null, has at least one
        // item, and every item is non-null and checked. The first merchant or item that fails
        // makes it false at once.
        if (cartItems != null && cartItems.size() > 0) {
            boolean curChecked = true;
            for (int i = 0; i < cartItems.size(); i++) {
                CartItemData itemData = cartItems.get(i);
                if (itemData == null) return curChecked = false;
                ArrayList<BuyItem> buyItems = itemData.getBuyItems();
                if (buyItems != null && buyItems.size() > 0) {
                    for (int m = 0; m < buyItems.size(); m++) {
                        BuyItem buyItem = buyItems.get(m);
                        if (buyItem == null) {
                            curChecked = false;
                            return curChecked;
                        }
                        boolean flag = buyItem.isChecked();
                        if (!flag) {
                            return curChecked = false;
                        }
                    }
                } else {
                    return curChecked = false;
                }
            }
            return curChecked;
        }
        return false;
    }

    /**
     * 有选中的配送方式
     *
     * @param deliveryRules
     * @return
     */
    public final boolean hasCheckedRule(ArrayList<DeliveryRule> deliveryRules) {
        // True as soon as one non-null rule is checked. Null entries are skipped, and a null or
        // empty list gives false.
        if (deliveryRules != null && deliveryRules.size() > 0) {
            for (int r = 0; r < deliveryRules.size(); r++) {
                DeliveryRule deliveryRuleInfo = deliveryRules.get(r);
                if (deliveryRuleInfo == null) continue;
                boolean checked = deliveryRuleInfo.isChecked();
                if (checked) return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 有选中的支付方式
     *
     * @param payments
     * @return
     */
    public final boolean hasCheckedPayment(ArrayList<Payment> payments) {
        // Same test as hasCheckedRule, applied to payments.
        if (payments != null && payments.size() > 0) {
            for (int r = 0; r < payments.size(); r++) {
                Payment payment = payments.get(r);
                if (payment == null) continue;
                boolean checked = payment.isChecked();
                if (checked) return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 更新身份证显示
     */
    public final void updateIdCardVisibility() {
        // The name and number block shows for any cross-border goods. The two picture blocks show
        // only when direct-mail goods are present too. Without cross-border goods the picture
        // blocks keep their last visibility inside the hidden parent.
        if (hasCrossBorderItem) {
            idcardInfoLayout.setVisibility(View.VISIBLE);
            //检测是否含有直邮
            if (hasCrossDirectMailItem) {
                idcardFrontLayout.setVisibility(View.VISIBLE);
                idcardBackLayout.setVisibility(View.VISIBLE);
            } else {
                idcardFrontLayout.setVisibility(View.GONE);
                idcardBackLayout.setVisibility(View.GONE);
            }
        } else {
            idcardInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否有跨境商品
     *
     * @param data 购物车数据
     * @return
     */
    public final boolean hasCrossBorderItem(CartInfoData data) {
        // True when any non-null merchant's isCrossBorder string equals true exactly. Null data,
        // an empty list or any other value gives false.
        if (data != null) {
            ArrayList<CartItemData> carts = data.getCarts();
            if (carts != null && carts.size() > 0) {
                for (int i = 0; i < carts.size(); i++) {
                    CartItemData cartItemData = carts.get(i);
                    if (cartItemData != null) {
                        String curIsCrossBorder = cartItemData.getIsCrossBorder();
                        if (!StringUtils.isEmpty(curIsCrossBorder) && "true".equals(curIsCrossBorder)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有跨境直邮商品
     *
     * @param data 购物车数据
     * @return
     */
    public final boolean hasCrossDirectMailItem(CartInfoData data) {
        // Same scan as hasCrossBorderItem, using the merchant's isCrossDirectMail string.
        if (data != null) {
            ArrayList<CartItemData> carts = data.getCarts();
            if (carts != null && carts.size() > 0) {
                for (int i = 0; i < carts.size(); i++) {
                    CartItemData cartItemData = carts.get(i);
                    if (cartItemData != null) {
                        String curIsCrossDirectMail = cartItemData.getIsCrossDirectMail();
                        if (!StringUtils.isEmpty(curIsCrossDirectMail) && "true".equals(curIsCrossDirectMail)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
