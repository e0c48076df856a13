/*
 * Holds one buyer delivery address, with ID card details and a selection flag, so it can be
 * listed, edited and picked. Only the core address fields can be changed through setters; the
 * phone, postal code and ID card values come only from the response.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * A delivery address of a buyer, with the ID card details needed for cross-border orders and
 * whether it is the one chosen for the order.
 */
public class AddressInfo implements Serializable {

    /**
     * id, regionId and regionName have setters, so an address built or edited in the app can carry
     * its own identity and region before being sent.
     */
    private String id;
    private String regionId;
    private String regionName;
    private String address;
    private String userName;
    private String mobile;
    /**
     * phone is kept apart from mobile and has only a getter.
     */
    private String phone;
    private String postalCode;
    /**
     * The ID card fields have no setters; they keep whatever the response held, or null when it
     * left them out.
     */
    private String idCardName;
    private String idCardNum;
    /**
     * Each side of the ID card has two fields, the picture value and its URL, and each field has
     * its own getter.
     */
    private String idCardFrontPic;
    private String idCardFrontPicUrl;
    private String idCardBackPic;
    private String idCardBackPicUrl;
    /**
     * select is false for a new instance. setSelect changes only this object, so a list that shows
     * one chosen address must clear the flag on the others itself.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getIdCardFrontPic() {
        return idCardFrontPic;
    }

    public String getIdCardFrontPicUrl() {
        return idCardFrontPicUrl;
    }

    public String getIdCardBackPic() {
        return idCardBackPic;
    }

    public String getIdCardBackPicUrl() {
        return idCardBackPicUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
