// Replacement for the Tencent COS SDK (not served): downloads an object into saveDir/fileName.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import okhttp3.Response;

public class COSXMLDownloadTask extends COSXMLTask {
    private final File target;

    COSXMLDownloadTask(CosXmlService service, String bucket, String cosPath, String saveDir, String fileName) {
        super(service, bucket, cosPath);
        this.target = new File(saveDir, fileName);
    }

    @Override
    protected int transfer() throws Exception {
        try (Response response = service.execute(request.bucket, request.cosPath, null)) {
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = Files.newOutputStream(target.toPath())) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (isCanceled()) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    progress(done, total);
                }
            }
            return response.code();
        }
    }
}
