/*
 * Contract of the login service. init gives it the application, and requestLogin asks it for a
 * login with a LoginCallback. It exposes the current activity, an int login state and the user's
 * token, id and name. It pairs getters with setters for the dialog, trial, auto-check and
 * timeout-listener settings.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

public interface LoginService {

    Activity getCurrentActivity();

    void setActive(boolean active);

    void init(Application application);

    boolean requestLogin(LoginCallback loginRequest);

    int getLoginState();

    void addLoginListener(AccountClearedCallback listener);

    void setCallback(TouristTimeoutListener listener);

    void setDialogEnabled(boolean enabled);

    boolean isTrialEnabled();

    void setTrialEnabled(boolean enabled);

    void setAutoCheck(boolean autoCheck);

    boolean isDialogEnabled();

    boolean isAutoCheck();

    TouristTimeoutListener getCallback();

    String getToken();

    String getUserId();

    String getUserName();

    void setMonitoring(boolean enable);
}
