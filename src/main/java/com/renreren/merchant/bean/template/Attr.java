/*
 * Describes one product attribute from a category template together with the editing state of the
 * form that shows it. That covers its identity and type, flags for inventory, same-style,
 * multi-choice and importance, the user's current selection, and which of three input widgets is
 * visible. Template data and UI state share this one mutable object, so an Attr reused across
 * screens carries its earlier selection along. Accessors store and return values directly, and the
 * list fields hold the caller's list references.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

public class Attr implements Serializable {
    private String id;
    /**
     * pos and type are plain strings that this class never interprets.
     */
    private String pos;
    private String name;
    private String type;
    private boolean  isInventoryProperty;
    private boolean isSameStyleProperty;
    /**
     * mutiChoose is independent of singleSelection, and nothing here stops both from being true at
     * once.
     */
    private boolean mutiChoose;
    private boolean important;
    private String selectedAttribute;//判断有没有点击,有多选单选这种区别
    private String selectedAttrName;//选中属性的名字，用于上接口（单选属性）
    private boolean singleSelection;//判断单选是不是显示编辑框
    /**
     * Holds integer positions, not values, and nothing checks them against the size of any list.
     */
    private List<Integer> selectedIndexs;//用于多选时的选中位置
    private List<StandardValue> standardValues;//选中属性的值文本框文本
    /**
     * selectStandardValues is a separate list from standardValues, so setting one leaves the other
     * untouched.
     */
    private List<StandardValue>  selectStandardValues;
    private String editAttrVal;//编辑框内容
    /**
     * The three visibility flags are public and default to false, so a fresh Attr shows none of
     * the widgets. They can be changed directly as well as through setters, which drop the is
     * prefix, as in setEditTextShow.
     */
    public boolean isEditTextShow = false;//属性默认编辑框是否显示
    public boolean isSpinnerShow = false;//属性默认下拉单选是否显示
    public boolean isRecycleShow = false;//属性默认多选按钮组是否显示

    public String getSelectedAttribute() {
        return selectedAttribute;
    }

    public void setSelectedAttribute(String selectedAttribute) {
        this.selectedAttribute = selectedAttribute;
    }

    public String getEditAttrVal() {
        return editAttrVal;
    }

    public void setEditAttrVal(String editAttrVal) {
        this.editAttrVal = editAttrVal;
    }

    public String getSelectedAttrName() {
        return selectedAttrName;
    }

    public void setSelectedAttrName(String selectedAttrName) {
        this.selectedAttrName = selectedAttrName;
    }

    public List<StandardValue> getSelectStandardValues() {
        return selectStandardValues;
    }

    public void setSelectStandardValues(List<StandardValue> selectStandardValues) {
        this.selectStandardValues = selectStandardValues;
    }

    public List<Integer> getSelectedIndexs() {
        return selectedIndexs;
    }

    public void setSelectedIndexs(List<Integer> selectedIndexs) {
        this.selectedIndexs = selectedIndexs;
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public boolean isEditTextShow() {
        return isEditTextShow;
    }

    public void setEditTextShow(boolean editTextShow) {
        isEditTextShow = editTextShow;
    }

    public boolean isSpinnerShow() {
        return isSpinnerShow;
    }

    public void setSpinnerShow(boolean spinnerShow) {
        isSpinnerShow = spinnerShow;
    }

    public boolean isRecycleShow() {
        return isRecycleShow;
    }

    public void setRecycleShow(boolean recycleShow) {
        isRecycleShow = recycleShow;
    }

    public boolean isSameStyleProperty() {
        return isSameStyleProperty;
    }

    public void setSameStyleProperty(boolean sameStyleProperty) {
        isSameStyleProperty = sameStyleProperty;
    }

    public boolean isMutiChoose() {
        return mutiChoose;
    }

    public void setMutiChoose(boolean mutiChoose) {
        this.mutiChoose = mutiChoose;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStandardValues(List<StandardValue> standardValues) {
        this.standardValues = standardValues;
    }

    public String getId() {
        return id;
    }

    public String getPos() {
        return pos;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<StandardValue> getStandardValues() {
        return standardValues;
    }

    public boolean isInventoryProperty() {
        return isInventoryProperty;
    }

    public void setInventoryProperty(boolean inventoryProperty) {
        isInventoryProperty = inventoryProperty;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }
}
