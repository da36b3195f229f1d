/*
 * Connects the Baidu native feed SDK to the BaseAdLoader flow. The constructor builds a
 * BaiduNativeManager for positionId, and loadAfterInit requests feed ads through it. On success
 * the callback keeps the first NativeResponse, wraps it in BaiduNativeAd2 and signals onAdLoaded;
 * on any failure it records loadFailStat and calls loadNext. The nativeResponse field is written
 * by that callback and read by biddingECPMLoss and the show listener, so bidding results reach
 * Baidu only after a successful load. doShow attaches a ChainedAdListener that reports the bidding
 * win when the ad is shown, then calls renderNativeView.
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

import java.util.List;

public class BaiduFeedAd extends BaseAdLoader {
    /**
     * Built once in the constructor from positionId, which is read only after the superclass
     * constructor has run.
     */
    final  private BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, which is why biddingECPMLoss and
     * the show listener both null-check it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        boolean supported;
        long startTime = System.currentTimeMillis();
        // The returned value is the superclass answer, unchanged.
        supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1679569562240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    public BaiduFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String extraParam) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams ,extraParam);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // A default request with no builder options set.
        RequestParameters parameters = (new RequestParameters.Builder()).build();
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failure: the stat is recorded and
                // loadNext is called, and the early return leaves nativeResponse and nativeAdData
                // as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1679569562239L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return ;
                }
                // Only the first response is used and any further entries are ignored, so a list
                // of three ads yields one loaded ad.
                nativeResponse = list.get(0);
                // The price is stored only when isStateReady holds; parseEcpm turns the SDK's ECPM
                // level, which is a string, into a double.
                if(isStateReady()){
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // nativeAdData is assigned before onAdLoaded fires, so code reacting to that
                // callback can already use it.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1679569562239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The same combined code-and-message string goes to both the error log and
                // loadFailStat, so the stat and the log entry match.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1679569562239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1679569562239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1679569562239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1679569562239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1679569562239L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1679569562240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass step runs first; Baidu is told of the loss through biddingFail only if a
        // response was actually loaded.
        super.biddingECPMLoss(nextLoader);
        if(this.nativeResponse != null) {
            String ecpmDesc = this.getEcpmDesc();
            AppLog.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmDesc);
            // ecpmDesc, the same string that was just logged, is passed to the SDK as the loss
            // description.
            this.nativeResponse.biddingFail(ecpmDesc);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1679569562240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(this.nativeAdData != null) {
            // The wrapper is set only when nativeAdData exists; it replaces the listener so that
            // showing the ad also reports the bidding outcome.
            this.nativeAdData.setListener(new ChainedAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The chained superclass handling runs before the bidding report.
                    super.onAdShowed();
                    // The win is reported at show time, not at load time, and only when
                    // isStateReady holds and a response exists; the price passed is the response's
                    // own ECPM level.
                    if(BaiduFeedAd.this.isStateReady() && BaiduFeedAd.this.nativeResponse != null) {
                        AppLog.logDebug(BaiduFeedAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAd.this.nativeResponse.getECPMLevel());
                        BaiduFeedAd.this.nativeResponse.biddingSuccess(BaiduFeedAd.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1679569562240L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Called even when nativeAdData is null, in which case the listener is left as it was and
        // no win report is attached.
        this.renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1679569562240L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
