/*
 * Carries one consignee's address, mobile, region path and user name as strings, readable through
 * the accessors or directly, because the fields are public.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class ConsigneeData implements Serializable {
    /**
     * Because the fields are public, callers can bypass the setters, and a direct write has the
     * same effect as a setter call.
     */
    public String address;
    public String mobile;
    public String regionPath;
    public String userName;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegionPath() {
        return regionPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegionPath(String regionPath) {
        this.regionPath = regionPath;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
