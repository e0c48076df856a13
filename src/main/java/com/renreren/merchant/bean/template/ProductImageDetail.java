/*
 * Pairs one image's full URL with its relative URL as plain strings, set and read without checks.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * 条目数据
 */

public class ProductImageDetail implements Serializable {

    private String fullUrl;
    private String relUrl;

    public String getFullUrl() {
        return fullUrl;
    }

    public String getRelUrl() {
        return relUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }
}
