/*
 * Serializable bean for one answer entry: a question id, a type string and an integer showTime,
 * with plain accessors that perform no validation.
 */
package com.renreren.merchant.bean.aliyun;

import java.io.Serializable;

public class AnswerInfo implements Serializable {

    /**
     * id 对应QuestionInfo中的id
     */
    private String questionId;
    private String type;
    /**
     * Primitive int, so it reads 0 until setShowTime is called.
     */
    private int showTime;

    public String getQuestionId() {
        return questionId;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getType() {
        return type;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
