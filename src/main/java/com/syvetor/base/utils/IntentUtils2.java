/*
 * Starts Android activities from intents, turning any failure into a false result instead of an
 * exception. openLink, openUri and openAppOrLink build VIEW-style intents whose action strings and
 * URI prefixes come from StringDecoder.decode, mark them FLAG_ACTIVITY_NEW_TASK, and hand them to
 * startIntentSafely. openAppOrLink tries an app URI first and falls back to openLink only when
 * that start fails.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentUtils2 {

    /**
     * 启动app
     *
     * @param context 上下文
     * @param pkgName app包名
     * @return true：启动成功   false：启动失败
     */
    public static boolean launchApp(Context context, String pkgName) {
        // A package with no launcher activity yields a null intent, and a null context also
        // throws; both are caught and give false.
        boolean success = false;
        try {
            Intent launchAppIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(launchAppIntent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 拼接地址后打开页面
     *
     * @param context 上下文
     * @param link    地址
     * @return true:启动成功  false:启动失败
     */
    public static boolean openLink(Context context, String link) {
        boolean success = false;
        if (context != null && !TextUtils.isEmpty(link)) {
            // The link is appended to a decoded prefix; NEW_TASK allows starting from a context
            // that is not an Activity.
            Uri webUrl = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + link);
            Intent webIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            success = startIntentSafely(context, webIntent);
        }
        return success;
    }

    /**
     * 跳转至uri对应的页面
     *
     * @param uri 地址 为空时返回false
     */
    public static boolean openUri(Context context, String uri) {
        boolean success = false;
        if (context != null && !TextUtils.isEmpty(uri)) {
            Uri parse = Uri.parse(uri);
            if (parse != null) {
                // Same action and flag as openLink, but the uri is used as given with no prefix.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parse);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                success = IntentUtils2.startIntentSafely(context, intent);
            }
        }
        return success;
    }

    /**
     * 尝试打开应用，失败时改为打开链接
     *
     * @param context 上下文
     */
    public static void openAppOrLink(Context context) {
        // Context is not checked here: a null context fails inside startIntentSafely, and the
        // fallback openLink then returns false at its null check.
        String appUri = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(appUri));
        if (!IntentUtils2.startIntentSafely(context, intent)) {
            //打开失败时改为打开链接
            openLink(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Catches any exception, such as ActivityNotFoundException when no installed app handles the
     * intent, and returns false.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        boolean success = false;
        try {
            context.startActivity(intent);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * The requestCode is handed back to the activity's onActivityResult when the started activity
     * finishes.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        boolean success = false;
        try {
            activity.startActivityForResult(intent, requestCode);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static void reportLaunch() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void reportExit() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void sendReport(String url, String praram, boolean isPost, boolean doLog, boolean showLoading, boolean cancelable, boolean showError) {
        // URLEncoder.encode throws on a null url or an unsupported charset name, and String.format
        // on a pattern that does not match the arguments; the catch absorbs both, so the method
        // never throws.
        String format = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(format,
                    URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{})),
                    praram, isPost, doLog, showLoading, cancelable, showError);
        } catch (Exception e) {
            // 格式化或编码失败时忽略
        }
    }
}
