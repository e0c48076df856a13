/*
 * Runs a form that creates a goods listing or edits an existing one. On start it loads the
 * category's brands; only after that reply does it either fetch the existing product (edit) or ask
 * the server for a new product id (add). Five main-image and five detail-image slots keep their
 * state in view tags, with server ids held in mainImageIds and descImageIds and new local picks
 * held in the path lists. Tapping upload starts one chain of requests: main images, detail images,
 * main video, detail video, the product itself and, in edit mode, the SKU list. Each reply is
 * routed by a numeric api code through onSuccess, onError or onTimeout.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.imageselectlib.ImageSelector;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.AddSkuResponse;
import com.renreren.merchant.bean.template.Attr;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Image;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.bean.template.StandardValue;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.BrandAdapter;

import toast.ToastUtils;
import json.GsonHelper;

import java.io.File;
import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import dialog.BrandChooseDialog;
import ka.PhotoPicker;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import qa.FileProviderHelper;
import qa.StatusBarUtils;
import qa.UriPathUtil;

import app.imaging.PermissionHelper;

import t.PermissionChecker;

import image.ImageCompressor;

/**
 * Serves as its own listener for network replies, clicks, the description text watcher, brand
 * picks and the photo picker's gallery and camera choices. Every callback registered in this class
 * therefore comes back into this one instance, and these callbacks coordinate only through the
 * shared fields below, such as isDescMode, imageSlot, the id lists and the SKU batch counters.
 */
public class AddGoodsActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        TextWatcher, BrandAdapter.OnBrandClickListener, PhotoPicker.GalleryListener, PhotoPicker.CameraListener {
    // 布局相关
    public ImageView loadingImg;

    /**
     * picRelativeLayoutN and goodsDesPicRelativeLayoutN are the inner containers of main and
     * detail slot N. adjustLayoutSizes resizes them together with their frames and images so that
     * every slot is a square of the same size.
     */
    public RelativeLayout toolbarRelativeLayout, chooseMerchantRootRelativeLayout,
            chooseGoodsBrandRelativeLayout, picRelativeLayout1, picRelativeLayout2, picRelativeLayout3,
            picRelativeLayout4, picRelativeLayout5, goodsDesPicRelativeLayout1, goodsDesPicRelativeLayout2,
            goodsDesPicRelativeLayout3, goodsDesPicRelativeLayout4, goodsDesPicRelativeLayout5;
    /**
     * titleTextView and uploadTextView are relabelled once edit mode is detected. maxNumTextView
     * shows the description length as count/200. editAttrValTextView shows the chosen attribute
     * names, or it is hidden when there are none.
     */
    public TextView titleTextView, uploadTextView, chooseMerchantTextView, goodsClassification,
            goodsBrandValTextView, isVerficationTextView, notVerficationTextView,
            editAttrValTextView, maxNumTextView;
    /**
     * Holds one inflated row for each optional SKU. renderSkuList empties it and rebuilds every
     * row from skuList each time it runs.
     */
    public LinearLayout attributeLinearLayout;
    /**
     * Slots are numbered 1 to 5. mainPicN and desPicN show the picture and carry the slot tags.
     * The DelN views remove the picture, and the CloudN views mark a slot that holds an image
     * already on the server. The click-position tag of each of these views is its own slot number
     * N.
     */
    public ImageView mainPic1, mainPic2, mainPic3, mainPic4, mainPic5,
            mainPicDel1, mainPicDel2, mainPicDel3, mainPicDel4, mainPicDel5, desPic1,
            desPic2, desPic3, desPic4, desPic5, desPicDel1, desPicDel2, desPicDel3, desPicDel4, desPicDel5,
            mainPicCloud1, mainPicCloud2, mainPicCloud3, mainPicCloud4, mainPicCloud5, desPicCloud1,
            desPicCloud2, desPicCloud3, desPicCloud4, desPicCloud5,
            videoMainImageView, videoMainDelImageView, videoDetailImageView, videoDetailDelImageView;
    /**
     * The ERP code, barcode, price and sale count fields here belong to the head (default) SKU
     * only. The matching fields for optional SKUs are separate views inside each row of
     * attributeLinearLayout, and they write straight into skuList.
     */
    public EditText goodsEditDesEditText, goodsTitleEditText, goodsSellPointEditText,
            goodsArticleNumberEditText, goodsUnitEditText, goodsWeightEditText, goodsVolumeEditText,
            goodsLengthEditText, goodsWidthEditText, goodsHeightEditText, goodsMarkEditText,
            erpCodeEditText, barCodeEditText, supplyPriceEditText, minSafeSalePriceEditText,
            marketPriceEditText, salePriceEditText, saleCountEditText,
            videoMainNameEditText, videoDetailNameEditText;
    /**
     * These are the outer frames of the slots. The refresh methods switch them between VISIBLE and
     * INVISIBLE, so a hidden slot still keeps its place and spacing in the row.
     */
    public FrameLayout mainPicFrameLayout1, mainPicFrameLayout2, mainPicFrameLayout3,
            mainPicFrameLayout4, mainPicFrameLayout5, desPicFrameLayout1, desPicFrameLayout2,
            desPicFrameLayout3, desPicFrameLayout4, desPicFrameLayout5;
    // 填入的数据
    public String merchantId;
    /**
     * Category id taken from the launching intent. Loading brands, choosing attributes and sending
     * the product all need it to be non-empty. With no category id, none of these requests is
     * sent.
     */
    public String columnId;

    /**
     * Merchant id of the logged-in user. It is used for every non-admin request and, in both
     * modes, for the two video uploads.
     */
    public String loginMerchantId;
    /**
     * Server brands followed by one extra "other" entry with id -1. The list is rebuilt on every
     * brand reply, and fillProductForm searches it by id to restore the product's brand.
     */
    public List<Brand> brandList;
    /**
     * Null until the first brand reply arrives, and replaced with a new dialog on each reply.
     * Until then the brand row has no click listener, so the dialog cannot be opened.
     */
    public BrandChooseDialog brandDialog;
    /**
     * Only the two verification toggles in onClick assign this flag, and it starts at 0.
     * submitProduct sends it with every add or update request.
     */
    public String verifyFlag = "0"; // 是否需要存货码核验 0：否 1：是
    /**
     * The path fields hold local video files picked in this session and uploaded on submit. The
     * file-id fields hold server ids, either loaded from the product in edit mode or returned by
     * the upload replies. Deleting a video clears both its path and its id.
     */
    public String videoMainPath, videoMainFileId, videoDetailPath, videoDetailFileId;
    // 下面自定义tag判断添加的是不是默认图片  0：是默认图   1：不是默认图
    public ArrayList<String> localMainImagePaths;
    /**
     * Server ids in slot order. Ids of images already uploaded come first, and ids returned by the
     * current submit are appended after them. resetSubmitState cuts the list back to the number of
     * uploaded slots after a failure.
     */
    public final ArrayList<String> mainImageIds = new ArrayList<>();// 上传主图时提交的图片列表数据

    // 主副图切换tag值
    public boolean isDescMode = false;
    /**
     * Detail-image counterpart of mainImageIds, with the same order rule: uploaded ids first, ids
     * from the current submit after them.
     */
    public final ArrayList<String> descImageIds = new ArrayList<>();// 上传详情图片时提交的图片列表数据
    /**
     * Local file paths of detail images that are not uploaded yet, kept in slot order after the
     * uploaded ones. The image selector receives this list as its preselected set.
     */
    public ArrayList<String> localDescImagePaths; // 详情图的本地图片地址
    /**
     * Number (1 to 5) of the slot the user tapped last. It is 0 until the first tap, and
     * startPhotoPicker refuses to open while it is 0. Together with isDescMode it decides which
     * slot a picked photo goes into.
     */
    public int imageSlot;

    /**
     * Empty until the server returns a new id (add mode) or the intent supplies one (edit mode).
     * Submitting and choosing attributes both stop with a message while it is empty.
     */
    public String productId = "";// 存储新建商品的productId
    public final int maxDescTextLength = 200;
    /**
     * Target file for camera captures, placed in the external cache directory. The result handler
     * reads its path when request 1001 returns.
     */
    public File tempPhotoFile;
    /**
     * Created when the gallery/camera chooser is shown. Its singleMode is read when a picture
     * comes back, and the field is set to null after a multi-pick.
     */
    public PhotoPicker photoPicker;
    /**
     * Set once the submit checks begin and cleared by resetSubmitState. A second tap while the
     * upload chain runs is refused with a message.
     */
    public boolean isSubmitting = false;
    /**
     * Holds the optional SKUs only; the head SKU lives in the default fields instead. The row text
     * watchers write edits straight into these objects, which skuDraftList later reuses.
     */
    public List<Sku> skuList; // 可选sku列表数据
    /**
     * Counts replies of every kind (success, error or timeout) in the current batch of SKU deletes
     * or adds. A batch is finished when this count equals the size of deletedSkuIds or of
     * selectedSkus.
     */
    public int pendingRequests = 0;  // 请求计数器
    /**
     * SKUs returned by the attribute screen whose attrs string matches no existing SKU. Each one
     * is sent as an add request, but only after every delete in the same batch has replied.
     */
    public ArrayList<Sku> selectedSkus;  // 需要新增的sku数据
    /**
     * True while a single SKU delete from a row tap is waiting for its reply. Replies on codes
     * 147/148 then remove one row instead of being counted as part of a batch delete.
     */
    public boolean deletingSku;
    /**
     * Index in skuList of the row being deleted. The row is removed only after the server
     * confirms.
     */
    public int deleteSkuPosition;
    /**
     * The head SKU built from the default fields, followed by the optional SKUs; it is rebuilt on
     * every submit tap. Add requests serialize it as part of the product, while edits send it
     * afterwards through the SKU update.
     */
    public List<Sku> skuDraftList;  // 点击上传按钮时skuList的缓存变量
    /**
     * Ids of existing SKUs whose attrs string no longer appears in the attribute screen's result;
     * each one is deleted on the server.
     */
    public ArrayList<String> deletedSkuIds;  // 需要删除的skuId
    /**
     * Reset when a new attribute result arrives, and reported in a toast once the delete batch is
     * complete.
     */
    public int deleteSuccessCount = 0;  // 删除未选中sku的successCode个数
    /**
     * Reset before each add batch, and shown in the completion toast as the number of SKU ids
     * obtained.
     */
    public int uploadSuccessCount = 0;  // 提交新勾选的sku的successCode个数
    /**
     * Tells the next product reply (138/139) to refill only the SKU section, so the rest of the
     * form keeps whatever the user has typed.
     */
    public boolean refreshSkuPending = false;  // 是否是刷新sku列表请求
    // 外部接收值
    public boolean isJinguanjia = false;
    /**
     * Set from a non-empty productId intent extra once the brands have loaded. It chooses between
     * update and add requests and decides which id field handleMainImagesUpload reads.
     */
    public boolean isEditMode = false;  // false: 添加商品   true；修改商品
    /**
     * Taken from the Application's cacheHelper in initData. It displays server image URLs in the
     * slots.
     */
    public ImageLoader imageLoader;
    /**
     * Pipe-separated attrId:valueId pairs, built by buildAttributeIds or loaded with the product.
     * Every add and update request sends it.
     */
    public String attributeIds;  // 选中的属性
    /**
     * Created inside adjustLayoutSizes. renderSkuList inflates its rows with it, so rows cannot be
     * built before initViews has run.
     */
    public LayoutInflater inflater;

