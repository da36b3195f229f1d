// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): a feed ad made from its slot id; exposure and clicks come from the views the app registers.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class XAdNativeResponse extends BiddingAd implements NativeResponse {
    private static final int VIDEO_SECONDS = 15;
    private final boolean video;
    private final BaiduNativeManager.FeedAdListener loadListener;
    private int impressions;

    XAdNativeResponse(String slotId, boolean video, BaiduNativeManager.FeedAdListener loadListener) {
        super(slotId);
        this.video = video;
        this.loadListener = loadListener;
    }

    public void preloadVideoMaterial() {
        AdPlaceholder.MAIN.post(() -> {
            if (video) {
                loadListener.onVideoDownloadSuccess();
            } else {
                loadListener.onVideoDownloadFailed();
            }
        });
    }

    @Override
    public int getStyleType() {
        return video ? AdPlaceholder.STYLE_VIDEO : AdPlaceholder.STYLE_IMAGE;
    }

    @Override
    public String getTitle() {
        return AdPlaceholder.title(slotId);
    }

    @Override
    public String getDesc() {
        return "Sponsored content for slot " + slotId;
    }

    @Override
    public String getIconUrl() {
        // The URLs here are built from the slot id on a host under the reserved .invalid domain,
        // so they never resolve, unlike the SDK's, which point at material from the ad server.
        return AdPlaceholder.url(slotId, "icon.png");
    }

    @Override
    public String getImageUrl() {
        return AdPlaceholder.url(slotId, "image.png");
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.singletonList(getImageUrl());
    }

    @Override
    public String getBrandName() {
        return "Advertiser " + slotId;
    }

    @Override
    public String getBaiduLogoUrl() {
        return AdPlaceholder.url(slotId, "logo.png");
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getVideoUrl() {
        return video ? AdPlaceholder.url(slotId, "video.mp4") : "";
    }

    @Override
    public int getDuration() {
        return video ? VIDEO_SECONDS : 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        View.OnClickListener click = v -> listener.onAdClick();
        bindClicks(clickViews, click);
        bindClicks(creativeViews, click);
        View anchor = container;
        if (anchor == null && clickViews != null && !clickViews.isEmpty()) {
            anchor = clickViews.get(0);
        }
        if (anchor == null) {
            AdPlaceholder.MAIN.post(() -> listener.onADExposureFailed(3));
            return;
        }
        AdPlaceholder.onShown(anchor, () -> {
            if (lost()) {
                listener.onADExposureFailed(2);
            } else {
                listener.onADExposed();
            }
        });
    }

    private static void bindClicks(List<View> views, View.OnClickListener click) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            view.setOnClickListener(click);
        }
    }

    @Override
    public void recordImpression(View view) {
        impressions++;
    }
}
