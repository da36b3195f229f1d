/*
 * Callback given to LoginService.requestLogin. One method receives the login response, one
 * receives a failure message, and the others take no arguments.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public interface LoginCallback {

    void onLoginSuccess(GameAccountLoginResponse response);

    void onLoginFailed(String message);

    void onRegisterSuccess();

    void onTouristLogin();

    void onPrimaryClick();

    void onSecondaryClick();
}
