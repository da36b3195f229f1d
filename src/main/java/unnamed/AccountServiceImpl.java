package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private String mUid;
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public String getUid() {
        if(TextUtils.isEmpty(mUid)) {
            mUid = SharedPrefsHelper.getCachePrefs(mContext).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return mUid;
    }

    @Override
    public void setToken(String token) {
        UserInfoManager.getInstance().saveId(token);
    }

    @Override
    public void startLogin(Context context, PageCallback pageCallback) {
        UserInfoManager.getInstance().loginWithWeixin(context, pageCallback);
    }

    @Override
    public void startAlipayLogin(Context context, AlipayLoginCallback alipayCallback) {
        UserInfoManager.getInstance().loginWithAlipay(context, alipayCallback);
    }

    @Override
    public String getToken() {
        UserSession userSession = UserInfoManager.getInstance().getUserInfo();
        if(userSession == null || userSession.accessToken == null) {
            return null;
        }

        return userSession.accessToken;
    }

    @Override
    public void logout() {
        setLoginListener(null);
    }

    @Override
    public void setLoginListener(LoginCallback2 loginStateListener) {
        UserInfoManager.getInstance().requestUserInfo(loginStateListener);
    }

    @Override
    public UserSession getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }
}
