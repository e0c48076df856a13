/*
 * Lets a merchant edit a product's extra attributes and its default SKU, then hands them back to
 * the calling screen as an activity result. initView binds every view and wires the clicks, then
 * ends by scaling the layout to the screen width in adjustLayoutSizes. initData checks the
 * logged-in user's merchant id, then fills the fields from the launching intent's extras and from
 * the serialized skuDefault Sku. The freight and default-SKU sections fold through a boolean view
 * tag, and two buttons set validateCodeFlag. Saving validates the prices and the sellable count,
 * builds a head Sku and returns it with the text fields under the same keys initData reads.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Sku;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import qa.StatusBarUtils;

/**
 * The activity is its own View.OnClickListener, so one onClick switch on the view id handles the
 * back icon, both fold headers, both verification buttons and save.
 */
public class OtherAttrActivityV2 extends RenreRenBaseActivity implements View.OnClickListener {

    /**
     * Created in adjustLayoutSizes, where it supplies screenWidth and statusBarHeight; every size
     * set there is derived from those two values.
     */
    public StatusBarHelper screenInfo;
    /**
     * Pixel values read from screenInfo. Every layout size is screenWidth times a count out of
     * 750, so the design grid is 750 units wide on any device.
     */
    public int screenWidth, statusBarHeight;
    /**
     * Set in initData from the logged-in user. An empty value makes the screen show a toast and
     * close instead of loading any data.
     */
    public String merchantId;

    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView goodsMarkDesTextView;
    public EditText goodsMarkEditText;
    public TextView goodsArticleNumberDesTextView;
    public EditText goodsArticleNumberEditText;
    public TextView goodsUnitDesTextView;
    public EditText goodsUnitEditText;
    public TextView goodsSellPointDesTextView;
    public RelativeLayout goodsSellPointRelativeLayout;
    public EditText goodsSellPointEditText;
    public TextView goodsSellPointNumTextView;
    public RelativeLayout isVerficationRelativeLayout;
    public TextView isVerficationDesTextView;
    public TextView isVerficationTextView;
    public TextView notVerficationTextView;

    /**
     * Filled from the launching intent in initData and used only to prefill the edit texts. Save
     * reads the edit texts, not these fields.
     */
    public String goodsMarkVal;
    public String goodsArticleNumberVal;
    public String goodsUnitVal;
    public String goodsSellPointVal;
    /**
     * Raw verification extra. Only "1" selects participation; any other non-empty value selects
     * non-participation.
     */
    public String isValidateCodeProduct;
    /**
     * Verification choice returned on save as isValidateCodeProduct. It starts at "0" and changes
     * only through selectVerification and selectNotVerification, so it is returned even when the
     * merchant never taps either button.
     */
    public String validateCodeFlag = "0";

    /**
     * Freight section: a clickable header with a fold icon, plus rows for weight, volume with its
     * note, length, width and height. onClick hides or shows these rows together.
     */
    public RelativeLayout freightAttrDesRelativeLayout;
    public TextView freightAttrDesTextView;
    public ImageView freightAttrHideOrShowImageView;
    public RelativeLayout goodsWeightRelativeLayout;
    public TextView goodsWeightDesTextView;
    public EditText goodsWeightEditText;
    public RelativeLayout goodsVolumeRelativeLayout;
    public TextView goodsVolumeDesTextView;
    public EditText goodsVolumeEditText;
    public TextView volumeDesTextView;
    public RelativeLayout goodsLengthRelativeLayout;
    public TextView goodsLengthDesTextView;
    public EditText goodsLengthEditText;
    public RelativeLayout goodsWidthRelativeLayout;
    public TextView goodsWidthDesTextView;
    public EditText goodsWidthEditText;
    public RelativeLayout goodsHeightRelativeLayout;
    public TextView goodsHeightDesTextView;
    public EditText goodsHeightEditText;
    /**
     * Freight values read from intent extras in initData and used only to prefill the rows.
     */
    public String goodsWeightVal;
    public String goodsVolumeVal;
    public String goodsLengthVal;
    public String goodsWidthVal;
    public String goodsHeightVal;

    /**
     * Default-SKU section: a header with a fold icon, plus rows for ERP code, barcode, supply
     * price, minimum safe price, market price, sale price and sellable count. The sale price and
     * count rows each wrap their label in a layout that also holds a red mark view.
     */
    public RelativeLayout defaultAttrDesRelativeLayout;
    public TextView defaultAttrTextView;
    public ImageView defaultAttrHideOrShowImageView;
    public RelativeLayout erpCodeRelativeLayout;
    public TextView erpCodeDesTextView;
    public EditText erpCodeEditText;
    public RelativeLayout barCodeRelativeLayout;
    public TextView barCodeDesTextView;
    public EditText barCodeEditText;
    public RelativeLayout supplyPriceRelativeLayout;
    public TextView supplyPriceDesTextView;
    public EditText supplyPriceEditText;
    public RelativeLayout minSafeSalePriceRelativeLayout;
    public TextView minSafeSalePriceDesTextView;
    public EditText minSafeSalePriceEditText;
    public RelativeLayout marketPriceRelativeLayout;
    public TextView marketPriceDesTextView;
    public EditText marketPriceEditText;
    public RelativeLayout salePriceRelativeLayout;
    public RelativeLayout salePriceDesRelativeLayout;
    public TextView salePriceRedMarkTextView;
    public TextView salePriceDesTextView;
    public EditText salePriceEditText;
    public RelativeLayout saleCountRelativeLayout;
    public RelativeLayout saleCountDesRelativeLayout;
    public TextView saleCountRedMarkTextView;
    public TextView saleCountDesTextView;
    public EditText saleCountEditText;
    /**
     * Id of the SKU passed in as skuDefault. It is copied onto the Sku built on save, so the
     * returned Sku carries the same id.
     */
    public String skuId;

    /**
     * Tapping this button runs the validation and result path in onClick.
     */
    public TextView saveBtnTextView;

    /**
     * SKU passed in under skuDefault. It is used only to prefill the default-SKU rows, because
     * save builds a new Sku.
     */
    public Sku defaultSku;

