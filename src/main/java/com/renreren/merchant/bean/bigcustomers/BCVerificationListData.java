/*
 * Wraps a list of BCCodeInfoData entries with a code, a message and two counters, remain and
 * usenum, which are kept as strings.
 */
package com.renreren.merchant.bean.bigcustomers;

import java.io.Serializable;
import java.util.List;

public class BCVerificationListData implements Serializable {
    private String code;
    private String msg;
    /**
     * remain and usenum are independent text values, and nothing keeps them consistent with the
     * size of shoplists.
     */
    private String remain;
    /**
     * The getter returns the very list passed to the setter, not a copy, so any change made by
     * either side is shared. The list is null until set.
     */
    private List<BCCodeInfoData> shoplists;
    private String usenum;

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getRemain() {
        return this.remain;
    }

    public List<BCCodeInfoData> getShoplists() {
        return this.shoplists;
    }

    public String getUsenum() {
        return this.usenum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setShoplists(List<BCCodeInfoData> shoplists) {
        this.shoplists = shoplists;
    }

    public void setUsenum(String usenum) {
        this.usenum = usenum;
    }
}
