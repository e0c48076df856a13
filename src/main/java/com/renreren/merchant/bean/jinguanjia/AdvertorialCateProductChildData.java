/*
 * Holds one product as offered in a category list, with its merchant, plus a checked flag for the
 * picker. Only checked can be changed after the object is filled.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * A product offered for an advertorial or an order, with its merchant, and whether the user has
 * ticked it.
 */
public class AdvertorialCateProductChildData implements Serializable {

    private String productId;
    private String name;
    /**
     * images is null when the response leaves it out, so check it before reading the first image.
     */
    private List<String> images;
    private String memberPrice;
    private String merchantId;
    private String merchantName;
    private String merchantLogo;
    /**
     * checked is not read from the product data's meaning; it starts false and only changes
     * through setChecked as the user ticks the row.
     */
    private boolean checked;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
