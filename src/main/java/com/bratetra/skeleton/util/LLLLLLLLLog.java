/*
 * Logs errors and info lines under its own tag; info joins its arguments with LogUtil.join.
 */
package com.bratetra.skeleton.util;

import android.util.Log;

public class LLLLLLLLLog {

    private static final String TAG = "LLLLLLLLLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object... msg) {
        Log.i(TAG, LogUtil.join(msg));
    }
}
