/*
 * Read-only record of one ad pool's cache and fill figures for statistics. The class declares no
 * setters and no constructor arguments, so within it every field keeps its default: null, zero, or
 * -1 for priority.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 广告池 (预加载缓存) 的统计数据
 */
public class AdPoolStatsBean {

    /**
     * poolId and sessionId are plain strings with no initial value, so they read null until
     * assigned.
     */
    private String poolId;
    private String sessionId;
    private String placementId;
    private String placementName;
    private int placementType;
    private String vPlacementId;
    private String vPlacementName;
    private String sourceId;
    private String sourceName;
    private int cacheType;
    private int cacheStatus;
    private int cacheSize;
    private long cacheTime;
    private int fillStatus;
    private String fillMessage;
    /**
     * requestCount, fillCount, adCount and showCount are independent ints; no method here derives
     * one from another or checks that fills stay within requests.
     */
    private int requestCount;
    private int fillCount;
    private int adCount;
    private int showCount;
    private long adLoadTake;
    private int loadSource;
    /**
     * Starts at -1 instead of 0, so an unset priority differs from an explicit priority of 0.
     */
    private int priority = -1;
    private int weight;
    private String showPlacementId;
    private String showSourceId;
    private String showSourceName;

    public String getPoolId() {
        return poolId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public int getPlacementType() {
        return placementType;
    }

    public String getVPlacementId() {
        return vPlacementId;
    }

    public String getVPlacementName() {
        return vPlacementName;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getFillStatus() {
        return fillStatus;
    }

    public String getFillMessage() {
        return fillMessage;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public long getAdLoadTake() {
        return adLoadTake;
    }

    public int getLoadSource() {
        return loadSource;
    }

    /**
     * Returns -1 while nothing has set priority.
     */
    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * The show fields are kept apart from placementId, sourceId and sourceName; nothing here
     * copies one set into the other.
     */
    public String getShowPlacementId() {
        return showPlacementId;
    }

    public String getShowSourceId() {
        return showSourceId;
    }

    public String getShowSourceName() {
        return showSourceName;
    }
}

