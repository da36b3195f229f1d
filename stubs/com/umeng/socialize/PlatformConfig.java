// Stand-in for Umeng share (com.umeng.umsdk:share-core): keeps the app keys of each share platform.
package com.umeng.socialize;

/**
 * Keys are only stored here and nothing reads them, while Umeng hands them to each platform's SDK.
 */
public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;
    private static String qqZoneId;
    private static String qqZoneKey;
    private static String sinaKey;
    private static String sinaSecret;
    private static String sinaRedirectUrl;

    public static void setWeixin(String appId, String appSecret) {
        weixinId = appId;
        weixinSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneId = appId;
        qqZoneKey = appKey;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        sinaKey = appKey;
        sinaSecret = appSecret;
        sinaRedirectUrl = redirectUrl;
    }
}
