/*
 * Builds the JSON head sent with SDK requests. It holds the product, channel and OAID from the ad
 * core params when they are set, then the device id, OS, brand, model, package, app version and
 * current time.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdCoreParams;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * SDK 请求的公共头 (请求体里的 "phead")
 */
public final class RequestHeaders {

    private static final String TAG = "RequestHeaders";

    private RequestHeaders() {
    }

    public static JSONObject build(Context context) {
        JSONObject head = new JSONObject();
        try {
            // The params can be null before the ad core is set up. The three product fields are
            // then left out instead of failing the whole head.
            AdCoreParams params = AdCoreManager.getParams();
            if (params != null) {
                head.put("prdId", params.getProductId());
                head.put("channel", params.getChannel());
                head.put("oaid", params.getOaid());
            }
            head.put("deviceId", NetIdentifier.get(context));
            head.put("platform", "android");
            head.put("osVersion", Build.VERSION.RELEASE);
            head.put("brand", Build.BRAND);
            head.put("model", Build.MODEL);
            head.put("packageName", context.getPackageName());
            // If the package lookup fails, only the two version fields are dropped and a warning
            // is logged; every other key is still sent.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                head.put("appVersion", info.versionName);
                head.put("appVersionCode", info.versionCode);
            } catch (Exception e) {
                Log.w(TAG, "no package info: " + e.getMessage());
            }
            head.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.e(TAG, "build head", e);
        }
        return head;
    }
}
