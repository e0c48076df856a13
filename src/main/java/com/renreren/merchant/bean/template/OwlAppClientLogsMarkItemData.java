/*
 * Wraps one OwlBusinessInfoData named appClientLogMark. The field is public, so it can be read or
 * replaced without the accessors.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlAppClientLogsMarkItemData implements Serializable{
    public OwlBusinessInfoData appClientLogMark;

    public OwlBusinessInfoData getAppClientLogMark() {
        return appClientLogMark;
    }

    public void setAppClientLogMark(OwlBusinessInfoData appClientLogMark) {
        this.appClientLogMark = appClientLogMark;
    }
}
