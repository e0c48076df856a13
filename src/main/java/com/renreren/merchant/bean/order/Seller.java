package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Seller of a legacy order.
 */
public class Seller implements Serializable {
    /**
     * Only the merchant name is read from a legacy order's seller.
     */
    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }
}
