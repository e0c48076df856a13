/*
 * Holds five string properties of one uploaded picture record, each stored and returned unchanged
 * by a plain getter and setter, with no validation, defaults or derived values; every field stays
 * null until its setter is called.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field stops previously serialized instances from being read back.
 */
public class UploadPicsDetailData implements Serializable {
    private String fieldName;
    private String fileId;
    private String fullPath;
    private String pigeonFileId;
    private String relPtah;

    public String getFieldName() {
        return fieldName;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFullPath() {
        return fullPath;
    }

    public String getPigeonFileId() {
        return pigeonFileId;
    }

    public String getRelPtah() {
        return relPtah;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public void setPigeonFileId(String pigeonFileId) {
        this.pigeonFileId = pigeonFileId;
    }

    public void setRelPtah(String relPtah) {
        this.relPtah = relPtah;
    }
}
