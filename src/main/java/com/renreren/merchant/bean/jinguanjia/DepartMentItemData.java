package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * A department in the department list, and whether it is the chosen one.
 */
public class DepartMentItemData implements Serializable {

    private String id;
    private String name;
    /**
     * checked is false until set, whether the department came from a reply or was built with the
     * setters.
     */
    private boolean checked;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }
}
