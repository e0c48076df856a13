/*
 * Holds one merchant product: names, prices, publish and certify states, sizes, video file
 * references, text content and image lists, with a list of SKUs and inventory attributes. Nearly
 * every member is a plain getter or setter that stores or returns the field as it is, with no
 * parsing or checks. Prices, sizes and most states stay strings, and sellableCount is the one
 * numeric field. The only derived value is getMobileContentImages, which falls back from the
 * mobile image list to the main content image list. The checked and showCheckbox flags start false
 * and change only through their setters.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so every object reachable from its lists (Image, ProductImageDetail, Sku,
 * InventoryAttr) must also be serializable at runtime, or writing a product throws
 * NotSerializableException.
 */
public class Product implements Serializable{

    private String attributes;
    private String attributes_name;
    private String barcode;
    private String certifyState;
    /**
     * Starts false on every new instance and changes only through setChecked.
     */
    private boolean checked = false;
    private String columnId;
    private String columnPath;
    private String content;
    /**
     * Read directly by getContentImages, and also by getMobileContentImages as its fallback, so
     * replacing it can change what both getters return.
     */
    private ArrayList<Image> content_images;
    private String goodsName;
    private String hasBind;
    /**
     * Holds ProductImageDetail entries, which pair a full URL with a relative one, unlike the
     * Image lists beside it.
     */
    private ArrayList<ProductImageDetail> images;
    private ArrayList<Image> main_images;
    /**
     * Both prices are kept as strings with no parsing here, so whatever format is set comes back
     * unchanged.
     */
    private String memberPrice;
    private String marketPrice;
    private String merchantId;
    private String outerId;
    private ArrayList<ProductImageDetail> preview_images;
    private String productNumber;
    private String publishState;
    /**
     * Also starts false, separate from checked; setting one flag never changes the other.
     */
    private boolean showCheckbox = false;
    /**
     * An int here, while Sku keeps its own count as a String; an unset count reads as 0, not null.
     */
    private int sellableCount;
    private String skuId;
    private ArrayList<Sku> skus;
    private String tag;

    private String productId;

    private String detailVideoFileId;
    private String detailVideoFileName;
    private String detailVideoFileUrl;
    private String detailVideoPreviewFileId;
    private String detailVideoPreviewFileUrl;

    private String isValidateCodeProduct;

    private String videoFileId;
    private String videoFileName;
    private String videoFileUrl;
    private String videoPreviewFileId;
    private String videoPreviewFileUrl;

    private String mobileContent;
    /**
     * Has no getter of its own: getMobileContentImages returns it only when it holds at least one
     * image.
     */
    private ArrayList<Image> mobile_content_images;
    private String logoUrl;
    private String weight;
    private String volume;
    /**
     * The length, height and width are free strings; nothing here fixes a unit or checks that they
     * are numbers.
     */
    private String length;
    private String high;
    private String wide;
    private String merchantName;
    private String brandName;
    private String brandId;
    private String goodsNumber;
    private String name;

    private String sellUnitName;
    private String sellingPoint;

    /**
     * Returns the mobile list only when it is non-null and has at least one entry; otherwise it
     * returns content_images, which may itself be null. Example: mobile list empty, content list
     * with 3 images, so the 3 content images are returned. Setting an empty mobile list therefore
     * shows the content images rather than none.
     */
    public ArrayList<Image> getMobileContentImages() {
        if(mobile_content_images != null && mobile_content_images.size() > 0){
            return mobile_content_images;
        }else return content_images;
    }

    /**
     * Typed as List rather than ArrayList like the other collections, so setInventoryAttrs accepts
     * any List implementation.
     */
    private List<InventoryAttr> inventoryAttrs;

    public String getAttributes() {
        return attributes;
    }

