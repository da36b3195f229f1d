/*
 * Wraps a full-screen video ad from KsAdSDK in the parent loader's load and show lifecycle. loadAd
 * waits for the SDK through runWhenSdkReady and then requests an ad from the load manager. The
 * load callback stores the first returned ad in ksAd and reports onAdLoaded, or hands off through
 * loadNext and loadFailStat when the request fails or comes back empty. doShow needs that stored
 * ad: it attaches an interaction listener that forwards playback events to adListener, then shows
 * the ad in portrait. getAdvertisersInformation reads the same ad's AdInfo by reflection, so
 * loadAd must have succeeded before either of them is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Loader for full-screen video ads that reuses the bidding loader base; the parent supplies
 * createSceneBuilder, runWhenSdkReady, loadNext, loadFailStat, adListener and AD_LOG_TAG used
 * below.
 */
public class FullScreenVideoAdWrapper extends KsBidRewardLoader {
    /**
     * Set only by a successful load callback and read by doShow and getAdvertisersInformation; it
     * stays null until an ad arrives.
     */
    private KsFullScreenVideoAd ksAd ;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoAdWrapper(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, parent, positionConfigItem, adListener, params, requestId);
    }



    /**
     * Issues the actual load request; the result does not come back as a return value but through
     * the anonymous listener passed to the load manager.
     */
    private void getBidToken(){
        final long startTime = System.currentTimeMillis();

        // The scene built from the parent's builder decides what is requested; each outcome lands
        // in exactly one of the callbacks below.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener () {

                    @Override
                    public void onError(int i, String s) {
                        final long startTime = System.currentTimeMillis();
                        // 请求失败
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // A load error moves the parent on to its next source and then records the
                        // failure with the SDK's error code and message.
                        loadNext();
                        loadFailStat( i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                        final long endTime = System.currentTimeMillis();
                        final long useTime = endTime - startTime;
                        if (useTime > 1679569561112L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                        final long startTime = System.currentTimeMillis();
                        final long endTime = System.currentTimeMillis();
                        final long useTime = endTime - startTime;
                        if (useTime > 1679569561112L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        final long startTime = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // A null list, an empty list or a null first entry all count as failure;
                        // with a list of three ads only index 0 is kept and the rest are dropped.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            // Overwrites any ad kept by an earlier load, so a later doShow always
                            // uses the most recent result.
                            ksAd = list.get(0);

                            if (adListener  != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            // The empty-result path mirrors onError: try the next source first,
                            // then record the failure.
                            loadNext();
                            loadFailStat( StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        final long endTime = System.currentTimeMillis();
                        final long useTime = endTime - startTime;
                        if (useTime > 1679569561112L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

        final long endTime = System.currentTimeMillis();
        final long useTime = endTime - startTime;
        if (useTime > 1679569561113L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        // The load request is only issued once the parent's runWhenSdkReady runs this callback, so
        // getBidToken never talks to an SDK that has not been readied through that method.
        runWhenSdkReady(()->{
            getBidToken();
        });

        final long endTime = System.currentTimeMillis();
        final long useTime = endTime - startTime;
        if (useTime > 1679569561113L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long useTime = endTime - startTime;
        if (useTime > 1679569561113L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        final long startTime = System.currentTimeMillis();
        final long endTime = System.currentTimeMillis();
        final long useTime = endTime - startTime;
        if (useTime > 1679569561113L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // Showing needs a stored ad that the SDK still reports as enabled and a non-null activity;
        // if any check fails, the show failure is reported with code -1 instead.
        if (ksAd != null && ksAd.isAdEnable() && activity != null) {
            // showLandscape(false) makes the ad play in portrait orientation.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The listener is registered before showFullScreenVideoAd so that it is in place when
            // playback starts and events begin to arrive.
            ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener(){

                @Override
                public void onAdClicked() {
                    final long startTime = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    final long endTime = System.currentTimeMillis();
                    final long useTime = endTime - startTime;
                    if (useTime > 1679569561112L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    final long startTime = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // This listener has no reward callback, so closing the page reports reward
                        // completion first and the close second, in that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    final long endTime = System.currentTimeMillis();
                    final long useTime = endTime - startTime;
                    if (useTime > 1679569561112L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    final long startTime = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    final long endTime = System.currentTimeMillis();
                    final long useTime = endTime - startTime;
                    if (useTime > 1679569561112L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    final long startTime = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    final long endTime = System.currentTimeMillis();
                    final long useTime = endTime - startTime;
                    if (useTime > 1679569561112L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    final long startTime = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The ad is reported as shown when video playback starts, not when the
                        // page opens.
                        adListener.onAdShowed();
                    }
                    final long endTime = System.currentTimeMillis();
                    final long useTime = endTime - startTime;
                    if (useTime > 1679569561112L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    final long startTime = System.currentTimeMillis();
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Skipping is forwarded as its own event; closing the page afterwards
                        // still fires onPageDismiss and its reward and close callbacks.
                        adListener.onSkippedVideo();
                    }
                    final long endTime = System.currentTimeMillis();
                    final long useTime = endTime - startTime;
                    if (useTime > 1679569561112L) {
                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            ksAd.showFullScreenVideoAd(activity,config);
        } else {
            // The static helper is handed adListener as it is, and the reason text is fixed for
            // all three failed checks.
            IAdListener2.notifyShowFailed(adListener, new ErrorInfo(-1, "ad not ready"));
        }
        final long endTime = System.currentTimeMillis();
        final long useTime = endTime - startTime;
        if (useTime > 1679569561113L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        final long startTime = System.currentTimeMillis();
        // ksAd must already be loaded; if it is null this line throws NullPointerException, which
        // propagates through the declared Throwable.
        Class c = ksAd.getClass();

        // the SDK keeps the AdInfo in a private field, read it by reflection
        Field f = c.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        // The field is private, so access must be enabled before get; a missing field name throws
        // NoSuchFieldException instead.
        f.setAccessible(true);
        Object adInfoObject = f.get(ksAd);
        // The cast throws ClassCastException if the field holds something other than AdInfo; a
        // null field value passes through and is returned as null.
        AdInfo info = (AdInfo)adInfoObject;

        final long endTime = System.currentTimeMillis();
        final long useTime = endTime - startTime;
        if (useTime > 1679569561113L) {
            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;

    }
}
