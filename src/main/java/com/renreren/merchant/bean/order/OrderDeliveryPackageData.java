/*
 * Describes one shipping package of an order: billing, timing, carrier, warehouse and shipper
 * strings, plus the list of items shipped in it. Fields are plain private values behind matching
 * getters and setters, so callers must do any parsing of the time, status or id strings.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

public class OrderDeliveryPackageData implements Serializable{
    private String billNo;//票据号,
    private String createTime;//创建时间
    private String deliveryCompany_id;//	string	物流公司编号
    private String deliveryCompany_name;//string	物流公司名称
    /**
     * Delivery time and creation time are separate strings, and no ordering between them is
     * enforced.
     */
    private String deliveryTime;// 发货时间
    private String id;//	string	发货单编号
    /**
     * Assigned and returned by reference with no copy and no null check, so an absent list stays
     * null and callers must check it before iterating.
     */
    private List<OrderDeliveryPackageItemData> items;//	OrderDeliveryPackageItemData[]	发货的商品集合

    /**
     * The sample in the note is all digits, yet the value is held as a String, so leading zeros
     * and long values are kept exactly as sent.
     */
    private String order_code;//	string	订单标号	1602000006
    private String order_id;//	订单id
    /**
     * Status is plain text; this class does not restrict it to the value named in the note.
     */
    private String status;//	string	发货单状态:CN已发货
    private String uid;//		string	发货人id    （merchant_id）
    private String uname;//	string	发货人名称（merchant_name）
    private String warehouse_id;//	string	仓库id
    private String warehouse_name;//	string	仓库名

    /**
     * The leading underscore carries into the accessors get_orgId and set_orgId, so any name-based
     * mapping must use that exact spelling.
     */
    private String _orgId;

    public String getBillNo() {
        return billNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryCompany_id() {
        return deliveryCompany_id;
    }

    public String getDeliveryCompany_name() {
        return deliveryCompany_name;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getId() {
        return id;
    }

    public List<OrderDeliveryPackageItemData> getItems() {
        return items;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getWarehouse_id() {
        return warehouse_id;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public String get_orgId() {
        return _orgId;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryCompany_id(String deliveryCompany_id) {
        this.deliveryCompany_id = deliveryCompany_id;
    }

    public void setDeliveryCompany_name(String deliveryCompany_name) {
        this.deliveryCompany_name = deliveryCompany_name;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(List<OrderDeliveryPackageItemData> items) {
        this.items = items;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setWarehouse_id(String warehouse_id) {
        this.warehouse_id = warehouse_id;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public void set_orgId(String _orgId) {
        this._orgId = _orgId;
    }
}
