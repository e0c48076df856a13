package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One refund of a legacy return order: amount, refund way and the bank account it goes to.
 */
public class Refund implements Serializable {
    private String accountName;
    private String bankAccount;
    private String bankName;
    /**
     * money is text as sent; parse it, for example as a BigDecimal, before any sum so cents stay
     * exact.
     */
    private String money;
    private String refundWay;

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getMoney() {
        return money;
    }

    public String getRefundWay() {
        return refundWay;
    }
}
