// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): a loaded splash ad: a full placeholder with Skip that ends after 5 s on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

public class KsSplashScreenAd {
    private static final long SHOW_MILLIS = 5000;

    private final AdTemplate adTemplate;
    private boolean viewTaken;
    private boolean ended;

    KsSplashScreenAd(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        if (viewTaken) {
            KsAdViews.post(() -> listener.onAdShowError(KsAdViews.ERROR_ALREADY_SHOWN, "splash ad view was already taken"));
            return null;
        }
        viewTaken = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable end = () -> {
            ended = true;
            listener.onAdShowEnd();
        };
        FrameLayout card = KsAdViews.card(context, adTemplate.adInfoList.get(0).adBaseInfo.productName);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        card.setOnClickListener(v -> listener.onAdClicked());
        KsAdViews.button(card, "Skip", Gravity.TOP | Gravity.END).setOnClickListener(v -> {
            if (!ended) {
                ended = true;
                handler.removeCallbacks(end);
                listener.onSkippedAd();
            }
        });
        KsAdViews.track(card, () -> {
            listener.onAdShowStart();
            handler.postDelayed(end, SHOW_MILLIS);
        }, () -> {
            if (!ended) {
                handler.postDelayed(end, SHOW_MILLIS);
            }
        }, () -> handler.removeCallbacks(end));
        return card;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
