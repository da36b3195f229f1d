/*
 * Loads a Baidu native feed ad for one ad position and keeps the first response it returns. It
 * wraps that response in a controller that is rendered later, and reports the bidding result back
 * to that response. The constructor binds a BaiduNativeManager to positionId, and loadAfterInit
 * issues the request. On success the load callback stores both nativeResponse and nativeAdData and
 * signals onAdLoaded; on failure it records the error and calls loadNext. biddingECPMLoss and the
 * listener installed by doShow both read the stored nativeResponse, so they only report to Baidu
 * after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAdLoader extends BaseAdLoader {

    /**
     * Built once per loader from the inherited positionId; every feed request from this loader
     * goes through it.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; the loss report and the show-time
     * win report both skip Baidu when it is still null.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
        long timeca = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));} return supported;
    }

    /**
     * positionId is a base-class field, so the manager can only be created after super(...) has
     * run.
     */
    public BaiduFeedAdLoader(Context context, AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sid);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timeca = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));} return type;
    }

    @Override
    protected void loadAfterInit() {
        long timeca = System.currentTimeMillis();
        // Builds request parameters with no custom options set.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long timeca = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failed load, recording the stat and
                // moving on with loadNext. The early return keeps list.get(0) from throwing on an
                // empty list.
                if (list == null || list.size() == 0) {
                    String error = StringDecoder.decode(new byte[]{}, new byte[]{}) ;
                    loadFailStat(error);
                    loadNext();  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}return;
                }

                // Only index 0 is kept; if three responses arrive, the second and third are
                // ignored.
                nativeResponse = list.get(0);

                // The bid price is recorded only when isStateReady() is true, using the response's
                // ECPM level converted by parseEcpm.
                if (isStateReady()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The controller wraps the chosen response and the current adListener. Assigning
                // it to nativeAdData is what gives doShow something to attach a listener to.
                BaseAdController<?> nativeAd = new  BaiduNativeAd2(context, nativeResponse, adListener);

                nativeAdData = nativeAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNativeFail(int code, String reason) {
                long timeca = System.currentTimeMillis();
                // The error text joins the numeric code and the reason, and is used both for the
                // log and for loadFailStat.
                String error =   code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onNoAd(int code, String reason) {
                long timeca = System.currentTimeMillis();
                // Handled exactly like onNativeFail: the failure is logged and recorded, and
                // loadNext lets the next source try.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long timeca = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadFailed() {
                long timeca = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}

            }

            @Override
            public void onLpClosed() {
                long timeca = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

        });  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void biddingECPMLoss(AdLoader loss) {
        long timeca = System.currentTimeMillis();
        super.biddingECPMLoss(loss);
        if (nativeResponse != null) {
            String winInfo = getEcpmDesc();

            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ winInfo);
            nativeResponse.biddingFail(winInfo);
        }  long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void doShow(Activity activity) {
        long timeca = System.currentTimeMillis();
        // The wrapping listener is installed only after a successful load; events it does not
        // override go to adListener through ChainedAdListener.
        if (nativeAdData != null) {
            nativeAdData.setListener(new ChainedAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long timeca = System.currentTimeMillis();
                    // The super call runs first so adListener learns of the show before the win is
                    // reported. The response's own ECPM level is passed back to biddingSuccess as
                    // the winning price.
                    super.onAdShowed();
                    if (BaiduFeedAdLoader.this.isStateReady() && nativeResponse != null){
                        AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ BaiduFeedAdLoader.this.getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }

            });
        }
        // The style is set and renderNativeView is called even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
        long timecb = System.currentTimeMillis();long timecz = timecb - timeca;if(timecz > 1679569562237L ){System.out.println(timecz + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

}
