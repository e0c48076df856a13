/*
 * A form screen for a product's secondary attributes: article number, external code, barcode,
 * selling point, verification-code and fast-buy switches, market and selling prices, and freight
 * figures. initView binds the views, wires clicks and seeds the open-state tags of the two
 * collapsible sections, then adaptLayout sizes each view from the screen width. initData adds the
 * selling-point counter and prefills fields from the launching Intent's extras once a logged-in
 * user with a merchant id exists. Saving returns the non-empty texts and both switch values under
 * the keys read at launch, with RESULT_OK; the back key and back icon finish without a result.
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

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import app.imaging.StatusBarUtil;

public class OwlOtherAttrActivity extends RenreRenBaseActivity implements View.OnClickListener {

    // 货品货号
    public String articleNumberValue;
    /**
     * Label and input for the article number; the input is prefilled from the
     * "goodsArticleNumberVal" extra and its text goes back under the same key on save.
     */
    public TextView goodsArticleNumberDesTextView;
    public EditText goodsArticleNumberEditText;

    // 商品外部编码
    public String externalCodingValue;
    /**
     * Label and input for the external code, read from and written back to
     * "goodsExternalCodingVal".
     */
    public TextView goodsExternalCodingDesTextView;
    public EditText goodsExternalCodingEditText;

    // 商品条码
    public String barCodeValue;
    /**
     * Label and input for the barcode, read from and written back to "goodsBarCodeVal".
     */
    public TextView goodsBarCodeDesTextView;
    public EditText goodsBarCodeEditText;

    // 商品卖点
    public String sellPointValue;
    public TextView goodsSellPointDesTextView;
    /**
     * Container for the selling-point input and the character counter beneath it; adaptLayout
     * gives it 300 design units of height, the sum of the input's 220 and the counter's 80.
     */
    public RelativeLayout goodsSellPointRelativeLayout;
    public EditText goodsSellPointEditText;
    /**
     * Shows "count/300" as the user types; it only reports the length and does not limit what can
     * be entered.
     */
    public TextView goodsSellPointNumTextView;

    // 商品验证码
    public RelativeLayout isVerficationRelativeLayout;
    public TextView isVerficationDesTextView;
    public TextView isVerficationTextView;
    public TextView notVerficationTextView;
    /**
     * Current verification-code choice, "1" when the yes button is chosen and "0" otherwise; it
     * starts at "0" and is always put into the save result, even if the switch was never touched.
     */
    public String validateCodeValue = "0";
    /**
     * Raw value from the launch extra; used only in initData to pick which button starts
     * highlighted and never written back.
     */
    public String validateCodeProductValue;

    // 是否秒发
    public RelativeLayout isFastBuyRelativeLayout;
    public TextView isFastBuyDesTextView;
    public TextView isFastBuyTextView;
    public TextView notFastBuyTextView;
    /**
     * Current fast-buy choice, "y" or "n", starting at "n"; always included in the save result.
     */
    public String fastBuyValue  = "n";
    /**
     * Raw value from the launch extra, used only in initData to pick the starting button.
     */
    public String fastBuyProductValue;

    // 显示价格
    //展开状态 ： true 收缩状态:false
    public RelativeLayout showPriceDesRelativeLayout;
    /**
     * Arrow for the price section: onClick shows R.mipmap.open while the section is collapsed and
     * R.mipmap.hide while it is expanded.
     */
    public ImageView showPriceHideOrShowImageView;
    public TextView showPriceDesTextView;
    public TextView showPriceMarkDesTextView;

    /**
     * Market-price row; it is hidden and shown together with the selling-price row by tapping the
     * price header.
     */
    public RelativeLayout showMarketPriceRelativeLayout;
    public TextView showMarketPriceDesTextView;
    public EditText showMarketPriceEditText;
    public String marketPriceValue;

    public RelativeLayout showSellPriceRelativeLayout;
    public TextView showSellPriceDesTextView;
    public EditText showSellPriceEditText;
    public String sellPriceValue;

    // 运费属性
    //展开状态 ： true 收缩状态:false
    public RelativeLayout freightAttrDesRelativeLayout;
    /**
     * Arrow for the freight section, switched between the same two drawables as the price arrow.
     */
    public ImageView freightAttrHideOrShowImageView;
    public TextView freightAttrDesTextView;

    public RelativeLayout goodsWeightRelativeLayout;
    public TextView goodsWeightDesTextView;
    public EditText goodsWeightEditText;
    public String weightValue;

    public RelativeLayout goodsVolumeRelativeLayout;
    public TextView goodsVolumeDesTextView;
    public EditText goodsVolumeEditText;
    /**
     * Line under the volume input; it collapses with the freight rows, and adaptLayout indents it
     * by 200 units so it starts in the same column as the inputs.
     */
    public TextView volumeDesTextView;
    public String volumeValue;

    public RelativeLayout goodsLengthRelativeLayout;
    public TextView goodsLengthDesTextView;
    public EditText goodsLengthEditText;
    public String lengthValue;

    public RelativeLayout goodsWidthRelativeLayout;
    public TextView goodsWidthDesTextView;
    public EditText goodsWidthEditText;
    public String widthValue;

    public RelativeLayout goodsHeightRelativeLayout;
    public TextView goodsHeightDesTextView;
    public EditText goodsHeightEditText;
    public String heightValue;

    // 公共参数
    public ScreenHelper displayHelper;
    /**
     * Set in adaptLayout from ScreenHelper; used both for the status bar call and as the toolbar's
     * top margin.
     */
    public int statusBarHeight;
    /**
     * Screen width in pixels; every size in adaptLayout is this value scaled against a design
     * width of 750 units.
     */
    public int screenWidth;
    /**
     * Taken from the logged-in user in initData; an empty value closes the screen.
     */
    public String merchantId;

    /**
     * Save button; its click builds the result Intent in onClick.
     */
    public TextView saveBtnTextView;

    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    /**
     * initData, onClick and adaptLayout all dereference the view fields assigned here, so they
     * rely on this method having run first; it also sets the two open-state tags that onClick
     * unboxes.
     */
    @Override
    public void initView() {
        // In pan mode the window content is shifted to keep the focused input visible when the
        // soft keyboard opens, instead of the window being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_owl_other_attr);
        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView)findViewById(R.id.backImageView);
        // The back icon finishes without calling setResult, the same as the hardware back key in
        // onKeyDown.
        backImageView.setOnClickListener(this);
        titleTextView = (TextView)findViewById(R.id.titleTextView);
        titleTextView.setText("其他参数");
        goodsArticleNumberDesTextView = (TextView)findViewById(R.id.goodsArticleNumberDesTextView);
        goodsArticleNumberEditText = (EditText)findViewById(R.id.goodsArticleNumberEditText);
        goodsExternalCodingDesTextView = (TextView)findViewById(R.id.goodsExternalCodingDesTextView);
        goodsExternalCodingEditText = (EditText)findViewById(R.id.goodsExternalCodingEditText);
        goodsBarCodeDesTextView = (TextView)findViewById(R.id.goodsBarCodeDesTextView);
        goodsBarCodeEditText = (EditText)findViewById(R.id.goodsBarCodeEditText);
        goodsSellPointDesTextView = (TextView)findViewById(R.id.goodsSellPointDesTextView);
        goodsSellPointRelativeLayout = (RelativeLayout)findViewById(R.id.goodsSellPointRelativeLayout);
        goodsSellPointEditText = (EditText)findViewById(R.id.goodsSellPointEditText);
        goodsSellPointNumTextView = (TextView)findViewById(R.id.goodsSellPointNumTextView);

        isVerficationRelativeLayout = (RelativeLayout) findViewById(R.id.isVerficationRelativeLayout);
        isVerficationDesTextView = (TextView)findViewById(R.id.isVerficationDesTextView);
        isVerficationTextView = (TextView)findViewById(R.id.isVerficationTextView);
        // Each button of both switch pairs routes to onClick, which calls the matching select or
        // deselect method.
        isVerficationTextView.setOnClickListener(this);
        notVerficationTextView = (TextView)findViewById(R.id.notVerficationTextView);
        notVerficationTextView.setOnClickListener(this);

        isFastBuyRelativeLayout = (RelativeLayout) findViewById(R.id.isFastBuyRelativeLayout);
        isFastBuyDesTextView = (TextView)findViewById(R.id.isFastBuyDesTextView);
        isFastBuyTextView = (TextView)findViewById(R.id.isFastBuyTextView);
        isFastBuyTextView.setOnClickListener(this);
        notFastBuyTextView = (TextView)findViewById(R.id.notFastBuyTextView);
        notFastBuyTextView.setOnClickListener(this);

        showPriceDesRelativeLayout = (RelativeLayout)findViewById(R.id.showPriceDesRelativeLayout);
        // The tag records whether the price section is expanded; it starts true, so the first tap
        // on the header collapses it. onClick casts it straight to boolean, so it has to be set
        // before the header can be tapped.
        showPriceDesRelativeLayout.setTag(R.id.show_price_open_state,true);
        showPriceDesRelativeLayout.setOnClickListener(this);
        showPriceHideOrShowImageView = (ImageView)findViewById(R.id.showPriceHideOrShowImageView);
        showPriceDesTextView = (TextView)findViewById(R.id.showPriceDesTextView);
        showPriceMarkDesTextView = (TextView)findViewById(R.id.showPriceMarkDesTextView);
        showMarketPriceRelativeLayout = (RelativeLayout) findViewById(R.id.showMarketPriceRelativeLayout);
        showMarketPriceDesTextView = (TextView)findViewById(R.id.showMarketPriceDesTextView);
        showMarketPriceEditText = (EditText)findViewById(R.id.showMarketPriceEditText);
        showSellPriceRelativeLayout = (RelativeLayout)findViewById(R.id.showSellPriceRelativeLayout);
        showSellPriceDesTextView = (TextView) findViewById(R.id.showSellPriceDesTextView);
        showSellPriceEditText = (EditText)findViewById(R.id.showSellPriceEditText);

        freightAttrDesRelativeLayout = (RelativeLayout)findViewById(R.id.freightAttrDesRelativeLayout);
        // Same open-state scheme for the freight section, keyed by spec_open_state; the freight
        // branch of onClick reads the same key.
        freightAttrDesRelativeLayout.setTag(R.id.spec_open_state,true);
        freightAttrDesRelativeLayout.setOnClickListener(this);
        freightAttrHideOrShowImageView = (ImageView)findViewById(R.id.freightAttrHideOrShowImageView);
        freightAttrDesTextView = (TextView)findViewById(R.id.freightAttrDesTextView);
        goodsWeightRelativeLayout = (RelativeLayout)findViewById(R.id.goodsWeightRelativeLayout);
        goodsWeightDesTextView = (TextView)findViewById(R.id.goodsWeightDesTextView);
        goodsWeightEditText = (EditText)findViewById(R.id.goodsWeightEditText);
        goodsVolumeRelativeLayout = (RelativeLayout)findViewById(R.id.goodsVolumeRelativeLayout);
        goodsVolumeDesTextView = (TextView)findViewById(R.id.goodsVolumeDesTextView);
        goodsVolumeEditText = (EditText)findViewById(R.id.goodsVolumeEditText);
        volumeDesTextView = (TextView)findViewById(R.id.volumeDesTextView);
        goodsLengthRelativeLayout = (RelativeLayout)findViewById(R.id.goodsLengthRelativeLayout);
        goodsLengthDesTextView = (TextView)findViewById(R.id.goodsLengthDesTextView);
        goodsLengthEditText = (EditText)findViewById(R.id.goodsLengthEditText);
        goodsWidthRelativeLayout = (RelativeLayout)findViewById(R.id.goodsWidthRelativeLayout);
        goodsWidthDesTextView = (TextView)findViewById(R.id.goodsWidthDesTextView);
        goodsWidthEditText = (EditText)findViewById(R.id.goodsWidthEditText);
        goodsHeightRelativeLayout = (RelativeLayout)findViewById(R.id.goodsHeightRelativeLayout);
        goodsHeightDesTextView = (TextView)findViewById(R.id.goodsHeightDesTextView);
        goodsHeightEditText = (EditText)findViewById(R.id.goodsHeightEditText);

        saveBtnTextView = (TextView)findViewById(R.id.saveBtnTextView);
        saveBtnTextView.setOnClickListener(this);

        // Runs after every view has been found, because adaptLayout reads and rewrites each view's
        // layout params.
        adaptLayout();


    }

    /**
     * Attaches the counter watcher, then copies each launch extra into its field and view, but
     * only when a logged-in user with a non-empty merchant id exists. When loginUser is null
     * nothing is prefilled and the screen stays open; when the merchant id is empty a toast is
     * shown and the screen finishes.
     */
    @Override
    public void initData() {
        super.initData();

        // 文本输入框
        if (goodsSellPointEditText != null) {
            // Registered before the prefill below, so setText with the incoming selling point
            // fires afterTextChanged and the counter starts at the real length of the prefilled
            // text.
            goodsSellPointEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // 文本输入框字数
                    int sellPointCount = editable.toString().length();
                    // Counts Java chars, so each Chinese character counts as one; a 12-character
                    // selling point shows "12/300".
                    goodsSellPointNumTextView.setText(sellPointCount+"/300");
                }
            });
        }

        // 获取用户信息
        Login login = getApp().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
            if (!StringUtils.isEmpty(merchantId)) {
                // 获取货号
                articleNumberValue = getIntent().getStringExtra("goodsArticleNumberVal");
                if (!StringUtils.isEmpty(articleNumberValue)) {
                    if (goodsArticleNumberEditText != null) {
                        goodsArticleNumberEditText.setText(articleNumberValue);
                    }
                }
                // 获取外部编码
                externalCodingValue = getIntent().getStringExtra("goodsExternalCodingVal");
                if (!StringUtils.isEmpty(externalCodingValue)) {
                    if (goodsExternalCodingEditText != null) {
                        goodsExternalCodingEditText.setText(externalCodingValue);
                    }
                }
                // 获取条码
                barCodeValue = getIntent().getStringExtra("goodsBarCodeVal");
                if (!StringUtils.isEmpty(barCodeValue)) {
                    if (goodsBarCodeEditText != null) {
                        goodsBarCodeEditText.setText(barCodeValue);
                    }
                }
                // 获取卖点
                sellPointValue = getIntent().getStringExtra("goodsSellPointVal");
                if (!StringUtils.isEmpty(sellPointValue)) {
                    if (goodsSellPointEditText != null) {
                        goodsSellPointEditText.setText(sellPointValue);
                    }
                }
                // 获取验证码值
                validateCodeProductValue = getIntent().getStringExtra("isValidateCodeProduct");
                if (!StringUtils.isEmpty(validateCodeProductValue)) {
                    if ("1".equals(validateCodeProductValue)) {
                        selectValidateCode();
                    } else {
                        deselectValidateCode();
                    }
                }
                // 获取秒发状值
                fastBuyProductValue = getIntent().getStringExtra("isFastBuyProduct");
                if (!StringUtils.isEmpty(fastBuyProductValue)) {
                    if ("y".equals(fastBuyProductValue)) {
                        selectFastBuy();
                    } else {
                        deselectFastBuy();
                    }
                }
                // 获取市场价
                marketPriceValue = getIntent().getStringExtra("showMarketPrice");
                if (!StringUtils.isEmpty(marketPriceValue)) {
                    if (showMarketPriceEditText != null) {
                        showMarketPriceEditText.setText(marketPriceValue);
                    }
                }
                // 获取销售价
                sellPriceValue = getIntent().getStringExtra("showSellPrice");
                if (!StringUtils.isEmpty(sellPriceValue)) {
                    if (showSellPriceEditText != null) {
                        showSellPriceEditText.setText(sellPriceValue);
                    }
                }
                // 获取重量
                weightValue = getIntent().getStringExtra("goodsWeightVal");
                if (!StringUtils.isEmpty(weightValue)) {
                    if (goodsWeightEditText != null) {
                        goodsWeightEditText.setText(weightValue);
                    }
                }
                // 获取体积
                volumeValue = getIntent().getStringExtra("goodsVolumeVal");
                if (!StringUtils.isEmpty(volumeValue)) {
                    if (goodsVolumeEditText != null) {
                        goodsVolumeEditText.setText(volumeValue);
                    }
                }

                // 获取长度
                lengthValue = getIntent().getStringExtra("goodsLengthVal");
                if (!StringUtils.isEmpty(lengthValue)) {
                    if (goodsLengthEditText != null) {
                        goodsLengthEditText.setText(lengthValue);
                    }
                }

                // 获取宽度
                widthValue = getIntent().getStringExtra("goodsWidthVal");
                if (!StringUtils.isEmpty(widthValue)) {
                    if (goodsWidthEditText != null) {
                        goodsWidthEditText.setText(widthValue);
                    }
                }

                // 获取高度
                heightValue = getIntent().getStringExtra("goodsHeightVal");
                if (!StringUtils.isEmpty(heightValue)) {
                    if (goodsHeightEditText != null) {
                        goodsHeightEditText.setText(heightValue);
                    }
                }

            } else {
                // Without a merchant id the screen closes at once and, since setResult is not
                // called, the caller gets no data.
                ToastUtils.show(OwlOtherAttrActivity.this, "请先登录");
                finish();
            }

        }

    }

    /**
     * Consumes the back key and finishes without setting a result; returning true stops the key
     * from also reaching the default handling. Every other key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches by view id; ids that match no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.isVerficationTextView:
                selectValidateCode();
                break;
            case R.id.notVerficationTextView:
                deselectValidateCode();
                break;
            case R.id.isFastBuyTextView:
                selectFastBuy();
                break;
            case R.id.notFastBuyTextView:
                deselectFastBuy();
                break;
            case R.id.showPriceDesRelativeLayout:
                // Unboxes the Boolean tag set in initView. Collapsing stores false, shows the open
                // arrow and hides both price rows; the else branch reverses each of these steps.
                if((boolean)showPriceDesRelativeLayout.getTag(R.id.show_price_open_state)){
                    // 展开——》 收缩
                    showPriceDesRelativeLayout.setTag(R.id.show_price_open_state,false);
                    showPriceHideOrShowImageView.setImageResource(R.mipmap.open);
                    // 价格二级菜单隐藏
                    showMarketPriceRelativeLayout.setVisibility(View.GONE);
                    showSellPriceRelativeLayout.setVisibility(View.GONE);
                }else{
                    // 收缩——》 展开
                    showPriceDesRelativeLayout.setTag(R.id.show_price_open_state,true);
                    showPriceHideOrShowImageView.setImageResource(R.mipmap.hide);
                    // 价格二级菜单显示
                    showMarketPriceRelativeLayout.setVisibility(View.VISIBLE);
                    showSellPriceRelativeLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.freightAttrDesRelativeLayout:
                // Same toggle for freight, but it hides or shows six views, including the volume
                // line under the volume input.
                if((boolean)freightAttrDesRelativeLayout.getTag(R.id.spec_open_state)){
                    // 展开——》 收缩
                    freightAttrDesRelativeLayout.setTag(R.id.spec_open_state,false);
                    freightAttrHideOrShowImageView.setImageResource(R.mipmap.open);
                    // 运费二级菜单隐藏
                    goodsWeightRelativeLayout.setVisibility(View.GONE);
                    goodsVolumeRelativeLayout.setVisibility(View.GONE);
                    volumeDesTextView.setVisibility(View.GONE);
                    goodsLengthRelativeLayout.setVisibility(View.GONE);
                    goodsWidthRelativeLayout.setVisibility(View.GONE);
                    goodsHeightRelativeLayout.setVisibility(View.GONE);
                }else{
                    // 收缩——》 展开
                    freightAttrDesRelativeLayout.setTag(R.id.spec_open_state,true);
                    freightAttrHideOrShowImageView.setImageResource(R.mipmap.hide);
                    // 运费二级菜单显示
                    goodsWeightRelativeLayout.setVisibility(View.VISIBLE);
                    goodsVolumeRelativeLayout.setVisibility(View.VISIBLE);
                    volumeDesTextView.setVisibility(View.VISIBLE);
                    goodsLengthRelativeLayout.setVisibility(View.VISIBLE);
                    goodsWidthRelativeLayout.setVisibility(View.VISIBLE);
                    goodsHeightRelativeLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Reads every input as it stands, including inputs inside a collapsed section, because
            // views set to GONE still keep their text.
            case R.id.saveBtnTextView:
                // 市场价
                String marketPriceText = showMarketPriceEditText.getText().toString();
                // 销售价
                String sellPriceText = showSellPriceEditText.getText().toString();
                // 货号
                String goodsArtcleNumberText = goodsArticleNumberEditText.getText().toString();
                // 外部编码
                String goodsExternalCodingText = goodsExternalCodingEditText.getText().toString();
                // 条码
                String goodsBarCodeText = goodsBarCodeEditText.getText().toString();
                // 卖点
                String goodsSellPointText = goodsSellPointEditText.getText().toString();

                // 重量
                String goodsWeightText = goodsWeightEditText.getText().toString();
                // 体积
                String goodsVolumeText = goodsVolumeEditText.getText().toString();
                // 长度
                String goodsLengthText = goodsLengthEditText.getText().toString();
                // 宽度
                String goodsWidthText = goodsWidthEditText.getText().toString();
                // 高度
                String goodsHeightText = goodsHeightEditText.getText().toString();
                // 发送数据
                Intent intent = new Intent();
                // 发送数据
                Bundle bundle = new Bundle();
                // 添加市场价
                if (!StringUtils.isEmpty(marketPriceText)) {
                    // Each text goes into the bundle only when non-empty, so a field the user
                    // cleared is missing from the result instead of being present as an empty
                    // string. The keys match those read in initData, so the returned extras can be
                    // passed back unchanged as launch extras.
                    bundle.putString("showMarketPrice",marketPriceText);
                }
                // 添加销售价
                if (!StringUtils.isEmpty(sellPriceText)) {
                    bundle.putString("showSellPrice",sellPriceText);
                }
                // 添加货号
                if (!StringUtils.isEmpty(goodsArtcleNumberText)) {
                    bundle.putString("goodsArticleNumberVal",goodsArtcleNumberText);
                }
                // 外部编码
                if (!StringUtils.isEmpty(goodsExternalCodingText)) {
                    bundle.putString("goodsExternalCodingVal",goodsExternalCodingText);
                }
                // 条码
                if (!StringUtils.isEmpty(goodsBarCodeText)) {
                    bundle.putString("goodsBarCodeVal",goodsBarCodeText);
                }
                // 卖点
                if (!StringUtils.isEmpty(goodsSellPointText)) {
                    bundle.putString("goodsSellPointVal",goodsSellPointText);
                }
                // 货品验证码
                bundle.putString("isValidateCodeProduct",validateCodeValue);
                // 货品是否秒发
                bundle.putString("isFastBuyProduct",fastBuyValue);
                // 重量
                if (!StringUtils.isEmpty(goodsWeightText)) {
                    bundle.putString("goodsWeightVal",goodsWeightText);
                }
                // 添加体积
                if (!StringUtils.isEmpty(goodsVolumeText)) {
                    bundle.putString("goodsVolumeVal",goodsVolumeText);
                }
                // 添加长度
                if (!StringUtils.isEmpty(goodsLengthText)) {
                    bundle.putString("goodsLengthVal",goodsLengthText);
                }
                // 添加宽度
                if (!StringUtils.isEmpty(goodsWidthText)) {
                    bundle.putString("goodsWidthVal",goodsWidthText);
                }
                // 添加高度
                if (!StringUtils.isEmpty(goodsHeightText)) {
                    bundle.putString("goodsHeightVal",goodsHeightText);
                }
                // The two switch values were put into the bundle without a check, so every saved
                // result carries isValidateCodeProduct and isFastBuyProduct.
                intent.putExtras(bundle);
                // setResult comes before finish so the RESULT_OK and the extras are delivered when
                // the activity closes.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

     /**
      * Stores "y", gives the yes button the blue border and text colour and the no button the grey
      * ones. deselectFastBuy swaps these exactly, so one button is always highlighted and it
      * matches fastBuyValue.
      */
     public final void selectFastBuy() {
        fastBuyValue = "y";
        isFastBuyTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
        isFastBuyTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
        notFastBuyTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
        notFastBuyTextView.setTextColor(getResources().getColor(R.color.guanjia_gray));
     }

    /**
     * Stores "1" and highlights the yes button in blue with the no button in grey;
     * deselectValidateCode is the exact mirror, keeping the styling in step with
     * validateCodeValue.
     */
    public final void selectValidateCode() {
        validateCodeValue = "1";
        isVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
        isVerficationTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
        notVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
        notVerficationTextView.setTextColor(getResources().getColor(R.color.guanjia_gray));
    }

    /**
     * Stores "n" and highlights the no button, the reverse of selectFastBuy.
     */
    public final void deselectFastBuy() {
        fastBuyValue = "n";
        isFastBuyTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
        isFastBuyTextView.setTextColor(getResources().getColor(R.color.guanjia_gray));
        notFastBuyTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
        notFastBuyTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
    }

    /**
     * Stores "0" and highlights the no button, the reverse of selectValidateCode.
     */
    public final void deselectValidateCode() {
        validateCodeValue = "0";
        isVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
        isVerficationTextView.setTextColor(getResources().getColor(R.color.guanjia_gray));
        notVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
        notVerficationTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
    }

    /**
     * 页头，内容自适应
     */
    public final void adaptLayout() {
        // 获取屏幕宽度和状态栏高度
        displayHelper = new ScreenHelper(OwlOtherAttrActivity.this);
        // Every size below is screenWidth * units / 750. Multiplying first matters: 650/750 alone
        // is 0 in integer math. On a 1080-pixel screen, 650 units give 1080*650/750 = 936 px, 45
        // give 64 (64.8 truncated), 70 give 100 (100.8 truncated) and 50 give 72.
        screenWidth = displayHelper.getScreenWidth();
        // Read once here; the same value is passed to both setStatusBar calls and used for the
        // toolbar margin.
        statusBarHeight = displayHelper.getStatusBarHeight();
        // 状态栏透明
        StatusBarUtil.setStatusBar(OwlOtherAttrActivity.this,
                OwlOtherAttrActivity.this,
                255,
                Color.argb(0, 255, 255, 255),
                statusBarHeight);

        // When getStatusBarMode returns 0, setStatusBar is called a second time with a fully
        // transparent black colour instead of the transparent white above; for any other mode only
        // the first call applies.
        if (StatusBarUtil.getStatusBarMode(this) == 0) {
            StatusBarUtil.setStatusBar(OwlOtherAttrActivity.this,
                    OwlOtherAttrActivity.this,
                    255,
                    Color.argb(0, 0, 0, 0),
                    statusBarHeight);
        }
        // 页头
        RelativeLayout.LayoutParams lp9 = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        // Moves the toolbar down by exactly the status bar height, so it starts below the status
        // bar rather than under it.
        lp9.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(lp9);

        // 货号
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) goodsArticleNumberDesTextView.getLayoutParams();
        // A 650-unit label with 50-unit side margins fills the 750-unit design width: 50 + 650 +
        // 50 = 750.
        lp1.width = screenWidth * 650/750;
        lp1.height = screenWidth * 45/750;
        lp1.setMargins(screenWidth * 50/750, screenWidth * 20/750, screenWidth * 50/750, screenWidth * 20/750);
        goodsArticleNumberDesTextView.setLayoutParams(lp1);
        // Inputs are 70 units high with no vertical margin; the gap to the label comes from the
        // label's 20-unit bottom margin.
        RelativeLayout.LayoutParams lp38 = (RelativeLayout.LayoutParams) goodsArticleNumberEditText.getLayoutParams();
        lp38.width = screenWidth * 650/750;
        lp38.height = screenWidth * 70/750;
        lp38.setMargins(screenWidth * 50/750, 0, screenWidth * 50/750, 0);
        goodsArticleNumberEditText.setLayoutParams(lp38);

        // 外部编码
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) goodsExternalCodingDesTextView.getLayoutParams();
        lp2.width = screenWidth * 650/750;
        lp2.height = screenWidth * 45/750;
        lp2.setMargins(screenWidth * 50/750, screenWidth * 20/750, screenWidth * 50/750, screenWidth * 20/750);
        goodsExternalCodingDesTextView.setLayoutParams(lp2);
        // Same 650 by 70 input sizing as the article number input.
        RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) goodsExternalCodingEditText.getLayoutParams();
        lp3.width = screenWidth * 650/750;
        lp3.height = screenWidth * 70/750;
        lp3.setMargins(screenWidth * 50/750, 0, screenWidth * 50/750, 0);
        goodsExternalCodingEditText.setLayoutParams(lp3);

        // 商品条码
        RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) goodsBarCodeDesTextView.getLayoutParams();
        lp4.width = screenWidth * 650/750;
        lp4.height = screenWidth * 45/750;
        lp4.setMargins(screenWidth * 50/750, screenWidth * 20/750, screenWidth * 50/750, screenWidth * 20/750);
        goodsBarCodeDesTextView.setLayoutParams(lp4);

        // Barcode input uses the same sizes again.
        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams) goodsBarCodeEditText.getLayoutParams();
        lp5.width = screenWidth * 650/750;
        lp5.height = screenWidth * 70/750;
        lp5.setMargins(screenWidth * 50/750, 0, screenWidth * 50/750, 0);
        goodsBarCodeEditText.setLayoutParams(lp5);



        // 卖点描述
        RelativeLayout.LayoutParams lp6 = (RelativeLayout.LayoutParams) goodsSellPointDesTextView.getLayoutParams();
        lp6.width = screenWidth * 650/750;
        lp6.height = screenWidth * 45/750;
        // Top margin of 25 units here, compared with 20 for the earlier labels.
        lp6.setMargins(screenWidth * 50/750, screenWidth * 25/750, screenWidth * 50/750, screenWidth * 20/750);
        goodsSellPointDesTextView.setLayoutParams(lp6);
        // 卖点
        RelativeLayout.LayoutParams lp7 = (RelativeLayout.LayoutParams) goodsSellPointRelativeLayout.getLayoutParams();
        lp7.width = screenWidth * 650/750;
        // Holds the 220-unit input plus the 80-unit counter. Truncation can leave a pixel of
        // slack: on a 1080-pixel screen the parts are 316 + 115 = 431 px inside a 432 px
        // container.
        lp7.height = screenWidth * 300/750;
        lp7.setMargins(screenWidth * 50/750, 0, screenWidth * 50/750, 0);
        goodsSellPointRelativeLayout.setLayoutParams(lp7);

        RelativeLayout.LayoutParams lp8 = (RelativeLayout.LayoutParams) goodsSellPointEditText.getLayoutParams();
        lp8.width = screenWidth * 650/750;
        lp8.height = screenWidth * 220/750;
        // No margins, so the input fills the container's width of 650 units.
        goodsSellPointEditText.setLayoutParams(lp8);

        RelativeLayout.LayoutParams lp9_1 = (RelativeLayout.LayoutParams) goodsSellPointNumTextView.getLayoutParams();
        lp9_1.width = screenWidth * 650/750;
        // The counter takes the remaining 80 units of the container's height.
        lp9_1.height = screenWidth * 80/750;
        goodsSellPointNumTextView.setLayoutParams(lp9_1);

        // 商品验证码
        RelativeLayout.LayoutParams lp10 = (RelativeLayout.LayoutParams) isVerficationRelativeLayout.getLayoutParams();
        lp10.width = screenWidth * 650/750;
        lp10.height = screenWidth * 60/750;
        // Switch rows are 60 units high, with 30 units above to separate them from the section
        // before.
        lp10.setMargins(screenWidth * 50/750, screenWidth * 30/750, screenWidth * 50/750, 0);
        isVerficationRelativeLayout.setLayoutParams(lp10);

        RelativeLayout.LayoutParams lp11 = (RelativeLayout.LayoutParams) isVerficationTextView.getLayoutParams();
        // Each switch button is 80 by 50 units, 10 units shorter than the 60-unit row around it.
        lp11.width = screenWidth * 80/750;
        lp11.height = screenWidth * 50/750;
        isVerficationTextView.setLayoutParams(lp11);

        RelativeLayout.LayoutParams lp12 = (RelativeLayout.LayoutParams) notVerficationTextView.getLayoutParams();
        lp12.width = screenWidth * 80/750;
        lp12.height = screenWidth * 50/750;
        notVerficationTextView.setLayoutParams(lp12);



        // 是否秒发
        RelativeLayout.LayoutParams lp13 = (RelativeLayout.LayoutParams) isFastBuyRelativeLayout.getLayoutParams();
        lp13.width = screenWidth * 650/750;
        lp13.height = screenWidth * 60/750;
        // The fast-buy row uses the same sizes and margins as the verification row.
        lp13.setMargins(screenWidth * 50/750, screenWidth * 30/750, screenWidth * 50/750, 0);
        isFastBuyRelativeLayout.setLayoutParams(lp13);

        RelativeLayout.LayoutParams lp14 = (RelativeLayout.LayoutParams) isFastBuyTextView.getLayoutParams();
        lp14.width = screenWidth * 80/750;
        lp14.height = screenWidth * 50/750;
        isFastBuyTextView.setLayoutParams(lp14);

        RelativeLayout.LayoutParams lp15 = (RelativeLayout.LayoutParams) notFastBuyTextView.getLayoutParams();
        lp15.width = screenWidth * 80/750;
        lp15.height = screenWidth * 50/750;
        notFastBuyTextView.setLayoutParams(lp15);

        // 显示价格
        RelativeLayout.LayoutParams lp16 = (RelativeLayout.LayoutParams) showPriceDesRelativeLayout.getLayoutParams();
        lp16.width = screenWidth * 650/750;
        lp16.height = screenWidth * 45/750;
        // The collapsible header gets 30 units of space both above and below.
        lp16.setMargins(screenWidth * 50/750, screenWidth * 30/750, screenWidth * 50/750, screenWidth * 30/750);
        showPriceDesRelativeLayout.setLayoutParams(lp16);

        RelativeLayout.LayoutParams lp17 = (RelativeLayout.LayoutParams) showPriceHideOrShowImageView.getLayoutParams();
        // Icon 25 + text margin 15 + text 610 = 650, the header's full width.
        lp17.width = screenWidth * 25/750;
        lp17.height = screenWidth * 25/750;
        showPriceHideOrShowImageView.setLayoutParams(lp17);

        RelativeLayout.LayoutParams lp18 = (RelativeLayout.LayoutParams) showPriceDesTextView.getLayoutParams();
        lp18.width = screenWidth * 610/750;
        lp18.height = screenWidth * 45/750;
        lp18.setMargins(screenWidth * 15/750, 0, 0, 0);
        showPriceDesTextView.setLayoutParams(lp18);

        RelativeLayout.LayoutParams lp19 = (RelativeLayout.LayoutParams) showPriceMarkDesTextView.getLayoutParams();
        lp19.width = screenWidth * 200/750;
        lp19.height = screenWidth * 40/750;
        lp19.setMargins(0, screenWidth * 20/750, 0, screenWidth * 20/750);
        // The note line is 200 units wide with 20 units of margin above and below it.
        showPriceMarkDesTextView.setLayoutParams(lp19);

        RelativeLayout.LayoutParams lp20 = (RelativeLayout.LayoutParams) showMarketPriceDesTextView.getLayoutParams();
        lp20.width = screenWidth * 200/750;
        lp20.height = screenWidth * 80/750;
        showMarketPriceDesTextView.setLayoutParams(lp20);


        RelativeLayout.LayoutParams lp21 = (RelativeLayout.LayoutParams) showMarketPriceEditText.getLayoutParams();
        // Row widths add up to the design width: label 200 + input 500 + right margin 50 = 750.
        lp21.width = screenWidth * 500/750;
        lp21.height = screenWidth * 70/750;
        lp21.setMargins(0, 0, screenWidth * 50/750, 0);
        showMarketPriceEditText.setLayoutParams(lp21);

        RelativeLayout.LayoutParams lp22 = (RelativeLayout.LayoutParams) showSellPriceDesTextView.getLayoutParams();
        lp22.width = screenWidth * 200/750;
        lp22.height = screenWidth * 80/750;
        showSellPriceDesTextView.setLayoutParams(lp22);
        RelativeLayout.LayoutParams lp23 = (RelativeLayout.LayoutParams) showSellPriceEditText.getLayoutParams();
        // Selling-price input matches the market-price input, so both columns line up.
        lp23.width = screenWidth * 500/750;
        lp23.height = screenWidth * 70/750;
        lp23.setMargins(0, 0, screenWidth * 50/750, 0);
        showSellPriceEditText.setLayoutParams(lp23);

        // 运费属性
        RelativeLayout.LayoutParams lp24 = (RelativeLayout.LayoutParams) freightAttrDesRelativeLayout.getLayoutParams();
        lp24.width = screenWidth * 650/750;
        lp24.height = screenWidth * 45/750;
        // Freight header uses the same 30-unit vertical margins as the price header.
        lp24.setMargins(screenWidth * 50/750, screenWidth * 30/750, screenWidth * 50/750, screenWidth * 30/750);
        freightAttrDesRelativeLayout.setLayoutParams(lp24);

        RelativeLayout.LayoutParams lp25 = (RelativeLayout.LayoutParams) freightAttrHideOrShowImageView.getLayoutParams();
        lp25.width = screenWidth * 25/750;
        lp25.height = screenWidth * 25/750;
        freightAttrHideOrShowImageView.setLayoutParams(lp25);

        RelativeLayout.LayoutParams lp26 = (RelativeLayout.LayoutParams) freightAttrDesTextView.getLayoutParams();
        lp26.width = screenWidth * 610/750;
        lp26.height = screenWidth * 45/750;
        lp26.setMargins(screenWidth * 15/750, 0, 0, 0);
        // 15 + 610 + 25 = 650 again, matching the header width.
        freightAttrDesTextView.setLayoutParams(lp26);

        RelativeLayout.LayoutParams lp27 = (RelativeLayout.LayoutParams) goodsWeightDesTextView.getLayoutParams();
        lp27.width = screenWidth * 200/750;
        lp27.height = screenWidth * 80/750;
        goodsWeightDesTextView.setLayoutParams(lp27);

        RelativeLayout.LayoutParams lp28 = (RelativeLayout.LayoutParams) goodsWeightEditText.getLayoutParams();
        // Freight inputs follow the 200 / 500 / 50 split used for the price rows.
        lp28.width = screenWidth * 500/750;
        lp28.height = screenWidth * 70/750;
        lp28.setMargins(0, 0, screenWidth * 50/750, 0);
        goodsWeightEditText.setLayoutParams(lp28);

        RelativeLayout.LayoutParams lp29 = (RelativeLayout.LayoutParams) goodsVolumeDesTextView.getLayoutParams();
        lp29.width = screenWidth * 200/750;
        lp29.height = screenWidth * 80/750;
        goodsVolumeDesTextView.setLayoutParams(lp29);

        RelativeLayout.LayoutParams lp30 = (RelativeLayout.LayoutParams) goodsVolumeEditText.getLayoutParams();
        lp30.width = screenWidth * 500/750;
        lp30.height = screenWidth * 70/750;
        lp30.setMargins(0, 0, screenWidth * 50/750, 0);
        goodsVolumeEditText.setLayoutParams(lp30);

        RelativeLayout.LayoutParams lp31 = (RelativeLayout.LayoutParams) volumeDesTextView.getLayoutParams();
        lp31.width = screenWidth * 500/750;
        lp31.height = screenWidth * 30/750;
        // Left margin 200 plus width 500 plus right margin 50 puts this line exactly under the
        // input column, with 5 units above and below.
        lp31.setMargins(screenWidth * 200/750, screenWidth * 5/750, screenWidth * 50/750, screenWidth * 5/750);
        volumeDesTextView.setLayoutParams(lp31);

        RelativeLayout.LayoutParams lp32 = (RelativeLayout.LayoutParams) goodsLengthDesTextView.getLayoutParams();
        lp32.width = screenWidth * 200/750;
        lp32.height = screenWidth * 80/750;
        goodsLengthDesTextView.setLayoutParams(lp32);

        RelativeLayout.LayoutParams lp33 = (RelativeLayout.LayoutParams) goodsLengthEditText.getLayoutParams();
        lp33.width = screenWidth * 500/750;
        lp33.height = screenWidth * 70/750;
        lp33.setMargins(0, 0, screenWidth * 50/750, 0);
        // Length, width and height inputs repeat the 500 by 70 sizing.
        goodsLengthEditText.setLayoutParams(lp33);

        RelativeLayout.LayoutParams lp34 = (RelativeLayout.LayoutParams) goodsWidthDesTextView.getLayoutParams();
        lp34.width = screenWidth * 200/750;
        lp34.height = screenWidth * 80/750;
        goodsWidthDesTextView.setLayoutParams(lp34);

        RelativeLayout.LayoutParams lp35 = (RelativeLayout.LayoutParams) goodsWidthEditText.getLayoutParams();
        lp35.width = screenWidth * 500/750;
        lp35.height = screenWidth * 70/750;
        lp35.setMargins(0, 0, screenWidth * 50/750, 0);
        goodsWidthEditText.setLayoutParams(lp35);

        RelativeLayout.LayoutParams lp36 = (RelativeLayout.LayoutParams) goodsHeightDesTextView.getLayoutParams();
        lp36.width = screenWidth * 200/750;
        lp36.height = screenWidth * 80/750;
        goodsHeightDesTextView.setLayoutParams(lp36);

        RelativeLayout.LayoutParams lp37 = (RelativeLayout.LayoutParams) goodsHeightEditText.getLayoutParams();
        lp37.width = screenWidth * 500/750;
        lp37.height = screenWidth * 70/750;
        lp37.setMargins(0, 0, screenWidth * 50/750, 0);
        // Last freight input; the save button below has its own sizing.
        goodsHeightEditText.setLayoutParams(lp37);

        // 保存按钮
        RelativeLayout.LayoutParams lp39 = (RelativeLayout.LayoutParams) saveBtnTextView.getLayoutParams();
        lp39.width = screenWidth * 500/750;
        lp39.height = screenWidth * 85/750;
        // 30 units above the save button and 60 below it, with no side margins.
        lp39.setMargins(0, screenWidth * 30/750, 0, screenWidth * 60/750);
        saveBtnTextView.setLayoutParams(lp39);

    }

}
