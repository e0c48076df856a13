/*
 * Holds one privacy option as a title, a detail text and an on/off flag. Each setter returns the
 * same instance, so all three values can be filled in one chained expression.
 */
package com.renreren.merchant.bean.Goods;

import java.io.Serializable;

public class PrivacySetting implements Serializable {
    private String detail;
    /**
     * Defaults to false until setSetup is called, so an option built without it reads as not set
     * up.
     */
    private boolean setup;
    private String title;

    public String getDetail() {
        return this.detail;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSetup() {
        return this.setup;
    }

    public PrivacySetting setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public PrivacySetting setSetup(boolean setup) {
        this.setup = setup;
        return this;
    }

    public PrivacySetting setTitle(String title) {
        this.title = title;
        return this;
    }
}
