/*
 * Holds the reply to adding a product: the status code and message, the new product's id, the
 * Product object, and two StandardValue lists, one for standard specifications and one for custom
 * ones. Fields are set and read as-is with no checks, so a failed reply can leave productId,
 * product or either list null.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * 添加商品的返回数据，包括商品、规格等
 */
public class AddProductResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * productId is held apart from product and never read from it, so the two only match if the
     * sender filled both.
     */
    private String productId;
    private Product product;
    private List<StandardValue> standards;
    private List<StandardValue> customStandards;

    public void setCode(String code) {
        this.code = code;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setStandards(List<StandardValue> standards) {
        this.standards = standards;
    }

    public void setCustomStandards(List<StandardValue> customStandards) {
        this.customStandards = customStandards;
    }

    public String getCode() {
        return code;
    }

    public String getProductId() {
        return productId;
    }

    public Product getProduct() {
        return product;
    }

    public List<StandardValue> getStandards() {
        return standards;
    }

    public List<StandardValue> getCustomStandards() {
        return customStandards;
    }



    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
