/*
 * Thin wrappers over android.util.Log under the tag "LogUtil"; log takes a caller's tag.
 */
package com.bratetra.skeleton.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    static String join(Object... msg) {
        // A null array gives "null". Otherwise items are joined by single spaces, with null items
        // written as "null", e.g. ("a", 1, null) gives "a 1 null".
        if (msg == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(msg[i]);
        }
        return sb.toString();
    }
}
