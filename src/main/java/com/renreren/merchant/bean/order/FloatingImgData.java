/*
 * Pairs a state string with one FloatingImgItemData payload; both are stored and returned as
 * given, with no checks.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class FloatingImgData implements Serializable {

    /**
     * Stays null until setPageData is called.
     */
    private FloatingImgItemData pageData;
    private String state;

    public FloatingImgItemData getPageData() {
        return pageData;
    }

    public String getState() {
        return state;
    }

    public void setPageData(FloatingImgItemData pageData) {
        this.pageData = pageData;
    }

    public void setState(String state) {
        this.state = state;
    }
}
