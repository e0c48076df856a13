/*
 * Holds a user's identity and contact fields plus a list of AddressInfo addresses, and a checked
 * flag kept beside the contact data. Apart from that flag's default, every accessor stores or
 * returns values as given.
 */
package com.renreren.merchant.bean.letter;

import com.renreren.merchant.bean.jinguanjia.AddressInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {

    private String nickName;
    private String userId;
    private String loginId;
    private String mobile;
    private String officePhone;
    private String realName;
    /**
     * Typed as ArrayList rather than List, so setAddrs only accepts that class; the getter hands
     * back the same list object, so edits through it change this user.
     */
    private ArrayList<AddressInfo> addrs;
    private String email;

    /**
     * Starts false on every new instance; only setChecked changes it, and it is serialized with
     * the other fields since it is not transient.
     */
    private boolean checked=false;//是否选中

    public ArrayList<AddressInfo> getAddrs() {
        return addrs;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddrs(ArrayList<AddressInfo> addrs) {
        this.addrs = addrs;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
