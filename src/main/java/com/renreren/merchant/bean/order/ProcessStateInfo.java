package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Processing state of a legacy order: state code, display name, and the reason and remark of a
 * rejection.
 */
public class ProcessStateInfo implements Serializable {
    private String name;
    private String reason;
    private String remark;
    /**
     * state is the code to branch on; name is the text to show for it.
     */
    private String state;

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }
}
