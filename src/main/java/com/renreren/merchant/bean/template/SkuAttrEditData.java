/*
 * Links one SKU attribute id to the two Android EditText fields that show its spec name and its
 * chosen name, so code holding the id can reach both fields.
 */
package com.renreren.merchant.bean.template;

import android.widget.EditText;

import java.io.Serializable;

/**
 * 方便设置属性，名称显示
 */

public class SkuAttrEditData implements Serializable {
    private String skuAttrId;
    /**
     * Holds references to live views, so text read through them is whatever the fields show at
     * that moment, not a copy taken when they were stored.
     */
    private EditText specAttrNameEditText;
    private EditText skuChooseNameEditText;

    public String getSkuAttrId() {
        return skuAttrId;
    }

    public EditText getSkuChooseNameEditText() {
        return skuChooseNameEditText;
    }

    public EditText getSpecAttrNameEditText() {
        return specAttrNameEditText;
    }

    public void setSkuAttrId(String skuAttrId) {
        this.skuAttrId = skuAttrId;
    }

    public void setSkuChooseNameEditText(EditText skuChooseNameEditText) {
        this.skuChooseNameEditText = skuChooseNameEditText;
    }

    public void setSpecAttrNameEditText(EditText specAttrNameEditText) {
        this.specAttrNameEditText = specAttrNameEditText;
    }
}
