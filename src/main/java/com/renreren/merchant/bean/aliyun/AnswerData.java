/*
 * Serializable holder pairing a type string with a list of AnswerInfo entries, exposed through
 * getmType, setmType, getmContents and setmContents accessors.
 */
package com.renreren.merchant.bean.aliyun;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are public, so they can be read and written directly as well as through the getm and setm
 * accessors.
 */
public class AnswerData implements Serializable {
    public String type;
    public List<AnswerInfo> contents;

    public List<AnswerInfo> getmContents() {
        return contents;
    }

    public String getmType() {
        return type;
    }

    public void setmContents(List<AnswerInfo> contents) {
        this.contents = contents;
    }

    public void setmType(String type) {
        this.type = type;
    }
}
