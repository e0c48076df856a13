package com.renreren.merchant.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import b4.ImageLoader;
import callback.ResponseCallback;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.view.ECornerImageView;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import ga.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ka.BrandChooserDialog;
import ka.ConfirmDialog;

import ra.ImagePicker;

/**
 * Screen for adding or editing a goods item. It implements the view-click, network, image
 * pick/crop/compress and attribute-dialog callbacks itself, so the pickers, compressor and dialogs
 * report straight back to this activity.
 */
public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener,
        ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrClickListener,
        ConfirmDialog.OnAttrValueChangeListener{

    public RelativeLayout titleBarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ScrollView contentScrollView;
    public FrameLayout mainPicFrameLayout1;
    public ECornerImageView mainPicImageView1;
    public TextView mainPicDelView1;
    public FrameLayout mainPicFrameLayout2;
    public ECornerImageView mainPicImageView2;
    public TextView mainPicDelView2;
    public FrameLayout mainPicFrameLayout3;
    public ECornerImageView mainPicImageView3;
    public TextView mainPicDelView3;
    public FrameLayout mainPicFrameLayout4;
    public ECornerImageView mainPicImageView4;
    public TextView mainPicDelView4;
    public FrameLayout mainPicFrameLayout5;
    public ECornerImageView mainPicImageView5;
    public TextView mainPicDelView5;
    public RelativeLayout mainPicSecondRowLayout;
    public FrameLayout mainPicFrameLayout6;
    public ECornerImageView mainPicImageView6;
    public TextView mainPicDelView6;
    public FrameLayout mainPicFrameLayout7;
    public ECornerImageView mainPicImageView7;
    public TextView mainPicDelView7;
    public FrameLayout mainPicFrameLayout8;
    public ECornerImageView mainPicImageView8;
    public TextView mainPicDelView8;
    public FrameLayout mainPicFrameLayout9;
    public ECornerImageView mainPicImageView9;
    public TextView mainPicDelView9;
    public RelativeLayout goodsTitleLayout;
    public TextView goodsTitleMarkView;
    public TextView goodsTitleDesView;
    public TextView goodsTitleTipView;
    public EditText goodsTitleEditText;
    public TextView goodsTitleCountView;
    public RelativeLayout classificationLayout;
    public TextView classificationMarkView;
    public TextView classificationDesView;
    public TextView classificationValView;
    public ImageView classificationArrowView;
    public RelativeLayout brandLayout;
    public TextView brandMarkView;
    public TextView brandDesView;
    public TextView brandValView;
    public ImageView brandArrowView;
    public RelativeLayout specAttrLayout;
    public TextView specAttrDesView;
    public TextView specAttrValView;
    public ImageView specAttrArrowView;
    public LinearLayout mAttrContainer;
    public RelativeLayout otherAttrLayout;
    public TextView otherAttrMarkView;
    public TextView otherAttrDesView;
    public TextView otherAttrValView;
    public LinearLayout mOtherAttrContainer;
    public RelativeLayout descriptionLayout;
    public TextView descriptionDesView;
    public EditText descriptionEditText;
    public RelativeLayout goodsDetailPicLayout;
    public FrameLayout goodsDetailPicFrameLayout1;
    public ECornerImageView goodsDetailPicImageView1;
    public TextView goodsDetailPicDelView1;
    public FrameLayout goodsDetailPicFrameLayout2;
    public ECornerImageView goodsDetailPicImageView2;
    public TextView goodsDetailPicDelView2;
    public FrameLayout goodsDetailPicFrameLayout3;
    public ECornerImageView goodsDetailPicImageView3;
    public TextView goodsDetailPicDelView3;
    public FrameLayout goodsDetailPicFrameLayout4;
    public ECornerImageView goodsDetailPicImageView4;
    public TextView goodsDetailPicDelView4;
    public FrameLayout goodsDetailPicFrameLayout5;
    public ECornerImageView goodsDetailPicImageView5;
    public TextView goodsDetailPicDelView5;
    public RelativeLayout goodsDetailPicSecondRowLayout;
    public FrameLayout goodsDetailPicFrameLayout6;
    public ECornerImageView goodsDetailPicImageView6;
    public TextView goodsDetailPicDelView6;
    public FrameLayout goodsDetailPicFrameLayout7;
    public ECornerImageView goodsDetailPicImageView7;
    public TextView goodsDetailPicDelView7;
    public FrameLayout goodsDetailPicFrameLayout8;
    public ECornerImageView goodsDetailPicImageView8;
    public TextView goodsDetailPicDelView8;
    public FrameLayout goodsDetailPicFrameLayout9;
    public ECornerImageView goodsDetailPicImageView9;
    public TextView goodsDetailPicDelView9;
    public RelativeLayout bottomLayout;
    public TextView addOrUpdateButton;
    public ImageView loadingIcon;
    public PrefsHelper attrHolder;
    public int screenWidth;
    public int screenHeight;
    public int statusBarHeight;
    public String mCategoryId;
    public String mMerchantId;
    public ImagePicker mImagePicker;
    /**
     * Matches the nine picture slots laid out for the main pictures and for the detail pictures.
     */
    public int maxImageCount = 9;
    public int imgClickPosition = -1;
    public File mCameraImage;
    public ArrayList<String> mExistingImageUrls;
    public final ArrayList<String> mExistingImageUrlsCache = new ArrayList<>();
    public boolean isDetailPicture = false;
    public ArrayList<String> mDetailImageIds;
    public final ArrayList<String> mDetailImageIdsCache = new ArrayList<>();
    public List<Cat> mSelectedCats;
    public String mDialogSubtitle;
    public List<Brand> mBrandList;
    public BrandChooserDialog brandDialog;
    public boolean mIsEditing = false;
    public LayoutInflater mInflater;
    public List<Sku> mOriginalSkuList;
    public List<Group> mGroupList;
    public String  mAttributes;
    public List<Sku> mSkuList;
    public String mGoodsMark;
    public String mGoodsArticleNumber;
    public String mGoodsUnit;
    public String mGoodsSellPoint;
    public String mValidateCodeProduct;
    public String mGoodsWeight;
    public String mGoodsVolume;
    public String mGoodsLength;
    public String mGoodsWidth;
    public String mGoodsHeight;
    public Sku mDefaultSku;
    public ImageLoader mImageLoader;
    public StatusBarHelper screenMetrics;
    public String mNewProductId;
    public String mCoverImageUrl;
    public long mGoodsId;
    public boolean mIsRequesting = false;

    /**
     * Rebuilds the read-only "other attributes" block from the mGoods* fields and mDefaultSku,
     * replacing any block shown before. Each row and its label are hidden together when the value
     * is empty, so no label appears without a value.
     */
    public final void addOtherAttributeView() {
        if (mOtherAttrContainer != null) {
            // Clearing first lets this method run again after the fields change without stacking
            // duplicate blocks.
            mOtherAttrContainer.removeAllViews();
        }
        // Inflated against the container but not attached. This gives the root
        // LinearLayout.LayoutParams, which the cast below relies on. The view is added at the end,
        // after it has been filled in.
        View context = mInflater.inflate(R.layout.item_other_attr_value_show_view,mOtherAttrContainer,false);
        RelativeLayout mOtherAttrShowRootView = (RelativeLayout) context.findViewById(R.ViewIds.otherAttrShowRootView);
        LinearLayout.LayoutParams mOtherAttrShowRootViewLayoutParams = (LinearLayout.LayoutParams) mOtherAttrShowRootView.getLayoutParams();
        // Horizontal margins are scaled from a 750-unit-wide design. For example, with screenWidth
        // 1080, 30 * 1080 / 750 = 43 px, because integer division drops the .2. Multiplying before
        // dividing keeps that precision; dividing first would give 30 * 1 = 30.
        mOtherAttrShowRootViewLayoutParams.setMargins(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        mOtherAttrShowRootView.setLayoutParams(mOtherAttrShowRootViewLayoutParams);
        TextView mGoodsMarkDesTextView = (TextView) context.findViewById(R.ViewIds.goodsMarkDesTextView);
        TextView mGoodsMarkValTextView = (TextView) context.findViewById(R.ViewIds.goodsMarkValTextView);
        TextView mGoodsArticleNumberDesTextView = (TextView) context.findViewById(R.ViewIds.goodsArticleNumberDesTextView);
        TextView mGoodsArticleNumberValTextView = (TextView) context.findViewById(R.ViewIds.goodsArticleNumberValTextView);
        TextView mGoodsUnitDesTextView = (TextView) context.findViewById(R.ViewIds.goodsUnitDesTextView);
        TextView mGoodsUnitValTextView = (TextView) context.findViewById(R.ViewIds.goodsUnitValTextView);
        TextView mGoodsSellPointDesTextView = (TextView) context.findViewById(R.ViewIds.goodsSellPointDesTextView);
        TextView mGoodsSellPointValTextView = (TextView) context.findViewById(R.ViewIds.goodsSellPointValTextView);
        TextView mIsValidateCodeProductDesTextView = (TextView) context.findViewById(R.ViewIds.isValidateCodeProductDesTextView);
        TextView mIsValidateCodeProductValTextView = (TextView) context.findViewById(R.ViewIds.isValidateCodeProductValTextView);
        TextView mFreightAttrDesTextView = (TextView) context.findViewById(R.ViewIds.freightAttrDesTextView);
        TextView mFreightAttrValTextView = (TextView) context.findViewById(R.ViewIds.freightAttrValTextView);
        TextView mDefaultAttrDesTextView = (TextView) context.findViewById(R.ViewIds.defaultAttrDesTextView);
        TextView mDefaultAttrValTextView = (TextView) context.findViewById(R.ViewIds.defaultAttrValTextView);
        //商品标记
        if (!StringUtils.isEmpty(mGoodsMark)) {
            mGoodsMarkDesTextView.setVisibility(View.VISIBLE);
            mGoodsMarkValTextView.setVisibility(View.VISIBLE);
            // The trailing newline leaves a blank gap under each value. The other rows follow the
            // same pattern.
            mGoodsMarkValTextView.setText(mGoodsMark + "\n");
        } else {
            mGoodsMarkDesTextView.setVisibility(View.GONE);
            mGoodsMarkValTextView.setVisibility(View.GONE);
        }
        //货号
        if (!StringUtils.isEmpty(mGoodsArticleNumber)) {
            mGoodsArticleNumberDesTextView.setVisibility(View.VISIBLE);
            mGoodsArticleNumberValTextView.setVisibility(View.VISIBLE);
            mGoodsArticleNumberValTextView.setText(mGoodsArticleNumber + "\n");
        } else {
            mGoodsArticleNumberDesTextView.setVisibility(View.GONE);
            mGoodsArticleNumberValTextView.setVisibility(View.GONE);
        }
        //销售单位
        if (!StringUtils.isEmpty(mGoodsUnit)) {
            mGoodsUnitDesTextView.setVisibility(View.VISIBLE);
            mGoodsUnitValTextView.setVisibility(View.VISIBLE);
            mGoodsUnitValTextView.setText(mGoodsUnit + "\n");
        } else {
            mGoodsUnitDesTextView.setVisibility(View.GONE);
            mGoodsUnitValTextView.setVisibility(View.GONE);
        }

        //卖点
        if (!StringUtils.isEmpty(mGoodsSellPoint)) {
            mGoodsSellPointDesTextView.setVisibility(View.VISIBLE);
            mGoodsSellPointValTextView.setVisibility(View.VISIBLE);
            mGoodsSellPointValTextView.setText(mGoodsSellPoint + "\n");
        } else {
            mGoodsSellPointDesTextView.setVisibility(View.GONE);
            mGoodsSellPointValTextView.setVisibility(View.GONE);
        }

        //是否独立验证码商品
        if (!StringUtils.isEmpty(mValidateCodeProduct)) {
            mIsValidateCodeProductDesTextView.setVisibility(View.VISIBLE);
            mIsValidateCodeProductValTextView.setVisibility(View.VISIBLE);
            // Only the exact string "1" shows as yes. Any other non-empty value, such as "0" or
            // "true", shows as no.
            if ("1".equals(mValidateCodeProduct)) {
                mIsValidateCodeProductValTextView.setText("是\n");
            } else {
                mIsValidateCodeProductValTextView.setText("否\n");
            }
        } else {
            mIsValidateCodeProductDesTextView.setVisibility(View.GONE);
            mIsValidateCodeProductValTextView.setVisibility(View.GONE);
        }

        //重量、体积、长、宽、高，运费属性
        if (StringUtils.isEmpty(mGoodsWeight) && StringUtils.isEmpty(mGoodsVolume)
                && StringUtils.isEmpty(mGoodsLength) && StringUtils.isEmpty(mGoodsWidth)
                && StringUtils.isEmpty(mGoodsHeight)) {
            mFreightAttrDesTextView.setVisibility(View.GONE);
            mFreightAttrValTextView.setVisibility(View.GONE);
        } else {
            String freightAttr = "";
            if (!StringUtils.isEmpty(mGoodsWeight)) {
                freightAttr += "重量(KG)：" + mGoodsWeight + "\n";
            }
            if (!StringUtils.isEmpty(mGoodsVolume)) {
                freightAttr += "体积(ML/㎡)：" + mGoodsVolume + "\n";
            }
            if (!StringUtils.isEmpty(mGoodsLength)) {
                freightAttr += "长(cm)：" + mGoodsLength + "\n";
            }
            if (!StringUtils.isEmpty(mGoodsWidth)) {
                freightAttr += "宽(cm)：" + mGoodsWidth + "\n";
            }
            if (!StringUtils.isEmpty(mGoodsHeight)) {
                freightAttr += "高(cm)：" + mGoodsHeight + "\n";
            }
            // In this branch at least one field passed the non-empty test above and added a line,
            // so this check repeats the outer condition.
            if (!StringUtils.isEmpty(freightAttr)) {
                mFreightAttrDesTextView.setVisibility(View.VISIBLE);
                mFreightAttrValTextView.setVisibility(View.VISIBLE);
                mFreightAttrValTextView.setText(freightAttr);
            } else {
                mFreightAttrDesTextView.setVisibility(View.GONE);
                mFreightAttrValTextView.setVisibility(View.GONE);
            }
        }
        //默认sku属性
        if (mDefaultSku != null) {
            // Lines are added only for set values, in this order: ERP code, barcode, supply price,
            // minimum safe price, market price, selling price, and then sellable count.
            String defaultAttr = "";
            //ERP编码
            String outId = mDefaultSku.getOuterId();
            if (!StringUtils.isEmpty(outId)) {
                defaultAttr += "ERP编码：" + outId + "\n";
            }
            //条形码
            String barCode = mDefaultSku.getBarcode();
            if (!StringUtils.isEmpty(barCode)) {
                defaultAttr += "条形码：" + barCode + "\n";
            }
            //supplyPrice
            String supplyPrice = mDefaultSku.getSupplyPrice();
            if (!StringUtils.isEmpty(supplyPrice)) {
                defaultAttr += "供货价采购成本：" + supplyPrice + "\n";
            }
            //securityPrice
            String securityPrice = mDefaultSku.getSecurityPrice();
            if (!StringUtils.isEmpty(securityPrice)) {
                defaultAttr += "最低安全售价：" + securityPrice + "\n";
            }
            //marketPrice
            String marketPrice = mDefaultSku.getMarketPrice();
            if (!StringUtils.isEmpty(marketPrice)) {
                defaultAttr += "市场价：" + marketPrice + "\n";
            }
            //memberPrice
            String price = mDefaultSku.getMemberPrice();
            if (!StringUtils.isEmpty(price)) {
                defaultAttr += "售价：" + price + "\n";
            }
            //sellableCount
            defaultAttr += "可卖数：" + mDefaultSku.getSellableCount() + "\n";
            if (!StringUtils.isEmpty(defaultAttr)) {
                mDefaultAttrDesTextView.setVisibility(View.VISIBLE);
                mDefaultAttrValTextView.setVisibility(View.VISIBLE);
                mDefaultAttrValTextView.setText(defaultAttr);
            } else {
                mDefaultAttrDesTextView.setVisibility(View.GONE);
                mDefaultAttrValTextView.setVisibility(View.GONE);
            }
        } else {
            mDefaultAttrDesTextView.setVisibility(View.GONE);
            mDefaultAttrValTextView.setVisibility(View.GONE);
        }
        mOtherAttrContainer.addView(context);
    }

    /**
     * Rebuilds the spec block from the given SKU list and attribute text, replacing any block
     * shown before. It also sorts the SKUs: non-head ones go into mOriginalSkuList and the head
     * one becomes mDefaultSku. Call it before addOtherAttributeView, since that method reads
     * mDefaultSku.
     */
    public final void addSpecAttributeView(List<Sku> skuList,String attributes) {
        if (mAttrContainer != null) {
            // Clearing first lets this method run again without stacking duplicate spec blocks.
            mAttrContainer.removeAllViews();
        }
        View context = mInflater.inflate(R.layout.item_spec_attr_value_show_view,mAttrContainer,false);
        RelativeLayout mSpecAttrShowRootView = (RelativeLayout) context.findViewById(R.ViewIds.specAttrShowRootView);
        LinearLayout.LayoutParams mSpecAttrShowRootViewLayoutParams = (LinearLayout.LayoutParams) mSpecAttrShowRootView.getLayoutParams();
        mSpecAttrShowRootViewLayoutParams.setMargins(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        mSpecAttrShowRootView.setLayoutParams(mSpecAttrShowRootViewLayoutParams);
        TextView mUnInventoryAttrDesTextView = (TextView) context.findViewById(R.ViewIds.unInventoryAttrDesTextView);
        TextView mUnInventoryAttrValTextView = (TextView) context.findViewById(R.ViewIds.unInventoryAttrValTextView);
        TextView mInventoryAttrDesTextView = (TextView) context.findViewById(R.ViewIds.inventoryAttrDesTextView);
        TextView mInventoryAttrValTextView = (TextView) context.findViewById(R.ViewIds.inventoryAttrValTextView);
        // Attributes that carry no inventory are shown as one text block. When empty, both label
        // and value are hidden and the text is cleared so no stale value remains.
        if (!StringUtils.isEmpty(attributes)) {
            mUnInventoryAttrDesTextView.setVisibility(View.VISIBLE);
            mUnInventoryAttrValTextView.setVisibility(View.VISIBLE);
            mUnInventoryAttrValTextView.setText(attributes + "\n");
        } else {
            mUnInventoryAttrDesTextView.setVisibility(View.GONE);
            mUnInventoryAttrValTextView.setVisibility(View.GONE);
            mUnInventoryAttrValTextView.setText("");
        }
        // A null or empty list hides the inventory part and leaves mOriginalSkuList and
        // mDefaultSku exactly as they were, so a default SKU from an earlier call is still used.
        if (skuList != null && skuList.size() > 0) {
            if (mOriginalSkuList == null) {
                mOriginalSkuList = new ArrayList<>();
            }
            if (mOriginalSkuList != null  && mOriginalSkuList.size() > 0) {
                // Removing the list from itself empties it, so each call rebuilds mOriginalSkuList
                // from this skuList only instead of appending to the previous contents.
                mOriginalSkuList.removeAll(mOriginalSkuList);
            }
            String skuInventoryAttrValStr = "";
            for (int i=0; i<skuList.size(); i++) {
                Sku sku = skuList.get(i);
                // Null entries are skipped and never reach mOriginalSkuList or mDefaultSku.
                if (sku == null) continue;
                Boolean isHead = sku.isHead();
                if (!isHead) {
                    mOriginalSkuList.add(sku);
                    String skuAttributesStr = sku.getAttrNames();
                    if (!StringUtils.isEmpty(skuAttributesStr)) {
                        skuInventoryAttrValStr += "属性：" + skuAttributesStr + "\n";
                    }
                    String skuSecurityPriceStr = sku.getSecurityPrice();
                    if (!StringUtils.isEmpty(skuSecurityPriceStr)) {
                        // Prices in the spec block carry the yuan suffix, while the default-SKU
                        // block in addOtherAttributeView shows them without it.
                        skuInventoryAttrValStr += "最低安全售价：" + skuSecurityPriceStr + "元\n";
                    }
                    String skuMarketPriceStr = sku.getMarketPrice();
                    if (!StringUtils.isEmpty(skuMarketPriceStr)) {
                        skuInventoryAttrValStr += "市场价：" + skuMarketPriceStr + "元\n";
                    }
                    String skuMemberPriceStr = sku.getMemberPrice();
                    if (!StringUtils.isEmpty(skuMemberPriceStr)) {
                        skuInventoryAttrValStr += "售价：" + skuMemberPriceStr + "元\n";
                    }
                    // Sellable count is always appended, so any non-head SKU makes the text
                    // non-empty. The blank line separates one SKU's entry from the next.
                    skuInventoryAttrValStr += "可卖数（库存）：" + sku.getSellableCount() + "\n\n";
                } else {
                    // The head SKU is shown in the other-attributes block, not here. If several
                    // SKUs are heads, the last one in the list wins.
                    mDefaultSku = sku;
                }
            }
            // Stays empty only when every SKU is null or a head, so only the default SKU exists
            // and the inventory part is hidden.
            if (!StringUtils.isEmpty(skuInventoryAttrValStr)) {
                mInventoryAttrDesTextView.setVisibility(View.VISIBLE);
                mInventoryAttrValTextView.setVisibility(View.VISIBLE);
                mInventoryAttrValTextView.setText(skuInventoryAttrValStr);
            } else {
                mInventoryAttrDesTextView.setVisibility(View.GONE);
                mInventoryAttrValTextView.setVisibility(View.GONE);
                // Cleared as well as hidden, so stale text from an earlier call is not kept.
                mInventoryAttrValTextView.setText("");
            }
        } else {
            mInventoryAttrDesTextView.setVisibility(View.GONE);
            mInventoryAttrValTextView.setVisibility(View.GONE);
            // Cleared as well as hidden, so stale text from an earlier call is not kept.
            mInventoryAttrValTextView.setText("");
        }
        mAttrContainer.addView(context);
    }

}
