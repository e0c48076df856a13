/*
 * Carries one certification record as five text fields, held inside MessageDetailChildData; values
 * pass through unchanged in both directions.
 */
package com.renreren.merchant.bean.letter;

import java.io.Serializable;

/**
 * 认证信息
 */
public class CertifyInfoEntity implements Serializable {

    private String certifyReason;
    /**
     * The state code and its display name in certifyStateName are set separately, so nothing here
     * keeps them consistent with each other.
     */
    private String certifyState;
    private String certifyStateName;
    /**
     * Held as raw text; no date parsing or format check happens in this class.
     */
    private String certifyTime;
    private String certifyUserId;

    public String getCertifyReason() {
        return certifyReason;
    }

    public String getCertifyState() {
        return certifyState;
    }

    public String getCertifyStateName() {
        return certifyStateName;
    }

    public String getCertifyTime() {
        return certifyTime;
    }

    public String getCertifyUserId() {
        return certifyUserId;
    }

    public void setCertifyReason(String certifyReason) {
        this.certifyReason = certifyReason;
    }

    public void setCertifyState(String certifyState) {
        this.certifyState = certifyState;
    }

    public void setCertifyStateName(String certifyStateName) {
        this.certifyStateName = certifyStateName;
    }

    public void setCertifyTime(String certifyTime) {
        this.certifyTime = certifyTime;
    }

    public void setCertifyUserId(String certifyUserId) {
        this.certifyUserId = certifyUserId;
    }
}
