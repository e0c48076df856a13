/*
 * Carries one product record as a plain serializable bean. Identifiers, text content, flags,
 * dimensions and SEO text are all strings, while images, prices, resale terms, platform categories
 * and SKU attributes are nested objects. Every accessor reads or writes one field directly with no
 * parsing, defaults or validation, so each field stays null until its setter fills it.
 * OwlProductData wraps an instance as productData, next to raw SKU maps. Flag-like and numeric
 * fields such as canBuy, showPrice, weight or tax_rate keep whatever text they were given, and
 * callers must interpret that text themselves.
 */
package com.renreren.merchant.bean.template;

import com.renreren.merchant.bean.order.OwlPriceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every nested object reachable from these fields, so each nested type
 * must be serializable for writing to succeed. The template types used here implement
 * Serializable.
 */
public class OwlProduct implements Serializable {

    private String afterServiceTimeType;
    private String barcode; //条码
    private String brandId; //品牌ID
    private String brandName; //品牌名称
    private String buyFlow; //购买流程
    /**
     * Stored as text rather than boolean, and this class does not define which strings mean yes or
     * no, so callers must compare against the strings the data source uses.
     */
    private String canBuy;  //是否可以购买
    private String code; //商品编号
    private String content; //商品详情
    private String deliveryType;  //配送方式
    private String digitalRMB; //数字人民币支付
    private String fastBuy; //立即购买
    /**
     * The size fields high, length, volume, weight and wide are strings with no unit or number
     * format enforced, so parse them before any arithmetic.
     */
    private String high;  //商品高度
    private String id;  //商品ID
    /**
     * Null until set, so code reading images must check it before calling its list getters.
     */
    private OwlProductImageInfoData images_info; //商品图片信息
    private String isValidateCodeProduct;  //是否验证码
    private String length; //商品长度
    private String mobileContent; //手机详情内容
    private String name; //商品名称
    private String name_en; //商品英文名称
    private String orgName; //商家名称
    private List<OwlPlatformCategoryData> platform_category; //平台分类
    private String pos;
    /**
     * OwlPriceInfo comes from the order bean package, not this template package.
     */
    private OwlPriceInfo price_info; //商品价钱信息
    private String productNumber;
    private String publish_state;  //发布状态
    private OwlProductResellInfoData resell_info; //分销信息
    private String sellUnitId; //销售单位
    private String sellUnitName; //销售单位名称
    /**
     * Declared as ArrayList rather than List, so setSku_attrs only accepts an ArrayList. An
     * element's skuAttrValueList is built from its attr_choice only when initSkuAttrValueList is
     * called on that element.
     */
    private ArrayList<OwlSkuAttrData> sku_attrs; //商品SKU属性
    private String selling_point; //商品卖点
    private String seo_description; //搜索描述
    private String seo_keywords; //搜索关键词
    private String seo_title; //搜索标题
    private String showDiscount; //是否显示折扣
    private String showPrice; //是否显示价钱
    private String tax_rate; //税率
    private String volume; //体积
    private String weight;  //重量
    private String wide; //宽度

    /**
     * Times and user ids are raw strings with no date format parsed or checked, so ordering by
     * time needs parsing first.
     */
    private String owl_createTime;//商品相关时间
    private String owl_createUserId; //商品的操作者
    private String owl_lastModifiedUserId; // 商品的操作者
    private String owl_modifyTime; // 商品相关时间

    /**
     * The accessors for these keep the leading underscore, giving get_orgId, set_orgId, get_t,
     * set_t, get_v and set_v.
     */
    private String _orgId;
    private String _t;
    private String _v;

