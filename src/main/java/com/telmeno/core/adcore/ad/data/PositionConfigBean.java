/*
 * Mutable data holder for one ad placement's configuration: its identity and type, its strategy id
 * and type, its list of ad sources, and limit settings given by ad id and by platform. The nested
 * PositionConfigItem describes one source: its platform slot id, SDK module, format and style,
 * bidding flag, priority, weight, configured price, timeout and mute setting. Both classes are
 * plain getters and setters. They apply no validation or defaults, so the list fields stay null
 * unless set.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * 一个广告位的配置 (服务端 api/ad/position 的结果): 广告源列表及限制策略
 */
public class PositionConfigBean {

    private String positionId;
    private String positionName;
    /**
     * AdLoader.bindPosition copies this into both the loader and its statistics bean as the ad
     * position type.
     */
    private int positionType;
    private String stgId;
    /**
     * May be null; AdLoader.bindPosition writes it into statistics only when it is set.
     */
    private String stgType;
    /**
     * Null unless set; callers must check before iterating.
     */
    private List<PositionConfigItem> adConfig;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    /** 策略 id */
    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    /** 广告源, 按优先级排列 */
    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * 广告位里的一个广告源
     */
    public static class PositionConfigItem {

        /** property 为此值时是竞价广告源 */
        public static final int PROPERTY_BIDDING = 5;

        /**
         * AdLoader takes this as its positionId, which keys the frequency checks and fills the
         * placement id in statistics.
         */
        private String adId;
        private String module;
        private String sourceType;
        private int adType;
        private int adStyle;
        private boolean useIcon;
        /**
         * Compared with PROPERTY_BIDDING by AdLoader.isBiddingMode to decide whether the source is
         * treated as bidding.
         */
        private int property;
        /**
         * AdLoader copies priority and weight verbatim into its statistics bean; this class does
         * not interpret them.
         */
        private int priority;
        private int weight;
        /**
         * AdLoader starts its current price from this value and replaces it when a bidding price
         * arrives. For example, 12.5 here becomes 1250 cents per thousand in the win notice.
         */
        private double ecpm;
        private long timeout;
        /**
         * AdLoader copies this unchanged into its own mutedConfig field.
         */
        private int mutedConfig;

        /** 广告平台的代码位 id */
        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        /** 提供广告源的 SDK 模块 */
        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /** 广告形式, 各平台的加载器工厂按它选加载器 */
        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        /** 开屏结束后是否显示点睛小窗 */
        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /** 非竞价广告源的配置价格 (元/千次) */
        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        /** 加载超时 (毫秒), 0 时用默认值 */
        public long getTimeout() {
            return timeout;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        /** 视频声音: 0 = SDK 默认, 1 = 静音, 2 = 有声 */
        public int getMutedConfig() {
            return mutedConfig;
        }

        public void setMutedConfig(int mutedConfig) {
            this.mutedConfig = mutedConfig;
        }
    }
}
