/*
 * Gives the configured ad show and click counts for a context.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * SDK 配置: 广告的展示 / 点击次数
 */
public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
