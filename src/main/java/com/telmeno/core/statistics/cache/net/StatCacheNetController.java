/*
 * Statistics sink that passes each tracked event and each flush request to a StatReporter, and
 * sends to the server the batches the reporter hands back. The reporter is built with upload as
 * its callback, so batches leave only through that method. upload POSTs a batch as JSON to the
 * base URL plus the upload path. A server reply goes back to the reporter through addRawEvent, and
 * a failure is only logged.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ServerConfig;

import org.json.JSONObject;

import unnamed.StatEventSink;
import unnamed.StatReporter;

/**
 * 统计事件先存入缓存, 再分批上传到服务器
 */
public class StatCacheNetController implements StatEventSink {

    private static final String TAG = "StatCacheNet";
    private static final String UPLOAD_PATH = "api/stat/upload";

    private final Context context;
    private final StatReporter reporter;

    public StatCacheNetController(Context context) {
        // Keeps the application context, so a controller built from an activity does not hold on
        // to that activity after it closes.
        this.context = context.getApplicationContext();
        this.reporter = new StatReporter(this::upload);
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        reporter.track(eventName, properties);
    }

    @Override
    public void flush() {
        reporter.flush();
    }

    /** 一批缓存事件: 上传, 服务器收到后从缓存删除 */
    private void upload(JSONObject batch) {
        NetRequest.requestBuilder(context)
                .url(ServerConfig.getBaseUrl() + UPLOAD_PATH)
                .json(batch)
                .method(Request.Method.POST)
                .success((Response.Listener<JSONObject>) response -> reporter.addRawEvent(response))
                .fail((Response.ErrorListener) error -> Log.w(TAG, "upload failed: " + error))
                .build()
                .request();
    }
}
