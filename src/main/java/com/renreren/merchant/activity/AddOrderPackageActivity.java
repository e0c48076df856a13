/*
 * Adds a delivery package to an order. On start it sends three requests (codes 162, 169 and 170)
 * to load warehouses, delivery merchants and the products the order can still ship, and the
 * asynchronous callbacks fill the lists that the dropdowns and the product dialog read. Picking a
 * warehouse or merchant stores the id taken from the tapped view's tags. Confirming the product
 * dialog rebuilds selectedProductList from the items' isSelect flags and redraws one row per
 * product, each with an editable count. Submitting checks the warehouse, merchant, waybill number
 * and selection, then serialises item ids and counts to JSON and sends request 171. Each request
 * has a pending flag that blocks a duplicate call, and every callback path for that request clears
 * it.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderCanSelectProductData;
import com.renreren.merchant.bean.order.OrderCanSelectProductItemData;
import com.renreren.merchant.bean.order.OrderDeliveryMerchantData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageAddData;
import com.renreren.merchant.bean.order.OrderMerchantLogisticsData;
import com.renreren.merchant.bean.order.OrderSelectProductData;
import com.renreren.merchant.bean.order.OrderWareHouseData;
import com.renreren.merchant.bean.order.OrderWareHouseItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import dialog.DeleteProductDialog;
import dialog.SelectProductDialog;

import app.api.ServerUrls;

import qa.StatusBarUtils;

import ra.DeliveryMerchantDropdown;
import app.popup.WarehousePopup;

/**
 * The activity is its own listener for view clicks, network callbacks, warehouse and merchant
 * dropdown picks, product dialog confirmation and product deletion, so all screen state stays in
 * its fields.
 */
public class AddOrderPackageActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, WarehousePopup.OnWarehouseClickListener, DeliveryMerchantDropdown.OnDeliveryMerchantSelectListener, SelectProductDialog.OnSelectListener, DeleteProductDialog.OnDeleteProductListener {

    public StatusBarHelper screenUtil;
    public int screenWidth;
    public int statusBarHeight;

    public Login login;
    public LayoutInflater layoutInflater;
    public ImageLoader imageLoader;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    public RelativeLayout wareHouseSpinnerLayout;
    public TextView wareHouseNameText;
    /**
     * Stays null until response 162 succeeds. A non-empty list then holds a "请选择" entry with id
     * "-1" at index 0, ahead of the real warehouses.
     */
    public List<OrderWareHouseItemData> wareHouseList;

    public RelativeLayout delMerchantSpinnerLayout;
    public TextView delMerchantNameText;
    /**
     * Filled by response 169 and laid out the same way as wareHouseList, with a "-1" placeholder
     * at index 0 when the list is non-empty.
     */
    public List<OrderDeliveryMerchantData> deliveryMerchantList;

    public EditText waybillNoEdit;

    public RelativeLayout productInfoLayout;
    public LinearLayout productListLayout;
    /**
     * Filled by response 170 with no placeholder. refreshSelectedProducts reads each item's
     * isSelect flag from this list.
     */
    public List<OrderCanSelectProductItemData> canSelectProductList;
    /**
     * Holds the same item objects as canSelectProductList, so counts edited in the rendered rows
     * through setHasSelectAmount are kept on the shared items. It stays null until the product
     * dialog is confirmed or a product is deleted.
     */
    public List<OrderCanSelectProductItemData> selectedProductList;

    public TextView okButtonText;
    public ImageView loadingImage;

    public String merchantId;
    public String orderId;
    /**
     * Null until a warehouse is picked. The value "-1" means the placeholder row was picked, and
     * submit rejects both cases.
     */
    public String wareHouseId;
    public String wareHouseName;
    public String deliveryMerchantId;
    public String deliveryMerchantName;

