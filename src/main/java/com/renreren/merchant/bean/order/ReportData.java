/*
 * Holds one row of an order report as eleven String fields behind plain getters and setters, with
 * no validation or conversion. Counts, prices, times and the delivery-point flag are all text, so
 * sorting or summing rows needs parsing first; a string sort puts "10" before "9". Any field not
 * set reads null.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class ReportData implements Serializable {
    /**
     * goodsCount, goodsPrice and totalPrice are not tied together here: totalPrice is not computed
     * as count times price, so each must be set.
     */
    private String goodsCount;
    private String goodsName;
    private String goodsPrice;
    /**
     * isDeliveryPoint is a String, not a boolean, so checks must compare its text and handle null.
     */
    private String  isDeliveryPoint;
    /**
     * orderCreatTime and shippedTime keep whatever time text is given; nothing here parses them or
     * checks that shipping follows creation.
     */
    private String orderCreatTime;
    private String orderNo;
    private String receiveName;
    private String   receivePhone;
    private String shippedTime;
    private String   shippedUseName;
    private String totalPrice;

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getIsDeliveryPoint() {
        return isDeliveryPoint;
    }

    public String getOrderCreatTime() {
        return orderCreatTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getShippedTime() {
        return shippedTime;
    }

    public String getShippedUseName() {
        return shippedUseName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setIsDeliveryPoint(String isDeliveryPoint) {
        this.isDeliveryPoint = isDeliveryPoint;
    }

    public void setOrderCreatTime(String orderCreatTime) {
        this.orderCreatTime = orderCreatTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setShippedTime(String shippedTime) {
        this.shippedTime = shippedTime;
    }

    public void setShippedUseName(String shippedUseName) {
        this.shippedUseName = shippedUseName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
