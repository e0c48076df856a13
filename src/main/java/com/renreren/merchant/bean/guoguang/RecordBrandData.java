/*
 * Has the same four fields as GuoGuangTemplate, but the list element type is fixed to
 * RecordBrandItemData. That fixed type appears in the field and accessor signatures and can be
 * read by reflection.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;
import java.util.List;

public class RecordBrandData implements Serializable {
    private String code;
    private String msg;
    private List<RecordBrandItemData> recordList;
    private String total;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RecordBrandItemData> getRecordList() {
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

    /**
     * The list is kept by reference, and total is a separate string not derived from the list
     * size, so the two can disagree.
     */
    public void setRecordList(List<RecordBrandItemData> recordList) {
        this.recordList = recordList;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
