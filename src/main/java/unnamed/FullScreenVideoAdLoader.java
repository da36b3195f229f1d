/*
 * Wraps a bytedance openadsdk full-screen video ad as a bidding loader. getBidToken asks the SDK
 * for a bidding token, loadAd requests the ad and on success stores it together with a new
 * interaction listener, and doShow later displays that stored ad in an Activity. The ad and
 * listener fields are shared state: each successful load overwrites both, and doShow and the
 * reflective advertiser lookup depend on a prior successful load. SDK callbacks are forwarded to
 * the shared IAdListener, and a load error passes control to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdLoader extends AbstractBiddingAdLoader {
    /**
     * 用一个成员变量来保存广告实体类，刷新请求广告时将其覆盖
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept in a field so doShow can attach it to the ad again just before showing; it is null
     * until the first successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
 /**
  * Returns the JSON read by reflection in loadMediaExtraInfo, so it throws if no ad has loaded
  * yet.
  */
 @Override
      protected Object getAdvertisersInformation() throws Throwable {
           return loadMediaExtraInfo();
      }
    public FullScreenVideoAdLoader(Context context,
                                                 AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener
                                                         adListener, AdWorkerParams adWorkerParams, String bidToken) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidToken);

    }

    /**
     * Builds the same AdSlot that loadAd uses, so the token is tied to this position's slot
     * settings.
     */
    @Override
    protected String getBidToken()  {
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        return token;
    }

    @Override
    protected void loadAd() {
        TTAdNative fullScreenVideoAdNative = createTtAdNative();
        AdSlot adSlot = createAdSlot();
        //请求全屏视频广告
        fullScreenVideoAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Logs the failure with the scene id, the position id, and the SDK code and
                // message.
                AppLog.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Passes control to the next source in the chain before recording the failure, so
                // a slow statistics call never delays the fallback.
                FullScreenVideoAdLoader.this.loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Overwrites any earlier ad, so only the most recent successful load can be shown.
                FullScreenVideoAdLoader.this.fullScreenVideoAd = ad;
                // Request ids come from the SDK's own media extra info on the loaded ad.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new InstallReminderDownloadListener(FullScreenVideoAdLoader.this));
                // Built once per load and stored, so every callback refers to the loader's current
                // adListener and params.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(FullScreenVideoAdLoader.this.adListener != null){
                            FullScreenVideoAdLoader.this.adListener.onAdShowed();
                        }
                        // Defaults to an empty tip when no worker params were given, so showTips
                        // is always called on show.
                        String video_tips = "";
                        if(params != null){
                            video_tips = params.getVideoTips();
                        }
                        VideoTipsController.getInstance(FullScreenVideoAdLoader.this.application).showTips(video_tips);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAdLoader.this.adListener != null){
                            FullScreenVideoAdLoader.this.adListener.onAdClicked();
                        }

                    }

                    @Override
                    public void onAdClose() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAdLoader.this.adListener != null){
                            // onRewardFinish is sent before onAdClosed, so a listener that treats
                            // close as the end sees the reward step first.
                            FullScreenVideoAdLoader.this.adListener.onRewardFinish();
                            FullScreenVideoAdLoader.this.adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAdLoader.this.adListener != null){
                            FullScreenVideoAdLoader.this.adListener.onVideoFinish();
                        }
                        // Lets the tips controller react to playback finishing, after the listener
                        // has been told.
                        VideoTipsController.getInstance(FullScreenVideoAdLoader.this.application).onVideoComplete();

                    }
                    @Override
                    public void onSkippedVideo(){
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAdLoader.this.adListener != null){
                            FullScreenVideoAdLoader.this.adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Reported only after the interaction and download listeners are attached, so a
                // show triggered from onAdLoaded already has its callbacks wired.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Only logs that the video is cached; readiness is already reported by onAdLoaded.
                AppLog.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The overload with the ad argument does nothing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    /**
     * Does nothing if no ad has loaded or activity is null. The stored listener is attached again
     * before showing, so the same callbacks fire on each show.
     */
    @Override
    protected void doShow(Activity activity) {
        //在获取到广告后展示
        if (fullScreenVideoAd != null && activity!=null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Reads a private field of the loaded ad, named by a decoded string, then invokes a
     * no-argument method, also named by a decoded string, on that field's value and casts the
     * result to JSONObject. It throws if fullScreenVideoAd is null, if the field or method is
     * missing, or if the result is not a JSONObject.
     */
    protected JSONObject loadMediaExtraInfo() throws  Throwable{
            Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            Object adObject = field.get(fullScreenVideoAd);
            Method method = adObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject object = (JSONObject) method.invoke(adObject);
            return object;
}
}
