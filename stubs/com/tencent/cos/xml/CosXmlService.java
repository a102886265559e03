// Replacement for the Tencent COS SDK (not served): object PUT/GET over HTTP with the session token.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final OkHttpClient client = new OkHttpClient();

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Sends one request for bucket/key (body null: GET) and returns the successful response. */
    public Response execute(String bucket, String key, RequestBody body)
            throws CosXmlClientException, CosXmlServiceException {
        Request.Builder request = new Request.Builder().url(config.bucketUrl(bucket) + "/" + key);
        try {
            QCloudLifecycleCredentials credentials = credentialProvider.getCredentials();
            if (credentials.getToken() != null && !credentials.getToken().isEmpty()) {
                request.header("x-cos-security-token", credentials.getToken());
                // Sends the secret id unsigned; the COS SDK signs each request with the secret
                // key.
                request.header("Authorization", "q-ak=" + credentials.getSecretId());
            }
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(e.getMessage(), e);
        }
        if (body != null) {
            request.put(body);
        }
        Response response;
        try {
            response = client.newCall(request.build()).execute();
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage(), e);
        }
        if (!response.isSuccessful()) {
            String message;
            try {
                message = response.body() == null ? "" : response.body().string();
            } catch (IOException e) {
                message = e.getMessage();
            }
            response.close();
            // The error code is the HTTP reason phrase and the message is the raw body; the SDK
            // parses both from COS's XML error document.
            throw new CosXmlServiceException(response.code(), response.message(), message,
                    response.header("x-cos-request-id"));
        }
        return response;
    }
}
