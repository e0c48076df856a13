package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * A validate (redeem) code found by a search: the code, its order and product, and isUsed ("0"
 * unused, "1" used, "2" void).
 */
public class ValidateCodeItemData implements Serializable {
    /**
     * isUsed has three values, so a true/false test misses "2" (void); compare against each
     * string.
     */
    private String isUsed;
    private String orderId;
    private String productId;
    private String validateCode;

    public String getIsUsed() {
        return isUsed;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getValidateCode() {
        return validateCode;
    }
}
