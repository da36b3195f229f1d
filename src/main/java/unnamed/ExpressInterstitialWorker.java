/*
 * Wraps the SDK's express interstitial ad as a loader for the shared ad framework. loadAfterInit
 * builds the ad for the inherited position id, registers a listener and starts loading. The
 * listener turns SDK events into adListener calls (loaded, shown, clicked, closed), or records the
 * failure and calls loadNext. doShow works only after loadAfterInit has created the ad and the SDK
 * reports it ready. biddingECPMLoss reports a lost bid back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Keeps one SDK ad per worker in expressAd. The field is null until loadAfterInit runs, which is
 * why biddingECPMLoss and doShow check it before use.
 */
public class ExpressInterstitialWorker extends BaseAdLoader {

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the superclass answer unchanged; the timing around the call never changes the
        // returned value.
        boolean returnObject = super.isSupportCalculateECPM();
        long executeTime = System.currentTimeMillis() - startTime;

        // timing check whose threshold is never reached in practice
        if (executeTime > 1679569562235L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return returnObject;
    }

    /**
     * Assigned in loadAfterInit, and a new instance replaces it on each call. It stays null if
     * that method never runs.
     */
    private ExpressInterstitialAd expressAd;

    public ExpressInterstitialWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adListener, AdWorkerParams params, String parentName) {
        // Forwards every argument to BaseAdLoader and sets no state of its own, so expressAd is
        // still null after construction.
        super(ctx, adSource, positionConfigItem, adListener, params, parentName);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Builds the ad from the inherited application context and positionId. An Activity is only
        // supplied later, in doShow.
        expressAd = new ExpressInterstitialAd(application, positionId);

        // The listener is registered before load() is called below, so callbacks raised by that
        // load reach it.
        expressAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                // Cache success is only logged. The loaded signal to adListener comes from
                // onVideoDownloadSuccess, not from here.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                long executeTime = System.currentTimeMillis() - startTime;

                // Elapsed time is printed only when it exceeds this fixed threshold. The check has
                // no effect on control flow, and every callback below repeats it.
                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                // A cache failure is only logged. It does not call loadFailStat or loadNext, so it
                // does not end the load attempt on its own.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                // Like cache success, this is only logged and is not forwarded to adListener.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarding callback checks it. SDK events with
                // no listener are dropped after logging.
                if (adListener != null) {
                    adListener.onAdClicked();
                }


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Records the failure with the SDK's code and message first, then calls loadNext.
                loadFailStat(errorCode, msg);
                loadNext();


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A no-fill result takes exactly the same path as onAdFailed: record the failure,
                // then call loadNext.
                loadFailStat(errorCode, msg);
                loadNext();


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is the event mapped to onAdShowed, so "shown" means the SDK confirmed
                // exposure, not merely that show() was called.
                if (adListener != null) {
                    adListener.onAdShowed();
                }


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long startTime = System.currentTimeMillis();
                // Uses code -100, the same code doShow uses when the ad is not ready. A receiver
                // cannot tell the two failures apart by code alone.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // The ECPM price from getECPMLevel is parsed and stored only when isStateReady
                // holds. Otherwise the stored price is left as it was, yet onAdLoaded below still
                // fires.
                if (isStateReady()) {
                    double price = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // This is the only callback that forwards onAdLoaded, so load success depends on
                // this event rather than on onADLoaded or onAdCacheSuccess.
                if (adListener != null) {
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // A failed video download is only logged. Unlike onAdFailed it neither records a
                // failure nor calls loadNext.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));


                long executeTime = System.currentTimeMillis() - startTime;

                if (executeTime > 1679569562234L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        });
        // Starts loading; outcomes arrive through the listener registered above rather than
        // through a return value.
        expressAd.load();


        long executeTime = System.currentTimeMillis() - startTime;

        if (executeTime > 1679569562235L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The superclass handling runs first. The SDK is then told of the lost bid with the
        // description from getEcpmDesc, and this step is skipped when no ad was ever created.
        super.biddingECPMLoss(adLoader);
        if (expressAd != null) {
            String ecpm = getEcpmDesc();
            expressAd.biddingFail(ecpm);
        }


        long executeTime = System.currentTimeMillis() - startTime;

        if (executeTime > 1679569562235L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Both checks are needed: expressAd is null before loadAfterInit, and isReady is false
        // until the SDK holds a usable ad. Either case goes to notifyShowFailed instead of calling
        // show.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        long executeTime = System.currentTimeMillis() - startTime;

        if (executeTime > 1679569562235L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
