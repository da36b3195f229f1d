/*
 * Android helpers for notification state and settings. areNotificationsEnabled2 and
 * isChannelEnabled report whether notifications, or a single channel, are allowed, picking an
 * approach by API level. openNotificationSettings builds a settings intent that takes a different
 * form when isTargetModel matches the device model, and falls back to the app details screen if
 * starting it fails. collapseStatusBar invokes, by reflection, a no-argument method on a system
 * service looked up by name. Every reflective name, action, key and model string comes from
 * StringDecoder at runtime.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Names of the method and field used by reflection on AppOpsManager, decoded once when the
     * class loads.
     */
    private static final String checkOpMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opModeFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断系统消息是否打开
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // Below KitKat nothing is checked, and notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // From KitKat up to before N, it finds a method taking (int, int, String) and an int
            // field by the decoded names, then calls the method with the field value, the app uid
            // and the package name; a result of 0, AppOpsManager's MODE_ALLOWED, counts as
            // enabled.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField(opModeFieldName);
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return (Integer) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{value, uid, pkg}) == 0;
            } catch (Exception e) {
                // Any reflection failure counts as disabled.
                e.printStackTrace();
                return false;
            }
        } else {
            // From N on, AndroidX reports the setting directly.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * 判断通知Channel是否打开
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // Before O channels do not exist, so every id counts as enabled; from O on, an unknown id
        // or importance NONE counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return true;
        }
    }

    /**
     * 打开通知设置界面
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a context that is not an Activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // On the matched model, the intent gets a decoded action and a data URI built from a
        // decoded scheme and the package name.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            // From O, and above Lollipop, the package name and uid go in as extras under decoded
            // keys.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }

        try {
            // If the chosen screen cannot be started, the app details settings screen from
            // IntentUtils opens instead; an exception from that second start is not caught.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            intent = IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
            context.startActivity(intent);
        }

    }

    public static boolean isTargetModel() {
        // Compares a decoded string with Build.MODEL, exactly and case-sensitively.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    /**
     * 收起下拉通知栏
     */
    public static void collapseStatusBar(Context context) {
        Object statusBarService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the service, nothing happens.
        if (null == statusBarService) {
            return;
        }

        try {
            Class<?> statusBarClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method collapseMethod;
            // API 16 and below and later versions look up the no-argument method under different
            // decoded names; it is made accessible and invoked on the service, and any failure is
            // only printed.
            if (Build.VERSION.SDK_INT <= 16) {
                collapseMethod = statusBarClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                collapseMethod = statusBarClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            collapseMethod.setAccessible(true);
            collapseMethod.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
