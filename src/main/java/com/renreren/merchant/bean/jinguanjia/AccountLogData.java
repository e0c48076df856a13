package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing account log records: a status code ("0" on success), a message and the records.
 */
public class AccountLogData implements Serializable {

    /**
     * Check code against "0" before reading recordList.
     */
    private String code;
    private String msg;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<AccountLogItemData> recordList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<AccountLogItemData> getRecordList() {
        return recordList;
    }
}
