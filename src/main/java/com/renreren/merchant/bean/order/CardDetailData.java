package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Reply to a card (ticket) lookup: code "0" on success, msg, and the card in data.
 */
public class CardDetailData implements Serializable {
    private String code;
    /**
     * Test code with "0".equals(code) before reading data, which can be null.
     */
    private CardDetailItemData data;
    private String msg;

    public String getCode() {
        return code;
    }

    public CardDetailItemData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
