/*
 * Reads the device's Android ID from secure settings, and returns an empty string instead of null
 * when the context or the value is missing.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;

/**
 * 网络请求用到的设备信息
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
