/*
 * Shows the notice title and message with one back button. The button dismisses the dialog and
 * then asks the listener to return to the login dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.telmeno.core.R;

/**
 * The real-name notice.
 */
public class NoticeDialog extends BaseAntiDialog {

    /**
     * Implemented by the caller, which takes over once the notice is left.
     */
    public interface Listener {

        void returnToLoginDialog();
    }

    private final Listener listener;

    private NoticeDialog(Listener listener) {
        this.listener = listener;
    }

    public static NoticeDialog newInstance(Listener listener) {
        return new NoticeDialog(listener);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_notice_title);
        addText(content, activity.getString(R.string.support_notice_message));
        addButton(content, R.string.support_back, v -> {
            dismiss();
            listener.returnToLoginDialog();
        });
    }
}
