/*
 * Holds only available_inventory, kept as text, so a reader must parse it before treating it as a
 * count.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlSkuAttrInventoryData implements Serializable {

    private String available_inventory;  //可用库存

    public String getAvailable_inventory() {
        return available_inventory;
    }

    public void setAvailable_inventory(String available_inventory) {
        this.available_inventory = available_inventory;
    }
}
