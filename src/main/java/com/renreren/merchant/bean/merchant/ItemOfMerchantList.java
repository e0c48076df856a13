/*
 * Pairs a code and msg with a total and a list of Logistics entries, passing each value through
 * unchanged.
 */
package com.renreren.merchant.bean.merchant;

import java.io.Serializable;
import java.util.List;

public class ItemOfMerchantList implements Serializable {

    private String code;
    private String msg;
    /**
     * The total is text, so callers must parse it to compare with the list size; nothing here
     * checks that they agree.
     */
    private String total;
    private List<Logistics> data;

    public String getCode() {
        return code;
    }

    public List<Logistics> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<Logistics> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
