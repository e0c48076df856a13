/*
 * Holds one cabinet as a name, a number, an id and a formatted creation time, all strings with
 * plain accessors.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class CabinetData implements Serializable {
    private String cabinetName;
    /**
     * The same field name, cabinetNumber, also appears in BigCodeData,
     * DataCenterBigCodeBindGoodsData and DataCenterBindBigCodeBySkuIdsData, and nothing keeps
     * those copies in step.
     */
    private String cabinetNumber;
    private String formatCreateTime;
    private String id;

    public String getCabinetName() {
        return this.cabinetName;
    }

    public String getCabinetNumber() {
        return this.cabinetNumber;
    }

    public String getFormatCreateTime() {
        return this.formatCreateTime;
    }

    public String getId() {
        return this.id;
    }

    public void setCabinetName(String cabinetName) {
        this.cabinetName = cabinetName;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public void setId(String id) {
        this.id = id;
    }
}
