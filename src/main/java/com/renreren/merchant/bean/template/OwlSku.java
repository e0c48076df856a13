/*
 * Describes one SKU as thirteen string fields: id and product_id, available and real inventory,
 * lock_number, a min and max price, market and member prices, publish_state, same_as_org, and
 * attrs with attrNames. All values, including counts and prices, are kept as text with plain
 * accessors, so any arithmetic on inventory or prices needs parsing by the caller, and no relation
 * between the counts is enforced.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlSku implements Serializable {

    /**
     * Field names mix snake_case and camelCase, and each accessor follows its field as written,
     * for example getMax_price but getMarketPrice.
     */
    private String id;
    /**
     * available_inventory and real_inventory are separate values, with no check that one is at
     * most the other.
     */
    private String available_inventory;
    private String real_inventory;
    private String lock_number;
    private String min_price;
    private String same_as_org;
    /**
     * attrs and attrNames are single strings, so any split into separate attributes happens
     * outside this class.
     */
    private String attrs ;
    private String product_id;
    private String marketPrice;
    private String max_price;
    private String memberPrice;
    private String publish_state;
    private String attrNames;

    public String getAttrNames() {
        return attrNames;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getAvailable_inventory() {
        return available_inventory;
    }

    public String getId() {
        return id;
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

    public String getProduct_id() {
        return product_id;
    }

    public String getPublish_state() {
        return publish_state;
    }

    public String getReal_inventory() {
        return real_inventory;
    }

    public String getSame_as_org() {
        return same_as_org;
    }

    public void setAttrNames(String attrNames) {
        this.attrNames = attrNames;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setAvailable_inventory(String available_inventory) {
        this.available_inventory = available_inventory;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setPublish_state(String publish_state) {
        this.publish_state = publish_state;
    }

    public void setReal_inventory(String real_inventory) {
        this.real_inventory = real_inventory;
    }

    public void setSame_as_org(String same_as_org) {
        this.same_as_org = same_as_org;
    }
}
