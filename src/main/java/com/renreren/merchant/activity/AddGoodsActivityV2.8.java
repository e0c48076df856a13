package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.view.ECornerImageView;

import callback.ResponseCallback;
import util.StringUtils;
import compress.ImageCompressor;
import toast.ToastUtils;
import dialog.ConfirmDialog;
import picker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen collects the category, specs, other attributes and images for a product. Each
 * sub-screen reports back through onActivityResult, keyed by request code.
 */
public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener, ImageCompressor.OnCompressListener,
        ConfirmDialog.OnAttrClickListener, ConfirmDialog.OnAttrValueChangeListener {

    //分类和属性数据

    public List<Cat> selectedCats;//选中的分类
    public List<Sku> originalSkuList;//选择的规格列表
    public List<Group> groupList;//选择的规格分组

    //分类属性
    //分类
    public TextView catTextView;
    //属性
    public LinearLayout attrContainer;
    //其他属性
    public String goodsMark,goodsArticleNumber,goodsUnit,goodsSellPoint,validateCodeProduct,goodsWeight,
        goodsVolume,goodsLength,goodsWidth,goodsHeight;
    public Sku defaultSku;
    public LinearLayout otherAttrContainer;

    //上传图片
    public File cameraImageFile;//相机
    /**
     * The same picker flow serves both image kinds, and this flag routes each result to the right
     * list.
     */
    public boolean isDetailPicture = false;//上传了哪种图片，商品图片 or 详情图片。
    public ImagePicker imagePickerPopup;//选择图片弹框
    public ECornerImageView cornerImageView;
    public ArrayList<String> existingImageUrls;//商品图片
    public ArrayList<String> detailImagePaths;//商品详情图片

    public RelativeLayout bottomBar;

    public LayoutInflater layoutInflater;
    public int screenWidth;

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
                    refreshImageSlots2();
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
                        refreshPendingImageSlots();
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

}
