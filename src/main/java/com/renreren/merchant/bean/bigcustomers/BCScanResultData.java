/*
 * Holds three strings, eid, uid and ticket_key, each with a plain getter and setter and null until
 * set.
 */
package com.renreren.merchant.bean.bigcustomers;

import java.io.Serializable;

public class BCScanResultData implements Serializable {
    private String eid;
    /**
     * Uses the same underscore spelling as BCCodeInfoData, unlike ticketKey in BCResponse.
     */
    private String ticket_key;
    private String uid;

    public String getEid() {
        return this.eid;
    }

    public String getTicket_key() {
        return this.ticket_key;
    }

    public String getUid() {
        return this.uid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setTicket_key(String ticket_key) {
        this.ticket_key = ticket_key;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
