/*
 * Sends a staged series of events through SensorsHelper.trackEvent under the single eventKey. Each
 * payload comes from buildEvent, which holds a message, a stage number and a flag cached from
 * AppSettings.isVersionChanged. Each report method that sends stores its stage in the shared
 * currentVersion, and reportSeventhStage reads that value to stay silent once stage 6 or later has
 * been reached. Stages 4 to 7 are guarded by AtomicBoolean latches, so only the first call of each
 * pair sends. logStartTime and logResumeTime set the clock values that putTimings turns into
 * elapsed durations.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    /**
     * Holds the stage last reported, set only after a successful send path. It is 0.0f until any
     * report method runs, which is below every VERSION constant.
     */
    private static float currentVersion;
    private static final float VERSION_1_0 = 1.0f, VERSION_2_0 = 2.0f, VERSION_2_1 = 2.1f, VERSION_2_11 = 2.11f, VERSION_2_12 = 2.12f, VERSION_2_2 = 2.2f, VERSION_2_21 = 2.21f, VERSION_2_22 = 2.22f, VERSION_2_3 = 2.3f,
            VERSION_2_31 = 2.31f, VERSION_2_32 = 2.32f, VERSION_3_0 = 3.0f, VERSION_4_1 = 4.1f, VERSION_4_2 = 4.2f, VERSION_5_1 = 5.1f, VERSION_5_2 = 5.2f, VERSION_6_0 = 6.0f, VERSION_7_0 = 7.0f;
    /**
     * Epoch milliseconds set by logStartTime and logResumeTime. Both stay zero until those run,
     * and a zero lastEventMillis makes putTimings leave out its second duration.
     */
    private static long appStartMillis, lastEventMillis;

    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Null until the first buildEvent call, then keeps that first AppSettings answer for the rest
     * of the process, so later changes to the setting are not seen.
     */
    private static Boolean cachedNewUser;
    /**
     * One-shot latches: compareAndSet(false, true) succeeds for exactly one caller, so each
     * guarded stage is sent at most once per process, even when threads race.
     */
    private static final AtomicBoolean sixthEventSent = new AtomicBoolean(false);
    private static final AtomicBoolean seventhEventSent = new AtomicBoolean(false);
    private static final AtomicBoolean fourthEventSent = new AtomicBoolean(false);
    private static final AtomicBoolean fifthEventSent = new AtomicBoolean(false);

    public static void reportFirstLaunch() {
        JSONObject payload = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsHelper.trackEvent(eventKey, payload);
        currentVersion = VERSION_1_0;
        // Sets appStartMillis, so putTimings in stages 4, 5 and 7 measures from this launch event
        // rather than from zero.
        logStartTime();
    }

    public static void reportSecondStage() {
        JSONObject e = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsHelper.trackEvent(eventKey, e);
        currentVersion = VERSION_2_0;
    }

    public static void reportThirdStage() {
        JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        // Passing an empty second value makes putOptionalFields add only the first field.
        // reportFourthPhase and reportTertiaryEvent build the same type 50 shape.
        putOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(eventKey, event);
        currentVersion = VERSION_2_1;
    }

    public static void reportConsentChoice(boolean granted) {
        JSONObject ev = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String agreeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decision = granted ?
                StringDecoder.decode(new byte[]{92, -109, 53, -27, 61, -116}, new byte[]{}) :
                StringDecoder.decode(new byte[]{17, -27, 101, -119, 76, -13}, new byte[]{});
        putOptionalFields(ev, agreeKey, decision);
        SensorsHelper.trackEvent(eventKey, ev);
        // For example, granted true records 2.11 and false records 2.12. Both stay below 6.0, so
        // reportSeventhStage can still send afterwards.
        currentVersion = granted ? VERSION_2_11 : VERSION_2_12;
    }

    public static void reportFourthPhase() {
        JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(eventKey, event);
        currentVersion = VERSION_2_2;
    }

    public static void reportOptionChoice(boolean granted) {
        JSONObject ev = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String agreeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decision = granted ?
                StringDecoder.decode(new byte[]{100, 22, 13, 96, 5, 9}, new byte[]{}) :
                StringDecoder.decode(new byte[]{114, 104, 6, 4, 47, 126}, new byte[]{});
        putOptionalFields(ev, agreeKey, decision);
        SensorsHelper.trackEvent(eventKey, ev);
        currentVersion = granted ? VERSION_2_21 : VERSION_2_22;
    }

    public static void reportTertiaryEvent() {
        JSONObject payload = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putOptionalFields(payload, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsHelper.trackEvent(eventKey, payload);
        currentVersion = VERSION_2_3;
    }

    public static void reportAgreementChoice(boolean granted) {
        JSONObject ev = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String agreeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decision = granted ?
                StringDecoder.decode(new byte[]{70, -52, 47, -70, 39, -45}, new byte[]{}) :
                StringDecoder.decode(new byte[]{105, -76, 29, -40, 52, -94}, new byte[]{});
        putOptionalFields(ev, agreeKey, decision);
        SensorsHelper.trackEvent(eventKey, ev);
        currentVersion = granted ? VERSION_2_31 : VERSION_2_32;
    }

    public static void reportSecondaryEvent() {
        JSONObject payload = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsHelper.trackEvent(eventKey, payload);
        // Calls logResumeTime after setting 3.0, so putTimings in later stages can add the time
        // since this event.
        currentVersion = VERSION_3_0;
        logResumeTime();
    }

    public static void reportFourthStage() {
        // Shares fourthEventSent with reportFourthStageEnd. Whichever runs first sends and sets
        // 4.1 or 4.2, and the other then does nothing.
        if (fourthEventSent.compareAndSet(false, true)) {
            JSONObject e = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(e);
            SensorsHelper.trackEvent(eventKey, e);
            currentVersion = VERSION_4_1;
        }
    }

    public static void reportFourthStageEnd() {
        if (fourthEventSent.compareAndSet(false, true)) {
            JSONObject e = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(e);
            SensorsHelper.trackEvent(eventKey, e);
            currentVersion = VERSION_4_2;
        }
    }

    public static void reportFifthStage(boolean successFlag) {
        // Shares fifthEventSent with reportFifthStageEnd, so only the first of the two sends and
        // its successFlag is the one recorded.
        if (!fifthEventSent.compareAndSet(false, true)) return;
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        putTimings(obj);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), successFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(eventKey, obj);
        currentVersion = VERSION_5_1;
    }

    public static void reportFifthStageEnd(boolean successFlag) {
        if (!fifthEventSent.compareAndSet(false, true)) return;
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        putTimings(obj);
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), successFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(eventKey, obj);
        currentVersion = VERSION_5_2;
    }

    public static void reportSixthStage() {
        // Both sixth-stage methods set 6.0, so after either one runs, reportSeventhStage returns
        // early.
        if (!sixthEventSent.compareAndSet(false, true)) return;
        JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        SensorsHelper.trackEvent(eventKey, event);
        currentVersion = VERSION_6_0;
    }

    public static void reportSixthStageEnd() {
        if (!sixthEventSent.compareAndSet(false, true)) return;
        JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        SensorsHelper.trackEvent(eventKey, event);
        currentVersion = VERSION_6_0;
    }

    public static void reportSeventhStage(String tag) {
        // Not reported once stage 6 or later has been reached.
        if ((Float.compare(currentVersion, VERSION_6_0) >= 0)) return;
        // The stage test runs before the latch, so a call rejected by it leaves seventhEventSent
        // unset. A later call can then still send if a report method such as reportFirstLaunch has
        // set currentVersion back below 6.0.
        if (!seventhEventSent.compareAndSet(false, true)) return;
        JSONObject details = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
        putTimings(details);
        try {
            details.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        SensorsHelper.trackEvent(eventKey, details);
        currentVersion = VERSION_7_0;
    }

    /**
     * Adds three fields and returns the object even if a put throws JSONException, in which case
     * the payload may be partial. The stage number is stored as an int, with values such as 1 to
     * 7, 50 or 51.
     */
    private static JSONObject buildEvent(String msg, int type) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resolveNewUserFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value is simply skipped rather
     * than written.
     */
    private static void putOptionalFields(JSONObject payload, String div, String legalInfo) {
        if (payload == null) return;
        try {
            if (!TextUtils.isEmpty(div))
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), div);
            if (!TextUtils.isEmpty(legalInfo))
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), legalInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, with appStartMillis 1000, lastEventMillis 4000 and now 6500, the payload gets
     * 5500 and 2500. With lastEventMillis 0 it gets only 5500.
     */
    private static void putTimings(JSONObject data) {
        if (data == null) return;
        try {
            // Reads the clock once, so both durations are measured against the same instant.
            long now = System.currentTimeMillis();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - appStartMillis);
            if (lastEventMillis > 0L) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - lastEventMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean resolveNewUserFlag() {
        if (cachedNewUser == null) {
            cachedNewUser = AppSettings.getInstance().isVersionChanged();
        }
        // Auto-unboxes the cached Boolean, which is never null here because it is filled just
        // above.
        return cachedNewUser;
    }

    public static void logStartTime() {
        // The logged time and the stored appStartMillis come from two separate clock reads, so
        // they may differ by a few milliseconds.
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        appStartMillis = System.currentTimeMillis();
    }

    public static void logResumeTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Sets the reference point for putTimings' second duration. Until this runs, that field is
        // omitted.
        lastEventMillis = System.currentTimeMillis();
    }
}
