package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * JSON 请求: 响应为服务器结果 {"code", "msg", "data"}; code 为 200 时回调整个结果, 否则回调 StarbabaServerError
 */
public class NetJsonRequest extends NetRequest {

    private final Response.Listener<JSONObject> listener;

    NetJsonRequest(Builder<JSONObject> builder) {
        super(builder);
        this.listener = builder.listener;
    }

    public static Builder<JSONObject> builder(Context context) {
        return new Builder<JSONObject>(context) {
            @Override
            public NetRequest build() {
                return new NetJsonRequest(this);
            }
        };
    }

    @Override
    protected Request<?> createRequest(String body) {
        return new JsonRequest<JSONObject>(method, url, body, listener, errorListener) {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String text = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                    JSONObject result = new JSONObject(text);
                    int code = result.optInt(NetJsonHelper.KEY_CODE, -1);
                    if (code != NetJsonHelper.CODE_SUCCESS) {
                        return Response.error(new StarbabaServerError(code, result.optString(NetJsonHelper.KEY_MSG)));
                    }
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
    }
}
