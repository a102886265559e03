// Replacement for the Tencent COS SDK (not served): credentials with a validity period.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getToken();

    /** True while now (seconds) lies in the credentials' period. */
    boolean isValid();
}
