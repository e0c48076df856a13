/*
 * Carries a merchant's delivery options for an order along with code, msg, rule and order
 * identifiers. getLogistics turns the stored list into a selection list with a placeholder first
 * entry, while setLogistics stores the list as given.
 */
package com.renreren.merchant.bean.merchant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取商家配送方式信息
 */
public class GetMerchantLogisticsData implements Serializable {

    private String code;
    private String deliveryRule;
    private String merchantId;
    private String msg;
    private String orderAliasCode;
    private String orderId;
    private List<Logistics> logistics;

    public List<Logistics> getLogistics() {
        // A new list is built on each call, so changing it leaves the stored field untouched,
        // though the Logistics items themselves are shared, not copied.
        List<Logistics> data = new ArrayList<>();
        if (data.size() > 0) {
            data.clear();
        }
        // Null or empty stored data returns an empty list with no placeholder; two stored entries
        // return three, so position p in the result maps to stored index p-1.
        if (logistics != null && logistics.size() > 0) {

            // 列表首项为"请选择"占位
            Logistics logistic = new Logistics();
            logistic.setId("");
            logistic.setMerchantId("");
            logistic.setName("请选择");
            data.add(logistic);
            data.addAll(logistics);
        }
        return data;
    }

    public String getCode() {
        return code;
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

    public void setDeliveryRule(String deliveryRule) {
        this.deliveryRule = deliveryRule;
    }

    /**
     * Passing a getLogistics result back here keeps its placeholder, so the next get prepends a
     * second one.
     */
    public void setLogistics(List<Logistics> logistics) {
        this.logistics = logistics;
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
