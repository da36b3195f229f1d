/*
 * Loads and shows one ByteDance template-rendered interaction ad for a configured position.
 * buildAdSlot builds the request from positionId, a height derived from adStyle and any bid markup
 * in admMarkup, and loadAd sends it. The load callback keeps the first ad, attaches a download
 * listener and an interaction listener, then renders it. Render success reports onAdLoaded, while
 * load errors, empty results and render failures call loadNext to fall through to the next source.
 * doShow later displays the stored ad on an Activity and destroy releases it;
 * getAdvertisersInformation reads the loaded ad by reflection, so it needs a finished load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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
 * 今日头条模板渲染广告加载器
 */
public class TtExpressNativeAdWorker extends AbstractBiddingAdLoader {

    /**
     * Ad style from the position config, read once in the constructor; adaptWidthToStyle uses it
     * to pick the template height.
     */
    private int adStyle;
    /**
     * Set only in the load callback, so it stays null until an ad arrives and again after destroy;
     * doShow and destroy both check it for null.
     */
    private TTNativeExpressAd nativeAd;
    /**
     * Kept as a field so doShow can attach the same callbacks again just before the ad is
     * displayed.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public TtExpressNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams convertParams, String abExp) {
        super(ctx, adSource, positionConfigItem, adListener, convertParams, abExp);
        // The style is copied here, so later changes to the config item do not affect slots built
        // by this worker.
        adStyle = positionConfigItem.getAdStyle();
    }


    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested for the same slot a real load would use, including the bid markup
        // when admMarkup is already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Depends on a completed load: with nativeAd still null, getReflectedAdInfo throws a
        // NullPointerException, which this method passes on to its caller.
        JSONObject jsonObject = getReflectedAdInfo();
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }


    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        // The load is asynchronous, so loadAd returns before either callback runs and all results
        // arrive through the listener below.
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + i + StringDecoder.a(new byte[]{}, new byte[]{}) + s);
                // The failure is recorded with its code and message before loadNext hands the
                // request on, so the statistic is not lost when the next source starts.
                loadFailStat(i + StringDecoder.a(new byte[]{}, new byte[]{}) + s);
                loadNext();
                if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                    System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty result counts as a failure and moves to the next source, but
                // unlike onError it records no failure statistic.
                if (list == null || list.size() == 0) {
                    loadNext();
                    if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                        System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the single-ad count requested in
                // buildAdSlot.
                nativeAd = list.get(0);
                // Request ids come from the ad's media extra info, so they are tied to this
                // particular ad.
                setRequestIds(nativeAd.getMediaExtraInfo());
                nativeAd.setDownloadListener(new InstallReminderDownloadListener(TtExpressNativeAdWorker.this));

                // These callbacks forward clicks, impressions and closes to adListener and decide
                // whether the render attempt ends in success or fallback.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563347L){
                            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // A render failure is treated like a load failure: it logs the message and
                        // moves to the next source without ever calling onAdLoaded.
                        AppLog.logError(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            // Callers are told the ad is loaded only after rendering succeeds, not
                            // when the ad object first arrives.
                            adListener.onAdLoaded();
                        }
                        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                nativeAd.setExpressInteractionListener(interactionListener);
                // Rendering is what triggers onRenderSuccess or onRenderFail, so the interaction
                // listener has to be attached before this call.
                nativeAd.render();
                if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                    System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // The template view width is fixed at 350 and its height depends on adStyle; an unknown
        // style gives a height of 0.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adaptWidthToStyle(350))
                .setImageAcceptedSize(640, 320);
        // The bid markup is added only when it is non-empty, so without it the slot is an ordinary
        // request for positionId.
        if (!TextUtils.isEmpty(admMarkup))
            builder.withBid(admMarkup);
        // The base-class hook can change the builder after the defaults above are set and before
        // the slot is built.
        configureSlotBuilder(builder);
        AdSlot build = builder.build();
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    // 按广告样式换算模板高度
    private int adaptWidthToStyle(int originW) {
        long currentTimeMillis = System.currentTimeMillis();
        // Division runs before multiplication. For 350, style 52 gives 350, style 53 gives 350 / 2
        // = 175, then 525, and style 54 gives 350 / 3 = 116, then 232 (350 * 2 / 3 would give
        // 233).
        if (adStyle == 52){
            if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return originW;
        }
        else if (adStyle == 53){
            int i = originW / 2 * 3;
            if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return i;
        }
        else if (adStyle == 54){
            int i = originW / 3 * 2;
            if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return i;
        }else{
            if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
                System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return  0;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // If there is no loaded ad or no Activity, nothing is shown and the method does not report
        // an error.
        if (nativeAd != null && activity != null) {
            // The download and interaction listeners are attached again right before display, so
            // callbacks reach this worker even if they were replaced after loading.
            nativeAd.setDownloadListener(new InstallReminderDownloadListener(TtExpressNativeAdWorker.this));
            nativeAd.setExpressInteractionListener(interactionListener);
            nativeAd.showInteractionExpressAd(activity);
        }
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getReflectedAdInfo() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // 通过反射读取广告对象内部数据
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.a(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object innerObject = field.get(nativeAd);

        Class<?> aClass = innerObject.getClass();
        // The method is found by name with no parameters on the inner object's own class; if it
        // does not return a JSONObject, the cast throws a ClassCastException.
        Method infoMethod = aClass.getDeclaredMethod(StringDecoder.a(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(innerObject);
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first; the ad is then destroyed and set to null, so a later
        // doShow does nothing.
        super.destroy();
        if (nativeAd != null){
            nativeAd.destroy();
            nativeAd = null;
        }
        if((System.currentTimeMillis() - currentTimeMillis) > 1679569563348L){
            System.out.println((System.currentTimeMillis() - currentTimeMillis) + StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }
}
