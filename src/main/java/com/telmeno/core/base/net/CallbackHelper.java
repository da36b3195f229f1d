package com.telmeno.core.base.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程通知 RequestCallback
 */
public final class CallbackHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private CallbackHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void notifySuccess(final RequestCallback callback, final Object data) {
        if (callback == null) {
            return;
        }
        runOnMainThread(() -> callback.onSuccess(data));
    }

    public static void notifyFailure(final RequestCallback callback, final String message) {
        if (callback == null) {
            return;
        }
        runOnMainThread(() -> callback.onFail(message));
    }

    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
