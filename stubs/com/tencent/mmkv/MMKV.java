// Stand-in for MMKV (com.tencent:mmkv): key-value store kept in SharedPreferences, one file per MMKV id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values in a private SharedPreferences file named "mmkv_" plus the id, not in memory-mapped
 * files, and finds the application context by reflection, unlike MMKV, which must be given it
 * through MMKV.initialize first.
 */
public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV(appContext().getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    private static Context appContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Context app = (Context) activityThread.getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (Exception ignored) {
        }
        throw new IllegalStateException("MMKV: no application context");
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public int decodeInt(String key, int defaultValue) {
        // Like MMKV, a key holding another type does not throw.
        try {
            return prefs.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
