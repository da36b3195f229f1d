package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.SensorsHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报一段文本（如设备号）的统计事件
 */
public class StatReporter {
    private static final String EVENT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TEXT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void reportText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(TEXT_KEY, text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsHelper.trackEvent(EVENT_KEY, properties);
    }
}
