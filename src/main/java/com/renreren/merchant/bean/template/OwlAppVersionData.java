package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Owl backend response carrying the latest app version record: a status code ("0" on success) and the
 * OwlAppVersionItemData under data.
 */
public class OwlAppVersionData implements Serializable {

    private String code;
    /**
     * Check code with "0".equals(code) before reading data, which is null when absent.
     */
    private OwlAppVersionItemData data;

    public String getCode() {
        return code;
    }

    public OwlAppVersionItemData getData() {
        return data;
    }
}
