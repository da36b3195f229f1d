/*
 * Gives the login and register dialogs one shared way to report results: each form callback writes
 * a string resource or the given text to the message line through setMessage. A login success
 * dismisses the dialog, while a register success only shows a message. close() from RegisterForm
 * is left to subclasses.
 */
package com.telmeno.core.support.login.dialogs;

import com.telmeno.core.R;

/**
 * An account dialog with a message line: what the login and register forms tell the user.
 */
abstract class FormDialog extends BaseAntiDialog implements LoginForm, RegisterForm {

    @Override
    public void onAgreementRequired() {
        setMessage(R.string.support_agreement_required);
    }

    @Override
    public void onEmptyInput() {
        setMessage(R.string.support_input_required);
    }

    @Override
    public void onInvalidInput() {
        setMessage(R.string.support_input_invalid);
    }

    @Override
    public void showError(String error) {
        setMessage(error);
    }

    @Override
    public void showMessage(String message) {
        setMessage(message);
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    @Override
    public void onRegisterSuccess() {
        setMessage(R.string.support_register_success);
    }
}
