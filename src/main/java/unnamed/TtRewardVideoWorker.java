/*
 * Adapts the TTAdSdk reward video ad to the AbstractBiddingAdLoader contract. For bidding it
 * supplies a token, and loadAd requests one ad; when it arrives the ad is kept, its request ids
 * and download listener are set, and an interaction listener is built that turns the SDK's show,
 * click, close, complete, error, reward and skip events into adListener calls. doShow plays the
 * stored ad, so loadAd must have succeeded first. getAdvertisersInformation reads the loaded ad's
 * internal info by reflection, which also needs the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲激励视频适配器
 */
public class TtRewardVideoWorker extends AbstractBiddingAdLoader {

    /**
     * Null until onRewardVideoAdLoad stores the loaded ad; doShow and getAdInfoJson both read it,
     * and each new successful load replaces it.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load so that all its callbacks report to this worker's adListener;
     * doShow attaches it again before every show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
long ttaStartTime = System.currentTimeMillis();
        JSONObject jsonObject = getAdInfoJson();
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
return jsonObject;
    }

    /**
     * Passes every argument unchanged to the base loader, which owns context, source, position
     * config, listener and params.
     */
    public TtRewardVideoWorker(Context context, AdSource adRequest, PositionConfigBean.PositionConfigItem requestInfo,
                               IAdListener baseAdListener, AdWorkerParams params, String positionId) {
        super(context, adRequest, requestInfo, baseAdListener, params, positionId);
    }

    @Override
    protected String getBidToken() {
long ttaStartTime = System.currentTimeMillis();
// Asks the SDK's ad manager for a bidding token built from the same slot that loadAd requests, so
// the token and the later load describe one placement.
String ttaStringResult=  TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,7);
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
return ttaStringResult;
    }

    @Override
    protected void loadAd() {
// The load is asynchronous: this method only starts the request, and the result reaches the caller
// through the anonymous listener below.
long ttaStartTime = System.currentTimeMillis();
TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
long ttaStartTime = System.currentTimeMillis();
AppLog.logError(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+code+StringDecoder.decode(new byte[]{},new byte[]{})+message);
                // The next ad source is tried first and then the failure is recorded with the
                // SDK's code and message joined into one reason.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{},new byte[]{})+message);
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

            @Override
            public void onRewardVideoCached() {
long ttaStartTime = System.currentTimeMillis();
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
long ttaStartTime = System.currentTimeMillis();
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                // Stored first because every later step in this callback and all later shows go
                // through this field.
                rewardVideoAd = ad;
                // The SDK's media extra info carries the ids that the base loader records for this
                // request.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                // Download events from the ad's landing flow go to a listener bound to this
                // worker.
                rewardVideoAd.setDownloadListener(new InstallReminderDownloadListener(TtRewardVideoWorker.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Tips text comes from params when present and is an empty string when
                        // params is null, so showTips never receives null from here.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    public void onAdVideoBarClick() {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    public void onAdClose() {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // Closing reports the reward flow as finished before reporting the
                            // close, so listeners see both in that order on every close.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    public void onVideoComplete() {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tips controller is told the video ended so it can stop showing tips
                        // for this play.
                        VideoTipsController.getInstance(application).onVideoComplete();
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    public void onVideoError() {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,TtRewardVideoWorker.this.toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                        // A video error ends the tips the same way a completed video does, then
                        // records and reports the show failure.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        showFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Reports code -500 with a decoded message through notifyShowFailed, which
                        // picks the listener form.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{},new byte[]{}));
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
long ttaStartTime = System.currentTimeMillis();
AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        // A reward is granted only when the SDK marks it verified; a failed verify
                        // ignores the amount, name and error values. onRewardArrived below does
                        // not grant anything, so this deprecated callback is the only source of
                        // onStimulateSuccess.
                        if(adListener != null && rewardVerify){
                            adListener.onStimulateSuccess();
                        }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    public void onSkippedVideo() {
long ttaStartTime = System.currentTimeMillis();
// Skips are forwarded unchanged and produce no close or reward events here.
if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
long ttaStartTime = System.currentTimeMillis();
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}
                };
                // The listener is attached before onAdLoaded so that events are already wired if
                // the caller shows the ad at once.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}
        });
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

    /**
     * Listeners that implement IAdListener2 receive the code and message in an ErrorInfo; plain
     * IAdListener instances get the no-argument call and lose both values. With no listener
     * nothing happens.
     */
    private void notifyShowFailed(int code, String msg) {
long ttaStartTime = System.currentTimeMillis();
if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

    @Override
    protected boolean isVideo() {
long ttaStartTime = System.currentTimeMillis();
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
return true;
    }

    @Override
    protected void doShow(Activity activity) {
long ttaStartTime = System.currentTimeMillis();
// Does nothing when no ad has loaded or no activity is given, so calling it early is silent and
// fires no callbacks.
if (rewardVideoAd != null && activity != null) {
            // Reattached before each show so that the events of this play report through this
            // worker's current listener.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
}

    /**
     * Reads the ad's internal info object via reflection and returns it as JSON.
     */
    protected JSONObject getAdInfoJson() throws Throwable{
long ttaStartTime = System.currentTimeMillis();

            // getDeclaredField searches only the runtime class of the ad object itself, not its
            // superclasses; a missing field throws NoSuchFieldException out through the throws
            // clause.
            Field fdImpObj = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            // Needed to read the field whatever its access level; without it a private field read
            // throws IllegalAccessException.
            fdImpObj.setAccessible(true);
            Object obImpObj = fdImpObj.get(rewardVideoAd);
            // Looks up a no-argument method declared on the inner object's own runtime class; a
            // missing method throws NoSuchMethodException.
            Method methodImp = obImpObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
            // The cast fails with ClassCastException if the method returns anything other than a
            // JSONObject; a null return passes through as null.
            JSONObject object = (JSONObject) methodImp.invoke(obImpObj);

long ttaDuration = System.currentTimeMillis() - ttaStartTime;
if (ttaDuration > 1679569563351L){
System.out.println(ttaDuration+StringDecoder.decode(new byte[]{},new byte[]{}));
}
return object;
    }
}
