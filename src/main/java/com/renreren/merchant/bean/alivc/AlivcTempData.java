package com.renreren.merchant.bean.alivc;

import java.io.Serializable;

/**
 * Response of a live room chat action (ban or unban a user): the info text to show.
 */
public class AlivcTempData implements Serializable {

    /**
     * Null when the response has no info key.
     */
    private String info;

    public String getInfo() {
        return info;
    }
}
