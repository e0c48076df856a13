/*
 * Wraps a coupon-usage log reply: a status code and message, a total kept as a string, and a list
 * of CouponUseLogItemData entries. total is set independently and never checked against
 * data.size(), and data stays null until setData is called.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

public class CouponUseLogData implements Serializable {
    private String code;
    private String msg;
    private String total;

    private List<CouponUseLogItemData> data;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<CouponUseLogItemData> getData() {
        return data;
    }

    public void setData(List<CouponUseLogItemData> data) {
        this.data = data;
    }
}
