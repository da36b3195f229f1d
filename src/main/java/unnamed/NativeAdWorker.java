/*
 * Loads one native ad from the TT ad SDK in bidding mode and shows it through the inherited native
 * interaction rendering. getBidToken and loadAd build their request with the local buildAdSlot.
 * buildAdSlot adds the bid markup when one is present, so a load after bidding fetches that bid. A
 * failed or empty result calls loadNext and then loadFailStat. A successful result stores the
 * first ad, wraps it, logs, and notifies the listener. getExtraInfo reads nativeAd by reflection
 * and needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲竞价模式原生广告加载器。
 */
public class NativeAdWorker extends AbstractBiddingAdLoader {

    /**
     * Stays null until onNativeAdLoad receives a non-empty list.
     */
    private TTNativeAd nativeAd;

    public NativeAdWorker(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String bidType) {
        super(context, adPlatformConfig, position, adListener, params, bidType);
    }

    @Override
    protected String getBidToken() {
        long _startTime = System.currentTimeMillis();
        // Uses the same slot as loadAd with type code 2, compared with 9 in the draw worker.
        String rst = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return rst;
    }

    @Override
    protected void loadAd() {
        long _startTime = System.currentTimeMillis();
        createTtAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long _startTime = System.currentTimeMillis();
                // The next source is tried before the failure stat is recorded; the stat joins the
                // error code and the message.
                loadNext();
                loadFailStat(i + StringDecoder.a(new byte[]{},new byte[]{})+ s);
                
                long _endTime = System.currentTimeMillis();
                if ((_endTime-_startTime)>1679569563359L){
                    System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long _startTime = System.currentTimeMillis();
                // A null or empty list falls back the same way as an error and returns before any
                // field is set.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.a(new byte[]{},new byte[]{}));
                    
                    long _endTime = System.currentTimeMillis();
                    if ((_endTime-_startTime)>1679569563359L){
                        System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only element 0 is used, which matches the ad count of 1 requested in
                // buildAdSlot.
                nativeAd = list.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                // Unlike the draw worker, this worker logs after wrapping the ad, not in onError.
                nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener, NativeAdWorker.this);
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long _endTime = System.currentTimeMillis();
                if ((_endTime-_startTime)>1679569563359L){
                    System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
                }
            }
        });
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long _startTime = System.currentTimeMillis();
        // The activity is passed on as is, even when null, and interaction rendering is left
        // entirely to the inherited method.
        renderNativeInteraction(activity);
        
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The slot asks for one ad with deep links enabled, a 600 by 257 image size, and native ad
     * type 2.
     */
    private AdSlot buildAdSlot(){
        long _startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // withBid is called only when admMarkup is non-empty; a null or empty value produces a
        // plain request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }

        // Runs after every fixed setting, so configureSlotBuilder can override any of them.
        configureSlotBuilder(builder);

        AdSlot adSlot = builder.build();
        
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return adSlot;
    }

    protected JSONObject getExtraInfo() throws Throwable {
        long _startTime = System.currentTimeMillis();
        // Goes only one superclass level up, unlike the draw worker's two. The reflective lookups
        // throw if the field or method is missing, and a null field value or non-JSON result also
        // fails.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.a(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(nativeAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.a(new byte[]{},new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(obj);
        
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates to getExtraInfo, so any reflection failure reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long _startTime = System.currentTimeMillis();
        JSONObject result = getExtraInfo();
        
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long _startTime = System.currentTimeMillis();
        // Guarded so destroy is safe before a load; the native ad is released before the base
        // cleanup.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563359L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }
}
