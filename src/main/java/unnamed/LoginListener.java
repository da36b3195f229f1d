package unnamed;

import com.telmeno.core.support.api.LoginCallback;
import com.telmeno.core.support.api.LoginErrorCallback;
import com.telmeno.core.support.login.dialogs.CaptchaDialog;

public interface LoginListener {

    void onAccountResult(LoginCallback result);

    void onAccountError(LoginErrorCallback error);

    void showLoginDialog(CaptchaDialog captchaDialog, String account, String password);

    void handleLoginFlow(boolean needCaptcha, boolean bgCheck, LoginCallback listener);

    boolean isLoggedIn();

    void onLogout(LoginCallback listener);
}
