/*
 * Holds four price values (delivery, market, minimum and selling price) as strings with plain
 * accessors. Nothing here parses them or checks that sell_price is not below min_price, so
 * comparisons and arithmetic need parsing by the caller.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlSkuAttrPirceData implements Serializable {

    private String delivery_price; //交货价
    private String market_price; //市场价
    private String min_price; //最低价
    private String sell_price; //销售价格

    public String getDelivery_price() {
        return delivery_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getSell_price() {
        return sell_price;
    }

    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }
}