    /**
     * Every getter returns its field as stored, so a null field reads as null, and lists or nested
     * objects come back as the same instance rather than a copy.
     */
    public String getAfterServiceTimeType() {
        return afterServiceTimeType;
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

    public String getBuyFlow() {
        return buyFlow;
    }

    public String getCanBuy() {
        return canBuy;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDigitalRMB() {
        return digitalRMB;
    }

    public String getFastBuy() {
        return fastBuy;
    }

    public String getHigh() {
        return high;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the shared nested object, so changing its lists also changes this product's images.
     */
    public OwlProductImageInfoData getImages_info() {
        return images_info;
    }

    public String getIsValidateCodeProduct() {
        return isValidateCodeProduct;
    }

    public String getLength() {
        return length;
    }

    public String getMobileContent() {
        return mobileContent;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOwl_createTime() {
        return owl_createTime;
    }

    public String getOwl_createUserId() {
        return owl_createUserId;
    }

    public String getOwl_lastModifiedUserId() {
        return owl_lastModifiedUserId;
    }

    public String getOwl_modifyTime() {
        return owl_modifyTime;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * product.
     */
    public List<OwlPlatformCategoryData> getPlatform_category() {
        return platform_category;
    }

    public String getPos() {
        return pos;
    }

    /**
     * May be null when no price_info was set, because nothing supplies a default.
     */
    public OwlPriceInfo getPrice_info() {
        return price_info;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getPublish_state() {
        return publish_state;
    }

    /**
     * Null unless setResell_info ran, and the prices inside it are strings as well.
     */
    public OwlProductResellInfoData getResell_info() {
        return resell_info;
    }

    public String getSellUnitId() {
        return sellUnitId;
    }

    public String getSellUnitName() {
        return sellUnitName;
    }

    public String getSelling_point() {
        return selling_point;
    }

    public String getSeo_description() {
        return seo_description;
    }

    public String getSeo_keywords() {
        return seo_keywords;
    }

    public String getSeo_title() {
        return seo_title;
    }

    public String getShowDiscount() {
        return showDiscount;
    }

    public String getShowPrice() {
        return showPrice;
    }

    /**
     * This is the same ArrayList that setSku_attrs stored, so calling initSkuAttrValueList on an
     * element through it updates this product's data.
     */
    public ArrayList<OwlSkuAttrData> getSku_attrs() {
        return sku_attrs;
    }

    public String getTax_rate() {
        return tax_rate;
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

    public String get_orgId() {
        return _orgId;
    }

    public String get_t() {
        return _t;
    }

    public String get_v() {
        return _v;
    }

    /**
     * Every setter assigns its argument as given, with no null check, trimming or validation, so
     * passing null clears the field.
     */
    public void setAfterServiceTimeType(String afterServiceTimeType) {
        this.afterServiceTimeType = afterServiceTimeType;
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

    public void setBuyFlow(String buyFlow) {
        this.buyFlow = buyFlow;
    }

    public void setCanBuy(String canBuy) {
        this.canBuy = canBuy;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDigitalRMB(String digitalRMB) {
        this.digitalRMB = digitalRMB;
    }

    public void setFastBuy(String fastBuy) {
        this.fastBuy = fastBuy;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given object by reference, so later edits to it are visible through
     * getImages_info.
     */
    public void setImages_info(OwlProductImageInfoData images_info) {
        this.images_info = images_info;
    }

    public void setIsValidateCodeProduct(String isValidateCodeProduct) {
        this.isValidateCodeProduct = isValidateCodeProduct;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMobileContent(String mobileContent) {
        this.mobileContent = mobileContent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOwl_createTime(String owl_createTime) {
        this.owl_createTime = owl_createTime;
    }

    public void setOwl_createUserId(String owl_createUserId) {
        this.owl_createUserId = owl_createUserId;
    }

    public void setOwl_lastModifiedUserId(String owl_lastModifiedUserId) {
        this.owl_lastModifiedUserId = owl_lastModifiedUserId;
    }

    public void setOwl_modifyTime(String owl_modifyTime) {
        this.owl_modifyTime = owl_modifyTime;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so the caller and this product
     * share later edits.
     */
    public void setPlatform_category(List<OwlPlatformCategoryData> platform_category) {
        this.platform_category = platform_category;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Replacing price_info swaps the whole nested object, so there is no partial update of prices.
     */
    public void setPrice_info(OwlPriceInfo price_info) {
        this.price_info = price_info;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setPublish_state(String publish_state) {
        this.publish_state = publish_state;
    }

    /**
     * Follows the same reference rule as setImages_info: the stored OwlProductResellInfoData is
     * the caller's own instance.
     */
    public void setResell_info(OwlProductResellInfoData resell_info) {
        this.resell_info = resell_info;
    }

    public void setSellUnitId(String sellUnitId) {
        this.sellUnitId = sellUnitId;
    }

    public void setSellUnitName(String sellUnitName) {
        this.sellUnitName = sellUnitName;
    }

    public void setSelling_point(String selling_point) {
        this.selling_point = selling_point;
    }

    public void setSeo_description(String seo_description) {
        this.seo_description = seo_description;
    }

    public void setSeo_keywords(String seo_keywords) {
        this.seo_keywords = seo_keywords;
    }

    public void setSeo_title(String seo_title) {
        this.seo_title = seo_title;
    }

    public void setShowDiscount(String showDiscount) {
        this.showDiscount = showDiscount;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    /**
     * Only an ArrayList fits this parameter. The list is stored by reference, so elements the
     * caller adds later appear here too.
     */
    public void setSku_attrs(ArrayList<OwlSkuAttrData> sku_attrs) {
        this.sku_attrs = sku_attrs;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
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

    public void set_orgId(String _orgId) {
        this._orgId = _orgId;
    }

    public void set_t(String _t) {
        this._t = _t;
    }

    public void set_v(String _v) {
        this._v = _v;
    }
}
