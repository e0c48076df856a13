/*
 * Describes a single message in detail: sender and receiver ids and names, a target object and its
 * owner, type and subtype codes with their display names, read state, a nested CertifyInfoEntity
 * and a list of RepliesInfo. MessageDetailData carries one of these as its message field. Every
 * accessor stores or returns the given reference directly, with no copying, defaulting or
 * validation.
 */
package com.renreren.merchant.bean.letter;

import java.io.Serializable;
import java.util.List;

public class MessageDetailChildData implements Serializable {

    /**
     * Nested object; serializing this message also serializes it, together with the replies list
     * and its elements, so each object held here must be serializable for writing to succeed.
     */
    private CertifyInfoEntity certifyInfo;
    private String content;
    private String createTime;
    private String fromObjId;
    private String fromObjName;
    private String id;
    /**
     * Each code field is paired with a separate display-name field set through its own setter, so
     * the two can disagree if only one is updated.
     */
    private String messageSubType;
    private String messageSubTypeName;
    private String messageType;
    private String messageTypeName;
    /**
     * Read state is text here, so callers compare its string value, and an unset field reads as
     * null.
     */
    private String readState;
    private String remark;
    /**
     * The target fields form a group separate from the from and to fields; nothing in this class
     * links one group to the other.
     */
    private String targetObjId;
    private String targetObjName;
    private String targetOwnerId;
    private String targetOwnerName;
    private String title;
    private String toObjId;
    private String toObjName;
    /**
     * Accessed through the getter and setter at the end of the class; it stays null until set, so
     * callers should check before iterating.
     */
    private List<RepliesInfo> replies;

    public CertifyInfoEntity getCertifyInfo() {
        return certifyInfo;
    }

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

    public String getMessageSubType() {
        return messageSubType;
    }

    public String getMessageSubTypeName() {
        return messageSubTypeName;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageTypeName() {
        return messageTypeName;
    }

    public String getReadState() {
        return readState;
    }

    public String getRemark() {
        return remark;
    }

    public String getTargetObjId() {
        return targetObjId;
    }

    public String getTargetObjName() {
        return targetObjName;
    }

    public String getTargetOwnerId() {
        return targetOwnerId;
    }

    public String getTargetOwnerName() {
        return targetOwnerName;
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

    public void setCertifyInfo(CertifyInfoEntity certifyInfo) {
        this.certifyInfo = certifyInfo;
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

    public void setMessageSubType(String messageSubType) {
        this.messageSubType = messageSubType;
    }

    public void setMessageSubTypeName(String messageSubTypeName) {
        this.messageSubTypeName = messageSubTypeName;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTargetObjId(String targetObjId) {
        this.targetObjId = targetObjId;
    }

    public void setTargetObjName(String targetObjName) {
        this.targetObjName = targetObjName;
    }

    public void setTargetOwnerId(String targetOwnerId) {
        this.targetOwnerId = targetOwnerId;
    }

    public void setTargetOwnerName(String targetOwnerName) {
        this.targetOwnerName = targetOwnerName;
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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * message's replies.
     */
    public List<RepliesInfo> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesInfo> replies) {
        this.replies = replies;
    }
}