    /**
     * 调整布局大小
     */
    public final void adjustLayoutSizes() {
        // Sizes are fractions of the screen width. For example, on a 1080 px wide screen each
        // image slot becomes 180 px square (width / 6), each delete badge 60 px (width / 18), and
        // the brand area 270 px wide (width / 4).
        StatusBarHelper statusBarHelper = new StatusBarHelper(AddGoodsActivity.this);
        // Screen width in pixels, the base for every size below.
        int widthPixels = statusBarHelper.getScreenWidth();
        // Status bar height, used both for the status bar colour call and for the toolbar offset.
        int statusH = statusBarHelper.getStatusBarHeight();
        // renderSkuList depends on this inflater, so SKU rows can only be built after this method
        // has run.
        inflater = LayoutInflater.from(AddGoodsActivity.this);
        // 沉浸式顶部栏
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusH);
        // The status bar is painted white first and repainted black when getStatusBarMode reports
        // 0.
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0x00, 0x00, 0x00), statusH);
        }
        // initViews sets FLAG_TRANSLUCENT_STATUS, so content draws under the status bar. A top
        // margin equal to the status bar height moves the toolbar below it.
        RelativeLayout.LayoutParams topRelativeLayoutParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        topRelativeLayoutParams.setMargins(0, statusH, 0, 0);
        toolbarRelativeLayout.setLayoutParams(topRelativeLayoutParams);
        // 品牌选择布局
        RelativeLayout.LayoutParams chooseGoodsBrandParams = (RelativeLayout.LayoutParams)
                chooseGoodsBrandRelativeLayout.getLayoutParams();
        // The brand chooser takes a quarter of the screen width.
        chooseGoodsBrandParams.width = widthPixels / 4;
        chooseGoodsBrandRelativeLayout.setLayoutParams(chooseGoodsBrandParams);
        // 调整主商品图片的宽高
        LinearLayout.LayoutParams mainPicFrameLayoutParams1 = (LinearLayout.LayoutParams)
                mainPicFrameLayout1.getLayoutParams();
        // All three nested layers of a slot (frame, inner relative layout and image) get the same
        // square size, so the picture fills the cell.
        mainPicFrameLayoutParams1.width = widthPixels / 6;
        mainPicFrameLayoutParams1.height = widthPixels / 6;
        mainPicFrameLayout1.setLayoutParams(mainPicFrameLayoutParams1);
        // The inner layout's params are FrameLayout params because it sits inside the slot frame.
        FrameLayout.LayoutParams framePicRelativeLayoutParams = (FrameLayout.LayoutParams)
                picRelativeLayout1.getLayoutParams();
        framePicRelativeLayoutParams.width = widthPixels / 6;
        framePicRelativeLayoutParams.height = widthPixels / 6;
        picRelativeLayout1.setLayoutParams(framePicRelativeLayoutParams);
        // The image inside the inner layout uses RelativeLayout params.
        RelativeLayout.LayoutParams mainPic1Params = (RelativeLayout.LayoutParams) mainPic1.getLayoutParams();
        mainPic1Params.width = widthPixels / 6;
        mainPic1Params.height = widthPixels / 6;
        mainPic1.setLayoutParams(mainPic1Params);
        // 调整主商品图片删除按钮
        RelativeLayout.LayoutParams delImagePortrait1Params = (RelativeLayout.LayoutParams)
                mainPicDel1.getLayoutParams();
        // The delete badge is a third of the slot's side.
        delImagePortrait1Params.width = widthPixels / 18;
        delImagePortrait1Params.height = widthPixels / 18;
        mainPicDel1.setLayoutParams(delImagePortrait1Params);
        // 调整主商品图片的宽高
        LinearLayout.LayoutParams mainPicFrameLayoutParams2 = (LinearLayout.LayoutParams)
                mainPicFrameLayout2.getLayoutParams();
        mainPicFrameLayoutParams2.width = widthPixels / 6;
        mainPicFrameLayoutParams2.height = widthPixels / 6;
        mainPicFrameLayout2.setLayoutParams(mainPicFrameLayoutParams2);
        FrameLayout.LayoutParams framePicRelativeLayoutParams2 = (FrameLayout.LayoutParams)
                picRelativeLayout2.getLayoutParams();
        framePicRelativeLayoutParams2.width = widthPixels / 6;
        framePicRelativeLayoutParams2.height = widthPixels / 6;
        picRelativeLayout2.setLayoutParams(framePicRelativeLayoutParams2);
        RelativeLayout.LayoutParams mainPic2Params = (RelativeLayout.LayoutParams) mainPic2.getLayoutParams();
        mainPic2Params.width = widthPixels / 6;
        mainPic2Params.height = widthPixels / 6;
        mainPic2.setLayoutParams(mainPic2Params);
        // 调整主商品图片删除按钮
        RelativeLayout.LayoutParams delImagePortrait2Params = (RelativeLayout.LayoutParams)
                mainPicDel2.getLayoutParams();
        delImagePortrait2Params.width = widthPixels / 18;
        delImagePortrait2Params.height = widthPixels / 18;
        mainPicDel2.setLayoutParams(delImagePortrait2Params);
        // 调整主商品图片的宽高
        LinearLayout.LayoutParams mainPicFrameLayoutParams3 = (LinearLayout.LayoutParams)
                mainPicFrameLayout3.getLayoutParams();
        mainPicFrameLayoutParams3.width = widthPixels / 6;
        mainPicFrameLayoutParams3.height = widthPixels / 6;
        mainPicFrameLayout3.setLayoutParams(mainPicFrameLayoutParams3);
        FrameLayout.LayoutParams framePicRelativeLayoutParams3 = (FrameLayout.LayoutParams)
                picRelativeLayout3.getLayoutParams();
        framePicRelativeLayoutParams3.width = widthPixels / 6;
        framePicRelativeLayoutParams3.height = widthPixels / 6;
        picRelativeLayout3.setLayoutParams(framePicRelativeLayoutParams3);
        RelativeLayout.LayoutParams mainPic3Params = (RelativeLayout.LayoutParams) mainPic3.getLayoutParams();
        mainPic3Params.width = widthPixels / 6;
        mainPic3Params.height = widthPixels / 6;
        mainPic3.setLayoutParams(mainPic3Params);
        // 调整主商品图片删除按钮
        RelativeLayout.LayoutParams delImagePortrait3Params = (RelativeLayout.LayoutParams)
                mainPicDel3.getLayoutParams();
        delImagePortrait3Params.width = widthPixels / 18;
        delImagePortrait3Params.height = widthPixels / 18;
        mainPicDel1.setLayoutParams(delImagePortrait3Params);
        // 调整主商品图片的宽高
        LinearLayout.LayoutParams mainPicFrameLayoutParams4 = (LinearLayout.LayoutParams)
                mainPicFrameLayout4.getLayoutParams();
        mainPicFrameLayoutParams4.width = widthPixels / 6;
        mainPicFrameLayoutParams4.height = widthPixels / 6;
        mainPicFrameLayout4.setLayoutParams(mainPicFrameLayoutParams4);
        FrameLayout.LayoutParams framePicRelativeLayoutParams4 = (FrameLayout.LayoutParams)
                picRelativeLayout4.getLayoutParams();
        framePicRelativeLayoutParams4.width = widthPixels / 6;
        framePicRelativeLayoutParams4.height = widthPixels / 6;
        picRelativeLayout4.setLayoutParams(framePicRelativeLayoutParams);
        RelativeLayout.LayoutParams mainPic4Params = (RelativeLayout.LayoutParams) mainPic4.getLayoutParams();
        mainPic4Params.width = widthPixels / 6;
        mainPic4Params.height = widthPixels / 6;
        mainPic4.setLayoutParams(mainPic4Params);
        // 调整主商品图片删除按钮
        RelativeLayout.LayoutParams delImagePortrait4Params = (RelativeLayout.LayoutParams)
                mainPicDel4.getLayoutParams();
        delImagePortrait4Params.width = widthPixels / 18;
        delImagePortrait4Params.height = widthPixels / 18;
        mainPicDel4.setLayoutParams(delImagePortrait4Params);
        // 调整主商品图片的宽高
        LinearLayout.LayoutParams mainPicFrameLayoutParams5 = (LinearLayout.LayoutParams) mainPicFrameLayout5.getLayoutParams();
        mainPicFrameLayoutParams5.width = widthPixels / 6;
        mainPicFrameLayoutParams5.height = widthPixels / 6;
        mainPicFrameLayout5.setLayoutParams(mainPicFrameLayoutParams5);
        FrameLayout.LayoutParams framePicRelativeLayoutParams5 = (FrameLayout.LayoutParams)
                picRelativeLayout5.getLayoutParams();
        framePicRelativeLayoutParams5.width = widthPixels / 6;
        framePicRelativeLayoutParams5.height = widthPixels / 6;
        picRelativeLayout5.setLayoutParams(framePicRelativeLayoutParams5);
        RelativeLayout.LayoutParams mainPic5Params = (RelativeLayout.LayoutParams) mainPic5.getLayoutParams();
        mainPic5Params.width = widthPixels / 6;
        mainPic5Params.height = widthPixels / 6;
        mainPic5.setLayoutParams(mainPic5Params);

        // 调整主商品图片删除按钮
        RelativeLayout.LayoutParams delImagePortrait5Params = (RelativeLayout.LayoutParams)
                mainPicDel5.getLayoutParams();
        delImagePortrait5Params.width = widthPixels / 18;
        delImagePortrait5Params.height = widthPixels / 18;
        mainPicDel5.setLayoutParams(delImagePortrait5Params);

        // 调整商品详情图片的宽高
        LinearLayout.LayoutParams goodsDesPicFrameLayoutParams1 = (LinearLayout.LayoutParams)
                desPicFrameLayout1.getLayoutParams();
        // Detail slots use the same sizes as main slots, so both rows line up.
        goodsDesPicFrameLayoutParams1.width = widthPixels / 6;
        goodsDesPicFrameLayoutParams1.height = widthPixels / 6;
        desPicFrameLayout1.setLayoutParams(goodsDesPicFrameLayoutParams1);

        FrameLayout.LayoutParams goodsDesPicRelativeLayoutParams1 = (FrameLayout.LayoutParams)
                goodsDesPicRelativeLayout1.getLayoutParams();
        goodsDesPicRelativeLayoutParams1.width = widthPixels / 6;
        goodsDesPicRelativeLayoutParams1.height = widthPixels / 6;
        goodsDesPicRelativeLayout1.setLayoutParams(goodsDesPicRelativeLayoutParams1);

        RelativeLayout.LayoutParams desPic1Params = (RelativeLayout.LayoutParams) desPic1.getLayoutParams();
        desPic1Params.width = widthPixels / 6;
        desPic1Params.height = widthPixels / 6;
        desPic1.setLayoutParams(desPic1Params);
        // 调整详情图片删除按钮
        RelativeLayout.LayoutParams delDesPortrait1Params = (RelativeLayout.LayoutParams)
                desPicDel1.getLayoutParams();
        delDesPortrait1Params.width = widthPixels / 18;
        delDesPortrait1Params.height = widthPixels / 18;
        desPicDel1.setLayoutParams(delDesPortrait1Params);

        // 调整商品详情图片的宽高
        LinearLayout.LayoutParams goodsDesPicFrameLayoutParams2 = (LinearLayout.LayoutParams)
                desPicFrameLayout2.getLayoutParams();
        goodsDesPicFrameLayoutParams2.width = widthPixels / 6;
        goodsDesPicFrameLayoutParams2.height = widthPixels / 6;
        desPicFrameLayout2.setLayoutParams(goodsDesPicFrameLayoutParams2);

        FrameLayout.LayoutParams goodsDesPicRelativeLayoutParams2 = (FrameLayout.LayoutParams)
                goodsDesPicRelativeLayout2.getLayoutParams();
        goodsDesPicRelativeLayoutParams2.width = widthPixels / 6;
        goodsDesPicRelativeLayoutParams2.height = widthPixels / 6;
        goodsDesPicRelativeLayout2.setLayoutParams(goodsDesPicRelativeLayoutParams2);

        RelativeLayout.LayoutParams desPic2Params = (RelativeLayout.LayoutParams) desPic2.getLayoutParams();
        desPic2Params.width = widthPixels / 6;
        desPic2Params.height = widthPixels / 6;
        desPic2.setLayoutParams(desPic2Params);

        // 调整详情图片删除按钮
        RelativeLayout.LayoutParams delDesPortrait2Params = (RelativeLayout.LayoutParams)
                desPicDel2.getLayoutParams();
        delDesPortrait2Params.width = widthPixels / 18;
        delDesPortrait2Params.height = widthPixels / 18;
        desPicDel2.setLayoutParams(delDesPortrait2Params);

        // 调整商品详情图片的宽高
        LinearLayout.LayoutParams goodsDesPicFrameLayoutParams3 = (LinearLayout.LayoutParams)
                desPicFrameLayout3.getLayoutParams();
        goodsDesPicFrameLayoutParams3.width = widthPixels / 6;
        goodsDesPicFrameLayoutParams3.height = widthPixels / 6;
        desPicFrameLayout3.setLayoutParams(goodsDesPicFrameLayoutParams3);

        FrameLayout.LayoutParams goodsDesPicRelativeLayoutParams3 = (FrameLayout.LayoutParams)
                goodsDesPicRelativeLayout3.getLayoutParams();
        goodsDesPicRelativeLayoutParams3.width = widthPixels / 6;
        goodsDesPicRelativeLayoutParams3.height = widthPixels / 6;
        goodsDesPicRelativeLayout3.setLayoutParams(goodsDesPicRelativeLayoutParams3);

        RelativeLayout.LayoutParams desPic3Params = (RelativeLayout.LayoutParams) desPic3.getLayoutParams();

        desPic3Params.width = widthPixels / 6;
        desPic3Params.height = widthPixels / 6;
        desPic3.setLayoutParams(desPic3Params);

        // 调整详情图片删除按钮
        RelativeLayout.LayoutParams delDesPortrait3Params = (RelativeLayout.LayoutParams)
                desPicDel3.getLayoutParams();
        delDesPortrait3Params.width = widthPixels / 18;
        delDesPortrait3Params.height = widthPixels / 18;
        desPicDel1.setLayoutParams(delDesPortrait3Params);

        // 调整商品详情图片的宽高
        LinearLayout.LayoutParams goodsDesPicFrameLayoutParams4 = (LinearLayout.LayoutParams)
                desPicFrameLayout4.getLayoutParams();
        goodsDesPicFrameLayoutParams4.width = widthPixels / 6;
        goodsDesPicFrameLayoutParams4.height = widthPixels / 6;
        desPicFrameLayout4.setLayoutParams(goodsDesPicFrameLayoutParams4);

        FrameLayout.LayoutParams goodsDesPicRelativeLayoutParams4 = (FrameLayout.LayoutParams)
                goodsDesPicRelativeLayout4.getLayoutParams();
        goodsDesPicRelativeLayoutParams4.width = widthPixels / 6;
        goodsDesPicRelativeLayoutParams4.height = widthPixels / 6;
        goodsDesPicRelativeLayout4.setLayoutParams(goodsDesPicRelativeLayoutParams1);

        RelativeLayout.LayoutParams desPic4Params = (RelativeLayout.LayoutParams) desPic4.getLayoutParams();

        desPic4Params.width = widthPixels / 6;
        desPic4Params.height = widthPixels / 6;
        desPic4.setLayoutParams(desPic4Params);

        // 调整详情图片删除按钮
        RelativeLayout.LayoutParams delDesPortrait4Params = (RelativeLayout.LayoutParams)
                desPicDel4.getLayoutParams();
        delDesPortrait4Params.width = widthPixels / 18;
        delDesPortrait4Params.height = widthPixels / 18;
        desPicDel4.setLayoutParams(delDesPortrait4Params);

        // 调整商品详情图片的宽高
        LinearLayout.LayoutParams goodsDesPicFrameLayoutParams5 = (LinearLayout.LayoutParams)
                desPicFrameLayout5.getLayoutParams();
        goodsDesPicFrameLayoutParams5.width = widthPixels / 6;
        goodsDesPicFrameLayoutParams5.height = widthPixels / 6;
        desPicFrameLayout5.setLayoutParams(goodsDesPicFrameLayoutParams5);

        FrameLayout.LayoutParams goodsDesPicRelativeLayoutParams5 = (FrameLayout.LayoutParams)
                goodsDesPicRelativeLayout5.getLayoutParams();
        goodsDesPicRelativeLayoutParams5.width = widthPixels / 6;
        goodsDesPicRelativeLayoutParams5.height = widthPixels / 6;
        goodsDesPicRelativeLayout5.setLayoutParams(goodsDesPicRelativeLayoutParams5);

        RelativeLayout.LayoutParams desPic5Params = (RelativeLayout.LayoutParams) desPic5.getLayoutParams();
        desPic5Params.width = widthPixels / 6;
        desPic5Params.height = widthPixels / 6;
        desPic5.setLayoutParams(desPic5Params);

        RelativeLayout.LayoutParams delDesPortrait5Params = (RelativeLayout.LayoutParams)
                desPicDel5.getLayoutParams();
        delDesPortrait5Params.width = widthPixels / 18;
        delDesPortrait5Params.height = widthPixels / 18;
        desPicDel5.setLayoutParams(delDesPortrait5Params);
    }

    @Override
    public void onBrandSelected(TextView brandLabel, String brandId, String brandName) {
        // Shows the tapped label's text and stores the brand id in the choose_brand_id tag, which
        // the submit handler reads. Id -1 is the "other" entry added by handleBrandList. The
        // dialog is then closed if it is still open.
        goodsBrandValTextView.setText(brandLabel.getText().toString());
        goodsBrandValTextView.setTag(R.id.choose_brand_id, brandId);
        if (null != brandDialog && brandDialog.isShowing()) {
            brandDialog.dismiss();
        }
    }

    /**
     * 填充默认sku和可选sku列表Form数据
     *
     * @param skuDataList sku列表数据
     */
    public final void fillSkuForm(List<Sku> skuDataList) {
        // Null or empty input leaves both the default fields and the rows untouched.
        if (null != skuDataList && skuDataList.size() > 0) {
            Sku headSku = null;
            // Removes the first SKU flagged as head from the caller's own list, so the list passed
            // in no longer contains it afterwards. Any later SKU flagged as head stays in the list
            // as an optional row.
            for (int p = 0; p < skuDataList.size(); p++) {
                // Only the first head SKU found is used for the default fields.
                if (skuDataList.get(p).isHead()) {// 默认
                    headSku = skuDataList.get(p);
                    skuDataList.remove(p);
                    break;
                }
            }
            // 默认sku数据
            if (null != headSku) {
                // Each default field is overwritten only when the server value is non-empty;
                // otherwise the field keeps whatever text it had.
                String erpCode = headSku.getOuterId();
                if (!StringUtils.isEmpty(erpCode)) {
                    erpCodeEditText.setText(erpCode);
                }
                String barCode = headSku.getBarcode();
                if (!StringUtils.isEmpty(barCode)) {
                    barCodeEditText.setText(barCode);
                }
                String supplyPrice = headSku.getSupplyPrice();
                if (!StringUtils.isEmpty(supplyPrice)) {
                    supplyPriceEditText.setText(supplyPrice);
                }
                String minSafeSalePrice = headSku.getSecurityPrice();
                if (!StringUtils.isEmpty(minSafeSalePrice)) {
                    minSafeSalePriceEditText.setText(minSafeSalePrice);
                }
                String marketPrice = headSku.getMarketPrice();
                if (!StringUtils.isEmpty(marketPrice)) {
                    marketPriceEditText.setText(marketPrice);
                }
                String salePrice = headSku.getMemberPrice();
                if (!StringUtils.isEmpty(salePrice)) {
                    salePriceEditText.setText(salePrice);
                }
                // The sellable count is always written, taken from the server value through
                // StringUtils.parseInt. The frozen amount is kept in a tag so that submit can copy
                // it onto the new head SKU and handleProductSaved can add it back.
                int saleCount = StringUtils.parseInt(headSku.getSellableCount());
                saleCountEditText.setText(String.valueOf(saleCount));
                // The tag holds the server's frozen amount as a String; onClick reads it back with
                // a String cast.
                saleCountEditText.setTag(R.id.add_goods_freeze_amount, headSku.getFreezeAmount());
            }
            // 可选sku数据
            if (skuDataList.size() > 0) {
                // The remaining list becomes skuList itself, not a copy, so edits in the rows
                // change these very objects.
                skuList = skuDataList;
                renderSkuList();
            } else {
                // When only a head SKU exists there are no optional rows, so rows left from
                // earlier are removed.
                if (null != attributeLinearLayout) {
                    attributeLinearLayout.removeAllViews();
                }
            }
        }
    }

    public final void renderSkuList() {
        // Every call rebuilds all rows. Old rows and the watchers attached to them are dropped
        // together with their views.
        if (null != attributeLinearLayout) {
            attributeLinearLayout.removeAllViews();
        }
        // With a null or empty skuList the section simply stays empty.
        if (null != skuList && skuList.size() > 0) {
            for (int j = 0; j < skuList.size(); j++) {
                Sku skuObjItem = skuList.get(j);
                if (null != skuObjItem) {
                    // Each row is inflated without attaching it, and it is added to the layout at
                    // the end of its loop pass.
                    View childAttributeView = inflater.inflate(R.layout.item_inventory_property_detail,
                            attributeLinearLayout, false);
                    RelativeLayout titleRelativeLayout = childAttributeView.findViewById(R.id.topRelativeLayout);
                    // Tapping the row's title deletes that SKU on the server. The tag holds the
                    // row's index in skuList, which onClick saves as deleteSkuPosition.
                    titleRelativeLayout.setTag(R.id.add_goods_choose_sku_position, j);
                    titleRelativeLayout.setOnClickListener(this);
                    // 1、属性名
                    TextView propertyNameTextView = childAttributeView.findViewById(R.id.applyPhase);
                    // attrNames is the row title. An empty value shows blank text, so a reused row
                    // never keeps an older title.
                    String attributeValues = skuObjItem.getAttrNames();
                    if (!StringUtils.isEmpty(attributeValues)) {
                        propertyNameTextView.setText(attributeValues);
                    } else {
                        propertyNameTextView.setText("");
                    }
                    // 是否选中默认规格
                    TextView isDefaultTextView = childAttributeView.findViewById(R.id.isDefaultTextView);
                    // Both default toggles carry the row index. onClick sets or clears isHead on
                    // that SKU and then calls this method again to restyle the rows.
                    isDefaultTextView.setTag(R.id.add_goods_choose_sku_position, j);
                    isDefaultTextView.setOnClickListener(this);
                    TextView notDefaultTextView = childAttributeView.findViewById(R.id.notDefaultTextView);
                    notDefaultTextView.setTag(R.id.add_goods_choose_sku_position, j);
                    notDefaultTextView.setOnClickListener(this);
                    // The mark is shown or hidden later from the SKU's isHead flag.
                    TextView choosedTextView = childAttributeView.findViewById(R.id.redMarkTextView4);
                    // Styling only: the highlighted toggle and the mark follow the SKU's isHead
                    // flag, and nothing is sent to the server here.
                    if (skuObjItem.isHead()) {
                        //默认规格
                        choosedTextView.setVisibility(View.VISIBLE);
                        isDefaultTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_home_title_btn_width_1dp);
                        isDefaultTextView.setTextColor(getResources().getColor(R.color.home_title));
                        notDefaultTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        notDefaultTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
                    } else {
                        // 是非默认规格
                        choosedTextView.setVisibility(View.INVISIBLE);
                        isDefaultTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        isDefaultTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
                        notDefaultTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_home_title_btn_width_1dp);
                        notDefaultTextView.setTextColor(getResources().getColor(R.color.home_title));
                    }
                    // 1、填销售编码
                    EditText sellerCodeEditText = childAttributeView.findViewById(R.id.erpCodeEditText);
                    String sellerCode = skuObjItem.getOuterId();
                    if (!StringUtils.isEmpty(sellerCode)) {
                        sellerCodeEditText.setText(sellerCode);
                    } else {
                        sellerCodeEditText.setText("");
                    }
                    // The row index is captured for the watcher. The watcher is added after the
                    // initial setText, so filling the row does not write back into the SKU.
                    final int sellerCodePosition = j;
                    // Each edit copies the full text into the SKU's outer id, which is serialized
                    // when the product is saved.
                    sellerCodeEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The bounds check keeps a watcher from writing when its row index is
                            // no longer present in skuList.
                            if (null != skuList && skuList.size() > 0) {
                                // The index refers to skuList as it was when the row was built.
                                if (sellerCodePosition < skuList.size()) {
                                    Sku skuObj1 = skuList.get(sellerCodePosition);
                                    skuObj1.setOuterId(s.toString());
                                }
                            }
                        }
                    });
                    // 条形码
                    EditText barCodeEditText = childAttributeView.findViewById(R.id.barCodeEditText);
                    String barCode = skuObjItem.getBarcode();
                    if (!StringUtils.isEmpty(barCode)) {
                        barCodeEditText.setText(barCode);
                    } else {
                        barCodeEditText.setText("");
                    }
                    final int barCodePosition = j;
                    barCodeEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (null != skuList && skuList.size() > 0) {
                                if (barCodePosition < skuList.size()) {
                                    Sku skuObj = skuList.get(barCodePosition);
                                    skuObj.setBarcode(s.toString());
                                }
                            }
                        }
                    });
                    // 供货价
                    TextView supplyPriceDesTextView = childAttributeView.findViewById(R.id.supplyPriceDesTextView);
                    // The description label is set in code so the text wraps onto two lines.
                    supplyPriceDesTextView.setText("供货价\n(采购成本)");
                    EditText supplyPriceEditText = childAttributeView.findViewById(R.id.supplyPriceEditText);
                    String supplyPrice = skuObjItem.getSupplyPrice();
                    if (!StringUtils.isEmpty(supplyPrice)) {
                        supplyPriceEditText.setText(supplyPrice);
                    } else {
                        supplyPriceEditText.setText("");
                    }
                    final int supplyPricePosition = j;
                    supplyPriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (null != skuList && skuList.size() > 0) {
                                if (supplyPricePosition < skuList.size()) {
                                    Sku skuObj = skuList.get(supplyPricePosition);
                                    skuObj.setSupplyPrice(s.toString());
                                }
                            }
                        }
                    });
                    // 最低安全售价
                    TextView minSafeSalePriceDesTextView = childAttributeView.findViewById(R.id.minSafeSalePriceDesTextView);
                    minSafeSalePriceDesTextView.setText("最低安全\n售价");
                    EditText minSafeSalePriceEditText = childAttributeView.findViewById(R.id.minSafeSalePriceEditText);
                    String minSafeSalePrice = skuObjItem.getSecurityPrice();
                    if (!StringUtils.isEmpty(minSafeSalePrice)) {
                        minSafeSalePriceEditText.setText(minSafeSalePrice);
                    } else {
                        minSafeSalePriceEditText.setText("");
                    }
                    final int minSafeSalePricePosition = j;
                    minSafeSalePriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (null != skuList && skuList.size() > 0) {
                                if (minSafeSalePricePosition < skuList.size()) {
                                    Sku skuObj = skuList.get(minSafeSalePricePosition);
                                    skuObj.setSecurityPrice(s.toString());
                                }
                            }
                        }
                    });
                    // 市场价
                    EditText marketPriceEditText = childAttributeView.findViewById(R.id.marketPriceEditText);
                    String marketPrice = skuObjItem.getMarketPrice();
                    if (!StringUtils.isEmpty(marketPrice)) {
                        marketPriceEditText.setText(marketPrice);
                    } else {
                        marketPriceEditText.setText("");
                    }
                    final int marketPricePosition = j;
                    marketPriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (null != skuList && skuList.size() > 0) {
                                if (marketPricePosition < skuList.size()) {
                                    Sku skuObj = skuList.get(marketPricePosition);
                                    skuObj.setMarketPrice(s.toString());
                                }
                            }
                        }
                    });
                    // 售价
                    EditText salePriceEditText = childAttributeView.findViewById(R.id.salePriceEditText);
                    String salePrice = skuObjItem.getMemberPrice();
                    if (!StringUtils.isEmpty(salePrice)) {
                        salePriceEditText.setText(salePrice);
                    } else {
                        salePriceEditText.setText("");
                    }
                    final int salePricePosition = j;
                    salePriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (null != skuList && skuList.size() > 0) {
                                if (salePricePosition < skuList.size()) {
                                    Sku skuObj = skuList.get(salePricePosition);
                                    // The full text is stored as the SKU's member price, which is
                                    // the value the form labels as sale price.
                                    skuObj.setMemberPrice("" + s.toString());
                                }
                            }
                        }
                    });
                    // 可卖数
                    TextView saleCountDesTextView = childAttributeView.findViewById(R.id.saleCountDesTextView);
                    saleCountDesTextView.setText("可卖数\n(库存)");
                    EditText saleCountEditText = childAttributeView.findViewById(R.id.saleCountEditText);
                    // A parsed count that is not above 0 is shown as 0 and stored back on the SKU
                    // as 0, so a negative server count never reaches the form.
                    int saleCount = StringUtils.parseInt(skuObjItem.getSellableCount());
                    // A positive count is shown as it is.
                    if (saleCount > 0) {
                        saleCountEditText.setText("" + saleCount);
                    } else {
                        saleCountEditText.setText("0");
                        // The SKU is changed here as well, so a count of zero or below goes out as
                        // 0 when the product is saved.
                        skuObjItem.setSellableCount(0);
                    }
                    final int saleCountPosition = j;
                    saleCountEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (null != skuList && skuList.size() > 0) {
                                if (saleCountPosition < skuList.size()) {
                                    Sku skuObj = skuList.get(saleCountPosition);
                                    String saleCountValue = s.toString();
                                    // Empty text stores 0; any other text goes through
                                    // Integer.valueOf.
                                    if (!StringUtils.isEmpty(saleCountValue)) {
                                        // Whatever is typed here replaces the SKU's sellable
                                        // count.
                                        skuObj.setSellableCount(Integer.valueOf(saleCountValue));
                                    } else {
                                        skuObj.setSellableCount(0);
                                    }
                                }
                            }
                        }
                    });
                    // 添加到规格详情列表中
                    attributeLinearLayout.addView(childAttributeView);
                }
            }
        }
    }

    @Override
    public void onSuccess(int apiCode, retrofit2.Response rawResponse, Object data) {
        // Dispatches each reply by api code. Paired codes are the merchant and admin versions of
        // the same request, and both go to the same handler.
        switch (apiCode) {
            case 25:
            case 76:
                // The brand reply is the first step after start. The product is fetched only after
                // it, so fillProductForm can match the product's brand id against brandList.
                handleBrandList(data);
                // 根据是否包含商品id判断是"添加商品"还是"修改商品"
                String productIdValue = getIntent().getStringExtra("productId");
                // A non-empty productId extra means edit mode. The title, button label and hidden
                // merchant chooser change to match, and productId is set at once.
                if (!StringUtils.isEmpty(productIdValue)) {
                    isEditMode = true;
                    titleTextView.setText("修改商品");
                    uploadTextView.setText("确定修改");
                    chooseMerchantRootRelativeLayout.setVisibility(View.GONE);
                    productId = productIdValue;
                    // Admin mode loads the product under the merchant id passed as the mId extra;
                    // if that extra is empty, no request is sent.
                    if (isJinguanjia) {
                        String merchantIdValue = getIntent().getStringExtra("mId");
                        if (!StringUtils.isEmpty(merchantIdValue)) {
                            merchantId = merchantIdValue;
                            getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                    (AnimationDrawable) loadingImg.getDrawable());
                        }
                    } else {
                        // Merchant mode loads the product under the logged-in merchant id.
                        getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                (AnimationDrawable) loadingImg.getDrawable());
                    }
                } else {// 添加商品
                    // Add mode: the server assigns the product id up front, and submit refuses to
                    // run until handleProductId stores it.
                    titleTextView.setText("上传商品");
                    // 获取商品id
                    getAppData().serviceHelper.getNewProductId(140, loginMerchantId, AddGoodsActivity.this, loadingImg,
                            (AnimationDrawable) loadingImg.getDrawable());
                }
                break;
            case 26:
            case 78:
            case 132:
            case 133:
                // Reply to the final add or update request of the submit chain.
                handleProductSaved(data);
                break;
            case 27:
            case 77:
                handleMainImagesUpload(data);
                break;
            case 32:
            case 73:
                handleAddProductResult((Response) data);
                break;
            case 91:
            case 92:
                handleDescImagesUpload(data);
                break;
            case 138:
            case 139: {
                // Product reply. It fills the whole form, or only the SKU section when
                // refreshSkuPending was set by a SKU batch.
                AddProductResponse productResponse = (AddProductResponse) data;
                if (null != productResponse) {
                    // Only code 0 fills anything. Any other code shows the server message and
                    // closes the screen, and a null reply closes it with a generic message.
                    if ("0".equals(productResponse.getCode())) {
                        // This branch runs after a SKU add or delete batch in edit mode. It
                        // reloads the SKUs so they carry the ids the server assigned.
                        if (refreshSkuPending) {
                            // 只刷新sku列表
                            if (null != productResponse.getProduct()) {
                                // fillSkuForm splits the head SKU off again and re-renders the
                                // optional rows.
                                fillSkuForm(productResponse.getProduct().getSkus());
                            }
                            refreshSkuPending = false;
                            break;
                        }
                        // First load in edit mode, which fills every field, the image slots, the
                        // videos and the SKUs.
                        fillProductForm(productResponse.getProduct());
                        break;
                    }
                    // Any code other than 0 is treated as fatal for the screen.
                    ToastUtils.show(AddGoodsActivity.this, productResponse.getMsg());
                    finish();
                    break;
                }
                // A null reply also closes the screen.
                ToastUtils.show(AddGoodsActivity.this, "无法获取数据");
                finish();
                break;
            }
            case 140:
            case 141:
                handleProductId((AddProductResponse) data);
                break;
            case 144:
                handleVideoUpload(data);
                break;
            case 145:
            case 146:
                // SKU add replies. Every reply counts toward pendingRequests, while only code 0
                // counts toward uploadSuccessCount.
                if (null != data && "0".equals(((AddSkuResponse) data).getCode())) {
                    uploadSuccessCount += 1;
                }
                // This counter is also increased on error and timeout, so the batch finishes even
                // when some adds fail.
                pendingRequests += 1;
                // When the last add reply arrives, edit mode reloads the product with
                // refreshSkuPending set, so the server's SKU ids replace the local list; add mode
                // only redraws the rows. Example: 3 adds with replies success, success, failure
                // give a toast of 2.
                if (pendingRequests == selectedSkus.size()) {
                    ToastUtils.show(AddGoodsActivity.this, "成功获取了 " + uploadSuccessCount + " 个skuId");
                    // 获取新的SKU列表
                    if (isEditMode) {
                        // Makes the coming 138/139 reply refill only the SKU section.
                        refreshSkuPending = true;
                        if (isJinguanjia) {
                            String merchantIdValue = getIntent().getStringExtra("mId");
                            if (!StringUtils.isEmpty(merchantIdValue)) {
                                merchantId = merchantIdValue;
                                getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                        (AnimationDrawable) loadingImg.getDrawable());
                            }
                        } else {
                            getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                    (AnimationDrawable) loadingImg.getDrawable());
                        }
                    } else {
                        // Add mode has no server SKUs to reload, so only the rows are redrawn.
                        renderSkuList();
                    }
                }
                break;
            case 147:
            case 148:
                // Codes 147/148 serve two paths: a single delete from a row tap and a batch delete
                // from the attribute screen. deletingSku tells them apart.
                if (deletingSku) {
                    // 删除单个sku
                    if (null != data) {
                        // Single delete: on code 0 the row is removed locally, using the index
                        // saved when it was tapped.
                        AddSkuResponse deleteSkuResponse = (AddSkuResponse) data;
                        if ("0".equals(deleteSkuResponse.getCode())) {
                            // The row is removed only after the server confirms, then all rows are
                            // rebuilt so the remaining row indexes stay correct.
                            skuList.remove(deleteSkuPosition);  // 删除skuList对应的数据
                            renderSkuList();
                            ToastUtils.show(AddGoodsActivity.this, "删除成功");
                        } else {
                            ToastUtils.show(AddGoodsActivity.this, deleteSkuResponse.getMsg());
                        }
                    }
                    // Cleared whatever the result, so the next 147/148 reply is treated as part of
                    // a batch.
                    deletingSku = false;
                } else {
                    // Batch delete: each confirmed delete adds one to deleteSuccessCount, and a
                    // failed one shows the server message.
                    if (null != data) {
                        AddSkuResponse response = (AddSkuResponse) data;
                        if ("0".equals(response.getCode())) {
                            deleteSuccessCount++;
                        } else {
                            ToastUtils.show(AddGoodsActivity.this, response.getMsg());
                        }
                    }
                    // 删除未选中的多个sku
                    pendingRequests += 1;
                    // After the reply matching deletedSkuIds.size(), the counter is reset and the
                    // add phase starts, so adds never overlap deletes. Example: 2 deletes and 1
                    // new SKU give two 147 replies, then one add request.
                    if (pendingRequests == deletedSkuIds.size()) {
                        // The delete toast appears only if at least one delete succeeded.
                        if (deleteSuccessCount != 0) {
                            ToastUtils.show(AddGoodsActivity.this, "删除了 " + deleteSuccessCount + " 个不需要的sku");
                        }
                        // The counter is reused for the add batch, so it must start again from 0.
                        pendingRequests = 0;
                        // 添加接口请求处理
                        if (null != selectedSkus && selectedSkus.size() > 0) {
                            // uploadSuccessCount starts again for the add batch.
                            uploadSuccessCount = 0;
                            // One add request is sent per new SKU, all under code 145, and their
                            // replies are counted in the 145/146 case.
                            for (Sku sku : selectedSkus) {
                                if (isJinguanjia) {
                                    getAppData().serviceHelper.addSkuAdmin(145, AddGoodsActivity.this, productId, sku.isHead(), sku.getOuterId(),
                                            sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(),
                                            sku.getAttrs(), sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                } else {
                                    getAppData().serviceHelper.addSku(145, AddGoodsActivity.this, loginMerchantId, productId, sku.isHead(),
                                            sku.getOuterId(), sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(), sku.getAttrs(),
                                            sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                }
                            }
                        } else {
                            // 没有需要新增的sku，获取新的SKU列表
                            if (isEditMode) {
                                // With nothing to add, the SKU list is reloaded straight away in
                                // edit mode.
                                refreshSkuPending = true;
                                if (isJinguanjia) {
                                    String merchantIdValue = getIntent().getStringExtra("mId");
                                    if (!StringUtils.isEmpty(merchantIdValue)) {
                                        merchantId = merchantIdValue;
                                        getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                                (AnimationDrawable) loadingImg.getDrawable());
                                    }
                                } else {
                                    getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                            (AnimationDrawable) loadingImg.getDrawable());
                                }
                            } else {
                                // Add mode only redraws the local rows.
                                renderSkuList();
                            }
                        }
                    }
                }
                break;
            case 149:
                handleDescVideoUpload(data);
                break;
            default:
                break;
        }
    }

    /**
     * 处理获取到的商品ID
     */
    public final void handleProductId(AddProductResponse data) {
        // A null reply does nothing. productId then stays empty, and submit keeps refusing with a
        // message.
        if (null != data) {
            String code = data.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                // On code 0 the new id is stored, and it is used for submitting, attribute
                // selection and SKU requests.
                productId = data.getProductId();
            } else {
                String msg = data.getMsg();
                ToastUtils.show(AddGoodsActivity.this, StringUtils.isEmpty(msg) ? "获取新商品id失败" : msg);
            }
        }
    }

    /**
     * 填充商品表单数据
     *
     * @param product 商品数据
     */
    public final void fillProductForm(Product product) {
        // A null product leaves the form as it is.
        if (null == product) return;

        String nameValue = product.getName();
        if (!StringUtils.isEmpty(nameValue)) {
            goodsTitleEditText.setText(nameValue);
        }
        // The brand label and tag are set only if the product's brand id is found in brandList.
        // Otherwise the brand stays unchosen, and submit asks the user to pick one.
        String brand = product.getBrandId();
        if (!StringUtils.isEmpty(brand)) {
            // brandList is filled before this method runs, because the product fetch is started
            // from the brand reply.
            if (null != brandList && brandList.size() > 0) {
                Brand brandObj;
                for (int i = 0; i < brandList.size(); i++) {
                    brandObj = brandList.get(i);
                    // The loop does not stop at a match, so if ids repeat, the last matching entry
                    // wins.
                    if (brandObj.getId().equals(brand)) {
                        goodsBrandValTextView.setText(brandObj.getName());
                        goodsBrandValTextView.setTag(R.id.choose_brand_id, brandObj.getId());
                    }
                }
            }
        }
        // Empty server values leave the matching fields as they are.
        String sellPoint = product.getSellingPoint();
        if (!StringUtils.isEmpty(sellPoint)) {
            goodsSellPointEditText.setText(sellPoint);
        }

        // Only the first five images are shown, and a toast reports any larger count.
        // showUploadedImage appends each shown image's id to mainImageIds, so the list follows
        // slot order.
        List<Image> mainImageData = product.getMainImages();
        // The layout is refreshed only when at least one main image exists; otherwise the default
        // layout set by resetMainImages stays.
        if (null != mainImageData && !mainImageData.isEmpty()) {
            // The server may return more images than the five slots can hold; the extra ones are
            // dropped.
            if (mainImageData.size() > 5) {
                ToastUtils.show(AddGoodsActivity.this, "异常：主图数量为" + mainImageData.size() + "，超过5个");
            }
            // 最多加载5个
            for (int i = 0; i < mainImageData.size(); i++) {
                // Stops at the sixth image, because getMainImageView accepts only slots 1 to 5.
                if (i == 5) {
                    break;
                }
                int curSel = i + 1;
                // Slots are numbered from 1, so list index i goes into slot i + 1.
                showUploadedImage(getMainImageView(curSel), mainImageData.get(i), true);
                // The cloud mark shows that the slot holds a server image.
                getMainCloudView(curSel).setVisibility(View.VISIBLE);
            }
            // Shows the slots in use plus one empty slot for adding.
            refreshMainImageViews();
        }
        // The verification toggles are restyled from the server value. Only "1" shows yes; any
        // other value shows no.
        String isValidateCodeProduct = product.getIsValidateCodeProduct();
        // This styles the toggles only; verifyFlag itself is not assigned here.
        if ("1".equals(isValidateCodeProduct)) {  // 是否需要存货码核验 0：否 1：是
            isVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_home_title_btn_width_1dp);
            isVerficationTextView.setTextColor(getResources().getColor(R.color.home_title));
            notVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
            notVerficationTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
        } else {
            isVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
            isVerficationTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
            notVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_home_title_btn_width_1dp);
            notVerficationTextView.setTextColor(getResources().getColor(R.color.home_title));
        }
        // 视频图片
        videoMainFileId = product.getVideoFileId();  // 主图视频id
        // The server video id is kept, so an unchanged video is sent again by id without uploading
        // it.
        if (!StringUtils.isEmpty(product.getVideoFileUrl())) {
            // Glide's frame option takes microseconds, so the thumbnail is the frame at 0.3 s. The
            // delete badge is shown because a video now exists.
            Glide.with(AddGoodsActivity.this).applyDefaultRequestOptions(new RequestOptions().frame(300000L).centerCrop())
                    .load(product.getVideoFileUrl()).into(videoMainImageView);
            videoMainDelImageView.setVisibility(View.VISIBLE);
        }
        // Detail video works the same way as the main video.
        videoDetailFileId = product.getDetailVideoFileId();  // 详情视频id
        if (!StringUtils.isEmpty(product.getDetailVideoFileUrl())) {
            Glide.with(AddGoodsActivity.this).applyDefaultRequestOptions(new RequestOptions().frame(300000L).centerCrop())
                    .load(product.getDetailVideoFileUrl()).into(videoDetailImageView);
            videoDetailDelImageView.setVisibility(View.VISIBLE);
        }
        // Product number, sale unit, weight, volume, the three dimensions and the remark are each
        // copied only when non-empty.
        String articleNumber = product.getProductNumber();  // 商品货号
        if (!StringUtils.isEmpty(articleNumber)) {
            goodsArticleNumberEditText.setText(articleNumber);
        }
        String sellUnitName = product.getSellUnitName();  // 销售单位名称
        if (!StringUtils.isEmpty(sellUnitName)) {
            goodsUnitEditText.setText(sellUnitName);
        }
        String weightVal = product.getWeight();
        if (!StringUtils.isEmpty(weightVal)) {
            goodsWeightEditText.setText(weightVal);
        }
        String volume = product.getVolume();
        if (!StringUtils.isEmpty(volume)) {
            goodsVolumeEditText.setText(volume);
        }
        String length = product.getLength();
        if (!StringUtils.isEmpty(length)) {
            goodsLengthEditText.setText(length);
        }
        String width = product.getWide();
        if (!StringUtils.isEmpty(width)) {
            goodsWidthEditText.setText(width);
        }
        String height = product.getHigh();
        if (!StringUtils.isEmpty(height)) {
            goodsHeightEditText.setText(height);
        }
        String markValue = product.getTag();
        if (!StringUtils.isEmpty(markValue)) {
            goodsMarkEditText.setText(markValue);
        }
        // 属性选择
        attributeIds = product.getAttributes(); // 已经选中的属性列表
        // The attribute text is shown only when both the ids and the names are present; otherwise
        // it is hidden and cleared.
        String attrValues = product.getAttributes_name();
        // An empty ids string hides the names too, even if names were returned.
        if (StringUtils.isEmpty(attrValues) || StringUtils.isEmpty(attributeIds)) {
            // 隐藏属性值显示框
            editAttrValTextView.setVisibility(View.INVISIBLE);
            editAttrValTextView.setText("");
        } else {
            // 显示属性值
            editAttrValTextView.setVisibility(View.VISIBLE);
            editAttrValTextView.setText(attrValues);
        }
        // fillSkuForm moves the head SKU into the default fields and renders the rest as rows.
        fillSkuForm(product.getSkus());

        List<Image> descImageData;
        // The description text is copied when non-empty, and the text watcher updates the length
        // counter.
        String mobileContent = product.getMobileContent();  // 商品描述
        if (!StringUtils.isEmpty(mobileContent)) {
            goodsEditDesEditText.setText(mobileContent);
        }
        // Detail images follow the same five-slot limit and id-order rule as the main images.
        descImageData = product.getMobileContentImages();
        // A toast reports more than five detail images, and the loop stops at slot 5.
        if (null != descImageData && !descImageData.isEmpty()) {
            if (descImageData.size() > 5) {
                ToastUtils.show(AddGoodsActivity.this, "异常：详描图数量为" + descImageData.size() + "，超过5个");
            }
            // 最多加载5个
            for (int i = 0; i < descImageData.size(); i++) {
                if (i == 5) {
                    break;
                }
                int curSel = i + 1;
                // The false argument sends the id to descImageIds.
                showUploadedImage(getDescImageView(curSel), descImageData.get(i), false);
                getDescCloudView(curSel).setVisibility(View.VISIBLE);
            }
        }
        // Runs even when there are no detail images, so the empty first slot appears.
        refreshDescImageViews();
    }

    /**
     * 显示已上传图片
     *
     * @param imgv       图片View
     * @param picMap     图片参数
     * @param isMainPath 是否为主图(true:主图,false:详情图)
     */
    public final void showUploadedImage(ImageView imgv, Image picMap, boolean isMainPath) {
        // The slot is marked with the literal "uploaded" instead of a path. isSlotUploaded, the
        // removal code and the upload builders all check for that value. The picture itself is
        // fetched by URL through imageLoader.
        imgv.setVisibility(View.VISIBLE);
        if (isMainPath) {
            // Ids are appended in call order, which must match slot order for the index arithmetic
            // in removeMainImage and removeDescImage.
            mainImageIds.add(picMap.getFileId());
        } else {
            descImageIds.add(picMap.getFileId());
        }
        // Display uses the file URL, while the list keeps the file id.
        imageLoader.displayImage(picMap.getFileUrl(), imgv);
        imgv.setTag(R.id.add_goods_imgurl_data, "uploaded");
        imgv.setTag(R.id.add_goods_is_default_image, 1);  // 标记为不是默认图片
    }

    /**
     * 展示本地添加的图片
     *
     * @param imgv    图片View
     * @param imgPath 图片地址
     */
    public final void showLocalImage(ImageView imgv, String imgPath) {
        // The image is hidden here; the refresh method called afterwards makes occupied slots
        // visible again.
        imgv.setVisibility(View.INVISIBLE);
        // The bitmap is decoded through ImageCompressor from the local path. The same path is
        // stored as the slot's URL tag and is read again at upload time.
        imgv.setImageBitmap(ImageCompressor.getInstance().loadBitmap(imgPath));
        imgv.setTag(R.id.add_goods_imgurl_data, imgPath);  // 图片地址
        imgv.setTag(R.id.add_goods_is_default_image, 1);  // 标记为不是默认图片
    }

    /**
     * Appends imagePath to mainIds with a pipe between entries and skips empty paths. Examples:
     * ("", "a") gives "a"; ("a", "b") gives "a|b"; ("a", "") stays "a".
     */
    public String joinImageIds(String mainIds, String imagePath) {
        if (StringUtils.isEmpty(mainIds)) {
            if (!StringUtils.isEmpty(imagePath)) {
                mainIds += imagePath;
            }
        } else {
            if (!StringUtils.isEmpty(imagePath)) {
                mainIds += "|" + imagePath;
            }
        }
        return mainIds;
    }

    /**
     * 拼接详情图的图片地址
     */
    public String joinDescImageIds() {
        // Collects the URL tag of every detail slot whose image flag is 1, in slot order. Uploaded
        // slots add the literal "uploaded" and local slots add their path. refreshDescImageViews
        // uses the result to count occupied slots.
        String result = "";
        for (int i = 1; i <= 5; i++) {
            // The null check comes before the int cast, because unboxing a missing tag would
            // throw.
            if (null != getDescImageView(i).getTag(R.id.add_goods_is_default_image) && (int) getDescImageView(i).getTag(R.id.add_goods_is_default_image) == 1) {
                String picUrl = (String) getDescImageView(i).getTag(R.id.add_goods_imgurl_data);
                result = joinImageIds(result, picUrl);
            }
        }
        return result;
    }

    @Override
    public void onError(int apiCode, int errorCode) {
        // A failure at any step of the submit chain unlocks submitting and drops the ids gathered
        // during this attempt.
        switch (apiCode) {
            case 26:
            case 78:
            case 132:
            case 133:
            case 32:
            case 73:
            case 144:
            case 149:
            case 27:
            case 77:
            case 91:
            case 92:
                // The loading spinner is hidden again below, together with the general failure
                // toast.
                resetSubmitState();
                break;
            case 138:
            case 139:
                // A failed product reload only clears the refresh flag; the form keeps its current
                // state.
                refreshSkuPending = false;
                break;
            case 145:
            case 146:
                // Failed add replies still count, so the batch finishes and the refresh still
                // runs.
                pendingRequests += 1;
                // When the last reply arrives, the counter is reset here, and the same completion
                // steps follow as on success.
                if (pendingRequests == selectedSkus.size()) {
                    pendingRequests = 0;
                    ToastUtils.show(AddGoodsActivity.this, "成功获取了 " + uploadSuccessCount + " 个skuId");
                    // 获取新的SKU列表
                    if (isEditMode) {
                        refreshSkuPending = true;
                        if (isJinguanjia) {
                            String merchantIdValue = getIntent().getStringExtra("mId");
                            if (!StringUtils.isEmpty(merchantIdValue)) {
                                merchantId = merchantIdValue;
                                getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                        (AnimationDrawable) loadingImg.getDrawable());
                            }
                        } else {
                            getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                    (AnimationDrawable) loadingImg.getDrawable());
                        }
                    } else {
                        renderSkuList();
                    }
                }
                break;
            case 147:
            case 148:
                // Failed batch deletes count toward completion as well, and the add phase then
                // starts as it does on success. A failed single delete only clears deletingSku.
                if (!deletingSku) {
                    // 删除未选中的多个sku
                    pendingRequests += 1;
                    // Deletes that failed are left out of deleteSuccessCount, so the toast reports
                    // only confirmed ones.
                    if (pendingRequests == deletedSkuIds.size()) {
                        // Unlike the success path, this toast appears even when the count is 0.
                        ToastUtils.show(AddGoodsActivity.this, "删除了 " + deleteSuccessCount + " 个不需要的sku");
                        pendingRequests = 0;
                        // 添加接口请求处理
                        if (null != selectedSkus && selectedSkus.size() > 0) {
                            uploadSuccessCount = 0;
                            for (Sku sku : selectedSkus) {
                                if (isJinguanjia) {
                                    getAppData().serviceHelper.addSkuAdmin(145, AddGoodsActivity.this, productId, sku.isHead(), sku.getOuterId(),
                                            sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(),
                                            sku.getAttrs(), sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                } else {
                                    getAppData().serviceHelper.addSku(145, AddGoodsActivity.this, loginMerchantId, productId, sku.isHead(),
                                            sku.getOuterId(), sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(),
                                            sku.getAttrs(), sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                }
                            }
                        } else {
                            // 没有需要新增的sku，获取新的SKU列表
                            if (isEditMode) {
                                refreshSkuPending = true;
                                if (isJinguanjia) {
                                    String merchantIdValue = getIntent().getStringExtra("mId");
                                    if (!StringUtils.isEmpty(merchantIdValue)) {
                                        merchantId = merchantIdValue;
                                        getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                                (AnimationDrawable) loadingImg.getDrawable());
                                    }
                                } else {
                                    getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                            (AnimationDrawable) loadingImg.getDrawable());
                                }
                            } else {
                                renderSkuList();
                            }
                        }
                    }
                }
                // Cleared for both single and batch deletes, so the next 147/148 reply starts
                // fresh.
                deletingSku = false;
                break;
            default:
                break;
        }
        // Every error ends with this toast and hides the spinner, whatever the code.
        ToastUtils.show(AddGoodsActivity.this, "请求失败");
        hideLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
    }

    @Override
    public void onTimeout(int apiCode) {
        // Follows onError, except that a timed-out product reload also unlocks submitting.
        switch (apiCode) {
            case 26:
            case 78:
            case 132:
            case 133:
            case 32:
            case 73:
            case 144:
            case 149:
            case 27:
            case 77:
            case 91:
            case 92:
                resetSubmitState();
                break;
            case 138:
            case 139:
                // Cleared so that a later product reply fills the whole form instead of only the
                // SKUs.
                refreshSkuPending = false;
                // Also unlocks the submit button and trims the id lists.
                resetSubmitState();
                break;
            case 145:
            case 146:
                // Timed-out add replies count toward completion, the same as on success or error.
                pendingRequests += 1;
                if (pendingRequests == selectedSkus.size()) {
                    pendingRequests = 0;
                    ToastUtils.show(AddGoodsActivity.this, "成功获取了 " + uploadSuccessCount + " 个skuId");
                    // 获取新的SKU列表
                    if (isEditMode) {
                        refreshSkuPending = true;
                        if (isJinguanjia) {
                            String merchantIdValue = getIntent().getStringExtra("mId");
                            if (!StringUtils.isEmpty(merchantIdValue)) {
                                merchantId = merchantIdValue;
                                getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                        (AnimationDrawable) loadingImg.getDrawable());
                            }
                        } else {
                            getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                    (AnimationDrawable) loadingImg.getDrawable());
                        }
                    } else {
                        renderSkuList();
                    }
                }
                break;
            case 147:
            case 148:
                // A timed-out batch delete counts toward completion, then the add phase or the SKU
                // refresh follows.
                if (!deletingSku) {
                    // 删除未选中的多个sku
                    pendingRequests += 1;
                    if (pendingRequests == deletedSkuIds.size()) {
                        ToastUtils.show(AddGoodsActivity.this, "删除了 " + deleteSuccessCount + " 个不需要的sku");
                        pendingRequests = 0;
                        // 添加接口请求处理
                        if (null != selectedSkus && selectedSkus.size() > 0) {
                            uploadSuccessCount = 0;
                            for (Sku sku : selectedSkus) {
                                if (isJinguanjia) {
                                    getAppData().serviceHelper.addSkuAdmin(145, AddGoodsActivity.this, productId, sku.isHead(), sku.getOuterId(),
                                            sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(),
                                            sku.getAttrs(), sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                } else {
                                    getAppData().serviceHelper.addSku(145, AddGoodsActivity.this, loginMerchantId, productId, sku.isHead(),
                                            sku.getOuterId(), sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(),
                                            sku.getAttrs(), sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                }
                            }
                        } else {
                            // 没有需要新增的sku，获取新的SKU列表
                            if (isEditMode) {
                                refreshSkuPending = true;
                                if (isJinguanjia) {
                                    String merchantIdValue = getIntent().getStringExtra("mId");
                                    if (!StringUtils.isEmpty(merchantIdValue)) {
                                        merchantId = merchantIdValue;
                                        getAppData().serviceHelper.getProductAdmin(139, merchantId, productId, AddGoodsActivity.this, loadingImg,
                                                (AnimationDrawable) loadingImg.getDrawable());
                                    }
                                } else {
                                    getAppData().serviceHelper.getProduct(138, loginMerchantId, productId, AddGoodsActivity.this, loadingImg,
                                            (AnimationDrawable) loadingImg.getDrawable());
                                }
                            } else {
                                renderSkuList();
                            }
                        }
                    }
                }
                deletingSku = false;
                break;
            default:
                break;
        }
        // Every timeout ends with the connection time-out toast and hides the spinner.
        ToastUtils.show(AddGoodsActivity.this, R.string.conn_time_out);
        hideLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
    }

    public final void handleBrandList(Object data) {
        // The list is rebuilt from scratch on every reply, so an earlier list is dropped.
        if (null != brandList && brandList.size() > 0) {
            brandList.clear();
            brandList = null;
        }
        brandList = new ArrayList<>();
        // The extra "other" brand with id -1 goes in first, and server brands are then inserted
        // before it at index 0, so it always ends the list. Example: server [A, B] gives [A, B,
        // other].
        Brand otherBrand = new Brand();
        otherBrand.setId("-1");
        otherBrand.setName("其他");
        brandList.add(otherBrand);
        GetCatBrandsResponse brandListResult = (GetCatBrandsResponse) data;
        // A failed or null reply leaves only the "other" entry, which can still be chosen.
        if (null != brandListResult) {
            String code = brandListResult.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<Brand> brandListFormServer = brandListResult.getBrands();
                if (null != brandListFormServer && brandListFormServer.size() > 0) {
                    brandList.addAll(0, brandListFormServer);
                }
            }
        }
        // brandList always holds at least the "other" entry here, so a new dialog is built every
        // time.
        if (null != brandList && brandList.size() > 0) {
            if (brandDialog != null) {
                brandDialog = null;
            }
            // The dialog reports a tapped brand back through onBrandSelected.
            brandDialog = new BrandChooseDialog(this, null, this, brandList, R.style.chooseDialog);
        }
        // The brand row becomes clickable only now, so the dialog is never opened before the list
        // exists.
        chooseGoodsBrandRelativeLayout.setOnClickListener(AddGoodsActivity.this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            // 切换至主图
            case R.id.mainPic1:
            case R.id.mainPic2:
            case R.id.mainPic3:
            case R.id.mainPic4:
            case R.id.mainPic5:
                isDescMode = false;
                // The tapped slot number comes from the click-position tag set in initViews.
                // isDescMode is set first, because isSlotUploaded and the picture result handler
                // both read it.
                int curClickPositionImage = (int) view.getTag(R.id.add_goods_img_click_position);
                imageSlot = curClickPositionImage;  // 设置当前选中编号
                // Permission checks come first; once all are granted, the gallery/camera chooser
                // opens for this slot.
                checkPermissionsForPick();
                break;
            case R.id.mainPicDel1:
            case R.id.mainPicDel2:
            case R.id.mainPicDel3:
            case R.id.mainPicDel4:
            case R.id.mainPicDel5:
                isDescMode = false;
                // isDescMode is false here, so removeMainImage's calls to isSlotUploaded read the
                // main slots.
                int delPosition = (int) view.getTag(R.id.add_goods_img_click_position);
                // 删除之后刷新主图显示状态
                removeMainImage(delPosition);
                // Refreshing after the shift makes the empty slot and the delete badges match the
                // new image count.
                refreshMainImageViews();
                break;
            // 切换至详情图
            case R.id.desPic1:
            case R.id.desPic2:
            case R.id.desPic3:
            case R.id.desPic4:
            case R.id.desPic5:
                isDescMode = true;
                // The detail slot number is stored in the same imageSlot field, with isDescMode
                // set to true so that later steps use the detail views and lists.
                int desPosition = (int) view.getTag(R.id.add_goods_img_click_position);
                imageSlot = desPosition;  // 设置详情图当前选中编号
                checkPermissionsForPick();
                break;
            case R.id.desPicDel1:
            case R.id.desPicDel2:
            case R.id.desPicDel3:
            case R.id.desPicDel4:
            case R.id.desPicDel5:
                isDescMode = true;
                // isDescMode is true here, so removeDescImage's checks read the detail slots.
                int desDelPosition = (int) view.getTag(R.id.add_goods_img_click_position);
                // 删除之后刷新详情图显示状态
                removeDescImage(desDelPosition);
                // Shows the detail slots in use plus one empty slot after the shift.
                refreshDescImageViews();
                break;
            case R.id.uploadTextView:
                // Admin mode needs a chosen merchant, and both modes need a product id; these
                // checks run before anything is locked.
                if (isJinguanjia && StringUtils.isEmpty(merchantId)) {
                    ToastUtils.show(AddGoodsActivity.this, "请选择所属商家");
                    return;
                }
                // An empty productId means the new-id or product request has not succeeded.
                if (StringUtils.isEmpty(productId)) {
                    ToastUtils.showMessage(AddGoodsActivity.this, "未获取新商品id");
                    return;
                }
                // The button is disabled and the spinner shown before the duplicate-submit check.
                // resetSubmitState turns both back on along every failure path below.
                uploadTextView.setClickable(false);
                showLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                // A submit already running is told apart from a new one by this flag, not by the
                // button state.
                if (isSubmitting) {
                    ToastUtils.show(AddGoodsActivity.this, "正在上传中，请勿点击！");
                    return;
                }
                // Set before the checks so that each failed check can release it through
                // resetSubmitState.
                isSubmitting = true;
                // 品牌
                String brandId = (String) goodsBrandValTextView.getTag(R.id.choose_brand_id);
                // The brand id comes from the tag set by onBrandSelected or fillProductForm. An
                // empty tag, or a tag equal to the placeholder text, means no brand was chosen.
                if (StringUtils.isEmpty(brandId)) {
                    ToastUtils.show(AddGoodsActivity.this, "请选择品牌");
                    resetSubmitState();
                    return;
                }
                if ("选择品牌".equals(brandId)) {
                    ToastUtils.show(AddGoodsActivity.this, "请选择品牌");
                    resetSubmitState();
                    return;
                }
                // 商品标题
                String goodsTitle = goodsTitleEditText.getText().toString();
                // A title is required; the other descriptive fields are optional.
                if (StringUtils.isEmpty(goodsTitle)) {
                    ToastUtils.show(AddGoodsActivity.this, "请填写商品标题");
                    resetSubmitState();
                    return;
                }
                // 添加默认sku
                String erpCodeValue = erpCodeEditText.getText().toString();
                // The default fields are read before any check, because the head SKU is built from
                // them.
                String barCodeValue = barCodeEditText.getText().toString();
                String supplyPriceValue = supplyPriceEditText.getText().toString();
                String minSafePriceValue = minSafeSalePriceEditText.getText().toString();
                String marketPriceValue = marketPriceEditText.getText().toString();
                String saleValue = salePriceEditText.getText().toString();
                String saleCountValue = saleCountEditText.getText().toString();
                // The head SKU is rebuilt from the default fields on each tap. Empty fields leave
                // the matching Sku values unset, while the sale price is always assigned, even
                // when empty.
                Sku headSku = new Sku();
                headSku.setHead(true);
                if (!StringUtils.isEmpty(erpCodeValue)) {
                    headSku.setOuterId(erpCodeValue);
                }
                if (!StringUtils.isEmpty(barCodeValue)) {
                    headSku.setBarcode(barCodeValue);
                }
                if (!StringUtils.isEmpty(supplyPriceValue)) {
                    headSku.setSupplyPrice(supplyPriceValue);
                }
                if (!StringUtils.isEmpty(minSafePriceValue)) {
                    headSku.setSecurityPrice(minSafePriceValue);
                }
                if (!StringUtils.isEmpty(marketPriceValue)) {
                    headSku.setMarketPrice(marketPriceValue);
                }
                // The empty-sale-price check below runs after this, so an empty price is stored
                // first and then rejected.
                headSku.setMemberPrice(saleValue);
                // An empty count leaves sellableCount unset; it is rejected by the empty check
                // further down.
                if (!StringUtils.isEmpty(saleCountValue)) {
                    // Only text that passes StringUtils.isNumeric is parsed into the head SKU's
                    // count.
                    if (StringUtils.isNumeric(saleCountValue)) {
                        headSku.setSellableCount(Integer.parseInt(saleCountValue));
                    }
                }
                // The frozen amount saved from the server by fillSkuForm travels with the head
                // SKU, so handleProductSaved can add it back.
                headSku.setFreezeAmount((String) saleCountEditText.getTag(R.id.add_goods_freeze_amount));
                // 更新skuDraftList
                if (null != skuDraftList && skuDraftList.size() > 0) {
                    skuDraftList.clear();
                    skuDraftList = null;
                }
                // skuDraftList is replaced on every tap. It holds the same Sku objects as skuList,
                // with the head SKU first.
                skuDraftList = new ArrayList<>();
                if (null != skuList && skuList.size() > 0) {
                    skuDraftList.addAll(skuList);
                    skuDraftList.add(0, headSku);
                } else {
                    skuDraftList.add(headSku);
                }
                // 验证默认sku数据合法性
                if (StringUtils.isEmpty(saleValue)) {
                    // The default SKU must have a sale price.
                    ToastUtils.show(AddGoodsActivity.this, "请填写默认规格售价");
                    resetSubmitState();
                    return;
                }
                // When a minimum safe price is given, it must be numeric, and neither the market
                // nor the sale price may be lower. Example: minimum 10, market 12 and sale 8, all
                // passing StringUtils.isNumeric, are rejected on the sale price because 8 < 10.
                if (!StringUtils.isEmpty(minSafePriceValue)) {
                    if (!StringUtils.isNumeric(minSafePriceValue)) {
                        ToastUtils.show(AddGoodsActivity.this, "默认规格最低安全售价必须为数字！");
                        resetSubmitState();
                        return;
                    }
                    if (!StringUtils.isEmpty(marketPriceValue)) {
                        if (!StringUtils.isNumeric(marketPriceValue)) {
                            ToastUtils.show(AddGoodsActivity.this, "默认规格市场价必须为数字！");
                            resetSubmitState();
                            return;
                        }
                        if (Double.parseDouble(marketPriceValue) < Double.parseDouble(minSafePriceValue)) {
                            ToastUtils.show(AddGoodsActivity.this, "默认规格市场价不能低于默认规格最低安全售价！");
                            resetSubmitState();
                            return;
                        }
                    }
                    if (!StringUtils.isEmpty(saleValue)) {
                        if (!StringUtils.isNumeric(saleValue)) {
                            ToastUtils.show(AddGoodsActivity.this, "默认规格售价必须为数字！");
                            resetSubmitState();
                            return;
                        }
                        if (Double.parseDouble(saleValue) < Double.parseDouble(minSafePriceValue)) {
                            ToastUtils.show(AddGoodsActivity.this, "默认规格售价不能低于默认规格最低安全售价！");
                            resetSubmitState();
                            return;
                        }
                    }
                }
                // An empty default count is rejected here, even though the head SKU was built
                // without one.
                if (StringUtils.isEmpty(saleCountValue)) {
                    ToastUtils.show(AddGoodsActivity.this, "请填写默认规格可卖数");
                    resetSubmitState();
                    return;
                }
                // Every SKU in the draft, head included, then gets the same price checks, plus a
                // non-negative count check; the head must also have a sale price. The first
                // failure shows a toast and stops the submit.
                if (null != skuDraftList && skuDraftList.size() > 0) {
                    for (int i = 0; i < skuDraftList.size(); i++) {
                        Sku skuObj = skuDraftList.get(i);
                        if (null != skuObj) {
                            boolean isHead = skuObj.isHead();
                            String minSafeSalePrice = skuObj.getSecurityPrice();
                            String marketPrice = skuObj.getMarketPrice();
                            String salePrice = skuObj.getMemberPrice();
                            int saleCount = StringUtils.parseInt(skuObj.getSellableCount());
                            if (!StringUtils.isEmpty(minSafeSalePrice)) {
                                if (!StringUtils.isNumeric(minSafeSalePrice)) {
                                    ToastUtils.show(AddGoodsActivity.this, "最低安全售价必须为数字！");
                                    resetSubmitState();
                                    return;
                                }
                                if (!StringUtils.isEmpty(marketPrice)) {
                                    if (!StringUtils.isNumeric(marketPrice)) {
                                        ToastUtils.show(AddGoodsActivity.this, "市场价必须为数字！");
                                        resetSubmitState();
                                        return;
                                    }
                                    if (Double.parseDouble(marketPrice) < Double.parseDouble(minSafeSalePrice)) {
                                        ToastUtils.show(AddGoodsActivity.this, "市场价不能低于最低安全售价！");
                                        resetSubmitState();
                                        return;
                                    }
                                }
                                if (!StringUtils.isEmpty(salePrice)) {
                                    if (!StringUtils.isNumeric(salePrice)) {
                                        ToastUtils.show(AddGoodsActivity.this, "售价必须为数字！");
                                        resetSubmitState();
                                        return;
                                    }
                                    if (Double.parseDouble(salePrice) < Double.parseDouble(minSafeSalePrice)) {
                                        ToastUtils.show(AddGoodsActivity.this, "售价不能低于最低安全售价！");
                                        resetSubmitState();
                                        return;
                                    }
                                }
                            }
                            if (isHead) {
                                // 默认规格
                                if (StringUtils.isEmpty(salePrice)) {
                                    ToastUtils.show(AddGoodsActivity.this, "请填写售价！");
                                    resetSubmitState();
                                    return;
                                }
                                if (saleCount < 0) {
                                    ToastUtils.show(AddGoodsActivity.this, "可卖数不能为负！");
                                    resetSubmitState();
                                    return;
                                }
                            } else {
                                if (saleCount < 0) {
                                    ToastUtils.show(AddGoodsActivity.this, "可卖数不能为负！");
                                    resetSubmitState();
                                    return;
                                }
                            }
                        }
                    }
                }
                // All checks passed. The upload chain starts with the main images and moves on
                // through the reply handlers.
                validateAndUploadMainImages();
                break;
            case R.id.chooseMerchantTextView:
                Intent chooseMerchantIntent = new Intent(AddGoodsActivity.this, AddGoodsSelecltMerchantActivity.class);
                // Admin merchant chooser; the result comes back as request 1009.
                startActivityForResult(chooseMerchantIntent, 1009);
                break;
            case R.id.chooseGoodsBrandRelativeLayout:
                // Opens or closes the dialog. Before the brand list arrives, this row has no
                // listener at all.
                if (null != brandDialog) {
                    if (!brandDialog.isShowing()) {
                        brandDialog.show();
                    } else {
                        brandDialog.dismiss();
                    }
                }
                break;
            case R.id.isVerficationTextView:
                // Only these two toggles change verifyFlag, which submitProduct sends.
                verifyFlag = "1";
                isVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_home_title_btn_width_1dp);
                isVerficationTextView.setTextColor(getResources().getColor(R.color.home_title));
                notVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                notVerficationTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
                break;
            case R.id.notVerficationTextView:
                verifyFlag = "0";
                isVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                isVerficationTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
                notVerficationTextView.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_home_title_btn_width_1dp);
                notVerficationTextView.setTextColor(getResources().getColor(R.color.home_title));
                break;
            case R.id.chooseAttributeTextView:
                // 跳转到选择属性窗口
                if (StringUtils.isEmpty(columnId)) {
                    ToastUtils.show(AddGoodsActivity.this, "所属分类未知");
                    return;
                }
                // The attribute screen needs a category, a product id and, in admin mode, a
                // merchant; each missing value shows its own message.
                if (StringUtils.isEmpty(productId)) {
                    ToastUtils.show(AddGoodsActivity.this, "未获取新商品id");
                    return;
                }
                if (isJinguanjia && StringUtils.isEmpty(merchantId)) {
                    ToastUtils.show(AddGoodsActivity.this, "请选择所属商家");
                    return;
                }
                // Passes the category, the product id and the current optional SKUs. The screen
                // returns groups and a new SKU list as request 1003.
                Intent intent_toPro = new Intent(AddGoodsActivity.this, ChooseAttributeActivity.class);
                intent_toPro.putExtra("columnId", columnId);
                intent_toPro.putExtra("productId", productId);
                Bundle bundle = new Bundle();
                // skuList is passed as a Serializable list, so the attribute screen receives a
                // copy of the current optional SKUs.
                bundle.putSerializable("skuList", (Serializable) skuList);
                intent_toPro.putExtras(bundle);
                if (isJinguanjia) {
                    intent_toPro.putExtra("curChooseMerchantId", merchantId);
                }
                startActivityForResult(intent_toPro, 1003);
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.topRelativeLayout:
                // 根据所处的位置去删除对应的sku，删除之后更新显示的列表
                deleteSkuPosition = (int) view.getTag(R.id.add_goods_choose_sku_position);
                // Single delete: the flag makes the 147/148 reply remove only the row at the saved
                // index.
                deletingSku = true;
                // The request carries the SKU's server id; the row stays until the reply confirms.
                if (null != skuList && skuList.size() > 0 && deleteSkuPosition < skuList.size()) {
                    Sku skuObjFormServer = skuList.get(deleteSkuPosition);
                    if (isJinguanjia) {
                        getAppData().serviceHelper.deleteSkuAdmin(147, AddGoodsActivity.this, skuObjFormServer.getSkuId(), loadingImg,
                                (AnimationDrawable) loadingImg.getDrawable());
                    } else {
                        getAppData().serviceHelper.deleteSku(147, AddGoodsActivity.this, loginMerchantId, skuObjFormServer.getSkuId(),
                                loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                    }
                }
                break;
            case R.id.isDefaultTextView:
                int isDefaultClickItem = (int) view.getTag(R.id.add_goods_choose_sku_position);
                // Only the local flag changes. It reaches the server when the product is saved,
                // inside the serialized skuDraftList.
                if (null != skuList && skuList.size() > 0 && isDefaultClickItem < skuList.size()) {
                    Sku skuObjFormServer = skuList.get(isDefaultClickItem);
                    skuObjFormServer.setHead(true);
                }
                // Redraws all rows so the toggle styles match the new flag.
                renderSkuList();
                break;
            case R.id.notDefaultTextView:
                int notIsDefaultClickItem = (int) view.getTag(R.id.add_goods_choose_sku_position);
                if (null != skuList && skuList.size() > 0 && notIsDefaultClickItem < skuList.size()) {
                    Sku skuObjFormServer = skuList.get(notIsDefaultClickItem);
                    skuObjFormServer.setHead(false);
                }
                renderSkuList();
                break;
            // 选择主图视频
            case R.id.videoMainImageView:
                // System content picker for any video type; the result comes back as request 1012.
                Intent videoMainImagePickIntent = new Intent();
                videoMainImagePickIntent.setType("video/*");
                videoMainImagePickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(videoMainImagePickIntent, 1012);
                break;
            case R.id.videoMainDelImageView:
                // Clearing both the path and the id means submit sends an empty main video id.
                videoMainPath = "";
                videoMainFileId = "";
                videoMainImageView.setImageResource(R.mipmap.video_default);
                videoMainDelImageView.setVisibility(View.GONE);
                break;
            // 选择详情视频
            case R.id.videoDetailImageView:
                Intent videoImagePickIntent = new Intent();
                videoImagePickIntent.setType("video/*");
                videoImagePickIntent.setAction(Intent.ACTION_GET_CONTENT);
                // The detail video picker returns as request 1013.
                startActivityForResult(videoImagePickIntent, 1013);
                break;
            case R.id.videoDetailDelImageView:
                videoDetailPath = "";
                videoDetailFileId = "";
                videoDetailImageView.setImageResource(R.mipmap.video_default);
                videoDetailDelImageView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 选择完图片或删除图片之后，刷新主图显示状态
     */
    public void refreshMainImageViews() {
        String mainImages = joinMainImageIds();
        // Occupied slots are found from their URL tags, and the number of pipe-separated entries
        // controls which slots are visible.
        if (StringUtils.isEmpty(mainImages)) {
            // 只显示第一位
            showDefaultMainPicLayout();
            return;
        }
        String[] splitImages = mainImages.split("\\|");
        if (splitImages.length > 0) {
            // Example: two images give a count of 2, so slots 1 and 2 show with delete badges,
            // slot 3 shows empty for adding, and slots 4 and 5 are hidden.
            int imageCount = splitImages.length;
            // 显示数据对应的图片
            for (int j = 1; j <= 5; j++) {
                // One slot beyond the occupied ones stays visible as the add target; with five
                // images all five slots show.
                if (j <= (imageCount + 1)) {
                    getMainFrame(j).setVisibility(View.VISIBLE);
                    getMainImageView(j).setVisibility(View.VISIBLE);
                    String imageUrlData = (String) getMainImageView(j).getTag(R.id.add_goods_imgurl_data);
                    // The delete badge appears only on slots within the count whose URL tag is
                    // non-empty.
                    if (j <= imageCount && !StringUtils.isEmpty(imageUrlData)) {
                        // 表示有值的图片
                        getMainDelView(j).setVisibility(View.VISIBLE);
                    } else {
                        getMainDelView(j).setVisibility(View.GONE);
                    }
                } else {
                    // A hidden frame stays INVISIBLE, so the row keeps its spacing, while its
                    // image is GONE.
                    getMainFrame(j).setVisibility(View.INVISIBLE);
                    getMainImageView(j).setVisibility(View.GONE);
                }
            }
        } else {
            // 若没图片，则显示默认第一张图片的空白图片
            showDefaultMainPicLayout();
        }
    }

    /**
     * Same rules as refreshMainImageViews, applied to the detail slots.
     */
    public void refreshDescImageViews() {
        String descImages = joinDescImageIds();
        if (StringUtils.isEmpty(descImages)) {
            // 只显示第一位
            showDefaultDescLayout();
            return;
        }
        String[] splitImages = descImages.split("\\|");
        if (splitImages.length > 0) {
            int descImageCount = splitImages.length;
            // 显示数据对应的图片
            for (int j = 1; j <= 5; j++) {
                if (j <= (descImageCount + 1)) {
                    getDescFrame(j).setVisibility(View.VISIBLE);
                    getDescImageView(j).setVisibility(View.VISIBLE);
                    String imageUrlData = (String) getDescImageView(j).getTag(R.id.add_goods_imgurl_data);
                    if (j <= descImageCount && !StringUtils.isEmpty(imageUrlData)) {
                        // 表示有值的图片
                        getDescDelView(j).setVisibility(View.VISIBLE);
                    } else {
                        getDescDelView(j).setVisibility(View.GONE);
                    }
                } else {
                    getDescFrame(j).setVisibility(View.INVISIBLE);
                    getDescImageView(j).setVisibility(View.GONE);
                }
            }
        } else {
            // 若没图片，则显示默认第一张图片的空白图片
            showDefaultDescLayout();
        }
    }

    /**
     * Empty state: only slot 1 is visible, as the add target, and no delete badges show. INVISIBLE
     * frames keep the row's spacing.
     */
    public void showDefaultMainPicLayout() {
        mainPicFrameLayout1.setVisibility(View.VISIBLE);
        mainPicFrameLayout2.setVisibility(View.INVISIBLE);
        mainPicFrameLayout3.setVisibility(View.INVISIBLE);
        mainPicFrameLayout4.setVisibility(View.INVISIBLE);
        mainPicFrameLayout5.setVisibility(View.INVISIBLE);
        // 图片
        mainPic1.setVisibility(View.VISIBLE);
        mainPic2.setVisibility(View.GONE);
        mainPic3.setVisibility(View.GONE);
        mainPic4.setVisibility(View.GONE);
        mainPic5.setVisibility(View.GONE);
        // 删除按钮
        mainPicDel1.setVisibility(View.GONE);
        mainPicDel2.setVisibility(View.GONE);
        mainPicDel3.setVisibility(View.GONE);
        mainPicDel4.setVisibility(View.GONE);
        mainPicDel5.setVisibility(View.GONE);
    }

    public void showDefaultDescLayout() {
        // Detail slots get the same empty state as the main slots.
        desPicFrameLayout1.setVisibility(View.VISIBLE);
        desPicFrameLayout2.setVisibility(View.INVISIBLE);
        desPicFrameLayout3.setVisibility(View.INVISIBLE);
        desPicFrameLayout4.setVisibility(View.INVISIBLE);
        desPicFrameLayout5.setVisibility(View.INVISIBLE);
        // 图片
        desPic1.setVisibility(View.VISIBLE);
        desPic2.setVisibility(View.GONE);
        desPic3.setVisibility(View.GONE);
        desPic4.setVisibility(View.GONE);
        desPic5.setVisibility(View.GONE);
        // 删除按钮
        desPicDel1.setVisibility(View.GONE);
        desPicDel2.setVisibility(View.GONE);
        desPicDel3.setVisibility(View.GONE);
        desPicDel4.setVisibility(View.GONE);
        desPicDel5.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        // The layout is set first, then the translucent status flag, which adjustLayoutSizes
        // offsets with the toolbar margin.
        setContentView(R.layout.activity_add_goods);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The spinner's drawable is cast to AnimationDrawable wherever loading is shown or hidden.
        loadingImg = findViewById(R.id.loadingImg);
        toolbarRelativeLayout = findViewById(R.id.toolbarRelativeLayout);
        ImageView backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(AddGoodsActivity.this);
        titleTextView = findViewById(R.id.titleTextView);
        uploadTextView = findViewById(R.id.uploadTextView);
        // The button starts enabled; the submit handler disables it and resetSubmitState enables
        // it again.
        uploadTextView.setClickable(true);
        uploadTextView.setOnClickListener(AddGoodsActivity.this);
        chooseMerchantRootRelativeLayout = findViewById(R.id.chooseMerchantRootRelativeLayout);
        chooseMerchantTextView = findViewById(R.id.chooseMerchantTextView);
        chooseMerchantTextView.setOnClickListener(AddGoodsActivity.this);
        goodsClassification = findViewById(R.id.goodsClassification);
        chooseGoodsBrandRelativeLayout = findViewById(R.id.chooseGoodsBrandRelativeLayout);
        goodsBrandValTextView = findViewById(R.id.goodsBrandValTextView);
        goodsTitleEditText = findViewById(R.id.goodsTitleEditText);
        goodsSellPointEditText = findViewById(R.id.goodsSellPointEditText);
        mainPicFrameLayout1 = findViewById(R.id.mainPicFrameLayout1);
        mainPicFrameLayout2 = findViewById(R.id.mainPicFrameLayout2);
        mainPicFrameLayout3 = findViewById(R.id.mainPicFrameLayout3);
        mainPicFrameLayout4 = findViewById(R.id.mainPicFrameLayout4);
        mainPicFrameLayout5 = findViewById(R.id.mainPicFrameLayout5);
        picRelativeLayout1 = findViewById(R.id.picRelativeLayout1);
        picRelativeLayout2 = findViewById(R.id.picRelativeLayout2);
        picRelativeLayout3 = findViewById(R.id.picRelativeLayout3);
        picRelativeLayout4 = findViewById(R.id.picRelativeLayout4);
        picRelativeLayout5 = findViewById(R.id.picRelativeLayout5);
        mainPic1 = findViewById(R.id.mainPic1);
        mainPic1.setOnClickListener(AddGoodsActivity.this);
        // onClick reads these slot numbers to know which slot was tapped. Main, delete and detail
        // views share the same 1 to 5 numbering.
        mainPic1.setTag(R.id.add_goods_img_click_position, 1);  // 点击ImageView的编号是1
        mainPic2 = findViewById(R.id.mainPic2);
        mainPic2.setOnClickListener(AddGoodsActivity.this);
        mainPic2.setTag(R.id.add_goods_img_click_position, 2);  // 点击ImageView的编号是2
        mainPic3 = findViewById(R.id.mainPic3);
        mainPic3.setOnClickListener(AddGoodsActivity.this);
        mainPic3.setTag(R.id.add_goods_img_click_position, 3);  // 点击ImageView的编号是3
        mainPic4 = findViewById(R.id.mainPic4);
        mainPic4.setOnClickListener(this);
        mainPic4.setTag(R.id.add_goods_img_click_position, 4);  // 点击ImageView的编号是4
        mainPic5 = findViewById(R.id.mainPic5);
        mainPic5.setOnClickListener(this);
        mainPic5.setTag(R.id.add_goods_img_click_position, 5);  // 点击ImageView的编号是5
        mainPicDel1 = findViewById(R.id.mainPicDel1);
        mainPicDel1.setOnClickListener(this);
        mainPicDel1.setTag(R.id.add_goods_img_click_position, 1);  // 第一张图片的删除编号为1
        mainPicDel2 = findViewById(R.id.mainPicDel2);
        mainPicDel2.setOnClickListener(this);
        mainPicDel2.setTag(R.id.add_goods_img_click_position, 2);  // 第二张图片的删除编号为2
        mainPicDel3 = findViewById(R.id.mainPicDel3);
        mainPicDel3.setOnClickListener(this);
        mainPicDel3.setTag(R.id.add_goods_img_click_position, 3);  // 第三张图片的删除编号为3
        mainPicDel4 = findViewById(R.id.mainPicDel4);
        mainPicDel4.setOnClickListener(this);
        mainPicDel4.setTag(R.id.add_goods_img_click_position, 4);  // 第四张图片的删除编号为4
        mainPicDel5 = findViewById(R.id.mainPicDel5);
        mainPicDel5.setOnClickListener(this);
        mainPicDel5.setTag(R.id.add_goods_img_click_position, 5);  // 第五张图片的删除编号为5
        // 已上传图片的标记
        mainPicCloud1 = findViewById(R.id.mainPicCloud1);
        mainPicCloud2 = findViewById(R.id.mainPicCloud2);
        mainPicCloud3 = findViewById(R.id.mainPicCloud3);
        mainPicCloud4 = findViewById(R.id.mainPicCloud4);
        mainPicCloud5 = findViewById(R.id.mainPicCloud5);
        // 是否需要存货码核验 0：否 1：是
        isVerficationTextView = findViewById(R.id.isVerficationTextView);
        isVerficationTextView.setOnClickListener(AddGoodsActivity.this);
        notVerficationTextView = findViewById(R.id.notVerficationTextView);
        notVerficationTextView.setOnClickListener(AddGoodsActivity.this);
        // 商品货号
        goodsArticleNumberEditText = findViewById(R.id.goodsArticleNumberEditText);
        // 销售单位名
        goodsUnitEditText = findViewById(R.id.goodsUnitEditText);
        // 商品重量
        goodsWeightEditText = findViewById(R.id.goodsWeightEditText);
        // 商品体积
        goodsVolumeEditText = findViewById(R.id.goodsVolumeEditText);
        // 商品长度
        goodsLengthEditText = findViewById(R.id.goodsLengthEditText);
        // 商品宽度
        goodsWidthEditText = findViewById(R.id.goodsWidthEditText);
        // 商品高度
        goodsHeightEditText = findViewById(R.id.goodsHeightEditText);
        // 商品备注
        goodsMarkEditText = findViewById(R.id.goodsMarkEditText);
        // 属性
        TextView chooseAttributeTextView = findViewById(R.id.chooseAttributeTextView);
        chooseAttributeTextView.setOnClickListener(AddGoodsActivity.this);
        editAttrValTextView = findViewById(R.id.editAttrValTextView);
        // The attribute text starts hidden until attributes are loaded or chosen.
        editAttrValTextView.setVisibility(View.GONE);
        // 默认规格编码
        erpCodeEditText = findViewById(R.id.erpCodeEditText);
        // 默认规格条形码
        barCodeEditText = findViewById(R.id.barCodeEditText);
        TextView supplyPriceDesTextView = findViewById(R.id.supplyPriceDesTextView);
        supplyPriceDesTextView.setText("供货价\n(采购成本)");
        // 默认规格供货价
        supplyPriceEditText = findViewById(R.id.supplyPriceEditText);
        TextView minSafeSalePriceDesTextView = findViewById(R.id.minSafeSalePriceDesTextView);
        minSafeSalePriceDesTextView.setText("最低安全\n售价");
        minSafeSalePriceEditText = findViewById(R.id.minSafeSalePriceEditText);
        // 默认规格市场价
        marketPriceEditText = findViewById(R.id.marketPriceEditText);
        // 默认规格售价
        salePriceEditText = findViewById(R.id.salePriceEditText);
        TextView saleCountDesTextView = findViewById(R.id.saleCountDesTextView);
        saleCountDesTextView.setText("可卖数\n(库存)");
        // 默认规格可卖数
        saleCountEditText = findViewById(R.id.saleCountEditText);
        attributeLinearLayout = findViewById(R.id.attributeLinearLayout);
        goodsEditDesEditText = findViewById(R.id.goodsEditDesEditText);
        // This activity watches the description text and updates the length counter.
        goodsEditDesEditText.addTextChangedListener(AddGoodsActivity.this);
        maxNumTextView = findViewById(R.id.maxNumTextView);
        // The counter starts at 0 and is updated by afterTextChanged.
        maxNumTextView.setText("0/200");

        // 详情图
        desPicFrameLayout1 = findViewById(R.id.desPicFrameLayout1);
        desPicFrameLayout2 = findViewById(R.id.desPicFrameLayout2);
        desPicFrameLayout3 = findViewById(R.id.desPicFrameLayout3);
        desPicFrameLayout4 = findViewById(R.id.desPicFrameLayout4);
        desPicFrameLayout5 = findViewById(R.id.desPicFrameLayout5);
        goodsDesPicRelativeLayout1 = findViewById(R.id.goodsDesPicRelativeLayout1);
        goodsDesPicRelativeLayout2 = findViewById(R.id.goodsDesPicRelativeLayout2);
        goodsDesPicRelativeLayout3 = findViewById(R.id.goodsDesPicRelativeLayout3);
        goodsDesPicRelativeLayout4 = findViewById(R.id.goodsDesPicRelativeLayout4);
        goodsDesPicRelativeLayout5 = findViewById(R.id.goodsDesPicRelativeLayout5);
        desPic1 = findViewById(R.id.desPic1);
        desPic1.setOnClickListener(AddGoodsActivity.this);
        desPic1.setTag(R.id.add_goods_img_click_position, 1);  // 点击ImageView的编号是1
        desPic2 = findViewById(R.id.desPic2);
        desPic2.setOnClickListener(AddGoodsActivity.this);
        desPic2.setTag(R.id.add_goods_img_click_position, 2); // 点击ImageView的编号是2
        desPic3 = findViewById(R.id.desPic3);
        desPic3.setOnClickListener(AddGoodsActivity.this);
        desPic3.setTag(R.id.add_goods_img_click_position, 3);  // 点击ImageView的编号是3
        desPic4 = findViewById(R.id.desPic4);
        desPic4.setOnClickListener(AddGoodsActivity.this);
        desPic4.setTag(R.id.add_goods_img_click_position, 4);  // 点击ImageView的编号是4
        desPic5 = findViewById(R.id.desPic5);
        desPic5.setOnClickListener(AddGoodsActivity.this);
        desPic5.setTag(R.id.add_goods_img_click_position, 5);  // 点击ImageView的编号是5
        desPicDel1 = findViewById(R.id.desPicDel1);
        desPicDel1.setOnClickListener(AddGoodsActivity.this);
        desPicDel1.setTag(R.id.add_goods_img_click_position, 1); // 第一张图片的删除编号为1
        desPicDel2 = findViewById(R.id.desPicDel2);
        desPicDel2.setOnClickListener(AddGoodsActivity.this);
        desPicDel2.setTag(R.id.add_goods_img_click_position, 2); // 第二张图片的删除编号为2
        desPicDel3 = findViewById(R.id.desPicDel3);
        desPicDel3.setOnClickListener(AddGoodsActivity.this);
        desPicDel3.setTag(R.id.add_goods_img_click_position, 3); // 第三张图片的删除编号为3
        desPicDel4 = findViewById(R.id.desPicDel4);
        desPicDel4.setOnClickListener(AddGoodsActivity.this);
        desPicDel4.setTag(R.id.add_goods_img_click_position, 4); // 第四张图片的删除编号为4
        desPicDel5 = findViewById(R.id.desPicDel5);
        desPicDel5.setOnClickListener(AddGoodsActivity.this);
        desPicDel5.setTag(R.id.add_goods_img_click_position, 5); // 第五张图片的删除编号为5
        // 详情图已上传标记
        desPicCloud1 = findViewById(R.id.desPicCloud1);
        desPicCloud2 = findViewById(R.id.desPicCloud2);
        desPicCloud3 = findViewById(R.id.desPicCloud3);
        desPicCloud4 = findViewById(R.id.desPicCloud4);
        desPicCloud5 = findViewById(R.id.desPicCloud5);

        // 选择主图视频
        videoMainImageView = findViewById(R.id.videoMainImageView);
        videoMainImageView.setOnClickListener(AddGoodsActivity.this);
        videoMainDelImageView = findViewById(R.id.videoMainDelImageView);
        videoMainDelImageView.setOnClickListener(AddGoodsActivity.this);
        videoMainNameEditText = findViewById(R.id.videoMainNameEditText);
        videoDetailImageView = findViewById(R.id.videoDetailImageView);
        videoDetailImageView.setOnClickListener(AddGoodsActivity.this);
        videoDetailDelImageView = findViewById(R.id.videoDetailDelImageView);
        videoDetailDelImageView.setOnClickListener(AddGoodsActivity.this);
        videoDetailNameEditText = findViewById(R.id.videoDetailNameEditText);
        // 调整布局宽高
        adjustLayoutSizes();
        // Both resets mark every slot as empty (image flag 0, empty URL tag). Later code casts the
        // flag tag to int, so every slot must have it set before any removal or refresh.
        resetMainImages();
        resetDescImages();
    }

    @Override
    public void initData() {
        super.initData();
        // The image loader is taken before any reply can call showUploadedImage.
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        PrefsHelper sharedPreferences = PrefsHelper.getInstance(AddGoodsActivity.this, "wushangmerchant");
        // Admin mode (isJinguanjia) is read from stored preferences, and it switches most requests
        // to their admin versions.
        isJinguanjia = sharedPreferences.getBoolean("isJinguanjia", false);
        Login loginData = getAppData().loginUser;
        if (null != loginData) {
            loginMerchantId = loginData.getMerchantId();
        }
        // The category id and its display name come from the launching intent.
        columnId = getIntent().getStringExtra("columnId");
        String sortName = getIntent().getStringExtra("sortName");
        if (!StringUtils.isEmpty(sortName)) {
            goodsClassification.setText(sortName);
        }
        // With no category id nothing is requested, so no brand reply arrives, and neither edit
        // data nor a new product id is loaded.
        if (!StringUtils.isEmpty(columnId)) {
            // 获取分类下的品牌列表
            if (isJinguanjia) {
                chooseMerchantRootRelativeLayout.setVisibility(View.VISIBLE);
                // Admin mode shows the merchant chooser and loads brands by category alone.
                getAppData().serviceHelper.getCategoryBrandsAdmin(76, columnId, AddGoodsActivity.this);
            } else {
                chooseMerchantRootRelativeLayout.setVisibility(View.GONE);
                // Merchant mode also needs the logged-in merchant id before brands are requested.
                if (!StringUtils.isEmpty(loginMerchantId)) {
                    getAppData().serviceHelper.getCategoryBrands(25, columnId, loginMerchantId,
                            AddGoodsActivity.this);
                }
            }
        }
    }


    /**
     * 当前选择图片显示控件
     */
    public final ImageView getCurrentImageView(int position) {
        // Reads isDescMode, so callers must set the mode before asking for a slot.
        return isDescMode ? getDescImageView(position) : getMainImageView(position);
    }

    public final ImageView getCurrentCloudView(int showLoadingPosition) {
        return isDescMode ? getDescCloudView(showLoadingPosition) : getMainCloudView(showLoadingPosition);
    }

    /**
     * 获取主图图片显示控件
     */
    public final ImageView getMainImageView(int position) {
        // Maps slot numbers 1 to 5 to their views. Any other number leaves the view null, and
        // requireNonNull then throws NullPointerException.
        ImageView view;
        switch (position) {
            case 1: view = mainPic1; break;
            case 2: view = mainPic2; break;
            case 3: view = mainPic3; break;
            case 4: view = mainPic4; break;
            case 5: view = mainPic5; break;
            default: view = null; break;
        }
        // The same 1 to 5 rule applies to every slot lookup below.
        return Objects.requireNonNull(view);
    }

    /**
     * 获取主图已上传标记控件
     */
    public final ImageView getMainCloudView(int position) {
        ImageView view;
        switch (position) {
            case 1: view = mainPicCloud1; break;
            case 2: view = mainPicCloud2; break;
            case 3: view = mainPicCloud3; break;
            case 4: view = mainPicCloud4; break;
            case 5: view = mainPicCloud5; break;
            default: view = null; break;
        }
        return Objects.requireNonNull(view);
    }


    /**
     * 获取主图图片删除控件
     */
    public final ImageView getMainDelView(int position) {
        ImageView view;
        switch (position) {
            case 1: view = mainPicDel1; break;
            case 2: view = mainPicDel2; break;
            case 3: view = mainPicDel3; break;
            case 4: view = mainPicDel4; break;
            case 5: view = mainPicDel5; break;
            default: view = null; break;
        }
        return Objects.requireNonNull(view);
    }

    /**
     * 获取主图图片父控件
     */
    public final FrameLayout getMainFrame(int position) {
        FrameLayout layout;
        switch (position) {
            case 1: layout = mainPicFrameLayout1; break;
            case 2: layout = mainPicFrameLayout2; break;
            case 3: layout = mainPicFrameLayout3; break;
            case 4: layout = mainPicFrameLayout4; break;
            case 5: layout = mainPicFrameLayout5; break;
            default: layout = null; break;
        }
        return Objects.requireNonNull(layout);
    }

    /**
     * 获取详情图图片显示控件
     */
    public final ImageView getDescImageView(int position) {
        ImageView view;
        switch (position) {
            case 1: view = desPic1; break;
            case 2: view = desPic2; break;
            case 3: view = desPic3; break;
            case 4: view = desPic4; break;
            case 5: view = desPic5; break;
            default: view = null; break;
        }
        return Objects.requireNonNull(view);
    }

    /**
     * 获取详情图已上传标记控件
     */
    public final ImageView getDescCloudView(int position) {
        ImageView view;
        switch (position) {
            case 1: view = desPicCloud1; break;
            case 2: view = desPicCloud2; break;
            case 3: view = desPicCloud3; break;
            case 4: view = desPicCloud4; break;
            case 5: view = desPicCloud5; break;
            default: view = null; break;
        }
        return Objects.requireNonNull(view);
    }

    /**
     * 获取详情图图片删除控件
     */
    public final ImageView getDescDelView(int position) {
        ImageView view;
        switch (position) {
            case 1: view = desPicDel1; break;
            case 2: view = desPicDel2; break;
            case 3: view = desPicDel3; break;
            case 4: view = desPicDel4; break;
            case 5: view = desPicDel5; break;
            default: view = null; break;
        }
        return Objects.requireNonNull(view);
    }

    /**
     * 获取详情图图片父控件
     */
    public final FrameLayout getDescFrame(int position) {
        FrameLayout layout;
        switch (position) {
            case 1: layout = desPicFrameLayout1; break;
            case 2: layout = desPicFrameLayout2; break;
            case 3: layout = desPicFrameLayout3; break;
            case 4: layout = desPicFrameLayout4; break;
            case 5: layout = desPicFrameLayout5; break;
            default: layout = null; break;
        }
        return Objects.requireNonNull(layout);
    }

    /**
     * 拼接主图的图片地址
     */
    public String joinMainImageIds() {
        // Collects the URL tags of main slots whose image flag is 1, in slot order. Uploaded slots
        // add "uploaded" and local slots add their path. refreshMainImageViews counts the entries.
        String result = "";
        for (int i = 1; i <= 5; i++) {
            if (null != getMainImageView(i).getTag(R.id.add_goods_is_default_image) && (int) getMainImageView(i).getTag(R.id.add_goods_is_default_image) == 1) {
                String picUrl = (String) getMainImageView(i).getTag(R.id.add_goods_imgurl_data);
                result = joinImageIds(result, picUrl);
            }
        }
        return result;
    }

    /**
     * 重设主图为默认图片，将所有的地址置空
     */
    public void resetMainImages() {
        for (int i = 1; i <= 5; i++) {
            // Each slot shows the placeholder, with flag 0 and an empty URL tag, which the join
            // and refresh methods read as empty.
            getMainImageView(i).setImageResource(R.mipmap.image_default);
            getMainImageView(i).setTag(R.id.add_goods_is_default_image, 0);
            getMainImageView(i).setTag(R.id.add_goods_imgurl_data, "");
        }
        // With every slot empty, the refresh falls back to the default layout.
        refreshMainImageViews();
    }


    /**
     * 重设详情图为默认图片，将所有的地址置空
     */
    public void resetDescImages() {
        for (int i = 1; i <= 5; i++) {
            getDescImageView(i).setImageResource(R.mipmap.image_default);
            getDescImageView(i).setTag(R.id.add_goods_is_default_image, 0);
            getDescImageView(i).setTag(R.id.add_goods_imgurl_data, "");
        }
        refreshDescImageViews();
    }

    /**
     * Removes the slot's image from the matching list, then shifts the later slots one place to
     * the left. isSlotUploaded reads isDescMode, which onClick sets to false before calling this.
     */
    public void removeMainImage(int delNumber) {
        // 如果为已上传上去的，则删除图片资源的对应id，没上传上去，只删本地图片即可
        if (isSlotUploaded(delNumber)) {
            // 上传上去的列表数据
            if (null != mainImageIds && mainImageIds.size() > 0) {
                // Id index = slot index minus the local slots before it. Example: slot 1 uploaded,
                // slot 2 local, slot 3 uploaded; deleting slot 3 skips one local slot, so the
                // index is 3 - 1 - 1 = 1, the second id.
                int uploadIndex = 0;
                // 计算list中要删除元素是第几位，应该减去之前未上传的元素个数
                for (int i = 1; i < delNumber; i++) {
                    // Local slots before the deleted one have no entry in mainImageIds, so they
                    // are left out of the index.
                    if (!isSlotUploaded(i)) {
                        uploadIndex += 1;
                    }
                }
                // Removal is by int index, not by value.
                mainImageIds.remove(delNumber - 1 - uploadIndex);
            }
        } else {
            // 本地的列表数据
            if (null != localMainImagePaths && localMainImagePaths.size() > 0) {
                // Local paths are taken to follow all uploaded slots. With 2 ids, deleting slot 4
                // removes path index 4 - 1 - 2 = 1, and max keeps the index at 0 or above.
                localMainImagePaths.remove(Math.max(delNumber - 1 - mainImageIds.size(), 0));
            }
        }
        // The deleted slot loses its cloud mark before the shift; a moved server image gets its
        // mark back below.
        getMainCloudView(delNumber).setVisibility(View.GONE);
        // 后面的图片往前移一位
        for (int i = delNumber; i <= 5; i++) {
            // 非最后一位
            if (i != 5) {
                // If the next slot is empty, the current slot is cleared and the shift stops.
                // Otherwise the next slot's drawable and URL tag move here, and the cloud mark
                // follows the moved tag.
                if ((int) getMainImageView(i + 1).getTag(R.id.add_goods_is_default_image) != 1) {
                    // 设置为默认图片，且没有标记
                    getMainImageView(i).setImageResource(R.mipmap.image_default);
                    getMainImageView(i).setTag(R.id.add_goods_is_default_image, 0);
                    getMainImageView(i).setTag(R.id.add_goods_imgurl_data, "");
                    getMainCloudView(i).setVisibility(View.GONE);
                    break;
                } else {
                    // The drawable is moved as it is, so the picture is not decoded or fetched
                    // again.
                    getMainImageView(i).setImageDrawable(getMainImageView(i + 1).getDrawable());
                    getMainImageView(i).setTag(R.id.add_goods_is_default_image, 1);
                    getMainImageView(i).setTag(R.id.add_goods_imgurl_data, getMainImageView(i + 1).getTag(R.id.add_goods_imgurl_data));
                    // Checked after the tag was copied, so it reflects the image that just moved
                    // in.
                    if (isSlotUploaded(i)) {
                        // 已经上传
                        getMainCloudView(i).setVisibility(View.VISIBLE);
                    } else {
                        getMainCloudView(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // 最后一位
                // 设置为默认图片，且没有标记
                getMainImageView(i).setImageResource(R.mipmap.image_default);
                getMainImageView(i).setTag(R.id.add_goods_is_default_image, 0);
                getMainImageView(i).setTag(R.id.add_goods_imgurl_data, "");
                getMainCloudView(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detail counterpart of removeMainImage, with the same index rules. onClick sets isDescMode to
     * true first, so isSlotUploaded reads the detail slots.
     */
    public void removeDescImage(int delNumber) {
        // 如果为已上传上去的，则删除图片资源的对应id，没上传上去，只删本地图片即可
        if (isSlotUploaded(delNumber)) {
            // 上传上去的列表数据
            if (null != descImageIds && descImageIds.size() > 0) {
                int uploadIndex = 0;
                // 计算list中要删除元素是第几位，应该减去之前未上传的元素个数
                for (int i = 1; i < delNumber; i++) {
                    if (!isSlotUploaded(i)) {
                        uploadIndex += 1;
                    }
                }
                descImageIds.remove(delNumber - 1 - uploadIndex);
            }
        } else {
            // 本地的列表数据
            if (null != localDescImagePaths && localDescImagePaths.size() > 0) {
                localDescImagePaths.remove(Math.max(delNumber - 1 - descImageIds.size(), 0));
            }
        }
        // 后面的图片往前移一位
        for (int i = delNumber; i <= 5; i++) {
            // 非最后一位
            if (i != 5) {
                if ((int) getDescImageView(i + 1).getTag(R.id.add_goods_is_default_image) != 1) {
                    // 设置为默认图片，且没有标记
                    getDescImageView(i).setImageResource(R.mipmap.image_default);
                    getDescImageView(i).setTag(R.id.add_goods_is_default_image, 0);
                    getDescImageView(i).setTag(R.id.add_goods_imgurl_data, "");
                    getDescCloudView(i).setVisibility(View.GONE);
                    break;
                } else {
                    getDescImageView(i).setImageDrawable(getDescImageView(i + 1).getDrawable());
                    getDescImageView(i).setTag(R.id.add_goods_is_default_image, 1);
                    getDescImageView(i).setTag(R.id.add_goods_imgurl_data, getDescImageView(i + 1).getTag(R.id.add_goods_imgurl_data));
                    if (isSlotUploaded(i)) {
                        // 已经上传
                        getDescCloudView(i).setVisibility(View.VISIBLE);
                    } else {
                        getDescCloudView(i).setVisibility(View.GONE);
                    }
                }
            } else {
                // 最后一位
                // 设置为默认图片，且没有标记
                getDescImageView(i).setImageResource(R.mipmap.image_default);
                getDescImageView(i).setTag(R.id.add_goods_is_default_image, 0);
                getDescImageView(i).setTag(R.id.add_goods_imgurl_data, "");
                getDescCloudView(i).setVisibility(View.GONE);
            }
        }
    }

    public final boolean isCurrentSlotUploaded() {
        // Same question for the slot tapped last.
        return isSlotUploaded(imageSlot);
    }

    public final boolean isSlotUploaded(int position) {
        // True only when the slot's URL tag is the literal "uploaded" set by showUploadedImage.
        // The slot is looked up in the current mode.
        return "uploaded".equals((String) getCurrentImageView(position).getTag(R.id.add_goods_imgurl_data));
    }

    public final int getRemainingImageSlots() {
        // Replacing a server image allows one pick. Otherwise the limit is five minus the server
        // ids in the current mode. Example: 2 uploaded main images leave 3.
        if (isCurrentSlotUploaded()) {
            // 替换已上传的图片时只能选一张
            return 1;
        }
        // The count uses the id list, so ids appended by an unfinished submit would lower it until
        // resetSubmitState trims them.
        return 5 - (isDescMode ? descImageIds.size() : mainImageIds.size());
    }

    public final void requestImagePick() {
        // The gallery path checks read permission again. A denial uses request code 101, and a
        // later grant resumes checkPermissionsForPick.
        int readPermissionGranted = PermissionChecker.checkSelfPermission(AddGoodsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without permission the selector is not opened; the permission reply decides what happens
        // next.
        if (readPermissionGranted != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 101);
        } else {
            // The selector is set up for the current mode's list.
            ImageSelector imageSelector = ImageSelector.create(AddGoodsActivity.this);
            if (isDescMode) {
                if (localDescImagePaths == null) {
                    localDescImagePaths = new ArrayList<>();
                }
                // Passing the current local paths preselects them, which is why a multi-pick
                // result replaces the whole local list.
                imageSelector.origin(localDescImagePaths);
            } else {
                if (localMainImagePaths == null) {
                    localMainImagePaths = new ArrayList<>();
                }
                imageSelector.origin(localMainImagePaths);
            }
            // The selector's own camera is off; photos come from the chooser's camera option
            // instead, through takePhoto.
            imageSelector.showCamera(false);
            // Allows one pick when replacing a server image and several otherwise; the result
            // comes back as 1002.
            imageSelector.count(getRemainingImageSlots());
            // Single mode here matches the count of 1 from getRemainingImageSlots.
            if (isCurrentSlotUploaded()) {
                imageSelector.single();
            } else {
                imageSelector.multi();
            }
            // The result goes to onActivityResult's default branch.
            imageSelector.start(AddGoodsActivity.this, 1002);
        }
    }

    /**
     * 拍照获取图片
     */
    public final void takePhoto() {
        Intent captureByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is fixed, so each capture overwrites the previous temporary photo; its
        // path is read back on request 1001.
        tempPhotoFile = new File(getExternalCacheDir(), "temp_photo.jpg");
        // The camera app writes through a content URI from FileProviderHelper rather than through
        // a raw file path.
        Uri imageUri = FileProviderHelper.getUriForFile(
                AddGoodsActivity.this,
                tempPhotoFile
        );
        captureByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request 1001 is handled in onActivityResult's default branch.
        startActivityForResult(captureByCamera, 1001);
    }

    public final void handleAddProductResult(Response data) {
        // Last step of an edit save, reached from the SKU update reply. Success shows a message
        // and closes the screen; failure unlocks submitting.
        hideLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
        // A null reply is treated as a failure.
        if (null != data) {
            String code = data.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                String msg = data.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "添加商品成功");
                }
                finish();
            } else {
                String msg = data.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "添加商品失败");
                }
                resetSubmitState();
            }
        } else {
            ToastUtils.show(AddGoodsActivity.this, "添加商品失败");
            resetSubmitState();
        }
    }

    public final void showLoading(ImageView loadingImg, AnimationDrawable drawable) {
        // Starts the animation only if it is not already running, so repeated calls do nothing
        // extra.
        if (null != loadingImg) {
            loadingImg.setVisibility(View.VISIBLE);
            if (null != drawable && !drawable.isRunning()) {
                drawable.start();
            }
        }
    }

    public final void hideLoading(ImageView loadingImg, AnimationDrawable drawable) {
        // Stops the animation only if it is running, then hides the image.
        if (null != loadingImg) {
            if (null != drawable && drawable.isRunning()) {
                drawable.stop();
            }
            loadingImg.setVisibility(View.GONE);
        }
    }

    /**
     * 上传详情视频，没有则直接提交商品信息
     */
    public final void uploadDetailVideoThenSubmit() {
        // Only a newly picked video has a path. Otherwise the stored id, if any, goes out
        // unchanged with the product.
        if (!StringUtils.isEmpty(videoDetailPath)) {
            // The reply (149) goes to handleDescVideoUpload, which then submits the product.
            getAppData().serviceHelper.uploadFile(149, AddGoodsActivity.this, "video/mp4", loginMerchantId, new File(videoDetailPath),
                    null, null);
        } else {
            submitProduct();
        }
    }

    /**
     * 选择图片获取图片权限
     */
    public final void checkPermissionsForPick() {
        // Checks write, read and camera permission in that order and stops at the first one
        // missing. Each grant in onRequestPermissionsResult calls this method again, so the chain
        // resumes until all three are held and the chooser opens.
        int granted = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A missing write permission is requested with code 102.
        if (granted != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 102);
            return;
        }
        // A missing read permission is requested with code 101.
        granted = PermissionChecker.checkSelfPermission(AddGoodsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (granted != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
            return;
        }
        // Camera permission is handled here with its own dialog and code 103.
        granted = PermissionChecker.checkSelfPermission(AddGoodsActivity.this, Manifest.permission.CAMERA);
        if (granted != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a dialog appears first. OK requests the
            // permission; cancel only shows a toast.
            if (PermissionHelper.shouldShowRequestPermissionRationale(AddGoodsActivity.this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(AddGoodsActivity.this)
                        .setTitle("title")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionHelper.requestPermissions(AddGoodsActivity.this, new String[]{Manifest.permission.CAMERA}, 103);
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.show(AddGoodsActivity.this, "应用没有拍照权限，请先授权！");
                            }
                        }).create().show();
            } else {
                // No rationale needed: the request goes straight out.
                PermissionHelper.requestPermissions(AddGoodsActivity.this, new String[]{Manifest.permission.CAMERA}, 103);
            }
            // Stops here until the permission reply comes back.
            return;
        }
        // All three permissions are held, so the chooser opens.
        startPhotoPicker();
    }

    /**
     * 弹出拍照/相册选择框
     */
    public final void startPhotoPicker() {
        // imageSlot is 0 until a slot is tapped, and then no chooser opens.
        if (imageSlot != 0) {
            // This activity is both the gallery and the camera listener, leading to
            // requestImagePick or takePhoto; the slot number is passed along.
            photoPicker = new PhotoPicker(this, this, this, this, null, 1, imageSlot);
            photoPicker.show();
        } else {
            // Shown if the picker is reached with no slot chosen.
            ToastUtils.show(AddGoodsActivity.this, "无法选择图片!");
        }
    }

    public final ArrayList<String> getCurrentImagePathList() {
        // Creates the list for the current mode on first use, so callers can always add to it.
        if (isDescMode) {
            if (localDescImagePaths == null) localDescImagePaths = new ArrayList<>();
            return localDescImagePaths;
        }
        if (localMainImagePaths == null) localMainImagePaths = new ArrayList<>();
        return localMainImagePaths;
    }

    /**
     * Returns the final id list for the current mode, so changes go straight into the field.
     */
    public final ArrayList<String> getCurrentImageIds() {
        if (isDescMode) {
            return descImageIds;
        }
        return mainImageIds;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Warns at 200 characters or more. The text is not shortened here, and the label shows
        // length/200.
        if (s.toString().length() >= 200) {
            ToastUtils.show(AddGoodsActivity.this, "最多只能输入200个字!");
        }
        int length = s.toString().length();
        // Updated on every change, including text set by fillProductForm.
        maxNumTextView.setText(length + "/200");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onGalleryChosen(DialogInterface dialog, Object... args) {
        // The gallery choice goes to the image selector.
        requestImagePick();
    }

    @Override
    public void onCameraChosen(DialogInterface dialog, Object... args) {
        // The camera choice writes to the temporary file.
        takePhoto();
    }

    /**
     * 上传之前处理详情图列表数据
     */
    public final void uploadDescImages() {
        // Builds five file entries in slot order: null for empty or already uploaded slots, and a
        // freshly saved JPEG in the cache path for each local image.
        List<File> f_list = new ArrayList<>();
        // Every slot adds exactly one entry, so positions 0 to 4 match slots 1 to 5.
        for (int i = 1; i <= 5; i++) {
            File file = null;
            // The null check comes before the int cast of the flag tag.
            if (null != getDescImageView(i).getTag(R.id.add_goods_is_default_image) && (int) getDescImageView(i).getTag(R.id.add_goods_is_default_image) == 1) {
                String picUrl = (String) getDescImageView(i).getTag(R.id.add_goods_imgurl_data);
                // Uploaded slots are skipped; their ids are already in descImageIds.
                if (!"uploaded".equals(picUrl)) {
                    Bitmap newFileBitmap = ImageCompressor.getInstance().loadBitmap(picUrl);
                    // 保存新图
                    file = ImageCompressor.getInstance().saveBitmap(newFileBitmap, getAppData().cachePath + "/" + new Date().getTime() + ".jpg");
                }
            }
            // Null entries keep the five positions in step with the five upload parameters.
            f_list.add(file);
        }
        // True only if no slot produced a file.
        boolean isNoImageAll = true;
        for (File dataFile : f_list) {
            if (null != dataFile) {
                isNoImageAll = false;
                break;
            }
        }
        // With no new detail images, add mode clears descImageIds while edit mode keeps the ids of
        // uploaded detail images; the chain then moves on to the main video.
        if (isNoImageAll) {
            // 没有新的详情图，直接上传视频
            if (!isEditMode) {
                // Add mode starts with no server detail images, so the list is emptied.
                descImageIds.clear();
            }
            // Next step of the chain.
            uploadMainVideo();
        } else {
            // All five positions are passed, nulls included; the reply comes back as 91 or 92.
            if (isJinguanjia) {
                // Admin upload, without a merchant id.
                getAppData().serviceHelper.uploadImagesAdmin(91, AddGoodsActivity.this, "", f_list.get(0),
                        f_list.get(1), f_list.get(2), f_list.get(3),
                        f_list.get(4), "100X100", null, null);
            } else {
                // Merchant mode needs the logged-in merchant id to send the upload.
                if (!StringUtils.isEmpty(loginMerchantId)) {
                    getAppData().serviceHelper.uploadImages(92, AddGoodsActivity.this, "", loginMerchantId,
                            f_list.get(0), f_list.get(1), f_list.get(2), f_list.get(3),
                            f_list.get(4), "100X100", null, null);
                }
            }
        }
    }

    /**
     * 上传商品信息
     */
    public final void submitProduct() {
        // Final step of the chain. Every value is read from the form now, after the uploads have
        // filled the id lists and video ids.
        String brandId = (String) goodsBrandValTextView.getTag(R.id.choose_brand_id);
        String goodsTitle = goodsTitleEditText.getText().toString();
        String goodsSellPoint = goodsSellPointEditText.getText().toString();
        String goodsArticleNumber = goodsArticleNumberEditText.getText().toString();
        String goodsUnitValue = goodsUnitEditText.getText().toString();
        String goodsWeightValue = goodsWeightEditText.getText().toString();
        String goodsVolume = goodsVolumeEditText.getText().toString();
        String goodsLength = goodsLengthEditText.getText().toString();
        String goodsWidth = goodsWidthEditText.getText().toString();
        String goodsHeight = goodsHeightEditText.getText().toString();
        String goodsMark = goodsMarkEditText.getText().toString();
        // Draft SKUs go into this request only when adding; edits send them afterwards through the
        // SKU update in handleProductSaved.
        String quickDatas = new GsonHelper().toJson(skuDraftList);
        String desValue = goodsEditDesEditText.getText().toString();
        // Ids are joined with pipes, then the trailing pipe is removed without a length check, so
        // at least one main image id is expected. Example: [a, b] gives "a|b".
        StringBuilder goodsMainPicIds = new StringBuilder();
        for (String uniId : mainImageIds) {
            goodsMainPicIds.append(uniId).append("|");
        }
        // Removes the final separator added by the loop.
        goodsMainPicIds.deleteCharAt(goodsMainPicIds.length() - 1);
        StringBuilder desPicIds = new StringBuilder();
        for (String uniId : descImageIds) {
            desPicIds.append(uniId).append("|");
        }
        // Detail ids may be empty, so the separator is removed only when something was added.
        if (desPicIds.length() != 0) {
            desPicIds.deleteCharAt(desPicIds.length() - 1);
        }
        // Nothing is sent without a category id.
        if (!StringUtils.isEmpty(columnId)) {
            // Edit mode uses the update requests (133/132), and their reply goes to
            // handleProductSaved, which then sends the SKUs.
            if (isEditMode) {
                // 修改商品
                if (isJinguanjia) {
                    // The description text and the detail ids each fill two parameter positions.
                    // The update call carries no SKU data.
                    getAppData().serviceHelper.updateProductAdmin(133, merchantId, productId,
                            columnId, goodsTitle, brandId,
                            goodsArticleNumber, "", attributeIds, goodsMainPicIds.toString(), desValue
                            , desPicIds.toString(), desValue, desPicIds.toString(), goodsUnitValue, goodsWeightValue,
                            goodsVolume, goodsLength, goodsWidth, goodsHeight, goodsMark, goodsSellPoint, verifyFlag,
                            videoMainFileId, videoMainNameEditText.getText().toString(), "", videoDetailFileId,
                            videoDetailNameEditText.getText().toString(), "", AddGoodsActivity.this, loadingImg,
                            (AnimationDrawable) loadingImg.getDrawable());
                } else {
                    // Merchant update, sent only with a logged-in merchant id.
                    if (!StringUtils.isEmpty(loginMerchantId)) {
                        getAppData().serviceHelper.updateProduct(132, loginMerchantId, productId,
                                columnId, goodsTitle, brandId,
                                goodsArticleNumber, "", attributeIds,
                                goodsMainPicIds.toString(), desValue, desPicIds.toString(), desValue,
                                desPicIds.toString(), goodsUnitValue, goodsWeightValue
                                , goodsVolume, goodsLength, goodsWidth, goodsHeight, goodsMark, goodsSellPoint,
                                verifyFlag, videoMainFileId, videoMainNameEditText.getText().toString(), "",
                                videoDetailFileId, videoDetailNameEditText.getText().toString(), "",
                                AddGoodsActivity.this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                    }
                }
            } else {
                // 添加商品
                if (isJinguanjia) {
                    // The add request also carries the serialized SKU drafts, so no separate SKU
                    // step follows.
                    getAppData().serviceHelper.addProductAdmin(78, merchantId, productId, columnId, goodsTitle,
                            brandId, goodsArticleNumber, "", quickDatas, attributeIds
                            , goodsMainPicIds.toString(), desValue, desPicIds.toString(), desValue,
                            desPicIds.toString(), goodsUnitValue, goodsWeightValue, goodsVolume, goodsLength, goodsWidth,
                            goodsHeight, goodsMark, goodsSellPoint, verifyFlag, videoMainFileId,
                            videoMainNameEditText.getText().toString(), "", videoDetailFileId,
                            videoDetailNameEditText.getText().toString(), "", AddGoodsActivity.this, loadingImg,
                            (AnimationDrawable) loadingImg.getDrawable());
                } else {
                    if (!StringUtils.isEmpty(loginMerchantId)) {
                        getAppData().serviceHelper.addProduct(26, loginMerchantId, productId, columnId, goodsTitle, brandId,
                                goodsArticleNumber, "", quickDatas,
                                attributeIds, goodsMainPicIds.toString(), desValue,
                                desPicIds.toString(), desValue, desPicIds.toString(), goodsUnitValue,
                                goodsWeightValue, goodsVolume, goodsLength, goodsWidth, goodsHeight, goodsMark, goodsSellPoint,
                                verifyFlag, videoMainFileId, videoMainNameEditText.getText().toString(), "", videoDetailFileId,
                                videoDetailNameEditText.getText().toString(), "", AddGoodsActivity.this, loadingImg,
                                (AnimationDrawable) loadingImg.getDrawable());
                    }
                }
            }
        }
    }

    /**
     * 处理页面返回结果
     *
     * @param requestCode 请求编号
     * @param resultCode  结果编号
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base class sees the result first.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                // 选择属性回传数据
                if (resultCode == RESULT_OK) {
                    // The attribute screen returns the chosen groups and the full SKU list for
                    // those choices.
                    List<Group> curGroup = (List<Group>) data.getSerializableExtra("curGroup");
                    if (null != curGroup && curGroup.size() > 0) {
                        // Attribute ids and names are rebuilt from the returned groups. An empty
                        // group list hides the attribute text but leaves attributeIds unchanged.
                        attributeIds = buildAttributeIds(curGroup);
                        String attributeValues = buildAttributeNames(curGroup);
                        if (StringUtils.isEmpty(attributeValues)) {
                            // 隐藏属性值显示框
                            editAttrValTextView.setVisibility(View.INVISIBLE);
                            editAttrValTextView.setText("");
                        } else {
                            // 显示属性值
                            editAttrValTextView.setVisibility(View.VISIBLE);
                            editAttrValTextView.setText(attributeValues);
                        }
                    } else {
                        editAttrValTextView.setVisibility(View.INVISIBLE);
                        editAttrValTextView.setText("");
                    }
                    // 刷新属性列表里面的sku信息
                    List<Sku> curSkuList = (List<Sku>) data.getSerializableExtra("skuList");
                    // Edit mode syncs SKUs with the server at once, matching old and new SKUs by
                    // their attrs string.
                    if (isEditMode) {
                        // 编辑商品：对比上次sku列表，删除不需要的sku，添加新的sku
                        deletedSkuIds = new ArrayList<>();   // 不需要的sku，需要删除
                        // Counters and lists start fresh for this batch.
                        deleteSuccessCount = 0;
                        selectedSkus = new ArrayList<>(); // 需要新增的sku
                        uploadSuccessCount = 0;
                        // The diff needs a non-empty returned list; otherwise every existing SKU
                        // is deleted.
                        if (null != curSkuList && curSkuList.size() > 0) {
                            if (null != skuList && skuList.size() > 0) {
                                // Example: old SKUs with attrs 1:2 and 1:3 and a new list with 1:3
                                // and 1:4. The 1:2 SKU's id is queued for deletion, the 1:4 SKU
                                // for adding, and 1:3 is left alone.
                                for (Sku sku : skuList) {
                                    if (null != sku) {
                                        String skuId = sku.getSkuId();
                                        String attrs = sku.getAttrs();
                                        boolean isDelItem = true;
                                        for (Sku curSku : curSkuList) {
                                            // 不在当前组合列表中的sku需要删除
                                            if (null != curSku && attrs.equals(curSku.getAttrs())) {
                                                isDelItem = false;
                                                break;
                                            }
                                        }
                                        // An old SKU is deleted only if no returned SKU has the
                                        // same attrs.
                                        if (isDelItem) {
                                            deletedSkuIds.add(skuId);
                                        }
                                    }
                                }
                                // Second pass: returned SKUs with attrs missing from the old list
                                // are queued as new.
                                for (Sku newSku : curSkuList) {
                                    if (null != newSku) {
                                        String itemAttributeId = newSku.getAttrs();
                                        boolean isNewItem = true;
                                        for (Sku oldSku : skuList) {
                                            if (null != oldSku && itemAttributeId.equals(oldSku.getAttrs())) {
                                                isNewItem = false;
                                                break;
                                            }
                                        }
                                        // Only new combinations are added; existing ones keep
                                        // their server ids and values.
                                        if (isNewItem) {
                                            // 添加为新的sku数据
                                            selectedSkus.add(newSku);
                                        }
                                    }
                                }
                            } else {
                                // With no existing SKUs, every returned SKU is new.
                                for (int j = 0; j < curSkuList.size(); j++) {
                                    Sku oldSku = curSkuList.get(j);
                                    if (null != oldSku) {
                                        selectedSkus.add(oldSku);
                                    }
                                }
                            }
                        } else {
                            // 没有选中的sku，删除原有sku
                            if (null != skuList && skuList.size() > 0) {
                                // Nothing returned: every existing SKU is deleted.
                                for (Sku sku : skuList) {
                                    if (null != sku) {
                                        String skuId = sku.getSkuId();
                                        deletedSkuIds.add(skuId);
                                    }
                                }
                            }
                        }
                        // Deletes are sent first, and the add phase starts from the reply handlers
                        // after the last delete reply. Without deletes, the adds go out directly;
                        // without either, the returned list is used as it is.
                        pendingRequests = 0;
                        // The delete and add batches share pendingRequests, which is reset between
                        // them.
                        if (deletedSkuIds.size() > 0) {
                            // 先删除sku，删除完成后再添加
                            for (String skuId : deletedSkuIds) {
                                if (isJinguanjia) {
                                    getAppData().serviceHelper.deleteSkuAdmin(147, AddGoodsActivity.this, skuId, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                } else {
                                    getAppData().serviceHelper.deleteSku(147, AddGoodsActivity.this, loginMerchantId, skuId, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                }
                            }
                        } else if (selectedSkus.size() > 0) {
                            // Nothing to delete: the adds start now, and their replies trigger the
                            // SKU refresh.
                            for (Sku sku : selectedSkus) {
                                if (isJinguanjia) {
                                    getAppData().serviceHelper.addSkuAdmin(145, AddGoodsActivity.this, productId, sku.isHead(), sku.getOuterId(),
                                            sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(),
                                            sku.getAttrs(), sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                } else {
                                    getAppData().serviceHelper.addSku(145, AddGoodsActivity.this, loginMerchantId, productId, sku.isHead(),
                                            sku.getOuterId(), sku.getBarcode(), sku.getSupplyPrice(), sku.getSecurityPrice(),
                                            sku.getMarketPrice(), sku.getMemberPrice(), sku.getSellableCount(), sku.getAttrs(),
                                            sku.getAttrNames(), loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                                }
                            }
                        } else {
                            // No changes on the server, so the returned list replaces skuList
                            // locally.
                            skuList = curSkuList;
                            renderSkuList();
                        }
                    } else {
                        // 添加商品：直接更新skuList，以便保存的时候读取
                        skuList = curSkuList;
                        // Add mode keeps SKUs locally until the product is saved, where they go
                        // out inside skuDraftList.
                        renderSkuList();
                    }
                }
                break;
            case 1009:
                // 选择商家
                if (resultCode == RESULT_OK) {
                    // A valid merchant choice fetches a new product id for that merchant (141).
                    // Any other result resets the merchant to the placeholder text.
                    Logistics curChooseMerchantData = (Logistics) data.getSerializableExtra("merchantData");
                    if (null != curChooseMerchantData) {
                        String merchantIdValue = curChooseMerchantData.getMerchantId();
                        String nameValue = curChooseMerchantData.getName();
                        if (!StringUtils.isEmpty(merchantIdValue) && !StringUtils.isEmpty(nameValue)) {
                            merchantId = merchantIdValue;
                            chooseMerchantTextView.setText(nameValue);
                            chooseMerchantTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                            // The product id depends on the merchant, so a new id is requested
                            // after each choice.
                            getAppData().serviceHelper.getNewProductIdAdmin(141, merchantId, AddGoodsActivity.this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                        } else {
                            merchantId = "";
                            chooseMerchantTextView.setText("选择商家");
                            chooseMerchantTextView.setTextColor(getResources().getColor(R.color.good_price));
                        }
                    } else {
                        merchantId = "";
                        chooseMerchantTextView.setText("选择商家");
                        chooseMerchantTextView.setTextColor(getResources().getColor(R.color.good_price));
                    }
                } else {
                    merchantId = "";
                    chooseMerchantTextView.setText("选择商家");
                    chooseMerchantTextView.setTextColor(getResources().getColor(R.color.good_price));
                }
                break;
            case 1012:
                // 处理主图视频路径
                if (resultCode == RESULT_OK && null != data) {
                    // Glide loads the video URI to show a frame as the cover. The file path
                    // resolved by UriPathUtil is what gets uploaded.
                    Uri videoUri = data.getData();
                    if (null != videoUri) {
                        // 选择封面图
                        Glide.with(AddGoodsActivity.this)
                                .load(videoUri).into(videoMainImageView);
                        // The upload uses this resolved path.
                        videoMainPath = UriPathUtil.getPath(AddGoodsActivity.this, videoUri);
                        videoMainDelImageView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(AddGoodsActivity.this, "主图视频uri转path错误");
                    }
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "选择主图视频失败");
                }
                break;
            case 1013:
                // 处理详情视频路径
                if (resultCode == RESULT_OK && null != data) {
                    // Same handling for the detail video, which is stored in the detail fields.
                    Uri videoUri = data.getData();
                    if (null != videoUri) {
                        // 选择封面图
                        Glide.with(AddGoodsActivity.this)
                                .load(videoUri).into(videoDetailImageView);
                        videoDetailPath = UriPathUtil.getPath(AddGoodsActivity.this, videoUri);
                        videoDetailDelImageView.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(AddGoodsActivity.this, "主图视频uri转path错误");
                    }
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "选择详描视频失败");
                }
                break;
            default:
                // 相册或拍照返回的图片
                if (resultCode == RESULT_OK) {
                    // The pictures belong to the slot stored when the chooser opened; without a
                    // chooser nothing is placed.
                    if (null == photoPicker) {
                        ToastUtils.show(AddGoodsActivity.this, "选择图片失败");
                        return;
                    }
                    // The chooser's single mode affects how the result is placed, together with
                    // whether the tapped slot is uploaded.
                    boolean singleMode = photoPicker.singleMode;
                    ArrayList<String> pickedPaths = new ArrayList<>();
                    // Request 1002 returns the selector's list of paths.
                    if (requestCode == 1002) {
                        pickedPaths = data.getStringArrayListExtra("select_result");
                    } else if (requestCode == 1001) {
                        // Request 1001 returns the camera's temporary file.
                        pickedPaths.add(tempPhotoFile.getAbsolutePath());
                    }
                    // Multi-pick into a non-uploaded slot: the picked list replaces all local
                    // paths and fills the non-uploaded slots in order, clearing any left over.
                    // Example: slot 1 uploaded and picks [a, b] give slot 2 = a, slot 3 = b, and
                    // slots 4 and 5 empty.
                    if (!isCurrentSlotUploaded() && !singleMode) {
                        // 用新选择的图片替换所有未上传的图片
                        getCurrentImagePathList().clear();
                        // The selector was opened with the old local paths preselected, so the
                        // returned list is the complete new set.
                        getCurrentImagePathList().addAll(pickedPaths);
                        int pathIndex = 0;
                        // Uploaded slots are skipped, so server images keep their places.
                        for (int slot = 1; slot <= 5; slot++) {
                            if (!isSlotUploaded(slot)) {
                                if (getCurrentImagePathList().size() > pathIndex) {
                                    showLocalImage(getCurrentImageView(slot), getCurrentImagePathList().get(pathIndex));
                                    pathIndex++;
                                } else {
                                    getCurrentImageView(slot).setImageResource(R.mipmap.image_default);
                                    getCurrentImageView(slot).setTag(R.id.add_goods_is_default_image, 0);
                                    getCurrentImageView(slot).setTag(R.id.add_goods_imgurl_data, "");
                                }
                            }
                        }
                        // The chooser is released after a multi-pick.
                        if (null != photoPicker) {
                            photoPicker = null;
                        }
                    } else {
                        // 替换当前位置的单张图片
                        int pathIndex = 0;
                        // Single replacement: pathIndex counts the local slots before imageSlot,
                        // which gives this slot's position in the local path list.
                        for (int i = 1; i < imageSlot; i++) {
                            if (!isSlotUploaded(i)) {
                                pathIndex++;
                            }
                        }
                        // Replacing a server image drops its id (index = slot - 1 - local slots
                        // before it) and its cloud mark. The new picture becomes a local path at
                        // pathIndex.
                        if (isCurrentSlotUploaded()) {
                            getCurrentImageIds().remove(imageSlot - 1 - pathIndex);
                            getCurrentCloudView(imageSlot).setVisibility(View.GONE);
                        } else if (singleMode && getCurrentImagePathList().size() > 0
                                && imageSlot <= getCurrentImagePathList().size() + getCurrentImageIds().size()) {
                            // In single mode an existing local image at pathIndex is replaced
                            // rather than pushed along.
                            getCurrentImagePathList().remove(pathIndex);
                        }
                        // Only the first picked path is used.
                        getCurrentImagePathList().add(pathIndex, pickedPaths.get(0));
                        // The slot's URL tag now holds the local path, so it is uploaded on the
                        // next submit.
                        showLocalImage(getCurrentImageView(imageSlot), pickedPaths.get(0));
                    }
                    // The refresh makes slots visible again after showLocalImage hid them.
                    if (isDescMode) {
                        refreshDescImageViews();
                    } else {
                        refreshMainImageViews();
                    }
                }
                break;
        }
    }

    /**
     * 校验并上传主图
     */
    public final void validateAndUploadMainImages() {
        // Builds the same five-entry list as uploadDescImages, but for the main slots.
        List<File> f_list = new ArrayList<>();
        // Positions 0 to 4 match slots 1 to 5.
        for (int i = 1; i <= 5; i++) {
            File file = null;
            // The null check comes before the int cast of the flag tag.
            if (null != getMainImageView(i).getTag(R.id.add_goods_is_default_image) && (int) getMainImageView(i).getTag(R.id.add_goods_is_default_image) == 1) {
                String picUrl = (String) getMainImageView(i).getTag(R.id.add_goods_imgurl_data);
                // Uploaded slots add a null entry; their ids are already in mainImageIds.
                if (!"uploaded".equals(picUrl)) {
                    Bitmap newFileBitmap = ImageCompressor.getInstance().loadBitmap(picUrl);
                    // 保存新图
                    file = ImageCompressor.getInstance().saveBitmap(newFileBitmap, getAppData().cachePath + "/" + new Date().getTime() + ".jpg");
                }
            }
            // Every slot adds an entry, so the five upload parameters line up.
            f_list.add(file);
        }
        // uploadCount is five minus the null entries, that is, the number of new local images.
        int uploadCount = 5;
        for (File dataFile : f_list) {
            if (null == dataFile) {
                uploadCount -= 1;
            }
        }
        // No new images: edit mode with server images skips to the detail images. Otherwise submit
        // stops with a prompt, so the chain never runs without a main image.
        if (uploadCount == 0) {
            // 没有新的主图。如果修改商品，且主图有已上传图片，继续上传详情图
            if (isEditMode && !mainImageIds.isEmpty()) {
                uploadDescImages();
            } else {
                ToastUtils.show(AddGoodsActivity.this, "请上传图片");
                resetSubmitState();
            }
        } else {
            // Admin upload uses code 77, and merchant upload 27 needs the logged-in merchant id;
            // both replies go to handleMainImagesUpload.
            if (isJinguanjia) {
                getAppData().serviceHelper.uploadImagesAdmin(77, AddGoodsActivity.this, "", f_list.get(0),
                        f_list.get(1), f_list.get(2), f_list.get(3),
                        f_list.get(4), "100X100", null, null);
            } else {
                if (!StringUtils.isEmpty(loginMerchantId)) {
                    getAppData().serviceHelper.uploadImages(27, AddGoodsActivity.this, "", loginMerchantId,
                            f_list.get(0), f_list.get(1), f_list.get(2), f_list.get(3),
                            f_list.get(4), "100X100", null, null);
                }
            }
        }
    }

    /**
     * 上传主图视频，没有则上传详情视频
     */
    public final void uploadMainVideo() {
        // Reply 144 goes to handleVideoUpload, which then calls uploadDetailVideoThenSubmit, the
        // same step taken here when there is no new video.
        if (!StringUtils.isEmpty(videoMainPath)) {
            getAppData().serviceHelper.uploadFile(144, AddGoodsActivity.this, "video/mp4", loginMerchantId, new File(videoMainPath),
                    null, null);
        } else {
            uploadDetailVideoThenSubmit();
        }
    }

    public final void handleVideoUpload(Object data) {
        // Takes the id of the first returned file as the main video id.
        UploadImagesResponse result = (UploadImagesResponse) data;
        if (null != result) {
            String code = result.getCode();
            // A failure code or null reply shows a message and unlocks submitting.
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> picData = result.getFileList();
                // An empty file list also ends the chain with a failure.
                if (null != picData && picData.size() > 0) {
                    // 只有一个数据
                    UploadPicsDetailData picDataObj = picData.get(0);
                    // A null first entry shows a toast and hides the spinner, but the chain still
                    // goes on to the detail video.
                    if (null != picDataObj) {
                        videoMainFileId = picDataObj.getPigeonFileId();
                    } else {
                        ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
                        hideLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                    }
                    // 上传详情视频
                    uploadDetailVideoThenSubmit();
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
                    resetSubmitState();
                }
            } else {
                String msg = result.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
                }
                resetSubmitState();
            }
        } else {
            ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
            resetSubmitState();
        }
    }

    public final void handleMainImagesUpload(Object data) {
        UploadImagesResponse result = (UploadImagesResponse) data;
        if (null != result) {
            String code = result.getCode();
            // Each non-empty returned id is appended after the ids of already uploaded images.
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> picData = result.getFileList();
                if (null != picData && picData.size() > 0) {
                    for (int i = 0; i < picData.size(); i++) {
                        UploadPicsDetailData picDataObj = picData.get(i);
                        if (null != picDataObj) {
                            String dataMapId;
                            // Edit mode reads getPigeonFileId and add mode reads getFileId.
                            if (isEditMode) {
                                dataMapId = picDataObj.getPigeonFileId();
                            } else {
                                dataMapId = picDataObj.getFileId();
                            }
                            if (!StringUtils.isEmpty(dataMapId)) {
                                mainImageIds.add(dataMapId);
                            }
                        }
                    }
                    // 上传详情图
                    uploadDescImages();
                } else {
                    // An empty file list stops the chain.
                    ToastUtils.show(AddGoodsActivity.this, "选择商品图片失败");
                    resetSubmitState();
                }
            } else {
                String msg = result.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "选择商品图片失败");
                }
                resetSubmitState();
            }
        } else {
            ToastUtils.show(AddGoodsActivity.this, "选择商品图片失败");
            resetSubmitState();
        }
    }

    public final void handleProductSaved(Object data) {
        AddProductResponse result = (AddProductResponse) data;
        if (null != result) {
            String code = result.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                // Edit mode goes on with a SKU update. Add mode already sent the SKUs with the
                // product and finishes here.
                if (isEditMode) {
                    // The same Sku objects as in the form, so any change here is seen by the next
                    // submit.
                    List<Sku> resultSkuList = skuDraftList;
                    for (Sku sku : resultSkuList) {
                        // Frozen amounts are added to the sellable count only for the serialized
                        // copy, then subtracted again. Example: sellable 10 and frozen 3 are sent
                        // as 13, and 10 is restored.
                        if (!StringUtils.isEmpty(sku.getFreezeAmount())) {
                            int itemCount = StringUtils.parseInt(sku.getSellableCount());
                            sku.setSellableCount(itemCount + Integer.parseInt(sku.getFreezeAmount()));
                        }
                    }
                    // The JSON snapshot is taken while the counts include the frozen amounts.
                    String skuArray = new GsonHelper().toJson(resultSkuList);
                    // 序列化后恢复可卖数，避免重复提交时再次累加
                    for (Sku sku : resultSkuList) {
                        // Restoring the counts keeps a retry from adding the frozen amount twice.
                        if (!StringUtils.isEmpty(sku.getFreezeAmount())) {
                            int itemCount = StringUtils.parseInt(sku.getSellableCount());
                            sku.setSellableCount(itemCount - Integer.parseInt(sku.getFreezeAmount()));
                        }
                    }
                    // Reply 32 or 73 goes to handleAddProductResult.
                    if (isJinguanjia) {
                        getAppData().serviceHelper.updateSkusAdmin(73, skuArray, AddGoodsActivity.this);
                    } else {
                        getAppData().serviceHelper.updateSkus(32, loginMerchantId, skuArray, AddGoodsActivity.this);
                    }
                } else {
                    String msg = result.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(AddGoodsActivity.this, msg);
                    } else {
                        ToastUtils.show(AddGoodsActivity.this, "添加商品成功");
                    }
                    // Add mode is done once the product is stored.
                    finish();
                }
            } else {
                String msg = result.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "添加商品失败");
                }
                // A failure code unlocks submitting and trims the id lists.
                resetSubmitState();
            }
        } else {
            ToastUtils.show(AddGoodsActivity.this, "添加商品失败");
            resetSubmitState();
        }
    }

    /**
     * Releases the submit lock and trims both id lists back to the ids of the slots already
     * marked as uploaded. Ids of new images are collected again on the next submit.
     */
    public final void resetSubmitState() {
        // Clears the lock first, then hides the spinner and enables the button, so the user can
        // retry.
        isSubmitting = false;
        hideLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
        uploadTextView.setClickable(true);
        // 只保留已上传图片的id
        if (null != mainImageIds && mainImageIds.size() > 0) {
            // Example: two uploaded main slots and ids [u1, u2, n1] after a failed detail upload
            // are cut back to [u1, u2].
            trimToUploadedSlots(mainImageIds, false);
        }
        if (null != descImageIds && descImageIds.size() > 0) {
            trimToUploadedSlots(descImageIds, true);
        }
    }

    /**
     * Counts the slots tagged "uploaded" and removes ids from the end until the list has that
     * many; this depends on uploaded ids sitting at the front.
     */
    private void trimToUploadedSlots(ArrayList<String> ids, boolean desc) {
        int uploaded = 0;
        for (int i = 1; i <= 5; i++) {
            ImageView slot = desc ? getDescImageView(i) : getMainImageView(i);
            // Each slot is read from its own row, whatever isDescMode currently is.
            if ("uploaded".equals(slot.getTag(R.id.add_goods_imgurl_data))) {
                uploaded++;
            }
        }
        // Removing from the end keeps the ids of uploaded images.
        while (ids.size() > uploaded) {
            ids.remove(ids.size() - 1);
        }
    }

    public final void handleDescImagesUpload(Object data) {
        UploadImagesResponse result = (UploadImagesResponse) data;
        if (null != result) {
            String code = result.getCode();
            // A failure code shows the server message or a default one and unlocks submitting.
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String msg = result.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "上传商品详细描述图片失败");
                }
                resetSubmitState();
            } else {
                List<UploadPicsDetailData> picData = result.getFileList();
                if (null != picData && picData.size() > 0) {
                    for (int i = 0; i < picData.size(); i++) {
                        UploadPicsDetailData picDataObj = picData.get(i);
                        if (null != picDataObj) {
                            // Detail ids always come from getPigeonFileId, in both add and edit
                            // mode.
                            String dataMapId = picDataObj.getPigeonFileId();
                            if (!StringUtils.isEmpty(dataMapId)) {
                                descImageIds.add(dataMapId);
                            }
                        }
                    }
                    // 上传主图视频
                    uploadMainVideo();
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "上传商品详细描述图片失败");
                    resetSubmitState();
                }
            }
        } else {
            ToastUtils.show(AddGoodsActivity.this, "上传商品详细描述图片失败");
            resetSubmitState();
        }
    }

    public final void handleDescVideoUpload(Object data) {
        // Last upload step: takes the first file's id as the detail video id and submits the
        // product.
        UploadImagesResponse result = (UploadImagesResponse) data;
        if (null != result) {
            String code = result.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> picData = result.getFileList();
                if (null != picData && picData.size() > 0) {
                    // 只有一个数据
                    UploadPicsDetailData picDataObj = picData.get(0);
                    // A null entry only hides the spinner; the product is still submitted.
                    if (null != picDataObj) {
                        videoDetailFileId = picDataObj.getPigeonFileId();
                    } else {
                        ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
                        hideLoading(loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                    }
                    // 提交商品信息
                    submitProduct();
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
                    resetSubmitState();
                }
            } else {
                String msg = result.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(AddGoodsActivity.this, msg);
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
                }
                resetSubmitState();
            }
        } else {
            ToastUtils.show(AddGoodsActivity.this, "上传视频失败");
            resetSubmitState();
        }
    }

    public final void requestPermissionWithRationale(String permission, String rationale, int requestCode) {
        // When the platform asks for a rationale, a dialog explains first and OK sends the
        // request, while cancel does nothing. Otherwise the request goes straight out with the
        // given code.
        if (PermissionHelper.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok,
                            (dialog, which) ->
                                    PermissionHelper.requestPermissions(this,
                                            new String[]{permission}, requestCode))
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            PermissionHelper.requestPermissions(this,
                    new String[]{permission}, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Codes 101 to 103 all resume checkPermissionsForPick on a grant, which goes on to the
        // next permission. A denial shows a toast and stops the chain.
        switch (requestCode) {
            case 102:
                // A grant calls the check chain again rather than opening the chooser directly.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsForPick();
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "应用没有访问存储权限，请先授权！");
                }
                break;
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsForPick();
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "应用没有访问存储权限，请先授权！");
                }
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsForPick();
                } else {
                    ToastUtils.show(AddGoodsActivity.this, "应用没有拍照权限，请先授权！");
                }
                break;
            // Other request codes go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Joins attribute choices as attrId:valueId pairs separated by pipes, skipping null groups,
     * null attributes and inventory properties. Attributes with standard values add one pair per
     * selected value; those without add the typed value. Example: attribute 7 with values 3 and 5
     * chosen and attribute 9 typed as red give 7:3|7:5|9:red.
     */
    public final String buildAttributeIds(List<Group> groupList) {
        if (null == groupList || groupList.size() <= 0) {
            return "";
        }
        // Starts empty, so the first pair gets no leading pipe.
        String attributeIds = "";
        for (int i = 0; i < groupList.size(); i++) {
            Group groupItem = groupList.get(i);
            if (null == groupItem) {
                continue;
            }
            List<Attr> attrList = groupItem.getAttrs();
            if (null == attrList || attrList.size() <= 0) {
                continue;
            }
            for (int j = 0; j < attrList.size(); j++) {
                Attr attrItem = attrList.get(j);
                if (null == attrItem) {
                    continue;
                }
                String attrId = attrItem.getId();
                boolean isBaseSku = attrItem.isInventoryProperty();
                if (isBaseSku) continue;  // 不添加库存属性
                List<StandardValue> standValList = attrItem.getStandardValues();
                // An attribute that has standard values but none selected adds nothing.
                if (null != standValList && standValList.size() > 0) {
                    List<StandardValue> standardValuesSelected = attrItem.getSelectStandardValues();
                    if (null != standardValuesSelected && standardValuesSelected.size() > 0) {
                        // 拼接所有选中的值
                        for (int p = 0; p < standardValuesSelected.size(); p++) {
                            StandardValue standardValue = standardValuesSelected.get(p);
                            if (null != standardValue) {
                                String standId = standardValue.getId();
                                // Every later pair gets a leading pipe.
                                if (!StringUtils.isEmpty(attributeIds)) {
                                    attributeIds += "|" + attrId + ":" + standId;
                                } else {
                                    attributeIds += attrId + ":" + standId;
                                }
                            }
                        }
                    }
                } else {
                    // 没有可选值的属性，拼接填写的值
                    String editAttrVal = attrItem.getEditAttrVal();
                    // An attribute without standard values always adds a pair, using the typed
                    // value.
                    if (!StringUtils.isEmpty(attributeIds)) {
                        attributeIds += "|" + attrId + ":" + editAttrVal;
                    } else {
                        attributeIds += attrId + ":" + editAttrVal;
                    }
                }
            }
        }
        return attributeIds;
    }


    /**
     * 与buildAttributeIds相同，只是拼接属性名称
     */
    public final String buildAttributeNames(List<Group> groupList) {
        // Uses names instead of ids, in the same order, so the two strings line up entry by entry.
        // Example: Color with Red and Blue selected gives Color:Red|Color:Blue.
        if (null == groupList || groupList.size() <= 0) {
            return "";
        }
        String attributeNames = "";
        for (int i = 0; i < groupList.size(); i++) {
            Group groupItem = groupList.get(i);
            if (null == groupItem) {
                continue;
            }
            List<Attr> attrList = groupItem.getAttrs();
            if (null == attrList || attrList.size() <= 0) {
                continue;
            }
            for (int j = 0; j < attrList.size(); j++) {
                Attr attrItem = attrList.get(j);
                if (null == attrItem) {
                    continue;
                }
                String attrName = attrItem.getName();
                boolean isBaseSku = attrItem.isInventoryProperty();
                if (isBaseSku) continue;
                List<StandardValue> standValList = attrItem.getStandardValues();
                if (null != standValList && standValList.size() > 0) {
                    List<StandardValue> standardValuesSelected = attrItem.getSelectStandardValues();
                    if (null != standardValuesSelected && standardValuesSelected.size() > 0) {
                        // 拼接所有选中的值
                        for (int n = 0; n < standardValuesSelected.size(); n++) {
                            StandardValue standardValue = standardValuesSelected.get(n);
                            if (null != standardValue) {
                                String standName = standardValue.getName();
                                if (!StringUtils.isEmpty(attributeNames)) {
                                    attributeNames += "|" + attrName + ":" + standName;
                                } else {
                                    attributeNames += attrName + ":" + standName;
                                }
                            }
                        }
                    }
                } else {
                    // 没有可选值的属性，拼接填写的值
                    String editAttrVal = attrItem.getEditAttrVal();
                    if (!StringUtils.isEmpty(attributeNames)) {
                        attributeNames += "|" + attrName + ":" + editAttrVal;
                    } else {
                        attributeNames += attrName + ":" + editAttrVal;
                    }
                }
            }
        }
        return attributeNames;
    }

    /**
     * Source-only marker for parameters. With SOURCE retention it cannot be seen through
     * reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface ParamMarker {
    }

}
