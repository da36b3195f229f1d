// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a splash ad filling the given container with a placeholder and a Skip button, plus the small "click-eye" window.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends PlaceholderAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    // Close type reported when the user taps Skip.
    private static final int CLOSE_SKIP = 1;

    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private FrameLayout splashView;

    CSJSplashAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public int getInteractionType() {
        return DOWNLOAD;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = placeholder(context, () -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            button(splashView, "Skip", Gravity.TOP | Gravity.END, this::skip);
            whenShown(splashView, () -> {
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
            });
        }
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        View view = getSplashView();
        removeFromParent(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // With a click-eye listener the splash view is left to it (to shrink into the small window); otherwise it is removed.
    private void skip() {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        } else {
            removeFromParent(splashView);
        }
        if (listener != null) {
            listener.onSplashAdClose(this, CLOSE_SKIP);
        }
    }

    // The small window: a third of the container in its bottom-end corner, with a Close button.
    public void showSplashClickEyeView(ViewGroup container) {
        if (container == null) {
            return;
        }
        final FrameLayout eye = placeholder(container.getContext(), () -> {
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClick();
            }
        });
        button(eye, "Close", Gravity.TOP | Gravity.END, () -> {
            removeFromParent(eye);
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeClose();
            }
        });
        int width = container.getWidth() > 0 ? container.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = container.getHeight() > 0 ? container.getHeight() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        container.addView(eye, new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.END));
    }
}
