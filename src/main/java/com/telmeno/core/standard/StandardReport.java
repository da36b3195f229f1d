/*
 * Builds one JSON string that describes the running app and device, using the app returned by
 * Utils.getApp().
 */
package com.telmeno.core.standard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's standard report: the app and the device it runs on, as JSON.
 */
public final class StandardReport {

    private StandardReport() {
    }

    public static String build() {
        Context context = Utils.getApp();
        JSONObject report = new JSONObject();
        try {
            report.put("packageName", context.getPackageName());
            // If the package lookup throws, the catch skips every later field, so the report holds
            // only packageName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            report.put("versionName", info.versionName);
            // getLongVersionCode gives the full long version code on every API level, including
            // versionCodeMajor where the platform has it.
            report.put("versionCode", PackageInfoCompat.getLongVersionCode(info));
            report.put("targetSdk", context.getApplicationInfo().targetSdkVersion);
            report.put("sdkInt", Build.VERSION.SDK_INT);
            report.put("release", Build.VERSION.RELEASE);
            report.put("manufacturer", Build.MANUFACTURER);
            report.put("model", Build.MODEL);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.w("SdkStandard", "report", e);
        }
        return report.toString();
    }
}
