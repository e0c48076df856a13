package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Gateway reply to an order detail request: code "0" on success, msg, and the order in data.
 */
public class OwlOrderDetailData implements Serializable {
    private String code;
    /**
     * data holds the order; check code with "0".equals(code) before reading it.
     */
    private OwlOrderData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public OwlOrderData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
