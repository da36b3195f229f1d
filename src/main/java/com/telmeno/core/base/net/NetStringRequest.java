/*
 * Builds a Volley request whose success listener receives the raw response body as text. The
 * builder supplies the listener, and the method, URL, body and error listener are fields inherited
 * from the parent request type.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * 文本请求: 回调原始响应文本 (不检查服务器结果)
 */
public class NetStringRequest extends NetRequest {

    private final Response.Listener<String> listener;

    NetStringRequest(Builder<String> builder) {
        super(builder);
        this.listener = builder.listener;
    }

    /**
     * Returns an anonymous builder whose build() wraps that builder in a NetStringRequest, so
     * callers set the fields first and then call build().
     */
    public static Builder<String> builder(Context context) {
        return new Builder<String>(context) {
            @Override
            public NetRequest build() {
                return new NetStringRequest(this);
            }
        };
    }

    @Override
    protected Request<?> createRequest(String body) {
        // Extending JsonRequest sends the body as JSON. parseNetworkResponse is overridden so that
        // the reply is decoded as plain text and never parsed as JSON.
        return new JsonRequest<String>(method, url, body, listener, errorListener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The charset is taken from the response headers and falls back to
                    // JsonRequest's protocol charset when the headers name none.
                    String text = new String(response.data,
                            HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
                    // The cache entry is built from the response headers, so Volley's normal
                    // caching rules still apply.
                    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    // An unknown charset name becomes a ParseError, which reaches the error
                    // listener.
                    return Response.error(new ParseError(e));
                }
            }
        };
    }
}
