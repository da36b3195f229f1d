// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): loads every ad format for a scene and makes bid tokens.
package com.kwad.sdk.api;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Ads are made locally with no network request: each load turns the scene into max(adNum, 1) ads
 * with fixed text and image addresses, plus, when a bid response is set, its first ecpm.
 */
public class KsLoadManager {
    private static final String[] ERRORS = {null, "position id must be a positive number",
            "bid response carries no bid with a price"};

    KsLoadManager() {
    }

    /**
     * This stub's token is only the position, ad count and sorted reward extras, URL-safe Base64
     * encoded, unlike the SDK's opaque token; a position of 0 or less gives an empty string.
     */
    public String getBidRequestToken(KsScene scene) {
        if (scene.posId <= 0) {
            return "";
        }
        StringBuilder raw = new StringBuilder("posId=").append(scene.posId).append("&adNum=").append(scene.adNum);
        for (Map.Entry<String, String> entry : new TreeMap<>(scene.rewardCallbackExtraData).entrySet()) {
            raw.append('&').append(entry.getKey()).append('=').append(entry.getValue());
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        load(scene, listener::onError, KsFullScreenVideoAd::new, ads -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        load(scene, listener::onError, KsRewardVideoAd::new, ads -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        load(scene, listener::onError, info -> new KsInterstitialAd(template(info)), ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        load(scene, listener::onError, info -> new KsDrawAd(template(info)), listener::onDrawAdLoad);
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        load(scene, listener::onError, info -> new KsFeedAd(info, scene.width), listener::onFeedAdLoad);
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        load(scene, listener::onError, KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        load(scene, listener::onError, info -> new KsSplashScreenAd(template(info)), ads -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }

    // Fills the scene's ads now and, on the main thread, hands them (made by make) to done, or the error to onError.
    private static <T> void load(KsScene scene, final BiConsumer<Integer, String> onError,
                                 final Function<AdInfo, T> make, final Consumer<List<T>> done) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                onError.accept(error, ERRORS[error]);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(make.apply(info));
            }
            done.accept(ads);
        });
    }

    // Makes the ads the scene asks for into infos; returns 0, or the error code that fails the load.
    private static int fill(KsScene scene, List<AdInfo> infos) {
        if (scene.posId <= 0) {
            return KsAdViews.ERROR_BAD_POSITION;
        }
        int ecpm = 0;
        if (scene.bidResponse != null) {
            // Only a positive first ecpm is checked; no ad content is read from the bid response.
            ecpm = bidEcpm(scene.bidResponse);
            if (ecpm <= 0) {
                return KsAdViews.ERROR_NO_BID;
            }
        }
        int count = Math.max(scene.adNum, 1);
        for (int i = 0; i < count; i++) {
            String id = scene.posId + (count > 1 ? " #" + (i + 1) : "");
            AdInfo info = new AdInfo();
            AdInfo.AdBaseInfo base = info.adBaseInfo;
            base.productName = "Kuaishou ad " + id;
            base.appName = "Kuaishou app " + id;
            base.corporationName = "Advertiser of " + scene.posId;
            base.appPackageName = "invalid.ads.p" + scene.posId;
            base.adDescription = "Ad for position " + id;
            base.adActionDescription = "Download";
            base.adSourceDescription = "Kuaishou";
            base.appIconUrl = "https://ads.invalid/" + scene.posId + "/icon.png";
            base.imageUrl = "https://ads.invalid/" + scene.posId + "/image.png";
            base.adOperationType = 1;
            base.ecpm = ecpm;
            infos.add(info);
        }
        return 0;
    }

    // The price (in cents) of the first bid in the bid response the app got from its server.
    private static int bidEcpm(String bidResponse) {
        try {
            JSONArray bids = new JSONObject(bidResponse).optJSONArray("adBids");
            if (bids == null || bids.length() == 0) {
                return 0;
            }
            return (int) Double.parseDouble(bids.getJSONObject(0).optString("ecpm"));
        } catch (JSONException | NumberFormatException e) {
            return 0;
        }
    }

    private static AdTemplate template(AdInfo info) {
        AdTemplate template = new AdTemplate();
        template.adInfoList.add(info);
        return template;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
