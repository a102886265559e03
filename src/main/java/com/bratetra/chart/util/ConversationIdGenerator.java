package com.bratetra.chart.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 會話ID生成器
 * 用於生成唯一的會話ID
 */
public class ConversationIdGenerator {
    
    private static final String TAG = "ConversationIdGenerator";
    
    /**
     * 生成單聊會話ID
     * conversationId 是 keyId1 和 keyId2 的 MD5 哈希值
     * 確保 A 和 B 的會話和 B 和 A 的會話是同一個 ID
     *
     * @param keyId1 用戶1的keyId
     * @param keyId2 用戶2的keyId
     * @return conversationId (MD5哈希值)
     */
    public static String generateSingleChatId(Long keyId1, Long keyId2) {
        // Null ids are rejected with an exception instead of being hashed.
        if (keyId1 == null || keyId2 == null) {
            throw new IllegalArgumentException("keyId cannot be null");
        }
        
        // 確保較小的 ID 在前，使 A-B 和 B-A 生成相同的 conversationId
        long smallerKeyId = Math.min(keyId1, keyId2);
        long largerKeyId = Math.max(keyId1, keyId2);
        
        // 組合字符串
        String combined = smallerKeyId + "_" + largerKeyId;
        
        // 計算 MD5
        String conversationId = md5(combined);
        
        // The log line includes both raw ids and the combined string for every generated id.
        Log.d(TAG, String.format("Generate conversationId: keyId1=%d, keyId2=%d, combined=%s, hash=%s",
                keyId1, keyId2, combined, conversationId));
        
        return conversationId;
    }
    
    /**
     * 生成群聊會話ID
     * conversationId 是 "group_" + groupId 的格式
     * 
     * @param groupId 群聊ID
     * @return 會話ID
     */
    public static String generateGroupChatId(Long groupId) {
        if (groupId == null) {
            throw new IllegalArgumentException("groupId cannot be null");
        }
        
        // Group ids are not hashed, so they begin with "group_" and are never 32 hex characters.
        String conversationId = "group_" + groupId;
        
        Log.d(TAG, String.format("Generate group conversationId: groupId=%d, conversationId=%s",
                groupId, conversationId));
        
        return conversationId;
    }
    
    /**
     * 計算 MD5 哈希值
     *
     * @param input 輸入字符串
     * @return MD5 哈希值（32位十六進制字符串）
     */
    private static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset; the input is only digits and "_", so
            // the bytes are the same under ASCII-compatible charsets.
            byte[] messageDigest = md.digest(input.getBytes());
            
            // 轉換為十六進制字符串
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                String hex = Integer.toHexString(0xff & b);
                // toHexString drops leading zeros, so single-digit bytes are padded to keep 32 hex
                // characters, for example 0x0a becomes "0a".
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "MD5 algorithm not found", e);
            // If MD5 is unavailable the id is the plain "small_large" string, which has a
            // different format from hashed ids.
            return input; // 如果失敗，返回原字符串
        }
    }
}
