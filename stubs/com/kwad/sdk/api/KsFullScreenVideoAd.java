// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded full-screen video ad, shown as an overlay over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsFullScreenVideoAd {
    private final AdInfo adInfo;
    private FullScreenVideoAdInteractionListener listener;
    private KsVideoPlayConfig playConfig;
    private boolean shown;

    KsFullScreenVideoAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public int getECPM() {
        return adInfo.adBaseInfo.ecpm;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // The play config is stored but never read, so its options do not change the overlay.
        playConfig = config;
        final int error = shown ? KsAdViews.ERROR_ALREADY_SHOWN : KsAdViews.showOverlay(activity, adInfo.adBaseInfo.productName,
                () -> listener.onVideoPlayStart(),
                () -> listener.onAdClicked(),
                () -> listener.onVideoPlayEnd(),
                () -> listener.onSkippedVideo(),
                () -> listener.onPageDismiss());
        if (error == 0) {
            shown = true;
        } else {
            KsAdViews.post(() -> listener.onVideoPlayError(error, 0));
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
