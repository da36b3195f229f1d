// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a self-rendered feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTFeedAd extends TTNativeAd {

    TTFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    // The video view of a video ad; the placeholder has no video, so the app shows the image.
    public View getAdView() {
        return null;
    }
}
