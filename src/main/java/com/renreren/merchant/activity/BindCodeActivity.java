/*
 * Lets a merchant pick a brand, supplier, cabinet group and category, each from its own chooser
 * dialog, and then opens BigCodeActivity with those picks for binding. initData writes into views
 * that initView looks up, so initView must have run first. Each chooser is built afresh with the
 * shared ApiClient and merchant id and sized to two thirds of the screen height. It reports back
 * through an item or clear callback, which stores the picked number in a field and updates the
 * matching label. The bind button needs only brand and supplier; cabinet and category pass through
 * as they stand.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import ka.BrandChooseDialog;
import ka.CabinetChooseDialog;
import ka.CategoryChooseDialog;
import ka.SupplierChooseDialog;

import app.api.ApiClient;

import qa.StatusBarUtils;

/**
 * 绑定大小码页面
 */
public class BindCodeActivity extends RenreRenBaseActivity implements View.OnClickListener, BrandChooseDialog.OnBrandClearListener, BrandChooseDialog.OnBrandItemListener, SupplierChooseDialog.OnSupplierItemListener, SupplierChooseDialog.OnSupplierClearListener, CabinetChooseDialog.OnCabinetItemListener, CabinetChooseDialog.OnCabinetClearListener,CategoryChooseDialog.OnCategoryItemListener,CategoryChooseDialog.OnCategoryClearListener {

    // 状态栏高度
    public int statusBarHeight;
    // 屏幕信息
    public StatusBarHelper displayHelper;
    // 加载圈
    public ImageView loadingImageView;
    // 标题栏
    public RelativeLayout toolbarLayout;
    // 标题栏返回按钮
    public ImageView backImageView;
    // 标题文字
    public TextView titleTextView;
    // 品牌
    public TextView brandTextView;
    // 供应商
    public TextView supplierTextView;
    // 柜组
    public TextView cabinetTextView;
    // 类别
    public TextView categoryTextView;
    // 绑定大小码
    public TextView bindTextView;

    // 登录信息
    public Login login;
    // 商户编号
    public String merchantId;
    // 数据交互
    public ApiClient merchantData;

    // 品牌弹框
    public BrandChooseDialog brandDialog;
    // 供应商弹框
    public SupplierChooseDialog supplierDialog;
    // 柜组弹框
    public CabinetChooseDialog cabinetDialog;
    // 类别弹框
    public CategoryChooseDialog categoryDialog;

    // 屏幕宽高
    public int screenWidth;
    /**
     * Both values are read once in initData; resizeDialog sizes every chooser from screenHeight.
     */
    public int screenHeight;

    // 品牌编号
    public String brandNumber;
    // 供应商编号
    public String supplierNumber;
    // 柜组编号
    public String cabinetNumber;
    // 类别编号
    public String categoryNumber;

    /**
     * Needs a logged-in user. It then caches the merchant id and ApiClient for the chooser
     * dialogs, and reads the screen height and status bar height before styling the bar.
     */
    @Override
    public void initData() {
        super.initData();

        login = getApp().loginUser;
        // With no login the screen shows a toast and closes. The return is needed because every
        // later line would dereference login or depend on its data.
        if (login == null) {
            ToastUtils.show(this, "请先登录");
            finish();
            return;
        }

        // These two values are checked again in onClick before any chooser is built, so an empty
        // id or a null client shows a failure toast instead of opening a dialog.
        merchantId = login.getMerchantId();
        merchantData = getApp().serviceHelper;

        // 获取屏幕宽高
        displayHelper = new StatusBarHelper(this);
        screenWidth = displayHelper.getScreenWidth();
        screenHeight = displayHelper.getScreenHeight();
        // Used both to paint the status bar and as the toolbar's top margin in updateStatusBar.
        statusBarHeight = displayHelper.getStatusBarHeight();

        // 添加标题
        titleTextView.setText("大小码绑定");

        // 渲染状态栏
        updateStatusBar();
    }

    /**
     * Inflates the layout and caches every view that initData and the callbacks write to. The back
     * button, the four chooser labels and the bind button all route to onClick, which dispatches
     * on the view id.
     */
    @Override
    public void initView() {
        // 初始化页面
        setContentView(R.layout.activity_bind_code);

        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        brandTextView = (TextView) findViewById(R.id.chooseBrandTextView);
        brandTextView.setOnClickListener(this);
        supplierTextView = (TextView) findViewById(R.id.chooseSupplierTextView);
        supplierTextView.setOnClickListener(this);
        // The same id is matched by the cabinet case in onClick, so both must change together.
        cabinetTextView = (TextView) findViewById(R.id.chooseCabineTextView);
        cabinetTextView.setOnClickListener(this);
        categoryTextView = (TextView) findViewById(R.id.chooseCategoryTextView);
        categoryTextView.setOnClickListener(this);
        bindTextView = (TextView) findViewById(R.id.bindTextView);
        bindTextView.setOnClickListener(this);
    }

