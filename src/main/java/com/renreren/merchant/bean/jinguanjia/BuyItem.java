/*
 * Holds one cart line as returned: its ids, the product's name and icon, the quantity, the prices
 * and the checked flag. All of it is read-only.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One product line in a cart group: quantity, prices and whether it is ticked for the order.
 */
public class BuyItem implements Serializable {

    /**
     * cartId identifies the cart line and itemId the product, so one product can show up under
     * different cart ids.
     */
    private String cartId;
    private String itemId;
    private String productName;
    private String icon;
    private String amount;
    private String unitPrice;
    private String totalPrice;
    /**
     * checked has no setter, so it shows the state from the last response; ticking a line must go
     * through a new cart response.
     */
    private boolean checked;

    public String getCartId() {
        return cartId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getProductName() {
        return productName;
    }

    public String getIcon() {
        return icon;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isChecked() {
        return checked;
    }
}
