/*
 * Loads and shows an interstitial ad from the com.qq.e ad SDK for one ad position, as one source
 * in a loader chain inherited from RewardVideoAdLoader2. loadAd builds a listener that forwards
 * SDK events to adListener, and on a failed load it hands control to loadNext. doShow later
 * displays the loaded ad on a given activity. The interstitialAd field is shared by every method:
 * the bidding reports, video options, show and destroy skip their work while it is null, and the
 * reflective advertiser-info lookup throws. The expected call order is loadAd, then doShow, then
 * destroy.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * @descrption 广点通插屏
 *
 */
public class GdtInterstitialAd extends RewardVideoAdLoader2 {
    /**
     * Assigned only in loadAd, so it stays null until a load has actually been attempted with an
     * activity present.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to extractInnerInfo, so any reflection failure, or a null interstitialAd,
        // surfaces here as a thrown Throwable.
        return extractInnerInfo();
    }

    @Override
    protected void loadAd() {
        // The SDK constructor needs an Activity, so without one the load is recorded as failed and
        // the chain moves to the next source without creating an ad object.
        if (activity == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfo(AD_LOG_TAG, errorMessage);

            loadNext();
            loadFailStat(errorMessage);
            if (AdCoreManager.isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener interstitialADListener = new UnifiedInterstitialADListener() {
            //广告数据加载成功回调
            @Override
            public void onADReceive() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // interstitialAd is already assigned below before loadAD runs, so by the time the
                // SDK calls back its eCPM and extra info can be read.
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                // The ad is marked ready before adListener is told, so anything the listener
                // triggers already sees a successful load.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            //广告物料加载失败的回调
            @Override
            public void onNoAD(AdError error) {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

                // A tracking request is sent before control passes to the next source and the
                // failure is counted with its error code and message.
                sendTrackingRequest("", 0, 3);

                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());

            }

            //广告曝光的回调
            @Override
            public void onADExposure() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            //广告点击的回调
            @Override
            public void onADClicked() {
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            //广告关闭的回调
            @Override
            public void onADClosed() {
                AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null) {
                    adListener.onAdClosed();
                }

            }

            //广告点击离开应用时的回调
            @Override
            public void onADLeftApplication() {

            }

            //广告打开的回调
            @Override
            public void onADOpened() {

            }

            //视频缓存回调
            @Override
            public void onVideoCached() {

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }

        };
        // Without a bid token the ad is requested normally; with one, the five-argument
        // constructor carries the token for a bidding load, with null as its fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener);
        }else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialADListener, null, bidToken);
        }
        // The video options are applied before loading and again in doShow, so the mute setting
        // covers both stages.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    /**
     * 是否支持计算广告价值
     * @return
     */
    @Override
    public boolean isSupportCalculateECPM(){
        // Always true for this source, which supplies its eCPM and eCPM level in onADReceive
        // through applyEcpmPrice.
        return true;
    }

    /**
     * 向广点通上报竞价失败信息
     */
    @Override
    protected void reportBiddingResult(String winnerPlatform, int biddingPrice) {
        if (interstitialAd!=null){
            AppLog.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+winnerPlatform+StringDecoder.decode(new byte[]{}, new byte[]{})+biddingPrice);
            // Tells the SDK this ad lost the auction, passing the winning price, the constant 1
            // and the winner's platform.
            interstitialAd.sendLossNotification(biddingPrice,1,winnerPlatform);
        }
    }


    //上报竞胜
    @Override
    protected void reportBiddingWin() {
        if(interstitialAd != null) {
            // winPrice is a field of the parent loader and is passed on unchanged.
            interstitialAd.sendWinNotification(winPrice);
        }
    }
    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }


    /**
     * 按静音配置设置视频选项
     */
    private void applyVideoOption() {
        // A mutedConfig of 0 leaves the SDK defaults untouched, and 1 mutes both autoplay and the
        // detail page. Any other nonzero value, for example 2, unmutes both.
        if(interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()//
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }

    /**
     * 释放广告资源
     */
    @Override
    public  void destroy(){
        // Parent cleanup runs first, and then the SDK ad is released, but only if one was ever
        // created.
        super.destroy();
        if (interstitialAd !=null){
            interstitialAd.destroy();
        }
    }

    protected JSONObject extractInnerInfo() throws Throwable {
       
            // Follows a chain of seven fields by reflection, with each field name decoded at run
            // time. The chain starts at the class two superclasses above the ad object's class and
            // ends at a field declared on the superclass of the last object's class. If any field
            // is missing or any link is null, the call throws, and getAdvertisersInformation
            // passes that on to its caller.
            Object bTemp = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object bTemp2 = ReflectionUtils.getFieldValue(bTemp, bTemp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object bTemp3 = ReflectionUtils.getFieldValue(bTemp2, bTemp2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object bTemp4 = ReflectionUtils.getFieldValue(bTemp3, bTemp3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object bTemp5 = ReflectionUtils.getFieldValue(bTemp4, bTemp4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object bTemp6 = ReflectionUtils.getFieldValue(bTemp5, bTemp5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject res = (JSONObject) ReflectionUtils.getFieldValue(bTemp6, bTemp6.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;


    }

}
