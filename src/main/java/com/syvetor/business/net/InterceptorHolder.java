/*
 * Builds an OkHttp interceptor that logs each request's method and URL, then the response code and
 * the elapsed milliseconds. create returns a new holder, and the caller adds the exposed
 * interceptor to a client.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试时记录每个请求与应答的拦截器
 */
public class InterceptorHolder {
    private static final String TAG = "HttpInspector";

    private final Interceptor interceptor;

    private InterceptorHolder(Context context) {
        interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                long start = System.currentTimeMillis();
                Log.d(TAG, request.method() + " " + request.url());
                // If proceed throws, only the request line has been logged, and the IOException
                // reaches the caller.
                Response response = chain.proceed(request);
                // The elapsed time spans proceed, so it includes any later interceptors and the
                // network call, for example 140ms.
                Log.d(TAG, response.code() + " " + request.url() + " " + (System.currentTimeMillis() - start) + "ms");
                return response;
            }
        };
    }

    public static InterceptorHolder create(Context context) {
        return new InterceptorHolder(context);
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
