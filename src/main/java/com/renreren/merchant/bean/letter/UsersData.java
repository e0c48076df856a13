package com.renreren.merchant.bean.letter;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to a user search: code "0" on success, msg, and the users found.
 */
public class UsersData implements Serializable {
    private String code;
    private String msg;
    /**
     * users is null when the reply has no users key, so check it before walking the list.
     */
    private List<User> users;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<User> getUsers() {
        return users;
    }
}
