/*
 * Loads a splash ad through the SplashAD SDK in fetch-only mode, forwards its lifecycle to the
 * shared adListener, and later shows it inside a container view taken from the request params.
 * loadAd builds a SplashADListener whose callbacks set the adLoaded and videoFinished flags and
 * forward load, show, click, close and finish events. onNoAD uses adLoaded to decide whether an
 * error counts as a load failure, which falls through to the next source via loadNext, or as a
 * show failure. After a load, the ECPM and extra info read from splashAd feed bidding, and the win
 * or loss result is sent back through the same splashAd. doShow dereferences splashAd without a
 * check, so loadAd must have run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker3 extends RewardVideoAdLoader2 {
    /**
     * Created in loadAd and used by every later call; it stays null until then, which the two
     * bidding reports check for.
     */
    private SplashAD splashAd;
    /**
     * Keeps onVideoFinish from firing more than once, since the SDK keeps ticking after the 900 ms
     * threshold is crossed.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded; onNoAD reads it to tell an error after a load from one before it.
     */
    private boolean adLoaded;
    public SplashAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener lis, AdWorkerParams requestInfo,
                           String configId) {
        super(ctx, adSource, positionConfigItem, lis, requestInfo, configId);
    }
    @Override
    protected void loadAd(){
        long TAG = System.currentTimeMillis();
        SplashADListener listener;
        listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long TAG = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each callback checks it before forwarding.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long TAG = System.currentTimeMillis();
                // These defaults stay in place when the SDK passes a null AdError.
                int errCode = 500;
                String errMsg = "";
                if (adError != null){
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+errCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errMsg);
                loadSucceed = false;
                // After a load, the error is reported as a show failure, and no fallback source is
                // tried.
                if (adLoaded) {
                    notifyShowFailed(errCode, errMsg);
                    showFailStat(errCode+StringDecoder.decode(new byte[]{},new byte[]{})+errMsg);
                } else {
                    // Before any load, the failure is tracked and counted as a load failure, then
                    // loadNext hands the request to the next source.
                    sendTrackingRequest("", 0,3);
                    loadFailStat(errCode+StringDecoder.decode(new byte[]{},new byte[]{})+errMsg);
                    loadNext();
                }
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long TAG = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long TAG = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long TAG = System.currentTimeMillis();
                // A tick with 850 ms left passes and one with 1200 ms does not; once the flag is
                // set, later ticks at 600 or 300 ms skip this block.
                if (millisUntilFinished <= 900 && adListener != null && !videoFinished) {
                    //剩余时间不超过900毫秒时视为播放完成
                    AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+millisUntilFinished);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long TAG = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long TAG = System.currentTimeMillis();
                // The price is applied before adLoaded is set and onAdLoaded fires, so it is
                // already known when listeners hear of the load.
                applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long TAG1 = System.currentTimeMillis()-TAG;
                if (TAG1 > 1679569563382L){
                    System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // Without a bidToken the plain constructor is used; with one, the token is passed through
        // for a bidding request. Both receive the same 5000 argument.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context,  getPositionId(), listener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), listener, 5000, bidToken);
        }
        // This only fetches; nothing is displayed until showInContainer calls showAd.
        splashAd.fetchAdOnly();
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long TAG = System.currentTimeMillis();
        JSONObject jsonObject = getAdInfoJson();
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Follows a chain of five fields. It starts on the SplashAD object's grandparent class, uses
     * each holder's own class for the next three, and uses the holder's superclass for the last.
     * If any link is null, the next getClass call throws NullPointerException. The cast throws
     * ClassCastException if the final value is not a JSONObject. It also needs splashAd to be
     * created, which only happens in loadAd.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long TAG = System.currentTimeMillis();
        Object container = ReflectionUtils.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adLoadManager = ReflectionUtils.getFieldValue(container, container.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adController = ReflectionUtils.getFieldValue(adLoadManager, adLoadManager.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adDataRef = ReflectionUtils.getFieldValue(adController, adController.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(adDataRef, adDataRef.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected void reportBiddingWin() {
        long TAG = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends winPrice to the SDK only when an ad object exists.
            splashAd.sendWinNotification(winPrice);
        }
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String winSource, int winEcpm) {
        long TAG = System.currentTimeMillis();
        if (splashAd != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})
                    +getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{}) + winSource+StringDecoder.decode(new byte[]{},new byte[]{}) + winEcpm);
            // Passes the winner's ECPM and source to the SDK as a loss notice, with a fixed second
            // argument of 1.
            splashAd.sendLossNotification(winEcpm, 1, winSource);
        }
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long TAG = System.currentTimeMillis();
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always reports that this source supplies an ECPM, which onADLoaded provides through
        // applyEcpmPrice.
        return true;
    }

    @Override
    public boolean isSupportCache() {
        long TAG = System.currentTimeMillis();
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always reports cache support, which fits the fetch-only load that keeps the ad until
        // doShow.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long TAG = System.currentTimeMillis();
        showInContainer(activity);
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void showInContainer(Activity activity){
        long TAG = System.currentTimeMillis();
        // Showing needs params, a banner container attached to a window, and an activity that is
        // present and not finishing. Any missing piece sends control to the failure branch.
        boolean canShow = params != null && params.getBannerContainer()!= null;
        boolean activityValid = activity != null && activity.isFinishing()==false;
        canShow = canShow && params.getBannerContainer().isAttachedToWindow()&&activityValid;
        AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+canShow);
        if (canShow){
            splashAd.showAd(params.getBannerContainer());
        }else {
            AppLog.logError(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            // On this path showAd is never called; the failure goes to listeners with code -500
            // and is counted through showFailStat.
            notifyShowFailed(-500,StringDecoder.decode(new byte[]{},new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        long TAG1 = System.currentTimeMillis()-TAG;
        if (TAG1 > 1679569563383L){
            System.out.println(TAG1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
