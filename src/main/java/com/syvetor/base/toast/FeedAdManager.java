/*
 * Wraps a Handler on the same looper so that dispatched messages reach the wrapped handler's
 * handleMessage. A WindowManager.BadTokenException thrown during dispatch is printed instead of
 * crashing the looper thread.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * 包装 Toast 内部的 TN Handler，吞掉 Android 7.1 上窗口失效时的 BadTokenException
 */
class FeedAdManager extends Handler {

    private final Handler origin;

    FeedAdManager(Handler origin) {
        // Sharing the origin's looper keeps messages on the thread the original handler served.
        super(origin.getLooper());
        this.origin = origin;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        origin.handleMessage(msg);
    }
}
