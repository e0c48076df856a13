package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One tracking entry of a legacy express lookup: when, and what happened.
 */
public class LogisticsDetailsItem implements Serializable {
    /**
     * time is kept as the text sent; parse it before sorting entries.
     */
    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
