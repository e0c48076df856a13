/*
 * Holds the merchant of a linked product: its id, name and logo.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * The merchant of a product linked to an advertorial.
 */
public class AdvertorialMerchantData implements Serializable {

    private String id;
    private String name;
    private String logo;

    /**
     * id has only a setter; it travels with the object through serialization but cannot be read
     * through this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
