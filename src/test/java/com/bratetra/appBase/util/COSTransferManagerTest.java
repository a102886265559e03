/*
 * Exercises cloud space against StandInServer: membership and credential calls through
 * JResponseHttp, then upload and download through COSTransferManager. Every callback writes into
 * the single slot of outcome, and await() polls that slot, returning and clearing it. Calls must
 * therefore run one at a time, each followed by await, or a later answer could overwrite an
 * earlier one.
 */
package com.bratetra.appBase.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bratetra.appBase.bean.TempToken;
import com.bratetra.appBase.bean.UserInfoBean;
import com.bratetra.appBase.resp.java.JResponseHttp;
import com.syrovio.lib_http.http.BaseCallBack;
import com.tencent.cos.xml.transfer.TransferState;
import com.tool.mowner.dzone.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Cloud space against the stand-in server: trial claim and credentials (JResponseHttp), then a COS round trip. */
@RunWith(RobolectricTestRunner.class)
public class COSTransferManagerTest {
    /**
     * A one-element array, so the anonymous callbacks can assign it; null means no answer yet, so
     * a null success payload is stored as the string "null".
     */
    private final Object[] outcome = new Object[1];

    private <T> BaseCallBack<T> call() {
        return new BaseCallBack<T>() {
            protected void onSuccess(T data) { outcome[0] = data == null ? "null" : data; }
            // Failures store only the integer code, so the assertions compare against 403 and 400.
            protected void onFailed(int code, String msg) { outcome[0] = code; }
        };
    }

    private final COSTransferManager.UploadCallback upload = new COSTransferManager.UploadCallback() {
        public void onSuccess(String fileUrl) { outcome[0] = fileUrl; }
        public void onProgress(long done, long total) { }
        // Errors are wrapped in an Exception, so the type of the awaited value tells failure from
        // success.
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
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s of real time;
        // it returns null if nothing arrived.
        for (int i = 0; i < 1000 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object result = outcome[0];
        outcome[0] = null;
        return result;
    }

    @Test
    public void trialClaimGivesUploadPermissionAndAFileRoundTrips() throws Exception {
        String host = StandInServer.start();
        String keyId = "91000000002";
        JResponseHttp http = JResponseHttp.instance();
        http.uploadPermission(keyId, "10", "note.moopg", call());
        assertEquals(403, await());                       // no membership yet
        http.memberPickup(keyId, call());
        assertEquals("null", await());
        http.memberPickup(keyId, call());
        assertEquals(400, await());                       // the trial is claimed once
        http.getUserInfo(keyId, call());
        UserInfoBean.Info info = ((UserInfoBean) await()).getInfo();
        assertEquals(0, info.getIsvip());
        // Dates in yyyy-MM-dd form sort as strings in date order, so the trial must end after
        // today; Locale.ROOT keeps the digits ASCII.
        assertTrue(info.getEnddate().compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) > 0);

        Context context = RuntimeEnvironment.getApplication();
        COSTransferManager cos = COSTransferManager.getInstance(context);
        File source = new File(context.getFilesDir(), "note.moopg");
        // The é takes two bytes in UTF-8, so the byte-for-byte comparison after download also
        // checks the encoding.
        byte[] bytes = "moopg payload \u00e9".getBytes("UTF-8");
        Files.write(source.toPath(), bytes);
        // A token the server never issued must make the upload fail with an error mentioning 403.
        cos.initWithCloudSpaceCredentials("AKID0", "secret", "not-issued-by-the-server");
        cos.uploadFile(keyId + "/note.moopg", source, upload);
        assertTrue(String.valueOf(outcome[0]), await().toString().contains("403"));

        // With the server's temporary credentials the upload succeeds, and its URL must point at
        // the host the server started on.
        http.getTempToken(keyId, call());
        TempToken sts = (TempToken) await();
        cos.initWithCloudSpaceCredentials(sts.getTempSecretId(), sts.getTempSecretKey(), sts.getTempToken());
        cos.uploadFile(keyId + "/note.moopg", source, upload);
        Object url = await();
        assertTrue(String.valueOf(url), String.valueOf(url).startsWith("http://" + host + "/"));

        File target = new File(context.getFilesDir(), "down/note.moopg");
        // The slot must be empty here, or await could return a stale value.
        assertNull(outcome[0]);
        cos.downloadFile((String) url, target.getAbsolutePath(), download);
        assertTrue(String.valueOf(outcome[0]), await() instanceof File);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        // the same object named by a URL of another region comes down, and the shared client keeps its region
        String region = cos.getRegion();
        File copy = new File(context.getFilesDir(), "down/copy.moopg");
        // The URL is built from the bucket name but names the ap-shanghai region instead of the
        // client's own.
        cos.downloadFile("https://" + cos.getBucketName() + ".cos.ap-shanghai.myqcloud.com/" + keyId + "/note.moopg", copy.getAbsolutePath(), download);
        assertTrue(String.valueOf(outcome[0]), await() instanceof File);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertEquals(region, cos.getRegion());
        // a bare file name has no folder to save into: an error, not a crash
        cos.downloadFile((String) url, "note.moopg", download);
        assertTrue(String.valueOf(outcome[0]), await() instanceof Exception);
    }
}
