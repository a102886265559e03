// Replacement for the Tencent COS SDK (not served): starts upload and download tasks.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    /**
     * uploadId is ignored; the SDK uses it to resume a multipart upload.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return (COSXMLUploadTask) new COSXMLUploadTask(service, bucket, cosPath, srcPath).start();
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String saveDir, String fileName) {
        return (COSXMLDownloadTask) new COSXMLDownloadTask(service, bucket, cosPath, saveDir, fileName).start();
    }
}
