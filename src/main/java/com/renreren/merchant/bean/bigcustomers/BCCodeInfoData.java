/*
 * Describes one entry that BCVerificationListData keeps in its shoplists list: an event id and
 * name, a merchant name, a login id, a flag, a key, a ticket_key and an update time. All of them
 * are strings stored with no validation.
 */
package com.renreren.merchant.bean.bigcustomers;

import java.io.Serializable;

public class BCCodeInfoData implements Serializable {
    private String eventId;
    private String eventName;
    private String flag;
    private String key;
    private String loginId;
    private String merchantName;
    /**
     * The underscore carries into getTicket_key and setTicket_key, so this property name differs
     * from the camel-case ticketKey used by BCResponse.
     */
    private String ticket_key;
    /**
     * Stored as text with no enforced date format, so ordering entries by it means parsing it
     * first.
     */
    private String updatetime;

    public String getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getKey() {
        return this.key;
    }

    public String getLoginId() {
        return this.loginId;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getTicket_key() {
        return this.ticket_key;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTicket_key(String ticket_key) {
        this.ticket_key = ticket_key;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
