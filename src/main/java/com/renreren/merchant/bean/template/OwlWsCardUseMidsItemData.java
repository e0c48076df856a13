/*
 * Wraps one OwlBusinessInfoData under wsCardUseMids. The field is public, so direct access and the
 * accessors share one reference.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlWsCardUseMidsItemData implements Serializable {

    public OwlBusinessInfoData wsCardUseMids;

    public OwlBusinessInfoData getWsCardUseMids() {
        return wsCardUseMids;
    }

    public void setWsCardUseMids(OwlBusinessInfoData wsCardUseMids) {
        this.wsCardUseMids = wsCardUseMids;
    }
}
