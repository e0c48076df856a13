package com.renreren.merchant.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.view.ECornerImageView;
import b4.ImageLoader;
import callback.ResponseCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import config.AppConfig;
import util.SharedPrefs;
import util.StringUtils;
import app.adapter.BrandAdapter;
import toast.ToastUtils;
import dialog.BrandChooseDialog;
import u9.ImageDialogs;

/**
 * Screen for adding a new product or editing an existing one. Edit mode is chosen in initData from
 * the "updateProductId" intent extra. It shows up to nine main images and a read-only summary of
 * extra product attributes.
 */
public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener
        , ResponseCallback, ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener
        , BrandAdapter.OnBrandClickListener, BrandChooseDialog.OnBrandSearchListener {

    public String curTab = "0";
    public TextView titleText;
    public ImageView loadingImage;
    public TextView countText;
    public LinearLayout attrContainer;
    public FrameLayout imageContainer;
    public FrameLayout footerContainer;
    public FrameLayout detailContainer;

    public ECornerImageView mainImage1;
    public ECornerImageView mainImage2;
    public ECornerImageView mainImage3;
    public ECornerImageView mainImage4;
    public ECornerImageView mainImage5;
    public ECornerImageView mainImage6;
    public ECornerImageView mainImage7;
    public ECornerImageView mainImage8;
    public ECornerImageView mainImage9;

    public EditText descriptionEditText;

    public LayoutInflater layoutInflater;
    public int screenWidth;
    public ImageLoader imageLoader;

    public SharedPrefs sharedPrefs;
    public String brandId;
    public String debugTag;
    public String debugTagPrefix;

    public final ArrayList<String> detailImageUrls = new ArrayList<String>();
    public ArrayList<String> previewImageUrls = new ArrayList<String>();
    public final ArrayList<String> contentImages = new ArrayList<String>();
    public List<Map<String, Object>> extraList;
    public String categoryName;
    public BrandChooseDialog brandDialog;
    public List<Cat> catList;

    public boolean uploading = false;
    /**
     * Set only in initData. It decides whether resetPicState clears the image lists and which
     * title is shown.
     */
    public boolean isEditMode = false; // 编辑还是新增模式
    /**
     * Guards loadFullProduct in initData so a product load is not started while another upload or
     * load is marked as running.
     */
    public boolean refreshPending = false;
    public String previewFileUrl;

    public String articleNumber, externalCode, barCode, sellPoint;
    public String validateCode, fastBuy;
    public String marketPrice, sellPrice;
    public String weight, volume, length, width, height;

    public ArrayList<OwlSkuAttrData> skuAttrs;
    public List<OwlSku> skuList;
    public String dataCenterBind;
    public String bindStatus;

    /**
     * Clears the busy flag and stops the loading animation. In new-product mode it also empties
     * all three image lists. In edit mode the lists are kept, so the images of the product being
     * edited survive a reset.
     */
    public final void resetPicState() {
        uploading = false;
        // Casts the ImageView's current drawable, so loadingImage must hold an AnimationDrawable
        // at this point.
        stopPicAnim(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        if (!isEditMode) {
            if (detailImageUrls != null && detailImageUrls.size() > 0)
                detailImageUrls.clear();
            if (previewImageUrls != null && previewImageUrls.size() > 0)
                previewImageUrls.clear();
            if (contentImages != null && contentImages.size() > 0)
                contentImages.clear();
        }
    }

    /**
     * Shows slot N for each of the first N detail image URLs and hides the rest. The count must be
     * 1 to 9. An empty list, or more than nine URLs, falls to a branch that hides all nine slots,
     * so extra images are never partly shown.
     */
    public void showPicViews() {
        if (detailImageUrls != null && detailImageUrls.size() > 0) {
            // Each case shows indexes 0..size-1 in mainImage1..mainImage(size) order. Adding a
            // tenth slot needs a new case and a new hide call in every other branch.
            switch (detailImageUrls.size()) {
                case 1:
                    showImage(0, mainImage1);
                    hideImage(mainImage2);
                    hideImage(mainImage3);
                    hideImage(mainImage4);
                    hideImage(mainImage5);
                    hideImage(mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 2:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    hideImage(mainImage3);
                    hideImage(mainImage4);
                    hideImage(mainImage5);
                    hideImage(mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 3:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    hideImage(mainImage4);
                    hideImage(mainImage5);
                    hideImage(mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 4:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    showImage(3, mainImage4);
                    hideImage(mainImage5);
                    hideImage(mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 5:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    showImage(3, mainImage4);
                    showImage(4, mainImage5);
                    hideImage(mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 6:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    showImage(3, mainImage4);
                    showImage(4, mainImage5);
                    showImage(5, mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 7:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    showImage(3, mainImage4);
                    showImage(4, mainImage5);
                    showImage(5, mainImage6);
                    showImage(6, mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
                case 8:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    showImage(3, mainImage4);
                    showImage(4, mainImage5);
                    showImage(5, mainImage6);
                    showImage(6, mainImage7);
                    showImage(7, mainImage8);
                    hideImage(mainImage9);
                    break;
                case 9:
                    showImage(0, mainImage1);
                    showImage(1, mainImage2);
                    showImage(2, mainImage3);
                    showImage(3, mainImage4);
                    showImage(4, mainImage5);
                    showImage(5, mainImage6);
                    showImage(6, mainImage7);
                    showImage(7, mainImage8);
                    showImage(8, mainImage9);
                    break;
                default:
                    hideImage(mainImage1);
                    hideImage(mainImage2);
                    hideImage(mainImage3);
                    hideImage(mainImage4);
                    hideImage(mainImage5);
                    hideImage(mainImage6);
                    hideImage(mainImage7);
                    hideImage(mainImage8);
                    hideImage(mainImage9);
                    break;
            }
        } else {
            hideImage(mainImage1);
            hideImage(mainImage2);
            hideImage(mainImage3);
            hideImage(mainImage4);
            hideImage(mainImage5);
            hideImage(mainImage6);
            hideImage(mainImage7);
            hideImage(mainImage8);
            hideImage(mainImage9);
        }
        // Runs after every layout pass, including the all-hidden ones.
        removeFooter();
    }

    @Override
    public void initData() {
        super.initData();
        // The preference file name must match the one used wherever "isDataCenterProductBind" is
        // written, or the default "N" is read.
        sharedPrefs = SharedPrefs.getInstance(this, "wushangmerchant");
        dataCenterBind = sharedPrefs.getString("isDataCenterProductBind", "N");
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        // Replaces the field's "0" default and becomes null when the intent has no "curTab" extra.
        curTab = getIntent().getStringExtra("curTab");
        if (descriptionEditText != null) {
            // Rewrites the counter label on every edit. It reads "length/100", for example
            // "37/100" after 37 characters. The length counts Java chars, so a character outside
            // the basic plane counts as two.
            descriptionEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int textLength = s.toString().length();
                    getNameLabel(OwlAddGoodsActivity.this).setText(textLength + "/" + 100);
                }
            });
        }
        // A non-empty value here puts the screen in edit mode. An absent or empty value means a
        // new product.
        previewFileUrl = getIntent().getStringExtra("updateProductId");
        Login loginUserInfo = getLoginHelper().login;
        if (loginUserInfo != null) {
            debugTag = loginUserInfo.getUserId();
            // Sent before the merchant id is checked, so it also goes out for a login without a
            // merchant id that is about to finish.
            requestBusinessArgs(159, AppConfig.BUSINESS_ARGS);
            brandId = loginUserInfo.getMerchantId();
            debugTagPrefix = loginUserInfo.getMerchantName();
            // The image slots are laid out before the product loads. In edit mode they start from
            // the current lists and change only once the lists are filled and redrawn.
            showPicViews();
            refreshImageViews();
            // A login without a merchant id is treated like no login: a toast, then the activity
            // closes.
            if (!StringUtils.isEmpty(brandId)) {
                if (!StringUtils.isEmpty(previewFileUrl)) {
                    isEditMode = true;
                    titleText.setText("修改商品");
                    // uploading is also the flag cleared by resetPicState. The load must end
                    // through that path, or later loads stay blocked.
                    if (!uploading) {
                        uploading = true;
                        loadFullProduct(brandId, previewFileUrl);
                    }
                } else {
                    isEditMode = false;
                    titleText.setText("发布商品");
                }
            } else {
                ToastUtils.show(this, "请先登录");
                this.finish();
            }
        } else {
            ToastUtils.show(this, "请先登录");
            this.finish();
        }
    }

    /**
     * Rebuilds the attribute summary from the current field values. It drops any earlier summary
     * first, so calling it again after new data does not stack duplicate rows.
     */
    public final void addOtherAttrView() {
        if (attrContainer != null)
            attrContainer.removeAllViews();
        View attrItemView = layoutInflater.inflate(R.layout.item_owl_other_attr_value_show_view, attrContainer, false);
        RelativeLayout otherAttrShowRootView = (RelativeLayout) attrItemView.findViewById(R.id.otherAttrShowRootView);
        LinearLayout.LayoutParams rlLayoutParams = (LinearLayout.LayoutParams) otherAttrShowRootView.getLayoutParams();
        // 左右边距按 750 设计宽度换算
        rlLayoutParams.setMargins(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        otherAttrShowRootView.setLayoutParams(rlLayoutParams);
        TextView goodsArticleNumberDesTextView = (TextView) attrItemView.findViewById(R.id.goodsArticleNumberDesTextView);
        TextView goodsArticleNumberValTextView = (TextView) attrItemView.findViewById(R.id.goodsArticleNumberValTextView);
        TextView goodsExternalCodingDesTextView = (TextView) attrItemView.findViewById(R.id.goodsExternalCodingDesTextView);
        TextView goodsExternalCodingValTextView = (TextView) attrItemView.findViewById(R.id.goodsExternalCodingValTextView);
        TextView goodsBarCodeDesTextView = (TextView) attrItemView.findViewById(R.id.goodsBarCodeDesTextView);
        TextView goodsBarCodeValTextView = (TextView) attrItemView.findViewById(R.id.goodsBarCodeValTextView);
        TextView goodsSellPointDesTextView = (TextView) attrItemView.findViewById(R.id.goodsSellPointDesTextView);
        TextView goodsSellPointValTextView = (TextView) attrItemView.findViewById(R.id.goodsSellPointValTextView);
        TextView isValidateCodeProductDesTextView = (TextView) attrItemView.findViewById(R.id.isValidateCodeProductDesTextView);
        TextView isValidateCodeProductValTextView = (TextView) attrItemView.findViewById(R.id.isValidateCodeProductValTextView);
        TextView isFastBuyProductDesTextView = (TextView) attrItemView.findViewById(R.id.isFastBuyProductDesTextView);
        TextView isFastBuyProductValTextView = (TextView) attrItemView.findViewById(R.id.isFastBuyProductValTextView);
        TextView showPriceDesTextView = (TextView) attrItemView.findViewById(R.id.showPriceDesTextView);
        TextView showPriceValTextView = (TextView) attrItemView.findViewById(R.id.showPriceValTextView);
        TextView freightAttrDesTextView = (TextView) attrItemView.findViewById(R.id.freightAttrDesTextView);
        TextView freightAttrValTextView = (TextView) attrItemView.findViewById(R.id.freightAttrValTextView);
        // Each label/value pair is shown only when its field is non-empty, and it is hidden with
        // GONE so it takes no space. Values end in "\n" to keep a blank line between rows.
        if (!StringUtils.isEmpty(articleNumber)) {
            goodsArticleNumberDesTextView.setVisibility(View.VISIBLE);
            goodsArticleNumberValTextView.setVisibility(View.VISIBLE);
            goodsArticleNumberValTextView.setText(articleNumber + "\n");
        } else {
            goodsArticleNumberDesTextView.setVisibility(View.GONE);
            goodsArticleNumberValTextView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(externalCode)) {
            goodsExternalCodingDesTextView.setVisibility(View.VISIBLE);
            goodsExternalCodingValTextView.setVisibility(View.VISIBLE);
            goodsExternalCodingValTextView.setText(externalCode + "\n");
        } else {
            goodsExternalCodingDesTextView.setVisibility(View.GONE);
            goodsExternalCodingValTextView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(barCode)) {
            goodsBarCodeDesTextView.setVisibility(View.VISIBLE);
            goodsBarCodeValTextView.setVisibility(View.VISIBLE);
            goodsBarCodeValTextView.setText(barCode + "\n");
        } else {
            goodsBarCodeDesTextView.setVisibility(View.GONE);
            goodsBarCodeValTextView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(sellPoint)) {
            goodsSellPointDesTextView.setVisibility(View.VISIBLE);
            goodsSellPointValTextView.setVisibility(View.VISIBLE);
            goodsSellPointValTextView.setText(sellPoint + "\n");
        } else {
            goodsSellPointDesTextView.setVisibility(View.GONE);
            goodsSellPointValTextView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(validateCode)) {
            isValidateCodeProductDesTextView.setVisibility(View.VISIBLE);
            isValidateCodeProductValTextView.setVisibility(View.VISIBLE);
            // Only the exact string "1" shows 是. Any other non-empty value, such as "0" or "Y",
            // shows 否.
            if ("1".equals(validateCode))
                isValidateCodeProductValTextView.setText("是\n");
            else
                isValidateCodeProductValTextView.setText("否\n");
        } else {
            isValidateCodeProductDesTextView.setVisibility(View.GONE);
            isValidateCodeProductValTextView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(fastBuy)) {
            isFastBuyProductDesTextView.setVisibility(View.VISIBLE);
            isFastBuyProductValTextView.setVisibility(View.VISIBLE);
            // Only a lowercase "y" shows 是. "Y", "1" and other values show 否, so this flag uses a
            // different encoding from validateCode.
            if ("y".equals(fastBuy))
                isFastBuyProductValTextView.setText("是\n");
            else
                isFastBuyProductValTextView.setText("否\n");
        } else {
            isFastBuyProductDesTextView.setVisibility(View.GONE);
            isFastBuyProductValTextView.setVisibility(View.GONE);
        }
        // The price row is hidden only when both prices are empty. Otherwise each price that is
        // set adds its own line. For example, marketPrice "99" with no sellPrice gives just
        // "市场价：99".
        if (StringUtils.isEmpty(marketPrice) && StringUtils.isEmpty(sellPrice)) {
            showPriceDesTextView.setVisibility(View.GONE);
            showPriceValTextView.setVisibility(View.GONE);
        } else {
            String priceTip = "";
            if (!StringUtils.isEmpty(marketPrice))
                priceTip += "市场价：" + marketPrice + "\n";
            if (!StringUtils.isEmpty(sellPrice))
                priceTip += "售价：" + sellPrice + "\n";
            if (!StringUtils.isEmpty(priceTip)) {
                showPriceDesTextView.setVisibility(View.VISIBLE);
                showPriceValTextView.setVisibility(View.VISIBLE);
                showPriceValTextView.setText(priceTip);
            } else {
                showPriceDesTextView.setVisibility(View.GONE);
                showPriceValTextView.setVisibility(View.GONE);
            }
        }
        // The freight row works the same way: it is hidden only when all five size fields are
        // empty. Otherwise it lists the ones that are set, in the order weight, volume, length,
        // width, height.
        if (StringUtils.isEmpty(weight) && StringUtils.isEmpty(volume) && StringUtils.isEmpty(length)
                && StringUtils.isEmpty(width) && StringUtils.isEmpty(height)) {
            freightAttrDesTextView.setVisibility(View.GONE);
            freightAttrValTextView.setVisibility(View.GONE);
        } else {
            String sizeTip = "";
            if (!StringUtils.isEmpty(weight))
                sizeTip += "重量(KG)：" + weight + "\n";
            if (!StringUtils.isEmpty(volume))
                sizeTip += "体积(ML/㎡)：" + volume + "\n";
            if (!StringUtils.isEmpty(length))
                sizeTip += "长(cm)：" + length + "\n";
            if (!StringUtils.isEmpty(width))
                sizeTip += "宽(cm)：" + width + "\n";
            if (!StringUtils.isEmpty(height))
                sizeTip += "高(cm)：" + height + "\n";
            if (!StringUtils.isEmpty(sizeTip)) {
                freightAttrDesTextView.setVisibility(View.VISIBLE);
                freightAttrValTextView.setVisibility(View.VISIBLE);
                freightAttrValTextView.setText(sizeTip);
            } else {
                freightAttrDesTextView.setVisibility(View.GONE);
                freightAttrValTextView.setVisibility(View.GONE);
            }
        }
        // The single inflated summary view is the only child left in attrContainer after this
        // call.
        attrContainer.addView(attrItemView);
    }

}
