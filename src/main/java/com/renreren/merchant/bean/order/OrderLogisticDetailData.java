package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a package tracking request: code "0" on success, msg, and the tracking events in data.
 */
public class OrderLogisticDetailData implements Serializable {
    private String code;
    /**
     * data is null when the reply has no data key, so guard it before iterating.
     */
    private List<OrderLogisticDetailItemData> data;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<OrderLogisticDetailItemData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
