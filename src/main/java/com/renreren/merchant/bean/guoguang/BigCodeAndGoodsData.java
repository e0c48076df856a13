/*
 * Pairs a goods number with a product id as two strings, each with a plain getter and setter and
 * no check that either is present.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class BigCodeAndGoodsData implements Serializable {
    private String goodsNumber;
    private String productId;

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getProductId() {
        return productId;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
