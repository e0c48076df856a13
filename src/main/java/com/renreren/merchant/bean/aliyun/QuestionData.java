/*
 * Serializable holder for a type string and its list of QuestionInfo entries, mirroring
 * AnswerData's layout and its getm and setm accessor names.
 */
package com.renreren.merchant.bean.aliyun;

import java.io.Serializable;
import java.util.List;

/**
 *  不同type对应不同问题类型的集合
 */
public class QuestionData implements Serializable {
    /**
     * Public fields, so callers can bypass the accessors.
     */
    public String type;
    public List<QuestionInfo> contents;

    public List<QuestionInfo> getmContents() {
        return contents;
    }

    public String getmType() {
        return type;
    }

    public void setmContents(List<QuestionInfo> contents) {
        this.contents = contents;
    }

    public void setmType(String type) {
        this.type = type;
    }
}
