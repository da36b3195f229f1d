/*
 * Opens a device-specific system screen for the current app. It picks the screen by comparing
 * Build.MANUFACTURER against a fixed series of strings from StringDecoder.decode, and the first
 * match wins. Some branches target an explicit component, one uses an action, and the final branch
 * uses an action plus a URI built from the app's package name. After the activity starts it shows
 * a toast. If anything throws along the way, it logs the message and launches a single fallback
 * intent instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {
    /**
     * Reads the build constant on every call, so each branch comparison sees the same value.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity; without it
            // startActivity throws and control drops into the catch block.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Branches are tested in order with case-sensitive equals, so the manufacturer must
            // match a decoded string exactly. Only the first matching branch configures the
            // intent.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Explicit component built from separate package and class strings, so only that
                // exact activity can be launched.
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{-76, 68, -70, 5, -70, 66, -94, 66, -7, 88, -78, 72, -94, 89, -66, 95, -82, 72, -78, 69, -93, 78, -91}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Sets only an action, so the system resolves whichever activity handles it.
                intent.setAction(StringDecoder.decode(new byte[]{114, -86, 124, -21, 125, -96, 101, -77, 63, -92, 127, -95, 99, -86, 120, -95, 63, -75, 116, -73, 124, -84, 98, -74, 120, -86, 127, -92, 100, -79, 126, -89, 126, -86, 101}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a single "package/class" string into a ComponentName.
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-75, -113, -69, -50, -91, -127, -69, -109, -93, -114, -79, -50, -73, -114, -78, -110, -71, -119, -78, -50, -91, -115, -7, -50, -73, -112, -90, -50, -78, -127, -91, -120, -76, -113, -73, -110, -78, -50, -123, -115, -73, -110, -94, -83, -73, -114, -73, -121, -77, -110, -110, -127, -91, -120, -108, -113, -73, -110, -78, -95, -75, -108, -65, -106, -65, -108, -81}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{53, 101, 59, 36, 62, 127, 55, 125, 51, 99, 120, 121, 47, 121, 34, 111, 59, 103, 55, 100, 55, 109, 51, 120, 121, 36, 37, 126, 55, 120, 34, 127, 38, 103, 49, 120, 120, 127, 63, 36, 5, 126, 55, 120, 34, 127, 38, 68, 57, 120, 59, 107, 58, 75, 38, 122, 26, 99, 37, 126, 23, 105, 34, 99, 32, 99, 34, 115}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-25, -119, -23, -56, -14, -113, -14, -119, -86, -106, -31, -108, -23, -113, -9, -107, -19, -119, -22, -117, -27, -120, -27, -127, -31, -108, -85, -56, -27, -123, -16, -113, -14, -113, -16, -97, -86, -92, -29, -75, -16, -121, -10, -110, -47, -106, -55, -121, -22, -121, -29, -125, -10, -89, -25, -110, -19, -112, -19, -110, -3}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-119, 28, -121, 93, -121, 22, -125, 9, -97, 93, -103, 18, -116, 22, -59, 93, -102, 22, -104, 30, -125, 0, -103, 26, -123, 29, -60, 32, -121, 18, -104, 7, -88, 52, -85, 16, -98, 26, -100, 26, -98, 10}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{41, -1, 39, -66, 41, -1, 38, -1, 56, -1, 57, -66, 57, -15, 44, -11, 41, -11, 36, -28, 47, -30, 101, -66, 57, -28, 43, -30, 62, -27, 58, -15, 58, -32, 100, -61, 62, -15, 56, -28, 63, -32, 11, -32, 58, -36, 35, -29, 62, -47, 41, -28, 35, -26, 35, -28, 51}, new byte[]{})));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{92, 121, 82, 56, 70, 99, 83, 121, 81, 113, 17, 119, 81, 114, 77, 121, 86, 114, 17, 117, 80, 121, 83, 101, 94, 112, 90}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                // No listed manufacturer matched, so a generic action is used together with a data
                // URI.
                Log.e(StringDecoder.decode(new byte[]{78, -17, 87, -4, 85, -41, 116, -42, 97, -60, 106, -58}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{32, 67, 37, 95, 46, 68, 37, 3, 50, 72, 53, 89, 40, 67, 38, 94, 111, 108, 17, 125, 13, 100, 2, 108, 21, 100, 14, 99, 30, 105, 4, 121, 0, 100, 13, 126, 30, 126, 4, 121, 21, 100, 15, 106, 18}, new byte[]{}));
                // Uri.fromParts builds "scheme:packageName" with no fragment, which points the
                // target screen at this app.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // Throws ActivityNotFoundException if no activity resolves the intent, which sends
            // control to the catch block.
            context.startActivity(intent);
            // Reached only after startActivity returns normally, so the toast never appears on the
            // failure path.
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{-71, -21, -30, -119, -36, -23, -70, -23, -49, -123, -32, -32, -76, -25, -10, -123, -52, -49, -71, -22, -12, 30}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // This fallback launch sits outside any try block, so if it fails too, the exception
            // propagates to the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
