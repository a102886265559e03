/*
 * Shows short toasts from any thread through the application context. Each call is run on the main
 * thread and cancels the toast that was created before it, so only the latest message stays up.
 */
package com.bratetra.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    /**
     * Shows a short toast from any thread; a new toast replaces the one still showing.
     */
    public static void initToast(String msg) {
        // Null or empty messages are dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            // Off the main thread the work is posted to the main looper, so sToast is read and
            // written only on the main thread.
            sHandler.post(() -> show(msg));
        }
    }

    private static void show(String msg) {
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(AppUtils.getAPPContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
