package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Owl backend response carrying the floating-entry (advert) record: a status code ("0" on success) and the
 * OwlAppFloatItemData under data.
 */
public class OwlAppFloatData implements Serializable {

    private String code;
    /**
     * Without a msg field, a failure is known only from code.
     */
    private OwlAppFloatItemData data;

    public String getCode() {
        return code;
    }

    public OwlAppFloatItemData getData() {
        return data;
    }
}
