// Replacement for the Tencent COS SDK (not served): temporary (STS) credentials.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    private final String secretId;
    /**
     * Stored but never read; the SDK uses the secret key to sign requests.
     */
    private final String secretKey;
    private final String token;
    private final long begin;
    private final long expire;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long begin, long expire) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.begin = begin;
        this.expire = expire;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isValid() {
        long now = System.currentTimeMillis() / 1000;
        return now >= begin && now < expire;
    }
}
