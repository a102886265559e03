/*
 * Converts dp to pixels by the screen density: the int form rounds (3 dp at 1.5 gives 5), the
 * float form doesn't.
 */
package com.bratetra.skeleton.util;

import android.content.Context;

public class Dp2PxUtils {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
