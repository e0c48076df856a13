/*
 * Holds one product linked to an advertorial: its id, name, logo, member price and nested
 * merchant. All fields can be set, so products picked in the app can be added to an article.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * A product linked to an advertorial, with its merchant.
 */
public class AdvertorialProductsData implements Serializable {

    private String productId;
    private String name;
    private String logoUrl;
    /**
     * memberPrice is a string, as received or as set, and is not parsed here.
     */
    private String memberPrice;
    /**
     * merchantInfo is a separate object and may be null when no merchant is given.
     */
    private AdvertorialMerchantData merchantInfo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public AdvertorialMerchantData getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(AdvertorialMerchantData merchantInfo) {
        this.merchantInfo = merchantInfo;
    }
}
