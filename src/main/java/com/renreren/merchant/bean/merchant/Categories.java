package com.renreren.merchant.bean.merchant;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing product categories: code "0" on success, msg; the gateway sends them in data, the
 * legacy handler in childrenList.
 */
public class Categories implements Serializable {
    /**
     * Each source fills only its own list and leaves the other null, so a reader must check both.
     */
    private List<Cat> childrenList;
    private String code;
    private List<Cat> data;
    private String msg;

    public List<Cat> getChildrenList() {
        return childrenList;
    }

    public String getCode() {
        return code;
    }

    public List<Cat> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
