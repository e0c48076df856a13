/*
 * Describes one pickup point: its id, code, name, type, address, region and verification code,
 * plus an availability flag and a local checked state. The server fields are Strings behind plain
 * getters and setters, while isChecked is a boolean that starts false.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlDeliveryPointsDataInfo implements Serializable{
    private String address;//地址
    /**
     * Per the note, availability is the text "1" or "0", so testing it means a string comparison,
     * and any other value goes through unchecked.
     */
    private String available;//可用（1），不可用（0）
    private String code;//)251  自提点CODE
    /**
     * The type is text rather than an enum, so values other than the one in the note pass through
     * without any change here.
     */
    private String delivery_point_type;//)6 自提点类型 6自提点
    private String id;//)405 商家id
    private String is_delivery_point;//)1
    private String name;//商家名称  自提仓名称
    private String regionId;//)389
    private String regionName;//区域名称
    private String validate_code;//自提仓验证码

    /**
     * Starts false on every new instance and changes only through setChecked. Under JavaBeans
     * naming, the isChecked/setChecked pair exposes a property called checked.
     */
    private boolean isChecked = false;

    public String getAddress() {
        return address;
    }

    public String getAvailable() {
        return available;
    }

    public String getCode() {
        return code;
    }

    public String getDelivery_point_type() {
        return delivery_point_type;
    }

    public String getId() {
        return id;
    }

    public String getIs_delivery_point() {
        return is_delivery_point;
    }

    public String getName() {
        return name;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelivery_point_type(String delivery_point_type) {
        this.delivery_point_type = delivery_point_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_delivery_point(String is_delivery_point) {
        this.is_delivery_point = is_delivery_point;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }
}
