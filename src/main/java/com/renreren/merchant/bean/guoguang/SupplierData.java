/*
 * Holds a supplier summary of five text fields: id, supplierName, factoryNumber, hasBind and
 * formatCreateTime. It has only getters and setters.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class SupplierData implements Serializable {
    private String factoryNumber;
    /**
     * formatCreateTime is stored as given; nothing here formats or parses it.
     */
    private String formatCreateTime;
    /**
     * hasBind shares its name with the field in DataCenterSupplierData, but nothing copies a value
     * between the two classes.
     */
    private String hasBind;
    private String id;
    private String supplierName;

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public String getFormatCreateTime() {
        return formatCreateTime;
    }

    public String getHasBind() {
        return hasBind;
    }

    public String getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public void setHasBind(String hasBind) {
        this.hasBind = hasBind;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
