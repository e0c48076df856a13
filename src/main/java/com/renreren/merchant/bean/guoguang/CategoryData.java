/*
 * Holds one category as a name, a number, an id and a formatted creation time, all strings with
 * plain accessors, in the same shape as CabinetData.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class CategoryData implements Serializable {
    private String categoryName;
    /**
     * Matches categoryNumber in BigCodeData by name only, so changing one does not update the
     * other, and an unset value stays null.
     */
    private String categoryNumber;
    private String formatCreateTime;
    private String id;

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getCategoryNumber() {
        return this.categoryNumber;
    }

    public String getFormatCreateTime() {
        return this.formatCreateTime;
    }

    public String getId() {
        return this.id;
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

    public void setId(String id) {
        this.id = id;
    }
}
