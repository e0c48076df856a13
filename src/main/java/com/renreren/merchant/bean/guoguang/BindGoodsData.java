package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

/**
 * Response to binding or unbinding goods to a big code: a status code ("0" on success) and a
 * message.
 */
public class BindGoodsData implements Serializable {

    /**
     * Compared as text: success is the string "0".
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
