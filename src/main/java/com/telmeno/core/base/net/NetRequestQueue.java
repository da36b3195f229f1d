/*
 * Lazily builds one Volley request queue shared by every caller, using double-checked locking on
 * the class so that concurrent first calls still create only one queue; later calls ignore their
 * context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * SDK 共用的 Volley 请求队列, 只启动一次
 */
public final class NetRequestQueue {

    private static volatile RequestQueue requestQueue;

    private NetRequestQueue() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            synchronized (NetRequestQueue.class) {
                if (requestQueue == null) {
                    // The application context is passed because the queue lives in a static field
                    // for the whole process and must not hold on to a caller's activity.
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }
}
