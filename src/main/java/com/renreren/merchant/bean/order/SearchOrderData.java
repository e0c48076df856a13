/*
 * Holds one page of order search results: code, msg, a total count as text and a list of Order.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class SearchOrderData implements Serializable {
    /**
     * These fields are public, so code can set them without the setters; the accessors add nothing
     * beyond that.
     */
    public String code;
    public String msg;
    public String total;


    public List<Order> orders;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
