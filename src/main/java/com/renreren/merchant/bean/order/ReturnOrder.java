/*
 * Describes one return or refund request as a flat set of fields: identifiers and codes for the
 * return and its orders, user and logistics details, refund amounts, state strings and three lists
 * of description images, returned items and refund payment records. In the first block each field
 * has a getter and a setter that store and return values unchanged, with no checks. The second
 * block has getters only, so nothing in this class ever assigns those fields and they read null
 * unless something writes them directly. The two blocks are independent, so a caller must read the
 * block that was actually filled.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so adding, removing or retyping any of its many
 * fields changes the derived stream version and breaks reading instances serialized before.
 */
public class ReturnOrder implements Serializable {
    /**
     * Every scalar field is a String, amounts and states included, so comparisons are by text and
     * arithmetic needs parsing; unset fields read null.
     */
    private String _orgId;
    private String certify_status;
    /**
     * close_state and close_state_name are stored separately; setting one does not update the
     * other, so keep them in step when changing either.
     */
    private String close_state;
    private String  close_state_name;
    private String company_id;
    private String  company_name;
    /**
     * delivery_refund_price, product_refund_price, fact_refund_price and total_refund_price are
     * independent: the total is not computed as product plus delivery here, so each must be set
     * explicitly.
     */
    private String delivery_refund_price;
    private List<OwlImageInfo> desc_images;
    private String fact_refund_price;
    private String goods_received;
    private String  id;
    private String item_id;
    /**
     * items holds the list as given; it is null until setItems runs, and an empty list is stored
     * as is.
     */
    private List<ReturnItem> items;
    private String  memo;
    private String  need_return_goods;
    private String order_code;
    private String  order_id;
    private String   orgName;
    private String     owl_createTime;
    private String      owl_createUserId;
    private String   owl_modifyTime;
    /**
     * parent_order_id and parent_order_code sit beside order_id and order_code as separate pairs;
     * nothing here links a code to its id.
     */
    private String parent_order_code;
    private String parent_order_id;
    private String     product_refund_price;
    private String  reason_id;
    private String  reason_name;
    /**
     * refund_status is free text; no set of allowed values is enforced here.
     */
    private String    refund_status;
    private String    return_order_code;
    /**
     * return_pay_recs holds ReturnPayRecsData records as the same list reference that was set, so
     * appending to the returned list changes this object.
     */
    private List<ReturnPayRecsData> return_pay_recs;
    private String    sku_id;
    private String   total_refund_price;
    private String user_id;
    private String user_mobile;
    private String user_name;
    /**
     * waybill_no belongs to the first block; the getter-only waybill field below is a different
     * field and never mirrors it.
     */
    private String waybill_no;

    public String getCertify_status() {
        return certify_status;
    }

    public String getClose_state() {
        return close_state;
    }

