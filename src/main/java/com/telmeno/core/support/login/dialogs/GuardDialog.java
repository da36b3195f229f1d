/*
 * Builds a real-name form with name and ID number fields, a message line, submit and login buttons
 * and three links, and hands every click to its Listener. Submit passes the dialog itself as the
 * RegisterForm. The listener then reports results through FormDialog's message line and closes the
 * form through close(), which dismisses it.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telmeno.core.R;

/**
 * The trial-mode dialog: real-name verification of the device account.
 */
public class GuardDialog extends FormDialog {

    /**
     * Receives every click from the dialog. The user agreement link maps to onPrimaryClick and the
     * privacy policy link to onSecondaryClick.
     */
    public interface Listener {

        void onOpenPrompt();

        void onOpenLogin();

        void onSecondaryClick();

        void onPrimaryClick();

        void onSubmitRealName(RegisterForm form, String name, String idNumber);
    }

    private final Listener listener;

    private GuardDialog(Listener listener) {
        this.listener = listener;
    }

    public static GuardDialog newInstance(Listener listener) {
        return new GuardDialog(listener);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        addTitle(content, R.string.support_guard_title);
        EditText name = addInput(content, R.string.support_name_hint, false);
        EditText idNumber = addInput(content, R.string.support_id_number_hint, false);
        addMessageLine(content);
        // Both field texts are read when submit is clicked, not when the form is built.
        addButton(content, R.string.support_submit, v -> listener.onSubmitRealName(this, textOf(name), textOf(idNumber)));
        addButton(content, R.string.support_login, v -> listener.onOpenLogin());
        addLink(content, R.string.support_user_agreement, v -> listener.onPrimaryClick());
        addLink(content, R.string.support_privacy_policy, v -> listener.onSecondaryClick());
        addLink(content, R.string.support_rules, v -> listener.onOpenPrompt());
    }

    @Override
    public void close() {
        dismiss();
    }
}
