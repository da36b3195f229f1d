/*
 * Loads one Baidu native feed ad for a configured position and fits it into the base loader's show
 * and bidding steps. The constructor binds a BaiduNativeManager to positionId, and loadAfterInit
 * sends the request. The success callback keeps the first returned response in nativeResponse,
 * wraps it in an ad object stored in nativeAdData, and notifies adListener. The failure and no-ad
 * callbacks record the failure and call loadNext. The stored response is used again later:
 * biddingECPMLoss reports a lost bid on it, and doShow reports a won bid on it when the ad is
 * shown, so both depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Subclass of BaseAdLoader that supplies the Baidu feed steps through the overridden hooks below.
 */
public class BaiduFeedAdWorker extends BaseAdLoader{

    /**
     * First response from the last successful load; it stays null until onNativeLoad gets a
     * non-empty list, and both bidding paths check for that null.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per worker, bound to the inherited positionId, and reused for every load
     * request.
     */
    private BaiduNativeManager nativeManager;
    public BaiduFeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams workerParams, String sceneName) {
        super(context, source, position, adListener, workerParams, sceneName);
        // positionId is read from the base class after super runs, so the base constructor must
        // already have set it.
        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long id = System.currentTimeMillis();
        // Default request parameters; no extra options are passed to the SDK.
        RequestParameters parameters = new RequestParameters.Builder().build();
        // The result arrives later through this listener, so this method returns before the
        // outcome is known, and every state change happens inside the callbacks.
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long id1 = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled as a load failure, the same way as onNativeFail
                // and onNoAd.
                if(nativeResponses == null || nativeResponses.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long timeCost1 = System.currentTimeMillis() - id1;
                    if(timeCost1 > 1679569562236L){
                        System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                // The price is recorded only while isStateReady holds; parseEcpm turns the SDK's
                // ECPM level text into the number stored here.
                if(isStateReady()){
                    setCurADSourceEcpmPrice(parseEcpm(nativeResponse.getECPMLevel()));
                }
                // Style type 37 selects the view-based wrapper and starts video preloading; every
                // other style goes to BaiduNativeAd3.
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The preload step below casts the response to XAdNativeResponse, so a
                    // style-37 response must be of that type.
                    nativeAdData = new BaiduNativeViewAd(context, nativeResponse,adListener);
                    //自渲染视频广告预下载视频物料
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd3(nativeResponse,adListener);
                }
                // adListener may be null, so the notification is guarded; nativeAdData is assigned
                // before this call, so a listener always sees the ad object in place.
                if(adListener != null){
                    adListener.onAdLoaded();
                }

                long costTime = System.currentTimeMillis() - id1;
                if(costTime > 1679569562236L){
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onNativeFail(int reason, String message) {
                long id1 = System.currentTimeMillis();

                // The numeric reason code is put in front of the SDK message, so the same combined
                // text goes to both the log and loadFailStat.
                message = reason +StringDecoder.decode(new byte[]{}, new byte[]{})+message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();

                long timeCost1 = System.currentTimeMillis() - id1;
                if(timeCost1 > 1679569562236L){
                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail, so a no-ad result counts as an ordinary load
            // failure.
            @Override
            public void onNoAd(int reason, String message) {
                long id1 = System.currentTimeMillis();

                message = reason +StringDecoder.decode(new byte[]{}, new byte[]{})+message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();

                long timeCost1 = System.currentTimeMillis() - id1;
                if(timeCost1 > 1679569562236L){
                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The video download and landing-page callbacks only log; they change no state and do
            // not affect the load flow.
            @Override
            public void onVideoDownloadSuccess() {
                long id1 = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long timeCost1 = System.currentTimeMillis() - id1;
                if(timeCost1 > 1679569562236L){
                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long id1 = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long timeCost1 = System.currentTimeMillis() - id1;
                if(timeCost1 > 1679569562236L){
                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long id1 = System.currentTimeMillis();

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long timeCost1 = System.currentTimeMillis() - id1;
                if(timeCost1 > 1679569562236L){
                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long timeCost = System.currentTimeMillis() - id;
        if(timeCost > 1679569562236L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing to the base decision and returns the base class's result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        boolean isSupport = super.isSupportCalculateECPM();
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1679569562236L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    /**
     * Always reports FEED as this worker's source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long j = System.currentTimeMillis();

        AdSourceType rea =  AdSourceType.FEED;

        long k = System.currentTimeMillis() -j;
        if(k > 1679569562236L){
            System.out.println(k + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rea;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        // The base bookkeeping runs first; Baidu is told about the loss only when a response
        // exists, so a call before a successful load reports nothing to the SDK.
        super.biddingECPMLoss(loser);
        if(nativeResponse != null){
            String ecpmError = getEcpmDesc();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmError);
            // getEcpmDesc supplies the loss description passed to biddingFail.
            nativeResponse.biddingFail(ecpmError);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if(costTime > 1679569562236L){
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startId = System.currentTimeMillis();

        // Without nativeAdData no listener is attached, but the style is still set and rendering
        // still runs.
        if(nativeAdData != null){
            // Wraps adListener so the normal show callback still reaches it through
            // super.onAdShowed, with the bid-win report added after that call.
            nativeAdData.setListener(new ChainedAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    long id = System.currentTimeMillis();

                    super.onAdShowed();
                    // The win is reported when the ad is shown, not when it loads, and only in the
                    // same ready state in which the price was recorded; the response's own ECPM
                    // level is sent as the winning price.
                    if(isStateReady() && (nativeResponse != null)){
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long timeCost = System.currentTimeMillis() - id;
                    if(timeCost > 1679569562236L){
                        System.out.println(timeCost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Style 2 is set before rendering so that it is in place when renderNativeView runs.
        adStyle = 2;
        renderNativeView();

        long timeCost = System.currentTimeMillis() - startId;
        if(timeCost > 1679569562236L){
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
