/*
 * Loads one full-screen video ad through the KsAdSDK load manager and passes its load and playback
 * events on to the shared adListener. loadAd waits for runWhenSdkReady, then getBidToken requests
 * an ad using the scene from createSceneBuilder. The first ad returned is kept in videoAd, and the
 * price comes from its ECPM. doShow and getAdvertisersInformation both read that field, so a
 * successful load has to come first. Otherwise doShow reports a show failure and the reflection
 * read throws. A load error or an empty result goes to loadNext and loadFailStat instead of
 * adListener.onAdLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 全屏视频广告
 */
public class FullScreenVideoAdSource2 extends KsBidRewardLoader {

    /**
     * This field is null until onFullScreenVideoAdLoad receives a usable first ad. It is replaced
     * on each successful load, and doShow and getAdvertisersInformation read it without any
     * locking.
     */
    private KsFullScreenVideoAd videoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdSource2(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * The request is asynchronous, so this method returns before any ad is known. The outcome
     * arrives only through the listener callbacks below, which set videoAd or call loadNext.
     */
    private void getBidToken(){
        long stringDecoderStartTime6 = System.currentTimeMillis();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        KsScene scene = createSceneBuilder().build();

        loadManager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long stringDecoderStartTime194 = System.currentTimeMillis();
                // The SDK error code and message are logged and recorded with loadFailStat.
                // loadNext is called before the stat is written, so adListener.onAdLoaded is never
                // called on this path.
                AppLog.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long stringDecoderStartTime195 = System.currentTimeMillis();
                long stringDecoderExecuteTime195 = stringDecoderStartTime195 - stringDecoderStartTime194;
                if(stringDecoderExecuteTime195 > 1679569561110L) {
                    System.out.println(stringDecoderExecuteTime195 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long stringDecoderStartTime196 = System.currentTimeMillis();
                long stringDecoderExecuteTime196 = System.currentTimeMillis() - stringDecoderStartTime196;
                if(stringDecoderExecuteTime196 > 1679569561110L) {
                    System.out.println(stringDecoderExecuteTime196 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {

                long ksbidrewardloaderLoadstat52 = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all take the failure path.
                // When several ads arrive, only index 0 is kept and the rest are ignored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    videoAd = list.get(0);
                    // The SDK ECPM is divided by 100 to get the price. For example, an ECPM of
                    // 1500 becomes 15.0. A zero or negative ECPM leaves the previously set price
                    // unchanged.
                    if (videoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(videoAd.getECPM() / 100.0);
                    }
                    // adListener may be null, so this notification and every later one is guarded.
                    // The ad is still stored when no listener is present.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long ksbidrewardloaderLoadstat53 =  System.currentTimeMillis();
                long ksbidrewardloaderLoadstatDuration53 = ksbidrewardloaderLoadstat53 - ksbidrewardloaderLoadstat52;
                if(ksbidrewardloaderLoadstatDuration53 > 1679569561110L) {
                    System.out.println(ksbidrewardloaderLoadstatDuration53 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long stringDecoderExecuteTime197 = System.currentTimeMillis() - stringDecoderStartTime6;
        if(stringDecoderExecuteTime197 > 1679569561111L) {
            System.out.println(stringDecoderExecuteTime197 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long fullScreenVideoAdSourceStartTime46 = System.currentTimeMillis();
        // getBidToken runs only once runWhenSdkReady lets it, which may be after loadAd has
        // already returned. The result is therefore never available synchronously here.
        runWhenSdkReady(() -> {
            getBidToken();
            });

        long fullScreenVideoAdSourceExecuteTime47 = System.currentTimeMillis() - fullScreenVideoAdSourceStartTime46;
        if(fullScreenVideoAdSourceExecuteTime47 > 1679569561111L) {
            System.out.println(fullScreenVideoAdSourceExecuteTime47 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    @Override
    public boolean isSupportCalculateECPM() {
        long stringDecoderStartTime11 = System.currentTimeMillis();
        long stringDecoderExecuteTime207 = System.currentTimeMillis() - stringDecoderStartTime11;
        if(stringDecoderExecuteTime207 > 1679569561111L) {
            System.out.println(stringDecoderExecuteTime207 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // This returns true, which matches the price that onFullScreenVideoAdLoad sets from the
        // ad's ECPM.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long fullScreenVideoAdSourceStartTime14 = System.currentTimeMillis();
        // The source type reported here is REWARD_VIDEO. It fits with onPageDismiss, which sends
        // onRewardFinish when the full-screen page closes.
        AdSourceType fullScreenVideoAdSourceAdSourceType15 = AdSourceType.REWARD_VIDEO;
        long fullScreenVideoAdSourceExecuteTime15 = System.currentTimeMillis() - fullScreenVideoAdSourceStartTime14;
        if(fullScreenVideoAdSourceExecuteTime15 > 1679569561111L) {
            System.out.println(fullScreenVideoAdSourceExecuteTime15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return fullScreenVideoAdSourceAdSourceType15;
    }

    @Override
    protected void doShow(Activity activity) {

        long stringDecoderStartTime88 = System.currentTimeMillis();
        // The ad is shown only when all three conditions hold: videoAd was loaded, the SDK still
        // reports it usable through isAdEnable, and an activity is supplied. If any check fails,
        // the else branch reports a show failure with code -1.
        if ((videoAd != null) && videoAd.isAdEnable() && activity != null) {
            // A new interaction listener is attached on every show call, before
            // showFullScreenVideoAd. Events from this playback are mapped onto adListener methods.
            videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long stringDecoderStartTime1 = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long stringDecoderExecuteTime1 = System.currentTimeMillis() - stringDecoderStartTime1;
                    if(stringDecoderExecuteTime1 > 1679569561111L) {
                        System.out.println(stringDecoderExecuteTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long stringDecoderStartTime2 = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Each dismissal sends onRewardFinish followed by onAdClosed, in that
                        // order. This happens whether the video ended, was skipped or hit an
                        // error.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long stringDecoderExecuteTime2 = System.currentTimeMillis() - stringDecoderStartTime2;
                    if(stringDecoderExecuteTime2 > 1679569561111L) {
                        System.out.println(stringDecoderExecuteTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    long stringDecoderStartTime3 = System.currentTimeMillis();
                    // Playback errors are only logged with their two codes. adListener is not
                    // told, so only a later dismissal reaches it.
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    long stringDecoderExecuteTime3 = System.currentTimeMillis() - stringDecoderStartTime3;
                    if(stringDecoderExecuteTime3 > 1679569561111L) {
                        System.out.println(stringDecoderExecuteTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long stringDecoderStartTime4 = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long stringDecoderExecuteTime4 = System.currentTimeMillis() - stringDecoderStartTime4;
                    if(stringDecoderExecuteTime4 > 1679569561111L) {
                        System.out.println(stringDecoderExecuteTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long stringDecoderStartTime5 = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The ad counts as shown when the video starts playing, not when it loads
                        // or when show is requested.
                        adListener.onAdShowed();
                    }
                    long stringDecoderExecuteTime5 = System.currentTimeMillis() - stringDecoderStartTime5;
                    if(stringDecoderExecuteTime5 > 1679569561111L) {
                        System.out.println(stringDecoderExecuteTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long stringDecoderStartTime6 = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A skip is forwarded as its own event. onPageDismiss still follows
                        // separately once the page closes.
                        adListener.onSkippedVideo();
                    }
                    long stringDecoderExecuteTime6 = System.currentTimeMillis() - stringDecoderStartTime6;
                    if(stringDecoderExecuteTime6 > 1679569561111L) {
                        System.out.println(stringDecoderExecuteTime6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            // Playback is requested in portrait, with showLandscape set to false, whatever the
            // activity's orientation.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 keeps the SDK's default sound setting. A value of 1 turns sound
            // off, and any other nonzero value, such as 2, turns sound on.
            if (mutedConfig != 0) {
                playConfig.setVideoSoundEnable(!(mutedConfig == 1));
            }

            // showFullScreenVideoAd is given the activity to present over, and the play config
            // decides orientation and sound.
            videoAd.showFullScreenVideoAd(activity, playConfig);
        } else {
            // This fallback sends an ErrorInfo with code -1 and "ad not ready" through
            // IAdListener2.notifyShowFailed. It covers a missing ad, a disabled ad and a null
            // activity alike.
            IAdListener2.notifyShowFailed(adListener, new ErrorInfo(-1, "ad not ready"));
        }
        long stringDecoderExecuteTime87 = System.currentTimeMillis() - stringDecoderStartTime88;
        if(stringDecoderExecuteTime87 > 1679569561111L) {
            System.out.println(stringDecoderExecuteTime87 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long fullScreenVideoAdSourceStartTime16 = System.currentTimeMillis();
        // A declared field of the ad's runtime class is looked up by name and made accessible. If
        // no ad has loaded, videoAd is null and this throws NullPointerException. A missing field
        // throws NoSuchFieldException, and both propagate through throws Throwable.
        Field adInfoField = videoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoField.setAccessible(true);
        // The cast fails with ClassCastException if the field does not hold an AdInfo. It yields
        // null if the field is unset.
        AdInfo adInfo = (AdInfo) adInfoField.get(videoAd);
        long fullScreenVideoAdSourceExecuteTime20 = System.currentTimeMillis() - fullScreenVideoAdSourceStartTime16;
        if(fullScreenVideoAdSourceExecuteTime20 > 1679569561111L) {
            System.out.println(fullScreenVideoAdSourceExecuteTime20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The AdInfo is returned as a plain Object, and the caller has to cast it back to use it.
        return adInfo;
    }
}
