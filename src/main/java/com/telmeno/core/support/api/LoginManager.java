/*
 * Process-wide login coordinator: a single lazily built instance tracks the foreground activity,
 * pauses and resumes the reminder timer as the whole app moves between background and foreground,
 * and answers login queries from UsageTracker state. Login actions go through a LoginListener that
 * requestLogin or addLoginListener creates on first use, so getLoginHelper returns null before
 * either has run. Call init once with the Application before relying on getCurrentActivity or the
 * timer hooks. The timeout callback defaults to exiting the app and can be replaced through
 * setCallback.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.support.login.dialogs.LoginForm;

import unnamed.DeviceInfo;
import unnamed.LoginDialogController;
import unnamed.LoginListener;
import unnamed.UsageTracker;
import unnamed.DebugLog;
import unnamed.ReminderManager;

public class LoginManager implements LoginService, LoginProvider {

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built manager.
     */
    private static volatile LoginService instance;
    private static final String EMPTY = "";
    private TouristTimeoutListener listener;
    /**
     * Default timeout action, a method reference to exitApp that getInstance installs before
     * publishing the instance.
     */
    private final TouristTimeoutListener exitAction = LoginManager::exitApp;
    private LoginListener loginHelper;
    private boolean dialogEnabled = true;
    private boolean autoCheck = true;
    private boolean trialEnabled = false;
    /**
     * Most recently created, started or resumed activity; it is not cleared on pause, stop or
     * destroy.
     */
    private Activity currentActivity;
    private boolean active = false;

    public static LoginService getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    LoginManager manager = new LoginManager();
                    // The callback is set before the shared field is assigned, so no thread can
                    // get the instance with a null callback.
                    manager.setCallback(manager.exitAction);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private LoginManager() {
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void init(Application application) {
        // The monitoring flag is read from AdCoreManager once here; later changes need another
        // setMonitoring call.
        setMonitoring(AdCoreManager.isMonitorEnabled());
        // The process lifecycle sends ON_STOP when no activity is visible and ON_START when one
        // returns, so the timer follows the whole app. Each init call adds another observer.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                LoginManager.this.onBackground();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                LoginManager.this.onForeground();
            }
        });

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Updating on create, start and resume keeps this at the screen in front, also
                // after going back to an earlier one.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public boolean requestLogin(LoginCallback loginRequest) {
        // Shared lazy creation with addLoginListener, so listeners added earlier stay on the same
        // controller.
        if (loginHelper == null) {
            loginHelper = new LoginDialogController();
        }
        // If the controller already reports a session, the method returns false and shows no
        // dialog.
        if (loginHelper.isLoggedIn()) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // Without a stamp (state is not 2), trial mode shows the dialog first; otherwise the
        // request goes straight to onAccountResult. Both branches return false.
        if (!UsageTracker.getInstance().hasStamp()) {
            // Reads the flag through the singleton, which is this same object once getInstance has
            // built it.
            if (LoginManager.getInstance().isTrialEnabled() ) {
                // The device id is passed as both dialog arguments.
                loginHelper.showLoginDialog(new LoginForm() {
                    @Override
                    public void onAgreementRequired() {

                    }

                    @Override
                    public void onEmptyInput() {

                    }

                    @Override
                    public void showError(String type) {

                        // Only an error type equal to the decoded string forwards the request.
                        // Other errors, agreement and empty-input events do nothing.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                            loginHelper.onAccountResult(loginRequest);
                        }

                    }

                    @Override
                    public void onLoginSuccess() {

                    }

                }, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
            } else {
                loginHelper.onAccountResult(loginRequest);
            }
            return false;
        } else {
            // A stamp is already present, so the request goes to onLogout, and true reports that
            // path.
            loginHelper.onLogout(loginRequest);
            return true;
        }
    }

    @Override
    public int getLoginState() {
        // The stamp is checked first and wins over a stored value: a stamp gives 2 whatever
        // hasValue says, a value alone gives 1, and neither gives 0.
        if (UsageTracker.getInstance().hasStamp()) {
            return 2;
        }

        if (UsageTracker.getInstance().hasValue()) {
            return 1;
        }

        return 0;
    }

    @Override
    public void addLoginListener(AccountClearedCallback listener) {
        if (loginHelper == null) {
            loginHelper = new LoginDialogController();
        }
        loginHelper.onAccountError(listener);
    }

    @Override
    public void setCallback(TouristTimeoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDialogEnabled(boolean enabled) {
        dialogEnabled = enabled;
    }

    @Override
    public boolean isTrialEnabled() {
        return trialEnabled;
    }

    @Override
    public void setTrialEnabled(boolean enabled) {
        trialEnabled = enabled;
    }

    @Override
    public void setAutoCheck(boolean autoCheck) {
        this.autoCheck = autoCheck;
    }

    @Override
    public boolean isDialogEnabled() {
        return dialogEnabled;
    }

    @Override
    public boolean isAutoCheck() {
        return autoCheck;
    }

    @Override
    public TouristTimeoutListener getCallback() {
        return listener;
    }

    @Override
    public String getToken() {
        // Returns null whenever the state is not 2, for example state 1 with only a stored value.
        if (isLoggedIn()) {
            return UsageTracker.getInstance().getDeviceId();
        }
        return null;
    }

    @Override
    public String getUserId() {
        if (isLoggedIn()) {
            return UsageTracker.getInstance().getUserId();
        }
        return null;
    }

    @Override
    public String getUserName() {
        if (isLoggedIn()) {
            return UsageTracker.getInstance().getUserId();
        }
        return null;
    }

    /**
     * Runs from the ON_STOP observer and pauses the reminder countdown while the app is in the
     * background.
     */
    public void onBackground() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReminderManager.getInstance().pauseTimer();
    }

    public void onForeground() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReminderManager.getInstance().resumeTimer();
    }

    /**
     * A static toggle on ReminderManager, so it affects every user of that class.
     */
    @Override
    public void setMonitoring(boolean enable) {
        ReminderManager.setEnabled(enable);
    }

    private boolean isLoggedIn() {
        // Only state 2 counts as logged in; state 1 does not.
        return getLoginState() == 2;
    }

    /**
     * Logs a warning, then ends the app through AppUtils.exitApp.
     */
    private static void exitApp() {
        DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
    }

    @Override
    public LoginListener getLoginHelper() {
        return loginHelper;
    }

}
