package com.renreren.merchant.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Attr;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.StandardValue;
import com.renreren.merchant.view.ECornerImageView;
import compress.ImageCompressor;
import dialog.ConfirmDialog;
import java.util.ArrayList;
import java.util.List;
import callback.ResponseCallback;
import picker.ImagePicker;
import toast.ToastUtils;
import util.StringUtils;

public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener, ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrClickListener, ConfirmDialog.OnAttrValueChangeListener {

    /*
        商品图片
        如果没有图片比如下面都显示统一控件（点击去选择图片），有图片则显示图片对应控件
     */
    public ECornerImageView firstImage;

    public ECornerImageView goodsSlot1;
    public ECornerImageView goodsSlot2;
    public ECornerImageView goodsSlot3;
    public ECornerImageView fifthImage;
    public ECornerImageView goodsSlot5;
    public ECornerImageView goodsSlot6;
    public ECornerImageView eighthImage;
    public ECornerImageView goodsSlot8;

    /*
      商品详情图片
     */
    public ECornerImageView detailImage0;

    public ECornerImageView detailImage1;
    public ECornerImageView detailImage2;
    public ECornerImageView cornerImageView;
    public ECornerImageView detailImage4;
    public ECornerImageView detailImage5;
    public ECornerImageView detailImage6;
    public ECornerImageView detailImage7;
    public ECornerImageView detailImage8;

    public ImageView brandRightImageView;
    public TextView countTextView;
    public TextView infoTextView;

    // 详情照片容器
    public ArrayList<String> detailImagePaths;
    // 已有图片
    public ArrayList<String> existingImageUrls;
    public final ArrayList<String> existingMainImages = new ArrayList<>();
    public final ArrayList<String> detailImageIds = new ArrayList<>();
    // id
    public long goodsId;
    public String dialogSubtitle;
    public String dialogTitle;
    /** 是否编辑*/
    public boolean isEditing = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 101 and 102 both rerun the storage check when the permission is granted. Code 103
        // opens the picker directly. A denial only shows a toast. Any other code goes to the base
        // class.
        if(requestCode == 102) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkStoragePermissions();
            }else{
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if(requestCode == 101) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                checkStoragePermissions();
            }else{
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if(requestCode == 103) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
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
    public final void refreshImageSlots2() {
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
    public void onPickFromAlbum(Object... dialogTag) {
        openImagePicker();
    }

    @Override
    public void onTakePhoto(Object... dialogTag) {
        openCamera();
    }
}
