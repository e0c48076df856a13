package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Reply to adding, changing or deleting a warehouse: code "0" on success, msg otherwise.
 */
public class OrderWareHouseAddData implements Serializable {
    /**
     * One reply type serves add, change and delete; code alone tells success.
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
