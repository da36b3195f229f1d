/*
 * Records a bare event name through the StatisticsManager singleton, skipping null or empty names.
 */
package com.telmeno.core.statistics;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreManager;

public final class StatisticsHelper {

    private StatisticsHelper() {
    }

    /** 记录一个统计事件 (跳转协议里带的事件名) */
    public static void record(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Sends no properties; track turns the null into an empty JSON object.
        StatisticsManager.getInstance(AdCoreManager.getApplication()).track(event, null);
    }
}
