/*
 * Wraps Android PackageManager, Intent and process queries into static helpers that mostly report
 * failure through return values such as false, null, 0 or an empty string instead of exceptions.
 * Most helpers build an Intent whose action, data or type comes from StringDecoder.decode, then
 * test it with resolveActivity or hand it to startActivitySafely. Every method records a start
 * time and, before its normal returns, prints the elapsed milliseconds plus a decoded suffix only
 * when they exceed a fixed threshold, which never changes a result. The one piece of shared state
 * is cachedFirstInstallTime, filled by the first successful getFirstInstallTime call.
 * getProcessName tries up to four sources in turn, the last being getProcessNameFromReflection.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and one static cache field, so callers use it without creating an
 * instance.
 */
public class AppUtils2 {

    // 缓存 首次安装时间
    private static long cachedFirstInstallTime;

    /**
     * Reports whether any activity resolves an Intent built from a decoded action and a Uri parsed
     * from a decoded string. It only asks PackageManager and never starts anything, so false means
     * no handler is installed.
     */
    public static boolean canResolveUriIntent(Context context) {
        long s = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean rs = intent.resolveActivity(context.getPackageManager()) != null;

        long e = System.currentTimeMillis();
        // The elapsed time in milliseconds is printed only above this threshold. The same check is
        // repeated before the returns of every method below and does not affect what they return.
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rs;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        long s = System.currentTimeMillis();
        boolean isInstalled = false;
        // A null context or package name returns false before PackageManager is touched.
        if(context == null || packageName == null){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561365L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;//该类包含了所有与Package(包)相关的信息
        // Any exception, including the NameNotFoundException thrown for an unknown package, is
        // swallowed, so packageInfo stays null and the result is false.
        try {
            // Flags 0 ask for no extra data, because only whether the lookup succeeds matters
            // here.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0); //根据包名来获得包的信息
        } catch (Exception e) {
        }
        isInstalled = packageInfo != null;
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isInstalled;
    }

    public static boolean openUri(Context context, String uri) {
        long s = System.currentTimeMillis();
        boolean isOk = false;
        // A null string returns false at once, so Uri.parse is never given null.
        if(uri == null){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561365L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uriObj = Uri.parse(uri);
        if(null == uriObj){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561365L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isOk;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uriObj);
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a context that is not an
        // Activity, such as the application context, throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新的栈
        // isOk becomes true only when startActivity returns without throwing.
        // ActivityNotFoundException, raised when nothing handles the Uri, leaves it false.
        try {
            context.startActivity(intent);
            isOk = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isOk;
    }

    /**
     * Returns 0 when the lookup fails, for example for an unknown package or a null context, since
     * the NullPointerException is caught as well.
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        long s = System.currentTimeMillis();
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionCode;
    }

    /**
     * Starts from "" so a failed lookup returns an empty string rather than null.
     */
    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        long s = System.currentTimeMillis();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionName;
    }

    /**
     * 启动方法,确保try/catch,启动失败时返回false
     *
     * @param context 用来做startActivity
     * @param intent  要启动的Intent
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        // Any Exception from startActivity, such as no matching activity or a missing new-task
        // flag, gives false after the stack trace is printed. True means only that the call
        // returned, not that an activity was shown.
        long s = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long e1 = System.currentTimeMillis();
            if((e1 - s) > 1679569561365L){
                System.out.println((e1 - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Tries Application.getProcessName, then a file path built from the current pid, then the
     * running-process list, and reaches reflection only when that list is null.
     */
    public static String getProcessName(Context context) {
        long s = System.currentTimeMillis();
        // Application.getProcessName exists only from API 28. An empty result falls through to the
        // next source instead of being returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long e = System.currentTimeMillis();
                if((e - s) > 1679569561365L){
                    System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            // 从以当前 pid 拼成的文件路径中读取进程名
            String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            int pid = android.os.Process.myPid();
            String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The path is the decoded prefix, the pid and the decoded suffix joined together, and
            // only its first line is read and trimmed.
            BufferedReader reader = new BufferedReader(new FileReader(new File(pathPrefix + pid + pathSuffix)));
            // On an empty file readLine returns null, so trim throws and the catch lets the method
            // fall through to the ActivityManager lookup.
            String procName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(procName)) {
                long e = System.currentTimeMillis();
                if((e - s) > 1679569561365L){
                    System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return procName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The running-process list is matched by pid against the current process.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = context.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
        // Once the list is non-null, the method returns either the matching name or null.
        // Reflection is used only when getRunningAppProcesses returns null.
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo info : procList) {
                if (info.pid == pid) {
                    long e = System.currentTimeMillis();
                    if((e - s) > 1679569561365L){
                        System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return info.processName;
                }
            }
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561365L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String result = getProcessNameFromReflection();
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 通过反射调用静态方法获取进程名,失败时返回null
    public static String getProcessNameFromReflection() {
        // The decoded method is called with a null receiver and no arguments, so it must be static
        // and take no parameters.
        long s = System.currentTimeMillis();
        String processName = null;
        try {
            // Passing false loads the class without running its static initialisers, and it is
            // looked up through the class loader that loaded Application.
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method targetMethod = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible lets getDeclaredMethod's result be invoked even when it is not public.
            targetMethod.setAccessible(true);
            Object value = targetMethod.invoke(null);
            // Any non-String return, including null, leaves processName null.
            if (value instanceof String) {
                processName = (String) value;
            }
        } catch (Throwable e) {
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Returns the external storage root as a string only when the storage state equals the decoded
     * value, ignoring case. In any other state it returns null.
     */
    public static String getExternalStorageDir() {
        long s = System.currentTimeMillis();
        String state = Environment.getExternalStorageState();
        // The state string is the left operand, so a decoded value of any case is matched.
        if(state.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            File root = Environment.getExternalStorageDirectory();
            String path = root.toString();
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561365L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Tries to open a page for packageName through a decoded action and a Uri made of a decoded
     * prefix and the name. If nothing resolves, it retries with a second decoded prefix. When
     * neither resolves nothing happens, and the caller is never told.
     */
    public static void openAppPage(Context context, String packageName) {
        long s = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The check asks PackageManager before starting, so the fallback Uri is used only when no
        // handler exists for the first one, not when starting fails.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // The boolean from startActivitySafely is dropped, so a failed start is silent here.
            startActivitySafely(context, intent);
        } else {
            //无法处理时,换用备用地址
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 打开本应用的页面
     *
     * @param context
     */
    public static void openOwnAppPage(Context context) {
        // Follows the same resolve, then fall back, then start sequence as openAppPage, using this
        // app's own package name in both Uris.
        long s = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            //无法处理时,换用备用地址
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561365L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only if startActivity returns normally. When the package is unknown or has no
     * launcher activity, getLaunchIntentForPackage returns null and the resulting failure is
     * caught as false.
     */
    public static boolean launchApp(Context context, String packName) {
        long s = System.currentTimeMillis();
        try {
            // 取 AndroidManifest.xml 中 <category android:name="android.intent.category.LAUNCHER" /> 组件启动
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
            context.startActivity(intent);
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            long e1 = System.currentTimeMillis();
            if((e1 - s) > 1679569561366L){
                System.out.println((e1 - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Builds an explicit Intent holding only the component and returns true when
     * queryIntentActivities finds at least one match. Null inputs and any exception give false.
     */
    public static boolean isComponentResolvable(Context context, ComponentName com) {
        long s = System.currentTimeMillis();
        if (context == null || com == null) {
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent itn = new Intent();
            itn.setComponent(com);
            List<ResolveInfo> l = pm.queryIntentActivities(itn, 0);
            // An empty list means the component is not present or not resolvable for this caller,
            // so the method falls through to false.
            if (l != null && (!l.isEmpty())) {
                long e = System.currentTimeMillis();
                if((e - s) > 1679569561366L){
                    System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 获取应用App图标
     *
     * @param context 上下文
     * @param pkg     包名
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        // Returns null for null inputs, an unknown package, or when loading the drawable runs out
        // of memory.
        long s = System.currentTimeMillis();
        if (context == null || pkg == null) {
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkg, 0);
            // loadIcon falls back to the system default icon when the app declares none, so a
            // non-null drawable does not prove the app has its own icon.
            Drawable icon = applicationInfo.loadIcon(pm);
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            //OutOfMemory
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取Activity图标
     *
     * @param context   上下文
     * @param className Activity的组件名
     */
    public static Drawable getActivityIcon2(Context context, ComponentName className) {
        // Returns null for null inputs or when PackageManager throws NameNotFoundException because
        // the activity does not exist.
        long s = System.currentTimeMillis();
        if (context == null || className == null) {
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Drawable icon = pm.getActivityIcon(className);
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            //OutOfMemory
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取应用App图标资源ID
     *
     * @param context 上下文
     * @param pkg     包名
     */
    public static int getAppIconRes(Context context, String pkg) {
        // The returned id belongs to the target package's resources, not this app's, so it cannot
        // be resolved with this context's Resources. 0 means either failure or that the app
        // declares no icon.
        long s = System.currentTimeMillis();
        if (context == null || pkg == null) {
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(pkg, 0);
            int res = applicationInfo.icon;
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            //OutOfMemory
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns "" on any failure, including a null context or package, since the
     * NullPointerException lands in the catch.
     */
    public static String getAppLabel(Context context, String pkg) {
        long s = System.currentTimeMillis();
        String label = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkg, 0);
            label = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Can still return null for a valid installed package that has no launcher activity.
     */
    public static Intent getLaunchIntent(String pkg, Context context) {
        long s = System.currentTimeMillis();
        if(pkg == null || context == null){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Starts whatever handles the decoded action in a new task. A missing handler is swallowed by
     * startActivitySafely and not reported.
     */
    public static void launchActivityForAction(Context context) {
        long s = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses 0 as the "not cached" marker. A successful lookup stores firstInstallTime for the life
     * of the process, while a failed lookup leaves 0, so the next call queries PackageManager
     * again.
     */
    public static long getFirstInstallTime(Context context) {
        long s = System.currentTimeMillis();

        // For example, after a first call stores a time t, every later call returns t from here
        // without touching PackageManager or the context.
        if (cachedFirstInstallTime != 0L) {
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedFirstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;//首次安装时间
            // Logs both the first install time and the last update time, although only the first
            // is cached.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageInfo.lastUpdateTime);
            cachedFirstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedFirstInstallTime;
    }

    public static String getAppName(Context context, ApplicationInfo ai) {
        long s = System.currentTimeMillis();

        String appName = "";

        // Null inputs give "" rather than null, which matches the result for a missing label.
        if(context == null || ai == null){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return appName;
        }

        CharSequence currentAppName = ai.loadLabel(context.getPackageManager());
        if (currentAppName != null) {
            appName = currentAppName.toString();
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appName;
    }

    public static Drawable getAppIconDrawable(Context context, ApplicationInfo ai) {
        long s = System.currentTimeMillis();

        // Unlike getAppIcon, this uses an ApplicationInfo the caller already holds, so there is no
        // lookup by name and no exception handling.
        if(context == null || ai == null){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        Drawable icon = ai.loadIcon(context.getPackageManager());

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return icon;
    }

    /**
     * 取手机上所有用户安装的应用的包名,不包括系统应用
     */
    public static List<String> getUserPackageNames(Context context) {
        // Returns null for a null context, but an empty list when the context is valid and no app
        // qualifies.
        long s = System.currentTimeMillis();

        if(context == null){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        PackageManager pm = context.getPackageManager();
        //取得所有安装的程序包
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        for (PackageInfo info : installedPackages) {
            //非系统应用
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNameList.add(info.packageName);
            }
        }

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return packageNameList;
    }

    /**
     * 返回打开文件的意图
     *
     * @param context 上下文
     * @param file    要打开的文件
     */
    public static Intent createFileIntent(Context context, File file) {
        long s = System.currentTimeMillis();

        // The intent and its flags are set before any input check, so even rejected input returns
        // a usable intent that has no data.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION: 读文件
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null context, a missing file or a directory returns the intent with no data or type.
        if(context == null || !file.exists() || !file.isFile()){
            long e = System.currentTimeMillis();
            if((e - s) > 1679569561366L){
                System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return intent;
        }
        Uri fileUri = null;
        //7.0 及以上版本的处理
        if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
            //通过 FileProvider 生成 content Uri
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        } else {
            fileUri = Uri.fromFile(file);
        }

        // Data and type are set together, because setting them separately would clear the other.
        intent.setDataAndType(fileUri, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return intent;
    }

    public static boolean openFile(Context context, File file) {
        long s = System.currentTimeMillis();

        Intent fileIntent = createFileIntent(context, file);
        // The application context works only because createFileIntent already set
        // FLAG_ACTIVITY_NEW_TASK.
        boolean isStartActivitySafely = startActivitySafely(context.getApplicationContext(), fileIntent);

        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isStartActivitySafely;
    }

    /**
     * Unlike startActivitySafely, startActivity here is not wrapped, so a missing handler or other
     * failure propagates to the caller.
     */
    public static void launchSystemActivity(Context context) {
        long s = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void checkAndRequestPermission(Context context) {
        long s = System.currentTimeMillis();
        //权限检查
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else {
            // A context that is not an Activity cannot show the permission dialog, so in that case
            // nothing happens at all.
            if (context instanceof Activity) {
                // The result reaches that Activity's onRequestPermissionsResult under request code
                // 1001. The activity is not started after a grant, so the caller has to call this
                // method again.
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, 1001);
            }
        }
        long e = System.currentTimeMillis();
        if((e - s) > 1679569561366L){
            System.out.println((e - s) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
