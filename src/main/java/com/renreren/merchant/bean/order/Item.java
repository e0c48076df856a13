/*
 * Holds the values of one order line: identifiers, names, prices, flags and validation codes, all
 * stored and returned as given. Prices and flags are strings, so no arithmetic or truth test
 * happens here and any conversion falls to the caller. Most fields are public and can be set
 * directly, while customValidateCodes is private and reachable only through its accessors.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Order keeps its lines as a List of this type, one Item per entry.
 */
public class Item implements Serializable {
    public String amount;
    public String attrsValue;
    /**
     * Both the single validateCode and this list are kept, and nothing here fills one from the
     * other, so a line can carry either, both or neither.
     */
    private List<OrderDetailsCouponCodeItem> customValidateCodes;
    public String deliveryState;
    /**
     * isLowPrice, isPresent and isVirtual are text flags, so compare their contents instead of
     * treating them as booleans.
     */
    public String isLowPrice;
    public String isPresent;
    public String isVirtual;
    public String itemId;
    public String logo;
    public String name;
    /**
     * originalUnitPrice, unitPrice, supplyPrice and totalPrice are separate strings, and
     * totalPrice is not computed from unitPrice and amount here, so they agree only if whoever
     * filled them kept them consistent.
     */
    public String originalUnitPrice;
    public String outerId;
    /**
     * parentId, productId, skuId and itemId are independent identifiers, and no link between them
     * is enforced.
     */
    public String parentId;
    public String productId;
    public String skuId;
    public String supplyPrice;
    public String totalPrice;
    public String unitPrice;
    public String useState;
    public String validateCode;

    public String getAmount() {
        return amount;
    }

    public String getAttrsValue() {
        return attrsValue;
    }

    public List<OrderDetailsCouponCodeItem> getCustomValidateCodes() {
        return customValidateCodes;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    public String getIsLowPrice() {
        return isLowPrice;
    }

    public String getIsPresent() {
        return isPresent;
    }

    public String getIsVirtual() {
        return isVirtual;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOriginalUnitPrice() {
        return originalUnitPrice;
    }

    public String getOuterId() {
        return outerId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getUseState() {
        return useState;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAttrsValue(String attrsValue) {
        this.attrsValue = attrsValue;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getCustomValidateCodes.
     */
    public void setCustomValidateCodes(List<OrderDetailsCouponCodeItem> customValidateCodes) {
        this.customValidateCodes = customValidateCodes;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public void setIsLowPrice(String isLowPrice) {
        this.isLowPrice = isLowPrice;
    }

    public void setIsPresent(String isPresent) {
        this.isPresent = isPresent;
    }

    public void setIsVirtual(String isVirtual) {
        this.isVirtual = isVirtual;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalUnitPrice(String originalUnitPrice) {
        this.originalUnitPrice = originalUnitPrice;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
