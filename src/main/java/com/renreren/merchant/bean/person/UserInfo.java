/*
 * Serializable bean describing one user profile: name, description, logo file id and URL, both an
 * id and a userId, and counters for fans, praise and articles. The counters are held as Strings,
 * so callers must parse them before doing arithmetic. The accessors only read and write fields,
 * with no checks, so any field may be null.
 */
package com.renreren.merchant.bean.person;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserInfo implements Serializable {
    private String desc;
    /**
     * Counts such as this one, praiseAmount and softArticleAmount are Strings, not numbers, and
     * may be null.
     */
    private String fansAmount;
    /**
     * Separate from userId; the two are stored and set independently.
     */
    private String id;
    /**
     * A file id kept beside logoUrl; neither is derived from the other here.
     */
    private String logoFileId;
    private String logoUrl;
    private String name;
    private String praiseAmount;
    private String softArticleAmount;
    private String userId;

    public String getDesc() {
        return desc;
    }

    public String getFansAmount() {
        return fansAmount;
    }

    public String getId() {
        return id;
    }

    public String getLogoFileId() {
        return logoFileId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPraiseAmount() {
        return praiseAmount;
    }

    public String getSoftArticleAmount() {
        return softArticleAmount;
    }

    public String getUserId() {
        return userId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoFileId(String logoFileId) {
        this.logoFileId = logoFileId;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPraiseAmount(String praiseAmount) {
        this.praiseAmount = praiseAmount;
    }

    public void setSoftArticleAmount(String softArticleAmount) {
        this.softArticleAmount = softArticleAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
