/*
 * Holds the logged-in user's session. requestUserInfo fetches it, the response handler parses the
 * data string into a UserSession, and saveUserInfo keeps it in memory, writes its JSON to the
 * cache prefs and queues a push sync. getUserInfo serves the in-memory copy and reloads it from
 * the cache prefs when it is null. The Weixin and Alipay methods only forward LoginManager's
 * callbacks. saveId writes an id to the cache prefs, while restoreStoredId reads one from the
 * config prefs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.SensorsHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class UserInfoManager {
    private final IPushService pushService;
    /**
     * volatile is needed by the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile UserInfoManager instance;
    private UserSession userInfo;

    private UserInfoManager() {
        pushService = ServiceRouter.getInstance().getPushService();
    }

    /**
     * The unlocked first check avoids locking once the instance exists. The second check, inside
     * the lock, stops two threads from both constructing one.
     */
    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Dropping the instance discards the in-memory session. The next getInstance builds a fresh
     * one, whose getUserInfo rereads the cached JSON.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * callback may be null. An exception while issuing the request reaches the callback directly
     * on the calling thread. Results from the response and error lambdas are instead delivered
     * through MainThread.post.
     */
    public void requestUserInfo(final LoginCallback2 callback) {
        try {
            UserInfoManager self = this;
            SignedRequestManager.getInstance().postWithSessionParam(
                    response -> self.handleUserInfoResponse(callback, response),
                    error -> notifyUserInfoError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    private void handleUserInfoResponse(LoginCallback2 callback, JSONObject response) {
        String dataString = response.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        UserSession parsed;
        // A JSONException is mapped to null, so a malformed string and a null parse result share
        // the error path.
        try {
            parsed = JSON.parseObject(dataString, UserSession.class);
        } catch (JSONException e) {
            parsed = null;
        }
        if (parsed == null) {
            // The raw data string becomes the error message, which deliverError later passes to
            // onFailure.
            notifyUserInfoError(callback, new VolleyError(dataString));
            return;
        }
        UserSession user = parsed;
        // The session is saved and marked logged in before the callback is posted, so a callback
        // reading getUserInfo sees it. With a null callback it is still saved.
        this.saveUserInfo(user);
        LaunchState.getInstance().markLoggedIn();

        if (callback != null) {
            LoginCallback2 cb = callback;
            MainThread.post(() -> notifyUserInfo(cb, user));
        }
    }

    private static void notifyUserInfo(LoginCallback2 callback, UserSession user) {
        callback.onSuccess(user);
    }

    private static void notifyUserInfoError(LoginCallback2 callback, VolleyError error) {
        if (callback != null) {
            LoginCallback2 cb = callback;
            MainThread.post(() -> deliverError(cb, error));
        }
    }

    private static void deliverError(LoginCallback2 callback, VolleyError error) {
        callback.onFailure(error.getMessage());
    }

    /**
     * Forwards each page outcome unchanged, so callback must be non-null once any outcome fires.
     */
    public void loginWithWeixin(Context context, PageCallback callback) {
        LoginManager.getInstance().loginWithWeixin(context, new PageCallback() {
            @Override
            public void onPageEvent(PageEvent pageEvent) {
                callback.onPageEvent(pageEvent);
            }

            @Override
            public void onPageFailed(String message) {
                callback.onPageFailed(message);
            }

            @Override
            public void onPageLoaded() {
                callback.onPageLoaded();
            }
        });
    }

    /**
     * listener must be non-null once an outcome fires, because the wrapper handed to LoginManager
     * is never null.
     */
    public void loginWithAlipay(Context context, AlipayAuthCallback listener) {
        LoginManager.getInstance().loginWithAlipay(context, new AlipayAuthCallback() {

            @Override
            public void onSuccess(AlipayAuthBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    private void resetCaches() {
        SensorsHelper.doNothing();
        AdCoreManager.setValue("");
    }

    /**
     * Only one retry: if the first read is empty, the read 2000 ms later hands its result to
     * applyStoredId even when it is still empty.
     */
    public void restoreStoredId() {
        try {
            SharedPrefsHelper cacheShared = SharedPrefsHelper.getConfigPrefs(AppDialogHelper.getApplication());
            String storedId = cacheShared.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
            if (TextUtils.isEmpty(storedId)) {
                // Not stored yet: read it again after a delay
                MainThread.postToBackgroundDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPrefsHelper cacheShared = SharedPrefsHelper.getConfigPrefs(AppDialogHelper.getApplication());
                        String storedId = cacheShared.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
                        UserInfoManager.this.applyStoredId(storedId);
                    }
                }, 2000);
                return;
            }
            applyStoredId(storedId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyStoredId(final String storedId) {
    }

    /**
     * null is ignored, but an empty id is still written. Only a non-empty id that differs from the
     * account service's user id is tracked, and a tracking exception is printed without stopping
     * the write.
     */
    public void saveId(String id) {
        if (id == null) {
            return;
        }
        String cachedId = ServiceRouter.getInstance().getAccountService().getUserId();
        if (!TextUtils.isEmpty(id) && !id.equals(cachedId)) {
            try {
                JSONObject props = new JSONObject();
                props.put(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {}, new byte[] {}), props);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPrefsHelper cacheShared = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        cacheShared.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), id);
        cacheShared.commit2();
    }

    /**
     * Prefs are read only while userInfo is null. A parse failure leaves it null, so the next call
     * reads them again.
     */
    public UserSession getUserInfo() {
        SharedPrefsHelper cacheShared = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        if (userInfo == null) {
            String strJson = cacheShared.getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
            try {
                userInfo = JSON.parseObject(strJson, UserSession.class);
            } catch (JSONException e) {
                // 隐藏的键在本构建中都为空，同一键下可能是别的值
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    /**
     * loginUserInfo must be non-null, because its userId is read. Memory is updated first, then
     * the JSON is written with apply, and only then is the push sync queued on the executor.
     */
    private void saveUserInfo(UserSession loginUserInfo) {
        userInfo = loginUserInfo;
        SensorsHelper.setProfileOnce(loginUserInfo.userId);
        SharedPrefsHelper cacheShared = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        String strJson = JSON.toJSON(loginUserInfo).toString();
        cacheShared.putString(StringDecoder.decode(new byte[] {}, new byte[] {}), strJson);
        cacheShared.apply();
        MainThread.postToExecutor(pushService::syncPushInfo);
    }
}
