/*
 * Pairs code and msg text with one OwlProduct and a list of SKU entries held as untyped maps from
 * key to Object. SKU values must therefore be looked up by key and cast by the reader.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OwlProductData implements Serializable {

    private String code;
    private String msg;
    private OwlProduct productData;
    /**
     * The keys and value types inside each map are not fixed by this class.
     */
    private List<Map<String,Object>> skuDatas;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OwlProduct getProductData() {
        return productData;
    }

    public List<Map<String,Object>> getSkuDatas() {
        return skuDatas;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProductData(OwlProduct productData) {
        this.productData = productData;
    }

    public void setSkuDatas(List<Map<String,Object>> skuDatas) {
        this.skuDatas = skuDatas;
    }
}
