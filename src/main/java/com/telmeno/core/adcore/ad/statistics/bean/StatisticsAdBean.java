/*
 * Mutable, serializable holder of one ad position's statistics fields, which the statistics events
 * read; StatisticsAdCache keeps the latest one per position id. Most id strings start as empty
 * strings, while optional descriptive fields start as null. Several numeric markers start at -1,
 * so an unset value differs from a real 0. Some fields have setters and others only getters; the
 * getter-only ones are never changed by this class after construction. The JSONObject field is
 * transient and is not carried through Java serialization.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 一个广告位 / 广告源的统计数据, 各统计事件从这里取字段
 */
public class StatisticsAdBean implements Serializable {

    /**
     * These start as empty strings, so events reading the ids get an empty string instead of null,
     * unless a setter is later passed null, which is stored as is.
     */
    private String positionId = "";
    private String adPosId = "";
    private String adPosDbId = "";
    private String adPosName = "";
    /**
     * Unlike the ids above, these have no initial value and no setter here, so they read null.
     */
    private String vAdPosId;
    private String vAdPosName;
    private int adPositionType;
    private String adPositionTypeName = "";
    /**
     * showLimit and ecpmLimit have getters only and stay 0 within this class.
     */
    private int showLimit;
    private double ecpmLimit;
    private int loadMode;
    /**
     * The request ids default to null, and their setters store the given value without checks.
     */
    private String csjRequestId;
    private String placementRequestId;
    /**
     * Stored as given; this class does not compute any hash itself.
     */
    private int targetAdWorkerHashCode;
    private String sourceId = "";
    /**
     * placementId and sourceId start as empty strings and have setters; cachePlacementId and
     * cacheSourceId below start as null.
     */
    private String placementId = "";
    private String mediation = "";
    private String mediationId = "";
    /**
     * Of the stg fields, only stgId and stgType have setters; stgName stays an empty string here.
     */
    private String stgId = "";
    private String stgName = "";
    private String stgType = "";
    private String crowdId = "";
    private String adModule = "";
    private String adModuleName = "";
    /**
     * configResultCode defaults to 0 and configResultMessage to an empty string; both have
     * setters.
     */
    private int configResultCode;
    private String configResultMessage = "";
    /**
     * -1 marks a value that was never set, since this class has no setter for it.
     */
    private long stratifyBestWaiting = -1;
    private String aderIds;
    private String adFromId;
    private String adAppName;
    private String adAppPackageName;
    private String adAppDeveloperName;
    private String adReflectionAbnormalClassName;
    private String advertiser;
    private String adTitle;
    private String adDesc;
    /**
     * Boxed Double, so it can be null, unlike the primitive ecpm fields below, which default to
     * 0.0.
     */
    private Double promotionPrdEcpm;
    /**
     * adEcpm, adEcpmReveal and trueEcpm are stored separately; setting one never updates another,
     * and adEcpmReveal has no setter here.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private double trueEcpm;
    /**
     * A plain int; AdSourceTypeResolver reads the ad type from the loader, not from this bean.
     */
    private int adType;
    private String adStyleName;
    private int adStyle;
    private int adMode;
    private int priority;
    private int weight;
    /**
     * sessionId and reqSessionId default to empty strings, while sourceSessionId and mSessionId
     * default to null; the four are separate fields and nothing keeps them in step.
     */
    private String sessionId = "";
    private String reqSessionId = "";
    private String sourceSessionId;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private int fillType;
    private String fillAdpos;
    private boolean openShare;
    /**
     * fillCount and the two unit request fields have getters only.
     */
    private int fillCount;
    private int unitRequestNum;
    private int unitRequestType;
    private boolean useLocalStg;
    private String cachePlacementId;
    private String cacheSourceId;
    /**
     * The cache and current placement ecpm values start at -1, while their priorities start at 0.
     */
    private double cachePlacementEcpm = -1;
    private int cachePlacementPriority;
    private String currentPlacementId;
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private int currentPlacementPriority;
    private long cacheTake;
    /**
     * All limit fields have setters; the two lists are kept by reference, so later changes to the
     * caller's list show through the getter.
     */
    private int limitType;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String mSessionId;
    private int preloadType;
    /**
     * org.json.JSONObject does not implement Serializable, so the field is transient and is null
     * after an instance is deserialized; this class has no setter for it.
     */
    private transient JSONObject eventDataJsonObject;
    /**
     * Defaults to true, the only boolean here that starts true.
     */
    private boolean sourceRequestUpload = true;
    /**
     * Start time, finish time and adRequestTake are three independent fields; setting the times
     * does not compute the take value.
     */
    private long startRequestTime;
    private long finishRequestTime;
    private long adRequestTake;
    private long s2SRequestPriceTake;
    private long s2SRequestMaterialTake;
    private String cachePoolStrWhenAdShow;
    private int impressionType;
    private int impressionOrder;
    private String adpoolAdposId;
    /**
     * Starts at -1, like the cache and current placement ecpm values.
     */
    private double adPoolCachePlacementEcpm = -1;
    private long adImpressionTake;
    private long adImpressingTake;
    /**
     * The impression counters are plain ints with setters; nothing here increments them.
     */
    private int todayImpTimes;
    private int totalImpTimes;
    private long adClickTake;
    private boolean install;
    private long adRewardTake;
    private long adRewardCloseTake;
    private long adCloseTake;

