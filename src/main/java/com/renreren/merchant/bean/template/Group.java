package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * A group of category attributes in a category's attribute template.
 */
public class Group implements Serializable {

    /**
     * attrs is null when the group has no attrs key.
     */
    private List<Attr> attrs;

    public List<Attr> getAttrs() {
        return attrs;
    }
}
