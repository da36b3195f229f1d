/*
 * Adapts the KsAdSDK reward-video API to the shared ad-worker lifecycle of its superclass. loadAd
 * defers to runWhenSdkReady, which runs getBidToken to request an ad from the SDK load manager. On
 * success the first returned ad is stored in rewardVideoAd and adListener.onAdLoaded fires; on an
 * error or an empty result, loadNext and loadFailStat run instead. doShow attaches a listener that
 * turns SDK playback callbacks into IAdListener events and then plays the stored ad.
 * getAdvertisersInformation reads the ad's AdInfo by reflection, so both doShow and
 * getAdvertisersInformation depend on a load having stored rewardVideoAd first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adds single-ad reward-video loading and showing on top of KsBidRewardLoader, which supplies
 * createSceneBuilder, runWhenSdkReady, loadNext, the stat calls and the listener and log tag
 * fields.
 */
public class KsRewardVideoWorker extends KsBidRewardLoader {

    /**
     * Stays null until onRewardVideoAdLoad stores the first non-null ad of a result list. doShow
     * checks it for null, but getAdvertisersInformation dereferences it directly, so calling that
     * method before a load succeeds throws NullPointerException.
     */
    private KsRewardVideoAd rewardVideoAd;

    public KsRewardVideoWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams loadParam, String ADSourceId) {
        // Only forwards the arguments to the superclass; nothing is requested until loadAd runs.
        super(ctx, adConfig, positionConfigItem, adListener, loadParam , ADSourceId);

    }

    /**
     * Issues a full reward-video load request rather than fetching a token. The call returns as
     * soon as the request is handed to the SDK, and the outcome arrives later through one of the
     * listener callbacks below.
     */
    private void getBidToken() {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // This start shadows the outer method's start, so the timing here covers only the
                // callback body.
                long start = System.currentTimeMillis();
                AppLog.logError(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the next source is already requested by
                // the time the failure is recorded, and the error code and message are joined into
                // a single stat string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long end = System.currentTimeMillis();
                if(end - start > 1679569561109L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                // Ignored apart from timing; the load result is acted on only in
                // onRewardVideoAdLoad.
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if(end - start > 1679569561109L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                long start = System.currentTimeMillis();
                AppLog.logError(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list, or a null first element all count as a failed load.
                // Only index 0 is used, so with three ads returned the first is kept and the other
                // two are dropped.
                if(list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    if(adListener != null) {
                        // A missing listener leaves the ad stored but unannounced.
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long end = System.currentTimeMillis();
                if(end - start > 1679569561109L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long end = System.currentTimeMillis();
        // Each method brackets its body with two currentTimeMillis readings and prints the
        // difference only when it exceeds the fixed threshold written in the condition.
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The method reference delays the SDK request until the superclass reports the SDK ready,
        // so loadAd itself never calls the load manager directly.
        runWhenSdkReady(this::getBidToken);
        long end = System.currentTimeMillis();
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true for every instance, regardless of whether an ad is loaded.
        return true;
    }


    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unconditionally marks this worker as a video ad for the superclass.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // All three conditions must hold: an ad is stored, the SDK still reports it as enabled,
        // and an activity is given. Otherwise no SDK call is made and the failure is reported with
        // code -1.
        if(rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showRewardVideoAd, so callbacks raised once playback
            // starts reach this worker.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(KsRewardVideoWorker.this.adListener != null) {
                        KsRewardVideoWorker.this.adListener.onAdClicked();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(KsRewardVideoWorker.this.adListener != null) {
                        // Every dismissal sends onRewardFinish and then onAdClosed, whether or not
                        // onRewardVerify fired earlier.
                        KsRewardVideoWorker.this.adListener.onRewardFinish();
                        KsRewardVideoWorker.this.adListener.onAdClosed();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // The stat receives the code and extra joined into one string, while the
                    // listener gets the code as an int and only extra inside the message.
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(KsRewardVideoWorker.this.adListener != null) {
                        KsRewardVideoWorker.this.adListener.onVideoFinish();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(KsRewardVideoWorker.this.adListener != null) {
                        KsRewardVideoWorker.this.adListener.onSkippedVideo();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(KsRewardVideoWorker.this.adListener != null) {
                        // The impression is reported to the listener when playback starts, not
                        // when the ad is requested.
                        KsRewardVideoWorker.this.adListener.onAdShowed();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(KsRewardVideoWorker.this.adListener != null) {
                        // The SDK's reward verification is forwarded as onStimulateSuccess; that
                        // is the only path to a base reward in this class.
                        KsRewardVideoWorker.this.adListener.onStimulateSuccess();
                    }
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStep) {
                    // Step rewards are not forwarded to the listener.
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(int rewardType) {
                    long start = System.currentTimeMillis();
                    AppLog.logInfo(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType);

                    // Only rewardType 1 is forwarded, and only to an IAdListener2; a plain
                    // IAdListener never hears of extra rewards. Any other value is logged as a
                    // warning and dropped.
                    if(rewardType == 1) {
                        if(KsRewardVideoWorker.this.adListener != null && (KsRewardVideoWorker.this.adListener instanceof IAdListener2)) {
                            ((IAdListener2)KsRewardVideoWorker.this.adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        AppLog.logWarn(KsRewardVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardType
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    long end = System.currentTimeMillis();
                    if(end - start > 1679569561109L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            });
            // The configuration always requests portrait playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // mutedConfig is tri-state. With 0 the SDK's default sound setting is kept. With 1,
            // !(true) gives false, so sound is disabled. Any other nonzero value, for example 2,
            // gives !(false), which is true, so sound is enabled.
            if(mutedConfig !=0){
                config.setVideoSoundEnable(!(mutedConfig==1));
            }
            rewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            // This path covers a null ad, a disabled ad and a null activity alike, and all three
            // report the same code and message.
            notifyShowFailed(-1, "ad not ready");
        }
        long end = System.currentTimeMillis();
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An IAdListener2 receives an ErrorInfo carrying the code and message. A plain IAdListener
     * gets the no-argument onAdShowFailed and loses both values. With a null listener the failure
     * is not reported at all.
     */
    protected void notifyShowFailed(int code, String msg) {
        long start = System.currentTimeMillis();
        if(adListener != null) {
            if(adListener instanceof IAdListener2) {
                ((IAdListener2)(adListener)).onAdShowFailed(new ErrorInfo(code,msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long end = System.currentTimeMillis();
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // the SDK keeps its ad info in a private field, read it by reflection
        Class<? extends KsRewardVideoAd> videoClazz = this.rewardVideoAd.getClass();
        // getDeclaredField searches only the runtime class itself, not its superclasses. If the
        // field is missing, NoSuchFieldException propagates through the throws Throwable clause.
        Field adInfoField = videoClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this call, reading a non-public field would throw IllegalAccessException.
        adInfoField.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo; a
        // null field value is returned as null.
        AdInfo adInfo = (AdInfo) adInfoField.get(this.rewardVideoAd);
        long end = System.currentTimeMillis();
        if(end - start > 1679569561110L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
