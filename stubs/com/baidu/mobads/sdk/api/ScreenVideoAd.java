// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): full-screen video placeholder shared by the reward and full-screen video ads.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class ScreenVideoAd extends BiddingAd {
    private static final long VIDEO_MILLIS = 15000L;
    private final Context context;
    private final FullScreenVideoAd.FullScreenVideoAdListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean completed;
    private long shownAt;

    ScreenVideoAd(Context context, String slotId, FullScreenVideoAd.FullScreenVideoAdListener listener) {
        super(slotId);
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed("empty ad place id");
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        final Activity activity = AdPlaceholder.activityOf(context);
        final String error = !loaded ? "video ad not loaded" : shown ? "video ad already shown"
                : lost() ? "video ad lost the bid" : activity == null ? "no Activity to show the video ad on" : null;
        if (error != null) {
            AdPlaceholder.MAIN.post(() -> listener.onAdFailed(error));
            return;
        }
        shown = true;
        shownAt = SystemClock.uptimeMillis();
        // No video plays in this stub; the overlay's Finish video and Skip buttons take the place
        // of playback ending or being skipped, whereas the SDK plays the downloaded video
        // material.
        final FrameLayout overlay = AdPlaceholder.overlay(activity, AdPlaceholder.title(slotId));
        overlay.setOnClickListener(v -> listener.onAdClick());
        final LinearLayout bar = AdPlaceholder.buttonBar(overlay);
        final TextView finish = AdPlaceholder.button(bar, "Finish video", null);
        final TextView skip = AdPlaceholder.button(bar, "Skip", null);
        finish.setOnClickListener(v -> {
            if (finish.getParent() != null) {
                bar.removeView(finish);
                bar.removeView(skip);
                completed = true;
                listener.playCompletion();
                onCompleted();
            }
        });
        skip.setOnClickListener(v -> {
            if (skip.getParent() != null) {
                bar.removeView(finish);
                bar.removeView(skip);
                listener.onAdSkip(progress());
            }
        });
        AdPlaceholder.button(bar, "Close", v -> {
            if (AdPlaceholder.remove(overlay)) {
                listener.onAdClose(progress());
            }
        });
        AdPlaceholder.onShown(overlay, listener::onAdShow);
    }

    // Called after the video has played to its end.
    void onCompleted() {
    }

    // Share of the video played: time since show over the video length, 1 once completed.
    private float progress() {
        if (completed) {
            return 1f;
        }
        return Math.min(1f, (SystemClock.uptimeMillis() - shownAt) / (float) VIDEO_MILLIS);
    }
}
