/*
 * Loads a reward ad either by server bidding or by the normal path, chosen by isBiddingMode. In
 * bidding mode a token from the KsAdSDK load manager and the position id go to KsAdClient; the
 * first returned bid sets the price passed to onBiddingResult, and the serialized response is kept
 * in bidResponseJson so that later scenes from createSceneBuilder carry it. Every bidding failure
 * goes through dispatchFailure, which moves to the next source on the main thread unless the load
 * has timed out. sendWinNotice later reports the price to the winning bid's notice URL, and
 * setAdvertisersEvent copies app details into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBidRewardLoader extends AdLoader {
    /**
     * Fastjson text of the last successful bid response; null until a bid succeeds, and
     * createSceneBuilder attaches it only when it is non-empty.
     */
    protected String bidResponseJson;

    public KsBidRewardLoader(Context ctx, AdSource adplatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams mWorkerParams, String adPositionSend) {
        super(ctx, adplatformConfig, positionConfigItem, listener, mWorkerParams, adPositionSend);
    }

    @Override
    protected void loadAfterInit() {
        if (this.isBiddingMode()) {
            String token = this.getBidToken();
            // An empty token, including the null returned when the SDK is not ready, fails with
            // code 504 without making any network request.
            if (TextUtils.isEmpty(token)) {
                this.dispatchFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            KsAdClient.getInstance().requestAd(token, this.positionId, new NetCallback<AdResponse>() {
                @Override
                public void onSuccess(AdResponse response) {
                    AdResponse.KsOriginResponse mResponse = response.ksOriginResponse;

                    if (mResponse != null) {
                        List<AdResponse.KsOriginResponse.AdBid> adBids = mResponse.adBids;
                        if (adBids != null && !adBids.isEmpty()) {

                            // Only the first bid is used; any others in the list are ignored.
                            AdResponse.KsOriginResponse.AdBid bid = adBids.get(0);

                            if (!TextUtils.isEmpty(bid.ecpm)) {
                                try {
                                    // This runs before the parse below, so the copy and the filled
                                    // URL stay on the bid even if the parse fails.
                                    bid.bidEcpm = bid.ecpm;

                                    if (bid.winNoticeUrl != null) {
                                        bid.winNoticeUrl = UrlParamUtils.fillPlaceholder(bid.winNoticeUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), bid.bidEcpm);
                                    }

                                    // A non-numeric ecpm throws here and ends in the 504 failure;
                                    // for example, "1500" gives a price of 15.0.
                                    Double price = Double.parseDouble(bid.ecpm) / 100.0D;
                                    KsBidRewardLoader.this.bidResponseJson = JSON.toJSONString(mResponse);
                                    KsBidRewardLoader.this.onBiddingResult(KsBidRewardLoader.this.bidResponseJson, price, bid.winNoticeUrl, (String) null);
                                    return;
                                } catch (Exception e) {
                                    // an unparsable bid is reported as a failure below
                                }
                            }
                        }
                    }

                    // Reached when the origin response is null, the bid list is empty, the ecpm is
                    // empty, or parsing throws.
                    KsBidRewardLoader.this.dispatchFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onFail(String s) {
                    KsBidRewardLoader.this.dispatchFailure(String.valueOf(504), s);
                }
            });
        } else {
            this.loadNormal();
        }
    }

    protected void runWhenSdkReady(Runnable runnable) {
        // When the SDK is not ready, the runnable never runs and the loader moves on to the next
        // source instead.
        if (KsAdSDK.getLoadManager() == null) {
            this.loadNext();
            this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
    }

    // reports the winning price to the bid notice url
    @Override
    protected void sendWinNotice() {
        if (this.winNoticeUrl != null) {
            // The placeholder is filled with getEcpmByProperty, not with the bid's raw ecpm string
            // used during bidding.
            String url = UrlParamUtils.fillPlaceholder(this.winNoticeUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(this.getEcpmByProperty()));
            AppLog.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequest) NetRequest.newBuilder(AdCoreManager.getContext()).url(url).success((Response.Listener<String>) (response) -> {
                this.logResponse(response);
            }).fail((Response.ErrorListener) (error) -> {
                this.logError(error);
            }).build()).request();
        }
    }

    private void logResponse(String response) {
        AppLog.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logError(VolleyError error) {
        AppLog.logDebug(this.AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Empty hook that failAndLoadNext calls last, after loadNext and the failure statistic.
     */
    protected void onLoadFail() {
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation is reported as supported only in bidding mode.
        boolean b = this.isBiddingMode();
        return b;
    }

    private void dispatchFailure(final String code, final String message) {
        // Network callbacks may arrive on another thread, so the failure handling is posted to the
        // main thread.
        ThreadPoster.runOnMainThread(() -> {
            this.failAndLoadNext(code, message);
        });
    }

    private void failAndLoadNext(String code, String message) {
        // After a timeout, late failures are dropped so that loadNext is not triggered a second
        // time.
        if (this.isTimeOut) {
            return;
        }

        this.loadNext();
        this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        this.onLoadFail();
    }

    protected KsScene.Builder createSceneBuilder() {
        // A non-numeric positionId throws NumberFormatException here, and nothing in this class
        // catches it, including the getBidToken path in loadAfterInit.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> extraData = new HashMap<>();
        // The reward callback extras carry the user id and the extra data built by this loader.
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.makeRewardCallbackUserid());
        extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(extraData);
        // On the token request of a first load this is still null, so no bid response is attached.
        if (!TextUtils.isEmpty(this.bidResponseJson)) {
            builder.setBidResponse(this.bidResponseJson);
        }

        return builder;
    }

    private String getBidToken() {
        if (KsAdSDK.getLoadManager() == null) {
            return null;
        } else {
            // Builds a full scene, including the reward extras, only to get the bid request token.
            String s = KsAdSDK.getLoadManager().getBidRequestToken(this.createSceneBuilder().build());
            return s;
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo ksRewardVideoAd;
        try {
            // A failed cast or lookup is logged, and the method returns without touching the
            // statistics.
            ksRewardVideoAd = (AdInfo) this.getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logError((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (ksRewardVideoAd != null) {
            if (ksRewardVideoAd.adBaseInfo != null) {
                // With no app name, productName is used instead, and the developer and package
                // names are left unset.
                if (!TextUtils.isEmpty(ksRewardVideoAd.adBaseInfo.appName)) {
                    this.mStatisticsAdBean.setAdAppName(ksRewardVideoAd.adBaseInfo.appName);
                    this.mStatisticsAdBean.setAdAppDeveloperName(ksRewardVideoAd.adBaseInfo.corporationName);
                    this.mStatisticsAdBean.setAdAppPackageName(ksRewardVideoAd.adBaseInfo.appPackageName);
                } else {
                    this.mStatisticsAdBean.setAdAppName(ksRewardVideoAd.adBaseInfo.productName);
                }

                this.mStatisticsAdBean.setAdDesc(ksRewardVideoAd.adBaseInfo.adDescription);
            }
        }
    }
}
