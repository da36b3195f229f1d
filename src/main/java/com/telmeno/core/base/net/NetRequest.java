package com.telmeno.core.base.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 的网络请求: 由 Builder 构建, request() 放入请求队列.
 * 有请求体时在体内加公共头 "phead"; 未指定方法时有请求体用 POST, 否则 GET.
 */
public abstract class NetRequest {

    private static final String TAG = "NetRequest";
    private static final String KEY_PHEAD = "phead";
    private static final int TIMEOUT_MS = 10000;

    protected final Context context;
    protected final String url;
    protected final int method;
    protected final JSONObject json;
    protected final Response.ErrorListener errorListener;

    protected NetRequest(Builder<?> builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.json = builder.json;
        this.method = builder.method != Request.Method.DEPRECATED_GET_OR_POST ? builder.method
                : (builder.json != null ? Request.Method.POST : Request.Method.GET);
        this.errorListener = builder.errorListener;
    }

    /** JSON 请求, 回调服务器结果 (code 为 200 时) */
    public static Builder<JSONObject> requestBuilder(Context context) {
        return NetJsonRequest.builder(context);
    }

    /** 文本请求, 回调原始响应 */
    public static Builder<String> newBuilder(Context context) {
        return NetStringRequest.builder(context);
    }

    public void request() {
        Request<?> request = createRequest(buildBody());
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        NetRequestQueue.getRequestQueue(context).add(request);
    }

    protected abstract Request<?> createRequest(String body);

    private String buildBody() {
        if (json == null) {
            return null;
        }
        try {
            JSONObject body = new JSONObject(json.toString());
            body.put(KEY_PHEAD, RequestHeaders.build(context));
            return body.toString();
        } catch (JSONException e) {
            Log.e(TAG, "build body", e);
            return json.toString();
        }
    }

    public abstract static class Builder<T> {
        final Context context;
        String url;
        int method = Request.Method.DEPRECATED_GET_OR_POST;
        JSONObject json;
        Response.Listener<T> listener;
        Response.ErrorListener errorListener;

        protected Builder(Context context) {
            this.context = context;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> json(JSONObject json) {
            this.json = json;
            return this;
        }

        /** com.android.volley.Request.Method */
        public Builder<T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> success(Response.Listener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public abstract NetRequest build();
    }
}
