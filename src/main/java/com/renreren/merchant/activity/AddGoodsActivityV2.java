package com.renreren.merchant.activity;

import app.adapter.BrandAdapter;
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

import image.ImageCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dialog.BrandChooseDialog;
import dialog.AddGoodsSuccessDialog;

import app.popup.ImageDialogs;

import android.graphics.Color;
import qa.StatusBarUtils;
import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;
import com.imageselectlib.ImageSelector;
import app.imaging.PermissionHelper;
import androidx.core.content.PermissionChecker;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.Image;
import com.renreren.merchant.bean.template.Product;
import toast.ToastUtils;
import app.api.ServerUrls;
import android.text.Editable;
import android.text.TextWatcher;
import com.renreren.merchant.Application;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;
import androidx.core.content.ContextCompat;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import java.text.SimpleDateFormat;
import java.util.Date;
import qa.FileProviderHelper;
import android.app.Activity;
import androidx.annotation.Nullable;
import java.io.Serializable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.renreren.merchant.bean.template.Attr;
import com.renreren.merchant.bean.template.StandardValue;

/**
 * Screen for adding or editing a goods item. It implements the view-click, network, image
 * pick/crop/compress and attribute-dialog callbacks itself, so the pickers, compressor and dialogs
 * report straight back to this activity.
 */
