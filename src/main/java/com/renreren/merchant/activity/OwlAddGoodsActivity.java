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

import net.ImageLoadHelper;
import callback.ResponseCallback;

import app.imaging.PermissionHelper;

import popup.ImageSelectPopup;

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

public class OwlAddGoodsActivity extends RenreRenBaseActivity implements
        View.OnClickListener, ResponseCallback,
        ImageSelectPopup.ImageDialogListener,
        ImageSelectPopup.ImageDialogResultListener,
        BrandAdapter.OnBrandClickListener,
        BrandChooseDialog.OnBrandSearchListener {

    public RelativeLayout titleBar;
    public ImageView backIcon;
    public TextView titleText;
    public ScrollView scrollView;

    //主图九宫格
    public FrameLayout photoFrame1;
    public ECornerImageView mainImage1;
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
    public RelativeLayout detailLayout;
    public FrameLayout photoFrame6;
    public ECornerImageView mainImage6;
    public TextView photoCaption6;
    public FrameLayout photoFrame7;
    public ECornerImageView mainImage7;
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
    public ECornerImageView coverImageView;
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
    public ECornerImageView detailImage1;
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
    public ImageView loadingImage;

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int screenHeight;
    public int previewIndex;
    public String productId;
    public String productCode;
    public String templateId;
    public OwlProduct product;
    public List<Map<String, Object>> extraList;
    public ImageSelectPopup imagePicker;
    public String fastBuy = "0";
    /**
     * Upper limit passed to the image picker. The main grid also has exactly 9 frames.
     */
    public int maxImageCount = 9;
    /**
     * Grid slot that opened the picker. -1 means none, and showImagePopup refuses to open the
     * picker in that case.
     */
    public int clickPosition = -1;
    public File cameraPhotoFile;
    public ArrayList<String> mainImagePaths;
    public final ArrayList<String> detailImageUrls = new ArrayList<>();
    public String currentImageUrl = "";
    public ArrayList<String> prePaths;
    public ArrayList<String> previewImageUrls = new ArrayList<>();
    public ArrayList<String> desImagePaths;
    public final ArrayList<String> contentImages = new ArrayList<>();
    public List<Cat> catList;
    public String selectedCatId;
    public String selectedCatName;
    public List<Brand> brandList;
    public BrandChooseDialog brandChooseDialog;
    public ArrayList<OwlSkuAttrData> skuAttrDataList;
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
    public String brandId;
    public String taobaoItemId;
    public String onShelfTime;
    public String sortWeight;
    public ImageLoadHelper imageLoader;
    public SharedPrefs sharedPrefs;
    public String dataCenterBind;
    public String bindStatus;
    public long draftId;
    public boolean draftLoaded = false;
    public String goodsName;
    public String sellPoint;
    public String goodsDetail;
    public String goodsRemark;
    public String ossFolder;
    public String ossBucketName;
    public OssUtil ossUtil;
    public boolean ossReady = false;
    public String videoUrl;
    public String videoCoverUrl;

    /**
     * 设置白色加号
     */
    public final void setWhiteAddImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.add_img_white);
            imageView.setTag(R.id.add_goods_is_default_image, 0);
            imageView.setTag(R.id.add_goods_imgurl_data, "");
        }
    }

    /**
     * 绑定主图
     */
    public void updateImageViews() {
        // Shows one more frame than there are images; that extra frame is the add slot, which
        // carries no caption. The value is pipe-separated, so "a|b" counts as two images and shows
        // frames 1 to 3. Trailing empty parts are dropped by split, but an empty part in the
        // middle still counts.
        String previewImages = getDefaultPreviewImageUrls();
        if (StringUtils.isEmpty(previewImages)) {
            showNoImages();
        } else {
            String[] imageUrls = previewImages.split("\\|");
            if (imageUrls != null && imageUrls.length > 0) {
                if (imageUrls.length == 1) {
                    // Unused frames in the first row are INVISIBLE rather than GONE so they keep
                    // their space and the row layout does not shift.
                    photoFrame1.setVisibility(View.VISIBLE);
                    photoFrame2.setVisibility(View.VISIBLE);
                    photoFrame3.setVisibility(View.INVISIBLE);
                    photoFrame4.setVisibility(View.INVISIBLE);
                    photoFrame5.setVisibility(View.INVISIBLE);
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
                    // From 5 images on, the add slot falls into the second row, so that row is
                    // shown. Its unused frames are GONE.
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
                    // countText is the caption of the seventh image, so it is shown only from 7
                    // images on.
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
                // Unreachable for a non-empty string whose split has a non-empty part; kept as a
                // fallback to the empty state.
                showNoImages();
            }
        }
    }

    /**
     * Shows the local path at mainImagePaths[index] through a compressed bitmap. The tags record
     * the path and mark the slot as filled (1). The view is left INVISIBLE here.
     */
    public final void bindMainImage(int index) {
        ECornerImageView imageView = getPreviewImageView(index);
        if (imageView != null) {
            imageView.setVisibility(View.INVISIBLE);
            // Throws if index is not a valid index into mainImagePaths.
            String imagePath = mainImagePaths.get(index);
            Bitmap bitmap = ImageCompressor.getInstance().compress(imagePath);
            imageView.setImageBitmap(bitmap);
            imageView.setTag(R.id.add_goods_imgurl_data, imagePath);
            imageView.setTag(R.id.add_goods_is_default_image, 1);
        }
    }

    /**
     * 绑定预览图片 详情
     */
    public final void bindDetailImage(int imagePosition, ECornerImageView targetImage) {
        if (detailImageUrls != null && detailImageUrls.size() > 0 && imagePosition < detailImageUrls.size()) {
            String imageUrl = detailImageUrls.get(imagePosition);
            if (!StringUtils.isEmpty(imageUrl)) {
                imageLoader.load(imageUrl, targetImage);
                targetImage.setTag(R.id.add_goods_is_default_image, 1);
                targetImage.setTag(R.id.add_goods_imgurl_data, imageUrl);
            } else {

                setWhiteAddImage(targetImage);
            }
        }
    }

    /**
     * 合并列表
     */
    public final void mergeImageList(ArrayList<String> currentList, ArrayList<String> overAllList, String longImageUrl, int imageCategory) {
        if (currentList != null && currentList.size() > 0) {
            if (imageCategory <= currentList.size()) {
                for (int i = 0; i < currentList.size(); i++) {
                    String imageUrl = currentList.get(i);
                    // Empty entries are dropped, so an empty entry at the target slot also drops
                    // longImageUrl in this branch.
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
                overAllList.addAll(0, currentList);
            }
            // Clearing here means a second call with the same list takes the empty-list branch and
            // only appends longImageUrl.
            currentList.clear();
        } else {
            overAllList.add(longImageUrl);
        }
    }

    /**
     * 设置黑色加号
     */
    public final void setBlackAddImage(ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.add_img_black);
            imageView.setTag(R.id.add_goods_is_default_image, 0);
            imageView.setTag(R.id.add_goods_imgurl_data, "");
        }
    }

    /**
     * Sends a client log entry as JSON with request code 27. Results come back to this activity
     * through ResponseCallback.
     */
    public final void addClientLog(String userId, String merchantId, String merchantName, String logsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("updateUserId", userId);
        map.put("updateMerchantId", merchantId);
        map.put("updateMerchantName", merchantName);
        map.put("logsContent", logsContent);
        String json = new GsonHelper().toJson(map);
        ApiClient apiClient = getApp().serviceHelper;
        ImageView view = loadingImage;
        // The cast assumes loadingImage currently holds an AnimationDrawable; any other drawable
        // throws ClassCastException.
        apiClient.request(27, "wsMobileServerApi", "appManage/addAppClientLogs.jsx", json, this, view,
                (AnimationDrawable) view.getDrawable());
    }

    /**
     * 展示封面图
     */
    public final void showCoverImage(int imagePosition) {
        if (coverImageView != null) {
            String imagePath = prePaths.get(imagePosition);

            // 使用压缩工具
            Bitmap bitmap = ImageCompressor.getInstance().compress(imagePath);
            coverImageView.setImageBitmap(bitmap);
            coverImageView.setTag(R.id.add_goods_imgurl_data, imagePath);
            coverImageView.setTag(R.id.add_goods_is_default_image, 1);
            // The caption is shown only once the cover slot holds an image.
            detailPhotoCaption.setVisibility(View.VISIBLE);
        }
    }

    public final void requestImagePermissions() {
        // Permissions are asked one at a time in the order write storage (102), read storage
        // (101), then camera (103). The popup opens only when all three are granted, so the result
        // handler must call this again to move on to the next permission.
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

    public final void removeDesImage(int imagePosition) {
        // Same combined-order rule as removeMainImage: contentImages come first, then
        // desImagePaths. With 2 content images, position 2 removes desImagePaths index 0.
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
     * Empty state of the description grid: only the first slot is visible and acts as the add
     * button. The counters and the second row are hidden.
     */
    public void showInitialState() {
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

    public final void removeMainImage(int imagePosition) {
        // The grid shows the already loaded URLs first and the newly picked local paths after
        // them, so imagePosition is a position in that combined order. With 3 loaded URLs, grid
        // position 4 maps to mainImagePaths index 1. A position below the URL count is left
        // unchanged, so the caller must remove URL slots with removeDetailImage instead.
        if (mainImagePaths!= null && mainImagePaths.size() > 0) {
            if (detailImageUrls != null && detailImageUrls.size() > 0 && imagePosition >= detailImageUrls.size()) {
                imagePosition = imagePosition - detailImageUrls.size();
            }
            // Out-of-range positions are ignored rather than throwing.
            if (imagePosition < mainImagePaths.size()) {
                mainImagePaths.remove(imagePosition);
            }

        }
    }

    /**
     * Empty state: only the first frame is shown, as the add slot with no caption. The other
     * first-row frames keep their space and the second row is hidden.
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

    public final void removePreImage(int imagePosition) {
        // Same combined-order rule as removeMainImage: previewImageUrls come first, then prePaths.
        if (prePaths != null && prePaths.size() > 0) {
            if (previewImageUrls != null && previewImageUrls.size() > 0 && imagePosition >= previewImageUrls.size()) {
                imagePosition = imagePosition - previewImageUrls.size();
            }
            if (imagePosition < prePaths.size()) {
                prePaths.remove(imagePosition);
            }

        }
    }

    public final void showImagePopup() {
        // clickPosition -1 means no slot was chosen, so the user gets a toast instead of the
        // popup.
        if (clickPosition != -1) {
            if (imagePicker == null) {
                // The popup is built once with the clickPosition and maxImageCount of the first
                // call. Later calls reuse it without passing the new values.
                imagePicker = new ImageSelectPopup(this, this, this,
                        screenWidth, clickPosition);
                imagePicker.setMaxCount(maxImageCount);
            }
            // Avoids showing the same popup twice when the slot is tapped again while it is open.
            if (imagePicker != null && !imagePicker.isShowing()) {
                imagePicker.showAtLocation(scrollView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            ToastUtils.show(this, "无法选择图片!");
        }
    }

    public final void removeContentImage(int imagePosition) {
        // Positions at or past the end are ignored, so a position meant for desImagePaths is
        // harmless here.
        if (contentImages != null && contentImages.size() > 0) {
            if (imagePosition < contentImages.size()) {
                contentImages.remove(imagePosition);
            }

        }
    }

    /**
     * Stops the loading animation only if it is running, then hides the view. A null drawable
     * still hides the view.
     */
    public final void stopLoadingAnimation(ImageView imageView, AnimationDrawable animationDrawable) {
        if (imageView != null) {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            imageView.setVisibility(View.GONE);
        }
    }

    public final void removeDetailImage(int imagePosition) {
        // A position outside the list is ignored.
        if (detailImageUrls != null && detailImageUrls.size() > 0 && imagePosition < detailImageUrls.size()) {
            detailImageUrls.remove(imagePosition);
        }
    }

    /**
     * 启动相机
     */
    public final void launchCamera() {
        // The photo is written to the file passed as EXTRA_OUTPUT, so the result for code 1001
        // must read cameraPhotoFile rather than the returned intent data.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (FileUriUtil.hasSdCard()) {
            // File names come from the second-level time stamp, for example
            // 2020_01_31_14_05_09.jpg. Two shots within the same second reuse the same name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String timeStamp = dateFormat.format(new Date());
            cameraPhotoFile = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");

            // The file is passed through FileUriUtil.getUriForFile so the camera app receives a
            // content URI it can write to.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(this, cameraPhotoFile));
            startActivityForResult(cameraIntent, 1001);
        } else {
            ToastUtils.show(this, "未找到存储卡，无法存储照片！");
        }
    }
}
