package com.syvetor.business.scenead;

import android.content.Context;

/**
 * 按类型处理一次场景广告请求
 */
public interface SceneAdHandler {
    void handle(Context context, SceneAdRequest2 sceneAdRequest2);
}