public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, ImageDialogs.ImageDialogResultListener, ImageDialogs.ImageDialogListener,
        ImageCompressor.OnCompressListener, AddGoodsSuccessDialog.DoneListener,
        AddGoodsSuccessDialog.BindBigCodeListener, BrandAdapter.OnBrandClickListener{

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
    public ImageDialogs mImagePicker;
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
    public BrandChooseDialog brandDialog;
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
     * Rebuilds the read-only "other attributes" block from the goods* fields and defaultSku,
     * replacing any block shown before. Each row and its label are hidden together when the value
     * is empty, so no label appears without a value.
     */
    public final void showGoodsExtraInfo() {
        if (otherAttrContainer != null) {
            // Clearing first lets this method run again after the fields change without stacking
            // duplicate blocks.
            otherAttrContainer.removeAllViews();
        }
        // Inflated against the container but not attached. This gives the root
        // LinearLayout.LayoutParams, which the cast below relies on. The view is added at the end,
        // after it has been filled in.
        View context = layoutInflater.inflate(R.layout.item_other_attr_value_show_view,otherAttrContainer,false);
        RelativeLayout mOtherAttrShowRootView = (RelativeLayout) context.findViewById(R.id.otherAttrShowRootView);
        LinearLayout.LayoutParams mOtherAttrShowRootViewLayoutParams = (LinearLayout.LayoutParams) mOtherAttrShowRootView.getLayoutParams();
        // Horizontal margins are scaled from a 750-unit-wide design. For example, with screenWidth
        // 1080, 30 * 1080 / 750 = 43 px, because integer division drops the .2. Multiplying before
        // dividing keeps that precision; dividing first would give 30 * 1 = 30.
        mOtherAttrShowRootViewLayoutParams.setMargins(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        mOtherAttrShowRootView.setLayoutParams(mOtherAttrShowRootViewLayoutParams);
        TextView mGoodsMarkDesTextView = (TextView) context.findViewById(R.id.goodsMarkDesTextView);
        TextView mGoodsMarkValTextView = (TextView) context.findViewById(R.id.goodsMarkValTextView);
        TextView mGoodsArticleNumberDesTextView = (TextView) context.findViewById(R.id.goodsArticleNumberDesTextView);
        TextView mGoodsArticleNumberValTextView = (TextView) context.findViewById(R.id.goodsArticleNumberValTextView);
        TextView mGoodsUnitDesTextView = (TextView) context.findViewById(R.id.goodsUnitDesTextView);
        TextView mGoodsUnitValTextView = (TextView) context.findViewById(R.id.goodsUnitValTextView);
        TextView mGoodsSellPointDesTextView = (TextView) context.findViewById(R.id.goodsSellPointDesTextView);
        TextView mGoodsSellPointValTextView = (TextView) context.findViewById(R.id.goodsSellPointValTextView);
        TextView mIsValidateCodeProductDesTextView = (TextView) context.findViewById(R.id.isValidateCodeProductDesTextView);
        TextView mIsValidateCodeProductValTextView = (TextView) context.findViewById(R.id.isValidateCodeProductValTextView);
        TextView mFreightAttrDesTextView = (TextView) context.findViewById(R.id.freightAttrDesTextView);
        TextView mFreightAttrValTextView = (TextView) context.findViewById(R.id.freightAttrValTextView);
        TextView mDefaultAttrDesTextView = (TextView) context.findViewById(R.id.defaultAttrDesTextView);
        TextView mDefaultAttrValTextView = (TextView) context.findViewById(R.id.defaultAttrValTextView);
        //商品标记
        if (!StringUtils.isEmpty(goodsMark)) {
            mGoodsMarkDesTextView.setVisibility(View.VISIBLE);
            mGoodsMarkValTextView.setVisibility(View.VISIBLE);
            // The trailing newline leaves a blank gap under each value. The other rows follow the
            // same pattern.
            mGoodsMarkValTextView.setText(goodsMark + "\n");
        } else {
            mGoodsMarkDesTextView.setVisibility(View.GONE);
            mGoodsMarkValTextView.setVisibility(View.GONE);
        }
        //货号
        if (!StringUtils.isEmpty(goodsArticleNumber)) {
            mGoodsArticleNumberDesTextView.setVisibility(View.VISIBLE);
            mGoodsArticleNumberValTextView.setVisibility(View.VISIBLE);
            mGoodsArticleNumberValTextView.setText(goodsArticleNumber + "\n");
        } else {
            mGoodsArticleNumberDesTextView.setVisibility(View.GONE);
            mGoodsArticleNumberValTextView.setVisibility(View.GONE);
        }
        //销售单位
        if (!StringUtils.isEmpty(goodsUnit)) {
            mGoodsUnitDesTextView.setVisibility(View.VISIBLE);
            mGoodsUnitValTextView.setVisibility(View.VISIBLE);
            mGoodsUnitValTextView.setText(goodsUnit + "\n");
        } else {
            mGoodsUnitDesTextView.setVisibility(View.GONE);
            mGoodsUnitValTextView.setVisibility(View.GONE);
        }

        //卖点
        if (!StringUtils.isEmpty(goodsSellPoint)) {
            mGoodsSellPointDesTextView.setVisibility(View.VISIBLE);
            mGoodsSellPointValTextView.setVisibility(View.VISIBLE);
            mGoodsSellPointValTextView.setText(goodsSellPoint + "\n");
        } else {
            mGoodsSellPointDesTextView.setVisibility(View.GONE);
            mGoodsSellPointValTextView.setVisibility(View.GONE);
        }

        //是否独立验证码商品
        if (!StringUtils.isEmpty(validateCodeProduct)) {
            mIsValidateCodeProductDesTextView.setVisibility(View.VISIBLE);
            mIsValidateCodeProductValTextView.setVisibility(View.VISIBLE);
            // Only the exact string "1" shows as yes. Any other non-empty value, such as "0" or
            // "true", shows as no.
            if ("1".equals(validateCodeProduct)) {
                mIsValidateCodeProductValTextView.setText("是\n");
            } else {
                mIsValidateCodeProductValTextView.setText("否\n");
            }
        } else {
            mIsValidateCodeProductDesTextView.setVisibility(View.GONE);
            mIsValidateCodeProductValTextView.setVisibility(View.GONE);
        }

        //重量、体积、长、宽、高，运费属性
        if (StringUtils.isEmpty(goodsWeight) && StringUtils.isEmpty(goodsVolume)
                && StringUtils.isEmpty(goodsLength) && StringUtils.isEmpty(goodsWidth)
                && StringUtils.isEmpty(goodsHeight)) {
            mFreightAttrDesTextView.setVisibility(View.GONE);
            mFreightAttrValTextView.setVisibility(View.GONE);
        } else {
            String freightAttr = "";
            if (!StringUtils.isEmpty(goodsWeight)) {
                freightAttr += "重量(KG)：" + goodsWeight + "\n";
            }
            if (!StringUtils.isEmpty(goodsVolume)) {
                freightAttr += "体积(ML/㎡)：" + goodsVolume + "\n";
            }
            if (!StringUtils.isEmpty(goodsLength)) {
                freightAttr += "长(cm)：" + goodsLength + "\n";
            }
            if (!StringUtils.isEmpty(goodsWidth)) {
                freightAttr += "宽(cm)：" + goodsWidth + "\n";
            }
            if (!StringUtils.isEmpty(goodsHeight)) {
                freightAttr += "高(cm)：" + goodsHeight + "\n";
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
        if (defaultSku != null) {
            // Lines are added only for set values, in this order: ERP code, barcode, supply price,
            // minimum safe price, market price, selling price, and then sellable count.
            String defaultAttr = "";
            //ERP编码
            String outId = defaultSku.getOuterId();
            if (!StringUtils.isEmpty(outId)) {
                defaultAttr += "ERP编码：" + outId + "\n";
            }
            //条形码
            String barCode = defaultSku.getBarcode();
            if (!StringUtils.isEmpty(barCode)) {
                defaultAttr += "条形码：" + barCode + "\n";
            }
            //supplyPrice
            String supplyPrice = defaultSku.getSupplyPrice();
            if (!StringUtils.isEmpty(supplyPrice)) {
                defaultAttr += "供货价采购成本：" + supplyPrice + "\n";
            }
            //securityPrice
            String securityPrice = defaultSku.getSecurityPrice();
            if (!StringUtils.isEmpty(securityPrice)) {
                defaultAttr += "最低安全售价：" + securityPrice + "\n";
            }
            //marketPrice
            String marketPrice = defaultSku.getMarketPrice();
            if (!StringUtils.isEmpty(marketPrice)) {
                defaultAttr += "市场价：" + marketPrice + "\n";
            }
            //memberPrice
            String price = defaultSku.getMemberPrice();
            if (!StringUtils.isEmpty(price)) {
                defaultAttr += "售价：" + price + "\n";
            }
            //sellableCount
            defaultAttr += "可卖数：" + defaultSku.getSellableCount() + "\n";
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
        otherAttrContainer.addView(context);
    }

    /**
     * Rebuilds the spec block from the given SKU list and attribute text, replacing any block
     * shown before. It also sorts the SKUs: non-head ones go into originalSkuList and the head
     * one becomes defaultSku. Call it before showGoodsExtraInfo, since that method reads
     * defaultSku.
     */
    public final void addSpecAttributeView(List<Sku> skuList,String attributes) {
        if (attrContainer != null) {
            // Clearing first lets this method run again without stacking duplicate spec blocks.
            attrContainer.removeAllViews();
        }
        View context = layoutInflater.inflate(R.layout.item_spec_attr_value_show_view,attrContainer,false);
        RelativeLayout mSpecAttrShowRootView = (RelativeLayout) context.findViewById(R.id.specAttrShowRootView);
        LinearLayout.LayoutParams mSpecAttrShowRootViewLayoutParams = (LinearLayout.LayoutParams) mSpecAttrShowRootView.getLayoutParams();
        mSpecAttrShowRootViewLayoutParams.setMargins(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        mSpecAttrShowRootView.setLayoutParams(mSpecAttrShowRootViewLayoutParams);
        TextView mUnInventoryAttrDesTextView = (TextView) context.findViewById(R.id.unInventoryAttrDesTextView);
        TextView mUnInventoryAttrValTextView = (TextView) context.findViewById(R.id.unInventoryAttrValTextView);
        TextView mInventoryAttrDesTextView = (TextView) context.findViewById(R.id.inventoryAttrDesTextView);
        TextView mInventoryAttrValTextView = (TextView) context.findViewById(R.id.inventoryAttrValTextView);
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
        // A null or empty list hides the inventory part and leaves originalSkuList and
        // defaultSku exactly as they were, so a default SKU from an earlier call is still used.
        if (skuList != null && skuList.size() > 0) {
            if (originalSkuList == null) {
                originalSkuList = new ArrayList<>();
            }
            if (originalSkuList != null  && originalSkuList.size() > 0) {
                // Removing the list from itself empties it, so each call rebuilds originalSkuList
                // from this skuList only instead of appending to the previous contents.
                originalSkuList.removeAll(originalSkuList);
            }
            String skuInventoryAttrValStr = "";
            for (int i=0; i<skuList.size(); i++) {
                Sku sku = skuList.get(i);
                // Null entries are skipped and never reach originalSkuList or defaultSku.
                if (sku == null) continue;
                Boolean isHead = sku.isHead();
                if (!isHead) {
                    originalSkuList.add(sku);
                    String skuAttributesStr = sku.getAttrNames();
                    if (!StringUtils.isEmpty(skuAttributesStr)) {
                        skuInventoryAttrValStr += "属性：" + skuAttributesStr + "\n";
                    }
                    String skuSecurityPriceStr = sku.getSecurityPrice();
                    if (!StringUtils.isEmpty(skuSecurityPriceStr)) {
                        // Prices in the spec block carry the yuan suffix, while the default-SKU
                        // block in showGoodsExtraInfo shows them without it.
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
                    defaultSku = sku;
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
        attrContainer.addView(context);
    }

    public TextView     catTextView;                  // 分类值
    public TextView     brandTextView;                // 品牌值
    public TextView     detailLabel;                  // 图文详情标题文字
    public EditText     descriptionEdit;              // 商品描述EditText

    public ECornerImageView firstImage;                   //封面图
    public ECornerImageView fifthImage;
    public ECornerImageView eighthImage;
    public ECornerImageView cornerImageView;

    public TextView     otherParamTextView;           // 其它参数值
    public RelativeLayout bottomBar;


    public FrameLayout imageFrame2;
    public FrameLayout imageFrame5;
    public FrameLayout imageFrame4;
    public FrameLayout firstSlotFrame;
    public FrameLayout imageFrame3;
    public FrameLayout firstImageFrame;

    public ECornerImageView goodsSlot3;
    public ECornerImageView goodsSlot2;
    public ECornerImageView goodsSlot1;
    public ECornerImageView goodsSlot8;
    public ECornerImageView goodsSlot5;
    public ECornerImageView goodsSlot6;
    public ECornerImageView detailImage2;
    public ECornerImageView detailImage4;
    public ECornerImageView detailImage7;
    public ECornerImageView detailImage6;
    public ECornerImageView detailImage5;
    public ECornerImageView detailImage1;
    public ECornerImageView detailImage0;
    public ECornerImageView detailImage8;

    public FrameLayout fifthSlotFrame;
    public FrameLayout fourthSlotFrame;
    public FrameLayout eighthSlotFrame;

    public TextView otherAttributeMarkView;
    public TextView goodsClassificationMarkView;
    public TextView chooseClassificationTextView;
    public RelativeLayout chooseClassificationLayout;
    public ImageView chooseClassificationRightImageView;
    public TextView brandTextView2;
    public ImageView brandRightImageView;
    public ImageView categoryArrowIcon;

    public TextView imageCountTextView;
    public TextView imageLabel2;
    public TextView imageLabel3;
    public TextView imageLabel4;
    public TextView imageLabel5;

    public TextView firstBadgeLabel;
    public TextView fifthBadgeLabel;
    public TextView fourthBadgeLabel;
    public TextView eighthBadgeLabel;

    public RelativeLayout titleBar;
    public RelativeLayout categoryRow;
    public RelativeLayout otherParamLayout;
    public RelativeLayout detailRow;
    public TextView categoryRequiredMark;
    public TextView categoryValueLabel;
    public TextView otherParamButton;
    public RelativeLayout contentCard;
    public TextView goodsTitleTextView;
    public TextView goodsTitleLineView;
    public TextView countTextView;

    /**
     * 设置状态栏，并按屏幕宽度调整页面上所有控件的大小 尺寸数据单位 px
     */
    public final void applyScaledLayout() {
        // The screen metrics must be read first, because every size below is derived from
        // screenWidth.
        screenMetrics = new StatusBarHelper(this);
        this.screenWidth = screenMetrics.getScreenWidth();
        screenHeight = screenMetrics.getScreenHeight();
        statusBarHeight = screenMetrics.getStatusBarHeight();

        // 设置透明状态栏
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0x00,0xff,0xff,0xff),statusBarHeight);

        // 返回0时改用黑色透明色重新设置状态栏
        if (StatusBarUtils.getStatusBarMode(this)==0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0x00,0x00,0x00,0x00),statusBarHeight);
        }

        // 标题栏下移状态栏高度
        RelativeLayout.LayoutParams titleBarLayoutParmas = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Every size below uses a 750-unit design width: px = units * screenWidth / 750. The
        // multiplication comes first because 130 / 750 is 0 in integer arithmetic. Division
        // truncates, so on a 1080 px screen 130 units is 140400 / 750 = 187 px and 30 units is 43
        // px.
        titleBarLayoutParmas.setMargins(0,statusBarHeight,0,0);
        titleBar.setLayoutParams(titleBarLayoutParmas);

        // 主图区域
        RelativeLayout.LayoutParams imageMainLayoutParmas = (RelativeLayout.LayoutParams) firstImageFrame.getLayoutParams();
        // The first row holds five 130-unit tiles. Its margins are 30 + 5 on the first tile, 5 + 5
        // on the three middle tiles and 5 + 30 on the last, giving 650 + 100 = 750 units, the full
        // width. Changing one margin pushes the last tile off screen or leaves a gap.
        imageMainLayoutParmas.width = 130 * screenWidth / 750;
        imageMainLayoutParmas.height = 130 * screenWidth / 750;
        imageMainLayoutParmas.setMargins(30 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        // The mutated params only take effect once they are set back, which requests a new layout.
        firstImageFrame.setLayoutParams(imageMainLayoutParmas);
        // The image fills its 130-unit frame exactly, so the frame and the image must be changed
        // together.
        FrameLayout.LayoutParams imageBitmapLayoutParmas = (FrameLayout.LayoutParams) firstImage.getLayoutParams();
        imageBitmapLayoutParmas.width = screenWidth * 130 / 750;
        imageBitmapLayoutParmas.height = screenWidth * 130 / 750;
        firstImage.setLayoutParams(imageBitmapLayoutParmas);

        FrameLayout.LayoutParams imageLabelLayoutParmas = (FrameLayout.LayoutParams) imageCountTextView.getLayoutParams();
        imageLabelLayoutParmas.width = screenWidth * 130 / 750;
        // The 30-unit label spans the tile's full width across its bottom.
        imageLabelLayoutParmas.height = screenWidth * 30 / 750;
        imageCountTextView.setLayoutParams(imageLabelLayoutParmas);

        RelativeLayout.LayoutParams imageLayoutParmas = (RelativeLayout.LayoutParams) imageFrame2.getLayoutParams();
        imageLayoutParmas.width = 130 * screenWidth / 750;
        imageLayoutParmas.height = 130 * screenWidth / 750;
        imageLayoutParmas.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame2.setLayoutParams(imageLayoutParmas);
        FrameLayout.LayoutParams imageViewlayoutParams2 = (FrameLayout.LayoutParams) goodsSlot1.getLayoutParams();
        imageViewlayoutParams2.width = screenWidth * 130 / 750;
        imageViewlayoutParams2.height = screenWidth * 130 / 750;
        goodsSlot1.setLayoutParams(imageViewlayoutParams2);
        FrameLayout.LayoutParams imageLabelLayoutParmas2 = (FrameLayout.LayoutParams) imageLabel2.getLayoutParams();
        imageLabelLayoutParmas2.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas2.height = screenWidth * 30 / 750;
        imageLabel2.setLayoutParams(imageLabelLayoutParmas2);

        RelativeLayout.LayoutParams imageLayoutParmas3 = (RelativeLayout.LayoutParams) imageFrame3.getLayoutParams();
        imageLayoutParmas3.width = 130 * screenWidth / 750;
        imageLayoutParmas3.height = 130 * screenWidth / 750;
        imageLayoutParmas3.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame3.setLayoutParams(imageLayoutParmas3);
        FrameLayout.LayoutParams imageViewlayoutParams3 = (FrameLayout.LayoutParams) goodsSlot2.getLayoutParams();
        imageViewlayoutParams3.width = screenWidth * 130 / 750;
        imageViewlayoutParams3.height = screenWidth * 130 / 750;
        goodsSlot2.setLayoutParams(imageViewlayoutParams3);
        FrameLayout.LayoutParams imageLabelLayoutParmas3 = (FrameLayout.LayoutParams) imageLabel3.getLayoutParams();
        imageLabelLayoutParmas3.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas3.height = screenWidth * 30 / 750;
        imageLabel3.setLayoutParams(imageLabelLayoutParmas3);

        RelativeLayout.LayoutParams imageLayoutParmas4 = (RelativeLayout.LayoutParams) imageFrame4.getLayoutParams();
        imageLayoutParmas4.width = 130 * screenWidth / 750;
        imageLayoutParmas4.height = 130 * screenWidth / 750;
        imageLayoutParmas4.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame4.setLayoutParams(imageLayoutParmas4);
        FrameLayout.LayoutParams imageViewlayoutParams4 = (FrameLayout.LayoutParams) goodsSlot3.getLayoutParams();
        imageViewlayoutParams4.width = screenWidth * 130 / 750;
        imageViewlayoutParams4.height = screenWidth * 130 / 750;
        goodsSlot3.setLayoutParams(imageViewlayoutParams4);
        FrameLayout.LayoutParams imageLabelLayoutParmas4 = (FrameLayout.LayoutParams) imageLabel4.getLayoutParams();
        imageLabelLayoutParmas4.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas4.height = screenWidth * 30 / 750;
        imageLabel4.setLayoutParams(imageLabelLayoutParmas4);

        RelativeLayout.LayoutParams imageLayoutParmas5 = (RelativeLayout.LayoutParams) imageFrame5.getLayoutParams();
        imageLayoutParmas5.width = 130 * screenWidth / 750;
        imageLayoutParmas5.height = 130 * screenWidth / 750;
        // This is the last tile of the row, so it takes the 30-unit right margin that mirrors the
        // first tile's left margin.
        imageLayoutParmas5.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame5.setLayoutParams(imageLayoutParmas5);
        FrameLayout.LayoutParams imagelayoutParams5 = (FrameLayout.LayoutParams) fifthImage.getLayoutParams();
        imagelayoutParams5.width = screenWidth * 130 / 750;
        imagelayoutParams5.height = screenWidth * 130 / 750;
        fifthImage.setLayoutParams(imagelayoutParams5);
        FrameLayout.LayoutParams imageLabelLayoutParmas5 = (FrameLayout.LayoutParams) imageLabel5.getLayoutParams();
        imageLabelLayoutParmas5.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas5.height = screenWidth * 30 / 750;
        imageLabel5.setLayoutParams(imageLabelLayoutParmas5);

        RelativeLayout.LayoutParams imageLayoutParmas6 = (RelativeLayout.LayoutParams) mainPicFrameLayout6.getLayoutParams();
        imageLayoutParmas6.width = 130 * screenWidth / 750;
        imageLayoutParmas6.height = 130 * screenWidth / 750;
        // Second row. The top margin is 0 because the first row's 25-unit bottom margin already
        // separates the rows.
        imageLayoutParmas6.setMargins(30 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout6.setLayoutParams(imageLayoutParmas6);
        FrameLayout.LayoutParams imageViewlayoutParams6 = (FrameLayout.LayoutParams) goodsSlot5.getLayoutParams();
        imageViewlayoutParams6.width = screenWidth * 130 / 750;
        imageViewlayoutParams6.height = screenWidth * 130 / 750;
        goodsSlot5.setLayoutParams(imageViewlayoutParams6);
        FrameLayout.LayoutParams mainPicDelViewParams6 = (FrameLayout.LayoutParams) mainPicDelView6.getLayoutParams();
        mainPicDelViewParams6.width = screenWidth * 130 / 750;
        mainPicDelViewParams6.height = screenWidth * 30 / 750;
        mainPicDelView6.setLayoutParams(mainPicDelViewParams6);

        RelativeLayout.LayoutParams imageLayoutParmas7 = (RelativeLayout.LayoutParams) mainPicFrameLayout7.getLayoutParams();
        imageLayoutParmas7.width = 130 * screenWidth / 750;
        imageLayoutParmas7.height = 130 * screenWidth / 750;
        imageLayoutParmas7.setMargins(5 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout7.setLayoutParams(imageLayoutParmas7);
        FrameLayout.LayoutParams imageViewlayoutParams7 = (FrameLayout.LayoutParams) goodsSlot6.getLayoutParams();
        imageViewlayoutParams7.width = screenWidth * 130 / 750;
        imageViewlayoutParams7.height = screenWidth * 130 / 750;
        goodsSlot6.setLayoutParams(imageViewlayoutParams7);
        FrameLayout.LayoutParams mainPicDelViewParams7 = (FrameLayout.LayoutParams) mainPicDelView7.getLayoutParams();
        mainPicDelViewParams7.width = screenWidth * 130 / 750;
        mainPicDelViewParams7.height = screenWidth * 30 / 750;
        mainPicDelView7.setLayoutParams(mainPicDelViewParams7);

        RelativeLayout.LayoutParams imageLayoutParmas8 = (RelativeLayout.LayoutParams) mainPicFrameLayout8.getLayoutParams();
        imageLayoutParmas8.width = 130 * screenWidth / 750;
        imageLayoutParmas8.height = 130 * screenWidth / 750;
        imageLayoutParmas8.setMargins(5 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout8.setLayoutParams(imageLayoutParmas8);
        FrameLayout.LayoutParams imagelayoutParams8 = (FrameLayout.LayoutParams) eighthImage.getLayoutParams();
        imagelayoutParams8.width = screenWidth * 130 / 750;
        imagelayoutParams8.height = screenWidth * 130 / 750;
        eighthImage.setLayoutParams(imagelayoutParams8);
        FrameLayout.LayoutParams mainPicDelViewParams8 = (FrameLayout.LayoutParams) mainPicDelView8.getLayoutParams();
        mainPicDelViewParams8.width = screenWidth * 130 / 750;
        mainPicDelViewParams8.height = screenWidth * 30 / 750;
        mainPicDelView8.setLayoutParams(mainPicDelViewParams8);

        RelativeLayout.LayoutParams imageLayoutParmas9 = (RelativeLayout.LayoutParams) mainPicFrameLayout9.getLayoutParams();
        imageLayoutParmas9.width = 130 * screenWidth / 750;
        imageLayoutParmas9.height = 130 * screenWidth / 750;
        imageLayoutParmas9.setMargins(5 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout9.setLayoutParams(imageLayoutParmas9);
        FrameLayout.LayoutParams imageViewlayoutParams9 = (FrameLayout.LayoutParams) goodsSlot8.getLayoutParams();
        imageViewlayoutParams9.width = screenWidth * 130 / 750;
        imageViewlayoutParams9.height = screenWidth * 130 / 750;
        goodsSlot8.setLayoutParams(imageViewlayoutParams9);
        FrameLayout.LayoutParams mainPicDelViewParams9 = (FrameLayout.LayoutParams) mainPicDelView9.getLayoutParams();
        mainPicDelViewParams9.width = screenWidth * 130 / 750;
        mainPicDelViewParams9.height = screenWidth * 30 / 750;
        mainPicDelView9.setLayoutParams(mainPicDelViewParams9);

        // 商品标题区域
        RelativeLayout.LayoutParams contentCardLayoutParmas = (RelativeLayout.LayoutParams) contentCard.getLayoutParams();
        // 690 units plus the 30-unit margin on each side makes exactly 750, the full screen width.
        // The other 690-wide rows below follow the same rule.
        contentCardLayoutParmas.width = 690 * screenWidth / 750;
        contentCardLayoutParmas.height = 250 * screenWidth / 750;
        contentCardLayoutParmas.setMargins(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        contentCard.setLayoutParams(contentCardLayoutParmas);

        // The required mark is 20 units wide and sits 30 units in from the card's edge.
        RelativeLayout.LayoutParams goodsTitleMarkViewBimpmaParams = (RelativeLayout.LayoutParams) goodsTitleMarkView.getLayoutParams();
        goodsTitleMarkViewBimpmaParams.width = 20 * screenWidth / 750;
        goodsTitleMarkViewBimpmaParams.height = 40 * screenWidth / 750;
        goodsTitleMarkViewBimpmaParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        goodsTitleMarkView.setLayoutParams(goodsTitleMarkViewBimpmaParams);

        RelativeLayout.LayoutParams goodsTitleTextViewParams = (RelativeLayout.LayoutParams) goodsTitleTextView.getLayoutParams();
        goodsTitleTextViewParams.width = 650* screenWidth / 750;
        goodsTitleTextViewParams.height = 40 * screenWidth / 750;
        goodsTitleTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 10 * screenWidth / 750);
        goodsTitleTextView.setLayoutParams(goodsTitleTextViewParams);
        RelativeLayout.LayoutParams goodsTitleLineViewBimpmaParams = (RelativeLayout.LayoutParams) goodsTitleLineView.getLayoutParams();
        goodsTitleLineViewBimpmaParams.setMargins(50 * screenWidth / 750,0,50 * screenWidth / 750,10 * screenWidth / 750);
        goodsTitleLineView.setLayoutParams(goodsTitleLineViewBimpmaParams);

        RelativeLayout.LayoutParams goodsTitleBimpmaParams = (RelativeLayout.LayoutParams) goodsTitleEditText.getLayoutParams();
        goodsTitleBimpmaParams.width = 650 * screenWidth / 750;
        goodsTitleBimpmaParams.height = 115* screenWidth / 750;
        goodsTitleBimpmaParams.setMargins(50 * screenWidth / 750,0,50 * screenWidth / 750,0);
        goodsTitleEditText.setLayoutParams(goodsTitleBimpmaParams);

        RelativeLayout.LayoutParams countTextVieParams = (RelativeLayout.LayoutParams) countTextView.getLayoutParams();
        // A width of 670 plus margins of 50 and 30 is also 750 units.
        countTextVieParams.width = 670 * screenWidth / 750;
        countTextVieParams.height = 55 * screenWidth / 750;
        countTextVieParams.setMargins(50 * screenWidth / 750,0,30 * screenWidth / 750,0);
        countTextView.setLayoutParams(countTextVieParams);

        // 选择商品分类区域
        RelativeLayout.LayoutParams chooseClassificationLayoutParmas = (RelativeLayout.LayoutParams) chooseClassificationLayout.getLayoutParams();
        // Across this row the parts add up to the row's 690 units: a 30-unit left margin, the
        // 20-unit mark, the 130-unit title, the 450-unit value, the 30-unit arrow and a 30-unit
        // right margin. Widening the title or the value pushes the arrow out of the row.
        chooseClassificationLayoutParmas.width = 690 * screenWidth / 750;
        chooseClassificationLayoutParmas.height = 80 * screenWidth / 750;
        chooseClassificationLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        chooseClassificationLayout.setLayoutParams(chooseClassificationLayoutParmas);

        // 选择商品分类标题
        RelativeLayout.LayoutParams goodsClassificationMarkViewParams = (RelativeLayout.LayoutParams) goodsClassificationMarkView.getLayoutParams();
        goodsClassificationMarkViewParams.width = 20 * screenWidth / 750;
        goodsClassificationMarkViewParams.height = 40 * screenWidth / 750;
        goodsClassificationMarkViewParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        goodsClassificationMarkView.setLayoutParams(goodsClassificationMarkViewParams);
        RelativeLayout.LayoutParams chooseClassificationTextViewParams = (RelativeLayout.LayoutParams) chooseClassificationTextView.getLayoutParams();
        chooseClassificationTextViewParams.width = 130 * screenWidth / 750;
        chooseClassificationTextViewParams.height = 40 * screenWidth / 750;
        chooseClassificationTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        chooseClassificationTextView.setLayoutParams(chooseClassificationTextViewParams);
        RelativeLayout.LayoutParams catTextViewParams = (RelativeLayout.LayoutParams) catTextView.getLayoutParams();
        catTextViewParams.width = 450 * screenWidth / 750;
        catTextViewParams.height = 40 * screenWidth / 750;
        catTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        catTextView.setLayoutParams(catTextViewParams);
        RelativeLayout.LayoutParams categoryArowParmas = (RelativeLayout.LayoutParams) chooseClassificationRightImageView.getLayoutParams();
        categoryArowParmas.width = 30 * screenWidth / 750;
        categoryArowParmas.height = 30 * screenWidth / 750;
        categoryArowParmas.setMargins(0,25 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        // A padding of 5 units on each side leaves 20 units of the 30-unit arrow box for the icon
        // itself.
        chooseClassificationRightImageView.setPadding(5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750);
        chooseClassificationRightImageView.setLayoutParams(categoryArowParmas);

        // 品牌布局
        RelativeLayout.LayoutParams brandLayoutParmas = (RelativeLayout.LayoutParams) brandLayout.getLayoutParams();
        // Same sizing as the category row above: a height of 80 units and a width of 690 units
        // with 30-unit side margins.
        brandLayoutParmas.width = 690 * screenWidth / 750;
        brandLayoutParmas.height = 80 * screenWidth / 750;
        brandLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        brandLayout.setLayoutParams(brandLayoutParmas);

        // 品牌提示符
        RelativeLayout.LayoutParams brandMarkViewParams = (RelativeLayout.LayoutParams) brandMarkView.getLayoutParams();
        brandMarkViewParams.width = 20 * screenWidth / 750;
        brandMarkViewParams.height = 40 * screenWidth / 750;
        brandMarkViewParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        brandMarkView.setLayoutParams(brandMarkViewParams);

        RelativeLayout.LayoutParams brandTextView2Params = (RelativeLayout.LayoutParams) brandTextView2.getLayoutParams();
        brandTextView2Params.width = 130 * screenWidth / 750;
        brandTextView2Params.height = 40 * screenWidth / 750;
        brandTextView2Params.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        brandTextView2.setLayoutParams(brandTextView2Params);

        RelativeLayout.LayoutParams brandTextViewParams = (RelativeLayout.LayoutParams) brandTextView.getLayoutParams();
        brandTextViewParams.width = 450 * screenWidth / 750;
        brandTextViewParams.height = 40 * screenWidth / 750;
        brandTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        brandTextView.setLayoutParams(brandTextViewParams);

        RelativeLayout.LayoutParams brandArowParmas = (RelativeLayout.LayoutParams) brandRightImageView.getLayoutParams();
        brandArowParmas.width = 30 * screenWidth / 750;
        brandArowParmas.height = 30 * screenWidth / 750;
        brandArowParmas.setMargins(0,25 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        brandRightImageView.setPadding(5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750);
        brandRightImageView.setLayoutParams(brandArowParmas);

        // 分类区域
        RelativeLayout.LayoutParams categoryRowLayoutParmas = (RelativeLayout.LayoutParams) categoryRow.getLayoutParams();
        // No height is set here, so the row keeps the height from the layout file. Only its width
        // and margins scale.
        categoryRowLayoutParmas.width = 690 * screenWidth / 750;
        categoryRowLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        categoryRow.setLayoutParams(categoryRowLayoutParmas);

        // 分类提示符
        RelativeLayout.LayoutParams categoryRequiredMarkParams = (RelativeLayout.LayoutParams) categoryRequiredMark.getLayoutParams();
        categoryRequiredMarkParams.width = 20 * screenWidth / 750;
        categoryRequiredMarkParams.height = 40 * screenWidth / 750;
        categoryRequiredMarkParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        categoryRequiredMark.setLayoutParams(categoryRequiredMarkParams);

        RelativeLayout.LayoutParams categoryValueLabelParams = (RelativeLayout.LayoutParams) categoryValueLabel.getLayoutParams();
        // The parts add up to the 690-unit row: 30 + 20 for the mark, 580 for the label, then 30
        // for the arrow and its 30-unit right margin.
        categoryValueLabelParams.width = 580 * screenWidth / 750;
        categoryValueLabelParams.height = 40 * screenWidth / 750;
        categoryValueLabelParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        categoryValueLabel.setLayoutParams(categoryValueLabelParams);

        RelativeLayout.LayoutParams categoryArowParams = (RelativeLayout.LayoutParams) categoryArrowIcon.getLayoutParams();
        categoryArowParams.width = 30 * screenWidth / 750;
        categoryArowParams.height = 30 * screenWidth / 750;
        categoryArowParams.setMargins(0,25 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        categoryArrowIcon.setPadding(5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750);
        categoryArrowIcon.setLayoutParams(categoryArowParams);

        // 其它参数区域 布局
        RelativeLayout.LayoutParams otherParamLayoutParams = (RelativeLayout.LayoutParams) otherParamLayout.getLayoutParams();
        // The height is again left to the layout file.
        otherParamLayoutParams.width = 690 * screenWidth / 750;
        otherParamLayoutParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        otherParamLayout.setLayoutParams(otherParamLayoutParams);

        // 其它参数提示符
        RelativeLayout.LayoutParams otherAttributeMarkViewParams = (RelativeLayout.LayoutParams) otherAttributeMarkView.getLayoutParams();
        otherAttributeMarkViewParams.width = 20 * screenWidth / 750;
        otherAttributeMarkViewParams.height = 40 * screenWidth / 750;
        otherAttributeMarkViewParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        otherAttributeMarkView.setLayoutParams(otherAttributeMarkViewParams);
        RelativeLayout.LayoutParams otherParamTextViewParams = (RelativeLayout.LayoutParams) otherParamTextView.getLayoutParams();
        otherParamTextViewParams.width = 580 * screenWidth / 750;
        otherParamTextViewParams.height = 40 * screenWidth / 750;
        otherParamTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        otherParamTextView.setLayoutParams(otherParamTextViewParams);

        RelativeLayout.LayoutParams otherParamButtonParams = (RelativeLayout.LayoutParams) otherParamButton.getLayoutParams();
        otherParamButtonParams.width = 110 * screenWidth / 750;
        otherParamButtonParams.height = 40 * screenWidth / 750;
        otherParamButtonParams.setMargins(20*screenWidth/750,20*screenWidth/750,20*screenWidth/750,20*screenWidth/750);
        otherParamButton.setLayoutParams(otherParamButtonParams);

        // 图文详情区域
        RelativeLayout.LayoutParams detailRowLayoutParmas = (RelativeLayout.LayoutParams) detailRow.getLayoutParams();
        // Only the margins are scaled here. The row's width and height come from the layout file.
        detailRowLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        detailRow.setLayoutParams(detailRowLayoutParmas);
        RelativeLayout.LayoutParams detailLabelLayoutParmas = (RelativeLayout.LayoutParams) detailLabel.getLayoutParams();
        detailLabelLayoutParmas.width = 590 * screenWidth / 750;
        detailLabelLayoutParmas.height = 40 * screenWidth / 750;
        detailLabelLayoutParmas.setMargins(50 * screenWidth / 750,20 * screenWidth / 750,0,0);
        detailLabel.setLayoutParams(detailLabelLayoutParmas);
        RelativeLayout.LayoutParams descriptionEditLayoutParmas = (RelativeLayout.LayoutParams) descriptionEdit.getLayoutParams();
        descriptionEditLayoutParmas.width = 590 * screenWidth / 750;
        descriptionEditLayoutParmas.height = 60 * screenWidth / 750;
        descriptionEditLayoutParmas.setMargins(50 * screenWidth / 750,0,50 * screenWidth / 750,0);
        descriptionEdit.setLayoutParams(descriptionEditLayoutParmas);
        // The detail images use the same 130-unit tile with a 30-unit strip along the bottom.
        // Their margins differ from the main-image rows because they sit inside the inset detail
        // row.
        RelativeLayout.LayoutParams firstSlotLayoutParmas = (RelativeLayout.LayoutParams) firstSlotFrame.getLayoutParams();
        firstSlotLayoutParmas.width = 130 * screenWidth / 750;
        firstSlotLayoutParmas.height = 130 * screenWidth / 750;
        firstSlotLayoutParmas.setMargins(10 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        firstSlotFrame.setLayoutParams(firstSlotLayoutParmas);
        FrameLayout.LayoutParams detailImage0LayoutParams = (FrameLayout.LayoutParams) detailImage0.getLayoutParams();
        detailImage0LayoutParams.width = screenWidth * 130 / 750;
        detailImage0LayoutParams.height = screenWidth * 130 / 750;
        detailImage0.setLayoutParams(detailImage0LayoutParams);
        FrameLayout.LayoutParams badgeviewLayoutParmas1 = (FrameLayout.LayoutParams) firstBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas1.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas1.height = screenWidth * 30 / 750;
        firstBadgeLabel.setLayoutParams(badgeviewLayoutParmas1);

        RelativeLayout.LayoutParams imageViewLayoutParmas2 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout2.getLayoutParams();
        imageViewLayoutParmas2.width = 130 * screenWidth / 750;
        imageViewLayoutParmas2.height = 130 * screenWidth / 750;
        imageViewLayoutParmas2.setMargins(0,10 * screenWidth / 750,0,25 * screenWidth / 750);
        goodsDetailPicFrameLayout2.setLayoutParams(imageViewLayoutParmas2);
        FrameLayout.LayoutParams imgviewLayoutParmas2 = (FrameLayout.LayoutParams) detailImage1.getLayoutParams();
        imgviewLayoutParmas2.width = screenWidth * 130 / 750;
        imgviewLayoutParmas2.height = screenWidth * 130 / 750;
        detailImage1.setLayoutParams(imgviewLayoutParmas2);
        FrameLayout.LayoutParams detailViewParmas2 = (FrameLayout.LayoutParams) goodsDetailPicDelView2.getLayoutParams();
        detailViewParmas2.width = screenWidth * 130 / 750;
        detailViewParmas2.height = screenWidth * 30 / 750;
        goodsDetailPicDelView2.setLayoutParams(detailViewParmas2);

        RelativeLayout.LayoutParams imageViewLayoutParmas3 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout3.getLayoutParams();
        imageViewLayoutParmas3.width = 130 * screenWidth / 750;
        imageViewLayoutParmas3.height = 130 * screenWidth / 750;
        imageViewLayoutParmas3.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        goodsDetailPicFrameLayout3.setLayoutParams(imageViewLayoutParmas3);
        FrameLayout.LayoutParams imgviewLayoutParmas3 = (FrameLayout.LayoutParams) detailImage2.getLayoutParams();
        imgviewLayoutParmas3.width = screenWidth * 130 / 750;
        imgviewLayoutParmas3.height = screenWidth * 130 / 750;
        detailImage2.setLayoutParams(imgviewLayoutParmas3);
        FrameLayout.LayoutParams detailViewParmas3 = (FrameLayout.LayoutParams) goodsDetailPicDelView3.getLayoutParams();
        detailViewParmas3.width = screenWidth * 130 / 750;
        detailViewParmas3.height = screenWidth * 30 / 750;
        goodsDetailPicDelView3.setLayoutParams(detailViewParmas3);

        RelativeLayout.LayoutParams imageViewLayoutParmas4 = (RelativeLayout.LayoutParams) fourthSlotFrame.getLayoutParams();
        imageViewLayoutParmas4.width = 130 * screenWidth / 750;
        imageViewLayoutParmas4.height = 130 * screenWidth / 750;
        imageViewLayoutParmas4.setMargins(0,10 * screenWidth / 750,0,25 * screenWidth / 750);
        fourthSlotFrame.setLayoutParams(imageViewLayoutParmas4);
        FrameLayout.LayoutParams imgviewLayoutParmas4 = (FrameLayout.LayoutParams) cornerImageView.getLayoutParams();
        imgviewLayoutParmas4.width = screenWidth * 130 / 750;
        imgviewLayoutParmas4.height = screenWidth * 130 / 750;
        cornerImageView.setLayoutParams(imgviewLayoutParmas4);
        FrameLayout.LayoutParams badgeviewLayoutParmas4 = (FrameLayout.LayoutParams) fourthBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas4.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas4.height = screenWidth * 30 / 750;
        fourthBadgeLabel.setLayoutParams(badgeviewLayoutParmas4);

        RelativeLayout.LayoutParams imageViewLayoutParmas5 = (RelativeLayout.LayoutParams) fifthSlotFrame.getLayoutParams();
        imageViewLayoutParmas5.width = screenWidth * 130 / 750;
        imageViewLayoutParmas5.height = screenWidth * 130 / 750;
        imageViewLayoutParmas5.setMargins(5 * screenWidth / 750, 10 * screenWidth / 750,10*screenWidth/750,25 * screenWidth / 750);
        fifthSlotFrame.setLayoutParams(imageViewLayoutParmas5);
        FrameLayout.LayoutParams imgviewLayoutParmas5 = (FrameLayout.LayoutParams) detailImage4.getLayoutParams();
        imgviewLayoutParmas5.width = screenWidth * 130 / 750;
        imgviewLayoutParmas5.height = screenWidth * 130 / 750;
        detailImage4.setLayoutParams(imgviewLayoutParmas5);
        FrameLayout.LayoutParams badgeviewLayoutParmas5 = (FrameLayout.LayoutParams) fifthBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas5.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas5.height = screenWidth * 30 / 750;
        fifthBadgeLabel.setLayoutParams(badgeviewLayoutParmas5);

        RelativeLayout.LayoutParams imageViewLayoutParmas6 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout6.getLayoutParams();
        imageViewLayoutParmas6.width = 130 * screenWidth / 750;
        imageViewLayoutParmas6.height = 130* screenWidth / 750;
        // This is the first tile of the second detail row. Its top margin is 0 because the row
        // above already ends with a 25-unit bottom margin.
        imageViewLayoutParmas6.setMargins(10 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        goodsDetailPicFrameLayout6.setLayoutParams(imageViewLayoutParmas6);
        FrameLayout.LayoutParams imgviewLayoutParmas6 = (FrameLayout.LayoutParams) detailImage5.getLayoutParams();
        imgviewLayoutParmas6.width = screenWidth * 130 / 750;
        imgviewLayoutParmas6.height = screenWidth * 130 / 750;
        detailImage5.setLayoutParams(imgviewLayoutParmas6);
        FrameLayout.LayoutParams detailViewParmas6 = (FrameLayout.LayoutParams) goodsDetailPicDelView6.getLayoutParams();
        detailViewParmas6.width = screenWidth * 130 / 750;
        detailViewParmas6.height = screenWidth * 30 / 750;
        goodsDetailPicDelView6.setLayoutParams(detailViewParmas6);

        RelativeLayout.LayoutParams imageViewLayoutParmas7 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout7.getLayoutParams();
        imageViewLayoutParmas7.width = 130 * screenWidth / 750;
        imageViewLayoutParmas7.height = 130 * screenWidth / 750;
        imageViewLayoutParmas7.setMargins(0,0,0, 25 * screenWidth / 750);
        goodsDetailPicFrameLayout7.setLayoutParams(imageViewLayoutParmas7);
        FrameLayout.LayoutParams imgviewLayoutParmas7 = (FrameLayout.LayoutParams) detailImage6.getLayoutParams();
        imgviewLayoutParmas7.width = screenWidth * 130 / 750;
        imgviewLayoutParmas7.height = screenWidth * 130 / 750;
        detailImage6.setLayoutParams(imgviewLayoutParmas7);
        FrameLayout.LayoutParams detailViewParmas7 = (FrameLayout.LayoutParams) goodsDetailPicDelView7.getLayoutParams();
        detailViewParmas7.width = screenWidth * 130 / 750;
        detailViewParmas7.height = screenWidth * 30 / 750;
        goodsDetailPicDelView7.setLayoutParams(detailViewParmas7);

        RelativeLayout.LayoutParams imageViewLayoutParmas8 = (RelativeLayout.LayoutParams) eighthSlotFrame.getLayoutParams();
        imageViewLayoutParmas8.width = screenWidth * 130 / 750;
        imageViewLayoutParmas8.height = screenWidth * 130 / 750;
        imageViewLayoutParmas8.setMargins(5 * screenWidth / 750, 0,5*screenWidth/750,25 * screenWidth / 750);
        eighthSlotFrame.setLayoutParams(imageViewLayoutParmas8);
        FrameLayout.LayoutParams imgviewLayoutParmas8 = (FrameLayout.LayoutParams) detailImage7.getLayoutParams();
        imgviewLayoutParmas8.width = screenWidth * 130 / 750;
        imgviewLayoutParmas8.height = screenWidth * 130 / 750;
        detailImage7.setLayoutParams(imgviewLayoutParmas8);
        FrameLayout.LayoutParams badgeviewLayoutParmas8 = (FrameLayout.LayoutParams) eighthBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas8.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas8.height = screenWidth * 30 / 750;
        eighthBadgeLabel.setLayoutParams(badgeviewLayoutParmas8);

        RelativeLayout.LayoutParams imageViewLayoutParmas9 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout9.getLayoutParams();
        imageViewLayoutParmas9.width = screenWidth * 130 / 750;
        imageViewLayoutParmas9.height = screenWidth * 130/ 750;
        imageViewLayoutParmas9.setMargins(0,0,5 * screenWidth / 750,25 * screenWidth / 750);
        goodsDetailPicFrameLayout9.setLayoutParams(imageViewLayoutParmas9);
        FrameLayout.LayoutParams imgviewLayoutParmas9 = (FrameLayout.LayoutParams) detailImage8.getLayoutParams();
        imgviewLayoutParmas9.width = screenWidth * 130 / 750;
        imgviewLayoutParmas9.height = screenWidth * 130 / 750;
        detailImage8.setLayoutParams(imgviewLayoutParmas9);
        FrameLayout.LayoutParams detailViewParmas9 = (FrameLayout.LayoutParams) goodsDetailPicDelView9.getLayoutParams();
        detailViewParmas9.width = screenWidth * 130 / 750;
        detailViewParmas9.height = screenWidth * 30 / 750;
        goodsDetailPicDelView9.setLayoutParams(detailViewParmas9);

        // 添加或者修改 布局
        bottomBar.setPadding(0,30 * screenWidth / 750,0,60 * screenWidth / 750);
        RelativeLayout.LayoutParams addOrUpdateButtonParams = (RelativeLayout.LayoutParams) addOrUpdateButton.getLayoutParams();
        // The button is sized only. Its position comes from the layout file.
        addOrUpdateButtonParams.width = 260 * screenWidth / 750;
        addOrUpdateButtonParams.height = 85 * screenWidth / 750;
        addOrUpdateButton.setLayoutParams(addOrUpdateButtonParams);
    }

    public TextView infoTextView;
    public ArrayList<String> existingImageUrls;
    public LinearLayout attrContainer;
    public FrameLayout goodsFrame0;
    public ArrayList<String> detailImagePaths;
    public TextView goodsText0;
    public LayoutInflater layoutInflater;
    public FrameLayout detailFrame0;
    public ECornerImageView fourthImage;
    public TextView detailText0;
    public String attributes;
    public FrameLayout detailFrame1;
    public TextView detailText1;
    public FrameLayout detailFrame2;
    public TextView detailText2;
    public FrameLayout detailFrame3;
    public ECornerImageView detailImage3;
    public TextView detailText3;
    public FrameLayout detailFrame4;
    public TextView detailText4;
    public RelativeLayout detailSecondRow;
    public ImageLoader imageLoader;
    public FrameLayout detailFrame5;
    public TextView detailText5;
    public FrameLayout detailFrame6;
    public TextView detailText6;
    public FrameLayout detailFrame7;
    public TextView detailText7;
    public FrameLayout detailFrame8;
    public TextView detailText8;
    public RelativeLayout extraRowLayout;
    public final ArrayList<String> existingMainImages = new ArrayList<>();
    public final ArrayList<String> detailImageIds = new ArrayList<>();
    /**
     * Set while an image request is in flight. onImageEvent and resetPickerState clear it.
     */
    public boolean isRequesting = false;
    /**
     * In edit mode, resetPickerState keeps the image lists instead of clearing them.
     */
    public boolean isEditing = false;

    @Override
    public void onFailure(int status) {
        // Statuses 25 and 138 only release the busy flag. Statuses 26, 27 and 92 also stop the
        // loading animation and may clear the image lists through resetPickerState. Any other
        // status is ignored.
        switch (status) {
            case 25:
            case 138:
                isRequesting = false;
                return;
            case 26:
            case 27:
            case 92:
                resetPickerState();
                return;
            default:
                return;
        }
    }

    /**
     * Stops the loading animation and clears the busy flag. Outside edit mode it also drops the
     * collected image lists, so a failed attempt starts from empty. In edit mode the images that
     * were already loaded are kept.
     */
    public final void resetPickerState() {
        isRequesting = false;
        stopAndHideAnimation(loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
        if (!isEditing) {
            if (existingMainImages != null && existingMainImages.size() > 0) {
                existingMainImages.clear();
            }
            if (detailImageIds != null && detailImageIds.size() > 0) {
                detailImageIds.clear();
            }
        }
    }

    /**
     * Shows the first `size` main-image slots in order and hides the rest. A list that is empty,
     * null or longer than nine hides every slot. The main-image frames are laid out afterwards in
     * every case.
     */
    public void refreshImageSlots() {
        if (existingMainImages != null && existingMainImages.size() > 0) {
            int size = existingMainImages.size();
            if (size == 1) {
                showImageSlot(0, firstImage);
                hideImageSlot(goodsSlot1);
                hideImageSlot(goodsSlot2);
                hideImageSlot(goodsSlot3);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 2) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                hideImageSlot(goodsSlot2);
                hideImageSlot(goodsSlot3);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 3) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                hideImageSlot(goodsSlot3);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 4) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, goodsSlot3);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 5) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, goodsSlot3);
                showImageSlot(4, fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 6) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, goodsSlot3);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 7) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, goodsSlot3);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                showImageSlot(6, goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 8) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, goodsSlot3);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                showImageSlot(6, goodsSlot6);
                showImageSlot(7, eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 9) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, goodsSlot3);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                showImageSlot(6, goodsSlot6);
                showImageSlot(7, eighthImage);
                showImageSlot(8, goodsSlot8);
            } else {
                hideImageSlot(firstImage);
                hideImageSlot(goodsSlot1);
                hideImageSlot(goodsSlot2);
                hideImageSlot(goodsSlot3);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            }
        } else {
            hideImageSlot(firstImage);
            hideImageSlot(goodsSlot1);
            hideImageSlot(goodsSlot2);
            hideImageSlot(goodsSlot3);
            hideImageSlot(fifthImage);
            hideImageSlot(goodsSlot5);
            hideImageSlot(goodsSlot6);
            hideImageSlot(eighthImage);
            hideImageSlot(goodsSlot8);
        }
        // This runs on every path, so the main frames stay in step even when there are no main
        // images.
        updateMainImageLayout();
    }

    // 销售属性展示
    public final void showSpecSummary(List<Sku> skus, List<Group> groups) {
        if (attrContainer != null) {
            // The old summary is removed first, so repeated calls show one summary instead of
            // stacking copies.
            attrContainer.removeAllViews();
        }
        View view = layoutInflater.inflate(R.layout.item_spec_attr_value_show_view, attrContainer, false);
        RelativeLayout spec_attrShowRootView = view.findViewById(R.id.specAttrShowRootView);
        LinearLayout.LayoutParams rootLayoutParams = (LinearLayout.LayoutParams) spec_attrShowRootView.getLayoutParams();
        // The side margin is 30/750 of the screen width, using integer math. For example, a 1080
        // px screen gives 1080 * 30 / 750 = 43 px on each side.
        rootLayoutParams.setMargins(screenWidth * 30 / 750, 0, screenWidth * 30 / 750, 0);
        spec_attrShowRootView.setLayoutParams(rootLayoutParams);
        TextView unInventoryAttrDesTextView = view.findViewById(R.id.unInventoryAttrDesTextView);
        TextView unInventoryAttrValTextView = view.findViewById(R.id.unInventoryAttrValTextView);
        TextView inventoryAttrDesTextView = view.findViewById(R.id.inventoryAttrDesTextView);
        TextView inventoryAttrValTextView = view.findViewById(R.id.inventoryAttrValTextView);
        // 1、显示无库存属性信息
        if (groups != null && groups.size() > 0) {
            // 属性拼接名称
            attributes = buildSkuIdParams(groups);
            String attrsNameStr = buildSkuNameParams(groups);

            String unInventoryAttrStr = "";
            if (!StringUtils.isEmpty(attrsNameStr)) {
                unInventoryAttrStr += attrsNameStr + "\n";
            }

            if (!StringUtils.isEmpty(unInventoryAttrStr)) {
                unInventoryAttrDesTextView.setVisibility(View.VISIBLE);
                unInventoryAttrValTextView.setVisibility(View.VISIBLE);
                unInventoryAttrValTextView.setText(unInventoryAttrStr);
            } else {
                unInventoryAttrDesTextView.setVisibility(View.GONE);
                unInventoryAttrValTextView.setVisibility(View.GONE);
                unInventoryAttrValTextView.setText("");
            }
        } else {
            unInventoryAttrDesTextView.setVisibility(View.GONE);
            unInventoryAttrValTextView.setVisibility(View.GONE);
            unInventoryAttrValTextView.setText("");
        }
        //2、显示有库存属性信息
        if (skus != null && skus.size() > 0) {
            String inventoryAttrStr = "";
            for (int index = 0; index < skus.size(); index++) {
                Sku sku = skus.get(index);
                if (sku != null) {
                    // 属性
                    String attrNameStr = sku.getAttrNames();
                    if (!StringUtils.isEmpty(attrNameStr)) {
                        inventoryAttrStr += "属性：" + attrNameStr + "\n";
                    }
                    // 最低安全售价
                    String securityPriceStr = sku.getSecurityPrice();
                    if (!StringUtils.isEmpty(securityPriceStr)) {
                        inventoryAttrStr += "最低安全售价：" + securityPriceStr + "元\n";
                    }
                    // 市场价格
                    String marketPriceStr = sku.getMarketPrice();
                    if (!StringUtils.isEmpty(marketPriceStr)) {
                        inventoryAttrStr += "市场价：" + marketPriceStr + "元\n";
                    }
                    // 售价
                    String priceStr = sku.getMemberPrice();
                    if (!StringUtils.isEmpty(priceStr)) {
                        inventoryAttrStr += "售价：" + priceStr + "元\n";
                    }
                    // 可卖数/库存
                    inventoryAttrStr += "可卖数（库存）：" + sku.getSellableCount() + "\n";
                    // 换行
                    inventoryAttrStr += "\n";
                }
            }

            if (!StringUtils.isEmpty(inventoryAttrStr)) {
                inventoryAttrDesTextView.setVisibility(View.VISIBLE);
                inventoryAttrValTextView.setVisibility(View.VISIBLE);
                inventoryAttrValTextView.setText(inventoryAttrStr);
            } else {
                inventoryAttrDesTextView.setVisibility(View.GONE);
                inventoryAttrValTextView.setVisibility(View.GONE);
                inventoryAttrValTextView.setText("");
            }
        } else {
            inventoryAttrDesTextView.setVisibility(View.GONE);
            inventoryAttrValTextView.setVisibility(View.GONE);
            inventoryAttrValTextView.setText("");
        }

        // 显示
        attrContainer.addView(view);
    }

    /**
     * Returns how many more images the picker may add to the list being edited, for example 9 - 3
     * = 6 when three detail images exist. Detail and main images each have their own cap of
     * maxImageCount. Both branches give the same result, so edit mode makes no difference here.
     */
    public final int getRemainingImageCount() {
        if (isEditing) {
            return isDetailPicture ? maxImageCount - detailImageIds.size() : maxImageCount - existingMainImages.size();
        }
        return isDetailPicture ? maxImageCount - detailImageIds.size() : maxImageCount - existingMainImages.size();
    }

    /**
     * Without read-storage permission this only asks for it, using request code 101, and does not
     * open the picker. The picker has to be reopened once permission is granted.
     */
    public final void openImagePicker() {
        int perm = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (perm != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        } else {
            ImageSelector selector = ImageSelector.create(this);

            if (isDetailPicture) {
                // The selection lists are created on demand so the selector always receives a
                // non-null list of already chosen images.
                if (detailImagePaths == null) detailImagePaths = new ArrayList<>();
                selector.origin(detailImagePaths);
            } else {
                if (existingImageUrls == null) existingImageUrls = new ArrayList<>();
                selector.origin(existingImageUrls);
            }

            selector.showCamera(false);
            selector.count(getRemainingImageCount());//最大可选择图片数量
            selector.multi();
            // The result comes back under request code 1002. The picker runs in multi-select mode
            // with the camera hidden, and it is limited to the remaining count.
            selector.start(AddGoodsActivityV2.this, 1002);
        }
    }

    /**
     * Maps a detail slot index from 0 to 8 to its view. Any other index is ignored.
     */
    public void updateCoverImage(int index) {
        if (index == 0) {
            handleDetailSlotTap(index, detailImage0);
        } else if (index == 1) {
            handleDetailSlotTap(index, detailImage1);
        } else if (index == 2) {
            handleDetailSlotTap(index, detailImage2);
        } else if (index == 3) {
            handleDetailSlotTap(index, cornerImageView);
        } else if (index == 4) {
            handleDetailSlotTap(index, detailImage4);
        } else if (index == 5) {
            handleDetailSlotTap(index, detailImage5);
        } else if (index == 6) {
            handleDetailSlotTap(index, detailImage6);
        } else if (index == 7) {
            handleDetailSlotTap(index, detailImage7);
        } else if (index == 8) {
            handleDetailSlotTap(index, detailImage8);
        }
    }

    /**
     * Maps a main-image slot index from 0 to 8 to its view, in the same order refreshImageSlots
     * uses. Any other index is ignored.
     */
    public void updateImageSlot(int index) {
        if (index == 0) {
            handleGoodsSlotTap(index, firstImage);
        } else if (index == 1) {
            handleGoodsSlotTap(index, goodsSlot1);
        } else if (index == 2) {
            handleGoodsSlotTap(index, goodsSlot2);
        } else if (index == 3) {
            handleGoodsSlotTap(index, goodsSlot3);
        } else if (index == 4) {
            handleGoodsSlotTap(index, fifthImage);
        } else if (index == 5) {
            handleGoodsSlotTap(index, goodsSlot5);
        } else if (index == 6) {
            handleGoodsSlotTap(index, goodsSlot6);
        } else if (index == 7) {
            handleGoodsSlotTap(index, eighthImage);
        } else if (index == 8) {
            handleGoodsSlotTap(index, goodsSlot8);
        }
    }

    /**
     * When the platform says a rationale is due, a dialog explains the request first and asks only
     * after OK is pressed; Cancel just closes it. Otherwise the permission is requested straight
     * away with the same request code.
     */
    public final void requestPermission(final String permission, String rationale, final int requestCode) {
        if (PermissionHelper.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionHelper.requestPermissions(AddGoodsActivityV2.this, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            PermissionHelper.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Width and height go straight into the window layout params, so they take pixel sizes or the
     * LayoutParams size constants. The dialog must already have a window.
     */
    public final void setDialogSize(Dialog dialog, int width, int height) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        dialog.getWindow().setAttributes(lp);
    }

    // 恢复为添加图片的默认图
    public final void showAddPlaceholder(ImageView imageView) {
        // A null view is ignored.
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.add_img_black);
            // Tag 0 together with an empty URL marks a slot as the add placeholder. Loaded slots
            // get tag 1 and their URL, and other code tells the two states apart by these tags.
            imageView.setTag(R.id.add_goods_is_default_image, 0);
            imageView.setTag(R.id.add_goods_imgurl_data, "");
        }
    }

    // 按详情图数量显示图片位，并多留一个添加位
    public void updateImageLayout() {
        String detailUrls = collectDetailImageUrls();
        if (StringUtils.isEmpty(detailUrls)) {
            showEmptyDetailSlots();
        } else {
            // The split uses the same "|" separator that joinImageUrls writes.
            String[] urls = detailUrls.split("\\|");
            if (urls != null && urls.length > 0) {
                if (urls.length == 1) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.INVISIBLE);
                    fourthSlotFrame.setVisibility(View.INVISIBLE);
                    fifthSlotFrame.setVisibility(View.INVISIBLE);
                    fifthSlotRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.GONE);
                    cornerImageView.setVisibility(View.GONE);
                    detailImage4.setVisibility(View.GONE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.GONE);
                    goodsDetailPicDelView3.setVisibility(View.GONE);
                    fourthBadgeLabel.setVisibility(View.GONE);
                    fifthBadgeLabel.setVisibility(View.GONE);
                } else if (urls.length == 2) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.INVISIBLE);
                    fifthSlotFrame.setVisibility(View.INVISIBLE);
                    fifthSlotRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.GONE);
                    detailImage4.setVisibility(View.GONE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.GONE);
                    fourthBadgeLabel.setVisibility(View.GONE);
                    fifthBadgeLabel.setVisibility(View.GONE);
                } else if (urls.length == 3) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.INVISIBLE);
                    fifthSlotRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.GONE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.GONE);
                    fifthBadgeLabel.setVisibility(View.GONE);
                } else if (urls.length == 4) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.VISIBLE);
                    fifthBadgeLabel.setVisibility(View.GONE);
                } else if (urls.length == 5) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.VISIBLE);
                    // From five images on, the add frame or later images spill into the second
                    // row, so that row has to be made visible here.
                    fifthSlotRow.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout6.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout7.setVisibility(View.GONE);
                    eighthSlotFrame.setVisibility(View.GONE);
                    goodsDetailPicFrameLayout9.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.GONE);
                    detailImage7.setVisibility(View.GONE);
                    detailImage8.setVisibility(View.GONE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.VISIBLE);
                    fifthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView6.setVisibility(View.GONE);
                    goodsDetailPicDelView7.setVisibility(View.GONE);
                    eighthBadgeLabel.setVisibility(View.GONE);
                    goodsDetailPicDelView9.setVisibility(View.GONE);
                } else if (urls.length == 6) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotRow.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout6.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout7.setVisibility(View.VISIBLE);
                    eighthSlotFrame.setVisibility(View.GONE);
                    goodsDetailPicFrameLayout9.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.GONE);
                    detailImage8.setVisibility(View.GONE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.VISIBLE);
                    fifthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView6.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView7.setVisibility(View.GONE);
                    eighthBadgeLabel.setVisibility(View.GONE);
                    goodsDetailPicDelView9.setVisibility(View.GONE);
                } else if (urls.length == 7) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotRow.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout6.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout7.setVisibility(View.VISIBLE);
                    eighthSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout9.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.GONE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.VISIBLE);
                    fifthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView6.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView7.setVisibility(View.VISIBLE);
                    eighthBadgeLabel.setVisibility(View.GONE);
                    goodsDetailPicDelView9.setVisibility(View.GONE);
                } else if (urls.length == 8) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotRow.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout6.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout7.setVisibility(View.VISIBLE);
                    eighthSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout9.setVisibility(View.VISIBLE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.VISIBLE);
                    fifthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView6.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView7.setVisibility(View.VISIBLE);
                    eighthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView9.setVisibility(View.GONE);
                } else if (urls.length == 9) {
                    firstSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout2.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout3.setVisibility(View.VISIBLE);
                    fourthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotFrame.setVisibility(View.VISIBLE);
                    fifthSlotRow.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout6.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout7.setVisibility(View.VISIBLE);
                    eighthSlotFrame.setVisibility(View.VISIBLE);
                    goodsDetailPicFrameLayout9.setVisibility(View.VISIBLE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    cornerImageView.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    firstBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView2.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView3.setVisibility(View.VISIBLE);
                    fourthBadgeLabel.setVisibility(View.VISIBLE);
                    fifthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView6.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView7.setVisibility(View.VISIBLE);
                    eighthBadgeLabel.setVisibility(View.VISIBLE);
                    goodsDetailPicDelView9.setVisibility(View.VISIBLE);
                }
            } else {
                showEmptyDetailSlots();
            }
        }
    }

    // 只加载本地图片
    public final void loadLocalImage(int index) {
        ECornerImageView imageView = getDetailSlotView(index);
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
            String imgUrls = detailImagePaths.get(index);
            Bitmap bitmap = ImageCompressor.getInstance().loadBitmap(imgUrls);
            imageView.setImageBitmap(bitmap);
            imageView.setTag(R.id.add_goods_imgurl_data, imgUrls);
            // Tag 1 marks the slot as holding a real image rather than the add placeholder.
            imageView.setTag(R.id.add_goods_is_default_image, 1);
        }
    }

    public final void loadRemoteImage(int index, ECornerImageView imageView) {
        // An index past the end of detailImageIds does nothing, so the view keeps whatever image
        // and tags it already had.
        if (detailImageIds != null && detailImageIds.size() > 0 && index < detailImageIds.size()) {
            String url = detailImageIds.get(index);
            if (!StringUtils.isEmpty(url)) {
                // Ids that already contain the image host are loaded as given; bare ids get the
                // host and "/pn/" path in front. The tag keeps the value as stored, not the full
                // URL, so saving sends back the same form it read.
                if (url.contains("https://imgtest.shop.example")) {
                    imageLoader.displayImage(url, imageView);
                } else {
                    imageLoader.displayImage("https://imgtest.shop.example/pn/" + url, imageView);
                }
                imageView.setTag(R.id.add_goods_is_default_image, 1);
                imageView.setTag(R.id.add_goods_imgurl_data, url);
            } else {
                showAddPlaceholder(imageView);
            }
        }
    }

    /**
     * Builds the "|"-separated list that updateImageLayout splits. An empty append leaves the
     * list unchanged, and an empty list takes the new value with no leading separator. For
     * example, "a|b" plus "c" gives "a|b|c", "" plus "c" gives "c", and "a|b" plus "" stays "a|b".
     */
    public String joinImageUrls(String currentUrls, String appendUrl) {
        if (StringUtils.isEmpty(currentUrls)) {
            currentUrls = StringUtils.isEmpty(appendUrl) ? currentUrls : currentUrls + appendUrl;
        } else {
            currentUrls = StringUtils.isEmpty(appendUrl) ? currentUrls : currentUrls + "|" + appendUrl;
        }
        return currentUrls;
    }

    public String categoryId;// 商品分类的id


    public String goodsSellPoint;// 商品卖点
    public String validateCodeProduct;// 是否为验证码商品
    public String goodsMark;// 商品标签
    public String goodsArticleNumber;// 商品编号
    public String goodsUnit;// 商品单位
    public String goodsWeight;// 商品重量
    public String goodsVolume;// 商品体积
    public String goodsLength;// 商品长
    public String goodsWidth;// 商品宽
    public String goodsHeight;// 商品高

    public String newProductId;// 添加新商品时候自动生成的商品id
    public String dialogSubtitle;

    public List<Brand> brandList;


    /**
     * Dispatches network results by request code. Each case casts result to its own response type,
     * and a null result is handled as a failure where checked.
     */
    @Override
    public void onSuccess(int method, retrofit2.Response rawResponse, Object result) {
        switch (method) {
            // Result of saving an edited product. On success the flag is cleared, the loading
            // animation stops and the screen closes. On failure the server message (or a default)
            // is shown and resetPickerState() runs.
            case 132: {
                AddProductResponse res2 = (AddProductResponse) result;
                if (res2 != null) {
                    String code = res2.getCode();
                    // Only code "0" counts as success. A null or empty code is a failure.
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        isRequesting = false;
                        stopAndHideAnimation(loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
                        String msg = res2.getMsg();
                        if (StringUtils.isEmpty(msg)) {
                            msg = "修改商品成功";
                        }
                        ToastUtils.show(this, msg);
                        finish();
                    } else {
                        String msg = res2.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "修改商品失败");
                        }
                        resetPickerState();
                    }
                } else {
                    ToastUtils.show(this, "修改商品失败");
                    resetPickerState();
                }
            }
            break;
            // Upload replies, under the codes they were sent with: 27 the main pictures, 92 the
            // detail pictures.
            case 27: {
                handleGoodsImagesUpload(result);
            }
            break;
            case 92: {
                handleDetailImagesUpload(result);
            }
            break;
            // Rebuilds the brand list on every response. The "其他" entry (id "-1") is added first,
            // and fetched brands are inserted at index 0, so it always stays last. For example,
            // three fetched brands give [b1, b2, b3, 其他].
            case 25: {
                if (brandList != null && brandList.size() > 0) {
                    brandList.clear();
                    brandList = null;
                }
                brandList = new ArrayList<Brand>();
                Brand b = new Brand();
                b.setId("-1");
                b.setName("其他");
                brandList.add(b);
                // A null response or a non-"0" code still leaves the list holding only "其他", so
                // the chooser is shown anyway.
                GetCatBrandsResponse res = (GetCatBrandsResponse) result;
                if (res != null) {
                    String code = res.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        List<Brand> bList = res.getBrands();
                        if (bList != null && bList.size() > 0) {
                            brandList.addAll(0, bList);
                        }
                    }
                }
                if (brandList != null && brandList.size() > 0) {
                    if (brandDialog != null) {
                        brandDialog = null;
                    }
                    // A new dialog is built each time, so it always shows the current brandList.
                    brandDialog = new BrandChooseDialog(AddGoodsActivityV2.this, null, this, brandList,
                            R.style.chooseDialog);
                    if (!brandDialog.isShowing()) {
                        brandDialog.show();
                        // Sizing happens after show(). On a 1080x1920 screen this gives 810x1440
                        // (integer division).
                        setDialogSize(brandDialog, screenWidth * 3 / 4, screenHeight * 3 / 4);
                    }
                } else {
                    ToastUtils.show(this, "暂无相关品牌信息");
                }
                // Cleared whatever the outcome, so the brand request can be retried.
                isRequesting = false;
            }
            break;
            // Stores the product id the server generates for a new product. It is later shown in
            // the confirm dialog after an add. On failure only a toast is shown and newProductId
            // keeps its previous value. A null response is silently ignored.
            case 140: {
                AddProductResponse res = (AddProductResponse) result;
                if (res != null) {
                    String code = res.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        newProductId = res.getProductId();
                    } else {
                        String msg = res.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "获取新商品id失败");
                        }
                    }
                }
            }
            break;
            // Result of adding a new product. On success AddGoodsSuccessDialog shows and the screen
            // stays open.
            case 26: {
                AddProductResponse res2 = (AddProductResponse) result;
                if (res2 != null) {
                    String code = res2.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        isRequesting = false;
                        stopAndHideAnimation(loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
                        String msg = res2.getMsg();
                        if (StringUtils.isEmpty(msg)) {
                            msg = "添加商品成功";
                        }
                        res2.getProductId();
                        // The dialog shows newProductId from the earlier id request, not the id in
                        // this response, whose getter result is discarded above.
                        Dialog dialog = new AddGoodsSuccessDialog(AddGoodsActivityV2.this, msg,
                                newProductId, dialogSubtitle,
                                this,
                                this, R.style.chooseDialog);
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        String msg = res2.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "添加商品失败");
                        }
                        resetPickerState();
                    }
                } else {
                    ToastUtils.show(this, "添加商品失败");
                    resetPickerState();
                }
            }
            break;
            case 138: {
                AddProductResponse res2 = (AddProductResponse) result;
                if (res2 != null) {
                    String code = res2.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        Product product = res2.getProduct();
                        if (product != null) {
                            // Main images fill the slots in a fixed order: firstImage, goodsSlot1,
                            // goodsSlot2, goodsSlot3, fifthImage, goodsSlot5, goodsSlot6,
                            // eighthImage, goodsSlot8. Entries past the ninth are ignored.
                            ArrayList<Image> mainImages = product.getMainImages();
                            if (mainImages != null && mainImages.size() > 0) {
                                // The old ids are cleared only when the server sends at least one
                                // main image. An empty or null list leaves them as they were and
                                // calls refreshImageSlots() instead.
                                if (existingMainImages != null && existingMainImages.size() > 0) {
                                    existingMainImages.clear();
                                }
                                if (mainImages.size() > 0) {
                                    Image image = mainImages.get(0);
                                    if (image != null) {
                                        // The slot is hidden as soon as a non-null Image exists,
                                        // even if its URL turns out empty below. In that case the
                                        // slot stays hidden with no picture and no tags.
                                        firstImage.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                // An id is added only when both the URL and the file
                                                // id are non-empty. So existingMainImages can be
                                                // shorter than the number of filled slots, and its
                                                // positions need not match slot positions. For
                                                // example, if image 1 has no file id, image 2's id
                                                // lands at index 0.
                                                existingMainImages.add(serverImage);
                                            }
                                            // Server images are shown through resizeImageUrl at
                                            // 240 with -240. The raw URL is kept in a tag and
                                            // is_default_image is set to 1, marking the slot as
                                            // holding an image already on the server rather than a
                                            // newly picked one.
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), firstImage);
                                            firstImage.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            firstImage.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 1) {
                                    Image image = mainImages.get(1);
                                    if (image != null) {
                                        goodsSlot1.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), goodsSlot1);
                                            goodsSlot1.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot1.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 2) {
                                    Image image = mainImages.get(2);
                                    if (image != null) {
                                        goodsSlot2.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), goodsSlot2);
                                            goodsSlot2.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot2.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 3) {
                                    Image image = mainImages.get(3);
                                    if (image != null) {
                                        goodsSlot3.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), goodsSlot3);
                                            goodsSlot3.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot3.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 4) {
                                    Image image = mainImages.get(4);
                                    if (image != null) {
                                        fifthImage.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), fifthImage);
                                            fifthImage.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            fifthImage.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 5) {
                                    Image image = mainImages.get(5);
                                    if (image != null) {
                                        goodsSlot5.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), goodsSlot5);
                                            goodsSlot5.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot5.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 6) {
                                    Image image = mainImages.get(6);
                                    if (image != null) {
                                        goodsSlot6.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), goodsSlot6);
                                            goodsSlot6.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot6.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 7) {
                                    Image image = mainImages.get(7);
                                    if (image != null) {
                                        eighthImage.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), eighthImage);
                                            eighthImage.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            eighthImage.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 8) {
                                    Image image = mainImages.get(8);
                                    if (image != null) {
                                        goodsSlot8.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), goodsSlot8);
                                            goodsSlot8.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot8.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                // Runs after all nine slots are handled so the slot layout
                                // reflects the loaded images.
                                refreshDetailImageSlots();
                            } else {
                                refreshImageSlots();
                            }
                            String title = product.getName();
                            if (!StringUtils.isEmpty(title)) {
                                goodsTitleEditText.setText(title);
                            }
                            categoryId = product.getColumnId();
                            String columnPath = product.getColumnPath();
                            if (!StringUtils.isEmpty(columnPath)) {
                                // A path like "a|b|c" is shown as "a>b>c".
                                if (columnPath.contains("|")) {
                                    String temp = columnPath.replace("|", ">");
                                    catTextView.setText(temp);
                                } else {
                                    catTextView.setText(columnPath);
                                }
                            }
                            String brandID = product.getBrandId();
                            // The brand id tag is set only when non-empty, so a tag from an
                            // earlier choice survives an empty brand id.
                            if (!StringUtils.isEmpty(brandID)) {
                                brandTextView.setTag(R.id.choose_brand_id, brandID);
                            }
                            String brandName = product.getBrandName();
                            if (!StringUtils.isEmpty(brandName)) {
                                brandTextView.setText(brandName);
                            }
                            attributes = product.getAttributes();
                            String attrNames = product.getAttributes_name();
                            addSpecAttributeView(product.getSkus(), attrNames);
                            goodsMark = product.getTag();
                            goodsArticleNumber = product.getProductNumber();
                            goodsUnit = product.getSellUnitName();
                            goodsSellPoint = product.getSellingPoint();
                            validateCodeProduct = product.getIsValidateCodeProduct();
                            goodsWeight = product.getWeight();
                            goodsVolume = product.getVolume();
                            goodsLength = product.getLength();
                            goodsWidth = product.getWide();
                            goodsHeight = product.getHigh();
                            // The extra fields are assigned first so showGoodsExtraInfo() sees the
                            // loaded values. Any of them may be null.
                            showGoodsExtraInfo();
                            String detailText = product.getMobileContent();
                            if (!StringUtils.isEmpty(detailText)) {
                                descriptionEdit.setText(detailText);
                            }
                            // Detail images use the same per-slot rules as main images. The fourth
                            // one goes to cornerImageView, between detailImage2 and detailImage4.
                            ArrayList<Image> detailImages = product.getMobileContentImages();
                            if (detailImages != null && detailImages.size() > 0) {
                                // As with main images, detailImageIds is reset only when the
                                // server sends at least one detail image.
                                if (detailImageIds != null && detailImageIds.size() > 0) {
                                    detailImageIds.clear();
                                }
                                if (detailImages.size() > 0) {
                                    Image image = detailImages.get(0);
                                    if (image != null) {
                                        detailImage0.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage0);
                                            detailImage0.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage0.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 1) {
                                    Image image = detailImages.get(1);
                                    if (image != null) {
                                        detailImage1.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage1);
                                            detailImage1.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage1.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 2) {
                                    Image image = detailImages.get(2);
                                    if (image != null) {
                                        detailImage2.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage2);
                                            detailImage2.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage2.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 3) {
                                    Image image = detailImages.get(3);
                                    if (image != null) {
                                        cornerImageView.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), cornerImageView);
                                            cornerImageView.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            cornerImageView.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 4) {
                                    Image image = detailImages.get(4);
                                    if (image != null) {
                                        detailImage4.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage4);
                                            detailImage4.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage4.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 5) {
                                    Image image = detailImages.get(5);
                                    if (image != null) {
                                        detailImage5.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage5);
                                            detailImage5.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage5.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 6) {
                                    Image image = detailImages.get(6);
                                    if (image != null) {
                                        detailImage6.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage6);
                                            detailImage6.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage6.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 7) {
                                    Image image = detailImages.get(7);
                                    if (image != null) {
                                        detailImage7.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage7);
                                            detailImage7.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage7.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 8) {
                                    Image image = detailImages.get(8);
                                    if (image != null) {
                                        detailImage8.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ServerUrls.resizeImageUrl(imgURL, 240, -240), detailImage8);
                                            detailImage8.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage8.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                updateImageLayout();
                            } else {
                                showEmptyDetailSlots();
                            }
                            isRequesting = false;
                        } else {
                            String msg = res2.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.show(this, msg);
                            } else {
                                ToastUtils.show(this, "无法获取商品数据");
                            }
                            isRequesting = false;
                            finish();
                        }
                    } else {
                        String msg = res2.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "无法获取商品数据");
                        }
                        isRequesting = false;
                        finish();
                    }
                } else {
                    ToastUtils.show(this, "无法获取商品数据");
                    isRequesting = false;
                    finish();
                }
            }
            break;
        }
    }

	public LinearLayout goodsInfoLayout;
	public RelativeLayout imageRowLayout;
	public String goodsCategoryId;
	public RelativeLayout imageContainer;
	public FrameLayout goodsDetailFrame;
	public TextView tipTextView;
	public String merchantId;

	@Override
	public void initData() {
		super.initData();
		this.attrHolder = PrefsHelper.getInstance(this, "wushangmerchant");
		// The stored flag defaults to "N" when the preference has never been written.
		this.dialogSubtitle = this.attrHolder.getString("isDataCenterProductBind", "N");
		final Application context = (Application) this.getApplicationContext();
		this.imageLoader = context.cacheHelper;
		if (this.goodsTitleEditText != null) {
			goodsTitleEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					final String goodsTitle = editable.toString();
					final int count = goodsTitle.length();
					// The counter shows the current title length against 100, e.g. a 12-character
					// title shows "12/100".
					getCountTextView(AddGoodsActivityV2.this).setText(count + "/100");
				}
			});
		}
		final String productId = this.getIntent().getStringExtra("updateProductId");
		final Login login = this.getApp().loginUser;
		if (login != null) {
			this.merchantId = login.getMerchantId();
			// Both slot refreshes run before the merchant id is checked, so they also run when the
			// screen is about to close because no one is logged in.
			this.refreshImageSlots();
			this.refreshDetailImageSlots();
			if (StringUtils.isEmpty(this.merchantId)) {
				ToastUtils.show(this, "请先登录");
				this.finish();
			} else if (!StringUtils.isEmpty(productId)) {
				this.isEditing = true;
				this.addOrUpdateButton.setText("修改");
				this.titleTextView.setText("修改商品");
				this.newProductId = productId;
				// The detail request (type 138) is sent only while no request is in flight. Its
				// failure handler clears isRequesting again.
				if (!this.isRequesting) {
					this.isRequesting = true;
					this.getApp().serviceHelper.requestProductDetail(138, this.merchantId, this.newProductId,
							this, this.loadingIcon, (AnimationDrawable) this.loadingIcon.getDrawable());
				}
			} else {
				this.isEditing = false;
				this.addOrUpdateButton.setText("发布");
				this.titleTextView.setText("发布商品");
				// The add-goods request (type 140) is sent without checking or setting
				// isRequesting.
				this.getApp().serviceHelper.requestAddGoodsInfo(140, this.merchantId, this, this.loadingIcon,
						(AnimationDrawable) this.loadingIcon.getDrawable());
			}
		} else {
			ToastUtils.show(this, "请先登录");
			this.finish();
		}
	}

	@Override
	public void onError(int type, int status) {
		// Failures of types 92, 26 and 27 reach resetPickerState. Types 25 and 138 only clear the
		// in-flight flag so the request can be sent again. Every other type is ignored.
		if (type != 92) {
			switch (type) {
				case 25:
					this.isRequesting = false;
					return;
				case 26:
				case 27:
					break;
				case 138:
					this.isRequesting = false;
					return;
				default:
					return;
			}
		}
		this.resetPickerState();
	}

	/**
	 * Puts a slot back to the "add" placeholder. Tag value 0 marks it as a default image, and an
	 * empty URL tag means it holds no upload.
	 */
	public final void hideImageSlot(final ImageView imageView) {
		if (imageView != null) {
			imageView.setImageResource(R.mipmap.add_img_white);
			imageView.setTag(R.id.add_goods_is_default_image, 0);
			imageView.setTag(R.id.add_goods_imgurl_data, "");
		}
	}

	@Override
	public void onBrandSelected(final TextView textView, final String brandId, final String brandName) {
		if (this.brandTextView != null && !StringUtils.isEmpty(brandName) && !StringUtils.isEmpty(brandId)) {
			this.brandTextView.setText(brandName);
			// The chosen brand id is kept as a view tag so it can be read back from the TextView.
			// An empty id or name leaves the previous choice unchanged.
			this.brandTextView.setTag(R.id.choose_brand_id, brandId);
		}
		// The dialog is dismissed even when the selection was rejected.
		if (this.brandDialog != null && this.brandDialog.isShowing()) {
			this.brandDialog.dismiss();
		}
	}

	// One filled slot per image, plus an empty "add" slot while fewer than nine are present
	public void updateMainImageLayout() {
		// The image string is split on "|", so n is the number of stored images; an empty string
		// leaves no images and falls through to resetImageSlots below.
		String data = this.collectGoodsImageUrls();
		if (!StringUtils.isEmpty(data)) {
			String[] array = data.split("\\|");
			if (array != null && array.length > 0) {
				int n = array.length;
				// Visibility codes are the View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. Each
				// branch shows n filled slots plus the next slot as the "add" slot, so n = 2 shows
				// three frames.
				if (n != 1) {
					if (n != 2) {
						if (n != 3) {
							if (n != 4) {
								if (n != 5) {
									if (n != 6) {
										if (n != 7) {
											if (n != 8) {
												if (n != 9) {
													// More than nine images leaves every slot exactly as
													// it was.
													return;
												}
												// With nine images every slot and delete view is
												// visible and no "add" slot is left over.
												this.firstImageFrame.setVisibility(View.VISIBLE);
												this.imageFrame2.setVisibility(View.VISIBLE);
												this.imageFrame3.setVisibility(View.VISIBLE);
												this.imageFrame4.setVisibility(View.VISIBLE);
												this.imageFrame5.setVisibility(View.VISIBLE);
												this.imageContainer.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout6.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout7.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout8.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout9.setVisibility(View.VISIBLE);
												this.firstImage.setVisibility(View.VISIBLE);
												this.goodsSlot1.setVisibility(View.VISIBLE);
												this.goodsSlot2.setVisibility(View.VISIBLE);
												this.goodsSlot3.setVisibility(View.VISIBLE);
												this.fifthImage.setVisibility(View.VISIBLE);
												this.goodsSlot5.setVisibility(View.VISIBLE);
												this.goodsSlot6.setVisibility(View.VISIBLE);
												this.eighthImage.setVisibility(View.VISIBLE);
												this.goodsSlot8.setVisibility(View.VISIBLE);
												this.imageCountTextView.setVisibility(View.VISIBLE);
												this.imageLabel2.setVisibility(View.VISIBLE);
												this.imageLabel3.setVisibility(View.VISIBLE);
												this.imageLabel4.setVisibility(View.VISIBLE);
												this.imageLabel5.setVisibility(View.VISIBLE);
												this.mainPicDelView6.setVisibility(View.VISIBLE);
												this.mainPicDelView7.setVisibility(View.VISIBLE);
												this.mainPicDelView8.setVisibility(View.VISIBLE);
												this.goodsDetailPicDelView6.setVisibility(View.VISIBLE);
												return;
											} else {
												this.firstImageFrame.setVisibility(View.VISIBLE);
												this.imageFrame2.setVisibility(View.VISIBLE);
												this.imageFrame3.setVisibility(View.VISIBLE);
												this.imageFrame4.setVisibility(View.VISIBLE);
												this.imageFrame5.setVisibility(View.VISIBLE);
												this.imageContainer.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout6.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout7.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout8.setVisibility(View.VISIBLE);
												this.mainPicFrameLayout9.setVisibility(View.VISIBLE);
												this.firstImage.setVisibility(View.VISIBLE);
												this.goodsSlot1.setVisibility(View.VISIBLE);
												this.goodsSlot2.setVisibility(View.VISIBLE);
												this.goodsSlot3.setVisibility(View.VISIBLE);
												this.fifthImage.setVisibility(View.VISIBLE);
												this.goodsSlot5.setVisibility(View.VISIBLE);
												this.goodsSlot6.setVisibility(View.VISIBLE);
												this.eighthImage.setVisibility(View.VISIBLE);
												this.goodsSlot8.setVisibility(View.VISIBLE);
												this.imageCountTextView.setVisibility(View.VISIBLE);
												this.imageLabel2.setVisibility(View.VISIBLE);
												this.imageLabel3.setVisibility(View.VISIBLE);
												this.imageLabel4.setVisibility(View.VISIBLE);
												this.imageLabel5.setVisibility(View.VISIBLE);
												this.mainPicDelView6.setVisibility(View.VISIBLE);
												this.mainPicDelView7.setVisibility(View.VISIBLE);
												this.mainPicDelView8.setVisibility(View.VISIBLE);
												this.goodsDetailPicDelView6.setVisibility(View.GONE);
												return;
											}
										} else {
											this.firstImageFrame.setVisibility(View.VISIBLE);
											this.imageFrame2.setVisibility(View.VISIBLE);
											this.imageFrame3.setVisibility(View.VISIBLE);
											this.imageFrame4.setVisibility(View.VISIBLE);
											this.imageFrame5.setVisibility(View.VISIBLE);
											this.imageContainer.setVisibility(View.VISIBLE);
											this.mainPicFrameLayout6.setVisibility(View.VISIBLE);
											this.mainPicFrameLayout7.setVisibility(View.VISIBLE);
											this.mainPicFrameLayout8.setVisibility(View.VISIBLE);
											this.mainPicFrameLayout9.setVisibility(View.GONE);
											this.firstImage.setVisibility(View.VISIBLE);
											this.goodsSlot1.setVisibility(View.VISIBLE);
											this.goodsSlot2.setVisibility(View.VISIBLE);
											this.goodsSlot3.setVisibility(View.VISIBLE);
											this.fifthImage.setVisibility(View.VISIBLE);
											this.goodsSlot5.setVisibility(View.VISIBLE);
											this.goodsSlot6.setVisibility(View.VISIBLE);
											this.eighthImage.setVisibility(View.VISIBLE);
											this.goodsSlot8.setVisibility(View.GONE);
											this.imageCountTextView.setVisibility(View.VISIBLE);
											this.imageLabel2.setVisibility(View.VISIBLE);
											this.imageLabel3.setVisibility(View.VISIBLE);
											this.imageLabel4.setVisibility(View.VISIBLE);
											this.imageLabel5.setVisibility(View.VISIBLE);
											this.mainPicDelView6.setVisibility(View.VISIBLE);
											this.mainPicDelView7.setVisibility(View.VISIBLE);
											this.mainPicDelView8.setVisibility(View.GONE);
											this.goodsDetailPicDelView6.setVisibility(View.GONE);
											return;
										}
									} else {
										this.firstImageFrame.setVisibility(View.VISIBLE);
										this.imageFrame2.setVisibility(View.VISIBLE);
										this.imageFrame3.setVisibility(View.VISIBLE);
										this.imageFrame4.setVisibility(View.VISIBLE);
										this.imageFrame5.setVisibility(View.VISIBLE);
										this.imageContainer.setVisibility(View.VISIBLE);
										this.mainPicFrameLayout6.setVisibility(View.VISIBLE);
										this.mainPicFrameLayout7.setVisibility(View.VISIBLE);
										this.mainPicFrameLayout8.setVisibility(View.GONE);
										this.mainPicFrameLayout9.setVisibility(View.GONE);
										this.firstImage.setVisibility(View.VISIBLE);
										this.goodsSlot1.setVisibility(View.VISIBLE);
										this.goodsSlot2.setVisibility(View.VISIBLE);
										this.goodsSlot3.setVisibility(View.VISIBLE);
										this.fifthImage.setVisibility(View.VISIBLE);
										this.goodsSlot5.setVisibility(View.VISIBLE);
										this.goodsSlot6.setVisibility(View.VISIBLE);
										this.eighthImage.setVisibility(View.GONE);
										this.goodsSlot8.setVisibility(View.GONE);
										this.imageCountTextView.setVisibility(View.VISIBLE);
										this.imageLabel2.setVisibility(View.VISIBLE);
										this.imageLabel3.setVisibility(View.VISIBLE);
										this.imageLabel4.setVisibility(View.VISIBLE);
										this.imageLabel5.setVisibility(View.VISIBLE);
										this.mainPicDelView6.setVisibility(View.VISIBLE);
										this.mainPicDelView7.setVisibility(View.GONE);
										this.mainPicDelView8.setVisibility(View.GONE);
										this.goodsDetailPicDelView6.setVisibility(View.GONE);
										return;
									}
								} else {
									this.firstImageFrame.setVisibility(View.VISIBLE);
									this.imageFrame2.setVisibility(View.VISIBLE);
									this.imageFrame3.setVisibility(View.VISIBLE);
									this.imageFrame4.setVisibility(View.VISIBLE);
									this.imageFrame5.setVisibility(View.VISIBLE);
									this.imageContainer.setVisibility(View.VISIBLE);
									this.mainPicFrameLayout6.setVisibility(View.VISIBLE);
									this.mainPicFrameLayout7.setVisibility(View.GONE);
									this.mainPicFrameLayout8.setVisibility(View.GONE);
									this.mainPicFrameLayout9.setVisibility(View.GONE);
									this.firstImage.setVisibility(View.VISIBLE);
									this.goodsSlot1.setVisibility(View.VISIBLE);
									this.goodsSlot2.setVisibility(View.VISIBLE);
									this.goodsSlot3.setVisibility(View.VISIBLE);
									this.fifthImage.setVisibility(View.VISIBLE);
									this.goodsSlot5.setVisibility(View.VISIBLE);
									this.goodsSlot6.setVisibility(View.GONE);
									this.eighthImage.setVisibility(View.GONE);
									this.goodsSlot8.setVisibility(View.GONE);
									this.imageCountTextView.setVisibility(View.VISIBLE);
									this.imageLabel2.setVisibility(View.VISIBLE);
									this.imageLabel3.setVisibility(View.VISIBLE);
									this.imageLabel4.setVisibility(View.VISIBLE);
									this.imageLabel5.setVisibility(View.VISIBLE);
									this.mainPicDelView6.setVisibility(View.GONE);
									this.mainPicDelView7.setVisibility(View.GONE);
									this.mainPicDelView8.setVisibility(View.GONE);
									this.goodsDetailPicDelView6.setVisibility(View.GONE);
									return;
								}
							} else {
								this.firstImageFrame.setVisibility(View.VISIBLE);
								this.imageFrame2.setVisibility(View.VISIBLE);
								this.imageFrame3.setVisibility(View.VISIBLE);
								this.imageFrame4.setVisibility(View.VISIBLE);
								this.imageFrame5.setVisibility(View.VISIBLE);
								// With four images or fewer the second row container is GONE.
								// Unused frames in the first row are INVISIBLE rather than GONE,
								// so the visible frames keep their positions in the row.
								this.imageContainer.setVisibility(View.GONE);
								this.firstImage.setVisibility(View.VISIBLE);
								this.goodsSlot1.setVisibility(View.VISIBLE);
								this.goodsSlot2.setVisibility(View.VISIBLE);
								this.goodsSlot3.setVisibility(View.VISIBLE);
								this.fifthImage.setVisibility(View.VISIBLE);
								this.imageCountTextView.setVisibility(View.VISIBLE);
								this.imageLabel2.setVisibility(View.VISIBLE);
								this.imageLabel3.setVisibility(View.VISIBLE);
								this.imageLabel4.setVisibility(View.VISIBLE);
								this.imageLabel5.setVisibility(View.GONE);
								return;
							}
						} else {
							this.firstImageFrame.setVisibility(View.VISIBLE);
							this.imageFrame2.setVisibility(View.VISIBLE);
							this.imageFrame3.setVisibility(View.VISIBLE);
							this.imageFrame4.setVisibility(View.VISIBLE);
							// With three images the fifth frame keeps its space in the row but
							// shows nothing.
							this.imageFrame5.setVisibility(View.INVISIBLE);
							this.imageContainer.setVisibility(View.GONE);
							this.firstImage.setVisibility(View.VISIBLE);
							this.goodsSlot1.setVisibility(View.VISIBLE);
							this.goodsSlot2.setVisibility(View.VISIBLE);
							this.goodsSlot3.setVisibility(View.VISIBLE);
							this.fifthImage.setVisibility(View.GONE);
							this.imageCountTextView.setVisibility(View.VISIBLE);
							this.imageLabel2.setVisibility(View.VISIBLE);
							this.imageLabel3.setVisibility(View.VISIBLE);
							this.imageLabel4.setVisibility(View.GONE);
							this.imageLabel5.setVisibility(View.GONE);
							return;
						}
					} else {
						this.firstImageFrame.setVisibility(View.VISIBLE);
						this.imageFrame2.setVisibility(View.VISIBLE);
						this.imageFrame3.setVisibility(View.VISIBLE);
						this.imageFrame4.setVisibility(View.INVISIBLE);
						this.imageFrame5.setVisibility(View.INVISIBLE);
						this.imageContainer.setVisibility(View.GONE);
						this.firstImage.setVisibility(View.VISIBLE);
						this.goodsSlot1.setVisibility(View.VISIBLE);
						this.goodsSlot2.setVisibility(View.VISIBLE);
						this.goodsSlot3.setVisibility(View.GONE);
						this.fifthImage.setVisibility(View.GONE);
						this.imageCountTextView.setVisibility(View.VISIBLE);
						this.imageLabel2.setVisibility(View.VISIBLE);
						this.imageLabel3.setVisibility(View.GONE);
						this.imageLabel4.setVisibility(View.GONE);
						this.imageLabel5.setVisibility(View.GONE);
						return;
					}
				} else {
					this.firstImageFrame.setVisibility(View.VISIBLE);
					this.imageFrame2.setVisibility(View.VISIBLE);
					this.imageFrame3.setVisibility(View.INVISIBLE);
					this.imageFrame4.setVisibility(View.INVISIBLE);
					this.imageFrame5.setVisibility(View.INVISIBLE);
					this.imageContainer.setVisibility(View.GONE);
					this.firstImage.setVisibility(View.VISIBLE);
					this.goodsSlot1.setVisibility(View.VISIBLE);
					this.goodsSlot2.setVisibility(View.GONE);
					this.goodsSlot3.setVisibility(View.GONE);
					this.fifthImage.setVisibility(View.GONE);
					this.imageCountTextView.setVisibility(View.VISIBLE);
					this.imageLabel2.setVisibility(View.GONE);
					this.imageLabel3.setVisibility(View.GONE);
					this.imageLabel4.setVisibility(View.GONE);
					this.imageLabel5.setVisibility(View.GONE);
					return;
				}
			}
		}
		this.resetImageSlots();
	}

	/**
	 * The index i must be within existingImageUrls and match a slot returned by getGoodsSlotView.
	 * A missing slot view skips the update entirely.
	 */
	public final void loadPendingImage(final int i) {
		final ECornerImageView view = this.getGoodsSlotView(i);
		if (view != null) {
			// The slot is left INVISIBLE here after its bitmap and tags are filled in.
			view.setVisibility(View.INVISIBLE);
			final String url = this.existingImageUrls.get(i);
			view.setImageBitmap(ImageCompressor.getInstance().loadBitmap(url));
			view.setTag(R.id.add_goods_imgurl_data, url);
			// Tag value 1 marks the slot as holding a real image, the opposite of the 0 set by
			// hideImageSlot.
			view.setTag(R.id.add_goods_is_default_image, 1);
		}
	}

	public final void showImageSlot(final int n, final ECornerImageView imageView) {
		// An index at or beyond the number of stored main images leaves the view untouched; only
		// an empty entry inside the list resets it to the placeholder.
		if (this.existingMainImages != null && this.existingMainImages.size() > 0) {
			if (n < this.existingMainImages.size()) {
				final String s = this.existingMainImages.get(n);
				if (!StringUtils.isEmpty(s)) {
					// Values that already contain the image host are used as they are. Any other
					// value is treated as a path under "/pn/", so "a.jpg" loads from the host plus
					// "/pn/a.jpg".
					if (s.contains("https://imgtest.store.example")) {
						this.imageLoader.displayImage(s, imageView);
					} else {
						this.imageLoader.displayImage("https://imgtest.store.example/pn/" + s, imageView);
					}
					imageView.setTag(R.id.add_goods_is_default_image, 1);
					// The tag keeps the stored value, not the full URL that was loaded, so a
					// relative path stays relative in the tag.
					imageView.setTag(R.id.add_goods_imgurl_data, s);
				} else {
					this.hideImageSlot(imageView);
				}
			}
		}
	}

	/**
	 * The position n is 1-based. When n is within the list, the entry at index n - 1 is replaced
	 * by obj and every other non-empty entry is copied in order. For example, list [a, b, c] with
	 * n = 2 gives [a, obj, c].
	 */
	public final void addImageToList(final ArrayList<String> list, final ArrayList<String> list2, final String obj, final int n) {
		if (list != null && list.size() > 0) {
			if (n <= list.size()) {
				for (int i = 0; i < list.size(); ++i) {
					final String s = list.get(i);
					// Empty entries are dropped. If the entry at n - 1 is itself empty, obj is
					// dropped too, so [a, "", c] with n = 2 gives [a, c].
					if (!StringUtils.isEmpty(s)) {
						// Entries are appended after whatever list2 already holds; list2 is not
						// cleared first.
						if (n - 1 == i) {
							list2.add(obj);
						} else {
							list2.add(s);
						}
					}
				}
			} else {
				// When n is past the end, obj goes after all of list. For example, [a, b] with n =
				// 5 gives [a, b, obj]. Because addAll inserts at index 0, the entries of list land
				// before anything list2 already held.
				list2.add(obj);
				list2.addAll(0, list);
			}
			// The source list is always emptied once it has been merged, so calling this again
			// with the same list goes through the empty branch.
			list.clear();
		} else {
			list2.add(obj);
		}
	}

    public ScrollView scrollView;
    public LinearLayout otherAttrContainer;
    public RelativeLayout fifthSlotRow;
    public String textValue;

    @Override
    public void initViews() {
        // Pan mode moves the window so the focused input stays visible, instead of resizing the
        // layout and squeezing the picture grids.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_goods_v2);
        titleBar = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        firstImageFrame = (FrameLayout) findViewById(R.id.mainPicFrameLayout1);
        firstImage = (ECornerImageView) findViewById(R.id.mainPic1);
        firstImage.setOnClickListener(this);
        // Slot position runs from 1 to 9 and is stored under a shared tag key. An image and its
        // delete badge carry the same number, so one click handler can work out which slot was
        // tapped.
        firstImage.setTag(R.id.add_goods_img_click_position, 1);
        imageCountTextView = (TextView) findViewById(R.id.mainPicDel1);
        imageCountTextView.setOnClickListener(this);
        imageCountTextView.setTag(R.id.add_goods_img_click_position, 1);

        imageFrame2 = (FrameLayout) findViewById(R.id.mainPicFrameLayout2);
        goodsSlot1 = (ECornerImageView) findViewById(R.id.mainPic2);
        goodsSlot1.setOnClickListener(this);
        goodsSlot1.setTag(R.id.add_goods_img_click_position, 2);
        imageLabel2 = (TextView) findViewById(R.id.mainPicDel2);
        imageLabel2.setOnClickListener(this);
        imageLabel2.setTag(R.id.add_goods_img_click_position, 2);

        imageFrame3 = (FrameLayout) findViewById(R.id.mainPicFrameLayout3);
        goodsSlot2 = (ECornerImageView) findViewById(R.id.mainPic3);
        goodsSlot2.setOnClickListener(this);
        goodsSlot2.setTag(R.id.add_goods_img_click_position, 3);
        imageLabel3 = (TextView) findViewById(R.id.mainPicDel3);
        imageLabel3.setOnClickListener(this);
        imageLabel3.setTag(R.id.add_goods_img_click_position, 3);

        imageFrame4 = (FrameLayout) findViewById(R.id.mainPicFrameLayout4);
        goodsSlot3 = (ECornerImageView) findViewById(R.id.mainPic4);
        goodsSlot3.setOnClickListener(this);
        goodsSlot3.setTag(R.id.add_goods_img_click_position, 4);
        imageLabel4 = (TextView) findViewById(R.id.mainPicDel4);
        imageLabel4.setOnClickListener(this);
        imageLabel4.setTag(R.id.add_goods_img_click_position, 4);

        imageFrame5 = (FrameLayout) findViewById(R.id.mainPicFrameLayout5);
        fifthImage = (ECornerImageView) findViewById(R.id.mainPic5);
        fifthImage.setOnClickListener(this);
        fifthImage.setTag(R.id.add_goods_img_click_position, 5);
        imageLabel5 = (TextView) findViewById(R.id.mainPicDel5);
        imageLabel5.setOnClickListener(this);
        imageLabel5.setTag(R.id.add_goods_img_click_position, 5);

        imageContainer = (RelativeLayout) findViewById(R.id.mainPicLineTwoRelativeLayout);

        mainPicFrameLayout6 = (FrameLayout) findViewById(R.id.mainPicFrameLayout6);
        goodsSlot5 = (ECornerImageView) findViewById(R.id.mainPic6);
        goodsSlot5.setOnClickListener(this);
        goodsSlot5.setTag(R.id.add_goods_img_click_position, 6);
        mainPicDelView6 = (TextView) findViewById(R.id.mainPicDel6);
        mainPicDelView6.setOnClickListener(this);
        mainPicDelView6.setTag(R.id.add_goods_img_click_position, 6);

        mainPicFrameLayout7 = (FrameLayout) findViewById(R.id.mainPicFrameLayout7);
        goodsSlot6 = (ECornerImageView) findViewById(R.id.mainPic7);
        goodsSlot6.setOnClickListener(this);
        goodsSlot6.setTag(R.id.add_goods_img_click_position, 7);
        mainPicDelView7 = (TextView) findViewById(R.id.mainPicDel7);
        mainPicDelView7.setOnClickListener(this);
        mainPicDelView7.setTag(R.id.add_goods_img_click_position, 7);

        mainPicFrameLayout8 = (FrameLayout) findViewById(R.id.mainPicFrameLayout8);
        eighthImage = (ECornerImageView) findViewById(R.id.mainPic8);
        eighthImage.setOnClickListener(this);
        eighthImage.setTag(R.id.add_goods_img_click_position, 8);
        mainPicDelView8 = (TextView) findViewById(R.id.mainPicDel8);
        mainPicDelView8.setOnClickListener(this);
        mainPicDelView8.setTag(R.id.add_goods_img_click_position, 8);

        mainPicFrameLayout9 = (FrameLayout) findViewById(R.id.mainPicFrameLayout9);
        goodsSlot8 = (ECornerImageView) findViewById(R.id.mainPic9);
        goodsSlot8.setOnClickListener(this);
        goodsSlot8.setTag(R.id.add_goods_img_click_position, 9);
        mainPicDelView9 = (TextView) findViewById(R.id.mainPicDel9);
        mainPicDelView9.setOnClickListener(this);
        mainPicDelView9.setTag(R.id.add_goods_img_click_position, 9);

        contentCard = (RelativeLayout) findViewById(R.id.goodsTitleRelativeLayout);
        goodsTitleMarkView = (TextView) findViewById(R.id.goodsTitleMark);
        goodsTitleTextView = (TextView) findViewById(R.id.goodsTitleTextView);
        goodsTitleLineView = (TextView) findViewById(R.id.goodsTitleLine);
        goodsTitleEditText = (EditText) findViewById(R.id.goodsTitleEditText);
        countTextView = (TextView) findViewById(R.id.titleNumTextView);

        chooseClassificationLayout = (RelativeLayout) findViewById(R.id.chooseClassificationRelativeLayout);
        chooseClassificationLayout.setOnClickListener(this);
        goodsClassificationMarkView = (TextView) findViewById(R.id.goodsClassificationMark);
        chooseClassificationTextView = (TextView) findViewById(R.id.chooseClassificationTextView);
        catTextView = (TextView) findViewById(R.id.classificationValTextView);
        chooseClassificationRightImageView = (ImageView) findViewById(R.id.chooseClassificationRightImageView);

        brandLayout = (RelativeLayout) findViewById(R.id.brandRelativeLayout);
        brandLayout.setOnClickListener(this);
        brandMarkView = (TextView) findViewById(R.id.brandMark);
        brandTextView2 = (TextView) findViewById(R.id.brandTextView);
        brandTextView = (TextView) findViewById(R.id.brandValTextView);
        brandRightImageView = (ImageView) findViewById(R.id.brandRightImageView);

        categoryRow = (RelativeLayout) findViewById(R.id.speAttributeRelativeLayout);
        categoryRow.setOnClickListener(this);
        categoryRequiredMark = (TextView) findViewById(R.id.speAttributeMark);
        // This required marker starts hidden. Other code decides whether it is shown.
        categoryRequiredMark.setVisibility(View.GONE);
        categoryValueLabel = (TextView) findViewById(R.id.speAttributeTextView);
        categoryArrowIcon = (ImageView) findViewById(R.id.speAttributeRightImageView);
        attrContainer = (LinearLayout) findViewById(R.id.speAttributeValLinearLayout);
        otherParamLayout = (RelativeLayout) findViewById(R.id.otherParamRelativeLayout);
        otherParamLayout.setOnClickListener(this);
        otherAttributeMarkView = (TextView) findViewById(R.id.otherAttributeMark);
        otherParamTextView = (TextView) findViewById(R.id.otherParamTextView);
        otherParamButton = (TextView) findViewById(R.id.otherParamBtn);
        otherAttrContainer = (LinearLayout) findViewById(R.id.otherAttributeValLinearLayout);

        detailRow = (RelativeLayout) findViewById(R.id.goodsDetailDesRelativeLayout);
        detailLabel = (TextView) findViewById(R.id.goodsDetailDesTextView);
        descriptionEdit = (EditText) findViewById(R.id.goodsDetailDesEditText);

        firstSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout1);
        detailImage0 = (ECornerImageView) findViewById(R.id.goodsDetailPic1);
        detailImage0.setOnClickListener(this);
        // Detail slots reuse positions 1 to 9 with the same tag key as main slots. The click
        // handler has to tell the two grids apart by the view, not by the tag.
        detailImage0.setTag(R.id.add_goods_img_click_position, 1);
        firstBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel1);
        firstBadgeLabel.setOnClickListener(this);
        firstBadgeLabel.setTag(R.id.add_goods_img_click_position, 1);

        goodsDetailPicFrameLayout2 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout2);
        detailImage1 = (ECornerImageView) findViewById(R.id.goodsDetailPic2);
        detailImage1.setOnClickListener(this);
        detailImage1.setTag(R.id.add_goods_img_click_position, 2);
        goodsDetailPicDelView2 = (TextView) findViewById(R.id.goodsDetailPicDel2);
        goodsDetailPicDelView2.setOnClickListener(this);
        goodsDetailPicDelView2.setTag(R.id.add_goods_img_click_position, 2);

        goodsDetailPicFrameLayout3 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout3);
        detailImage2 = (ECornerImageView) findViewById(R.id.goodsDetailPic3);
        detailImage2.setOnClickListener(this);
        detailImage2.setTag(R.id.add_goods_img_click_position, 3);
        goodsDetailPicDelView3 = (TextView) findViewById(R.id.goodsDetailPicDel3);
        goodsDetailPicDelView3.setOnClickListener(this);
        goodsDetailPicDelView3.setTag(R.id.add_goods_img_click_position, 3);

        fourthSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout4);
        cornerImageView = (ECornerImageView) findViewById(R.id.goodsDetailPic4);
        cornerImageView.setOnClickListener(this);
        cornerImageView.setTag(R.id.add_goods_img_click_position, 4);
        fourthBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel4);
        fourthBadgeLabel.setOnClickListener(this);
        fourthBadgeLabel.setTag(R.id.add_goods_img_click_position, 4);

        fifthSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout5);
        detailImage4 = (ECornerImageView) findViewById(R.id.goodsDetailPic5);
        detailImage4.setOnClickListener(this);
        detailImage4.setTag(R.id.add_goods_img_click_position, 5);
        fifthBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel5);
        fifthBadgeLabel.setOnClickListener(this);
        fifthBadgeLabel.setTag(R.id.add_goods_img_click_position, 5);

        fifthSlotRow = (RelativeLayout) findViewById(R.id.goodsDetailPicLineTwoRelativeLayout);

        goodsDetailPicFrameLayout6 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout6);
        detailImage5 = (ECornerImageView) findViewById(R.id.goodsDetailPic6);
        detailImage5.setOnClickListener(this);
        detailImage5.setTag(R.id.add_goods_img_click_position, 6);
        goodsDetailPicDelView6 = (TextView) findViewById(R.id.goodsDetailPicDel6);
        goodsDetailPicDelView6.setOnClickListener(this);
        goodsDetailPicDelView6.setTag(R.id.add_goods_img_click_position, 6);

        goodsDetailPicFrameLayout7 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout7);
        detailImage6 = (ECornerImageView) findViewById(R.id.goodsDetailPic7);
        detailImage6.setOnClickListener(this);
        detailImage6.setTag(R.id.add_goods_img_click_position, 7);
        goodsDetailPicDelView7 = (TextView) findViewById(R.id.goodsDetailPicDel7);
        goodsDetailPicDelView7.setOnClickListener(this);
        goodsDetailPicDelView7.setTag(R.id.add_goods_img_click_position, 7);

        eighthSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout8);
        detailImage7 = (ECornerImageView) findViewById(R.id.goodsDetailPic8);
        detailImage7.setOnClickListener(this);
        detailImage7.setTag(R.id.add_goods_img_click_position, 8);
        eighthBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel8);
        eighthBadgeLabel.setOnClickListener(this);
        eighthBadgeLabel.setTag(R.id.add_goods_img_click_position, 8);

        goodsDetailPicFrameLayout9 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout9);
        detailImage8 = (ECornerImageView) findViewById(R.id.goodsDetailPic9);
        detailImage8.setOnClickListener(this);
        detailImage8.setTag(R.id.add_goods_img_click_position, 9);
        goodsDetailPicDelView9 = (TextView) findViewById(R.id.goodsDetailPicDel9);
        goodsDetailPicDelView9.setOnClickListener(this);
        goodsDetailPicDelView9.setTag(R.id.add_goods_img_click_position, 9);

        bottomBar = (RelativeLayout) findViewById(R.id.btnRelativeLayout);
        bottomBar.setOnClickListener(this);
        addOrUpdateButton = (TextView) findViewById(R.id.addOrUpdateBtn);
        loadingIcon = (ImageView) findViewById(R.id.loadingImg);
        // The inflater is kept for building attribute rows inside attrContainer and
        // otherAttrContainer.
        layoutInflater = LayoutInflater.from(this);

        // Runs last, after every view field has been assigned.
        applyScaledLayout();
    }

    /**
     * Handles the upload result for the detail pictures. This is the second upload step: only a
     * response with code "0" and a non-empty file list goes on to submitResponse. Every other
     * outcome shows a toast and calls resetPickerState, so the flow stops without submitting.
     */
    public final void handleDetailImagesUpload(Object reference) {
        UploadImagesResponse response = (UploadImagesResponse) reference;
        if (response != null) {
            String code = response.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> fileList = response.getFileList();
                if (fileList != null && fileList.size() > 0) {
                    // Entries that are null or have an empty pigeon file id are skipped without
                    // any error. The number of ids added can therefore be smaller than the number
                    // of files returned, and submission still goes ahead.
                    for (int i = 0; i < fileList.size(); i++) {
                        UploadPicsDetailData item = fileList.get(i);
                        if (item != null) {
                            String pigeonFileId = item.getPigeonFileId();
                            if (!StringUtils.isEmpty(pigeonFileId)) {
                                // Ids are appended to detailImageIds and the list is not cleared
                                // here. A second upload on the same screen adds to whatever ids
                                // are already in it.
                                detailImageIds.add(pigeonFileId);
                            }
                        }
                    }
                    // Submission happens only after the detail ids have been collected. Moving
                    // this call before the loop would submit without the detail picture ids.
                    submitProduct();
                } else {
                    ToastUtils.show(this, "上传商品详细描述图片失败");
                    resetPickerState();
                }
            } else {
                // A server message, when present, is shown in place of the default failure text.
                String msg = response.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(this, msg);
                } else {
                    ToastUtils.show(this, "上传商品详细描述图片失败");
                }
                resetPickerState();
            }
        } else {
            ToastUtils.show(this, "上传商品详细描述图片失败");
            resetPickerState();
        }
    }

    /**
     * Puts the detail picture grid back to its initial state. Only the first slot's frame and
     * image are visible, slots two to five are INVISIBLE with their images GONE, every delete
     * badge is hidden, and the second row is GONE. Slots two to five use INVISIBLE rather than
     * GONE, so the first row keeps its width and spacing.
     */
    public void showEmptyDetailSlots() {
        firstSlotFrame.setVisibility(View.VISIBLE);
        goodsDetailPicFrameLayout2.setVisibility(View.INVISIBLE);
        goodsDetailPicFrameLayout3.setVisibility(View.INVISIBLE);
        fourthSlotFrame.setVisibility(View.INVISIBLE);
        fifthSlotFrame.setVisibility(View.INVISIBLE);

        detailImage0.setVisibility(View.VISIBLE);
        detailImage1.setVisibility(View.GONE);
        detailImage2.setVisibility(View.GONE);
        cornerImageView.setVisibility(View.GONE);
        detailImage4.setVisibility(View.GONE);

        firstBadgeLabel.setVisibility(View.GONE);
        goodsDetailPicDelView2.setVisibility(View.GONE);
        goodsDetailPicDelView3.setVisibility(View.GONE);
        fourthBadgeLabel.setVisibility(View.GONE);
        fifthBadgeLabel.setVisibility(View.GONE);
        // Hiding the whole second row covers slots six to nine, so those views are not reset one
        // by one.
        fifthSlotRow.setVisibility(View.GONE);
    }

    /**
     * Handles the upload result for the main pictures. This is the first upload step. On code "0"
     * with a non-empty file list, the ids are collected and the detail picture upload starts.
     * Every failure path shows a toast and calls resetPickerState, and neither the detail upload
     * nor submission takes place.
     */
    public final void handleGoodsImagesUpload(Object reference) {
        UploadImagesResponse response = (UploadImagesResponse) reference;
        if (response != null) {
            String code = response.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> fileList = response.getFileList();
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        UploadPicsDetailData item = fileList.get(i);
                        if (item != null) {
                            String id;
                            // Which id field gets stored depends on the mode. Editing stores the
                            // pigeon file id, and adding stores the plain file id. The two fields
                            // are not interchangeable, so this branch has to follow isEditing.
                            if (isEditing) {
                                id = item.getPigeonFileId();
                            } else {
                                id = item.getFileId();
                            }

                            if (!StringUtils.isEmpty(id)) {
                                // Ids are appended to existingMainImages, which may already hold
                                // ids for pictures the goods item had before. The order of the
                                // response is kept.
                                existingMainImages.add(id);
                            }
                        }
                    }
                    // The step order is main pictures, then detail pictures, then submit. Each
                    // step is started only from the success path of the step before it.
                    uploadDetailImagesThenSubmit();
                } else {
                    ToastUtils.show(this, "选择商品图片失败");
                    resetPickerState();
                }
            } else {
                String msg = response.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(this, msg);
                } else {
                    ToastUtils.show(this, "选择商品图片失败");
                }
                resetPickerState();
            }
        } else {
            ToastUtils.show(this, "选择商品图片失败");
            resetPickerState();
        }
    }

    // 上次启动的目标及启动时间，用于防止短时间内重复启动
    public String coverImageUrl;

    public long goodsId;

    public ImageDialogs imagePickerPopup;

    public File cameraImageFile;
    public Sku defaultSku;
    public List<Sku> originalSkuList;
    public List<Sku> skuList;

    public TextView brand;

    /**
     * Returns the image area to its initial state: only the first frame and first image are
     * visible. Frames 2 to 5 use INVISIBLE, so they still take up layout space, while the images,
     * labels and container use GONE.
     */
    public void resetImageSlots() {
        // 只显示第一个包装 FrameLayout，其余隐藏
        firstImageFrame.setVisibility(View.VISIBLE);
        imageFrame2.setVisibility(View.INVISIBLE);
        imageFrame3.setVisibility(View.INVISIBLE);
        imageFrame4.setVisibility(View.INVISIBLE);
        imageFrame5.setVisibility(View.INVISIBLE);

        // 第一张图始终显示
        firstImage.setVisibility(View.VISIBLE);

        // 商品图默认隐藏
        goodsSlot1.setVisibility(View.GONE);
        goodsSlot2.setVisibility(View.GONE);
        goodsSlot3.setVisibility(View.GONE);
        fifthImage.setVisibility(View.GONE);
        imageCountTextView.setVisibility(View.GONE);

        // 标签默认隐藏
        imageLabel2.setVisibility(View.GONE);
        imageLabel3.setVisibility(View.GONE);
        imageLabel4.setVisibility(View.GONE);
        imageLabel5.setVisibility(View.GONE);

        // 多图容器默认隐藏
        imageContainer.setVisibility(View.GONE);
    }

    public final void showImagePicker() {
        // The picker only opens once a slot has been clicked, since -1 means no slot is selected.
        // The popup is created once, with the position clicked first. Later clicks reuse that
        // popup and do not pass their new position to it.
        if (imgClickPosition != -1) {
            if (imagePickerPopup == null) {
                imagePickerPopup = new ImageDialogs(this, this, this, screenWidth, imgClickPosition);
                imagePickerPopup.setMaxCount(maxImageCount);
            }

            // Checking isShowing prevents the popup from being stacked when the user taps twice.
            if (imagePickerPopup != null && !imagePickerPopup.isShowing()) {
                imagePickerPopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            ToastUtils.show(this, "无法选择图片!");
        }
    }

    @Override
    public void onProductPidChosen(Object... args) {
        // args[0] must be a String pid. This activity closes after opening the bind screen, so
        // pressing back does not return here.
        String str = (String) args[0];
        Intent i = new Intent(AddGoodsActivityV2.this, BindBigCodeActivityV2.class);
        i.putExtra("curPid", str);
        startActivity(i);
        finish();
    }

    /**
     * The animation is stopped only when it is running. The view is hidden even if the animation
     * is null.
     */
    public final void stopAndHideAnimation(ImageView imageView, AnimationDrawable anim) {
        if (imageView != null) {
            if (anim != null && anim.isRunning()) {
                anim.stop();
            }
            imageView.setVisibility(View.GONE);
        }
    }

    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileProviderHelper.isExternalStorageReady()) {
            Uri uri;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            String filename = sdf.format(date);
            // The photo file is named from the time to the second. Two captures within the same
            // second would overwrite each other. The file is kept in cameraImageFile so the result
            // for request 1001 can find it.
            cameraImageFile = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            uri = FileProviderHelper.getUriForFile(AddGoodsActivityV2.this, cameraImageFile);
            // The camera app writes the full image to this FileProvider URI instead of returning a
            // thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(intent, 1001);
        } else {
            ToastUtils.show(this, "未找到存储卡，无法存储照片！");
        }
    }

    // ================== Product Submit ==================

    public final void submitProduct() {
        String goodsName = goodsTitleEditText.getText().toString();
        String brandId = (String) brandTextView.getTag(R.id.choose_brand_id);

        // The SKU list is rebuilt on every submit so that repeated submits do not pile up entries.
        // defaultSku always sits at index 0, followed by the original SKUs in their existing
        // order.
        if (skuList != null && skuList.size() > 0) {
            skuList.clear();
            skuList = null;
        }

        skuList = new ArrayList<Sku>();

        if (originalSkuList != null && originalSkuList.size() > 0) {
            skuList.addAll(originalSkuList);
            skuList.add(0, defaultSku);
        } else {
            skuList.add(defaultSku);
        }

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String goodsSkuList = gson.toJson(skuList);
        String goodsDetail = descriptionEdit.getText().toString();

        // The IDs are joined with "|" and no trailing separator, so ["a","b","c"] becomes "a|b|c".
        // An empty list gives "".
        StringBuilder mainImageIdsText = new StringBuilder();
        if (null != existingMainImages && existingMainImages.size() > 0) {
            String mainImageId;
            for (int i = 0; i < existingMainImages.size(); i++) {
                mainImageId = existingMainImages.get(i);
                if (i == existingMainImages.size() - 1) {
                    mainImageIdsText.append(mainImageId);
                } else {
                    mainImageIdsText.append(mainImageId);
                    mainImageIdsText.append("|");
                }
            }
        }

        // Detail image IDs use the same "|" join. The result is passed in two argument positions,
        // as is the description text.
        StringBuilder detailImageIdsText = new StringBuilder();
        if (null != detailImageIds && detailImageIds.size() > 0) {
            String detailImageId;
            for (int i = 0; i < detailImageIds.size(); i++) {
                detailImageId = detailImageIds.get(i);
                if (i == detailImageIds.size() - 1) {
                    detailImageIdsText.append(detailImageId);
                } else {
                    detailImageIdsText.append(detailImageId);
                    detailImageIdsText.append("|");
                }
            }
        }

        // Nothing is sent when merchantId is empty. In that case the loading icon is not stopped
        // here.
        if (!StringUtils.isEmpty(merchantId)) {
            // isEditing decides between the edit request (132) and the create request (26). Apart
            // from the request code, the arguments are identical.
            if (isEditing) {
                getRequestHelper().serviceHelper.postGoodsEditRequest(
                        132, merchantId, newProductId,
                        categoryId, goodsName, brandId, goodsArticleNumber,
                        "", goodsSkuList, attributes, mainImageIdsText.toString(), goodsDetail,
                        detailImageIdsText.toString(), goodsDetail, detailImageIdsText.toString(), goodsUnit,
                        goodsWeight, goodsVolume, goodsLength, goodsWidth, goodsHeight,
                        goodsMark, goodsSellPoint, validateCodeProduct, "", "", "",
                        "", "", "",
                        AddGoodsActivityV2.this,
                        loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
            } else {
                getRequestHelper().serviceHelper.postGoodsRequest(
                        26, merchantId, newProductId,
                        categoryId, goodsName, brandId, goodsArticleNumber,
                        "", goodsSkuList, attributes, mainImageIdsText.toString(), goodsDetail,
                        detailImageIdsText.toString(), goodsDetail, detailImageIdsText.toString(), goodsUnit,
                        goodsWeight, goodsVolume, goodsLength, goodsWidth, goodsHeight,
                        goodsMark, goodsSellPoint, validateCodeProduct, "", "", "",
                        "", "", "",
                        AddGoodsActivityV2.this,
                        loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
            }

        }
    }

    /** 上传商品详情图，没有新图时直接提交商品 */
    public final void uploadDetailImagesThenSubmit() {
        File detailImageFile1 = null;
        File mainPicFile2 = null;
        File mainPicFile3 = null;
        File mainPicFile4 = null;
        File mainPicFile5 = null;
        File picFile5 = null;
        File picFile6 = null;
        File picFile7 = null;
        File picFile8 = null;

        if (detailImagePaths != null) {
            if (detailImagePaths.size() > 0) {
                String pathName = detailImagePaths.get(0);
                // Each image is re-encoded into the cache directory, named by the current time in
                // milliseconds. Two saves within the same millisecond would produce the same file
                // name.
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                detailImageFile1 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");

            }
            if (detailImagePaths.size() > 1) {
                String pathName = detailImagePaths.get(1);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile2 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 2) {
                String pathName = detailImagePaths.get(2);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile3 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 3) {
                String pathName = detailImagePaths.get(3);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile4 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 4) {
                String pathName = detailImagePaths.get(4);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile5 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 5) {
                String pathName = detailImagePaths.get(5);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile5 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 6) {
                String pathName = detailImagePaths.get(6);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile6 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 7) {
                String pathName = detailImagePaths.get(7);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile7 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 8) {
                String pathName = detailImagePaths.get(8);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile8 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
        }

        // If no detail file could be produced, either because there are no paths or because every
        // save returned null, the product is submitted directly without an upload.
        if (detailImageFile1 == null && mainPicFile2 == null && mainPicFile3 == null
                && mainPicFile4 == null && mainPicFile5 == null && picFile5 == null
                && picFile6 == null && picFile7 == null && picFile8 == null) {
            submitProduct();
        } else {
            // Only the first nine detail paths are sent. Any paths beyond index 8 are dropped
            // silently.
            getRequestHelper().serviceHelper.uploadImages(
                    92, AddGoodsActivityV2.this,
                    "", merchantId, detailImageFile1, mainPicFile2, mainPicFile3,
                    mainPicFile4, mainPicFile5, picFile5, picFile6, picFile7, picFile8,
                    "100X100", null, null);
        }

    }

    /** 上传商品主图 */
    public final void uploadMainImagesThenSubmit() {
        File mainPicFile1 = null;
        File mainPicFile2 = null;
        File mainPicFile3 = null;
        File mainPicFile4 = null;
        File mainPicFile5 = null;
        File picFile5 = null;
        File picFile6 = null;
        File picFile7 = null;
        File picFile8 = null;

        if (existingImageUrls != null) {
            if (existingImageUrls.size() > 0) {
                String pathName = existingImageUrls.get(0);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile1 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");

            }
            if (existingImageUrls.size() > 1) {
                String pathName = existingImageUrls.get(1);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile2 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 2) {
                String pathName = existingImageUrls.get(2);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile3 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 3) {
                String pathName = existingImageUrls.get(3);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile4 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 4) {
                String pathName = existingImageUrls.get(4);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile5 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 5) {
                String pathName = existingImageUrls.get(5);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile5 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 6) {
                String pathName = existingImageUrls.get(6);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile6 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 7) {
                String pathName = existingImageUrls.get(7);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile7 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            // Only the first nine local main images are sent, which matches the default
            // maxImageCount of 9. Raising that limit alone would not upload the extra images.
            if (existingImageUrls.size() > 8) {
                String pathName = existingImageUrls.get(8);
                Bitmap bt = ImageCompressor.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile8 = ImageCompressor.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
        }

        // When existing main images are present, having no new local files is allowed, and the
        // flow moves straight on to the detail images. When there are no existing main images, at
        // least one new file is required. Otherwise the user is told to choose a main image, and
        // the loading animation and picker state are reset.
        if (existingMainImages != null && existingMainImages.size() > 0) {

            if (mainPicFile1 == null && mainPicFile2 == null && mainPicFile3 == null
                    && mainPicFile4 == null && mainPicFile5 == null && picFile5 == null
                    && picFile6 == null && picFile7 == null && picFile8 == null) {
                uploadDetailImagesThenSubmit();
            } else {
                // Request code 27 marks the main-image upload. Code 92 marks the detail-image
                // upload, and codes 26 and 132 mark the create and edit submits. Response handling
                // must use the same codes.
                getRequestHelper().serviceHelper.uploadImages(
                        27, AddGoodsActivityV2.this,
                        "", merchantId, mainPicFile1, mainPicFile2, mainPicFile3,
                        mainPicFile4, mainPicFile5, picFile5, picFile6, picFile7, picFile8,
                        "100X100", null, null);
            }
        } else {
            if (mainPicFile1 == null && mainPicFile2 == null && mainPicFile3 == null
                    && mainPicFile4 == null && mainPicFile5 == null && picFile5 == null
                    && picFile6 == null && picFile7 == null && picFile8 == null) {
                ToastUtils.show(this,"请选择主图图片");
                stopAndHideAnimation(loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
                resetPickerState();
            } else {
                getRequestHelper().serviceHelper.uploadImages(
                        27, AddGoodsActivityV2.this,
                        "", merchantId, mainPicFile1, mainPicFile2, mainPicFile3,
                        mainPicFile4, mainPicFile5, picFile5, picFile6, picFile7, picFile8,
                        "100X100", null, null);
            }

        }

    }

    // 500 毫秒内再次启动同一目标时返回 false，否则返回 true
    public boolean isDuplicateIntent(Intent intent) {
        boolean validation = true;
        String category;
        ComponentName component = intent.getComponent();
        if (component != null) {
            category = intent.getComponent().getClassName();
        } else {
            // An intent with neither a component nor an action cannot be compared, so it is always
            // reported as new and nothing is recorded.
            if (intent.getAction() == null) {
                return validation;
            }
            category = intent.getAction();
        }
        // Reports a repeat only when the same class name or action was recorded within the last
        // 500 ms of uptime. Uptime does not advance in deep sleep and is unaffected by wall-clock
        // changes. The two fields used here store the last target and the time it was recorded,
        // whatever their names suggest.
        if (category.equals(coverImageUrl) && goodsId >= SystemClock.uptimeMillis() - 500) {
            validation = false;
        }
        // The target and the time are recorded even when the launch is flagged as a repeat. Rapid
        // repeated taps therefore keep extending the 500 ms window from the latest attempt.
        coverImageUrl = category;
        goodsId = SystemClock.uptimeMillis();
        return validation;
    }

    // ================== Permission Handling ==================

    public final void checkStoragePermissions() {
        // Permissions are requested one at a time, in the order write storage, read storage,
        // camera, using codes 102, 101 and 103. The picker appears only after all three are
        // granted. Each grant result presumably leads back into this check for the next one.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 102);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 101);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            requestPermission(Manifest.permission.CAMERA,
                    getString(R.string.mis_permission_rationale), 103);
        } else {
            showImagePicker();
        }
    }

    // ================== Image Removal Logic ==================

    public final void removeDetailImage(int position) {
        if (detailImagePaths != null && detailImagePaths.size() > 0) {
            // The position counts across both lists, already-uploaded images first and new local
            // images after them. For example, with 2 uploaded ids, position 3 maps to index 1 in
            // the local path list. A position below the uploaded count is used unchanged.
            if (detailImageIds != null && detailImageIds.size() > 0
                    && position >= detailImageIds.size()) {
                position = position - detailImageIds.size();
            }
            // An out-of-range position is ignored rather than throwing, so a stale click index
            // removes nothing.
            if (position < detailImagePaths.size()) {
                detailImagePaths.remove(position);
            }
        }

    }

    public final void removeMainImage(int position) {
        if (existingImageUrls != null && existingImageUrls.size() > 0) {
            // The position is shared in the same way: existing main images come first, then new
            // local files. With 3 existing images, position 4 becomes local index 1.
            if (existingMainImages != null && existingMainImages.size() > 0
                    && position >= existingMainImages.size()) {
                position = position - existingMainImages.size();
            }
            if (position < existingImageUrls.size()) {
                existingImageUrls.remove(position);
            }
        }

    }

    public final void removeExistingDetailImage(int position) {
        if (detailImageIds != null && detailImageIds.size() > 0) {
            if (position < detailImageIds.size()) {
                detailImageIds.remove(position);
            }
        }

    }

    public final void removeExistingMainImage(int position) {
        if (existingMainImages != null && existingMainImages.size() > 0) {
            if (position < existingMainImages.size()) {
                existingMainImages.remove(position);
            }
        }

    }

    // ================== Utility Methods ==================

    public final String buildCategoryPath(List<Cat> catList) {
        String res = "";
        if (catList != null && catList.size() > 0) {
            for (int i = 0; i < catList.size(); i++) {
                Cat cat = catList.get(i);
                if (cat != null) {
                    String tmp = cat.getName();
                    // Category names are joined root to leaf with ">", for example
                    // ["Food","Fruit"] gives "Food>Fruit". Null entries are skipped.
                    if (StringUtils.isEmpty(res)) {
                        res = tmp;
                    } else {
                        res = res + ">" + tmp;
                    }

                    // categoryId is taken only from the last element. If that element is null,
                    // categoryId keeps its previous value.
                    if (i == catList.size() - 1) {
                        String cid = cat.getId();
                        if (!StringUtils.isEmpty(cid)) {
                            categoryId = cid;
                        } else {
                            categoryId = "";
                        }
                    }
                }
            }
        } else {
            // An empty or null list clears categoryId and returns "".
            categoryId = "";
        }
        return res;
    }

    //分类和属性数据

    public List<Cat> selectedCats;//选中的分类
    public List<Group> groupList;//选择的规格分组

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, are ignored entirely, and all current
        // selections are kept.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1015) {//商品分类
                // The category screen returns the selected category chain. The path text is built
                // from it, and when the path is empty the text is cleared rather than left showing
                // an old value.
                selectedCats = (List<Cat>) data.getSerializableExtra("chooseCatValList");
                String catPath = buildCategoryPath(selectedCats);
                // UI 更新
                if (!StringUtils.isEmpty(catPath)) {
                    catTextView.setText(catPath);
                } else {
                    catTextView.setText("");
                }
                // Changing the category invalidates the previously chosen specs. The spec lists
                // and the spec views are cleared so that no stale SKUs or groups carry over to the
                // new category.
                if (originalSkuList != null && originalSkuList.size() > 0) {
                    // Removing a list from itself empties it while keeping the same instance.
                    // Anything else holding this list reference also sees it emptied.
                    originalSkuList.removeAll(originalSkuList);
                }
                if (groupList != null && groupList.size() > 0) {
                    groupList.removeAll(groupList);
                }
                if (attrContainer != null) {
                    attrContainer.removeAllViews();
                }
            } else if (requestCode == 1003) {//商品规格
                // The spec screen returns the full SKU list and group list. Both fields are
                // replaced with the returned lists, not merged, so this result always reflects
                // only the latest selection.
                originalSkuList = (List<Sku>) data.getSerializableExtra("skuList");
                groupList = (List<Group>) data.getSerializableExtra("curGroups");
                //显示本次选择的规格信息
                showSpecSummary(originalSkuList, groupList);
            }else if (requestCode == 1016) {//商品其他属性
                goodsMark = data.getStringExtra("goodsMarkVal");
                goodsArticleNumber = data.getStringExtra("goodsArticleNumberVal");
                goodsUnit = data.getStringExtra("goodsUnitVal");
                goodsSellPoint = data.getStringExtra("goodsSellPointVal");
                validateCodeProduct = data.getStringExtra("isValidateCodeProduct");
                goodsWeight = data.getStringExtra("goodsWeightVal");
                goodsVolume = data.getStringExtra("goodsVolumeVal");
                goodsLength = data.getStringExtra("goodsLengthVal");
                goodsWidth = data.getStringExtra("goodsWidthVal");
                goodsHeight = data.getStringExtra("goodsHeightVal");
                defaultSku = (Sku) data.getSerializableExtra("skuDefault");

                //动态添加商品其他属性到布局中显示
                if(otherAttrContainer != null){
                    // Old views are removed first, so repeated returns from the other-attributes
                    // screen show one summary block, never several stacked ones.
                    otherAttrContainer.removeAllViews();
                }
                // The view is inflated with the container as parent but not attached, so the
                // container's layout params are applied. It is added explicitly at the end, after
                // every field has been filled in.
                View view = layoutInflater.inflate(R.layout.item_other_attr_value_show_view, otherAttrContainer, false);
                RelativeLayout otherAttrShowRootView = view.findViewById(R.id.otherAttrShowRootView);
                LinearLayout.LayoutParams otherAttrShowRootViewParams = (LinearLayout.LayoutParams) otherAttrShowRootView.getLayoutParams();
                // Side margins scale from a 750-unit-wide design to the real screen width.
                // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives
                // 1080*30/750 = 43 px (43.2 truncated).
                otherAttrShowRootViewParams.setMargins(screenWidth*30/ 750, 0,screenWidth*30/ 750, 0); // 左 上 右 下（单位是像素）
                otherAttrShowRootView.setLayoutParams(otherAttrShowRootViewParams);
                TextView goodsMarkDesTextView = view.findViewById(R.id.goodsMarkDesTextView);
                TextView goodsMarkValTextView = view.findViewById(R.id.goodsMarkValTextView);

                TextView goodsArticleNumberDesTextView = view.findViewById(R.id.goodsArticleNumberDesTextView);
                TextView goodsArticleNumberValTextView = view.findViewById(R.id.goodsArticleNumberValTextView);

                TextView goodsUnitDesTextView = view.findViewById(R.id.goodsUnitDesTextView);
                TextView goodsUnitValTextView = view.findViewById(R.id.goodsUnitValTextView);

                TextView goodsSellPointDesTextView = view.findViewById(R.id.goodsSellPointDesTextView);
                TextView goodsSellPointValTextView = view.findViewById(R.id.goodsSellPointValTextView);

                TextView isValidateCodeProductDesTextView = view.findViewById(R.id.isValidateCodeProductDesTextView);
                TextView isValidateCodeProductValTextView = view.findViewById(R.id.isValidateCodeProductValTextView);

                TextView freightAttrDesTextView = view.findViewById(R.id.freightAttrDesTextView);
                TextView freightAttrValTextView = view.findViewById(R.id.freightAttrValTextView);

                TextView defaultAttrDesTextView = view.findViewById(R.id.defaultAttrDesTextView);
                TextView defaultAttrValTextView = view.findViewById(R.id.defaultAttrValTextView);

                if(!StringUtils.isEmpty(goodsMark)){
                    goodsMarkDesTextView.setVisibility(View.VISIBLE);
                    goodsMarkValTextView.setVisibility(View.VISIBLE);
                    // A trailing newline is added to each value so that consecutive rows in the
                    // summary view are visually spaced.
                    goodsMarkValTextView.setText(goodsMark+"\n");
                }else{
                    goodsMarkDesTextView.setVisibility(View.GONE);
                    goodsMarkValTextView.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(goodsArticleNumber)){
                    goodsArticleNumberDesTextView.setVisibility(View.VISIBLE);
                    goodsArticleNumberValTextView.setVisibility(View.VISIBLE);
                    goodsArticleNumberValTextView.setText(goodsArticleNumber+"\n");
                }else{
                    goodsArticleNumberDesTextView.setVisibility(View.GONE);
                    goodsArticleNumberValTextView.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(goodsUnit)){
                    goodsUnitDesTextView.setVisibility(View.VISIBLE);
                    goodsUnitValTextView.setVisibility(View.VISIBLE);
                    goodsUnitValTextView.setText(goodsUnit+"\n");
                }else{
                    goodsUnitDesTextView.setVisibility(View.GONE);
                    goodsUnitValTextView.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(goodsSellPoint)){
                    goodsSellPointDesTextView.setVisibility(View.VISIBLE);
                    goodsSellPointValTextView.setVisibility(View.VISIBLE);
                    goodsSellPointValTextView.setText(goodsSellPoint+"\n");
                }else{
                    goodsSellPointDesTextView.setVisibility(View.GONE);
                    goodsSellPointValTextView.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(validateCodeProduct)){
                    isValidateCodeProductDesTextView.setVisibility(View.VISIBLE);
                    isValidateCodeProductValTextView.setVisibility(View.VISIBLE);
                    // Only the exact string "1" shows 是. Any other non-empty value, including "0"
                    // or "true", shows 否.
                    if("1".equals(validateCodeProduct)){
                        isValidateCodeProductValTextView.setText("是"+"\n");
                    }else {
                        isValidateCodeProductValTextView.setText("否"+"\n");
                    }
                }else{
                    isValidateCodeProductDesTextView.setVisibility(View.GONE);
                    isValidateCodeProductValTextView.setVisibility(View.GONE);
                }
                // The freight block is hidden only when all five size and weight values are empty.
                // If any one is present, the block lists just the values that are present, each on
                // its own line.
                if(StringUtils.isEmpty(goodsWeight)&&StringUtils.isEmpty(goodsVolume)&&StringUtils.isEmpty(goodsLength)&&StringUtils.isEmpty(goodsWidth)&&StringUtils.isEmpty(goodsHeight)){
                    freightAttrDesTextView.setVisibility(View.GONE);
                    freightAttrValTextView.setVisibility(View.GONE);
                }else{
                    // Each present value adds one labelled line ending in "\n". For example,
                    // weight 2 and height 10 give "重量(KG)：2\n高(cm)：10\n".
                    String freightAttrValues = "";
                    if(!StringUtils.isEmpty(goodsWeight)){
                        freightAttrValues += "重量(KG)：" + goodsWeight+"\n";
                    }
                    if(!StringUtils.isEmpty(goodsVolume)){
                        freightAttrValues += "体积(ML/㎡)：" + goodsVolume+"\n";
                    }
                    if(!StringUtils.isEmpty(goodsLength)){
                        freightAttrValues += "长(cm)：" + goodsLength+"\n";
                    }
                    if(!StringUtils.isEmpty(goodsWidth)){
                        freightAttrValues += "宽(cm)：" + goodsWidth+"\n";
                    }
                    if(!StringUtils.isEmpty(goodsHeight)){
                        freightAttrValues += "高(cm)：" + goodsHeight+"\n";
                    }
                    if(!StringUtils.isEmpty(freightAttrValues)){
                        freightAttrDesTextView.setVisibility(View.VISIBLE);
                        freightAttrValTextView.setVisibility(View.VISIBLE);
                        freightAttrValTextView.setText(freightAttrValues);
                    }else{
                        freightAttrDesTextView.setVisibility(View.GONE);
                        freightAttrValTextView.setVisibility(View.GONE);
                    }
                }
                // Each default SKU field that is non-empty adds one labelled line, in a fixed
                // order: ERP code, barcode, supply price, security price, market price, member
                // price, then sellable count.
                if(defaultSku != null){
                    String defaultAttrValues = "";
                    String outerId = defaultSku.getOuterId();
                    if(!StringUtils.isEmpty(outerId)){
                        defaultAttrValues += "ERP编码：" + outerId +"\n";
                    }
                    String barcode = defaultSku.getBarcode();
                    if(!StringUtils.isEmpty(barcode)){
                        defaultAttrValues += "条形码：" + barcode +"\n";
                    }
                    String supplyPrice = defaultSku.getSupplyPrice();
                    if(!StringUtils.isEmpty(supplyPrice)){
                        defaultAttrValues += "供货价采购成本：" + supplyPrice +"\n";
                    }
                    String securityPrice = defaultSku.getSecurityPrice();
                    if(!StringUtils.isEmpty(securityPrice)){
                        defaultAttrValues += "最低安全售价：" + securityPrice +"\n";
                    }
                    String marketPrice = defaultSku.getMarketPrice();
                    if(!StringUtils.isEmpty(marketPrice)){
                        defaultAttrValues += "市场价：" + marketPrice +"\n";
                    }
                    String memberPrice = defaultSku.getMemberPrice();
                    if(!StringUtils.isEmpty(memberPrice)){
                        defaultAttrValues += "售价：" + memberPrice +"\n";
                    }
                    // The sellable count is appended unconditionally, unlike the string fields,
                    // because it is not checked for emptiness.
                    defaultAttrValues += "可卖数：" + defaultSku.getSellableCount() +"\n";

                    if(!StringUtils.isEmpty(defaultAttrValues)){
                        defaultAttrDesTextView.setVisibility(View.VISIBLE);
                        defaultAttrValTextView.setVisibility(View.VISIBLE);
                        defaultAttrValTextView.setText(defaultAttrValues);
                    }else{
                        defaultAttrDesTextView.setVisibility(View.GONE);
                        defaultAttrValTextView.setVisibility(View.GONE);
                    }
                }else{
                    defaultAttrDesTextView.setVisibility(View.GONE);
                    defaultAttrValTextView.setVisibility(View.GONE);
                }
                // This relies on otherAttrContainer being non-null. The null check above only
                // guards the clearing step.
                otherAttrContainer.addView(view);
            }else { //上传图片
                // Without the picker popup, the maximum count cannot be read, so the image result
                // is dropped with a toast. Both the album and camera results need this value.
                if (imagePickerPopup == null) {
                    ToastUtils.showToast(this, "选择图片失败");
                    return;
                }
                // 最大允许添加的图片数量
                int maxCount = imagePickerPopup.getMaxCount();
                // 存放添加进去的图片路径
                ArrayList<String> imagePathList = new ArrayList<>();
                // An album pick replaces the whole selection. The target list is cleared first,
                // and the returned list becomes the new contents.
                if (requestCode == 1002) {//从相册
                    //获取图像选择器的成功数据 可获得从相册选择的图像
                    imagePathList = data.getStringArrayListExtra("select_result");
                    // isDetailPicture decides which list is affected: the detail images or the
                    // cover and carousel images. It must be set before the picker is opened.
                    if (isDetailPicture) {
                        if (detailImagePaths != null && detailImagePaths.size() > 0) {
                            detailImagePaths.clear();
                        }
                    } else {
                        if (existingImageUrls != null && existingImageUrls.size() > 0) {
                            existingImageUrls.clear();
                        }
                    }
                }
                else if (requestCode == 1001) { //从相机拍摄
                    // The camera writes to cameraImageFile, so that file must have been set before
                    // the camera was launched for request 1001.
                    String imagePath = cameraImageFile.getAbsolutePath();
                    if (isDetailPicture) {
                        addImageToList(detailImagePaths, imagePathList, imagePath, maxCount);
                    } else {
                        addImageToList(existingImageUrls, imagePathList, imagePath, maxCount);
                    }
                }
                //回显图片
                if (isDetailPicture) {//商品详情图
                    // 动态添加图片轮播（9宫格）
                    refreshDetailImageSlots();
                    if(detailImagePaths == null){
                        detailImagePaths = new ArrayList<>();
                    }else{
                        detailImagePaths.clear();
                    }
                    // The detail list is rebuilt from imagePathList alone. For the camera branch,
                    // whatever addImageToList put into imagePathList becomes the whole list. For
                    // the album branch, the returned selection replaces the previous contents.
                    detailImagePaths.addAll(imagePathList);

                    if (detailImagePaths != null && detailImagePaths.size() > 0) {
                        // Only the first nine paths are loaded into slots 0 to 8. Any paths beyond
                        // index 8 stay in the list but get no slot here.
                        if (detailImagePaths.size() > 0) {
                            loadLocalImage(0);
                        }
                        if (detailImagePaths.size() > 1) {
                            loadLocalImage(1);
                        }
                        if (detailImagePaths.size() > 2) {
                            loadLocalImage(2);
                        }
                        if (detailImagePaths.size() > 3) {
                            loadLocalImage(3);
                        }
                        if (detailImagePaths.size() > 4) {
                            loadLocalImage(4);
                        }
                        if (detailImagePaths.size() > 5) {
                            loadLocalImage(5);
                        }
                        if (detailImagePaths.size() > 6) {
                            loadLocalImage(6);
                        }
                        if (detailImagePaths.size() > 7) {
                            loadLocalImage(7);
                        }
                        if (detailImagePaths.size() > 8) {
                            loadLocalImage(8);
                        }
                        // 更新图片轮播（9宫格）布局
                        updateImageLayout();
                        // 关闭底部弹框
                        if (imagePickerPopup != null) {
                            if (imagePickerPopup.isShowing())
                                imagePickerPopup.dismiss(); // 关闭弹框
                            // The popup reference is cleared after it is dismissed. The next image
                            // pick therefore creates a fresh popup, and the null check above fails
                            // until one exists.
                            imagePickerPopup = null;
                        }
                    }else{
                        // An empty result leaves the popup open, so the user can try again.
                        ToastUtils.showToast(this, "选择图片信息失败");
                    }
                } else {//商品封面图和轮播图
                    // 动态添加图片轮播（9宫格）
                    refreshImageSlots();
                    if(existingImageUrls == null){
                        existingImageUrls = new ArrayList<>();
                    }else{
                        existingImageUrls.clear();
                    }
                    // The cover and carousel list is rebuilt from imagePathList alone, in the same
                    // way as the detail list, so its earlier contents do not survive this step.
                    existingImageUrls.addAll(imagePathList);

                    if (existingImageUrls != null && existingImageUrls.size() > 0) {
                        // Only the first nine paths are loaded into slots 0 to 8. Any paths beyond
                        // index 8 stay in the list but get no slot here.
                        if (existingImageUrls.size() > 0) {
                            loadPendingImage(0);
                        }
                        if (existingImageUrls.size() > 1) {
                            loadPendingImage(1);
                        }
                        if (existingImageUrls.size() > 2) {
                            loadPendingImage(2);
                        }
                        if (existingImageUrls.size() > 3) {
                            loadPendingImage(3);
                        }
                        if (existingImageUrls.size() > 4) {
                            loadPendingImage(4);
                        }
                        if (existingImageUrls.size() > 5) {
                            loadPendingImage(5);
                        }
                        if (existingImageUrls.size() > 6) {
                            loadPendingImage(6);
                        }
                        if (existingImageUrls.size() > 7) {
                            loadPendingImage(7);
                        }
                        if (existingImageUrls.size() > 8) {
                            loadPendingImage(8);
                        }
                        updateMainImageLayout();
                        // 关闭底部弹框
                        if (imagePickerPopup != null) {
                            if (imagePickerPopup.isShowing())
                                imagePickerPopup.dismiss(); // 关闭弹框
                            imagePickerPopup = null;
                        }
                    }else{
                        // An empty result leaves the popup open, so the user can try again.
                        ToastUtils.showToast(this, "选择图片信息失败");
                    }
                }
            }
        }
    }

    /**
     * Request codes tell apart the results that come back from the classification, other-attribute
     * and specification screens started below.
     */
    private static final int REQUEST_CODE_CHOOSE_CLASSIFICATION = 1015;
    private static final int OTHER_ATTRIBUTE_REQUEST_CODE = 1016;
    private static final int CHOOSE_SPECIFICATION_REQUEST_CODE = 1003;
    // tag value of a slot that holds a picked image / of an empty placeholder slot
    private static final int DEFAULT_IMAGE_VALUE = 1;
    private static final int NOT_DEFAULT_IMAGE_VALUE = 0;
    /**
     * The detail grid uses the black placeholder and the main grid uses the white one. A slot that
     * is cleared must get the placeholder of its own grid.
     */
    private static final int BLACK_IMG_RESOURCE_ID = com.renreren.merchant.R.mipmap.add_img_black;
    private static final int WHITE_IMG_RESOURCE_ID = com.renreren.merchant.R.mipmap.add_img_white;
    /**
     * This container is hidden when index 4 (fifthImage) becomes empty during a delete.
     */
    public RelativeLayout mainImageContainer;

    /**
     * These are the detail-picture slots in display order, indexes 0 to 8. cornerImageView sits at
     * index 3, between goodsDetailPic2 and goodsDetailPic4.
     */
    public ECornerImageView goodsDetailPic0;
    public ECornerImageView goodsDetailPic1;
    public ECornerImageView goodsDetailPic2;
    public ECornerImageView goodsDetailPic4;
    public ECornerImageView goodsDetailPic5;
    public ECornerImageView goodsDetailPic6;
    public ECornerImageView goodsDetailPic7;
    public ECornerImageView goodsDetailPic8;


    /**
     * This is the click dispatcher for the whole screen. Every branch that has a precondition
     * shows a toast and returns early, so a branch runs its action only when all of its checks
     * have passed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.renreren.merchant.R.id.backImageView:
                finish();
                break;

            case com.renreren.merchant.R.id.goodsDetailPic1:
            case com.renreren.merchant.R.id.goodsDetailPic2:
            case com.renreren.merchant.R.id.goodsDetailPic3:
            case com.renreren.merchant.R.id.goodsDetailPic4:
            case com.renreren.merchant.R.id.goodsDetailPic5:
            case com.renreren.merchant.R.id.goodsDetailPic6:
            case com.renreren.merchant.R.id.goodsDetailPic7:
            case com.renreren.merchant.R.id.goodsDetailPic8:
            case com.renreren.merchant.R.id.goodsDetailPic9:
                // The limit of nine matches the number of slots. The check happens before
                // isDetailPicture and imgClickPosition are touched, so a rejected click leaves the
                // previous pick state unchanged.
                if (getExistingDetailImageCount() >= 9) {
                    ToastUtils.showMessage(AddGoodsActivityV2.this, "\u5f53\u524d\u56fe\u7247\u6570\u91cf\u8fbe\u5230\u6700\u5927\uff0c\u8bf7\u5220\u9664\u540e\u518d\u70b9\u51fb\uff01");
                    return;
                }
                isDetailPicture = true;
                // The unboxing cast needs every slot to carry an Integer position tag. A slot
                // without this tag throws a NullPointerException here.
                imgClickPosition = (int) v.getTag(com.renreren.merchant.R.id.add_goods_img_click_position);
                // The picker runs only through this permission check. The grid and the slot it
                // will fill come from the two fields set just above.
                checkStoragePermissions();
                break;
            case com.renreren.merchant.R.id.mainPic1:
            case com.renreren.merchant.R.id.mainPic2:
            case com.renreren.merchant.R.id.mainPic3:
            case com.renreren.merchant.R.id.mainPic4:
            case com.renreren.merchant.R.id.mainPic5:
            case com.renreren.merchant.R.id.mainPic6:
            case com.renreren.merchant.R.id.mainPic7:
            case com.renreren.merchant.R.id.mainPic8:
            case com.renreren.merchant.R.id.mainPic9:
                // This is the same limit of nine as the detail grid, but it is counted over the
                // main-picture slots.
                if (getExistingImageCount() >= 9) {
                    ToastUtils.showMessage(AddGoodsActivityV2.this, "\u5f53\u524d\u56fe\u7247\u6570\u91cf\u8fbe\u5230\u6700\u5927\uff0c\u8bf7\u5220\u9664\u540e\u518d\u70b9\u51fb\uff01");
                    return;
                }
                isDetailPicture = false;
                imgClickPosition = (int) v.getTag(com.renreren.merchant.R.id.add_goods_img_click_position);
                checkStoragePermissions();
                break;
            case com.renreren.merchant.R.id.chooseClassificationRelativeLayout:
                Intent intent = new Intent(AddGoodsActivityV2.this, ChooseClassificationActivityV2.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_CLASSIFICATION);
                break;
            case com.renreren.merchant.R.id.brandRelativeLayout:
                // Brands are fetched per category and per merchant, so both IDs must be present
                // before the request is sent.
                if (StringUtils.isEmpty(categoryId)) {
                    ToastUtils.showMessage(this, "\u8bf7\u5148\u9009\u62e9\u5206\u7c7b\u540e\u518d\u9009\u62e9\u54c1\u724c");
                    return;
                }
                if (StringUtils.isEmpty(merchantId)) {
                    ToastUtils.showMessage(this, "\u5546\u5bb6id\u4e3a\u7a7a");
                    return;
                }
                // A second tap while a request is still in flight only shows a toast; it does not
                // start a second request. The response callback is expected to clear isRequesting.
                if (!isRequesting) {
                    isRequesting = true;
                    // 25 is passed through to requestBrandList exactly as written.
                    getRequestManager().serviceHelper.requestBrandList(25, categoryId, merchantId, this);
                } else {
                    ToastUtils.showMessage(this, "\u6b63\u5728\u8bf7\u6c42\u6570\u636e\uff0c\u8bf7\u7a0d\u540e......");
                }
                break;
            case com.renreren.merchant.R.id.otherParamRelativeLayout:
                Intent intent2 = new Intent(AddGoodsActivityV2.this, OtherAttrActivityV2.class);
                // An extra is added only when its value is non-empty, so on the other screen an
                // empty field and a field that was never set both arrive as a missing key.
                if (!StringUtils.isEmpty(goodsMark)) {
                    intent2.putExtra("goodsMarkVal", goodsMark);
                }
                if (!StringUtils.isEmpty(goodsArticleNumber)) {
                    intent2.putExtra("goodsArticleNumberVal", goodsArticleNumber);
                }
                if (!StringUtils.isEmpty(goodsUnit)) {
                    intent2.putExtra("goodsUnitVal", goodsUnit);
                }
                if (!StringUtils.isEmpty(goodsSellPoint)) {
                    intent2.putExtra("goodsSellPointVal", goodsSellPoint);
                }
                if (!StringUtils.isEmpty(validateCodeProduct)) {
                    intent2.putExtra("isValidateCodeProduct", validateCodeProduct);
                }
                if (!StringUtils.isEmpty(goodsWeight)) {
                    intent2.putExtra("goodsWeightVal", goodsWeight);
                }
                if (!StringUtils.isEmpty(goodsVolume)) {
                    intent2.putExtra("goodsVolumeVal", goodsVolume);
                }
                if (!StringUtils.isEmpty(goodsLength)) {
                    intent2.putExtra("goodsLengthVal", goodsLength);
                }
                if (!StringUtils.isEmpty(goodsWidth)) {
                    intent2.putExtra("goodsWidthVal", goodsWidth);
                }
                if (!StringUtils.isEmpty(goodsHeight)) {
                    intent2.putExtra("goodsHeightVal", goodsHeight);
                }

                // defaultSku is sent only when it is present. The submit button refuses to run
                // while it is still null.
                if (defaultSku != null) {
                    intent2.putExtra("skuDefault", defaultSku);
                }
                startActivityForResult(intent2, OTHER_ATTRIBUTE_REQUEST_CODE);
                break;

            case com.renreren.merchant.R.id.speAttributeRelativeLayout:
                if (StringUtils.isEmpty(categoryId)) {
                    ToastUtils.showMessage(this, "\u8bf7\u5148\u9009\u62e9\u5206\u7c7b\u540e\u518d\u9009\u62e9\u54c1\u724c");
                    return;
                }
                // The specification screen needs a category, a new product ID and a merchant ID
                // before it can open.
                if (StringUtils.isEmpty(newProductId)) {
                    ToastUtils.showMessage(this, "\u8bf7\u5148\u83b7\u53d6\u65b0\u5546\u54c1id");
                    return;
                }
                if (StringUtils.isEmpty(merchantId)) {
                    ToastUtils.showMessage(this, "\u5546\u5bb6id\u4e3a\u7a7a");
                    return;
                }
                // This branch reads isRequesting but never sets it, so the guard only blocks the
                // screen from opening while some other request is running.
                if (!isRequesting) {
                    final Intent intent3 = new Intent(AddGoodsActivityV2.this, SpecAttrActivityV2.class);
                    intent3.putExtra("curChooseCatId", categoryId);
                    intent3.putExtra("newProductId", newProductId);
                    // attributes and isEditing are always sent, even when they are null or false.
                    // The two lists below are sent only when they are non-empty.
                    intent3.putExtra("curEditAttrIds", attributes);
                    intent3.putExtra("isUpdateGoods", isEditing);
                    if (originalSkuList != null && originalSkuList.size() > 0) {
                        // The casts are needed because putExtra takes a Serializable and List
                        // itself is not one. The concrete list and Sku/Group must be serializable,
                        // or putting the extra fails.
                        intent3.putExtra("selectSkuList", (Serializable) originalSkuList);
                    }
                    if (groupList != null && groupList.size() > 0) {
                        intent3.putExtra("afterSelectGroups", (Serializable) groupList);
                    }
                    startActivityForResult(intent3, CHOOSE_SPECIFICATION_REQUEST_CODE);
                } else {
                    ToastUtils.showMessage(this, "\u6b63\u5728\u8bf7\u6c42\u6570\u636e\uff0c\u8bf7\u7a0d\u540e......");
                }

                break;


            case com.renreren.merchant.R.id.btnRelativeLayout:
                // Validation runs in the order product ID, title, category, brand, default SKU.
                // Only the first failure is reported.
                if (StringUtils.isEmpty(newProductId)) {
                    ToastUtils.showError(this, "\u672a\u83b7\u53d6\u65b0\u5546\u54c1id");
                    return;
                }
                if (StringUtils.isEmpty(goodsTitleEditText.getText().toString())) {
                    ToastUtils.showError(this, "\u8bf7\u586b\u5199\u5546\u54c1\u6807\u9898");
                    return;
                }
                if (StringUtils.isEmpty(categoryId)) {
                    ToastUtils.showError(this, "\u8bf7\u9009\u62e9\u5206\u7c7b");
                    return;
                }
                // The chosen brand is read back from a tag on brandTextView, not from its text. A
                // brand that was never chosen gives a null tag, which the code then passes to
                // StringUtils.isEmpty.
                if (StringUtils.isEmpty((String) brandTextView.getTag(com.renreren.merchant.R.id.choose_brand_id))) {
                    ToastUtils.showError(this, "\u8bf7\u9009\u62e9\u54c1\u724c");
                    return;
                }
                if (defaultSku == null) {
                    ToastUtils.showError(this, "\u8bf7\u586b\u5199\u5176\u4ed6\u53c2\u6570\u4e2d\u7684\u9ed8\u8ba4\u5c5e\u6027");
                    return;
                }

                // The flag is set before the upload starts, so repeated taps during the upload and
                // the submit are rejected with a toast.
                if (!isRequesting) {
                    isRequesting = true;
                    uploadMainImagesThenSubmit();
                } else {
                    ToastUtils.showMessage(this, "\u8bf7\u7b49\u5f85\u8bf7\u6c42\u5b8c\u6210\u540e\u518d\u70b9\u51fb\uff01");
                }
                break;

            // Deleting a picture shifts the following pictures one slot forward and clears the last used slot
            case com.renreren.merchant.R.id.goodsDetailPicDel1:
                // This is the delete pattern used by every detail delete case. First the flag is
                // set and updateCoverImage is called with the deleted index, while the tags still
                // describe the layout before the delete. Then each later slot is copied one step
                // back for as long as it holds a picture. The first empty slot found stops the
                // cascade, and the slot in front of it is cleared. For example, with pictures in
                // slots 0 to 2, deleting slot 0 copies 1 to 0 and 2 to 1, sees that slot 3 is
                // empty, and clears slot 2. This only works while the grid has no gaps.
                isDetailPicture = true;
                updateCoverImage(0);
                // The (Integer) cast throws a NullPointerException if a slot never had its
                // default-image tag set. Every slot must be given NOT_DEFAULT_IMAGE_VALUE when it
                // is set up.
                if ((Integer) detailImage1.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage0.setImageDrawable(detailImage1.getDrawable());
                    detailImage0.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    // Only the drawable and the URL tag move. The source slot is overwritten by
                    // the next step or cleared at the end of the chain.
                    detailImage0.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage1.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) detailImage2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        detailImage1.setImageDrawable(detailImage2.getDrawable());
                        detailImage1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        detailImage1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            detailImage2.setImageDrawable(cornerImageView.getDrawable());
                            detailImage2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            detailImage2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) detailImage4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                cornerImageView.setImageDrawable(detailImage4.getDrawable());
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) detailImage5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    detailImage4.setImageDrawable(detailImage5.getDrawable());
                                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) detailImage6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        detailImage5.setImageDrawable(detailImage6.getDrawable());
                                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            detailImage6.setImageDrawable(detailImage7.getDrawable());
                                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                                detailImage7.setImageDrawable(detailImage8.getDrawable());
                                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                                // All nine slots were full, so the last slot becomes
                                                // the empty placeholder.
                                                detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                                detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            } else {
                                                detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            }
                                        } else {
                                            detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        detailImage5.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    detailImage4.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    // At this point index 4 has become empty, so the container
                                    // that holds the later slots is hidden. Clearing any other
                                    // slot leaves the container's visibility as it is.
                                    fifthSlotRow.setVisibility(View.GONE);
                                }
                            } else {
                                cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            detailImage2.setImageResource(BLACK_IMG_RESOURCE_ID);
                            detailImage2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            detailImage2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        detailImage1.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    detailImage0.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage0.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage0.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                // The layout is refreshed only after the tags have been shifted, so it sees the
                // state after the delete.
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel2:
                isDetailPicture = true;
                // The steps are the same as the index-0 delete, but they start at index 1.
                updateCoverImage(1);
                if ((Integer) detailImage2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage1.setImageDrawable(detailImage2.getDrawable());
                    detailImage1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    detailImage1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        detailImage2.setImageDrawable(cornerImageView.getDrawable());
                        detailImage2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        detailImage2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) detailImage4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            cornerImageView.setImageDrawable(detailImage4.getDrawable());
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) detailImage5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                detailImage4.setImageDrawable(detailImage5.getDrawable());
                                detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) detailImage6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    detailImage5.setImageDrawable(detailImage6.getDrawable());
                                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        detailImage6.setImageDrawable(detailImage7.getDrawable());
                                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            detailImage7.setImageDrawable(detailImage8.getDrawable());
                                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                            detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        } else {
                                            detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    detailImage5.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                detailImage4.setImageResource(BLACK_IMG_RESOURCE_ID);
                                detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                // Index 4 became empty, so the container that holds the later
                                // slots is hidden.
                                fifthSlotRow.setVisibility(View.GONE);
                            }
                        } else {
                            cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        detailImage2.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    detailImage1.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel3:
                isDetailPicture = true;
                // The steps are the same as above, but they start at index 2.
                updateCoverImage(2);
                if ((Integer) cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage2.setImageDrawable(cornerImageView.getDrawable());
                    detailImage2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    detailImage2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) detailImage4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        cornerImageView.setImageDrawable(detailImage4.getDrawable());
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) detailImage5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            detailImage4.setImageDrawable(detailImage5.getDrawable());
                            detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) detailImage6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                detailImage5.setImageDrawable(detailImage6.getDrawable());
                                detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    detailImage6.setImageDrawable(detailImage7.getDrawable());
                                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        detailImage7.setImageDrawable(detailImage8.getDrawable());
                                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    } else {
                                        detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                detailImage5.setImageResource(BLACK_IMG_RESOURCE_ID);
                                detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            detailImage4.setImageResource(BLACK_IMG_RESOURCE_ID);
                            detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            // Index 4 became empty, so the container that holds the later slots is
                            // hidden.
                            fifthSlotRow.setVisibility(View.GONE);
                        }
                    } else {
                        cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    detailImage2.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel4:
                isDetailPicture = true;
                // The steps are the same as above, but they start at index 3 (cornerImageView).
                updateCoverImage(3);
                if ((Integer) detailImage4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    cornerImageView.setImageDrawable(detailImage4.getDrawable());
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) detailImage5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        detailImage4.setImageDrawable(detailImage5.getDrawable());
                        detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) detailImage6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            detailImage5.setImageDrawable(detailImage6.getDrawable());
                            detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                detailImage6.setImageDrawable(detailImage7.getDrawable());
                                detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    detailImage7.setImageDrawable(detailImage8.getDrawable());
                                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                } else {
                                    detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            detailImage5.setImageResource(BLACK_IMG_RESOURCE_ID);
                            detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        detailImage4.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        // Index 4 became empty, so the container that holds the later slots is
                        // hidden.
                        fifthSlotRow.setVisibility(View.GONE);
                    }
                } else {
                    cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel5:
                isDetailPicture = true;
                // Deleting index 4 clears that slot and hides the container whenever
                // detailImage5 is empty.
                updateCoverImage(4);
                if ((Integer) detailImage5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage4.setImageDrawable(detailImage5.getDrawable());
                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) detailImage6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        detailImage5.setImageDrawable(detailImage6.getDrawable());
                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            detailImage6.setImageDrawable(detailImage7.getDrawable());
                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                detailImage7.setImageDrawable(detailImage8.getDrawable());
                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            } else {
                                detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        detailImage5.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    detailImage4.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    fifthSlotRow.setVisibility(View.GONE);
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel6:
                isDetailPicture = true;
                // The steps are the same as above, but they start at index 5.
                updateCoverImage(5);
                if ((Integer) detailImage6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage5.setImageDrawable(detailImage6.getDrawable());
                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        detailImage6.setImageDrawable(detailImage7.getDrawable());
                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            detailImage7.setImageDrawable(detailImage8.getDrawable());
                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                            detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        } else {
                            detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    detailImage5.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel7:
                isDetailPicture = true;
                updateCoverImage(6);
                if ((Integer) detailImage7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage6.setImageDrawable(detailImage7.getDrawable());
                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        detailImage7.setImageDrawable(detailImage8.getDrawable());
                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    } else {
                        detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    detailImage6.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel8:
                isDetailPicture = true;
                // At index 7 only detailImage8 can move back.
                updateCoverImage(7);
                if ((Integer) detailImage8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    detailImage7.setImageDrawable(detailImage8.getDrawable());
                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, detailImage8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                } else {
                    detailImage7.setImageResource(BLACK_IMG_RESOURCE_ID);
                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    detailImage7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel9:
                isDetailPicture = true;
                // The last slot has nothing after it, so it is simply cleared.
                updateCoverImage(8);
                detailImage8.setImageResource(BLACK_IMG_RESOURCE_ID);
                detailImage8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                detailImage8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel1:
                // This is the main-grid version of the delete cascade. It uses updateImageSlot,
                // the white placeholder and imageContainer. The rules are the same: the grid
                // must be packed with no gaps, the cascade stops at the first empty slot, and the
                // slot in front of that empty slot is cleared.
                isDetailPicture = false;
                updateImageSlot(0);
                if ((Integer) goodsSlot1.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    firstImage.setImageDrawable(goodsSlot1.getDrawable());
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot1.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot1.setImageDrawable(goodsSlot2.getDrawable());
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot2.setImageDrawable(goodsSlot3.getDrawable());
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                                eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                                // All nine main slots were full, so the last slot
                                                // becomes the empty placeholder.
                                                goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            } else {
                                                eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            }
                                        } else {
                                            goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    // Index 4 (fifthImage) became empty, so imageContainer is
                                    // hidden.
                                    imageContainer.setVisibility(View.GONE);
                                }
                            } else {
                                goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsSlot2.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot1.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    firstImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                // The main layout is refreshed only after the tags have been shifted.
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel2:
                isDetailPicture = false;
                updateImageSlot(1);
                if ((Integer) goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot1.setImageDrawable(goodsSlot2.getDrawable());
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot2.setImageDrawable(goodsSlot3.getDrawable());
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        } else {
                                            eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                // Index 4 became empty, so imageContainer is hidden.
                                imageContainer.setVisibility(View.GONE);
                            }
                        } else {
                            goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot2.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot1.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel3:
                isDetailPicture = false;
                updateImageSlot(2);
                if ((Integer) goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot2.setImageDrawable(goodsSlot3.getDrawable());
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    } else {
                                        eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            // Index 4 became empty, so imageContainer is hidden.
                            imageContainer.setVisibility(View.GONE);
                        }
                    } else {
                        goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot2.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel4:
                isDetailPicture = false;
                updateImageSlot(3);
                if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                } else {
                                    eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        // Index 4 became empty, so imageContainer is hidden.
                        imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel5:
                isDetailPicture = false;
                // Deleting index 4 hides imageContainer whenever goodsSlot5 is empty.
                updateImageSlot(4);
                if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            } else {
                                eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    imageContainer.setVisibility(View.GONE);
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel6:
                isDetailPicture = false;
                updateImageSlot(5);
                if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        } else {
                            eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel7:
                isDetailPicture = false;
                updateImageSlot(6);
                if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    } else {
                        eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel8:
                isDetailPicture = false;
                // At index 7 only goodsSlot8 can move back.
                updateImageSlot(7);
                if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                } else {
                    eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel9:
                isDetailPicture = false;
                // The last main slot has nothing after it, so it is simply cleared.
                updateImageSlot(8);
                goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                updateMainImageLayout();
                break;
        }
    }

    public String dialogTitle;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 101 and 102 both rerun the storage check when the permission is granted. Code 103
        // opens the picker directly. A denial only shows a toast. Any other code goes to the base
        // class.
        if(requestCode == 102) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkStoragePermissions();
            }else{
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if(requestCode == 101) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkStoragePermissions();
            }else{
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if(requestCode == 103) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                showImagePicker();
            }else{
                ToastUtils.show(this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 获取详情图片总数
     * @return 数量
     */
    public int getExistingDetailImageCount() {
        // Total number of detail images: locally picked paths plus existing image ids. A null or
        // empty list counts as zero, so both empty gives 0 and 2 local plus 3 existing gives 5.
        int count;
        if (detailImagePaths != null && detailImagePaths.size() > 0) {
            if (detailImageIds != null && detailImageIds.size() > 0) {
                count = detailImagePaths.size() + detailImageIds.size();
            } else {
                count = detailImagePaths.size();
            }
        } else {
            if (detailImageIds != null && detailImageIds.size() > 0) {
                count = detailImageIds.size();
            } else {
                count = 0;
            }
        }

        return count;
    }

    /**
     * 获取主图图片总数
     * @return 数量
     */
    public int getExistingImageCount() {
        // Total number of main images: picked paths plus existing main images. A null or empty
        // list counts as zero.
        int count;
        if (existingImageUrls != null && existingImageUrls.size() > 0) {
            if (existingMainImages != null && existingMainImages.size() > 0) {
                count = existingImageUrls.size() + existingMainImages.size();
            } else {
                count = existingImageUrls.size();
            }
        } else {
            if (existingMainImages != null && existingMainImages.size() > 0) {
                count = existingMainImages.size();
            } else {
                count = 0;
            }
        }

        return count;
    }

    /**
     * 多规格数据Id获取
     * @param groups 多规格数据
     * @return id
     */
    public final String buildSkuIdParams(List<Group> groups) {
        // Builds the id form of the chosen specifications as "attrId:value" pairs joined by "|",
        // walking groups, then attributes, then standard values in list order. For example, a text
        // attribute "a1" holding "XL" and a list attribute "a2" with selected value "v7" give
        // "a1:XL|a2:v7". Returns an empty string when groups is null, empty, or has nothing
        // selected.
        String skuParams = "";
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                Group group = groups.get(i);
                if (group != null) {
                    List<Attr> templateAttrs = group.getAttrs();
                    if (templateAttrs != null && templateAttrs.size() > 0) {
                        for (int j = 0; j < templateAttrs.size(); j++) {
                            Attr templateAttr = templateAttrs.get(j);
                            if (templateAttr != null) {
                                String attrId = templateAttr.getId();
                                boolean invent = templateAttr.isInventoryProperty();
                                // Inventory attributes are left out of the string entirely.
                                if (!invent) {
                                    boolean editShow = templateAttr.isEditTextShow();
                                    boolean spinnerShow = templateAttr.isSpinnerShow();
                                    boolean recycleShow = templateAttr.isRecycleShow();
                                    // A text-entry attribute contributes its typed value and its
                                    // standard values are not read, even when the spinner or list
                                    // flags are also set.
                                    if (editShow) {
                                        String attrVal = templateAttr.getEditAttrVal();
                                        // The "|" separator goes in only once the string is
                                        // non-empty, so the result never starts with "|".
                                        if (!StringUtils.isEmpty(skuParams)) {
                                            skuParams = skuParams + "|" + attrId + ":" + attrVal;
                                        } else {
                                            skuParams = skuParams + attrId + ":" + attrVal;
                                        }
                                    } else if (spinnerShow || recycleShow) {
                                        List<StandardValue> standardValues = templateAttr.getStandardValues();
                                        if (standardValues != null && standardValues.size() > 0) {
                                            // Every selected standard value adds its own pair, so
                                            // one attribute with two selected values shows up
                                            // twice, as "a2:v7|a2:v8".
                                            for (int k = 0; k < standardValues.size(); k++) {
                                                StandardValue standardValue = standardValues.get(k);
                                                if (standardValue != null && standardValue.isSelect()) {
                                                    String standardId = standardValue.getId();
                                                    if (!StringUtils.isEmpty(skuParams)) {
                                                        skuParams = skuParams + "|" + attrId + ":" + standardId;
                                                    } else {
                                                        skuParams = skuParams + attrId + ":" + standardId;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return skuParams;
    }

    /**
     * 处理多规格属性名参数名称
     *
     * @param groups 多规格数据
     * @return 规格属性名参数
     */
    public final String buildSkuNameParams(List<Group> groups) {
        // Same walk and the same skip and precedence rules as buildSkuIdParams, but it writes
        // attribute names and value names instead of ids. Both strings therefore list their pairs
        // in the same order, e.g. "Size:XL|Color:Red" beside "a1:XL|a2:v7".
        String skuNameParams = "";
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                Group group = groups.get(i);
                if (group != null) {
                    List<Attr> templateAttrs = group.getAttrs();
                    if (templateAttrs != null && templateAttrs.size() > 0) {
                        for (int j = 0; j < templateAttrs.size(); j++) {
                            Attr templateAttr = templateAttrs.get(j);
                            if (templateAttr != null) {
                                String attrName = templateAttr.getName();
                                boolean invent = templateAttr.isInventoryProperty();
                                if (!invent) {
                                    boolean editShow = templateAttr.isEditTextShow();
                                    boolean spinnerShow = templateAttr.isSpinnerShow();
                                    boolean recycleShow = templateAttr.isRecycleShow();
                                    if (editShow) {
                                        String attrVal = templateAttr.getEditAttrVal();
                                        if (!StringUtils.isEmpty(skuNameParams)) {
                                            skuNameParams = skuNameParams + "|" + attrName + ":" + attrVal;
                                        } else {
                                            skuNameParams = skuNameParams + attrName + ":" + attrVal;
                                        }
                                    } else if (spinnerShow || recycleShow) {
                                        List<StandardValue> standardValues = templateAttr.getStandardValues();
                                        if (standardValues != null && standardValues.size() > 0) {
                                            for (int k = 0; k < standardValues.size(); k++) {
                                                StandardValue standardValue = standardValues.get(k);
                                                if (standardValue != null && standardValue.isSelect()) {
                                                    String standardName = standardValue.getName();
                                                    if (!StringUtils.isEmpty(skuNameParams)) {
                                                        skuNameParams = skuNameParams + "|" + attrName + ":" + standardName;
                                                    } else {
                                                        skuNameParams = skuNameParams + attrName + ":" + standardName;
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return skuNameParams;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // The request reaches the framework only when isDuplicateIntent returns true. Otherwise
        // the call returns without starting anything and no result comes back for that
        // requestCode.
        if (isDuplicateIntent(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }


    /**
     * 处理点击商品详情图片的逻辑
     * @param clickIndex     点击下标
     * @param clickImageView 点击的图片
     */
    public final void handleDetailSlotTap(int clickIndex, ECornerImageView clickImageView) {
        // The slot's image address is stored as a view tag. An empty or missing tag means the slot
        // holds no image, and the tap does nothing here.
        String url = (String)clickImageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(url)) {
            // 存在图片
            if (url.contains("/storage")) {
                removeDetailImage(clickIndex);
            } else {
                removeExistingDetailImage(clickIndex);
            }
        }
    }

    /**
     * 拼接默认详情图片
     * @return 结果
     */
    public String collectDetailImageUrls() {
        // Joins the addresses of detail slots whose default-image tag equals 1, visiting the slots
        // in layout order. Slots with no tag or another value are skipped. The result is empty
        // when no slot qualifies.
        String keyUrl;
        String resultUrl = "";
        // Checking the tag for null first keeps the int cast from running on an untagged view.
        if (detailImage0.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage0.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage0.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage1.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage1.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage1.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage2.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage2.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage2.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (cornerImageView.getTag(R.id.add_goods_is_default_image) != null
                && (int)cornerImageView.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)cornerImageView.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage4.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage4.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage4.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage5.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage5.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage5.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage6.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage6.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage6.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage7.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage7.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage7.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        if (detailImage8.getTag(R.id.add_goods_is_default_image) != null
                && (int)detailImage8.getTag(R.id.add_goods_is_default_image) == 1) {
            keyUrl = (String)detailImage8.getTag(R.id.add_goods_imgurl_data);
            resultUrl = joinImageUrls(resultUrl, keyUrl);
        }
        return resultUrl;
    }

    /**
     * 商品详情照片根据下标获取控件
     * @param position 下表
     * @return 控件
     */
    public final ECornerImageView getDetailSlotView(int position) {
        // When detailImageIds holds n existing images, those images fill the first n detail slots,
        // so position p maps to slot n + p. For example, with 3 existing images, position 0 is
        // cornerImageView, the fourth slot. Returns null for any position past the last slot.
        ECornerImageView slotView = null;
        if (detailImageIds != null && detailImageIds.size() > 0) {
            // A size of 9 or more falls to default and yields null, because every slot is already
            // taken by an existing image.
            switch (detailImageIds.size()) {
                case 1:
                    if(position == 0) {
                        slotView = detailImage1;
                    } else if(position == 1) {
                        slotView = detailImage2;
                    } else if(position == 2) {
                        slotView = cornerImageView;
                    } else if(position == 3) {
                        slotView = detailImage4;
                    } else if(position == 4) {
                        slotView = detailImage5;
                    } else if(position == 5) {
                        slotView = detailImage6;
                    } else if(position == 6) {
                        slotView = detailImage7;
                    } else if(position == 7) {
                        slotView = detailImage8;
                    }
                    break;
                case 2:
                    if(position == 0) {
                        slotView = detailImage2;
                    } else if(position == 1) {
                        slotView = cornerImageView;
                    } else if(position == 2) {
                        slotView = detailImage4;
                    } else if(position == 3) {
                        slotView = detailImage5;
                    }else if(position == 4) {
                        slotView = detailImage6;
                    }else if(position == 5) {
                        slotView = detailImage7;
                    }else if(position == 6) {
                        slotView = detailImage8;
                    }
                    break;
                case 3:
                    if(position == 0) {
                        slotView = cornerImageView;
                    } else if(position == 1) {
                        slotView = detailImage4;
                    } else if(position == 2) {
                        slotView = detailImage5;
                    } else if(position == 3) {
                        slotView = detailImage6;
                    }else if(position == 4) {
                        slotView = detailImage7;
                    }else if(position == 5) {
                        slotView = detailImage8;
                    }
                    break;
                case 4:
                    if(position == 0) {
                        slotView = detailImage4;
                    } else if(position == 1) {
                        slotView = detailImage5;
                    } else if(position == 2) {
                        slotView = detailImage6;
                    } else if(position == 3) {
                        slotView = detailImage7;
                    }else if(position == 4) {
                        slotView = detailImage8;
                    }
                    break;
                case 5:
                    if(position == 0) {
                        slotView = detailImage5;
                    } else if(position == 1) {
                        slotView = detailImage6;
                    } else if(position == 2) {
                        slotView = detailImage7;
                    } else if(position == 3) {
                        slotView = detailImage8;
                    }
                    break;
                case 6:
                    if(position == 0) {
                        slotView = detailImage6;
                    } else if(position == 1) {
                        slotView = detailImage7;
                    } else if(position == 2) {
                        slotView = detailImage8;
                    }
                    break;
                case 7:
                    if(position == 0) {
                        slotView = detailImage7;
                    } else if(position == 1) {
                        slotView = detailImage8;
                    }
                    break;
                case 8:
                    if(position == 0) {
                        slotView = detailImage8;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // With no existing images, positions 0 to 8 map straight onto the nine detail slots in
            // layout order.
            if(position == 0) {
                slotView = detailImage0;
            } else if(position == 1) {
                slotView = detailImage1;
            } else if(position == 2) {
                slotView = detailImage2;
            } else if(position == 3) {
                slotView = cornerImageView;
            } else if(position == 4) {
                slotView = detailImage4;
            } else if(position == 5) {
                slotView = detailImage5;
            } else if(position == 6) {
                slotView = detailImage6;
            } else if(position == 7) {
                slotView = detailImage7;
            } else if(position == 8) {
                slotView = detailImage8;
            }
        }
        return slotView;
    }

    /**
     * 商品主图点击处理
     * @param clickIndex     下标
     * @param clickImageView 点击控件
     */
    public final void handleGoodsSlotTap(int clickIndex, ECornerImageView clickImageView) {
        // Same dispatch as handleDetailSlotTap, but for main images: "/storage" addresses go
        // through removeMainImage, and all other addresses go through removeExistingMainImage.
        String url = (String)clickImageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(url)) {
            // 存在图片
            if (url.contains("/storage")) {
                removeMainImage(clickIndex);
            } else {
                removeExistingMainImage(clickIndex);
            }
        }
    }

    /**
     * 拼接默认商品主图图片
     * @return 结果
     */
    public String collectGoodsImageUrls() {
        // Joins the addresses of main slots whose default-image tag equals 1, in layout order
        // starting at firstImage. The result is empty when none qualify.
        String result = "";
        String showUrl;
        if (firstImage.getTag(R.id.add_goods_is_default_image) != null
                && (int)firstImage.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)firstImage.getTag(R.id.add_goods_imgurl_data);
            // Starting from "" here gives the same result as passing result, because result is
            // still empty at this point.
            result = joinImageUrls("", showUrl);
        }
        if (goodsSlot1.getTag(R.id.add_goods_is_default_image) != null
                && (int)goodsSlot1.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)goodsSlot1.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (goodsSlot2.getTag(R.id.add_goods_is_default_image) != null
                && (int)goodsSlot2.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)goodsSlot2.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (goodsSlot3.getTag(R.id.add_goods_is_default_image) != null
                && (int)goodsSlot3.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)goodsSlot3.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (fifthImage.getTag(R.id.add_goods_is_default_image) != null
                && (int)fifthImage.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)fifthImage.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (goodsSlot5.getTag(R.id.add_goods_is_default_image) != null
                && (int)goodsSlot5.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)goodsSlot5.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (goodsSlot6.getTag(R.id.add_goods_is_default_image) != null
                && (int)goodsSlot6.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)goodsSlot6.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (eighthImage.getTag(R.id.add_goods_is_default_image) != null
                && (int)eighthImage.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)eighthImage.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        if (goodsSlot8.getTag(R.id.add_goods_is_default_image) != null
                && (int)goodsSlot8.getTag(R.id.add_goods_is_default_image) == 1) {
            showUrl = (String)goodsSlot8.getTag(R.id.add_goods_imgurl_data);
            result = joinImageUrls(result, showUrl);
        }
        return result;
    }

    /**
     * 商品主图根据下表获取控件
     * @param position 下标
     * @return 控件
     */
    public final ECornerImageView getGoodsSlotView(int position) {
        // Same offset rule as getDetailSlotView, applied to the main image slots: with n existing
        // main images, position p maps to slot n + p. For example, 2 existing images put position
        // 0 on goodsSlot2. Returns null once the slots run out.
        ECornerImageView slotView = null;
        if (existingMainImages != null && existingMainImages.size() > 0) {
            switch (existingMainImages.size()) {
                case 1:
                    if(position == 0) {
                        slotView = goodsSlot1;
                    } else if(position == 1) {
                        slotView = goodsSlot2;
                    } else if(position == 2) {
                        slotView = goodsSlot3;
                    } else if(position == 3) {
                        slotView = fifthImage;
                    } else if(position == 4) {
                        slotView = goodsSlot5;
                    } else if(position == 5) {
                        slotView = goodsSlot6;
                    } else if(position == 6) {
                        slotView = eighthImage;
                    } else if(position == 7) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 2:
                    if(position == 0) {
                        slotView = goodsSlot2;
                    } else if(position == 1) {
                        slotView = goodsSlot3;
                    } else if(position == 2) {
                        slotView = fifthImage;
                    } else if(position == 3) {
                        slotView = goodsSlot5;
                    }else if(position == 4) {
                        slotView = goodsSlot6;
                    }else if(position == 5) {
                        slotView = eighthImage;
                    } else if(position == 6) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 3:
                    if(position == 0) {
                        slotView = goodsSlot3;
                    } else if(position == 1) {
                        slotView = fifthImage;
                    } else if(position == 2) {
                        slotView = goodsSlot5;
                    } else if(position == 3) {
                        slotView = goodsSlot6;
                    }else if(position == 4) {
                        slotView = eighthImage;
                    }else if(position == 5) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 4:
                    if(position == 0) {
                        slotView = fifthImage;
                    } else if(position == 1) {
                        slotView = goodsSlot5;
                    } else if(position == 2) {
                        slotView = goodsSlot6;
                    } else if(position == 3) {
                        slotView = eighthImage;
                    }else if(position == 4) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 5:
                    if(position == 0) {
                        slotView = goodsSlot5;
                    } else if(position == 1) {
                        slotView = goodsSlot6;
                    } else if(position == 2) {
                        slotView = eighthImage;
                    } else if(position == 3) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 6:
                    if(position == 0) {
                        slotView = goodsSlot6;
                    } else if(position == 1) {
                        slotView = eighthImage;
                    } else if(position == 2) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 7:
                    if(position == 0) {
                        slotView = eighthImage;
                    } else if(position == 1) {
                        slotView = goodsSlot8;
                    }
                    break;
                case 8:
                    if(position == 0) {
                        slotView = goodsSlot8;
                    }
                    break;
                default:
                    break;
            }
        } else {
            // With no existing main images, positions 0 to 8 cover all nine main slots, starting
            // at firstImage.
            if(position == 0) {
                slotView = firstImage;
            } else if(position == 1) {
                slotView = goodsSlot1;
            } else if(position == 2) {
                slotView = goodsSlot2;
            } else if(position == 3) {
                slotView = goodsSlot3;
            } else if(position == 4) {
                slotView = fifthImage;
            } else if(position == 5) {
                slotView = goodsSlot5;
            } else if(position == 6) {
                slotView = goodsSlot6;
            } else if(position == 7) {
                slotView = eighthImage;
            } else if(position == 8) {
                slotView = goodsSlot8;
            }
        }
        return slotView;
    }

    /**
     * 刷新商品详情图片控件
     */
    public final void refreshDetailImageSlots() {
        // Existing detail images are loaded by index into the leading slots, and every slot after
        // them shows the add placeholder. This leaves the first free slot exactly where
        // getDetailSlotView maps position 0.
        if (detailImageIds != null && detailImageIds.size() > 0) {
            switch (detailImageIds.size()) {
                case 1:
                    loadRemoteImage(0, detailImage0);
                    showAddPlaceholder(detailImage1);
                    showAddPlaceholder(detailImage2);
                    showAddPlaceholder(cornerImageView);
                    showAddPlaceholder(detailImage4);
                    showAddPlaceholder(detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 2:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    showAddPlaceholder(detailImage2);
                    showAddPlaceholder(cornerImageView);
                    showAddPlaceholder(detailImage4);
                    showAddPlaceholder(detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 3:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    showAddPlaceholder(cornerImageView);
                    showAddPlaceholder(detailImage4);
                    showAddPlaceholder(detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 4:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    loadRemoteImage(3, cornerImageView);
                    showAddPlaceholder(detailImage4);
                    showAddPlaceholder(detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 5:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    loadRemoteImage(3, cornerImageView);
                    loadRemoteImage(4, detailImage4);
                    showAddPlaceholder(detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 6:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    loadRemoteImage(3, cornerImageView);
                    loadRemoteImage(4, detailImage4);
                    loadRemoteImage(5, detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 7:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    loadRemoteImage(3, cornerImageView);
                    loadRemoteImage(4, detailImage4);
                    loadRemoteImage(5, detailImage5);
                    loadRemoteImage(6, detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 8:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    loadRemoteImage(3, cornerImageView);
                    loadRemoteImage(4, detailImage4);
                    loadRemoteImage(5, detailImage5);
                    loadRemoteImage(6, detailImage6);
                    loadRemoteImage(7, detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
                case 9:
                    loadRemoteImage(0, detailImage0);
                    loadRemoteImage(1, detailImage1);
                    loadRemoteImage(2, detailImage2);
                    loadRemoteImage(3, cornerImageView);
                    loadRemoteImage(4, detailImage4);
                    loadRemoteImage(5, detailImage5);
                    loadRemoteImage(6, detailImage6);
                    loadRemoteImage(7, detailImage7);
                    loadRemoteImage(8, detailImage8);
                    break;
                // More than 9 existing images matches no case, so every slot shows the add
                // placeholder.
                default:
                    showAddPlaceholder(detailImage0);
                    showAddPlaceholder(detailImage1);
                    showAddPlaceholder(detailImage2);
                    showAddPlaceholder(cornerImageView);
                    showAddPlaceholder(detailImage4);
                    showAddPlaceholder(detailImage5);
                    showAddPlaceholder(detailImage6);
                    showAddPlaceholder(detailImage7);
                    showAddPlaceholder(detailImage8);
                    break;
            }
        } else {
            showAddPlaceholder(detailImage0);
            showAddPlaceholder(detailImage1);
            showAddPlaceholder(detailImage2);
            showAddPlaceholder(cornerImageView);
            showAddPlaceholder(detailImage4);
            showAddPlaceholder(detailImage5);
            showAddPlaceholder(detailImage6);
            showAddPlaceholder(detailImage7);
            showAddPlaceholder(detailImage8);
        }
        // Runs after every branch so the layout reflects the slot states just set.
        updateImageLayout();
    }

    /**
     * Static accessor that returns the given activity's countTextView field.
     */
    public static TextView getCountTextView(AddGoodsActivityV2 activity) {
        return activity.countTextView;
    }

    @Override
    public void onExit(Object... dialogTag) {
        finish();
    }

    @Override
    public void onSelectFromPhoto(Object... dialogTag) {
        openImagePicker();
    }

    @Override
    public void onSelectFromCamera(Object... dialogTag) {
        openCamera();
    }
}
