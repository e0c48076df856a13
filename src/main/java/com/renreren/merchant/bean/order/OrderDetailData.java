package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Reply to an order lookup: code, msg, the legacy order in order, and the validate-code search
 * result in data.
 */
public class OrderDetailData implements Serializable {
    private String code;
    /**
     * A lookup by order fills order, a validate-code search fills data; the other stays null.
     */
    private ValidateCodeData data;
    private String msg;
    private Order order;

    public String getCode() {
        return code;
    }

    public ValidateCodeData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Order getOrder() {
        return order;
    }
}