    /**
     * Each flag is set right after its request is sent and cleared in onSuccess, onFailure and
     * onError for the matching request code.
     */
    public boolean wareHouseLoading = false;
    public boolean delMerchantLoading = false;
    public boolean productLoading = false;
    public boolean submitting = false;

    /**
     * Routes the hardware back key through goBack and returns true to consume the event, so the
     * superclass does not handle it as well.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent e) {
        if (i == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(i, e);
    }

    /**
     * Looks up the views and registers this activity as their click listener. adjustLayoutSizes
     * must run last because it reads and rewrites the layout params of views found here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_order_package_add);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        wareHouseSpinnerLayout = (RelativeLayout) findViewById(R.id.wareHouseNameSpinnerRelativeLayout);
        wareHouseSpinnerLayout.setOnClickListener(this);
        wareHouseNameText = (TextView) findViewById(R.id.wareHouseNameSpinnerValTextView);
        delMerchantSpinnerLayout = (RelativeLayout) findViewById(R.id.delMerchantNameSpinnerRelativeLayout);
        delMerchantSpinnerLayout.setOnClickListener(this);
        delMerchantNameText = (TextView) findViewById(R.id.delMerchantNameSpinnerValTextView);
        waybillNoEdit = (EditText) findViewById(R.id.waybillNoValEditText);
        productInfoLayout = (RelativeLayout) findViewById(R.id.productInfoDesRelativeLayout);
        productInfoLayout.setOnClickListener(this);
        productListLayout = (LinearLayout) findViewById(R.id.productInfoLinearLayout);
        okButtonText = (TextView) findViewById(R.id.okBtnTextView);
        okButtonText.setOnClickListener(this);
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        adjustLayoutSizes();
    }

    /**
     * Takes orderId from the "orderId" intent extra and merchantId from the logged-in user. If the
     * login, the merchant id or the order id is missing, it shows a toast and finishes before
     * sending any request.
     */
    @Override
    public void initData() {
        super.initData();
        titleTextView.setText("新增包裹");
        layoutInflater = LayoutInflater.from(getApplicationContext());
        imageLoader = ((Application)getApplicationContext()).cacheHelper;
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        login = getApp().loginUser;
        if(login != null) {
            merchantId = login.getMerchantId();
            if (!StringUtils.isEmpty(merchantId)) {
                if(!StringUtils.isEmpty(orderId)) {
                    // The request codes passed here (162, 169, 170) are the same numbers that the
                    // callback switches match on. Each call passes loadingImage and its animation
                    // so the service helper can show progress.
                    if (!wareHouseLoading) {
                        getApp().serviceHelper.getWareHouses(162, merchantId, "", AddOrderPackageActivity.this, loadingImage, ((AnimationDrawable) loadingImage.getDrawable()));
                        wareHouseLoading = true;
                    }
                    if (!delMerchantLoading) {
                        getApp().serviceHelper.getMerchantLogistics(169, merchantId, orderId, AddOrderPackageActivity.this, loadingImage, ((AnimationDrawable) loadingImage.getDrawable()));
                        delMerchantLoading = true;
                    }
                    if (!productLoading) {
                        getApp().serviceHelper.getCanSelectProducts(170, merchantId, orderId, AddOrderPackageActivity.this, loadingImage, ((AnimationDrawable) loadingImage.getDrawable()));
                        productLoading = true;
                    }
                }else{
                    ToastUtils.showMessage(AddOrderPackageActivity.this, "订单id为空!");
                    finish();
                }
            } else {
                ToastUtils.showMessage(AddOrderPackageActivity.this, "请先登录!");
                finish();
            }
        }else{
            ToastUtils.showMessage(AddOrderPackageActivity.this, "请先登录!");
            finish();
        }
    }

