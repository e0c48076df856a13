/*
 * Carries one refund payment record as seven String fields with plain accessors that store and
 * return values unchanged, and each reads null until set. Its fields match OwlSuborderPayData name
 * for name, but the two types are unrelated and not interchangeable.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class ReturnPayRecsData implements Serializable {
    /**
     * amount is text, so summing records from a list needs parsing and a rule for null or empty
     * entries.
     */
    private String    amount;
    private String interfaceId;
    private String interfaceName;
    /**
     * payState is a String with no enforced set of values; compare with equals and expect null.
     */
    private String payState;
    private String   relatedObjId;
    private String relatedObjType;
    private String uid;

    public String getAmount() {
        return amount;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getPayState() {
        return payState;
    }

    public String getRelatedObjId() {
        return relatedObjId;
    }

    public String getRelatedObjType() {
        return relatedObjType;
    }

    public String getUid() {
        return uid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setRelatedObjId(String relatedObjId) {
        this.relatedObjId = relatedObjId;
    }

    public void setRelatedObjType(String relatedObjType) {
        this.relatedObjType = relatedObjType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
