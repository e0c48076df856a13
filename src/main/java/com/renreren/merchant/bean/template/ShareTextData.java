/*
 * Groups five share texts: the title and custom text for an activity page, and the title, subtitle
 * and custom text for goods. Each is held as a Data object, not a String. The getters return that
 * Data itself, so callers must read its content and handle null when a text was never set.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class ShareTextData implements Serializable {

    private Data activityWebCustomizeText;
    private Data activityWebTitle;
    private Data goodsCustomizeText;
    private Data goodsSubTitle;
    private Data goodsTitle;

    public Data getActivityWebCustomizeText() {
        return activityWebCustomizeText;
    }

    public Data getActivityWebTitle() {
        return activityWebTitle;
    }

    public Data getGoodsCustomizeText() {
        return goodsCustomizeText;
    }

    public Data getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public Data getGoodsTitle() {
        return goodsTitle;
    }

    public void setActivityWebCustomizeText(Data activityWebCustomizeText) {
        this.activityWebCustomizeText = activityWebCustomizeText;
    }

    public void setActivityWebTitle(Data activityWebTitle) {
        this.activityWebTitle = activityWebTitle;
    }

    public void setGoodsCustomizeText(Data goodsCustomizeText) {
        this.goodsCustomizeText = goodsCustomizeText;
    }

    public void setGoodsSubTitle(Data goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
    }

    public void setGoodsTitle(Data goodsTitle) {
        this.goodsTitle = goodsTitle;
    }
}
