/*
 * Guards calls into the native owner file-encryption routines of JNIBridge. Each public operation
 * first checks its paths and buffers, then calls the native method while holding one shared lock,
 * so at most one such call runs at a time. Invalid input, and any Exception thrown by the native
 * call, is logged and reported as ERROR; otherwise the native return value is passed through
 * unchanged. Parent directories of output paths are created during the checks.
 */
package com.bratetra.appBase.util;

import android.text.TextUtils;

import com.bratetra.appBase.JNIBridge;
import com.bratetra.skeleton.util.LogUtil;

import java.io.File;

public final class OwnerSdkSafeCaller {
    /**
     * Returned for rejected arguments or a caught exception.
     */
    public static final int ERROR = -1;

    private static final int OWNER_SHARE_COUNT_MAX = 10;
    /**
     * Shared by every native call here, which serializes them across all threads.
     */
    private static final Object OWNER_SDK_LOCK = new Object();

    private OwnerSdkSafeCaller() {
    }

    public static boolean isReadableRegularFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return isReadableRegularFile(new File(path));
    }

    public static boolean isReadableRegularFile(File file) {
        // The path must exist, be a regular file and be non-empty, so a zero-byte file, a
        // directory or a missing path all fail.
        return file != null
                && file.exists()
                && file.isFile()
                && file.length() > 0;
    }

    public static int appOwnerFileType(String file) {
        if (!isReadableRegularFile(file)) {
            logInvalid("appOwnerFileType", "input file invalid: " + file);
            return ERROR;
        }
        // The checks run outside the lock, so only the native call itself is serialized.
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerFileType(file);
            } catch (Exception e) {
                logInvalid("appOwnerFileType", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerEncryptFileLocal(String input, String output) {
        if (!isReadableRegularFile(input) || !ensureOutputParent(output)) {
            logInvalid("appOwnerEncryptFileLocal", "invalid path, input=" + input + ", output=" + output);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerEncryptFileLocal(input, output);
            } catch (Exception e) {
                logInvalid("appOwnerEncryptFileLocal", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerDecryptFileLocal(String input, String output) {
        if (!isReadableRegularFile(input) || !ensureOutputParent(output)) {
            logInvalid("appOwnerDecryptFileLocal", "invalid path, input=" + input + ", output=" + output);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerDecryptFileLocal(input, output);
            } catch (Exception e) {
                logInvalid("appOwnerDecryptFileLocal", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerParseSharedFileKey(String input, byte[] fileChunk, byte[] sharedFileKey) {
        // The chunk must hold at least 128 bytes and the key buffer at least 16; larger buffers
        // are accepted.
        if (!isReadableRegularFile(input) || fileChunk == null || fileChunk.length < 128
                || sharedFileKey == null || sharedFileKey.length < 16) {
            logInvalid("appOwnerParseSharedFileKey", "invalid args, input=" + input);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerParseSharedFileKey(input, fileChunk, sharedFileKey);
            } catch (Exception e) {
                logInvalid("appOwnerParseSharedFileKey", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerDecryptSharedFile(String input, byte[] sharedFileKey, String output) {
        // This method needs a shared key of at least 64 bytes, unlike the 16-byte minimum for the
        // key buffer in appOwnerParseSharedFileKey.
        if (!isReadableRegularFile(input) || sharedFileKey == null || sharedFileKey.length < 64
                || !ensureOutputParent(output)) {
            logInvalid("appOwnerDecryptSharedFile", "invalid args, input=" + input + ", output=" + output);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerDecryptSharedFile(input, sharedFileKey, output);
            } catch (Exception e) {
                logInvalid("appOwnerDecryptSharedFile", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerShareFileEncryptFileLocal(String input, String output, int count,
                                                       byte[][] shares, byte[] key) {
        // Order matters because of short-circuiting: the output's parent directories are created
        // before the share arguments are checked, so they may exist even when the call is
        // rejected.
        if (!isReadableRegularFile(input) || !ensureOutputParent(output)
                || !isValidShareArgs(count, shares, key)) {
            logInvalid("appOwnerShareFileEncryptFileLocal", "invalid args, input=" + input + ", output=" + output);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerShareFileEncryptFileLocal(input, output, count, shares, key);
            } catch (Exception e) {
                logInvalid("appOwnerShareFileEncryptFileLocal", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerShareFileEncryptFileEncrypted(String input, String output, int count,
                                                           byte[][] shares, byte[] key) {
        if (!isReadableRegularFile(input) || !ensureOutputParent(output)
                || !isValidShareArgs(count, shares, key)) {
            logInvalid("appOwnerShareFileEncryptFileEncrypted", "invalid args, input=" + input + ", output=" + output);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerShareFileEncryptFileEncrypted(input, output, count, shares, key);
            } catch (Exception e) {
                logInvalid("appOwnerShareFileEncryptFileEncrypted", e.getMessage());
                return ERROR;
            }
        }
    }

    public static int appOwnerShareFileEncryptFileShared(String input, byte[] sharedFileKey, String output,
                                                         int count, byte[][] shares, byte[] keys) {
        // Applies the 64-byte shared key minimum together with the same share argument checks.
        if (!isReadableRegularFile(input) || sharedFileKey == null || sharedFileKey.length < 64
                || !ensureOutputParent(output) || !isValidShareArgs(count, shares, keys)) {
            logInvalid("appOwnerShareFileEncryptFileShared", "invalid args, input=" + input + ", output=" + output);
            return ERROR;
        }
        synchronized (OWNER_SDK_LOCK) {
            try {
                return JNIBridge.appOwnerShareFileEncryptFileShared(input, sharedFileKey, output, count, shares, keys);
            } catch (Exception e) {
                logInvalid("appOwnerShareFileEncryptFileShared", e.getMessage());
                return ERROR;
            }
        }
    }

    private static boolean ensureOutputParent(String output) {
        if (TextUtils.isEmpty(output)) {
            return false;
        }
        File parent = new File(output).getParentFile();
        // A bare file name has no parent and passes. Otherwise the parent must exist or be
        // created, and a failed mkdirs rejects the call.
        return parent == null || parent.exists() || parent.mkdirs();
    }

    private static boolean isValidShareArgs(int count, byte[][] shares, byte[] key) {
        // count must be from 1 to 10 and no larger than shares.length; e.g. count 3 with five
        // shares checks only shares[0] to shares[2].
        if (count <= 0 || count > OWNER_SHARE_COUNT_MAX || shares == null || shares.length < count
                || key == null || key.length < 16) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            // Each checked share must be exactly 16 bytes, while the key only needs at least 16.
            if (shares[i] == null || shares[i].length != 16) {
                return false;
            }
        }
        return true;
    }

    private static void logInvalid(String method, String message) {
        // Each message is tagged with the class and method name, so a rejection can be traced to
        // the operation that failed.
        LogUtil.e("[OwnerSdkSafeCaller][" + method + "] " + message);
    }
}
