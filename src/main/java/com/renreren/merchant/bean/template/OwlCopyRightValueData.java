package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Owl backend response carrying the copyright business setting: a status code ("0" on success) and the
 * OwlCopyRightValueItemData under data.
 */
public class OwlCopyRightValueData implements Serializable {

    private String code;
    /**
     * data is null when the reply lacks it; test code first with "0".equals(code).
     */
    private OwlCopyRightValueItemData data;

    public String getCode() {
        return code;
    }

    public OwlCopyRightValueItemData getData() {
        return data;
    }
}
