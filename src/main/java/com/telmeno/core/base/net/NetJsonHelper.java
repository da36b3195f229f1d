package com.telmeno.core.base.net;

import org.json.JSONObject;

/**
 * 服务器结果 {"code": 200, "msg": "...", "data": {...}}
 */
public final class NetJsonHelper {

    static final String KEY_CODE = "code";
    static final String KEY_MSG = "msg";
    static final String KEY_DATA = "data";
    static final int CODE_SUCCESS = 200;

    private NetJsonHelper() {
    }

    /** 结果里的 data */
    public static JSONObject unwrap(JSONObject result) {
        return result == null ? null : result.optJSONObject(KEY_DATA);
    }
}
