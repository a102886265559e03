/*
 * Backs up and restores the chat database through COS. Backup writes a VACUUM INTO copy to the
 * cache dir, encrypts it with JNIBridge.appOwnerEncryptFileLocal, uploads it under a per-user path
 * and deletes the temporary files. Restore downloads that object, decrypts it and swaps it in for
 * the live database file. Both first call ensureCos, and each path ends in exactly one Callback
 * call.
 */
package com.bratetra.chart.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.appBase.util.COSTransferManager;
import com.bratetra.app_base.R;
import com.bratetra.chart.db.ChatDatabase;
import com.bratetra.chart.db.ChatDbManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 聊天記錄一鍵雲備份與一鍵還原（不含聊天文件）：本地數據庫快照經 Key 加密後存到雲交互的 COS，
 * 還原時取回、解密並替換數據庫文件。
 */
public final class ChatHistoryBackup {

    /** 結果回調（主線程）：ok 為 false 時 message 是提示文字的資源 id。 */
    public interface Callback {
        void onResult(boolean ok, int message);
    }

    private static final String DB_NAME = "chat_database";

    private ChatHistoryBackup() {
    }

    private static String cosPath() {
        // For userId "1001" this gives "im/1001/backup/chat_database"; backup and restore use the
        // same key.
        return "im/" + MMKV.defaultMMKV().getString("userId", "") + "/backup/" + DB_NAME;
    }

    /** 雲交互登入時存下的 COS 臨時密鑰；沒有則返回 false。 */
    public static boolean ensureCos(COSTransferManager cos) {
        // Credentials that are already loaded are used as they are; MMKV is read only when they
        // are not.
        if (cos.isCloudInteractionCredentialReady()) {
            return true;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        String token = mmkv.getString("cos_sts_token", "");
        String id = mmkv.getString("cos_sts_secret_id", "");
        String key = mmkv.getString("cos_sts_secret_key", "");
        // All three values are required; any empty one means no COS access.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(id) || TextUtils.isEmpty(key)) {
            return false;
        }
        cos.initWithCloudInteractionCredentials(id, key, token);
        return true;
    }

    /** 一鍵雲備份：數據庫快照 → 加密 → 上傳。 */
    public static void backup(Context context, Callback callback) {
        Context app = context.getApplicationContext();
        COSTransferManager cos = COSTransferManager.getInstance(app);
        if (!ensureCos(cos)) {
            callback.onResult(false, R.string.获取COS临时凭证失败);
            return;
        }
        File snapshot = new File(app.getCacheDir(), "chat_backup.db");
        File sealed = new File(app.getCacheDir(), "chat_backup.enc");
        // Leftover files are deleted first, because SQLite's VACUUM INTO refuses a target that
        // already exists with content.
        snapshot.delete();
        sealed.delete();
        try {
            // VACUUM INTO writes a consistent copy of the open database without closing it. A
            // SQLite failure here is reported with the same encryption-failure string.
            ChatDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("VACUUM INTO ?", new Object[]{snapshot.getPath()});
        } catch (SQLiteException e) {
            snapshot.delete();
            callback.onResult(false, R.string.加密失败);
            return;
        }
        int rc = JNIBridge.appOwnerEncryptFileLocal(snapshot.getPath(), sealed.getPath());
        // The plaintext snapshot is removed whether or not encryption succeeded.
        snapshot.delete();
        if (rc != 0) {
            callback.onResult(false, R.string.加密失败);
            return;
        }
        cos.uploadFile(cosPath(), sealed, new COSTransferManager.UploadCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                // The encrypted file is removed on both upload success and upload error.
                sealed.delete();
                callback.onResult(true, R.string.备份成功);
            }

            @Override
            public void onProgress(long bytesDone, long bytesTotal) {
            }

            @Override
            public void onError(String error) {
                sealed.delete();
                callback.onResult(false, R.string.上传失败);
            }

            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }

    /**
     * 一鍵還原：下載 → 解密 → 關閉數據庫（beforeReplace 先讓持有者放手）→ 替換文件 → 重置管理器。
     * 下載或解密失敗時本地記錄不動。
     */
    public static void restore(Context context, Runnable beforeReplace, Callback callback) {
        Context app = context.getApplicationContext();
        COSTransferManager cos = COSTransferManager.getInstance(app);
        if (!ensureCos(cos)) {
            callback.onResult(false, R.string.获取COS临时凭证失败);
            return;
        }
        File sealed = new File(app.getCacheDir(), "chat_restore.enc");
        // Clears any file left from an earlier restore before downloading.
        sealed.delete();
        cos.downloadFile(cosPath(), sealed.getPath(), new COSTransferManager.DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                File plain = new File(app.getCacheDir(), "chat_restore.db");
                plain.delete();
                int rc = JNIBridge.appOwnerDecryptFileLocal(file.getPath(), plain.getPath());
                // The encrypted download is removed whatever the decryption result.
                file.delete();
                // A decryption failure returns before anything touches the live database.
                if (rc != 0) {
                    callback.onResult(false, R.string.解密失败);
                    return;
                }
                // Order matters: the holders release the database, the singleton is closed,
                // deleteDatabase removes the file and its journal files, and only then is the
                // decrypted file moved in.
                beforeReplace.run();
                ChatDatabase.closeInstance();
                app.deleteDatabase(DB_NAME);
                try {
                    Files.move(plain.toPath(), app.getDatabasePath(DB_NAME).toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    callback.onResult(false, R.string.文件下载失败请稍后重试);
                    return;
                } finally {
                    // Runs on both success and move failure, so the next ChatDbManager.getInstance
                    // builds a fresh manager.
                    ChatDbManager.resetInstance();
                }
                // Success carries 0, not a string resource.
                callback.onResult(true, 0);
            }

            @Override
            public void onProgress(long bytesDone, long bytesTotal) {
            }

            @Override
            public void onError(String error) {
                callback.onResult(false, R.string.文件下载失败请稍后重试);
            }

            @Override
            public void onStateChanged(TransferState state) {
            }
        });
    }
}
