/*
 * Adapts the Baidu RewardVideoAd SDK object to the BaseAdLoader flow. loadAfterInit builds the ad
 * with a listener that turns each SDK callback into a call on the shared adListener, sets the user
 * id and extra data, then starts the load. The loaded event reaches adListener only once the video
 * download succeeds; at that point the ECPM price is recorded if the loader state is ready. A load
 * failure or a download failure records a failure stat and passes control to loadNext. The bid
 * outcome goes back to the SDK through two paths: biddingSuccess when the ad is shown, and
 * biddingFail through biddingECPMLoss. loadAfterInit must run before doShow, because doShow uses
 * rewardVideoAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduRewardVideoWorker extends BaseAdLoader {
    /**
     * Stays null until loadAfterInit assigns it. The listener callbacks and biddingECPMLoss guard
     * against null, but doShow does not.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569562235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    /**
     * Hands every argument to BaseAdLoader. No SDK object is created here; that waits for
     * loadAfterInit.
     */
    public BaiduRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The listener is an anonymous inner class, so it reaches the worker's context,
        // positionId, adListener and rewardVideoAd through BaiduRewardVideoWorker.this. Because of
        // that, rewardVideoAd is already assigned by the time any callback reads it.
        this.rewardVideoAd = new RewardVideoAd(this.context, this.positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClose(float f) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdClosed();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdShowed();
                }
                if (BaiduRewardVideoWorker.this.rewardVideoAd != null) {
                    AppLog.logDebug(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduRewardVideoWorker.this.rewardVideoAd.getECPMLevel());
                    BaiduRewardVideoWorker.this.rewardVideoAd.biddingSuccess(BaiduRewardVideoWorker.this.rewardVideoAd.getECPMLevel());
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdClicked();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String str2) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logError(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduRewardVideoWorker.this.loadFailStat(str2);
                BaiduRewardVideoWorker.this.loadNext();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float f) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onSkippedVideo();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoWorker.this.isStateReady()) {
                    BaiduRewardVideoWorker.this.setCurADSourceEcpmPrice(BaiduRewardVideoWorker.this.parseEcpm(BaiduRewardVideoWorker.this.rewardVideoAd.getECPMLevel()));
                }
                if (BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logError(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduRewardVideoWorker.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                BaiduRewardVideoWorker.this.loadNext();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.logInfo(BaiduRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoWorker.this.adListener != null) {
                    BaiduRewardVideoWorker.this.adListener.onVideoFinish();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean z) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1679569562235L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The download-confirm policy and the callback user id and extra data are all set before
        // load() is called. The value 3 is passed to the SDK as it stands.
        this.rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // makeRewardCallbackUserid and makeRewardCallbackExtraData come from BaseAdLoader.
        this.rewardVideoAd.setUserId(makeRewardCallbackUserid());
        this.rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        // This call only starts the load. The outcome arrives later through the listener callbacks
        // above, not as a return value.
        this.rewardVideoAd.load();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569562235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (this.rewardVideoAd != null) {
            String ecpmDesc = getEcpmDesc();
            this.rewardVideoAd.biddingFail(ecpmDesc);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569562235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569562235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        this.rewardVideoAd.show();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569562235L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
