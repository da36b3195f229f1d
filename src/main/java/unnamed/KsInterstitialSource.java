/*
 * Adapts a KsAdSDK interstitial ad to the shared ad-source flow. loadAd waits for the SDK to be
 * ready and then requests one interstitial. A successful load stores the first ad, together with a
 * listener that forwards click, show, dismiss and skip events to adListener. An error or an empty
 * result instead calls loadNext and records a failure stat. doShow later plays the stored ad in an
 * Activity, using the sound setting from mutedConfig, and does nothing if no load has succeeded.
 * getAdvertisersInformation reads the ad's template by reflection and returns its first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Interstitial source on top of KsBidRewardLoader. It inherits SDK readiness, scene building,
 * failure stats, mutedConfig and adListener, and adds loading, showing and advertiser lookup for a
 * single interstitial.
 */
public class KsInterstitialSource extends KsBidRewardLoader {
    /**
     * Set only in onInterstitialAdLoad, to element 0 of a non-empty list. It stays null until
     * then, and while it is null doShow returns without showing.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Created together with ksInterstitialAd and attached twice: right after the load, and again
     * in doShow before each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialSource(Context context, AdSource parameter, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdListener, AdWorkerParams workerParams, String requestId) {
        super(context, parameter, positionConfigItem, baseAdListener, workerParams, requestId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is deferred until the inherited readiness check runs the callback. So loadAd
        // itself returns before any load has even started.
        runWhenSdkReady(() -> {
            getBidToken();
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561119L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        // Uses the scene from the inherited createSceneBuilder. Results arrive later in the
        // listener below, so this method returns before any ad is available.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {

            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A failed request hands off to the next source before the failure is recorded.
                // The stat text joins the error code i and the message s with a decoded separator
                // between them.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561119L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long startTime = System.currentTimeMillis();
                // Only logs the request result code; no field or listener is touched here.
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561119L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list gets the same treatment as an error: control falls through
                // to loadNext and a failure stat below. With a list of three ads, only index 0 is
                // kept and the other two are dropped.
                if (list != null && list.size() != 0) {
                    ksInterstitialAd = list.get(0);
                    // Events map to adListener as follows: onAdClicked goes to onAdClicked,
                    // onAdShow to onAdShowed, onPageDismiss to onAdClosed, and onSkippedAd to
                    // onSkippedVideo. The video start, end and error callbacks and the SDK's own
                    // onAdClosed only log. adListener may be null, so each forward is guarded.
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // Only logs; the close reported to adListener comes from onPageDismiss
                            // instead.
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // This is the single place that reports a close to adListener.
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int j) {
                            long startTime = System.currentTimeMillis();
                            // Logs both error integers; a video error is not forwarded and does
                            // not trigger loadNext.
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            long startTime = System.currentTimeMillis();
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1679569561119L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so a caller that shows the
                    // ad immediately in response still receives its events.
                    ksInterstitialAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        // Success is signalled only after both ksInterstitialAd and
                        // interactionListener are stored.
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1679569561119L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The early return keeps a successful load from also reaching loadNext and the
                    // failure stat below.
                    return;
                }
                // Reached only when the list is null or empty.
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561119L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561119L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The interstitial is classified under the INTERACTION source type.
        AdSourceType sourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561119L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561119L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns true, declaring that eCPM calculation is supported for this source.
        return true;
    }

    /**
     * Returns the first AdInfo of the ad's AdTemplate, or null when the template is null or its
     * list is empty. It throws if ksInterstitialAd is still null or the named field does not
     * exist, and the Throwable is left to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        AdInfo adInfo = null;
        long startTime = System.currentTimeMillis();
        // The ad template is held in a private field of the SDK's ad object
        Field field = ksInterstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible is needed to read a private field; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        // The cast assumes the field holds an AdTemplate; any other type throws
        // ClassCastException.
        AdTemplate adTemplate = (AdTemplate) field.get(ksInterstitialAd);
        // The size check keeps get(0) from throwing on an empty list; an empty list yields null.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561119L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing without a loaded ad or without an Activity silently does nothing, and no
        // listener event fires.
        if (ksInterstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561119L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().build();
        // The stored listener is reattached so that events from this show are forwarded to
        // adListener.
        ksInterstitialAd.setAdInteractionListener(interactionListener);
        // When mutedConfig is 0, the SDK's default sound setting is kept. A value of 1 disables
        // video sound, and any other nonzero value, such as 2, enables it.
        if (mutedConfig != 0) {
            build.setVideoSoundEnable((mutedConfig == 1) ? false : true);
        }
        // The ad is displayed in the given Activity with the config built above. Show and close
        // are then reported through the listener callbacks.
        ksInterstitialAd.showInterstitialAd(activity, build);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561119L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
