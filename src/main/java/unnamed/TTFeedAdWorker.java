/*
 * Loads one feed ad through the TTAdNative SDK and plugs it into the base loader's bidding and
 * display flow. buildAdSlot assembles the request slot used both for the bidding token and for the
 * actual load, adding bid markup when present; loadAd keeps the first returned ad in feedAd and
 * wraps it into nativeAdData before notifying the listener. feedAd is shared state that getAdJson
 * and destroy rely on, so they need a successful load first, and destroy clears it. On an error or
 * an empty result, control passes to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TTFeedAdWorker extends AbstractBiddingAdLoader {
    /**
     * Set only in onFeedAdLoad and cleared in destroy; null before a successful load and after
     * destroy.
     */
    private TTFeedAd feedAd;

    /**
     * Returns the ad's internal JSON from getAdJson; any reflection failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject ret = getAdJson();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public TTFeedAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem position,
                          IAdListener adListener, AdWorkerParams workerParams, String sceneAdId){
        super(ctx, sourceConfig, position, adListener, workerParams, sceneAdId);
        // With renderControl true, every slot this worker builds calls supportRenderControl.
        renderControl =true;
    }
    /**
     * Requests exactly one ad with a 640x320 accepted image size, deep links on and orientation 1,
     * with user ID and media extra taken from the base class's reward-callback helpers. Built
     * fresh by both getBidToken and loadAd, so the token and the load carry the same parameters.
     */
    private AdSlot buildAdSlot(){
        long startTime = System.currentTimeMillis();
        AdSlot.Builder bulder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // The base-class hook adjusts the builder before render control and bid markup are added.
        configureSlotBuilder(bulder);
        if(renderControl) {
            bulder.supportRenderControl();
        }
        // Markup is attached only when non-empty; a null or empty admMarkup gives a plain non-bid
        // request.
        if (!TextUtils.isEmpty(admMarkup)) {
            bulder.withBid(admMarkup);
        }
        AdSlot adSlot = bulder.build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is taken for the same slot that loadAd later builds, so the bid matches the
        // eventual request.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false, 5);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFeedAd(buildAdSlot(),new TTAdNative.FeedAdListener(){
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext moves on to the next source first; the failure is then recorded as the
                // code and message joined by a separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1679569563357L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as a failed load and moves on via loadNext, but
                // unlike onError it records no failure stat.
                if(list == null || list.isEmpty()){
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1679569563357L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // only the first returned ad is used
                feedAd = list.get(0);
                nativeAdData=new CsjNativeAdWrapper(feedAd,adListener,TTFeedAdWorker.this);
                setRequestIds(list.get(0).getMediaExtraInfo());
                // With no listener the load completes without notifying anyone.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1679569563357L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        renderNativeView();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // reads the ad's internal JSON via reflection on the SDK's hidden field
    protected JSONObject getAdJson() throws  Throwable{
        long startTime = System.currentTimeMillis();
        // Walks two levels up feedAd's class hierarchy to the class declaring the field, reads its
        // value from feedAd and invokes a no-argument method on it whose result is cast to
        // JSONObject. A null feedAd, before a load or after destroy, throws NullPointerException;
        // a missing field or method throws the matching reflection exception.
        Class<?> superclass = feedAd.getClass().getSuperclass();
       Field f_slot =  superclass.getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
       // Lets the read succeed even when the field is not public.
       f_slot.setAccessible(true);
       Object	slot =   f_slot.get(feedAd) ;
       Method method = slot.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
       JSONObject ret =  (JSONObject) method.invoke(slot);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return ret;
    }
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first; then the ad is destroyed and the reference nulled so
        // a repeated destroy skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1679569563358L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
