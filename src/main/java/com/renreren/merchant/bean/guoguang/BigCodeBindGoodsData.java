/*
 * Holds ten string fields for one goods record: goods name and number, product id and name, logo
 * url, market and member prices, a sellable count, an id and a formatted creation time. No field
 * is computed from another, so the accessors only store and return what was set.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class BigCodeBindGoodsData implements Serializable {
    /**
     * Holds time text that is already formatted, and no raw creation time is kept here, so sorting
     * by time means parsing this string.
     */
    private String formatCreateTime;
    private String goodsName;
    private String goodsNumber;
    private String id;
    private String logoUrl;
    /**
     * marketPrice and memberPrice are separate text values, so a comparison must parse both, and
     * either one can be null.
     */
    private String marketPrice;
    private String memberPrice;
    private String productId;
    private String productName;
    /**
     * A count held as text, so zero stock shows up as a string such as "0" and a missing count as
     * null, never as a number.
     */
    private String sellAbleCount;

    public String getFormatCreateTime() {
        return this.formatCreateTime;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsNumber() {
        return this.goodsNumber;
    }

    public String getId() {
        return this.id;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getMarketPrice() {
        return this.marketPrice;
    }

    public String getMemberPrice() {
        return this.memberPrice;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getSellAbleCount() {
        return this.sellAbleCount;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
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

    public void setSellAbleCount(String sellAbleCount) {
        this.sellAbleCount = sellAbleCount;
    }
}
