/* Stand-in for the MMKV SDK (JNI only, cannot load here): the key-value store is kept in SharedPreferences. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store backed by one SharedPreferences file.
 */
public class MMKV {
    private static SharedPreferences defaultPrefs;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Opens the default store; the Application calls this before any use.
     */
    public static void initialize(Context context) {
        // Real MMKV.initialize returns its root directory and stores in its own files. This stub
        // returns nothing and keeps one SharedPreferences file.
        defaultPrefs = context.getApplicationContext().getSharedPreferences("mmkv_default", Context.MODE_PRIVATE);
        defaultInstance = new MMKV(defaultPrefs);
    }

    /**
     * The store opened by {@link #initialize}.
     */
    public static MMKV defaultMMKV() {
        if (defaultInstance == null) {
            throw new IllegalStateException("MMKV.initialize(Context) was not called");
        }
        return defaultInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }
}
