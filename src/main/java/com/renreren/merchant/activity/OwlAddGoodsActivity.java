/*
 * Runs the screen where a merchant publishes a new product or edits a loaded one. The screen holds
 * nine main pictures, one preview picture, up to nine description pictures, and the text,
 * category, brand and SKU fields. Each picture group keeps local paths waiting for upload separate
 * from server URLs. Every slot view carries tags saying whether it holds a picture and which path
 * or URL. Publishing is a chain: STS credentials, then OSS uploads of main, preview and
 * description pictures, each appending URLs, then one save built by submitProduct. Replies reach
 * onSuccess by request code, and the uploading flag keeps requests from overlapping.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.adapter.BrandAdapter;
import app.api.ApiClient;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.bean.template.OwlProduct;
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.oss.OssUtil;
import com.renreren.merchant.view.ECornerImageView;

import dialog.BrandChooseDialog;

import image.ImageCompressor;

import json.GsonHelper;

import b4.ImageLoader;
import callback.ResponseCallback;

import app.imaging.PermissionHelper;

import app.popup.ImageDialogs;

import app.imaging.FileUriUtil;

import toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlPriceInfo;
import com.renreren.merchant.bean.template.OwlPlatformCategoryData;
import com.renreren.merchant.bean.template.OwlProductImageInfoData;
import com.renreren.merchant.bean.template.OwlSkuAttrPirceData;
import com.renreren.merchant.oss.OssCallback;
import config.AppConfig;
import android.app.Dialog;
import android.os.Bundle;
import app.api.ServerUrls;
import app.imaging.IsidUtils;
import okhttp3.ResponseBody;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.OwlAppClientLogsMarkData;
import com.renreren.merchant.bean.template.OwlAppClientLogsMarkItemData;
import com.renreren.merchant.bean.template.OwlBusinessInfoData;
import com.renreren.merchant.bean.template.OwlProductData;
import java.util.Set;
import android.graphics.Color;
import app.imaging.StatusBarUtil;
import android.text.Editable;
import android.text.TextWatcher;
import com.renreren.merchant.Application;
import com.renreren.merchant.bean.person.Login;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import com.imageselectlib.ImageSelector;
import androidx.core.content.ContextCompat;
import java.io.Serializable;
import androidx.core.app.ActivityCompat;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.annotation.NonNull;

/**
 * The activity is its own click listener, network callback, picker-popup listener and brand-dialog
 * listener, so every event lands in methods of this one object and they all share its fields.
 * Views are found in initViews, sized in scaleLayouts and given their first placeholder state in
 * initData. Methods that cast a slot's is-default tag to Integer rely on that first state having
 * been set, because a missing tag would unbox as null.
 */
