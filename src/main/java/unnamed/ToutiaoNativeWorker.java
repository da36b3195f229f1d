/*
 * Loads a single native ad through the bytedance open ad SDK, as one bidding-capable loader inside
 * the chain its parent runs. buildAdSlot describes the request and feeds both getBidToken and
 * loadAd; when admMarkup is set, the slot carries that bid. A successful load keeps the first ad
 * in nativeAd, wraps it into nativeAdData and notifies the listener, while an empty or failed load
 * hands over to loadNext and records a failure stat. nativeAd is the shared state:
 * getMediaInfoJson reads it and destroy releases it, so the first needs a prior successful load.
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

public class ToutiaoNativeWorker extends AbstractBiddingAdLoader {
    /**
     * Assigned only in onNativeAdLoad; stays null until a load succeeds.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeStamp = System.currentTimeMillis();
        
        // Any reflection failure in getMediaInfoJson propagates to the caller as a Throwable.
        JSONObject jsonObject = getMediaInfoJson();

            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        
return jsonObject;
    }

    public ToutiaoNativeWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(
                context,
                adSource,
                positionConfigItem,
                iAdListener,
                adWorkerParams,
                adSourceId
        );
    }

    @Override
    protected String getBidToken() {
        long startTimeStamp = System.currentTimeMillis();
        
        // The token is requested for a slot built by the same buildAdSlot settings that loadAd
        // uses.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false,
                1);
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        
return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTimeStamp = System.currentTimeMillis();
        
        // loadAd returns once the request is issued; the outcome arrives through one of the two
        // listener callbacks below.
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String s) {
                long startTimeStamp = System.currentTimeMillis();
                
                // Moves on to the next source, then records the failure with the SDK's error code
                // and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    long duration = System.currentTimeMillis() - startTimeStamp;
                    if(duration > 1679569563353l){
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                
}

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long startTimeStamp = System.currentTimeMillis();
                
                // A null or empty list is treated as a failure, the same as onError.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - startTimeStamp;
                    if(duration > 1679569563353l){
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the count of one set in buildAdSlot.
                nativeAd = list.get(0);
                // Request ids are taken from the ad's media extra info before the wrapper is
                // built.
                setRequestIds(nativeAd.getMediaExtraInfo());
                // The wrapper receives the ad, the listener and this worker.
                nativeAdData = new CsjNativeAdWrapper(nativeAd,
                        adListener, ToutiaoNativeWorker.this);
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With a null listener the load completes without notification.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                    long duration = System.currentTimeMillis() - startTimeStamp;
                    if(duration > 1679569563353l){
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                
}
        });
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        

}

    /**
     * Shared by getBidToken and loadAd, so every request uses the same position id, a 600 by 257
     * image size, native type 1 and a count of one.
     */
    private AdSlot buildAdSlot() {
        long startTimeStamp = System.currentTimeMillis();
        
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(positionId);
        builder.setSupportDeepLink(true);
        builder.setImageAcceptedSize(600, 257);
        builder.setNativeAdType(1);
        builder.setAdCount(1);
        // The slot is tied to a bid only when markup is present; null or empty markup leaves a
        // plain request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        // This hook runs after the defaults above, so it can change any of them before build.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        
return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTimeStamp = System.currentTimeMillis();
        
        // Showing is delegated entirely to renderNativeView; the activity argument is not used
        // here.
        renderNativeView();
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        

}

    /*
      get MediaInfo
     */
    protected JSONObject getMediaInfoJson() throws Throwable {
        long startTimeStamp = System.currentTimeMillis();
        
        // The field is looked up on the ad's superclass because getDeclaredField only sees members
        // declared by that exact class. nativeAd must be non-null here.
        Class mNativeAdSuperClass = nativeAd.getClass().getSuperclass();
        Field mediaExtraInfoField = mNativeAdSuperClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Allows the read below even when the field is not public.
        mediaExtraInfoField.setAccessible(true);
        Object mediaExtraObj = mediaExtraInfoField.get(nativeAd);
        Class mediaExtraClass = mediaExtraObj.getClass();
        // getDeclaredField and getDeclaredMethod throw if the SDK classes lack these members.
        Method getJsonObjMethod = mediaExtraClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject, so any other return type fails with
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) getJsonObjMethod.invoke(mediaExtraObj);
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
return jsonObject;
    }

    @Override
    public void destroy() {
        long startTimeStamp = System.currentTimeMillis();
        
        // The SDK ad is destroyed only if a load succeeded; the parent's cleanup runs afterwards
        // either way.
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        super.destroy();
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563353l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        

}
}
