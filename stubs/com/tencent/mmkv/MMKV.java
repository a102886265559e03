// Replacement for Tencent MMKV (native, Android-only, does not load on the JVM): the members the app calls,
// kept in one SharedPreferences file per MMKV id under the app's data dir.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context appContext;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Looked up on each call, so an instance kept in a static field follows the current app. */
    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /**
     * The SDK keeps its files in this dir. This stub writes nothing there, only SharedPreferences
     * files named by id.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(mmapID);
    }

    public String getString(String key, String defValue) { return prefs().getString(key, defValue); }

    public boolean getBoolean(String key, boolean defValue) { return prefs().getBoolean(key, defValue); }

    public int getInt(String key, int defValue) { return prefs().getInt(key, defValue); }


    public boolean decodeBool(String key, boolean defValue) { return getBoolean(key, defValue); }

    public long decodeLong(String key, long defValue) { return prefs().getLong(key, defValue); }

    public MMKV putString(String key, String value) { prefs().edit().putString(key, value).commit(); return this; }

    public MMKV putBoolean(String key, boolean value) { prefs().edit().putBoolean(key, value).commit(); return this; }

    public MMKV putInt(String key, int value) { prefs().edit().putInt(key, value).commit(); return this; }

    public MMKV putLong(String key, long value) { prefs().edit().putLong(key, value).commit(); return this; }

    public MMKV remove(String key) { prefs().edit().remove(key).commit(); return this; }

}
