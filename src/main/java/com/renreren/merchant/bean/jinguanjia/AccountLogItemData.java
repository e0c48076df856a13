/*
 * Holds one account log record from a JSON response: the amount, the balance, the payment type and
 * the creation time.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One record of an account log.
 */
public class AccountLogItemData implements Serializable {
    /**
     * Amounts are kept as strings, as received, and there are no setters; callers must parse them
     * before doing any arithmetic.
     */
    private String money;
    private String balance;
    private String payType;
    private String createTime;

    public String getMoney() {
        return money;
    }

    public String getBalance() {
        return balance;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
