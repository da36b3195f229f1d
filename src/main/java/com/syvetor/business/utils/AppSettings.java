package com.syvetor.business.utils;

import android.app.Application;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.TimeProvider;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppKeys;
import unnamed.Interceptor;

/**
 * 应用的持久化开关、日期与计数
 */
public class AppSettings {

    private static final String KEY_NOTIFIED = "settings_notified";
    private static final String KEY_NATURE_FLAG = "settings_nature_flag";
    private static final String KEY_FLAG_STORED = "settings_flag_stored";
    private static final String KEY_CLOSE_AD = "settings_close_ad";
    private static final String KEY_BACK_AD_INTERVAL = "settings_back_ad_interval";
    private static final String KEY_ATTRIBUTION_COUNT = "settings_attribution_count";
    private static final String KEY_SAVED_LIMIT = "settings_saved_limit";
    private static final String KEY_VERSION_CODE = "settings_version_code";
    private static final String KEY_AD_DISABLED = "settings_ad_disabled";
    private static final String KEY_NEEDS_GUIDE = "settings_needs_guide";
    private static final String KEY_NICKNAME = "settings_nickname";

    private static volatile AppSettings instance;

    private boolean versionChanged;
    private Interceptor<Runnable> listener;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    private SharedPrefsHelper prefs() {
        return SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
    }

    /**
     * 记录已同意隐私协议
     */
    public void markNotified() {
        SharedPrefsHelper prefs = prefs();
        prefs.putBoolean(KEY_NOTIFIED, true);
        prefs.commit2();
    }

    /**
     * 是否已同意隐私协议（markNotified 之后为 true）
     */
    public boolean isNotifyDisabled() {
        return prefs().getBoolean(KEY_NOTIFIED, false);
    }

    /**
     * 保存设备激活得到的自然量标记
     */
    public void savePrefFlag(boolean isNature) {
        SharedPrefsHelper prefs = prefs();
        prefs.putBoolean(KEY_NATURE_FLAG, isNature);
        prefs.putBoolean(KEY_FLAG_STORED, true);
        prefs.commit2();
    }

    /**
     * 是否已保存过激活结果
     */
    public boolean hasStoredFlag() {
        return prefs().getBoolean(KEY_FLAG_STORED, false);
    }

    /**
     * 激活结果是否为自然量
     */
    public boolean isPending() {
        return prefs().getBoolean(KEY_NATURE_FLAG, false);
    }

    /**
     * 服务端的关闭广告配置
     */
    public void setPrefFlag(boolean closeAd) {
        SharedPrefsHelper prefs = prefs();
        prefs.putBoolean(KEY_CLOSE_AD, closeAd);
        prefs.commit2();
    }

    public boolean isFirstLaunch() {
        return prefs().getBoolean(KEY_CLOSE_AD, false);
    }

    /**
     * 服务端的返回广告间隔
     */
    public void setRetryCount(int backAdInterval) {
        SharedPrefsHelper prefs = prefs();
        prefs.putInt(KEY_BACK_AD_INTERVAL, backAdInterval);
        prefs.commit2();
    }

    /**
     * 设备激活返回的归因次数
     */
    public void setIntPref(int attributionCount) {
        SharedPrefsHelper prefs = prefs();
        prefs.putInt(KEY_ATTRIBUTION_COUNT, attributionCount);
        prefs.commit2();
    }

    public int getIntPref() {
        return prefs().getInt(KEY_ATTRIBUTION_COUNT, 0);
    }

    /**
     * 调试用的版本号，默认为应用的版本号
     */
    public void setSavedLimit(int limit) {
        SharedPrefsHelper prefs = prefs();
        prefs.putInt(KEY_SAVED_LIMIT, limit);
        prefs.commit2();
    }

    public int getSavedLimit() {
        return prefs().getInt(KEY_SAVED_LIMIT, AppKeys.versionCode);
    }

    /**
     * 对比保存的版本号，记录本次启动是否为新安装或升级
     */
    public void checkVersion() {
        Application application = AppDialogHelper.getApplication();
        int current = AppUtils2.getVersionCode(application, application.getPackageName());
        SharedPrefsHelper prefs = prefs();
        int saved = prefs.getInt(KEY_VERSION_CODE, -1);
        versionChanged = saved != current;
        if (versionChanged) {
            prefs.putInt(KEY_VERSION_CODE, current);
            prefs.commit2();
        }
    }

    public boolean isVersionChanged() {
        return versionChanged;
    }

    /**
     * 服务端下发的到期时间（MainServiceImpl 保存）已过，或没有到期时间
     */
    public boolean isDateExpired() {
        String date = prefs().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        long expireTime;
        try {
            expireTime = Long.parseLong(date);
        } catch (NumberFormatException e) {
            return true;
        }
        return TimeProvider.getInstance().getCurrentTime() >= expireTime;
    }

    public boolean isSupported() {
        return prefs().getBoolean(KEY_AD_DISABLED, false);
    }

    public boolean needsGuide() {
        return prefs().getBoolean(KEY_NEEDS_GUIDE, false);
    }

    public String getStoredValue() {
        return prefs().getString(KEY_NICKNAME, "");
    }

    public void setListener(Interceptor<Runnable> listener) {
        this.listener = listener;
    }

    public Interceptor<Runnable> getListener() {
        return listener;
    }
}
