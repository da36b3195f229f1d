/*
 * Runs the login and anti-addiction dialog flow. At construction it picks a primary dialog: a
 * guard dialog when LoginManager reports trial mode, otherwise a plain login dialog. Form
 * submissions become account, token or registration requests through GameAccountLoginApi and
 * AccountRegisterRequest. A successful login stores the token, device id, adult flag and allowed
 * play seconds in UsageTracker and may register this controller with ReminderManager, while
 * failures go to the form or a toast. One LoginCallback, replaced on each onAccountResult or
 * handleLoginFlow call, receives every login, tourist, registration and button event.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.api.AccountClearedCallback;
import com.telmeno.core.support.api.LoginCallback;
import com.telmeno.core.support.api.LoginManager;
import com.telmeno.core.support.api.TouristTimeoutListener;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.ConfirmDialog;
import com.telmeno.core.support.login.dialogs.GuardDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginForm;
import com.telmeno.core.support.login.dialogs.NoticeDialog;
import com.telmeno.core.support.login.dialogs.PromptDialog;
import com.telmeno.core.support.login.dialogs.RegisterForm;
import com.telmeno.core.support.login.dialogs.ReminderDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

public class LoginDialogController implements LoginListener,
        DialogCallback,
        LoginDialog.Listener,
        ReminderDialog.Listener,
        NoticeDialog.Listener,
        PromptDialog.Listener {

    private GameAccountLoginApi gameAccountRequest;
    private AccountRegisterRequest registerRequest;
    /**
     * The verified and time-limit dialogs are built on first use and then reused, so they stay
     * null until their trigger first fires; isDialogShowing tolerates that.
     */
    private BaseAntiDialog verifiedDialog;
    private BaseAntiDialog firstTimeLimitDialog;

    private BaseAntiDialog secondTimeLimitDialog;

    private BaseAntiDialog thirdTimeLimitDialog;

    private GuardDialog guardDialog;
    /**
     * The primary dialog: the guard dialog in trial mode, else the login dialog. It is set in the
     * constructor and is never null afterwards, so showPrimaryDialog calls it unchecked.
     */
    private BaseAntiDialog currentDialog;
    private BaseAntiDialog promptDialog;
    private BaseAntiDialog noticeDialog;
    private BaseAntiDialog reminderDialog;

    /**
     * The most recent caller's callback, overwritten rather than queued; every use is null-checked
     * because tourist and timeout paths can run before any callback is set.
     */
    private LoginCallback loginCallback;

    /**
     * The trial check runs once here, so a later change to LoginManager's trial flag does not swap
     * the primary dialog for this instance.
     */
    public LoginDialogController() {
        if (LoginManager.getInstance().isTrialEnabled()) {
            guardDialog = GuardDialog.newInstance(new GuardDialog.Listener() {
                @Override
                public void onOpenPrompt() {
                    LoginDialogController.this.openPromptDialog();
                }

                @Override
                public void onOpenLogin() {
                    LoginDialogController.this.openLoginDialog();
                }

                @Override
                public void onSecondaryClick() {
                    LoginDialogController.this.dispatchSecondaryClick();
                }

                @Override
                public void onPrimaryClick() {
                    LoginDialogController.this.dispatchPrimaryClick();
                }

                @Override
                public void onSubmitRealName(RegisterForm controller, String name, String idNumber) {
                    // Real-name submissions from the guard dialog pass the device id as both the
                    // username and the password to the registration request.
                    submitRegistration(controller, name, idNumber, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
                }
            });
            currentDialog = guardDialog;
        } else {
            currentDialog = LoginDialog.newInstance(this);
        }
        // The prompt, notice and reminder dialogs are created eagerly because their show methods
        // call them without null checks.
        promptDialog = PromptDialog.newInstance(this);
        noticeDialog = NoticeDialog.newInstance(this);
        reminderDialog = ReminderDialog.newInstance(this);


        gameAccountRequest = new GameAccountLoginApi();
        registerRequest = new AccountRegisterRequest();
    }

    @Override
    public void onAccountResult(LoginCallback callback) {
        loginCallback = callback;
        showPrimaryDialog();
    }

    // True while any of the anti-addiction dialogs is on screen.
    @Override
    public boolean isLoggedIn() {
        // Null entries count as not showing. Once one dialog reports showing, the short-circuit OR
        // stops querying the rest.
        boolean result = false;
        BaseAntiDialog[] dialogs = new BaseAntiDialog[]{
                currentDialog, noticeDialog, promptDialog, reminderDialog, verifiedDialog, firstTimeLimitDialog, secondTimeLimitDialog, thirdTimeLimitDialog};
        for (BaseAntiDialog dialog : dialogs) {
            result = result || isDialogShowing(dialog);
        }
        return result;
    }

    private boolean isDialogShowing(BaseAntiDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onLogout(LoginCallback callback) {
        // Logout repeats a token login with the identifiers UsageTracker still holds, rather than
        // clearing them.
        handleLoginFlow(true, false, callback);
    }

    @Override
    public void handleLoginFlow(boolean allowDialog, boolean notifyCallback, LoginCallback callback) {
        loginCallback = callback;
        UsageTracker tracker = UsageTracker.getInstance();
        // The stored device id is sent in the token position of the token login.
        String deviceId = tracker.getDeviceId();
        loginWithCredentials(tracker.getUserId(), deviceId, notifyCallback, allowDialog);

    }

    @Override
    public void onAccountError(AccountClearedCallback callback) {
        // The account is cleared only after the user confirms the dialog, not when the error
        // arrives.
        showCallbackDialog(callback);
    }

    @Override
    public void openPromptDialog() {
        showSecondaryDialog();
    }

    @Override
    public void openNoticeDialog() {
        showTertiaryDialog();
    }

    @Override
    public void openLoginDialog() {
        showPrimaryDialog();
    }

    @Override
    public void onLoginSubmit(LoginForm controller, String account, String password, boolean isLogin) {
        // When the flag is false the form is asked to show its agreement requirement and no
        // request is sent, even if both fields are filled.
        if (!isLogin) {
            controller.onAgreementRequired();
            return;
        }
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            controller.onEmptyInput();
        } else {
            showLoginDialog(controller, account, password);
        }
    }

    @Override
    public void backToLoginDialog() {
        showPrimaryDialog();
    }

    @Override
    public void continueAsTourist() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The session is recorded before the callback hears of the tourist login; this controller
        // then registers with ReminderManager just as a login would.
        UsageTracker.getInstance().recordSession();
        if (loginCallback != null) {
            loginCallback.onTouristLogin();
        }
        registerWithManager();
    }

    @Override
    public void onRegisterSubmit(RegisterForm controller, String name, String idNumber, String username, String password, String confirmPassword, boolean skipValidation) {
        // Any blank field, or a password that differs from its confirmation, gets the same
        // onInvalidInput response, so the form cannot tell which check failed.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            controller.onInvalidInput();
        } else if (!password.equals(confirmPassword)) {
            controller.onInvalidInput();
        } else {
            String birthDate = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                // A non-null result from the ID check is a message to show. If the check throws,
                // birthDate keeps its initial value and the same null test below decides.
                birthDate = BirthDateParser.validate(idNumber);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (birthDate != null) {
                controller.showMessage(birthDate);
            } else {
                // The agreement flag is checked only after the ID number passes, so an invalid ID
                // is reported even when the agreement is missing.
                if (!skipValidation) {
                    controller.onAgreementRequired();
                    return;
                }
                submitRegistration(controller, name, idNumber, username, password);
            }
        }
    }

    @Override
    public void returnToLoginDialog() {
        showPrimaryDialog();
    }

    @Override
    public void dispatchSecondaryClick() {
        if (loginCallback != null) {
            loginCallback.onSecondaryClick();
        }
    }

    @Override
    public void dispatchPrimaryClick() {
        if (loginCallback != null) {
            loginCallback.onPrimaryClick();
        }
    }

    private void showPrimaryDialog() {
        currentDialog.show();
    }

    private void showSecondaryDialog() {
        promptDialog.show();
    }

    private void showTertiaryDialog() {
        noticeDialog.show();
    }

    @Override
    public void onPrepare() {
        // Shown every time without a showing check, unlike nothing else here that guards against
        // repeats either.
        reminderDialog.show();
    }

    @Override
    public void onThreshold() {
        // Each time-limit level keeps its own instance keyed by the index passed to newInstance,
        // so repeated triggers reshow the same dialog.
        if (firstTimeLimitDialog == null) {
            firstTimeLimitDialog = TimeLimitInfoDialog.newInstance(0);
        }
        firstTimeLimitDialog.show();
    }

    @Override
    public void onLimitReached() {
        if (secondTimeLimitDialog == null) {
            secondTimeLimitDialog = TimeLimitInfoDialog.newInstance(1);
        }
        secondTimeLimitDialog.show();
    }

    @Override
    public void onNightTime() {
        if (verifiedDialog == null) {
            verifiedDialog = new VerifiedDialog();
        }
        verifiedDialog.show();
    }

    @Override
    public BaseAntiDialog getDialog() {
        // Despite its name this getter also shows the dialog before returning it.
        if (thirdTimeLimitDialog == null) {
            thirdTimeLimitDialog = TimeLimitInfoDialog.newInstance(2);
        }
        thirdTimeLimitDialog.show();
        return thirdTimeLimitDialog;
    }

    private void showCallbackDialog(AccountClearedCallback callback) {
        // The confirm action captures the callback, so the one passed in here is notified even if
        // another error arrives first.
        ConfirmDialog.newInstance(() -> logoutAndNotify(callback)).show();
    }

    private static void logoutAndNotify(AccountClearedCallback callback) {
        // Clearing happens before onCleared so the callback sees an empty tracker.
        UsageTracker.getInstance().clearAll();
        if (callback != null) {
            callback.onCleared();
        }
    }

    private void submitRegistration(RegisterForm controller,
                                    String name,
                                    String idNumber,
                                    String username,
                                    String password) {
        // AccountRegisterRequest takes the credentials first and the name and ID number after, the
        // reverse of this method's parameters.
        registerRequest.register(username, password, name, idNumber, new NetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
                // A successful registration logs in or reopens the login dialog; it does not
                // return the user to the registration form.
                handleLoginCompletion(controller);
            }

            @Override
            public void onFail(String error) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                showLoginError(controller, error);
            }
        });
    }

    private void handleLoginCompletion(RegisterForm controller) {
        if (loginCallback != null) {
            loginCallback.onRegisterSuccess();
        }

        // In trial mode the guard dialog, acting as the LoginForm, logs in straight away with the
        // device id for both credentials.
        if (LoginManager.getInstance().isTrialEnabled()) {
            showLoginDialog(guardDialog, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
        } else {
            // Otherwise the registration form is told of success and closed before the primary
            // dialog is shown again.
            if (controller != null) {
                controller.onRegisterSuccess();
                controller.close();
            }
            showPrimaryDialog();
        }
    }

    private void showLoginError(RegisterForm controller, String error) {
        if (controller != null) {
            controller.showError(error);
        }
    }

    @Override
    public void showLoginDialog(LoginForm controller, String username, String password) {
        // The account login always passes true for both flags, so the callback is told and the
        // controller registers with ReminderManager.
        gameAccountRequest.loginWithAccount(username, password, new NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse response) {
                completeLogin(controller, username, response, true, true);
            }

            @Override
            public void onFail(String error) {
                // Account-login failures are routed through the quiet-hours check before reaching
                // the form.
                handleAuthToken(controller, error);
            }
        });
    }

    private void loginWithCredentials(String userId, String token, boolean allowDialog, boolean notifyCallback) {
        // On success no form is passed, so completeLogin skips the form notification for token
        // logins.
        gameAccountRequest.loginWithToken(userId, token, new NetCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse gameAccountLoginResponse) {
                completeLogin(null, userId, gameAccountLoginResponse, allowDialog, notifyCallback);
            }

            @Override
            public void onFail(String errorMsg) {
                // A duration of 1 is Toast.LENGTH_LONG. The dialog is reopened and the stored
                // identifiers are cleared, so the next attempt has to be a fresh account login.
                Toast.makeText(AdCoreManager.getContext(), errorMsg, 1).show();
                showPrimaryDialog();
                UsageTracker.getInstance().clearAll();
            }
        });
    }

    private void handleAuthToken(LoginForm controller, String error) {
        // During quiet hours the verified dialog replaces the form error; the callback below hears
        // of the failure either way.
        if (ReminderManager.getInstance().isQuietNow()) {
            onNightTime();
        } else if (controller != null) {
            controller.showError(error);
        }
        if (loginCallback != null) {
            loginCallback.onLoginFailed(error);
        }
    }

    private void completeLogin(LoginForm controller,
                               String userId,
                               GameAccountLoginResponse response,
                               boolean allowDialog,
                               boolean notifyCallback) {
        if (controller != null) {
            controller.onLoginSuccess();
        }
        // The tracker is reset before new settings are saved, so nothing from a previous account
        // carries over.
        UsageTracker.getInstance().reset();
        // the countdown keeps the minor's play time in seconds
        int duration = (int) (response.getJuvenilesPlayGameMaxHour() * 3600);
        UsageTracker.getInstance().saveSettings(userId, response.getToken(), response.getDeviceId(), duration, response.getIsAdult());
        // The first flag gates only the callback, and the second only the ReminderManager
        // registration, so either can happen without the other.
        if (loginCallback != null && allowDialog) {
            loginCallback.onLoginSuccess(response);
        }
        if (notifyCallback) {
            registerWithManager();
        }
    }

    @Override
    public void onTouristTimeout() {
        // Forwarded only when LoginManager holds a listener; otherwise the timeout is ignored.
        TouristTimeoutListener callback = LoginManager.getInstance().getCallback();
        if (callback != null) {
            callback.onTouristTimeoutAndExitApp();
        }
    }

    @Override
    public void reopenLoginDialog() {
        showPrimaryDialog();
    }

    private void registerWithManager() {
        // Registering makes this controller ReminderManager's callback; calling it again just sets
        // the same instance.
        ReminderManager.getInstance().setCallback(this);
    }

}
