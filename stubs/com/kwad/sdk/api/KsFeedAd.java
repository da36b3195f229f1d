// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded feed ad with its placeholder view and Close (dislike) button.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdInfo;

public class KsFeedAd {
    private final AdInfo adInfo;
    private final int width;
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;
    private View feedView;

    KsFeedAd(AdInfo adInfo, int width) {
        this.adInfo = adInfo;
        this.width = width;
    }

    /**
     * The setting is only stored; the placeholder plays no sound or video.
     */
    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            FrameLayout card = KsAdViews.card(context, adInfo.adBaseInfo.productName);
            card.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            card.setOnClickListener(v -> listener.onAdClicked());
            KsAdViews.button(card, "Close", Gravity.TOP | Gravity.END).setOnClickListener(v -> listener.onDislikeClicked());
            KsAdViews.track(card, () -> listener.onAdShow(), null, null);
            feedView = card;
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
