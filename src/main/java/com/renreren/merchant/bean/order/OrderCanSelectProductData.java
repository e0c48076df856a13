package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the products of an order that can still be shipped: code "0" on success, rows in
 * data.
 */
public class OrderCanSelectProductData implements Serializable {
    private String code;
    /**
     * There is no msg key here; on a failure only code tells what happened.
     */
    private List<OrderCanSelectProductItemData> data;

    public String getCode() {
        return code;
    }

    public List<OrderCanSelectProductItemData> getData() {
        return data;
    }
}
