/*
 * Holds one line of an order, as placed in an order's items list: product and SKU identifiers,
 * quantity, prices, pick-up point, a signed flag, icons and notes. Every value, numeric ones
 * included, is kept as a string or a list reference, with no parsing or arithmetic here, so
 * callers must convert and check the values themselves.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Only plain accessors; each setter stores the given value and each getter returns it.
 */
public class OwlOrderItemData implements Serializable {

    private String key; //(string, optional): key ,
    private String product_id; //(string, optional): 产品id ,
    /**
     * Kept as text; nothing here checks that it is a number or that it relates to total_price.
     */
    private String amount; //(string, optional): 商品数量 ,
    private String ori_price; //(string, optional): 商品原价 ,
    /**
     * Stored as given; this class never computes it from unit_price and amount.
     */
    private String total_price; //(string, optional): 总价/实际价钱 ,
    private String delivery_point_name; //(string, optional): 自提点名 ,
    private String delivery_point_address; //(string, optional): 自提点地址 ,
    /**
     * Stored as the raw flag string; no check limits it to "1" or "0".
     */
    private String isSigned;//:是否已经被签收标识1（已签收）0（未签收）,
    private String name; //(string, optional): 商品名称
    /**
     * skuAttrs holds the same format in a separate field, and the two are never kept in step here,
     * so a caller may find one set and the other empty.
     */
    private String sku_attrs; //(string, optional): 商品属性 ,
    private String sku_id; //(string, optional): 商品id ,
    private String unit_price; //(string, optional): 单价 ,
    /**
     * A list of image beans; null unless a caller sets it.
     */
    private List<OwlImageInfo> icon; //(Rectangle[], optional)
    private String skuAttrs; //:商品属性集（与sku_attrs格式一样）,
    private String skuDescription;//:商品属性描述（"颜色:红;开车:自动"）,
    private String skuName;//:商品名称，配合商品属性skuAttrs使用（"皮衣(颜色:红)"）,
    private String validate_code; //(string, optional):
    private String note;//邮费说明
    private String	sku_code;//:商品商家编码,
    private String	market_price;//:商品市场价格

    public String getAmount() {
        return amount;
    }

    public String getDelivery_point_address() {
        return delivery_point_address;
    }

    public String getDelivery_point_name() {
        return delivery_point_name;
    }

    /**
     * Returns the stored list itself, so changes through it affect this item.
     */
    public List<OwlImageInfo> getIcon() {
        return icon;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public String getKey() {
        return key;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getOri_price() {
        return ori_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSkuAttrs() {
        return skuAttrs;
    }

    public String getSkuDescription() {
        return skuDescription;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSku_attrs() {
        return sku_attrs;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getSku_id() {
        return sku_id;
    }

    /**
     * Returns the text as stored; callers doing sums must parse it.
     */
    public String getTotal_price() {
        return total_price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDelivery_point_address(String delivery_point_address) {
        this.delivery_point_address = delivery_point_address;
    }

    public void setDelivery_point_name(String delivery_point_name) {
        this.delivery_point_name = delivery_point_name;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setIcon(List<OwlImageInfo> icon) {
        this.icon = icon;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSkuAttrs(String skuAttrs) {
        this.skuAttrs = skuAttrs;
    }

    public void setSkuDescription(String skuDescription) {
        this.skuDescription = skuDescription;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSku_attrs(String sku_attrs) {
        this.sku_attrs = sku_attrs;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    /**
     * Stored as given; no format is checked here.
     */
    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
