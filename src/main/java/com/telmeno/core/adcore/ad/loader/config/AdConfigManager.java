/*
 * Keeps the current global ad config in memory: the copy saved in SharedPreferences is applied
 * when the singleton is built, and requestConfig later replaces it with the server's answer. Both
 * paths go through apply, which parses the JSON and swaps in a new holder. It then passes the
 * frequency values to StatisticsReporter2.reportBatch and the source app ids to
 * AdSourceConfigCache. Getters read the current holder and fall back to 0, false, null or an empty
 * list when it has no config.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ServerConfig;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import unnamed.AdSourceConfigManager;
import unnamed.ConfigHolder;
import unnamed.StatisticsReporter2;

/**
 * 广告全局配置: 启动时取上次保存的, SDK 初始化后向服务端更新
 */
public class AdConfigManager {

    private static final String TAG = "AdConfigManager";
    private static final String CONFIG_PATH = "api/ad/config";
    private static final String PREFS_NAME = "sdk_ad_config";
    private static final String KEY_CONFIG = "global_config";

    private static volatile AdConfigManager instance;

    /**
     * Replaced whole by apply and never mutated; it is volatile so getters on any thread see the
     * latest swap.
     */
    private volatile ConfigHolder holder = new ConfigHolder(null);

    private AdConfigManager() {
        AdSourceConfigManager.init();
        SharedPreferences prefs = getPrefs();
        // Without a context there are no preferences, and the manager starts with no config until
        // a later apply succeeds.
        String saved = prefs != null ? prefs.getString(KEY_CONFIG, null) : null;
        if (saved != null) {
            apply(saved);
        }
    }

    public static AdConfigManager getInstance() {
        // Double-checked locking; the volatile field keeps the unlocked check from seeing a
        // half-built manager.
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /** 向服务端取最新的全局配置 */
    public void requestConfig() {
        Context context = AdCoreManager.getContext();
        if (context == null) {
            return;
        }
        NetRequest.requestBuilder(context)
                .url(ServerConfig.getBaseUrl() + CONFIG_PATH)
                .json(new JSONObject())
                .method(Request.Method.POST)
                .success(response -> {
                    JSONObject data = NetJsonHelper.unwrap(response);
                    // A response that NetJsonHelper cannot unwrap leaves both the config and the
                    // preferences untouched.
                    if (data == null) {
                        return;
                    }
                    String json = data.toString();
                    // Saved only after apply succeeds, so unparseable data never replaces the copy
                    // that the next start will load.
                    if (apply(json)) {
                        SharedPreferences prefs = getPrefs();
                        if (prefs != null) {
                            prefs.edit().putString(KEY_CONFIG, json).apply();
                        }
                    }
                })
                .fail(error -> Log.w(TAG, "request config failed: " + error))
                .build()
                .request();
    }

    private boolean apply(String json) {
        GlobalConfigBean bean;
        try {
            // A parse exception is logged and returns false before any state changes.
            bean = JSON.parseObject(json, GlobalConfigBean.class);
        } catch (Exception e) {
            Log.w(TAG, "bad config: " + e.getMessage());
            return false;
        }
        if (bean == null) {
            return false;
        }
        holder = new ConfigHolder(bean);
        // With frequency control off, a fresh AdFrequencyConfig is sent instead, so the reporter
        // gets zero interval, count and percent and a null whitelist.
        GlobalConfigBean.AdFrequencyConfig frequency = holder.isFrequencyControlled()
                ? bean.adFrequencyConfig : new GlobalConfigBean.AdFrequencyConfig();
        StatisticsReporter2.reportBatch(frequency.interval, frequency.maxCount, frequency.percent, frequency.whitelist);
        // A null adSources list empties the app id cache, since setAdSourceIdConfigs clears the
        // map before filling it.
        AdSourceConfigCache.setAdSourceIdConfigs(bean.adSources);
        AdSourceConfigManager.reset();
        return true;
    }

    private GlobalConfigBean config() {
        return holder.getConfig();
    }

    public int getConfigVersion() {
        GlobalConfigBean config = config();
        return config != null ? config.configVersion : 0;
    }

    public int getBiddingMode() {
        GlobalConfigBean config = config();
        return config != null ? config.biddingMode : 0;
    }

    public boolean isPrimeRitEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.primeRitEnabled;
    }

    public String getPrimeRitId() {
        GlobalConfigBean config = config();
        return config != null ? config.primeRitId : null;
    }

    public boolean isAdmPriceReplaceDisabled() {
        GlobalConfigBean config = config();
        return config != null && config.admPriceReplaceDisabled;
    }

    /** 是否跟踪广告推广应用的安装 */
    public boolean isInstallTrackEnabled() {
        GlobalConfigBean config = config();
        return config != null && config.installTrackEnabled;
    }

    public List<String> getFilterUploadEvents() {
        GlobalConfigBean config = config();
        // Returns the config's own list, not a copy; with no config or no list, it returns an
        // immutable empty list.
        return config != null && config.filterUploadEvents != null ? config.filterUploadEvents : Collections.<String>emptyList();
    }

    public static boolean hasVipEcpm() {
        // True whenever vipEcpm is non-null, including 0.0.
        return getVipEcpm() != null;
    }

    public static Double getVipEcpm() {
        // This method is static, so it builds the singleton on first use, which also applies the
        // saved config.
        GlobalConfigBean config = getInstance().config();
        return config != null ? config.vipEcpm : null;
    }

    private static SharedPreferences getPrefs() {
        Context context = AdCoreManager.getContext();
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }
}
