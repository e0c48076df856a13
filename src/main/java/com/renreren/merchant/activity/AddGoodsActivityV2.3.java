package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cache.BitmapCache;
import com.imageselectlib.ImageSelector;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.view.ECornerImageView;
import app.imaging.PermissionHelper;
import compress.ImageCompressor;
import androidx.core.content.PermissionChecker;
import b4.ImageLoader;
import callback.ResponseCallback;
import dialog.ConfirmDialog;
import picker.ImagePicker;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener,
        ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrClickListener, ConfirmDialog.OnAttrValueChangeListener {

    public TextView infoTextView;
    public ArrayList<String> existingImageUrls;
    public LinearLayout attrContainer;
    public FrameLayout goodsFrame0;
    public ECornerImageView firstImage;
    public ArrayList<String> detailImagePaths;
    public TextView goodsText0;
    public ECornerImageView goodsSlot1;
    public ECornerImageView goodsSlot2;
    public LayoutInflater layoutInflater;
    public FrameLayout detailFrame0;
    public ECornerImageView fourthImage;
    public ECornerImageView detailImage0;
    public TextView detailText0;
    public String attributes;
    public FrameLayout detailFrame1;
    public ECornerImageView fifthImage;
    public ECornerImageView detailImage1;
    public TextView detailText1;
    public FrameLayout detailFrame2;
    public ECornerImageView detailImage2;
    public ECornerImageView goodsSlot5;
    public TextView detailText2;
    public FrameLayout detailFrame3;
    public ECornerImageView detailImage3;
    public TextView detailText3;
    public FrameLayout detailFrame4;
    public ECornerImageView detailImage4;
    public ECornerImageView goodsSlot6;
    public TextView detailText4;
    public RelativeLayout detailSecondRow;
    public ImageLoader imageLoader;
    public FrameLayout detailFrame5;
    public ECornerImageView eighthImage;
    public ECornerImageView detailImage5;
    public TextView detailText5;
    public FrameLayout detailFrame6;
    public ECornerImageView goodsSlot8;
    public ECornerImageView detailImage6;
    public TextView detailText6;
    public FrameLayout detailFrame7;
    public ECornerImageView detailImage7;
    public TextView detailText7;
    public FrameLayout detailFrame8;
    public ECornerImageView detailImage8;
    public TextView detailText8;
    public RelativeLayout extraRowLayout;
    public ImageView loadingIcon;
    public int screenWidth;
    // 图片最大数
    public int maxImageCount = 9;
    public final ArrayList<String> existingMainImages = new ArrayList<>();
    /**
     * Chooses which list the picker and getRemainingImageCount work on: detail images when true,
     * main images when false.
     */
    public boolean isDetailPicture = false;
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
     * null or longer than nine hides every slot. The detail slots are refreshed afterwards in
     * every case.
     */
    public void refreshImageSlots() {
        if (existingMainImages != null && existingMainImages.size() > 0) {
            int size = existingMainImages.size();
            if (size == 1) {
                showImageSlot(0, firstImage);
                hideImageSlot(goodsSlot1);
                hideImageSlot(goodsSlot2);
                hideImageSlot(fourthImage);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 2) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                hideImageSlot(goodsSlot2);
                hideImageSlot(fourthImage);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 3) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                hideImageSlot(fourthImage);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 4) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, fourthImage);
                hideImageSlot(fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 5) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, fourthImage);
                showImageSlot(4, fifthImage);
                hideImageSlot(goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 6) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, fourthImage);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                hideImageSlot(goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 7) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, fourthImage);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                showImageSlot(6, goodsSlot6);
                hideImageSlot(eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 8) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, fourthImage);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                showImageSlot(6, goodsSlot6);
                showImageSlot(7, eighthImage);
                hideImageSlot(goodsSlot8);
            } else if (size == 9) {
                showImageSlot(0, firstImage);
                showImageSlot(1, goodsSlot1);
                showImageSlot(2, goodsSlot2);
                showImageSlot(3, fourthImage);
                showImageSlot(4, fifthImage);
                showImageSlot(5, goodsSlot5);
                showImageSlot(6, goodsSlot6);
                showImageSlot(7, eighthImage);
                showImageSlot(8, goodsSlot8);
            } else {
                hideImageSlot(firstImage);
                hideImageSlot(goodsSlot1);
                hideImageSlot(goodsSlot2);
                hideImageSlot(fourthImage);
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
            hideImageSlot(fourthImage);
            hideImageSlot(fifthImage);
            hideImageSlot(goodsSlot5);
            hideImageSlot(goodsSlot6);
            hideImageSlot(eighthImage);
            hideImageSlot(goodsSlot8);
        }
        // This runs on every path, so the detail area stays in step even when there are no main
        // images.
        refreshDetailSlots();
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
            handleDetailSlotTap(index, detailImage3);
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
            handleGoodsSlotTap(index, fourthImage);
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
            new AlertDialog.Builder(this).J(R.string.mis_permission_dialog_title).n(rationale)
                    .B(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionHelper.requestPermissions(AddGoodsActivityV2.this, new String[]{permission}, requestCode);
                        }
                    }).r(R.string.mis_permission_dialog_cancel, null).a().show();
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
    public void showDetailImageSlots() {
        String detailUrls = getDetailImageUrls();
        if (StringUtils.isEmpty(detailUrls)) {
            showEmptyDetailSlots();
        } else {
            // The split uses the same "|" separator that joinImageUrls writes.
            String[] urls = detailUrls.split("\\|");
            if (urls != null && urls.length > 0) {
                if (urls.length == 1) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.INVISIBLE);
                    detailFrame3.setVisibility(View.INVISIBLE);
                    detailFrame4.setVisibility(View.INVISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.GONE);
                    detailImage3.setVisibility(View.GONE);
                    detailImage4.setVisibility(View.GONE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.GONE);
                    detailText2.setVisibility(View.GONE);
                    detailText3.setVisibility(View.GONE);
                    detailText4.setVisibility(View.GONE);
                } else if (urls.length == 2) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.INVISIBLE);
                    detailFrame4.setVisibility(View.INVISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.GONE);
                    detailImage4.setVisibility(View.GONE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.GONE);
                    detailText3.setVisibility(View.GONE);
                    detailText4.setVisibility(View.GONE);
                } else if (urls.length == 3) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.INVISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.GONE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.GONE);
                    detailText4.setVisibility(View.GONE);
                } else if (urls.length == 4) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.VISIBLE);
                    detailText4.setVisibility(View.GONE);
                } else if (urls.length == 5) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    // From five images on, the add frame or later images spill into the second
                    // row, so that row has to be made visible here.
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.GONE);
                    detailFrame7.setVisibility(View.GONE);
                    detailFrame8.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.GONE);
                    detailImage7.setVisibility(View.GONE);
                    detailImage8.setVisibility(View.GONE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.VISIBLE);
                    detailText4.setVisibility(View.VISIBLE);
                    detailText5.setVisibility(View.GONE);
                    detailText6.setVisibility(View.GONE);
                    detailText7.setVisibility(View.GONE);
                    detailText8.setVisibility(View.GONE);
                } else if (urls.length == 6) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.GONE);
                    detailFrame8.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.GONE);
                    detailImage8.setVisibility(View.GONE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.VISIBLE);
                    detailText4.setVisibility(View.VISIBLE);
                    detailText5.setVisibility(View.VISIBLE);
                    detailText6.setVisibility(View.GONE);
                    detailText7.setVisibility(View.GONE);
                    detailText8.setVisibility(View.GONE);
                } else if (urls.length == 7) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.GONE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.GONE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.VISIBLE);
                    detailText4.setVisibility(View.VISIBLE);
                    detailText5.setVisibility(View.VISIBLE);
                    detailText6.setVisibility(View.VISIBLE);
                    detailText7.setVisibility(View.GONE);
                    detailText8.setVisibility(View.GONE);
                } else if (urls.length == 8) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.VISIBLE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.VISIBLE);
                    detailText4.setVisibility(View.VISIBLE);
                    detailText5.setVisibility(View.VISIBLE);
                    detailText6.setVisibility(View.VISIBLE);
                    detailText7.setVisibility(View.VISIBLE);
                    detailText8.setVisibility(View.GONE);
                } else if (urls.length == 9) {
                    detailFrame0.setVisibility(View.VISIBLE);
                    detailFrame1.setVisibility(View.VISIBLE);
                    detailFrame2.setVisibility(View.VISIBLE);
                    detailFrame3.setVisibility(View.VISIBLE);
                    detailFrame4.setVisibility(View.VISIBLE);
                    detailSecondRow.setVisibility(View.VISIBLE);
                    detailFrame5.setVisibility(View.VISIBLE);
                    detailFrame6.setVisibility(View.VISIBLE);
                    detailFrame7.setVisibility(View.VISIBLE);
                    detailFrame8.setVisibility(View.VISIBLE);
                    detailImage0.setVisibility(View.VISIBLE);
                    detailImage1.setVisibility(View.VISIBLE);
                    detailImage2.setVisibility(View.VISIBLE);
                    detailImage3.setVisibility(View.VISIBLE);
                    detailImage4.setVisibility(View.VISIBLE);
                    detailImage5.setVisibility(View.VISIBLE);
                    detailImage6.setVisibility(View.VISIBLE);
                    detailImage7.setVisibility(View.VISIBLE);
                    detailImage8.setVisibility(View.VISIBLE);
                    detailText0.setVisibility(View.VISIBLE);
                    detailText1.setVisibility(View.VISIBLE);
                    detailText2.setVisibility(View.VISIBLE);
                    detailText3.setVisibility(View.VISIBLE);
                    detailText4.setVisibility(View.VISIBLE);
                    detailText5.setVisibility(View.VISIBLE);
                    detailText6.setVisibility(View.VISIBLE);
                    detailText7.setVisibility(View.VISIBLE);
                    detailText8.setVisibility(View.VISIBLE);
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
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(imgUrls);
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
     * Builds the "|"-separated list that showDetailImageSlots splits. An empty append leaves the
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

}
