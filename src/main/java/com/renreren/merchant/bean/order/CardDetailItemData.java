/*
 * Holds one card record as plain string properties; each accessor in the first group only stores
 * or returns the value as given, with no parsing or checking. Times, discount and flags such as
 * canceled and used therefore stay text, and any field that was never assigned reads as null. The
 * group from merchantId on is a second set of properties on the same object, and nothing in the
 * class copies values between the two groups.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, which is itself serializable.
 */
public class CardDetailItemData implements Serializable {
    private String beginTime;
    private String bindTime;
    private String canceled;
    private String discount;
    private String endTime;
    private String id;
    private String orgName;
    private String state;
    private String stateName;
    /**
     * ticketTypeName and ticket_type_name are independent fields with their own accessors, so
     * setting one leaves the other unchanged and callers must read whichever one was filled.
     */
    private String ticketTypeName;
    private String ticket_type_id;
    private String ticket_type_name;
    private String used;
    private String userId;
    /**
     * The leading underscore carries into the accessor names get_orgId and set_orgId.
     */
    private String _orgId;

    public String getBeginTime() {
        return beginTime;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getCanceled() {
        return canceled;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public String getTicket_type_id() {
        return ticket_type_id;
    }

    public String getTicket_type_name() {
        return ticket_type_name;
    }

    public String getUsed() {
        return used;
    }

    public String getUserId() {
        return userId;
    }

    public String get_orgId() {
        return _orgId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTicketTypeName(String ticketTypeName) {
        this.ticketTypeName = ticketTypeName;
    }

    public void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public void setTicket_type_name(String ticket_type_name) {
        this.ticket_type_name = ticket_type_name;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void set_orgId(String _orgId) {
        this._orgId = _orgId;
    }

    /**
     * The same card as the older store-card screens read it (card/CardDetail.jsx): its store, batch,
     * number, amount, validity (epoch milliseconds) and its states as "true"/"false".
     */
    private String merchantId;
    private String merchantName;
    private String cardBatchName;
    private String cardNumber;
    /**
     * amount is text, so any arithmetic on it needs an explicit numeric conversion first.
     */
    private String amount;
    /**
     * effectedBegin and effectedEnd are held as raw strings, so comparing validity dates means
     * parsing both first.
     */
    private String effectedBegin;
    private String effectedEnd;
    /**
     * These is* flags are strings rather than booleans, so a check for a set flag compares text,
     * for example "true".equals(getIsFrozen()), rather than relying on a truth value.
     */
    private String isActivated;
    private String isFrozen;
    private String isExpire;
    private String isUsed;
    private String isCanceled;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getCardBatchName() {
        return cardBatchName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getEffectedBegin() {
        return effectedBegin;
    }

    public String getEffectedEnd() {
        return effectedEnd;
    }

    /**
     * Like the other getters, this returns null when the field was never assigned.
     */
    public String getIsActivated() {
        return isActivated;
    }

    public String getIsFrozen() {
        return isFrozen;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getIsCanceled() {
        return isCanceled;
    }
}
