// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded interstitial ad, shown as an overlay over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsInterstitialAd {
    private final AdTemplate adTemplate;
    private AdInteractionListener listener;
    private KsVideoPlayConfig playConfig;
    private boolean shown;

    KsInterstitialAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // The play config is stored but never read, so its options do not change the overlay.
        playConfig = config;
        String title = adTemplate.adInfoList.get(0).adBaseInfo.productName;
        final int error = shown ? KsAdViews.ERROR_ALREADY_SHOWN : KsAdViews.showOverlay(activity, title,
                () -> {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                },
                () -> listener.onAdClicked(),
                () -> listener.onVideoPlayEnd(),
                () -> listener.onSkippedAd(),
                () -> {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                });
        if (error == 0) {
            shown = true;
        } else {
            KsAdViews.post(() -> listener.onVideoPlayError(error, 0));
        }
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
