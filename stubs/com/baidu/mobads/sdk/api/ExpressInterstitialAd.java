// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): interstitial ad shown as an overlay with a Close button on the given Activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class ExpressInterstitialAd extends BiddingAd {
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String slotId) {
        super(slotId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Loading here fetches nothing, so any non-empty slot id succeeds after a single
        // main-thread post, whereas the SDK requests the interstitial from its servers.
        AdPlaceholder.MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed(1, "empty ad place id");
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !lost();
    }

    public void show(Activity activity) {
        Activity target = AdPlaceholder.activityOf(activity);
        if (!isReady() || target == null) {
            AdPlaceholder.MAIN.post(() -> listener.onADExposureFailed());
            return;
        }
        shown = true;
        final FrameLayout overlay = AdPlaceholder.overlay(target, AdPlaceholder.title(slotId));
        overlay.setOnClickListener(v -> listener.onAdClick());
        AdPlaceholder.button(AdPlaceholder.buttonBar(overlay), "Close", v -> {
            if (AdPlaceholder.remove(overlay)) {
                listener.onAdClose();
            }
        });
        AdPlaceholder.onShown(overlay, () -> listener.onADExposed());
    }
}
