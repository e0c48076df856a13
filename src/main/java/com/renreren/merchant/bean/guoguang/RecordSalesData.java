/*
 * Carries a response with code, msg and total, plus newId, a single record and a list of records.
 * Nothing links these fields; each is set and read on its own.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;
import java.util.List;

public class RecordSalesData implements Serializable {
    private String code;
    private String msg;
    /**
     * newId is separate from record's own id, and nothing here keeps the two equal.
     */
    private String newId;
    /**
     * record and recordList are independent, so either can be null while the other is set, and
     * total is not derived from the list size.
     */
    private RecordItemData record;
    private List<RecordItemData> recordList;
    private String total;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewId() {
        return newId;
    }

    public RecordItemData getRecord() {
        return record;
    }

    public List<RecordItemData> getRecordList() {
        return recordList;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNewId(String newId) {
        this.newId = newId;
    }

    public void setRecord(RecordItemData record) {
        this.record = record;
    }

    public void setRecordList(List<RecordItemData> recordList) {
        this.recordList = recordList;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
