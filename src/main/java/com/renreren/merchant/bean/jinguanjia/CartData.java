package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * Response of a cart request: a status code ("0" on success), a message and the buyer's cart.
 */
public class CartData implements Serializable {

    private String code;
    private String msg;
    /**
     * Compare code with "0".equals(code) so a missing code reads as failure instead of throwing.
     */
    private CartInfoData carts;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CartInfoData getCarts() {
        return carts;
    }
}
