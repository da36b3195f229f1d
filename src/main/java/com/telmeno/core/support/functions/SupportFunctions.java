/*
 * Builds the support settings dialog from a SettingBean and runs the entry the user picks. Each
 * shown entry adds its label and its action at the same time, so the index of the clicked item
 * selects its action. Entries open server pages in a viewer, open system settings screens, or show
 * a confirmation that clears the app's data. openWebPage is also used by SupportServiceImpl.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.support.api.LoginManager;
import com.telmeno.core.support.functions.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the support functions: the setting page, with the entries the bean asks for.
 */
public final class SupportFunctions {

    private static final String TAG = "SupportSetting";

    private SupportFunctions() {
    }

    public static void openSettingPage(Context context, SettingBean bean) {
        // A non-activity context falls back to LoginManager's current activity. With no usable
        // activity, or with no bean, nothing is shown.
        Activity activity = context instanceof Activity ? (Activity) context : LoginManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        List<String> labels = new ArrayList<>();
        // labels and actions stay in step: index i in one list belongs to index i in the other.
        List<Runnable> actions = new ArrayList<>();
        // Entries appear in this fixed order, not in the field order of SettingBean. With every
        // flag off, the dialog shows only its title.
        if (bean.isShowPrivacy()) {
            add(activity, labels, actions, R.string.support_settings_privacy, () -> openWebPage(activity, pageUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        if (bean.isShowUserTerm()) {
            add(activity, labels, actions, R.string.support_settings_user_term, () -> openWebPage(activity, pageUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        if (bean.isShowSDKList()) {
            add(activity, labels, actions, R.string.support_settings_sdk_list, () -> openWebPage(activity, pageUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        if (bean.isShowPermission()) {
            // PermissionUtils opens this app's system app-details screen, where its permissions
            // are changed.
            add(activity, labels, actions, R.string.support_settings_permission, PermissionUtils::launchAppDetailsSettings);
        }
        if (bean.isShowPushMessage()) {
            add(activity, labels, actions, R.string.support_settings_push_message, () -> openNotificationSettings(activity));
        }
        if (bean.isShowFeedback()) {
            add(activity, labels, actions, R.string.support_settings_feedback, () -> openWebPage(activity, pageUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        if (bean.isShowLogoutAccount()) {
            add(activity, labels, actions, R.string.support_settings_logout_account, () -> LoginManager.getInstance().addLoginListener(null));
        }
        if (bean.isShowRollback()) {
            add(activity, labels, actions, R.string.support_settings_rollback, () -> confirmRollback(activity));
        }
        // The lambdas capture this activity, so every entry runs against the activity the dialog
        // was opened on.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.support_settings_title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }

    private static void add(Context context, List<String> labels, List<Runnable> actions, int labelRes, Runnable action) {
        labels.add(context.getString(labelRes));
        actions.add(action);
    }

    private static String pageUrl(String path) {
        // Joins the server host with a path. The paths passed here come from StringDecoder.
        return NetUrlUtils.getUrl(NetUrlUtils.getHost(), null, path);
    }

    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no page for " + url, e);
        }
    }

    private static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra tells the notification settings screen which app to show. If no screen
        // handles the intent, the method only logs.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no notification settings", e);
        }
    }

    // Withdrawing the consent removes everything the app keeps on the device; the system then ends the app.
    private static void confirmRollback(Activity activity) {
        // Only the confirm button calls clearApplicationUserData. Cancel has no listener, so it
        // just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.support_settings_rollback)
                .setMessage(R.string.support_rollback_message)
                .setPositiveButton(R.string.support_confirm, (dialog, which) ->
                        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData())
                .setNegativeButton(R.string.support_cancel, null)
                .show();
    }
}
