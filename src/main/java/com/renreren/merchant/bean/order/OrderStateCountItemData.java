/*
 * Carries order counts per state (completed, signed, total and the three waiting states), each as
 * a String passed through its getter and setter unchanged.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OrderStateCountItemData implements Serializable{
    private String completed;//已完成
    private String signed;//已签收
    /**
     * Counts are text, so summing or comparing them needs parsing. For example, total "12" and
     * wiatPay "3" compare correctly only after Integer.parseInt, because "12" sorts before "3" as
     * strings.
     */
    private String total;//订单总量
    private String wiatPay;//待付款
    private String wiatReceived;//待收货
    private String wiatSend;//待发货

    public String getCompleted() {
        return completed;
    }

    public String getSigned() {
        return signed;
    }

    public String getTotal() {
        return total;
    }

    public String getWiatPay() {
        return wiatPay;
    }

    public String getWiatReceived() {
        return wiatReceived;
    }

    public String getWiatSend() {
        return wiatSend;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWiatPay(String wiatPay) {
        this.wiatPay = wiatPay;
    }

    public void setWiatReceived(String wiatReceived) {
        this.wiatReceived = wiatReceived;
    }

    public void setWiatSend(String wiatSend) {
        this.wiatSend = wiatSend;
    }
}