    /**
     * Paints the bar white first, and repaints it black when StatusBarUtils.getLightMode returns
     * 0. The toolbar is then pushed down by the status bar height so it does not sit under the
     * bar. The cast assumes the toolbar's parent is a RelativeLayout; any other parent would throw
     * ClassCastException.
     */
    public final void updateStatusBar() {
        // 设置白色状态栏，返回0时改用黑色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

        if (StatusBarUtils.getLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout
                .getLayoutParams();
        // 保持状态栏和Toolbar的间距
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 调整弹框高度
     * 2/3 screenHeight
     *
     * @param dialog
     */
    public final void resizeDialog(Dialog dialog) {
        // Only the height is changed; the width keeps whatever the dialog style gives it.
        WindowManager.LayoutParams params = dialog
                .getWindow().getAttributes();
        // The multiply comes before the divide so integer math keeps precision. For example, a
        // height of 1920 gives 3840 / 3 = 1280, and 1000 gives 666. Writing 2 / 3 * screenHeight
        // would always give 0.
        int height = 2 * screenHeight / 3;
        params.height = height;
        // The changed attributes are written back so the window applies the new height.
        dialog.getWindow().setAttributes(params);
    }

    /**
     * An empty brand number makes the bind button refuse with the brand prompt, and the label
     * returns to its prompt text and colour.
     */
    @Override
    public void onBrandClearClick(View v) {
        brandNumber = "";
        brandTextView.setText("请选择品牌");
        brandTextView.setTextColor(getResources().getColor(R.color.good_price));
    }

    @Override
    public void onBrandItemClick(View v) {
        // The dialog item carries its name and number as view tags under these keys. The number is
        // stored even when the name is empty, so the label may show the prompt while brandNumber
        // still holds a value.
        String brandName = (String) v.getTag(R.id.bind_code_brand_name);
        brandNumber = (String) v.getTag(R.id.bind_code_brand_number);
        if (!StringUtils.isEmpty(brandName)) {
            brandTextView.setText(brandName);
            brandTextView.setTextColor(getResources().getColor(R.color.home_title));
        } else {
            brandTextView.setText("请选择品牌");
            brandTextView.setTextColor(getResources().getColor(R.color.good_price));
        }
    }

    /**
     * Empties the cabinet number. Cabinet is optional for binding, so this only changes what is
     * passed on.
     */
    @Override
    public void onCabinetDataClearClick(View v) {
        cabinetNumber = "";
        cabinetTextView.setText("请选择柜组");
        cabinetTextView.setTextColor(getResources().getColor(R.color.good_price));
    }

    @Override
    public void onCabinetDataItemClick(View v) {
        // Same tag scheme as the brand item: the number is taken from the tag whatever the name
        // holds.
        String cabinetName = (String) v.getTag(R.id.bind_code_cabinet_name);
        cabinetNumber = (String) v.getTag(R.id.bind_code_cabinet_number);
        if (!StringUtils.isEmpty(cabinetName)) {
            cabinetTextView.setText(cabinetName);
            cabinetTextView.setTextColor(getResources().getColor(R.color.home_title));
        } else {
            cabinetTextView.setText("请选择柜组");
            cabinetTextView.setTextColor(getResources().getColor(R.color.good_price));
        }
    }

    /**
     * Empties the category number and resets the label. Category is optional, like cabinet.
     */
    @Override
    public void onCategoryDataClearClick(View v) {
        categoryNumber = "";
        categoryTextView.setText("请选择类别");
        categoryTextView.setTextColor(getResources().getColor(R.color.good_price));
    }

    @Override
    public void onCategoryDataItemClick(View v) {
        // Number and name come from the item's tags. Only the name decides whether the label shows
        // a value or the prompt.
        String categoryName = (String) v.getTag(R.id.bind_code_category_name);
        categoryNumber = (String) v.getTag(R.id.bind_code_category_number);
        if (!StringUtils.isEmpty(categoryName)) {
            categoryTextView.setText(categoryName);
            categoryTextView.setTextColor(getResources().getColor(R.color.home_title));
        } else {
            categoryTextView.setText("请选择类别");
            categoryTextView.setTextColor(getResources().getColor(R.color.good_price));
        }
    }

    /**
     * Dispatches on the view id. Each chooser case checks the same merchant id and client guard,
     * then replaces any earlier dialog of its kind before opening a new one.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.chooseBrandTextView:
                // Without a merchant id or client the dialog could not load its list, so a toast
                // is shown instead.
                if (StringUtils.isEmpty(merchantId) || merchantData == null) {
                    ToastUtils.show(this, "获取品牌失败");
                } else {
                    // Any earlier brand dialog is dismissed and dropped first, so at most one is
                    // on screen. Each tap then builds a new one with the current merchant id and
                    // client.
                    if (brandDialog != null) {
                        if (brandDialog.isShowing()) {
                            brandDialog.dismiss();
                        }
                        brandDialog = null;
                    }

                    brandDialog = new BrandChooseDialog(this, merchantData, merchantId, this,
                            this, R.style.chooseDialog);
                    // Sizing happens before show so the dialog opens at two thirds of the screen
                    // height.
                    resizeDialog(brandDialog);
                    if (!brandDialog.isShowing()) {
                        brandDialog.show();
                    }
                }
                break;
            // Same replace-resize-show pattern as the brand case, with results coming back through
            // the supplier callbacks.
            case R.id.chooseSupplierTextView:
                if (StringUtils.isEmpty(merchantId) || merchantData == null) {
                    ToastUtils.show(this, "获取供应商失败");
                } else {
                    if (supplierDialog != null) {
                        if (supplierDialog.isShowing()) {
                            supplierDialog.dismiss();
                        }
                        supplierDialog = null;
                    }

                    supplierDialog = new SupplierChooseDialog(this, merchantData, merchantId, this,
                            this, R.style.chooseDialog);
                    resizeDialog(supplierDialog);
                    if (!supplierDialog.isShowing()) {
                        supplierDialog.show();
                    }
                }
                break;
            // Same pattern for the cabinet chooser.
            case R.id.chooseCabineTextView:
                if (StringUtils.isEmpty(merchantId) || merchantData == null) {
                    ToastUtils.show(this, "获取柜组失败");
                } else {
                    if (cabinetDialog != null) {
                        if (cabinetDialog.isShowing()) {
                            cabinetDialog.dismiss();
                        }
                        cabinetDialog = null;
                    }

                    cabinetDialog = new CabinetChooseDialog(this, merchantData, merchantId, this,
                            this, R.style.chooseDialog);
                    resizeDialog(cabinetDialog);
                    if (!cabinetDialog.isShowing()) {
                        cabinetDialog.show();
                    }
                }
                break;
            // Same pattern for the category chooser.
            case R.id.chooseCategoryTextView:
                if (StringUtils.isEmpty(merchantId) || merchantData == null) {
                    ToastUtils.show(this, "获取类别失败");
                } else {
                    if (categoryDialog != null) {
                        if (categoryDialog.isShowing()) {
                            categoryDialog.dismiss();
                        }
                        categoryDialog = null;
                    }

                    categoryDialog = new CategoryChooseDialog(this, merchantData, merchantId, this,
                            this, R.style.chooseDialog);
                    resizeDialog(categoryDialog);
                    if (!categoryDialog.isShowing()) {
                        categoryDialog.show();
                    }
                }
                break;
            case R.id.bindTextView:
                // Brand is checked before supplier, so with both missing only the brand prompt
                // appears. A null number (never chosen) and an empty one (cleared) are both
                // rejected here.
                if (StringUtils.isEmpty(brandNumber)) {
                    ToastUtils.show(this, "请选择品牌");
                } else if (StringUtils.isEmpty(supplierNumber)) {
                    ToastUtils.show(this, "请选择供应商");
                } else {
                    // Cabinet and category numbers are passed as they stand: null if never chosen,
                    // empty after a clear.
                    Intent intent = new Intent(this, BigCodeActivity.class);
                    intent.putExtra("brandNumber", brandNumber);
                    intent.putExtra("supplierNumber", supplierNumber);
                    intent.putExtra("cabinetNumber", cabinetNumber);
                    intent.putExtra("categoryNumber", categoryNumber);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * An empty supplier number makes the bind button show the supplier prompt.
     */
    @Override
    public void onSupplierDataClearClick(View v) {
        supplierNumber = "";
        supplierTextView.setText("请选择供应商");
        supplierTextView.setTextColor(getResources().getColor(R.color.good_price));
    }

    @Override
    public void onSupplierDataItemClick(View v) {
        // The number is taken from the tag even when the name is empty; the bind check only looks
        // at the number.
        String supplierName = (String) v.getTag(R.id.bind_code_supplier_name);
        supplierNumber = (String) v.getTag(R.id.bind_code_supplier_number);
        if (!StringUtils.isEmpty(supplierName)) {
            supplierTextView.setText(supplierName);
            supplierTextView.setTextColor(getResources().getColor(R.color.home_title));
        } else {
            supplierTextView.setText("请选择供应商");
            supplierTextView.setTextColor(getResources().getColor(R.color.good_price));
        }
    }

}
