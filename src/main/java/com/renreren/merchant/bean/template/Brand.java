package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * A product brand offered for a category: its id and name.
 */
public class Brand implements Serializable {

    /**
     * The setters let a brand be built locally with just an id and a name.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
