package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * Response of a product search: a status code ("0" on success), a message and the products found.
 */
public class SearchProductData implements Serializable {

    private String code;
    private String msg;
    /**
     * data is null when nothing is sent under that key; guard it before showing results.
     */
    private List<Product> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Product> getData() {
        return data;
    }
}
