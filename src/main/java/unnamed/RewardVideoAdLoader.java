/*
 * Loads and shows a rewarded video ad through the SDK's RewardVideoAd class, turning its callbacks
 * into IAdListener events and into the base loader's bidding, pricing and failure handling.
 * loadAfterInit builds the ad object with an anonymous listener, sets the reward-verification user
 * id and extra data, and then starts the load. The object is kept in rewardVideoAd, which the
 * listener callbacks, biddingECPMLoss and doShow all read, so doShow depends on loadAfterInit
 * having run first. The caller learns the ad is ready only once the video file has downloaded,
 * while load or download failure records a statistic and hands control to loadNext. Each
 * overridden method and callback wraps its body in a try/finally that times it.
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

/**
 * @description: 百度的激励视频广告加载器
 */
public class RewardVideoAdLoader extends BaseAdLoader{

    /**
     * Null until loadAfterInit assigns it; onAdShow and biddingECPMLoss check for null before
     * using it.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the superclass answer unchanged; the surrounding try/finally only measures time, so
     * any exception from super still propagates after the timing check.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long timeStart = System.currentTimeMillis();
        try {
            return super.isSupportCalculateECPM();
        } finally {
            // The same timing block recurs in every override and callback below: elapsed
            // milliseconds are compared against a fixed constant and printed with a suffix only
            // when larger, and it never changes the return value or the flow.
            long cost = System.currentTimeMillis() - timeStart;
            if (cost > 1679569562243L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Passes every argument straight to the superclass; context, positionId, adListener and
     * AD_LOG_TAG used below are not declared in this file and are inherited.
     */
    public RewardVideoAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String adPositionId) {
        super(context, source, positionConfigItem, adListener, requestInfo, adPositionId);
    }

    /**
     * 加载逻辑单元，初始化完成后处理
     */
    @Override
    protected void loadAfterInit() {
        long timeStart = System.currentTimeMillis();
        try {
            // Each call replaces any earlier ad object; the callbacks read the field rewardVideoAd
            // rather than a local, so they act on whichever instance was assigned last.
            rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
                /**
                 * 广告加载成功，这里仅打印日志
                 */
                @Override
                public void onAdLoaded() {
                    // Only logs; readiness is not reported here but in onVideoDownloadSuccess, so
                    // listeners never hear onAdLoaded before the video file is available.
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }
                /**
                 * 展示成功
                 */
                @Override
                public void onAdShow() {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // The show event is forwarded to the listener before the bidding result is
                        // reported to the SDK.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (rewardVideoAd != null) {
                            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + rewardVideoAd.getECPMLevel());
                            // Reports a win using the ad's own ECPM level string as the price, so
                            // the winning price sent back equals the level this ad offered.
                            rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());   // rewardVideoAd 是 RewardVideoAd的类实例
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 关闭激励视频
                 */
                @Override
                public void onAdClose(float v) {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // onRewardFinish always precedes onAdClosed on every close, whether or not
                        // the reward was verified; verification arrives separately through
                        // onRewardVerify. The float argument is not used.
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 广告发生错误，记录失败并加载下一个
                 */
                @Override
                public void onAdFailed(String s) {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + s);
                        // The SDK's message s becomes the recorded failure reason, and only after
                        // it is counted does loadNext move on to the next source.
                        loadFailStat(s);
                        loadNext();
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 下载成功
                 */
                @Override
                public void onVideoDownloadSuccess() {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // The price is stored only when isStateReady is true; otherwise no price
                        // is set, but the listener is still told the ad has loaded.
                        if (isStateReady()) {
                            // parseEcpm turns the SDK's ECPM level string into a double before it
                            // is stored as the current source price used for comparison.
                            double eCpm = parseEcpm(rewardVideoAd.getECPMLevel());
                            setCurADSourceEcpmPrice(eCpm);
                        }
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 下载失败
                 */
                @Override
                public void onVideoDownloadFailed() {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // This callback gives no message, so a fixed reason string is recorded
                        // before moving on with loadNext, mirroring onAdFailed.
                        loadFailStat(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        loadNext();
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 播放完成
                 */
                @Override
                public void playCompletion() {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            // Playing to the end maps to onVideoFinish; closing the ad is reported
                            // separately in onAdClose.
                            adListener.onVideoFinish();
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 点击广告
                 */
                @Override
                public void onAdClick() {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 广告跳过
                 */
                @Override
                public void onAdSkip(float v) {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (adListener != null) {
                            // Skipping maps to onSkippedVideo; as in onAdClose, the float argument
                            // is ignored.
                            adListener.onSkippedVideo();
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }

                /**
                 * 验证奖励
                 */
                @Override
                public void onRewardVerify(boolean b) {
                    long timeStart = System.currentTimeMillis();
                    try {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + b);
                        if (adListener != null) {
                            // onStimulateSuccess fires only when verification succeeded and a
                            // listener exists; a false result is logged and nothing else happens.
                            if (b) {
                                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                adListener.onStimulateSuccess();
                            }
                        }
                    } finally {
                        long cost = System.currentTimeMillis() - timeStart;
                        if (cost > 1679569562242L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }
            }, false);
            // 下载类广告的确认策略
            rewardVideoAd.setDownloadAppConfirmPolicy(3);
            // 设置激励视频服务端验证的userid
            rewardVideoAd.setUserId(makeRewardCallbackUserid());
            // 设置服务器验证的额外的参数
            rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
            // The user id and extra data set above must be in place before load so the request
            // carries them; the outcome arrives later through the listener callbacks, not as a
            // return value.
            rewardVideoAd.load();
        } finally {
            long cost = System.currentTimeMillis() - timeStart;
            if (cost > 1679569562242L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Handles losing a bid: the superclass bookkeeping runs first, then the SDK is told of the
     * loss.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adWinLoader) {
        long timeStart = System.currentTimeMillis();
        try {
            super.biddingECPMLoss(adWinLoader);
            if (rewardVideoAd != null) {
                // getEcpmDesc supplies the price description sent with the loss; the same string
                // is logged along with source type and position id.
                String ecpm = getEcpmDesc();
                AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + ecpm);
                // Skipped when no ad object was ever created, so a loss before loadAfterInit only
                // runs the superclass part.
                rewardVideoAd.biddingFail(ecpm);
            }
        } finally {
            long cost = System.currentTimeMillis() - timeStart;
            if (cost > 1679569562243L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Always returns true, marking ads from this loader as video for the base class.
     */
    @Override
    protected boolean isVideo() {
        long timeStart = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long cost = System.currentTimeMillis() - timeStart;
            if (cost > 1679569562243L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * The activity parameter is not used; show relies on the ad object built in loadAfterInit with
     * the loader's context, so that method must have run beforehand.
     */
    @Override
    protected void doShow(Activity activity) {
        long timeStart = System.currentTimeMillis();
        try {
            rewardVideoAd.show();
        } finally {
            long cost = System.currentTimeMillis() - timeStart;
            if (cost > 1679569562243L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
