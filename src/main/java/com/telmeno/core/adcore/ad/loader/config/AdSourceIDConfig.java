/*
 * Bean pairing a source type with its app id; AdSourceConfigCache keys entries by getSourceType
 * and skips any whose type is null.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 一个广告源的应用 id 配置 (广告全局配置里)
 */
public class AdSourceIDConfig {

    private String sourceType;
    private String appId;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // Used for logging; null fields print as the text null.
        return "AdSourceIDConfig{sourceType=" + sourceType + ", appId=" + appId + "}";
    }
}
