package com.telmeno.core.support.verified.dialogs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.AppUtils;
import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * Play-time limit of a verified minor: 0 = close to the limit, 1 = limit reached, 2 = time used up.
 * Only the first can be closed; the others leave the app.
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {

    private static final int[] MESSAGES = {
            R.string.support_time_limit_message_0,
            R.string.support_time_limit_message_1,
            R.string.support_time_limit_message_2
    };

    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_time_limit_title);
        addText(content, activity.getString(MESSAGES[type]));
        if (type == 0) {
            addButton(content, R.string.support_ok, v -> dismiss());
        } else {
            addButton(content, R.string.support_exit, v -> AppUtils.exitApp());
        }
    }
}
