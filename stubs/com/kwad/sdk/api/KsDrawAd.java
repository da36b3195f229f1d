// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded draw (vertical video) ad with its placeholder view.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsDrawAd {
    private final AdTemplate adTemplate;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            FrameLayout card = KsAdViews.card(context, adTemplate.adInfoList.get(0).adBaseInfo.productName);
            card.setOnClickListener(v -> listener.onAdClicked());
            // No video plays: play start comes with the first attach, resume with each later
            // attach, pause with each detach, and play end is never reported.
            KsAdViews.track(card, () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }, () -> listener.onVideoPlayResume(), () -> listener.onVideoPlayPause());
            drawView = card;
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
