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

public class KsLoadManager {
    private static final String[] ERRORS = {null, "position id must be a positive number",
            "bid response carries no bid with a price"};

    KsLoadManager() {
    }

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
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(new KsFullScreenVideoAd(info));
            }
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(new KsRewardVideoAd(info));
            }
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(new KsInterstitialAd(template(info)));
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, final DrawAdListener listener) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(new KsDrawAd(template(info)));
            }
            listener.onDrawAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(new KsFeedAd(info, scene.width));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            for (AdInfo info : infos) {
                ads.add(new KsNativeAd(info));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final List<AdInfo> infos = new ArrayList<>();
        final int error = fill(scene, infos);
        KsAdViews.post(() -> {
            if (error != 0) {
                listener.onError(error, ERRORS[error]);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(template(infos.get(0))));
        });
    }

    // Makes the ads the scene asks for into infos; returns 0, or the error code that fails the load.
    private static int fill(KsScene scene, List<AdInfo> infos) {
        if (scene.posId <= 0) {
            return KsAdViews.ERROR_BAD_POSITION;
        }
        int ecpm = 0;
        if (scene.bidResponse != null) {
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
