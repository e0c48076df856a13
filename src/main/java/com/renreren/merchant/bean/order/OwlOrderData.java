/*
 * Holds one order as a plain serializable bean: mostly string fields, plus nested buyer, delivery,
 * invoice, price and group-purchase beans and lists of items, packages, sub-order payments and
 * validate codes. Each setter stores the given value or list reference, and each getter returns it
 * unchanged, so the object carries whatever state its callers put in. The only computed member,
 * getCurState, reads pay_state and process_state together, using group_purchase_info or
 * deliverypoint_info to pick between labels, and maps them to one Chinese status label. No call
 * order is required, but getCurState reads the fields as they are at the moment it is called.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

import util.StringUtils;

/**
 * Apart from getCurState, the class has only field accessors, so any rule about valid values lives
 * outside it.
 */
public class OwlOrderData implements Serializable   {

    private String _orgId; //(string, optional): 关联的组织信息 ,
    private String id; //(string, optional): 订单唯一标识 ,
    private String order_code; //(string, optional): 订单编号 ,
    /**
     * getCurState compares this with equals, which is case-sensitive, so a value such as "Paid"
     * matches no branch and yields an empty label.
     */
    private String pay_state; //(string, optional)=['paid', 'unpaid']: 支付状态,已支付/未支付 ,
    private String pay_time; //(string, optional): 支付时间 ,
    /**
     * getCurState only recognises the exact lowercase strings it compares against; any other
     * value, including one from this list that no branch handles for the current pay_state, falls
     * through to an empty label.
     */
    private String process_state; //(string, optional)=['canceled', 'confirm', 'outbound', 'received', 'refunded', 'signed', 'submitted', 'undelivered']: 处理状态 ,
    private String cancel_reason_id;//:管理员操作取消订单原因ID,
    private String cancel_reason_name;//:管理员操作取消订单原因名称,
    private String isCanCancel;//:是否能被操作者取消(0/1) 1表示是,
    private String dispatchState;//:调度管控中心关闭原因(无/装载率不达标关闭／修改关闭),
    /**
     * Stored as given; nothing in this class fills it from pay_state, and getCurState does not
     * read it.
     */
    private String payStateName;//pay_state 中文表示：支付状态,已支付/未支付 ,
    /**
     * Stored as given; nothing in this class fills it from process_state, and getCurState does not
     * read it.
     */
    private String processStateName;//process_state中文表示： 处理状态 ,
    private String merchant_momo; //(string, optional): 订单商家备注 ,
    private String remark;
    private String auto_close_time; //created - submitted 自动取消时间 ,
    private String confirm_delivery_time; //(string, optional): 确认送货时间 ,
    private String delivery_time; //(string, optional): 送货时间 ,
    private String create_time; //(string, optional): 订单创建时间 ,
    private String is_review; //(string, optional)=['N', 'Y']: 是否点评 ,
    private String delivery_company_code;//物流公司代码
    private String delivery_company_id;//物流公司ID
    private String delivery_company_name;//物流公司名称
    private OwlDeliveryInfo delivery_info; //(delivery_info, optional): 送货信息 ,
    private String delivery_nu; //(string, optional): 运单号 ,
    private String delivery_userId; //标识订单的配送人ID,
    private String deliveryBill;//是否为多单 0是1否
    private String kuaidi100_state;//快递100 实时查询 物流状态:  0：在途，即货物处于运输过程中；3：签收，即货物已由物流公司签收；  4：问题件，货物出现丢件、拒签等问题。
    private String isSubOrder;// 是否是子订单 是：y ; 否 ：n
    private String dividend_state; //(string, optional)=['flowing', 'unsettle']: 分红状态 ,
    /**
     * getCurState reads its is_delivery_point flag: "1" turns the outbound and signed labels into
     * the self-pickup variants.
     */
    private OwlDeliveryPointsDataInfo deliverypoint_info; //: 自提点信息,
    private OwlBuyerInfo buyer_info; //(buyer_info, optional): 买家信息 ,
    private OwlExtInfo ext_info; //(ext_info, optional): 订单扩展信息 ,
    private OwlInvoiceInfo invoice_info; //(invoice_info, optional): 发票信息 ,
    private List<OwlPackageData> packageList;//每单信息,
    private String commissionLogId; //(string, optional): 返佣记录ID ,
    private String sell_incomeLogId;//卖货流水ID
    private String buyGoodsLogIds; //(string, optional): 购买流水记录 ,

