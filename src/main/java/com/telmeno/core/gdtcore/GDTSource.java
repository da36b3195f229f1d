/*
 * Ad source that reads its app id from the config that AdSourceConfigManager holds for its own
 * source type. getAppId returns null when that config is missing.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;

import unnamed.AdSourceConfigManager;

/**
 * 广点通广告源
 */
public class GDTSource extends AdSource {

    public GDTSource(String sourceType) {
        super(sourceType);
    }

    /** 广点通的应用 id, 来自广告全局配置 */
    public String getAppId() {
        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getConfig(getSourceType());
        return config != null ? config.getAppId() : null;
    }
}
