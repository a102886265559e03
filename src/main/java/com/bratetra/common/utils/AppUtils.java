/*
 * Returns the process's Application without needing a Context passed in. The first call reads it
 * by reflection from ActivityThread.currentApplication, and later calls return the cached value.
 */
package com.bratetra.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class AppUtils {

    private static Application sApp;

    /**
     * The running Application, taken from the framework's ActivityThread on first use.
     */
    @SuppressLint("PrivateApi")
    public static Context getAPPContext() {
        if (sApp == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                sApp = (Application) app;
            } catch (Exception e) {
                // Any reflection failure is wrapped in an IllegalStateException, so callers never
                // see a null from a failed lookup.
                throw new IllegalStateException("no application", e);
            }
        }
        return sApp;
    }
}
