/*
 * Carries a reply with a code and message plus an event name, merchant name, phone, ticket key and
 * update time, each a string with a plain getter and setter.
 */
package com.renreren.merchant.bean.bigcustomers;

import java.io.Serializable;

public class BCResponse implements Serializable {
    /**
     * Any success test on this code is a text comparison, and a null code means it was never set.
     */
    private String code;
    private String eventName;
    private String merchantName;
    private String msg;
    private String phone;
    /**
     * Spelled ticketKey here, while BCCodeInfoData and BCScanResultData use ticket_key, so the
     * same name carries two property spellings across these classes.
     */
    private String ticketKey;
    private String updateTime;

    public String getCode() {
        return this.code;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getTicketKey() {
        return this.ticketKey;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTicketKey(String ticketKey) {
        this.ticketKey = ticketKey;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
