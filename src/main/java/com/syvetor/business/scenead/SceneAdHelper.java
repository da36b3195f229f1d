/*
 * Picks a SceneAdHandler for a request by matching its type against three decoded constants.
 * Separately, openSceneAd launches a routed page through ARouter and records a Sensors Data event.
 * The app name is packed into a JSON string passed as a route extra. It is also tracked in a
 * second JSON object keyed by ReportKeys.reportVarZ.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.statistics.ReportKeys;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdHelper {

    public SceneAdHandler createHandler(SceneAdRequest2 sceneAdRequest2) {
        // Returns null for a null request, a null type, or a type matching none of the three
        // constants, so callers must check before calling handle.
        if (sceneAdRequest2 == null || sceneAdRequest2.type == null) {
            return null;
        }
        String type = sceneAdRequest2.type;
        // Tested in order: SceneAdOpenHandler, then SceneAdReportHandler, then
        // SceneAdDefaultHandler; the first equal constant decides.
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SceneAdOpenHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SceneAdReportHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SceneAdDefaultHandler();
        }
        return null;
    }


    public static void openSceneAd(String currentDownloadApp) {
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentDownloadApp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jo.toString()).navigation();

        // The tracking call comes after the navigation call returns, with its own JSON object.
        JSONObject params = new JSONObject();
        try {
            params.put(ReportKeys.reportVarZ, currentDownloadApp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                , params);
    }
}
