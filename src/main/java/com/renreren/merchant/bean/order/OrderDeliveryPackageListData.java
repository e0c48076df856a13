/*
 * Wraps a list of shipping packages for one order, together with the result code, message and the
 * order-level counts used to decide whether more packages can be added. Counts and flags arrive as
 * Strings and are returned unchanged, so comparing shipped totals against ordered totals needs
 * both values parsed by the caller.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderDeliveryPackageListData implements Serializable{
    private String code;//	string	返回状态
    private List<OrderDeliveryPackageData> data;//	DeliveryPackageInfo[]
    /**
     * Held as text rather than boolean, so callers must compare it against a value instead of
     * testing it directly.
     */
    private String isCanAddPackage;//	string	是否还有数量能继续添加新的发货单
    private String msg;//	string
    private String orderCode;//	string	订单编号
    private String orderId;//    	string	订单ID
    /**
     * Pairs with totalPackageSkuNum: for example, an order total of 10 with 4 already in packages
     * leaves 10 − 4 = 6 still to send, once both strings are parsed.
     */
    private String totalOrderSkuNum;//	string	订单应发总数量（用于全部发货）
    private String totalPackageNum;//	string	total发货单总数
    private String totalPackageSkuNum;//   string	发货单已发数量（用于判断是否能继续发货）

    public String getCode() {
        return code;
    }

    public List<OrderDeliveryPackageData> getData() {
        return data;
    }

    public String getIsCanAddPackage() {
        return isCanAddPackage;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTotalOrderSkuNum() {
        return totalOrderSkuNum;
    }

    public String getTotalPackageNum() {
        return totalPackageNum;
    }

    public String getTotalPackageSkuNum() {
        return totalPackageSkuNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<OrderDeliveryPackageData> data) {
        this.data = data;
    }

    public void setIsCanAddPackage(String isCanAddPackage) {
        this.isCanAddPackage = isCanAddPackage;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalOrderSkuNum(String totalOrderSkuNum) {
        this.totalOrderSkuNum = totalOrderSkuNum;
    }

    public void setTotalPackageNum(String totalPackageNum) {
        this.totalPackageNum = totalPackageNum;
    }

    public void setTotalPackageSkuNum(String totalPackageSkuNum) {
        this.totalPackageSkuNum = totalPackageSkuNum;
    }
}
