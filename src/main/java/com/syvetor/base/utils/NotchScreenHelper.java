/*
 * Adapts an activity's window to display cutouts. On API 28 and above it sets the short-edges
 * cutout mode. On API 26 and 27, when the brand and a system property match, it calls a Window
 * method by reflection with flags 0x100|0x200. Notch detection and height both come from
 * NotchHelper, and the height is cached process-wide after the first lookup.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Method;

public class NotchScreenHelper {
    /**
     * -1 means not yet computed. Once set, the value is reused for every activity for the rest of
     * the process, including when it is 0.
     */
    private static int cachedNotchHeight = -1;

    /**
     * 刘海全屏适配核心
     *
     * @param activity
     */
    public static void adaptNotch(Activity activity) {
        // Applies the API 28+ cutout mode first, then the API 26/27 path; on any given device at
        // most one of them takes effect.
        setCutoutModeShortEdges(activity);
        applyWindowCompat(activity);
    }

    /**
     * 刘海屏全屏显示FLAG
     *
     * @param activity
     */
    public static void setCutoutModeShortEdges(Activity activity) {
        // 适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getAttributes gives the window's params, but a change to them takes effect only
            // after it is passed back through setAttributes.
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 适应全面屏的窗口兼容，Android p以前版本设置
     *
     * @param activity
     */
    public static void applyWindowCompat(Activity activity) {
        applyExtraWindowFlags(activity);
    }

    /**
     * 兼容Android 8.x 某些Rom 刘海全面屏设置
     *
     * @param activity
     */
    public static void applyExtraWindowFlags(Activity activity) {
        // Limited to API 26 and 27; on other versions the method returns without changes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                    getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // Looks up the method by name with one int parameter. Any reflection failure
                    // is caught and printed, leaving the window unchanged.
                    Method method = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                    // Combined value is 0x300 (768).
                    method.invoke(activity.getWindow(), 0x00000100 | 0x00000200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns defaultValue when the class or method lookup or the invocation throws. invoke
     * receives the Class object as its receiver.
     */
    private static String getSystemProperty(String property, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method get = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) get.invoke(clazz, property, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same bit values as the literals ORed in applyExtraWindowFlags.
     */
    public static final int flagValue256 = 0x00000100;
    public static final int flagValue512 = 0x00000200;
    public static final int flagValue1024 = 0x00000400;

    /**
     * 鉴于全面屏手机错落不齐需要根据检测方法来判断
     */
    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * 鉴于全面屏手机错落不齐需要根据检测方法来判断
     */
    public static int getNotchHeight(Activity activity) {
        // A null activity returns 0 without touching the cache, so a later real call still
        // computes the height.
        if(null == activity) {
            return 0;
        }

        // Example: the first call stores, say, 80 from NotchHelper. Every later call returns 80
        // without asking NotchHelper again, even for a different activity.
        if (cachedNotchHeight == -1) {
            cachedNotchHeight = NotchHelper.getNotchHeight(activity);
        }

        return cachedNotchHeight;
    }
}
