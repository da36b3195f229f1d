/*
 * Holds source app id configs keyed by source type; the setter rebuilds the map and the getter
 * returns a copy, both under the class lock.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告源应用 id 配置的缓存, 按广告源类型
 */
public final class AdSourceConfigCache {

    private static final Map<String, AdSourceIDConfig> CONFIGS = new HashMap<>();

    private AdSourceConfigCache() {
    }

    public static synchronized Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        return new HashMap<>(CONFIGS);
    }

    public static synchronized void setAdSourceIdConfigs(List<AdSourceIDConfig> configs) {
        // Cleared first, so a null list empties the cache; null entries or types are skipped, and
        // a repeated type keeps the last one.
        CONFIGS.clear();
        if (configs != null) {
            for (AdSourceIDConfig config : configs) {
                if (config != null && config.getSourceType() != null) {
                    CONFIGS.put(config.getSourceType(), config);
                }
            }
        }
    }
}
