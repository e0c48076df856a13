package com.renreren.merchant.bean.letter;

import java.io.Serializable;

/**
 * One reply to a message: its text, when it was written and by whom.
 */
public class RepliesInfo implements Serializable {
    private String content;
    /**
     * createTime is kept as sent, in the server's format, so parse it before sorting replies by
     * time.
     */
    private String createTime;
    private String createUserName;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }
}
