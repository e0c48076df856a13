package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing a merchant's warehouses: code "0" on success, msg, and the warehouses in data.
 */
public class OrderWareHouseData implements Serializable {
    private String code;
    /**
     * data is null if the key is absent; guard it before filling a pick list.
     */
    private List<OrderWareHouseItemData> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<OrderWareHouseItemData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