    public String getClose_state_name() {
        return close_state_name;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getDelivery_refund_price() {
        return delivery_refund_price;
    }

    public List<OwlImageInfo> getDesc_images() {
        return desc_images;
    }

    public String getFact_refund_price() {
        return fact_refund_price;
    }

    public String getGoods_received() {
        return goods_received;
    }

    /**
     * Reads id only and does not fall back to returnOrderId from the second block.
     */
    public String getId() {
        return id;
    }

    public String getItem_id() {
        return item_id;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it alter this object.
     */
    public List<ReturnItem> getItems() {
        return items;
    }

    public String getMemo() {
        return memo;
    }

    public String getNeed_return_goods() {
        return need_return_goods;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOwl_createTime() {
        return owl_createTime;
    }

    public String getOwl_createUserId() {
        return owl_createUserId;
    }

    public String getOwl_modifyTime() {
        return owl_modifyTime;
    }

    public String getParent_order_code() {
        return parent_order_code;
    }

    public String getParent_order_id() {
        return parent_order_id;
    }

    public String getProduct_refund_price() {
        return product_refund_price;
    }

    public String getReason_id() {
        return reason_id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getReturn_order_code() {
        return return_order_code;
    }

    /**
     * May return null when never set; an empty list and null are different values to callers.
     */
    public List<ReturnPayRecsData> getReturn_pay_recs() {
        return return_pay_recs;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getTotal_refund_price() {
        return total_refund_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWaybill_no() {
        return waybill_no;
    }

    public String get_orgId() {
        return _orgId;
    }

    public void setCertify_status(String certify_status) {
        this.certify_status = certify_status;
    }

    public void setClose_state(String close_state) {
        this.close_state = close_state;
    }

    public void setClose_state_name(String close_state_name) {
        this.close_state_name = close_state_name;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDelivery_refund_price(String delivery_refund_price) {
        this.delivery_refund_price = delivery_refund_price;
    }

    public void setDesc_images(List<OwlImageInfo> desc_images) {
        this.desc_images = desc_images;
    }

    public void setFact_refund_price(String fact_refund_price) {
        this.fact_refund_price = fact_refund_price;
    }

    public void setGoods_received(String goods_received) {
        this.goods_received = goods_received;
    }

    /**
     * No check for null or duplicates; the last value set wins.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getItems.
     */
    public void setItems(List<ReturnItem> items) {
        this.items = items;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNeed_return_goods(String need_return_goods) {
        this.need_return_goods = need_return_goods;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOwl_createTime(String owl_createTime) {
        this.owl_createTime = owl_createTime;
    }

    public void setOwl_createUserId(String owl_createUserId) {
        this.owl_createUserId = owl_createUserId;
    }

    public void setOwl_modifyTime(String owl_modifyTime) {
        this.owl_modifyTime = owl_modifyTime;
    }

    public void setParent_order_code(String parent_order_code) {
        this.parent_order_code = parent_order_code;
    }

    public void setParent_order_id(String parent_order_id) {
        this.parent_order_id = parent_order_id;
    }

    public void setProduct_refund_price(String product_refund_price) {
        this.product_refund_price = product_refund_price;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setReturn_order_code(String return_order_code) {
        this.return_order_code = return_order_code;
    }

    public void setReturn_pay_recs(List<ReturnPayRecsData> return_pay_recs) {
        this.return_pay_recs = return_pay_recs;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setTotal_refund_price(String total_refund_price) {
        this.total_refund_price = total_refund_price;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWaybill_no(String waybill_no) {
        this.waybill_no = waybill_no;
    }

    public void set_orgId(String _orgId) {
        this._orgId = _orgId;
    }

    /*
     * The return as the older after-sales endpoints (aftersales/getReturnOrder.jsx and
     * searchReturnOrder.jsx) name it: processState "state_1" is approved, warehousingState
     * "Warehousing_N" not yet in store.
     */
    private String returnOrderId;
    /**
     * Like returnOrderId, every field from here through refundInfo has no setter, so in this class
     * each stays null unless written directly into the private field.
     */
    private String returnOrderAliasCode;
    private String orderAliasCode;
    private String createUserName;
    private String createTime;
    private String deliveryType;
    private String deliveryPayer;
    private String logisticsName;
    private String waybill;
    private String contactUserName;
    private String contactMobile;
    private String cus_remark;
    private String remark;
    /**
     * These three totals are not derived from each other, nor from the first block's refund
     * prices.
     */
    private String totalReturnProductPrice;
    private String totalReturnDeliveryPrice;
    private String totalReturnOrderPrice;
    /**
     * processState and warehousingState are plain text; compare them with equals and guard against
     * null, since an unset state reads null.
     */
    private String processState;
    private String warehousingState;
    private String reason;
    private String duty;
    /**
     * refundInfo is a list of Refund and, like the other getter-only fields, reads null unless set
     * directly.
     */
    private List<Refund> refundInfo;

    public String getReturnOrderId() {
        return returnOrderId;
    }

    public String getReturnOrderAliasCode() {
        return returnOrderAliasCode;
    }

    public String getOrderAliasCode() {
        return orderAliasCode;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDeliveryPayer() {
        return deliveryPayer;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getWaybill() {
        return waybill;
    }

    public String getContactUserName() {
        return contactUserName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getCus_remark() {
        return cus_remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalReturnProductPrice() {
        return totalReturnProductPrice;
    }

    public String getTotalReturnDeliveryPrice() {
        return totalReturnDeliveryPrice;
    }

    public String getTotalReturnOrderPrice() {
        return totalReturnOrderPrice;
    }

    /**
     * Reads processState only; no conversion to a number or enum is made.
     */
    public String getProcessState() {
        return processState;
    }

    public String getWarehousingState() {
        return warehousingState;
    }

    public String getReason() {
        return reason;
    }

    public String getDuty() {
        return duty;
    }

    /**
     * Returns the stored list itself, or null, so callers should check before iterating.
     */
    public List<Refund> getRefundInfo() {
        return refundInfo;
    }
}
