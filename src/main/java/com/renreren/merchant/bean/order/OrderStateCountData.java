/*
 * Pairs a result code with one OrderStateCountItemData holding per-state order counts. Both stay
 * null until set, so check data before reading the counts.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OrderStateCountData implements Serializable{
    private String code;//返回状态码
    private OrderStateCountItemData data;//: 返回数据

    public String getCode() {
        return code;
    }

    public OrderStateCountItemData getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(OrderStateCountItemData data) {
        this.data = data;
    }
}
