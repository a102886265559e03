// Replacement for the Tencent COS SDK (not served): COS answered with an error status.
package com.tencent.cos.xml.exception;

/**
 * Extends Exception directly; in the COS SDK it extends QCloudServiceException.
 */
public class CosXmlServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;
    private final String errorMessage;
    private final String requestId;

    public CosXmlServiceException(int statusCode, String errorCode, String errorMessage, String requestId) {
        super(errorMessage);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.requestId = requestId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getRequestId() {
        return requestId;
    }
}
