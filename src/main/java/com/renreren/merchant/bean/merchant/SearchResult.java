/*
 * Wraps a code and msg with a list of Record entries; since this file is in the merchant package
 * with no import, Record resolves to the merchant Record, not the letter one.
 */
package com.renreren.merchant.bean.merchant;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

    private String code;
    private String msg;
    private List<Record> recordList;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }
}
