// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a self-rendered native ad (the app draws it).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTNativeAd extends PlaceholderAd {

    TTNativeAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }
}
