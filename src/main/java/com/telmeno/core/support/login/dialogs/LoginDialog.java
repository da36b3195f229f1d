/*
 * Builds either a login form or a registration form in the same dialog, chosen by registerMode
 * each time the content is created, and forwards submits and link clicks to its Listener. Submit
 * handlers get the dialog itself as a LoginForm or RegisterForm, so results come back as messages
 * through FormDialog. A login success dismisses the dialog, while close() only switches back to
 * the login form. The register and back buttons flip the mode, each followed by refresh().
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telmeno.core.R;

/**
 * The account dialog: log in, register with a real name, or play as a guest.
 */
public class LoginDialog extends FormDialog {

    public interface Listener {

        void openPromptDialog();

        void openNoticeDialog();

        void openLoginDialog();

        void onLoginSubmit(LoginForm form, String account, String password, boolean agreed);

        void onRegisterSubmit(RegisterForm form, String name, String idNumber, String username, String password, String confirmPassword, boolean agreed);

        void continueAsTourist();

        void dispatchPrimaryClick();

        void dispatchSecondaryClick();
    }

    private final Listener listener;
    /**
     * False shows the login form and true the registration form. It starts false and is read in
     * onCreateContent.
     */
    private boolean registerMode;

    private LoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static LoginDialog newInstance(Listener listener) {
        return new LoginDialog(listener);
    }

    @Override
    protected void onCreateContent(Activity activity, LinearLayout content) {
        if (registerMode) {
            addTitle(content, R.string.support_register_title);
            EditText name = addInput(content, R.string.support_name_hint, false);
            EditText idNumber = addInput(content, R.string.support_id_number_hint, false);
            EditText username = addInput(content, R.string.support_account_hint, false);
            EditText password = addInput(content, R.string.support_password_hint, true);
            EditText confirmPassword = addInput(content, R.string.support_confirm_password_hint, true);
            CheckBox agree = addCheckBox(content, R.string.support_agree);
            addMessageLine(content);
            // All five field texts and the agreement box are read at click time. The dialog checks
            // none of them; the listener answers through the RegisterForm methods.
            addButton(content, R.string.support_register, v -> listener.onRegisterSubmit(this, textOf(name), textOf(idNumber),
                    textOf(username), textOf(password), textOf(confirmPassword), agree.isChecked()));
            addButton(content, R.string.support_back, v -> {
                // The flag is set before refresh() because onCreateContent picks the form from it.
                registerMode = false;
                refresh();
                listener.openLoginDialog();
            });
        } else {
            addTitle(content, R.string.support_login_title);
            EditText account = addInput(content, R.string.support_account_hint, false);
            EditText password = addInput(content, R.string.support_password_hint, true);
            CheckBox agree = addCheckBox(content, R.string.support_agree);
            addMessageLine(content);
            // The account, the password and the agreement state are read at click time, and the
            // dialog is passed as the LoginForm for the reply.
            addButton(content, R.string.support_login, v -> listener.onLoginSubmit(this, textOf(account), textOf(password), agree.isChecked()));
            addButton(content, R.string.support_register, v -> {
                registerMode = true;
                refresh();
            });
            addButton(content, R.string.support_guest, v -> {
                // Guest play dismisses the dialog before the listener continues.
                dismiss();
                listener.continueAsTourist();
            });
        }
        // These four links are added in both modes.
        addLink(content, R.string.support_user_agreement, v -> listener.dispatchPrimaryClick());
        addLink(content, R.string.support_privacy_policy, v -> listener.dispatchSecondaryClick());
        addLink(content, R.string.support_rules, v -> listener.openPromptDialog());
        addLink(content, R.string.support_notice, v -> listener.openNoticeDialog());
    }

    @Override
    public void close() {
        // Closing the register form keeps the dialog open and returns it to the login form.
        registerMode = false;
        refresh();
    }
}
