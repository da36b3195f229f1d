/*
 * Loads one Baidu feed ad for a single ad position and plugs it into the shared loader chain.
 * loadAfterInit asks BaiduNativeManager for feed ads and receives the result through callbacks. A
 * non-empty result keeps its first response in nativeResponse, may set this source's ECPM price,
 * wraps it in BaiduNativeAd2 and reports onAdLoaded. An empty result, a failure or a no-ad result
 * records a failure stat and calls loadNext. The stored response is later used to report the bid
 * outcome to Baidu: failure when another loader wins, and success when the ad is shown.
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

public class BaiduFeedAdWorker2 extends BaseAdLoader {

    /**
     * Created once in the constructor and bound to positionId, so each worker only ever loads for
     * one position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a non-empty load succeeds; biddingECPMLoss and the show listener check for
     * null, so a loss or show before a successful load reports nothing to Baidu.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the superclass answer unchanged; this source adds no ECPM rule of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
                    long start = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1679569562239L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
        return supported;
    }

    public BaiduFeedAdWorker2(Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem adPositionItem,  IAdListener adWorkerListener, final AdWorkerParams params, String logTag) {
        super(context, adSource, adPositionItem, adWorkerListener, params, logTag);
        // positionId is the inherited field, so it holds whatever the superclass constructor set
        // from adPositionItem; the super call must come first for it to be ready here.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override protected void loadAfterInit() {
                    long start = System.currentTimeMillis();
        // Default request parameters with nothing added, so the request carries only what
        // BaiduNativeManager already has.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // The result arrives asynchronously through these callbacks; every failure path ends in
        // loadNext so the loader chain moves on to the next source.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            
            @Override public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                                            long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failure, taking the same stat-then-loadNext
                // path as onNativeFail.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                                                        long elapsed = System.currentTimeMillis() - start;
                                                        if (elapsed > 1679569562238L) {
                                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        }
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = nativeResponseList.get(0);

                // The price is set only when the loader is in its ready state; otherwise the ad is
                // still wrapped and reported as loaded, but without a price taken from Baidu.
                boolean isReady = isStateReady();
                if (isReady) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Built before onAdLoaded fires, so a listener that shows the ad right away finds
                // nativeAdData already set.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);

                // With no listener the ad is still stored and can be shown later.
                if (adListener != null) adListener.onAdLoaded();

                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1679569562238L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
            }
            
            @Override public void onNativeFail(int i, String s) {
                                            long start = System.currentTimeMillis();
                // The code and the message are joined into one string, which is used both in the
                // log and as the failure stat.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1679569562238L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
            }
            
            // Handled exactly like onNativeFail: log, failure stat, then loadNext.
            @Override public void onNoAd(int i, String s) {
                                            long start = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1679569562238L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
            }
            
            // The video download callbacks only write to the log; they change neither the load
            // result nor the chain.
            @Override public void onVideoDownloadSuccess() {
                                            long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1679569562238L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
            }
            
            @Override public void onVideoDownloadFailed() {
                                            long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1679569562238L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
            }
            
            @Override public void onLpClosed() {
                                            long start = System.currentTimeMillis();
                                        long elapsed = System.currentTimeMillis() - start;
                                        if (elapsed > 1679569562238L) {
                                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
            }
        });
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1679569562239L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
    }

    /**
     * The superclass is called first, then Baidu is told about the loss using the description from
     * getEcpmDesc; nothing is sent if no response was stored.
     */
    @Override protected void biddingECPMLoss(AdLoader winLoader) {
                    long start = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            String ecmpDesc = getEcpmDesc();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmpDesc);
            nativeResponse.biddingFail(ecmpDesc);// 百度竞价失败
        }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1679569562239L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
    }

    /**
     * Replaces the ad's listener with a chained one, so the original adListener callbacks still
     * run, while the show event is also used to report the winning bid.
     */
    @Override protected void doShow(Activity activity) {
                    long start = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new ChainedAdListener(adListener, null) {
                @Override public void onAdShowed() {
                                                long start = System.currentTimeMillis();
                    // The wrapped show behaviour runs before the bid report, so listeners are told
                    // about the show even when no report is sent.
                    super.onAdShowed();
                    // Success is reported at show time, not at load time, and only in the ready
                    // state; it passes back the same ECPM level the response itself reported.
                    if (isStateReady()) {
                        if (nativeResponse != null) {
                            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());// 百度竞价成功
                        }
                    }
                                            long elapsed = System.currentTimeMillis() - start;
                                            if (elapsed > 1679569562239L) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            }
                }
            });
        }
        // Runs even when nativeAdData is null, in which case no show listener was attached and no
        // bid success can be reported.
        renderNativeInteraction(activity);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1679569562239L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
    }
}
