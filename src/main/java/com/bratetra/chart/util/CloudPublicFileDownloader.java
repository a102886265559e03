/*
 * Downloads a URL into a file on a new background thread and reports progress, errors and success
 * back through DownloadCallback. The public download overloads check their input and create the
 * parent directory on the caller's thread, then hand off to doDownload. doDownload streams the
 * response body into a sibling ".tmp" file, compares the byte count with Content-Length and
 * renames the temp file onto the target. Every report is posted to a main-looper handler, so
 * callbacks arrive in posting order on the main thread; a null callback drops all reports.
 */
package com.bratetra.chart.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CloudPublicFileDownloader {

    private static final String TAG = "CloudPublicFileDownloader";
    private static final int BUFFER_SIZE = 8 * 1024;

    public interface DownloadCallback {
        void onSuccess(File file);
        void onError(String error);
        void onProgress(long current, long total);
    }

    /**
     * The handler is bound to the main looper explicitly, so an instance may be constructed on any
     * thread and still deliver callbacks on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void download(String fileUrl, File targetFile, DownloadCallback callback) {
        // Check failures are also posted through the handler, so onError runs after this method
        // has returned, not during the call.
        if (TextUtils.isEmpty(fileUrl)) {
            notifyError(callback, "下載地址爲空");
            return;
        }

        if (targetFile == null) {
            notifyError(callback, "保存路徑爲空");
            return;
        }

        File parentDir = targetFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            boolean created = parentDir.mkdirs();
            if (!created) {
                notifyError(callback, "無法創建保存目錄: " + parentDir.getAbsolutePath());
                return;
            }
        }

        // The URL is trimmed only at this point; the emptiness check above saw the untrimmed
        // value. Each call starts a new thread of its own.
        new Thread(() -> doDownload(fileUrl.trim(), targetFile, callback)).start();
    }

    public void download(String fileUrl, String saveDir, String fileName, DownloadCallback callback) {
        if (TextUtils.isEmpty(saveDir)) {
            notifyError(callback, "保存目錄爲空");
            return;
        }

        if (TextUtils.isEmpty(fileName)) {
            fileName = getFileNameFromUrl(fileUrl);
        }

        if (TextUtils.isEmpty(fileName)) {
            notifyError(callback, "無法解析文件名");
            return;
        }

        File targetFile = new File(saveDir, fileName);
        download(fileUrl, targetFile, callback);
    }

    private void doDownload(String fileUrl, File targetFile, DownloadCallback callback) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // The body is written under "<target>.tmp", so a partial body never appears under the
        // target name; the rename below is the only step that creates the target.
        File tempFile = new File(targetFile.getPath() + ".tmp");

        try {
            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(true);
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Any status outside 200–299 ends the download before the temp file is opened, so
            // there is nothing to clean up.
            if (responseCode < 200 || responseCode >= 300) {
                notifyError(callback, "下載失敗，HTTP狀態碼: " + responseCode);
                return;
            }

            // This is -1 when the server sends no Content-Length. Progress then reports -1 as the
            // total, and the completeness check below is skipped.
            long totalLength = connection.getContentLengthLong();
            inputStream = new BufferedInputStream(connection.getInputStream());
            fileOutputStream = new FileOutputStream(tempFile);

            byte[] buffer = new byte[BUFFER_SIZE];
            int readLen;
            long downloadedLength = 0;

            while ((readLen = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readLen);
                downloadedLength += readLen;
                // One progress post is made per read. With the 8 KiB buffer, a 1 MiB body produces
                // at least 128 posts to the main thread.
                notifyProgress(callback, downloadedLength, totalLength);
            }

            fileOutputStream.flush();

            // Example: Content-Length is 5000 but the stream ends after 4096 bytes. The temp file
            // is deleted and onError reports both counts.
            if (totalLength > 0 && downloadedLength != totalLength) {
                Log.e(TAG, "下載不完整: 期望 " + totalLength + " bytes, 實際 " + downloadedLength + " bytes");

                if (tempFile.exists()) {
                    tempFile.delete();
                }
                notifyError(callback, "下載不完整: 期望 " + totalLength + " bytes, 實際 " + downloadedLength + " bytes");
                return;
            }

            // The stream is closed before the rename so every written byte is in the temp file;
            // the close in finally runs again, and a second close of a FileOutputStream has no
            // effect.
            fileOutputStream.close();
            // renameTo reports failure by returning false instead of throwing, hence the explicit
            // check and cleanup.
            if (!tempFile.renameTo(targetFile)) {
                tempFile.delete();
                notifyError(callback, "無法保存文件: " + targetFile.getAbsolutePath());
                return;
            }

            Log.d(TAG, "下載完成: " + targetFile.getAbsolutePath() + ", 大小=" + downloadedLength + " bytes");
            notifySuccess(callback, targetFile);

        } catch (Exception e) {
            // An exception after the output stream opened removes the partially written file.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            Log.e(TAG, "download error", e);
            notifyError(callback, "下載失敗: " + e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifySuccess(DownloadCallback callback, File file) {
        if (callback != null) {
            mainHandler.post(() -> callback.onSuccess(file));
        }
    }

    private void notifyError(DownloadCallback callback, String error) {
        if (callback != null) {
            mainHandler.post(() -> callback.onError(error));
        }
    }

    private void notifyProgress(DownloadCallback callback, long current, long total) {
        if (callback != null) {
            mainHandler.post(() -> callback.onProgress(current, total));
        }
    }

    private String getFileNameFromUrl(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) return null;

        try {
            String cleanUrl = fileUrl;

            int queryIndex = cleanUrl.indexOf('?');
            if (queryIndex >= 0) {
                cleanUrl = cleanUrl.substring(0, queryIndex);
            }

            int hashIndex = cleanUrl.indexOf('#');
            if (hashIndex >= 0) {
                cleanUrl = cleanUrl.substring(0, hashIndex);
            }

            int lastSlashIndex = cleanUrl.lastIndexOf('/');
            if (lastSlashIndex >= 0 && lastSlashIndex < cleanUrl.length() - 1) {
                return cleanUrl.substring(lastSlashIndex + 1);
            }
        } catch (Exception ignored) {
        }

        return null;
    }
}
