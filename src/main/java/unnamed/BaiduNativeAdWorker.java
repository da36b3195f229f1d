/*
 * Loads one self-rendered native feed ad for a position through BaiduNativeManager and wraps the
 * first response in a view-style or plain native ad data object, chosen by its style type.
 * loadAfterInit starts the request; its callbacks either assign nativeAdData and notify
 * adListener, or record the failure and move on with loadNext. The nativeResponse field links the
 * later steps: doShow reports a bidding win when the ad is shown, and biddingECPMLoss reports a
 * loss, and both skip that report while nothing has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * 百度 原生 自渲染
 *
 */

public class BaiduNativeAdWorker extends BaseAdLoader {


    /**
     * First response of the latest successful load; stays null until then.
     */
    private NativeResponse nativeResponse;
    private BaiduNativeManager nativeManager;

    public BaiduNativeAdWorker(Context context, AdSource advertisingID, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String exceptedAdSourceId) {
        super(context, advertisingID, adPositionItem, adListener, params, exceptedAdSourceId);
        // Reads the inherited positionId, so the superclass constructor must have set it first;
        // every later load reuses this one manager.
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The width comes from the banner container when params supply one; a container not yet
        // laid out reports 0, and then no width is set on the request.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        int width = container != null? container.getWidth() : 0;
        if (width > 0) {
            builder.setWidth(width);
        }
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure: it is recorded, the next source is
                // tried, and nativeAdData is left unchanged.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }

                // Only the first response is used; any others in the list are ignored.
                nativeResponse = list.get(0);

                // The price is taken from the SDK's ECPM level only in the ready state.
                if (isStateReady()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // style type 37 is rendered as a view ad with its video material preloaded
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The cast below requires this response to be an XAdNativeResponse, or a
                    // ClassCastException is thrown.
                    nativeAdData = new BaiduNativeViewAd(context, nativeResponse,adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd3(nativeResponse,adListener);
                }
                // Fires only after nativeAdData is assigned, so a listener that shows the ad right
                // away finds it ready.
                if(adListener != null){
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNativeFail(int i, String s) {
                // Code and message are joined once, and the same string is used for the log and
                // for the failure stat before the next source is tried.
                String errorLogInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorLogInfo);
                loadFailStat(errorLogInfo);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                // Handled exactly like onNativeFail.
                String errorLogInfo = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorLogInfo);
                loadFailStat(errorLogInfo);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The video and landing-page callbacks only log, so a failed video download does
                // not fail the load.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // Runs after the base loss handling and passes getEcpmDesc to the SDK as the price that
        // beat this ad.
        if (nativeResponse != null) {
            String highestLossPrice = getEcpmDesc();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestLossPrice);
            nativeResponse.biddingFail(highestLossPrice);
        }
    }



    @Override
    protected void doShow(final Activity activity) {
        if(nativeAdData != null){
            // The chained listener keeps the original adListener callbacks through super and adds
            // a bidding win report when the ad is shown.
            nativeAdData.setListener(new ChainedAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isStateReady() && nativeResponse != null) {
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The response's own ECPM level is reported as the winning price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when nativeAdData is null.
        renderNativeView();
    }

}
