package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 接入方实现的统计: SDK 把事件交给它上报
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject json);
}
