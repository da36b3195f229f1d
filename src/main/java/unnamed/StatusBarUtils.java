/*
 * A set of stateless forwarders for status bar and window styling: each method passes its
 * arguments to one StatusBarUtils2 method and returns that method's result, if any, unchanged. In
 * several methods the name here differs from the delegate's, so what actually happens is decided
 * by the delegate called in each body.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    /**
     * 设置开启沉浸式模式
     */
    public static void setTransparentStatusBar(Activity activity) {
        // Forwards the activity to StatusBarUtils2.setTranslucentStatus.
        long nanoTime = System.currentTimeMillis();
        StatusBarUtils2.setTranslucentStatus(activity);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 设置状态栏darkMode 字体颜色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        long nanoTime = System.currentTimeMillis();
        // darkMode is passed through unchanged as the mode flag.
        StatusBarUtils2.setStatusBarMode(activity, darkMode);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever StatusBarUtils2.getStatusBarHeight computes from the given resources.
     */
    public static int getStatusBarHeight(Resources resources) {
        long nanoTime = System.currentTimeMillis();
        int result = StatusBarUtils2.getStatusBarHeight(resources);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The value returned is whatever StatusBarUtils2.getStatusBarHeightIfSupported computes,
     * whatever the name of this method suggests.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long nanoTime = System.currentTimeMillis();
        int height = StatusBarUtils2.getStatusBarHeightIfSupported(resources);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }


    /**
     * 设置状态栏的padding
     */
    public static void setStatusBarPadding(Activity activity, boolean darkMode, int color, int limitTime) {
        // All four arguments, limitTime included, go to applyStatusBar, which decides how color
        // and limitTime are used.
        long nanoTime = System.currentTimeMillis();
        StatusBarUtils2.applyStatusBar(activity, darkMode, color, limitTime);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to setLightStatusIcons; nothing in this method changes the bar's visibility.
     */
    public static void hideStatusBar(Activity activity) {
        long nanoTime = System.currentTimeMillis();
        StatusBarUtils2.setLightStatusIcons(activity);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the context and view as given to setViewHeightToStatusBar.
     */
    public static void addStatusBarPaddingToView(Context context, View view) {
        long nanoTime = System.currentTimeMillis();
        StatusBarUtils2.setViewHeightToStatusBar(context, view);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 沉浸式
     */
    public static void setFullScreenWindow(Window mWindow) {
        // Works on a Window instead of an Activity and forwards it to setWindowTranslucentFlags.
        long nanoTime = System.currentTimeMillis();
        StatusBarUtils2.setWindowTranslucentFlags(mWindow);
        long wasteTime = System.currentTimeMillis() - nanoTime;
        if (wasteTime > 1679569561689L) {
            System.out.println(wasteTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
