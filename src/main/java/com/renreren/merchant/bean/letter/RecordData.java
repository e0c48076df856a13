/*
 * Holds one page of Records with paging counters, a code and a state string; being in the same
 * package with no import, Record here refers to the letter summary class.
 */
package com.renreren.merchant.bean.letter;

import java.io.Serializable;
import java.util.List;

public class RecordData implements Serializable {

    private String code;
    /**
     * The four int counters default to 0 when never set, so an unset page and an empty result look
     * alike.
     */
    private int curPage;
    private int pageCount;
    private String state;
    private int totalCount;
    private int totalUnRead;
    /**
     * Unlike the counters this stays null when unset, and nothing here checks that its size
     * matches totalCount.
     */
    private List<Record> recordList;

    public String getCode() {
        return code;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    public String getState() {
        return state;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalUnRead() {
        return totalUnRead;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalUnRead(int totalUnRead) {
        this.totalUnRead = totalUnRead;
    }

}
