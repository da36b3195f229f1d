/*
 * Static shortcut forwarding context and debug-mode queries to AdCoreManager; its private
 * constructor prevents instances.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

/**
 * SDK 的运行状态, 同 AdCoreManager
 */
public final class AdCoreRuntime {

    private AdCoreRuntime() {
    }

    public static Context getContext() {
        return AdCoreManager.getContext();
    }

    public static boolean isDebug() {
        return AdCoreManager.isDebug();
    }
}
