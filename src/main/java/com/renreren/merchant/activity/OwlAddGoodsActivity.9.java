package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.adapter.BrandAdapter;
import androidx.annotation.Nullable;
import callback.ResponseCallback;
import com.imageselectlib.a_2;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.view.ECornerImageView;
import dialog.BrandChooseDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import popup.ImageSelectPopup;
import androidx.core.content.ContextCompat;
import toast.ToastUtils;
import util.StringUtils;

/**
 * Screen for adding goods. currentImageUrl holds "main", "detail" or "pre" and selects which image
 * list a picker result goes to. uploading blocks a second brand search while one is in flight.
 */
public class OwlAddGoodsActivity extends RenreRenBaseActivity implements
        View.OnClickListener, ResponseCallback, ImageSelectPopup.ImageDialogListener,
        ImageSelectPopup.ImageDialogResultListener, BrandAdapter.OnBrandClickListener2,
        BrandChooseDialog.OnBrandSearchListener {

    public String goodsRemark;
    public ImageSelectPopup imagePicker;
    public TextView categoryText;
    public LayoutInflater inflater;

    public int maxImageCount = 9;
    public ArrayList<String> prePaths;
    public ArrayList<String> mainImagePaths;
    public ArrayList<String> desImagePaths;
    public final ArrayList<String> contentImages = new ArrayList<>();
    public final ArrayList<String> detailImageUrls = new ArrayList<>();

    public List<Cat> catList;
    public int screenWidth;
    public File cameraPhotoFile;
    public String currentImageUrl = "";
    public boolean uploading = false;
    public String brandId;
    public String goodsDetail;
    public List<OwlSku> skuList;
    public ArrayList<OwlSkuAttrData> skuAttrs;
    public LinearLayout skuAttrSection;
    public LinearLayout skuAttrContainer;
    public LinearLayout skuValueContainer;
    public ECornerImageView detailImage1, detailImage2,detailImage3,
            detailImage4,detailImage5,detailImage6, detailImage7, detailImage8, detailImage9;
    public RelativeLayout sectionLayout;
    public String categoryName;

    public long draftId;
    public String bindStatus;
    public String articleNumber;
    public String externalCode;
    public String barCode;
    public String sellPoint;
    public String validateCode;
    public String fastBuy;
    public String marketPrice;
    public String sellPrice;
    public String weight;
    public String volume;
    public String length;
    public String width;
    public String height;

    /**
     * Rebuilds one form row per non-null sku attribute. The section is hidden when the list is
     * null or empty.
     */
    public final void refreshSkuAttrViews() {
        if (skuAttrs != null && skuAttrs.size() > 0) {
            // These two lines dereference skuAttrContainer before the null check below, so the
            // container must already be bound.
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
                    View skuView = inflater.inflate(R.layout.item_sku_attr_form, skuAttrContainer, false);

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
                        // Full-width commas are normalised to ASCII commas so the choice list
                        // shows a single separator style.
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
    public void onBrandSearch(View v, Object... params) {
        String keyword = (String) params[0];
        if (uploading == false){
            uploading = true;
            searchBrand(brandId, keyword);
        } else {
            ToastUtils.show(this, "正在请求数据，请稍后......");
        }
    }

    /**
     * Rebuilds the single summary card for all skus. The card is added even when there are no
     * skus, with its text hidden.
     */
    public final void refreshSkuValueView() {
        if (skuValueContainer != null) {
            // 必须先清空内容
            skuValueContainer.removeAllViews();
        }
        // 创建一个新的 skuView
        View skuView = inflater.inflate(R.layout.item_skus_value_show_view, skuAttrContainer, false);
        RelativeLayout skusShowRootView = skuView.findViewById(R.id.skusShowRootView);
        LinearLayout.LayoutParams linLayoutParam = (LinearLayout.LayoutParams) skusShowRootView.getLayoutParams();
        // Horizontal margin scales against a 750-unit design width. For example, on a 1080 px
        // screen, 30*1080/750 = 43 px. Multiplying before dividing keeps the integer result from
        // truncating to 0.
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
                    // Sellable stock = real inventory minus locked count. A non-numeric or empty
                    // lock count is treated as 0, and a non-numeric inventory gives 0. For
                    // example, 10 in stock with 3 locked shows 7. The result can be negative when
                    // more is locked than is held.
                    String numHouVal = owlSku.getReal_inventory();
                    String occNumVal = owlSku.getLock_number();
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
                    // A blank line separates each sku's block.
                    totalStr += "\n";
                }
            }

            // totalStr stays empty only when every sku entry is null, since each non-null entry
            // always adds the stock line.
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
     * Returns true only for a non-empty attrId that matches a non-empty attr_id in skuAttrs. Null
     * or empty input returns false.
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

    public final int remainingImageSlots() {
        if (!StringUtils.isEmpty(currentImageUrl)) {
            if ("main".equals(currentImageUrl)) {
                // The "main" branch subtracts the size of detailImageUrls, not mainImagePaths, and
                // "detail" subtracts contentImages. For example, with 9 slots and 3 entries in
                // detailImageUrls, the picker allows 6 more.
                return maxImageCount - detailImageUrls.size();
            } else if ("detail".equals(currentImageUrl)) {
                return maxImageCount - contentImages.size();
            } else if ("pre".equals(currentImageUrl)) {
                // "pre" holds a single image, so the picker allows only one pick.
                return 1;
            } else {
                return 1;
            }
        } else {
            // No target is set, so this falls back to a one-image limit.
            return 1;
        }
    }

    public final void openImagePicker() {
        // Picking images requires READ_EXTERNAL_STORAGE. Without it, the code asks for the
        // permission with request code 101 and does not open the picker.
        int writeCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), 101);
        } else {
            a_2 selector = a_2.c(this);
            // With no target set, the picker is never opened, because the result handler would
            // have no list to fill.
            if (!StringUtils.isEmpty(currentImageUrl)) {
                if ("main".equals(currentImageUrl)) {
                    // The list is created on demand so the selector always receives a non-null set
                    // of preselected paths.
                    if (mainImagePaths == null)
                        mainImagePaths = new ArrayList<>();
                    selector.g(mainImagePaths); // 初始选中项
                } else if ("detail".equals(currentImageUrl)) {
                    if (desImagePaths == null)
                        desImagePaths = new ArrayList<>();
                    selector.g(desImagePaths); // 初始选中项
                } else if ("pre".equals(currentImageUrl)) {
                    if (prePaths == null)
                        prePaths = new ArrayList<>();
                    selector.g(prePaths); // 初始选中项
                }
                // The picker opens without a camera entry. Camera photos come back separately
                // under request code 1001.
                selector.h(false); // 是否显示相机入口
                selector.a(remainingImageSlots()); // 最大选图数
                selector.f();
                // Code 1002 routes the result to the "select_result" branch of onActivityResult.
                selector.j(this, 1002);
            }
        }
    }

    /**
     * Maps slot index 0 to 8 onto the nine detail image views. Any other index does nothing.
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
        // Cancelled results are ignored, so the existing selections are kept.
        if (resultCode == RESULT_OK) {
            // 1015 returns categories, 1003 returns sku attributes, 1004 returns the sku list, and
            // 1016 returns the other attributes. Any other code is treated as an image result.
            if (requestCode == 1015) {
                // The category list may be null if the extra is missing, and buildCategoryPath
                // receives it as is.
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
                // Image results depend on the popup's position, so an image result with no popup
                // is reported as a failure and discarded.
                if (imagePicker == null) {
                    ToastUtils.show(this, "选择图片失败");
                    return;
                }
                int position = imagePicker.getPosition();
                // Starts empty. For a camera result, addPickedImagePath fills it. For a picker
                // result, it is replaced by the extra.
                ArrayList<String> result = new ArrayList<>();
                if (requestCode == 1002) {
                    result = data.getStringArrayListExtra("select_result");
                    // The target list is cleared here and is refilled from result below. The
                    // picker was seeded with the old paths, so result is the full new selection.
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
                    // cameraPhotoFile must have been set when the camera was launched. Otherwise
                    // this throws.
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
                // Each branch rebuilds its list wholesale from result, so the list mirrors the
                // latest selection. An empty result shows the failure toast and leaves the popup
                // open.
                if (!StringUtils.isEmpty(currentImageUrl)) {
                    if ("main".equals(currentImageUrl)) {
                        showPicViews();
                        if (mainImagePaths == null) {
                            mainImagePaths = new ArrayList<>();
                        } else {
                            mainImagePaths.clear();
                        }
                        mainImagePaths.addAll(result);
                        if (mainImagePaths != null && mainImagePaths.size() > 0) {
                            // Only the first nine paths get views, matching maxImageCount. Extra
                            // entries stay in the list but are not shown.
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

                            refreshMainImageViews();
                            if (imagePicker != null) {
                                if (imagePicker.isShowing()) {
                                    imagePicker.dismiss();
                                }
                                // The popup is dropped after a successful pick. The next image
                                // result then needs a new popup, or it hits the failure toast
                                // above.
                                imagePicker = null;
                            }
                        } else {
                            ToastUtils.show(this, "选择图片信息失败");
                        }
                    } else if ("detail".equals(currentImageUrl)) {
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
                        refreshPreImageViews();
                        if (prePaths == null) {
                            prePaths = new ArrayList<>();
                        } else {
                            prePaths.clear();
                        }
                        prePaths.addAll(result);
                        if (prePaths != null && prePaths.size() > 0) {
                            // "pre" uses only its first image.
                            if (prePaths.size() > 0) {
                                refreshPreImage(0);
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
}
