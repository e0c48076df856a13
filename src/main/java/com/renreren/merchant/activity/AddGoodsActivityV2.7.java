package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cache.BitmapCache;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.view.ECornerImageView;

import b4.ImageLoader;
import callback.ResponseCallback;

import compress.ImageCompressor;

import dialog.ConfirmDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import picker.ImagePicker;

import qa.FileProviderHelper;

import toast.ToastUtilsHolder;

import util.StringUtils;

public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener,
        ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrValueChangeListener,
        ConfirmDialog.OnAttrClickListener {

    // 上次启动的目标及启动时间，用于防止短时间内重复启动
    public String coverImageUrl;

    public long goodsId;

    // 最多允许添加图片张数
    public int maxImageCount = 9;

    public TextView brandTextView;
    public EditText goodsTitleEditText;
    public ImageView loadingIcon;
    public TextView imageLabel2;
    public TextView imageLabel3;
    public TextView imageLabel4;
    public TextView imageLabel5;

    public EditText descriptionEdit;

    public ImageLoader imageLoader;
    public int screenWidth;

    public ImagePicker imagePickerPopup;

    public File cameraImageFile;

    /**
     * -1 means no image slot has been clicked yet.
     */
    public int imgClickPosition = -1;
    public String newProductId;

    public String categoryId;

    public String merchantId;

    public String goodsUnit;
    public String goodsWeight;
    public String goodsVolume;
    public String goodsLength;
    public String goodsWidth;
    public String goodsHeight;
    public String goodsMark;
    public String goodsSellPoint;
    public String attributes;
    public Sku defaultSku;
    public List<Sku> originalSkuList;
    public List<Sku> skuList;
    public TextView imageCountTextView;
    public String validateCodeProduct;

    /**
     * IDs of images already on the server. They are listed ahead of new local images in the shared
     * position numbering.
     */
    public final ArrayList<String> existingMainImages = new ArrayList<>();
    public final ArrayList<String> detailImageIds = new ArrayList<>();

    public String goodsArticleNumber;

    public TextView fifthBadgeLabel;
    public ECornerImageView goodsSlot1;
    public ECornerImageView goodsSlot2;
    public ECornerImageView goodsSlot3;
    public ECornerImageView fifthImage;
    public FrameLayout firstImageFrame;
    public FrameLayout imageFrame2;
    public FrameLayout imageFrame3;
    public FrameLayout imageFrame4;
    public FrameLayout imageFrame5;
    public ECornerImageView firstImage;
    public RelativeLayout imageContainer;

    public ArrayList<String> detailImagePaths;

    public ArrayList<String> existingImageUrls;

    public TextView brand;

    public ScrollView scrollView;
    public RelativeLayout bottomBar;

    public boolean isEditing = false;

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
                imagePickerPopup = new ImagePicker(this, this, this, screenWidth, imgClickPosition);
                imagePickerPopup.setMaxCount(maxImageCount);
            }

            // Checking isShowing prevents the popup from being stacked when the user taps twice.
            if (imagePickerPopup != null && !imagePickerPopup.isShowing()) {
                imagePickerPopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            ToastUtilsHolder.show(this, "无法选择图片!");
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
            ToastUtilsHolder.show(this, "未找到存储卡，无法存储照片！");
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
        String goodsSkuList = gson.z(skuList);
        String goodsDetail = descriptionEdit.getText().toString();

        // The IDs are joined with "|" and no trailing separator, so ["a","b","c"] becomes "a|b|c".
        // An empty list gives "".
        StringBuilder str = new StringBuilder();
        if (null != existingMainImages && existingMainImages.size() > 0) {
            String tmpStr;
            for (int i = 0; i < existingMainImages.size(); i++) {
                tmpStr = existingMainImages.get(i);
                if (i == existingMainImages.size() - 1) {
                    str.append(tmpStr);
                } else {
                    str.append(tmpStr);
                    str.append("|");
                }
            }
        }

        // Detail image IDs use the same "|" join. The result is passed in two argument positions,
        // as is the description text.
        StringBuilder str2 = new StringBuilder();
        if (null != detailImageIds && detailImageIds.size() > 0) {
            String tmpStr2;
            for (int i = 0; i < detailImageIds.size(); i++) {
                tmpStr2 = detailImageIds.get(i);
                if (i == detailImageIds.size() - 1) {
                    str2.append(tmpStr2);
                } else {
                    str2.append(tmpStr2);
                    str2.append("|");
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
                        "", goodsSkuList, attributes, str.toString(), goodsDetail,
                        str2.toString(), goodsDetail, str2.toString(), goodsUnit,
                        goodsWeight, goodsVolume, goodsLength, goodsWidth, goodsHeight,
                        goodsMark, goodsSellPoint, validateCodeProduct, "", "", "",
                        "", "", "",
                        AddGoodsActivityV2.this,
                        loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
            } else {
                getRequestHelper().serviceHelper.postGoodsRequest(
                        26, merchantId, newProductId,
                        categoryId, goodsName, brandId, goodsArticleNumber,
                        "", goodsSkuList, attributes, str.toString(), goodsDetail,
                        str2.toString(), goodsDetail, str2.toString(), goodsUnit,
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
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                detailImageFile1 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");

            }
            if (detailImagePaths.size() > 1) {
                String pathName = detailImagePaths.get(1);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile2 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 2) {
                String pathName = detailImagePaths.get(2);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile3 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 3) {
                String pathName = detailImagePaths.get(3);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile4 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 4) {
                String pathName = detailImagePaths.get(4);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile5 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 5) {
                String pathName = detailImagePaths.get(5);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile5 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 6) {
                String pathName = detailImagePaths.get(6);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile6 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 7) {
                String pathName = detailImagePaths.get(7);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile7 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (detailImagePaths.size() > 8) {
                String pathName = detailImagePaths.get(8);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile8 = BitmapCache.getInstance().saveBitmap(bt,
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
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile1 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");

            }
            if (existingImageUrls.size() > 1) {
                String pathName = existingImageUrls.get(1);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile2 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 2) {
                String pathName = existingImageUrls.get(2);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile3 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 3) {
                String pathName = existingImageUrls.get(3);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile4 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 4) {
                String pathName = existingImageUrls.get(4);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                mainPicFile5 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 5) {
                String pathName = existingImageUrls.get(5);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile5 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 6) {
                String pathName = existingImageUrls.get(6);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile6 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            if (existingImageUrls.size() > 7) {
                String pathName = existingImageUrls.get(7);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile7 = BitmapCache.getInstance().saveBitmap(bt,
                        getRequestHelper().cachePath + "/" + date.getTime() + ".jpg");
            }
            // Only the first nine local main images are sent, which matches the default
            // maxImageCount of 9. Raising that limit alone would not upload the extra images.
            if (existingImageUrls.size() > 8) {
                String pathName = existingImageUrls.get(8);
                Bitmap bt = BitmapCache.getInstance().loadBitmap(pathName);
                Date date = new Date();
                picFile8 = BitmapCache.getInstance().saveBitmap(bt,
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
                ToastUtilsHolder.show(this,"请选择主图图片");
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
}
