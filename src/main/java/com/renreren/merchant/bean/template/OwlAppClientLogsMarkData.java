package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Owl backend response carrying the appClientLogMark business setting: a status code ("0" on success) and the
 * OwlAppClientLogsMarkItemData under data.
 */
public class OwlAppClientLogsMarkData implements Serializable {

    private String code;
    /**
     * Only code and data are mapped; any other key in the reply is ignored.
     */
    private OwlAppClientLogsMarkItemData data;

    public String getCode() {
        return code;
    }

    public OwlAppClientLogsMarkItemData getData() {
        return data;
    }
}
