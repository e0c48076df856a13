/*
 * Aggregates one order: its identifiers, buyer, seller, consignee, delivery point, invoice,
 * logistics, payment records, process state and line items, plus many price and remark strings.
 * Every accessor only stores or returns a reference, so nested objects and lists are shared with
 * whoever set them, and nothing here computes totals or checks that prices agree. Most fields are
 * public and can be written directly, bypassing the setters, while shippedTime, shippedUserName
 * and validateCodeType are private. The lists inside Logistics are rebuilt on each read, so
 * order.getLogisticsInfo().getBillNoList() reflects the waybill slots at that moment.
 */
package com.renreren.merchant.bean.order;

import com.renreren.merchant.bean.jinguanjia.InvoiceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ConsigneeData, Item and Logistics implement Serializable, and every other non-null nested object
 * must too, or serializing an Order that holds it fails.
 */
public class Order implements Serializable {
    public String aliasCode;

    public Buyer buyerInfo;
    public String buyerReamrk;
    public String certificate;
    public ConsigneeData consignee;
    public String createTime;
    /**
     * customerComments, customerRemark, buyerReamrk, kufuRemark and description are separate
     * strings with no link between them.
     */
    public String customerComments;
    public String customerRemark;
    public String delMerchantName;
    public DeliveryPoint deliveryPointInfo;
    public String deliveryPreferPrice;
    public String deliveryPrice;
    public String deliveryRuleName;
    public String deliveryTime;
    public String description;
    /**
     * formatCreateTime is stored apart from createTime, and setting createTime does not update it,
     * so the two match only if both were set.
     */
    public String formatCreateTime;
    public InvoiceInfo invoiceInfo;
    public String isDeliveryPoint;
    public String isDeliveryPointName;
    /**
     * items stays null until setItems runs, and it may also be an empty list, so code that
     * iterates it must handle both cases.
     */
    public List<Item> items;
    public String kufuRemark;
    /**
     * Its list getters rebuild from the five slots on each call, while waybillNo on this class is
     * a separate field that is not filled from those slots.
     */
    public Logistics logisticsInfo;
    public String orderId;
    public String orderType;
    /**
     * payRecs is kept as the given list reference, so edits made to that list after setPayRecs
     * show up through getPayRecs.
     */
    public List<PayRec> payRecs;
    /**
     * processState and processStateInfo are two separate references of the same type; either may
     * be set without the other, and they may point at one object or at two.
     */
    public ProcessStateInfo processState;
    public ProcessStateInfo processStateInfo;
    public Seller sellerInfo;
    /**
     * shippedTime and shippedUserName are held apart from deliveryTime, and nothing here sets one
     * from the other.
     */
    private String shippedTime;
    private String shippedUserName;
    public String totalCardPayPrice;
    /**
     * Price fields are text, so totalOrderNeedPayPrice is not derived here from totalProductPrice,
     * deliveryPrice or the pay prices; to add prices a caller parses each one, for example "10.00"
     * and "5.00" give 15.00.
     */
    public String totalOrderNeedPayPrice;
    public String totalPreDepositPayPrice;
    public String totalProductOriPrice;
    public String totalProductPreferPrice;
    public String totalProductPrice;
    private String validateCodeType;
    public String waybillNo;

    public String getAliasCode() {
        return aliasCode;
    }

    public Buyer getBuyerInfo() {
        return buyerInfo;
    }

    public String getBuyerReamrk() {
        return buyerReamrk;
    }

    public String getCertificate() {
        return certificate;
    }

