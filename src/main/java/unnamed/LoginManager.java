/*
 * Process-wide entry point implementing the Alipay, callback and Weixin login contracts. Each call
 * resolves an Activity, runs a permission check on the login paths, then hands off to
 * AlipayAuthHelper or WeixinAuthHelper. The Activity comes from the given Context, or else from
 * the top of ActivityStackManager. With neither, or with a null Context, the call returns without
 * invoking any callback. loginWithCallback wraps loginWithWeixin and turns its page outcomes into
 * LoginCallback calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStackManager;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements AlipayLoginService, CallbackLoginService, WeixinAuthService {

    private LoginManager() {
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so INSTANCE is created once
     * even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void loginWithWeixin(Context context, PageCallback pageCallback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Weixin login checks hasAccessPermission on the Activity, while Alipay login checks
        // hasPhonePermission. pageCallback must be non-null when this check fails.
        if (!AppDialogHelper.hasAccessPermission(activity)) {
            pageCallback.onPageFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        WeixinAuthHelper.loginWithWeixin(activity, pageCallback);
    }

    @Override
    public void logoutWeixin(Context context, PageCallback pageCallback) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // Logout skips the permission check that login performs.
        WeixinAuthHelper.logoutWeixin(activity, pageCallback);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthCallback alipayListener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStackManager.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // alipayListener must be non-null when this check fails. Beyond this point,
        // AlipayAuthHelper accepts a null listener.
        if (!AppDialogHelper.hasPhonePermission()) {
            alipayListener.onFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        AlipayAuthHelper.authenticate(activity, alipayListener);
    }

    @Override
    public void unbindAlipay(Context ctx, AlipayAuthCallback listener) {

    }

    @Override
    public void loginWithCallback(String from, Context context,
                                  LoginCallback loginCallback) {
        // A missing permission returns here before onLoginStart and without telling loginCallback.
        if (!AppDialogHelper.hasAccessPermission(context)) {
            return;
        }
        if (loginCallback != null) {
            loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
        }
        // Both onPageFailed and onPageLoaded end in onLoginFailed. WeixinAuthHelper reports a
        // cancelled authorization through onPageLoaded, so cancelling also counts as a failed
        // login.
        loginWithWeixin(context, new PageCallbackAdapter() {
            @Override
            public void onPageEvent(PageEvent pEvent) {
                super.onPageEvent(pEvent);
            }

            @Override
            public void onPageFailed(String error) {
                super.onPageFailed(error);
                if (loginCallback != null) {
                    loginCallback.onLoginFailed();
                }
            }

            @Override
            public void onPageLoaded() {
                super.onPageLoaded();
                if (loginCallback != null) {
                    loginCallback.onLoginFailed();
                }
            }
        });
    }
}
