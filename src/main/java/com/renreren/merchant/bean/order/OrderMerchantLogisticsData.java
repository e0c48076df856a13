/*
 * Holds the reply for an order's delivery data listed per merchant: result code, message, delivery
 * rule, merchant and order ids, and the list of merchant entries. Each value is a private field
 * behind a getter and setter, with no checks.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderMerchantLogisticsData implements Serializable{

    private String code;//返回码
    /**
     * The list is stored and returned by reference. Its element type must also be serializable for
     * Java serialization of this object to succeed.
     */
    private List<OrderDeliveryMerchantData> data;//发货单列表
    /**
     * The rule is opaque text here; nothing in this class interprets it.
     */
    private String deliveryRule;//发货单规则
    private String merchantId;//	多项商品不同商家
    private String msg;//描述
    private String orderAliasCode;//别名
    private String orderId;//订单编号

    public String getCode() {
        return code;
    }

    public List<OrderDeliveryMerchantData> getData() {
        return data;
    }

    public String getDeliveryRule() {
        return deliveryRule;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderAliasCode() {
        return orderAliasCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<OrderDeliveryMerchantData> data) {
        this.data = data;
    }

    public void setDeliveryRule(String deliveryRule) {
        this.deliveryRule = deliveryRule;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderAliasCode(String orderAliasCode) {
        this.orderAliasCode = orderAliasCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
