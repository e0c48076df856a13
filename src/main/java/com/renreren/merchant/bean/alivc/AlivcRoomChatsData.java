/*
 * Holds one chats response: a state string, a total count, and the chats list of
 * AlivcRoomChatsItemData entries, each with a plain getter and setter.
 */
package com.renreren.merchant.bean.alivc;

import java.io.Serializable;
import java.util.List;

public class AlivcRoomChatsData implements Serializable {

    private String state;
    /**
     * Primitive int, so it reads as 0 when never set, while state and chats read as null.
     */
    private int total;
    private List<AlivcRoomChatsItemData> chats;

    public List<AlivcRoomChatsItemData> getChats() {
        return chats;
    }

    public String getState() {
        return state;
    }

    public int getTotal() {
        return total;
    }

    public void setChats(List<AlivcRoomChatsItemData> chats) {
        this.chats = chats;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotal(int total) {
        this.total = total;
    }


}
