/*
 * Carries one payment record as seven String fields, set and read through plain accessors with no
 * checks, and each reads null until set. Its field names match ReturnPayRecsData, but the two
 * classes are unrelated types, so copying one into the other means setting each field by hand.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlSuborderPayData implements Serializable {
    /**
     * amount is text, so summing records needs parsing, and a null or empty value is stored as is.
     */
    private String  amount;
    private String  interfaceId;
            private String   interfaceName;
            private String    payState;
            private String      relatedObjId;
            private String   relatedObjType;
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
