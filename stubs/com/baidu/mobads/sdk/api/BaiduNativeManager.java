// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): loads one feed or express ad for a slot, answering on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String slotId;
    private final boolean cacheVideo;

    public BaiduNativeManager(Context context, String slotId) {
        this(context, slotId, false);
    }

    // A manager that caches video material serves video creatives.
    public BaiduNativeManager(Context context, String slotId, boolean cacheVideo) {
        this.context = context;
        this.slotId = slotId;
        this.cacheVideo = cacheVideo;
    }

    public void loadFeedAd(RequestParameters request, final FeedAdListener listener) {
        // This stub makes no network request: after one main-thread post it hands back exactly one
        // placeholder ad for any non-empty slot id and never calls onNoAd, whereas the SDK fetches
        // ads from Baidu's servers and can answer with no ad.
        AdPlaceholder.MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onNativeFail(1, "empty ad place id");
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse(slotId, cacheVideo, listener));
            listener.onNativeLoad(ads);
        });
    }

    public void loadExpressAd(final RequestParameters request, final ExpressAdListener listener) {
        AdPlaceholder.MAIN.post(() -> {
            if (TextUtils.isEmpty(slotId)) {
                listener.onNativeFail(1, "empty ad place id");
                return;
            }
            List<ExpressResponse> ads = new ArrayList<>();
            ads.add(new ExpressResponse(context, slotId, request));
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
