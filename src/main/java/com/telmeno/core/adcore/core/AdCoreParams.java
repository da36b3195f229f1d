/*
 * Holds the SDK's start-up settings, which the host fills only through the nested Builder.
 * builder() creates a Builder around one fresh params object. Each chained setter writes one field
 * of it, and build() returns that same object, with no validation or copying on the way. The
 * getters read stored fields back, except getOaid, which asks AdCoreManager for current device
 * info rather than reading anything the builder set.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.List;

import unnamed.PrejudgeCallback;

/** The SDK's init parameters, built by the host app with AdCoreParams.builder()...build(). */
public class AdCoreParams {

    /**
     * Fields left unset keep Java defaults: false for the flags, 0 for netMode, versionCode,
     * maxRetryCount and the other ints, and null for every string, callback, class and list.
     */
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
    /**
     * The callback objects here and below are held by reference for the life of this params
     * object; whatever the host passed, null included, is what the getters return.
     */
    private LoginRequiredCallback loginCallback;
    private String partnerAppId;
    private String partnerAppKey;
    private String wxAppId;
    private DeviceInfoProvider deviceInfoProvider;
    /**
     * Set through Builder.a and stored exactly as passed.
     */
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
    /**
     * The three Class fields hold types, not instances; nothing here creates an object from them.
     */
    private Class<? extends Activity> activityClass;
    /**
     * Typed Class<?>, so unlike activityClass and statisticsClass the compiler accepts any class
     * here, whatever it implements.
     */
    private Class<?> interceptorClass;
    private String valueZ;
    private boolean logToFile;
    private boolean flagB;
    private Class<? extends IThirdPartyStatistics> statisticsClass;
    private boolean allowed;
    private int whitelistDevice;
    private int valueG;
    /**
     * This list and channelList keep the very List the caller passed, without a copy, so later
     * edits to that list show through this object.
     */
    private List<String> presetNames;
    private PrejudgeCallback prejudgeCallback;
    private String channelName;
    private List<String> channelList;
    private String channelCode;

    /**
     * Private, so instances come only from Builder, which as a nested class can still call it.
     */
    private AdCoreParams() {
    }