public class OwlAddGoodsActivity extends RenreRenBaseActivity implements
        View.OnClickListener, ResponseCallback,
        ImageDialogs.ImageDialogListener,
        ImageDialogs.ImageDialogResultListener,
        BrandAdapter.OnBrandClickListener,
        BrandChooseDialog.OnBrandSearchListener {

    public RelativeLayout titleBar;
    public ImageView backIcon;
    public TextView titleText;
    public ScrollView scrollView;

    //主图九宫格
    public FrameLayout photoFrame1;
    /**
     * Nine main-picture slots, numbered 1 to 9 across two rows: frames 1 to 5 form the first row
     * and frames 6 to 9 sit inside detailLayout. Each slot ImageView gets its 1-based number as a
     * position tag in initViews. A slot either holds a picture (is-default tag 1, path or URL in
     * the data tag) or shows the white plus placeholder (tag 0, empty data tag).
     */
    public ECornerImageView mainImage1;
    /**
     * Delete button of main slot 1. It carries the same 1-based position tag as its slot, and
     * refreshBindStatus shows it only while the slot holds a picture.
     */
    public TextView photoCaption1;
    public FrameLayout photoFrame2;
    public ECornerImageView mainImage2;
    public TextView photoCaption2;
    public FrameLayout photoFrame3;
    public ECornerImageView mainImage3;
    public TextView photoCaption3;
    public FrameLayout photoFrame4;
    public ECornerImageView mainImage4;
    public TextView photoCaption4;
    public FrameLayout photoFrame5;
    public ECornerImageView mainImage5;
    public TextView photoCaption5;
    /**
     * Second row of the main grid, slots 6 to 9. refreshBindStatus shows it only from five
     * pictures on, because the fifth picture pushes the add placeholder into slot 6; while it is
     * GONE the slots inside it are hidden whatever their own visibility.
     */
    public RelativeLayout detailLayout;
    public FrameLayout photoFrame6;
    public ECornerImageView mainImage6;
    public TextView photoCaption6;
    public FrameLayout photoFrame7;
    public ECornerImageView mainImage7;
    /**
     * Delete button of main slot 7, found from mainPicDel7 in initViews. refreshBindStatus,
     * scaleLayouts and the click handler treat it exactly like the photoCaption fields of the
     * other slots.
     */
    public TextView countText;
    public FrameLayout photoFrame8;
    public ECornerImageView mainImage8;
    public TextView photoCaption8;
    public FrameLayout photoFrame9;
    public ECornerImageView mainImage9;
    public TextView photoCaption9;

    public RelativeLayout formRow1Layout;
    public TextView formRow1Title;
    public TextView formRow1Value;
    public TextView formRow1Hint;
    public EditText formRow1Edit;
    public TextView formRow1Count;
    public RelativeLayout formRow2Layout;
    public TextView formRow2Title;
    public TextView formRow2Hint;
    //封面图
    public FrameLayout coverFrame;
    /**
     * The single preview-picture slot. Its is-default tag is checked by the publish button, and it
     * shows the black plus when empty.
     */
    public ECornerImageView coverImageView;
    /**
     * Delete button of the preview slot; bindPreviewImage and showCoverImage show it when the slot
     * is filled, and the delete handler hides it again.
     */
    public TextView detailPhotoCaption;
    public TextView formRow2Tip;
    public RelativeLayout formRow3Layout;
    public TextView formRow3Title;
    public TextView formRow3Value;
    public TextView formRow3Hint;
    public ImageView formRow3Arrow;
    public RelativeLayout formRow4Layout;
    public TextView formRow4Title;
    public TextView formRow4Value;
    public TextView formRow4Hint;
    public ImageView formRow4Arrow;
    public RelativeLayout formRow5Layout;
    public TextView formRow5Title;
    public TextView formRow5Value;
    public ImageView formRow5Arrow;
    public LinearLayout formRow5Container;
    public LinearLayout formRow5SubContainer;
    public RelativeLayout formRow6Layout;
    public TextView formRow6Title;
    public TextView formRow6Value;
    public ImageView formRow6Arrow;
    public LinearLayout formRow6Container;
    public RelativeLayout formRow7Layout;
    public TextView formRow7Title;
    public TextView formRow7Value;
    public TextView formRow7Hint;
    public LinearLayout formRow7Container;
    public RelativeLayout formRow8Layout;
    public TextView formRow8Title;
    public EditText formRow8Edit;
    public RelativeLayout detailSectionLayout;

    //文描说明图
    public FrameLayout imageContainer0;
    /**
     * Nine description-picture slots laid out like the main grid: containers 0 to 4 in the first
     * row, detailContainer (slot 6) and containers 6 to 8 inside detailImageLayout. Empty
     * description slots show the black plus rather than the white one used by the main grid.
     */
    public ECornerImageView detailImage1;
    /**
     * Delete buttons of the description slots, one per slot with the same 1-based position tag as
     * the slot; updateImageVisibility shows them only over filled slots.
     */
    public TextView counterLabel0;
    public FrameLayout imageContainer1;
    public ECornerImageView detailImage2;
    public TextView counterLabel1;
    public FrameLayout imageContainer2;
    public ECornerImageView detailImage3;
    public TextView counterLabel2;
    public FrameLayout imageContainer3;
    public ECornerImageView detailImage4;
    public TextView counterLabel3;
    public FrameLayout imageContainer4;
    public ECornerImageView detailImage5;
    public TextView counterLabel4;
    /**
     * Second row of the description grid; updateImageVisibility shows it only from five
     * description pictures on, for the same reason as the main grid's second row.
     */
    public RelativeLayout detailImageLayout;
    public FrameLayout imageContainer5;
    public ECornerImageView detailImage6;
    public TextView counterLabel5;
    public FrameLayout imageContainer6;
    public ECornerImageView detailImage7;
    public TextView counterLabel6;
    public FrameLayout imageContainer7;
    public ECornerImageView detailImage8;
    public TextView counterLabel7;
    public FrameLayout imageContainer8;
    public ECornerImageView detailImage9;
    public TextView counterLabel8;
    public RelativeLayout detailFooterLayout;
    public TextView detailFooterText;
    /**
     * Loading spinner shown while publishing. Its drawable is cast to AnimationDrawable wherever
     * it is started or stopped; the publish click starts it and stopLoadingAnimation stops and
     * hides it when the chain ends or fails.
     */
    public ImageView loadingImage;

    public ScreenHelper screenHelper;
    /**
     * Screen width in pixels from ScreenHelper, the base of every size in scaleLayouts, of the
     * popup width passed to ImageDialogs and of the brand dialog size.
     */
    public int screenWidth;
    public int screenHeight;
    public int previewIndex;
    public String productId;
    public String productCode;
    public String templateId;
    /**
     * Product being built. In edit mode it is the object parsed from the product load, so fields
     * this screen never sets keep their loaded values when submitProduct saves it; in add mode
     * submitProduct creates it on the first publish.
     */
    public OwlProduct product;
    /**
     * SKU maps sent as skuDatas by saveProduct. submitProduct creates it when null and adds one
     * map per SKU row on each call.
     */
    public List<Map<String, Object>> extraList;
    /**
     * Camera-or-gallery popup. It is created once in showImagePopup with the clickPosition current
     * at that moment and kept until a successful pick in onActivityResult dismisses it and sets it
     * to null. onActivityResult reads the slot position back from it for camera shots.
     */
    public ImageDialogs imagePicker;
    public String fastBuy;
    /**
     * Picture cap for the main and description groups. remainingImageSlots subtracts the uploaded
     * count from it, and showImagePopup passes it to the popup.
     */
    public int maxImageCount = 9;
    /**
     * 1-based number of the last picture slot tapped, copied from the view's position tag. It
     * stays -1 until a slot is tapped, and showImagePopup refuses to open while it is -1.
     */
    public int clickPosition = -1;
    /**
     * Output file of the latest camera capture. launchCamera sets it and the 1001 result reads its
     * path, so it must still be set when the camera activity returns.
     */
    public File cameraPhotoFile;
    /**
     * Local file paths of main pictures picked but not yet uploaded. They fill the slots after the
     * uploaded ones and are sent to OSS by uploadMainImages.
     */
    public ArrayList<String> mainImagePaths;
    /**
     * Server URLs of the main pictures, filled by the product load and by the main upload, and
     * read by submitProduct through its remoteImageUrls alias. Their slots come first in the main
     * grid, so their count is the offset that getPreviewImageView and removeMainImage apply to
     * local indexes.
     */
    public final ArrayList<String> detailImageUrls = new ArrayList<>();
    /**
     * Group targeted by the current pick: "main", "detail" or "pre". Slot taps and delete buttons
     * set it; openImagePicker, the pick results and remainingImageSlots branch on it. An empty or
     * other value makes the picker and results do nothing and limits remainingImageSlots to one.
     */
    public String currentImageUrl = "";
    /**
     * Local path of the preview picture picked but not yet uploaded. It holds at most one entry in
     * practice, because remainingImageSlots allows one picture for this group and the slot tap is
     * refused while one exists.
     */
    public ArrayList<String> prePaths;
    /**
     * Server URL of the preview picture, from the first preview image of the product load or from
     * the preview upload.
     */
    public ArrayList<String> previewImageUrls = new ArrayList<>();
    /**
     * Local paths of description pictures waiting for upload; they are drawn in the slots after
     * the uploaded ones and sent to OSS by uploadDesImages.
     */
    public ArrayList<String> desImagePaths;
    /**
     * Server URLs of the description pictures, from mobile_content_images on load or from the
     * description upload. submitProduct reads it through its discHtmlImageUrls alias.
     */
    public final ArrayList<String> contentImages = new ArrayList<>();
    /**
     * Category chain returned by the category screen, root first; buildCategoryPath turns it into
     * the shown path and the leaf id and name.
     */
    public List<Cat> catList;
    public String selectedCatId;
    public String selectedCatName;
    /**
     * Brands shown in the brand dialog. Every search reply rebuilds it and adds an entry named as
     * other with id -1 after the server brands.
     */
    public List<Brand> brandList;
    public BrandChooseDialog brandChooseDialog;
    public ArrayList<OwlSkuAttrData> skuAttrDataList;
    /**
     * SKU rows, each with prices, stock and its attribute pairs as "id:value" text. It is filled
     * by the SKU screen result or by the product load, and submitProduct turns each row into a
     * skuDatas map.
     */
    public List<OwlSku> skuList;
    public boolean skuChanged = false;
    public LayoutInflater layoutInflater;
    public String sellPrice;
    public String marketPrice;
    public String stockNum;
    public String articleNumber;
    public String externalCode;
    public String barCode;
    public String logsMarkValue;
    public String heightValue;
    public String weightValue;
    public String volumeValue;
    /**
     * Set in initData from the login's merchant id, not from a brand. It is the m parameter of the
     * product load, brand search and save requests and the merchant id in debug logs. The chosen
     * brand's id lives in brandText's choose_brand_id tag instead.
     */
    public String brandId;
    public String taobaoItemId;
    public String onShelfTime;
    public String sortWeight;
    /**
     * Picture loader taken from the Application in initData; its load and display calls fetch
     * server pictures into slots.
     */
    public ImageLoader imageLoader;
    public SharedPrefs sharedPrefs;
    /**
     * Holds the STS securityToken from the request-3 reply and is passed to OssUtil together with
     * the key pair, the endpoint and the bucket.
     */
    public String dataCenterBind;
    /**
     * Preference flag read in initData with "N" as default; "Y" makes a successful save open the
     * bind screen with the new product id.
     */
    public String bindStatus;
    public long draftId;
    public boolean draftLoaded = false;
    public String goodsName;
    public String sellPoint;
    public String goodsDetail;
    public String goodsRemark;
    public String ossFolder;
    /**
     * Bucket name from the STS reply, passed to OssUtil; an empty value stops the publish chain in
     * the request-3 handler.
     */
    public String ossBucketName;
    /**
     * Built on first use by whichever upload stage runs first and reused by the later stages and
     * by later publishes, so it keeps the endpoint and credentials it was built with.
     */
    public OssUtil ossUtil;
    public boolean ossReady = false;
    public String videoUrl;
    public String videoCoverUrl;

    /**
     * 设置白色加号
     */
    public final void hideImage(ImageView imageView) {
        // Used for the main slots only; the preview and description slots use the black plus. Flag
        // 0 and an empty data tag make getDefaultPreviewImageUrls skip the slot, so
        // refreshBindStatus counts it as empty.
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.add_img_white);
            imageView.setTag(R.id.add_goods_is_default_image, 0);
            imageView.setTag(R.id.add_goods_imgurl_data, "");
        }
    }

    /**
     * 绑定主图
     */
    public void refreshBindStatus() {
        // Counts filled main slots from their tags, not from the lists, so it must run after the
        // slot tags change. The count is the number of parts in the '|'-joined string.
        String previewImages = getDefaultPreviewImageUrls();
        if (StringUtils.isEmpty(previewImages)) {
            showNoImages();
        } else {
            String[] imageUrls = previewImages.split("\\|");
            if (imageUrls != null && imageUrls.length > 0) {
                // For n pictures it shows n+1 frames, the extra one being the add placeholder, and
                // delete buttons on the first n. With one picture, frames 1 and 2 show and frames
                // 3 to 5 are INVISIBLE, which keeps their room in the row so the shown frames stay
                // where they are.
                if (imageUrls.length == 1) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.INVISIBLE);
                    photoFrame4.setVisibility(View.INVISIBLE);
                    photoFrame5.setVisibility(View.INVISIBLE);
                    // detailLayout GONE hides slots 6 to 9 whatever their own visibility, which is
                    // why the branches for one to four pictures leave frames 6 to 9 alone.
                    detailLayout.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.GONE);
                    mainImage4.setVisibility(View.GONE);
                    mainImage5.setVisibility(View.GONE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.GONE);
                    photoCaption3.setVisibility(View.GONE);
                    photoCaption4.setVisibility(View.GONE);
                    photoCaption5.setVisibility(View.GONE);
                } else if (imageUrls.length == 2) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.INVISIBLE);
                    photoFrame5.setVisibility(View.INVISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.GONE);
                    mainImage5.setVisibility(View.GONE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.GONE);
                    photoCaption4.setVisibility(View.GONE);
                    photoCaption5.setVisibility(View.GONE);
                } else if (imageUrls.length == 3) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.INVISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.GONE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.GONE);
                    photoCaption5.setVisibility(View.GONE);
                } else if (imageUrls.length == 4) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.VISIBLE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.VISIBLE);
                    photoCaption5.setVisibility(View.GONE);
                } else if (imageUrls.length == 5) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    photoFrame6.setVisibility(View.VISIBLE);
                    photoFrame7.setVisibility(View.GONE);
                    photoFrame8.setVisibility(View.GONE);
                    photoFrame9.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage6.setVisibility(View.VISIBLE);
                    mainImage7.setVisibility(View.GONE);
                    mainImage8.setVisibility(View.GONE);
                    mainImage9.setVisibility(View.GONE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.VISIBLE);
                    photoCaption5.setVisibility(View.VISIBLE);
                    photoCaption6.setVisibility(View.GONE);
                    countText.setVisibility(View.GONE);
                    photoCaption8.setVisibility(View.GONE);
                    photoCaption9.setVisibility(View.GONE);
                } else if (imageUrls.length == 6) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    photoFrame6.setVisibility(View.VISIBLE);
                    photoFrame7.setVisibility(View.VISIBLE);
                    photoFrame8.setVisibility(View.GONE);
                    photoFrame9.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage6.setVisibility(View.VISIBLE);
                    mainImage7.setVisibility(View.VISIBLE);
                    mainImage8.setVisibility(View.GONE);
                    mainImage9.setVisibility(View.GONE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.VISIBLE);
                    photoCaption5.setVisibility(View.VISIBLE);
                    photoCaption6.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.GONE);
                    photoCaption8.setVisibility(View.GONE);
                    photoCaption9.setVisibility(View.GONE);
                } else if (imageUrls.length == 7) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    photoFrame6.setVisibility(View.VISIBLE);
                    photoFrame7.setVisibility(View.VISIBLE);
                    photoFrame8.setVisibility(View.VISIBLE);
                    photoFrame9.setVisibility(View.GONE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage6.setVisibility(View.VISIBLE);
                    mainImage7.setVisibility(View.VISIBLE);
                    mainImage8.setVisibility(View.VISIBLE);
                    mainImage9.setVisibility(View.GONE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.VISIBLE);
                    photoCaption5.setVisibility(View.VISIBLE);
                    photoCaption6.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    photoCaption8.setVisibility(View.GONE);
                    photoCaption9.setVisibility(View.GONE);
                } else if (imageUrls.length == 8) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    photoFrame6.setVisibility(View.VISIBLE);
                    photoFrame7.setVisibility(View.VISIBLE);
                    photoFrame8.setVisibility(View.VISIBLE);
                    photoFrame9.setVisibility(View.VISIBLE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage6.setVisibility(View.VISIBLE);
                    mainImage7.setVisibility(View.VISIBLE);
                    mainImage8.setVisibility(View.VISIBLE);
                    mainImage9.setVisibility(View.VISIBLE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.VISIBLE);
                    photoCaption5.setVisibility(View.VISIBLE);
                    photoCaption6.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    photoCaption8.setVisibility(View.VISIBLE);
                    photoCaption9.setVisibility(View.GONE);
                } else if (imageUrls.length == 9) {
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.VISIBLE);
                    photoFrame4.setVisibility(View.VISIBLE);
                    photoFrame5.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    photoFrame6.setVisibility(View.VISIBLE);
                    photoFrame7.setVisibility(View.VISIBLE);
                    photoFrame8.setVisibility(View.VISIBLE);
                    photoFrame9.setVisibility(View.VISIBLE);
                    mainImage1.setVisibility(View.VISIBLE);
                    mainImage2.setVisibility(View.VISIBLE);
                    mainImage3.setVisibility(View.VISIBLE);
                    mainImage4.setVisibility(View.VISIBLE);
                    mainImage5.setVisibility(View.VISIBLE);
                    mainImage6.setVisibility(View.VISIBLE);
                    mainImage7.setVisibility(View.VISIBLE);
                    mainImage8.setVisibility(View.VISIBLE);
                    mainImage9.setVisibility(View.VISIBLE);
                    photoCaption1.setVisibility(View.VISIBLE);
                    photoCaption2.setVisibility(View.VISIBLE);
                    photoCaption3.setVisibility(View.VISIBLE);
                    photoCaption4.setVisibility(View.VISIBLE);
                    photoCaption5.setVisibility(View.VISIBLE);
                    photoCaption6.setVisibility(View.VISIBLE);
                    countText.setVisibility(View.VISIBLE);
                    photoCaption8.setVisibility(View.VISIBLE);
                    photoCaption9.setVisibility(View.VISIBLE);
                }
            } else {
                showNoImages();
            }
        }
    }

    /**
     * Draws local main picture index into the slot after the uploaded ones, as getPreviewImageView
     * picks it. With three uploaded pictures, index 0 lands in slot 4. When that slot would pass
     * slot 9, getPreviewImageView returns null and nothing is drawn.
     */
    public final void refreshMainImage(int index) {
        ECornerImageView imageView = getPreviewImageView(index);
        if (imageView != null) {
            // Hidden until refreshBindStatus, which the caller runs after all local pictures are
            // drawn, decides which slots show.
            imageView.setVisibility(View.INVISIBLE);
            String imagePath = mainImagePaths.get(index);
            Bitmap bitmap = ImageCompressor.getInstance().compress(imagePath);
            imageView.setImageBitmap(bitmap);
            // The path in the data tag is what the delete handlers test for "/storage" to tell a
            // local picture from an uploaded one, and what getDefaultPreviewImageUrls counts.
            imageView.setTag(R.id.add_goods_imgurl_data, imagePath);
            imageView.setTag(R.id.add_goods_is_default_image, 1);
        }
    }

    /**
     * 绑定预览图片 详情
     */
    public final void showImage(int imagePosition, ECornerImageView targetImage) {
        // Fills a main slot from detailImageUrls. An index past the list leaves the slot
        // untouched, while an empty URL at that index gives the white placeholder.
        if (detailImageUrls != null && detailImageUrls.size() > 0 && imagePosition < detailImageUrls.size()) {
            String imageUrl = detailImageUrls.get(imagePosition);
            if (!StringUtils.isEmpty(imageUrl)) {
                imageLoader.load(imageUrl, targetImage);
                targetImage.setTag(R.id.add_goods_is_default_image, 1);
                targetImage.setTag(R.id.add_goods_imgurl_data, imageUrl);
            } else {

                hideImage(targetImage);
            }
        }
    }

    /**
     * 合并列表
     */
    public final void addPickedImagePath(ArrayList<String> currentList, ArrayList<String> overAllList, String longImageUrl, int imageCategory) {
        // Merges a camera shot into the current local list. imageCategory is the 1-based position
        // reported by the popup. With list [a, b, c] and position 2 the result is [a, shot, c];
        // with position 5 it is [a, b, c, shot]; with an empty or null list it is [shot]. Empty
        // entries are dropped in the replace case.
        if (currentList != null && currentList.size() > 0) {
            if (imageCategory <= currentList.size()) {
                for (int i = 0; i < currentList.size(); i++) {
                    String imageUrl = currentList.get(i);
                    if (!StringUtils.isEmpty(imageUrl)) {
                        if (imageCategory - 1 == i) {
                            overAllList.add(longImageUrl);
                        } else {
                            overAllList.add(imageUrl);
                        }
                    }
                }
            } else {
                overAllList.add(longImageUrl);
                // Adding the old entries at index 0 puts them before the shot appended on the line
                // above.
                overAllList.addAll(0, currentList);
            }
            // The caller's list is emptied here; onActivityResult refills it from overAllList
            // right after.
            currentList.clear();
        } else {
            overAllList.add(longImageUrl);
        }
    }

    /**
     * 设置黑色加号
     */
    public final void setBlackAddImage(ImageView imageView) {
        // Black plus placeholder for the preview and description slots; flag 0 and an empty data
        // tag make the slot count as empty.
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.add_img_black);
            imageView.setTag(R.id.add_goods_is_default_image, 0);
            imageView.setTag(R.id.add_goods_imgurl_data, "");
        }
    }

    /**
     * Sends a debug line to the app-log endpoint as request 27, which onSuccess ignores. Callers
     * check debugEnabled first and pass the login user id, the merchant id and the merchant name
     * in that order. The loading view and its drawable go with the request, so loadingImage must
     * hold an AnimationDrawable for the cast.
     */
    public final void logDebugMessage(String userId, String merchantId, String merchantName, String logsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("updateUserId", userId);
        map.put("updateMerchantId", merchantId);
        map.put("updateMerchantName", merchantName);
        map.put("logsContent", logsContent);
        String json = new GsonHelper().toJson(map);
        ApiClient apiClient = getApp().serviceHelper;
        ImageView view = loadingImage;
        apiClient.request(27, "wsMobileServerApi", "appManage/addAppClientLogs.jsx", json, this, view,
                (AnimationDrawable) view.getDrawable());
    }

    /**
     * 展示封面图
     */
    public final void showCoverImage(int imagePosition) {
        // Draws the local preview picture at index in prePaths into the cover slot and shows its
        // delete button. After a pick it is called with 0, since the group holds one picture.
        if (coverImageView != null) {
            String imagePath = prePaths.get(imagePosition);

            // 使用压缩工具
            Bitmap bitmap = ImageCompressor.getInstance().compress(imagePath);
            coverImageView.setImageBitmap(bitmap);
            coverImageView.setTag(R.id.add_goods_imgurl_data, imagePath);
            coverImageView.setTag(R.id.add_goods_is_default_image, 1);
            detailPhotoCaption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for one permission at a time, in the order write storage (102), read storage (101),
     * camera (103), and opens the picker popup only when all three are held. A storage grant makes
     * onRequestPermissionsResult call pickImage again, so the chain resumes with the next missing
     * permission; a camera grant goes straight to launchCamera.
     */
    public final void pickImage() {
        if (PermissionHelper.check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 102);
        } else if (PermissionHelper.check(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 101);
        } else if (PermissionHelper.check(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.CAMERA,
                    getString(R.string.mis_permission_rationale), 103);
        } else {
            showImagePopup();
        }
    }

    /**
     * 绑定预览图片
     */
    public final void bindPreviewImage(int imagePosition, ECornerImageView targetImage) {
        // Fills the cover slot from an uploaded preview URL and shows its delete button. An empty
        // URL gives the black placeholder and hides the button; an index past the list changes
        // nothing.
        if (previewImageUrls != null && previewImageUrls.size() > 0 && imagePosition < previewImageUrls.size()) {
            String imageUrl = previewImageUrls.get(imagePosition);
            if (!StringUtils.isEmpty(imageUrl)) {
                imageLoader.load(imageUrl, targetImage);
                targetImage.setTag(R.id.add_goods_is_default_image, 1);
                targetImage.setTag(R.id.add_goods_imgurl_data, imageUrl);
                detailPhotoCaption.setVisibility(View.VISIBLE);
            } else {
                setBlackAddImage(targetImage);
                detailPhotoCaption.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes a local description picture given its slot index. Slots list uploaded pictures
     * first, so an index at or past the uploaded count is shifted down by that count. With two
     * uploaded pictures and slot index 3, local entry 1 is removed. An index still past the local
     * list is ignored.
     */
    public final void removeDesImage(int imagePosition) {
        if (desImagePaths != null && desImagePaths.size() > 0) {
            if (contentImages != null && contentImages.size() > 0 && imagePosition >= contentImages.size()) {
                imagePosition = imagePosition - contentImages.size();
            }
            if (imagePosition < desImagePaths.size()) {
                desImagePaths.remove(imagePosition);
            }

        }
    }

    /**
     * Empty description grid: only slot 1 shows, as the add placeholder, with no delete label. The
     * other first-row frames stay INVISIBLE so the row keeps its spacing, and the second row is
     * hidden.
     */
    public void resetImageSlots() {
        // 只显示第一个添加位，其余位置隐藏
        imageContainer0.setVisibility(View.VISIBLE);
        imageContainer1.setVisibility(View.INVISIBLE);
        imageContainer2.setVisibility(View.INVISIBLE);
        imageContainer3.setVisibility(View.INVISIBLE);
        imageContainer4.setVisibility(View.INVISIBLE);

        // 隐藏图片计数器和详情图
        detailImage1.setVisibility(View.VISIBLE);
        detailImage2.setVisibility(View.GONE);
        detailImage3.setVisibility(View.GONE);
        detailImage4.setVisibility(View.GONE);
        detailImage5.setVisibility(View.GONE);

        counterLabel0.setVisibility(View.GONE);
        counterLabel1.setVisibility(View.GONE);
        counterLabel2.setVisibility(View.GONE);
        counterLabel3.setVisibility(View.GONE);
        counterLabel4.setVisibility(View.GONE);

        detailImageLayout.setVisibility(View.GONE);
    }

    /**
     * Same shift as removeDesImage for the main grid. With three uploaded main pictures, deleting
     * slot 5 (index 4) removes local entry 1.
     */
    public final void removeMainImage(int imagePosition) {
        if (mainImagePaths!= null && mainImagePaths.size() > 0) {
            if (detailImageUrls != null && detailImageUrls.size() > 0 && imagePosition >= detailImageUrls.size()) {
                imagePosition = imagePosition - detailImageUrls.size();
            }
            if (imagePosition < mainImagePaths.size()) {
                mainImagePaths.remove(imagePosition);
            }

        }
    }

    /**
     * Empty main grid: slot 1 is the add placeholder, no delete button shows, the rest of the
     * first row stays INVISIBLE and the second row is hidden.
     */
    public void showNoImages() {
        photoFrame1.setVisibility(View.VISIBLE);
        photoFrame2.setVisibility(View.INVISIBLE);
        photoFrame3.setVisibility(View.INVISIBLE);
        photoFrame4.setVisibility(View.INVISIBLE);
        photoFrame5.setVisibility(View.INVISIBLE);

        mainImage1.setVisibility(View.VISIBLE);
        mainImage2.setVisibility(View.GONE);
        mainImage3.setVisibility(View.GONE);
        mainImage4.setVisibility(View.GONE);
        mainImage5.setVisibility(View.GONE);

        photoCaption1.setVisibility(View.GONE);
        photoCaption2.setVisibility(View.GONE);
        photoCaption3.setVisibility(View.GONE);
        photoCaption4.setVisibility(View.GONE);
        photoCaption5.setVisibility(View.GONE);

        detailLayout.setVisibility(View.GONE);
    }

    /**
     * Same shift as removeDesImage for the preview group; with one preview slot, index 0 is the
     * only value passed in.
     */
    public final void removePreImage(int imagePosition) {
        if (prePaths != null && prePaths.size() > 0) {
            if (previewImageUrls != null && previewImageUrls.size() > 0 && imagePosition >= previewImageUrls.size()) {
                imagePosition = imagePosition - previewImageUrls.size();
            }
            if (imagePosition < prePaths.size()) {
                prePaths.remove(imagePosition);
            }

        }
    }

    /**
     * Opens the camera-or-gallery popup at the bottom of the scroll view. The popup is built once
     * and reused while non-null, and it is not shown again while already on screen. Without a
     * tapped slot a toast is shown instead.
     */
    public final void showImagePopup() {
        if (clickPosition != -1) {
            if (imagePicker == null) {
                imagePicker = new ImageDialogs(this, this, this,
                        screenWidth, clickPosition);
                imagePicker.setMaxCount(maxImageCount);
            }
            if (imagePicker != null && !imagePicker.isShowing()) {
                imagePicker.showAtLocation(scrollView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            ToastUtils.show(this, "无法选择图片!");
        }
    }

    /**
     * Removes an uploaded description URL. Uploaded pictures occupy the first slots, so the slot
     * index is also the list index.
     */
    public final void removeContentImage(int imagePosition) {
        if (contentImages != null && contentImages.size() > 0) {
            if (imagePosition < contentImages.size()) {
                contentImages.remove(imagePosition);
            }

        }
    }

    /**
     * Stops the spinner if it is running and hides the view; a null drawable only skips the stop.
     */
    public final void stopLoadingAnimation(ImageView imageView, AnimationDrawable animationDrawable) {
        if (imageView != null) {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes an uploaded main-picture URL at the slot index, which equals the list index because
     * uploaded pictures occupy the first slots.
     */
    public final void removeDetailImage(int imagePosition) {
        if (detailImageUrls != null && detailImageUrls.size() > 0 && imagePosition < detailImageUrls.size()) {
            detailImageUrls.remove(imagePosition);
        }
    }

    /**
     * 启动相机
     */
    public final void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (FileUriUtil.hasSdCard()) {
            // Names the file after the current time, down to seconds, in the external storage
            // root.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String timeStamp = dateFormat.format(new Date());
            cameraPhotoFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");

            // Passes a content URI for the file so the camera app writes the full picture there;
            // the result arrives as request 1001 and the path is read back from cameraPhotoFile.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(this, cameraPhotoFile));
            startActivityForResult(cameraIntent, 1001);
        } else {
            ToastUtils.show(this, "未找到存储卡，无法存储照片！");
        }
    }

	/**
	 * Turned on by the request-159 reply when the logs-mark value contains the login user id;
	 * every debug log call checks it, and nothing turns it off again.
	 */
	public boolean debugEnabled = false;
	/**
	 * Login user id, set in initData. It is compared with the logs-mark value and sent as the user
	 * id in debug logs.
	 */
	public String debugTag;

	/**
	 * Frame of description slot 6, the first slot of the second row; updateImageVisibility and
	 * scaleLayouts treat it as that slot's container.
	 */
	public FrameLayout detailContainer;

	/**
	 * Shows the chosen brand name and carries its id in the choose_brand_id tag; the publish check
	 * and submitProduct read that tag.
	 */
	public TextView brandText;
	/**
	 * Shows the category path joined with '>'; submitProduct sends it with '|' instead.
	 */
	public TextView categoryText;

	/**
	 * Description text; submitProduct sends it as both content and mobile content.
	 */
	public EditText contentEdit;

	/**
	 * The publish area. Its click runs the field checks and starts the upload chain.
	 */
	public RelativeLayout bottomPanel;

	/**
	 * Merchant name from the login; sent as the product's org name and as the merchant name in
	 * debug logs.
	 */
	public String debugTagPrefix;
	public ArrayList<String> detailImagePaths;
	// The main pictures already on the server: the list the product load and the main upload fill.
	public final ArrayList<String> remoteImageUrls = detailImageUrls;

	/**
	 * Brand picker, created on the first search reply and refilled with updateBrands on later
	 * ones.
	 */
	public BrandChooseDialog brandDialog;
	/**
	 * SKU attribute definitions with id, name and choices. They are set by the attribute screen or
	 * replaced by the product load. hasAttrId and getAttrNameById look keys up in this list, and
	 * publishing requires it non-empty.
	 */
	public ArrayList<OwlSkuAttrData> skuAttrs;

	// The description pictures already on the server, likewise.
	public final ArrayList<String> discHtmlImageUrls = contentImages;

	/**
	 * Id of the product being edited, from the updateProductId extra. A non-empty value means edit
	 * mode, and submitProduct copies it into the product id.
	 */
	public String previewFileUrl;

	/**
	 * Id of the leaf category, from buildCategoryPath or the loaded product; publishing requires
	 * it.
	 */
	public String categoryId;
	public String justPass = "0";
	/**
	 * OSS endpoint built from the region in the STS reply and passed to OssUtil; an empty value
	 * stops the publish chain.
	 */
	public String ossAccessParam;
	public String accessKeyId;
	public String accessKeySecret;
	/**
	 * Busy flag for brand search, product load and publish. It is set before each request and
	 * cleared by that request's reply, by onFailure or onError for requests 25 and 138, or by
	 * resetPicState when an upload stage stops. While it is set, those actions are refused.
	 */
	public boolean uploading = false;

	/**
	 * Removes the uploaded preview URL; with a single preview slot, the index is 0.
	 */
	public final void removePreviewImage(int position) {
		if (previewImageUrls != null && previewImageUrls.size() > 0) {
			if (position < previewImageUrls.size()) {
				previewImageUrls.remove(position);
			}
		}
	}

	/**
	 * 添加商品的方法
	 */
	public final void submitProduct() {
		// Last step of the publish chain, reached after every upload stage has appended its URLs.
		// It reads only the server-side lists, never the local paths.
		if (debugEnabled) {
			logDebugMessage(debugTag, brandId, debugTagPrefix, "----upGoodsData----\u5f00\u59cb\u4e0a\u4f20\u5546\u54c1\u4e3b\u56fe---");
		}

		// Title, brand and description come straight from the views; the brand id is the tag
		// onBrandSelected or the product load put on brandText.
		String nameStr = descriptionEditText.getText().toString();
		String brandIdStr = (String) brandText.getTag(com.renreren.merchant.R.id.choose_brand_id);
		String brandName = brandText.getText().toString();
		String detailContent = contentEdit.getText().toString();

		// In edit mode the loaded product is reused, so fields not set below are saved unchanged.
		if (product == null) {
			product = new OwlProduct();
		}
		// A non-empty edit id makes the saved product carry the existing product's id.
		if (!StringUtils.isEmpty(previewFileUrl)) {
			product.setId(previewFileUrl);
		}

		// Org id and name are the login merchant's id and name, held in brandId and
		// debugTagPrefix.
		product.set_orgId(brandId);
		product.setOrgName(debugTagPrefix);
		product.setName(nameStr);
		// Optional text fields are sent as empty strings rather than null when unset.
		if (!StringUtils.isEmpty(sellPoint)) {
			product.setSelling_point(sellPoint);
		} else {
			product.setSelling_point("");
		}
		if (!StringUtils.isEmpty(articleNumber)) {
			product.setProductNumber(articleNumber);
		} else {
			product.setProductNumber("");
		}
		if (!StringUtils.isEmpty(externalCode)) {
			product.setCode(externalCode);
		} else {
			product.setCode("");
		}

		if (!StringUtils.isEmpty(barCode)) {
			product.setBarcode(barCode);
		} else {
			product.setBarcode("");
		}

		// canBuy falls back to "1" when neither the product load nor the other-attribute screen
		// gave a value.
		if (!StringUtils.isEmpty(canBuy)) {
			product.setCanBuy(canBuy);
		} else {
			product.setCanBuy("1");
		}
		product.setIsValidateCodeProduct(validateCode);
		product.setFastBuy(fastBuy);

		// The loaded image info is reused when present, but its main, preview, content and mobile
		// lists are all replaced below.
		OwlProductImageInfoData imagesInfo = product.getImages_info();
		if (imagesInfo == null) {
			imagesInfo = new OwlProductImageInfoData();
		}

		List<OwlImageInfo> mainList = new ArrayList<>();
		// Each main URL goes in as both thumbnail and full URL, in list order, so uploaded or
		// loaded pictures keep the order they have in the grid.
		if (remoteImageUrls != null && remoteImageUrls.size() > 0) {
			for (int imgi = 0; imgi < remoteImageUrls.size(); imgi++) {
				String imagePath = remoteImageUrls.get(imgi);
				OwlImageInfo imgInfo = new OwlImageInfo();
				imgInfo.setThumbUrl(imagePath);
				imgInfo.setUrl(imagePath);
				mainList.add(imgInfo);
			}
		}
		imagesInfo.setMain_images(mainList);

		List<OwlImageInfo> previewList = new ArrayList<>();
		if (previewImageUrls != null && previewImageUrls.size() > 0) {
			for (int imgi = 0; imgi < previewImageUrls.size(); imgi++) {
				String imagePath = previewImageUrls.get(imgi);
				OwlImageInfo imgInfo = new OwlImageInfo();
				imgInfo.setThumbUrl(imagePath);
				imgInfo.setUrl(imagePath);
				previewList.add(imgInfo);
			}
		}
		imagesInfo.setPreview_images(previewList);

		List<OwlImageInfo> contentList = new ArrayList<>();
		List<OwlImageInfo> mobileList = new ArrayList<>();
		// Description pictures fill both content_images and mobile_content_images, sharing the
		// same OwlImageInfo objects. Empty URLs are kept as empty entries, so positions are
		// preserved.
		if (discHtmlImageUrls != null && discHtmlImageUrls.size() > 0) {
			for (int scIndex = 0; scIndex < discHtmlImageUrls.size(); scIndex++) {
				String imagePath = discHtmlImageUrls.get(scIndex);
				OwlImageInfo imgInfo = new OwlImageInfo();
				if (!StringUtils.isEmpty(imagePath)) {
					imgInfo.setThumbUrl(imagePath);
					imgInfo.setUrl(imagePath);
				} else {
					imgInfo.setThumbUrl("");
					imgInfo.setUrl("");
				}
				contentList.add(imgInfo);
				mobileList.add(imgInfo);
			}
		}
		imagesInfo.setContent_images(contentList);
		imagesInfo.setMobile_content_images(mobileList);
		product.setImages_info(imagesInfo);

		int spSize = skuAttrs.size();
		for (int skuii = 0; skuii < spSize; skuii++) {
			OwlSkuAttrData skuAttrData = skuAttrs.get(skuii);
			if (skuAttrData != null) {
				String itemType = skuAttrData.getAttr_id();
				String typeName = skuAttrData.getAttr_name();
				String backname = skuAttrData.getAttr_choice();
			}
		}

		// Attribute definitions are sent as they came from the attribute screen or the load.
		product.setSku_attrs(skuAttrs);

		// Sends one platform category. Its path text swaps '>' for '|', so "Food>Snacks" becomes
		// "Food|Snacks", the reverse of what the product load does for display.
		List<OwlPlatformCategoryData> platformList = new ArrayList<>();
		OwlPlatformCategoryData platformCategoryData = new OwlPlatformCategoryData();
		platformCategoryData.setId(categoryId);
		platformCategoryData.setName(categoryName);
		String categoryPath = categoryText.getText().toString().trim();
		if (!StringUtils.isEmpty(categoryPath) && categoryPath.contains(">")) {
			categoryPath = categoryPath.replace(">", "|");
		}
		platformCategoryData.setFullPathName(categoryPath);
		platformList.add(platformCategoryData);
		product.setPlatform_category(platformList);

		product.setBrandId(brandIdStr);
		product.setBrandName(brandName);
		// Prices and the freight fields are the text values from the other-attribute screen or the
		// load.
		OwlPriceInfo priceInfo = new OwlPriceInfo();
		priceInfo.setMarket_price(marketPrice);
		priceInfo.setSell_price(sellPrice);
		product.setPrice_info(priceInfo);
		product.setWeight(weight);
		product.setVolume(volume);
		product.setLength(length);
		product.setWide(width);
		product.setHigh(height);
		product.setContent(detailContent);
		product.setMobileContent(detailContent);

		// extraList is created once and kept on the activity; each call adds one map per SKU row
		// to it.
		if (extraList == null) {
			extraList = new ArrayList<>();
		}
		int skuSize = skuList.size();
		for (int skui = 0; skui < skuSize; skui++) {
			OwlSku owlSku = skuList.get(skui);
			if (owlSku != null) {
				// Per-SKU map: the id when the SKU already has one, price_info, real_inventory,
				// one entry per attribute pair, publish_state and the product-id entries.
				Map<String, Object> map = new HashMap<>();
				String skuId = owlSku.getId();
				if (!StringUtils.isEmpty(skuId)) {
					map.put("id", skuId);
				}
				OwlSkuAttrPirceData skuAttrPirceData = new OwlSkuAttrPirceData();
				String minPrice = owlSku.getMin_price();
				String skuMarketPrice = owlSku.getMarketPrice();
				String skuSellPrice = owlSku.getMemberPrice();
				skuAttrPirceData.setMin_price(minPrice);
				skuAttrPirceData.setMarket_price(skuMarketPrice);
				skuAttrPirceData.setSell_price(skuSellPrice);

				map.put("price_info", skuAttrPirceData);
				String realInventory = owlSku.getReal_inventory();
				map.put("real_inventory", realInventory);

				String skuAttrArray = owlSku.getAttrs();
				String skuAttrVal = owlSku.getAttrNames();

				// Turns the attrs text into map entries keyed by attribute id. "1001:Red,1002:XL"
				// gives 1001→Red and 1002→XL; a single "1001:Red" takes the second branch. A pair
				// without ':' or with an empty side is skipped, and the value is the piece after
				// the first ':' up to any next one.
				if (!StringUtils.isEmpty(skuAttrArray)) {
					if(skuAttrArray.contains(",")){
						String[] attrArray = skuAttrArray.split(",");
						if(attrArray != null && attrArray.length > 0){
							for (int sai = 0; sai < attrArray.length; sai++) {
								String astr = attrArray[sai];
								if (!StringUtils.isEmpty(astr) && astr.contains(":")) {
									String[] valArray = astr.split(":");
									if(valArray != null && valArray.length > 0){
										String valId = valArray[0];
										String valName;
										if (valArray.length > 1) {
											valName = valArray[1];
											if(!StringUtils.isEmpty(valId) && !StringUtils.isEmpty(valName)){
												map.put(valId, valName);
											}
										}
									}
								}
							}
						}
					}else if(skuAttrArray.contains(":")){
						String[] valArray = skuAttrArray.split(":");
						if(valArray != null && valArray.length > 0){
							String valId = valArray[0];
							String valName;
							if (valArray.length > 1) {
								valName = valArray[1];
								if(!StringUtils.isEmpty(valId) && !StringUtils.isEmpty(valName)){
									map.put(valId, valName);
								}
							}
						}
					}
				}

				// A missing publish state is sent as "1".
				String pubState = owlSku.getPublish_state();
				if (!StringUtils.isEmpty(pubState)) {
					map.put("publish_state", pubState);
				} else {
					map.put("publish_state", "1");
				}
				String productId = owlSku.getProduct_id();
				if (!StringUtils.isEmpty(productId)) {
					map.put("product_id", productId);
				}
				String organProductId = owlSku.getProduct_id();
				if (!StringUtils.isEmpty(organProductId)) {
					map.put("same_as_org", organProductId);
				}
				extraList.add(map);
			}
		}

		// Saves with the merchant id as m; the reply arrives as request 26.
		saveProduct(brandId, product, extraList);
	}

	/**
	 * 获取业务参数信息，keys 为要查询的参数名
	 */
	public final void requestBusinessArgs(int stage, String value) {
		// Asks for the business parameters named by value. initData sends AppConfig.BUSINESS_ARGS
		// as request 159, whose reply decides debugEnabled. No loading view is passed.
		Map<String, String> requestData = new HashMap<>();
		requestData.put("keys", value);
		GsonHelper gsonUtil = new GsonHelper();
		String dataJson = gsonUtil.toJson(requestData);
		getNetManager().serviceHelper.request(stage, "mobileServerApi",
				"common/getBusinessArgs.jsx",
				dataJson, this,
				null, null);
	}

	/**
	 * Third upload stage. Local description pictures are sent to OSS and their URLs appended to
	 * contentImages before submitProduct runs. With none to send it goes straight to
	 * submitProduct, so description pictures are optional, unlike main and preview pictures.
	 */
	public final void uploadDesImages() {

		if (desImagePaths != null && desImagePaths.size() > 0) {
			// An earlier stage has usually built ossUtil already; this branch builds it only when
			// this stage runs first.
			if (ossUtil == null) {
				ossUtil = new OssUtil(OwlAddGoodsActivity.this,
						"https://oss-bucket.example/",
						AppConfig.OSS_CONFIG,
						bindStatus,
						accessKeyId,
						accessKeySecret,
						ossAccessParam,
						ossBucketName);
			}
			if (ossUtil != null) {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "----uploadDesImage----\u5f00\u59cb\u4e0a\u4f20\u5546\u8be6\u56fe---");
				}
				ossUtil.uploadImages(desImagePaths, new OssCallback() {

					@Override
					public void onOssSuccess(final List<String> uploadUrls) {

						// Results are handled inside runOnUiThread, so list changes, toasts and
						// the next stage run on the UI thread that owns the views.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (uploadUrls != null && uploadUrls.size() > 0) {
									for (int i = 0; i < uploadUrls.size(); i++) {
										String url = uploadUrls.get(i);
										// Appended after any loaded URLs, keeping the grid order
										// of uploaded-then-local pictures.
										getContentImages(OwlAddGoodsActivity.this).add(url);
									}
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "----uploadDesImage----\u4e0a\u4f20\u5546\u8be6\u56fe\u6210\u529f---");
									}
									invokeSubmitStep(OwlAddGoodsActivity.this);
								} else {
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "----uploadDesImage----\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25---");
									}
									// An empty result counts as failure: resetPicState stops the
									// spinner, clears the busy flag and, in add mode, the server
									// lists.
									ToastUtils.show(OwlAddGoodsActivity.this, "\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25");
									invokeOnRefresh(OwlAddGoodsActivity.this);
								}
							}
						});
					}

					@Override
					public void onOssFailure(ClientException e, ServiceException e1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDebugEnabled(OwlAddGoodsActivity.this)) {
									logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "----uploadDesImage----\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25---");
								}
								ToastUtils.show(OwlAddGoodsActivity.this, "\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25");
								invokeOnRefresh(OwlAddGoodsActivity.this);
							}
						});
					}
				});
			} else {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "----uploadDesImage----\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25---");
				}
				ToastUtils.show(this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
				ImageView imageView = loadingImage;
				stopLoadingAnimation(imageView, (AnimationDrawable) imageView.getDrawable());
				resetPicState();
			}
		} else {
			submitProduct();
		}
	}

	/**
	 * Name of the leaf category from buildCategoryPath, sent with categoryId.
	 */
	public String categoryName;


	public ScreenHelper apiClient;

	/**
	 * 将Cat对象列表转换为路径字符串的方法
	 *
	 * @param catData 分类信息列表
	 *                该方法将一个分类信息列表转换为一个路径字符串，其中每个分类信息通过">"连接
	 */
	public final String buildCategoryPath(List<Cat> catData) {
		// Example: names Food, Snacks and Nuts give "Food>Snacks>Nuts", and categoryId and
		// categoryName become the Nuts entry's id and name. Null entries are skipped; if the last
		// entry is null, the earlier categoryId and categoryName remain. A null or empty list
		// clears both and returns "".
		String resultStr = "";
		if (catData != null && catData.size() > 0) {
			for (int catIndex = 0; catIndex < catData.size(); catIndex++) {
				Cat cat = catData.get(catIndex);
				if (cat != null) {
					String catName = cat.getName();
					if (StringUtils.isEmpty(resultStr)) {
						resultStr = catName;
					} else {
						resultStr = resultStr + ">" + catName;
					}
					if (catIndex == catData.size() - 1) {
						String catId = cat.getId();
						if (!StringUtils.isEmpty(catId)) {
							categoryId = catId;
						} else {
							categoryId = "";
						}
						if (!StringUtils.isEmpty(catName)) {
							categoryName = catName;
						} else {
							categoryName = "";
						}
					}
				}
			}
		} else {
			categoryId = "";
			categoryName = "";
		}
		return resultStr;
	}

	public String volume;

	/**
	 * First upload stage, run after the STS reply. Local main pictures are uploaded and their URLs
	 * appended, then uploadPreviewImages runs. With no local pictures it continues only if
	 * uploaded ones exist; with neither it stops with a toast and resets, since at least one main
	 * picture is required.
	 */
	public final void uploadMainImages() {

		if (mainImagePaths != null && mainImagePaths.size() > 0) {
			// Built here with AppConfig.OSS_CONFIG, while uploadPreviewImages builds with
			// AppConfig.OSS_ENDPOINT; the stage that runs first decides which one the shared
			// instance keeps.
			if (ossUtil == null) {
				ossUtil = new OssUtil(OwlAddGoodsActivity.this,
						"https://oss-bucket.example/",
						AppConfig.OSS_CONFIG,
						bindStatus,
						accessKeyId,
						accessKeySecret,
						ossAccessParam,
						ossBucketName);
			}
			if (ossUtil != null) {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "---uploadMainImage----\u5f00\u59cb\u4e0a\u4f20\u4e3b\u56fe---");
				}
				// The returned urls are appended to the list from getDetailImageUrls, in the order
				// the upload callback gives them.
				ossUtil.uploadImages(mainImagePaths, new OssCallback() {

					@Override
					public void onOssSuccess(final List<String> uploadUrls) {

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (uploadUrls != null && uploadUrls.size() > 0) {
									for (int i = 0; i < uploadUrls.size(); i++) {
										String url = uploadUrls.get(i);
										getDetailImageUrls(OwlAddGoodsActivity.this).add(url);
									}
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadMainImage----\u4e0a\u4f20\u4e3b\u56fe\u6210\u529f---");
									}
									invokeFinishStep(OwlAddGoodsActivity.this);
								} else {
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadMainImage----\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25---");
									}
									ToastUtils.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
									// Any failure resets through resetPicState, which in add mode
									// drops URLs uploaded so far in this attempt.
									invokeOnRefresh(OwlAddGoodsActivity.this);
								}
							}
						});
					}

					@Override
					public void onOssFailure(ClientException e, ServiceException e1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDebugEnabled(OwlAddGoodsActivity.this)) {
									logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadMainImage----\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25---");
								}
								ToastUtils.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
								invokeOnRefresh(OwlAddGoodsActivity.this);
							}
						});
					}
				});
			} else {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "---uploadMainImage----\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25---");
				}
				ToastUtils.show(this, "\u4e0a\u4f20\u4e3b\u56fe\u5931\u8d25");
				ImageView imageView = loadingImage;
				stopLoadingAnimation(imageView, (AnimationDrawable) imageView.getDrawable());
				resetPicState();
			}
		} else {
			if (remoteImageUrls != null && remoteImageUrls.size() > 0) {
				uploadPreviewImages();
			} else {
				ToastUtils.show(this, "\u8bf7\u9009\u62e9\u4e3b\u56fe\u56fe\u7247");
				ImageView imageView = loadingImage;
				stopLoadingAnimation(imageView, (AnimationDrawable) imageView.getDrawable());
				resetPicState();
			}
		}

	}

	/**
	 * Whether the product can be bought, from the load or the other-attribute screen;
	 * submitProduct sends "1" when empty.
	 */
	public String canBuy;
	/**
	 * Freight fields from the other-attribute screen or the load, kept as text and shown by
	 * addOtherAttrView.
	 */
	public String weight;

	public String length;
	public String width;

	public String height;

	/**
	 * 待上传与已上传的详情图总数
	 */
	public int getImageCount() {
		// Local plus uploaded description pictures; 2 local and 3 uploaded give 5. A tap on a
		// description slot is refused once this reaches 9.
		int size = 0;
		if (desImagePaths == null || desImagePaths.size() <= 0) {
			if (discHtmlImageUrls != null && discHtmlImageUrls.size() > 0) {
				size = discHtmlImageUrls.size();
			}
		} else {
			if (discHtmlImageUrls != null && discHtmlImageUrls.size() > 0) {
				size = desImagePaths.size() + discHtmlImageUrls.size();
			} else {
				size = desImagePaths.size();
			}
		}
		return size;
	}

	/**
	 * Title input. Its watcher in initData writes the length over 100 into nameLabel, and an empty
	 * title blocks publishing.
	 */
	public EditText descriptionEditText;

	/**
	 * Validate-code flag; "1" is shown as yes in the other-attribute summary.
	 */
	public String validateCode;

    public FrameLayout imageContainer;
    // 阿里云存储参数
    public String ossFilePath;
    public String ossAccessKeyId;
    public String ossAccessKeySecret;
    public String ossDomain;
    public String requestTag;
    public String shopId;
    public String merchantId;
    /**
     * Text view of the publish button, sized in scaleLayouts.
     */
    public TextView previewCountText;

    /**
     * Second upload stage. The local preview picture is uploaded and its URL appended to
     * previewImageUrls, then uploadDesImages runs. Without a local preview it continues only if an
     * uploaded one exists; otherwise it stops with a toast and resets.
     */
    public final void uploadPreviewImages() {
        if (prePaths != null && prePaths.size() > 0) {
            if (ossUtil == null) {
                ossUtil = new OssUtil(this, "https://goods-images.example/", AppConfig.OSS_ENDPOINT, bindStatus, accessKeyId, accessKeySecret, ossAccessParam, ossBucketName);
            }
            // 上传文件
            if (ossUtil != null) {
                if (debugEnabled) {
                    logDebugMessage(debugTag, brandId, debugTagPrefix, "---uploadPreImage----\u5f00\u59cb\u4e0a\u4f20\u9884\u89c8\u56fe---");
                }
                ossUtil.uploadImages(prePaths, new OssCallback() {
                    @Override
                    public void onOssSuccess(List<String> uploadedUrls) {
                        // 上传成功处理

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploadedUrls != null && uploadedUrls.size() > 0) {
                                    for (int i = 0; i < uploadedUrls.size(); i++) {
                                        String uploadImage = uploadedUrls.get(i);
                                        previewImageUrls.add(uploadImage);
                                    }
                                    if (isDebugEnabled(OwlAddGoodsActivity.this)) {
                                        logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadPreImage----\u4e0a\u4f20\u9884\u89c8\u56fe\u6210\u529f---");
                                    }
                                    invokeNextStep(OwlAddGoodsActivity.this);
                                } else {
                                    if (isDebugEnabled(OwlAddGoodsActivity.this)) {
                                        logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadPreImage----\u9009\u62e9\u9884\u89c8\u56fe\u7247\u5931\u8d25---");
                                    }
                                    ToastUtils.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
                                    invokeOnRefresh(OwlAddGoodsActivity.this);
                                }
                            }
                        });
                    }

                    @Override
                    public void onOssFailure(final ClientException clientException, final ServiceException serviceException) {
                        // 上传失败处理
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDebugEnabled(OwlAddGoodsActivity.this)) {
                                    logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadPreImage----\u9009\u62e9\u9884\u89c8\u56fe\u7247\u5931\u8d25---");
                                }
                                ToastUtils.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
                                invokeOnRefresh(OwlAddGoodsActivity.this);
                            }
                        });
                    }
                });
            } else {
                if (debugEnabled) {
                    logDebugMessage(debugTag, brandId, debugTagPrefix, "---uploadPreImage----\u9009\u62e9\u9884\u89c8\u56fe\u7247\u5931\u8d25---");
                }
                ToastUtils.show(this, "\u4e0a\u4f20\u9884\u89c8\u56fe\u5931\u8d25");
                stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                resetPicState();
            }
        } else {
            if (previewImageUrls != null && previewImageUrls.size() > 0) {
                uploadDesImages();
            } else {
                ToastUtils.show(this, "\u8bf7\u9009\u62e9\u9884\u89c8\u56fe\u56fe\u7247");
                stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                resetPicState();
            }
        }
    }

    /**
     * 获取图片总共多少张
     */
    public int getDetailImageCount() {
        // Local plus uploaded main pictures; a tap on a main slot is refused at 9 or more, for
        // example 4 uploaded and 5 local.
        if (mainImagePaths != null && mainImagePaths.size() > 0) {
            if (detailImageUrls != null && detailImageUrls.size() > 0) {
                return mainImagePaths.size() + detailImageUrls.size();
            } else {
                return mainImagePaths.size();
            }
        } else {
            if (detailImageUrls != null && detailImageUrls.size() > 0) {
                return detailImageUrls.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * 获取预览图总共多少张
     */

    public int getPreviewImageCount() {
        // Local plus uploaded preview pictures; a tap on the preview slot is refused once this
        // reaches 1.
        if (prePaths != null && prePaths.size() > 0) {
            if (previewImageUrls != null && previewImageUrls.size() > 0) {
                return prePaths.size() + previewImageUrls.size();
            } else {
                return prePaths.size();
            }
        } else {
            if (previewImageUrls != null && previewImageUrls.size() > 0) {
                return previewImageUrls.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * 更新详情图片标签，本地图片与网络图片分别处理
     */
    public final void handleDetailImageTag(int detailIndex, ECornerImageView currentImageView) {
        // Decides from the slot's data tag which list loses the picture: a value containing
        // "/storage" is taken as a local path and goes to removeDesImage, anything else as an
        // uploaded URL for removeContentImage. An empty tag removes nothing. It must run before
        // the delete handler shifts slot contents, while the slot still shows the deleted picture.
        String tag = (String) currentImageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(tag)) {
            boolean isContainsInnerPath = tag.contains("/storage");
            if (isContainsInnerPath) {
                removeDesImage(detailIndex);
            } else {
                removeContentImage(detailIndex);
            }
        }
    }

    /**
     * 获取新的详情图地址
     */
    public String getDefaultDetailImageUrls() {
        // Joins the data tags of filled description slots in slot order with '|'; slots 1 and 2
        // holding a and b give "a|b". A slot with no flag tag is skipped, and so is a filled slot
        // with an empty data tag, since joinImageUrls ignores empty parts.
        String defaultProductImageUrl = "";
        Object tag1 = detailImage1.getTag(R.id.add_goods_is_default_image);
        if (tag1 != null && (Integer) detailImage1.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage1.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag2 = detailImage2.getTag(R.id.add_goods_is_default_image);
        if (tag2 != null && (Integer) detailImage2.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage2.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag3 = detailImage3.getTag(R.id.add_goods_is_default_image);
        if (tag3 != null && (Integer) detailImage3.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage3.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag4 = detailImage4.getTag(R.id.add_goods_is_default_image);
        if (tag4 != null && (Integer) detailImage4.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage4.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag5 = detailImage5.getTag(R.id.add_goods_is_default_image);
        if (tag5 != null && (Integer) detailImage5.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage5.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag6 = detailImage6.getTag(R.id.add_goods_is_default_image);
        if (tag6 != null && (Integer) detailImage6.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage6.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag7 = detailImage7.getTag(R.id.add_goods_is_default_image);
        if (tag7 != null && (Integer) detailImage7.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage7.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag8 = detailImage8.getTag(R.id.add_goods_is_default_image);
        if (tag8 != null && (Integer) detailImage8.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage8.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag9 = detailImage9.getTag(R.id.add_goods_is_default_image);
        if (tag9 != null && (Integer) detailImage9.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage9.getTag(R.id.add_goods_imgurl_data));
        }
        return defaultProductImageUrl;
    }

    /**
     * 获取对应位置详情图
     */
    public final ECornerImageView getDetailImageView(int position) {
        // Maps a local description index to its slot after the uploaded ones: slot = uploaded
        // count + index + 1. With two uploaded pictures, index 0 is slot 3. It returns null when
        // that would pass slot 9, or when nine or more are uploaded.
        if (contentImages != null && contentImages.size() > 0) {
            int size = contentImages.size();
            if (size == 1) {
                if (position == 0) {
                    return detailImage2;
                } else if (position == 1) {
                    return detailImage3;
                } else if (position == 2) {
                    return detailImage4;
                } else if (position == 3) {
                    return detailImage5;
                } else if (position == 4) {
                    return detailImage6;
                } else if (position == 5) {
                    return detailImage7;
                } else if (position == 6) {
                    return detailImage8;
                } else if (position == 7) {
                    return detailImage9;
                }
            } else if (size == 2) {
                if (position == 0) {
                    return detailImage3;
                } else if (position == 1) {
                    return detailImage4;
                } else if (position == 2) {
                    return detailImage5;
                } else if (position == 3) {
                    return detailImage6;
                } else if (position == 4) {
                    return detailImage7;
                } else if (position == 5) {
                    return detailImage8;
                } else if (position == 6) {
                    return detailImage9;
                }
            } else if (size == 3) {
                if (position == 0) {
                    return detailImage4;
                } else if (position == 1) {
                    return detailImage5;
                } else if (position == 2) {
                    return detailImage6;
                } else if (position == 3) {
                    return detailImage7;
                } else if (position == 4) {
                    return detailImage8;
                } else if (position == 5) {
                    return detailImage9;
                }
            } else if (size == 4) {
                if (position == 0) {
                    return detailImage5;
                } else if (position == 1) {
                    return detailImage6;
                } else if (position == 2) {
                    return detailImage7;
                } else if (position == 3) {
                    return detailImage8;
                } else if (position == 4) {
                    return detailImage9;
                }
            } else if (size == 5) {
                if (position == 0) {
                    return detailImage6;
                } else if (position == 1) {
                    return detailImage7;
                } else if (position == 2) {
                    return detailImage8;
                } else if (position == 3) {
                    return detailImage9;
                }
            } else if (size == 6) {
                if (position == 0) {
                    return detailImage7;
                } else if (position == 1) {
                    return detailImage8;
                } else if (position == 2) {
                    return detailImage9;
                }
            } else if (size == 7) {
                if (position == 0) {
                    return detailImage8;
                } else if (position == 1) {
                    return detailImage9;
                }
            } else if (size == 8) {
                if (position == 0) {
                    return detailImage9;
                }
            }
        } else {
            if (position == 0) {
                return detailImage1;
            } else if (position == 1) {
                return detailImage2;
            } else if (position == 2) {
                return detailImage3;
            } else if (position == 3) {
                return detailImage4;
            } else if (position == 4) {
                return detailImage5;
            } else if (position == 5) {
                return detailImage6;
            } else if (position == 6) {
                return detailImage7;
            } else if (position == 7) {
                return detailImage8;
            } else if (position == 8) {
                return detailImage9;
            }
        }
        return null;
    }

    /**
     * 更新预览图图片标签，本地图片与网络图片分别处理
     */
    public final void handlePreviewImageTag(int position, ECornerImageView imageView) {
        // Same local-or-uploaded split for main slots: a "/storage" path goes to removeMainImage,
        // an uploaded URL to removeDetailImage.
        String tag = (String) imageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(tag)) {
            boolean isContainsInnerPath = tag.contains("/storage");
            if (isContainsInnerPath) {
                removeMainImage(position);
            } else {
                removeDetailImage(position);
            }
        }
    }

    /**
     * 获取商品默认预览图图片
     */
    public String getDefaultPreviewImageUrls() {
        // Joins the data tags of filled main slots, so refreshBindStatus counts what the grid
        // shows rather than what the lists hold.
        String defaultProductImageUrl = "";
        Object tag1 = mainImage1.getTag(R.id.add_goods_is_default_image);
        if (tag1 != null && (Integer) mainImage1.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage1.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag2 = mainImage2.getTag(R.id.add_goods_is_default_image);
        if (tag2 != null && (Integer) mainImage2.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage2.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag3 = mainImage3.getTag(R.id.add_goods_is_default_image);
        if (tag3 != null && (Integer) mainImage3.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage3.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag4 = mainImage4.getTag(R.id.add_goods_is_default_image);
        if (tag4 != null && (Integer) mainImage4.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage4.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag5 = mainImage5.getTag(R.id.add_goods_is_default_image);
        if (tag5 != null && (Integer) mainImage5.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage5.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag6 = mainImage6.getTag(R.id.add_goods_is_default_image);
        if (tag6 != null && (Integer) mainImage6.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl,(String) mainImage6.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag7 = mainImage7.getTag(R.id.add_goods_is_default_image);
        if (tag7 != null && (Integer) mainImage7.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage7.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag8 = mainImage8.getTag(R.id.add_goods_is_default_image);
        if (tag8 != null && (Integer) mainImage8.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage8.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag9 = mainImage9.getTag(R.id.add_goods_is_default_image);
        if (tag9 != null && (Integer) mainImage9.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage9.getTag(R.id.add_goods_imgurl_data));
        }
        return defaultProductImageUrl;
    }



    /**
     * 获取主图对应的位置
     */
    public final ECornerImageView getPreviewImageView(int previewIndex) {
        // Same mapping for the main grid, with detailImageUrls as the offset. With one uploaded
        // picture, index 0 is slot 2 and index 7 is slot 9, and index 8 gives null.
        if (detailImageUrls != null && detailImageUrls.size() > 0) {
            int size = detailImageUrls.size();
            if (size == 1) {
                if (previewIndex == 0) {
                    return mainImage2;
                } else if (previewIndex == 1) {
                    return mainImage3;
                } else if (previewIndex == 2) {
                    return mainImage4;
                } else if (previewIndex == 3) {
                    return mainImage5;
                } else if (previewIndex == 4) {
                    return mainImage6;
                } else if (previewIndex == 5) {
                    return mainImage7;
                } else if (previewIndex == 6) {
                    return mainImage8;
                } else if (previewIndex == 7) {
                    return mainImage9;
                }
            } else if (size == 2) {
                if (previewIndex == 0) {
                    return mainImage3;
                } else if (previewIndex == 1) {
                    return mainImage4;
                } else if (previewIndex == 2) {
                    return mainImage5;
                } else if (previewIndex == 3) {
                    return mainImage6;
                } else if (previewIndex == 4) {
                    return mainImage7;
                } else if (previewIndex == 5) {
                    return mainImage8;
                } else if (previewIndex == 6) {
                    return mainImage9;
                }
            } else if (size == 3) {
                if (previewIndex == 0) {
                    return mainImage4;
                } else if (previewIndex == 1) {
                    return mainImage5;
                } else if (previewIndex == 2) {
                    return mainImage6;
                } else if (previewIndex == 3) {
                    return mainImage7;
                } else if (previewIndex == 4) {
                    return mainImage8;
                } else if (previewIndex == 5) {
                    return mainImage9;
                }
            } else if (size == 4) {
                if (previewIndex == 0) {
                    return mainImage5;
                } else if (previewIndex == 1) {
                    return mainImage6;
                } else if (previewIndex == 2) {
                    return mainImage7;
                } else if (previewIndex == 3) {
                    return mainImage8;
                } else if (previewIndex == 4) {
                    return mainImage9;
                }
            } else if (size == 5) {
                if (previewIndex == 0) {
                    return mainImage6;
                } else if (previewIndex == 1) {
                    return mainImage7;
                } else if (previewIndex == 2) {
                    return mainImage8;
                } else if (previewIndex == 3) {
                    return mainImage9;
                }
            } else if (size == 6) {
                if (previewIndex == 0) {
                    return mainImage7;
                } else if (previewIndex == 1) {
                    return mainImage8;
                } else if (previewIndex == 2) {
                    return mainImage9;
                }
            } else if (size == 7) {
                if (previewIndex == 0) {
                    return mainImage8;
                } else if (previewIndex == 1) {
                    return mainImage9;
                }
            } else if (size == 8) {
                if (previewIndex == 0) {
                    return mainImage9;
                }
            }
        } else {
            if (previewIndex == 0) {
                return mainImage1;
            } else if (previewIndex == 1) {
                return mainImage2;
            } else if (previewIndex == 2) {
                return mainImage3;
            } else if (previewIndex == 3) {
                return mainImage4;
            } else if (previewIndex == 4) {
                return mainImage5;
            } else if (previewIndex == 5) {
                return mainImage6;
            } else if (previewIndex == 6) {
                return mainImage7;
            } else if (previewIndex == 7) {
                return mainImage8;
            } else if (previewIndex == 8) {
                return mainImage9;
            }
        }
        return null;
    }

    /**
     * 处理图片标签，数据重新排布的时候使用
     *
     * @param position
     * @param currentImageView 当前的图片
     */
    public final void handleImageTagChange(int position, ECornerImageView currentImageView) {
        // Same split for the preview slot: a "/storage" path goes to removePreImage, an uploaded
        // URL to removePreviewImage.
        String tag = (String) currentImageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(tag)) {
            boolean isContainsInnerPath = tag.contains("/storage");
            if (isContainsInnerPath) {
                removePreImage(position);
            } else {
                removePreviewImage(position);
            }
        }
    }

    /**
     * 获取完整的商品信息
     */

    public final void loadFullProduct(String m, String productId) {
        // Requests the whole product with merchant id m; the reply is request 138 and fills the
        // form. No loading view is passed, so the busy flag set in initData is the only guard.
        Map<String, String> params = new HashMap<>();
        params.put("m", m);
        params.put("productId", productId);
        GsonHelper helper = new GsonHelper();
        String json = helper.toJson(params);
        getApp().serviceHelper.request(138, "bServerApi", "handler/product/getFullProduct.jsx", json, this, null, null);
    }

    public LayoutInflater mLayoutInflater;

    /**
     * Current tab status, returned to the caller after a successful submit.
     */
    public String curTab = "0";

    /**
     * OSS region.
     */
    public String ossRegion;

    public String extraParam;

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final int reqType, retrofit2.Response request, Object responseBody) {
        switch (reqType) {
            case 138:
                // The busy flag is cleared first, so it is cleared even when the body is empty or
                // cannot be parsed.
                uploading = false;
                String responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    OwlProductData resData = new Gson().fromJson(responseString, OwlProductData.class);
                    if (resData != null) {
                        String status = resData.getCode();
                        if (!StringUtils.isEmpty(status) && "0".equals(status)) {
                            product = resData.getProductData();
                            if (product != null) {
                                OwlProductImageInfoData imagesInfo = product.getImages_info();
                                if (imagesInfo != null) {
                                    List<OwlImageInfo> mainImgs = imagesInfo.getMain_images();
                                    if (mainImgs != null && mainImgs.size() > 0) {
                                        // Loaded main URLs replace earlier ones. Up to nine
                                        // entries fill slots in order; entries past nine are
                                        // ignored.
                                        if (detailImageUrls != null && detailImageUrls.size() > 0) {
                                            detailImageUrls.clear();
                                        }
                                        if (mainImgs.size() > 0) {
                                            OwlImageInfo itemImgs1 = mainImgs.get(0);
                                            if (itemImgs1 != null) {
                                                // Hidden until refreshBindStatus below decides
                                                // visibility. An empty thumbnail URL still gets flag
                                                // 1 on the slot but is not added to the list.
                                                mainImage1.setVisibility(View.INVISIBLE);
                                                String url1 = itemImgs1.getThumbUrl();
                                                if (!StringUtils.isEmpty(url1)) {
                                                    detailImageUrls.add(url1);
                                                }
                                                // The loader fetches the URL from
                                                // ServerUrls.resizeImageUrl, while the tag and the
                                                // list keep the thumbnail URL itself, which is what
                                                // submitProduct sends back.
                                                imageLoader.load(ServerUrls.resizeImageUrl(url1,-1, -1),mainImage1);
                                                mainImage1.setTag(R.id.add_goods_imgurl_data, url1);
                                                mainImage1.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 1) {
                                            OwlImageInfo itemImgs2 = mainImgs.get(1);
                                            if (itemImgs2 != null) {
                                                mainImage2.setVisibility(View.INVISIBLE);
                                                String url2 = itemImgs2.getThumbUrl();
                                                if (!StringUtils.isEmpty(url2)) {
                                                    detailImageUrls.add(url2);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url2,-1, -1),mainImage2);
                                                mainImage2.setTag(R.id.add_goods_imgurl_data, url2);
                                                mainImage2.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 2) {
                                            OwlImageInfo itemImgs3 = mainImgs.get(2);
                                            if (itemImgs3 != null) {
                                                mainImage3.setVisibility(View.INVISIBLE);
                                                String url3 = itemImgs3.getThumbUrl();
                                                if (!StringUtils.isEmpty(url3)) {
                                                    detailImageUrls.add(url3);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url3,-1, -1),mainImage3);
                                                mainImage3.setTag(R.id.add_goods_imgurl_data, url3);
                                                mainImage3.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 3) {
                                            OwlImageInfo itemImgs4 = mainImgs.get(3);
                                            if (itemImgs4 != null) {
                                                mainImage4.setVisibility(View.INVISIBLE);
                                                String url4 = itemImgs4.getThumbUrl();
                                                if (!StringUtils.isEmpty(url4)) {
                                                    detailImageUrls.add(url4);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url4,-1, -1),mainImage4);
                                                mainImage4.setTag(R.id.add_goods_imgurl_data, url4);
                                                mainImage4.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 4) {
                                            OwlImageInfo itemImgs5 = mainImgs.get(4);
                                            if (itemImgs5 != null) {
                                                mainImage5.setVisibility(View.INVISIBLE);
                                                String url5 = itemImgs5.getThumbUrl();
                                                if (!StringUtils.isEmpty(url5)) {
                                                    detailImageUrls.add(url5);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url5,-1, -1),mainImage5);
                                                mainImage5.setTag(R.id.add_goods_imgurl_data, url5);
                                                mainImage5.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 5) {
                                            OwlImageInfo itemImgs6 = mainImgs.get(5);
                                            if (itemImgs6 != null) {
                                                mainImage6.setVisibility(View.INVISIBLE);
                                                String url6 = itemImgs6.getThumbUrl();
                                                if (!StringUtils.isEmpty(url6)) {
                                                    detailImageUrls.add(url6);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url6,-1, -1),mainImage6);
                                                mainImage6.setTag(R.id.add_goods_imgurl_data, url6);
                                                mainImage6.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 6) {
                                            OwlImageInfo itemImgs7 = mainImgs.get(6);
                                            if (itemImgs7 != null) {
                                                mainImage7.setVisibility(View.INVISIBLE);
                                                String url7 = itemImgs7.getThumbUrl();
                                                if (!StringUtils.isEmpty(url7)) {
                                                    detailImageUrls.add(url7);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url7,-1, -1),mainImage7);
                                                mainImage7.setTag(R.id.add_goods_imgurl_data, url7);
                                                mainImage7.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 7) {
                                            OwlImageInfo itemImgs8 = mainImgs.get(7);
                                            if (itemImgs8 != null) {
                                                mainImage8.setVisibility(View.INVISIBLE);
                                                String url8 = itemImgs8.getThumbUrl();
                                                if (!StringUtils.isEmpty(url8)) {
                                                    detailImageUrls.add(url8);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url8,-1, -1),mainImage8);
                                                mainImage8.setTag(R.id.add_goods_imgurl_data, url8);
                                                mainImage8.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (mainImgs.size() > 8) {
                                            OwlImageInfo itemImgs9 = mainImgs.get(8);
                                            if (itemImgs9 != null) {
                                                mainImage9.setVisibility(View.INVISIBLE);
                                                String url9 = itemImgs9.getThumbUrl();
                                                if (!StringUtils.isEmpty(url9)) {
                                                    detailImageUrls.add(url9);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(url9,-1, -1),mainImage9);
                                                mainImage9.setTag(R.id.add_goods_imgurl_data, url9);
                                                mainImage9.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        // refreshBindStatus runs after all nine slots are filled, so
                                        // it sees the complete detailImageUrls list.
                                        refreshBindStatus();
                                    } else {
                                        // With no main pictures, showPicViews redraws the grid
                                        // from the current list and resets the other slots to
                                        // placeholders.
                                        showPicViews();
                                    }

                                    List<OwlImageInfo> previewImgs = imagesInfo.getPreview_images();
                                    if (previewImgs != null && previewImgs.size() > 0) {
                                        if (previewImageUrls != null && previewImageUrls.size() > 0) {
                                            previewImageUrls.clear();
                                        }
                                        // Only the first preview picture is used, matching the
                                        // single preview slot.
                                        OwlImageInfo itemsImgs0 = previewImgs.get(0);
                                        if (itemsImgs0 != null) {
                                            String prurl0 = itemsImgs0.getThumbUrl();
                                            if (!StringUtils.isEmpty(prurl0)) {
                                                previewImageUrls.add(prurl0);
                                            }
                                            refreshPreviewPic();
                                        }
                                    }

                                    // Description pictures come from mobile_content_images, not
                                    // content_images; submitProduct writes the same list to both.
                                    List<OwlImageInfo> contentImgs = imagesInfo.getMobile_content_images();
                                    if (contentImgs != null && contentImgs.size() > 0) {
                                        if (contentImages != null && contentImages.size() > 0) {
                                            contentImages.clear();
                                        }
                                        if (contentImgs.size() > 0) {
                                            OwlImageInfo detailImgs1 = contentImgs.get(0);
                                            if (detailImgs1 != null) {
                                                detailImage1.setVisibility(View.INVISIBLE);
                                                String durl1 = detailImgs1.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl1)) {
                                                    contentImages.add(durl1);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl1,-1, -1),detailImage1);
                                                detailImage1.setTag(R.id.add_goods_imgurl_data, durl1);
                                                detailImage1.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 1) {
                                            OwlImageInfo detailImgs2 = contentImgs.get(1);
                                            if (detailImgs2 != null) {
                                                detailImage2.setVisibility(View.INVISIBLE);
                                                String durl2 = detailImgs2.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl2)) {
                                                    contentImages.add(durl2);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl2,-1, -1),detailImage2);
                                                detailImage2.setTag(R.id.add_goods_imgurl_data, durl2);
                                                detailImage2.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 2) {
                                            OwlImageInfo detailImgs3 = contentImgs.get(2);
                                            if (detailImgs3 != null) {
                                                detailImage3.setVisibility(View.INVISIBLE);
                                                String durl3 = detailImgs3.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl3)) {
                                                    contentImages.add(durl3);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl3,-1, -1),detailImage3);
                                                detailImage3.setTag(R.id.add_goods_imgurl_data, durl3);
                                                detailImage3.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 3) {
                                            OwlImageInfo detailImgs4 = contentImgs.get(3);
                                            if (detailImgs4 != null) {
                                                detailImage4.setVisibility(View.INVISIBLE);
                                                String durl4 = detailImgs4.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl4)) {
                                                    contentImages.add(durl4);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl4,-1, -1),detailImage4);
                                                detailImage4.setTag(R.id.add_goods_imgurl_data, durl4);
                                                detailImage4.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 4) {
                                            OwlImageInfo detailImgs5 = contentImgs.get(4);
                                            if (detailImgs5 != null) {
                                                detailImage5.setVisibility(View.INVISIBLE);
                                                String durl5 = detailImgs5.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl5)) {
                                                    contentImages.add(durl5);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl5,-1, -1),detailImage5);
                                                detailImage5.setTag(R.id.add_goods_imgurl_data, durl5);
                                                detailImage5.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 5) {
                                            OwlImageInfo detailImgs6 = contentImgs.get(5);
                                            if (detailImgs6 != null) {
                                                detailImage6.setVisibility(View.INVISIBLE);
                                                String durl6 = detailImgs6.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl6)) {
                                                    contentImages.add(durl6);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl6,-1, -1),detailImage6);
                                                detailImage6.setTag(R.id.add_goods_imgurl_data, durl6);
                                                detailImage6.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 6) {
                                            OwlImageInfo detailImgs7 = contentImgs.get(6);
                                            if (detailImgs7 != null) {
                                                detailImage7.setVisibility(View.INVISIBLE);
                                                String durl7 = detailImgs7.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl7)) {
                                                    contentImages.add(durl7);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl7,-1, -1),detailImage7);
                                                detailImage7.setTag(R.id.add_goods_imgurl_data, durl7);
                                                detailImage7.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 7) {
                                            OwlImageInfo detailImgs8 = contentImgs.get(7);
                                            if (detailImgs8 != null) {
                                                detailImage8.setVisibility(View.INVISIBLE);
                                                String durl8 = detailImgs8.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl8)) {
                                                    contentImages.add(durl8);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl8,-1, -1),detailImage8);
                                                detailImage8.setTag(R.id.add_goods_imgurl_data, durl8);
                                                detailImage8.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        if (contentImgs.size() > 8) {
                                            OwlImageInfo detailImgs9 = contentImgs.get(8);
                                            if (detailImgs9 != null) {
                                                detailImage9.setVisibility(View.INVISIBLE);
                                                String durl9 = detailImgs9.getThumbUrl();
                                                if (!StringUtils.isEmpty(durl9)) {
                                                    contentImages.add(durl9);
                                                }
                                                imageLoader.load(ServerUrls.resizeImageUrl(durl9,-1, -1),detailImage9);
                                                detailImage9.setTag(R.id.add_goods_imgurl_data, durl9);
                                                detailImage9.setTag(R.id.add_goods_is_default_image, Integer.valueOf(1));
                                            }
                                        }
                                        updateImageVisibility();
                                    } else {
                                        // Without description pictures, refreshImageViews redraws
                                        // the slots from contentImages and resets the rest.
                                        refreshImageViews();
                                    }
                                }

                                //goods name.
                                String goodsTitle = product.getName();
                                if (!StringUtils.isEmpty(goodsTitle)) {
                                    descriptionEditText.setText(goodsTitle);
                                }

                                //classification.
                                List<OwlPlatformCategoryData> pcs = product.getPlatform_category();
                                // Only the first platform category is read. Its '|'-separated path
                                // is shown with '>', the form buildCategoryPath produces, so
                                // "Food|Snacks" shows as "Food>Snacks".
                                if (pcs != null && pcs.size() > 0) {
                                    OwlPlatformCategoryData category = pcs.get(0);
                                    if (category != null) {
                                        categoryId = category.getId();

                                        String fullPathName = category.getFullPathName();
                                        if (!StringUtils.isEmpty(fullPathName)) {
                                            //show '|' separators as '>'.
                                            if (fullPathName.contains("|")) {
                                                String fname = fullPathName.replace("|", ">");
                                                categoryText.setText(fname);
                                            } else {
                                                categoryText.setText(fullPathName);
                                            }
                                        }
                                    }
                                }

                                //brand
                                String brandId = product.getBrandId();
                                if (!StringUtils.isEmpty(brandId)) {
                                    brandText.setTag(R.id.choose_brand_id, brandId);
                                }
                                String brandName = product.getBrandName();
                                if (!StringUtils.isEmpty(brandName)) {
                                    brandText.setText(brandName);
                                }

                                //attrs
                                if (skuAttrs != null && skuAttrs.size() > 0) {
                                    skuAttrs.clear();
                                }
                                skuAttrs = product.getSku_attrs();
                                refreshSkuAttrViews();
                                //article no.
                                articleNumber = product.getProductNumber();
                                //external code.
                                externalCode = product.getCode();
                                //barcode.
                                barCode = product.getBarcode();
                                //sell point.
                                sellPoint = product.getSelling_point();
                                //validate code flag.
                                validateCode = product.getIsValidateCodeProduct();
                                canBuy = product.getCanBuy();
                                fastBuy = product.getFastBuy();

                                OwlPriceInfo priceInfo = product.getPrice_info();
                                if (priceInfo != null) {
                                    marketPrice = priceInfo.getMarket_price();
                                    sellPrice = priceInfo.getSell_price();
                                }

                                weight = product.getWeight();
                                volume = product.getVolume();
                                length = product.getLength();
                                width = product.getWide();
                                height = product.getHigh();

                                addOtherAttrView();

                                //Product details, mobile content preferred.
                                String detailString = product.getMobileContent();
                                if (!StringUtils.isEmpty(detailString)) {
                                    contentEdit.setText(detailString);
                                } else {
                                    String desc = product.getContent();
                                    if (!StringUtils.isEmpty(desc)) {
                                        contentEdit.setText(desc);
                                    }
                                }
                            }

                            //sku values.
                            List<Map<String, Object>> skuValueList = resData.getSkuDatas();
                            // SKU rows arrive as generic maps, since Gson decodes them without a
                            // model class: nested objects become LinkedTreeMap and numbers Double.
                            if (skuValueList != null && skuValueList.size() > 0) {
                                // Rows are appended to skuList without clearing it first.
                                if (skuList == null) {
                                    skuList = new ArrayList<>();
                                }
                                for (int i = 0; i < skuValueList.size(); i++) {
                                    Map<String, Object> valueMap = skuValueList.get(i);
                                    if (valueMap != null && valueMap.size() > 0) {
                                        OwlSku entity = new OwlSku();
                                        Set<String> valueKeys = valueMap.keySet();
                                        StringBuilder attrs = new StringBuilder();
                                        StringBuilder attr_names = new StringBuilder();
                                        for (String itemKey : valueKeys) {
                                            if (!StringUtils.isEmpty(itemKey)) {
                                                // price_info is a nested object; its values become
                                                // text through + "", so a JSON number 12.5 gives
                                                // "12.5" and 12 gives "12.0".
                                                if ("price_info".equals(itemKey)) {
                                                    LinkedTreeMap<String, Object> pMap = (LinkedTreeMap<String, Object>) valueMap.get(itemKey);
                                                    if (pMap != null && pMap.size() > 0) {
                                                        Set<String> pKeys = pMap.keySet();
                                                        for (String childKey : pKeys) {
                                                            if (!StringUtils.isEmpty(childKey)) {
                                                                if ("market_price".equals(childKey)) {
                                                                    entity.setMarketPrice(pMap.get(childKey) + "");
                                                                } else if ("min_price".equals(childKey)) {
                                                                    entity.setMin_price(pMap.get(childKey) + "");
                                                                } else if ("sell_price".equals(childKey)) {
                                                                    entity.setMemberPrice(pMap.get(childKey) + "");
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if ("real_inventory".equals(itemKey)) {
                                                    if (valueMap.get(itemKey) != null) {
                                                        // Stock counts go through Number.intValue, so Gson's
                                                        // 5.0 becomes "5", which refreshSkuValueView can
                                                        // parse as an integer.
                                                        entity.setReal_inventory(((Number) valueMap.get(itemKey)).intValue() + "");
                                                    }
                                                } else if ("lock_number".equals(itemKey)) {
                                                    if (valueMap.get(itemKey) != null) {
                                                        entity.setLock_number(((Number) valueMap.get(itemKey)).intValue() + "");
                                                    }
                                                } else if ("publish_state".equals(itemKey)) {
                                                    entity.setPublish_state(valueMap.get(itemKey)+"");
                                                } else if ("product_id".equals(itemKey)) {
                                                    entity.setProduct_id(valueMap.get(itemKey) + "");
                                                } else if ("id".equals(itemKey)) {
                                                    entity.setId(valueMap.get(itemKey) + "");
                                                } else if ("same_as_org".equals(itemKey)) {
                                                    entity.setSame_as_org(valueMap.get(itemKey) + "");
                                                } else {
                                                    // Any other key that is a known attribute id becomes
                                                    // one "id:value" pair in attrs and one "name:value"
                                                    // pair in attrNames. With attributes 1001 Color and
                                                    // 1002 Size holding Red and XL, attrs is
                                                    // "1001:Red,1002:XL" and attrNames
                                                    // "Color:Red,Size:XL", in the map's key order. Keys
                                                    // matching no attribute are dropped, and the value
                                                    // is cast to String.
                                                    if (hasAttrId(itemKey)) {
                                                        String v = (String) valueMap.get(itemKey);
                                                        if (!StringUtils.isEmpty(attrs.toString())) {
                                                            attrs.append(",");
                                                            attrs.append(itemKey);
                                                            attrs.append(":");
                                                            attrs.append(v);
                                                        } else {
                                                            attrs.append(itemKey);
                                                            attrs.append(":");
                                                            attrs.append(v);
                                                        }

                                                        String attr_name = getAttrNameById(itemKey);
                                                        if (!StringUtils.isEmpty(attr_names.toString())) {
                                                            attr_names.append(",");
                                                            attr_names.append(attr_name);
                                                            attr_names.append(":");
                                                            attr_names.append(v);
                                                        } else {
                                                            attr_names.append(attr_name);
                                                            attr_names.append(":");
                                                            attr_names.append(v);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        entity.setAttrs(attrs.toString());
                                        entity.setAttrNames(attr_names.toString());
                                        skuList.add(entity);
                                        // The summary is rebuilt after each row, so once the loop
                                        // ends it lists every row.
                                        refreshSkuValueView();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 25:
                uploading = false;
                // Each search reply rebuilds the list. Server brands are inserted at the front, so
                // the entry with id -1 always stays last.
                if (brandList != null && brandList.size() > 0) {
                    brandList.clear();
                    brandList = null;
                }
                brandList = new ArrayList<>();
                //add other option.
                {
                    Brand others = new Brand();
                    others.setId("-1");
                    others.setName("其他");
                    brandList.add(others);
                }
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    GetCatBrandsResponse resData = new Gson().fromJson(responseString, GetCatBrandsResponse.class);
                    if (resData != null) {
                        String status = resData.getCode();
                        if (!StringUtils.isEmpty(status) && "0".equals(status)) {
                            List<Brand> bb = resData.getData();
                            if (bb != null && bb.size() > 0) {
                                brandList.addAll(0, bb);
                            }
                        }
                    }
                }

                if (brandList != null && brandList.size() > 0) {
                    if (brandDialog != null) {
                        brandDialog.updateBrands(brandList);
                    } else {
                        // The dialog is created once and refilled afterwards; it is shown only if
                        // not already on screen.
                        brandDialog = new BrandChooseDialog(this, this, this, brandList, R.style.chooseDialog);
                    }
                    Dialog shownDialog = brandDialog;
                    if (shownDialog != null && !shownDialog.isShowing()) {
                        brandDialog.show();
                        // Resized after show, to three quarters of each screen side: 810 × 1440 on
                        // a 1080 × 1920 screen.
                        setDialogSize(brandDialog, screenWidth * 3 / 4, screenHeight * 3 / 4);
                    }
                } else {
                    ToastUtils.showWarning(this, "暂无相关品牌信息");
                }
                break;
            case 3:
                // STS reply for the publish chain. Region, bucket, key pair and security token are
                // all needed. If any is empty, or the sts object, data object, code or body is
                // missing, the chain stops with a failure toast, the spinner stops and the busy
                // flag clears.
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    JsonObject response = new JsonParser().parse(responseString).getAsJsonObject();
                    if (response != null) {
                        JsonElement code = response.get("code");
                        if (code != null) {
                            String cd = code.getAsString();
                            if (!StringUtils.isEmpty(cd) && "0".equals(cd)) {
                                JsonObject dataObj = response.getAsJsonObject("data");
                                if (dataObj != null) {
                                    //region.
                                    JsonElement region = dataObj.get("region");
                                    if (region != null) {
                                        ossRegion = region.getAsString();
                                        if (!StringUtils.isEmpty(ossRegion)) {
                                            // The endpoint is the OSS_ENDPOINT setting with the
                                            // region in its %s. If the region is empty,
                                            // ossAccessParam keeps its previous value.
                                            ossAccessParam = String.format(AppConfig.ossEndpoint, ossRegion);
                                        }
                                    }
                                    //bucket
                                    JsonElement bucket = dataObj.get("bucket");
                                    if (bucket != null) {
                                        ossBucketName = bucket.getAsString();
                                    }
                                    JsonObject accObj = dataObj.getAsJsonObject("sts");
                                    if (accObj != null) {
                                        //accessKeyId
                                        JsonElement accessKeyIdEl = accObj.get("accessKeyId");
                                        if (accessKeyIdEl != null) {
                                            accessKeyId = accessKeyIdEl.getAsString();
                                        }
                                        //accessKeySecret
                                        JsonElement secrectKeyEl = accObj.get("accessKeySecret");
                                        if (secrectKeyEl != null) {
                                            accessKeySecret = secrectKeyEl.getAsString();
                                        }
                                        //securityToken
                                        JsonElement securityTokenEl = accObj.get("securityToken");
                                        if (securityTokenEl != null) {
                                            bindStatus = securityTokenEl.getAsString();
                                        }

                                        // Only after this check passes does the chain start, with
                                        // the main-picture upload.
                                        if (StringUtils.isEmpty(ossAccessParam)
                                                || StringUtils.isEmpty(ossBucketName)
                                                || StringUtils.isEmpty(accessKeyId)
                                                || StringUtils.isEmpty(accessKeySecret)
                                                || StringUtils.isEmpty(bindStatus)) {
                                            ToastUtils.show(this, "发布失败");
                                            stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                            uploading = false;
                                            return;
                                        }

                                        uploadMainImages();
                                    } else {
                                        ToastUtils.show(this, "发布失败");
                                        stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                        uploading = false;
                                    }
                                } else {
                                    ToastUtils.show(this, "发布失败");
                                    stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                    uploading = false;
                                }
                            } else {
                                ToastUtils.show(this, "发布失败");
                                stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                uploading = false;
                            }
                        } else {
                            ToastUtils.show(this, "发布失败");
                            stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                            uploading = false;
                        }
                    } else {
                        ToastUtils.show(this, "发布失败");
                        stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                        uploading = false;
                    }
                } else {
                    ToastUtils.show(this, "发布失败");
                    stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    uploading = false;
                }
                break;
            case 26://Publish.
                // The busy flag is cleared before the result is checked, so a failed save can be
                // tried again.
                uploading = false;
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    Response resData = new Gson().fromJson(responseString, Response.class);
                    if (resData != null) {
                        String status = resData.getCode();
                        if (!StringUtils.isEmpty(status) && "0".equals(status)) {
                            ToastUtils.show(OwlAddGoodsActivity.this, "操作成功");
                            // The caller gets RESULT_OK with the curTab it passed in.
                            Intent data = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("curTab", curTab);
                            data.putExtras(bundle);
                            setResult(RESULT_OK, data);
                            // When the stored flag is "Y", the bind screen opens with the id from
                            // the save reply before this screen finishes.
                            if ("Y".equals(dataCenterBind)) {
                                startActivity(new Intent(this, BindBigCodeActivityV2.class).putExtra("curPid", resData.getId()));
                            }
                            finish();
                        } else {
                            // A failed save shows the server's message when there is one,
                            // otherwise a generic failure toast.
                            String msg = resData.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.show(this, msg);
                            } else {
                                ToastUtils.show(this, "操作失败");
                            }
                        }
                    } else {
                        ToastUtils.show(this, "操作失败");
                    }
                } else {
                    ToastUtils.show(this, "操作失败");
                }

                break;
            case 159:
                // Business-parameter reply: debugging turns on when the returned value contains
                // the login user id as a substring.
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    OwlAppClientLogsMarkData resData = new Gson().fromJson(responseString, OwlAppClientLogsMarkData.class);
                    if (resData != null) {
                        String code = resData.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            OwlAppClientLogsMarkItemData itemData = resData.getData();
                            if (itemData != null) {
                                OwlBusinessInfoData biData = itemData.getAppClientLogMark();
                                if (biData != null) {
                                    logsMarkValue = biData.getArgs_value();

                                    if (!StringUtils.isEmpty(debugTag)
                                            && !StringUtils.isEmpty(logsMarkValue)) {
                                        if (logsMarkValue.contains(debugTag)) {
                                            debugEnabled = true;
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
     * Returns the name of the first attribute whose id matches, or "" for an empty id, no
     * attributes or no match. The product load uses it to build the readable attrNames.
     */
    public final String getAttrNameById(String attr_id) {
        String attr_name = "";
        if (StringUtils.isEmpty(attr_id)) {
            return attr_name;//传递参数有问题时，不处理
        }
        if (skuAttrs == null || skuAttrs.size() <= 0) {
            return attr_name;
        }

        for (int i = 0; i < skuAttrs.size(); i++) {
            OwlSkuAttrData attrData = skuAttrs.get(i);
            if (attrData == null) continue;
            String attId = attrData.getAttr_id();
            if (!StringUtils.isEmpty(attId) && attId.equals(attr_id)) {
                attr_name = attrData.getAttr_name();
                break;
            }
        }
        return attr_name;
    }

    //更改界面显示的图片和隐藏的imageView
    public final void refreshImageViews() {
        // Redraws description slots from uploaded URLs only: with n from 1 to 9, the first n slots
        // get contentImages in order and the rest the black placeholder. An empty list or more
        // than nine resets all nine. Local description pictures are not drawn here, so callers
        // draw them afterwards, as onActivityResult does.
        if (contentImages == null || contentImages.size() <= 0) {//没有数据需要处理

            resetImageView(detailImage1);
            resetImageView(detailImage2);
            resetImageView(detailImage3);
            resetImageView(detailImage4);
            resetImageView(detailImage5);
            resetImageView(detailImage6);
            resetImageView(detailImage7);
            resetImageView(detailImage8);
            resetImageView(detailImage9);

        } else {//数据至少为一个;

            int contentSize = contentImages.size();
            switch (contentSize) {
                case 1:
                    bindRemoteImage(0, detailImage1);
                    resetImageView(detailImage2);
                    resetImageView(detailImage3);
                    resetImageView(detailImage4);
                    resetImageView(detailImage5);
                    resetImageView(detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 2:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    resetImageView(detailImage3);
                    resetImageView(detailImage4);
                    resetImageView(detailImage5);
                    resetImageView(detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 3:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    resetImageView(detailImage4);
                    resetImageView(detailImage5);
                    resetImageView(detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 4:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    bindRemoteImage(3, detailImage4);
                    resetImageView(detailImage5);
                    resetImageView(detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 5:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    bindRemoteImage(3, detailImage4);
                    bindRemoteImage(4, detailImage5);
                    resetImageView(detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 6:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    bindRemoteImage(3, detailImage4);
                    bindRemoteImage(4, detailImage5);
                    bindRemoteImage(5, detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 7:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    bindRemoteImage(3, detailImage4);
                    bindRemoteImage(4, detailImage5);
                    bindRemoteImage(5, detailImage6);
                    bindRemoteImage(6, detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 8:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    bindRemoteImage(3, detailImage4);
                    bindRemoteImage(4, detailImage5);
                    bindRemoteImage(5, detailImage6);
                    bindRemoteImage(6, detailImage7);
                    bindRemoteImage(7, detailImage8);
                    resetImageView(detailImage9);
                    break;
                case 9:
                    bindRemoteImage(0, detailImage1);
                    bindRemoteImage(1, detailImage2);
                    bindRemoteImage(2, detailImage3);
                    bindRemoteImage(3, detailImage4);
                    bindRemoteImage(4, detailImage5);
                    bindRemoteImage(5, detailImage6);
                    bindRemoteImage(6, detailImage7);
                    bindRemoteImage(7, detailImage8);
                    bindRemoteImage(8, detailImage9);
                    break;
                default:
                    resetImageView(detailImage1);
                    resetImageView(detailImage2);
                    resetImageView(detailImage3);
                    resetImageView(detailImage4);
                    resetImageView(detailImage5);
                    resetImageView(detailImage6);
                    resetImageView(detailImage7);
                    resetImageView(detailImage8);
                    resetImageView(detailImage9);
                    break;
            }
        }
        updateImageVisibility();
    }

    public TextView stockValue;
    public ImageView stockArrow;
    public RelativeLayout brandPanel;
    public TextView brandMarker;
    public TextView brandLabel;
    public ImageView brandArrow;
    public RelativeLayout categoryPanel;
    public TextView categoryMarker;
    public TextView categoryValue;
    /**
     * Status-bar height from ScreenHelper; the title bar is moved down by it.
     */
    public int statusBarHeight;
    public ImageView categoryArrow;
    public RelativeLayout sizePanel;
    public TextView sizeMarker;
    public TextView sizeValue;
    public ImageView sizeArrow;
    public RelativeLayout colorPanel;
    public TextView colorMarker;
    public TextView colorValue;
    public TextView colorAction;
    public RelativeLayout descPanel;
    public TextView descLabel;
    public TextView photoCaption7;
    public RelativeLayout formPanel;
    public TextView formMarker;
    public TextView formTitle;
    public TextView formHint;
    public TextView nameLabel;
    public RelativeLayout detailPanel;
    public TextView detailMarker;
    public TextView detailLabel;
    public FrameLayout detailPhotoFrame;
    public TextView detailValue;
    public RelativeLayout stockPanel;
    public TextView stockMarker;
    public TextView stockLabel;

    /*
     * Sets up the status bar and sizes the form's views relative to the screen width,
     * using a design width of 750 units.
     */
    public final void scaleLayouts() {
        this.screenHelper = new ScreenHelper(this);
        this.screenWidth = this.screenHelper.getScreenWidth();
        this.screenHeight = this.screenHelper.getScreenHeight();
        this.statusBarHeight = this.screenHelper.getStatusBarHeight();
        // The status bar gets transparent white first; if applyDarkStatusBar returns 0, it is set
        // again with transparent black.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), this.statusBarHeight);
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), this.statusBarHeight);
        }
        RelativeLayout.LayoutParams titleBarParams = (RelativeLayout.LayoutParams) this.titleBar.getLayoutParams();
        // The title bar's top margin equals the status-bar height, so the bar starts below the
        // status bar.
        titleBarParams.setMargins(0, this.statusBarHeight, 0, 0);
        this.titleBar.setLayoutParams(titleBarParams);

        RelativeLayout.LayoutParams photoFrame1Params = (RelativeLayout.LayoutParams) this.photoFrame1.getLayoutParams();
        // Every size is screen width × units / 750 in integer arithmetic, multiplying first so
        // small ratios don't round to zero. On a 1080-pixel screen, the 130-unit slot is 1080 ×
        // 130 / 750 = 187 pixels, with 187.2 cut down.
        photoFrame1Params.width = (this.screenWidth * 130) / 750;
        photoFrame1Params.height = (this.screenWidth * 130) / 750;
        // Slot 1 has 30 units on the left and slot 5 has 30 on the right, and the inner gaps are 5
        // + 5 units. Five 130-unit slots plus 100 units of margins fill exactly 750 units across.
        photoFrame1Params.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame1.setLayoutParams(photoFrame1Params);
        FrameLayout.LayoutParams mainImage1Params = (FrameLayout.LayoutParams) this.mainImage1.getLayoutParams();
        mainImage1Params.width = (this.screenWidth * 130) / 750;
        mainImage1Params.height = (this.screenWidth * 130) / 750;
        this.mainImage1.setLayoutParams(mainImage1Params);
        FrameLayout.LayoutParams photoCaption1Params = (FrameLayout.LayoutParams) this.photoCaption1.getLayoutParams();
        photoCaption1Params.width = (this.screenWidth * 130) / 750;
        photoCaption1Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption1.setLayoutParams(photoCaption1Params);

        RelativeLayout.LayoutParams photoFrame2Params = (RelativeLayout.LayoutParams) this.photoFrame2.getLayoutParams();
        photoFrame2Params.width = (this.screenWidth * 130) / 750;
        photoFrame2Params.height = (this.screenWidth * 130) / 750;
        photoFrame2Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame2.setLayoutParams(photoFrame2Params);
        FrameLayout.LayoutParams mainImage2Params = (FrameLayout.LayoutParams) this.mainImage2.getLayoutParams();
        mainImage2Params.width = (this.screenWidth * 130) / 750;
        mainImage2Params.height = (this.screenWidth * 130) / 750;
        this.mainImage2.setLayoutParams(mainImage2Params);
        FrameLayout.LayoutParams photoCaption2Params = (FrameLayout.LayoutParams) this.photoCaption2.getLayoutParams();
        photoCaption2Params.width = (this.screenWidth * 130) / 750;
        photoCaption2Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption2.setLayoutParams(photoCaption2Params);

        RelativeLayout.LayoutParams photoFrame3Params = (RelativeLayout.LayoutParams) this.photoFrame3.getLayoutParams();
        photoFrame3Params.width = (this.screenWidth * 130) / 750;
        photoFrame3Params.height = (this.screenWidth * 130) / 750;
        photoFrame3Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame3.setLayoutParams(photoFrame3Params);
        FrameLayout.LayoutParams mainImage3Params = (FrameLayout.LayoutParams) this.mainImage3.getLayoutParams();
        mainImage3Params.width = (this.screenWidth * 130) / 750;
        mainImage3Params.height = (this.screenWidth * 130) / 750;
        this.mainImage3.setLayoutParams(mainImage3Params);
        FrameLayout.LayoutParams photoCaption3Params = (FrameLayout.LayoutParams) this.photoCaption3.getLayoutParams();
        photoCaption3Params.width = (this.screenWidth * 130) / 750;
        photoCaption3Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption3.setLayoutParams(photoCaption3Params);

        RelativeLayout.LayoutParams photoFrame4Params = (RelativeLayout.LayoutParams) this.photoFrame4.getLayoutParams();
        photoFrame4Params.width = (this.screenWidth * 130) / 750;
        photoFrame4Params.height = (this.screenWidth * 130) / 750;
        photoFrame4Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame4.setLayoutParams(photoFrame4Params);
        FrameLayout.LayoutParams mainImage4Params = (FrameLayout.LayoutParams) this.mainImage4.getLayoutParams();
        mainImage4Params.width = (this.screenWidth * 130) / 750;
        mainImage4Params.height = (this.screenWidth * 130) / 750;
        this.mainImage4.setLayoutParams(mainImage4Params);
        FrameLayout.LayoutParams photoCaption4Params = (FrameLayout.LayoutParams) this.photoCaption4.getLayoutParams();
        photoCaption4Params.width = (this.screenWidth * 130) / 750;
        photoCaption4Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption4.setLayoutParams(photoCaption4Params);

        RelativeLayout.LayoutParams photoFrame5Params = (RelativeLayout.LayoutParams) this.photoFrame5.getLayoutParams();
        photoFrame5Params.width = (this.screenWidth * 130) / 750;
        photoFrame5Params.height = (this.screenWidth * 130) / 750;
        photoFrame5Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame5.setLayoutParams(photoFrame5Params);
        FrameLayout.LayoutParams mainImage5Params = (FrameLayout.LayoutParams) this.mainImage5.getLayoutParams();
        mainImage5Params.width = (this.screenWidth * 130) / 750;
        mainImage5Params.height = (this.screenWidth * 130) / 750;
        this.mainImage5.setLayoutParams(mainImage5Params);
        FrameLayout.LayoutParams photoCaption5Params = (FrameLayout.LayoutParams) this.photoCaption5.getLayoutParams();
        photoCaption5Params.width = (this.screenWidth * 130) / 750;
        photoCaption5Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption5.setLayoutParams(photoCaption5Params);

        RelativeLayout.LayoutParams photoFrame6Params = (RelativeLayout.LayoutParams) this.photoFrame6.getLayoutParams();
        photoFrame6Params.width = (this.screenWidth * 130) / 750;
        photoFrame6Params.height = (this.screenWidth * 130) / 750;
        // Second-row slots have no top margin; the first row's 25-unit bottom margins space the
        // rows.
        photoFrame6Params.setMargins((this.screenWidth * 30) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame6.setLayoutParams(photoFrame6Params);
        FrameLayout.LayoutParams mainImage6Params = (FrameLayout.LayoutParams) this.mainImage6.getLayoutParams();
        mainImage6Params.width = (this.screenWidth * 130) / 750;
        mainImage6Params.height = (this.screenWidth * 130) / 750;
        this.mainImage6.setLayoutParams(mainImage6Params);
        FrameLayout.LayoutParams photoCaption6Params = (FrameLayout.LayoutParams) this.photoCaption6.getLayoutParams();
        photoCaption6Params.width = (this.screenWidth * 130) / 750;
        photoCaption6Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption6.setLayoutParams(photoCaption6Params);

        RelativeLayout.LayoutParams photoFrame7Params = (RelativeLayout.LayoutParams) this.photoFrame7.getLayoutParams();
        photoFrame7Params.width = (this.screenWidth * 130) / 750;
        photoFrame7Params.height = (this.screenWidth * 130) / 750;
        photoFrame7Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame7.setLayoutParams(photoFrame7Params);
        FrameLayout.LayoutParams mainImage7Params = (FrameLayout.LayoutParams) this.mainImage7.getLayoutParams();
        mainImage7Params.width = (this.screenWidth * 130) / 750;
        mainImage7Params.height = (this.screenWidth * 130) / 750;
        this.mainImage7.setLayoutParams(mainImage7Params);
        // Slot 7's delete button is the countText field.
        FrameLayout.LayoutParams photoCaption7Params = (FrameLayout.LayoutParams) this.countText.getLayoutParams();
        photoCaption7Params.width = (this.screenWidth * 130) / 750;
        photoCaption7Params.height = (this.screenWidth * 30) / 750;
        this.countText.setLayoutParams(photoCaption7Params);

        RelativeLayout.LayoutParams photoFrame8Params = (RelativeLayout.LayoutParams) this.photoFrame8.getLayoutParams();
        photoFrame8Params.width = (this.screenWidth * 130) / 750;
        photoFrame8Params.height = (this.screenWidth * 130) / 750;
        photoFrame8Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame8.setLayoutParams(photoFrame8Params);
        FrameLayout.LayoutParams mainImage8Params = (FrameLayout.LayoutParams) this.mainImage8.getLayoutParams();
        mainImage8Params.width = (this.screenWidth * 130) / 750;
        mainImage8Params.height = (this.screenWidth * 130) / 750;
        this.mainImage8.setLayoutParams(mainImage8Params);
        FrameLayout.LayoutParams photoCaption8Params = (FrameLayout.LayoutParams) this.photoCaption8.getLayoutParams();
        photoCaption8Params.width = (this.screenWidth * 130) / 750;
        photoCaption8Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption8.setLayoutParams(photoCaption8Params);

        RelativeLayout.LayoutParams photoFrame9Params = (RelativeLayout.LayoutParams) this.photoFrame9.getLayoutParams();
        photoFrame9Params.width = (this.screenWidth * 130) / 750;
        photoFrame9Params.height = (this.screenWidth * 130) / 750;
        photoFrame9Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame9.setLayoutParams(photoFrame9Params);
        FrameLayout.LayoutParams mainImage9Params = (FrameLayout.LayoutParams) this.mainImage9.getLayoutParams();
        mainImage9Params.width = (this.screenWidth * 130) / 750;
        mainImage9Params.height = (this.screenWidth * 130) / 750;
        this.mainImage9.setLayoutParams(mainImage9Params);
        FrameLayout.LayoutParams photoCaption9Params = (FrameLayout.LayoutParams) this.photoCaption9.getLayoutParams();
        photoCaption9Params.width = (this.screenWidth * 130) / 750;
        photoCaption9Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption9.setLayoutParams(photoCaption9Params);

        RelativeLayout.LayoutParams formPanelParams = (RelativeLayout.LayoutParams) this.formPanel.getLayoutParams();
        formPanelParams.width = (this.screenWidth * 690) / 750;
        formPanelParams.height = (this.screenWidth * 250) / 750;
        formPanelParams.setMargins((this.screenWidth * 30) / 750, 0, (this.screenWidth * 30) / 750, 0);
        this.formPanel.setLayoutParams(formPanelParams);

        RelativeLayout.LayoutParams formMarkerParams = (RelativeLayout.LayoutParams) this.formMarker.getLayoutParams();
        formMarkerParams.width = (this.screenWidth * 20) / 750;
        formMarkerParams.height = (this.screenWidth * 40) / 750;
        formMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.formMarker.setLayoutParams(formMarkerParams);

        RelativeLayout.LayoutParams formTitleParams = (RelativeLayout.LayoutParams) this.formTitle.getLayoutParams();
        formTitleParams.width = (this.screenWidth * 650) / 750;
        formTitleParams.height = (this.screenWidth * 40) / 750;
        formTitleParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.formTitle.setLayoutParams(formTitleParams);

        RelativeLayout.LayoutParams formHintParams = (RelativeLayout.LayoutParams) this.formHint.getLayoutParams();
        formHintParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 50) / 750, (this.screenWidth * 10) / 750);
        this.formHint.setLayoutParams(formHintParams);

        RelativeLayout.LayoutParams descriptionEditTextParams = (RelativeLayout.LayoutParams) this.descriptionEditText.getLayoutParams();
        descriptionEditTextParams.width = (this.screenWidth * 650) / 750;
        descriptionEditTextParams.height = (this.screenWidth * 115) / 750;
        descriptionEditTextParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 50) / 750, 0);
        this.descriptionEditText.setLayoutParams(descriptionEditTextParams);

        RelativeLayout.LayoutParams nameLabelParams = (RelativeLayout.LayoutParams) this.nameLabel.getLayoutParams();
        nameLabelParams.width = (this.screenWidth * 670) / 750;
        nameLabelParams.height = (this.screenWidth * 55) / 750;
        nameLabelParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 30) / 750, 0);
        this.nameLabel.setLayoutParams(nameLabelParams);

        // Preview section: its panel, marker, labels and the frame holding coverImageView, sized
        // like the other panels.
        RelativeLayout.LayoutParams detailPanelParams = (RelativeLayout.LayoutParams) this.previewPanel.getLayoutParams();
        detailPanelParams.width = (this.screenWidth * 690) / 750;
        detailPanelParams.height = (this.screenWidth * 230) / 750;
        detailPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.previewPanel.setLayoutParams(detailPanelParams);

        RelativeLayout.LayoutParams detailMarkerParams = (RelativeLayout.LayoutParams) this.previewMarker.getLayoutParams();
        detailMarkerParams.width = (this.screenWidth * 20) / 750;
        detailMarkerParams.height = (this.screenWidth * 40) / 750;
        detailMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.previewMarker.setLayoutParams(detailMarkerParams);

        RelativeLayout.LayoutParams detailLabelParams = (RelativeLayout.LayoutParams) this.previewDescText.getLayoutParams();
        detailLabelParams.width = (this.screenWidth * 130) / 750;
        detailLabelParams.height = (this.screenWidth * 40) / 750;
        detailLabelParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.previewDescText.setLayoutParams(detailLabelParams);

        RelativeLayout.LayoutParams detailValueParams = (RelativeLayout.LayoutParams) this.previewFrameDescText.getLayoutParams();
        detailValueParams.width = (this.screenWidth * 200) / 750;
        detailValueParams.height = (this.screenWidth * 40) / 750;
        detailValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.previewFrameDescText.setLayoutParams(detailValueParams);

        RelativeLayout.LayoutParams detailPhotoFrameParams = (RelativeLayout.LayoutParams) this.previewFrame.getLayoutParams();
        detailPhotoFrameParams.width = (this.screenWidth * 130) / 750;
        detailPhotoFrameParams.height = (this.screenWidth * 130) / 750;
        detailPhotoFrameParams.setMargins((this.screenWidth * 10) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 20) / 750);
        this.previewFrame.setLayoutParams(detailPhotoFrameParams);
        FrameLayout.LayoutParams coverImageViewParams = (FrameLayout.LayoutParams) this.coverImageView.getLayoutParams();
        coverImageViewParams.width = (this.screenWidth * 130) / 750;
        coverImageViewParams.height = (this.screenWidth * 130) / 750;
        this.coverImageView.setLayoutParams(coverImageViewParams);
        FrameLayout.LayoutParams detailPhotoCaptionParams = (FrameLayout.LayoutParams) this.detailPhotoCaption.getLayoutParams();
        detailPhotoCaptionParams.width = (this.screenWidth * 130) / 750;
        detailPhotoCaptionParams.height = (this.screenWidth * 30) / 750;
        this.detailPhotoCaption.setLayoutParams(detailPhotoCaptionParams);

        RelativeLayout.LayoutParams stockPanelParams = (RelativeLayout.LayoutParams) this.categoryPanel.getLayoutParams();
        stockPanelParams.width = (this.screenWidth * 690) / 750;
        stockPanelParams.height = (this.screenWidth * 80) / 750;
        stockPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.categoryPanel.setLayoutParams(stockPanelParams);

        RelativeLayout.LayoutParams stockMarkerParams = (RelativeLayout.LayoutParams) this.categoryMarker.getLayoutParams();
        stockMarkerParams.width = (this.screenWidth * 20) / 750;
        stockMarkerParams.height = (this.screenWidth * 40) / 750;
        stockMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.categoryMarker.setLayoutParams(stockMarkerParams);

        RelativeLayout.LayoutParams stockLabelParams = (RelativeLayout.LayoutParams) this.categoryText.getLayoutParams();
        stockLabelParams.width = (this.screenWidth * 130) / 750;
        stockLabelParams.height = (this.screenWidth * 40) / 750;
        stockLabelParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.categoryText.setLayoutParams(stockLabelParams);

        RelativeLayout.LayoutParams stockValueParams = (RelativeLayout.LayoutParams) this.categoryValue.getLayoutParams();
        stockValueParams.width = (this.screenWidth * 450) / 750;
        stockValueParams.height = (this.screenWidth * 40) / 750;
        stockValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.categoryValue.setLayoutParams(stockValueParams);

        RelativeLayout.LayoutParams stockArrowParams = (RelativeLayout.LayoutParams) this.categoryArrow.getLayoutParams();
        stockArrowParams.width = (this.screenWidth * 30) / 750;
        stockArrowParams.height = (this.screenWidth * 30) / 750;
        stockArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.categoryArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.categoryArrow.setLayoutParams(stockArrowParams);

        RelativeLayout.LayoutParams brandPanelParams = (RelativeLayout.LayoutParams) this.brandPanel.getLayoutParams();
        brandPanelParams.width = (this.screenWidth * 690) / 750;
        brandPanelParams.height = (this.screenWidth * 80) / 750;
        brandPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.brandPanel.setLayoutParams(brandPanelParams);

        RelativeLayout.LayoutParams brandMarkerParams = (RelativeLayout.LayoutParams) this.brandMarker.getLayoutParams();
        brandMarkerParams.width = (this.screenWidth * 20) / 750;
        brandMarkerParams.height = (this.screenWidth * 40) / 750;
        brandMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.brandMarker.setLayoutParams(brandMarkerParams);

        RelativeLayout.LayoutParams brandLabelParams = (RelativeLayout.LayoutParams) this.brandLabel.getLayoutParams();
        brandLabelParams.width = (this.screenWidth * 130) / 750;
        brandLabelParams.height = (this.screenWidth * 40) / 750;
        brandLabelParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.brandLabel.setLayoutParams(brandLabelParams);

        RelativeLayout.LayoutParams brandTextParams = (RelativeLayout.LayoutParams) this.brandText.getLayoutParams();
        brandTextParams.width = (this.screenWidth * 450) / 750;
        brandTextParams.height = (this.screenWidth * 40) / 750;
        brandTextParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.brandText.setLayoutParams(brandTextParams);

        RelativeLayout.LayoutParams brandArrowParams = (RelativeLayout.LayoutParams) this.brandArrow.getLayoutParams();
        brandArrowParams.width = (this.screenWidth * 30) / 750;
        brandArrowParams.height = (this.screenWidth * 30) / 750;
        brandArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.brandArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.brandArrow.setLayoutParams(brandArrowParams);

        // The SKU attribute row gets no height here, so the height from the layout file stays.
        RelativeLayout.LayoutParams categoryPanelParams = (RelativeLayout.LayoutParams) this.specAttrPanel.getLayoutParams();
        categoryPanelParams.width = (this.screenWidth * 690) / 750;
        categoryPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.specAttrPanel.setLayoutParams(categoryPanelParams);

        RelativeLayout.LayoutParams categoryMarkerParams = (RelativeLayout.LayoutParams) this.specAttrMarker.getLayoutParams();
        categoryMarkerParams.width = (this.screenWidth * 20) / 750;
        categoryMarkerParams.height = (this.screenWidth * 40) / 750;
        categoryMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.specAttrMarker.setLayoutParams(categoryMarkerParams);

        RelativeLayout.LayoutParams categoryValueParams = (RelativeLayout.LayoutParams) this.specAttrText.getLayoutParams();
        categoryValueParams.width = (this.screenWidth * 580) / 750;
        categoryValueParams.height = (this.screenWidth * 40) / 750;
        categoryValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.specAttrText.setLayoutParams(categoryValueParams);

        RelativeLayout.LayoutParams categoryArrowParams = (RelativeLayout.LayoutParams) this.specAttrArrow.getLayoutParams();
        categoryArrowParams.width = (this.screenWidth * 30) / 750;
        categoryArrowParams.height = (this.screenWidth * 30) / 750;
        categoryArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.specAttrArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.specAttrArrow.setLayoutParams(categoryArrowParams);

        RelativeLayout.LayoutParams sizePanelParams = (RelativeLayout.LayoutParams) this.sizePanel.getLayoutParams();
        sizePanelParams.width = (this.screenWidth * 690) / 750;
        sizePanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.sizePanel.setLayoutParams(sizePanelParams);

        RelativeLayout.LayoutParams sizeMarkerParams = (RelativeLayout.LayoutParams) this.sizeMarker.getLayoutParams();
        sizeMarkerParams.width = (this.screenWidth * 20) / 750;
        sizeMarkerParams.height = (this.screenWidth * 40) / 750;
        sizeMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.sizeMarker.setLayoutParams(sizeMarkerParams);

        RelativeLayout.LayoutParams sizeValueParams = (RelativeLayout.LayoutParams) this.sizeValue.getLayoutParams();
        sizeValueParams.width = (this.screenWidth * 580) / 750;
        sizeValueParams.height = (this.screenWidth * 40) / 750;
        sizeValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.sizeValue.setLayoutParams(sizeValueParams);

        RelativeLayout.LayoutParams sizeArrowParams = (RelativeLayout.LayoutParams) this.sizeArrow.getLayoutParams();
        sizeArrowParams.width = (this.screenWidth * 30) / 750;
        sizeArrowParams.height = (this.screenWidth * 30) / 750;
        sizeArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.sizeArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.sizeArrow.setLayoutParams(sizeArrowParams);

        RelativeLayout.LayoutParams colorPanelParams = (RelativeLayout.LayoutParams) this.colorPanel.getLayoutParams();
        colorPanelParams.width = (this.screenWidth * 690) / 750;
        colorPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.colorPanel.setLayoutParams(colorPanelParams);

        RelativeLayout.LayoutParams colorMarkerParams = (RelativeLayout.LayoutParams) this.colorMarker.getLayoutParams();
        colorMarkerParams.width = (this.screenWidth * 20) / 750;
        colorMarkerParams.height = (this.screenWidth * 40) / 750;
        colorMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.colorMarker.setLayoutParams(colorMarkerParams);

        RelativeLayout.LayoutParams colorValueParams = (RelativeLayout.LayoutParams) this.colorValue.getLayoutParams();
        colorValueParams.width = (this.screenWidth * 580) / 750;
        colorValueParams.height = (this.screenWidth * 40) / 750;
        colorValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.colorValue.setLayoutParams(colorValueParams);

        RelativeLayout.LayoutParams colorActionParams = (RelativeLayout.LayoutParams) this.colorAction.getLayoutParams();
        colorActionParams.width = (this.screenWidth * 110) / 750;
        colorActionParams.height = (this.screenWidth * 40) / 750;
        colorActionParams.setMargins((this.screenWidth * 20) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 20) / 750);
        this.colorAction.setLayoutParams(colorActionParams);

        RelativeLayout.LayoutParams descPanelParams = (RelativeLayout.LayoutParams) this.descPanel.getLayoutParams();
        descPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.descPanel.setLayoutParams(descPanelParams);

        RelativeLayout.LayoutParams descLabelParams = (RelativeLayout.LayoutParams) this.descLabel.getLayoutParams();
        descLabelParams.width = (this.screenWidth * 590) / 750;
        descLabelParams.height = (this.screenWidth * 40) / 750;
        descLabelParams.setMargins((this.screenWidth * 50) / 750, (this.screenWidth * 20) / 750, 0, 0);
        this.descLabel.setLayoutParams(descLabelParams);

        RelativeLayout.LayoutParams contentEditParams = (RelativeLayout.LayoutParams) this.contentEdit.getLayoutParams();
        contentEditParams.width = (this.screenWidth * 590) / 750;
        contentEditParams.height = (this.screenWidth * 60) / 750;
        contentEditParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 50) / 750, 0);
        this.contentEdit.setLayoutParams(contentEditParams);

        // First-row description containers 0 and 4 get 10-unit outer margins and containers 1 and
        // 3 none. Five 130-unit slots plus 40 units of margins make 690 units, the panel width
        // inside its 30-unit insets.
        RelativeLayout.LayoutParams imageContainer0Params = (RelativeLayout.LayoutParams) this.imageContainer0.getLayoutParams();
        imageContainer0Params.width = (this.screenWidth * 130) / 750;
        imageContainer0Params.height = (this.screenWidth * 130) / 750;
        imageContainer0Params.setMargins((this.screenWidth * 10) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer0.setLayoutParams(imageContainer0Params);

        FrameLayout.LayoutParams detailImage1Params = (FrameLayout.LayoutParams) this.detailImage1.getLayoutParams();
        detailImage1Params.width = (this.screenWidth * 130) / 750;
        detailImage1Params.height = (this.screenWidth * 130) / 750;
        this.detailImage1.setLayoutParams(detailImage1Params);

        FrameLayout.LayoutParams counterLabel0Params = (FrameLayout.LayoutParams) this.counterLabel0.getLayoutParams();
        counterLabel0Params.width = (this.screenWidth * 130) / 750;
        counterLabel0Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel0.setLayoutParams(counterLabel0Params);

        RelativeLayout.LayoutParams imageContainer1Params = (RelativeLayout.LayoutParams) this.imageContainer1.getLayoutParams();
        imageContainer1Params.width = (this.screenWidth * 130) / 750;
        imageContainer1Params.height = (this.screenWidth * 130) / 750;
        imageContainer1Params.setMargins(0, (this.screenWidth * 10) / 750, 0, (this.screenWidth * 25) / 750);
        this.imageContainer1.setLayoutParams(imageContainer1Params);

        FrameLayout.LayoutParams detailImage2Params = (FrameLayout.LayoutParams) this.detailImage2.getLayoutParams();
        detailImage2Params.width = (this.screenWidth * 130) / 750;
        detailImage2Params.height = (this.screenWidth * 130) / 750;
        this.detailImage2.setLayoutParams(detailImage2Params);

        FrameLayout.LayoutParams counterLabel1Params = (FrameLayout.LayoutParams) this.counterLabel1.getLayoutParams();
        counterLabel1Params.width = (this.screenWidth * 130) / 750;
        counterLabel1Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel1.setLayoutParams(counterLabel1Params);

        RelativeLayout.LayoutParams imageContainer2Params = (RelativeLayout.LayoutParams) this.imageContainer2.getLayoutParams();
        imageContainer2Params.width = (this.screenWidth * 130) / 750;
        imageContainer2Params.height = (this.screenWidth * 130) / 750;
        imageContainer2Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer2.setLayoutParams(imageContainer2Params);

        FrameLayout.LayoutParams detailImage3Params = (FrameLayout.LayoutParams) this.detailImage3.getLayoutParams();
        detailImage3Params.width = (this.screenWidth * 130) / 750;
        detailImage3Params.height = (this.screenWidth * 130) / 750;
        this.detailImage3.setLayoutParams(detailImage3Params);

        FrameLayout.LayoutParams counterLabel2Params = (FrameLayout.LayoutParams) this.counterLabel2.getLayoutParams();
        counterLabel2Params.width = (this.screenWidth * 130) / 750;
        counterLabel2Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel2.setLayoutParams(counterLabel2Params);
        RelativeLayout.LayoutParams imageContainer3Params = (RelativeLayout.LayoutParams) this.imageContainer3.getLayoutParams();
        imageContainer3Params.width = (this.screenWidth * 130) / 750;
        imageContainer3Params.height = (this.screenWidth * 130) / 750;
        imageContainer3Params.setMargins(0, (this.screenWidth * 10) / 750, 0, (this.screenWidth * 25) / 750);
        this.imageContainer3.setLayoutParams(imageContainer3Params);

        FrameLayout.LayoutParams detailImage4Params = (FrameLayout.LayoutParams) this.detailImage4.getLayoutParams();
        detailImage4Params.width = (this.screenWidth * 130) / 750;
        detailImage4Params.height = (this.screenWidth * 130) / 750;
        this.detailImage4.setLayoutParams(detailImage4Params);

        FrameLayout.LayoutParams counterLabel3Params = (FrameLayout.LayoutParams) this.counterLabel3.getLayoutParams();
        counterLabel3Params.width = (this.screenWidth * 130) / 750;
        counterLabel3Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel3.setLayoutParams(counterLabel3Params);

        RelativeLayout.LayoutParams imageContainer4Params = (RelativeLayout.LayoutParams) this.imageContainer4.getLayoutParams();
        imageContainer4Params.width = (this.screenWidth * 130) / 750;
        imageContainer4Params.height = (this.screenWidth * 130) / 750;
        imageContainer4Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer4.setLayoutParams(imageContainer4Params);

        FrameLayout.LayoutParams detailImage5Params = (FrameLayout.LayoutParams) this.detailImage5.getLayoutParams();
        detailImage5Params.width = (this.screenWidth * 130) / 750;
        detailImage5Params.height = (this.screenWidth * 130) / 750;
        this.detailImage5.setLayoutParams(detailImage5Params);

        FrameLayout.LayoutParams counterLabel4Params = (FrameLayout.LayoutParams) this.counterLabel4.getLayoutParams();
        counterLabel4Params.width = (this.screenWidth * 130) / 750;
        counterLabel4Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel4.setLayoutParams(counterLabel4Params);
        RelativeLayout.LayoutParams imageContainer5Params = (RelativeLayout.LayoutParams) this.detailContainer.getLayoutParams();
        imageContainer5Params.width = (this.screenWidth * 130) / 750;
        imageContainer5Params.height = (this.screenWidth * 130) / 750;
        imageContainer5Params.setMargins((this.screenWidth * 10) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.detailContainer.setLayoutParams(imageContainer5Params);

        FrameLayout.LayoutParams detailImage6Params = (FrameLayout.LayoutParams) this.detailImage6.getLayoutParams();
        detailImage6Params.width = (this.screenWidth * 130) / 750;
        detailImage6Params.height = (this.screenWidth * 130) / 750;
        this.detailImage6.setLayoutParams(detailImage6Params);

        FrameLayout.LayoutParams counterLabel5Params = (FrameLayout.LayoutParams) this.counterLabel5.getLayoutParams();
        counterLabel5Params.width = (this.screenWidth * 130) / 750;
        counterLabel5Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel5.setLayoutParams(counterLabel5Params);

        RelativeLayout.LayoutParams imageContainer6Params = (RelativeLayout.LayoutParams) this.imageContainer6.getLayoutParams();
        imageContainer6Params.width = (this.screenWidth * 130) / 750;
        imageContainer6Params.height = (this.screenWidth * 130) / 750;
        imageContainer6Params.setMargins(0, 0, 0, (this.screenWidth * 25) / 750);
        this.imageContainer6.setLayoutParams(imageContainer6Params);

        FrameLayout.LayoutParams detailImage7Params = (FrameLayout.LayoutParams) this.detailImage7.getLayoutParams();
        detailImage7Params.width = (this.screenWidth * 130) / 750;
        detailImage7Params.height = (this.screenWidth * 130) / 750;
        this.detailImage7.setLayoutParams(detailImage7Params);

        FrameLayout.LayoutParams counterLabel6Params = (FrameLayout.LayoutParams) this.counterLabel6.getLayoutParams();
        counterLabel6Params.width = (this.screenWidth * 130) / 750;
        counterLabel6Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel6.setLayoutParams(counterLabel6Params);

        RelativeLayout.LayoutParams imageContainer7Params = (RelativeLayout.LayoutParams) this.imageContainer7.getLayoutParams();
        imageContainer7Params.width = (this.screenWidth * 130) / 750;
        imageContainer7Params.height = (this.screenWidth * 130) / 750;
        imageContainer7Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer7.setLayoutParams(imageContainer7Params);

        FrameLayout.LayoutParams detailImage8Params = (FrameLayout.LayoutParams) this.detailImage8.getLayoutParams();
        detailImage8Params.width = (this.screenWidth * 130) / 750;
        detailImage8Params.height = (this.screenWidth * 130) / 750;
        this.detailImage8.setLayoutParams(detailImage8Params);

        FrameLayout.LayoutParams counterLabel7Params = (FrameLayout.LayoutParams) this.counterLabel7.getLayoutParams();
        counterLabel7Params.width = (this.screenWidth * 130) / 750;
        counterLabel7Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel7.setLayoutParams(counterLabel7Params);

        RelativeLayout.LayoutParams imageContainer8Params = (RelativeLayout.LayoutParams) this.imageContainer8.getLayoutParams();
        imageContainer8Params.width = (this.screenWidth * 130) / 750;
        imageContainer8Params.height = (this.screenWidth * 130) / 750;
        imageContainer8Params.setMargins(0, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer8.setLayoutParams(imageContainer8Params);

        FrameLayout.LayoutParams detailImage9Params = (FrameLayout.LayoutParams) this.detailImage9.getLayoutParams();
        detailImage9Params.width = (this.screenWidth * 130) / 750;
        detailImage9Params.height = (this.screenWidth * 130) / 750;
        this.detailImage9.setLayoutParams(detailImage9Params);

        FrameLayout.LayoutParams counterLabel8Params = (FrameLayout.LayoutParams) this.counterLabel8.getLayoutParams();
        counterLabel8Params.width = (this.screenWidth * 130) / 750;
        counterLabel8Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel8.setLayoutParams(counterLabel8Params);

        // Publish area padding: 30 units above and 60 below.
        this.bottomPanel.setPadding(0, (this.screenWidth * 30) / 750, 0, (this.screenWidth * 60) / 750);

        RelativeLayout.LayoutParams previewCountTextParams = (RelativeLayout.LayoutParams) this.previewCountText.getLayoutParams();
        previewCountTextParams.width = (this.screenWidth * 260) / 750;
        previewCountTextParams.height = (this.screenWidth * 85) / 750;
        this.previewCountText.setLayoutParams(previewCountTextParams);
    }

    /**
     * Holds the single other-attribute summary view; addOtherAttrView clears it before adding a
     * new one.
     */
    public LinearLayout attrContainer;
    public FrameLayout footerContainer;
    /**
     * Set in initData; in edit mode resetPicState keeps the server lists, since they also hold the
     * loaded pictures.
     */
    public boolean isEditMode = false; // 编辑还是新增模式
    public boolean refreshPending = false;

    /**
     * Ends a failed or stopped publish by clearing the busy flag and stopping the spinner. In add
     * mode it also empties the three server-URL lists: there they hold only URLs uploaded during
     * this attempt, so a retry that uploads the local files again starts from empty. In edit mode
     * they also hold the loaded pictures and are kept.
     */
    public final void resetPicState() {
        uploading = false;
        stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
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
     * Redraws main slots from uploaded URLs: with n from 1 to 9, slots 1 to n get detailImageUrls
     * in order and the rest the white placeholder. An empty list or more than nine resets all. It
     * ends with refreshBindStatus. Local pictures are cleared from the grid too, so callers redraw
     * them afterwards, as onActivityResult does with refreshMainImage.
     */
    public void showPicViews() {
        if (detailImageUrls != null && detailImageUrls.size() > 0) {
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
        refreshBindStatus();
    }

    @Override
    public void initData() {
        super.initData();
        sharedPrefs = SharedPrefs.getInstance(this, "wushangmerchant");
        // The flag defaults to "N" when the preference is missing.
        dataCenterBind = sharedPrefs.getString("isDataCenterProductBind", "N");
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        // curTab is handed back in the result of a successful save.
        curTab = getIntent().getStringExtra("curTab");
        if (descriptionEditText != null) {
            descriptionEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Updates the counter to length/100 after every edit, so a 12-character title
                // shows "12/100". The limit is only displayed here.
                @Override
                public void afterTextChanged(Editable s) {
                    int textLength = s.toString().length();
                    nameLabel.setText(textLength + "/" + 100);
                }
            });
        }
        // A non-empty updateProductId extra means an existing product is edited.
        previewFileUrl = getIntent().getStringExtra("updateProductId");
        Login loginUserInfo = getApp().loginUser;
        if (loginUserInfo != null) {
            debugTag = loginUserInfo.getUserId();
            requestBusinessArgs(159, AppConfig.BUSINESS_ARGS);
            brandId = loginUserInfo.getMerchantId();
            debugTagPrefix = loginUserInfo.getMerchantName();
            // showPicViews and refreshImageViews run while the lists are still empty, so every
            // slot gets its placeholder and a 0 flag.
            showPicViews();
            refreshImageViews();
            if (!StringUtils.isEmpty(brandId)) {
                if (!StringUtils.isEmpty(previewFileUrl)) {
                    isEditMode = true;
                    titleText.setText("修改商品");
                    // The busy flag guards the load; onSuccess, onFailure or onError for request
                    // 138 clears it.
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
     * Rebuilds the read-only summary of the other attributes from the fields: one inflated view
     * with a row per non-empty value, each value followed by a newline.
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
            // validateCode "1" shows yes; any other non-empty value shows no.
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
            // fastBuy shows yes only for lowercase "y"; any other non-empty value shows no.
            if ("y".equals(fastBuy))
                isFastBuyProductValTextView.setText("是\n");
            else
                isFastBuyProductValTextView.setText("否\n");
        } else {
            isFastBuyProductDesTextView.setVisibility(View.GONE);
            isFastBuyProductValTextView.setVisibility(View.GONE);
        }
        // Prices share one row, market price first; market 99 and sell 79 give two lines. The row
        // hides only when both are empty.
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
        // Weight, volume, length, width and height share one row, each on its own line with its
        // unit label. The row hides only when all five are empty.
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
        attrContainer.addView(attrItemView);
    }

    // 预览图
    public RelativeLayout previewPanel;
    public TextView previewMarker;
    public TextView previewDescText;
    public FrameLayout previewFrame;
    public TextView previewFrameDescText;

    // 规格属性
    public RelativeLayout specAttrPanel;
    public TextView specAttrMarker;
    public TextView specAttrText;
    public ImageView specAttrArrow;
    /**
     * Title row of the SKU attribute list, hidden together with the list when there are no
     * attributes.
     */
    public LinearLayout skuAttrSection;
    /**
     * One inflated row per attribute definition, rebuilt by refreshSkuAttrViews.
     */
    public LinearLayout skuAttrContainer;
    /**
     * Holds the SKU value summary built by refreshSkuValueView.
     */
    public LinearLayout skuValueContainer;
    public String pendingValue;
    public boolean loading = false;

    @Override
    public void initViews() {
        // ADJUST_PAN pans the window to keep the focused field visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_owl_add_goods);

        titleBar = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backIcon = (ImageView) findViewById(R.id.backImageView);
        backIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        photoFrame1 = (FrameLayout) findViewById(R.id.mainPicFrameLayout1);
        mainImage1 = (ECornerImageView) findViewById(R.id.mainPic1);
        mainImage1.setOnClickListener(this);
        mainImage1.setTag(R.id.add_goods_img_click_position, 1);
        photoCaption1 = (TextView) findViewById(R.id.mainPicDel1);
        photoCaption1.setOnClickListener(this);
        photoCaption1.setTag(R.id.add_goods_img_click_position, 1);


        photoFrame2 = (FrameLayout) findViewById(R.id.mainPicFrameLayout2);
        mainImage2 = (ECornerImageView) findViewById(R.id.mainPic2);
        mainImage2.setOnClickListener(this);
        mainImage2.setTag(R.id.add_goods_img_click_position, 2);
        photoCaption2 = (TextView) findViewById(R.id.mainPicDel2);
        photoCaption2.setOnClickListener(this);
        photoCaption2.setTag(R.id.add_goods_img_click_position, 2);

        photoFrame3 = (FrameLayout) findViewById(R.id.mainPicFrameLayout3);
        mainImage3 = (ECornerImageView) findViewById(R.id.mainPic3);
        mainImage3.setOnClickListener(this);
        mainImage3.setTag(R.id.add_goods_img_click_position, 3);
        photoCaption3 = (TextView) findViewById(R.id.mainPicDel3);
        photoCaption3.setOnClickListener(this);
        photoCaption3.setTag(R.id.add_goods_img_click_position, 3);

        photoFrame4 = (FrameLayout) findViewById(R.id.mainPicFrameLayout4);
        mainImage4 = (ECornerImageView) findViewById(R.id.mainPic4);
        mainImage4.setOnClickListener(this);
        mainImage4.setTag(R.id.add_goods_img_click_position, 4);
        photoCaption4 = (TextView) findViewById(R.id.mainPicDel4);
        photoCaption4.setOnClickListener(this);
        photoCaption4.setTag(R.id.add_goods_img_click_position, 4);

        photoFrame5 = (FrameLayout) findViewById(R.id.mainPicFrameLayout5);
        mainImage5 = (ECornerImageView) findViewById(R.id.mainPic5);
        mainImage5.setOnClickListener(this);
        mainImage5.setTag(R.id.add_goods_img_click_position, 5);
        photoCaption5 = (TextView) findViewById(R.id.mainPicDel5);
        photoCaption5.setOnClickListener(this);
        photoCaption5.setTag(R.id.add_goods_img_click_position, 5);

        detailLayout = (RelativeLayout) findViewById(R.id.mainPicLineTwoRelativeLayout);
        photoFrame6 = (FrameLayout) findViewById(R.id.mainPicFrameLayout6);
        mainImage6 = (ECornerImageView) findViewById(R.id.mainPic6);
        mainImage6.setOnClickListener(this);
        mainImage6.setTag(R.id.add_goods_img_click_position, 6);
        photoCaption6 = (TextView) findViewById(R.id.mainPicDel6);
        photoCaption6.setOnClickListener(this);
        photoCaption6.setTag(R.id.add_goods_img_click_position, 6);
        photoFrame7 = (FrameLayout) findViewById(R.id.mainPicFrameLayout7);
        mainImage7 = (ECornerImageView) findViewById(R.id.mainPic7);
        mainImage7.setOnClickListener(this);
        mainImage7.setTag(R.id.add_goods_img_click_position, 7);
        // Slot 7's delete button is stored in countText.
        countText = (TextView) findViewById(R.id.mainPicDel7);
        countText.setOnClickListener(this);
        countText.setTag(R.id.add_goods_img_click_position, 7);
        photoFrame8 = (FrameLayout) findViewById(R.id.mainPicFrameLayout8);
        mainImage8 = (ECornerImageView) findViewById(R.id.mainPic8);
        mainImage8.setOnClickListener(this);
        mainImage8.setTag(R.id.add_goods_img_click_position, 8);
        photoCaption8 = (TextView) findViewById(R.id.mainPicDel8);
        photoCaption8.setOnClickListener(this);
        photoCaption8.setTag(R.id.add_goods_img_click_position, 8);
        photoFrame9 = (FrameLayout) findViewById(R.id.mainPicFrameLayout9);
        mainImage9 = (ECornerImageView) findViewById(R.id.mainPic9);
        mainImage9.setOnClickListener(this);
        mainImage9.setTag(R.id.add_goods_img_click_position, 9);
        photoCaption9 = (TextView) findViewById(R.id.mainPicDel9);
        photoCaption9.setOnClickListener(this);
        photoCaption9.setTag(R.id.add_goods_img_click_position, 9);

        //商品标题
        formPanel = (RelativeLayout) findViewById(R.id.goodsTitleRelativeLayout);
        formMarker = (TextView) findViewById(R.id.goodsTitleMark);
        formTitle = (TextView) findViewById(R.id.goodsTitleTextView);
        formHint = (TextView) findViewById(R.id.goodsTitleLine);
        descriptionEditText = (EditText) findViewById(R.id.goodsTitleEditText);
        nameLabel = (TextView) findViewById(R.id.titleNumTextView);
        // 预览图
        previewPanel = (RelativeLayout) findViewById(R.id.preViewRelativeLayout);
        previewMarker = (TextView) findViewById(R.id.preViewMark);
        previewDescText = (TextView) findViewById(R.id.preViewDesTextView);
        previewFrame = (FrameLayout) findViewById(R.id.preViewFrameLayout);
        coverImageView = (ECornerImageView) findViewById(R.id.preViewPic);
        coverImageView.setOnClickListener(this);
        // The preview slot is position 1, the only slot in its group.
        coverImageView.setTag(R.id.add_goods_img_click_position, 1);
        detailPhotoCaption = (TextView) findViewById(R.id.preViewPicDel);
        detailPhotoCaption.setOnClickListener(this);
        detailPhotoCaption.setTag(R.id.add_goods_img_click_position, 1);
        previewFrameDescText = (TextView) findViewById(R.id.preViewFrameDesTextView);
        // 商品分类
        categoryPanel = (RelativeLayout) findViewById(R.id.chooseClassificationRelativeLayout);
        categoryPanel.setOnClickListener(this);
        categoryMarker = (TextView) findViewById(R.id.goodsClassificationMark);
        categoryText = (TextView) findViewById(R.id.chooseClassificationTextView);
        categoryValue = (TextView) findViewById(R.id.classificationValTextView);
        categoryArrow = (ImageView) findViewById(R.id.chooseClassificationRightImageView);
        // 商品品牌
        brandPanel = (RelativeLayout) findViewById(R.id.brandRelativeLayout);
        brandPanel.setOnClickListener(this);
        brandMarker = (TextView) findViewById(R.id.brandMark);
        brandLabel = (TextView) findViewById(R.id.brandTextView);
        brandText = (TextView) findViewById(R.id.brandValTextView);
        brandArrow = (ImageView) findViewById(R.id.brandRightImageView);

        specAttrPanel = (RelativeLayout) findViewById(R.id.speAttributeRelativeLayout);
        specAttrPanel.setOnClickListener(this);
        specAttrMarker = (TextView) findViewById(R.id.speAttributeMark);
        specAttrText = (TextView) findViewById(R.id.speAttributeTextView);
        specAttrArrow = (ImageView) findViewById(R.id.speAttributeRightImageView);
        skuAttrSection = (LinearLayout) findViewById(R.id.skuAttrTitleLinearLayout);
        // sku 属性那栏
        skuAttrContainer = (LinearLayout) findViewById(R.id.speAttributeValLinearLayout);
        sizePanel = (RelativeLayout) findViewById(R.id.skusRelativeLayout);
        sizePanel.setOnClickListener(this);
        sizeMarker = (TextView) findViewById(R.id.skusMark);
        sizeValue = (TextView) findViewById(R.id.skusTextView);
        sizeArrow = (ImageView) findViewById(R.id.skusRightImageView);
        skuValueContainer = (LinearLayout) findViewById(R.id.skusValLinearLayout);
        // 其他属性
        colorPanel = (RelativeLayout) findViewById(R.id.otherParamRelativeLayout);
        colorPanel.setOnClickListener(this);
        colorMarker = (TextView) findViewById(R.id.otherAttributeMark);
        colorValue = (TextView) findViewById(R.id.otherParamTextView);
        colorAction = (TextView) findViewById(R.id.otherParamBtn);

        attrContainer = (LinearLayout) findViewById(R.id.otherAttributeValLinearLayout);


        descPanel = (RelativeLayout) findViewById(R.id.goodsDetailDesRelativeLayout);
        descLabel = (TextView) findViewById(R.id.goodsDetailDesTextView);
        contentEdit = (EditText) findViewById(R.id.goodsDetailDesEditText);

        //商品详情图片
        imageContainer0 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout1);
        detailImage1 = (ECornerImageView) findViewById(R.id.goodsDetailPic1);
        detailImage1.setOnClickListener(this);
        detailImage1.setTag(R.id.add_goods_img_click_position, 1);
        counterLabel0 = (TextView) findViewById(R.id.goodsDetailPicDel1);
        counterLabel0.setOnClickListener(this);
        counterLabel0.setTag(R.id.add_goods_img_click_position, 1);
        imageContainer1 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout2);
        detailImage2 = (ECornerImageView) findViewById(R.id.goodsDetailPic2);
        detailImage2.setOnClickListener(this);
        detailImage2.setTag(R.id.add_goods_img_click_position, 2);
        counterLabel1 = (TextView) findViewById(R.id.goodsDetailPicDel2);
        counterLabel1.setOnClickListener(this);
        counterLabel1.setTag(R.id.add_goods_img_click_position, 2);
        imageContainer2 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout3);
        detailImage3 = (ECornerImageView) findViewById(R.id.goodsDetailPic3);
        detailImage3.setOnClickListener(this);
        detailImage3.setTag(R.id.add_goods_img_click_position, 3);
        counterLabel2 = (TextView) findViewById(R.id.goodsDetailPicDel3);
        counterLabel2.setOnClickListener(this);
        counterLabel2.setTag(R.id.add_goods_img_click_position, 3);
        imageContainer3 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout4);
        detailImage4 = (ECornerImageView) findViewById(R.id.goodsDetailPic4);
        detailImage4.setOnClickListener(this);
        detailImage4.setTag(R.id.add_goods_img_click_position, 4);
        counterLabel3 = (TextView) findViewById(R.id.goodsDetailPicDel4);
        counterLabel3.setOnClickListener(this);
        counterLabel3.setTag(R.id.add_goods_img_click_position, 4);
        imageContainer4 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout5);
        detailImage5 = (ECornerImageView) findViewById(R.id.goodsDetailPic5);
        detailImage5.setOnClickListener(this);
        detailImage5.setTag(R.id.add_goods_img_click_position, 5);
        counterLabel4 = (TextView) findViewById(R.id.goodsDetailPicDel5);
        counterLabel4.setOnClickListener(this);
        counterLabel4.setTag(R.id.add_goods_img_click_position, 5);
        detailImageLayout = (RelativeLayout) findViewById(R.id.goodsDetailPicLineTwoRelativeLayout);
        detailContainer = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout6);
        detailImage6 = (ECornerImageView) findViewById(R.id.goodsDetailPic6);
        detailImage6.setOnClickListener(this);
        detailImage6.setTag(R.id.add_goods_img_click_position, 6);
        counterLabel5 = (TextView) findViewById(R.id.goodsDetailPicDel6);
        counterLabel5.setOnClickListener(this);
        counterLabel5.setTag(R.id.add_goods_img_click_position, 6);
        imageContainer6 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout7);
        detailImage7 = (ECornerImageView) findViewById(R.id.goodsDetailPic7);
        detailImage7.setOnClickListener(this);
        detailImage7.setTag(R.id.add_goods_img_click_position, 7);
        counterLabel6 = (TextView) findViewById(R.id.goodsDetailPicDel7);
        counterLabel6.setOnClickListener(this);
        counterLabel6.setTag(R.id.add_goods_img_click_position, 7);
        imageContainer7 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout8);
        detailImage8 = (ECornerImageView) findViewById(R.id.goodsDetailPic8);
        detailImage8.setOnClickListener(this);
        detailImage8.setTag(R.id.add_goods_img_click_position, 8);
        counterLabel7 = (TextView) findViewById(R.id.goodsDetailPicDel8);
        counterLabel7.setOnClickListener(this);
        counterLabel7.setTag(R.id.add_goods_img_click_position, 8);
        imageContainer8 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout9);
        detailImage9 = (ECornerImageView) findViewById(R.id.goodsDetailPic9);
        detailImage9.setOnClickListener(this);
        detailImage9.setTag(R.id.add_goods_img_click_position, 9);
        counterLabel8 = (TextView) findViewById(R.id.goodsDetailPicDel9);
        counterLabel8.setOnClickListener(this);
        counterLabel8.setTag(R.id.add_goods_img_click_position, 9);

        bottomPanel = (RelativeLayout) findViewById(R.id.btnRelativeLayout);

        // The whole bottom panel is the publish button; previewCountText is its label.
        bottomPanel.setOnClickListener(this);
        previewCountText = (TextView) findViewById(R.id.addBtn);

        loadingImage = (ImageView) findViewById(R.id.loadingImg);

        // Inflater used by addOtherAttrView, refreshSkuAttrViews and refreshSkuValueView.
        layoutInflater= LayoutInflater.from(this);
        scaleLayouts();
    }


    // The cover picture is shown only when exactly one preview image exists;
    // otherwise it is reset and its delete button hidden.
    public final void refreshPreviewPic() {
        ArrayList<String> list = previewImageUrls;
        if (list != null && list.size() > 0) {
            if (previewImageUrls.size() == 1) {
                bindPreviewImage(0, coverImageView);
            } else {
                setBlackAddImage(coverImageView);
                detailPhotoCaption.setVisibility(View.GONE);
            }
        } else {
            setBlackAddImage(coverImageView);
            detailPhotoCaption.setVisibility(View.GONE);
        }
    }

    public LayoutInflater inflater;
    public RelativeLayout sectionLayout;

    /**
     * Rebuilds the attribute list: the container is emptied, then one item_sku_attr_form row is
     * added per non-null attribute, showing id, name and choices. Full-width commas in the choices
     * are shown as ASCII commas, so "Red，Blue" becomes "Red,Blue". With no attributes the section
     * hides.
     */
    public final void refreshSkuAttrViews() {
        if (skuAttrs != null && skuAttrs.size() > 0) {
            skuAttrSection.setVisibility(View.VISIBLE);
            skuAttrContainer.setVisibility(View.VISIBLE);

            if (skuAttrContainer != null) {
                // 必须先清空内容
                skuAttrContainer.removeAllViews();
            }

            for (int i = 0; i < skuAttrs.size(); i++) {
                OwlSkuAttrData skuAttrData = skuAttrs.get(i);
                if (skuAttrData != null) {
                    // 创建一个新的 skuView
                    View skuView = layoutInflater.inflate(R.layout.item_sku_attr_form, skuAttrContainer, false);

                    TextView skuIdTextView = skuView.findViewById(R.id.skuIdTextView);
                    String attrId = skuAttrData.getAttr_id();
                    if(!StringUtils.isEmpty(attrId)){
                        skuIdTextView.setText(attrId);
                    } else {
                        skuIdTextView.setText("");
                    }
                    TextView skuNameTextView = skuView.findViewById(R.id.skuNameTextView);
                    String attrName = skuAttrData.getAttr_name();
                    if(!StringUtils.isEmpty(attrName)){
                        skuNameTextView.setText(attrName);
                    } else {
                        skuNameTextView.setText("");
                    }
                    TextView skuChooseNameTextView = skuView.findViewById(R.id.skuChooseNameTextView);
                    String attrChoose = skuAttrData.getAttr_choice();
                    if(!StringUtils.isEmpty(attrChoose)){
                        if(attrChoose.contains("，")){
                            attrChoose = attrChoose.replace("，",",");
                        }
                        skuChooseNameTextView.setText(attrChoose);
                    } else {
                        skuChooseNameTextView.setText("");
                    }
                    // 获取 skuContainer 并添加 skuView
                    skuAttrContainer.addView(skuView);
                }
            }
        } else {
            skuAttrSection.setVisibility(View.GONE);
            skuAttrContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearch(View v, Object... params) {
        String keyword = (String) params[0];
        if (uploading == false){
            uploading = true;
            searchBrand(brandId, keyword);
        } else {
            ToastUtils.show(this, "正在请求数据，请稍后......");
        }
    }

    /**
     * Rebuilds the SKU summary as one text block. Each SKU lists its attribute names and its
     * minimum, market and sell prices when present, then a saleable count and a blank line. With
     * no SKUs the block hides.
     */
    public final void refreshSkuValueView() {
        if (skuValueContainer != null) {
            // 必须先清空内容
            skuValueContainer.removeAllViews();
        }
        // 创建一个新的 skuView
        View skuView = layoutInflater.inflate(R.layout.item_skus_value_show_view, skuAttrContainer, false);
        RelativeLayout skusShowRootView = skuView.findViewById(R.id.skusShowRootView);
        LinearLayout.LayoutParams linLayoutParam = (LinearLayout.LayoutParams) skusShowRootView.getLayoutParams();
        linLayoutParam.setMargins(30*screenWidth/750, 0, 30*screenWidth/750, 0);
        skusShowRootView.setLayoutParams(linLayoutParam);
        TextView skusDesTextView = skuView.findViewById(R.id.skusDesTextView);
        TextView skusValTextView = skuView.findViewById(R.id.skusValTextView);
        if(skuList != null && skuList.size() > 0) {
            String totalStr = "";
            for (int i = 0; i < skuList.size(); i++) {
                OwlSku owlSku = skuList.get(i);
                if (owlSku != null) {
                    String attrNamesVal = owlSku.getAttrNames();
                    if (!StringUtils.isEmpty(attrNamesVal)) {
                        String attrNamesStr = "属性：" + attrNamesVal + "\n";
                        totalStr += attrNamesStr;
                    }
                    String minPriceVal = owlSku.getMin_price();
                    if (!StringUtils.isEmpty(minPriceVal)) {
                        String minPriceStr = "最低售价：" + minPriceVal + "元\n";
                        totalStr += minPriceStr;
                    }
                    String marketPriceVal = owlSku.getMarketPrice();
                    if (!StringUtils.isEmpty(marketPriceVal)) {
                        String marketPriceStr = "市场价：" + marketPriceVal + "元\n";
                        totalStr += marketPriceStr;
                    }
                    String memberPriceVal = owlSku.getMemberPrice();
                    if (!StringUtils.isEmpty(memberPriceVal)) {
                        String memberPriceStr = "售价：" + memberPriceVal + "元\n";
                        totalStr += memberPriceStr;
                    }
                    String numHouVal = owlSku.getReal_inventory();
                    String occNumVal = owlSku.getLock_number();
                    // The saleable count is real inventory minus locked stock when both are
                    // numeric, so 10 and 3 give 7. A numeric inventory with no numeric lock gives
                    // the inventory; a non-numeric inventory gives 0.
                    int stock = 0;
                    if(!StringUtils.isEmpty(numHouVal) && StringUtils.isNumeric(numHouVal)) {
                        if(!StringUtils.isEmpty(occNumVal) && StringUtils.isNumeric(occNumVal)) {
                            stock = Integer.valueOf(numHouVal).intValue() - Integer.valueOf(occNumVal).intValue();
                        } else {
                            stock = Integer.valueOf(numHouVal).intValue();
                        }
                    }
                    String keySaleStr = "可卖数：" + stock + "\n";
                    totalStr += keySaleStr;
                    totalStr += "\n";
                }
            }

            if (!StringUtils.isEmpty(totalStr)) {
                skusDesTextView.setVisibility(View.VISIBLE);
                skusValTextView.setVisibility(View.VISIBLE);
                skusValTextView.setText(totalStr);
            } else {
                skusDesTextView.setVisibility(View.GONE);
                skusValTextView.setVisibility(View.GONE);
                skusValTextView.setText("");
            }
        } else {
            skusDesTextView.setVisibility(View.GONE);
            skusValTextView.setVisibility(View.GONE);
            skusValTextView.setText("");
        }

        skuValueContainer.addView(skuView);
    }

    /**
     * True when some attribute definition has exactly this id. The product load uses it to tell
     * attribute keys from the other SKU map keys.
     */
    public final boolean hasAttrId(String attrId){
        boolean hasSameId = false;
        if(!StringUtils.isEmpty(attrId)){
            if(skuAttrs != null && skuAttrs.size() > 0) {
                for (int i = 0; i < skuAttrs.size(); i++) {
                    OwlSkuAttrData skuAttrData = skuAttrs.get(i);
                    if (skuAttrData != null) {
                        String id = skuAttrData.getAttr_id();
                        if (!StringUtils.isEmpty(id)) {
                            if (id.equals(attrId)) {
                                hasSameId = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return hasSameId;
    }

    /**
     * Picker limit for the current group. Uploaded main or description pictures reduce the nine
     * slots, so 3 uploaded main pictures leave 6. The preview group, and an empty or unknown
     * group, allow 1. Local pictures are not subtracted, since the picker starts with them
     * preselected.
     */
    public final int remainingImageSlots() {
        if (!StringUtils.isEmpty(currentImageUrl)) {
            if ("main".equals(currentImageUrl)) {
                return maxImageCount - detailImageUrls.size();
            } else if ("detail".equals(currentImageUrl)) {
                return maxImageCount - contentImages.size();
            } else if ("pre".equals(currentImageUrl)) {
                return 1;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * Gallery path from the popup. It checks only read storage (request 101). Once that is held,
     * it opens the multi-select picker for the current group with its local list preselected, no
     * camera entry, and the remainingImageSlots limit. The choice returns as request 1002; an
     * empty currentImageUrl does nothing.
     */
    public final void openImagePicker() {
        int writeCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 101);
        } else {
            ImageSelector selector = ImageSelector.create(this);
            if (!StringUtils.isEmpty(currentImageUrl)) {
                if ("main".equals(currentImageUrl)) {
                    if (mainImagePaths == null)
                        mainImagePaths = new ArrayList<>();
                    selector.origin(mainImagePaths); // 初始选中项
                } else if ("detail".equals(currentImageUrl)) {
                    if (desImagePaths == null)
                        desImagePaths = new ArrayList<>();
                    selector.origin(desImagePaths); // 初始选中项
                } else if ("pre".equals(currentImageUrl)) {
                    if (prePaths == null)
                        prePaths = new ArrayList<>();
                    selector.origin(prePaths); // 初始选中项
                }
                selector.showCamera(false); // 是否显示相机入口
                selector.count(remainingImageSlots()); // 最大选图数
                selector.multi();
                selector.start(this, 1002);
            }
        }
    }

    /**
     * Maps a 0-based description delete index to its slot view and removes the picture from its
     * list; indexes outside 0 to 8 do nothing.
     */
    public void refreshImageSlot(int index) {
        if (index == 0) {
            handleDetailImageTag(index, detailImage1);
        } else if (index == 1) {
            handleDetailImageTag(index, detailImage2);
        } else if (index == 2) {
            handleDetailImageTag(index, detailImage3);
        } else if (index == 3) {
            handleDetailImageTag(index, detailImage4);
        } else if (index == 4) {
            handleDetailImageTag(index, detailImage5);
        } else if (index == 5) {
            handleDetailImageTag(index, detailImage6);
        } else if (index == 6) {
            handleDetailImageTag(index, detailImage7);
        } else if (index == 7) {
            handleDetailImageTag(index, detailImage8);
        } else if (index == 8) {
            handleDetailImageTag(index, detailImage9);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1015) {
                // The category screen returns the chosen chain as a serialized list.
                catList = (List<Cat>) data.getSerializableExtra("chooseCatValList");
                String cenCatStr = buildCategoryPath(catList);
                if (!StringUtils.isEmpty(cenCatStr)) {
                    categoryText.setText(cenCatStr);
                } else {
                    categoryText.setText("");
                }
            } else if (requestCode == 1003) {
                skuAttrs = (ArrayList<OwlSkuAttrData>) data.getSerializableExtra("sku_attrs");
                refreshSkuAttrViews();
            } else if (requestCode == 1004) {
                // The SKU screen returns the whole list, which replaces the old one.
                skuList = (List<OwlSku>) data.getSerializableExtra("owlSkuList");
                refreshSkuValueView();
            } else if (requestCode == 1016) {
                articleNumber = data.getStringExtra("goodsArticleNumberVal");
                externalCode = data.getStringExtra("goodsExternalCodingVal");
                barCode = data.getStringExtra("goodsBarCodeVal");
                sellPoint = data.getStringExtra("goodsSellPointVal");
                validateCode = data.getStringExtra("isValidateCodeProduct");
                fastBuy = data.getStringExtra("isFastBuyProduct");
                marketPrice = data.getStringExtra("showMarketPrice");
                sellPrice = data.getStringExtra("showSellPrice");
                weight = data.getStringExtra("goodsWeightVal");
                volume = data.getStringExtra("goodsVolumeVal");
                length = data.getStringExtra("goodsLengthVal");
                width = data.getStringExtra("goodsWidthVal");
                height = data.getStringExtra("goodsHeightVal");
                addOtherAttrView();
            } else {
                // Picture results need the popup, whose position is used for camera shots; without
                // it the result is refused with a toast.
                if (imagePicker == null) {
                    ToastUtils.show(this, "选择图片失败");
                    return;
                }
                int position = imagePicker.getPosition();
                ArrayList<String> result = new ArrayList<>();
                // The gallery selection replaces the group's local list, which is cleared here
                // before being refilled below.
                if (requestCode == 1002) {
                    result = data.getStringArrayListExtra("select_result");
                    if (!StringUtils.isEmpty(currentImageUrl)) {
                        if ("main".equals(currentImageUrl)) {
                            if (mainImagePaths != null && mainImagePaths.size() > 0) {
                                mainImagePaths.clear();
                            }
                        } else if ("detail".equals(currentImageUrl)) {
                            if (desImagePaths != null && desImagePaths.size() > 0) {
                                desImagePaths.clear();
                            }
                        } else if ("pre".equals(currentImageUrl)) {
                            if (prePaths != null && prePaths.size() > 0) {
                                prePaths.clear();
                            }
                        }
                    }
                } else if (requestCode == 1001) {
                    String cameraPath = cameraPhotoFile.getAbsolutePath();
                    if (!StringUtils.isEmpty(currentImageUrl)) {
                        if ("main".equals(currentImageUrl)) {
                            addPickedImagePath(mainImagePaths, result, cameraPath, position);
                        } else if ("detail".equals(currentImageUrl)) {
                            addPickedImagePath(desImagePaths, result, cameraPath, position);
                        } else if ("pre".equals(currentImageUrl)) {
                            addPickedImagePath(prePaths, result, cameraPath, position);
                        }
                    }
                }
                if (!StringUtils.isEmpty(currentImageUrl)) {
                    if ("main".equals(currentImageUrl)) {
                        // The grid is first redrawn from uploaded URLs, which resets all later
                        // slots to placeholders. The new local list is then drawn after them, and
                        // refreshBindStatus recounts. With 2 uploaded and 3 picked, slots 1 to 5
                        // fill and slot 6 shows as the add placeholder.
                        showPicViews();
                        if (mainImagePaths == null) {
                            mainImagePaths = new ArrayList<>();
                        } else {
                            mainImagePaths.clear();
                        }
                        mainImagePaths.addAll(result);
                        if (mainImagePaths != null && mainImagePaths.size() > 0) {
                            if (mainImagePaths.size() > 0) {
                                refreshMainImage(0);
                            }
                            if (mainImagePaths.size() > 1) {
                                refreshMainImage(1);
                            }
                            if (mainImagePaths.size() > 2) {
                                refreshMainImage(2);
                            }
                            if (mainImagePaths.size() > 3) {
                                refreshMainImage(3);
                            }
                            if (mainImagePaths.size() > 4) {
                                refreshMainImage(4);
                            }
                            if (mainImagePaths.size() > 5) {
                                refreshMainImage(5);
                            }
                            if (mainImagePaths.size() > 6) {
                                refreshMainImage(6);
                            }
                            if (mainImagePaths.size() > 7) {
                                refreshMainImage(7);
                            }
                            if (mainImagePaths.size() > 8) {
                                refreshMainImage(8);
                            }

                            refreshBindStatus();
                            // A successful pick drops the popup, so the next tap builds a new one
                            // with the new clickPosition.
                            if (imagePicker != null) {
                                if (imagePicker.isShowing()) {
                                    imagePicker.dismiss();
                                }
                                imagePicker = null;
                            }
                        } else {
                            // An empty selection only shows a toast; the popup stays.
                            ToastUtils.show(this, "选择图片信息失败");
                        }
                    } else if ("detail".equals(currentImageUrl)) {
                        // Same sequence for description pictures: uploaded ones through
                        // refreshImageViews, then local ones through loadLocalImage, then
                        // updateImageVisibility recounts.
                        refreshImageViews();
                        if (desImagePaths == null) {
                            desImagePaths = new ArrayList<>();
                        } else {
                            desImagePaths.clear();
                        }
                        desImagePaths.addAll(result);
                        if (desImagePaths != null && desImagePaths.size() > 0) {
                            if (desImagePaths.size() > 0) {
                                loadLocalImage(0);
                            }
                            if (desImagePaths.size() > 1) {
                                loadLocalImage(1);
                            }
                            if (desImagePaths.size() > 2) {
                                loadLocalImage(2);
                            }
                            if (desImagePaths.size() > 3) {
                                loadLocalImage(3);
                            }
                            if (desImagePaths.size() > 4) {
                                loadLocalImage(4);
                            }
                            if (desImagePaths.size() > 5) {
                                loadLocalImage(5);
                            }
                            if (desImagePaths.size() > 6) {
                                loadLocalImage(6);
                            }
                            if (desImagePaths.size() > 7) {
                                loadLocalImage(7);
                            }
                            if (desImagePaths.size() > 8) {
                                loadLocalImage(8);
                            }

                            updateImageVisibility();
                            if (imagePicker != null) {
                                if (imagePicker.isShowing()) {
                                    imagePicker.dismiss();
                                }
                                imagePicker = null;
                            }
                        } else {
                            ToastUtils.show(this, "选择图片信息失败");
                        }
                    } else if ("pre".equals(currentImageUrl)) {
                        // Preview: the cover is first reset from the uploaded URL, then the picked
                        // local file is drawn over it.
                        refreshPreviewPic();
                        if (prePaths == null) {
                            prePaths = new ArrayList<>();
                        } else {
                            prePaths.clear();
                        }
                        prePaths.addAll(result);
                        if (prePaths != null && prePaths.size() > 0) {
                            if (prePaths.size() > 0) {
                                showCoverImage(0);
                            }

                            if (imagePicker != null) {
                                if (imagePicker.isShowing()) {
                                    imagePicker.dismiss();
                                }
                                imagePicker = null;
                            }
                        } else {
                            ToastUtils.show(this, "选择图片信息失败");
                        }
                    }
                }
            }
        }
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backImageView:
			finish();
			break;
		case R.id.brandRelativeLayout:
			// Brand search needs the merchant id. An empty keyword lists brands, and the reply
			// (25) opens the brand dialog.
			if (!StringUtils.isEmpty(brandId)) {
				if(!uploading){
					uploading = true;
					searchBrand(brandId, "");
				}
				else{
					ToastUtils.showToast(this, "正在请求数据，请稍后......");
				}
			} else {
				ToastUtils.showToast(this, "商家id为空");
			}
			break;
		// 上传数据
		case R.id.btnRelativeLayout:
			// Publish checks run in this order: a main picture, local or uploaded; a title; a
			// preview picture in the lists; a filled cover slot; a category; a brand; SKU
			// attributes; SKU values. The first failed check shows a toast and stops.
			if(mainImagePaths==null||mainImagePaths.size()<=0){
				if(detailImageUrls==null||detailImageUrls.size()<=0){
					ToastUtils.showToast(this, "请选择主图图片");
					break;
				}
			}
			if(StringUtils.isEmpty(descriptionEditText.getText().toString())){
				ToastUtils.showValidationToast(this, "请填写商品标题");
				break;
			}
			if(prePaths==null||prePaths.size()<=0){
				if(previewImageUrls==null||previewImageUrls.size()<=0){
					ToastUtils.showValidationToast(this, "请上传预览图");
					break;
				}
			}
			int isDefault = (Integer)coverImageView.getTag(R.id.add_goods_is_default_image);
			// The cover slot's flag must also be 1; 0 means the slot shows the placeholder.
			if(isDefault==0){
				ToastUtils.showValidationToast(this, "请上传预览图");
				break;
			}
			if(StringUtils.isEmpty(categoryId)){
				ToastUtils.showValidationToast(this, "请选择分类");
				break;
			}
			if(StringUtils.isEmpty((String)brandText.getTag(R.id.choose_brand_id))){
				ToastUtils.showValidationToast(this, "请选择品牌");
				break;
			}
			if(!(skuAttrs!=null&&skuAttrs.size()>0)){
				ToastUtils.showValidationToast(this, "请填写sku属性");
				break;
			}
			if(!(skuList!=null&&skuList.size()>0)){
				ToastUtils.showValidationToast(this, "请填写skus");
				break;
			}
			
			// Only one publish runs at a time. The spinner starts and the chain begins with the
			// STS request (3).
			if(!uploading){
				uploading = true;
				if(loadingImage!=null){
					loadingImage.setVisibility(View.VISIBLE);
					AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
					if(animationDrawable!=null&&!animationDrawable.isRunning()){
						animationDrawable.start();
					}
				}
				requestAliyunSts();
			}
			else{
				ToastUtils.showToast(this, "请等待请求完成后再点击！");
			}
			break;
		case R.id.chooseClassificationRelativeLayout:
			// The chosen category comes back as request 1015.
			startActivityForResult(new Intent(this, ChooseClassificationActivityV2.class), 1015);
			break;
		case R.id.otherParamRelativeLayout:
			// Only non-empty values are passed to the other-attribute screen; its result (1016)
			// replaces all of them.
			Intent _intent = new Intent(this, OwlOtherAttrActivity.class);
			if (!StringUtils.isEmpty(articleNumber)) {
				_intent.putExtra("goodsArticleNumberVal", articleNumber);
			}
			if (!StringUtils.isEmpty(externalCode)) {
				_intent.putExtra("goodsExternalCodingVal", externalCode);
			}
			if (!StringUtils.isEmpty(barCode)) {
				_intent.putExtra("goodsBarCodeVal", barCode);
			}
			if (!StringUtils.isEmpty(sellPoint)) {
				_intent.putExtra("goodsSellPointVal", sellPoint);
			}
			if (!StringUtils.isEmpty(validateCode)) {
				_intent.putExtra("isValidateCodeProduct", validateCode);
			}
			if (!StringUtils.isEmpty(fastBuy)) {
				_intent.putExtra("isFastBuyProduct", fastBuy);
			}
			if (!StringUtils.isEmpty(marketPrice)) {
				_intent.putExtra("showMarketPrice", marketPrice);
			}
			if (!StringUtils.isEmpty(sellPrice)) {
				_intent.putExtra("showSellPrice", sellPrice);
			}
			if (!StringUtils.isEmpty(weight)) {
				_intent.putExtra("goodsWeightVal", weight);
			}
			if (!StringUtils.isEmpty(volume)) {
				_intent.putExtra("goodsVolumeVal", volume);
			}
			if (!StringUtils.isEmpty(length)) {
				_intent.putExtra("goodsLengthVal", length);
			}
			if (!StringUtils.isEmpty(width)) {
				_intent.putExtra("goodsWidthVal", width);
			}
			if (!StringUtils.isEmpty(height)) {
				_intent.putExtra("goodsHeightVal", height);
			}
			startActivityForResult(_intent, 1016);
			break;
		case R.id.speAttributeRelativeLayout:
			// The attribute screen gets the current definitions when there are any; its result is
			// request 1003.
			Intent _intent2 = new Intent(this, SkuAttrActivity.class);
			if (skuAttrs!=null&&skuAttrs.size() > 0) {
				_intent2.putExtra("sku_attrs", skuAttrs);
			}
			startActivityForResult(_intent2, 1003);
			break;
		case R.id.skusRelativeLayout:
			// SKU values depend on the attributes, so the SKU screen opens only when they exist;
			// it gets both lists and returns request 1004.
			if (skuAttrs!=null&&skuAttrs.size() > 0) {
				Intent l_intent = new Intent(this, SKUSActivity.class);
				l_intent.putExtra("sku_attrs", skuAttrs);
				l_intent.putExtra("owlSkuList", (Serializable)skuList);
				startActivityForResult(l_intent, 1004);
			} else {
				ToastUtils.showHintToast(this, "请先填写sku属性");
			}
			break;
		case R.id.goodsDetailPic1:
		case R.id.goodsDetailPic2:
		case R.id.goodsDetailPic3:
		case R.id.goodsDetailPic4:
		case R.id.goodsDetailPic5:
		case R.id.goodsDetailPic6:
		case R.id.goodsDetailPic7:
		case R.id.goodsDetailPic8:
		case R.id.goodsDetailPic9:
			{
				// A tap on any description slot opens the picker for this group, refused at nine
				// pictures. The tapped slot's number becomes clickPosition.
				if (getImageCount() >= 9) {
					ToastUtils.showToast(OwlAddGoodsActivity.this, "当前图片数量达到最大，请删除后再点击！");
					break;
				}
				currentImageUrl = "detail";
				clickPosition = (Integer)view.getTag(R.id.add_goods_img_click_position);
				pickImage();
			}
			break;
		case R.id.goodsDetailPicDel1:
			{
				// Deleting description slot 1 works in two steps. refreshImageSlot first drops the
				// picture from its list while the slot still holds it. Then each following filled
				// slot is copied one step left, drawable and tags, until the first empty one, and
				// the last filled slot becomes the placeholder. With slots 1 to 4 filled, slots 2
				// to 4 move to 1 to 3 and slot 4 is reset.
				currentImageUrl = "detail";
				refreshImageSlot(0);
				// The flag casts expect every slot's flag tag to be set, which the placeholder
				// pass in initData does.
				if((Integer)detailImage2.getTag(R.id.add_goods_is_default_image)==1){
					detailImage1.setImageDrawable(detailImage2.getDrawable());
					detailImage1.setTag(R.id.add_goods_is_default_image, 1);
					detailImage1.setTag(R.id.add_goods_imgurl_data, detailImage2.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage3.getTag(R.id.add_goods_is_default_image)==1){
						detailImage2.setImageDrawable(detailImage3.getDrawable());
						detailImage2.setTag(R.id.add_goods_is_default_image, 1);
						detailImage2.setTag(R.id.add_goods_imgurl_data, detailImage3.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage4.getTag(R.id.add_goods_is_default_image)==1){
							detailImage3.setImageDrawable(detailImage4.getDrawable());
							detailImage3.setTag(R.id.add_goods_is_default_image, 1);
							detailImage3.setTag(R.id.add_goods_imgurl_data, detailImage4.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
								detailImage4.setImageDrawable(detailImage5.getDrawable());
								detailImage4.setTag(R.id.add_goods_is_default_image, 1);
								detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
									detailImage5.setImageDrawable(detailImage6.getDrawable());
									detailImage5.setTag(R.id.add_goods_is_default_image, 1);
									detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
										detailImage6.setImageDrawable(detailImage7.getDrawable());
										detailImage6.setTag(R.id.add_goods_is_default_image, 1);
										detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
											detailImage7.setImageDrawable(detailImage8.getDrawable());
											detailImage7.setTag(R.id.add_goods_is_default_image, 1);
											detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
											
											if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
												detailImage8.setImageDrawable(detailImage9.getDrawable());
												detailImage8.setTag(R.id.add_goods_is_default_image, 1);
												detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
												
												detailImage9.setImageResource(R.mipmap.add_img_black);
												detailImage9.setTag(R.id.add_goods_is_default_image, 0);
												detailImage9.setTag(R.id.add_goods_imgurl_data, "");
											}
											else{
												detailImage8.setImageResource(R.mipmap.add_img_black);
												detailImage8.setTag(R.id.add_goods_is_default_image, 0);
												detailImage8.setTag(R.id.add_goods_imgurl_data, "");
											}
										}
										else{
											detailImage7.setImageResource(R.mipmap.add_img_black);
											detailImage7.setTag(R.id.add_goods_is_default_image, 0);
											detailImage7.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										detailImage6.setImageResource(R.mipmap.add_img_black);
										detailImage6.setTag(R.id.add_goods_is_default_image, 0);
										detailImage6.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									detailImage5.setImageResource(R.mipmap.add_img_black);
									detailImage5.setTag(R.id.add_goods_is_default_image, 0);
									detailImage5.setTag(R.id.add_goods_imgurl_data, "");
									// When slot 5 becomes the placeholder, the second row hides at
									// once; updateImageVisibility decides again right after.
									detailImageLayout.setVisibility(View.GONE);
								}
							}
							else{
								detailImage4.setImageResource(R.mipmap.add_img_black);
								detailImage4.setTag(R.id.add_goods_is_default_image, 0);
								detailImage4.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage3.setImageResource(R.mipmap.add_img_black);
							detailImage3.setTag(R.id.add_goods_is_default_image, 0);
							detailImage3.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage2.setImageResource(R.mipmap.add_img_black);
						detailImage2.setTag(R.id.add_goods_is_default_image, 0);
						detailImage2.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage1.setImageResource(R.mipmap.add_img_black);
					detailImage1.setTag(R.id.add_goods_is_default_image, 0);
					detailImage1.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel2:
			{
				// Same delete-and-shift starting at slot 2; each following handler starts one slot
				// further right.
				currentImageUrl = "detail";
				refreshImageSlot(1);
				if((Integer)detailImage3.getTag(R.id.add_goods_is_default_image)==1){
					detailImage2.setImageDrawable(detailImage3.getDrawable());
					detailImage2.setTag(R.id.add_goods_is_default_image, 1);
					detailImage2.setTag(R.id.add_goods_imgurl_data, detailImage3.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage4.getTag(R.id.add_goods_is_default_image)==1){
						detailImage3.setImageDrawable(detailImage4.getDrawable());
						detailImage3.setTag(R.id.add_goods_is_default_image, 1);
						detailImage3.setTag(R.id.add_goods_imgurl_data, detailImage4.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
							detailImage4.setImageDrawable(detailImage5.getDrawable());
							detailImage4.setTag(R.id.add_goods_is_default_image, 1);
							detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
								detailImage5.setImageDrawable(detailImage6.getDrawable());
								detailImage5.setTag(R.id.add_goods_is_default_image, 1);
								detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
									detailImage6.setImageDrawable(detailImage7.getDrawable());
									detailImage6.setTag(R.id.add_goods_is_default_image, 1);
									detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
										detailImage7.setImageDrawable(detailImage8.getDrawable());
										detailImage7.setTag(R.id.add_goods_is_default_image, 1);
										detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
											detailImage8.setImageDrawable(detailImage9.getDrawable());
											detailImage8.setTag(R.id.add_goods_is_default_image, 1);
											detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
											
											detailImage9.setImageResource(R.mipmap.add_img_black);
											detailImage9.setTag(R.id.add_goods_is_default_image, 0);
											detailImage9.setTag(R.id.add_goods_imgurl_data, "");
										}
										else{
											detailImage8.setImageResource(R.mipmap.add_img_black);
											detailImage8.setTag(R.id.add_goods_is_default_image, 0);
											detailImage8.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										detailImage7.setImageResource(R.mipmap.add_img_black);
										detailImage7.setTag(R.id.add_goods_is_default_image, 0);
										detailImage7.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									detailImage6.setImageResource(R.mipmap.add_img_black);
									detailImage6.setTag(R.id.add_goods_is_default_image, 0);
									detailImage6.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								detailImage5.setImageResource(R.mipmap.add_img_black);
								detailImage5.setTag(R.id.add_goods_is_default_image, 0);
								detailImage5.setTag(R.id.add_goods_imgurl_data, "");
								detailImageLayout.setVisibility(View.GONE);
							}
						}
						else{
							detailImage4.setImageResource(R.mipmap.add_img_black);
							detailImage4.setTag(R.id.add_goods_is_default_image, 0);
							detailImage4.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage3.setImageResource(R.mipmap.add_img_black);
						detailImage3.setTag(R.id.add_goods_is_default_image, 0);
						detailImage3.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage2.setImageResource(R.mipmap.add_img_black);
					detailImage2.setTag(R.id.add_goods_is_default_image, 0);
					detailImage2.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel3:
			{
				currentImageUrl = "detail";
				refreshImageSlot(2);
				if((Integer)detailImage4.getTag(R.id.add_goods_is_default_image)==1){
					detailImage3.setImageDrawable(detailImage4.getDrawable());
					detailImage3.setTag(R.id.add_goods_is_default_image, 1);
					detailImage3.setTag(R.id.add_goods_imgurl_data, detailImage4.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
						detailImage4.setImageDrawable(detailImage5.getDrawable());
						detailImage4.setTag(R.id.add_goods_is_default_image, 1);
						detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
							detailImage5.setImageDrawable(detailImage6.getDrawable());
							detailImage5.setTag(R.id.add_goods_is_default_image, 1);
							detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
								detailImage6.setImageDrawable(detailImage7.getDrawable());
								detailImage6.setTag(R.id.add_goods_is_default_image, 1);
								detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
									detailImage7.setImageDrawable(detailImage8.getDrawable());
									detailImage7.setTag(R.id.add_goods_is_default_image, 1);
									detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
										detailImage8.setImageDrawable(detailImage9.getDrawable());
										detailImage8.setTag(R.id.add_goods_is_default_image, 1);
										detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
										
										detailImage9.setImageResource(R.mipmap.add_img_black);
										detailImage9.setTag(R.id.add_goods_is_default_image, 0);
										detailImage9.setTag(R.id.add_goods_imgurl_data, "");
									}
									else{
										detailImage8.setImageResource(R.mipmap.add_img_black);
										detailImage8.setTag(R.id.add_goods_is_default_image, 0);
										detailImage8.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									detailImage7.setImageResource(R.mipmap.add_img_black);
									detailImage7.setTag(R.id.add_goods_is_default_image, 0);
									detailImage7.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								detailImage6.setImageResource(R.mipmap.add_img_black);
								detailImage6.setTag(R.id.add_goods_is_default_image, 0);
								detailImage6.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage5.setImageResource(R.mipmap.add_img_black);
							detailImage5.setTag(R.id.add_goods_is_default_image, 0);
							detailImage5.setTag(R.id.add_goods_imgurl_data, "");
							detailImageLayout.setVisibility(View.GONE);
						}
					}
					else{
						detailImage4.setImageResource(R.mipmap.add_img_black);
						detailImage4.setTag(R.id.add_goods_is_default_image, 0);
						detailImage4.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage3.setImageResource(R.mipmap.add_img_black);
					detailImage3.setTag(R.id.add_goods_is_default_image, 0);
					detailImage3.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel4:
			{
				currentImageUrl = "detail";
				refreshImageSlot(3);
				if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
					detailImage4.setImageDrawable(detailImage5.getDrawable());
					detailImage4.setTag(R.id.add_goods_is_default_image, 1);
					detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
						detailImage5.setImageDrawable(detailImage6.getDrawable());
						detailImage5.setTag(R.id.add_goods_is_default_image, 1);
						detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
							detailImage6.setImageDrawable(detailImage7.getDrawable());
							detailImage6.setTag(R.id.add_goods_is_default_image, 1);
							detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
								detailImage7.setImageDrawable(detailImage8.getDrawable());
								detailImage7.setTag(R.id.add_goods_is_default_image, 1);
								detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
									detailImage8.setImageDrawable(detailImage9.getDrawable());
									detailImage8.setTag(R.id.add_goods_is_default_image, 1);
									detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
									
									detailImage9.setImageResource(R.mipmap.add_img_black);
									detailImage9.setTag(R.id.add_goods_is_default_image, 0);
									detailImage9.setTag(R.id.add_goods_imgurl_data, "");
								}
								else{
									detailImage8.setImageResource(R.mipmap.add_img_black);
									detailImage8.setTag(R.id.add_goods_is_default_image, 0);
									detailImage8.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								detailImage7.setImageResource(R.mipmap.add_img_black);
								detailImage7.setTag(R.id.add_goods_is_default_image, 0);
								detailImage7.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage6.setImageResource(R.mipmap.add_img_black);
							detailImage6.setTag(R.id.add_goods_is_default_image, 0);
							detailImage6.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage5.setImageResource(R.mipmap.add_img_black);
						detailImage5.setTag(R.id.add_goods_is_default_image, 0);
						detailImage5.setTag(R.id.add_goods_imgurl_data, "");
						detailImageLayout.setVisibility(View.GONE);
					}
				}
				else{
					detailImage4.setImageResource(R.mipmap.add_img_black);
					detailImage4.setTag(R.id.add_goods_is_default_image, 0);
					detailImage4.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel5:
			{
				currentImageUrl = "detail";
				refreshImageSlot(4);
				if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
					detailImage5.setImageDrawable(detailImage6.getDrawable());
					detailImage5.setTag(R.id.add_goods_is_default_image, 1);
					detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
						detailImage6.setImageDrawable(detailImage7.getDrawable());
						detailImage6.setTag(R.id.add_goods_is_default_image, 1);
						detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
							detailImage7.setImageDrawable(detailImage8.getDrawable());
							detailImage7.setTag(R.id.add_goods_is_default_image, 1);
							detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
								detailImage8.setImageDrawable(detailImage9.getDrawable());
								detailImage8.setTag(R.id.add_goods_is_default_image, 1);
								detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
								
								detailImage9.setImageResource(R.mipmap.add_img_black);
								detailImage9.setTag(R.id.add_goods_is_default_image, 0);
								detailImage9.setTag(R.id.add_goods_imgurl_data, "");
							}
							else{
								detailImage8.setImageResource(R.mipmap.add_img_black);
								detailImage8.setTag(R.id.add_goods_is_default_image, 0);
								detailImage8.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage7.setImageResource(R.mipmap.add_img_black);
							detailImage7.setTag(R.id.add_goods_is_default_image, 0);
							detailImage7.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage6.setImageResource(R.mipmap.add_img_black);
						detailImage6.setTag(R.id.add_goods_is_default_image, 0);
						detailImage6.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage5.setImageResource(R.mipmap.add_img_black);
					detailImage5.setTag(R.id.add_goods_is_default_image, 0);
					detailImage5.setTag(R.id.add_goods_imgurl_data, "");
					detailImageLayout.setVisibility(View.GONE);
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel6:
			{
				currentImageUrl = "detail";
				refreshImageSlot(5);
				if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
					detailImage6.setImageDrawable(detailImage7.getDrawable());
					detailImage6.setTag(R.id.add_goods_is_default_image, 1);
					detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
						detailImage7.setImageDrawable(detailImage8.getDrawable());
						detailImage7.setTag(R.id.add_goods_is_default_image, 1);
						detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
							detailImage8.setImageDrawable(detailImage9.getDrawable());
							detailImage8.setTag(R.id.add_goods_is_default_image, 1);
							detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
							
							detailImage9.setImageResource(R.mipmap.add_img_black);
							detailImage9.setTag(R.id.add_goods_is_default_image, 0);
							detailImage9.setTag(R.id.add_goods_imgurl_data, "");
						}
						else{
							detailImage8.setImageResource(R.mipmap.add_img_black);
							detailImage8.setTag(R.id.add_goods_is_default_image, 0);
							detailImage8.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage7.setImageResource(R.mipmap.add_img_black);
						detailImage7.setTag(R.id.add_goods_is_default_image, 0);
						detailImage7.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage6.setImageResource(R.mipmap.add_img_black);
					detailImage6.setTag(R.id.add_goods_is_default_image, 0);
					detailImage6.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel7:
			{
				currentImageUrl = "detail";
				refreshImageSlot(6);
				if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
					detailImage7.setImageDrawable(detailImage8.getDrawable());
					detailImage7.setTag(R.id.add_goods_is_default_image, 1);
					detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
						detailImage8.setImageDrawable(detailImage9.getDrawable());
						detailImage8.setTag(R.id.add_goods_is_default_image, 1);
						detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
						
						detailImage9.setImageResource(R.mipmap.add_img_black);
						detailImage9.setTag(R.id.add_goods_is_default_image, 0);
						detailImage9.setTag(R.id.add_goods_imgurl_data, "");
					}
					else{
						detailImage8.setImageResource(R.mipmap.add_img_black);
						detailImage8.setTag(R.id.add_goods_is_default_image, 0);
						detailImage8.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage7.setImageResource(R.mipmap.add_img_black);
					detailImage7.setTag(R.id.add_goods_is_default_image, 0);
					detailImage7.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel8:
			{
				currentImageUrl = "detail";
				refreshImageSlot(7);
				if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
					detailImage8.setImageDrawable(detailImage9.getDrawable());
					detailImage8.setTag(R.id.add_goods_is_default_image, 1);
					detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
					
					detailImage9.setImageResource(R.mipmap.add_img_black);
					detailImage9.setTag(R.id.add_goods_is_default_image, 0);
					detailImage9.setTag(R.id.add_goods_imgurl_data, "");
				}
				else{
					detailImage8.setImageResource(R.mipmap.add_img_black);
					detailImage8.setTag(R.id.add_goods_is_default_image, 0);
					detailImage8.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		case R.id.goodsDetailPicDel9:
			{
				currentImageUrl = "detail";
				refreshImageSlot(8);
				// The last slot has nothing to its right, so it is only reset.
				detailImage9.setImageResource(R.mipmap.add_img_black);
				detailImage9.setTag(R.id.add_goods_is_default_image, 0);
				detailImage9.setTag(R.id.add_goods_imgurl_data, "");
				updateImageVisibility();
			}
			break;
		case R.id.mainPic1:
		case R.id.mainPic2:
		case R.id.mainPic3:
		case R.id.mainPic4:
		case R.id.mainPic5:
		case R.id.mainPic6:
		case R.id.mainPic7:
		case R.id.mainPic8:
		case R.id.mainPic9:
			{
				// Main slots open the picker for the main group; a tap is refused once local plus
				// uploaded pictures reach nine.
				if (getDetailImageCount() >= 9) {
					ToastUtils.showToast(OwlAddGoodsActivity.this, "当前图片数量达到最大，请删除后再点击！");
					break;
				}
				currentImageUrl = "main";
				clickPosition = (Integer)view.getTag(R.id.add_goods_img_click_position);
				pickImage();
			}
			break;
		case R.id.mainPicDel1:{
			// Same delete-and-shift as the description handlers, for the main grid.
			// refreshImageSlot2 chooses the list, the emptied slot gets the white placeholder, and
			// refreshBindStatus recounts at the end.
			currentImageUrl = "main";
				refreshImageSlot2(0);
				if((Integer)mainImage2.getTag(R.id.add_goods_is_default_image)==1){
					mainImage1.setImageDrawable(mainImage2.getDrawable());
					mainImage1.setTag(R.id.add_goods_is_default_image, 1);
					mainImage1.setTag(R.id.add_goods_imgurl_data, mainImage2.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage3.getTag(R.id.add_goods_is_default_image)==1){
						mainImage2.setImageDrawable(mainImage3.getDrawable());
						mainImage2.setTag(R.id.add_goods_is_default_image, 1);
						mainImage2.setTag(R.id.add_goods_imgurl_data, mainImage3.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage4.getTag(R.id.add_goods_is_default_image)==1){
							mainImage3.setImageDrawable(mainImage4.getDrawable());
							mainImage3.setTag(R.id.add_goods_is_default_image, 1);
							mainImage3.setTag(R.id.add_goods_imgurl_data, mainImage4.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
								mainImage4.setImageDrawable(mainImage5.getDrawable());
								mainImage4.setTag(R.id.add_goods_is_default_image, 1);
								mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
									mainImage5.setImageDrawable(mainImage6.getDrawable());
									mainImage5.setTag(R.id.add_goods_is_default_image, 1);
									mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
										mainImage6.setImageDrawable(mainImage7.getDrawable());
										mainImage6.setTag(R.id.add_goods_is_default_image, 1);
										mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
											mainImage7.setImageDrawable(mainImage8.getDrawable());
											mainImage7.setTag(R.id.add_goods_is_default_image, 1);
											mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
											
											if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
												mainImage8.setImageDrawable(mainImage9.getDrawable());
												mainImage8.setTag(R.id.add_goods_is_default_image, 1);
												mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
												
												mainImage9.setImageResource(R.mipmap.add_img_white);
												mainImage9.setTag(R.id.add_goods_is_default_image, 0);
												mainImage9.setTag(R.id.add_goods_imgurl_data, "");
											}
											else{
												mainImage8.setImageResource(R.mipmap.add_img_white);
												mainImage8.setTag(R.id.add_goods_is_default_image, 0);
												mainImage8.setTag(R.id.add_goods_imgurl_data, "");
											}
										}
										else{
											mainImage7.setImageResource(R.mipmap.add_img_white);
											mainImage7.setTag(R.id.add_goods_is_default_image, 0);
											mainImage7.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										mainImage6.setImageResource(R.mipmap.add_img_white);
										mainImage6.setTag(R.id.add_goods_is_default_image, 0);
										mainImage6.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									mainImage5.setImageResource(R.mipmap.add_img_white);
									mainImage5.setTag(R.id.add_goods_is_default_image, 0);
									mainImage5.setTag(R.id.add_goods_imgurl_data, "");
									// Emptying slot 5 hides the second row straight away.
									detailLayout.setVisibility(View.GONE);
								}
							}
							else{
								mainImage4.setImageResource(R.mipmap.add_img_white);
								mainImage4.setTag(R.id.add_goods_is_default_image, 0);
								mainImage4.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage3.setImageResource(R.mipmap.add_img_white);
							mainImage3.setTag(R.id.add_goods_is_default_image, 0);
							mainImage3.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage2.setImageResource(R.mipmap.add_img_white);
						mainImage2.setTag(R.id.add_goods_is_default_image, 0);
						mainImage2.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage1.setImageResource(R.mipmap.add_img_white);
					mainImage1.setTag(R.id.add_goods_is_default_image, 0);
					mainImage1.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel2:{
			currentImageUrl = "main";
				refreshImageSlot2(1);
				if((Integer)mainImage3.getTag(R.id.add_goods_is_default_image)==1){
					mainImage2.setImageDrawable(mainImage3.getDrawable());
					mainImage2.setTag(R.id.add_goods_is_default_image, 1);
					mainImage2.setTag(R.id.add_goods_imgurl_data, mainImage3.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage4.getTag(R.id.add_goods_is_default_image)==1){
						mainImage3.setImageDrawable(mainImage4.getDrawable());
						mainImage3.setTag(R.id.add_goods_is_default_image, 1);
						mainImage3.setTag(R.id.add_goods_imgurl_data, mainImage4.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
							mainImage4.setImageDrawable(mainImage5.getDrawable());
							mainImage4.setTag(R.id.add_goods_is_default_image, 1);
							mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
								mainImage5.setImageDrawable(mainImage6.getDrawable());
								mainImage5.setTag(R.id.add_goods_is_default_image, 1);
								mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
									mainImage6.setImageDrawable(mainImage7.getDrawable());
									mainImage6.setTag(R.id.add_goods_is_default_image, 1);
									mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
										mainImage7.setImageDrawable(mainImage8.getDrawable());
										mainImage7.setTag(R.id.add_goods_is_default_image, 1);
										mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
											mainImage8.setImageDrawable(mainImage9.getDrawable());
											mainImage8.setTag(R.id.add_goods_is_default_image, 1);
											mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
											
											mainImage9.setImageResource(R.mipmap.add_img_white);
											mainImage9.setTag(R.id.add_goods_is_default_image, 0);
											mainImage9.setTag(R.id.add_goods_imgurl_data, "");
										}
										else{
											mainImage8.setImageResource(R.mipmap.add_img_white);
											mainImage8.setTag(R.id.add_goods_is_default_image, 0);
											mainImage8.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										mainImage7.setImageResource(R.mipmap.add_img_white);
										mainImage7.setTag(R.id.add_goods_is_default_image, 0);
										mainImage7.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									mainImage6.setImageResource(R.mipmap.add_img_white);
									mainImage6.setTag(R.id.add_goods_is_default_image, 0);
									mainImage6.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								mainImage5.setImageResource(R.mipmap.add_img_white);
								mainImage5.setTag(R.id.add_goods_is_default_image, 0);
								mainImage5.setTag(R.id.add_goods_imgurl_data, "");
								detailLayout.setVisibility(View.GONE);
							}
						}
						else{
							mainImage4.setImageResource(R.mipmap.add_img_white);
							mainImage4.setTag(R.id.add_goods_is_default_image, 0);
							mainImage4.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage3.setImageResource(R.mipmap.add_img_white);
						mainImage3.setTag(R.id.add_goods_is_default_image, 0);
						mainImage3.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage2.setImageResource(R.mipmap.add_img_white);
					mainImage2.setTag(R.id.add_goods_is_default_image, 0);
					mainImage2.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel3:{
			currentImageUrl = "main";
				refreshImageSlot2(2);
				if((Integer)mainImage4.getTag(R.id.add_goods_is_default_image)==1){
					mainImage3.setImageDrawable(mainImage4.getDrawable());
					mainImage3.setTag(R.id.add_goods_is_default_image, 1);
					mainImage3.setTag(R.id.add_goods_imgurl_data, mainImage4.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
						mainImage4.setImageDrawable(mainImage5.getDrawable());
						mainImage4.setTag(R.id.add_goods_is_default_image, 1);
						mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
							mainImage5.setImageDrawable(mainImage6.getDrawable());
							mainImage5.setTag(R.id.add_goods_is_default_image, 1);
							mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
								mainImage6.setImageDrawable(mainImage7.getDrawable());
								mainImage6.setTag(R.id.add_goods_is_default_image, 1);
								mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
									mainImage7.setImageDrawable(mainImage8.getDrawable());
									mainImage7.setTag(R.id.add_goods_is_default_image, 1);
									mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
										mainImage8.setImageDrawable(mainImage9.getDrawable());
										mainImage8.setTag(R.id.add_goods_is_default_image, 1);
										mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
										
										mainImage9.setImageResource(R.mipmap.add_img_white);
										mainImage9.setTag(R.id.add_goods_is_default_image, 0);
										mainImage9.setTag(R.id.add_goods_imgurl_data, "");
									}
									else{
										mainImage8.setImageResource(R.mipmap.add_img_white);
										mainImage8.setTag(R.id.add_goods_is_default_image, 0);
										mainImage8.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									mainImage7.setImageResource(R.mipmap.add_img_white);
									mainImage7.setTag(R.id.add_goods_is_default_image, 0);
									mainImage7.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								mainImage6.setImageResource(R.mipmap.add_img_white);
								mainImage6.setTag(R.id.add_goods_is_default_image, 0);
								mainImage6.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage5.setImageResource(R.mipmap.add_img_white);
							mainImage5.setTag(R.id.add_goods_is_default_image, 0);
							mainImage5.setTag(R.id.add_goods_imgurl_data, "");
							detailLayout.setVisibility(View.GONE);
						}
					}
					else{
						mainImage4.setImageResource(R.mipmap.add_img_white);
						mainImage4.setTag(R.id.add_goods_is_default_image, 0);
						mainImage4.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage3.setImageResource(R.mipmap.add_img_white);
					mainImage3.setTag(R.id.add_goods_is_default_image, 0);
					mainImage3.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel4:{
			currentImageUrl = "main";
				refreshImageSlot2(3);
				if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
					mainImage4.setImageDrawable(mainImage5.getDrawable());
					mainImage4.setTag(R.id.add_goods_is_default_image, 1);
					mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
						mainImage5.setImageDrawable(mainImage6.getDrawable());
						mainImage5.setTag(R.id.add_goods_is_default_image, 1);
						mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
							mainImage6.setImageDrawable(mainImage7.getDrawable());
							mainImage6.setTag(R.id.add_goods_is_default_image, 1);
							mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
								mainImage7.setImageDrawable(mainImage8.getDrawable());
								mainImage7.setTag(R.id.add_goods_is_default_image, 1);
								mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
									mainImage8.setImageDrawable(mainImage9.getDrawable());
									mainImage8.setTag(R.id.add_goods_is_default_image, 1);
									mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
									
									mainImage9.setImageResource(R.mipmap.add_img_white);
									mainImage9.setTag(R.id.add_goods_is_default_image, 0);
									mainImage9.setTag(R.id.add_goods_imgurl_data, "");
								}
								else{
									mainImage8.setImageResource(R.mipmap.add_img_white);
									mainImage8.setTag(R.id.add_goods_is_default_image, 0);
									mainImage8.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								mainImage7.setImageResource(R.mipmap.add_img_white);
								mainImage7.setTag(R.id.add_goods_is_default_image, 0);
								mainImage7.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage6.setImageResource(R.mipmap.add_img_white);
							mainImage6.setTag(R.id.add_goods_is_default_image, 0);
							mainImage6.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage5.setImageResource(R.mipmap.add_img_white);
						mainImage5.setTag(R.id.add_goods_is_default_image, 0);
						mainImage5.setTag(R.id.add_goods_imgurl_data, "");
						detailLayout.setVisibility(View.GONE);
					}
				}
				else{
					mainImage4.setImageResource(R.mipmap.add_img_white);
					mainImage4.setTag(R.id.add_goods_is_default_image, 0);
					mainImage4.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel5:{
			currentImageUrl = "main";
				refreshImageSlot2(4);
				if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
					mainImage5.setImageDrawable(mainImage6.getDrawable());
					mainImage5.setTag(R.id.add_goods_is_default_image, 1);
					mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
						mainImage6.setImageDrawable(mainImage7.getDrawable());
						mainImage6.setTag(R.id.add_goods_is_default_image, 1);
						mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
							mainImage7.setImageDrawable(mainImage8.getDrawable());
							mainImage7.setTag(R.id.add_goods_is_default_image, 1);
							mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
								mainImage8.setImageDrawable(mainImage9.getDrawable());
								mainImage8.setTag(R.id.add_goods_is_default_image, 1);
								mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
								
								mainImage9.setImageResource(R.mipmap.add_img_white);
								mainImage9.setTag(R.id.add_goods_is_default_image, 0);
								mainImage9.setTag(R.id.add_goods_imgurl_data, "");
							}
							else{
								mainImage8.setImageResource(R.mipmap.add_img_white);
								mainImage8.setTag(R.id.add_goods_is_default_image, 0);
								mainImage8.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage7.setImageResource(R.mipmap.add_img_white);
							mainImage7.setTag(R.id.add_goods_is_default_image, 0);
							mainImage7.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage6.setImageResource(R.mipmap.add_img_white);
						mainImage6.setTag(R.id.add_goods_is_default_image, 0);
						mainImage6.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage5.setImageResource(R.mipmap.add_img_white);
					mainImage5.setTag(R.id.add_goods_is_default_image, 0);
					mainImage5.setTag(R.id.add_goods_imgurl_data, "");
					detailLayout.setVisibility(View.GONE);
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel6:{
			currentImageUrl = "main";
				refreshImageSlot2(5);
				if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
					mainImage6.setImageDrawable(mainImage7.getDrawable());
					mainImage6.setTag(R.id.add_goods_is_default_image, 1);
					mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
						mainImage7.setImageDrawable(mainImage8.getDrawable());
						mainImage7.setTag(R.id.add_goods_is_default_image, 1);
						mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
							mainImage8.setImageDrawable(mainImage9.getDrawable());
							mainImage8.setTag(R.id.add_goods_is_default_image, 1);
							mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
							
							mainImage9.setImageResource(R.mipmap.add_img_white);
							mainImage9.setTag(R.id.add_goods_is_default_image, 0);
							mainImage9.setTag(R.id.add_goods_imgurl_data, "");
						}
						else{
							mainImage8.setImageResource(R.mipmap.add_img_white);
							mainImage8.setTag(R.id.add_goods_is_default_image, 0);
							mainImage8.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage7.setImageResource(R.mipmap.add_img_white);
						mainImage7.setTag(R.id.add_goods_is_default_image, 0);
						mainImage7.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage6.setImageResource(R.mipmap.add_img_white);
					mainImage6.setTag(R.id.add_goods_is_default_image, 0);
					mainImage6.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel7:{
			currentImageUrl = "main";
				refreshImageSlot2(6);
				if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
					mainImage7.setImageDrawable(mainImage8.getDrawable());
					mainImage7.setTag(R.id.add_goods_is_default_image, 1);
					mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
						mainImage8.setImageDrawable(mainImage9.getDrawable());
						mainImage8.setTag(R.id.add_goods_is_default_image, 1);
						mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
						
						mainImage9.setImageResource(R.mipmap.add_img_white);
						mainImage9.setTag(R.id.add_goods_is_default_image, 0);
						mainImage9.setTag(R.id.add_goods_imgurl_data, "");
					}
					else{
						mainImage8.setImageResource(R.mipmap.add_img_white);
						mainImage8.setTag(R.id.add_goods_is_default_image, 0);
						mainImage8.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage7.setImageResource(R.mipmap.add_img_white);
					mainImage7.setTag(R.id.add_goods_is_default_image, 0);
					mainImage7.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel8:{
			currentImageUrl = "main";
				refreshImageSlot2(7);
				if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
					mainImage8.setImageDrawable(mainImage9.getDrawable());
					mainImage8.setTag(R.id.add_goods_is_default_image, 1);
					mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
					
					mainImage9.setImageResource(R.mipmap.add_img_white);
					mainImage9.setTag(R.id.add_goods_is_default_image, 0);
					mainImage9.setTag(R.id.add_goods_imgurl_data, "");
				}
				else{
					mainImage8.setImageResource(R.mipmap.add_img_white);
					mainImage8.setTag(R.id.add_goods_is_default_image, 0);
					mainImage8.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		case R.id.mainPicDel9:{
			currentImageUrl = "main";
				refreshImageSlot2(8);
				// Slot 9 has nothing after it, so it is only reset.
				mainImage9.setImageResource(R.mipmap.add_img_white);
				mainImage9.setTag(R.id.add_goods_is_default_image, 0);
				mainImage9.setTag(R.id.add_goods_imgurl_data, "");
				refreshBindStatus();
			}
			break;
		case R.id.preViewPic:{
				// The preview group holds one picture, so a tap is refused while one exists, local
				// or uploaded, until it is deleted.
				if (getPreviewImageCount() >= 1) {
					ToastUtils.showToast(OwlAddGoodsActivity.this, "当前图片数量达到最大，请删除后再点击！");
					break;
				}
				currentImageUrl = "pre";
				clickPosition = (Integer)view.getTag(R.id.add_goods_img_click_position);
				pickImage();
			}
			break;
		// Removes the single preview image. Index 0 goes to refreshCoverImageSlot before the view is
		// reset. The reset sets the cover flag to 0, so the upload check above fails until a new
		// preview is picked.
		case R.id.preViewPicDel:{
			currentImageUrl = "pre";
				refreshCoverImageSlot(0);
				coverImageView.setImageResource(R.mipmap.add_img_black);
				coverImageView.setTag(R.id.add_goods_is_default_image, 0);
				coverImageView.setTag(R.id.add_goods_imgurl_data, "");
				detailPhotoCaption.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

    public FrameLayout detailFrame9;
    public TextView detailLabel9;
    public RelativeLayout submitLayout;
    public TextView submitText;
    public ECornerImageView previewImage1;
    public ECornerImageView previewImage2;
    public ECornerImageView previewImage3;
    public FrameLayout contentFrame;
    public ECornerImageView previewImage4;
    public TextView hintText;
    public ECornerImageView previewImage5;
    public ECornerImageView previewImage6;
    public FrameLayout detailFrame1;
    public ECornerImageView previewImage7;
    public TextView detailLabel1;
    public FrameLayout detailFrame2;
    public ECornerImageView previewImage8;
    public TextView detailLabel2;
    public FrameLayout detailFrame3;
    public ECornerImageView previewImage9;
    public TextView detailLabel3;
    public FrameLayout detailFrame4;
    public TextView detailLabel4;
    public FrameLayout detailFrame5;
    public TextView detailLabel5;
    public RelativeLayout detailSecondRow;
    public FrameLayout detailFrame6;
    public TextView detailLabel6;
    public ECornerImageView coverImage;
    public FrameLayout detailFrame7;
    public TextView detailLabel7;
    public FrameLayout detailFrame8;
    public TextView detailLabel8;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                pickImage();
            } else {//申请失败
                ToastUtils.show(OwlAddGoodsActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                pickImage();
            } else {//申请失败
                ToastUtils.show(OwlAddGoodsActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                ToastUtils.show(OwlAddGoodsActivity.this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Main-grid counterpart of refreshImageSlot: maps the 0-based index to its slot view, then
     * handlePreviewImageTag removes the picture from its list.
     */
    public void refreshImageSlot2(int counter) {
        if (counter == 0) {
            handlePreviewImageTag(counter, mainImage1);
        } else if (counter == 1) {
            handlePreviewImageTag(counter, mainImage2);
        } else if (counter == 2) {
            handlePreviewImageTag(counter, mainImage3);
        } else if (counter == 3) {
            handlePreviewImageTag(counter, mainImage4);
        } else if (counter == 4) {
            handlePreviewImageTag(counter, mainImage5);
        } else if (counter == 5) {
            handlePreviewImageTag(counter, mainImage6);
        } else if (counter == 6) {
            handlePreviewImageTag(counter, mainImage7);
        } else if (counter == 7) {
            handlePreviewImageTag(counter, mainImage8);
        } else if (counter == 8) {
            handlePreviewImageTag(counter, mainImage9);
        }
    }

    /**
     * If ActivityCompat.H reports that a rationale should be shown, the request is deferred behind an
     * explanation dialog and is only made when the user presses OK; cancel does nothing. Otherwise
     * the permission is requested at once with the same code, so onRequestPermissionsResult sees
     * the same requestCode either way.
     */
    public final void requestPermissionWithRationale(final String permission, String rationaleMessage, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationaleMessage)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(OwlAddGoodsActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }

    }

    /**
     * Sends the save request (26) with m, productData and skuDatas serialized together by Gson
     * into one JSON object. With debugging on, the merchant id, product JSON and SKU JSON are
     * logged as well. The spinner is handed to the request.
     */
    public final void saveProduct(final String mid, OwlProduct productData, final List<Map<String, Object>> skuDatas) {

        Map map = new HashMap();
        map.put("m", mid);
        map.put("productData", productData);
        map.put("skuDatas", skuDatas);
        final String jsonStr = new com.google.gson.Gson().toJson(map);
        if (debugEnabled) {
            logDebugMessage(debugTag, brandId, debugTagPrefix, "----upGoodsData-------saveProduct----保存商品信息---\n"
                    + "mid:" + mid
                    + "\nproductData:" + new com.google.gson.Gson().toJson(productData)
                    + "\nskuDatas:" + new com.google.gson.Gson().toJson(skuDatas)
            );
        }


        getApp().serviceHelper.request(26, "bServerApi", "handler/product/saveProduct.jsx", jsonStr, this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }


    /**
     * Brand search with page 1 and page size 1000, so one page is expected to hold the whole
     * result. The reply is request 25, and no loading view is passed.
     */
    public final void searchBrand(final String mid, String brand) {
        Map map = new HashMap();
        map.put("m", mid);
        map.put("keyword", brand);
        map.put("page", "1");
        map.put("page_size", "1000");
        String jsonStr = new com.google.gson.Gson().toJson(map);
        getApp().serviceHelper.request(25, "bServerApi", "handler/product/searchBrand.jsx", jsonStr, this, null, null);

    }


    // 设置对话框的大小（宽度和高度）
    public final void setDialogSize(Dialog dialog, int width, int height) {
        // Call after show(), as the brand handler does, since the sizes are written into the
        // dialog window's attributes.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Black placeholder with flag 0 and an empty data tag; it has the same effect as
     * setBlackAddImage.
     */
    public final void resetImageView(ImageView imageview) {
        if (imageview != null) {
            imageview.setImageResource(R.mipmap.add_img_black);
            imageview.setTag(R.id.add_goods_is_default_image, 0);
            imageview.setTag(R.id.add_goods_imgurl_data, "");
        }
    }


    @Override
    public void onBrandSelected(final TextView name_edit, String shop_id, String shop_name) {

        if (brandText != null) {
            if (!StringUtils.isEmpty(shop_name) && !StringUtils.isEmpty(shop_id)) {
                brandText.setText(shop_name);
                brandText.setTag(R.id.choose_brand_id, shop_id);
            }
        }

        if (brandDialog != null && brandDialog.isShowing()) {
            brandDialog.dismiss();
        }


    }

    // Shows one slot per image url plus an empty one for adding, up to nine slots
    public void updateImageVisibility() {
        // Counts filled description slots from their tags, so it must run after tags change. With
        // three filled slots, containers 0 to 3 show, slot 4 is the add placeholder, delete labels
        // 0 to 2 show, and container 4 is INVISIBLE so the row keeps its spacing.
        String imageUrls = getDefaultDetailImageUrls();
        if (StringUtils.isEmpty(imageUrls)) {
            resetImageSlots();
        } else {
            String[] urls = imageUrls.split("\\|");
            if (urls != null && urls.length > 0) {
                if (urls.length == 1) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.INVISIBLE);
                    imageContainer3.setVisibility(View.INVISIBLE);
                    imageContainer4.setVisibility(View.INVISIBLE);
                    detailImageLayout.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.GONE);
                    detailImage4.setVisibility(View.GONE);
                    detailImage5.setVisibility(View.GONE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.GONE);
                    counterLabel2.setVisibility(View.GONE);
                    counterLabel3.setVisibility(View.GONE);
                    counterLabel4.setVisibility(View.GONE);
                } else if (urls.length == 2) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.INVISIBLE);
                    imageContainer4.setVisibility(View.INVISIBLE);
                    detailImageLayout.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.GONE);
                    detailImage5.setVisibility(View.GONE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.GONE);
                    counterLabel3.setVisibility(View.GONE);
                    counterLabel4.setVisibility(View.GONE);
                } else if (urls.length == 3) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.INVISIBLE);
                    detailImageLayout.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.GONE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.GONE);
                    counterLabel4.setVisibility(View.GONE);
                } else if (urls.length == 4) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.VISIBLE);
                    detailImageLayout.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.VISIBLE);
                    counterLabel4.setVisibility(View.GONE);
                } else if (urls.length == 5) {
                    // At five pictures the add slot moves to slot 6, so the second row appears
                    // with detailContainer shown.
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.VISIBLE);
                    detailImageLayout.setVisibility(View.VISIBLE);
                    detailContainer.setVisibility(View.VISIBLE);
                    imageContainer6.setVisibility(View.GONE);
                    imageContainer7.setVisibility(View.GONE);
                    imageContainer8.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.GONE);
                    detailImage8.setVisibility(View.GONE);
                    detailImage9.setVisibility(View.GONE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.VISIBLE);
                    counterLabel4.setVisibility(View.VISIBLE);
                    counterLabel5.setVisibility(View.GONE);
                    counterLabel6.setVisibility(View.GONE);
                    counterLabel7.setVisibility(View.GONE);
                    counterLabel8.setVisibility(View.GONE);
                } else if (urls.length == 6) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.VISIBLE);
                    detailImageLayout.setVisibility(View.VISIBLE);
                    detailContainer.setVisibility(View.VISIBLE);
                    imageContainer6.setVisibility(View.VISIBLE);
                    imageContainer7.setVisibility(View.GONE);
                    imageContainer8.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.GONE);
                    detailImage9.setVisibility(View.GONE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.VISIBLE);
                    counterLabel4.setVisibility(View.VISIBLE);
                    counterLabel5.setVisibility(View.VISIBLE);
                    counterLabel6.setVisibility(View.GONE);
                    counterLabel7.setVisibility(View.GONE);
                    counterLabel8.setVisibility(View.GONE);
                } else if (urls.length == 7) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.VISIBLE);
                    detailImageLayout.setVisibility(View.VISIBLE);
                    detailContainer.setVisibility(View.VISIBLE);
                    imageContainer6.setVisibility(View.VISIBLE);
                    imageContainer7.setVisibility(View.VISIBLE);
                    imageContainer8.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailImage9.setVisibility(View.GONE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.VISIBLE);
                    counterLabel4.setVisibility(View.VISIBLE);
                    counterLabel5.setVisibility(View.VISIBLE);
                    counterLabel6.setVisibility(View.VISIBLE);
                    counterLabel7.setVisibility(View.GONE);
                    counterLabel8.setVisibility(View.GONE);
                } else if (urls.length == 8) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.VISIBLE);
                    detailImageLayout.setVisibility(View.VISIBLE);
                    detailContainer.setVisibility(View.VISIBLE);
                    imageContainer6.setVisibility(View.VISIBLE);
                    imageContainer7.setVisibility(View.VISIBLE);
                    imageContainer8.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailImage9.setVisibility(View.VISIBLE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.VISIBLE);
                    counterLabel4.setVisibility(View.VISIBLE);
                    counterLabel5.setVisibility(View.VISIBLE);
                    counterLabel6.setVisibility(View.VISIBLE);
                    counterLabel7.setVisibility(View.VISIBLE);
                    counterLabel8.setVisibility(View.GONE);
                } else if (urls.length == 9) {
                    imageContainer0.setVisibility(View.VISIBLE);
                    imageContainer1.setVisibility(View.VISIBLE);
                    imageContainer2.setVisibility(View.VISIBLE);
                    imageContainer3.setVisibility(View.VISIBLE);
                    imageContainer4.setVisibility(View.VISIBLE);
                    detailImageLayout.setVisibility(View.VISIBLE);
                    detailContainer.setVisibility(View.VISIBLE);
                    imageContainer6.setVisibility(View.VISIBLE);
                    imageContainer7.setVisibility(View.VISIBLE);
                    imageContainer8.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailImage9.setVisibility(View.VISIBLE);
                    counterLabel0.setVisibility(View.VISIBLE);
                    counterLabel1.setVisibility(View.VISIBLE);
                    counterLabel2.setVisibility(View.VISIBLE);
                    counterLabel3.setVisibility(View.VISIBLE);
                    counterLabel4.setVisibility(View.VISIBLE);
                    counterLabel5.setVisibility(View.VISIBLE);
                    counterLabel6.setVisibility(View.VISIBLE);
                    counterLabel7.setVisibility(View.VISIBLE);
                    counterLabel8.setVisibility(View.VISIBLE);
                }
            } else {
                resetImageSlots();
            }
        }
    }


    /**
     * Draws local description picture index into the slot after the uploaded ones, chosen by
     * getDetailImageView, and skips it when that slot would pass 9. The slot stays hidden until
     * updateImageVisibility decides, and its path tag lets the delete handlers see it as local.
     */
    public final void loadLocalImage(int index) {
        ECornerImageView imageView = this.getDetailImageView(index);
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
            String imgPath = desImagePaths.get(index);
            Bitmap bitmap = ImageCompressor.getInstance().loadBitmap(imgPath);
            imageView.setImageBitmap(bitmap);
            imageView.setTag(R.id.add_goods_imgurl_data, imgPath);
            imageView.setTag(R.id.add_goods_is_default_image, 1);
        }
    }


    /**
     * Fills a description slot from contentImages with imageLoader.display. An empty URL resets
     * the slot; an index past the list leaves it alone.
     */
    public final void bindRemoteImage(int index, ECornerImageView imageView) {
        if (contentImages != null && contentImages.size() > 0 && index < contentImages.size()) {
            String tempImgUrl = contentImages.get(index);
            if (!StringUtils.isEmpty(tempImgUrl)) {
                imageLoader.display(tempImgUrl, imageView);
                imageView.setTag(R.id.add_goods_is_default_image, 1);
                imageView.setTag(R.id.add_goods_imgurl_data, tempImgUrl);
            } else {
                resetImageView(imageView);
            }
        }
    }

    /**
     * Appends imageUrl to the '|'-joined list, skipping empty values: ("", "a") gives "a", ("a",
     * "b") gives "a|b", and ("a", "") stays "a".
     */
    public String joinImageUrls(String resultImageUrl, String imageUrl) {
        if (StringUtils.isEmpty(resultImageUrl)) {
            if (!StringUtils.isEmpty(imageUrl)) {
                // 追加
                resultImageUrl = resultImageUrl + imageUrl;
            }
        } else {
            // 拼接
            if (!StringUtils.isEmpty(imageUrl)) {
                resultImageUrl = resultImageUrl + "|" + imageUrl;
            }
        }
        return resultImageUrl;

    }

    public static TextView getPreviewCountText(OwlAddGoodsActivity activity) {
        return activity.previewCountText;
    }

    /**
     * Forwards to logDebugMessage. The callbacks pass getRequestTag, getShopId and getMerchantId,
     * which are the user id, the merchant id and the merchant name, matching logDebugMessage's
     * argument order.
     */
    public static void logGoodsData(OwlAddGoodsActivity activity, String tag, String shopId, String merchantId, String info) {
        activity.logDebugMessage(tag, shopId, merchantId, info);
    }

    /**
     * The invoke helpers are the chain steps reached from the upload callbacks. invokeOnRefresh
     * runs resetPicState, invokeFinishStep the preview upload, invokeNextStep the description
     * upload and invokeSubmitStep submitProduct.
     */
    public static void invokeOnRefresh(OwlAddGoodsActivity activity) {
        activity.resetPicState();
    }

    public static void invokeFinishStep(OwlAddGoodsActivity activity) {
        activity.uploadPreviewImages();
    }

    public static void invokeNextStep(OwlAddGoodsActivity activity) {
        activity.uploadDesImages();
    }

    public static void invokeSubmitStep(OwlAddGoodsActivity activity) {
        activity.submitProduct();
    }

    public static String getRequestTag(OwlAddGoodsActivity activity) {
        return activity.debugTag;
    }

    /**
     * Returns the activity's own list, so the callback's appends change contentImages directly.
     */
    public static ArrayList getContentImages(OwlAddGoodsActivity activity) {
        return activity.contentImages;
    }

    public static boolean isDebugEnabled(OwlAddGoodsActivity activity) {
        return activity.debugEnabled;
    }

    /**
     * Returns brandId, which holds the merchant id from the login.
     */
    public static String getShopId(OwlAddGoodsActivity activity) {
        return activity.brandId;
    }

    /**
     * Returns debugTagPrefix, which holds the merchant name from the login.
     */
    public static String getMerchantId(OwlAddGoodsActivity activity) {
        return activity.debugTagPrefix;
    }

    /**
     * Returns the activity's own main URL list, so the main upload's appends land in
     * detailImageUrls.
     */
    public static ArrayList getDetailImageUrls(OwlAddGoodsActivity activity) {
        return activity.detailImageUrls;
    }

    public static ArrayList getMainImagePaths(OwlAddGoodsActivity activity) {
        return activity.mainImagePaths;
    }


    @Override
    public void onFailure(int status) {
        if (status == 25) {
            uploading = false;
        } else if (status == 138) {
            uploading = false;
        }
    }

    /**
     * First publish step: asks for STS credentials with an empty JSON body. The reply is request 3
     * and starts the uploads.
     */
    public final void requestAliyunSts() {
        getApp().serviceHelper.request(3, "mobileServerApi", "common/getAliyunSts.jsx", "{}", this,
                null, null);
    }

    @Override
    public void onError(int status, int progression) {
        if (status == 25) {
            this.uploading = false;
        } else if (status == 138) {
            this.uploading = false;
        }
    }


    @Override
    public void onSelectFromCamera(Object... params) {
        launchCamera();
    }

    /**
     * The preview group has only index 0; other values do nothing.
     */
    public void refreshCoverImageSlot(int index) {
        if (index == 0) {
            handleImageTagChange(index, coverImageView);
        }
    }

    @Override
    public void onSelectFromPhoto(Object... params) {
        openImagePicker();
    }
}
