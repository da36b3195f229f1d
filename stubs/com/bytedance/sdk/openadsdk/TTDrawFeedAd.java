// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a self-rendered full-screen (draw) feed ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        // The placeholder plays no video.
    }

    public void setActivityForDownloadApp(Activity activity) {
        // The app download starts on a click and needs no activity.
    }
}
