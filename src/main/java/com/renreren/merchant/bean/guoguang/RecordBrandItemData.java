/*
 * Holds one brand entry as three strings, an id, a name and a number, with only getters and
 * setters.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class RecordBrandItemData implements Serializable {
    private String brandName;
    private String brandNumber;
    private String id;

    public String getBrandName() {
        return brandName;
    }

    /**
     * brandNumber is text, so leading zeros are kept and no numeric check is made.
     */
    public String getBrandNumber() {
        return brandNumber;
    }

    public String getId() {
        return id;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandNumber(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public void setId(String id) {
        this.id = id;
    }
}
