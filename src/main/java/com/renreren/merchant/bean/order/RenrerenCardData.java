package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Wrapper pairing a string state with one RenrerenCardItemData; pageData is null until set.
 */
public class RenrerenCardData implements Serializable {
    private RenrerenCardItemData pageData;
    private String state;

    public RenrerenCardItemData getPageData() {
        return pageData;
    }

    public String getState() {
        return state;
    }

    public void setPageData(RenrerenCardItemData pageData) {
        this.pageData = pageData;
    }

    public void setState(String state) {
        this.state = state;
    }
}
