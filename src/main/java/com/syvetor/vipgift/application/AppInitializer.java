/*
 * Runs application startup in two phases. initSdk always runs: crash reporting, the base Umeng
 * pre-init, routing, screen, Sensors, push and notification setup, ad pre-init and WebView
 * caching. initUmeng runs the full analytics, share, crash, ad and login setup, either at once
 * when AppSettings.isNotifyDisabled() is true or later from onPrivacyAgreed. The umengStarted flag
 * keeps that second phase from running twice. The ad SDK is pre-initialized and later fully
 * initialized with the same AdCoreParams, built once and cached in the static adConfig.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.crashreport.CrashReportAdapter;
import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.SensorsHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.AppKeys;
import unnamed.ChannelUtils;
import unnamed.GlobalFlag;
import unnamed.LoginManager;
import unnamed.MainThread;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;

public class AppInitializer extends UmengInit {

    private final boolean enabled = false;
    /**
     * Filled lazily by buildAdConfig. Because it is static, the channel and debug values read on
     * the first build stay fixed for every later caller.
     */
    private static AdCoreParams adConfig;
    /**
     * Set to true before initUmeng on both paths, so whichever path runs second returns early.
     */
    private boolean umengStarted = false;

    public AppInitializer(Application application) {
        super(application);
    }

    /**
     * The crash reporter starts ahead of every other SDK. super.initSdk sets GlobalFlag, which
     * later steps read for WebView debug, the ad test device and the ad config's debug and
     * logToFile values, so it must run before them.
     */
    @Override
    public void initSdk() {
        new CrashReportAdapter().init();

        super.initSdk();
        
        // The router is initialized before any ServiceRouter lookup below.
        initRouter();
        ServiceRouter.getInstance().getMainService().syncState();
        ScreenUtils2.init(application);
        SensorsHelper.initSensorsData(application);
        ServiceRouter.getInstance().getPushService().init(application);
        NotificationHelper.getInstance(application).ensureChannel(
                NotificationDownloadFactory.getChannel(), true, true);

        // Runs on an executor, so the preferences may not be loaded yet when checkVersion and the
        // later steps run.
        MainThread.postToExecutor(() -> {
            SharedPrefsHelper.initAll();
        });
        AppSettings.getInstance().checkVersion();

        // Ads are only pre-initialized here; the full init happens inside initUmeng via
        // initAnalytics.
        initAds();
        // When this is true the full phase runs immediately, and umengStarted makes a later
        // onPrivacyAgreed call do nothing.
        if (AppSettings.getInstance().isNotifyDisabled()) {
            umengStarted = true;
            initUmeng();
        }
        configureWebViewCache();
    }

    private void configureWebViewCache() {
        // 配置参数
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        // Both cache directories live under the app cache dir. The size limit is 1024*1024*100 =
        // 104,857,600 bytes (100 MiB). Connect and read timeouts are 20 seconds each.
        builder.setCachePath(new File(application.getCacheDir(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).setDynamicCachePath(new File(application.getCacheDir(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(1024 * 1024 * 100).setConnectTimeoutSecond(20) //指的是连接超时时间
                .setReadTimeoutSecond(20) //指的是读写超时时间
                .setCacheType(CacheType.FORCE);
        // Adds two extra file extensions to the set the interceptor caches.
        ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cfg = new ren.yale.android.cachewebviewlib.config.CacheExtensionConfig();
        cfg.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cfg.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(cfg);
        builder.setDebug(GlobalFlag.getEnabled());
        WebViewCacheManager.getInstance().init(builder);
    }


    /**
     * Obtains the UMShareAPI instance, requires authorization when fetching user info, then
     * registers the WeChat, QQ Zone and Weibo keys from AppKeys. initUmeng posts it to the main
     * thread, so it runs after initUmeng's current call.
     */
    public static void configureShare() {
        UMShareAPI.get(AppDialogHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        //开启鉴权功能
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppDialogHelper.getApplication()).setShareConfig(config);
        PlatformConfig.setWeixin(AppKeys.wxAppId, AppKeys.wxAppSecret);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(AppKeys.qqAppId, AppKeys.qqAppKey);
        PlatformConfig.setSinaWeibo(AppKeys.weiboAppKey, AppKeys.weiboAppSecret, AppKeys.weiboRedirectUrl);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    /**
     * Steps run in this order: share setup is queued, initAnalytics finishes ad init, Umeng is
     * fully initialized, crash versions are set, login is restored, state is synced and push is
     * checked.
     */
    private void initUmeng() {
        MainThread.post(AppInitializer::configureShare);

        initAnalytics();

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf on a null channel yields the text "null" rather than throwing.
        String channel = String.valueOf(ChannelUtils.getChannel(AppDialogHelper.getApplication()));
        UMConfigure.init(AppDialogHelper.getApplication(), umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppKeys.umengPushSecret);
        String buildId = Integer.toString(com.syvetor.base.utils.AppUtils2.getVersionCode(AppDialogHelper.getApplication(), AppDialogHelper.getApplication().getPackageName()));
        String versionName = com.syvetor.base.utils.AppUtils2.getVersionName(AppDialogHelper.getApplication(), AppDialogHelper.getApplication().getPackageName());
        // With GlobalFlag false this is AppKeys.versionCode, otherwise the limit saved in
        // AppSettings. buildId always comes from the installed package's version code.
        String versionCode = Integer.toString(GlobalFlag.getEnabled() ? AppSettings.getInstance().getSavedLimit() : AppKeys.versionCode);
        UMCrash.setAppVersion(versionName, versionCode, buildId);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                // Captures the local versionCode, so each crash report carries the value computed
                // above.
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode;
            }
        });
        // Login is restored only when a user id exists and the stored date has not expired. An
        // empty id skips it.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getUserId()) && !AppSettings.getInstance().isDateExpired()) {
            ServiceRouter.getInstance().getMainService().restoreLogin();
        }
        ServiceRouter.getInstance().getMainService().syncState();

        initPushIfEnabled();
    }

    /**
     * Second entry point to the full phase, for the case where initSdk skipped it. It marks the
     * notification as shown, then runs initUmeng. Only after that does it enable Sensors
     * collection and identify the user by AppKeys.keySuffix, a fixed separator and the device
     * identifier.
     */
    public void onPrivacyAgreed() {
        if (umengStarted) return;
        umengStarted = true;
        AppSettings.getInstance().markNotified();
        initUmeng();

        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify( AppKeys.keySuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                RequestParams.getDeviceIdentifier(AppDialogHelper.getApplication()));

    }

    /**
     * Pre-init mode is switched on before preInit. initAnalytics later switches it off and calls
     * init with the same cached config.
     */
    private void initAds() {
        AdCoreManager.setOnlyPreInit(application, true);
        AdCoreManager.preInit(application, buildAdConfig());

        // In debug mode this device is registered as an ad test device.
        if (GlobalFlag.getEnabled()) {
            AdCoreManager.setTestDeviceId(RequestParams.getDeviceIdentifier(application));
        }
    }


    /**
     * The account's channel is preferred, falling back to the app channel when it is empty. An
     * exception while building or tracking the event is caught, so the ad SDK's full init below
     * still runs.
     */
    private static void initAnalytics() {

        String accountChannel = ServiceRouter.getInstance().getAccountService().getUserChannel();
        if(TextUtils.isEmpty(accountChannel)){
            accountChannel = ChannelUtils.getChannel(AppDialogHelper.getApplication());
        }
        // 传入普通属性
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountChannel);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdCoreManager.setOnlyPreInit(AppDialogHelper.getApplication(), false);
        AdCoreManager.init(AppDialogHelper.getApplication(),buildAdConfig());

        com.telmeno.core.support.api.SupportApi.getInstance().init(AppDialogHelper.getApplication());

        AppSettings.getInstance().setListener(new ADSdkPageLaunchChecker());


    }

    private static AdCoreParams buildAdConfig() {
        // Only the first call builds; later calls return the cached object even if the flags or
        // channel have changed.
        if (adConfig == null) {
            // netMode is 0 when isTypeOne, else 2 when isTypeTwo, else 1; for example, a false
            // isTypeOne and a true isTypeTwo give 2. whitelistDevice maps true to 1 and false to
            // 0. The login and device-info callbacks are lambdas, so their values are computed
            // when the SDK invokes them, not here.
            adConfig = AdCoreParams.builder()
                    .debug(GlobalFlag.getEnabled())
                    .netMode(RequestParams.isTypeOne() ? 0 :
                            RequestParams.isTypeTwo() ? 2 : 1)
                    .productId(AppKeys.productId)
                    .adAppId(AppKeys.adAppId)
                    .adMediaId(AppKeys.adMediaId)
                    .mediaId(AppKeys.adMediaId)
                    .adPositionId(AppKeys.adPositionId)
                    .aj(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .channel(ChannelUtils.getChannel(AppDialogHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .versionCode(AppConfig.VERSION_CODE)
                    .maxRetryCount(AppConfig.MAX_RETRY_COUNT)
                    .appName(AppDialogHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .loginCallback(() -> openLaunchPage())
                    .partnerAppId(AppKeys.partnerAppId)
                    .partnerAppKey(AppKeys.partnerAppKey)
                    .wxAppId(AppKeys.wxAppId)
                    .deviceInfoProvider(() -> buildDeviceInfo())
                    .a(null)
                    .appDisplayName(AppDialogHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .gameAppId(AppKeys.gameAppId)
                    .mediationAppId(AppKeys.mediationAppId)
                    .mediationAppKey(AppKeys.mediationAppKey)
                    .videoAppId(AppKeys.videoAppId)
                    .statsAppId(AppKeys.statsAppId)
                    .statsAppKey(AppKeys.statsAppKey)
                    .statsAppSecret(AppKeys.statsAppSecret)
                    .rewardAppId(AppKeys.rewardAppId)
                    .biddingAppId(AppKeys.biddingAppId)
                    .biddingAppKey(AppKeys.biddingAppKey)
                    .nativeAppId(AppKeys.nativeAppId)
                    .nativeAppKey(AppKeys.nativeAppKey)
                    .splashAppId(AppKeys.splashAppId)
                    .splashAppKey(AppKeys.splashAppKey)
                    .feedAppId(AppKeys.feedAppId)
                    .platformId(AppKeys.platformId)
                    .metaDataValue(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .umengPushSecret(AppKeys.umengPushSecret)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .biddingAppId(AppKeys.biddingAppId)
                    .biddingAppKey(AppKeys.biddingAppKey)
                    .activityClass(MainActivity.class)
                    .interceptorClass(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .logToFile(GlobalFlag.getEnabled())
                    .b(true)
                    .statisticsClass(AdStatistics.class)
                    .allowed(AppUtils2.isAllowed())
                    .whitelistDevice(AppUtils2.isWhitelistedDevice() ? 1 : 0)
                    .g(0)
                    .presetNames(AppUtils2.getPresetNames())
                    .prejudgeCallback(new NatureChannelChecker())
                    .channelName(com.syvetor.business.utils.ChannelUtils.getChannelName(AppDialogHelper.getApplication()))
                    .channelList(com.syvetor.business.utils.ChannelUtils.getCurrentChannelList())
                    .channelCode(com.syvetor.business.utils.ChannelUtils.getChannelCode())
                    .build();
        }

        return adConfig;
    }

    /**
     * Starts login with a fixed source string and the application context, passing no result
     * callback.
     */
    private static void openLaunchPage() {
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppDialogHelper.getApplication(), null);
    }

    /**
     * The request parameters include the Android ID only while the DeviceIdSwitch has not turned
     * it off.
     */
    private static JSONObject buildDeviceInfo() {
        return RequestParams.buildRequestParams(AppDialogHelper.getApplication(), false, !com.telmeno.core.deviceActivate.DeviceIdSwitch.getInstance().isAndroidIdOff());
    }

    /**
     * If the package lookup throws, applicationInfo stays null and push is left alone. Otherwise
     * push is enabled only when the named meta-data string is non-empty.
     */
    private void initPushIfEnabled() {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (applicationInfo == null) {
            return;
        }
        String value = applicationInfo.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            ServiceRouter.getInstance().getPushService().enable(AppDialogHelper.getApplication());
        }
    }

}
