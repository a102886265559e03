/*
 * Wraps the native byte-array encrypt and decrypt calls of JNIBridge behind a lazily created
 * singleton. Each method sizes an output buffer and passes its capacity in a one-element int
 * array. The native side overwrites that array with the number of bytes actually written, and the
 * method then trims the buffer to that length. Null or empty input, a nonzero result or a zero
 * length all give null.
 */
package com.bratetra.appBase.util;

import android.util.Log;

import com.bratetra.appBase.JNIBridge;

/**
 * 笔记管理器
 */
public class NoteManager {
    private static final String TAG = "NoteManager";
    private static final String NOTES_FILE_NAME = "notes_encrypted.dat";
    private static volatile NoteManager instance;
    private final JNIBridge jniBridge;

    private NoteManager() {
        this.jniBridge = new JNIBridge();
    }

    public static NoteManager getInstance() {
        if (instance == null) {
            synchronized (NoteManager.class) {
                if (instance == null) {
                    instance = new NoteManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加密笔记数据
     *
     * @param plainData 明文数据
     * @return 密文数据，加密失败返回null
     */
    public byte[] encryptData(byte[] plainData) {
        if (plainData == null || plainData.length == 0) {
            Log.e(TAG, "❌ 加密失敗：輸入數據爲空");
            return null;
        }

        // The buffer is 1024 bytes larger than the input; e.g. 100 plain bytes give a 1124-byte
        // buffer, and if the native call reports 148, only those 148 bytes are returned.
        byte[] encryptedData = new byte[plainData.length + 1024]; // 预留足够的空间
        int[] encryptedLength = new int[1];
        // On the way in this holds the buffer capacity; on the way out it holds the ciphertext
        // length written by the native call.
        encryptedLength[0] = encryptedData.length;

        int result = JNIBridge.appOwnerEncryptData(plainData, plainData.length, 
                                                   encryptedData, encryptedLength);
        if (result == 0 && encryptedLength[0] > 0) {
            // 调整数组大小到实际长度
            byte[] actualEncrypted = new byte[encryptedLength[0]];
            System.arraycopy(encryptedData, 0, actualEncrypted, 0, encryptedLength[0]);
            Log.d(TAG, "✅ 加密成功：原始大小=" + plainData.length + "字節，加密後大小=" + encryptedLength[0] + "字節");
            return actualEncrypted;
        } else {
            Log.e(TAG, "❌ 加密失敗：錯誤碼=" + result + "，加密長度=" + encryptedLength[0]);
            return null;
        }
    }

    /**
     * 解密笔记数据
     *
     * @param encryptedData 加密数据
     * @return 解密后的明文数据，解密失败返回null
     */
    public byte[] decryptData(byte[] encryptedData) {
        if (encryptedData == null || encryptedData.length == 0) {
            Log.e(TAG, "❌ 解密失敗：輸入數據爲空");
            return null;
        }

        // The plaintext buffer is only as large as the ciphertext, so decryption must never
        // produce more bytes than it receives.
        byte[] decryptedData = new byte[encryptedData.length];
        int[] decryptedLength = new int[1];
        decryptedLength[0] = decryptedData.length;

        int result = JNIBridge.appOwnerDecryptData(encryptedData, encryptedData.length, 
                                                   decryptedData, decryptedLength);
        // Success needs both a zero return code and a positive length; otherwise both values are
        // logged and null is returned.
        if (result == 0 && decryptedLength[0] > 0) {
            // 调整数组大小到实际长度
            byte[] actualDecrypted = new byte[decryptedLength[0]];
            System.arraycopy(decryptedData, 0, actualDecrypted, 0, decryptedLength[0]);
            Log.d(TAG, "✅ 解密成功：加密大小=" + encryptedData.length + "字節，解密後大小=" + decryptedLength[0] + "字節");
            return actualDecrypted;
        } else {
            Log.e(TAG, "❌ 解密失敗：錯誤碼=" + result + "，解密長度=" + decryptedLength[0]);
            return null;
        }
    }

}
