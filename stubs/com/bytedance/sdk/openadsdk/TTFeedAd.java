// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a self-rendered feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }
}
