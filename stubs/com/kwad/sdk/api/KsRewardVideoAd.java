// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded reward video ad, shown as an overlay over the activity.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.SystemClock;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsRewardVideoAd {
    private final AdInfo adInfo;
    private RewardAdInteractionListener listener;
    private KsVideoPlayConfig playConfig;
    private boolean shown;
    private long playStartedAt;

    KsRewardVideoAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is only stored and never read, so landscape and sound settings have no effect
     * here, unlike the real SDK, which applies them when it plays the video.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        playConfig = config;
        final int error = shown ? KsAdViews.ERROR_ALREADY_SHOWN : KsAdViews.showOverlay(activity, adInfo.adBaseInfo.productName,
                () -> {
                    playStartedAt = SystemClock.elapsedRealtime();
                    listener.onVideoPlayStart();
                },
                () -> listener.onAdClicked(),
                () -> {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                },
                () -> listener.onVideoSkipToEnd(SystemClock.elapsedRealtime() - playStartedAt),
                () -> listener.onPageDismiss());
        if (error == 0) {
            shown = true;
        } else {
            KsAdViews.post(() -> listener.onVideoPlayError(error, 0));
        }
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStep);

        void onExtraRewardVerify(int extraRewardType);
    }
}
