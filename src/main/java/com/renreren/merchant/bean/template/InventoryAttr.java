/*
 * Holds one attribute that affects inventory: its id, its name, the list of chosen StandardValue
 * entries and a choice-mode string. Values pass through the accessors unchanged.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * 影响库存的属性
 */
public class InventoryAttr implements Serializable {

    private String id;
    private String name;
    private List<StandardValue> standardValues;//选中属性的值
    /**
     * attr_choice is plain text. The class defines no constants and no check for its two values,
     * so any other string is stored as-is.
     */
    private String attr_choice;//0多选1单选

    public String getAttr_choice() {
        return attr_choice;
    }

    public void setAttr_choice(String attr_choice) {
        this.attr_choice = attr_choice;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setStandardValues(List<StandardValue> standardValues) {
        this.standardValues = standardValues;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }


    public List<StandardValue> getStandardValues() {
        return standardValues;
    }
}
