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
import com.telmeno.core.adcore.core.i;
import com.telmeno.core.adcore.core.j;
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
    private static i adConfig;
    private boolean umengStarted = false;

    public AppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        new CrashReportAdapter().init();

        super.initSdk();
        
        initRouter();
        ServiceRouter.getInstance().getMainService().syncState();
        ScreenUtils2.init(application);
        SensorsHelper.initSensorsData(application);
        ServiceRouter.getInstance().getPushService().init(application);
        NotificationHelper.getInstance(application).ensureChannel(
                NotificationDownloadFactory.getChannel(), true, true);

        MainThread.postToExecutor(() -> {
            SharedPrefsHelper.initAll();
        });
        AppSettings.getInstance().checkVersion();

        initAds();
        if (AppSettings.getInstance().isNotifyDisabled()) {
            umengStarted = true;
            initUmeng();
        }
        configureWebViewCache();
    }

    private void configureWebViewCache() {
        // 配置参数
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        builder.setCachePath(new File(application.getCacheDir(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).setDynamicCachePath(new File(application.getCacheDir(),
                        StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(1024 * 1024 * 100).setConnectTimeoutSecond(20) //指的是连接超时时间
                .setReadTimeoutSecond(20) //指的是读写超时时间
                .setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.a cfg = new ren.yale.android.cachewebviewlib.config.a();
        cfg.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cfg.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setCacheExtensionConfig(cfg);
        builder.setDebug(GlobalFlag.getEnabled());
        WebViewCacheManager.getInstance().init(builder);
    }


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

    private void initUmeng() {
        MainThread.post(AppInitializer::configureShare);

        initAnalytics();

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelUtils.getChannel(AppDialogHelper.getApplication()));
        UMConfigure.init(AppDialogHelper.getApplication(), umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, AppKeys.umengPushSecret);
        String buildId = Integer.toString(com.syvetor.base.utils.AppUtils2.getVersionCode(AppDialogHelper.getApplication(), AppDialogHelper.getApplication().getPackageName()));
        String versionName = com.syvetor.base.utils.AppUtils2.getVersionName(AppDialogHelper.getApplication(), AppDialogHelper.getApplication().getPackageName());
        String versionCode = Integer.toString(GlobalFlag.getEnabled() ? AppSettings.getInstance().getSavedLimit() : AppKeys.versionCode);
        UMCrash.setAppVersion(versionName, versionCode, buildId);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode;
            }
        });
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getUserId()) && !AppSettings.getInstance().isDateExpired()) {
            ServiceRouter.getInstance().getMainService().restoreLogin();
        }
        ServiceRouter.getInstance().getMainService().syncState();

        initPushIfEnabled();
    }

    public void onPrivacyAgreed() {
        if (umengStarted) return;
        umengStarted = true;
        AppSettings.getInstance().markNotified();
        initUmeng();

        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().identify( AppKeys.keySuffix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                RequestParams.getDeviceIdentifier(AppDialogHelper.getApplication()));

    }

    private void initAds() {
        j.a(application, true);
        j.b(application, buildAdConfig());

        if (GlobalFlag.getEnabled()) {
            j.i(RequestParams.getDeviceIdentifier(application));
        }
    }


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

        j.a(AppDialogHelper.getApplication(), false);
        j.a(AppDialogHelper.getApplication(),buildAdConfig());

        com.telmeno.core.support.api.a.a().a(AppDialogHelper.getApplication());

        AppSettings.getInstance().setListener(new ADSdkPageLaunchChecker());


    }

    private static i buildAdConfig() {
        if (adConfig == null) {
            adConfig = i.K()
                    .a(GlobalFlag.getEnabled())
                    .a(RequestParams.isTypeOne() ? 0 :
                            RequestParams.isTypeTwo() ? 2 : 1)
                    .a(AppKeys.productId)
                    .b(AppKeys.adAppId)
                    .c(AppKeys.adMediaId)
                    .d(AppKeys.adMediaId)
                    .Q(AppKeys.adPositionId)
                    .aj(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelUtils.getChannel(AppDialogHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(104)
                    .c(AppConfig.MAX_RETRY_COUNT)
                    .s(AppDialogHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) () -> openLaunchPage())
                    .g(AppKeys.partnerAppId)
                    .h(AppKeys.partnerAppKey)
                    .v(AppKeys.wxAppId)
                    .a((com.telmeno.core.adcore.core.c) () -> buildDeviceInfo())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .ai(AppDialogHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(AppKeys.gameAppId)
                    .A(AppKeys.mediationAppId)
                    .B(AppKeys.mediationAppKey)
                    .H(AppKeys.videoAppId)
                    .j(AppKeys.statsAppId)
                    .k(AppKeys.statsAppKey)
                    .l(AppKeys.statsAppSecret)
                    .K(AppKeys.rewardAppId)
                    .L(AppKeys.biddingAppId)
                    .M(AppKeys.biddingAppKey)
                    .P(AppKeys.nativeAppId)
                    .O(AppKeys.nativeAppKey)
                    .ah(AppKeys.splashAppId)
                    .ag(AppKeys.splashAppKey)
                    .C(AppKeys.feedAppId)
                    .f(AppKeys.platformId)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(AppKeys.umengPushSecret)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(AppKeys.biddingAppId)
                    .M(AppKeys.biddingAppKey)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(GlobalFlag.getEnabled())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(AppUtils2.isAllowed())
                    .f(AppUtils2.isWhitelistedDevice() ? 1 : 0)
                    .g(0)
                    .b(AppUtils2.getPresetNames())
                    .a(new NatureChannelChecker())
                    .Z(com.syvetor.business.utils.ChannelUtils.getChannelName(AppDialogHelper.getApplication()))
                    .a(com.syvetor.business.utils.ChannelUtils.getCurrentChannelList())
                    .Y(com.syvetor.business.utils.ChannelUtils.getChannelCode())
                    .a();
        }

        return adConfig;
    }

    private static void openLaunchPage() {
        LoginManager.getInstance().loginWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppDialogHelper.getApplication(), null);
    }

    private static JSONObject buildDeviceInfo() {
        return RequestParams.buildRequestParams(AppDialogHelper.getApplication(), false, !com.telmeno.core.deviceActivate.f.a().c());
    }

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
