/*
 * Summarizes one message: id, title, content, creation time, read state and the sender and
 * receiver ids and names, all as text. RecordData holds a list of these; this class shares its
 * simple name with the Record in the merchant package, so a file's package and imports decide
 * which one it gets.
 */
package com.renreren.merchant.bean.letter;

import java.io.Serializable;

/**
 * 消息信息
 */
public class Record implements Serializable {

    private String content;
    /**
     * Kept as raw text with no parsing, so sorting by it is a string comparison unless converted
     * first.
     */
    private String createTime;
    private String fromObjId;
    private String fromObjName;
    private String id;
    /**
     * Text, not a boolean, so any read or unread check compares strings; null until set.
     */
    private String readState;
    private String title;
    private String toObjId;
    private String toObjName;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromObjId() {
        return fromObjId;
    }

    public String getFromObjName() {
        return fromObjName;
    }

    public String getId() {
        return id;
    }

    public String getReadState() {
        return readState;
    }

    public String getTitle() {
        return title;
    }

    public String getToObjId() {
        return toObjId;
    }

    public String getToObjName() {
        return toObjName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromObjId(String fromObjId) {
        this.fromObjId = fromObjId;
    }

    public void setFromObjName(String fromObjName) {
        this.fromObjName = fromObjName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToObjId(String toObjId) {
        this.toObjId = toObjId;
    }

    public void setToObjName(String toObjName) {
        this.toObjName = toObjName;
    }
}
