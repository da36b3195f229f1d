/*
 * Process-wide singleton that remembers the latest StatisticsAdBean per position id, capped at 20
 * entries with least-recently-used eviction.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近展示过的广告的统计数据, 按广告位 id (发奖励等后续请求要带上展示广告的信息)
 */
public final class StatisticsAdCache {

    private static final int MAX_SIZE = 20;

    private static final StatisticsAdCache INSTANCE = new StatisticsAdCache();

    /**
     * Access order (the third constructor argument is true) means get also reorders entries, so
     * reads change the map and are synchronized too; once a put makes the size 21, the entry least
     * recently put or read is dropped.
     */
    private final Map<String, StatisticsAdBean> beans = new LinkedHashMap<String, StatisticsAdBean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            return size() > MAX_SIZE;
        }
    };

    private StatisticsAdCache() {
    }

    public static StatisticsAdCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putAdBean(String positionId, StatisticsAdBean bean) {
        if (positionId != null && bean != null) {
            beans.put(positionId, bean);
        }
    }

    public synchronized StatisticsAdBean getAdBean(String positionId) {
        return positionId == null ? null : beans.get(positionId);
    }
}
