/*
 * Holds one page of return search results with code, msg, a total count and the returns in data.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class SearchReturnOrderData implements Serializable {

    private String code;
    private List<ReturnOrder> data;
    private String msg;
    /**
     * total is an int, so when never set it reads 0, the same as an empty result.
     */
    private int total;

    public String getCode() {
        return code;
    }

    public List<ReturnOrder> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<ReturnOrder> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /* The page as the older after-sales search names it. */
    private List<ReturnOrder> returnOrderList;

    /**
     * data and returnOrderList are separate lists; this getter never reads data.
     */
    public List<ReturnOrder> getReturnOrderList() {
        return returnOrderList;
    }
}
