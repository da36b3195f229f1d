/*
 * Base for API clients. It keeps the application context and a shared Volley request queue, and
 * asks subclasses for the service path that getHost returns by default.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.vipgift.StringDecoder;

/**
 * 应用接口请求的基类：地址由 RequestParams 以当前环境的服务器地址拼接，
 * 子类给出自己的服务路径
 */
public abstract class BaseNetClient {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetClient(Context context) {
        // Keeping the application context means a client held past an activity's life does not
        // keep that activity.
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueues.getRequestQueue(this.context);
    }

    /**
     * 本客户端的服务路径
     */
    protected abstract String getBaseUrl();

    /**
     * 公共服务路径
     */
    protected String getCommonBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 签名地址中服务器地址之后的服务路径
     */
    protected String getHost() {
        // Defaults to the client's own path; override it to sign against a different one.
        return getBaseUrl();
    }
}
