package com.bratetra.appBase.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.cos.xml.transfer.TransferState;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** COSTransferManager uploads to and downloads from the stand-in server's object store. */
@RunWith(RobolectricTestRunner.class)
public class COSTransferManagerTest {
    private final Object[] outcome = new Object[1];

    private final COSTransferManager.UploadCallback upload = new COSTransferManager.UploadCallback() {
        public void onSuccess(String fileUrl) { outcome[0] = fileUrl; }
        public void onProgress(long done, long total) { }
        public void onError(String error) { outcome[0] = new Exception(error); }
        public void onStateChanged(TransferState state) { }
    };

    private final COSTransferManager.DownloadCallback download = new COSTransferManager.DownloadCallback() {
        public void onSuccess(File file) { outcome[0] = file; }
        public void onProgress(long done, long total) { }
        public void onError(String error) { outcome[0] = new Exception(error); }
        public void onStateChanged(TransferState state) { }
    };

    private Object await() throws InterruptedException {
        for (int i = 0; i < 1000 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object result = outcome[0];
        outcome[0] = null;
        return result;
    }

    /** Claims the trial and fetches cloud-space credentials as MainVm does (tempToken). */
    private static JsonObject cloudSpaceCredentials(String host, String keyId) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url("http://" + host + "/api/file/memeber/pickup?keyId=" + keyId)
                .post(RequestBody.create(new byte[0])).build()).execute().close();
        String body = http.newCall(new Request.Builder().url("http://" + host + "/api/file/tempToken?keyId=" + keyId)
                .build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void uploadThenDownloadRoundTripsAndUnknownCredentialsAreRefused() throws Exception {
        String host = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        COSTransferManager cos = COSTransferManager.getInstance(context);
        File source = new File(context.getFilesDir(), "note.moopg");
        byte[] bytes = "moopg payload \u00e9".getBytes("UTF-8");
        Files.write(source.toPath(), bytes);

        cos.initWithCloudSpaceCredentials("AKID0", "secret", "not-issued-by-the-server");
        cos.uploadFile("91000000002/note.moopg", source, upload);
        assertTrue(String.valueOf(outcome[0]), await().toString().contains("403"));

        JsonObject sts = cloudSpaceCredentials(host, "91000000002");
        cos.initWithCloudSpaceCredentials(sts.get("tempSecretId").getAsString(),
                sts.get("tempSecretKey").getAsString(), sts.get("tempToken").getAsString());
        cos.uploadFile("91000000002/note.moopg", source, upload);
        Object url = await();
        assertTrue(String.valueOf(url), String.valueOf(url).startsWith("http://" + host + "/"));

        File target = new File(context.getFilesDir(), "down/note.moopg");
        cos.downloadFile((String) url, target.getAbsolutePath(), download);
        Object file = await();
        assertTrue(String.valueOf(file), file instanceof File);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }
}
