/*
 * Describes one verification code attached to an order: the code value, a QR image address,
 * delivery and usage flags, and creation and last-change stamps along with who made them. Each
 * field is a String reached only through its own getter and setter, with no validation or
 * conversion between them.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OrderDetailsCouponCodeItem implements Serializable{
    private String createTime;//	创建时间
    private String createUser;//":	"系统",
    /**
     * The note lists 0 and 1 as the states, but the field is free text, so any other value passes
     * through untouched.
     */
    private String deliveryState;//":	"是否发货(0.未发货1.已发货)",
    private String lastModifyTime;//	最后修改时间
    private String lastModifyUser;//":	"系统",
    private String validateCodeValue;//	验证码
    private String validateQRCode;//	验证二维码图片地址
    /**
     * Uses the same 1/0 text-flag style as deliveryState, so reading it as a boolean requires a
     * string comparison.
     */
    private String whetherHaveUsed;//":	"是否已经使用了(1.是0.否)"

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public String getValidateCodeValue() {
        return validateCodeValue;
    }

    public String getValidateQRCode() {
        return validateQRCode;
    }

    public String getWhetherHaveUsed() {
        return whetherHaveUsed;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public void setValidateCodeValue(String validateCodeValue) {
        this.validateCodeValue = validateCodeValue;
    }

    public void setValidateQRCode(String validateQRCode) {
        this.validateQRCode = validateQRCode;
    }

    public void setWhetherHaveUsed(String whetherHaveUsed) {
        this.whetherHaveUsed = whetherHaveUsed;
    }
}
