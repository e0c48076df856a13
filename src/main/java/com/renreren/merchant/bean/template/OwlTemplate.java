package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * Response envelope of the Owl backend: a status code ("0" on success), a message and a
 * typed payload. Parse it with the full parameterised type, e.g. a TypeToken of OwlTemplate<Login>.
 */
public class OwlTemplate<T> implements Serializable {

    private String code;
    private String msg;
    /**
     * With a raw OwlTemplate.class, T is erased and Gson fills data with its own map type, so a
     * cast to T fails.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
