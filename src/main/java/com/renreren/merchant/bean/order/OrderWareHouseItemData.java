package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One warehouse of a merchant with its contact and creator; isSelect is only the local choice in a
 * pick list.
 */
public class OrderWareHouseItemData implements Serializable {
    private String contactMobile;
    private String contactName;
    private String createTime;
    private String createUserName;
    private String id;
    private String name;
    /**
     * isSelect starts false on each entry; setSelect marks the picked warehouse.
     */
    private boolean isSelect = false;

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters let an entry be built with only an id and a name; its contact and creator fields
     * then stay null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
