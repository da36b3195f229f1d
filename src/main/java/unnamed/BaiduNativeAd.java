/*
 * Loads a Baidu feed ad through BaiduNativeManager, keeps the first NativeResponse it returns,
 * wraps it in a BaiduNativeViewAd and later renders it into the banner container taken from the
 * worker params. loadAfterInit starts the request. On an empty result, a load error or no fill, it
 * records a failure stat and calls loadNext so the next loader can try. When isStateReady() is
 * true, the response's eCPM level sets the bidding price. The same response is told of a bidding
 * loss in biddingECPMLoss, or of a bidding win once the ad is shown. doShow relies on nativeAdData
 * and nativeResponse, which are only set by a successful load callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * 百度信息流广告
 */
public class BaiduNativeAd extends BaseAdLoader {

    /**
     * Built once in the constructor from the context and positionId, and reused for every feed
     * request this loader makes.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, and replaced by each later successful
     * load; that is why the bidding paths check it before reporting.
     */
    private NativeResponse nativeResponse;



    /**
     * Defers wholly to the base class and returns its result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long tttttt = System.currentTimeMillis() - currentTimeMillis;
        if (tttttt > 1679569562242L){
            System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * positionId is an inherited field read after super(...) has run, so the manager can only be
     * created here, after the base constructor.
     */
    public BaiduNativeAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkConfig) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sdkConfig);
        baiduNativeManager = new BaiduNativeManager(context,positionId,true);
    }



    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request asks for full app screen width at a 16:9 height. For example, width 1080
        // gives 1080 / 1.7777778 ≈ 607.5, which the int cast truncates to 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777778F))
                .build();
        // Three paths count as a failed load and call loadNext: an empty list, onNativeFail and
        // onNoAd. Only a non-empty list notifies adListener with onAdLoaded.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled exactly like an SDK error, so the chain still
                // moves on.
                if (list == null || list.size() == 0) {
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(error);
                    loadNext();
                    long tttttt = System.currentTimeMillis() - currentTimeMillis;
                    if (tttttt > 1679569562241L){
                        System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any further ads in the list are dropped.
                nativeResponse = list.get(0);
                // The price is set only when isStateReady() is true; parseEcpm turns the SDK's
                // eCPM level into the double that the base class uses for bidding.
                if (isStateReady()) {
                    //竞价情况上报竞价eCPM信息
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The view wrapper is created before onAdLoaded fires, so a show triggered from
                // that callback already finds nativeAdData set.
                nativeAdData = new BaiduNativeViewAd(context, nativeResponse, adListener);
                ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                // adListener may be null, so the loaded event is only sent when a listener exists.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long tttttt = System.currentTimeMillis() - currentTimeMillis;
                if (tttttt > 1679569562241L){
                    System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // The error text joins the error code and the SDK message, the same way onNoAd
                // does, and is passed to loadFailStat before the chain advances.
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long tttttt = System.currentTimeMillis() - currentTimeMillis;
                if (tttttt > 1679569562241L){
                    System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No fill is treated the same as a failed request: stat recorded, then loadNext.
            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long tttttt = System.currentTimeMillis() - currentTimeMillis;
                if (tttttt > 1679569562241L){
                    System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged. They do not change load state, and
            // onAdLoaded has already fired without waiting for them.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tttttt = System.currentTimeMillis() - currentTimeMillis;
                if (tttttt > 1679569562241L){
                    System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tttttt = System.currentTimeMillis() - currentTimeMillis;
                if (tttttt > 1679569562241L){
                    System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged; no listener is notified.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tttttt = System.currentTimeMillis() - currentTimeMillis;
                if (tttttt > 1679569562241L){
                    System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long tttttt = System.currentTimeMillis() - currentTimeMillis;
        if (tttttt > 1679569562242L){
            System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The base class handles the loss first. Baidu is then told of the loss with the description
     * from getEcpmDesc, but only if an ad was actually loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader bidingWinLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(bidingWinLoader);
        if (nativeResponse != null) {
            String ecpmDesc = getEcpmDesc();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDesc);
            nativeResponse.biddingFail(ecpmDesc);
        }
        long tttttt = System.currentTimeMillis() - currentTimeMillis;
        if (tttttt > 1679569562242L){
            System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Always reports video, whatever material the loaded response holds.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long tttttt = System.currentTimeMillis() - currentTimeMillis;
        if (tttttt > 1679569562242L){
            System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }



    @Override
    protected void doShow(Activity activity) {

        long currentTimeMillis = System.currentTimeMillis();
        // Without params or a banner container there is nowhere to render. The show attempt is
        // recorded as a failure and handed to the next loader, and nothing is rendered.
        if (params == null || params.getBannerContainer() == null){
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logError(AD_LOG_TAG,error);
            loadFailStat(error);
            loadNext();
            long tttttt = System.currentTimeMillis() - currentTimeMillis;
            if (tttttt > 1679569562242L){
                System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (nativeAdData != null){
            // The wrapper forwards callbacks to adListener through ChainedAdListener; only
            // onAdShowed is extended here.
            nativeAdData.setListener(new ChainedAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    //竞价情况上报竞价eCPM信息
                    super.onAdShowed();
                    // A bidding win is reported only for a shown ad while isStateReady() is true,
                    // using the response's own eCPM level as the winning price.
                    if (isStateReady() && nativeResponse != null) {
                        AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long tttttt = System.currentTimeMillis() - currentTimeMillis;
                    if (tttttt > 1679569562241L){
                        System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The listener is replaced before rendering, so a show event raised during rendering goes
        // through the wrapper above.
        renderNativeView();
        long tttttt = System.currentTimeMillis() - currentTimeMillis;
        if (tttttt > 1679569562242L){
            System.out.println(tttttt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }





}
