// Stand-in for Tencent GDT SDK (com.qq.e.union:union): interstitial ad (half-screen loadAD/show, full-screen video loadFullScreenAD/showFullScreenAD) shown as an overlay placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.Map;

public class UnifiedInterstitialAD extends StandInAd {

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean fullScreen;
    private FrameLayout overlay;

    public UnifiedInterstitialAD(Activity activity, String positionId, UnifiedInterstitialADListener listener) {
        this(activity, positionId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String positionId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        super(activity, positionId, token);
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        // The option is only stored and never read, so muting and autoplay settings have no effect
        // here, unlike the real SDK, which applies them to the video.
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    public void show(Activity host) {
        show(host, false);
    }

    public void showFullScreenAD(Activity host) {
        show(host, true);
    }

    private void load(final boolean video) {
        post(() -> {
            AdError error = checkLoad();
            if (error == null && (activity == null || activity.isFinishing())) {
                error = new AdError(ERROR_NO_ACTIVITY, "no running Activity for the interstitial");
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            fullScreen = video;
            markLoaded();
            listener.onADReceive();
            if (video) {
                listener.onVideoCached();
            }
            listener.onRenderSuccess();
        });
    }

    private void show(Activity host, final boolean video) {
        AdError error = checkShow();
        if (error == null && (host == null || host.isFinishing())) {
            error = new AdError(ERROR_NO_ACTIVITY, "no running Activity to show the interstitial");
        }
        if (error == null && video != fullScreen) {
            error = new AdError(ERROR_NOT_LOADED, video ? "no full-screen ad was loaded" : "no half-screen ad was loaded");
        }
        if (error != null) {
            final AdError showError = error;
            post(() -> listener.onNoAD(showError));
            return;
        }
        markShown();
        final FrameLayout shown = placeholder(host, getTitle(), v -> listener.onADClicked());
        overlay = shown;
        if (video) {
            final View[] videoButtons = new View[2];
            videoButtons[0] = addButton(shown, "Finish video", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, v -> {
                shown.removeView(videoButtons[0]);
                shown.removeView(videoButtons[1]);
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
            });
            // Skip ends the video without completing it; the end card stays until Close.
            videoButtons[1] = addButton(shown, "Skip", Gravity.TOP | Gravity.START, v -> {
                shown.removeView(videoButtons[0]);
                shown.removeView(videoButtons[1]);
            });
        }
        addButton(shown, "Close", Gravity.TOP | Gravity.END, v -> {
            removeFromParent(shown);
            overlay = null;
            listener.onADClosed();
        });
        addOverlay(host, shown);
        whenShown(shown, () -> {
            if (overlay != shown) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (video && mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoLoading();
                mediaListener.onVideoReady(VIDEO_DURATION_MS);
                mediaListener.onVideoStart();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        removeFromParent(overlay);
        overlay = null;
    }
}
