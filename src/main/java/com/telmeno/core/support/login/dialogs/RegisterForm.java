/*
 * Callbacks through which a registration handler reports outcomes and closes the form.
 */
package com.telmeno.core.support.login.dialogs;

public interface RegisterForm {

    void onInvalidInput();

    void showMessage(String message);

    void onAgreementRequired();

    void onRegisterSuccess();

    void close();

    void showError(String error);
}
