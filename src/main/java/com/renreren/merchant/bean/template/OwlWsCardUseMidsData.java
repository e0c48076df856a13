package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Owl backend response carrying the wsCardUseMids business setting: a status code ("0" on success) and the
 * OwlWsCardUseMidsItemData under data.
 */
public class OwlWsCardUseMidsData implements Serializable {

    private String code;
    /**
     * Same shape as the other setting replies: code, then the setting under data.
     */
    private OwlWsCardUseMidsItemData data;

    public String getCode() {
        return code;
    }

    public OwlWsCardUseMidsItemData getData() {
        return data;
    }
}
