/*
 * Holds one response of state, info text and a banlist of AlivcRoomChatsItemData entries, with
 * plain getters and setters and Java serialization support.
 */
package com.renreren.merchant.bean.alivc;

import java.io.Serializable;
import java.util.List;

/**
 * 详情 :封禁用户列表
 */
public class AlivcBannerUsers implements Serializable {

    private String state;
    private String info;
    private List<AlivcRoomChatsItemData> banlist;

    public List<AlivcRoomChatsItemData> getBanlist() {
        return banlist;
    }

    public String getInfo() {
        return info;
    }

    public String getState() {
        return state;
    }

    public void setBanlist(List<AlivcRoomChatsItemData> banlist) {
        this.banlist = banlist;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setState(String state) {
        this.state = state;
    }


}
