// Replacement for the Tencent COS SDK (not served): uploads a local file with one PUT.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class COSXMLUploadTask extends COSXMLTask {
    private final File source;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(service, bucket, cosPath);
        this.source = new File(srcPath);
    }

    @Override
    protected int transfer() throws Exception {
        long total = source.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                try (InputStream in = Files.newInputStream(source.toPath())) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (isCanceled()) {
                            throw new IOException("canceled");
                        }
                        sink.write(buffer, 0, n);
                        done += n;
                        progress(done, total);
                    }
                }
            }
        };
        // The whole file goes in a single PUT whatever its size; the SDK switches to multipart
        // upload for large files.
        try (Response response = service.execute(request.bucket, request.cosPath, body)) {
            return response.code();
        }
    }
}
