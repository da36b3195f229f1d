package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 重启应用：在新任务中打开启动页，然后结束当前进程
 */
public class ProcessPhoenix {

    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
