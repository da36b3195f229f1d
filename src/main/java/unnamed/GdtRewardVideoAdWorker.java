/*
 * Loads and shows a Tencent GDT full-screen unified interstitial ad, which the ad core treats as a
 * reward-video source. loadAd builds one listener that forwards SDK events to the shared
 * adListener and records the eCPM and request id when the ad arrives. On failure it calls loadNext
 * and loadFailStat so the chain can move on. The SDK object lives in unifiedAd, which loadAd
 * creates and which doShow, the bidding reports, destroy and extractExtraInfo read later, so
 * loadAd has to run first. The bid token picks the SDK constructor, and mutedConfig sets the video
 * option before the load starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Supplies the GDT-specific parts of a reward-video load: creating, loading, showing, bidding
 * reports and teardown. The shared loader flow comes from RewardVideoAdLoader2.
 */
public class GdtRewardVideoAdWorker extends RewardVideoAdLoader2 {
    
    /**
     * The single SDK ad for this worker. It stays null until loadAd gets past the activity check,
     * and each later successful loadAd replaces it.
     */
    private UnifiedInterstitialAD unifiedAd;
    
    /**
     * Returns the JSON that extractExtraInfo reaches by reflection. Any reflection, null or cast
     * failure is not caught here and goes to the caller through throws Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = extractExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Passes every argument to the superclass unchanged. bidToken is read again in loadAd to
     * choose between the plain and the bidding SDK constructor.
     */
    public GdtRewardVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener IAdListener, AdWorkerParams adWorkerParams, String bidToken) {
        super(context, adSource, positionConfigItem, IAdListener, adWorkerParams, bidToken);
    }

    /**
     * Needs an activity because both UnifiedInterstitialAD constructors take one. Without it, no
     * request is made and the failure path runs at once.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // With no activity, the same message is logged, given to loadFailStat and, in debug
        // builds, shown in a toast with sceneAdId. The method then returns before unifiedAd is
        // assigned, so that field keeps its previous value (null on a first call).
        if (activity == null) {
            String message = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, message);
            // Hands the load to the next source before recording the failure, the same order
            // onNoAD uses.
            loadNext();
            loadFailStat(message);
            if (AdCoreManager.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed>1679569563379L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // One anonymous listener receives every SDK callback for this load. It reads unifiedAd
        // directly, which works only because the SDK calls it after the assignment below.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The price and its level are stored before loadSucceed is set and onAdLoaded
                // fires, so both are in place by the time listeners hear the ad loaded. This
                // matches isSupportCalculateECPM returning true.
                applyEcpmPrice(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                // The SDK's extra-info value goes to applyPlacementRequestId as received, without
                // any check here.
                applyPlacementRequestId(unifiedAd.getExtraInfo());
                loadSucceed = true;
                // adListener is optional, so every forward in this class checks it for null first.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad has been received, so video
                // events for a load that failed are never seen. Most of its callbacks only log;
                // onVideoComplete is the only one that forwards.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        // Appends the long value the SDK passes to the log text as is.
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + l);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        // Reaching the end of the video is reported as onVideoFinish. The reward
                        // itself is signalled separately, in onADClosed.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // When adError is null, only the prefix is logged. Otherwise the message
                        // and the code are appended, each after its own separator.
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed>1679569563379L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Exposure, not onADOpened, is what maps to onAdShowed, so a show is counted only
                // when the SDK reports an impression.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Sends a tracking request with an empty string, 0 and 3 before the failure is
                // logged and passed on.
                sendTrackingRequest("", 0, 3);
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                // Moves to the next source, then records the failure as the error code, a
                // separator and the message, for example code then separator then text.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Clicks are forwarded directly with no extra bookkeeping here.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Every close first calls onRewardFinish and then onAdClosed, whether or not
                // onVideoComplete fired earlier. Code that grants the reward therefore runs before
                // the close is handled.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1679569563379L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }
        };

        // A null or empty bid token uses the plain constructor. Any other token uses the bidding
        // constructor with null as its fourth argument and the token as its fifth.
        if (TextUtils.isEmpty(bidToken)) {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, bidToken);
        }
        // Has to run after unifiedAd is assigned, since applyVideoOption skips a null ad. It also
        // has to run before loadFullScreenAD, so the muting applies to this request.
        applyVideoOption();
        unifiedAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Builds one VideoOption that sets autoplay and detail-page muting to the same value. For
     * example, mutedConfig 2 gives muted false, so both play with sound, while mutedConfig 0
     * leaves the SDK untouched.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        // 0 leaves the SDK's default muting, 1 mutes, anything else plays with sound
        if (unifiedAd != null && mutedConfig != 0) {
            // Only the value 1 produces true. Any other non-zero value, negative ones included,
            // turns muting off.
            boolean muted = (mutedConfig == 1);
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            unifiedAd.setVideoOption(videoOption);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always true: the price read from the SDK in onADReceive counts as this source's eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Sends the inherited winPrice as the win price. If no ad was created, nothing is sent.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Shows the ad on the activity passed in here, which may differ from the activity used to
     * create it in loadAd. With no ad, the call does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            unifiedAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Logs the source type, position id, winning source and winning price, then sends a loss
     * notice. That notice carries the winner's price, the fixed reason value 1 and the winner's
     * source name. It is skipped entirely when no ad exists.
     */
    @Override
    protected void reportBiddingResult(String winnerSource, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (unifiedAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerSource + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerPrice);
            unifiedAd.sendLossNotification(winnerPrice, 1, winnerSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Always true, so the base class treats this source as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * The base class is torn down before the SDK ad is destroyed. unifiedAd is not cleared
     * afterwards, so later calls still see the destroyed instance.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reports REWARD_VIDEO, although the SDK object is an interstitial, so the core groups this
     * worker with reward-video sources.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sourceType;
    }

    // Reaches the ad's JSON data through a chain of private SDK fields
    protected JSONObject extractExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Starts from the class two levels above unifiedAd's runtime class, because the first
        // field is declared there rather than on the concrete class. unifiedAd is not checked for
        // null, so this reader only works after loadAd has created the ad.
        Object target = ReflectionUtils.getFieldValue(unifiedAd, unifiedAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // Each step reads one field from the object the previous step returned, using that
        // object's own runtime class. If a step yields null, the next getClass call throws a
        // NullPointerException.
        target = ReflectionUtils.getFieldValue(target, target.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        target = ReflectionUtils.getFieldValue(target, target.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        target = ReflectionUtils.getFieldValue(target, target.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field is looked up on the superclass of the fourth object, because it is
        // declared there rather than on the runtime class.
        target = ReflectionUtils.getFieldValue(target, target.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));

        // The cast throws a ClassCastException if the final field holds something other than a
        // JSONObject. Like the other failures in this method, it goes to
        // getAdvertisersInformation's caller.
        JSONObject extraInfo = (JSONObject)target;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1679569563379L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return extraInfo;
    }
}
