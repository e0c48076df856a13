package com.renreren.merchant.bean.alivc;

import java.io.Serializable;

/**
 * One chat message of a live room (also one entry of the banned users list).
 */
public class AlivcRoomChatsItemData implements Serializable {
    /**
     * Every field stays null when its key is missing from the JSON.
     */
    private String uid;
    private String nickname;
    private String content;
    /**
     * time and state are kept as text, exactly as sent; nothing here parses them.
     */
    private String time;
    private String state;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
