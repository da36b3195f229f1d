package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 封装：缓存、默认、配置三个文件；put 后需 apply/commit2 才写入
 */
public class SharedPrefsHelper {

    private static final String CACHE_FILE = "cache_prefs";
    private static final String CONFIG_FILE = "config_prefs";
    private static final String DEFAULT_FILE = "default";

    private static final Map<String, SharedPrefsHelper> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SharedPrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static synchronized SharedPrefsHelper get(Context context, String file) {
        SharedPrefsHelper helper = INSTANCES.get(file);
        if (helper == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SharedPreferences prefs = DEFAULT_FILE.equals(file)
                    ? PreferenceManager.getDefaultSharedPreferences(appContext)
                    : appContext.getSharedPreferences(file, Context.MODE_PRIVATE);
            helper = new SharedPrefsHelper(prefs);
            INSTANCES.put(file, helper);
        }
        return helper;
    }

    public static SharedPrefsHelper getCachePrefs(Context context) {
        return get(context, CACHE_FILE);
    }

    public static SharedPrefsHelper getDefaultPrefs(Context context) {
        return get(context, DEFAULT_FILE);
    }

    public static SharedPrefsHelper getConfigPrefs(Context context) {
        return get(context, CONFIG_FILE);
    }

    /**
     * 预先加载所有文件
     */
    public static void initAll() {
        Context context = AppDialogHelper.getApplication();
        getCachePrefs(context);
        getDefaultPrefs(context);
        getConfigPrefs(context);
    }

    public static void clearAll(Context context) {
        getCachePrefs(context).clear2();
        getDefaultPrefs(context).clear2();
        getConfigPrefs(context).clear2();
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    // 隐藏的键在本构建中相同，同一个键可能存过别的类型：读到别的类型时返回默认值
    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        try {
            Set<String> value = prefs.getStringSet(key, null);
            return value == null ? defValue : new HashSet<>(value);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public synchronized void putString(String key, String value) {
        edit().putString(key, value);
    }

    public synchronized void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public synchronized void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public synchronized void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
    }

    public synchronized void apply() {
        edit().apply();
        editor = null;
    }

    public synchronized boolean commit2() {
        boolean result = edit().commit();
        editor = null;
        return result;
    }

    public synchronized boolean remove2(String key) {
        edit().remove(key);
        return commit2();
    }

    public synchronized boolean clear2() {
        edit().clear();
        return commit2();
    }
}
