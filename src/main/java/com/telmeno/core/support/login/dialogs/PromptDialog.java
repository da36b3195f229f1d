/*
 * Shows the rules title and message with one back button. The button dismisses the dialog and then
 * asks the listener to go back to the login dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.widget.LinearLayout;

import com.telmeno.core.R;

/**
 * The play-time rules.
 */
public class PromptDialog extends BaseAntiDialog {

    /**
     * Implemented by the caller, which takes over once the rules are left.
     */
    public interface Listener {

        void backToLoginDialog();
    }

    private final Listener listener;

    private PromptDialog(Listener listener) {
        this.listener = listener;
    }

    public static PromptDialog newInstance(Listener listener) {
        return new PromptDialog(listener);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_prompt_title);
        addText(content, activity.getString(R.string.support_prompt_message));
        addButton(content, R.string.support_back, v -> {
            dismiss();
            listener.backToLoginDialog();
        });
    }
}
