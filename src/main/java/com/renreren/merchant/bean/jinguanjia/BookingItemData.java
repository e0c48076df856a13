/*
 * Serializable bean for one booking record: times, contact and user identifiers, status, source
 * and a list of BookingDisposeLogData log entries. Every value, including times and status, is
 * kept as a String with no parsing or checking. Each getter returns its field as stored and each
 * setter overwrites it, so null is accepted anywhere. The log list is shared by reference rather
 * than copied, so changes a caller makes to the list it gets or sets show up in this object.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * 预约单详情
 */

public class BookingItemData implements Serializable {
    /**
     * Each time has a raw form and a separate Format form; the two are set independently, so
     * nothing keeps them in step.
     */
    private String bookBeginTime;
    private String bookBeginTimeFormat;
    private String bookEndTime;
    private String bookEndTimeFormat;
    private String content;
    private String createTime;
    private String createUserId;
    /**
     * Entries of the booking's processing log; null until setDisposeLog is called.
     */
    private List<BookingDisposeLogData> disposeLog;
    /**
     * The record's own id, kept apart from userId, createUserId and loginId.
     */
    private String id;
    private String lastMobifyTime;
    private String loginId;
    private String mobile;
    //预约单处理人Id
    private String processStaffId;
    //预约单处理人名称
    private String processStaffName;
    private String source;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    private String status;
    private String userId;
    private String userName;

    public String getBookBeginTime() {
        return bookBeginTime;
    }

    public String getBookBeginTimeFormat() {
        return bookBeginTimeFormat;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public String getBookEndTimeFormat() {
        return bookEndTimeFormat;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * log.
     */
    public List<BookingDisposeLogData> getDisposeLog() {
        return disposeLog;
    }

    public String getId() {
        return id;
    }

    public String getLastMobifyTime() {
        return lastMobifyTime;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProcessStaffId() {
        return processStaffId;
    }

    public String getProcessStaffName() {
        return processStaffName;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBookBeginTime(String bookBeginTime) {
        this.bookBeginTime = bookBeginTime;
    }

    public void setBookBeginTimeFormat(String bookBeginTimeFormat) {
        this.bookBeginTimeFormat = bookBeginTimeFormat;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public void setBookEndTimeFormat(String bookEndTimeFormat) {
        this.bookEndTimeFormat = bookEndTimeFormat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Stores the caller's list reference; later changes to that list are visible through
     * getDisposeLog.
     */
    public void setDisposeLog(List<BookingDisposeLogData> disposeLog) {
        this.disposeLog = disposeLog;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMobifyTime(String lastMobifyTime) {
        this.lastMobifyTime = lastMobifyTime;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProcessStaffId(String processStaffId) {
        this.processStaffId = processStaffId;
    }

    public void setProcessStaffName(String processStaffName) {
        this.processStaffName = processStaffName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
