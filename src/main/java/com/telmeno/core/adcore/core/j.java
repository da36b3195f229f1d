package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The SDK's static entry (obfuscated name); each call goes to AdCoreManager. */
public final class j {

    private j() {
    }

    /** 需要用户登录时 SDK 调用的接入方回调 */
    public interface a {
        void onLoginRequired();
    }

    /** 同意隐私协议前只做预初始化 (true), 之后为 false */
    public static void a(Context context, boolean onlyPreInit) {
        AdCoreManager.setOnlyPreInit(context, onlyPreInit);
    }

    /** 预初始化 */
    public static void b(Application application, i params) {
        AdCoreManager.preInit(application, params);
    }

    /** 初始化 */
    public static void a(Application application, i params) {
        AdCoreManager.init(application, params);
    }

    /** 打开 SDK 页面 (跳转协议) */
    public static void a(Context context, String protocol) {
        AdCoreManager.launchPage(context, protocol);
    }

    /** SDK 广告信息页 */
    public static void b(Activity activity) {
        AdCoreManager.openAdInfoPage(activity);
    }

    public static void i(String deviceId) {
        AdCoreManager.setTestDeviceId(deviceId);
    }

    public static String i() {
        return AdCoreManager.getTestDeviceId();
    }

    public static void k(String startFrom) {
        AdCoreManager.handleTarget(startFrom);
    }

    public static String k() {
        return AdCoreManager.getTarget();
    }

    public static Application j() {
        return AdCoreManager.getApplication();
    }

    public static MdidInfo w() {
        return AdCoreManager.getMdidInfo();
    }

    public static String d(Context context) {
        return AdCoreManager.getDeviceId(context);
    }

    public static int S() {
        return AdCoreManager.getParams() != null ? AdCoreManager.getParams().getVersionCode() : 0;
    }

    /** 退出登录 */
    public static void g(Activity activity) {
        AdCoreManager.logout(activity);
    }
}
