/*
 * Holds a product's resale terms as eleven string fields: bc_name, bc_resell_state and bcid, a
 * resale permission flag, a memo and six price values. Every price stays text, so nothing here
 * checks that a number parses or that min_price is at most max_price. OwlProduct keeps one of
 * these in resell_info, and the accessors only read and assign fields.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlProductResellInfoData implements Serializable {

    private String bc_name;
    private String bc_resell_state;
    private String bcid;
    /**
     * Stored as text rather than boolean, and the accepted values are not defined in this class.
     */
    private String can_be_resell; //是否允许转销
    private String delivery_price; //配送价格
    private String market_price; //市场价格
    /**
     * No ordering between min_price and max_price is kept here. Parse both before comparing them,
     * because plain string comparison ranks "9" above "10".
     */
    private String max_price; //最高价格
    private String memo; //转销备注
    private String min_price; //最低价格
    private String recommend_price; //推荐价格
    private String resell_price; //转销价格

    public String getBc_name() {
        return bc_name;
    }

    public String getBc_resell_state() {
        return bc_resell_state;
    }

    public String getBcid() {
        return bcid;
    }

    public String getCan_be_resell() {
        return can_be_resell;
    }

    public String getDelivery_price() {
        return delivery_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMemo() {
        return memo;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getRecommend_price() {
        return recommend_price;
    }

    public String getResell_price() {
        return resell_price;
    }

    public void setBc_name(String bc_name) {
        this.bc_name = bc_name;
    }

    public void setBc_resell_state(String bc_resell_state) {
        this.bc_resell_state = bc_resell_state;
    }

    public void setBcid(String bcid) {
        this.bcid = bcid;
    }

    public void setCan_be_resell(String can_be_resell) {
        this.can_be_resell = can_be_resell;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setRecommend_price(String recommend_price) {
        this.recommend_price = recommend_price;
    }

    public void setResell_price(String resell_price) {
        this.resell_price = resell_price;
    }
}