    public ConsigneeData getConsignee() {
        return consignee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerComments() {
        return customerComments;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public String getDelMerchantName() {
        return delMerchantName;
    }

    public DeliveryPoint getDeliveryPointInfo() {
        return deliveryPointInfo;
    }

    public String getDeliveryPreferPrice() {
        return deliveryPreferPrice;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public String getDeliveryRuleName() {
        return deliveryRuleName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFormatCreateTime() {
        return formatCreateTime;
    }

    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    public String getIsDeliveryPoint() {
        return isDeliveryPoint;
    }

    public String getIsDeliveryPointName() {
        return isDeliveryPointName;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getKufuRemark() {
        return kufuRemark;
    }

    public Logistics getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public List<PayRec> getPayRecs() {
        return payRecs;
    }

    public ProcessStateInfo getProcessState() {
        return processState;
    }

    public ProcessStateInfo getProcessStateInfo() {
        return processStateInfo;
    }

    public Seller getSellerInfo() {
        return sellerInfo;
    }

    public String getShippedTime() {
        return shippedTime;
    }

    public String getShippedUserName() {
        return shippedUserName;
    }

    public String getTotalCardPayPrice() {
        return totalCardPayPrice;
    }

    public String getTotalOrderNeedPayPrice() {
        return totalOrderNeedPayPrice;
    }

    public String getTotalPreDepositPayPrice() {
        return totalPreDepositPayPrice;
    }

    public String getTotalProductOriPrice() {
        return totalProductOriPrice;
    }

    public String getTotalProductPreferPrice() {
        return totalProductPreferPrice;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

    public String getValidateCodeType() {
        return validateCodeType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setAliasCode(String aliasCode) {
        this.aliasCode = aliasCode;
    }

    public void setBuyerInfo(Buyer buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    public void setBuyerReamrk(String buyerReamrk) {
        this.buyerReamrk = buyerReamrk;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setConsignee(ConsigneeData consignee) {
        this.consignee = consignee;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerComments(String customerComments) {
        this.customerComments = customerComments;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public void setDelMerchantName(String delMerchantName) {
        this.delMerchantName = delMerchantName;
    }

    public void setDeliveryPointInfo(DeliveryPoint deliveryPointInfo) {
        this.deliveryPointInfo = deliveryPointInfo;
    }

    public void setDeliveryPreferPrice(String deliveryPreferPrice) {
        this.deliveryPreferPrice = deliveryPreferPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public void setDeliveryRuleName(String deliveryRuleName) {
        this.deliveryRuleName = deliveryRuleName;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public void setIsDeliveryPoint(String isDeliveryPoint) {
        this.isDeliveryPoint = isDeliveryPoint;
    }

    public void setIsDeliveryPointName(String isDeliveryPointName) {
        this.isDeliveryPointName = isDeliveryPointName;
    }

    /**
     * The setter keeps the caller's list itself, so later changes to that list are visible in the
     * order.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setKufuRemark(String kufuRemark) {
        this.kufuRemark = kufuRemark;
    }

    public void setLogisticsInfo(Logistics logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayRecs(List<PayRec> payRecs) {
        this.payRecs = payRecs;
    }

    public void setProcessState(ProcessStateInfo processState) {
        this.processState = processState;
    }

    public void setProcessStateInfo(ProcessStateInfo processStateInfo) {
        this.processStateInfo = processStateInfo;
    }

    public void setSellerInfo(Seller sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public void setShippedTime(String shippedTime) {
        this.shippedTime = shippedTime;
    }

    public void setShippedUserName(String shippedUserName) {
        this.shippedUserName = shippedUserName;
    }

    public void setTotalCardPayPrice(String totalCardPayPrice) {
        this.totalCardPayPrice = totalCardPayPrice;
    }

    public void setTotalOrderNeedPayPrice(String totalOrderNeedPayPrice) {
        this.totalOrderNeedPayPrice = totalOrderNeedPayPrice;
    }

    public void setTotalPreDepositPayPrice(String totalPreDepositPayPrice) {
        this.totalPreDepositPayPrice = totalPreDepositPayPrice;
    }

    public void setTotalProductOriPrice(String totalProductOriPrice) {
        this.totalProductOriPrice = totalProductOriPrice;
    }

    public void setTotalProductPreferPrice(String totalProductPreferPrice) {
        this.totalProductPreferPrice = totalProductPreferPrice;
    }

    public void setTotalProductPrice(String totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    public void setValidateCodeType(String validateCodeType) {
        this.validateCodeType = validateCodeType;
    }

    /**
     * waybillNo stays independent of logisticsInfo, and updating one leaves the other as it was.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
