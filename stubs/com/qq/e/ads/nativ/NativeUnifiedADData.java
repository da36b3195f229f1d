// Stand-in for Tencent GDT SDK (com.qq.e.union:union): one loaded self-rendered native ad (price, bidding, app compliance info, material, view binding).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData extends StandInAd {

    // Pattern type of an image ad: the placeholder has no video.
    private static final int PATTERN_IMAGE = 1;

    private NativeADEventListener eventListener;

    NativeUnifiedADData(Context context, String positionId, String token) {
        super(context, positionId, token);
    }

    // Every placeholder native ad is a download ad for an app named after its slot.
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return new NativeUnifiedADAppMiitInfo("1.0", "Developer of " + getTitle(),
                url("privacy.html"), url("permissions.html"));
    }

    // The placeholder has no video, so there is no playback to resume.
    public void resume() {
    }

    public String getDesc() {
        return "Description of " + getTitle();
    }

    public String getImgUrl() {
        return url("image.png");
    }

    public String getIconUrl() {
        return url("icon.png");
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    public String getButtonText() {
        return "Download";
    }

    public boolean isAppAd() {
        return true;
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    // Exposure once the container is shown, click when a click view is tapped; a lost/destroyed ad reports an error.
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        final AdError error = checkShow();
        if (error != null) {
            post(() -> {
                if (eventListener != null) {
                    eventListener.onADError(error);
                }
            });
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null && !isDestroyed()) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        whenShown(container, () -> {
            if (isDestroyed() || isShown()) {
                return;
            }
            markShown();
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    // Only video ads (pattern 2) have a media view; the placeholder has none, so nothing is played.
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }
}
