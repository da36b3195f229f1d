/*
 * Answers channel queries from AdCoreManager, through a singleton and one static method.
 */
package com.telmeno.core.adcore.core;

import android.text.TextUtils;

/**
 * SDK 的渠道号
 */
public final class AdCoreSdk {

    private static final AdCoreSdk INSTANCE = new AdCoreSdk();

    private AdCoreSdk() {
    }

    public static AdCoreSdk getInstance() {
        return INSTANCE;
    }

    /** 设备激活给出的渠道优先, 否则为接入方配置的渠道 */
    public static String getCurrentChannel() {
        String custom = AdCoreManager.getCustomChannel();
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the default channel.
        return TextUtils.isEmpty(custom) ? AdCoreManager.getDefaultChannel() : custom;
    }

    /** 接入方配置的渠道 */
    public String getChannelId() {
        return AdCoreManager.getDefaultChannel();
    }
}
