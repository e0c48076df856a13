/*
 * Holds one app version record: an id, a version number, the app type and its name, the file's
 * path and name, a remark, the creator id, a forced-update setting and the creation time. All
 * fields are public strings with matching accessors and none is parsed, so comparing versions or
 * reading forcedUpdate is left to callers.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class OwlAppVersionItemData implements Serializable{

    public String id;
    /**
     * versionNo is text, so a plain string comparison puts "10" before "9". Parse its parts into
     * numbers before comparing two versions.
     */
    public String versionNo;
    public  String appTypeName;
    public  String filePath;
    public  String appType;
    public String fileName;
    /**
     * The field and its accessors are spelled reamrk, so any code or mapping that works by name
     * must use that spelling.
     */
    public String reamrk;
    public String owl_createUserId;
    /**
     * forcedUpdate is a string rather than a boolean, and the class defines no allowed values for
     * it.
     */
    public String forcedUpdate;
    public String owl_createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getReamrk() {
        return reamrk;
    }

    public void setReamrk(String reamrk) {
        this.reamrk = reamrk;
    }

    public String getOwl_createUserId() {
        return owl_createUserId;
    }

    public void setOwl_createUserId(String owl_createUserId) {
        this.owl_createUserId = owl_createUserId;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getOwl_createTime() {
        return owl_createTime;
    }

    public void setOwl_createTime(String owl_createTime) {
        this.owl_createTime = owl_createTime;
    }
}
