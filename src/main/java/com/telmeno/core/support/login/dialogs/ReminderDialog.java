/*
 * Offers two ways out of the reminder. Login dismisses the dialog and asks the listener to reopen
 * the login dialog, while exit dismisses it and reports onTouristTimeout. No other button is
 * added.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.telmeno.core.R;

/**
 * Shown when the guest trial quota is used up: log in or leave.
 */
public class ReminderDialog extends BaseAntiDialog {

    public interface Listener {

        void reopenLoginDialog();

        void onTouristTimeout();
    }

    private final Listener listener;

    private ReminderDialog(Listener listener) {
        this.listener = listener;
    }

    public static ReminderDialog newInstance(Listener listener) {
        return new ReminderDialog(listener);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_reminder_title);
        addText(content, activity.getString(R.string.support_reminder_message));
        // Each button dismisses first, so the dialog is already closing when the listener acts.
        addButton(content, R.string.support_login, v -> {
            dismiss();
            listener.reopenLoginDialog();
        });
        addButton(content, R.string.support_exit, v -> {
            dismiss();
            listener.onTouristTimeout();
        });
    }
}
