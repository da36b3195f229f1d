package com.telmeno.core.adcore.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.telmeno.core.base.services.ISdkConfigService;

/**
 * 当天的广告展示 / 点击次数 (经 ServiceLocator 取得; 加载器在展示和点击时记数)
 */
public final class SdkConfigService implements ISdkConfigService {

    private static final String PREFS_NAME = "sdk_ad_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_SHOW = "show_times";
    private static final String KEY_CLICK = "click_times";
    private static final String KEY_TOTAL_SHOW = "total_show_times";

    private static final SdkConfigService INSTANCE = new SdkConfigService();

    private SdkConfigService() {
    }

    public static SdkConfigService getInstance() {
        return INSTANCE;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return today(context).getInt(KEY_SHOW, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return today(context).getInt(KEY_CLICK, 0);
    }

    public int getTotalShowTimes(Context context) {
        return prefs(context).getInt(KEY_TOTAL_SHOW, 0);
    }

    public synchronized void recordShow(Context context) {
        SharedPreferences prefs = today(context);
        prefs.edit()
                .putInt(KEY_SHOW, prefs.getInt(KEY_SHOW, 0) + 1)
                .putInt(KEY_TOTAL_SHOW, prefs.getInt(KEY_TOTAL_SHOW, 0) + 1)
                .apply();
    }

    public synchronized void recordClick(Context context) {
        SharedPreferences prefs = today(context);
        prefs.edit().putInt(KEY_CLICK, prefs.getInt(KEY_CLICK, 0) + 1).apply();
    }

    /** 换了一天时清零当天的计数 */
    private SharedPreferences today(Context context) {
        SharedPreferences prefs = prefs(context);
        String day = DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
        if (!day.equals(prefs.getString(KEY_DAY, null))) {
            prefs.edit().putString(KEY_DAY, day).putInt(KEY_SHOW, 0).putInt(KEY_CLICK, 0).apply();
        }
        return prefs;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
