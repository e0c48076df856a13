package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the recharge administration: a status code ("0" on success), a message, the
 * recharge records, and the user name and wallet balance of a single user.
 */
public class RechargeData implements Serializable {

    private String code;
    private String msg;
    /**
     * A list reply fills recordList; a single-user reply fills userName and cgWalletBalance
     * instead, so read the fields the request asked for.
     */
    private List<RechargeItemData> recordList;
    private String userName;
    /**
     * The balance is text as sent; parse it before doing sums with it.
     */
    private String cgWalletBalance;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RechargeItemData> getRecordList() {
        return recordList;
    }

    public String getUserName() {
        return userName;
    }

    public String getCgWalletBalance() {
        return cgWalletBalance;
    }
}
