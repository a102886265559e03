/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal text.
 */
package com.syrovio.lib_http.sign;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密算法
 *
 */
public class MD5Util {


    /**
     * md5加密字符串
     */
    public static String md5(String bigStr) {

        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组对摘要进行最后更新
            messageDigest.update(bigStr.getBytes());
            // 通过执行诸如填充之类的最终操作完成哈希计算
            byte[] resultBy = messageDigest.digest();
            // 表示未指定大小的可变序列的类  StringBuilder
            StringBuilder builder = new StringBuilder();
            for (byte b : resultBy) {
                //Integer 的 toHexString(int i)  以16为底的 0xAFBC 为AFBC
                String temp = Integer.toHexString(b & 255);
                // A leading zero keeps every byte at two characters (10 becomes "0a"), so the
                // result is always 32 characters.
                if (temp.length() == 1) {
                    builder.append("0");
                }
                builder.append(temp);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException exec) {
            throw new RuntimeException("MD5 算法不可用", exec);
        }
    }

}
