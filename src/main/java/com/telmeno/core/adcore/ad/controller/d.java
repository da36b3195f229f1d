package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/** Banner detach watcher under its obfuscated name: a(...) = BannerDetachWatcher.watch(...). */
public final class d {

    private d() {
    }

    public static void a(ViewGroup container, View banner, Runnable onDetached) {
        BannerDetachWatcher.watch(container, banner, onDetached);
    }
}
