package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * SDK 各接口控制器的基类: 地址为 host + getFunName() + path
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    /** 接口所属模块的路径 */
    protected abstract String getFunName();

    protected String getHost() {
        return NetUrlUtils.getHost();
    }

    protected String getUrl(String path) {
        return NetUrlUtils.getUrl(getHost(), getFunName(), path);
    }

    protected NetRequest.Builder<JSONObject> requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
