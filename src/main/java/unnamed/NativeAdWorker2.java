/*
 * Loads one GDT unified native ad and hands it to the inherited show, bidding and lifecycle paths.
 * loadAd builds a listener. On success it keeps the first returned ad in unifiedAd, passes its
 * eCPM and extra info to the base class, and may build a VideoOption from mutedConfig. It then
 * wraps the ad in nativeAdData and marks the load as succeeded before notifying adListener. On no
 * ad, or on an empty result, control moves to loadNext, and the bidding and lifecycle overrides
 * skip their SDK calls while unifiedAd is null.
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker2 extends RewardVideoAdLoader2 {
    public NativeAdWorker2(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx,config,positionConfigItem,adListener,adWorkerParams,sceneAdId);
    }

    /**
     * Assigned only on a successful load and left null after onNoAD or an empty list, which the
     * null checks in the later overrides rely on.
     */
    private NativeUnifiedADData unifiedAd;

    @Override
    protected void loadAd() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            // Failure path: a tracking request with codes 0 and 3, an error log, then loadNext
            // passes control to the next source before the fail statistic records the error code
            // and message joined together.
            @Override
            public void onNoAD(AdError adError) {
                //广告请求失败回调
                sendTrackingRequest("",0,3);
                AppLog.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode()+
                        StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                //广告请求成功回调
                if (list == null || list.isEmpty()) {
                    // A null or empty list counts as no fill, but unlike onNoAD it sends no
                    // tracking request and records no fail statistic.
                    loadNext();
                    return;
                }
                // Only the first entry is used, matching the single ad requested by loadData(1).
                unifiedAd = list.get(0);
                // The price and request id are stored before nativeAdData exists, so bidding can
                // read them as soon as onAdLoaded fires.
                applyEcpmPrice(unifiedAd.getECPM(),unifiedAd.getECPMLevel());
                applyPlacementRequestId(unifiedAd.getExtraInfo());
                VideoOption videoOption = null;
                // A mutedConfig of 0 leaves videoOption null, so the SDK defaults apply. A value
                // of 1 mutes both autoplay and the detail page. Any other nonzero value, for
                // example 2, builds an option with mute set to false.
                if(mutedConfig != 0){
                    boolean mute = (mutedConfig == 1);
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(mute).setDetailPageMuted(mute).build();
                }
                nativeAdData = new GdtNativeAd(unifiedAd,videoOption,sceneAdId,getSource().getSourceType(),positionId,adListener);
                // loadSucceed is set before onAdLoaded, so a listener that reacts immediately sees
                // the ad as loaded.
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }
        };
        // A null or empty bidToken selects the constructor without a token. Otherwise the token is
        // passed for a bidding request.
        NativeUnifiedAD unifiedAD = TextUtils.isEmpty(bidToken) ? new NativeUnifiedAD(application,positionId,listener)
                :new NativeUnifiedAD(application,positionId,listener,bidToken);
        unifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // The override only calls super, so show events reach adListener unchanged through the
            // chained wrapper.
            nativeAdData.setListener(new ChainedAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        // Rendering runs even when nativeAdData is null, because only the listener swap is
        // guarded.
        renderNativeInteraction(activity);

    }

    @Override
    protected void reportBiddingWin() {
        if(unifiedAd != null){
            // winPrice comes from the base class and is reported to the SDK as the winning price.
            unifiedAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(unifiedAd != null){
            unifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unifiedAd != null){
            unifiedAd.destroy();
        }
    }

    @Override
    protected void reportBiddingResult(String winnerPlatform, int ecpm) {
        if(unifiedAd != null){
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+
                    StringDecoder.decode(new byte[]{}, new byte[]{})+winnerPlatform+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpm);
            // Reports the loss with the winner's ecpm, reason code 1 and the winning platform
            // name.
            unifiedAd.sendLossNotification(ecpm,1,winnerPlatform);
        }
    }

    protected JSONObject getAdJson() throws Throwable{
        NativeUnifiedADData unifiedAd = this.unifiedAd;


            // Reads three fields by reflection in a chain. The first is on the ad's runtime class,
            // the second on the class of that result, and the third is declared on the superclass
            // of the second object and cast to JSONObject. Any reflection failure propagates to
            // the caller.
            Object nativeUnifiedADDataImpl = ReflectionUtils.getFieldValue(
                unifiedAd, unifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));


            Object GDTUnifiedNativeAd =
            ReflectionUtils.getFieldValue(nativeUnifiedADDataImpl,
            nativeUnifiedADDataImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject =(JSONObject) ReflectionUtils.getFieldValue(GDTUnifiedNativeAd,
            GDTUnifiedNativeAd.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

            return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{

        // The advertiser information is the raw JSON object reached by getAdJson.
        return getAdJson();

    }

}
