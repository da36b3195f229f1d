/*
 * Wraps the SDK's full-screen video ad as a bidding ad loader that loads an ad, keeps it, and
 * shows it later on an Activity. loadAd and getBidToken build their requests from the same slot,
 * createAdSlot3, which adds the won bid markup when there is one. When the load succeeds, the
 * callback stores the SDK ad and builds one interaction listener that forwards show, click, close,
 * completion and skip events to the IAdListener. doShow reattaches that listener and a download
 * listener before showing. getAdvertisersInformation pulls a JSON object out of the SDK ad's
 * internals by reflection, so it needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * The loaded ad and its listener are held between the asynchronous load and a later doShow, so
 * each call to loadAd replaces them when the load succeeds.
 */
public class FullScreenVideoAdWorker extends AbstractBiddingAdLoader{
    /**
     * Stays null until onFullScreenVideoAdLoad runs. doShow checks it for null, but
     * getMediaExtraInfo2 does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in each successful load callback and set on the ad twice: once right after the load,
     * and again in doShow just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the JSON from getMediaExtraInfo2 and lets its reflection errors escape as Throwable,
     * for example NullPointerException before any ad has loaded or NoSuchFieldException when the
     * SDK class lacks the field.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getMediaExtraInfo2();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public FullScreenVideoAdWorker(Context context, AdSource configManager, final PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String authorizeStr){
        super(context,configManager,mPositionConfigItem,adListener,params,authorizeStr);

    }


    /**
     * Requests the token with the same slot that loadAd uses, so the token and a later load both
     * describe the same code id, size and orientation.
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 8);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Only starts the request. The result arrives later through the listener below, so nothing
     * about the ad is ready when this method returns.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot3();
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679569563356L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenAd) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                fullScreenVideoAd = fullScreenAd;
                // The request ids come from the SDK ad's own media extra info, which is read
                // directly here rather than through reflection.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(FullScreenVideoAdWorker.this));

                // Every callback checks adListener for null, so a worker without a listener still
                // shows and logs.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null the tips controller gets an empty string, and it is
                        // called whether or not adListener exists.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563356L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563356L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563356L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563356L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563356L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679569563356L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG,toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679569563356L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679569563356L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request slot: code id from positionId, a 500 by 500 express size, deep links
     * allowed, vertical orientation. An empty or null admMarkup leaves the slot as a plain,
     * non-bid request. configureSlotBuilder runs after the bid is attached and before build, so it
     * can still change any of these settings.
     */
    private AdSlot createAdSlot3() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

            // Shows under the GAME_GIFT_BONUS scene with a null scene description.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads a JSON object from the SDK's internal ad object through reflection
    protected JSONObject getMediaExtraInfo2() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
                // getDeclaredField searches only the ad's exact runtime class, not its
                // superclasses. The field name comes from StringDecoder, so a different SDK class
                // layout fails here with NoSuchFieldException.
                Class<?> adClass= fullScreenVideoAd.getClass();
                Field adField = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, reading a non-public field throws IllegalAccessException.
        adField.setAccessible(true);

        Object ad = adField.get(fullScreenVideoAd);

        // The method is looked up on the runtime class of the field's value, and it throws
        // NullPointerException if that field holds null.
        Class<?>clazz = ad.getClass();

        // Only a no-argument declared method matches. It is not made accessible, so invoke
        // succeeds only if Java access rules already allow the call.
        Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The cast throws ClassCastException if the method returns anything other than a
        // JSONObject. A null result passes through and is returned as null.
        JSONObject mediaExtraInfo = (JSONObject) method.invoke(ad);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563357L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;

    }
}
