package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One line of a new delivery package as it is sent to the server: the order item id and the number
 * to ship.
 */
public class OrderSelectProductData implements Serializable {
    private String itemId;
    /**
     * num is sent as text, so give the count as a decimal string such as "2".
     */
    private String num;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
