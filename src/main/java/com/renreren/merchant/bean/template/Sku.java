/*
 * Describes one SKU of a product: attribute string and names, barcode, prices, stock figures and
 * flags, mostly kept as strings. Two overloaded setSellableCount methods, one taking a String and
 * one an int, both write the same String field. The boolean flags start false and change only
 * through their setters.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class Sku implements Serializable{

    private String attrNames;
    private String attrs;
    private String barcode;
    /**
     * The field carries an is prefix, so its accessors are named isChecked and setChecked; isHead
     * and setHead follow the same pattern.
     */
    private boolean isChecked = false;
    private boolean effective;
    private boolean hasBind;
    private boolean isHead;
    private String lock_number;
    /**
     * The maximum and minimum prices are stored as given; nothing here compares them.
     */
    private String max_price;
    private String memberPrice;
    private String marketPrice;
    private String min_price;
    private String outerId;
    private String real_inventory;
    /**
     * Kept as a String, so both setter overloads end here and the getter always returns text.
     */
    private String sellableCount;
    private String skuId;
    private String supplyPrice;

    public String getAttrNames() {
        return attrNames;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getLock_number() {
        return lock_number;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getOuterId() {
        return outerId;
    }

    public String getReal_inventory() {
        return real_inventory;
    }

    public String getSellableCount() {
        return sellableCount;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEffective() {
        return effective;
    }

    public boolean isHasBind() {
        return hasBind;
    }

    public boolean isHead() {
        return isHead;
    }

    public void setAttrNames(String attrNames) {
        this.attrNames = attrNames;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public void setHasBind(boolean hasBind) {
        this.hasBind = hasBind;
    }

    public void setHead(boolean head) {
        isHead = head;
    }

    public void setLock_number(String lock_number) {
        this.lock_number = lock_number;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public void setReal_inventory(String real_inventory) {
        this.real_inventory = real_inventory;
    }

    /**
     * Stores the text as given, so null or non-numeric values pass through unchanged.
     */
    public void setSellableCount(String sellableCount) {
        this.sellableCount = sellableCount;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    /** The lowest price the sku may be sold at (the form's 最低安全售价). */
    private String securityPrice;

    public String getSecurityPrice() {
        return securityPrice;
    }

    public void setSecurityPrice(String securityPrice) {
        this.securityPrice = securityPrice;
    }

    /** The older editors count the stock as a number. */
    public void setSellableCount(int sellableCount) {
        // Converts with String.valueOf, for example 12 becomes "12" and -1 becomes "-1", so this
        // overload never stores null.
        this.sellableCount = String.valueOf(sellableCount);
    }

    /** The locked part of the stock, which the older editor adds back when it saves the count. */
    private String freezeAmount;

    public String getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }
}
