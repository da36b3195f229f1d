/*
 * Static entry point for the ad SDK: it keeps the Application, the AdCoreParams and a few session
 * strings in volatile static fields, and forwards host actions to the managers that do the work.
 * preInit records the params and registers the SDK's module and config services without network
 * access. init calls preInit and then, only once and only when onlyPreInit is false, registers the
 * install receiver, requests the ad config, starts tracking and resumes install checks. Because
 * onlyPreInit starts true, setOnlyPreInit(context, false) has to run before init for the full
 * start to happen. The getters fall back to null, 0, false or an empty string when nothing is set.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.net.NetIdentifier;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreementManager;
import com.telmeno.core.statistics.StatisticsHelper;

import unnamed.InstallTracker;
import unnamed.LoginManager;
import unnamed.PageCallback;
import unnamed.PageEvent;
import unnamed.SdkBridge;
import unnamed.TrackingScheduler;

/**
 * 广告 SDK 的入口: 持有应用和初始化参数, 接入方的初始化、隐私协议、设备激活都从这里进入
 */
public final class AdCoreManager {

    /**
     * Eager singleton used for the few instance methods; everything else is static.
     */
    private static final AdCoreManager INSTANCE = new AdCoreManager();
    /** 本环境没有 OAID 的提供方 */
    private static final MdidInfo MDID_INFO = new MdidInfo(null, null);

    /**
     * Set by attach from the first non-null context only; later contexts are ignored.
     */
    private static volatile Application application;
    private static volatile AdCoreParams params;
    /**
     * Starts true, so init stops after preInit until setOnlyPreInit(..., false) is called.
     */
    private static volatile boolean onlyPreInit = true;
    /**
     * Set once by init; later init calls return after preInit.
     */
    private static volatile boolean initialized;
    private static volatile String testDeviceId;
    private static volatile String target;
    private static volatile String value;

    private AdCoreManager() {
    }

    public static AdCoreManager getInstance() {
        return INSTANCE;
    }

    // ---------- 初始化 ----------

    public static void setOnlyPreInit(Context context, boolean preInitOnly) {
        // Captures the application even if preInit has not run yet.
        attach(context);
        onlyPreInit = preInitOnly;
    }

    /** 预初始化: 记下参数, 提供 SDK 内部服务, 不访问网络 */
    public static void preInit(Application app, AdCoreParams sdkParams) {
        attach(app);
        // Each preInit or init call replaces the params, unlike the application, which keeps its
        // first value.
        params = sdkParams;
        ServiceLocator.register(IModuleSceneAdService.class, ModuleSceneAdService.getInstance());
        ServiceLocator.register(ISdkConfigService.class, SdkConfigService.getInstance());
    }

    /** 初始化: 同意隐私协议后调用, 更新广告配置并开始定时上报 */
    public static void init(Application app, AdCoreParams sdkParams) {
        preInit(app, sdkParams);
        if (onlyPreInit || initialized) {
            return;
        }
        // Set before the steps below, so if one of them throws, later init calls will not retry
        // them.
        initialized = true;
        registerInstallReceiver(app);
        AdConfigManager.getInstance().requestConfig();
        TrackingScheduler.start();
        InstallTracker.getInstance().resumeChecks();
    }

