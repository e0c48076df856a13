/*
 * Ties a goods name and number to a brand, a cabinet and a category, each given as a name and a
 * number, plus an id and a formatted creation time. Every field is a string set and read with no
 * checks. Names are stored beside their numbers rather than looked up, so the two can drift apart
 * if only one is updated.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class BigCodeData implements Serializable {
    private String brandName;
    private String brandNumber;
    /**
     * cabinetName and cabinetNumber match fields of CabinetData, and categoryName and
     * categoryNumber match CategoryData, but nothing links these copies to those objects.
     */
    private String cabinetName;
    private String cabinetNumber;
    private String categoryName;
    private String categoryNumber;
    private String formatCreateTime;
    private String goodsName;
    private String goodsNumber;
    /**
     * The id is text, and no uniqueness is enforced here.
     */
    private String id;

    public String getBrandName() {
        return this.brandName;
    }

    public String getBrandNumber() {
        return this.brandNumber;
    }

    public String getCabinetName() {
        return this.cabinetName;
    }

    public String getCabinetNumber() {
        return this.cabinetNumber;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getCategoryNumber() {
        return this.categoryNumber;
    }

    public String getFormatCreateTime() {
        return this.formatCreateTime;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public String getGoodsNumber() {
        return this.goodsNumber;
    }

    public String getId() {
        return this.id;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandNumber(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public void setCabinetName(String cabinetName) {
        this.cabinetName = cabinetName;
    }

    public void setCabinetNumber(String cabinetNumber) {
        this.cabinetNumber = cabinetNumber;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryNumber(String categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setId(String id) {
        this.id = id;
    }
}
