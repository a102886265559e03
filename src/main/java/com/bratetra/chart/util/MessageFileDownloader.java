/*
 * Makes a chat message's attached file available as a local file, stored under the app's private
 * files directory in one folder per peer. Background downloads go through the injected
 * CloudPublicFileDownloader, and an in-memory set of clientMsgIds stops a second start for the
 * same message; the save path instead downloads synchronously over HttpURLConnection. When a
 * background download or an existing target file supplies the path, it is written to the message,
 * to the database through ChatDbManager, and posted on the LiveDataBus key
 * message_local_path_updated. File names come from the URL's last path segment, falling back to
 * the message's fileName and then to a timestamped name.
 */
package com.bratetra.chart.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.OwnerSdkSafeCaller;
import com.bratetra.chart.db.ChatDbManager;
import com.bratetra.common.utils.LiveDataBus;
import com.bratetra.common.utils.ToastUtil;
import com.bratetra.skeleton.util.LLLLLLLLLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;

public class MessageFileDownloader {

    /**
     * Hidden folder under getFilesDir(); each peer gets a sub-folder below it.
     */
    private static final String DOWNLOAD_DIR_NAME = ".saveFile";

    private final Context appContext;
    private final CloudPublicFileDownloader publicFileDownloader;
    private final ChatDbManager dbManager;
    /**
     * The peer key with every character other than letters, digits, '.', '_' and '-' replaced by
     * '_', so "a b/c" becomes "a_b_c". It is empty when the key is null or empty, and files then
     * go straight into the shared folder.
     */
    private final String peerScopeId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * IDs are added just before a download starts and removed in both onSuccess and onError;
     * messages with an empty clientMsgId are never tracked.
     */
    private final Set<String> downloadingMsgIds = new HashSet<>();

    public MessageFileDownloader(
            Context context,
            CloudPublicFileDownloader publicFileDownloader,
            ChatDbManager dbManager,
            String peerUserKey
    ) {
        // Keeping the application context means this object does not hold on to the Activity or
        // other context passed in.
        this.appContext = context.getApplicationContext();
        this.publicFileDownloader = publicFileDownloader;
        this.dbManager = dbManager;
        this.peerScopeId = sanitizeFolderName(peerUserKey);
    }

    public String getPreferredFilePath(MessageBean message) {
        if (message == null) {
            return null;
        }

        // Returns localPath only when it is a readable regular file whose name does not end in
        // ".moopg", compared case-insensitively; every other case, including a readable .moopg
        // file, gives null.
        if (!TextUtils.isEmpty(message.localPath)
                && OwnerSdkSafeCaller.isReadableRegularFile(new File(message.localPath))) {
            String lowerPath = message.localPath.toLowerCase();
            if (!lowerPath.endsWith(".moopg")) {
                return message.localPath;
            }
            return null;
        }
        return null;
    }

    public boolean ensureLocalFileAvailable(MessageBean message) {
        if (message == null) {
            return false;
        }

        if (!TextUtils.isEmpty(message.localPath)
                && OwnerSdkSafeCaller.isReadableRegularFile(new File(message.localPath))) {
            return true;
        }

        if (TextUtils.isEmpty(message.fileUrl)) {
            ToastUtil.initToast("文件不可用");
            return false;
        }

        // Returns true only when the file is already local. Otherwise it starts a background
        // download with a toast and returns false, so the caller learns of the file through the
        // message_local_path_updated event.
        startDownloadToLocal(message, true);
        return false;
    }

