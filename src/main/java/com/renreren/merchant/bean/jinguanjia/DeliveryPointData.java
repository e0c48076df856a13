package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * A delivery point (pick-up place) offered by a delivery rule, and whether it is the chosen one.
 */
public class DeliveryPointData implements Serializable {

    private String id;
    private String name;
    private String regionName;
    private String address;
    /**
     * selected starts false on every new point; setSelected marks the chosen one, and the flag is
     * serialized with the bean.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
