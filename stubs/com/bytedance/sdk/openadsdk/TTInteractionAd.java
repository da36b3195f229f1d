// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): an interstitial ad shown as a full-size placeholder over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTInteractionAd extends PlaceholderAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener listener;
    private boolean shown;

    TTInteractionAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub shows a static overlay instead of the SDK's interstitial. Only its Close button
     * dismisses it, firing onAdDismiss.
     */
    public void showInteractionAd(Activity activity) {
        if (destroyed || shown || !usable(activity)) {
            return;
        }
        shown = true;
        overlay(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
    }
}
