/*
 * Groups a flag string with an OwlOrderData, an OwlOrderItemData and a ValidateCodeItemData, each
 * reading null until set.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class ValidateCodeData implements Serializable {
    private String flag;
    /**
     * item, order and validateCode are public, so they can be assigned directly, bypassing the
     * setters; flag is private and only settable through setFlag.
     */
    public OwlOrderItemData item;
    public OwlOrderData order;
    public ValidateCodeItemData validateCode;

    public String getFlag() {
        return flag;
    }
    public OwlOrderItemData getItem() {
        return item;
    }
    public OwlOrderData getOrder() {
        return order;
    }

    public ValidateCodeItemData getValidateCode() {
        return validateCode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setItem(OwlOrderItemData item) {
        this.item = item;
    }

    public void setOrder(OwlOrderData order) {
        this.order = order;
    }

    public void setValidateCode(ValidateCodeItemData validateCode) {
        this.validateCode = validateCode;
    }
}
