package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One picture as the gateway sends it: the full-size url and the url of its thumbnail.
 */
public class OwlImageInfo implements Serializable {
    /**
     * Both urls have setters, so a picture built locally must set each; one left unset stays null.
     */
    private String thumbUrl;
    private String url;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
