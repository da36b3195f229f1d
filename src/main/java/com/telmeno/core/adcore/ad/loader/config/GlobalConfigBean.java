package com.telmeno.core.adcore.ad.loader.config;

import java.util.List;

/**
 * 广告全局配置 (服务端 api/ad/config 的结果)
 */
public class GlobalConfigBean {

    public int configVersion;
    /** 1 = 服务端竞价 (S2S) */
    public int biddingMode;
    public boolean primeRitEnabled;
    public String primeRitId;
    public boolean admPriceReplaceDisabled;
    public Double vipEcpm;
    public boolean installTrackEnabled;
    /** 不上传的统计事件 */
    public List<String> filterUploadEvents;
    public List<AdSourceIDConfig> adSources;
    public AdFrequencyConfig adFrequencyConfig;

    /**
     * 广告频次控制
     */
    public static class AdFrequencyConfig {
        /** 1 = 开启 */
        public int frequencySwitch;
        /** 滑动窗口: interval 秒内最多展示 maxCount 次 */
        public int interval;
        public int maxCount;
        /** 白名单广告源无填充 (20001) 后, 按此百分比拦下它的请求 */
        public int percent;
        public List<String> whitelist;
    }
}
