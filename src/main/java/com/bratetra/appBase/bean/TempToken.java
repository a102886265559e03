/*
 * Holds a temporary token with its secret ID, secret key and expiry time, all as strings behind
 * plain getters and setters.
 */
package com.bratetra.appBase.bean;

public class TempToken {
    private String tempToken;

    public String getTempToken() {
        return tempToken;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

    public String getTempSecretId() {
        return tempSecretId;
    }

    public void setTempSecretId(String tempSecretId) {
        this.tempSecretId = tempSecretId;
    }

    public String getTempSecretKey() {
        return tempSecretKey;
    }

    public void setTempSecretKey(String tempSecretKey) {
        this.tempSecretKey = tempSecretKey;
    }

    /**
     * The accessor names keep the field's eExpiredTime spelling, which gives geteExpiredTime and
     * seteExpiredTime.
     */
    public String geteExpiredTime() {
        return eExpiredTime;
    }

    public void seteExpiredTime(String eExpiredTime) {
        this.eExpiredTime = eExpiredTime;
    }

    /**
     * These fields are declared after the accessors that use them. Java allows this because a
     * field is visible throughout its class.
     */
    private String tempSecretId;
    private String tempSecretKey;
    private String eExpiredTime;

}
