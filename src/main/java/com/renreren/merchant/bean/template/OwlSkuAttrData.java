/*
 * Models one SKU attribute: its id, name and raw attr_choice text, plus a selected flag and a list
 * of OwlSkuAttrItemData values derived from that text. initSkuAttrValueList rebuilds the list by
 * splitting attr_choice on commas. attr_choice must therefore be set before that call, and the
 * list reflects attr_choice only as of the last call.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class OwlSkuAttrData implements Serializable {

    private String attr_choice; // 属性框
    private String attr_id;
    private String attr_name; //属性名称
    private String itemId;
    private String rowKey;

    private boolean isSelect = false;

    private List<OwlSkuAttrItemData> skuAttrValueList; //商品SKU属性框


    // 由逗号分隔的 attr_choice 重新生成属性值列表
    public void initSkuAttrValueList() {

        // Clearing the old list before replacing it also empties it for anyone holding a reference
        // obtained from getSkuAttrValueList or passed to setSkuAttrValueList.
        if (skuAttrValueList != null && skuAttrValueList.size() > 0) {
            skuAttrValueList.clear();
            skuAttrValueList = null;
        }

        skuAttrValueList = new ArrayList<>();

        // attr_choice must be non-null here, or contains throws NullPointerException. split drops
        // trailing empty strings, so "S,,M," yields S, an empty entry and M, while "," yields no
        // entries and leaves the list empty. Entries for which StringUtils.isEmpty is true are not
        // added.
        if (attr_choice.contains(",")) {
            String[] attr_choiceList = attr_choice.split(",");
            if (attr_choiceList != null && attr_choiceList.length > 0) {
                for (int i = 0; i < attr_choiceList.length; i++) {
                    OwlSkuAttrItemData owlSkuAttrItemData = new OwlSkuAttrItemData();
                    String attr_choiceListStr = attr_choiceList[i];
                    if (!StringUtils.isEmpty(attr_choiceListStr)) {
                        owlSkuAttrItemData.setSku_choice_name(attr_choiceListStr);
                        skuAttrValueList.add(owlSkuAttrItemData);
                    }
                }
            }
        } else {
            // Without a comma the whole text becomes one item, so an empty attr_choice still
            // yields one item with an empty name.
            OwlSkuAttrItemData owlSkuAttrItemData = new OwlSkuAttrItemData();
            owlSkuAttrItemData.setSku_choice_name(attr_choice);
            skuAttrValueList.add(owlSkuAttrItemData);
        }
    }


    public String getAttr_choice() {
        return attr_choice;
    }

    public String getAttr_id() {
        return attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public String getItemId() {
        return itemId;
    }

    public String getRowKey() {
        return rowKey;
    }

    public List<OwlSkuAttrItemData> getSkuAttrValueList() {
        return skuAttrValueList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAttr_choice(String attr_choice) {
        this.attr_choice = attr_choice;
    }

    public void setAttr_id(String attr_id) {
        this.attr_id = attr_id;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSkuAttrValueList(List<OwlSkuAttrItemData> skuAttrValueList) {
        this.skuAttrValueList = skuAttrValueList;
    }
}
