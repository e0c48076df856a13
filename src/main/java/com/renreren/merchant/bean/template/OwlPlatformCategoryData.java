/*
 * Holds one platform category as three text values: an id, a name and a full path name. OwlProduct
 * keeps a list of these in platform_category, and the accessors here only read and assign the
 * fields.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlPlatformCategoryData implements Serializable {

    private String fullPathName;
    private String id;
    private String name;

    public String getFullPathName() {
        return fullPathName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFullPathName(String fullPathName) {
        this.fullPathName = fullPathName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
