package com.syvetor.business.utils;

import android.util.Log;

import com.android.volley.VolleyError;

import unnamed.GlobalFlag;

/**
 * 应用日志，只在调试开关打开时输出
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private static boolean enabled() {
        return GlobalFlag.getEnabled();
    }

    public static void log(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        i(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, VolleyError error) {
        if (enabled()) {
            Log.e(tag, String.valueOf(error), error);
        }
    }
}
