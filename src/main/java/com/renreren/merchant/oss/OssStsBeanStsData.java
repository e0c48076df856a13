/*
 * Carries five string values of a temporary credential response (key id, key secret, expiration,
 * request id and security token) through plain getters and setters that store and return them
 * unchanged; being Serializable it can be passed whole, and nothing here reads or checks the
 * values.
 */
package com.renreren.merchant.oss;

import java.io.Serializable;

public class OssStsBeanStsData implements Serializable {
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Kept as the raw string received and never parsed here, so any check of whether the
     * credentials have expired must be done by the code that reads it.
     */
    private String expiration;
    private String requestId;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
