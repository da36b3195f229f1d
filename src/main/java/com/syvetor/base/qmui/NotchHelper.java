/*
 * Reports whether the activity's window has a display cutout and how far the cutout reaches down
 * from the top. Both public methods share one lookup that reads the cutout from the decor view's
 * root window insets, and that lookup yields nothing before Android P.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏检测（QMUI NotchHelper）：Android P 起取系统的 DisplayCutout
 */
public class NotchHelper {

    private static DisplayCutout getCutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        // Root insets are null until the decor view is attached, so a call made before the window
        // is shown reports no notch and a height of 0.
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        return getCutout(activity) != null;
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
