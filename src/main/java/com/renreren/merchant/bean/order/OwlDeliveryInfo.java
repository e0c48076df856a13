/*
 * Describes where an order is delivered: recipient name and phone, region and address, a delivery
 * note, a shop flag and the total delivery charge. Every field is a String exposed through a
 * matching getter and setter with no validation, so callers must do any format checks on the phone
 * or price.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlDeliveryInfo implements Serializable{
    private String addressDetail;//详细地址
    private String address_id;//地址id
    /**
     * A flag kept as text; nothing here limits it to the sample value shown in the note.
     */
    private String allToShop;//"0",
    private String deliveryNotice;//"配送备注信息",
    private String mobile;//手机号码
    private String region;//区域
    private String region_id;//": "18",
    /**
     * The charge is a String, so using it in arithmetic means parsing it first. Parsing as a
     * decimal rather than an integer keeps fractional amounts.
     */
    private String totalDeliveryPrice;//": "6",
    private String user_name;//收货人姓名

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAllToShop() {
        return allToShop;
    }

    public String getDeliveryNotice() {
        return deliveryNotice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getTotalDeliveryPrice() {
        return totalDeliveryPrice;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setAllToShop(String allToShop) {
        this.allToShop = allToShop;
    }

    public void setDeliveryNotice(String deliveryNotice) {
        this.deliveryNotice = deliveryNotice;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setTotalDeliveryPrice(String totalDeliveryPrice) {
        this.totalDeliveryPrice = totalDeliveryPrice;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
