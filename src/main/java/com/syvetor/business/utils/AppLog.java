package com.syvetor.business.utils;

/**
 * 不带标签的日志，经由 {@link LogUtils} 输出
 */
public class AppLog {

    private static final String TAG = "AppLog";

    public static void verbose(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void error(String msg) {
        LogUtils.e(TAG, msg);
    }
}
