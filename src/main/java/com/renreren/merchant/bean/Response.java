/*
 * Carries the fields of a reply as plain strings: a code and msg pair, plus ids, prices, stock,
 * state and links that a given reply may or may not fill. Every accessor reads or writes its own
 * field with no check or conversion, so any field that is never set stays null.
 */
package com.renreren.merchant.bean;

import java.io.Serializable;

public class Response implements Serializable {
    private String addressId;
    private String articleId;
    /**
     * Kept as a string, so a caller that tests it against an expected value must compare text, not
     * numbers.
     */
    private String code;
    private String id;
    private String inventory;
    /**
     * longurl and shortUrl are stored independently, and nothing here derives one from the other.
     */
    private String longurl;
    private String msg;
    private String orderId;
    /**
     * This field is separate from orderId, and setting one leaves the other untouched.
     */
    private String orderIds;
    /**
     * Price and inventory are text, so any arithmetic needs an explicit parse, which fails on
     * null, empty or malformed values.
     */
    private String price;
    private String shortUrl;
    private String sid;
    private String state;
    private String status;
    private String upOrDown;
    private String url;

    public String getAddressId() {
        return this.addressId;
    }

    public String getArticleId() {
        return this.articleId;
    }

    public String getCode() {
        return this.code;
    }

    public String getId() {
        return this.id;
    }

    public String getInventory() {
        return this.inventory;
    }

    public String getLongurl() {
        return this.longurl;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getOrderIds() {
        return this.orderIds;
    }

    public String getPrice() {
        return this.price;
    }

    public String getShortUrl() {
        return this.shortUrl;
    }

    public String getSid() {
        return this.sid;
    }

    public String getState() {
        return this.state;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUpOrDown() {
        return this.upOrDown;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * These setters return nothing, unlike the chained setters of PrivacySetting, so each value
     * needs its own statement.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public void setLongurl(String longurl) {
        this.longurl = longurl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpOrDown(String upOrDown) {
        this.upOrDown = upOrDown;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
