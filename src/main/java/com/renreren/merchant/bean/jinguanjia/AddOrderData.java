package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * Response to placing an order: a status code ("0" on success) and a message.
 */
public class AddOrderData implements Serializable {

    /**
     * Success is the string "0"; msg explains any other code.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
