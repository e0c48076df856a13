package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlCopyRightValueItemData implements Serializable{
    public OwlBusinessInfoData copyRightValue;

    public OwlBusinessInfoData getCopyRightValue() {
        return copyRightValue;
    }

    public void setCopyRightValue(OwlBusinessInfoData copyRightValue) {
        this.copyRightValue = copyRightValue;
    }
}
