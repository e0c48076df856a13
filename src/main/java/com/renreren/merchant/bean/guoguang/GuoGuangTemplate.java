/*
 * Wraps a list of records of any type T together with a code, a message and a total. All of these
 * except the list are text. Because of type erasure, T is not recorded in the object at runtime.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;
import java.util.List;

public class GuoGuangTemplate<T> implements Serializable {
    private String code;
    private String msg;
    private List<T> recordList;
    private String total;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getRecordList() {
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
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getRecordList; serialization succeeds only if the list and its elements are
     * serializable.
     */
    public void setRecordList(List<T> recordList) {
        this.recordList = recordList;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
