/*
 * Holds a buyer's cart: the per-merchant cart groups and the order-wide totals. Everything is
 * read-only and filled from the response.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A buyer's cart: the per-merchant cart groups and the order totals.
 */
public class CartInfoData implements Serializable {

    /**
     * carts is declared as an ArrayList, so it can be handed straight to code that needs that
     * type. It is null when the response has no cart groups.
     */
    private ArrayList<CartItemData> carts;
    /**
     * Every total is kept as text and is not computed from the cart lines here.
     */
    private String totalNeedPayAmount;
    private String totalProductNumber;
    private String totalProductPrice;
    private String totalDeliveryFee;
    private String totalDiscount;

    public ArrayList<CartItemData> getCarts() {
        return carts;
    }

    public String getTotalNeedPayAmount() {
        return totalNeedPayAmount;
    }

    public String getTotalProductNumber() {
        return totalProductNumber;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

    public String getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }
}
