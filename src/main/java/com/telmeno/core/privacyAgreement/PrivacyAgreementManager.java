/*
 * Shows an agreement dialog that cannot be cancelled, and remembers agreement in private
 * SharedPreferences. If agreement is already stored, show calls onAgree at once. Otherwise it
 * shows the dialog, whose title and message come from StringDecoder, and reports the show, agree
 * and disagree steps through onAction.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * 隐私协议弹窗: 同意后记住, 以后启动直接回调同意
 */
public final class PrivacyAgreementManager {

    private static final String PREFS_NAME = "sdk_privacy_agreement";
    private static final String KEY_AGREED = "agreed";

    private static final int ACTION_SHOW = 0;
    private static final int ACTION_AGREE = 1;
    private static final int ACTION_DISAGREE = 2;

    private PrivacyAgreementManager() {
    }

    public static void show(final Activity activity, final PrivacyAgreementCallback callback) {
        // When agreement is already stored, no dialog appears and onAction is not called; only
        // onAgree runs.
        if (isAgreed(activity)) {
            callback.onAgree();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setCancelable(false)
                .setPositiveButton("Agree", (d, which) -> {
                    // Stored before the callbacks run, so isAgreed is already true inside onAgree.
                    getPrefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAction(ACTION_AGREE);
                    callback.onAgree();
                })
                .setNegativeButton("Disagree", (d, which) -> {
                    callback.onAction(ACTION_DISAGREE);
                    // 不同意就不能继续使用, 退出启动页
                    activity.finish();
                })
                .create();
        dialog.show();
        // onAction(0) comes after show, so it follows the dialog appearing and comes before any
        // button action.
        callback.onAction(ACTION_SHOW);
    }

    public static boolean isAgreed(Context context) {
        return getPrefs(context).getBoolean(KEY_AGREED, false);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Uses the application context, so the activity and every other caller read the same
        // preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
