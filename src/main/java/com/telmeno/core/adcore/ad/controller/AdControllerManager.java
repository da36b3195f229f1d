/*
 * Forwards ad statistics events to the shared StatisticsManager pipeline through one lazily
 * created process-wide instance. report copies a JSONObject's top-level entries into a map and
 * passes it, with the event name, to track.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广告统计事件交给 SDK 的统计管道 (缓存后分批上传)
 */
public final class AdControllerManager {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AdControllerManager instance;

    private final Context context;

    private AdControllerManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdControllerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdControllerManager.class) {
                if (instance == null) {
                    instance = new AdControllerManager(context);
                }
            }
        }
        return instance;
    }

    public void report(String event, JSONObject data) {
        Map<String, Object> properties = new HashMap<>();
        // A null data sends the event with an empty property map. Values are taken with opt, so
        // nested objects arrive as their JSON objects, not as flattened keys.
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                properties.put(key, data.opt(key));
            }
        }
        StatisticsManager.getInstance(context).track(event, properties);
    }
}
