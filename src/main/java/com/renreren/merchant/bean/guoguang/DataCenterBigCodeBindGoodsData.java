/*
 * Describes one goods item with a bigCode field and a cabinet number, together with product and
 * sku ids, attribute names and values, prices, stock, a logo url and a formatted creation time,
 * all as strings. Accessors store and return values unchanged, so any parsing of prices, counts or
 * attributes is left to the caller.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class DataCenterBigCodeBindGoodsData implements Serializable {
    /**
     * attrNames and attrs are separate strings, and nothing here pairs names with values, so
     * keeping them aligned is up to whoever sets them.
     */
    private String attrNames;
    private String attrs;
    private String bigCode;
    private String cabinetNumber;
    private String formatCreateTime;
    private String id;
    private String logoUrl;
    /**
     * Prices are text, and as strings "10" sorts before "9.9", so parse them before ordering or
     * doing arithmetic.
     */
    private String marketPrice;
    private String memberPrice;
    private String productId;
    private String productName;
    /**
     * realSkuId is kept next to skuId as its own value, and neither is derived from the other, so
     * both must be set when both are needed.
     */
    private String realSkuId;
    /**
     * A count as text, where null means it was never set.
     */
    private String sellAbleCount;
    private String skuId;

    public String getAttrNames() {
        return attrNames;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getBigCode() {
        return bigCode;
    }

    public String getCabinetNumber() {
        return cabinetNumber;
    }

    public String getFormatCreateTime() {
        return formatCreateTime;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRealSkuId() {
        return realSkuId;
    }

    public String getSellAbleCount() {
        return sellAbleCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setAttrNames(String attrNames) {
        this.attrNames = attrNames;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setBigCode(String bigCode) {
        this.bigCode = bigCode;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRealSkuId(String realSkuId) {
        this.realSkuId = realSkuId;
    }

    public void setSellAbleCount(String sellAbleCount) {
        this.sellAbleCount = sellAbleCount;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
