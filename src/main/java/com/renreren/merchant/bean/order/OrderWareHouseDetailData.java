package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Reply to a warehouse detail request: code "0" on success, msg, and the warehouse in data.
 */
public class OrderWareHouseDetailData implements Serializable {
    private String code;
    /**
     * data uses the same type as a list entry of OrderWareHouseData.
     */
    private OrderWareHouseItemData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public OrderWareHouseItemData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
