package com.renreren.merchant.bean.aliyun;

import java.io.Serializable;

/**
 * One question of a question group (QuestionData); no caller reads its keys yet.
 */
public class QuestionInfo implements Serializable {
}
