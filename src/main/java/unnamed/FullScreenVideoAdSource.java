/*
 * Connects the SDK's FullScreenVideoAd to the BaseAdLoader lifecycle. loadAfterInit creates the ad
 * with an inline listener and starts loading, and that listener passes SDK events on to the shared
 * adListener. doShow plays the ad, and biddingECPMLoss tells the SDK about a lost bid. The
 * fullScreenVideoAd field is the state these paths share, so loadAfterInit has to run before
 * doShow or biddingECPMLoss can reach the ad. Each method also times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * 百度 全屏视频
 */
public class FullScreenVideoAdSource extends BaseAdLoader {

    /**
     * Assigned in loadAfterInit and null until then, which is why onAdShow and biddingECPMLoss
     * check it before use.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    /**
     * Returns the base class answer unchanged; the timing around it only decides whether something
     * is printed.
     */
    @Override
    public boolean isSupportCalculateECPM()
    {
        long startTime = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();

        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;


        // Printing happens only when the measured duration is greater than this constant, and the
        // same check follows every method below; the returned value is the same either way.
        if (durationTime > 1679569562238L) {
            System.out.println(durationTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isSupportCalculateECPM;
    }

    public FullScreenVideoAdSource(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String userId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, userId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();


        // The listener callbacks read this same field, so they depend on it being assigned by this
        // statement before they use it.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is taken only when isStateReady holds: parseEcpm turns the SDK's ECPM
                // level into a double, and setCurADSourceEcpmPrice stores it as this source's
                // price.
                if (isStateReady()) {
                    double price = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);

                }
                // The loaded signal is sent here, when the video download succeeds, rather than
                // from the SDK's onAdLoaded, so the caller hears the ad is ready only once its
                // video is available.
                if (adListener!=null ) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the failure and then calls loadNext, the same steps as onAdFailed, so a
                // failed download and a failed ad both hand over to the next source.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null) {
                    adListener.onAdShowed();
                }
                // On show the ad reports itself as the bidding winner, passing its own ECPM level,
                // after logging the source type, position and that level; the null check skips
                // this if the ad was never created.
                if(fullScreenVideoAd != null) {
                    AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Completion of playback is passed on as onVideoFinish.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null) {
                    adListener.onVideoFinish();
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float close) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The close argument is not used; every close is passed on as onAdClosed.
                if (adListener!=null) {
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long startTime = System.currentTimeMillis();
                // The SDK's message goes both to the error log and to loadFailStat before loadNext
                // runs.
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Only logs, with no listener call; readiness is reported from
                // onVideoDownloadSuccess instead.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float skip) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The skip argument is not used; a skip is passed on as onSkippedVideo.
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1679569562238L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // Starts loading; success or failure comes back only through the listener callbacks above.
        fullScreenVideoAd .load();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1679569562238L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 供应商广告类型name
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The result is always FULL_VIDEO, whatever the timing check does.
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1679569562238L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // There is no null check, so this requires loadAfterInit to have assigned
        // fullScreenVideoAd first; otherwise this line throws NullPointerException.
        fullScreenVideoAd.show();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1679569562238L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 收到 竞败 通知
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossToAdLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; after that the SDK is told of the failed bid with
        // the text from getEcpmDesc, a step skipped when the ad was never created.
        super.biddingECPMLoss(lossToAdLoader);
        if (fullScreenVideoAd != null) {
            String desc = getEcpmDesc();
            fullScreenVideoAd.biddingFail(desc);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1679569562238L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
