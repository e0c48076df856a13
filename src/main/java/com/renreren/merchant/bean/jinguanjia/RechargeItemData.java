/*
 * Holds one row of the recharge administration list: the user id, name, mobile, department and
 * wallet balance.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One record of the recharge administration list.
 */
public class RechargeItemData implements Serializable {
    private String userId;
    private String userName;
    private String mobile;
    private String departmentName;
    /**
     * cgWalletBalance is a string, as received, and must be parsed before any comparison or
     * arithmetic.
     */
    private String cgWalletBalance;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getCgWalletBalance() {
        return cgWalletBalance;
    }
}
