/*
 * Records one shipment of an order, as listed in an order's packageList: the waybill number, the
 * carrier's id, name and code, and the order code and id it belongs to. Values are plain strings
 * set and read through accessors, and nothing here checks that order_code or order_id matches the
 * parent order.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlPackageData implements Serializable {
    /**
     * Stored as given; an order may list several packages, each with its own number.
     */
    private String billNo;//运单号
    private String order_code;//订单代号
    private String deliveryCompany_id;//物流公司id
    private String deliveryCompany_name;//物流公司名
    private String   deliveryCompany_code;//物流公司代码
    private String order_id; //订单ID

    public String getBillNo() {
        return billNo;
    }

    public String getDeliveryCompany_code() {
        return deliveryCompany_code;
    }

    public String getDeliveryCompany_id() {
        return deliveryCompany_id;
    }

    public String getDeliveryCompany_name() {
        return deliveryCompany_name;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Stored as given; no format or uniqueness check is made.
     */
    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setDeliveryCompany_code(String deliveryCompany_code) {
        this.deliveryCompany_code = deliveryCompany_code;
    }

    public void setDeliveryCompany_id(String deliveryCompany_id) {
        this.deliveryCompany_id = deliveryCompany_id;
    }

    public void setDeliveryCompany_name(String deliveryCompany_name) {
        this.deliveryCompany_name = deliveryCompany_name;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
