package com.renreren.merchant.activity;

import android.view.View;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.view.ECornerImageView;
import b4.ImageLoader;
import callback.ResponseCallback;
import java.util.ArrayList;
import util.StringUtils;
import app.adapter.BrandAdapter;
import dialog.BrandChooseDialog;
import u9.ImageDialogs;

/**
 * 新增商品
 */
public class OwlAddGoodsActivity extends RenreRenBaseActivity
        implements View.OnClickListener, ResponseCallback, ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener,
        BrandAdapter.OnItemClickListener, BrandChooseDialog.OnItemSelectListener {

    /**
     * The nine detail image slots, in display order. refreshImageViews maps contentImages index i
     * to detailImage(i+1).
     */
    public ECornerImageView detailImage1;
    public ECornerImageView detailImage2;
    public ECornerImageView detailImage3;
    public ECornerImageView detailImage4;
    public ECornerImageView detailImage5;
    public ECornerImageView detailImage6;
    public ECornerImageView detailImage7;
    public ECornerImageView detailImage8;
    public ECornerImageView detailImage9;

    //sku属性数据
    public ArrayList<OwlSkuAttrData> skuAttrs;

    //商品详情简介
    public final ArrayList<String> contentImages = new ArrayList<>();
    public String categoryName;
    public String categoryId;
    public ImageLoader imageLoader;

    /**
     * Kept as strings as given and not parsed here.
     */
    public String length;
    public String width;

    /**
     * Looks up the attribute name for an attribute id in skuAttrs. Returns "" when the id is
     * empty, when skuAttrs is null or empty, or when no entry matches. It can return null if a
     * matching entry has a null name.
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
            // Null entries in skuAttrs are skipped instead of failing the lookup.
            if (attrData == null) continue;
            String attId = attrData.getAttr_id();
            // The first entry with an equal, non-empty id wins. Later duplicates of that id are
            // never read.
            if (!StringUtils.isEmpty(attId) && attId.equals(attr_id)) {
                attr_name = attrData.getAttr_name();
                break;
            }
        }
        return attr_name;
    }

    //更改界面显示的图片和隐藏的imageView
    public final void refreshImageViews() {
        // Nothing to show, so every slot is reset. The null test can never pass because
        // contentImages is final and set when the object is built.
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

            // Each case from 1 to 9 binds slots 1..n to indices 0..n-1 and resets the rest. For
            // example, 3 images fill detailImage1 to detailImage3 and clear detailImage4 to
            // detailImage9, so no picture from an earlier refresh stays in a slot past the current
            // count.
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
                // With exactly nine images every slot is bound, so nothing is reset.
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
                // More than nine images, like zero, resets all nine slots instead of showing the
                // first nine. Showing ten or more images needs a change here.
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
        // Runs after every branch, including the all-reset ones, so view visibility always follows
        // the slots just bound or reset.
        updateImageVisibility();
    }
}
