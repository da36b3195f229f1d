/*
 * Loads and shows one full-screen video ad through the openadsdk library, reporting its lifecycle
 * to the shared IAdListener. loadAd asks the SDK for an ad. On failure it logs, moves on to the
 * next source and records the failure. On success it stores the ad, records its request ids,
 * attaches a download listener and an interaction listener that forwards show, click, close,
 * complete and skip events, and then reports the load. doShow attaches those listeners again and
 * shows the ad in the given activity. readAdInfoJson uses reflection to read an info object from
 * the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenAd extends AbstractBiddingAdLoader {

    /**
     * Set only by a successful load callback and cleared by destroy; doShow and readAdInfoJson
     * both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so that doShow can attach the same forwarding
     * listener at show time.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenAd(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adsource, position, adListener, adWorkerParams, str);
    }

    @Override
    protected String getBidToken() {
        TTAdManager adManager = TTAdSdk.getAdManager();
        // The token is built from a fresh slot from createAdSlot, the same factory that loadAd
        // uses for its request.
        return adManager.getBiddingToken(createAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.logError(AD_LOG_TAG, toString() +  StringDecoder.decode(new byte[]{}, new byte[]{})+ sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                // The next source is started before the failure is recorded; the stat text joins
                // the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId);
                fullScreenVideoAd = ad;
                // Request ids come from the ad's media extra info and are stored before any
                // listener is attached.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(TtFullScreenAd.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})+ positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // Passes an empty tip text when params is null; onVideoComplete later
                        // tells the same controller that playback ended.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A close reports onRewardFinish first and onAdClosed second, both to
                            // the same listener.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The listeners are in place before onAdLoaded fires, so a caller that shows the
                // ad at once finds them attached.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }

    @Override
    protected boolean isVideo() {
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity, show does nothing and no callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            // A new download listener is attached, and the stored interaction listener attached
            // again, before each show.
            fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(TtFullScreenAd.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene, with null for the extra scene
            // argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            // Once the ad is cleared, a later doShow does nothing and readAdInfoJson fails until
            // another load succeeds.
            fullScreenVideoAd = null;
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection error from readAdInfoJson is passed on to the caller unchanged.
        return readAdInfoJson();
    }

    // Reads the loaded ad's internal info object through reflection
    protected JSONObject readAdInfoJson() throws Throwable {
        // fullScreenVideoAd is dereferenced with no check, so calling this before a load, or after
        // destroy, throws NullPointerException.
        Class<?> clazz = fullScreenVideoAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField only finds fields declared on the ad's own runtime class, and
        // setAccessible allows a private field to be read.
        field.setAccessible(true);
        Object obj = field.get(fullScreenVideoAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method is called with no arguments; a result that is not a JSONObject throws
        // ClassCastException.
        return (JSONObject) method.invoke(obj);
    }
}
