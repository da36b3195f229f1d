/*
 * Turns the raw JSON string from FeedAdCallback.call into typed callbacks. The default call parses
 * the string, reads an integer status under a decoded key, and routes the event to one of four
 * methods that implementers supply.
 */
package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按状态码分发广告事件：4 展示，6 关闭，3 点击，2/5 失败
 */
public interface AdDisplayCallback extends FeedAdCallback {

    void onShow(JSONObject data);

    void onClose(JSONObject data);

    void onClick(JSONObject data);

    void onFailed(String data, AdWorker adWorker);

    @Override
    default void call(String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            // Malformed JSON is dropped silently, and no callback fires.
            return;
        }
        // optInt yields 0 when the key is missing or not numeric; 0 falls to the default branch
        // and is ignored.
        switch (data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            case 2:
            case 5:
                // A failure receives the original string rather than the parsed object, and no
                // AdWorker is passed from this path.
                onFailed(json, null);
                break;
            case 3:
                onClick(data);
                break;
            case 4:
                onShow(data);
                break;
            case 6:
                onClose(data);
                break;
            default:
                break;
        }
    }
}
