package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Buyer of a legacy order: name, phone and delivery address.
 */
public class Buyer implements Serializable {
    /**
     * Only getters: the buyer is read from the order and not changed here.
     */
    private String address;
    private String mobile;
    private String userName;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }
}