    /**
     * Each call returns a new Builder that owns its own fresh params object, so two builders never
     * write into the same instance.
     */
    public static Builder builder() {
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
    public LoginRequiredCallback getLoginCallback() {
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
        // Not backed by a field: each call asks AdCoreManager.getMdidInfo() afresh, so the result
        // can differ between calls and ignores anything set on the builder.
        return AdCoreManager.getMdidInfo().getOaid();
    }

    /**
     * 参数的构建器
     */
    public static class Builder {

        /**
         * The single object every setter writes into; it exists from the moment the builder is
         * made, before build() is called.
         */
        private final AdCoreParams params = new AdCoreParams();

        /**
         * Each setter overwrites one field and returns this builder for chaining; a repeated call
         * keeps the last value, and null or empty values are stored without checks.
         */
        public Builder debug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public Builder netMode(int netMode) {
            params.netMode = netMode;
            return this;
        }

        public Builder productId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder adAppId(String adAppId) {
            params.adAppId = adAppId;
            return this;
        }

        public Builder adMediaId(String adMediaId) {
            params.adMediaId = adMediaId;
            return this;
        }

        public Builder mediaId(String mediaId) {
            params.mediaId = mediaId;
            return this;
        }

        public Builder adPositionId(String adPositionId) {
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

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder u(String valueU) {
            params.valueU = valueU;
            return this;
        }

        /**
         * Any int is accepted, including 0 or a negative number.
         */
        public Builder versionCode(int versionCode) {
            params.versionCode = versionCode;
            return this;
        }

        /**
         * Stored as given with no bounds check; 0 when never set.
         */
        public Builder maxRetryCount(int maxRetryCount) {
            params.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder r(String valueR) {
            params.valueR = valueR;
            return this;
        }

        /**
         * The callback is only stored; the builder never invokes it.
         */
        public Builder loginCallback(LoginRequiredCallback loginCallback) {
            params.loginCallback = loginCallback;
            return this;
        }

        public Builder partnerAppId(String partnerAppId) {
            params.partnerAppId = partnerAppId;
            return this;
        }

        public Builder partnerAppKey(String partnerAppKey) {
            params.partnerAppKey = partnerAppKey;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        /**
         * Stored as given; the builder never calls into the provider.
         */
        public Builder deviceInfoProvider(DeviceInfoProvider deviceInfoProvider) {
            params.deviceInfoProvider = deviceInfoProvider;
            return this;
        }

        /**
         * Stores the argument in optionalCallback; passing null clears a callback set earlier.
         */
        public Builder a(b optionalCallback) {
            params.optionalCallback = optionalCallback;
            return this;
        }

        public Builder appDisplayName(String appDisplayName) {
            params.appDisplayName = appDisplayName;
            return this;
        }

        public Builder j(boolean flagJ) {
            params.flagJ = flagJ;
            return this;
        }

        public Builder gameAppId(String gameAppId) {
            params.gameAppId = gameAppId;
            return this;
        }

        public Builder mediationAppId(String mediationAppId) {
            params.mediationAppId = mediationAppId;
            return this;
        }

        public Builder mediationAppKey(String mediationAppKey) {
            params.mediationAppKey = mediationAppKey;
            return this;
        }

        public Builder videoAppId(String videoAppId) {
            params.videoAppId = videoAppId;
            return this;
        }

        public Builder statsAppId(String statsAppId) {
            params.statsAppId = statsAppId;
            return this;
        }

        public Builder statsAppKey(String statsAppKey) {
            params.statsAppKey = statsAppKey;
            return this;
        }

        public Builder statsAppSecret(String statsAppSecret) {
            params.statsAppSecret = statsAppSecret;
            return this;
        }

        public Builder rewardAppId(String rewardAppId) {
            params.rewardAppId = rewardAppId;
            return this;
        }

        public Builder biddingAppId(String biddingAppId) {
            params.biddingAppId = biddingAppId;
            return this;
        }

        public Builder biddingAppKey(String biddingAppKey) {
            params.biddingAppKey = biddingAppKey;
            return this;
        }

        public Builder nativeAppId(String nativeAppId) {
            params.nativeAppId = nativeAppId;
            return this;
        }

        public Builder nativeAppKey(String nativeAppKey) {
            params.nativeAppKey = nativeAppKey;
            return this;
        }

        public Builder splashAppId(String splashAppId) {
            params.splashAppId = splashAppId;
            return this;
        }

        public Builder splashAppKey(String splashAppKey) {
            params.splashAppKey = splashAppKey;
            return this;
        }

        public Builder feedAppId(String feedAppId) {
            params.feedAppId = feedAppId;
            return this;
        }

        public Builder platformId(String platformId) {
            params.platformId = platformId;
            return this;
        }

        public Builder metaDataValue(String metaDataValue) {
            params.metaDataValue = metaDataValue;
            return this;
        }

        public Builder umengPushSecret(String umengPushSecret) {
            params.umengPushSecret = umengPushSecret;
            return this;
        }

        public Builder t(String valueT) {
            params.valueT = valueT;
            return this;
        }

        /**
         * The bound Class<? extends Activity> means only activity classes compile here.
         */
        public Builder activityClass(Class<? extends Activity> activityClass) {
            params.activityClass = activityClass;
            return this;
        }

        public Builder interceptorClass(Class<?> interceptorClass) {
            params.interceptorClass = interceptorClass;
            return this;
        }

        public Builder z(String valueZ) {
            params.valueZ = valueZ;
            return this;
        }

        public Builder logToFile(boolean logToFile) {
            params.logToFile = logToFile;
            return this;
        }

        public Builder b(boolean flagB) {
            params.flagB = flagB;
            return this;
        }

        /**
         * Only classes implementing IThirdPartyStatistics compile here; the class is stored, not
         * instantiated.
         */
        public Builder statisticsClass(Class<? extends IThirdPartyStatistics> statisticsClass) {
            params.statisticsClass = statisticsClass;
            return this;
        }

        public Builder allowed(boolean allowed) {
            params.allowed = allowed;
            return this;
        }

        public Builder whitelistDevice(int whitelistDevice) {
            params.whitelistDevice = whitelistDevice;
            return this;
        }

        public Builder g(int valueG) {
            params.valueG = valueG;
            return this;
        }

        /**
         * The list reference itself is stored; a later call replaces it rather than adding to it.
         */
        public Builder presetNames(List<String> presetNames) {
            params.presetNames = presetNames;
            return this;
        }

        public Builder prejudgeCallback(PrejudgeCallback prejudgeCallback) {
            params.prejudgeCallback = prejudgeCallback;
            return this;
        }

        public Builder channelName(String channelName) {
            params.channelName = channelName;
            return this;
        }

        /**
         * Same as presetNames: the caller's list is kept as is, and null is allowed.
         */
        public Builder channelList(List<String> channelList) {
            params.channelList = channelList;
            return this;
        }

        public Builder channelCode(String channelCode) {
            params.channelCode = channelCode;
            return this;
        }

        /**
         * Returns the builder's own params object rather than a copy, so calling build() twice
         * yields the same instance and setter calls made after build() still change it.
         */
        public AdCoreParams build() {
            return params;
        }
    }
}
