/*
 * Holds one product line that can be chosen for a shipment, combining quantity, name, image and id
 * strings with a local selection flag. Every field is a private value reached only through its
 * getter and setter, with no logic between them.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderCanSelectProductItemData implements Serializable{
    /**
     * Kept as a String, so any arithmetic against hasSelectAmount needs both values parsed first,
     * and neither is checked here.
     */
    private String amount;//	string	剩余可发货数量
    private String hasSelectAmount;//	string		选中状态下，表示已经选中，准备执行本次发货的总数量
    /**
     * The list reference is stored and returned exactly as given, so a change made through either
     * side shows in both.
     */
    private List<OwlImageInfo> icon;//		OwlImageInfo[]
    private String itemId;//	product_id  sku_id
    private String name;//	string	商品名称
    private String product_id;
    private String skuName;//	string
    private String sku_code;
    private String sku_id;

    /**
     * Starts false on construction and changes only through setSelect. Under JavaBeans naming, the
     * isSelect/setSelect pair exposes a property called select.
     */
    private boolean isSelect=false;


    public String getAmount() {
        return amount;
    }

    public String getHasSelectAmount() {
        return hasSelectAmount;
    }

    public List<OwlImageInfo> getIcon() {
        return icon;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSku_code() {
        return sku_code;
    }

    public String getSku_id() {
        return sku_id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setHasSelectAmount(String hasSelectAmount) {
        this.hasSelectAmount = hasSelectAmount;
    }

    public void setIcon(List<OwlImageInfo> icon) {
        this.icon = icon;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
