/*
 * Loads and shows one rewarded video ad through the SDK's RewardVideoAD and passes its callbacks
 * on to the shared IAdListener. loadAd builds an anonymous callback object, creates the ad with
 * createRewardVideoAd and calls loadAD, after which the SDK reports onADLoad or onError and,
 * later, show, reward, completion and close events. The loaded flag set on the first onADLoad
 * decides whether a later error counts as a show failure or a load failure. The shown flag lets
 * doShow call showAD at most once per worker. Bidding results go back to the same ad object, and
 * advertiser data is read by reflection from its internal fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends RewardVideoAdLoader2 {
    /**
     * Assigned only in loadAd and null before then, so the bidding, isShow and doShow methods
     * check it before use.
     */
    private RewardVideoAD rewardVideoAd;

    /**
     * Becomes true on the first onADLoad and is never reset; it turns repeated load callbacks into
     * no-ops and tells onError which failure path to take.
     */
    private boolean loaded = false;
    /**
     * Set only by doShow, immediately before showAD, so a second doShow call on this worker does
     * nothing.
     */
    private boolean shown = false;

    public RewardVideoAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        RewardVideoADListener rewardVideoADListener =  new RewardVideoADListener(){

            @Override
            public void onADLoad() {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A second onADLoad returns here, so the price, the request id and onAdLoaded are
                // each applied only once.
                if (loaded) {
                    return;
                }
                loaded = true;
                // The price, its level and the request id are stored before loadSucceed is set and
                // onAdLoaded fires, so they are already in place when the load is announced.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());

                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onADExpose() {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})+ sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The value taken from the reward map is only logged; onStimulateSuccess is called
                // without it.
                Object rewardInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + rewardInfo);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                AppLog.logDebug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The reward-finish event is always sent before the close event, in the same
                    // callback.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLog.logDebug(AD_LOG_TAG,  RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+(adError !=null?adError.getErrorMsg():""));
                if (adError != null) {
                    // An error after a successful load is a show failure, otherwise a load failure
                    if (loaded){
                        // The show-failure stat combines the SDK's error code and message into one
                        // string, and the listener then receives the same code and message
                        // separately.
                        showFailStat(adError.getErrorCode()+ StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                        notifyShowFailed(errorCode,errorMsg);
                    }else{
                        // For example, an error that arrives before any onADLoad comes here: a
                        // tracking request is sent with an empty string, 0 and 3, the load-failure
                        // stat is recorded, and loadNext passes control on.
                        sendTrackingRequest("",0,3);
                        loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{}) +adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };


        // application, positionId and bidToken come from the superclass. The ad is created and its
        // load is started right away, so every result comes back through the callback object built
        // above.
        rewardVideoAd = createRewardVideoAd(application, positionId, rewardVideoADListener, bidToken);
        rewardVideoAd.loadAD();
    }

    @Override
    protected void reportBiddingResult(String str, int ecpm) {
        // If loadAd never ran there is no ad to notify, so the loss report is skipped. Otherwise
        // the given ecpm, the constant 1 and str are passed to sendLossNotification.
        if (rewardVideoAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm);
            rewardVideoAd.sendLossNotification(ecpm, 1, str);
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (rewardVideoAd != null) {
            // winPrice is an inherited field and is expected to be set before this is called.
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isShow() {
        // Returns true if this worker has called showAD, or if the SDK reports the ad as shown;
        // for example, shown false and hasShown true still gives true.
        boolean hasShown;
        if (shown) {
            hasShown = true;
        } else {
            hasShown = rewardVideoAd != null && rewardVideoAd.hasShown();
        }
        return hasShown;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The first guard catches repeat calls from this worker. The hasShown check catches an ad
        // the SDK already displayed; in that case only a warning is logged and shown stays false.
        if (shown) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (rewardVideoAd != null) {
            if (rewardVideoAd.hasShown()) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                shown = true;
                rewardVideoAd.showAD();
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure from getReflectedJson reaches the caller as a Throwable.
        JSONObject reflectedJson = getReflectedJson();
        return reflectedJson;
    }

    // Walks the SDK's internal fields by reflection to reach the ad's JSON data
    protected JSONObject getReflectedJson() throws Throwable {
        JSONObject json;
        // Each step reads a named field that is declared on a fixed ancestor class of the object
        // before it. If the SDK's class layout differs, getFieldValue or the final JSONObject cast
        // fails and the error propagates. Calling this before loadAd fails at once because
        // rewardVideoAd is still null.
        Object adViewProxy = ReflectionUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adViewProxy1 = ReflectionUtils.getFieldValue(adViewProxy, adViewProxy.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adView = ReflectionUtils.getFieldValue(adViewProxy1, adViewProxy1.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        json = (JSONObject) ReflectionUtils.getFieldValue(adView, adView.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return json;
    }
}
