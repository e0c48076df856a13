/*
 * Wraps a single OwlBusinessInfoData under onlyShowUseCardInMerchant. The field is public, so
 * direct field access and the accessors read and write the same reference.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlOnlyShowUseCardItemData implements Serializable {

    public OwlBusinessInfoData onlyShowUseCardInMerchant;

    public OwlBusinessInfoData getOnlyShowUseCardInMerchant() {
        return onlyShowUseCardInMerchant;
    }

    public void setOnlyShowUseCardInMerchant(OwlBusinessInfoData onlyShowUseCardInMerchant) {
        this.onlyShowUseCardInMerchant = onlyShowUseCardInMerchant;
    }
}
