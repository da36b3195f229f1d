// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a self-rendered native ad (the app draws it; material, view registration).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends PlaceholderAd {

    private boolean showReported;

    TTNativeAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Description of " + title;
    }

    public String getButtonText() {
        return "Open";
    }

    /**
     * The icon and image URLs here use the reserved .invalid domain, so they never resolve,
     * whereas the SDK returns real material URLs.
     */
    public TTImage getIcon() {
        return new TTImage("https://ads.invalid/" + slot.codeId + "/icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("https://ads.invalid/" + slot.codeId + "/image.png"));
    }

    public int getInteractionType() {
        return DOWNLOAD;
    }

    // Show once the container is on screen; tapping a click view fires onAdClicked, a creative view onAdCreativeClick,
    // and either downloads the advertised app.
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (destroyed || listener == null) {
            return;
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    listener.onAdCreativeClick(v, this);
                    downloadApp();
                });
            }
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (creativeViews == null || !creativeViews.contains(view)) {
                    view.setOnClickListener(v -> {
                        listener.onAdClicked(v, this);
                        downloadApp();
                    });
                }
            }
        }
        Runnable show = () -> {
            if (!destroyed && !showReported) {
                showReported = true;
                listener.onAdShow(this);
            }
        };
        if (container.isAttachedToWindow()) {
            post(show);
        } else {
            whenShown(container, show);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
