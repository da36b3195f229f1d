/*
 * Runs one banner ad slot on top of the UnifiedBannerView SDK, as a worker under
 * RewardVideoAdLoader2. loadAd builds the view with an anonymous listener, and that listener
 * passes load, exposure, close and click events to the shared adListener. doShow attaches the
 * loaded view to the container from params and watches for it being detached. After an auction the
 * win or loss methods report prices back to the SDK. The bannerView field is shared by every
 * method, so loadAd must run before the view-dependent methods do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.BannerDetachWatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通 Banner 广告 Worker
 */
public class BannerAdWorker extends RewardVideoAdLoader2 {

    /**
     * Latches after the first onNoAD so later no-ad callbacks do not report again; it is private
     * and never reset in this class.
     */
    private boolean failed;
    /**
     * Assigned in loadAd before loadAD is called, so SDK callbacks can read it. Stays null if
     * loadAd returned early because there was no activity.
     */
    private UnifiedBannerView bannerView;

    /**
     * Returns the JSON read by getBannerInfo; any Throwable from the reflection chain goes to the
     * caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // This start/end timing pattern repeats in every method; it prints only when elapsed time
        // exceeds the fixed threshold.
        long startTime = System.currentTimeMillis();
        Object result = getBannerInfo();
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Passes everything to the parent; no view is created until loadAd runs.
     */
    public BannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, final AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, listener, params, sceneAdId);
    }

    /**
     * Always true, so callers may use the eCPM values stored in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Starts an asynchronous load. The outcome arrives later through the listener callbacks, not
     * through a return value.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK view needs an Activity, so without one this slot fails at once and the waterfall
        // moves on.
        if(activity == null){
            String msg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, msg);
            // Moves to the next source before recording the failure, the same order used in
            // onNoAD.
            loadNext();
            loadFailStat(msg);
            if(AdCoreManager.isDebug()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis();
            if(endTime-startTime > 1679569563376L){
                System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Each callback checks adListener for null so a worker without a listener still loads.
        // onADLeftApplication only does the timing check.
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + error.getErrorCode());
            
                // 只上报第一次失败
                if(!failed) {
                    // Sends the failure tracking request, advances to the next source and records
                    // the code and message once. A second onNoAD for the same worker skips all
                    // three.
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + error.getErrorMsg());
                    failed = true;
                }
                long endTime = System.currentTimeMillis();
                if(endTime-startTime > 1679569563376L){
                    System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Stores price and price level from the view before onAdLoaded fires, so the
                // listener already sees the bid value.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if(adListener != null){
                    // Loaded is signalled only here; the view is not attached until doShow.
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if(endTime-startTime > 1679569563376L){
                    System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if(endTime-startTime > 1679569563376L){
                    System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if(adListener != null) {
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if(endTime-startTime > 1679569563376L){
                    System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if(adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if(endTime-startTime > 1679569563376L){
                    System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if(endTime-startTime > 1679569563376L){
                    System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // An empty or null bidToken selects the plain constructor; otherwise the token is passed
        // for a bidding load.
        if(TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, unifiedBannerADListener, null, bidToken);
        }
        // A value of 0 keeps the SDK from rotating the banner on its own.
        bannerView.setRefresh(0);
        // Must come after bannerView is assigned, because onADReceive reads the field.
        bannerView.loadAD();
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Sends winPrice from the parent; nothing happens if no view was created.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(bannerView != null) {
            bannerView.sendWinNotification(this.winPrice);
        }
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The parent check stops a second doShow from adding the same view again, which Android
        // rejects when a child already has a parent. Missing params, container or view makes this
        // a no-op.
        if(bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            // When the container drops the view, destroy runs and releases the SDK view.
            BannerDetachWatcher.watch(params.getBannerContainer(), bannerView, this::destroy);
        }
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reports the loss with the second price, a reason code of 1 and the winning source id, after
     * logging the same values.
     */
    @Override
    protected void reportBiddingResult(String winnerSourceId,int secondPrice) {
        long startTime = System.currentTimeMillis();
        if(bannerView != null) {
            AppLog.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + winnerSourceId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + secondPrice);
            bannerView.sendLossNotification(secondPrice,1, winnerSourceId);
        }
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The parent cleanup runs first, then the SDK view is destroyed. The field is not cleared, so
     * later calls still see the destroyed view.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        AppLog.logInfo(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        if(bannerView != null) {
            bannerView.destroy();
        }
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // 通过反射逐层读取 SDK 内部字段，取出广告信息 JSON
    protected JSONObject getBannerInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        // The first read starts on bannerView. If loadAd has not created it, bannerView.getClass()
        // throws NullPointerException.
        Object container = ReflectionUtils.getFieldValue(bannerView, bannerView.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // Each step names the class that declares the field, so some reads climb one or two
        // superclasses. A null at any step makes the next getClass() throw NullPointerException.
        Object container2 = ReflectionUtils.getFieldValue(container, container.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container3 = ReflectionUtils.getFieldValue(container2, container2.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container4 = ReflectionUtils.getFieldValue(container3, container3.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container5 = ReflectionUtils.getFieldValue(container4, container4.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container6 = ReflectionUtils.getFieldValue(container5, container5.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container7 = ReflectionUtils.getFieldValue(container6, container6.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container8 = ReflectionUtils.getFieldValue(container7, container7.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object container9 = ReflectionUtils.getFieldValue(container8, container8.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field must hold a JSONObject, or the cast throws ClassCastException.
        JSONObject object = (JSONObject)ReflectionUtils.getFieldValue(container9, container9.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        long endTime = System.currentTimeMillis();
        if(endTime-startTime > 1679569563376L){
            System.out.println(endTime-startTime +  com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns the SDK's internal JSON without copying it.
        return object;
    }

}
