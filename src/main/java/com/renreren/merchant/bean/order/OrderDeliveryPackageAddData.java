/*
 * Carries the reply to adding a shipping package: a result code, the new package's id and a
 * message, each a String that stays null until its setter runs.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OrderDeliveryPackageAddData implements Serializable{
    private String code;//0
    private String deliveryPackageId;//": "1122",
    private String msg;//": "添加发货单成功"

    public String getCode() {
        return code;
    }

    public String getDeliveryPackageId() {
        return deliveryPackageId;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeliveryPackageId(String deliveryPackageId) {
        this.deliveryPackageId = deliveryPackageId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
