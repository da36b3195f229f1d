package com.telmeno.core.support.verified.dialogs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * A verified minor outside the allowed play time: the app can only be left.
 */
public class VerifiedDialog extends BaseAntiDialog {

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_verified_title);
        addText(content, activity.getString(R.string.support_verified_message));
        addButton(content, R.string.support_exit, v -> AppUtils.exitApp());
    }
}
