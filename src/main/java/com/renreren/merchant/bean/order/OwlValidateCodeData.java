package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One validate (redeem) code of a gateway order: the code, its product, its holder and isUsed.
 */
public class OwlValidateCodeData implements Serializable {
    /**
     * isUsed is text, not a boolean, so compare it as a string rather than parsing it as true or
     * false.
     */
    private String isUsed;
    private String mobile;
    private String productName;
    private String userName;
    private String validateCode;

    public String getIsUsed() {
        return isUsed;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserName() {
        return userName;
    }

    public String getValidateCode() {
        return validateCode;
    }
}