    /**
     * Handles taps on the back arrow, the two dropdown rows, the product area and the OK button,
     * dispatching on the view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                goBack();
                break;
            case R.id.wareHouseNameSpinnerRelativeLayout:
                // Both lists load asynchronously, so a tap before the response arrives, or after
                // an empty or failed response, shows the "no data" toast instead of a popup. A new
                // popup is built on each tap from the current list.
                if (wareHouseList != null && wareHouseList.size() > 0) {
                    WarehousePopup wareHouseDropdown = new WarehousePopup(AddOrderPackageActivity.this, wareHouseList, AddOrderPackageActivity.this);
                    wareHouseDropdown.showPopup();
                    if (!wareHouseDropdown.isShowing()) {
                        wareHouseDropdown.showAsDropDown(wareHouseSpinnerLayout, 0, 0);
                    }
                } else {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "暂无发货仓库信息");
                }
                break;
            case R.id.delMerchantNameSpinnerRelativeLayout:
                if (deliveryMerchantList != null && deliveryMerchantList.size() > 0) {
                    DeliveryMerchantDropdown deliveryMerchantDropdown = new DeliveryMerchantDropdown(AddOrderPackageActivity.this, deliveryMerchantList, AddOrderPackageActivity.this);
                    deliveryMerchantDropdown.init();
                    if (!deliveryMerchantDropdown.isShowing()) {
                        deliveryMerchantDropdown.showAsDropDown(delMerchantSpinnerLayout, 0, 0);
                    }
                } else {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "暂无配送商信息");
                }
                break;
            case R.id.productInfoDesRelativeLayout:
                // A new SelectProductDialog is created on each tap with the full
                // canSelectProductList. Its confirmation comes back through onConfirm.
                if (canSelectProductList != null && canSelectProductList.size() > 0) {
                    Dialog dialog = new SelectProductDialog(AddOrderPackageActivity.this, canSelectProductList, imageLoader, AddOrderPackageActivity.this, R.style.chooseDialog);
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                } else {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "暂无可选商品");
                }
                break;
            case R.id.okBtnTextView:
                // The checks run in a fixed order (warehouse, merchant, waybill number, products),
                // and the first one that fails shows its toast and returns without sending
                // anything.
                String waybillNo = waybillNoEdit.getText().toString();
                // Rejects a missing id as well as "-1", the id given to the placeholder entry. For
                // example, reopening the dropdown and choosing "请选择" after a real warehouse sets
                // the id back to "-1" and blocks the submit.
                if (StringUtils.isEmpty(wareHouseId) || (!StringUtils.isEmpty(wareHouseId) && "-1".equals(wareHouseId))) {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "请选择发货仓库");
                    return;
                }
                if (StringUtils.isEmpty(deliveryMerchantId) || (!StringUtils.isEmpty(deliveryMerchantId) && "-1".equals(deliveryMerchantId))) {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "请选择配送商");
                    return;
                }
                if (StringUtils.isEmpty(waybillNo)) {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "请填写运单号");
                    return;
                }

                // A null list means the product dialog was never confirmed. An empty list means
                // every product was deselected or deleted. Both cases show the same toast.
                if (selectedProductList != null) {
                    if (selectedProductList != null && selectedProductList.size() == 0) {
                        ToastUtils.showToast(AddOrderPackageActivity.this, "请选择要新增的商品");
                        return;
                    }
                    // An empty JSON string is treated as a failure to read the selection, so the
                    // request is only sent with a non-empty product array.
                    String selectProductJsonStr = buildSelectProductsJson();
                    if (!StringUtils.isEmpty(selectProductJsonStr)) {
                        // Blocks a second submit while request 171 is pending, for example after a
                        // double tap. Every outcome of 171 clears the flag again.
                        if (!submitting) {
                            getApp().serviceHelper.addDeliveryPackage(171, merchantId, orderId, selectProductJsonStr, wareHouseId, deliveryMerchantId, waybillNo, AddOrderPackageActivity.this, loadingImage, ((AnimationDrawable) loadingImage.getDrawable()));
                            submitting = true;
                        } else {
                            ToastUtils.showToast(AddOrderPackageActivity.this, "正在请求中，请稍后......");
                        }
                    } else {
                        ToastUtils.showToast(AddOrderPackageActivity.this, "获取选择商品信息失败");
                    }
                } else {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "请选择要新增的商品");
                }
                break;
        }
    }

    /**
     * Casts data to the response type that matches requestCode. Only a non-empty code equal to "0"
     * counts as success, and any other code leaves the existing list untouched.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object data) {
        switch (requestCode) {
            case 162:
                OrderWareHouseData orderWareHouseData = (OrderWareHouseData) data;
                if (orderWareHouseData != null) {
                    String code = orderWareHouseData.getCode();
                    if (!StringUtils.isEmpty(code)) {
                        if ("0".equals(code)) {
                            wareHouseList = orderWareHouseData.getData();
                            // The placeholder is only added to a non-empty list, so an empty
                            // result still triggers the "no data" toast on tap. For example, three
                            // warehouses become four entries with "-1" first.
                            if (wareHouseList != null && wareHouseList.size() > 0) {
                                // placeholder entry with id "-1" shown as the first choice
                                OrderWareHouseItemData currentWareHouseItemData = new OrderWareHouseItemData();
                                currentWareHouseItemData.setId("-1");
                                currentWareHouseItemData.setName("请选择");
                                wareHouseList.add(0, currentWareHouseItemData);
                            }
                        }
                    }
                }
                // Cleared whatever the outcome, so initData's guard no longer blocks a later
                // request.
                wareHouseLoading = false;
                break;
            case 169:
                OrderMerchantLogisticsData orderMerchantLogisticsData = (OrderMerchantLogisticsData) data;
                if (orderMerchantLogisticsData != null) {
                    String code = orderMerchantLogisticsData.getCode();
                    if (!StringUtils.isEmpty(code)) {
                        if ("0".equals(code)) {
                            deliveryMerchantList = orderMerchantLogisticsData.getData();
                            // Same placeholder rule as for warehouses: two merchants become three
                            // entries, and a null or empty list is left as it is.
                            if (deliveryMerchantList != null && deliveryMerchantList.size() > 0) {
                                OrderDeliveryMerchantData orderDeliveryMerchantData = new OrderDeliveryMerchantData();
                                orderDeliveryMerchantData.setId("-1");
                                orderDeliveryMerchantData.setName("请选择");
                                deliveryMerchantList.add(0, orderDeliveryMerchantData);
                            }
                        }
                    }
                }
                delMerchantLoading = false;
                break;
            case 170:
                OrderCanSelectProductData orderCanSelectProductData = (OrderCanSelectProductData) data;
                if (orderCanSelectProductData != null) {
                    String code = orderCanSelectProductData.getCode();
                    if (!StringUtils.isEmpty(code)) {
                        if ("0".equals(code)) {
                            // Replaces the whole list without a placeholder, because products are
                            // picked in a dialog rather than a dropdown.
                            canSelectProductList = orderCanSelectProductData.getData();
                        }
                    }
                }
                productLoading = false;
                break;
            case 171:
                OrderDeliveryPackageAddData orderDeliveryPackageAddData = (OrderDeliveryPackageAddData) data;
                if (orderDeliveryPackageAddData != null) {
                    String code = orderDeliveryPackageAddData.getCode();
                    // On success, it shows a toast, clears the flag and closes the screen. On any
                    // other code, it shows the server's msg, or a default failure text when msg is
                    // empty, and stays open so the user can retry.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.showToast(AddOrderPackageActivity.this, "新增成功");
                        submitting = false;
                        finish();
                    } else {
                        String msg = orderDeliveryPackageAddData.getMsg();
                        if(!StringUtils.isEmpty(msg)){
                            ToastUtils.showToast(AddOrderPackageActivity.this, msg);
                        }else{
                            ToastUtils.showToast(AddOrderPackageActivity.this, "新增失败");
                        }
                        submitting = false;
                    }
                } else {
                    ToastUtils.showToast(AddOrderPackageActivity.this, "新增失败");
                    submitting = false;
                }
                break;
        }
    }

    /**
     * Only clears the pending flag of the failed request, so the user can trigger it again. It
     * shows no toast and leaves the lists as they were.
     */
    @Override
    public void onFailure(int requestCode) {
        switch (requestCode) {
            case 162:
                wareHouseLoading = false;
                break;
            case 169:
                delMerchantLoading = false;
                break;
            case 170:
                productLoading = false;
                break;
            case 171:
                submitting = false;
                break;
        }
    }

