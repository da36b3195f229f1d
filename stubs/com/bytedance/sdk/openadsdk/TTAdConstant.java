// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): constants the request and show calls take.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
