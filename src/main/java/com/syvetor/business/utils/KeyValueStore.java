package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 全局键值存储；put 后需 apply 才写入
 */
public class KeyValueStore {

    private static final String FILE = "global_kv";

    private static volatile KeyValueStore instance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private KeyValueStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public synchronized void putBoolean(String key, boolean value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(key, value);
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
