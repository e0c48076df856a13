/*
 * Wraps a list of Product entries with a code, a message and a total, each stored and read through
 * plain accessors.
 */
package com.renreren.merchant.bean.guoguang;

import com.renreren.merchant.bean.template.Product;

import java.io.Serializable;
import java.util.List;

public class BigCodeCouldBindGoodsData implements Serializable {
    private String code;
    private String msg;
    /**
     * Returned and stored by reference with no copy, and null until set.
     */
    private List<Product> products;
    /**
     * The total is text kept apart from the list, so it can differ from products.size().
     */
    private String total;

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<Product> getProducts() {
        return this.products;
    }

    public String getTotal() {
        return this.total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
