// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a template (express) ad rendered as a placeholder view; banner, draw and interstitial express formats.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Nothing is fetched here: the express ad is a local placeholder view, render reports success
 * through a posted task with the slot's requested size, and both the dislike path and the
 * interstitial path end at one Close button.
 */
public class TTNativeExpressAd extends PlaceholderAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private FrameLayout view;
    private boolean hasClose;
    private boolean interstitialShown;

    TTNativeExpressAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        // The placeholder plays no video.
    }

    public View getExpressAdView() {
        if (view == null) {
            // Clicks and shows always report the type DOWNLOAD, where the SDK passes the ad's own
            // interaction type.
            view = placeholder(context, () -> {
                if (listener != null) {
                    listener.onAdClicked(view, DOWNLOAD);
                }
            });
            whenShown(view, () -> {
                if (listener != null) {
                    listener.onAdShow(view, DOWNLOAD);
                }
            });
        }
        return view;
    }

    // Reports the size in dp: the accepted width, and the accepted height or one following the image ratio.
    public void render() {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (destroyed) {
                listener.onRenderFail(view, "ad destroyed", 3);
                return;
            }
            float width = slot.expressWidth;
            float height = slot.expressHeight > 0 ? slot.expressHeight
                    : slot.imageWidth > 0 ? width * slot.imageHeight / slot.imageWidth : 0;
            listener.onRenderSuccess(getExpressAdView(), width, height);
        });
    }

    /**
     * No dislike dialog opens in this stub: the activity is ignored, and Close calls onShow and
     * then onSelected with the fixed reason 0, "Close".
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
        addClose();
    }

    // Shows the placeholder full size over the activity; Close removes it and reports the dismissal.
    public void showInteractionExpressAd(Activity activity) {
        if (destroyed || interstitialShown || !usable(activity)) {
            return;
        }
        interstitialShown = true;
        View adView = getExpressAdView();
        removeFromParent(adView);
        addClose();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(adView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addClose() {
        if (hasClose) {
            return;
        }
        hasClose = true;
        button((FrameLayout) getExpressAdView(), "Close", Gravity.TOP | Gravity.END, () -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "Close", true);
            }
            if (interstitialShown) {
                removeFromParent(view);
                if (listener instanceof AdInteractionListener) {
                    ((AdInteractionListener) listener).onAdDismiss();
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        removeFromParent(view);
    }
}
