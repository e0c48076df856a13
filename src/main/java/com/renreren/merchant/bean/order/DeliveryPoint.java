package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Pickup point of a legacy order, with its contact and the pickup code (validate, or
 * validateCode).
 */
public class DeliveryPoint implements Serializable {
    private String address;
    private String contact;
    private String mobile;
    /**
     * The pickup code comes under validate or validateCode depending on the reply; check both, as
     * the other is null.
     */
    private String validate;
    private String validateCode;

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getValidate() {
        return validate;
    }

    public String getValidateCode() {
        return validateCode;
    }
}
