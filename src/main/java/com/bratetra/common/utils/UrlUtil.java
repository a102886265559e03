/*
 * Turns a URL into a file name and checks whether a string parses as a URL.
 */
package com.bratetra.common.utils;

import com.bratetra.common.MD5Util;

import java.net.URL;

public class UrlUtil {

    public static String getFileName(String url) {
        // With no '/', lastIndexOf gives -1, so the whole URL follows the hash.
        return MD5Util.getMD5Str(url) + url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 判断字符串是否为url地址
     */
    public static boolean isUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
