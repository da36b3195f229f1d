/*
 * Wraps a full-screen video ad from the TTAdSdk as a bidding ad loader. Both getBidToken and
 * loadAd build their request through buildAdSlot, which attaches any admMarkup bid response. A
 * successful load keeps the ad in fullScreenVideoAd and builds an interaction listener that
 * forwards show, click, close, completion and skip events to adListener and to
 * VideoTipsController. doShow depends on that load having finished: until then the field is null
 * and showing does nothing. getAdvertisersInformation reads advertiser details out of the loaded
 * ad by reflection.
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

import org.json.JSONObject;

/**
 * 全屏视频广告
 */
public class FullScreenVideoAdapter extends AbstractBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad, so it stays null before a successful load; doShow
     * checks for that and readAdInfoJson does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created with each successful load and attached to the ad again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, listener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot that loadAd would send, so positionId, the fixed slot settings and
        // any admMarkup are all part of the token request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext moves on to the next source before the failure statistic is recorded,
                // and that statistic joins the SDK error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoCached() {
                // This callback only logs, and the overload below that receives the ad is empty,
                // so caching changes no state.
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                AppLog.logInfo(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored on the outer adapter before anything else, because doShow and
                // readAdInfoJson read this field later.
                FullScreenVideoAdapter.this.fullScreenVideoAd = fullScreenVideoAd;
                // Request ids come from the SDK's media extra info of this ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                FullScreenVideoAdapter.this.fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(FullScreenVideoAdapter.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long t = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // adListener may be null, so every forwarding callback checks it first.
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }
                        // Tips text comes from params and falls back to an empty string when
                        // params is null.
                        VideoTipsController.getInstance(application).showTips(params!=null?params.getVideoTips():"");
                        t = System.currentTimeMillis() - t;
                        if(t>1679569563354L){
                            System.out.println(t+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long t = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }
                        t = System.currentTimeMillis() - t;
                        if(t>1679569563354L){
                            System.out.println(t+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long t = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) {
                            // onRewardFinish fires on every close, before onAdClosed, whether or
                            // not the video finished or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        t = System.currentTimeMillis() - t;
                        if(t>1679569563354L){
                            System.out.println(t+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long t = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onVideoFinish();
                        }
                        // The tips controller is told about completion after the listener, which
                        // pairs with showTips called in onAdShow.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        t = System.currentTimeMillis() - t;
                        if(t>1679569563354L){
                            System.out.println(t+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long t = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onSkippedVideo();
                        }
                        t = System.currentTimeMillis() - t;
                        if(t>1679569563354L){
                            System.out.println(t+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded is reported, so a show started from
                // that callback already finds it in place.
                FullScreenVideoAdapter.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener!=null){
                    adListener.onAdLoaded();
                }
            }
        });
    }

    private AdSlot buildAdSlot(){

        // The express size of 500 by 500, deep-link support and orientation 1 are fixed for every
        // request from this adapter.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true)
                .setOrientation(1);
        // Bid markup is added only when it is non-empty, so a request without it stays a normal,
        // non-bidding load.
        if(!TextUtils.isEmpty(admMarkup)){
            builder.withBid(admMarkup);
        }
        // configureSlotBuilder runs after the defaults above, so any builder field it sets
        // replaces the value set here.
        configureSlotBuilder(builder);
        return builder.build();
    }

    @Override
    protected boolean isVideo() {
        // Returning true marks this source as a video ad for the base loader.
        return true;
    }

    @Override
    protected void doShow(final Activity ctx) {
        // When nothing is loaded or no Activity is given, this returns silently and reports no
        // failure.
        if (fullScreenVideoAd != null &&  ctx != null) {
            // The download and interaction listeners are set again just before showing, so both
            // are attached at show time.
            fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(FullScreenVideoAdapter.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shown under the GAME_GIFT_BONUS scene with no extra scene string.
            fullScreenVideoAd.showFullScreenVideoAd(ctx, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdInfoJson();
    }

    protected JSONObject readAdInfoJson()  throws Throwable{
        // getDeclaredField looks only at the ad's concrete runtime class, not its superclasses. It
        // throws NullPointerException if no ad is loaded and NoSuchFieldException if the field is
        // absent, and both reach the caller through throws Throwable.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeInfo = field.get(fullScreenVideoAd);
        // Calls a no-argument method declared on the field's value and casts the result. A null
        // field value or a result that is not a JSONObject throws to the caller.
        return (JSONObject) (nativeInfo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(nativeInfo));
    }

}
