/*
 * Decides whether the pending app downloaded from an ad should be opened, installed or ignored,
 * and prompts the user on the top activity. An installed app counts as OPEN. Otherwise an app
 * whose downloaded file is still present counts as INSTALL, and anything else is NO_APP.
 */
package com.telmeno.core.gdtcore.apk;

import android.app.Activity;
import android.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.io.File;

import unnamed.InstallManager;

/** The open-or-install dialog for apps downloaded from ads. */
public final class OpenOrInstallDialog {

    private OpenOrInstallDialog() {
    }

    /** 有已下载未安装的应用时提示安装, 已安装未打开时提示打开 */
    public static void show(final OpenOrInstallCallback callback) {
        final InstallAppData app = InstallManager.getInstance().getPendingApp();
        final String packageName = app != null ? app.getPackageName() : null;
        final GdtApkType.Type type;
        if (packageName == null) {
            type = GdtApkType.Type.NO_APP;
        } else if (AppUtils.isAppInstalled(packageName)) {
            type = GdtApkType.Type.OPEN;
        } else if (app.getFilePath() != null && new File(app.getFilePath()).exists()) {
            type = GdtApkType.Type.INSTALL;
        } else {
            type = GdtApkType.Type.NO_APP;
        }
        Activity activity = ActivityUtils.getTopActivity();
        // Without a top activity no dialog appears, yet onChecked still reports INSTALL or OPEN.
        if (type != GdtApkType.Type.NO_APP && activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(packageName)
                    .setPositiveButton(type == GdtApkType.Type.OPEN ? "Open" : "Install", (dialog, which) -> {
                        if (type == GdtApkType.Type.OPEN) {
                            AppUtils.launchApp(packageName);
                        } else {
                            AppUtils.installApp(app.getFilePath());
                        }
                        // onConfirmed fires only after the launch or install call. Cancel reports
                        // nothing further.
                        if (callback != null) {
                            callback.onConfirmed(type);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        // Runs as soon as the dialog is shown, before the user answers, so onChecked always comes
        // before onConfirmed.
        if (callback != null) {
            callback.onChecked(type);
        }
    }
}
