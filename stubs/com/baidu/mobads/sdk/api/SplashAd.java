// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): a splash ad that fills the given container with the placeholder and a Skip button.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd extends BiddingAd {
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean destroyed;
    private FrameLayout view;

    public SplashAd(Context context, String slotId, RequestParameters request, SplashInteractionListener listener) {
        super(slotId);
        this.listener = listener;
    }

    public void load() {
        AdPlaceholder.MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onAdFailed("empty ad place id");
            } else if (destroyed) {
                listener.onAdFailed("splash ad destroyed");
            } else {
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        final String error = !loaded ? "splash ad not loaded" : destroyed ? "splash ad destroyed"
                : lost() ? "splash ad lost the bid" : view != null ? "splash ad already shown" : null;
        if (error != null) {
            AdPlaceholder.MAIN.post(() -> listener.onAdFailed(error));
            return;
        }
        // Unlike the SDK's splash, which dismisses itself when its countdown ends, this
        // placeholder stays until Skip is pressed or destroy is called.
        final FrameLayout splash = AdPlaceholder.create(container.getContext(), AdPlaceholder.title(slotId));
        splash.setOnClickListener(v -> listener.onAdClick());
        AdPlaceholder.button(AdPlaceholder.buttonBar(splash), "Skip", v -> {
            if (AdPlaceholder.remove(splash)) {
                listener.onAdDismissed();
            }
        });
        view = splash;
        container.addView(splash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.onShown(splash, () -> {
            if (!destroyed) {
                listener.onAdPresent();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (view != null) {
            AdPlaceholder.remove(view);
        }
    }
}
