/*
 * Process-wide entry point for statistics events. The singleton sets up a StatisticsReporter once,
 * with a StatConfig built from StatFilterFactory's filter. Every event then goes to that reporter
 * as a JSON object.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.statistics.support.StatConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StatFilterFactory;
import unnamed.StatisticsReporter;

/**
 * SDK 统计事件入口: 过滤后进入缓存, 分批上传
 */
public final class StatisticsManager {

    private static final String EVENT_AD_ERROR = "sdk_ad_error";

    /**
     * Created once under double-checked locking. Only the first caller's context is used, reduced
     * to its application context.
     */
    private static volatile StatisticsManager instance;

    private final StatisticsReporter reporter;

    private StatisticsManager(Context context) {
        reporter = StatisticsReporter.getInstance(context);
        reporter.initWithConfig(new StatConfig(new StatFilterFactory().createFilter()));
    }

    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void track(String event, Map<String, Object> properties) {
        // A null map becomes an empty object, so the reporter always receives non-null JSON.
        JSONObject json = properties == null ? new JSONObject() : new JSONObject(properties);
        reporter.track(event, json);
    }

    /** 广告出错 (如广告位配置取不到) */
    public void trackAdError(int errorType, String positionId, String sourceId, String placementId, String message) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("error_type", errorType);
        properties.put("position_id", positionId);
        properties.put("source_id", sourceId);
        properties.put("placement_id", placementId);
        properties.put("error_msg", message);
        track(EVENT_AD_ERROR, properties);
    }
}
