package com.renreren.merchant.activity;

import androidx.core.app.ActivityCompat;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.OwlProduct;
import com.renreren.merchant.oss.OssUtil;
import com.renreren.merchant.view.ECornerImageView;

import b4.ImageLoader;
import callback.ResponseCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import app.adapter.BrandAdapter;

import dialog.BrandChooseDialog;

import picker.ImageDialogs;

import image.ImageCompressor;
import toast.ToastUtils;

public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback,
        ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener,
        BrandAdapter.OnBrandClickListener, BrandChooseDialog.OnBrandSearchListener {
    public FrameLayout detailFrame9;
    public RelativeLayout titleBar;
    public ECornerImageView detailImage9;
    public ImageView backIcon;
    public TextView detailLabel9;
    public RelativeLayout submitLayout;
    public TextView submitText;
    public TextView brandText;
    public ImageView loadingImage;
    public ScreenHelper screenHelper;
    public ScrollView scrollView;
    public int screenWidth;
    public String canBuy;
    public ECornerImageView previewImage1;
    public String shopId;
    public OssUtil ossUtil;
    public String merchantId;
    public ECornerImageView previewImage2;
    public String requestTag;
    public String fastBuy;
    public ECornerImageView previewImage3;
    public FrameLayout contentFrame;
    public ECornerImageView previewImage4;
    public TextView hintText;
    public ArrayList<String> previewImageUrls;
    public ECornerImageView previewImage5;
    public ECornerImageView previewImage6;
    public ArrayList<String> desImagePaths;
    public FrameLayout detailFrame1;
    public ECornerImageView previewImage7;
    public ECornerImageView detailImage1;
    public TextView detailLabel1;
    public FrameLayout detailFrame2;
    public ECornerImageView previewImage8;
    public ECornerImageView detailImage2;
    public BrandChooseDialog brandDialog;
    public TextView detailLabel2;
    public FrameLayout detailFrame3;
    public ECornerImageView previewImage9;
    public ECornerImageView detailImage3;
    public TextView detailLabel3;
    public FrameLayout detailFrame4;
    public ECornerImageView detailImage4;
    public TextView detailLabel4;
    public FrameLayout detailFrame5;
    public String brandId;
    public ECornerImageView detailImage5;
    public TextView previewCountText;
    public TextView detailLabel5;
    public String sellPoint;
    public RelativeLayout detailSecondRow;
    public String marketPrice;
    public FrameLayout detailFrame6;
    public String sellPrice;
    public ECornerImageView detailImage6;
    public String length;
    public TextView detailLabel6;
    public String width;
    public ECornerImageView coverImage;
    public FrameLayout detailFrame7;
    public String height;
    public ECornerImageView detailImage7;
    public String weight;
    public TextView detailLabel7;
    public String volume;
    public FrameLayout detailFrame8;
    public String logsMarkValue;
    public ECornerImageView detailImage8;
    public ImageLoader imageLoader;
    public TextView detailLabel8;
    public SharedPrefs sharedPrefs;
    public final ArrayList<String> detailImageUrls = new ArrayList<>();
    public String currentImageUrl = "";
    public ArrayList<String> mainImagePaths = new ArrayList<String>();
    public final ArrayList<String> contentImages = new ArrayList<>();
    public boolean uploading = false;
    public boolean debugEnabled = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                onStoragePermissionGranted();
            } else {//申请失败
                ToastUtils.show(OwlAddGoodsActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                onStoragePermissionGranted();
            } else {//申请失败
                ToastUtils.show(OwlAddGoodsActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.show(OwlAddGoodsActivity.this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Maps a zero-based counter to one of the nine preview views; any counter outside 0 to 8 is
     * ignored.
     */
    public void refreshPreviewImageSlot(int counter) {
        if (counter == 0) {
            handlePreviewImageTag(counter, previewImage1);
        } else if (counter == 1) {
            handlePreviewImageTag(counter, previewImage2);
        } else if (counter == 2) {
            handlePreviewImageTag(counter, previewImage3);
        } else if (counter == 3) {
            handlePreviewImageTag(counter, previewImage4);
        } else if (counter == 4) {
            handlePreviewImageTag(counter, previewImage5);
        } else if (counter == 5) {
            handlePreviewImageTag(counter, previewImage6);
        } else if (counter == 6) {
            handlePreviewImageTag(counter, previewImage7);
        } else if (counter == 7) {
            handlePreviewImageTag(counter, previewImage8);
        } else if (counter == 8) {
            handlePreviewImageTag(counter, previewImage9);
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
     * Sends the product and its sku list in one request under status 26. The JSON is built once
     * and reused for sending, while the debug log serialises the parts again separately. The
     * loading image and its AnimationDrawable are passed so the request can show progress, so
     * loadingImage must already hold an AnimationDrawable or the cast fails.
     */
    public final void saveProduct(final String mid, OwlProduct productData, final List<Map<String, Object>> skuDatas) {

        Map map = new HashMap();
        map.put("m", mid);
        map.put("productData", productData);
        map.put("skuDatas", skuDatas);
        final String jsonStr = new com.google.gson.Gson().toJson(map);
        if (debugEnabled) {
            writeDebugLog(requestTag, shopId, merchantId, "----upGoodsData-------saveProduct----保存商品信息---\n"
                    + "mid:" + mid
                    + "\nproductData:" + new com.google.gson.Gson().toJson(productData)
                    + "\nskuDatas:" + new com.google.gson.Gson().toJson(skuDatas)
            );
        }


        getApp().serviceHelper.request(26, "bServerApi", "handler/product/saveProduct.jsx", jsonStr, this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }


    /**
     * Brand search always asks for the first page with up to 1000 results, so one response is
     * meant to hold the whole match list. No loading view is passed, so the search runs without
     * the spinner.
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
        // Only the window's width and height are overwritten; the other layout attributes stay as
        // they are. The dialog must already have a window, or getWindow returns null.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Puts the view back into the empty add state: the placeholder image, the default-image tag
     * set to 0 and an empty url tag. Other code reads these tags to tell empty slots from filled
     * ones, so all three must change together. A null view is ignored.
     */
    public final void resetImageView(ImageView imageview) {
        if (imageview != null) {
            imageview.setImageResource(R.mipmap.add_img_black);
            imageview.setTag(R.id.add_goods_is_default_image, 0);
            imageview.setTag(R.id.add_goods_imgurl_data, "");
        }
    }


    /**
     * The brand is applied only when both name and id are non-empty; the id is kept as a view tag
     * on brandText for later reading. The dialog is dismissed in every case, even when nothing was
     * chosen.
     */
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
    public void updateImageSlotVisibility() {
        String imageUrls = getDefaultDetailImageUrls();
        if (StringUtils.isEmpty(imageUrls)) {
            resetImageSlots();
        } else {
            // Split takes a regex, so the pipe is escaped; unescaped it would split between every
            // character. A string with only separators, such as "||", yields an empty array and
            // falls through to the reset branch below.
            String[] urls = imageUrls.split("\\|");
            if (urls != null && urls.length > 0) {
                if (urls.length == 1) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.INVISIBLE);
                    detailFrame4.setVisibility(View.INVISIBLE);
                    detailFrame5.setVisibility(View.INVISIBLE);
                    // Up to four urls all slots fit in the first row, so the second row stays
                    // hidden; frames after the add slot are INVISIBLE rather than GONE so the row
                    // keeps its width.
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.GONE);
                    detailImage4.setVisibility(View.GONE);
                    detailImage5.setVisibility(View.GONE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.GONE);
                    detailLabel3.setVisibility(View.GONE);
                    detailLabel4.setVisibility(View.GONE);
                    detailLabel5.setVisibility(View.GONE);
                } else if (urls.length == 2) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.INVISIBLE);
                    detailFrame5.setVisibility(View.INVISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.GONE);
                    detailImage5.setVisibility(View.GONE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.GONE);
                    detailLabel4.setVisibility(View.GONE);
                    detailLabel5.setVisibility(View.GONE);
                } else if (urls.length == 3) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.INVISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.GONE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.GONE);
                    detailLabel5.setVisibility(View.GONE);
                } else if (urls.length == 4) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.VISIBLE);
                    detailLabel5.setVisibility(View.GONE);
                } else if (urls.length == 5) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    // From five urls the add slot moves to frame 6, so the second row must be
                    // shown; its unused frames are GONE.
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.GONE);
                    detailFrame8.setVisibility(View.GONE);
                    detailFrame9.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.GONE);
                    detailImage8.setVisibility(View.GONE);
                    detailImage9.setVisibility(View.GONE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.VISIBLE);
                    detailLabel5.setVisibility(View.VISIBLE);
                    detailLabel6.setVisibility(View.GONE);
                    detailLabel7.setVisibility(View.GONE);
                    detailLabel8.setVisibility(View.GONE);
                    detailLabel9.setVisibility(View.GONE);
                } else if (urls.length == 6) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.GONE);
                    detailFrame9.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.GONE);
                    detailImage9.setVisibility(View.GONE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.VISIBLE);
                    detailLabel5.setVisibility(View.VISIBLE);
                    detailLabel6.setVisibility(View.VISIBLE);
                    detailLabel7.setVisibility(View.GONE);
                    detailLabel8.setVisibility(View.GONE);
                    detailLabel9.setVisibility(View.GONE);
                } else if (urls.length == 7) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.VISIBLE);
                    detailFrame9.setVisibility(View.GONE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailImage9.setVisibility(View.GONE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.VISIBLE);
                    detailLabel5.setVisibility(View.VISIBLE);
                    detailLabel6.setVisibility(View.VISIBLE);
                    detailLabel7.setVisibility(View.VISIBLE);
                    detailLabel8.setVisibility(View.GONE);
                    detailLabel9.setVisibility(View.GONE);
                } else if (urls.length == 8) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.VISIBLE);
                    detailFrame9.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailImage9.setVisibility(View.VISIBLE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.VISIBLE);
                    detailLabel5.setVisibility(View.VISIBLE);
                    detailLabel6.setVisibility(View.VISIBLE);
                    detailLabel7.setVisibility(View.VISIBLE);
                    detailLabel8.setVisibility(View.VISIBLE);
                    // With eight urls image 9 is the add slot, so its label stays hidden.
                    detailLabel9.setVisibility(View.GONE);
                } else if (urls.length == 9) {
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.VISIBLE);
                    detailFrame9.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailImage9.setVisibility(View.VISIBLE);
                    detailLabel1.setVisibility(View.VISIBLE);
                    detailLabel2.setVisibility(View.VISIBLE);
                    detailLabel3.setVisibility(View.VISIBLE);
                    detailLabel4.setVisibility(View.VISIBLE);
                    detailLabel5.setVisibility(View.VISIBLE);
                    detailLabel6.setVisibility(View.VISIBLE);
                    detailLabel7.setVisibility(View.VISIBLE);
                    detailLabel8.setVisibility(View.VISIBLE);
                    detailLabel9.setVisibility(View.VISIBLE);
                }
            } else {
                resetImageSlots();
            }
        }
    }


    /**
     * Shows a local file in the detail slot at index and marks it as filled (tag 1) with the file
     * path as its url tag. index must be valid in desImagePaths or get throws. The view is left
     * INVISIBLE here, so it must be made visible again elsewhere.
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
     * Binds the remote url at index from contentImages; an index past the list end leaves the view
     * untouched. An empty url at a valid index resets the slot to the add placeholder rather than
     * keeping an old image.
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
     * Builds a pipe-separated list from the accumulated string and one more url. Empty urls are
     * skipped, so no doubled or leading pipes appear: "" + "a" gives "a", "a" + "b" gives "a|b",
     * "a" + "" stays "a".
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

    /**
     * The static accessors below let other classes read the activity's fields and call its upload
     * and refresh steps. The returned lists are the live instances, not copies, so changes through
     * them affect this activity.
     */
    public static TextView getPreviewCountText(OwlAddGoodsActivity activity) {
        return activity.previewCountText;
    }

    public static void callWriteDebugLog(OwlAddGoodsActivity activity, String tag, String shopId, String merchantId, String info) {
        activity.writeDebugLog(tag, shopId, merchantId, info);
    }

    public static void callRefreshPage(OwlAddGoodsActivity activity) {
        activity.refreshPage();
    }

    public static void callStartUpload(OwlAddGoodsActivity activity) {
        activity.startUpload();
    }

    public static void callContinueUpload(OwlAddGoodsActivity activity) {
        activity.continueUpload();
    }

    public static void callFinishUpload(OwlAddGoodsActivity activity) {
        activity.finishUpload();
    }

    public static String getRequestTag(OwlAddGoodsActivity activity) {
        return activity.requestTag;
    }

    public static ArrayList getContentImages(OwlAddGoodsActivity activity) {
        return activity.contentImages;
    }

    public static boolean isDebugEnabled(OwlAddGoodsActivity activity) {
        return activity.debugEnabled;
    }

    public static String getShopId(OwlAddGoodsActivity activity) {
        return activity.shopId;
    }

    public static String getMerchantId(OwlAddGoodsActivity activity) {
        return activity.merchantId;
    }

    public static ArrayList getDetailImageUrls(OwlAddGoodsActivity activity) {
        return activity.detailImageUrls;
    }

    public static ArrayList getMainImagePaths(OwlAddGoodsActivity activity) {
        return activity.mainImagePaths;
    }


    /**
     * Status 25 and 138 clear the uploading flag so a later attempt is not blocked; other statuses
     * leave it unchanged. onRequestFailure below repeats the same rule, and the two must stay in
     * step.
     */
    @Override
    public void onFailure(int status) {
        if (status == 25) {
            uploading = false;
        } else if (status == 138) {
            uploading = false;
        }
    }

    /**
     * Requests temporary storage credentials under status 3 with an empty JSON body and no loading
     * view.
     */
    public final void requestAliyunSts() {
        getApp().serviceHelper.request(3, "mobileServerApi", "common/getAliyunSts.jsx", "{}", this,
                null, null);
    }

    /**
     * Mirrors onRequestError: only status 25 and 138 clear the uploading flag.
     */
    @Override
    public void onError(int status, int progression) {
        if (status == 25) {
            this.uploading = false;
        } else if (status == 138) {
            this.uploading = false;
        }
    }


    @Override
    public void onImageDialogAction(Object... params) {
        handleImageDialogAction();
    }

    /**
     * Only index 0 has a cover view; any other index is ignored.
     */
    public void refreshCoverImageSlot(int index) {
        if (index == 0) {
            handleImageTagChange(index, coverImage);
        }
    }

    @Override
    public void onImageDialogResult(Object... params) {
        handleImageDialogResult();
    }
}
