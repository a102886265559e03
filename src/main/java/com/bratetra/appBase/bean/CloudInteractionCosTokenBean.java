/*
 * Mutable holder whose one nested value, a Credentials object, carries the session token and the
 * temporary secret id and key; each getter returns the reference its setter last stored, with no
 * check.
 */
package com.bratetra.appBase.bean;

/**
 * Temporary COS credentials for chat attachments.
 */
public class CloudInteractionCosTokenBean {
    /**
     * Null until setCredentials is called, so code reading the secrets must check it first.
     */
    private Credentials credentials;
    private String startTime;
    /**
     * startTime and expiredTime are plain strings; nothing here parses or compares them.
     */
    private String expiredTime;

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    /**
     * Static, so it can be built without an enclosing token object.
     */
    public static class Credentials {
        private String sessionToken;
        private String tmpSecretId;
        private String tmpSecretKey;

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }
    }
}
