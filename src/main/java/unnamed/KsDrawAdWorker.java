/*
 * Loads and shows a single draw-style video ad through the KsAdSDK. loadAd waits until the SDK is
 * ready and then requests draw ads. The callback either stores the first ad with an interaction
 * listener and reports it as loaded, or falls through to loadNext and records a failure. drawAd
 * and interactionListener are set only in that callback, so doShow and getAdvertisersInformation
 * depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWorker extends KsBidRewardLoader {

    /**
     * First ad from the most recent successful load, and null before one. doShow checks it for
     * null, but getAdvertisersInformation does not.
     */
    private KsDrawAd drawAd;

    /**
     * Kept so doShow can set the same listener on the ad again just before its view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    public KsDrawAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String innerAdAppId) {
        super(ctx, adSource, adPositionItem, adListener, adWorkerParams, innerAdAppId);
    }

    private void getBidToken() {
        // The request is asynchronous, so exactly one of the two callbacks below decides whether
        // the worker loaded or moves on.
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the next source starts loading and then
                // the SDK's code and message are recorded together as one failure string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is used; a null list, an empty list or a null first element
                // all take the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {

                    drawAd = list.get(0);
                    // Only clicks and shows are forwarded to adListener; the video play events are
                    // just logged.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                        @Override
                        public void onVideoPlayPause() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                        @Override
                        public void onVideoPlayResume() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                        @Override
                        public void onVideoPlayError() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        }

                        @Override
                        public void onAdClicked() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A successful callback with no usable ad is treated like an error: it moves
                    // to the next source and records a failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // Defers the request until the SDK reports itself ready.
        runWhenSdkReady(() -> getBidToken());
    }

    @Override
    public boolean isSupportCalculateECPM(){
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd != null && activity != null) {
            // A view that already has a parent is already on screen, so showing again adds
            // nothing; adding a view that already has a parent would throw in Android.
            if (drawAd.getDrawView(activity).getParent() == null) {
                // Without a banner container in params, the ad is never attached.
                if (params != null && params.getBannerContainer() != null) {
                    drawAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
    }

    /**
     * 获取广告平台的广告内容(通过反射读取广告模板)
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection. A missing field or a null
        // drawAd throws, and the exception reaches the caller through throws Throwable.
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        AdInfo adInfo = null;
        // Returns null when the template is absent or lists no ad info, and otherwise returns only
        // the first entry.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {

            adInfo = adTemplate.adInfoList.get(0);

        }
        return adInfo;
    }
}
