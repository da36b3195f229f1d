package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

import unnamed.PrejudgeCallback;

/** The SDK's init parameters (obfuscated name), built by the host app with i.K()...a(). */
public class i {

    private boolean debug;
    private int netMode;
    private String productId;
    private String adAppId;
    private String adMediaId;
    private String mediaId;
    private String adPositionId;
    private String valueAj;
    private String valueM;
    private String channel;
    private String valueU;
    private int versionCode;
    private int maxRetryCount;
    private String appName;
    private String valueR;
    private j.a loginCallback;
    private String partnerAppId;
    private String partnerAppKey;
    private String wxAppId;
    private c deviceInfoProvider;
    private b optionalCallback;
    private String appDisplayName;
    private boolean flagJ;
    private String gameAppId;
    private String mediationAppId;
    private String mediationAppKey;
    private String videoAppId;
    private String statsAppId;
    private String statsAppKey;
    private String statsAppSecret;
    private String rewardAppId;
    private String biddingAppId;
    private String biddingAppKey;
    private String nativeAppId;
    private String nativeAppKey;
    private String splashAppId;
    private String splashAppKey;
    private String feedAppId;
    private String platformId;
    private String metaDataValue;
    private String umengPushSecret;
    private String valueT;
    private Class<? extends Activity> activityClass;
    private Class<?> interceptorClass;
    private String valueZ;
    private boolean logToFile;
    private boolean flagB;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private boolean allowed;
    private int whitelistDevice;
    private int valueG;
    private List<String> presetNames;
    private PrejudgeCallback prejudgeCallback;
    private String channelName;
    private List<String> channelList;
    private String channelCode;

    private i() {
    }

    public static Builder K() {
        return new Builder();
    }

    /** 调试模式 */
    public boolean isDebug() {
        return debug;
    }

    /** 产品 id */
    public String getProductId() {
        return productId;
    }

    /** 渠道 */
    public String getChannel() {
        return channel;
    }

    /** 接入方的版本号 */
    public int getVersionCode() {
        return versionCode;
    }

    public String getAppName() {
        return appName;
    }

    /** 需要用户登录时调用 */
    public j.a getLoginCallback() {
        return loginCallback;
    }

    /** 接入方的主页面 */
    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    /** 拦截 SDK 页面启动的类 (unnamed.Interceptor 的实现) */
    public Class<?> getInterceptorClass() {
        return interceptorClass;
    }

    /** 日志同时写入文件 */
    public boolean isLogToFile() {
        return logToFile;
    }

    /** 第三方统计的实现 */
    public Class<? extends IThirdPartyStatistics> getStatisticsClass() {
        return statisticsClass;
    }

    /** 接入方对自然量的最终判断 */
    public PrejudgeCallback getPrejudgeCallback() {
        return prejudgeCallback;
    }

    /** 设备的 OAID, 没有时为 null */
    public String getOaid() {
        return AdCoreManager.getMdidInfo().getOaid();
    }

    /**
     * 参数的构建器 (方法名为接入方所用的混淆名)
     */
    public static class Builder {

        private final i params = new i();

