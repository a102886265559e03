/*
 * Encrypts and decrypts the "text" field of JSON message bodies, but only for messages whose
 * msgType is TEXT (any case) and that carry a conversation id. Both directions derive an AES-256
 * key and a 16-byte CBC IV from the SHA-256 digest of the conversation id, so equal plaintexts in
 * one conversation give equal ciphertexts. Ciphertext is stored as unwrapped Base64 inside the
 * JSON, and decryption rewrites the MessageBean in place.
 */
package com.bratetra.appBase.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bratetra.appBase.bean.MessageBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 聊天文本对称加密工具。
 */
public final class ChatTextCipher {
    private static final String TAG = "ChatTextCipher";
    private static final String AES_ALGORITHM = "AES";
    private static final String AES_MODE = "AES/CBC/PKCS5Padding";

    private ChatTextCipher() {
    }

    /**
     * Returns rawBody unchanged when the message is not processed, the body is empty or its "text"
     * is empty. On success it returns the body with "text" replaced by ciphertext. It returns null
     * when the body is not valid JSON or encryption fails, so callers must tell null apart from an
     * unchanged body.
     */
    public static String encryptBodyIfNeeded(MessageBean messageBean, String rawBody) {
        if (!shouldProcess(messageBean) || TextUtils.isEmpty(rawBody)) {
            return rawBody;
        }
        try {
            JSONObject json = new JSONObject(rawBody);
            String rawText = json.optString("text");
            if (TextUtils.isEmpty(rawText)) {
                return rawBody;
            }
            // conversationId is non-empty here because shouldProcess passed, so a null result can
            // come only from a cipher exception.
            String encText = encryptText(rawText, messageBean.conversationId);
            if (encText == null) {
                Log.e(TAG, "encryptBodyIfNeeded: encryption failed, returning null to abort send");
                return null;
            }
            json.put("text", encText);
            return json.toString();
        } catch (Exception e) {
            Log.e(TAG, "encryptBodyIfNeeded failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The bean is changed only when decryption yields non-empty plaintext. For a non-JSON body, a
     * missing "text" or a failed decryption, the bean is left exactly as it was.
     */
    public static void decryptMessageIfNeeded(MessageBean messageBean) {
        if (!shouldProcess(messageBean) || TextUtils.isEmpty(messageBean.body)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(messageBean.body);
            String cipherText = json.optString("text");
            if (TextUtils.isEmpty(cipherText)) {
                return;
            }
            String plainText = decryptText(cipherText, messageBean.conversationId);
            if (TextUtils.isEmpty(plainText)) {
                return;
            }
            json.put("text", plainText);
            // body keeps the other JSON fields with plaintext in "text", while content receives
            // the bare plaintext.
            messageBean.body = json.toString();
            messageBean.content = plainText;
            messageBean.messageType = 0;
        } catch (Exception e) {
            Log.e(TAG, "decryptMessageIfNeeded failed: " + e.getMessage());
        }
    }

    /**
     * Returns null rather than throwing, both for empty input and for any cipher error.
     */
    public static String encryptText(String plainText, String conversationId) {
        if (TextUtils.isEmpty(plainText) || TextUtils.isEmpty(conversationId)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, buildKey(conversationId), buildIv(conversationId));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "encryptText failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Unlike encryptText, empty input is returned as given rather than null. A Base64 or padding
     * failure, such as text that was never encrypted, yields null, which decryptMessageIfNeeded
     * treats as "leave unchanged".
     */
    public static String decryptText(String cipherText, String conversationId) {
        if (TextUtils.isEmpty(cipherText) || TextUtils.isEmpty(conversationId)) {
            return cipherText;
        }
        try {
            byte[] encrypted = Base64.decode(cipherText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, buildKey(conversationId), buildIv(conversationId));
            byte[] plain = cipher.doFinal(encrypted);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(TAG, "decryptText failed, keep raw text: " + e.getMessage());
            return null;
        }
    }

    private static boolean shouldProcess(MessageBean messageBean) {
        return messageBean != null && "TEXT".equalsIgnoreCase(messageBean.msgType) && !TextUtils.isEmpty(messageBean.conversationId);
    }

    private static SecretKeySpec buildKey(String conversationId) throws Exception {
        // SHA-256 yields 32 bytes, so copyOf keeps the whole digest and the key is AES-256.
        byte[] digest = sha256(conversationId);
        byte[] keyBytes = Arrays.copyOf(digest, 32);
        return new SecretKeySpec(keyBytes, AES_ALGORITHM);
    }

    private static IvParameterSpec buildIv(String conversationId) throws Exception {
        byte[] digest = sha256(conversationId);
        // The IV is the first 16 bytes of that same digest, so it is fixed per conversation rather
        // than chosen per message.
        byte[] ivBytes = Arrays.copyOf(digest, 16);
        return new IvParameterSpec(ivBytes);
    }

    private static byte[] sha256(String value) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        return messageDigest.digest(value.getBytes(StandardCharsets.UTF_8));
    }
}
