/*
 * Holds a queued Volley request so it can be cancelled later through the static cancel method.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已加入队列的请求，可用于取消
 */
public class NetTask {
    private final Request<?> request;

    private NetTask(Request<?> request) {
        this.request = request;
    }

    public static NetTask fromRequest(Request<?> request) {
        return new NetTask(request);
    }

    public static void cancel(NetTask task) {
        // A null task or a null request makes cancel a no-op, so callers need not check first.
        if (task != null && task.request != null) {
            task.request.cancel();
        }
    }
}
