package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One delivery company that can ship an order; isSelect is only the local choice in a pick list.
 */
public class OrderDeliveryMerchantData implements Serializable {
    private String id;
    private String name;
    /**
     * isSelect starts false on each new entry; setSelect marks the choice in the pick list without
     * touching id or name.
     */
    private boolean isSelect = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
