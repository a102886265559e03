/*
 * Returns the display width and height in pixels, as reported by the given context's resources.
 */
package com.bratetra.common.utils;

import android.content.Context;

public class WindowUtil {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
