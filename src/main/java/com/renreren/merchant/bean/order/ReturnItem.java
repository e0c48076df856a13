/*
 * Describes one line of a return as String fields plus a list of OwlImageInfo icons, filled and
 * read through plain accessors that store and return values unchanged. Prices, counts and flags
 * such as isGift and returned are all text. The last three fields have getters only, so nothing in
 * this class assigns them and they read null unless something writes the private fields directly,
 * such as reflection.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class ReturnItem implements Serializable {
    private String    amount;
    /**
     * icon holds the list reference as given and is null when never set, so callers should check
     * before iterating.
     */
    private List<OwlImageInfo> icon;
    private String    isGift;
    private String    itemId;
    private String    name;
    private String product_id;
    private String returned;
    private String skuName;
    private String   sku_code;
    private String sku_id;
    /**
     * total_price, unit_price and their _origin counterparts are stored independently; nothing
     * here checks that the total equals unit price times amount.
     */
    private String total_price;
    private String  total_price_origin;
    private String unit_price;
    private String  unit_price_origin;
    /**
     * The leading underscore carries into the accessor names get_orgId and set_orgId.
     */
    private String _orgId;

    public String getAmount() {
        return amount;
    }

    public List<OwlImageInfo> getIcon() {
        return icon;
    }

    public String getIsGift() {
        return isGift;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getReturned() {
        return returned;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTotal_price_origin() {
        return total_price_origin;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getUnit_price_origin() {
        return unit_price_origin;
    }

    public String get_orgId() {
        return _orgId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIcon(List<OwlImageInfo> icon) {
        this.icon = icon;
    }

    public void setIsGift(String isGift) {
        this.isGift = isGift;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setReturned(String returned) {
        this.returned = returned;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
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

    public void setTotal_price_origin(String total_price_origin) {
        this.total_price_origin = total_price_origin;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setUnit_price_origin(String unit_price_origin) {
        this.unit_price_origin = unit_price_origin;
    }

    public void set_orgId(String _orgId) {
        this._orgId = _orgId;
    }

    /* The item as the older after-sales endpoints name it. */
    private String logoUrl;
    private String exchangedAmount;
    private String refundTotalPrice;

    /**
     * No method in this class sets logoUrl, so this returns null unless the field was written
     * directly.
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    public String getExchangedAmount() {
        return exchangedAmount;
    }

    /**
     * refundTotalPrice is separate from total_price; neither is derived from the other.
     */
    public String getRefundTotalPrice() {
        return refundTotalPrice;
    }
}
