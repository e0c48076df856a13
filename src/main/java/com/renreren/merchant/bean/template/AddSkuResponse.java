package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Response to adding or deleting a SKU: a status code ("0" on success) and a message.
 */
public class AddSkuResponse implements Serializable {

    /**
     * One reply type serves both add and delete; only code says success.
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