    /** 应用安装的广播只能动态注册才收得到 */
    private static void registerInstallReceiver(Application app) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: URI, so the filter needs this scheme or it
        // matches nothing.
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flag can mark the receiver as not exported; system broadcasts such
            // as this one still reach it.
            app.registerReceiver(new AppInstallReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(new AppInstallReceiver(), filter);
        }
    }

    /** 在 SDK 初始化之前被用到时, 先取到应用 */
    public static void init() {
        if (application == null) {
            attach(Utils.getApp());
        }
    }

    private static void attach(Context context) {
        if (context != null && application == null) {
            // The cast expects the application context to be the Application object.
            application = (Application) context.getApplicationContext();
        }
    }

    // ---------- 状态 ----------

    public static Context getContext() {
        // Null until some call has attached a context.
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static AdCoreParams getParams() {
        return params;
    }

    /** 接入方的版本号, 未初始化时为 0 */
    public static int getVersionCode() {
        return params != null ? params.getVersionCode() : 0;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    /** 游戏时长的防沉迷监控始终开启 */
    public static boolean isMonitorEnabled() {
        return true;
    }

    public static String getAppName() {
        return params != null ? params.getAppName() : null;
    }

    /** 接入方配置的渠道 */
    public static String getDefaultChannel() {
        return params != null ? params.getChannel() : null;
    }

    /** 设备激活时服务端给出的渠道 */
    public static String getCustomChannel() {
        DeviceActivateBean bean = com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().getActivateBean();
        return bean != null ? bean.activityChannel : null;
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static String getDeviceId(Context context) {
        return NetIdentifier.get(context);
    }

    public static void setTestDeviceId(String deviceId) {
        testDeviceId = deviceId;
    }

    public static String getTestDeviceId() {
        // Never null: an unset value reads as an empty string, as does getTarget.
        return testDeviceId == null ? "" : testDeviceId;
    }

    /** 记下进入 SDK 页面的来源 */
    public static void handleTarget(String startFrom) {
        target = startFrom;
    }

    public static String getTarget() {
        return target == null ? "" : target;
    }

    /** 用户的登录凭据, 退出登录时清空 */
    public static void setValue(String userValue) {
        value = userValue;
    }

    public Class<?> getInterceptorClass() {
        return params != null ? params.getInterceptorClass() : null;
    }

    public boolean isInstallTrackEnabled() {
        return AdConfigManager.getInstance().isInstallTrackEnabled();
    }

    public Resources getResources() {
        // Needs an attached application; before that the field is null and this throws
        // NullPointerException.
        return application.getResources();
    }

    // ---------- 接入方的操作 ----------

    public static void recordLaunch(String stage) {
        StatisticsHelper.record(stage);
    }

    public static void showPrivacyAgreement(Activity activity, PrivacyAgreementCallback callback) {
        PrivacyAgreementManager.show(activity, callback);
    }

    /** @param permissionState 1 = 已有权限, 2 = 没有权限 */
    public static void activateDevice(int permissionState, DeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().activate(permissionState, callback);
    }

    /** 按跳转协议打开 SDK 页面 */
    public static void launchPage(Context context, String protocol) {
        SdkBridge.dispatch(context, protocol);
    }

    /** 退出登录: 清掉用户凭据, 请接入方重新登录 */
    public static void logout(Activity activity) {
        // The stored credential is cleared first; the host's login callback is asked only when
        // params and a callback are present.
        value = null;
        LoginRequiredCallback loginCallback = params != null ? params.getLoginCallback() : null;
        if (loginCallback != null) {
            loginCallback.onLoginRequired();
        }
    }

    /** 微信授权后以设备信息登录 SDK 服务端 */
    public static void loginWithWx(Context context, final IWxCallback callback) {
        // Each PageCallback method is turned into a WxLoginResult code: -2 from onPageLoaded, -1
        // from onPageFailed and 0 from onPageEvent, which then also starts the login.
        LoginManager.getInstance().loginWithWeixin(context, new PageCallback() {
            // 用户取消授权
            @Override
            public void onPageLoaded() {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(-2);
                callback.onWxLoginAuthorizeResult(result);
            }

            @Override
            public void onPageFailed(String error) {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(-1);
                callback.onWxLoginAuthorizeResult(result);
            }

            // 授权成功
            @Override
            public void onPageEvent(PageEvent event) {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(0);
                callback.onWxLoginAuthorizeResult(result);
                // Without a registered user service the caller still gets loginCallback, with
                // null.
                IUserService userService = ServiceLocator.getService(IUserService.class);
                if (userService == null) {
                    callback.loginCallback(null);
                    return;
                }
                // A successful login forwards its result; an error is reported as null.
                userService.loginByAdHead(callback::loginCallback, error -> callback.loginCallback(null));
            }
        });
    }

    public static void loginWithAli(Activity activity, final IAliCallback callback) {
        LoginManager.getInstance().loginWithAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                // The callback gets a newly constructed AliLoginResult; authBean is not passed on.
                callback.onLoginSuccessful(new AliLoginResult());
            }

            @Override
            public void onFailure(String message) {
                callback.onLoginFailure(message);
            }

            @Override
            public void onCancel() {
                // Cancelling is reported as a failure with the message "cancel".
                callback.onLoginFailure("cancel");
            }
        });
    }

    /** 调试用的广告信息页 */
    public static void openAdInfoPage(Activity activity) {
        StringBuilder info = new StringBuilder();
        info.append("prdId: ").append(params != null ? params.getProductId() : "").append('\n');
        // StringBuilder writes "null" for a missing channel, so unset values show up as the text
        // null.
        info.append("channel: ").append(getDefaultChannel()).append('\n');
        info.append("activity channel: ").append(getCustomChannel()).append('\n');
        info.append("device: ").append(getDeviceId(activity)).append('\n');
        info.append("config version: ").append(AdConfigManager.getInstance().getConfigVersion()).append('\n');
        info.append("bidding mode: ").append(AdConfigManager.getInstance().getBiddingMode()).append('\n');
        info.append("start from: ").append(getTarget()).append('\n');
        info.append("pre-init only: ").append(onlyPreInit);
        // The test device line is added only when one was set.
        if (!TextUtils.isEmpty(testDeviceId)) {
            info.append('\n').append("test device: ").append(testDeviceId);
        }
        // Needs an Activity context to show; the OK button has no listener and just dismisses the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle("Ad SDK")
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