    public String getAttributes_name() {
        return attributes_name;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCertifyState() {
        return certifyState;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnPath() {
        return columnPath;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so changes made through it change this product.
     */
    public ArrayList<Image> getContentImages() {
        return content_images;
    }

    public String getDetailVideoFileId() {
        return detailVideoFileId;
    }

    public String getDetailVideoFileName() {
        return detailVideoFileName;
    }

    public String getDetailVideoFileUrl() {
        return detailVideoFileUrl;
    }

    public String getDetailVideoPreviewFileId() {
        return detailVideoPreviewFileId;
    }

    public String getDetailVideoPreviewFileUrl() {
        return detailVideoPreviewFileUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getHasBind() {
        return hasBind;
    }

    public String getHigh() {
        return high;
    }

    public ArrayList<ProductImageDetail> getImages() {
        return images;
    }

    public List<InventoryAttr> getInventoryAttrs() {
        return inventoryAttrs;
    }

    public String getIsValidateCodeProduct() {
        return isValidateCodeProduct;
    }

    public String getLength() {
        return length;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public ArrayList<Image> getMainImages() {
        return main_images;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public String getName() {
        return name;
    }

    public String getOuterId() {
        return outerId;
    }

    public ArrayList<ProductImageDetail> getPreview_images() {
        return preview_images;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getPublishState() {
        return publishState;
    }

    public String getSellUnitName() {
        return sellUnitName;
    }

    /**
     * Reads 0 when setSellableCount was never called, since int fields default to zero.
     */
    public int getSellableCount() {
        return sellableCount;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getSkuId() {
        return skuId;
    }

    public ArrayList<Sku> getSkus() {
        return skus;
    }

    public String getTag() {
        return tag;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public String getVideoFileUrl() {
        return videoFileUrl;
    }

    public String getVideoPreviewFileId() {
        return videoPreviewFileId;
    }

    public String getVideoPreviewFileUrl() {
        return videoPreviewFileUrl;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    public String getWide() {
        return wide;
    }

    /**
     * Getter for the selection flag; it pairs with setChecked.
     */
    public boolean isChecked() {
        return checked;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setAttributes_name(String attributes_name) {
        this.attributes_name = attributes_name;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCertifyState(String certifyState) {
        this.certifyState = certifyState;
    }

    /**
     * Only writer of checked; no other member flips it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnPath(String columnPath) {
        this.columnPath = columnPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentImages(ArrayList<Image> content_images) {
        this.content_images = content_images;
    }

    public void setDetailVideoFileId(String detailVideoFileId) {
        this.detailVideoFileId = detailVideoFileId;
    }

    public void setDetailVideoFileName(String detailVideoFileName) {
        this.detailVideoFileName = detailVideoFileName;
    }

    public void setDetailVideoFileUrl(String detailVideoFileUrl) {
        this.detailVideoFileUrl = detailVideoFileUrl;
    }

    public void setDetailVideoPreviewFileId(String detailVideoPreviewFileId) {
        this.detailVideoPreviewFileId = detailVideoPreviewFileId;
    }

    public void setDetailVideoPreviewFileUrl(String detailVideoPreviewFileUrl) {
        this.detailVideoPreviewFileUrl = detailVideoPreviewFileUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setHasBind(String hasBind) {
        this.hasBind = hasBind;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setImages(ArrayList<ProductImageDetail> images) {
        this.images = images;
    }

    public void setInventoryAttrs(List<InventoryAttr> inventoryAttrs) {
        this.inventoryAttrs = inventoryAttrs;
    }

    public void setIsValidateCodeProduct(String isValidateCodeProduct) {
        this.isValidateCodeProduct = isValidateCodeProduct;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMainImages(ArrayList<Image> main_images) {
        this.main_images = main_images;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    /**
     * Stores the list as given, even when empty; the fallback happens only when
     * getMobileContentImages reads it.
     */
    public void setMobileContentImages(ArrayList<Image> mobile_content_images) {
        this.mobile_content_images = mobile_content_images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public void setPreview_images(ArrayList<ProductImageDetail> preview_images) {
        this.preview_images = preview_images;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public void setSellUnitName(String sellUnitName) {
        this.sellUnitName = sellUnitName;
    }

    /**
     * Takes an int and stores it unchanged, negatives included.
     */
    public void setSellableCount(int sellableCount) {
        this.sellableCount = sellableCount;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkus(ArrayList<Sku> skus) {
        this.skus = skus;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public void setVideoFileUrl(String videoFileUrl) {
        this.videoFileUrl = videoFileUrl;
    }

    public void setVideoPreviewFileId(String videoPreviewFileId) {
        this.videoPreviewFileId = videoPreviewFileId;
    }

    public void setVideoPreviewFileUrl(String videoPreviewFileUrl) {
        this.videoPreviewFileUrl = videoPreviewFileUrl;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWide(String wide) {
        this.wide = wide;
    }
}
