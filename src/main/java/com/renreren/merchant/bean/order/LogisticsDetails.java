/*
 * Holds one logistics query result: several strings, an int state and a list of
 * LogisticsDetailsItem entries, all stored and returned as given.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class LogisticsDetails implements Serializable {

    private String com;
    private String condition;
    /**
     * ischeck is held as text, so checks on it compare its contents.
     */
    private String ischeck;
    private String message;
    private String nu;
    /**
     * state is a primitive int, so an unset value reads as 0 rather than null, unlike the String
     * fields, including status.
     */
    private int state;
    private String status;
    /**
     * Stays null until setData runs, and the setter keeps the given list reference rather than a
     * copy.
     */
    private List<LogisticsDetailsItem> data;

    public String getCom() {
        return com;
    }

    public String getCondition() {
        return condition;
    }

    public String getIscheck() {
        return ischeck;
    }

    public String getMessage() {
        return message;
    }

    public String getNu() {
        return nu;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public List<LogisticsDetailsItem> getData() {
        return data;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<LogisticsDetailsItem> data) {
        this.data = data;
    }
}
