// Replacement for the Tencent COS SDK (not served): the HTTP status of a finished transfer.
package com.tencent.cos.xml.model;

/**
 * The SDK result also carries accessUrl and headers.
 */
public class CosXmlResult {
    public final int httpCode;

    public CosXmlResult(int httpCode) {
        this.httpCode = httpCode;
    }
}
