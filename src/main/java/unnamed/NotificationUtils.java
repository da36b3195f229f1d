/*
 * Checks whether the app may post notifications, and opens the system screen where the user can
 * change that. isNotificationEnabled picks its method by API level: it reports enabled below
 * KitKat, asks NotificationManagerCompat from API 24, and in between looks up an AppOpsManager
 * method and operation constant by reflection, using the two decoded names.
 * openNotificationSettings builds one intent, choosing its action and extras first by device model
 * through isSpecificModel and then by API level, and launches it from the given context.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Name of the AppOpsManager method invoked by reflection; it must take (int, int, String) to
     * match the getMethod lookup below.
     */
    private static final String opCheckMethod = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the static AppOpsManager field whose int value identifies the operation being
     * checked.
     */
    private static final String opNotificationField = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isNotificationEnabled(Context context) {
        long nanoTime = System.currentTimeMillis();
        // Below KitKat (API 19) no per-app check is made here, so the method reports enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // From API 24 the support library answer is returned directly and the reflection path
        // below is skipped.
        if (Build.VERSION.SDK_INT >= 24) {
            //Android 7.0+可以使用系统流程获取。
            boolean value = NotificationManagerCompat.from(context).areNotificationsEnabled();
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        // Reached only for API 19 through 23; the uid and package name identify this app to the
        // app-ops check.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        int mode;
        try {
            // Class.forName on the class's own name just yields AppOpsManager.class; reflection is
            // needed because the method and the field are looked up by name strings.
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(opCheckMethod, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(opNotificationField);

            // The field is static, so Field.get ignores the object argument passed here.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // The invoked method returns an int mode, which is unboxed here and compared with
            // MODE_ALLOWED below.
            mode = (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg);

        } catch (Exception e) {
            e.printStackTrace();
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Only MODE_ALLOWED counts as enabled; every other mode means disabled.
        boolean enabled = mode == AppOpsManager.MODE_ALLOWED;
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static void openNotificationSettings(Context context) {
        long nanoTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets the activity start from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check runs first, so on that model the API-level branches are skipped whatever
        // the version.
        if (isSpecificModel()) {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        }
        // startActivity throws ActivityNotFoundException if no activity handles the intent;
        // nothing in this method catches it.
        context.startActivity(intent);
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isSpecificModel() {
        long nanoTime = System.currentTimeMillis();
        // Exact, case-sensitive comparison of Build.MODEL against one decoded model name.
        boolean value = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
