/*
 * Holds three strings, bigId, cabinetNumber and skuId, each with a plain getter and setter and
 * null until set.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class DataCenterBindBigCodeBySkuIdsData implements Serializable {
    /**
     * Named bigId here, while DataCenterBigCodeBindGoodsData uses bigCode, and the two names are
     * not interchangeable for any name-based mapping.
     */
    private String bigId;
    private String cabinetNumber;
    private String skuId;

    public String getBigId() {
        return this.bigId;
    }

    public String getCabinetNumber() {
        return this.cabinetNumber;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public void setBigId(String bigId) {
        this.bigId = bigId;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
