/*
 * Holds one option identified by id, merchantId and name, plus a run of flag fields and an origId.
 * GetMerchantLogisticsData builds a placeholder instance with empty id and merchantId and prepends
 * it to its list, and ItemOfMerchantList carries a list of these. All fields are text and every
 * setter stores the value as given.
 */
package com.renreren.merchant.bean.merchant;

import java.io.Serializable;

public class Logistics implements Serializable {

    /**
     * The placeholder from GetMerchantLogisticsData uses an empty id, so it can be told apart from
     * real entries by id only if stored ids are never empty.
     */
    private String id;
    private String merchantId;
    /**
     * The placeholder sets this to its prompt text, while real entries keep the stored value.
     */
    private String name;

    /**
     * The twelve is-prefixed fields are Strings, not booleans, so each check compares text and an
     * unset flag reads as null rather than false.
     */
    private String isDataCenterCouponUse;
    private String isDataCenterProductBind;
    private String isDataCenterSupplierBind;
    private String isGuoguangAdditional;
    private String isGuoguangCouponUse;
    private String isGuoguangProductBind;
    private String isIndexAfterSale;
    private String isIndexCardUse;
    private String isIndexCodeUse;
    private String isIndexFeedback;
    private String isIndexLive;
    private String isIndexMessage;
    /**
     * Kept apart from id; nothing in this class derives one from the other or keeps them in step.
     */
    private String origId;

    public String getId() {
        return id;
    }

    /**
     * Getter names add a get prefix to the field names, so bean introspection sees each flag
     * property under its is-prefixed name.
     */
    public String getIsDataCenterCouponUse() {
        return isDataCenterCouponUse;
    }

    public String getIsDataCenterProductBind() {
        return isDataCenterProductBind;
    }

    public String getIsDataCenterSupplierBind() {
        return isDataCenterSupplierBind;
    }

    public String getIsGuoguangAdditional() {
        return isGuoguangAdditional;
    }

    public String getIsGuoguangCouponUse() {
        return isGuoguangCouponUse;
    }

    public String getIsGuoguangProductBind() {
        return isGuoguangProductBind;
    }

    public String getIsIndexAfterSale() {
        return isIndexAfterSale;
    }

    public String getIsIndexCardUse() {
        return isIndexCardUse;
    }

    public String getIsIndexCodeUse() {
        return isIndexCodeUse;
    }

    public String getIsIndexFeedback() {
        return isIndexFeedback;
    }

    public String getIsIndexLive() {
        return isIndexLive;
    }

    public String getIsIndexMessage() {
        return isIndexMessage;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getOrigId() {
        return origId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDataCenterCouponUse(String isDataCenterCouponUse) {
        this.isDataCenterCouponUse = isDataCenterCouponUse;
    }

    public void setIsDataCenterProductBind(String isDataCenterProductBind) {
        this.isDataCenterProductBind = isDataCenterProductBind;
    }

    public void setIsDataCenterSupplierBind(String isDataCenterSupplierBind) {
        this.isDataCenterSupplierBind = isDataCenterSupplierBind;
    }

    public void setIsGuoguangAdditional(String isGuoguangAdditional) {
        this.isGuoguangAdditional = isGuoguangAdditional;
    }

    public void setIsGuoguangCouponUse(String isGuoguangCouponUse) {
        this.isGuoguangCouponUse = isGuoguangCouponUse;
    }

    public void setIsGuoguangProductBind(String isGuoguangProductBind) {
        this.isGuoguangProductBind = isGuoguangProductBind;
    }

    public void setIsIndexAfterSale(String isIndexAfterSale) {
        this.isIndexAfterSale = isIndexAfterSale;
    }

    public void setIsIndexCardUse(String isIndexCardUse) {
        this.isIndexCardUse = isIndexCardUse;
    }

    public void setIsIndexCodeUse(String isIndexCodeUse) {
        this.isIndexCodeUse = isIndexCodeUse;
    }

    public void setIsIndexFeedback(String isIndexFeedback) {
        this.isIndexFeedback = isIndexFeedback;
    }

    public void setIsIndexLive(String isIndexLive) {
        this.isIndexLive = isIndexLive;
    }

    public void setIsIndexMessage(String isIndexMessage) {
        this.isIndexMessage = isIndexMessage;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigId(String origId) {
        this.origId = origId;
    }
}