    //用户已接单 时间
    private String userReceiveTime; //该订单用户已接单时间
    private String userReceiveUserId; //标识订单的接单的用户ID
    private String userReceiveUserName; //订单的接单的用户昵称
    private String userReceiveAdminUserId; //订单的接单的接单者ID
    private String userReceiveAdminUserName; //订单的接单的接单名称

    private String owl_createTime; //(number, optional)
    private String owl_modifyTime; //(number, optional)
    private String orgName; //(string, optional): 组织名称 ,
    private String create_realname; //(string, optional): 店铺名称,下单人（无订单时返回下单人名称） ,
    private String create_uid;//订单归属者 用户ID ,
    /**
     * getCurState reads is_group_purchase and certify_state from this bean only when the order is
     * unpaid; a null value skips those checks.
     */
    private OwlGroupPurchaseInfo group_purchase_info; //(GroupPurchaseInfo, optional): 团购申请信息 ,

    private OwlPriceInfo price_info; //(price_info, optional)
    private List<OwlSuborderPayData> suborder_pay_details;//申请团购 付款详情
    private List<OwlOrderItemData> items; //(order_item[], optional): 订单信息
    private List<OwlValidateCodeData> validateCodeList; //核销码列表

    /**
     * Walks an if/else-if chain over pay_state and process_state in a fixed order, and the first
     * matching pair decides the label, so reordering branches matters only if two conditions could
     * match at once. Each state field is tested with StringUtils.isEmpty before equals is reached.
     * When no pair matches, for example because either field is empty or holds an unlisted value,
     * the method returns an empty string rather than null. Callers therefore get display text
     * only, never a code.
     */
    public String getCurState() {
        //------------------------------------------------------------------------
        //处理状态 process_state
        //canceled='已取消', confirm='待发货', outbound='已出库', received='备货中', refunded='已退款', signed='已签收', submitted='已下单', undelivered='已支付'
        //------------------------------------------------------------------------
        //支付状态 pay_state
        //paid='已支付', unpaid='未支付'
        //------------------------------------------------------------------------
        //分红状态 dividend_state
        //flowing='待结算', unsettle='已结算'
        //------------------------------------------------------------------------
        if(!StringUtils.isEmpty(pay_state) && pay_state.equals("unpaid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("submitted")){
            // A null group_purchase_info, or one whose is_group_purchase is not exactly "y", skips
            // straight to the plain unpaid label.
            if(group_purchase_info != null) {
                String is_group_purchase = group_purchase_info.getIs_group_purchase();
                if(!StringUtils.isEmpty(is_group_purchase) && is_group_purchase.equals("y")){//如果是团购订单
                    String certify_state = group_purchase_info.getCertify_state();//团购认证状态 审核中/审核不通过/审核通过/无状态
                    // Example: pay_state "unpaid", process_state "submitted", is_group_purchase
                    // "y", certify_state "0" gives "待审核"; the same order with certify_state "1"
                    // falls through to "待付款".
                    if(!StringUtils.isEmpty(certify_state) && certify_state.equals("0")){//“待审核”：团购订单已生成，且团购认证状态为“审核中”
                        return "待审核";
                    }
                }
            }
            //否则：“待付款”：在线支付订单已生成
            return "待付款";
        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("unpaid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("confirm")){
            if(group_purchase_info != null) {
                String is_group_purchase = group_purchase_info.getIs_group_purchase();
                //如果是团购订单
                if(!StringUtils.isEmpty(is_group_purchase) && is_group_purchase.equals("y")){
                    String certify_state = group_purchase_info.getCertify_state();//团购认证状态 审核中/审核不通过/审核通过/无状态
                    if(!StringUtils.isEmpty(certify_state) && certify_state.equals("1")){//“待付款”：团购订单已生成，且团购认证状态为“审核通过”
                    }
                }
            }
            return "待付款";
        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("unpaid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("canceled")){

            // Here an unpaid cancelled group order is split by its certification result, and only
            // certify_state "2" changes the label.
            if(group_purchase_info != null) {
                String is_group_purchase = group_purchase_info.getIs_group_purchase();
                if(!StringUtils.isEmpty(is_group_purchase) && is_group_purchase.equals("y")){//如果是团购订单
                    String certify_state = group_purchase_info.getCertify_state();//团购认证状态 审核中/审核不通过/审核通过/无状态
                    // Example: pay_state "unpaid", process_state "canceled", is_group_purchase
                    // "y", certify_state "2" gives "审核不通过"; with certify_state "0", or without
                    // group-purchase data, the label is "未付款，已取消".
                    if(!StringUtils.isEmpty(certify_state) && certify_state.equals("2")){//团购订单已关闭，且团购认证状态为“审核不通过”；
                        return "审核不通过";
                    }
                }
            }
            //否则：在线支付订单已取消；
            return "未付款，已取消";

        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("paid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("paid")){
            // Matches only when process_state literally equals "paid".
            return "已支付";
        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("paid") &&
                !StringUtils.isEmpty(process_state) && (process_state.equals("undelivered") || process_state.equals("received"))){

            // Both "undelivered" and "received" map to the same stock-preparation label, so
            // callers cannot tell them apart from this text.
            return "备货中";
        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("paid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("outbound")){

            // The flag must equal the string "1"; a null deliverypoint_info, an empty flag or any
            // other value gives the ordinary outbound label.
            if(deliverypoint_info != null && !StringUtils.isEmpty(deliverypoint_info.getIs_delivery_point()) && deliverypoint_info.getIs_delivery_point().equals("1")){
                return "待自提";
            }else{
                return "已出库";
            }


        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("paid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("signed")){

            // Uses the same pickup test as the outbound branch, so an order's pickup flag decides
            // both its outbound and its signed labels.
            if(deliverypoint_info != null && !StringUtils.isEmpty(deliverypoint_info.getIs_delivery_point()) && deliverypoint_info.getIs_delivery_point().equals("1")){
                return "已自提";
            }else{
                return "已签收";
            }

        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("paid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("canceled")){
            // Reached only for paid orders; unpaid cancellations were already handled by the
            // earlier unpaid branch.
            return "已支付，已取消";

        }else if(!StringUtils.isEmpty(pay_state) && pay_state.equals("paid") &&
                !StringUtils.isEmpty(process_state) && process_state.equals("refunded")){
            return "已退款";
        }
        // Covers every combination not listed above, such as a paid order still "submitted" or an
        // unpaid order that is "signed".
        return "";
    }

    public String getAuto_close_time() {
        return auto_close_time;
    }

    public String getBuyGoodsLogIds() {
        return buyGoodsLogIds;
    }

    public OwlBuyerInfo getBuyer_info() {
        return buyer_info;
    }

    public String getCancel_reason_id() {
        return cancel_reason_id;
    }

    public String getCancel_reason_name() {
        return cancel_reason_name;
    }

    public String getCommissionLogId() {
        return commissionLogId;
    }

    public String getConfirm_delivery_time() {
        return confirm_delivery_time;
    }

    public String getCreate_realname() {
        return create_realname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_uid() {
        return create_uid;
    }

    public String getDeliveryBill() {
        return deliveryBill;
    }

    public String getDelivery_company_code() {
        return delivery_company_code;
    }

    public String getDelivery_company_id() {
        return delivery_company_id;
    }

    public String getDelivery_company_name() {
        return delivery_company_name;
    }

    public OwlDeliveryInfo getDelivery_info() {
        return delivery_info;
    }

    public String getDelivery_nu() {
        return delivery_nu;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getDelivery_userId() {
        return delivery_userId;
    }

    public OwlDeliveryPointsDataInfo getDeliverypoint_info() {
        return deliverypoint_info;
    }

    public String getDispatchState() {
        return dispatchState;
    }

    public String getDividend_state() {
        return dividend_state;
    }

    public OwlExtInfo getExt_info() {
        return ext_info;
    }

    /**
     * Returns the same bean instance that getCurState inspects, so changing its fields changes
     * later status labels.
     */
    public OwlGroupPurchaseInfo getGroup_purchase_info() {
        return group_purchase_info;
    }

    public String getId() {
        return id;
    }

    public OwlInvoiceInfo getInvoice_info() {
        return invoice_info;
    }

    public String getIsCanCancel() {
        return isCanCancel;
    }

    public String getIsSubOrder() {
        return isSubOrder;
    }

    public String getIs_review() {
        return is_review;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * order's items.
     */
    public List<OwlOrderItemData> getItems() {
        return items;
    }

    public String getKuaidi100_state() {
        return kuaidi100_state;
    }

    public String getMerchant_momo() {
        return merchant_momo;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOwl_createTime() {
        return owl_createTime;
    }

    public String getOwl_modifyTime() {
        return owl_modifyTime;
    }

    /**
     * Returns the stored list itself; null if none was set.
     */
    public List<OwlPackageData> getPackageList() {
        return packageList;
    }

    /**
     * This is the stored value, not a label computed from pay_state as getCurState computes its
     * own.
     */
    public String getPayStateName() {
        return payStateName;
    }

    public String getPay_state() {
        return pay_state;
    }

    public String getPay_time() {
        return pay_time;
    }

    public OwlPriceInfo getPrice_info() {
        return price_info;
    }

    public String getProcessStateName() {
        return processStateName;
    }

    /**
     * Returns the raw code that getCurState pairs with pay_state.
     */
    public String getProcess_state() {
        return process_state;
    }

    public String getRemark() {
        return remark;
    }

    public String getSell_incomeLogId() {
        return sell_incomeLogId;
    }

    public List<OwlSuborderPayData> getSuborder_pay_details() {
        return suborder_pay_details;
    }

    public String getUserReceiveAdminUserId() {
        return userReceiveAdminUserId;
    }

    public String getUserReceiveAdminUserName() {
        return userReceiveAdminUserName;
    }

    public String getUserReceiveTime() {
        return userReceiveTime;
    }

    public String getUserReceiveUserId() {
        return userReceiveUserId;
    }

    public String getUserReceiveUserName() {
        return userReceiveUserName;
    }

    public List<OwlValidateCodeData> getValidateCodeList() {
        return validateCodeList;
    }

    public String get_orgId() {
        return _orgId;
    }

    public void setAuto_close_time(String auto_close_time) {
        this.auto_close_time = auto_close_time;
    }

    public void setBuyGoodsLogIds(String buyGoodsLogIds) {
        this.buyGoodsLogIds = buyGoodsLogIds;
    }

    public void setBuyer_info(OwlBuyerInfo buyer_info) {
        this.buyer_info = buyer_info;
    }

    public void setCancel_reason_id(String cancel_reason_id) {
        this.cancel_reason_id = cancel_reason_id;
    }

    public void setCancel_reason_name(String cancel_reason_name) {
        this.cancel_reason_name = cancel_reason_name;
    }

    public void setCommissionLogId(String commissionLogId) {
        this.commissionLogId = commissionLogId;
    }

    public void setConfirm_delivery_time(String confirm_delivery_time) {
        this.confirm_delivery_time = confirm_delivery_time;
    }

    public void setCreate_realname(String create_realname) {
        this.create_realname = create_realname;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_uid(String create_uid) {
        this.create_uid = create_uid;
    }

    public void setDeliveryBill(String deliveryBill) {
        this.deliveryBill = deliveryBill;
    }

    public void setDelivery_company_code(String delivery_company_code) {
        this.delivery_company_code = delivery_company_code;
    }

    public void setDelivery_company_id(String delivery_company_id) {
        this.delivery_company_id = delivery_company_id;
    }

    public void setDelivery_company_name(String delivery_company_name) {
        this.delivery_company_name = delivery_company_name;
    }

    public void setDelivery_info(OwlDeliveryInfo delivery_info) {
        this.delivery_info = delivery_info;
    }

    public void setDelivery_nu(String delivery_nu) {
        this.delivery_nu = delivery_nu;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setDelivery_userId(String delivery_userId) {
        this.delivery_userId = delivery_userId;
    }

    /**
     * Replacing this changes whether getCurState reports the pickup or the delivery labels for
     * outbound and signed orders.
     */
    public void setDeliverypoint_info(OwlDeliveryPointsDataInfo deliverypoint_info) {
        this.deliverypoint_info = deliverypoint_info;
    }

    public void setDispatchState(String dispatchState) {
        this.dispatchState = dispatchState;
    }

    public void setDividend_state(String dividend_state) {
        this.dividend_state = dividend_state;
    }

    public void setExt_info(OwlExtInfo ext_info) {
        this.ext_info = ext_info;
    }

    /**
     * Passing null makes getCurState treat the order as a non-group purchase.
     */
    public void setGroup_purchase_info(OwlGroupPurchaseInfo group_purchase_info) {
        this.group_purchase_info = group_purchase_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoice_info(OwlInvoiceInfo invoice_info) {
        this.invoice_info = invoice_info;
    }

    public void setIsCanCancel(String isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public void setIsSubOrder(String isSubOrder) {
        this.isSubOrder = isSubOrder;
    }

    public void setIs_review(String is_review) {
        this.is_review = is_review;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show through getItems.
     */
    public void setItems(List<OwlOrderItemData> items) {
        this.items = items;
    }

    public void setKuaidi100_state(String kuaidi100_state) {
        this.kuaidi100_state = kuaidi100_state;
    }

    public void setMerchant_momo(String merchant_momo) {
        this.merchant_momo = merchant_momo;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOwl_createTime(String owl_createTime) {
        this.owl_createTime = owl_createTime;
    }

    public void setOwl_modifyTime(String owl_modifyTime) {
        this.owl_modifyTime = owl_modifyTime;
    }

    public void setPackageList(List<OwlPackageData> packageList) {
        this.packageList = packageList;
    }

    public void setPayStateName(String payStateName) {
        this.payStateName = payStateName;
    }

    /**
     * Updating this without process_state can leave getCurState with no matching pair and an empty
     * label.
     */
    public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice_info(OwlPriceInfo price_info) {
        this.price_info = price_info;
    }

    public void setProcessStateName(String processStateName) {
        this.processStateName = processStateName;
    }

    /**
     * getCurState needs this and pay_state to match one of its known pairs.
     */
    public void setProcess_state(String process_state) {
        this.process_state = process_state;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSell_incomeLogId(String sell_incomeLogId) {
        this.sell_incomeLogId = sell_incomeLogId;
    }

    public void setSuborder_pay_details(List<OwlSuborderPayData> suborder_pay_details) {
        this.suborder_pay_details = suborder_pay_details;
    }

    public void setUserReceiveAdminUserId(String userReceiveAdminUserId) {
        this.userReceiveAdminUserId = userReceiveAdminUserId;
    }

    public void setUserReceiveAdminUserName(String userReceiveAdminUserName) {
        this.userReceiveAdminUserName = userReceiveAdminUserName;
    }

    public void setUserReceiveTime(String userReceiveTime) {
        this.userReceiveTime = userReceiveTime;
    }

    public void setUserReceiveUserId(String userReceiveUserId) {
        this.userReceiveUserId = userReceiveUserId;
    }

    public void setUserReceiveUserName(String userReceiveUserName) {
        this.userReceiveUserName = userReceiveUserName;
    }

    /**
     * Keeps the caller's list reference as it is.
     */
    public void setValidateCodeList(List<OwlValidateCodeData> validateCodeList) {
        this.validateCodeList = validateCodeList;
    }

    public void set_orgId(String _orgId) {
        this._orgId = _orgId;
    }

}