        public Builder a(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder a(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder a(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder b(String adAppId) {
            params.adAppId = adAppId;
            return this;
        }

        public Builder c(String adMediaId) {
            params.adMediaId = adMediaId;
            return this;
        }

        public Builder d(String mediaId) {
            params.mediaId = mediaId;
            return this;
        }

        public Builder Q(String adPositionId) {
            params.adPositionId = adPositionId;
            return this;
        }

        public Builder aj(String valueAj) {
            params.valueAj = valueAj;
            return this;
        }

        public Builder m(String valueM) {
            params.valueM = valueM;
            return this;
        }

        public Builder p(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder u(String valueU) {
            params.valueU = valueU;
            return this;
        }

        public Builder b(int versionCode) {
            params.versionCode = versionCode;
            return this;
        }

        public Builder c(int maxRetryCount) {
            params.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder s(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder r(String valueR) {
            params.valueR = valueR;
            return this;
        }

        public Builder a(j.a loginCallback) {
            params.loginCallback = loginCallback;
            return this;
        }

        public Builder g(String partnerAppId) {
            params.partnerAppId = partnerAppId;
            return this;
        }

        public Builder h(String partnerAppKey) {
            params.partnerAppKey = partnerAppKey;
            return this;
        }

        public Builder v(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder a(c deviceInfoProvider) {
            params.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        public Builder a(b optionalCallback) {
            params.optionalCallback = optionalCallback;
            return this;
        }

        public Builder ai(String appDisplayName) {
            params.appDisplayName = appDisplayName;
            return this;
        }

        public Builder j(boolean flagJ) {
            params.flagJ = flagJ;
            return this;
        }

        public Builder G(String gameAppId) {
            params.gameAppId = gameAppId;
            return this;
        }

        public Builder A(String mediationAppId) {
            params.mediationAppId = mediationAppId;
            return this;
        }

        public Builder B(String mediationAppKey) {
            params.mediationAppKey = mediationAppKey;
            return this;
        }

        public Builder H(String videoAppId) {
            params.videoAppId = videoAppId;
            return this;
        }

        public Builder j(String statsAppId) {
            params.statsAppId = statsAppId;
            return this;
        }

        public Builder k(String statsAppKey) {
            params.statsAppKey = statsAppKey;
            return this;
        }

        public Builder l(String statsAppSecret) {
            params.statsAppSecret = statsAppSecret;
            return this;
        }

        public Builder K(String rewardAppId) {
            params.rewardAppId = rewardAppId;
            return this;
        }

        public Builder L(String biddingAppId) {
            params.biddingAppId = biddingAppId;
            return this;
        }

        public Builder M(String biddingAppKey) {
            params.biddingAppKey = biddingAppKey;
            return this;
        }

        public Builder P(String nativeAppId) {
            params.nativeAppId = nativeAppId;
            return this;
        }

        public Builder O(String nativeAppKey) {
            params.nativeAppKey = nativeAppKey;
            return this;
        }

        public Builder ah(String splashAppId) {
            params.splashAppId = splashAppId;
            return this;
        }

        public Builder ag(String splashAppKey) {
            params.splashAppKey = splashAppKey;
            return this;
        }

        public Builder C(String feedAppId) {
            params.feedAppId = feedAppId;
            return this;
        }

        public Builder f(String platformId) {
            params.platformId = platformId;
            return this;
        }

        public Builder S(String metaDataValue) {
            params.metaDataValue = metaDataValue;
            return this;
        }

        public Builder T(String umengPushSecret) {
            params.umengPushSecret = umengPushSecret;
            return this;
        }

        public Builder t(String valueT) {
            params.valueT = valueT;
            return this;
        }

        public Builder c(Class<? extends Activity> activityClass) {
            params.activityClass = activityClass;
            return this;
        }

        public Builder d(Class<?> interceptorClass) {
            params.interceptorClass = interceptorClass;
            return this;
        }

        public Builder z(String valueZ) {
            params.valueZ = valueZ;
            return this;
        }

        public Builder k(boolean logToFile) {
            params.logToFile = logToFile;
            return this;
        }

        public Builder b(boolean flagB) {
            params.flagB = flagB;
            return this;
        }

        public Builder a(Class<? extends IThirdPartyStatistics> statisticsClass) {
            params.statisticsClass = statisticsClass;
            return this;
        }

        public Builder m(boolean allowed) {
            params.allowed = allowed;
            return this;
        }

        public Builder f(int whitelistDevice) {
            params.whitelistDevice = whitelistDevice;
            return this;
        }

        public Builder g(int valueG) {
            params.valueG = valueG;
            return this;
        }

        public Builder b(List<String> presetNames) {
            params.presetNames = presetNames;
            return this;
        }

        public Builder a(PrejudgeCallback prejudgeCallback) {
            params.prejudgeCallback = prejudgeCallback;
            return this;
        }

        public Builder Z(String channelName) {
            params.channelName = channelName;
            return this;
        }

        public Builder a(List<String> channelList) {
            params.channelList = channelList;
            return this;
        }

        public Builder Y(String channelCode) {
            params.channelCode = channelCode;
            return this;
        }

        public i a() {
            return params;
        }
    }
}