    /**
     * Binds each view to its field and registers this activity as the click listener on the back
     * icon, both verification buttons, both section headers and the save button.
     */
    @Override
    public void initView() {

        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Every findViewById below depends on this layout. A view id missing from it would leave
        // that field null, and the later listener calls or layout-param casts on it would throw.
        setContentView(R.layout.activity_other_attr_v2);

        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        // The title is set in code; the text reads "Other parameters".
        titleTextView.setText("其他参数");
        goodsMarkDesTextView = (TextView) findViewById(R.id.goodsMarkDesTextView);
        goodsMarkEditText = (EditText) findViewById(R.id.goodsMarkEditText);
        goodsArticleNumberDesTextView = (TextView) findViewById(R.id.goodsArticleNumberDesTextView);
        goodsArticleNumberEditText = (EditText) findViewById(R.id.goodsArticleNumberEditText);
        goodsUnitDesTextView = (TextView) findViewById(R.id.goodsUnitDesTextView);
        goodsUnitEditText = (EditText) findViewById(R.id.goodsUnitEditText);
        goodsSellPointDesTextView = (TextView) findViewById(R.id.goodsSellPointDesTextView);
        goodsSellPointRelativeLayout = (RelativeLayout) findViewById(R.id.goodsSellPointRelativeLayout);
        goodsSellPointEditText = (EditText) findViewById(R.id.goodsSellPointEditText);
        goodsSellPointNumTextView = (TextView) findViewById(R.id.goodsSellPointNumTextView);
        isVerficationRelativeLayout = (RelativeLayout) findViewById(R.id.isVerficationRelativeLayout);
        isVerficationDesTextView = (TextView) findViewById(R.id.isVerficationDesTextView);
        isVerficationTextView = (TextView) findViewById(R.id.isVerficationTextView);
        isVerficationTextView.setOnClickListener(this);
        notVerficationTextView = (TextView) findViewById(R.id.notVerficationTextView);
        notVerficationTextView.setOnClickListener(this);

        freightAttrDesRelativeLayout = (RelativeLayout) findViewById(R.id.freightAttrDesRelativeLayout);
        // The spec_open_state tag starts true, which means the section is unfolded. onClick
        // unboxes this tag as a boolean, so it must be set before the first click, or the cast of
        // a null tag would throw.
        freightAttrDesRelativeLayout.setTag(R.id.spec_open_state, true);
        freightAttrDesRelativeLayout.setOnClickListener(this);
        freightAttrHideOrShowImageView = (ImageView) findViewById(R.id.freightAttrHideOrShowImageView);
        freightAttrDesTextView = (TextView) findViewById(R.id.freightAttrDesTextView);
        goodsWeightRelativeLayout = (RelativeLayout) findViewById(R.id.goodsWeightRelativeLayout);
        goodsWeightDesTextView = (TextView) findViewById(R.id.goodsWeightDesTextView);
        goodsWeightEditText = (EditText) findViewById(R.id.goodsWeightEditText);
        goodsVolumeRelativeLayout = (RelativeLayout) findViewById(R.id.goodsVolumeRelativeLayout);
        goodsVolumeDesTextView = (TextView) findViewById(R.id.goodsVolumeDesTextView);
        goodsVolumeEditText = (EditText) findViewById(R.id.goodsVolumeEditText);
        volumeDesTextView = (TextView) findViewById(R.id.volumeDesTextView);
        goodsLengthRelativeLayout = (RelativeLayout) findViewById(R.id.goodsLengthRelativeLayout);
        goodsLengthDesTextView = (TextView) findViewById(R.id.goodsLengthDesTextView);
        goodsLengthEditText = (EditText) findViewById(R.id.goodsLengthEditText);
        goodsWidthRelativeLayout = (RelativeLayout) findViewById(R.id.goodsWidthRelativeLayout);
        goodsWidthDesTextView = (TextView) findViewById(R.id.goodsWidthDesTextView);
        goodsWidthEditText = (EditText) findViewById(R.id.goodsWidthEditText);
        goodsHeightRelativeLayout = (RelativeLayout) findViewById(R.id.goodsHeightRelativeLayout);
        goodsHeightDesTextView = (TextView) findViewById(R.id.goodsHeightDesTextView);
        goodsHeightEditText = (EditText) findViewById(R.id.goodsHeightEditText);

        defaultAttrDesRelativeLayout = (RelativeLayout) findViewById(R.id.defaultAttrDesRelativeLayout);
        // Uses the same folding tag as the freight header, so both sections start unfolded.
        defaultAttrDesRelativeLayout.setTag(R.id.spec_open_state, true);
        defaultAttrDesRelativeLayout.setOnClickListener(this);
        defaultAttrHideOrShowImageView = (ImageView) findViewById(R.id.defaultAttrHideOrShowImageView);
        defaultAttrTextView = (TextView) findViewById(R.id.defaultAttrTextView);
        erpCodeRelativeLayout = (RelativeLayout) findViewById(R.id.erpCodeRelativeLayout);
        erpCodeDesTextView = (TextView) findViewById(R.id.erpCodeDesTextView);
        erpCodeEditText = (EditText) findViewById(R.id.erpCodeEditText);
        barCodeRelativeLayout = (RelativeLayout) findViewById(R.id.barCodeRelativeLayout);
        barCodeDesTextView = (TextView) findViewById(R.id.barCodeDesTextView);
        barCodeEditText = (EditText) findViewById(R.id.barCodeEditText);

        supplyPriceRelativeLayout = (RelativeLayout) findViewById(R.id.supplyPricelativeLayout);
        supplyPriceDesTextView = (TextView) findViewById(R.id.supplyPriceDesTextView);
        supplyPriceEditText = (EditText) findViewById(R.id.supplyPriceEditText);
        minSafeSalePriceRelativeLayout = (RelativeLayout) findViewById(R.id.minSafeSalePriceRelativeLayout);
        minSafeSalePriceDesTextView = (TextView) findViewById(R.id.minSafeSalePriceDesTextView);
        minSafeSalePriceEditText = (EditText) findViewById(R.id.minSafeSalePriceEditText);
        marketPriceRelativeLayout = (RelativeLayout) findViewById(R.id.marketPriceRelativeLayout);
        marketPriceDesTextView = (TextView) findViewById(R.id.marketPriceDesTextView);
        marketPriceEditText = (EditText) findViewById(R.id.marketPriceEditText);
        salePriceRelativeLayout = (RelativeLayout) findViewById(R.id.salePriceRelativeLayout);
        salePriceDesRelativeLayout = (RelativeLayout) findViewById(R.id.salePriceDesRelativeLayout);
        salePriceRedMarkTextView = (TextView) findViewById(R.id.redMarkTextView4);
        salePriceDesTextView = (TextView) findViewById(R.id.salePriceDesTextView);
        salePriceEditText = (EditText) findViewById(R.id.salePriceEditText);
        saleCountRelativeLayout = (RelativeLayout) findViewById(R.id.saleCountRelativeLayout);
        saleCountDesRelativeLayout = (RelativeLayout) findViewById(R.id.saleCountDesRelativeLayout);
        saleCountRedMarkTextView = (TextView) findViewById(R.id.redMarkTextView5);
        saleCountDesTextView = (TextView) findViewById(R.id.saleCountDesTextView);
        saleCountEditText = (EditText) findViewById(R.id.saleCountEditText);

        saveBtnTextView = (TextView) findViewById(R.id.saveBtnTextView);
        saveBtnTextView.setOnClickListener(this);

        //调整布局尺寸
        adjustLayoutSizes();

    }

