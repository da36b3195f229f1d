package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 一个加载成功的广告的信息 (调用方以混淆名取值: b = 广告形式, c = 广告源类型, d = ecpm)
 */
public class AdInfo {

    private final AdSourceType adSourceType;
    private final String sourceType;
    private final double ecpm;

    AdInfo(AdSourceType adSourceType, String sourceType, double ecpm) {
        this.adSourceType = adSourceType;
        this.sourceType = sourceType;
        this.ecpm = ecpm;
    }

    /** 广告形式 */
    public AdSourceType b() {
        return adSourceType;
    }

    /** 广告源类型 */
    public String c() {
        return sourceType;
    }

    /** ecpm (元/千次) */
    public double d() {
        return ecpm;
    }
}
