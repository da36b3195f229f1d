/*
 * Runs a release callback once a banner view has left its window for good. A detach that is
 * followed at once by a reattach, such as a move between parents, does not count.
 */
package com.telmeno.core.adcore.ad.controller;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横幅广告视图离开页面 (被移走或页面销毁) 时释放广告; 只是换了位置的不算
 */
public final class BannerDetachWatcher {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private BannerDetachWatcher() {
    }

    /**
     * A null banner or a null callback makes this a no-op.
     */
    public static void watch(ViewGroup container, View banner, Runnable onDetached) {
        if (banner == null || onDetached == null) {
            return;
        }
        banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                final View.OnAttachStateChangeListener self = this;
                // The check is posted to the main looper, so a reattach within the same
                // main-thread message runs first. The listener is removed only if the view is
                // still detached, so the callback fires once.
                HANDLER.post(() -> {
                    if (!v.isAttachedToWindow()) {
                        v.removeOnAttachStateChangeListener(self);
                        onDetached.run();
                    }
                });
            }
        });
    }
}
