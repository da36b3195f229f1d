/*
 * Immutable snapshot of a loaded ad's format, source type and price. AdLoader.getAdInfo builds a
 * new one on each call.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 一个加载成功的广告的信息
 */
public class AdInfo {

    private final AdSourceType adSourceType;
    private final String sourceType;
    private final double ecpm;

    /**
     * Package-private, so only code in the loader package creates one.
     */
    AdInfo(AdSourceType adSourceType, String sourceType, double ecpm) {
        this.adSourceType = adSourceType;
        this.sourceType = sourceType;
        this.ecpm = ecpm;
    }

    /** 广告形式 */
    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    /** 广告源类型 */
    public String getSourceType() {
        return sourceType;
    }

    /** ecpm (元/千次) */
    public double getEcpm() {
        return ecpm;
    }
}
