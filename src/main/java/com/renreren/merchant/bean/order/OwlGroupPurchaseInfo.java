/*
 * Describes the group-purchase side of an order: the buying user, the department, a group-purchase
 * flag, and certification fields recording reason, remark, state, time and certifying user. All
 * nine fields are Strings moved unchanged through plain getters and setters.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlGroupPurchaseInfo implements Serializable{
    private String buy_user_id;//购买用户id
    /**
     * The five certify_ fields are independent strings, and nothing here keeps them consistent, so
     * a state can be set without a time or a user.
     */
    private String certify_reason;//":"",
    private String certify_remark;//":"",
    private String certify_state;//":"",
    private String certify_time;//":"",
    private String certify_user_id;//":"",
    /**
     * The department id is numeric in the note's sample yet stored as text, so ids compare by
     * string equality, not by number.
     */
    private String department_id;//":"545",
    private String department_name;//部门名称
    /**
     * A flag kept as text; checking it means comparing against the note's value rather than
     * testing a boolean.
     */
    private String is_group_purchase;//":"1"

    public String getBuy_user_id() {
        return buy_user_id;
    }

    public String getCertify_reason() {
        return certify_reason;
    }

    public String getCertify_remark() {
        return certify_remark;
    }

    public String getCertify_state() {
        return certify_state;
    }

    public String getCertify_time() {
        return certify_time;
    }

    public String getCertify_user_id() {
        return certify_user_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getIs_group_purchase() {
        return is_group_purchase;
    }

    public void setBuy_user_id(String buy_user_id) {
        this.buy_user_id = buy_user_id;
    }

    public void setCertify_reason(String certify_reason) {
        this.certify_reason = certify_reason;
    }

    public void setCertify_remark(String certify_remark) {
        this.certify_remark = certify_remark;
    }

    public void setCertify_state(String certify_state) {
        this.certify_state = certify_state;
    }

    public void setCertify_time(String certify_time) {
        this.certify_time = certify_time;
    }

    public void setCertify_user_id(String certify_user_id) {
        this.certify_user_id = certify_user_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setIs_group_purchase(String is_group_purchase) {
        this.is_group_purchase = is_group_purchase;
    }
}
