package com.renreren.merchant.activity;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b4.ImageLoader;
import callback.ResponseCallback;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.Image;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.view.ECornerImageView;
import util.StringUtils;

import ga.ImageCompressor;
import java.util.ArrayList;
import java.util.List;

import ka.BrandChooserDialog;
import ka.ConfirmDialog;

import ra.ImagePicker;
import toast.ToastUtils;
import na.ImageUrlBuilder;

public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback,
        ImagePicker.OnImagePickListener,
        ImagePicker.OnImageCropListener,
        ImageCompressor.OnCompressListener,
        ConfirmDialog.OnAttrClickListener,
        ConfirmDialog.OnAttrValueChangeListener {

    public TextView catTextView;// 商品分类

    public ImageView loadingIcon;// Loading
    public RelativeLayout bottomBar;

    public ECornerImageView fifthImage; // 第五张图片显示控件
    public ECornerImageView eighthImage; // 第八张图片显示控件

    public ECornerImageView firstImage; // 第一张图片显示控件
    // 其他七张图片
    public ECornerImageView goodsSlot1; // 商品主图槽位: Slot 1 图片显示控件
    public ECornerImageView goodsSlot2; // 商品主图槽位: Slot 2 图片显示控件
    public ECornerImageView goodsSlot3; // 商品主图槽位: Slot 3 图片显示控件
    public ECornerImageView goodsSlot5; // 商品主图槽位: Slot 5 图片显示控件
    public ECornerImageView goodsSlot6; // 商品主图槽位: Slot 6 图片显示控件
    public ECornerImageView goodsSlot8; // 商品主图槽位: Slot 8 图片显示控件
    public EditText goodsTitleEditText;// 商品标题

    public TextView brandTextView;// 商品品牌
    public BrandChooserDialog brandDialog;

    public EditText descriptionEdit;// 商品描述
    // 九张图片
    public ECornerImageView detailImage0;
    public ECornerImageView detailImage1;
    public ECornerImageView detailImage2;
    public ECornerImageView cornerImageView;
    public ECornerImageView detailImage4;
    public ECornerImageView detailImage5;
    public ECornerImageView detailImage6;
    public ECornerImageView detailImage7;
    public ECornerImageView detailImage8;

    public String categoryId;// 商品分类的id


    public String goodsSellPoint;// 商品卖点
    public String validateCodeProduct;// 是否为验证码商品
    public String goodsMark;// 商品标签
    public String goodsArticleNumber;// 商品编号
    public String goodsUnit;// 商品单位
    public String goodsWeight;// 商品重量
    public String goodsVolume;// 商品体积
    public String goodsLength;// 商品长
    public String goodsWidth;// 商品宽
    public String goodsHeight;// 商品高

    public String newProductId;// 添加新商品时候自动生成的商品id
    public String dialogSubtitle;

    public List<Brand> brandList;
    public ImageLoader imageLoader;

    public String attributes;// 商品的属性
    public int screenWidth;
    public int screenHeight;

    // 主图的文件id
    public final ArrayList<String> existingMainImages = new ArrayList<String>();
    // 详情图的文件id
    public final ArrayList<String> detailImageIds = new ArrayList<String>();

    public boolean isRequesting = false;// 请求进行中标记


    /**
     * Dispatches network results by request code. Each case casts result to its own response type,
     * and a null result is handled as a failure where checked.
     */
    @Override
    public void onSuccess(int method, retrofit2.Response rawResponse, Object result) {
        switch (method) {
            // Result of saving an edited product. On success the flag is cleared, the loading
            // animation stops and the screen closes. On failure the server message (or a default)
            // is shown and resetPickerState() runs.
            case 132: {
                AddProductResponse res2 = (AddProductResponse) result;
                if (res2 != null) {
                    String code = res2.getCode();
                    // Only code "0" counts as success. A null or empty code is a failure.
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        isRequesting = false;
                        stopAndHideAnimation(loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
                        String msg = res2.getMsg();
                        if (StringUtils.isEmpty(msg)) {
                            msg = "修改商品成功";
                        }
                        ToastUtils.show(this, msg);
                        finish();
                    } else {
                        String msg = res2.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "修改商品失败");
                        }
                        resetPickerState();
                    }
                } else {
                    ToastUtils.show(this, "修改商品失败");
                    resetPickerState();
                }
            }
            break;
            // Loads an existing product into the form for editing. Every failure path (null
            // response, non-"0" code, or missing product) shows a toast, clears isRequesting and
            // closes the screen.
            case 92: {
                handleGoodsImagesUpload(result);
            }
            break;
            case 27: {
                handleDetailImagesUpload(result);
            }
            break;
            // Rebuilds the brand list on every response. The "其他" entry (id "-1") is added first,
            // and fetched brands are inserted at index 0, so it always stays last. For example,
            // three fetched brands give [b1, b2, b3, 其他].
            case 25: {
                if (brandList != null && brandList.size() > 0) {
                    brandList.clear();
                    brandList = null;
                }
                brandList = new ArrayList<Brand>();
                Brand b = new Brand();
                b.setId("-1");
                b.setName("其他");
                brandList.add(b);
                // A null response or a non-"0" code still leaves the list holding only "其他", so
                // the chooser is shown anyway.
                GetCatBrandsResponse res = (GetCatBrandsResponse) result;
                if (res != null) {
                    String code = res.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        List<Brand> bList = res.getBrands();
                        if (bList != null && bList.size() > 0) {
                            brandList.addAll(0, bList);
                        }
                    }
                }
                if (brandList != null && brandList.size() > 0) {
                    if (brandDialog != null) {
                        brandDialog = null;
                    }
                    // A new dialog is built each time, so it always shows the current brandList.
                    brandDialog = new BrandChooserDialog(AddGoodsActivityV2.this, this, brandList,
                            R.style.chooseDialog);
                    if (!brandDialog.isShowing()) {
                        brandDialog.show();
                        // Sizing happens after show(). On a 1080x1920 screen this gives 810x1440
                        // (integer division).
                        setDialogSize(brandDialog, screenWidth * 3 / 4, screenHeight * 3 / 4);
                    }
                } else {
                    ToastUtils.show(this, "暂无相关品牌信息");
                }
                // Cleared whatever the outcome, so the brand request can be retried.
                isRequesting = false;
            }
            break;
            // Stores the product id the server generates for a new product. It is later shown in
            // the confirm dialog after an add. On failure only a toast is shown and newProductId
            // keeps its previous value. A null response is silently ignored.
            case 140: {
                AddProductResponse res = (AddProductResponse) result;
                if (res != null) {
                    String code = res.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        newProductId = res.getProductId();
                    } else {
                        String msg = res.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "获取新商品id失败");
                        }
                    }
                }
            }
            break;
            // Result of adding a new product. On success a ConfirmDialog is shown and the screen
            // stays open.
            case 26: {
                AddProductResponse res2 = (AddProductResponse) result;
                if (res2 != null) {
                    String code = res2.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        isRequesting = false;
                        stopAndHideAnimation(loadingIcon, (AnimationDrawable) loadingIcon.getDrawable());
                        String msg = res2.getMsg();
                        if (StringUtils.isEmpty(msg)) {
                            msg = "添加商品成功";
                        }
                        res2.getProductId();
                        // The dialog shows newProductId from the earlier id request, not the id in
                        // this response, whose getter result is discarded above.
                        Dialog dialog = new ConfirmDialog(AddGoodsActivityV2.this, msg,
                                newProductId, dialogSubtitle,
                                this,
                                this, R.style.chooseDialog);
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    } else {
                        String msg = res2.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "添加商品失败");
                        }
                        resetPickerState();
                    }
                } else {
                    ToastUtils.show(this, "添加商品失败");
                    resetPickerState();
                }
            }
            break;
            case 138: {
                AddProductResponse res2 = (AddProductResponse) result;
                if (res2 != null) {
                    String code = res2.getCode();
                    if ((!StringUtils.isEmpty(code)) && ("0".equals(code))) {
                        Product product = res2.getProduct();
                        if (product != null) {
                            // Main images fill the slots in a fixed order: firstImage, goodsSlot1,
                            // goodsSlot2, goodsSlot3, fifthImage, goodsSlot5, goodsSlot6,
                            // eighthImage, goodsSlot8. Entries past the ninth are ignored.
                            ArrayList<Image> mainImages = product.getMainImages();
                            if (mainImages != null && mainImages.size() > 0) {
                                // The old ids are cleared only when the server sends at least one
                                // main image. An empty or null list leaves them as they were and
                                // calls refreshImageSlots() instead.
                                if (existingMainImages != null && existingMainImages.size() > 0) {
                                    existingMainImages.clear();
                                }
                                if (mainImages.size() > 0) {
                                    Image image = mainImages.get(0);
                                    if (image != null) {
                                        // The slot is hidden as soon as a non-null Image exists,
                                        // even if its URL turns out empty below. In that case the
                                        // slot stays hidden with no picture and no tags.
                                        firstImage.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                // An id is added only when both the URL and the file
                                                // id are non-empty. So existingMainImages can be
                                                // shorter than the number of filled slots, and its
                                                // positions need not match slot positions. For
                                                // example, if image 1 has no file id, image 2's id
                                                // lands at index 0.
                                                existingMainImages.add(serverImage);
                                            }
                                            // Server images are shown through ImageUrlBuilder at
                                            // 240 with -240. The raw URL is kept in a tag and
                                            // is_default_image is set to 1, marking the slot as
                                            // holding an image already on the server rather than a
                                            // newly picked one.
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), firstImage);
                                            firstImage.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            firstImage.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 1) {
                                    Image image = mainImages.get(1);
                                    if (image != null) {
                                        goodsSlot1.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), goodsSlot1);
                                            goodsSlot1.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot1.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 2) {
                                    Image image = mainImages.get(2);
                                    if (image != null) {
                                        goodsSlot2.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), goodsSlot2);
                                            goodsSlot2.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot2.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 3) {
                                    Image image = mainImages.get(3);
                                    if (image != null) {
                                        goodsSlot3.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), goodsSlot3);
                                            goodsSlot3.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot3.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 4) {
                                    Image image = mainImages.get(4);
                                    if (image != null) {
                                        fifthImage.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), fifthImage);
                                            fifthImage.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            fifthImage.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 5) {
                                    Image image = mainImages.get(5);
                                    if (image != null) {
                                        goodsSlot5.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), goodsSlot5);
                                            goodsSlot5.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot5.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 6) {
                                    Image image = mainImages.get(6);
                                    if (image != null) {
                                        goodsSlot6.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), goodsSlot6);
                                            goodsSlot6.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot6.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 7) {
                                    Image image = mainImages.get(7);
                                    if (image != null) {
                                        eighthImage.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), eighthImage);
                                            eighthImage.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            eighthImage.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (mainImages.size() > 8) {
                                    Image image = mainImages.get(8);
                                    if (image != null) {
                                        goodsSlot8.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                existingMainImages.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), goodsSlot8);
                                            goodsSlot8.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            goodsSlot8.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                // Runs after all nine slots are handled so the slot layout
                                // reflects the loaded images.
                                refreshImageSlots2();
                            } else {
                                refreshImageSlots();
                            }
                            String title = product.getName();
                            if (!StringUtils.isEmpty(title)) {
                                goodsTitleEditText.setText(title);
                            }
                            categoryId = product.getColumnId();
                            String columnPath = product.getColumnPath();
                            if (!StringUtils.isEmpty(columnPath)) {
                                // A path like "a|b|c" is shown as "a>b>c".
                                if (columnPath.contains("|")) {
                                    String temp = columnPath.replace("|", ">");
                                    catTextView.setText(temp);
                                } else {
                                    catTextView.setText(columnPath);
                                }
                            }
                            String brandID = product.getBrandId();
                            // The brand id tag is set only when non-empty, so a tag from an
                            // earlier choice survives an empty brand id.
                            if (!StringUtils.isEmpty(brandID)) {
                                brandTextView.setTag(R.id.choose_brand_id, brandID);
                            }
                            String brandName = product.getBrandName();
                            if (!StringUtils.isEmpty(brandName)) {
                                brandTextView.setText(brandName);
                            }
                            attributes = product.getAttributes();
                            String attrNames = product.getAttributes_name();
                            showSkus(product.getSkus(), attrNames);
                            goodsMark = product.getTag();
                            goodsArticleNumber = product.getProductNumber();
                            goodsUnit = product.getSellUnitName();
                            goodsSellPoint = product.getSellingPoint();
                            validateCodeProduct = product.getIsValidateCodeProduct();
                            goodsWeight = product.getWeight();
                            goodsVolume = product.getVolume();
                            goodsLength = product.getLength();
                            goodsWidth = product.getWide();
                            goodsHeight = product.getHigh();
                            // The extra fields are assigned first so showGoodsExtraInfo() sees the
                            // loaded values. Any of them may be null.
                            showGoodsExtraInfo();
                            String detailText = product.getMobileContent();
                            if (!StringUtils.isEmpty(detailText)) {
                                descriptionEdit.setText(detailText);
                            }
                            // Detail images use the same per-slot rules as main images. The fourth
                            // one goes to cornerImageView, between detailImage2 and detailImage4.
                            ArrayList<Image> detailImages = product.getMobileContentImages();
                            if (detailImages != null && detailImages.size() > 0) {
                                // As with main images, detailImageIds is reset only when the
                                // server sends at least one detail image.
                                if (detailImageIds != null && detailImageIds.size() > 0) {
                                    detailImageIds.clear();
                                }
                                if (detailImages.size() > 0) {
                                    Image image = detailImages.get(0);
                                    if (image != null) {
                                        detailImage0.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage0);
                                            detailImage0.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage0.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 1) {
                                    Image image = detailImages.get(1);
                                    if (image != null) {
                                        detailImage1.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage1);
                                            detailImage1.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage1.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 2) {
                                    Image image = detailImages.get(2);
                                    if (image != null) {
                                        detailImage2.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage2);
                                            detailImage2.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage2.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 3) {
                                    Image image = detailImages.get(3);
                                    if (image != null) {
                                        cornerImageView.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), cornerImageView);
                                            cornerImageView.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            cornerImageView.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 4) {
                                    Image image = detailImages.get(4);
                                    if (image != null) {
                                        detailImage4.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage4);
                                            detailImage4.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage4.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 5) {
                                    Image image = detailImages.get(5);
                                    if (image != null) {
                                        detailImage5.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage5);
                                            detailImage5.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage5.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 6) {
                                    Image image = detailImages.get(6);
                                    if (image != null) {
                                        detailImage6.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage6);
                                            detailImage6.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage6.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 7) {
                                    Image image = detailImages.get(7);
                                    if (image != null) {
                                        detailImage7.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage7);
                                            detailImage7.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage7.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                if (detailImages.size() > 8) {
                                    Image image = detailImages.get(8);
                                    if (image != null) {
                                        detailImage8.setVisibility(View.INVISIBLE);
                                        String imgURL = image.getFileUrl();
                                        if (!StringUtils.isEmpty(imgURL)) {
                                            String serverImage = image.getFileId();
                                            if (!StringUtils.isEmpty(serverImage)) {
                                                detailImageIds.add(serverImage);
                                            }
                                            imageLoader.display(ImageUrlBuilder.build(imgURL, 240, -240), detailImage8);
                                            detailImage8.setTag(R.id.add_goods_imgurl_data, imgURL);
                                            detailImage8.setTag(R.id.add_goods_is_default_image, 1);
                                        }
                                    }
                                }
                                updateImageLayout();
                            } else {
                                resetDetailImages();
                            }
                            isRequesting = false;
                        } else {
                            String msg = res2.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.show(this, msg);
                            } else {
                                ToastUtils.show(this, "无法获取商品数据");
                            }
                            isRequesting = false;
                            finish();
                        }
                    } else {
                        String msg = res2.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "无法获取商品数据");
                        }
                        isRequesting = false;
                        finish();
                    }
                } else {
                    ToastUtils.show(this, "无法获取商品数据");
                    isRequesting = false;
                    finish();
                }
            }
            break;
        }
    }
}
