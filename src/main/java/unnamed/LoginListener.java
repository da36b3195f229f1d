/*
 * Declares the login-handler contract: account results and errors, showing a prefilled login form,
 * running a flow with captcha and background-check flags, querying login state and logging out.
 */
package unnamed;

import com.telmeno.core.support.api.AccountClearedCallback;
import com.telmeno.core.support.api.LoginCallback;
import com.telmeno.core.support.login.dialogs.LoginForm;

public interface LoginListener {

    void onAccountResult(LoginCallback result);

    void onAccountError(AccountClearedCallback error);

    void showLoginDialog(LoginForm loginForm, String account, String password);

    void handleLoginFlow(boolean needCaptcha, boolean bgCheck, LoginCallback listener);

    boolean isLoggedIn();

    void onLogout(LoginCallback listener);
}