    /**
     * 选择参与核销
     */
    public final void selectVerification() {
        // Sets the flag first, then gives the participate button the blue border and text and
        // greys the other button. selectNotVerification does the reverse, so the two buttons
        // always show opposite states.
        validateCodeFlag = "1";
        isVerficationTextView.setBackgroundResource(com.renreren.merchant.R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
        isVerficationTextView.setTextColor(getResources().getColor(com.renreren.merchant.R.color.jinguanjia_booking_blue));

        notVerficationTextView.setBackgroundResource(com.renreren.merchant.R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
        notVerficationTextView.setTextColor(getResources().getColor(com.renreren.merchant.R.color.guanjia_gray));
    }

    /**
     * 选择不参与核销
     */
    public final void selectNotVerification() {
        // Reverse of selectVerification: the flag becomes "0", the participate button is greyed
        // and the non-participate button is highlighted.
        validateCodeFlag = "0";
        isVerficationTextView.setBackgroundResource(com.renreren.merchant.R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
        isVerficationTextView.setTextColor(getResources().getColor(com.renreren.merchant.R.color.guanjia_gray));

        notVerficationTextView.setBackgroundResource(com.renreren.merchant.R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
        notVerficationTextView.setTextColor(getResources().getColor(com.renreren.merchant.R.color.jinguanjia_booking_blue));
    }

    /**
     * 调整布局尺寸
     */
    public final void adjustLayoutSizes() {
        // Every size below is computed from these two values, so both are read once before any
        // layout params change.
        screenInfo = new StatusBarHelper(this);
        screenWidth = screenInfo.getScreenWidth();
        statusBarHeight = screenInfo.getStatusBarHeight();

        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);

        //状态栏模式为0时改用透明黑色
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            // Runs after the first call and overrides it, with the same height and zero alpha but
            // black instead of white.
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // Sets the toolbar's top margin to the status bar height, so the toolbar starts below the
        // status bar area instead of under it.
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(toolbarParams);

        // Sizing for the upper fields: a 650-unit label and field with 50 units on each side,
        // which fills the 750-unit grid. At screenWidth 1080 the width is 1080*650/750 = 936 px
        // and the side margins are 72 px. The label height of 45 units gives 64 px, because
        // integer division drops the .8, and the vertical margins come to 28 px.
        RelativeLayout.LayoutParams goodsMarkDesParams = (RelativeLayout.LayoutParams) goodsMarkDesTextView.getLayoutParams();
        goodsMarkDesParams.width = screenWidth * 650 / 750;
        goodsMarkDesParams.height = screenWidth * 45 / 750;
        goodsMarkDesParams.setMargins(screenWidth * 50 / 750, screenWidth * 20 / 750, screenWidth * 50 / 750, screenWidth * 20 / 750);
        goodsMarkDesTextView.setLayoutParams(goodsMarkDesParams);

        // The edit text is 70 units tall, which is 100 px at width 1080. It has side margins only,
        // so the gap above it comes from the label's bottom margin.
        RelativeLayout.LayoutParams goodsMarkParams = (RelativeLayout.LayoutParams) goodsMarkEditText.getLayoutParams();
        goodsMarkParams.width = screenWidth * 650 / 750;
        goodsMarkParams.height = screenWidth * 70 / 750;
        goodsMarkParams.setMargins(screenWidth * 50 / 750, 0, screenWidth * 50 / 750, 0);
        goodsMarkEditText.setLayoutParams(goodsMarkParams);

        RelativeLayout.LayoutParams goodsArticleNumberDesParams = (RelativeLayout.LayoutParams) goodsArticleNumberDesTextView.getLayoutParams();
        goodsArticleNumberDesParams.width = screenWidth * 650 / 750;
        goodsArticleNumberDesParams.height = screenWidth * 45 / 750;
        goodsArticleNumberDesParams.setMargins(screenWidth * 50 / 750, screenWidth * 20 / 750, screenWidth * 50 / 750, screenWidth * 20 / 750);
        goodsArticleNumberDesTextView.setLayoutParams(goodsArticleNumberDesParams);

        RelativeLayout.LayoutParams goodsArticleNumberParams = (RelativeLayout.LayoutParams) goodsArticleNumberEditText.getLayoutParams();
        goodsArticleNumberParams.width = screenWidth * 650 / 750;
        goodsArticleNumberParams.height = screenWidth * 70 / 750;
        goodsArticleNumberParams.setMargins(screenWidth * 50 / 750, 0, screenWidth * 50 / 750, 0);
        goodsArticleNumberEditText.setLayoutParams(goodsArticleNumberParams);

        RelativeLayout.LayoutParams goodsUnitDesParams = (RelativeLayout.LayoutParams) goodsUnitDesTextView.getLayoutParams();
        goodsUnitDesParams.width = screenWidth * 650 / 750;
        goodsUnitDesParams.height = screenWidth * 45 / 750;
        goodsUnitDesParams.setMargins(screenWidth * 50 / 750, screenWidth * 20 / 750, screenWidth * 50 / 750, screenWidth * 20 / 750);
        goodsUnitDesTextView.setLayoutParams(goodsUnitDesParams);

        RelativeLayout.LayoutParams goodsUnitParams = (RelativeLayout.LayoutParams) goodsUnitEditText.getLayoutParams();
        goodsUnitParams.width = screenWidth * 650 / 750;
        goodsUnitParams.height = screenWidth * 70 / 750;
        goodsUnitParams.setMargins(screenWidth * 50 / 750, 0, screenWidth * 50 / 750, 0);
        goodsUnitEditText.setLayoutParams(goodsUnitParams);

        RelativeLayout.LayoutParams goodsSellPointDesParams = (RelativeLayout.LayoutParams) goodsSellPointDesTextView.getLayoutParams();
        goodsSellPointDesParams.width = screenWidth * 650 / 750;
        goodsSellPointDesParams.height = screenWidth * 45 / 750;
        // This label's top margin is 25 units instead of 20; it is the only upper label that
        // differs.
        goodsSellPointDesParams.setMargins(screenWidth * 50 / 750, screenWidth * 25 / 750, screenWidth * 50 / 750, screenWidth * 20 / 750);
        goodsSellPointDesTextView.setLayoutParams(goodsSellPointDesParams);

        // The sell-point box is 300 units tall and holds a 220-unit edit text plus an 80-unit
        // counter, which exactly fill it. At width 1080 the box is 432 px against 316 + 115 = 431
        // px; integer division loses the one pixel.
        RelativeLayout.LayoutParams goodsSellPointParams = (RelativeLayout.LayoutParams) goodsSellPointRelativeLayout.getLayoutParams();
        goodsSellPointParams.width = screenWidth * 650 / 750;
        goodsSellPointParams.height = screenWidth * 300 / 750;
        goodsSellPointParams.setMargins(screenWidth * 50 / 750, 0, screenWidth * 50 / 750, 0);
        goodsSellPointRelativeLayout.setLayoutParams(goodsSellPointParams);

        RelativeLayout.LayoutParams goodsSellPointEditParams = (RelativeLayout.LayoutParams) goodsSellPointEditText.getLayoutParams();
        goodsSellPointEditParams.width = screenWidth * 650 / 750;
        goodsSellPointEditParams.height = screenWidth * 220 / 750;
        goodsSellPointEditText.setLayoutParams(goodsSellPointEditParams);

        RelativeLayout.LayoutParams goodsSellPointNumParams = (RelativeLayout.LayoutParams) goodsSellPointNumTextView.getLayoutParams();
        goodsSellPointNumParams.width = screenWidth * 650 / 750;
        goodsSellPointNumParams.height = screenWidth * 80 / 750;
        goodsSellPointNumTextView.setLayoutParams(goodsSellPointNumParams);

        // Verification row: 60 units tall, holding two buttons of 80 by 50 units each.
        RelativeLayout.LayoutParams isVerficationParams = (RelativeLayout.LayoutParams) isVerficationRelativeLayout.getLayoutParams();
        isVerficationParams.width = screenWidth * 650 / 750;
        isVerficationParams.height = screenWidth * 60 / 750;
        isVerficationParams.setMargins(screenWidth * 50 / 750, screenWidth * 30 / 750, screenWidth * 50 / 750, 0);
        isVerficationRelativeLayout.setLayoutParams(isVerficationParams);

        RelativeLayout.LayoutParams isVerficationTextParams = (RelativeLayout.LayoutParams) isVerficationTextView.getLayoutParams();
        isVerficationTextParams.width = screenWidth * 80 / 750;
        isVerficationTextParams.height = screenWidth * 50 / 750;
        isVerficationTextView.setLayoutParams(isVerficationTextParams);

        RelativeLayout.LayoutParams notVerficationParams = (RelativeLayout.LayoutParams) notVerficationTextView.getLayoutParams();
        notVerficationParams.width = screenWidth * 80 / 750;
        notVerficationParams.height = screenWidth * 50 / 750;
        notVerficationTextView.setLayoutParams(notVerficationParams);

        // Fold header sizing: inside the 650-unit header, the 25-unit icon, the 15-unit gap and
        // the 610-unit title add up to exactly 650.
        RelativeLayout.LayoutParams freightAttrDesParams = (RelativeLayout.LayoutParams) freightAttrDesRelativeLayout.getLayoutParams();
        freightAttrDesParams.width = screenWidth * 650 / 750;
        freightAttrDesParams.height = screenWidth * 45 / 750;
        freightAttrDesParams.setMargins(screenWidth * 50 / 750, screenWidth * 30 / 750, screenWidth * 50 / 750, screenWidth * 30 / 750);
        freightAttrDesRelativeLayout.setLayoutParams(freightAttrDesParams);

        RelativeLayout.LayoutParams freightAttrHideParams = (RelativeLayout.LayoutParams) freightAttrHideOrShowImageView.getLayoutParams();
        freightAttrHideParams.width = screenWidth * 25 / 750;
        freightAttrHideParams.height = screenWidth * 25 / 750;
        freightAttrHideOrShowImageView.setLayoutParams(freightAttrHideParams);

        RelativeLayout.LayoutParams freightAttrDesTextParams = (RelativeLayout.LayoutParams) freightAttrDesTextView.getLayoutParams();
        freightAttrDesTextParams.width = screenWidth * 610 / 750;
        freightAttrDesTextParams.height = screenWidth * 45 / 750;
        freightAttrDesTextParams.setMargins(screenWidth * 15 / 750, 0, 0, 0);
        freightAttrDesTextView.setLayoutParams(freightAttrDesTextParams);

        // Sizing for every section row: a 200-unit label, a 500-unit field and a 50-unit right
        // margin, which sum to 750. At width 1080 these are 288, 720 and 72 px. Each row's left
        // offset is left to the layout.
        RelativeLayout.LayoutParams goodsWeightDesParams = (RelativeLayout.LayoutParams) goodsWeightDesTextView.getLayoutParams();
        goodsWeightDesParams.width = screenWidth * 200 / 750;
        goodsWeightDesParams.height = screenWidth * 80 / 750;
        goodsWeightDesTextView.setLayoutParams(goodsWeightDesParams);

        RelativeLayout.LayoutParams goodsWeightParams = (RelativeLayout.LayoutParams) goodsWeightEditText.getLayoutParams();
        goodsWeightParams.width = screenWidth * 500 / 750;
        goodsWeightParams.height = screenWidth * 70 / 750;
        goodsWeightParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        goodsWeightEditText.setLayoutParams(goodsWeightParams);

        RelativeLayout.LayoutParams goodsVolumeDesParams = (RelativeLayout.LayoutParams) goodsVolumeDesTextView.getLayoutParams();
        goodsVolumeDesParams.width = screenWidth * 200 / 750;
        goodsVolumeDesParams.height = screenWidth * 80 / 750;
        goodsVolumeDesTextView.setLayoutParams(goodsVolumeDesParams);

        RelativeLayout.LayoutParams goodsVolumeParams = (RelativeLayout.LayoutParams) goodsVolumeEditText.getLayoutParams();
        goodsVolumeParams.width = screenWidth * 500 / 750;
        goodsVolumeParams.height = screenWidth * 70 / 750;
        goodsVolumeParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        goodsVolumeEditText.setLayoutParams(goodsVolumeParams);

        // The volume note has a 200-unit left margin, which lines it up with the field column, and
        // it is 500 units wide to match the fields.
        RelativeLayout.LayoutParams volumeDesParams = (RelativeLayout.LayoutParams) volumeDesTextView.getLayoutParams();
        volumeDesParams.width = screenWidth * 500 / 750;
        volumeDesParams.height = screenWidth * 30 / 750;
        volumeDesParams.setMargins(screenWidth * 200 / 750, screenWidth * 5 / 750, screenWidth * 50 / 750, screenWidth * 5 / 750);
        volumeDesTextView.setLayoutParams(volumeDesParams);

        RelativeLayout.LayoutParams goodsLengthDesParams = (RelativeLayout.LayoutParams) goodsLengthDesTextView.getLayoutParams();
        goodsLengthDesParams.width = screenWidth * 200 / 750;
        goodsLengthDesParams.height = screenWidth * 80 / 750;
        goodsLengthDesTextView.setLayoutParams(goodsLengthDesParams);

        RelativeLayout.LayoutParams goodsLengthParams = (RelativeLayout.LayoutParams) goodsLengthEditText.getLayoutParams();
        goodsLengthParams.width = screenWidth * 500 / 750;
        goodsLengthParams.height = screenWidth * 70 / 750;
        goodsLengthParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        goodsLengthEditText.setLayoutParams(goodsLengthParams);

        RelativeLayout.LayoutParams goodsWidthDesParams = (RelativeLayout.LayoutParams) goodsWidthDesTextView.getLayoutParams();
        goodsWidthDesParams.width = screenWidth * 200 / 750;
        goodsWidthDesParams.height = screenWidth * 80 / 750;
        goodsWidthDesTextView.setLayoutParams(goodsWidthDesParams);

        RelativeLayout.LayoutParams goodsWidthParams = (RelativeLayout.LayoutParams) goodsWidthEditText.getLayoutParams();
        goodsWidthParams.width = screenWidth * 500 / 750;
        goodsWidthParams.height = screenWidth * 70 / 750;
        goodsWidthParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        goodsWidthEditText.setLayoutParams(goodsWidthParams);

        RelativeLayout.LayoutParams goodsHeightDesParams = (RelativeLayout.LayoutParams) goodsHeightDesTextView.getLayoutParams();
        goodsHeightDesParams.width = screenWidth * 200 / 750;
        goodsHeightDesParams.height = screenWidth * 80 / 750;
        goodsHeightDesTextView.setLayoutParams(goodsHeightDesParams);

        RelativeLayout.LayoutParams goodsHeightParams = (RelativeLayout.LayoutParams) goodsHeightEditText.getLayoutParams();
        goodsHeightParams.width = screenWidth * 500 / 750;
        goodsHeightParams.height = screenWidth * 70 / 750;
        goodsHeightParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        goodsHeightEditText.setLayoutParams(goodsHeightParams);

        RelativeLayout.LayoutParams defaultAttrDesParams = (RelativeLayout.LayoutParams) defaultAttrDesRelativeLayout.getLayoutParams();
        defaultAttrDesParams.width = screenWidth * 650 / 750;
        defaultAttrDesParams.height = screenWidth * 45 / 750;
        // Uses the same sizes as the freight header, so both fold headers match.
        defaultAttrDesParams.setMargins(screenWidth * 50 / 750, screenWidth * 30 / 750, screenWidth * 50 / 750, screenWidth * 30 / 750);
        defaultAttrDesRelativeLayout.setLayoutParams(defaultAttrDesParams);

        RelativeLayout.LayoutParams defaultAttrHideParams = (RelativeLayout.LayoutParams) defaultAttrHideOrShowImageView.getLayoutParams();
        defaultAttrHideParams.width = screenWidth * 25 / 750;
        defaultAttrHideParams.height = screenWidth * 25 / 750;
        defaultAttrHideOrShowImageView.setLayoutParams(defaultAttrHideParams);

        RelativeLayout.LayoutParams defaultAttrTextParams = (RelativeLayout.LayoutParams) defaultAttrTextView.getLayoutParams();
        defaultAttrTextParams.width = screenWidth * 610 / 750;
        defaultAttrTextParams.height = screenWidth * 45 / 750;
        defaultAttrTextParams.setMargins(screenWidth * 15 / 750, 0, 0, 0);
        defaultAttrTextView.setLayoutParams(defaultAttrTextParams);

        RelativeLayout.LayoutParams erpCodeDesParams = (RelativeLayout.LayoutParams) erpCodeDesTextView.getLayoutParams();
        erpCodeDesParams.width = screenWidth * 200 / 750;
        erpCodeDesParams.height = screenWidth * 80 / 750;
        erpCodeDesTextView.setLayoutParams(erpCodeDesParams);

        RelativeLayout.LayoutParams erpCodeParams = (RelativeLayout.LayoutParams) erpCodeEditText.getLayoutParams();
        erpCodeParams.width = screenWidth * 500 / 750;
        erpCodeParams.height = screenWidth * 70 / 750;
        erpCodeParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        erpCodeEditText.setLayoutParams(erpCodeParams);

        RelativeLayout.LayoutParams barCodeDesParams = (RelativeLayout.LayoutParams) barCodeDesTextView.getLayoutParams();
        barCodeDesParams.width = screenWidth * 200 / 750;
        barCodeDesParams.height = screenWidth * 80 / 750;
        barCodeDesTextView.setLayoutParams(barCodeDesParams);

        RelativeLayout.LayoutParams barCodeParams = (RelativeLayout.LayoutParams) barCodeEditText.getLayoutParams();
        barCodeParams.width = screenWidth * 500 / 750;
        barCodeParams.height = screenWidth * 70 / 750;
        barCodeParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        barCodeEditText.setLayoutParams(barCodeParams);

        RelativeLayout.LayoutParams supplyPriceDesParams = (RelativeLayout.LayoutParams) supplyPriceDesTextView.getLayoutParams();
        supplyPriceDesParams.width = screenWidth * 200 / 750;
        supplyPriceDesParams.height = screenWidth * 80 / 750;
        supplyPriceDesTextView.setLayoutParams(supplyPriceDesParams);

        RelativeLayout.LayoutParams supplyPriceParams = (RelativeLayout.LayoutParams) supplyPriceEditText.getLayoutParams();
        supplyPriceParams.width = screenWidth * 500 / 750;
        supplyPriceParams.height = screenWidth * 70 / 750;
        supplyPriceParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        supplyPriceEditText.setLayoutParams(supplyPriceParams);

        RelativeLayout.LayoutParams minSafeSaleDesParams = (RelativeLayout.LayoutParams) minSafeSalePriceDesTextView.getLayoutParams();
        minSafeSaleDesParams.width = screenWidth * 200 / 750;
        minSafeSaleDesParams.height = screenWidth * 80 / 750;
        minSafeSalePriceDesTextView.setLayoutParams(minSafeSaleDesParams);

        RelativeLayout.LayoutParams minSafeSaleParams = (RelativeLayout.LayoutParams) minSafeSalePriceEditText.getLayoutParams();
        minSafeSaleParams.width = screenWidth * 500 / 750;
        minSafeSaleParams.height = screenWidth * 70 / 750;
        minSafeSaleParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        minSafeSalePriceEditText.setLayoutParams(minSafeSaleParams);

        RelativeLayout.LayoutParams marketDesParams = (RelativeLayout.LayoutParams) marketPriceDesTextView.getLayoutParams();
        marketDesParams.width = screenWidth * 200 / 750;
        marketDesParams.height = screenWidth * 80 / 750;
        marketPriceDesTextView.setLayoutParams(marketDesParams);

        RelativeLayout.LayoutParams marketParams = (RelativeLayout.LayoutParams) marketPriceEditText.getLayoutParams();
        marketParams.width = screenWidth * 500 / 750;
        marketParams.height = screenWidth * 70 / 750;
        marketParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        marketPriceEditText.setLayoutParams(marketParams);

        // For sale price and sellable count, the 200-unit label size goes on the wrapping layout
        // that also holds the red mark, not on the label text itself.
        RelativeLayout.LayoutParams salePriceDesParams = (RelativeLayout.LayoutParams) salePriceDesRelativeLayout.getLayoutParams();
        salePriceDesParams.width = screenWidth * 200 / 750;
        salePriceDesParams.height = screenWidth * 80 / 750;
        salePriceDesRelativeLayout.setLayoutParams(salePriceDesParams);

        RelativeLayout.LayoutParams salePriceParams = (RelativeLayout.LayoutParams) salePriceEditText.getLayoutParams();
        salePriceParams.width = screenWidth * 500 / 750;
        salePriceParams.height = screenWidth * 70 / 750;
        salePriceParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        salePriceEditText.setLayoutParams(salePriceParams);

        RelativeLayout.LayoutParams saleCountDesParams = (RelativeLayout.LayoutParams) saleCountDesRelativeLayout.getLayoutParams();
        saleCountDesParams.width = screenWidth * 200 / 750;
        saleCountDesParams.height = screenWidth * 80 / 750;
        saleCountDesRelativeLayout.setLayoutParams(saleCountDesParams);

        RelativeLayout.LayoutParams saleCountParams = (RelativeLayout.LayoutParams) saleCountEditText.getLayoutParams();
        saleCountParams.width = screenWidth * 500 / 750;
        saleCountParams.height = screenWidth * 70 / 750;
        saleCountParams.setMargins(0, 0, screenWidth * 50 / 750, 0);
        saleCountEditText.setLayoutParams(saleCountParams);

        // The save button is 500 units wide and 85 tall, with 30 units above and 60 below; at
        // width 1080 that is 720 by 122 px.
        RelativeLayout.LayoutParams saveBtnParams = (RelativeLayout.LayoutParams) saveBtnTextView.getLayoutParams();
        saveBtnParams.width = screenWidth * 500 / 750;
        saveBtnParams.height = screenWidth * 85 / 750;
        saveBtnParams.setMargins(0, screenWidth * 30 / 750, 0, screenWidth * 60 / 750);
        saveBtnTextView.setLayoutParams(saveBtnParams);

    }

    /**
     * The back key is consumed and closes the screen through closeActivity. That path calls finish
     * without setResult, so the caller receives RESULT_CANCELED and no data. Other keys go to the
     * base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理在该activity页面需要触发的事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only the save branch produces a result. Each failed check in
        // it shows a toast and returns, which leaves the screen open with all input kept.
        switch (v.getId()) {
            case R.id.backImageView:
                closeActivity();
                break;
            case R.id.defaultAttrDesRelativeLayout:
                // The tag holds the current fold state, and true means unfolded. This branch folds
                // the section: it switches the icon to open and hides all seven default-SKU rows.
                // The else branch reverses every step.
                if ((boolean) defaultAttrDesRelativeLayout.getTag(R.id.spec_open_state)) {
                    defaultAttrDesRelativeLayout.setTag(R.id.spec_open_state, false);
                    defaultAttrHideOrShowImageView.setImageResource(R.mipmap.open);

                    // GONE makes the folded rows give up their space. Their edit texts keep their
                    // text, and save still reads them while they are hidden.
                    erpCodeRelativeLayout.setVisibility(View.GONE);
                    barCodeRelativeLayout.setVisibility(View.GONE);
                    supplyPriceRelativeLayout.setVisibility(View.GONE);
                    minSafeSalePriceRelativeLayout.setVisibility(View.GONE);
                    marketPriceRelativeLayout.setVisibility(View.GONE);
                    salePriceRelativeLayout.setVisibility(View.GONE);
                    saleCountRelativeLayout.setVisibility(View.GONE);
                } else {
                    defaultAttrDesRelativeLayout.setTag(R.id.spec_open_state, true);
                    defaultAttrHideOrShowImageView.setImageResource(R.mipmap.hide);

                    erpCodeRelativeLayout.setVisibility(View.VISIBLE);
                    barCodeRelativeLayout.setVisibility(View.VISIBLE);
                    supplyPriceRelativeLayout.setVisibility(View.VISIBLE);
                    minSafeSalePriceRelativeLayout.setVisibility(View.VISIBLE);
                    marketPriceRelativeLayout.setVisibility(View.VISIBLE);
                    salePriceRelativeLayout.setVisibility(View.VISIBLE);
                    saleCountRelativeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.freightAttrDesRelativeLayout:
                // The same toggle for the freight section, applied to six views including the
                // volume note.
                if ((boolean) freightAttrDesRelativeLayout.getTag(R.id.spec_open_state)) {
                    freightAttrDesRelativeLayout.setTag(R.id.spec_open_state, false);
                    freightAttrHideOrShowImageView.setImageResource(R.mipmap.open);

                    goodsWeightRelativeLayout.setVisibility(View.GONE);
                    goodsVolumeRelativeLayout.setVisibility(View.GONE);
                    volumeDesTextView.setVisibility(View.GONE);
                    goodsLengthRelativeLayout.setVisibility(View.GONE);
                    goodsWidthRelativeLayout.setVisibility(View.GONE);
                    goodsHeightRelativeLayout.setVisibility(View.GONE);
                } else {
                    freightAttrDesRelativeLayout.setTag(R.id.spec_open_state, true);
                    freightAttrHideOrShowImageView.setImageResource(R.mipmap.hide);

                    goodsWeightRelativeLayout.setVisibility(View.VISIBLE);
                    goodsVolumeRelativeLayout.setVisibility(View.VISIBLE);
                    volumeDesTextView.setVisibility(View.VISIBLE);
                    goodsLengthRelativeLayout.setVisibility(View.VISIBLE);
                    goodsWidthRelativeLayout.setVisibility(View.VISIBLE);
                    goodsHeightRelativeLayout.setVisibility(View.VISIBLE);
                }
                break;
            // The verification buttons only change the flag and the styling; save reads the flag.
            case R.id.isVerficationTextView:
                selectVerification();
                break;
            case R.id.notVerficationTextView:
                selectNotVerification();
                break;
            case R.id.saveBtnTextView:
                // All default-SKU fields are read up front, whether or not their section is
                // folded.
                String erpCode = erpCodeEditText.getText().toString();
                String barCode = barCodeEditText.getText().toString();
                String supplyPrice = supplyPriceEditText.getText().toString();
                String minSafeSalePrice = minSafeSalePriceEditText.getText().toString();
                String marketPrice = marketPriceEditText.getText().toString();
                String salePrice = salePriceEditText.getText().toString();
                String saleCount = saleCountEditText.getText().toString();
                // Order of checks: the sale price must be present. If a minimum safe price is
                // given, it must be numeric; a given market price must then be numeric and not
                // below it, and the sale price must be numeric and not below it. The sellable
                // count is checked last. With minimum 10, market 12 and sale 9, the market check
                // passes and the sale check stops at 9 < 10.
                if (!StringUtils.isEmpty(salePrice)) {
                    if (!StringUtils.isEmpty(minSafeSalePrice)) {
                        if (StringUtils.isNumber(minSafeSalePrice)) {
                            // The market price is optional; when it is empty, both of its checks
                            // are skipped.
                            if (!StringUtils.isEmpty(marketPrice)) {
                                if (!StringUtils.isNumber(marketPrice)) {
                                    ToastUtils.show(this, "默认规格市场价必须为数字！");
                                    return;
                                } else {
                                    // Both sides are compared as doubles. A market price equal to
                                    // the minimum passes, and only a strictly lower one is
                                    // refused.
                                    if (Double.parseDouble(marketPrice) < Double.parseDouble(minSafeSalePrice)) {
                                        ToastUtils.show(this, "默认规格市场价不能低于默认规格最低安全售价！");
                                        return;
                                    }
                                }
                            }
                            // This block runs only when a minimum safe price was given. Without
                            // one, the sale price only has to be non-empty before the count check.
                            if (StringUtils.isNumber(salePrice)) {
                                if (Double.parseDouble(salePrice) < Double.parseDouble(minSafeSalePrice)) {
                                    ToastUtils.show(this, "默认规格售价不能低于默认规格最低安全售价！");
                                    return;
                                }
                            } else {
                                ToastUtils.show(this, "默认规格售价必须为数字！");
                                return;
                            }
                        } else {
                            // Reached when a minimum safe price is given but is not a number; no
                            // later check runs.
                            ToastUtils.show(this, "默认规格最低安全售价必须为数字！");
                            return;
                        }
                    }
                    // The sellable count must be both present and accepted by isNumber, and it
                    // must also parse as an int.
                    if (!StringUtils.isEmpty(saleCount) && StringUtils.isNumber(saleCount)) {
                        try {
                            // The parsed value is discarded. The call only proves that the
                            // Integer.parseInt on save cannot throw. A count above 2147483647,
                            // such as 99999999999, fails here and gets the same toast as an empty
                            // count.
                            Integer.parseInt(saleCount);
                        } catch (NumberFormatException e) {
                            ToastUtils.show(this, "请填写默认规格可卖数且必须为数字");
                            return;
                        }
                    } else {
                        ToastUtils.show(this, "请填写默认规格可卖数且必须为数字");
                        return;
                    }

                } else {
                    // The sale price is the only required price, so an empty one is refused before
                    // any other check.
                    ToastUtils.show(this, "请填写默认规格售价");
                    return;
                }

                // Built new instead of edited from defaultSku, and always marked as the head SKU.
                // Optional fields are set only when their text is non-empty, so empty inputs leave
                // the Sku's own defaults.
                Sku sku = new Sku();
                sku.setHead(true);
                if (!StringUtils.isEmpty(skuId)) {
                    sku.setSkuId(skuId);
                }
                if (!StringUtils.isEmpty(erpCode)) {
                    sku.setOuterId(erpCode);
                }
                if (!StringUtils.isEmpty(barCode)) {
                    sku.setBarcode(barCode);
                }
                if (!StringUtils.isEmpty(supplyPrice)) {
                    sku.setSupplyPrice(supplyPrice);
                }
                if (!StringUtils.isEmpty(minSafeSalePrice)) {
                    sku.setSecurityPrice(minSafeSalePrice);
                }
                if (!StringUtils.isEmpty(marketPrice)) {
                    sku.setMarketPrice(marketPrice);
                }
                // The sale price is always set, as the member price. The count parse here cannot
                // throw, because the checks above return on any unparsable count.
                sku.setMemberPrice(salePrice);
                sku.setSellableCount(Integer.parseInt(saleCount));

                String goodsMark = goodsMarkEditText.getText().toString();
                String goodsUnit = goodsUnitEditText.getText().toString();
                String goodsSellPoint = goodsSellPointEditText.getText().toString();
                String goodsArticleNumber = goodsArticleNumberEditText.getText().toString();

                // The freight values are passed back as raw strings with no numeric check.
                String goodsWeightStr = goodsWeightEditText.getText().toString();
                String goodsVolumeStr = goodsVolumeEditText.getText().toString();
                String goodsLengthStr = goodsLengthEditText.getText().toString();
                String goodsWidthStr = goodsWidthEditText.getText().toString();
                String goodsHeightStr = goodsHeightEditText.getText().toString();

                // The result keys match the extra names initData reads, so a caller that passes
                // them back in gets the same fields refilled.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("skuDefault", sku);
                // Each text attribute is added only when non-empty, so an empty field leaves its
                // key absent from the result.
                if (!StringUtils.isEmpty(goodsMark)) {
                    bundle.putString("goodsMarkVal", goodsMark);
                }
                if (!StringUtils.isEmpty(goodsArticleNumber)) {
                    bundle.putString("goodsArticleNumberVal", goodsArticleNumber);
                }
                if (!StringUtils.isEmpty(goodsUnit)) {
                    bundle.putString("goodsUnitVal", goodsUnit);
                }
                if (!StringUtils.isEmpty(goodsSellPoint)) {
                    bundle.putString("goodsSellPointVal", goodsSellPoint);
                }
                // The verification flag is always added; the other string keys are left out when
                // empty.
                bundle.putString("isValidateCodeProduct", validateCodeFlag);
                if (!StringUtils.isEmpty(goodsWeightStr)) {
                    bundle.putString("goodsWeightVal", goodsWeightStr);
                }
                if (!StringUtils.isEmpty(goodsVolumeStr)) {
                    bundle.putString("goodsVolumeVal", goodsVolumeStr);
                }
                if (!StringUtils.isEmpty(goodsLengthStr)) {
                    bundle.putString("goodsLengthVal", goodsLengthStr);
                }
                if (!StringUtils.isEmpty(goodsWidthStr)) {
                    bundle.putString("goodsWidthVal", goodsWidthStr);
                }
                if (!StringUtils.isEmpty(goodsHeightStr)) {
                    bundle.putString("goodsHeightVal", goodsHeightStr);
                }
                intent.putExtras(bundle);
                // Sets RESULT_OK with the bundle before finish, so the calling activity receives
                // this data in its result callback.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 关闭当前界面
     */
    public final void closeActivity() {
        // Finishes without a result, so both the back icon and the back key end as a cancel.
        finish();
    }

    @Override
    public void initData() {
        // The base setup runs first. The watcher is attached before any prefill, so the setText on
        // the sell-point field further down also updates the counter.
        super.initData();

        if (goodsSellPointEditText != null) {
            // Only afterTextChanged does any work; the other two callbacks are empty.
            goodsSellPointEditText.addTextChangedListener(new  TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    int length = text.length();
                    // Shows the current length out of 300; for 12 characters the counter reads
                    // 12/300. Until the first text change, the counter keeps the text it has from
                    // the layout.
                    goodsSellPointNumTextView.setText(length + "/300");
                }
            });
        }

        // All prefilling needs a logged-in user with a non-empty merchant id. With no user held,
        // nothing is loaded and the screen stays open. With an empty id, it shows a login prompt
        // and finishes.
        Login userInfo = getLoginHolder().loginUser;
        if (userInfo != null) {
            //初始化商户ID
            merchantId = userInfo.getMerchantId();
            if (!StringUtils.isEmpty(merchantId)) {

                // Each extra is applied only when non-empty, so a missing extra leaves the field
                // as the layout set it. The null checks skip any field whose view was not bound.
                goodsMarkVal = getIntent().getStringExtra("goodsMarkVal");
                if (!StringUtils.isEmpty(goodsMarkVal)) {
                    if(goodsMarkEditText != null) {
                        goodsMarkEditText.setText(goodsMarkVal);
                    }
                }

                goodsArticleNumberVal = getIntent().getStringExtra("goodsArticleNumberVal");
                if (!StringUtils.isEmpty(goodsArticleNumberVal)) {
                    if (goodsArticleNumberEditText != null) {
                        goodsArticleNumberEditText.setText(goodsArticleNumberVal);
                    }
                }

                goodsUnitVal = getIntent().getStringExtra("goodsUnitVal");
                if (!StringUtils.isEmpty(goodsUnitVal)) {
                    if (goodsUnitEditText != null) {
                        goodsUnitEditText.setText(goodsUnitVal);
                    }
                }

                goodsSellPointVal = getIntent().getStringExtra("goodsSellPointVal");
                if (!StringUtils.isEmpty(goodsSellPointVal)) {
                    if (goodsSellPointEditText != null) {
                        goodsSellPointEditText.setText(goodsSellPointVal);
                    }
                }

                isValidateCodeProduct = getIntent().getStringExtra("isValidateCodeProduct");
                if (!StringUtils.isEmpty(isValidateCodeProduct)) {
                    // Only "1" selects participation, and any other non-empty string selects
                    // non-participation. A missing extra leaves validateCodeFlag at its default
                    // "0".
                    if("1".equals(isValidateCodeProduct)) {
                        selectVerification();
                    } else {
                        selectNotVerification();
                    }
                }

                goodsWeightVal = getIntent().getStringExtra("goodsWeightVal");
                if (!StringUtils.isEmpty(goodsWeightVal)) {
                    if (goodsWeightEditText != null) {
                        goodsWeightEditText.setText(goodsWeightVal);
                    }
                }

                goodsVolumeVal = getIntent().getStringExtra("goodsVolumeVal");
                if (!StringUtils.isEmpty(goodsVolumeVal)) {
                    if (goodsVolumeEditText != null) {
                        goodsVolumeEditText.setText(goodsVolumeVal);
                    }
                }

                goodsLengthVal = getIntent().getStringExtra("goodsLengthVal");
                if (!StringUtils.isEmpty(goodsLengthVal)) {
                    if (goodsLengthEditText != null) {
                        goodsLengthEditText.setText(goodsLengthVal);
                    }
                }

                goodsWidthVal = getIntent().getStringExtra("goodsWidthVal");
                if (!StringUtils.isEmpty(goodsWidthVal)) {
                    if (goodsWidthEditText != null) {
                        goodsWidthEditText.setText(goodsWidthVal);
                    }
                }

                goodsHeightVal = getIntent().getStringExtra("goodsHeightVal");
                if (!StringUtils.isEmpty(goodsHeightVal)) {
                    if (goodsHeightEditText != null) {
                        goodsHeightEditText.setText(goodsHeightVal);
                    }
                }


                // This is the same kind of Sku that save returns under skuDefault, so a caller can
                // send it straight back in. Its id is kept for the returned Sku even when its
                // other fields are blank.
                defaultSku = (Sku) getIntent().getSerializableExtra("skuDefault");
                if (defaultSku != null) {
                    skuId = defaultSku.getSkuId();

                    // Each Sku field is copied into its edit text only when non-empty, matching
                    // how save copies the fields back.
                    String outerId = defaultSku.getOuterId();
                    if (!StringUtils.isEmpty(outerId)) {
                        if (erpCodeEditText != null) {
                            erpCodeEditText.setText(outerId);
                        }
                    }
                    String barcode = defaultSku.getBarcode();
                    if (!StringUtils.isEmpty(barcode)) {
                        if (barCodeEditText != null) {
                            barCodeEditText.setText(barcode);
                        }
                    }
                    String supplyPrice = defaultSku.getSupplyPrice();
                    if (!StringUtils.isEmpty(supplyPrice)) {
                        if (supplyPriceEditText != null) {
                            supplyPriceEditText.setText(supplyPrice);
                        }
                    }
                    String securityPrice = defaultSku.getSecurityPrice();
                    if (!StringUtils.isEmpty(securityPrice)) {
                        if (minSafeSalePriceEditText != null) {
                            minSafeSalePriceEditText.setText(securityPrice);
                        }
                    }
                    String marketPrice = defaultSku.getMarketPrice();
                    if (!StringUtils.isEmpty(marketPrice)) {
                        if (marketPriceEditText != null) {
                            marketPriceEditText.setText(marketPrice);
                        }
                    }
                    // The stored member price fills the sale price field, the reverse of
                    // setMemberPrice on save.
                    String memberPrice = defaultSku.getMemberPrice();
                    if (!StringUtils.isEmpty(memberPrice)) {
                        if (salePriceEditText != null) {
                            salePriceEditText.setText(memberPrice);
                        }
                    }
                    // The sellable count goes through StringUtils.parseInt and is always written,
                    // even when it is zero, so this field is never left blank once a Sku has been
                    // passed in.
                    int stock = StringUtils.parseInt(defaultSku.getSellableCount());
                    if (saleCountEditText != null) {
                        saleCountEditText.setText(stock + "");
                    }
                }
            } else {
                // Shown when the merchant id is empty; the message reads "Please log in first".
                // The screen then closes without setting a result.
                ToastUtils.show(this, "请先登录");
                finish();
            }
        }
    }
}
