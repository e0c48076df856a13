package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BrandAdapter;
import app.api.ServerUrls;
import app.http.ImageLoader;
import callback.ResponseCallback;
import app.image.ImageDialogs;
import app.imaging.IsidUtils;
import app.response.ResponseBody;
import toast.ToastUtils;
import util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlPriceInfo;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.bean.template.GetCatBrandsResponse;
import com.renreren.merchant.bean.template.OwlAppClientLogsMarkData;
import com.renreren.merchant.bean.template.OwlAppClientLogsMarkItemData;
import com.renreren.merchant.bean.template.OwlBusinessInfoData;
import com.renreren.merchant.bean.template.OwlPlatformCategoryData;
import com.renreren.merchant.bean.template.OwlProduct;
import com.renreren.merchant.bean.template.OwlProductData;
import com.renreren.merchant.bean.template.OwlProductImageInfoData;
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.view.ECornerImageView;

import dialog.BrandChooseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener, BrandAdapter.OnBrandClickListener, BrandChooseDialog.OnBrandSearchListener {

    public LayoutInflater mLayoutInflater;

    public String debugTag;

    public boolean debugEnabled = false;

    public String logsMarkValue;

    /**
     * Current product information bound to this page.
     */
    public OwlProduct product;

    /**
     * Current tab status, returned to the caller after a successful submit.
     */
    public String curTab = "0";

    /**
     * OSS region.
     */
    public String ossRegion;

    /**
     * OSS endpoint built from the region.
     */
    public String ossAccessParam;

    /**
     * OSS bucket name.
     */
    public String ossBucketName;

    /**
     * AccessKeyId issued by OSS.
     */
    public String accessKeyId;

    /**
     * AccessKeySecret issued by OSS.
     */
    public String accessKeySecret;

    /**
     * STS security token.
     */
    public String bindStatus;

    public boolean uploading = false;

    public TextView categoryText;

    public String categoryId;

    public String categoryName;

    public EditText descriptionEditText;

    /** Product article number. */
    public String articleNumber;

    /** Product external code. */
    public String externalCode;

    /** Product barcode. */
    public String barCode;

    /** Selling point. */
    public String sellPoint;

    public String validateCode;

    public String canBuy;

    public String fastBuy;

    /** Market price. */
    public String marketPrice;

    /** Sell price. */
    public String sellPrice;

    /** Weight. */
    public String weight;

    /** Volume. */
    public String volume;

    /** Length. */
    public String length;

    /** Width. */
    public String width;

    /** Height. */
    public String height;

    public List<OwlSku> skuList;

    public TextView brandText;

    /** Product detail. */
    public EditText contentEdit;

    public ImageView loadingImage;

    public String extraParam;

    public ECornerImageView mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9;
    public ECornerImageView detailImage1, detailImage2, detailImage3, detailImage4, detailImage5, detailImage6, detailImage7, detailImage8, detailImage9;

    public final ArrayList<String> detailImageUrls = new ArrayList<>();

    public final ArrayList<String> contentImages = new ArrayList<>();

    public ArrayList<String> previewImageUrls = new ArrayList<>();

    public List<Brand> brandList;

    public BrandChooseDialog brandDialog;

    public ArrayList<OwlSkuAttrData> skuAttrs;

    public int screenWidth;

    public int screenHeight;

    public ImageLoader imageLoader = null;

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(final int reqType, retrofit2.Response request, Object responseBody) {
        switch (reqType) {
            case 138:
                // The uploading flag is cleared as soon as the product response arrives, before
                // any parsing.
                uploading = false;
                String responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    OwlProductData resData = new Gson().fromJson(responseString, OwlProductData.class);
                    if (resData != null) {
                        String status = resData.getCode();
                        // Only the code "0" counts as success. On any other code the page keeps
                        // its current values.
                        if (!StringUtils.isEmpty(status) && "0".equals(status)) {
                            product = resData.getProductData();
                            if (product != null) {
                                OwlProductImageInfoData imagesInfo = product.getImages_info();
                                if (imagesInfo != null) {
                                    List<OwlImageInfo> mainImgs = imagesInfo.getMain_images();
                                    if (mainImgs != null && mainImgs.size() > 0) {
                                        // Only a non-empty main image list replaces the stored
                                        // URLs. If the server sends no main images, the previous
                                        // URLs are kept and showPicViews is called.
                                        if (detailImageUrls != null && detailImageUrls.size() > 0) {
                                            detailImageUrls.clear();
                                        }
                                        if (mainImgs.size() > 0) {
                                            OwlImageInfo itemImgs1 = mainImgs.get(0);
                                            if (itemImgs1 != null) {
                                                // Each slot is filled only when its index exists and
                                                // the entry is not null. Slots past the list size,
                                                // up to nine, keep their current state.
                                                mainImage1.setVisibility(View.INVISIBLE);
                                                String url1 = itemImgs1.getThumbUrl();
                                                // A slot with an empty thumbnail URL still gets the
                                                // load call and tags but adds nothing to
                                                // detailImageUrls. This means list positions can
                                                // differ from slot positions.
                                                if (!StringUtils.isEmpty(url1)) {
                                                    detailImageUrls.add(url1);
                                                }
                                                // The arguments -1, -1 are passed to resizeImageUrl
                                                // for the width and height.
                                                imageLoader.load(ServerUrls.resizeImageUrl(url1,-1, -1),mainImage1);
                                                mainImage1.setTag(R.id.add_goods_imgurl_data, url1);
                                                // Tag value 1 marks the slot as holding an image
                                                // that already exists on the server, as opposed to a
                                                // newly picked local image.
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
                                        // bindMainImages runs after all nine slots are filled, so
                                        // it sees the complete detailImageUrls list.
                                        bindMainImages();
                                    } else {
                                        showPicViews();
                                    }

                                    List<OwlImageInfo> previewImgs = imagesInfo.getPreview_images();
                                    if (previewImgs != null && previewImgs.size() > 0) {
                                        if (previewImageUrls != null && previewImageUrls.size() > 0) {
                                            previewImageUrls.clear();
                                        }
                                        // Only the first preview image is used. Any further
                                        // preview images are ignored.
                                        OwlImageInfo itemsImgs0 = previewImgs.get(0);
                                        if (itemsImgs0 != null) {
                                            String prurl0 = itemsImgs0.getThumbUrl();
                                            if (!StringUtils.isEmpty(prurl0)) {
                                                previewImageUrls.add(prurl0);
                                            }
                                            // Binding happens even when the first preview URL is
                                            // empty, in which case the list has already been
                                            // cleared.
                                            bindPreviewImages();
                                        }
                                    }

                                    List<OwlImageInfo> contentImgs = imagesInfo.getMobile_content_images();
                                    if (contentImgs != null && contentImgs.size() > 0) {
                                        // This works the same way as the main images but for
                                        // mobile content images. A non-empty list replaces
                                        // contentImages; otherwise refreshImageViews keeps the old
                                        // state.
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
                                        // The visibility update runs once after all content slots
                                        // are set.
                                        updateImageVisibility();
                                    } else {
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
                                // Only the first platform category is used for categoryId and the
                                // label.
                                if (pcs != null && pcs.size() > 0) {
                                    OwlPlatformCategoryData category = pcs.get(0);
                                    if (category != null) {
                                        categoryId = category.getId();

                                        String fullPathName = category.getFullPathName();
                                        if (!StringUtils.isEmpty(fullPathName)) {
                                            //show '|' separators as '>'.
                                            if (fullPathName.contains("|")) {
                                                // A stored path such as "A|B|C" is shown as "A>B>C".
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
                                // The brand id is kept as a view tag under choose_brand_id, so
                                // later reads take it from brandText rather than from a field.
                                if (!StringUtils.isEmpty(brandId)) {
                                    brandText.setTag(R.id.choose_brand_id, brandId);
                                }
                                String brandName = product.getBrandName();
                                if (!StringUtils.isEmpty(brandName)) {
                                    brandText.setText(brandName);
                                }

                                //attrs
                                if (skuAttrs != null && skuAttrs.size() > 0) {
                                    // The old list is cleared before it is replaced by the
                                    // product's list. Any code still holding the old list will see
                                    // it empty.
                                    skuAttrs.clear();
                                }
                                skuAttrs = product.getSku_attrs();
                                // The SKU attribute views are refreshed before the SKU values are
                                // parsed below, because hasAttrId and getAttrNameById depend on
                                // skuAttrs.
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
                                // Without price_info, both prices keep their previous values.
                                if (priceInfo != null) {
                                    marketPrice = priceInfo.getMarket_price();
                                    sellPrice = priceInfo.getSell_price();
                                }

                                weight = product.getWeight();
                                volume = product.getVolume();
                                length = product.getLength();
                                // The width and height come from the wide and high fields.
                                width = product.getWide();
                                height = product.getHigh();

                                // The basic info views are refreshed only after all the fields
                                // above have been assigned.
                                refreshBasicInfoViews();

                                //Product details, mobile content preferred.
                                String detailString = product.getMobileContent();
                                // Mobile content is preferred. The general content is used only
                                // when the mobile content is empty, and if both are empty the edit
                                // box is left unchanged.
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
                            // SKU values are read from the response root, not from the product, so
                            // they are parsed even when product is null.
                            if (skuValueList != null && skuValueList.size() > 0) {
                                // The list is created once and then only appended to. A second
                                // product response adds its SKUs after the earlier ones.
                                if (skuList == null) {
                                    skuList = new ArrayList<>();
                                }
                                for (int i = 0; i < skuValueList.size(); i++) {
                                    Map<String, Object> valueMap = skuValueList.get(i);
                                    // Empty or null SKU maps are skipped, so no blank entity is
                                    // added for them.
                                    if (valueMap != null && valueMap.size() > 0) {
                                        OwlSku entity = new OwlSku();
                                        Set<String> valueKeys = valueMap.keySet();
                                        StringBuilder attrs = new StringBuilder();
                                        StringBuilder attr_names = new StringBuilder();
                                        for (String itemKey : valueKeys) {
                                            if (!StringUtils.isEmpty(itemKey)) {
                                                if ("price_info".equals(itemKey)) {
                                                    // Gson parses nested JSON objects inside an untyped
                                                    // Map into LinkedTreeMap, so the price_info value is
                                                    // cast to that type here.
                                                    LinkedTreeMap<String, Object> pMap = (LinkedTreeMap<String, Object>) valueMap.get(itemKey);
                                                    if (pMap != null && pMap.size() > 0) {
                                                        Set<String> pKeys = pMap.keySet();
                                                        for (String childKey : pKeys) {
                                                            if (!StringUtils.isEmpty(childKey)) {
                                                                if ("market_price".equals(childKey)) {
                                                                    // Concatenating with "" turns a missing value into
                                                                    // the text "null", and Gson's Double values into
                                                                    // text such as "12.0".
                                                                    entity.setMarketPrice(pMap.get(childKey) + "");
                                                                } else if ("min_price".equals(childKey)) {
                                                                    entity.setMin_price(pMap.get(childKey) + "");
                                                                } else if ("sell_price".equals(childKey)) {
                                                                    // The sell_price field is stored as the member price
                                                                    // on the SKU.
                                                                    entity.setMemberPrice(pMap.get(childKey) + "");
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else if ("real_inventory".equals(itemKey)) {
                                                    if (valueMap.get(itemKey) != null) {
                                                        // Gson reads untyped JSON numbers as Double, so
                                                        // inventory goes through Number.intValue(). That way
                                                        // 5.0 becomes "5" and the fraction is dropped.
                                                        entity.setReal_inventory(((Number) valueMap.get(itemKey)).intValue() + "");
                                                    }
                                                } else if ("lock_number".equals(itemKey)) {
                                                    if (valueMap.get(itemKey) != null) {
                                                        // This handles lock_number the same way as
                                                        // real_inventory: a whole-number string, skipped
                                                        // when the value is null.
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
                                                    // Only keys that hasAttrId accepts become SKU
                                                    // attributes. Keys it rejects, and the fixed keys
                                                    // handled above, are left out of attrs and
                                                    // attrNames.
                                                    if (hasAttrId(itemKey)) {
                                                        // The attribute value is cast to String, so each
                                                        // attribute entry in the SKU map is expected to hold
                                                        // a string value.
                                                        String v = (String) valueMap.get(itemKey);
                                                        // This builds "id:value" pairs joined by commas. For
                                                        // example, attribute 12 = red and 13 = L gives
                                                        // "12:red,13:L". Pair order follows the map's key
                                                        // order.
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

                                                        // attrNames mirrors attrs but uses the attribute's
                                                        // display name, giving for example
                                                        // "Color:red,Size:L". The two strings keep the same
                                                        // pair order.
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
                                        // The SKU view is refreshed after each entity is added, so
                                        // it always shows the list as built so far.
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
                // The previous brand list is dropped and rebuilt on every response, so stale
                // brands never mix with new ones.
                if (brandList != null && brandList.size() > 0) {
                    brandList.clear();
                    brandList = null;
                }
                brandList = new ArrayList<>();
                //add other option.
                {
                    Brand others = new Brand();
                    // The id "-1" marks the "other" choice. The list is never empty because this
                    // entry is always added first, even when the request or parse fails.
                    others.setId("-1");
                    others.setName("其他");
                    brandList.add(others);
                }
                // The brand parse runs after the "other" entry is added, so a failed or empty
                // response still leaves that single choice.
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    GetCatBrandsResponse resData = new Gson().fromJson(responseString, GetCatBrandsResponse.class);
                    if (resData != null) {
                        String status = resData.getCode();
                        if (!StringUtils.isEmpty(status) && "0".equals(status)) {
                            List<Brand> bb = resData.getData();
                            if (bb != null && bb.size() > 0) {
                                // Server brands are inserted at index 0, so the fixed "other"
                                // entry stays last; for example, brands A and B give [A, B,
                                // other].
                                brandList.addAll(0, bb);
                            }
                        }
                    }
                }

                // After the lines above, brandList always holds at least the "other" entry, so the
                // warning toast in the else branch can only be reached if that setup changes.
                if (brandList != null && brandList.size() > 0) {
                    // One dialog instance is reused across requests. Later responses only swap its
                    // brand list, so a dialog that is already open is not rebuilt.
                    if (brandDialog != null) {
                        brandDialog.updateBrands(brandList);
                    } else {
                        brandDialog = new BrandChooseDialog(this, this, this, brandList, R.style.chooseDialog);
                    }
                    Dialog shownDialog = brandDialog;
                    if (shownDialog != null && !shownDialog.isShowing()) {
                        brandDialog.show();
                        // The size is set after show(). Integer division applies, so a 1080 x 1920
                        // screen gives 810 x 1440.
                        setDialogSize(brandDialog, screenWidth * 3 / 4, screenHeight * 3 / 4);
                    }
                } else {
                    ToastUtils.showWarning(this, "暂无相关品牌信息");
                }
                break;
            case 3:
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    // The body is parsed as a raw JSON object rather than a bean. A body that is
                    // not a JSON object makes getAsJsonObject throw.
                    JsonObject response = new JsonParser().parse(responseString).getAsJsonObject();
                    if (response != null) {
                        JsonElement code = response.get("code");
                        if (code != null) {
                            // getAsString also accepts a numeric code, so both 0 and "0" count as
                            // success.
                            String cd = code.getAsString();
                            if (!StringUtils.isEmpty(cd) && "0".equals(cd)) {
                                JsonObject dataObj = response.getAsJsonObject("data");
                                if (dataObj != null) {
                                    //region.
                                    JsonElement region = dataObj.get("region");
                                    if (region != null) {
                                        ossRegion = region.getAsString();
                                        if (!StringUtils.isEmpty(ossRegion)) {
                                            // The endpoint host is built as the region followed by
                                            // the service domain. If the region is empty,
                                            // ossAccessParam keeps its previous value.
                                            ossAccessParam = "https://" + ossRegion + ".aliyuncs.com";
                                        }
                                    }
                                    //bucket
                                    JsonElement bucket = dataObj.get("bucket");
                                    if (bucket != null) {
                                        ossBucketName = bucket.getAsString();
                                    }
                                    // Missing STS credentials take the same failure path as an
                                    // error code.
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
                                            // bindStatus receives the STS securityToken field.
                                            bindStatus = securityTokenEl.getAsString();
                                        }

                                        // Uploading starts only when the endpoint, bucket and all
                                        // three STS values are present. Values kept from an
                                        // earlier response also count toward this check.
                                        if (StringUtils.isEmpty(ossAccessParam)
                                                || StringUtils.isEmpty(ossBucketName)
                                                || StringUtils.isEmpty(accessKeyId)
                                                || StringUtils.isEmpty(accessKeySecret)
                                                || StringUtils.isEmpty(bindStatus)) {
                                            ToastUtils.show(this, "发布失败");
                                            // Every failure path stops the loading animation and
                                            // clears uploading, so the user can start publishing
                                            // again.
                                            stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                            uploading = false;
                                            return;
                                        }

                                        // On success the uploading flag stays set while the main
                                        // images upload. The image flow is responsible for
                                        // clearing it.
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
                // The uploading flag is cleared before parsing, so it is reset even when the
                // response cannot be read.
                uploading = false;
                responseString = IsidUtils.readEncryptedBody((ResponseBody) responseBody);
                if (!StringUtils.isEmpty(responseString)) {
                    Response resData = new Gson().fromJson(responseString, Response.class);
                    if (resData != null) {
                        String status = resData.getCode();
                        if (!StringUtils.isEmpty(status) && "0".equals(status)) {
                            ToastUtils.show(OwlAddGoodsActivity.this, "操作成功");
                            // On success, the current tab is returned in the result so the caller
                            // can reopen the same tab.
                            Intent data = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("curTab", curTab);
                            data.putExtras(bundle);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            // A server message, when present, is shown in place of the generic
                            // failure text.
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
                                    // The log mark value is stored even when it does not enable
                                    // debug mode.
                                    logsMarkValue = biData.getArgs_value();

                                    // Debug mode is only ever switched on here, when the server
                                    // mark value contains debugTag as a substring. It is never
                                    // switched off.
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

}
