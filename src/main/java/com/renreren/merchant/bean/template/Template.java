/*
 * Wraps a response in a message, a state string and a payload of type T, so one wrapper fits any
 * payload type; all three fields are set and returned unchanged.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class Template <T> implements Serializable{

    private String msg;
    private String state;
    private T pageData;

    public String getMsg() {
        return msg;
    }

    public T getPageData() {
        return pageData;
    }

    public String getState() {
        return state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageData(T pageData) {
        this.pageData = pageData;
    }

    public void setState(String state) {
        this.state = state;
    }
}
