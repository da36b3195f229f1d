/*
 * Loads and shows a Baidu splash ad as one source within the loader framework of BaseAdLoader.
 * loadAfterInit builds a request sized to the screen, creates the SplashAd with a listener that
 * turns SDK events into calls on adListener and on the base class, and starts the load. The
 * splashAd field is shared by that listener, doShow, biddingECPMLoss and destroy, so showing and
 * bidding reports depend on loadAfterInit having run first. A failed load hands control to the
 * next source through loadNext, while a cached ad records its ECPM price before signalling loaded.
 * On display the ad reports a bidding win, and when another source wins, biddingECPMLoss reports
 * the loss to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Each instance holds at most one SplashAd at a time; a second run of loadAfterInit replaces the
 * earlier object in the field.
 */
public class BaiduSplashWorker extends BaseAdLoader {
    /**
     * Null until loadAfterInit creates it; the null checks in the listener, biddingECPMLoss and
     * destroy cover calls that arrive before then.
     */
    private SplashAd splashAd;

    public BaiduSplashWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String moduleId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, moduleId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTs = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long rtt = System.currentTimeMillis() - startTs;
        if(rtt > 1679569562234L) {
            System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAfterInit() {
        long startTs = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Height and width come from the current Configuration in dp, not pixels; for example a
        // screen 1080 px wide at density 3 gives a width of about 360.
        builder.setHeight(context.getResources().getConfiguration().screenHeightDp);
        builder.setWidth(context.getResources().getConfiguration().screenWidthDp);
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK object gets the application context, and positionId with the built parameters
        // identifies the request; the anonymous listener captures this worker, so its callbacks
        // can reach adListener, splashAd and the base class helpers.
        splashAd = new SplashAd(context.getApplicationContext(), positionId,
                builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long startTs = System.currentTimeMillis();
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTs = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure text is recorded through loadFailStat, then loadNext moves the chain
                // on to the next source; adListener is not told of this failure here.
                loadFailStat(s);
                loadNext();
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTs = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only when isStateReady holds is the SDK's ECPM level string converted by
                // parseEcpm and stored as this source's price; otherwise the loaded signal still
                // goes out, just without a price being set.
                if (isStateReady()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // adListener may be null, so every forward to it in these callbacks is guarded the
                // same way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTs = System.currentTimeMillis();
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTs = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                long startTs = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Once the ad is on screen the worker reports a bidding win to the SDK, passing
                // back the same ECPM level the SDK itself supplied.
                if(splashAd != null) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long startTs = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTs = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long rtt = System.currentTimeMillis() - startTs;
                if(rtt > 1679569562234L) {
                    System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        splashAd.load();
        long rtt = System.currentTimeMillis() - startTs;
        if(rtt > 1679569562234L) {
            System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTs = System.currentTimeMillis();
        // Called when another loader wins; the base handling runs first, then, if an ad exists,
        // getEcpmDesc supplies the string that biddingFail sends to the SDK.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String ecpmStrForward = getEcpmDesc();
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    ecpmStrForward);
            splashAd.biddingFail(ecpmStrForward);
        }
        long rtt = System.currentTimeMillis() - startTs;
        if(rtt > 1679569562234L) {
            System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTs = System.currentTimeMillis();
        // Without a container from params there is nowhere to attach the splash, so the error is
        // logged, shown through debugToast, and the method returns without calling show.
        if (params.getBannerContainer() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logError(AD_LOG_TAG, message);
            debugToast(message);
            long rtt = System.currentTimeMillis() - startTs;
            if(rtt > 1679569562234L) {
                System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // splashAd is used here without a null check, so doShow must only be reached after
        // loadAfterInit has created the ad.
        splashAd.show(params.getBannerContainer());
        long rtt = System.currentTimeMillis() - startTs;
        if(rtt > 1679569562234L) {
            System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTs = System.currentTimeMillis();
        // Base cleanup runs before the SDK object is destroyed; the field itself is not cleared
        // afterwards.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long rtt = System.currentTimeMillis() - startTs;
        if(rtt > 1679569562234L) {
            System.out.println(rtt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