    /**
     * Same handling as onFailure: it clears only the matching flag and ignores ret.
     */
    @Override
    public void onError(int requestCode, int ret) {
        switch (requestCode) {
            case 162:
                wareHouseLoading = false;
                break;
            case 169:
                delMerchantLoading = false;
                break;
            case 170:
                productLoading = false;
                break;
            case 171:
                submitting = false;
                break;
        }
    }

    /**
     * Called by WarehousePopup when a row is tapped. The id and name are read from that row view's
     * tags. The label only changes when the name is non-empty, but the id is always overwritten,
     * including with "-1" for the placeholder.
     */
    @Override
    public void onClick(View view, WarehousePopup wareHouseDropdown, Object... args) {
        wareHouseId = (String) view.getTag(R.id.order_ware_house_out_id);
        wareHouseName = (String) view.getTag(R.id.order_ware_house_name);
        if (!StringUtils.isEmpty(wareHouseName)) {
            wareHouseNameText.setText(wareHouseName);
        }
        // The popup is dismissed here instead of inside the popup, so the selection is stored
        // before it closes.
        if (wareHouseDropdown != null) {
            if (wareHouseDropdown.isShowing()) {
                wareHouseDropdown.dismiss();
            }
        }
    }

    /**
     * Mirrors the warehouse handler: it stores the merchant id and name from the tapped view's
     * tags, updates the label when the name is present and dismisses the dropdown.
     */
    @Override
    public void onDeliveryMerchantSelected(View view, DeliveryMerchantDropdown deliveryMerchantDropdown, Object... args) {
        deliveryMerchantId = (String) view.getTag(R.id.order_delivery_merchant_id);
        deliveryMerchantName = (String) view.getTag(R.id.order_delivery_merchant_name);
        if (!StringUtils.isEmpty(deliveryMerchantName)) {
            delMerchantNameText.setText(deliveryMerchantName);
        }
        if (deliveryMerchantDropdown != null) {
            if (deliveryMerchantDropdown.isShowing()) {
                deliveryMerchantDropdown.dismiss();
            }
        }
    }

