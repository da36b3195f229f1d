/*
 * Implements the account service by handing login, logout, third-party authorization, saving the
 * user id and session lookup to the UserInfoManager singleton, while it reads the cached user id
 * and an activity channel from cache preferences. init must run first, because getUserId,
 * setActivityChannel and getUserChannel all reach preferences through the stored context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private static final String KEY_ACTIVITY_CHANNEL = "account_activity_channel";

    private String mUid;
    private Context mContext;

    @Override
    public void init(Context context) {
        // Keeps the application context rather than the caller's, so this long-lived service does
        // not hold on to an activity.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public String getUserId() {
        // The id is read from preferences lazily and kept in mUid. Once it is non-empty it is not
        // read again, and setUserId writes through UserInfoManager without touching mUid.
        if(TextUtils.isEmpty(mUid)) {
            mUid = SharedPrefsHelper.getCachePrefs(mContext).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return mUid;
    }

    @Override
    public void setUserId(String token) {
        UserInfoManager.getInstance().saveId(token);
    }

    @Override
    public void authorizeWeixin(Context context, PageCallback pageCallback) {
        UserInfoManager.getInstance().loginWithWeixin(context, pageCallback);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthCallback alipayCallback) {
        UserInfoManager.getInstance().loginWithAlipay(context, alipayCallback);
    }

    @Override
    public String getToken() {
        UserSession userSession = UserInfoManager.getInstance().getUserInfo();
        // Returns null when there is no session or the session has no access token.
        if(userSession == null || userSession.accessToken == null) {
            return null;
        }

        return userSession.accessToken;
    }

    @Override
    public void logout() {
        // Logout reuses login with a null listener, so it makes the same requestUserInfo call.
        login(null);
    }

    @Override
    public void login(LoginCallback2 loginStateListener) {
        UserInfoManager.getInstance().requestUserInfo(loginStateListener);
    }

    @Override
    public UserSession getUserSession() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    public String getPhoneId() {
        UserSession userSession = getUserSession();
        return userSession != null ? userSession.phoneId : null;
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        SharedPrefsHelper prefs = SharedPrefsHelper.getCachePrefs(mContext);
        prefs.putString(KEY_ACTIVITY_CHANNEL, activityChannel);
        prefs.apply();
    }

    @Override
    public String getUserChannel() {
        // Returns an empty string, not null, when no channel has been stored.
        return SharedPrefsHelper.getCachePrefs(mContext).getString(KEY_ACTIVITY_CHANNEL, "");
    }
}
