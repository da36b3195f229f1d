/*
 * Turns ad lifecycle events into org.json objects and hands them to AdControllerManager for
 * reporting; events under two particular keys also go to ThirdPartyStats. The events cover
 * strategy and placement choice, source requests, impressions, shows, clicks, installs, rewards,
 * closes, and cache and pool activity. Public static report methods fill a JSONObject from a
 * StatisticsAdBean or AdPoolStatsBean through the shared helpers putPositionFields, putAdFields,
 * putLimitFields and putSensorsData, then call sendAndUpload or sendToController on one lazily
 * created instance. Both senders run buildPayload, which copies the immutable device and app map
 * built once in the constructor and adds network, city and time fields. Nearly every method also
 * measures its own elapsed milliseconds and prints them only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.statistics.bean.AdPoolStatsBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEvent;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStats;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry points share one instance created by InstanceHolder; only buildPayload and the two
 * senders use instance state, which is the baseParams map.
 */
public class AdStatisticsReporter {

    /**
     * Tag passed to AppLog.logDebug for the formatted JSON dumps that reportSourceRequest and
     * buildPayload write in debug mode; it is public and non-final, so other code can reassign it.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Response codes mapped to expected messages, filled once by the static block and read only by
     * isCodeMatched to decide whether a source request with the matching strategy type gets
     * uploaded.
     */
    private final static Map<Integer, String> codeMessages = new HashMap<>();
    /**
     * Device and app fields computed once by buildBaseParams in the constructor and wrapped
     * unmodifiable, so every payload starts from the same values for the life of the instance;
     * buildPayload copies them into a fresh JSONObject instead of changing the map.
     */
    private final Map<String, Object> baseParams;

    static {
        // Each entry pairs a numeric code with a decoded message; a message may hold several
        // alternatives joined by the separator that isCodeMatched splits on.
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to the empty string, which isCodeMatched treats as matching any message.
        // For example, code 200 with message "x" or with a null message counts as matched.
        codeMessages.put(200, "");
    }

    /**
     * Runs once, on the first access to InstanceHolder.INSTANCE, and collects the base params
     * right away, so AdCoreManager.getContext() must already return a usable context by then.
     */
    private AdStatisticsReporter() {
        this.baseParams = buildBaseParams();
    }

