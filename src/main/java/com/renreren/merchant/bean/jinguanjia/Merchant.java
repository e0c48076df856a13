package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * An id and a name, as the address picker lists them (key: id, value: name).
 */
public class Merchant implements Serializable {

    private String id;
    private String name;

    /**
     * Both values are fixed at construction; with no setters, a changed entry means a new
     * Merchant.
     */
    public Merchant(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