    public void startDownloadToLocal(MessageBean message, boolean showToast) {
        // The URL is trimmed before the empty check, so a whitespace-only fileUrl also counts as
        // unavailable.
        String url = sanitizeFileUrl(message == null ? null : message.fileUrl);
        if (message == null || TextUtils.isEmpty(url)) {
            if (showToast) {
                ToastUtil.initToast("文件不可用");
            }
            return;
        }

        // A complete file already at localPath means there is nothing to do, and no toast is
        // shown.
        if (!TextUtils.isEmpty(message.localPath)
                && isFileComplete(new File(message.localPath), message.fileSize)) {
            return;
        }

        String msgId = message.clientMsgId;
        if (!TextUtils.isEmpty(msgId) && downloadingMsgIds.contains(msgId)) {
            if (showToast) {
                ToastUtil.initToast("文件下載中");
            }
            return;
        }

        File targetDir = getScopedDownloadDir();
        String fileName = resolveDownloadFileName(message);
        if (TextUtils.isEmpty(fileName)) {
            // Used when neither the URL nor fileName yields a name, giving "file_" plus the
            // current milliseconds.
            fileName = "file_" + System.currentTimeMillis();
        }
        File targetFile = new File(targetDir, fileName);

        // A complete file already at the target path is reused with no network call. Its path is
        // recorded only when it differs from localPath, which skips a database write and an event.
        if (isFileComplete(targetFile, message.fileSize)) {
            if (TextUtils.isEmpty(message.localPath) || !targetFile.getAbsolutePath().equals(message.localPath)) {
                updateLocalPathAndNotify(message, targetFile.getAbsolutePath());
            }
            return;
        }

        if (!TextUtils.isEmpty(msgId)) {
            // Marked as in flight before download() is called, so a second call for the same
            // message gets the "downloading" toast and returns.
            downloadingMsgIds.add(msgId);
        }
        if (showToast) {
            ToastUtil.initToast("文件下載中");
        }

        LLLLLLLLLog.e("開始下載文件: " + url);
        publicFileDownloader.download(url, targetFile, new CloudPublicFileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                if (!TextUtils.isEmpty(msgId)) {
                    downloadingMsgIds.remove(msgId);
                }
                String displayName = TextUtils.isEmpty(message.fileName) ? file.getName() : message.fileName;
                LLLLLLLLLog.e("文件下載完成: " + displayName + " -> " + file.getAbsolutePath());
                // The message passed in is updated in place as well as in the database, so a
                // caller holding it sees the new localPath.
                updateLocalPathAndNotify(message, file.getAbsolutePath());
            }

            @Override
            public void onError(String errorMessage) {
                if (!TextUtils.isEmpty(msgId)) {
                    downloadingMsgIds.remove(msgId);
                }
                LLLLLLLLLog.e("文件下載失敗: " + errorMessage);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
            }
        });
    }

    public String ensureSourceFileForSave(MessageBean message) {
        String existing = getPreferredFilePath(message);
        // A .moopg localPath yields null from getPreferredFilePath, so such messages fall through
        // to the download path below.
        if (!TextUtils.isEmpty(existing)) {
            File existingFile = new File(existing);
            if (existingFile.exists() && existingFile.isFile()) {
                return existing;
            }
        }

        if (TextUtils.isEmpty(message.fileUrl)) {
            return null;
        }

        File targetDir = getScopedDownloadDir();
        String fileName = resolveDownloadFileName(message);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "file_" + System.currentTimeMillis();
        }
        File targetFile = new File(targetDir, fileName);
        // An existing file counts here only when it passes the same completeness check as
        // startDownloadToLocal.
        if (targetFile.isFile() && isFileComplete(targetFile, message.fileSize)) {
            return targetFile.getAbsolutePath();
        }

        // Unlike startDownloadToLocal, this runs on the calling thread, ignores downloadingMsgIds
        // and does not update localPath, the database or the event; it only returns the path or
        // null.
        boolean downloaded = downloadFileSync(sanitizeFileUrl(message.fileUrl), targetFile);
        return downloaded ? targetFile.getAbsolutePath() : null;
    }

    /**
     * This blocks the calling thread for up to the 15 s connect and 30 s read timeouts. It returns
     * false on a non-200 response, on an empty file, or on any exception. A partial file is
     * removed after a failed read.
     */
    public boolean downloadFileSync(String fileUrl, File targetFile) {
        HttpURLConnection connection = null;
        boolean writeStarted = false;
        try {
            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.connect();

            int code = connection.getResponseCode();
            // Returning here happens before the output stream opens, so any file already at
            // targetFile is left as it was.
            if (code != HttpURLConnection.HTTP_OK) {
                return false;
            }

            try (InputStream inputStream = connection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                // Set only once both streams are open, so the delete in the catch removes only a
                // file this call created or truncated.
                writeStarted = true;
                byte[] buffer = new byte[8192];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
            }
            return targetFile.exists() && targetFile.length() > 0;
        } catch (Exception ignored) {
            if (writeStarted) {
                targetFile.delete();
            }
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void updateLocalPathAndNotify(MessageBean message, String localPath) {
        // Without a clientMsgId there is no key for the database row or the event, so nothing is
        // updated, not even message.localPath.
        if (message == null || TextUtils.isEmpty(message.clientMsgId) || TextUtils.isEmpty(localPath)) {
            return;
        }

        message.localPath = localPath;
        if (dbManager != null) {
            dbManager.updateLocalPath(message.clientMsgId, localPath);
        }

        // The event carries a new MessageBean with only clientMsgId and localPath set, so
        // observers have to match on clientMsgId rather than read other fields.
        MessageBean update = new MessageBean();
        update.clientMsgId = message.clientMsgId;
        update.localPath = localPath;
        LiveDataBus.get().with("message_local_path_updated", MessageBean.class)
                .postValue(update);
    }

    private boolean isFileComplete(File file, long expectedSize) {
        if (file == null || !file.exists()) {
            return false;
        }

        long localSize = file.length();
        if (localSize <= 0) {
            return false;
        }

        // This is only a lower bound: with fileSize 1000, a 999-byte file is incomplete and a
        // 1200-byte one passes. With fileSize zero or negative, any non-empty file passes.
        if (expectedSize > 0) {
            return localSize >= expectedSize;
        }
        return true;
    }

    private String resolveDownloadFileName(MessageBean message) {
        String fromUrl = toLocalFileName(getFileNameFromUrl(message == null ? "" : message.fileUrl));
        if (!TextUtils.isEmpty(fromUrl)) {
            return fromUrl;
        }
        if (message != null) {
            String fromName = toLocalFileName(message.fileName);
            if (!TextUtils.isEmpty(fromName)) {
                return fromName;
            }
        }
        return "";
    }

    private String toLocalFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Keeps only the part after the last '/' or '\', and turns "." and ".." into empty, so the
        // result is a single path component inside the target directory; "../x/y.txt" becomes
        // "y.txt".
        int separatorIndex = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String baseName = name.substring(separatorIndex + 1);
        if (".".equals(baseName) || "..".equals(baseName)) {
            return "";
        }
        return baseName;
    }

    private String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        url = sanitizeFileUrl(url);
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            int queryIndex = url.indexOf('?');
            String noQuery = queryIndex >= 0 ? url.substring(0, queryIndex) : url;
            int slashIndex = noQuery.lastIndexOf('/');
            if (slashIndex >= 0 && slashIndex < noQuery.length() - 1) {
                return URLDecoder.decode(noQuery.substring(slashIndex + 1), "UTF-8");
            }
            return noQuery;
        } catch (Exception ignored) {
            return url;
        }
    }

    private String sanitizeFileUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String normalized = url.trim();
        normalized = normalized.replace("\\/", "/");
        normalized = normalized.replace("\\\\", "\\");
        return normalized;
    }

    private File getScopedDownloadDir() {
        File dir = new File(appContext.getFilesDir(), DOWNLOAD_DIR_NAME);
        if (!TextUtils.isEmpty(peerScopeId)) {
            dir = new File(dir, peerScopeId);
        }
        // Created with any missing parents whenever it is absent, so callers can write into it
        // directly.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private String sanitizeFolderName(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        return raw.replaceAll("[^a-zA-Z0-9._-]", "_");
    }
}
