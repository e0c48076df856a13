package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One tracking event of a package: when it happened and what happened.
 */
public class OrderLogisticDetailItemData implements Serializable {
    private String context;
    /**
     * time is the server's text; parse it before sorting events by time.
     */
    private String time;

    public String getContext() {
        return context;
    }

    public String getTime() {
        return time;
    }
}
