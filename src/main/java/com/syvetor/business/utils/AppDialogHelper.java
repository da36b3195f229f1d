/*
 * Static Android helpers for checking permissions, showing permission dialogs, opening this app's
 * settings page, starting an APK install, listing installed non-system apps, reading device
 * identifiers and keeping a persisted random ID. The four has*Permission shortcuts all go through
 * checkPermission, which may answer from values saved in PropertyStore before asking the system.
 * The dialogs hand the user's choice back through a callback or through openAppSettings, and each
 * button click is also reported to SensorsDataAutoTrackHelper. Methods that take no Context get
 * the Application from ServiceRouter, so that router must already be able to supply it. All fixed
 * strings come from StringDecoder.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.GlobalFlag;
import unnamed.ServiceRouter;

public class AppDialogHelper {
    /**
     * Every member is static; the private constructor blocks instances.
     */
    private AppDialogHelper() {

    }

    /**
     * The permission shortcuts, openAppSettings and getOrCreateUniqueId use this Application
     * rather than a caller's Context, so they work without an Activity.
     */
    public static Application getApplication() {
        return ServiceRouter.getInstance().getAppCallback().getApplication();
    }

    /**
     * Each of the four shortcuts passes one decoded permission name to checkPermission with the
     * Application context.
     */
    public static boolean hasStoragePermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasLocationPermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 是否拥有访问授权权限
     *
     * @param mActivity 未使用，始终以 Application 检查
     * @return 是否拥有访问授权权限
     */
    public static boolean hasAccessPermission(Context mActivity) {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhonePermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 开关开启时先读取已保存的权限结果，没有结果时再实际检查
     *
     * @param context    上下文
     * @param permission 权限
     * @return 是否拥有该权限
     */
    public static boolean checkPermission(Context context, String permission) {
        // When the flag is off, no stored value is read and only the system check at the end
        // decides.
        if (GlobalFlag.getEnabled()) {
            String permiStr = "";

            // Each branch maps one decoded permission name to its own stored property key and
            // default value. When the flag is on, permission must be non-null or equals throws. A
            // name matching none of the four leaves permiStr at its initial value.
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                permiStr = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                permiStr = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                permiStr = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                permiStr = PropertyStore.getInstance()
                        .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only two stored values decide the result, one forcing true and one forcing false;
            // any other value falls through to the system check below, just as if the flag were
            // off.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permiStr)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permiStr)) {
                return false;
            }
        }
        // Short-circuits: checkSelfPermission is consulted only when AppUtils2.isAppInstalled
        // returns false for the same string.
        return AppUtils2.isAppInstalled(context, permission)
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 解释为什么需要授权
     *
     * @param activity      上下文
     * @param s             msg
     * @param shouldRequest 是否再次请求的回调
     */
    public static void showRationaleDialog(Activity activity, String s, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The dialog keeps the default cancelable setting, so closing it with the back key calls
        // neither listener and shouldRequest is not told either way.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(s)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The choice is passed on before the click is tracked.
                                shouldRequest.again(true);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shouldRequest.again(false);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                .show();
    }

    /**
     * Jump permissions settings
     *
     * @param context    上下文
     * @param strMessage msg
     */
    public static void showMessageDialog(final Context context, String strMessage) {
        showMessageDialogWithExit(context, strMessage, false);
    }

    /**
     * 若需要关闭当前页面，needExit 传 true
     *
     * @param context    上下文
     * @param strMessage msg
     * @param needExit   是否关闭当前页面
     */
    public static void showMessageDialogWithExit(final Context context, String strMessage, final boolean needExit) {
        // Both buttons dismiss the dialog and, when needExit is true, close the page behind it;
        // only the positive button then opens the settings screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(strMessage);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // finish runs only when needExit is true and the Context resolves to an
                        // Activity; for a non-Activity context the lookup yields null and nothing
                        // is closed.
                        if (needExit) {
                            Activity activity = ActivityUtils.getActivityByContext(context);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (needExit) {
                            Activity activity = ActivityUtils.getActivityByContext(context);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        // Settings open after the page may already be finishing; openAppSettings
                        // uses the Application with its own new-task flag, so it does not need
                        // that Activity to stay alive.
                        AppDialogHelper.openAppSettings();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
        // The back key cannot close it, so the user has to pick one of the two buttons.
        builder.setCancelable(false);
        builder.show();

    }

    public static void openAppSettings() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix followed directly by this app's package name.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // NEW_TASK is needed because the start comes from the Application context, not from an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(String apkPaht, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The path is wrapped without checking that the file exists; FileUriUtils sets the
        // intent's data and flags, and AppUtils2.startActivitySafely launches it.
        File file = new File(apkPaht);
        FileUriUtils.setIntentDataAndFlags(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * Returns an empty map for a null context; otherwise keys are package names and values their
     * labels as strings.
     */
    public static Map<String, String> getUserAppNames(Context context) {
        Map<String, String> maps = new HashMap<>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo pkgInfo = packageInfos.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is either 0 or that bit; <= 0
                // keeps only apps without the system flag.
                if ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = pkgInfo.packageName;
                    CharSequence label =
                            packageManager.getApplicationLabel(packageInfos.get(i).applicationInfo);
                    // Apps whose label equals the package name string, as happens when no label is
                    // set, are left out.
                    if (!label.equals(packageName)) {
                        maps.put(packageName, String.valueOf(label));
                    }

                }
            }
        }
        return maps;
    }

    public static String[] getDeviceIdAndMac(Context context) {
        // Both slots stay null when context is null. Exceptions are swallowed: if getDeviceId
        // throws, both stay null; if getMac throws, slot 0 keeps its value.
        String[] deviceIdAndMac = new String[2];
        if (context != null) {
            try {
                deviceIdAndMac[0] = DeviceConfig.getDeviceId(context);
                deviceIdAndMac[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }

        }
        return deviceIdAndMac;
    }


    public static String getOrCreateUniqueId() {
        SharedPrefsHelper mSpUtils = SharedPrefsHelper.getCachePrefs(getApplication());
        // A missing value and an empty stored value are both treated as absent.
        String mUniqueID = mSpUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""); //唯一标识
        if (TextUtils.isEmpty(mUniqueID)) {
            mUniqueID = generateRandomId();
            mSpUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mUniqueID);
            // A new ID is made only while nothing usable is stored; once saved, later calls return
            // it unchanged.
            mSpUtils.apply();
        }
        return mUniqueID;
    }

    private static String generateRandomId() {
        StringBuilder builder = new StringBuilder();
        // The ID is the current millisecond count followed by five random digits 0 to 9; a
        // 13-digit time 1234567890123 with digits 4, 0, 7, 1, 9 gives the 18-character string
        // 123456789012340719.
        builder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            builder.append(random.nextInt(10));
        }
        return builder.toString();
    }

}