    public String getPositionId() {
        return positionId;
    }

    /**
     * No null check: passing null replaces the initial empty string with null.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    /**
     * There is no setter for adPosDbId, so it stays an empty string within this class.
     */
    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    /**
     * getvAdPosId and getvAdPosName return null here, since nothing in this class assigns the
     * fields.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public double getEcpmLimit() {
        return ecpmLimit;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public String getCsjRequestId() {
        return csjRequestId;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public int getConfigResultCode() {
        return configResultCode;
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
    }

    public String getConfigResultMessage() {
        return configResultMessage;
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
    }

    /**
     * Returns -1 when the value was never assigned.
     */
    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public String getAderIds() {
        return aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    /**
     * May return null; callers that unbox it to double must check first.
     */
    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public double getTrueEcpm() {
        return trueEcpm;
    }

    public void setTrueEcpm(double trueEcpm) {
        this.trueEcpm = trueEcpm;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Priority and weight are plain ints defaulting to 0, unlike AdPoolStatsBean, where priority
     * starts at -1.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Replaces the default empty string, including with null.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public int getFillType() {
        return fillType;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public boolean isOpenShare() {
        return openShare;
    }

    public int getFillCount() {
        return fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public int getUnitRequestType() {
        return unitRequestType;
    }

    public boolean isUseLocalStg() {
        return useLocalStg;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public int getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    /**
     * -1 unless assigned; the current and cache values are never compared inside this class.
     */
    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public int getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Returns the stored list itself, possibly null, with no copy.
     */
    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    /**
     * Follows the same reference rules as getLimitAdId.
     */
    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    public int getPreloadType() {
        return preloadType;
    }

    /**
     * Nothing in this class assigns the field, so it reads null unless set from outside; after
     * deserialization it is null in any case.
     */
    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    /**
     * Stays true within this class, as there is no setter.
     */
    public boolean isSourceRequestUpload() {
        return sourceRequestUpload;
    }

    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * Overwrites without checking that start comes before finish.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    public long getAdRequestTake() {
        return adRequestTake;
    }

    /**
     * Takes the given value as is; it is not derived from the start and finish times set above.
     */
    public void setAdRequestTake(long adRequestTake) {
        this.adRequestTake = adRequestTake;
    }

    public long getS2SRequestPriceTake() {
        return s2SRequestPriceTake;
    }

    public void setS2SRequestPriceTake(long s2SRequestPriceTake) {
        this.s2SRequestPriceTake = s2SRequestPriceTake;
    }

    /**
     * Unlike the price take, s2SRequestMaterialTake has only a getter.
     */
    public long getS2SRequestMaterialTake() {
        return s2SRequestMaterialTake;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public int getImpressionType() {
        return impressionType;
    }

    /**
     * impressionType and impressionOrder have getters only and read 0 here.
     */
    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public long getAdImpressionTake() {
        return adImpressionTake;
    }

    public void setAdImpressionTake(long adImpressionTake) {
        this.adImpressionTake = adImpressionTake;
    }

    /**
     * adImpressingTake has a getter but no setter, unlike adImpressionTake.
     */
    public long getAdImpressingTake() {
        return adImpressingTake;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    /**
     * Stored as given; increments are not done here, so callers pass the full count.
     */
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public long getAdClickTake() {
        return adClickTake;
    }

    /**
     * Stored as passed, with no unit conversion.
     */
    public void setAdClickTake(long adClickTake) {
        this.adClickTake = adClickTake;
    }

    public boolean isInstall() {
        return install;
    }

    /**
     * install has a setter, unlike openShare and useLocalStg, which only have getters.
     */
    public void setInstall(boolean install) {
        this.install = install;
    }

    public long getAdRewardTake() {
        return adRewardTake;
    }

    public void setAdRewardTake(long adRewardTake) {
        this.adRewardTake = adRewardTake;
    }

    public long getAdRewardCloseTake() {
        return adRewardCloseTake;
    }

    public void setAdRewardCloseTake(long adRewardCloseTake) {
        this.adRewardCloseTake = adRewardCloseTake;
    }

    public long getAdCloseTake() {
        return adCloseTake;
    }

    /**
     * The take durations are longs written only through their setters; none is computed from
     * another.
     */
    public void setAdCloseTake(long adCloseTake) {
        this.adCloseTake = adCloseTake;
    }
}

