/*
 * Implements the main-module service by handing network calls to the UserRequester singleton and
 * turning some responses into cached settings. A gift-config request is only sent once a token
 * exists and AppSettings reports no expired date; otherwise a login runs first. The parsed config
 * is written to the cache prefs and AppSettings, and then the caller is notified through
 * MainThread.post. A status sync sets the NatureChannelChecker flag, stores report flags and a
 * date, and records first-install data once. The remaining methods show dialogs, open a debug
 * panel and check where MainActivity sits in the activity stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugFullPanelLauncher;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {
    /**
     * Empty because the class has no fields, so no other method depends on setup done here.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public View createDebugItem(Context context) {
        return new DebugItem(context);
    }

    @Override
    public void requestConfig(PageEvent postData) {
        // The success body is ignored and failures are only logged. An exception thrown while
        // building the request is printed and swallowed, so callers never see it.
        try {
            UserRequester.getInstance().postToken(postData,
                    MainServiceImpl::ignoreResponseError, error -> logRequestError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logRequestError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    @Override
    public void bindWeixin(PageEvent param, Response.Listener<JSONObject> resCallback, Response.ErrorListener errorCallback) throws Exception {
        UserRequester.getInstance().postParamBean(param, resCallback, errorCallback);
    }

    @Override
    public void bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) throws Exception {
        UserRequester.getInstance().postAlipayAuth(bean, responseCallback, errorCallback);
    }

    @Override
    public void requestAlipayAuthInfo(Response.Listener<JSONObject> responseCallback, Response.ErrorListener errorCallback) throws Exception {
        UserRequester.getInstance().postDefault(responseCallback, errorCallback);
    }

    @Override
    public void restoreLogin() {
        // Runs the gift flow with a null callback, so a login is refreshed if needed and the
        // config is cached without notifying anyone.
        checkAndLoadGift(null);
    }

    @Override
    public void checkAndLoadGift(GameConfigCallback gameConfigCallback) {
        // A login is needed when the account token is empty or AppSettings says the stored date
        // has expired; in either case the config fetch waits for the login result.
        if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken()) || AppSettings.getInstance().isDateExpired()) {
            // Log in first, then fetch the config
            ServiceRouter.getInstance().getAccountService().login(new LoginCallback2() {
                @Override
                public void onSuccess(UserSession info) {
                    // No notification happens here; fetchGift and its handlers report the final
                    // result to the callback.
                    fetchGift(gameConfigCallback);
                }

                @Override
                public void onFailure(String errorMessage) {
                    // A null callback is allowed (restoreLogin passes one), so a login failure is
                    // then dropped without any report.
                    if (gameConfigCallback != null) {
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                gameConfigCallback.onFailure(errorMessage);
                            }
                        });
                    }
                }
            });
        } else {
            fetchGift(gameConfigCallback);
        }
    }

    @Override
    public void syncState() {
        fetchStatus();
    }

    private void fetchGift(GameConfigCallback gameConfigCallback) {
        try {
            // The response goes to saveGiftInfo and the error to notifyError. Both post to the
            // callback on the main thread, so the caller gets exactly one result per request.
            UserRequester.getInstance().postWithSession(
                    response -> saveGiftInfo(gameConfigCallback, response),
                    error -> notifyError(gameConfigCallback, error));
        } catch (Exception e) {
            // A failure while building the request is still reported as onFailure, so a waiting
            // caller is not left without an answer.
            e.printStackTrace();
            if (gameConfigCallback != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        gameConfigCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    private static void saveGiftInfo(GameConfigCallback gameConfigCallback, JSONObject response) {
        // The config arrives as a JSON string inside a response field and is parsed with fastjson.
        // If the field is missing or unusable, the failure branch below runs.
        String configStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        GameConfig gameConfig = JSON.parseObject(configStr, GameConfig.class);
        // gamePageUrl is the only field that must be present. pageUrlHead and the other values are
        // written even when null or default.
        if (gameConfig != null && gameConfig.gamePageUrl != null) {
            // Cache it
            SharedPrefsHelper prefs = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameConfig.gamePageUrl);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameConfig.pageUrlHead);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), gameConfig.mainScreenSwitch);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), gameConfig.delayLoad);
            prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), gameConfig.callbackPopIntervalSec);
            // The five puts above are written out by this single commit2.
            prefs.commit2();

            // These two values go to AppSettings rather than the cache prefs, so readers of these
            // settings must look there.
            AppSettings.getInstance().setPrefFlag(gameConfig.closeAd);
            AppSettings.getInstance().setRetryCount(gameConfig.backAdInterval);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + gameConfig.closeAd);

            // The callback is posted only after the cache and AppSettings writes above.
            if (gameConfigCallback != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        gameConfigCallback.onConfigLoaded(gameConfig);
                    }
                });
            }
        } else {
            if (gameConfigCallback != null) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        gameConfigCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    private static void notifyError(GameConfigCallback gameConfigCallback, VolleyError error) {
        if (gameConfigCallback != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    // getMessage may be null for some Volley errors, so the callback can receive a
                    // null message.
                    gameConfigCallback.onFailure(error.getMessage());
                }
            });
        }
    }

    private void fetchStatus() {
        try {
            UserRequester.getInstance().postRawParams(
                    MainServiceImpl::saveStatus, error -> logStatusError(error));
        } catch (Exception e) {
            e.printStackTrace();
            // If the request cannot be built, the nature flag is cleared, the same as a response
            // without a data object.
            NatureChannelChecker.setNatureFlag(false);
        }
    }

    private static void saveStatus(JSONObject response) {
        // If the data object is missing, both flags and the date stay null and versionCode stays
        // empty. When the object is present, optBoolean and optLong return false or 0 for absent
        // keys, so the flags are never null in that case.
        JSONObject dataJson = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Boolean wifiReportFlag = null;
        Boolean alipayReportFlag = null;
        Long departureDate = null;
        String versionCode = "";
        if (dataJson != null) {
            wifiReportFlag = dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            alipayReportFlag = dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            departureDate = dataJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            versionCode = dataJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        SharedPrefsHelper prefs = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        if (wifiReportFlag != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + wifiReportFlag);
            NatureChannelChecker.setNatureFlag(wifiReportFlag);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), wifiReportFlag);
        } else {
            // Only reached when the data object is missing. The flag is cleared, but the stored
            // prefs value is left unchanged.
            NatureChannelChecker.setNatureFlag(false);
        }
        if (alipayReportFlag != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + alipayReportFlag);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayReportFlag);
        }
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + departureDate);
        // A date of 0, whether sent as 0 or absent, stores a decoded default string instead of
        // "0".
        if (departureDate != null && departureDate != 0) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(departureDate));
        } else {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // An empty version code skips the first-install block and leaves the stored version
        // unchanged.
        if (!TextUtils.isEmpty(versionCode)) {
            String firstInstallDate = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            // The first-install values are written only while the stored date is empty, so later
            // syncs keep the first recorded date.
            if (TextUtils.isEmpty(firstInstallDate)) {
                String date;
                int prefFlag;

                // With a stored flag in AppSettings, the date is moved back one day and the level
                // is 2; otherwise today's date is used with level 1. For example, a first sync on
                // the 10th with the flag set stores the 9th and 2. In both cases the third value
                // is reset to 0.
                if (AppSettings.getInstance().hasStoredFlag()) {
                    date = DateUtils.formatDate(DateUtils.addDays(new Date(), -1));
                    prefFlag = 2;
                } else {
                    date = DateUtils.formatDate(new Date());
                    prefFlag = 1;
                }
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), prefFlag);
                prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + date + StringDecoder.decode(new byte[]{}, new byte[]{}) + prefFlag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Unlike the install date, the version code is overwritten on every sync that returns
            // one.
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode);
        }

        // A single commit writes out every put made in this method, including those in the
        // branches above.
        prefs.commit2();
    }

    /**
     * Only fixed decoded text is logged; the VolleyError's details are not recorded.
     */
    private static void logStatusError(VolleyError error) {
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showNoNetworkDialog(Context context, RefreshClickListener clickListener) {
        NoNetworkDialog.showNoNetworkDialog(context, clickListener);
    }

    @Override
    public void requestByString(String macAddress, Response.Listener<JSONObject> mConfigResponseSuccess, Response.ErrorListener mConfigResponseError) throws Exception {
        // The string is passed through unchanged, and the caller's listeners get the raw response
        // and error.
        UserRequester.getInstance().postWithValue(macAddress, mConfigResponseSuccess, mConfigResponseError);
    }

    @Override
    public void recordPrivacyAction(int id) {
        try {
            // Fire-and-forget: the response is ignored, errors are logged, and build exceptions
            // are printed and swallowed, so the caller learns nothing about the outcome.
            UserRequester.getInstance().postPagedWithId(id,
                    MainServiceImpl::ignoreResponse, error -> logError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ignoreResponse(JSONObject response) {
    }

    private static void logError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    private static void ignoreResponseError(JSONObject error) {
    }

    @Override
    public void showPackageInfo(Activity activity) {
        // The dialog is created inside MainThread.post instead of on the calling thread.
        MainThread.post(() -> showPasswordDialog(activity));
    }

    private static void showPasswordDialog(Activity activity) {
        // PasswordDialog decides when the lambda runs; the lambda opens the debug page for the
        // same activity.
        new PasswordDialog(activity, () -> openDebugPage(activity)).show();
    }

    private static void openDebugPage(Activity activity) {
        // 调试版打开完整面板（环境切换、广告调试等），正式版只打开信息面板
        if (GlobalFlag.getEnabled()) {
            DebugFullPanelLauncher.showFullDebugPanel(activity);
        } else {
            DebugPanelLauncher.showDebugPanel(activity);
        }
    }

    @Override
    public boolean isMainActivityInStack() {
        // True if MainActivity is anywhere in the stack, not only at the top.
        return ActivityUtils.isActivityExistsInStack(com.syvetor.main.MainActivity.class);
    }

    @Override
    public boolean isTopActivityMain() {
        Activity activity = ActivityUtils.getTopActivity();
        // equals on the class means only MainActivity itself counts, not a subclass. A null top
        // activity gives false.
        return  activity != null && MainActivity.class.equals(activity.getClass());
    }
}
