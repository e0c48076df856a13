/*
 * Represents one selectable attribute value. OwlSkuAttrData.initSkuAttrValueList creates one per
 * kept comma-separated entry of attr_choice, setting only sku_choice_name, and isSelect starts
 * false.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlSkuAttrItemData implements Serializable {

    private boolean isSelect = false;
    private String sku_choice_name; // 属性框 此商品属性的框

    public String getSku_choice_name() {
        return sku_choice_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSku_choice_name(String sku_choice_name) {
        this.sku_choice_name = sku_choice_name;
    }
}