    /**
     * The JVM initialises InstanceHolder lazily and thread-safely on its first use, so the first
     * caller pays for buildBaseParams. Two nested timers measure the holder access and the whole
     * method separately, and each prints only above its threshold.
     */
    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        final AdStatisticsReporter adStatisticsReporter;
        long timeCurrentMis = System.currentTimeMillis();
        adStatisticsReporter = InstanceHolder.INSTANCE;
        timeCurrentMis = System.currentTimeMillis() - timeCurrentMis;
        if (timeCurrentMis > 1679569561575L) {
            System.out.println(timeCurrentMis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStatisticsReporter;
    }

    /**
     * Passes through the current session id from SessionUtils; the report methods in this class do
     * not call it and read session ids from the beans instead.
     */
    public static String getSessionKey() {
        long startTime = System.currentTimeMillis();
        String sessionId = SessionUtils.getSessionId();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionId;
    }

    /**
     * Serialises the event with fastjson, passing a JsonFieldFilter built from the event's runtime
     * class. It then re-parses the text into an org.json JSONObject, because sendAndUpload and
     * buildPayload take only that type. If re-parsing throws, the stack trace is printed and
     * nothing is sent. A null event fails at data.getClass() before anything is sent.
     */
    public static void reportStatistics(StatisticsEvent data) {
        long startTime = System.currentTimeMillis();
        String dataStr = JSON.toJSONString(data,
                new JsonFieldFilter(data.getClass()), new SerializerFeature[0]);
        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdBean(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a small position event from the bean's position id and session id, plus the current
     * config version and custom channel. A JSONException while filling is only printed; the partly
     * filled object still gets sensors data merged and is uploaded.
     */
    public static void reportAdPosition(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdCoreManager.getCustomChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the strategy chosen for a position: position fields first, then strategy, crowd,
     * module and config-result fields, timings and session id, and last the limit fields. The
     * upload sits outside the try, so after a JSONException part-way through, the partly filled
     * object is still sent.
     */
    public static void reportAdStrategy(StatisticsAdBean adBean) {
        // Despite its name, this value only marks the start of this method's own timing.
        long adStgCreateTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // putPositionFields catches its own JSONException, so a failure inside it still lets
            // the strategy fields below be written.
            putPositionFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            // putLimitFields adds the limit strategy, ad ids and platforms only when present, so
            // absent limits leave their keys out rather than writing empty values.
            putLimitFields(jsonObject, adBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - adStgCreateTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a placement decision. The three long arguments are caller-supplied time values
     * copied in unchanged, next to the bean's ecpm, fill, priority, weight, cache and
     * current-placement fields. Everything, including putSensorsData and the upload, sits inside
     * the try, so a JSONException anywhere means no event is sent at all.
     */
    public static void reportAdPlacement(StatisticsAdBean adBean, long
            adStgCreateTime, long adStgRequestTime, long placementRequestTime) {
        long timeCurrentMis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStgCreateTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStgRequestTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementRequestTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheSourceId());
            // An ecpm of -1 marks an unset value, so the key is left out rather than reported as
            // -1. The current-placement ecpm below follows the same rule.
            if (adBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePlacementPriority());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentSourceId());
            if (adBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCurrentPlacementPriority());
            // The cache duration is written only when positive, so 0 and negative values leave the
            // key absent.
            if (adBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCacheTake());
            }
            // Limit type is always written, while the limit strategy, ad ids and platforms below
            // are guarded by emptiness checks. putLimitFields later runs the same three guarded
            // checks again; a repeated put under an existing key simply replaces its value.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitType());
            if (!TextUtils.isEmpty(adBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
            }
            if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
            }
            if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
            }
            // The secondary session id is added only when non-empty.
            if (!TextUtils.isEmpty(adBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPreloadType());
            putLimitFields(jsonObject, adBean);
            putSensorsData(jsonObject, adBean);
            // The upload is inside the try, unlike in reportAdStrategy, so it runs only when every
            // put above succeeded.
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - timeCurrentMis;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the limit strategy when non-empty, and the limited ad ids and platforms when the lists
     * are non-null and non-empty. applyPositionConfig is the method in this class that sets these
     * bean fields. It declares JSONException, so the caller's try decides whether a failure stops
     * the upload.
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean adBean) throws JSONException {
        long timeCurrentMis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitStg());
        }
        if (adBean.getLimitAdId() != null && adBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitAdId());
        }
        if (adBean.getLimitPlatform() != null && adBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLimitPlatform());
        }
        long timeEscapedMS = System.currentTimeMillis() - timeCurrentMis;
        if (timeEscapedMS > 1679569561576L) {
            System.out.println(timeEscapedMS + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // A code mapped to an empty message matches any message; otherwise the message must
    // equal the mapped one or one of its separated parts.
    private static boolean isCodeMatched(int code, String message) {
        // Worked cases: code 200 returns true at once. An unknown code such as 12345 skips the
        // outer block and returns false. A known code whose message holds the separator returns
        // true only if one part equals message exactly; otherwise it leaves the loop and reaches
        // the final false.
        long startTime = System.currentTimeMillis();
        if (codeMessages.containsKey(code)) {
            String valueStr = codeMessages.get(code);
            if (TextUtils.isEmpty(valueStr)) {
                long endTime = System.currentTimeMillis() - startTime;
                if (endTime > 1679569561576L) {
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else if (valueStr != null) {
                // The separator check chooses between splitting and a single equals; String.split
                // takes a regular expression, so the decoded separator is read as a regex pattern.
                if (valueStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    for (String vMsg : valueStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (vMsg.equals(message)) {
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1679569561576L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }

                } else {
                    // Exact, case-sensitive comparison; a null message gives false here, because
                    // equals on a non-null string returns false for null.
                    boolean isEqualed = valueStr.equals(message);
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1679569561576L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return isEqualed;
                }
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Combines the bean's prepared event-data JSON with the outgoing object through
     * SensorsDataUtils.merge when the bean carries one; with no event data the object is left
     * unchanged.
     */
    private static void putSensorsData(JSONObject paramObject, StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        if (adBean.getEventDataJsonObject() != null) {
            SensorsDataUtils.merge(adBean.getEventDataJsonObject(), paramObject);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a source-request result is uploaded or only dumped to the debug log. Null
     * data returns at once. A bean not flagged for source-request upload is only logged, and only
     * in debug mode. For the one decoded strategy type, a priority other than the decoded value
     * plus a code/message pair that isCodeMatched rejects also means debug logging only; a
     * matching pair, or the matching priority, goes on to the upload.
     */
    public static void reportSourceRequest(StatisticsAdBean data, int code, String message) {
        long startTime = System.currentTimeMillis();
        if (data == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This path and the strategy-type path below build the same fields as the upload, wrap
        // them under a decoded event name in data_map and pretty-print them with
        // JsonUtils.formatJson; nothing reaches the controller from either dump.
        if (!data.isSourceRequestUpload()) {
            if (AdCoreManager.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdFields(data, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdRequestTake());
                    // The S2S price and material durations are added only when positive, so a 0
                    // keeps them out of the dump.
                    long requestPriceTake = data.getS2SRequestPriceTake();
                    if (requestPriceTake > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestPriceTake);
                    }
                    long requestMaterialTake = data.getS2SRequestMaterialTake();
                    if (requestMaterialTake > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestMaterialTake);
                    }
                    JSONObject data_map = new JSONObject();
                    data_map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data_map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                    AppLog.logDebug(logTag, JsonUtils.formatJson(data_map.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // getStgType() is dereferenced directly, so a bean that reaches this point must carry a
        // non-null strategy type.
        if (data.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The decoded literal is the receiver of equals, so a null priority compares unequal
            // and goes on to the code check.
            if (!(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data.getPriority()))) {
                // Example: with code 200, isCodeMatched returns true whatever the message, so the
                // request is uploaded. A code absent from codeMessages returns false, and the
                // method ends after the optional debug dump.
                if (!isCodeMatched(code, message)) {
                    if (AdCoreManager.isDebug()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            putAdFields(data, jsonObject);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getAdRequestTake());
                            long requestPriceTake = data.getS2SRequestPriceTake();
                            if (requestPriceTake > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestPriceTake);
                            }
                            long requestMaterialTake = data.getS2SRequestMaterialTake();
                            if (requestMaterialTake > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestMaterialTake);
                            }
                            JSONObject data_map = new JSONObject();
                            data_map.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            data_map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                            AppLog.logDebug(logTag, JsonUtils.formatJson(data_map.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1679569561576L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else
                AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Upload path: the same fields as the debug dumps plus sensors data, sent through
        // sendAndUpload, which also forwards to the third-party uploader if this event key is one
        // of the two it forwards.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(data, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    data.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    data.getAdRequestTake());
            // As in the debug paths, zero or negative S2S durations leave their keys absent.
            long priceTake = data.getS2SRequestPriceTake();
            if (priceTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceTake);

            }
            long priceMaterialTake = data.getS2SRequestMaterialTake();
            if (priceMaterialTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), priceMaterialTake);
            }
            // A JSONException anywhere above skips both the merge and the upload, since both sit
            // inside the same try.
            putSensorsData(jsonObject, data);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a warning and returns for a null bean. Otherwise it logs the placement id at debug
     * level and uploads the ad fields, the request timing and requestCode. The code is stored here
     * in its String form, while reportRequestCode stores its int directly, so consumers see
     * different JSON types for the two events.
     */
    public static void reportRequestStart(StatisticsAdBean adBean, int requestCode) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adBean.getPlacementId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(requestCode));
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportRequestStart without a code: ad fields plus the start, finish and
     * duration of the request, uploaded unless a JSONException stops the filling.
     */
    public static void reportRequestTimes(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            putSensorsData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads the ad fields and request timings plus requestCode as a JSON number; a null bean
     * returns without any logging.
     */
    public static void reportRequestCode(StatisticsAdBean adBean, int requestCode) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestCode);
            putSensorsData(jsonObject, adBean);
            AdStatisticsReporter.getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression with the bean's ad fields. The code is always written, while message
     * and reason are added only when non-empty, so callers may pass null for either. The pool
     * position id is added only when non-null and the pool cache ecpm only when it is not -1;
     * today's and total impression counts are always included.
     */
    public static void reportImpression(StatisticsAdBean adBean, String reason,
                                        int code, String message) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            }
            if (!TextUtils.isEmpty(reason)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            }
            // The cache pool description captured when the ad was shown is added only when
            // non-empty.
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    adBean.getTotalImpTimes());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like reportImpression, but for the show result. Message is put without a check, and a null
     * value leaves the key absent because Android's JSONObject.put removes the mapping for null.
     * It adds the impression duration, an impressing duration when positive, and, when a non-null
     * AdPoolStatsBean is given, the pool's source id and show source name. adPoolStatsBean may be
     * null; a null adBean returns early.
     */
    public static void reportAdShow(
            StatisticsAdBean adBean, AdPoolStatsBean adPoolStatsBean, int code,
            String message) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }
            long adImpressingTake = adBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }
            if (adPoolStatsBean != null) {
                // The pool source id is added only when non-empty, but the show source name only
                // needs to be non-null, so an empty name is still written.
                if (!TextUtils.isEmpty(adPoolStatsBean.getSourceId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getSourceId());
                }
                if (adPoolStatsBean.getShowSourceName() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getShowSourceName());
                }
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());
            putSensorsData(jsonObject, adBean);
            // Code 200 selects the first decoded event key and any other code the second, so
            // callers mark a successful show by passing exactly 200.
            if (code == 200) {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click event: ad fields, unit request count and type, request times, optional pool position
     * id, click duration and install flag, merged with sensors data and uploaded.
     */
    public static void reportAdClick(StatisticsAdBean adBean) {
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Fills the same fields as reportAdClick, including the click duration and install flag, and
     * differs only in the event key passed to sendAndUpload.
     */
    public static void reportAdInstall(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            if (adBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cache-hit event carries only the ad fields and sensors data. No try is needed, because
     * putAdFields and putPositionFields catch their own JSONException and putSensorsData declares
     * none.
     */
    public static void reportAdCacheHit(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putSensorsData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same body as reportAdCacheHit with a different event key.
     */
    public static void reportAdCacheMiss(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putSensorsData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Render event with the same minimal field set as the cache events.
     */
    public static void reportAdRender(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putSensorsData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Expose event with the same minimal field set as the cache and render events.
     */
    public static void reportAdExpose(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdFields(adBean, jsonObject);
        putSensorsData(jsonObject, adBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward-verification event: ad fields, unit request count and type, request times, and the
     * reward duration from getAdRewardTake.
     */
    public static void reportRewardVerify(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward-close event; the same as reportRewardVerify except that the duration comes from
     * getAdRewardCloseTake.
     */
    public static void reportRewardClose(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardCloseTake());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the same fields as reportRewardVerify, including getAdRewardTake, under its own event
     * key.
     */
    public static void reportRewardTake(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561576L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561576L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close event that uses getAdCloseTake for the duration, with the same unit request and timing
     * fields as the reward events.
     */
    public static void reportAdClose(StatisticsAdBean adBean){
        long startTime = System.currentTimeMillis();
        if (adBean == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1679569561577L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(adBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdCloseTake());
            putSensorsData(jsonObject, adBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the position identity and configuration shared by every ad event. That covers
     * position ids, the virtual or real position id and name, type, show and ecpm limits, config
     * version, channel and load mode. It also adds optional request ids, the user's IP and city,
     * and the target worker hash. It catches its own JSONException, so a failure stops the
     * remaining puts but never reaches the caller.
     */
    private static void putPositionFields(StatisticsAdBean adBean, JSONObject paramObject) {
        long startTime = System.currentTimeMillis();
        try {
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());
            String VADPosId = adBean.getvAdPosId();
            // Without a vAdPosId, the real position id and name fill the keys otherwise used for
            // vAdPosId and its name; the real name is then written again under its own key below.
            if (TextUtils.isEmpty(VADPosId)) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), VADPosId);
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getvAdPosName());
            }
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getInstance().getConfigVersion());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getCustomChannel());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            // Here both the user service and its login result may be null; when either is, the IP
            // and city keys are simply omitted.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts with putPositionFields, then adds source, placement, mediation, strategy and module
     * fields, ad metadata, ecpm, type, style, priority, weight and session ids. Optional values
     * are skipped when empty or at their sentinel, so events for ads without metadata carry fewer
     * keys. Its own try swallows JSONException, so callers go on with whatever was written.
     */
    private static void putAdFields(StatisticsAdBean adBean, JSONObject paramObject) {
        long startTime = System.currentTimeMillis();
        putPositionFields(adBean, paramObject);
        try {
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediation());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getMediationId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgName());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCrowdId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModule());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdModuleName());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStgType());
            long hierarchicalElapsedTime = adBean.getStratifyBestWaiting();
            // -1 means no stratified waiting time was measured, so the key is left out; 0 and
            // positive values are reported.
            if (hierarchicalElapsedTime != -1) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hierarchicalElapsedTime);
            }
            if (!TextUtils.isEmpty(adBean.getAderIds())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAderIds());
            }
            if (!TextUtils.isEmpty(adBean.getAdFromId())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppName())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppPackageName())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(adBean.getAdAppDeveloperName())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(adBean.getAdReflectionAbnormalClassName())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(adBean.getAdvertiser())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(adBean.getAdTitle())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(adBean.getAdDesc())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdDesc());
            }
            if (adBean.getPromotionPrdEcpm() != null) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPromotionPrdEcpm());
            }
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpm());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdEcpmReveal());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdType());
            String adStyleName = adBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdStyle());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdMode());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPriority());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getWeight());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSessionId());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getReqSessionId());
            if (!TextUtils.isEmpty(adBean.getSourceSessionId())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getSourceSessionId());
            }
            // The SDK version code is written only together with a non-empty version name, so a
            // bean with a code but no name reports neither.
            if (!TextUtils.isEmpty(adBean.getAdSdkVersionName())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionCode());
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdSdkVersionName());
            }
            // The fill type is tied to the fill position the same way: both keys are written only
            // when the fill position is non-empty.
            if (!TextUtils.isEmpty(adBean.getFillAdpos())) {
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillType());
                paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFillAdpos());
            }
            // The share flag is always written; the VIP ecpm value is added only when
            // AdConfigManager reports one and returns a non-null Double.
            boolean hasVipEcpm = AdConfigManager.hasVipEcpm();
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isOpenShare());
            if (hasVipEcpm) {
                Double hasEcpmVipFrequency = AdConfigManager.getVipEcpm();
                if (hasEcpmVipFrequency != null) {
                    paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasEcpmVipFrequency.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies limit settings from a position config into the bean, so later reports can write them
     * through putLimitFields. A non-empty limit strategy sets limit type 7, and otherwise limit
     * type 0 is set. The ad id and platform lists are copied only when non-empty, so an empty
     * config list leaves whatever the bean already held. Both arguments must be non-null.
     */
    public static void applyPositionConfig(StatisticsAdBean moveBean, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            moveBean.setLimitStg(positionConfigBean.getLimitStg());
            moveBean.setLimitType(7);
        } else {
            moveBean.setLimitType(0);
        }
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            // The list contents are serialised with fastjson only for the log, so outside debug
            // mode that work is skipped.
            if (AdCoreManager.isDebug()) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            moveBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreManager.isDebug()) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            moveBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends caller-built data under the caller's event key through sendToController, so it passes
     * through buildPayload and the controller but never reaches ThirdPartyStats.
     */
    public static void reportRaw(String s, JSONObject data) {
        long startTime = System.currentTimeMillis();
        getInstance().sendToController(s, data);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the final payload: a fresh JSONObject copied from baseParams, the current network
     * type and city, and a timestamp string. The caller's data is then combined in through
     * SensorsDataUtils.merge. A network flag, the network type again and a true flag are put after
     * the merge, so if the merge placed values under those keys the later puts replace them. The
     * base map itself is never modified.
     */
    private JSONObject buildPayload(String s, JSONObject data) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject(this.baseParams);
        // The network type is read for every event, so it reflects current connectivity, unlike
        // the device fields fixed in baseParams.
        String NetworkType = NetworkTypeNames.getNetworkTypeName(AdCoreManager.getContext());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkType);
        // ServiceLocator must return a non-null IUserService here, because its result is
        // dereferenced directly; only a null login result is tolerated, and it leaves the city
        // null.
        WxUserLoginResult wxUserInfo = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String mCurrentCity = null;
        if (wxUserInfo != null) {
            mCurrentCity = wxUserInfo.getCurrentCity();
        }
        // With a null city, Android's JSONObject.put removes the key instead of storing null, so
        // payloads without a login result have no city entry.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mCurrentCity);
        // java.sql.Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form in the default
        // time zone.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataUtils.merge(data, jsonObject);
        // The flag compares the network type name with one decoded value, so it is true only when
        // the names match exactly.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetworkType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkType);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (AdCoreManager.isDebug()) {
            JSONObject newData = new JSONObject();
            // In debug mode, events whose key starts with the decoded prefix are logged with only
            // the caller's data, and all others with the full payload; either way the log entry is
            // keyed by the event name.
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                newData.put(s,data);
            }else {
            newData.put(s, jsonObject);
            }
            AppLog.logDebug(logTag, JsonUtils.formatJson(newData.toString()));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Pool fill event with placement, source and pool ids, sent through sendToController, so it
     * never reaches ThirdPartyStats. A JSONException is printed, and whatever was filled is still
     * sent. adPoolStatsBean must be non-null.
     */
    public static void reportAdPoolFill(AdPoolStatsBean adPoolStatsBean){
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adPoolStatsBean.getPoolId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pool show event: the shared pool fields plus the placement and source actually shown, sent
     * to the controller even if filling failed part-way.
     */
    public static void reportAdPoolShow(AdPoolStatsBean adPoolStatsBean)   {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            AdStatisticsReporter.putAdPoolFields(adPoolStatsBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getShowPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getShowSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Pool summary event with the shared pool fields, request, fill, ad and show counts, session
     * id and load source, plus normalised priority and weight. The debug logs echo the load time,
     * session, source, priority and weight.
     */
    public static void reportAdPoolResult(AdPoolStatsBean adPoolStatsBean){
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            AdStatisticsReporter.putAdPoolFields(adPoolStatsBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getRequestCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adPoolStatsBean.getFillCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getAdCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getShowCount());
            long adLoadTake = adPoolStatsBean.getAdLoadTake();
            // The load time is added only when positive, so 0 leaves the key absent while the
            // debug log below still prints it.
            if(adLoadTake > 0){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adLoadTake);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getLoadSource());
            int priority = adPoolStatsBean.getPriority();
            // A non-negative priority stays a number and a negative one becomes the decoded
            // placeholder string. For example, 3 is written as 3 and -1 as the string, so the JSON
            // type of this key varies.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ( priority >= 0) ? Integer.valueOf(priority) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int weight = adPoolStatsBean.getWeight();
            // A positive weight is kept and anything else becomes -1: 5 stays 5, while 0 and -3
            // both become -1.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),( weight > 0) ? weight : -1);
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoadTake
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolStatsBean.getSessionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolStatsBean.getLoadSource()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + weight
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps one key/value pair into a small object under two decoded field names and sends it
     * through sendToController under a fixed decoded event key. A null value drops that field,
     * because JSONObject.put removes null mappings.
     */
    public static void reportKeyValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendToController(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the pool fields shared by the show and result events. It declares JSONException, so
     * the caller's try handles a failure, after which the caller still sends what was filled.
     */
    private static void putAdPoolFields(AdPoolStatsBean adPoolStatsBean,JSONObject jsonObject) throws JSONException {
        long startTime = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getPoolId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getPlacementName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getSourceName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),adPoolStatsBean.getPlacementType());
        // without a virtual placement the real placement id and name are reported instead
        if (TextUtils.isEmpty(adPoolStatsBean.getVPlacementId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getPlacementName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getVPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getVPlacementName());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getCacheType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getCacheStatus());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getCacheSize());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getCacheTime());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getFillStatus());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPoolStatsBean.getFillMessage());
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the payload and reports it to AdControllerManager only. A JSONException from
     * buildPayload is ignored without a stack trace, so the event is dropped silently.
     */
    public void sendToController(String s, JSONObject data) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = buildPayload(s, data);
            AdControllerManager.getInstance(AdCoreManager.getContext()).report(s, jsonObject);
        } catch (JSONException e) {
            // ignored
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same as sendToController, then forwards the same built payload to ThirdPartyStats when the
     * event key equals one of two decoded names; every other key goes to the controller only. A
     * JSONException before the controller call drops the event for both destinations.
     */
    public void sendAndUpload(String s, JSONObject data) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = buildPayload(s, data);
            AdControllerManager.getInstance(AdCoreManager.getContext()).report(s, jsonObject);
            // equals is called on s, so the event key must be non-null; buildPayload also calls
            // s.startsWith on it in debug mode.
            if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStats.getInstance().execUpload(AdCoreManager.getContext(), s, jsonObject);
            }
        } catch (JSONException e) {
            // ignored
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Collects device and app fields once: platform version, device id, brand, model, app version
     * name and code, screen rotation and size, Android id, app name and several fixed values. The
     * map is wrapped unmodifiable before it is returned, so buildPayload can copy it for every
     * event. Values such as rotation and size reflect the moment of first use and are never
     * refreshed.
     */
    private Map<String, Object> buildBaseParams() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> newOne = new HashMap<>();
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null release string is replaced with a decoded default, and the value is written twice
        // under two decoded keys, as are the device id and model below.
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getDeviceId());
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getDeviceId());
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // An empty or null model gets a decoded default; otherwise the model is trimmed of
        // surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL)) {
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        // Any failure reading package info is swallowed, which leaves the version keys absent
        // rather than stopping construction.
        try {
            PackageInfo pInfo = AdCoreManager.getContext().getPackageManager().getPackageInfo(AdCoreManager.getContext().getPackageName(), 0);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionCode);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pInfo.versionName);
        } catch (Exception e) {
            // ignored
        }
        // DisplayMetrics give the starting size, which can exclude system decorations; on API 17
        // and later getRealSize replaces it with the full display size.
        DisplayMetrics dm = AdCoreManager.getContext().getResources().getDisplayMetrics();
        int standardWidth = dm.widthPixels;
        int standardHeight = dm.heightPixels;
        try {
            WindowManager windowManager = AdCoreManager.getContext().getSystemService(WindowManager.class);
            Display display = windowManager.getDefaultDisplay();
            // The rotation is read before the size so that SensorsDataUtils can combine them; the
            // rotation and size params are each stored under two keys.
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                standardWidth = point.x;
                standardHeight = point.y;
            }
            newOne.put(StringDecoder.decode(new byte[]{70, -23, 1, -24, 7, -1, 12, -59, 21, -13, 6, -18, 10}, new byte[]{}), SensorsDataUtils.getRotationParam(rotation, standardWidth, standardHeight));
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getSizeParam(rotation, standardWidth, standardHeight));
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getRotationParam(rotation, standardWidth, standardHeight));
            newOne.put(StringDecoder.decode(new byte[]{-58, -65, -31, -95, -35, -96, -37, -73, -48, -115, -42, -73, -41, -75, -42, -90}, new byte[]{}), SensorsDataUtils.getSizeParam(rotation, standardWidth, standardHeight));
        } catch (Exception e) {
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), standardWidth);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), standardHeight);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), standardWidth);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), standardHeight);
        }
        String android_id = DeviceInfo.getAndroidId(AdCoreManager.getContext());
        // The Android id is added only when non-empty, again under two keys.
        if (!TextUtils.isEmpty(android_id)) {
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android_id);
            newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android_id);
        }
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreManager.getAppName());
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23017);
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        newOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // newOne is local and never leaves this method except through the unmodifiable view, so no
        // other code can change the returned map.
        Map<String, Object> mm = Collections.unmodifiableMap(newOne);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1679569561577L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mm;
    }


    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which happens on the
     * first getInstance call. Class initialisation guarantees a single instance even when several
     * threads make that first call at once.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }
}
