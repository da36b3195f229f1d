/*
 * A runnable that reports one "activity_stay" statistics event with the stay duration in
 * milliseconds and the show count given at construction.
 */
package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报页面停留时长与当天展示次数
 */
public class ActivityStayRecord implements Runnable {

    private static final String EVENT_ACTIVITY_STAY = "activity_stay";

    private final long durationMs;
    private final int showCount;

    public ActivityStayRecord(long durationMs, int showCount) {
        this.durationMs = durationMs;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        // The statistics manager is obtained from the ad core's application, so nothing is
        // reported before that application is set.
        if (AdCoreManager.getApplication() == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("duration_ms", durationMs);
        properties.put("show_count", showCount);
        StatisticsManager.getInstance(AdCoreManager.getApplication()).track(EVENT_ACTIVITY_STAY, properties);
    }
}
