/*
 * Sends activation requests and ad-value reports to the server, and keeps the natural-traffic
 * flag. Both activate and report build a JSON body with the channel and POST it to the same
 * activation path. A successful activation becomes a DeviceActivateBean, which is cached, handed
 * to the caller, and then used to set the natural-traffic flag. That flag is stored directly or
 * decided first by the host's PrejudgeCallback on a worker thread. A failed activation reaches the
 * callback with only an error code and changes neither the cached bean nor the stored flag.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ServerConfig;
import com.telmeno.core.base.net.StarbabaServerError;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrejudgeCallback;

/**
 * 设备激活, 自然量判断, 激活相关的数值上报
 */
public final class DeviceActivateManager {

    private static final String TAG = "DeviceActivate";
    private static final String ACTIVATE_PATH = "api/device/activate";

    private static final String PREFS_NAME = "sdk_device_activate";
    private static final String KEY_NATURAL = "natural";

    /**
     * Created lazily. volatile lets the double-checked creation in getInstance publish a fully
     * built object.
     */
    private static volatile DeviceActivateManager instance;

    /**
     * Last successful activation result. It is null until an activation succeeds and is not
     * cleared by a failure.
     */
    private volatile DeviceActivateBean activateBean;

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /** 是否自然量; 还没有判断过时按自然量处理 */
    public boolean isNatural() {
        // The flag is written only after a successful activation, so a failed activation leaves
        // the earlier answer in place.
        return getPrefs().getBoolean(KEY_NATURAL, true);
    }

    /**
     * 激活设备
     *
     * @param permissionState 1 = 已有权限, 2 = 没有权限
     */
    public void activate(int permissionState, final DeviceActivateCallback callback) {
        JSONObject body = buildBody();
        try {
            // A JSONException here is only logged, and the request is still sent without the
            // permission field.
            body.put("permission", permissionState);
        } catch (JSONException e) {
            Log.e(TAG, "activate", e);
        }
        post(body, response -> onActivated(response, callback), error -> onActivateFailed(error, callback));
    }

    /** 上报某类广告的数值 (ecpm, 展示次数...) */
    public void report(int adType, String value) {
        JSONObject body = buildBody();
        try {
            body.put("adType", adType);
            body.put("value", value);
        } catch (JSONException e) {
            Log.e(TAG, "report", e);
        }
        post(body, response -> Log.d(TAG, "report " + adType + " done"),
                error -> Log.w(TAG, "report " + adType + " failed: " + error));
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    private void onActivated(JSONObject response, DeviceActivateCallback callback) {
        JSONObject data = NetJsonHelper.unwrap(response);
        DeviceActivateBean bean = new DeviceActivateBean();
        // A response without a code field counts as 200.
        bean.code = response.optInt("code", 200);
        if (data != null) {
            bean.isNatureChannel = data.optBoolean("isNatureChannel");
            bean.activityChannel = data.optString("activityChannel");
            bean.attributionCount = data.optInt("attributionCount");
            bean.winningIdea = data.optString("winningIdea");
        }
        // Cached before the callback runs, so getActivateBean already returns it inside onResult.
        activateBean = bean;
        if (callback != null) {
            callback.onResult(bean);
        }
        // Runs after the callback, so during onResult isNatural still returns the previously
        // stored value.
        prejudgeNature(bean.isNatureChannel);
    }

    private void onActivateFailed(VolleyError error, DeviceActivateCallback callback) {
        Log.w(TAG, "activate failed: " + error);
        DeviceActivateBean bean = new DeviceActivateBean();
        // Server errors carry their own code; any other failure, such as a network error, becomes
        // -1.
        bean.code = error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1;
        if (callback != null) {
            callback.onResult(bean);
        }
    }

    /** 接入方根据 SDK 的预判给出最终的自然量结果 */
    private void prejudgeNature(boolean natureChannel) {
        // With no params or no PrejudgeCallback, the server's flag is stored as it is.
        PrejudgeCallback prejudgeCallback = AdCoreManager.getParams() != null ? AdCoreManager.getParams().getPrejudgeCallback() : null;
        if (prejudgeCallback == null) {
            saveNatural(natureChannel);
            return;
        }
        // The host gets only the server's flag and answers through a callback. Whatever it answers
        // is stored, possibly later and on another thread.
        final PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
        prejudgeNatureBean.isNatureChannel = natureChannel;
        // 接入方的判断可能要等待, 不放在主线程
        new Thread(() -> prejudgeCallback.onResult(prejudgeNatureBean, natural -> saveNatural(natural)), "prejudge-nature").start();
    }

    private void saveNatural(boolean natural) {
        getPrefs().edit().putBoolean(KEY_NATURAL, natural).apply();
    }

    private JSONObject buildBody() {
        JSONObject body = new JSONObject();
        try {
            // A null channel makes put remove the key, so the body then carries no channel field.
            body.put("channel", AdCoreManager.getParams() != null ? AdCoreManager.getParams().getChannel() : null);
        } catch (JSONException e) {
            Log.e(TAG, "buildBody", e);
        }
        return body;
    }

    /**
     * Activation and report both go through this one POST to the base URL plus the activation
     * path. The success and failure listeners are passed on unchanged.
     */
    private static void post(JSONObject body, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        NetRequest.requestBuilder(AdCoreManager.getContext())
                .url(ServerConfig.getBaseUrl() + ACTIVATE_PATH)
                .json(body)
                .method(Request.Method.POST)
                .success(success)
                .fail(fail)
                .build()
                .request();
    }

    private static SharedPreferences getPrefs() {
        return AdCoreManager.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
