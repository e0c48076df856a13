/*
 * Holds extra order attributes: the creating IP and device string, source id and name, order type,
 * pickup and piece-buy markers, a process step and an unread flag. Each is a String stored and
 * returned as-is through its getter and setter, so nothing here parses or checks the values.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlExtInfo implements Serializable{
    private String create_ip;//下单ip
    private String create_isid;//列表分析需用到
    private String is_delivery_point;//  "3",
    private String order_type;//  "1",
    /**
     * piece_buy_id and piece_buy_record_id have no note and no default; both stay null until set.
     */
    private String piece_buy_id;
    private String piece_buy_record_id;
    private String piece_process;//  "1",
    private String source_id;//  "产品",
    private String source_name;//  "浏览流程",
    /**
     * Unread is text, so reading it as a count or flag needs parsing by the caller. For example,
     * "0" must be compared or parsed, not tested as a boolean.
     */
    private String unread;//   "0",
    /**
     * The whole user agent value is kept as one string, which can be long and contain spaces and
     * parentheses; no splitting happens here.
     */
    private String user_agent;//订单提交设备 PC端提交 "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.79 Safari/537.36"

    public String getCreate_ip() {
        return create_ip;
    }

    public String getCreate_isid() {
        return create_isid;
    }

    public String getIs_delivery_point() {
        return is_delivery_point;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPiece_buy_id() {
        return piece_buy_id;
    }

    public String getPiece_buy_record_id() {
        return piece_buy_record_id;
    }

    public String getPiece_process() {
        return piece_process;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getUnread() {
        return unread;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setCreate_ip(String create_ip) {
        this.create_ip = create_ip;
    }

    public void setCreate_isid(String create_isid) {
        this.create_isid = create_isid;
    }

    public void setIs_delivery_point(String is_delivery_point) {
        this.is_delivery_point = is_delivery_point;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPiece_buy_id(String piece_buy_id) {
        this.piece_buy_id = piece_buy_id;
    }

    public void setPiece_buy_record_id(String piece_buy_record_id) {
        this.piece_buy_record_id = piece_buy_record_id;
    }

    public void setPiece_process(String piece_process) {
        this.piece_process = piece_process;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }
}
