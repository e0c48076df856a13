package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Gateway reply listing orders: code "0" on success, msg, and the orders in data.
 */
public class OwlOrderListData implements Serializable {
    private String code;
    /**
     * Each list entry uses the same type as a detail reply's data.
     */
    private List<OwlOrderData> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<OwlOrderData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
