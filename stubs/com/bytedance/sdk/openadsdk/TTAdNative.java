// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): loads placeholder ads of every format and answers asynchronously on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private interface Failure {
        void fail(int code, String message);
    }

    private interface Factory<T> {
        T make(Context context, AdSlot slot, int index);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Here a load fails only for an empty code id (code 1) or a null context (code 2), and these
     * codes are the stub's own. The SDK requests ads over the network and can fail for other
     * reasons too.
     */
    private boolean refused(AdSlot slot, Failure failure) {
        if (slot == null || TextUtils.isEmpty(slot.codeId)) {
            failure.fail(1, "empty code id");
            return true;
        }
        if (context == null) {
            failure.fail(2, "no context to build the ad");
            return true;
        }
        return false;
    }

    private <T> List<T> ads(AdSlot slot, Factory<T> factory) {
        List<T> ads = new ArrayList<T>();
        for (int i = 0; i < Math.max(1, slot.adCount); i++) {
            ads.add(factory.make(context, slot, i));
        }
        return ads;
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                listener.onNativeExpressAdLoad(ads(slot, TTNativeExpressAd::new));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                listener.onFeedAdLoad(ads(slot, TTFeedAd::new));
            }
        });
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                listener.onDrawFeedAdLoad(ads(slot, TTDrawFeedAd::new));
            }
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                listener.onNativeAdLoad(ads(slot, TTNativeAd::new));
            }
        });
    }

    public void loadInteractionAd(final AdSlot slot, final InteractionAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                listener.onInteractionAdLoad(new TTInteractionAd(context, slot, 0));
            }
        });
    }

    // A placeholder has no video file to fetch, so it is cached as soon as it is loaded.
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(context, slot, 0);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, listener::onError)) {
                TTRewardVideoAd ad = new TTRewardVideoAd(context, slot, 0);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    // The placeholder is ready at once, well within any timeout.
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        PlaceholderAd.post(() -> {
            if (!refused(slot, (code, message) -> listener.onSplashLoadFail(new CSJAdError(code, message)))) {
                listener.onSplashLoadSuccess();
                listener.onSplashRenderSuccess(new CSJSplashAd(context, slot, 0));
            }
        });
    }
}
