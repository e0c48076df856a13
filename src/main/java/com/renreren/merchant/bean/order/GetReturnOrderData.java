package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Reply to a return order detail request: the gateway puts the return order in data, the legacy
 * form handler in returnOrder.
 */
public class GetReturnOrderData implements Serializable {
    private String code;
    /**
     * Only one of data and returnOrder is filled for a given source, so a reader checks both.
     */
    private ReturnOrder data;
    private String msg;
    private ReturnOrder returnOrder;

    public String getCode() {
        return code;
    }

    public ReturnOrder getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public ReturnOrder getReturnOrder() {
        return returnOrder;
    }
}
