/*
 * Wraps the detail of one message: a code and msg pair plus a single MessageDetailChildData, each
 * stored and returned as given, with message null until set.
 */
package com.renreren.merchant.bean.letter;

import java.io.Serializable;

public class MessageDetailData implements Serializable {

    private String code;
    private MessageDetailChildData message;
    private String msg;

    public String getCode() {
        return code;
    }

    public MessageDetailChildData getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(MessageDetailChildData message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
