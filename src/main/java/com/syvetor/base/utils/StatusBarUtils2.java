/*
 * Sets an activity's status bar color and its light or dark icon mode. It prefers Activity methods
 * and a LayoutParams field looked up by reflection once in the static block. When those are
 * missing, it falls back to window attributes and the decor view's system UI visibility bits.
 * setStatusBarColor is the entry point, routing through setLightModeWithFallback,
 * setWindowStatusBarColor or setStatusBarLightMode depending on which lookups succeeded. The three
 * reflected references are null-checked before use, and a zero lightStatusBarFlag turns the
 * visibility update into a no-op. Reflection errors are printed and swallowed, never thrown.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils2 {

    /**
     * Activity method taking one int, found under a decoded name; when null, setStatusBarColor
     * takes the fallback path.
     */
    private static Method statusBarColorMethod;
    /**
     * Activity method taking one boolean; when null, setLightModeWithFallback may switch to
     * window-level flags instead.
     */
    private static Method lightStatusBarMethod;
    /**
     * Public int field of WindowManager.LayoutParams; setStatusBarColor's branch choice and
     * setWindowAttributeFlag both depend on it being non-null.
     */
    private static Field windowFlagsField;
    /**
     * Constant read from View; stays 0 if its lookup fails.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try so one failure does not skip the others.
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            windowFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // A null instance works here because getInt reads a static field.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares on the 0–255 scale of calculateLuminance, so black (0) against 50 is darker.
     */
    public static boolean isColorDarkerThan(int colorValue,int lightness){
        return calculateLuminance(colorValue) < lightness;
    }

    public static void setStatusBarColor(Activity activity,int statusColor){
        if(null != statusBarColorMethod){
            try {
                statusBarColorMethod.invoke(activity,statusColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else{
            // Example 0x202020 gives 32*128>>7 = 32, below 50, so darkColor is true and is then
            // passed as the light-mode argument.
            boolean darkColor = isColorDarkerThan(statusColor, 50);
            if(null != windowFlagsField){
                // Passing darkColor twice means the window-flag fallback inside runs only for dark
                // colors.
                setLightModeWithFallback(activity, darkColor,darkColor);
                setWindowStatusBarColor(activity.getWindow(),statusColor);
            }else{
                // Without the LayoutParams field, only the light mode is applied and statusColor
                // itself is not written anywhere.
                setStatusBarLightMode(activity, darkColor);
            }
        }
    }

    /**
     * Writes color into the reflected LayoutParams field, then on API levels above LOLLIPOP_MR1
     * always sets the light flag, whatever the color.
     */
    public static void setWindowStatusBarColor(Window window, int color) {
        try {

            setWindowAttributeFlag(window,color);

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiLightFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second argument true always allows the window-level fallback.
     */
    public static void setStatusBarLightMode(Activity activity, boolean enabled) {
        setLightModeWithFallback(activity,enabled,true);
    }

    /**
     * Sets or clears, in a decoded-name field of params, the bits held by the field named
     * flagName. Returns true only when the value changed and false on every failure; it does not
     * push params back to a window.
     */
    private static boolean applyFlagBits(WindowManager.LayoutParams params,
                                         String flagName,
                                         boolean on) {
        try {
            //get the flagName bit value.
            Field f = params.getClass().getDeclaredField(flagName);
            // getDeclaredField may return non-public fields, so access is opened before reading.
            f.setAccessible(true);
            int bits = f.getInt(params);
            Field systemFlags = params.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            systemFlags.setAccessible(true);
            int oldSysFlags = systemFlags.getInt(params);
            // Example: old 0b0100, bits 0b0001; on gives 0b0101, off leaves 0b0100 and the method
            // returns false.
            int newSysFlags=(on)?(oldSysFlags|bits):(oldSysFlags&~bits);
            if (oldSysFlags != newSysFlags) {
                systemFlags.setInt(params, newSysFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }catch (Throwable t){
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Calls setSystemUiVisibility only when the OR or AND-NOT actually changes the bits.
     */
    private static void setSystemUiLightFlag(View view,boolean light) {
        int sysFlag = view.getSystemUiVisibility();
        final int newFlag = light ? sysFlag|lightStatusBarFlag:sysFlag&~lightStatusBarFlag;
        if (sysFlag != newFlag) {
            view.setSystemUiVisibility(newFlag);
        }
    }

    /**
     * Replaces the field's value with attrFlag rather than OR-ing it in, and does nothing when the
     * field is null.
     */
    private static void setWindowAttributeFlag(Window window,int attrFlag){
        WindowManager.LayoutParams winParams = window.getAttributes();
        if(null != windowFlagsField){
            try {
                final int afterFlag = windowFlagsField.getInt(winParams);
                if (afterFlag != attrFlag) {
                    windowFlagsField.set(winParams,attrFlag);
                    // setAttributes is needed for the window to apply the modified params.
                    window.setAttributes(winParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setLightStatusBar(Window window, boolean light) {
        // Below M the flag goes into LayoutParams via applyFlagBits; from M on it is toggled on
        // the decor view and the reflected field is reset to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WindowManager.LayoutParams winParams = window.getAttributes();
            applyFlagBits(winParams,StringDecoder.decode(new byte[]{}, new byte[]{}),light);
        }else{
            final View decorView = window.getDecorView();
            if (null != decorView) {
                setSystemUiLightFlag(decorView,light);
                setWindowAttributeFlag(window,0);
            }
        }
    }
    /**
     * If the reflected method is missing and setStatusBarColor is false, nothing changes.
     */
    private static void setLightModeWithFallback(Activity activity,boolean lightMode,boolean setStatusBarColor){
        if (null != lightStatusBarMethod) {
            try {
                lightStatusBarMethod.invoke(activity, lightMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }else if(setStatusBarColor){
            setLightStatusBar(activity.getWindow(),lightMode);
        }
    }

    /**
     * Weights 38+75+15 sum to 128, so >>7 averages to 0–255 and the masks drop alpha. Example:
     * white gives 255, pure red gives 255*38>>7 = 75.
     */
    public static int calculateLuminance(int color) {
        int red = (color & 0xFF0000) >> 16;
        int green = (color & 0x00FF00) >> 8;
        int blue = (color & 0x0000FF);
        return (red * 38 + green * 75 + blue * 15) >> 7;
    }

}
