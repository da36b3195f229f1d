/*
 * Lazy singleton that stores the chosen server environment in private preferences and resolves the
 * default host from a JVM system property.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.AppConfig;

/**
 * 服务器环境：默认地址取系统属性 vipgift.server（未设置时为 AppConfig.API_HOST），
 * 调试面板切换的环境保存在本地
 */
public class NetConfig {
    private static final String SERVER_PROPERTY = "vipgift.server";
    private static final String PREFS_NAME = "net_config";
    private static final String KEY_ENVIRONMENT = "environment";

    private static volatile NetConfig instance;

    private NetConfig() {
    }

    /**
     * Double-checked locking on a volatile field creates the instance only once across threads.
     */
    public static NetConfig getInstance() {
        if (instance == null) {
            synchronized (NetConfig.class) {
                if (instance == null) {
                    instance = new NetConfig();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return AppDialogHelper.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setEnvironment(String environment) {
        // commit writes synchronously, so the new environment is on disk before this method
        // returns.
        getPrefs().edit().putString(KEY_ENVIRONMENT, environment).commit();
    }

    /**
     * 调试面板选择的环境，未选择时为空串
     */
    public String getEnvironment() {
        String environment = getPrefs().getString(KEY_ENVIRONMENT, "");
        // Callers always get a non-null string, and an empty one means no environment was chosen.
        return environment != null ? environment : "";
    }

    /**
     * 默认服务器地址，每次请求时读取
     */
    public String getDefaultHost() {
        // The property is read on every call, so a change made at runtime takes effect on the next
        // request.
        return System.getProperty(SERVER_PROPERTY, AppConfig.API_HOST);
    }
}
