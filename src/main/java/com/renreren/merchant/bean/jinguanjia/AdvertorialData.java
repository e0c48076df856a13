/*
 * Holds the response to an advertorial list request: a status code, a message, a total and the
 * records.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing the merchant's advertorials.
 */
public class AdvertorialData implements Serializable {

    private String code;
    private String msg;
    /**
     * total is kept as text and is not checked against the size of recordList.
     */
    private String total;
    private List<AdvertorialItemData> recordList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public List<AdvertorialItemData> getRecordList() {
        return recordList;
    }
}
