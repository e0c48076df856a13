/*
 * Holds one merchant's record within an event: ids, names, a key, two maximum counts, and add and
 * last-update times, all as strings set and read through plain accessors. No field is checked or
 * derived from another, so a freshly built instance has every field null.
 */
package com.renreren.merchant.bean.bigcustomers;

import java.io.Serializable;

public class BCMerchantInfoImpData implements Serializable {
    private String addtime;
    private String eventId;
    private String eventName;
    private String id;
    /**
     * Stored as given, and nothing here ties it to eventId or merchantId.
     */
    private String key;
    /**
     * last_updatetime keeps its underscore in its accessor names while addtime has none, so both
     * spellings reach any code that maps properties by name.
     */
    private String last_updatetime;
    private String merchantId;
    /**
     * merchantMaxNum and userMaxNum are limits held as text, so comparing them with counts needs a
     * parse, which fails on null or non-numeric values.
     */
    private String merchantMaxNum;
    private String merchantName;
    private String userMaxNum;

    public String getAddtime() {
        return this.addtime;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public String getLast_updatetime() {
        return this.last_updatetime;
    }

    public String getMerchantId() {
        return this.merchantId;
    }

    public String getMerchantMaxNum() {
        return this.merchantMaxNum;
    }

    public String getMerchantName() {
        return this.merchantName;
    }

    public String getUserMaxNum() {
        return this.userMaxNum;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLast_updatetime(String last_updatetime) {
        this.last_updatetime = last_updatetime;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantMaxNum(String merchantMaxNum) {
        this.merchantMaxNum = merchantMaxNum;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setUserMaxNum(String userMaxNum) {
        this.userMaxNum = userMaxNum;
    }
}