    /**
     * Rebuilds selectedProductList before rendering, because renderSelectedProducts draws only
     * from that list.
     */
    @Override
    public void onConfirm(View view, Object... args) {
        refreshSelectedProducts();
        renderSelectedProducts();
    }

    /**
     * Expects the product id as the first argument, the same id that the delete button handed to
     * DeleteProductDialog. removeSelectedProduct clears each matching item's isSelect flag, so the
     * following refresh does not add it back from canSelectProductList.
     */
    @Override
    public void onDelete(View view, Object... args) {
        String productId = (String) args[0];
        if (!StringUtils.isEmpty(productId)) {
            removeSelectedProduct(productId);
            refreshSelectedProducts();
            renderSelectedProducts();
        }
    }

    /**
     * Removes every entry whose product_id equals key, so all SKUs that share one product id are
     * removed together. The i-- recheck keeps the loop on the element that shifts into the freed
     * slot. For example, with [A, B, B] and key B, removing index 1 leaves [A, B], and the loop
     * checks index 1 again and removes the second B.
     */
    public final void removeSelectedProduct(String key) {
        if (selectedProductList != null) {
            if (selectedProductList.size() > 0) {
                for (int i = 0; i < selectedProductList.size(); i++) {
                    OrderCanSelectProductItemData currentOrderCanSelectProductItemData = selectedProductList.get(i);
                    if (currentOrderCanSelectProductItemData != null) {
                        String productId = currentOrderCanSelectProductItemData.getProduct_id();
                        if (!StringUtils.isEmpty(productId)) {
                            if (!StringUtils.isEmpty(key)) {
                                if (productId.equals(key)) {
                                    currentOrderCanSelectProductItemData.setSelect(false);
                                    selectedProductList.remove(currentOrderCanSelectProductItemData);
                                    i--;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the container and inflates one row per non-null selected item. The row's button and
     * text listeners capture that row's item as a final variable, so edits change that item
     * directly.
     */
    public final void renderSelectedProducts() {
        if (productListLayout != null) {
            productListLayout.removeAllViews();
        }
        if (selectedProductList != null) {
            if (selectedProductList.size() > 0) {
                for (int i = 0; i < selectedProductList.size(); i++) {
                    final OrderCanSelectProductItemData currentItem = selectedProductList.get(i);
                    if (currentItem != null) {
                        View selectedProdPlaceHolder = layoutInflater.inflate(R.layout.item_order_package_select_product, productListLayout, false);
                        ImageView productImageView = (ImageView) selectedProdPlaceHolder.findViewById(R.id.productImageView);
                        // Uses the thumbnail of the first icon when the icon list is non-empty,
                        // otherwise null, which leads to the default image below.
                        String currentLogoUrl = currentItem.getIcon() != null && currentItem.getIcon().size() > 0 ? currentItem.getIcon().get(0).getThumbUrl() : null;
                        if (!StringUtils.isEmpty(currentLogoUrl)) {
                            // Passing -1, -1 to resizeImageUrl is how this code asks for the
                            // image URL. A missing logo falls back to the default image.
                            imageLoader.displayImage(ServerUrls.resizeImageUrl(currentLogoUrl, -1, -1), productImageView);
                        } else {
                            productImageView.setImageResource(R.mipmap.image_default);
                        }
                        TextView productNameTextView = (TextView) selectedProdPlaceHolder.findViewById(R.id.productNameTextView);
                        final String name = currentItem.getName();
                        if (!StringUtils.isEmpty(name)) {
                            productNameTextView.setText(name);
                        } else {
                            productNameTextView.setText("");
                        }
                        TextView productIdTextView = (TextView) selectedProdPlaceHolder.findViewById(R.id.productIdTextView);
                        final String productId = currentItem.getProduct_id();
                        if (!StringUtils.isEmpty(productId)) {
                            productIdTextView.setText(productId);
                        } else {
                            productIdTextView.setText("");
                        }
                        TextView realSkuIdTextView = (TextView) selectedProdPlaceHolder.findViewById(R.id.realSkuIdTextView);
                        String currentItemRealSkuId = currentItem.getSku_id();
                        if (!StringUtils.isEmpty(currentItemRealSkuId)) {
                            realSkuIdTextView.setText(currentItemRealSkuId);
                        } else {
                            realSkuIdTextView.setText("");
                        }
                        TextView attrsValueTextView = (TextView) selectedProdPlaceHolder.findViewById(R.id.attrsValueTextView);
                        String currentItemAttrsValue = currentItem.getSkuName();
                        if (!StringUtils.isEmpty(currentItemAttrsValue)) {
                            attrsValueTextView.setText(currentItemAttrsValue);
                        } else {
                            attrsValueTextView.setText("");
                        }
                        TextView minTextView = (TextView) selectedProdPlaceHolder.findViewById(R.id.minTextView);
                        final EditText countEditText = (EditText) selectedProdPlaceHolder.findViewById(R.id.countEditText);
                        TextView addTextView = (TextView) selectedProdPlaceHolder.findViewById(R.id.addTextView);
                        // getAmount is used as the maximum that the plus button allows, and
                        // hasSelectAmount holds the user's chosen count. On first render the count
                        // starts at the maximum and is recorded. Later re-renders keep the user's
                        // value: an amount of "5" shows 5, and after one minus tap a redraw shows
                        // 4.
                        final String selectAmount = currentItem.getAmount();
                        final String keptAmount = currentItem.getHasSelectAmount();
                        if (!StringUtils.isEmpty(keptAmount)) {
                            countEditText.setText(keptAmount);
                        } else if(!StringUtils.isEmpty(selectAmount)){
                            countEditText.setText(selectAmount);
                            currentItem.setHasSelectAmount(selectAmount);
                        }
                        // Decreases the count by one but never below 1. A count of 1 shows a toast
                        // instead, and empty or non-numeric text is ignored.
                        minTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String currentCount = countEditText.getText().toString().trim();
                                if (!StringUtils.isEmpty(currentCount) && StringUtils.isNumber(currentCount)) {
                                    int currentAmount = Integer.valueOf(currentCount);
                                    if (currentAmount > 1) {
                                        countEditText.setText((currentAmount - 1) + "");
                                        currentItem.setHasSelectAmount((currentAmount - 1) + "");
                                    }else{
                                        ToastUtils.showToast(AddOrderPackageActivity.this, "至少选择1件");
                                    }
                                }
                            }
                        });
                        // Attached after the initial setText, so filling the field does not fire
                        // it. Afterwards it copies every edit into hasSelectAmount as typed,
                        // including empty or non-numeric text, and buildSelectProductsJson sends
                        // that text unchanged.
                        countEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                currentItem.setHasSelectAmount(editable.toString());
                            }
                        });
                        // Increases the count by one up to the limit from getAmount. With a limit
                        // of 5 and a current count of 5, it shows the "at most 5" toast. If either
                        // value is not numeric, the tap does nothing.
                        addTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String currentCount = countEditText.getText().toString().trim();
                                if (!StringUtils.isEmpty(currentCount) && StringUtils.isNumber(currentCount)) {
                                    int currentAmount = Integer.valueOf(currentCount);
                                    if (!StringUtils.isEmpty(selectAmount) && StringUtils.isNumber(selectAmount)) {
                                        int maxAmount = Integer.valueOf(selectAmount);
                                        if (currentAmount < maxAmount) {
                                            countEditText.setText((currentAmount + 1) + "");
                                            currentItem.setHasSelectAmount((currentAmount + 1) + "");
                                        }else {
                                            ToastUtils.showToast(AddOrderPackageActivity.this, "最多只能选择" + selectAmount + "件");
                                        }
                                    }
                                }
                            }
                        });
                        ImageView deleteImageView = (ImageView) selectedProdPlaceHolder.findViewById(R.id.deleteImageView);
                        // Only opens the delete dialog when both productId and name are non-empty.
                        // The dialog gets this activity as its listener along with the id and
                        // name, and onDelete later reads the id back from its arguments.
                        deleteImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!StringUtils.isEmpty(productId)) {
                                    if (!StringUtils.isEmpty(name)) {
                                        Dialog dialog = new DeleteProductDialog(AddOrderPackageActivity.this, AddOrderPackageActivity.this, productId, name, R.style.chooseDialog);
                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }
                                }
                            }
                        });
                        productListLayout.addView(selectedProdPlaceHolder);
                    }
                }
            }
        }
    }

    /**
     * Sets the status bar color with a fully transparent white and then requests light mode. If
     * setStatusBarLightMode returns 0, it sets the color again with a fully transparent black.
     */
    public final void adjustLayoutSizes() {
        screenUtil = new StatusBarHelper(AddOrderPackageActivity.this);
        screenWidth = screenUtil.getScreenWidth();
        statusBarHeight = screenUtil.getStatusBarHeight();
        StatusBarUtils.setStatusBarColor(AddOrderPackageActivity.this, AddOrderPackageActivity.this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        int lightMode = StatusBarUtils.setStatusBarLightMode(AddOrderPackageActivity.this);
        if (lightMode == 0) {
            StatusBarUtils.setStatusBarColor(AddOrderPackageActivity.this, AddOrderPackageActivity.this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // Pushes the toolbar down by the status bar height, so it starts below the status bar.
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarParams);

        RelativeLayout.LayoutParams wareHouseSpinnerLayoutParams = (RelativeLayout.LayoutParams) wareHouseSpinnerLayout.getLayoutParams();
        // Scales a 520-unit width on a 750-unit-wide design to the real screen. Multiplying first
        // avoids integer truncation, since 520 / 750 alone would be 0. For example, a 1080 px
        // screen gives 561600 / 750 = 748 px.
        wareHouseSpinnerLayoutParams.width = 520 * screenWidth / 750;
        wareHouseSpinnerLayout.setLayoutParams(wareHouseSpinnerLayoutParams);

        RelativeLayout.LayoutParams delMerchantSpinnerLayoutLayoutParams = (RelativeLayout.LayoutParams) delMerchantSpinnerLayout.getLayoutParams();
        delMerchantSpinnerLayoutLayoutParams.width = 520 * screenWidth / 750;
        delMerchantSpinnerLayout.setLayoutParams(delMerchantSpinnerLayoutLayoutParams);

        RelativeLayout.LayoutParams waybillNoLayoutParams = (RelativeLayout.LayoutParams) waybillNoEdit.getLayoutParams();
        waybillNoLayoutParams.width = 520 * screenWidth / 750;
        waybillNoEdit.setLayoutParams(waybillNoLayoutParams);
    }

    /**
     * Reuses the existing list object when it has entries and creates a new one otherwise. It then
     * adds every item from canSelectProductList whose isSelect flag is set, keeping their original
     * order.
     */
    public final List<OrderCanSelectProductItemData> refreshSelectedProducts() {
        if (selectedProductList != null && selectedProductList.size() > 0) {
            selectedProductList.clear();
        } else {
            selectedProductList = new ArrayList<>();
        }
        if (canSelectProductList != null) {
            if (canSelectProductList.size() > 0) {
                for (int i = 0; i < canSelectProductList.size(); i++) {
                    OrderCanSelectProductItemData currentOrderCanSelectProductItemData = canSelectProductList.get(i);
                    if (currentOrderCanSelectProductItemData != null) {
                        boolean currentSelected = currentOrderCanSelectProductItemData.isSelect();
                        if (currentSelected) {
                            selectedProductList.add(currentOrderCanSelectProductItemData);
                        }
                    }
                }
            }
        }
        return selectedProductList;
    }

    /**
     * Maps each selected item to its itemId (not its product_id) and the count held in
     * hasSelectAmount, then serialises the list with GsonHelper. For example, two selected items
     * give a two-element JSON array. A null or empty selection returns "", which onClick treats as
     * a failure.
     */
    public final String buildSelectProductsJson() {
        if (selectedProductList != null) {
            if (selectedProductList.size() > 0) {
                List<OrderSelectProductData> selectProductDataList = new ArrayList<>();
                for(int i = 0;i < selectedProductList.size();i++){
                    OrderCanSelectProductItemData currentItem = selectedProductList.get(i);
                    String currentSelectProductId = currentItem.getItemId();
                    String currentSelectProductAmount = currentItem.getHasSelectAmount();
                    OrderSelectProductData orderSelectProductData = new OrderSelectProductData();
                    orderSelectProductData.setItemId(currentSelectProductId);
                    orderSelectProductData.setNum(currentSelectProductAmount);
                    selectProductDataList.add(orderSelectProductData);
                }
                if(selectProductDataList.size() > 0) {
                    GsonHelper gson = new GsonHelper();
                    return gson.toJson(selectProductDataList);
                }
            }
        }
        return "";
    }

    /**
     * The back arrow and the hardware back key both end here and close the screen without asking.
     */
    public final void goBack() {
        finish();
    }
}
