/*
 * Static helpers around PackageManager, ActivityManager and NotificationManager, for this app and
 * for other installed packages. The package lookups catch their own exceptions and fall back to
 * false, 0, an empty string or null. The task and process checks call ActivityManager directly and
 * let its exceptions reach the caller. No state is shared between the methods.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class AppUtils2 {

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param pkgName：应用包名
     * @return ：是否安装
     */
    public static boolean isAppInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        // getPackageInfo throws when the package is not installed; the exception is swallowed,
        // packageInfo stays null, and the result is false.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean launchApp(Context context, String pkgName) {
        try {

            // If the package has no launch intent or the start fails, the stack trace is printed
            // and false is returned. Unlike startActivitySafely, no NEW_TASK flag is added here.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkgName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * This changes the caller's intent by adding NEW_TASK when the context is not an Activity. It
     * returns true only if startActivity returned without throwing.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean h = false;
        try {
            if (!(context instanceof Activity)) {
                /*
                 * 通过非 Activity 的 Context 启动， 需要 FLAG_NEW_TASK flag.
                 */
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            h = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return h;
    }

    public static void showNotification(int icon, Context context, String title, String text) {
        // Any failure in this block, including a null manager, is swallowed without a trace.
        try {
            final NotificationManager manager = (NotificationManager) context
                    .getSystemService(NotificationManager.class);
            // 创建Notification内容
            NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    context).setSmallIcon(icon)
                    .setContentTitle(title).setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The app name serves as both the channel id and the visible channel name, so
                // every call targets the same channel.
                String channelId = context.getString(R.string.app_name);
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
                builder.setChannelId(channelId);
            }
            Notification notification = builder.build();
            String appName = context.getString(R.string.app_name);
            // The fixed tag and id mean each call replaces the notification already shown instead
            // of adding another.
            int noti_id = 65670;
            manager.notify(appName, noti_id, notification);
            // Reports the posted notification to PushAutoTrackHelper with the same tag and id.
            PushAutoTrackHelper.onNotify(manager, appName,  noti_id , notification);
            // 2秒后自动取消通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Cancels by the same tag and id two seconds later. If another call posted a
                    // notification in the meantime, this cancel removes that newer one as well.
                    manager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    // 获取版本号
    public static int getVersionCode(Context context, String app) {
        // Stays 0 when the package is missing or the lookup throws.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(app, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // 获取版本名称
    public static String getVersionName(Context context, String app) {
        // Stays an empty string when the lookup throws.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(app, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static String getChannelName(Context context) {
        // Returns whatever getProcessName of unnamed.AppUtils2 gives; no lookup is done here.
        return unnamed.AppUtils2.getProcessName(context);
    }

    // 获取package名下应用的icon

    public static Drawable getAppIcon(Context context, String packageName) {

        // Returns null for a missing context or package name, and also when the package cannot be
        // found; otherwise loadIcon supplies the app's icon.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
            Drawable icon = applicationInfo.loadIcon(pm);
            return icon;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据包名获取apk或app名称
     *
     * @param packageName ："com.tencent.mm"
     */
    public static String getAppName(Context context, String packageName) {
        // Stays null when the package is not installed or any step throws, so callers must handle
        // null.
        String applicationName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            applicationName = applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        return applicationName;
    }


    /**
     * 获取任务栈顶Activity的className
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager)
                context.getSystemService(ActivityManager.class);
        // Only the 10 most recent tasks are inspected.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(10);
        String pkgName = context.getPackageName();

        // Example: for tasks [other app, this app], index 1 is chosen. If none of the tasks
        // belongs to this package, the index stays 0 and the top class of the first task, which
        // belongs to another app, is returned.
        int currentIndex = 0;

        if (runningTaskInfo == null || runningTaskInfo.isEmpty()) {
            return null;
        }
        int size = runningTaskInfo.size();
        for (int index = 0; index < size; ++index) {
            ActivityManager.RunningTaskInfo task = runningTaskInfo.get(index);
            if (task.topActivity.getPackageName().equals(pkgName) || task.baseActivity.getPackageName().equals(pkgName)) {
                currentIndex = index;
                break;
            }
        }
        ActivityManager.RunningTaskInfo currentTask = runningTaskInfo.get(currentIndex);
        return currentTask.topActivity.getClassName();
    }

    //判断APP运行的界面是否处于前台
    public static boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ActivityManager.class);
        // Returns true if any of up to 50 tasks has its top activity in this package, not only the
        // front task.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(50);
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    //将应用界面切换到前台并显示
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                // Moves the first matching task to the front and stops; with no match, the task
                // order stays unchanged.
                am.moveTaskToFront(info.id, 0);
                return;
            }
        }
    }


    /**
     * @return boolean
     * @Description 当前应用程序是否在前台运行
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager mAm = (ActivityManager) context
                .getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> list = mAm.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo aL : list) {
            // Only processes at IMPORTANCE_FOREGROUND whose name equals the app's main process
            // name count, so a secondary process of the app is never matched.
            if (aL.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (aL.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为有效的apk文件
     */
    public static Boolean isValidApkFile(Context context, String filePath) {
        PackageInfo packageInfo = null;
        String pkgName = "";
        try {
            PackageManager pm = context.getPackageManager();
            // Parses the archive at filePath without installing it.
            packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);     //GET_ACTIVITIES表名扫描activity
            if (packageInfo != null) {
                pkgName = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        // The file counts as valid only if a package name was read from it. A null info, an empty
        // name or any thrown exception gives false.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        } else {
            return true;
        }
    }
}
