/*
 * Builds a confirmation dialog with a title, a message and two buttons. Confirm dismisses the
 * dialog and then runs the action given to newInstance, while cancel only dismisses it.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.telmeno.core.R;

/**
 * Asks before the saved account is cleared.
 */
public class ConfirmDialog extends BaseAntiDialog {

    private final Runnable onConfirm;

    private ConfirmDialog(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static ConfirmDialog newInstance(Runnable onConfirm) {
        return new ConfirmDialog(onConfirm);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_confirm_title);
        addText(content, activity.getString(R.string.support_confirm_message));
        // Dismiss comes before the action, so the dialog is already closing when onConfirm runs.
        addButton(content, R.string.support_confirm, v -> {
            dismiss();
            onConfirm.run();
        });
        addButton(content, R.string.support_cancel, v -> dismiss());
    }
}
