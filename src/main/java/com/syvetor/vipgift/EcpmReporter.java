/*
 * Process-wide reporter that sends one analytics event with the launch eCPM through SensorsHelper.
 * Callers store the value with setEcpm and then trigger the report with finishUpload, or with
 * onEcpmMissing when no value was obtained. After the first report, later calls do nothing. Every
 * method is synchronized on the single instance, so threads share one consistent state.
 */
package com.syvetor.vipgift;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激活后上报启动时的 eCPM（每次启动一次）
 */
public class EcpmReporter {

    private static final String TAG = "EcpmReporter";
    private static final EcpmReporter INSTANCE = new EcpmReporter();

    /**
     * While this is false, finishUpload returns without marking the report finished, so
     * re-enabling it later still allows the single report.
     */
    private boolean uploadEnabled = true;
    private boolean finished;
    /**
     * Starts empty and is only sent when finishUpload is told that hasEcpm is true.
     */
    private String ecpm = "";

    private EcpmReporter() {
    }

    public static EcpmReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭广告的用户不上报
     */
    public synchronized void updateState(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    public synchronized void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public synchronized void onEcpmMissing() {
        finishUpload(false, false);
    }

    public synchronized void finishUpload(boolean hasEcpm, boolean fromCache) {
        if (finished || !uploadEnabled) {
            return;
        }
        // The report is marked finished before the event is built, so even a JSON failure below
        // counts as the report, and it is never retried.
        finished = true;
        LogUtils.d(TAG, "ecpm=" + ecpm + " hasEcpm=" + hasEcpm);
        try {
            JSONObject properties = new JSONObject();
            // Without hasEcpm, an empty value is sent even if setEcpm stored one; fromCache is
            // sent as a boolean.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasEcpm ? ecpm : "");
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fromCache);
            SensorsHelper.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
