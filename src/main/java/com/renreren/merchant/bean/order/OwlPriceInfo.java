/*
 * Holds the price breakdown of an order as twenty-seven text fields, each read and written through
 * its own getter and setter with no checks or conversion. Every amount is a String, so callers
 * that add or compare prices must parse them first and handle null, empty or non-numeric text
 * themselves. Several totals appear twice, once in camelCase and once in snake_case, and each
 * spelling is a separate field: setting one leaves the other as it was. The class shares no state
 * with other objects and needs no call order, and any field not yet set reads as null.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives the stream version from the
 * class shape; adding, removing or retyping a field makes instances serialized before the change
 * fail to deserialize.
 */
public class OwlPriceInfo implements Serializable{
    /**
     * Fields from here to supply_price carry no total prefix; like all the others they keep the
     * text exactly as given, so "0", "0.00" and an empty string stay three different values under
     * equals.
     */
    private String delivery_price;
    private String  factory_discount;
    private String  market_price;
    /**
     * max_price and min_price are independent fields; nothing here keeps min at or below max, so a
     * caller reading them as a range must check the order itself.
     */
    private String  max_price;
    private String  min_price;
    private String  need_cash_pay_price;
    private String  paid_dc_ticket_price;
    private String  paid_ticket_price;
    private String  platform_discount;
    private String  resell_profit;
    private String  sell_price;
    private String  supply_price;
    /**
     * These five camelCase totals have snake_case twins below (totalDealPrice and
     * total_deal_price, and so on), but they are separate fields with separate accessors, so code
     * must read the spelling that was actually filled. For example, after
     * setTotal_pay_price("12.50") alone, getTotalPayPrice() still returns null.
     */
    private String  totalDealPrice;
    private String  totalDeliveryPrice;
    private String  totalDiscountPrice;
    private String  totalPayPrice;
    private String  totalProductPrice;
    /**
     * total_cash_amount, the paid, unpaid, coupon and ticket fields are not derived from one
     * another here: total_unpaid_price is not computed as pay minus paid, so each must be set on
     * its own.
     */
    private String total_cash_amount;
    private String  total_dc_coupon_price;
    private String  total_deal_price;
    private String  total_delivery_price;
    private String  total_discount_price;
    private String  total_paid_price;
    private String  total_pay_price;
    private String  total_product_price;
    private String  total_unpaid_price;
    private String  usable_ticket_price;

    /**
     * Each getter returns the stored reference unchanged, or null until the matching setter runs.
     */
    public String getDelivery_price() {
        return delivery_price;
    }

    public String getFactory_discount() {
        return factory_discount;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getNeed_cash_pay_price() {
        return need_cash_pay_price;
    }

    public String getPaid_dc_ticket_price() {
        return paid_dc_ticket_price;
    }

    public String getPaid_ticket_price() {
        return paid_ticket_price;
    }

    public String getPlatform_discount() {
        return platform_discount;
    }

    public String getResell_profit() {
        return resell_profit;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getSupply_price() {
        return supply_price;
    }

    /**
     * Reads the camelCase field only and never falls back to total_deal_price.
     */
    public String getTotalDealPrice() {
        return totalDealPrice;
    }

    public String getTotalDeliveryPrice() {
        return totalDeliveryPrice;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public String getTotalPayPrice() {
        return totalPayPrice;
    }

    public String getTotalProductPrice() {
        return totalProductPrice;
    }

    public String getTotal_cash_amount() {
        return total_cash_amount;
    }

    public String getTotal_dc_coupon_price() {
        return total_dc_coupon_price;
    }

    /**
     * Reads the snake_case field only; getTotalDealPrice reads a different field.
     */
    public String getTotal_deal_price() {
        return total_deal_price;
    }

    public String getTotal_delivery_price() {
        return total_delivery_price;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public String getTotal_paid_price() {
        return total_paid_price;
    }

    public String getTotal_pay_price() {
        return total_pay_price;
    }

    public String getTotal_product_price() {
        return total_product_price;
    }

    public String getTotal_unpaid_price() {
        return total_unpaid_price;
    }

    public String getUsable_ticket_price() {
        return usable_ticket_price;
    }

    /**
     * Each setter stores its argument as given, including null or empty text, with no parsing,
     * trimming or range check.
     */
    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setFactory_discount(String factory_discount) {
        this.factory_discount = factory_discount;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setNeed_cash_pay_price(String need_cash_pay_price) {
        this.need_cash_pay_price = need_cash_pay_price;
    }

    public void setPaid_dc_ticket_price(String paid_dc_ticket_price) {
        this.paid_dc_ticket_price = paid_dc_ticket_price;
    }

    public void setPaid_ticket_price(String paid_ticket_price) {
        this.paid_ticket_price = paid_ticket_price;
    }

    public void setPlatform_discount(String platform_discount) {
        this.platform_discount = platform_discount;
    }

    public void setResell_profit(String resell_profit) {
        this.resell_profit = resell_profit;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    /**
     * Writes only the camelCase field; total_deal_price is left unchanged.
     */
    public void setTotalDealPrice(String totalDealPrice) {
        this.totalDealPrice = totalDealPrice;
    }

    public void setTotalDeliveryPrice(String totalDeliveryPrice) {
        this.totalDeliveryPrice = totalDeliveryPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public void setTotalProductPrice(String totalProductPrice) {
        this.totalProductPrice = totalProductPrice;
    }

    public void setTotal_cash_amount(String total_cash_amount) {
        this.total_cash_amount = total_cash_amount;
    }

    public void setTotal_dc_coupon_price(String total_dc_coupon_price) {
        this.total_dc_coupon_price = total_dc_coupon_price;
    }

    public void setTotal_deal_price(String total_deal_price) {
        this.total_deal_price = total_deal_price;
    }

    public void setTotal_delivery_price(String total_delivery_price) {
        this.total_delivery_price = total_delivery_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public void setTotal_paid_price(String total_paid_price) {
        this.total_paid_price = total_paid_price;
    }

    public void setTotal_pay_price(String total_pay_price) {
        this.total_pay_price = total_pay_price;
    }

    public void setTotal_product_price(String total_product_price) {
        this.total_product_price = total_product_price;
    }

    public void setTotal_unpaid_price(String total_unpaid_price) {
        this.total_unpaid_price = total_unpaid_price;
    }

    public void setUsable_ticket_price(String usable_ticket_price) {
        this.usable_ticket_price = usable_ticket_price;
    }
}
