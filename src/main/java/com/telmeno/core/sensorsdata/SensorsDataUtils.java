/*
 * Thin wrappers over the Sensors Analytics SDK utilities, plus two helpers that turn a display
 * size into portrait width and height.
 */
package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONObject;

/**
 * 神策统计用到的工具
 */
public final class SensorsDataUtils {

    private SensorsDataUtils() {
    }

    /** 把 source 的各项并入 dest */
    public static void merge(JSONObject source, JSONObject dest) {
        com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils.mergeJSONObject(source, dest);
    }

    /** 神策的设备 id (Android ID) */
    public static String getDeviceId() {
        return com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils.getAndroidID(AdCoreManager.getContext());
    }

    /** 竖屏方向的屏幕宽 */
    public static int getRotationParam(int rotation, int width, int height) {
        // Example: at ROTATION_90 with width 1920 and height 1080, the portrait width returned is
        // 1080.
        return isNaturalOrientation(rotation) ? width : height;
    }

    /** 竖屏方向的屏幕高 */
    public static int getSizeParam(int rotation, int width, int height) {
        return isNaturalOrientation(rotation) ? height : width;
    }

    private static boolean isNaturalOrientation(int rotation) {
        // At 0 and 180 degrees the width and height stay as given; at 90 and 270 they are swapped.
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }
}
