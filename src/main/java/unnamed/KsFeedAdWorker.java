/*
 * Loads a single feed ad from the Kuaishou ad SDK and shows it inside the banner container
 * supplied in the worker params. loadAd builds the scene and waits for the SDK to be ready before
 * requesting. The load callback stores the ad and a listener that forwards SDK events to
 * adListener. doShow adds the ad's view to the container, and getAdvertisersInformation reads the
 * stored ad's AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBidRewardLoader {

    /**
     * Set only when a load succeeds. doShow and getAdvertisersInformation both read it, so they
     * depend on a load having finished first.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so doShow can attach the same listener again just before the view is added.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    public KsFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String TAG) {
        super(context, adSource, positionConfigItem, adListener, params, TAG);
    }

    @Override
    protected void loadAd() {
            // Asks for one ad. The width is passed only when the container reports a nonzero
            // width; a container that has not been laid out yet reports 0, and then no width is
            // set.
            KsScene.Builder sceneBuilder = createSceneBuilder();
            sceneBuilder.adNum(1);
            if (params != null) {
                if (params.getBannerContainer() != null) {
                    int width = params.getBannerContainer().getWidth();
                    if (width != 0) {
                        sceneBuilder.width(width);
                    }
                }
            }
            // The request is deferred until the SDK is ready, using the builder configured above.
            runWhenSdkReady(() -> requestFeedAd(sceneBuilder));
    }

    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadConfigFeedAd(sceneBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A load error hands off to loadNext and then records the code and message as the
                // failure reason.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null list, an empty list or a null first entry is treated as a failure, the
                // same as an error.
                if (adList == null || adList.size() <= 0 ||adList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first entry is used, matching adNum(1). Video sound starts muted.
                feedAd = adList.get(0);
                feedAd.setVideoSoundEnable(false);
                // Forwards SDK events to adListener: a click maps to onAdClicked, a show to
                // onAdShowed, and a dislike to onAdClosed.
                interactionListener = new KsFeedAd.AdInteractionListener() {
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

                    @Override
                    public void onDislikeClicked() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    // Download-tip dialog events are not forwarded.
                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                };
                feedAd.setAdInteractionListener(interactionListener);
                // Loaded is reported only after the interaction listener is attached.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (feedAd != null && activity != null) {
            // Skips views that already have a parent, because Android's addView throws when the
            // child is still attached elsewhere. This also stops a repeated call from adding the
            // view twice.
            if (feedAd.getFeedView(activity).getParent() == null
                    && params != null && params.getBannerContainer() != null) {
                feedAd.setAdInteractionListener(this.interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
    }

    /**
     * Throws if no ad has loaded, because feedAd is null, or if the field lookup fails. The caller
     * must handle the Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The SDK keeps the ad's AdInfo in a private field, so it is read via reflection
        Field infoField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        infoField.setAccessible(true);
        AdInfo adInfo = (AdInfo)infoField.get(feedAd);
        return adInfo;
    }

}
