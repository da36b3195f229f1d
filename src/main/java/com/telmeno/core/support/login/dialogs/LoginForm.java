/*
 * Callbacks through which a login handler reports outcomes back to the form.
 */
package com.telmeno.core.support.login.dialogs;

public interface LoginForm {

    void onAgreementRequired();

    void onEmptyInput();

    void showError(String error);

    void onLoginSuccess();
}
