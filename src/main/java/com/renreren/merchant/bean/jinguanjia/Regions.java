/*
 * Wraps a region listing: a code and msg pair alongside the list of Region entries, each field
 * stored and returned as given.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区列表
 */
public class Regions implements Serializable {

    private String code;
    private String msg;
    private List<Region> children;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Region> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setChildren(List<Region> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
