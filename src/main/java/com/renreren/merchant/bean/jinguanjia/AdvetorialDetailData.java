package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * Response of an advertorial's detail: a status code ("0" on success), a message and the article.
 */
public class AdvetorialDetailData implements Serializable {

    private String code;
    private String msg;
    /**
     * Read only after code equals "0"; null when the key is absent.
     */
    private AdvertorialItemData article;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdvertorialItemData getArticle() {
        return article;
    }
}
