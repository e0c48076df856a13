package com.renreren.merchant.bean.Goods;

import com.renreren.merchant.bean.template.Group;

import java.io.Serializable;
import java.util.List;

/**
 * Attribute template of a product category: the attribute groups a product of that category is
 * described with.
 */
public class Template implements Serializable {
    /**
     * Stays null when the JSON has no groups key.
     */
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }
}
