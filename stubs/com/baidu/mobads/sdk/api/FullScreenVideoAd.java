// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): full-screen video ad shown as an overlay on the Activity it was created with.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends ScreenVideoAd {

    public FullScreenVideoAd(Context context, String slotId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, slotId, listener);
    }

    public interface FullScreenVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void playCompletion();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
