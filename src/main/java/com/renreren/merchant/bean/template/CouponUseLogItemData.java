/*
 * Holds one coupon-usage log entry: the coupon's name and number, a quantity, who created the
 * entry and when, a log type and a display name, plus member, user and merchant ids. Every value
 * is a string passed through unchanged, so callers must parse num before doing any arithmetic.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class CouponUseLogItemData implements Serializable {
    private String id;
    /**
     * Snake_case field names carry into the accessor names, such as getCoupon_name and
     * getCoupon_no, which bean-style tools then use as property names.
     */
    private String coupon_name;
    private String num;
    private String createUserId;
    private String formatCreateTime;
    private String coupon_no;
    /**
     * logType is a raw code and entityTypeName a label. They are set separately and neither is
     * derived from the other.
     */
    private String logType;
    private String entityTypeName;

    /**
     * memberid is all lowercase, so its accessors are getMemberid and setMemberid, unlike userId
     * and merchantId.
     */
    private String memberid;
    private String userId;
    private String merchantId;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getFormatCreateTime() {
        return formatCreateTime;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getEntityTypeName() {
        return entityTypeName;
    }

    public void setEntityTypeName(String entityTypeName) {
        this.entityTypeName = entityTypeName;
    }
}
