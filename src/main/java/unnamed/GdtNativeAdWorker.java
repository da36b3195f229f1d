/*
 * Loads one native ad through the com.qq.e unified native SDK and plays it through the inherited
 * loader flow. loadAd builds a listener and requests a single ad. On success the listener keeps
 * the first ad in adData, records its eCPM and request id, wraps it in a GdtNativeAd stored as
 * nativeAdData, and then notifies adListener. An empty result or an SDK error hands over to
 * loadNext instead. Later calls for bidding reports, showing, info rendering, resume, destroy and
 * advertiser info all read adData, so they only do real work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.MiitInfoRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends RewardVideoAdLoader2 {

    /**
     * First ad of the last successful load. It stays null until onADLoaded receives a non-empty
     * list, and it is shared by the bidding, render, lifecycle and reflection methods below.
     */
    private NativeUnifiedADData adData;

    public GdtNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long _start = System.currentTimeMillis();
        // Assigned below by one of two constructor forms, chosen by whether a bid token is
        // present.
        NativeUnifiedAD nativeUnifiedAD = null;
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long _start = System.currentTimeMillis();
                // A null or empty list counts as no fill: loadNext passes the request on, and
                // loadSucceed and nativeAdData stay untouched.
                if (null != list && !list.isEmpty()) {
                    // Only the first element is used, since loadData asks for a single ad.
                    adData = list.get(0);
                    // Price and request id are recorded before the wrapper is built and before
                    // adListener.onAdLoaded fires, so they are set by the time listeners are told
                    // the load succeeded.
                    applyEcpmPrice(adData.getECPM(),adData.getECPMLevel());
                    applyPlacementRequestId(adData.getExtraInfo());
                    // doShow later relies on this wrapper, which carries the SDK data with the
                    // scene id, source type, position and listener.
                    nativeAdData = new GdtNativeAd(adData,sceneAdId,getSource().getSourceType(),positionId,adListener);
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long duration=System.currentTimeMillis()-_start;
                if(duration>1679569563381L){
                    System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long _start = System.currentTimeMillis();
                sendTrackingRequest("", 0, 3);
                // The failure path logs the SDK error code and message, moves on to the next
                // source, and then records the failure with the same code and message.
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long duration=System.currentTimeMillis()-_start;
                if(duration>1679569563381L){
                    System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // With no bid token a plain request is built. A non-empty bidToken selects the
        // four-argument constructor, so the request carries the token.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application,
                    positionId, nativeADUnifiedListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application,
                    positionId, nativeADUnifiedListener, bidToken);
        }
        // 加载广告
        nativeUnifiedAD.loadData(1);
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long _start = System.currentTimeMillis();
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Constant true, whether or not an ad has loaded.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long _start = System.currentTimeMillis();
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Constant true, so this source reports support for eCPM calculation at all times.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long _start = System.currentTimeMillis();
        // The win is reported to the SDK only when an ad was loaded. winPrice is an inherited
        // field read at call time.
        if (adData != null) {
            adData.sendWinNotification(winPrice);
        }
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult(String winnerAdId, int winPrice) {
        long _start = System.currentTimeMillis();
        // Without a loaded ad there is nothing to notify, and the call does nothing.
        if (adData != null) {
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + winPrice);
            // The loss is reported with the winning price, a fixed reason argument of 1, and the
            // winner's id.
            adData.sendLossNotification(winPrice, 1, winnerAdId);
        }
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long _start = System.currentTimeMillis();
        // The listener is replaced only when a wrapper exists; renderNativeView runs either way.
        if (nativeAdData != null) {
            // The chained listener wraps adListener with a null second argument. Its onAdShowed
            // override only forwards to the parent behaviour.
            nativeAdData.setListener(new ChainedAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long _start = System.currentTimeMillis();
                    super.onAdShowed();
                    long duration=System.currentTimeMillis()-_start;
                    if(duration>1679569563382L){
                        System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender renderStyle) {
        long _start = System.currentTimeMillis();
        // Only MiitInfoRender styles get the app info copied in. This happens before the base
        // class wraps the style, so the wrapped render already holds the values.
        if (renderStyle instanceof MiitInfoRender) {
            applyMiitInfo((MiitInfoRender) renderStyle);
        }
        NativeAdRender result = super.wrapperRender(renderStyle);
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public void applyMiitInfo(final MiitInfoRender renderStyle) {
        long _start = System.currentTimeMillis();
        // The four fields are copied only if an ad is loaded and the SDK supplied app info.
        // Otherwise the render keeps whatever values it already had.
        if(adData!=null && adData.getAppMiitInfo() != null) {
            renderStyle.setVersionName(adData.getAppMiitInfo().getVersionName());
            renderStyle.setAuthorName(adData.getAppMiitInfo().getAuthorName());
            renderStyle.setPrivacyAgreement(adData.getAppMiitInfo().getPrivacyAgreement());
            renderStyle.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
        }
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long _start = System.currentTimeMillis();
        // The base resume runs first, then the loaded SDK ad, if any, is resumed.
        super.onResume();
        if (adData != null) {
            adData.resume();
        }
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long _start = System.currentTimeMillis();
        // The base teardown runs first, then the SDK ad is destroyed. adData keeps its reference
        // afterwards.
        super.onDestroy();
        if (adData != null) {
            adData.destroy();
        }
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long _start = System.currentTimeMillis();
        // The advertiser information is the JSON object read from the SDK ad's internal fields by
        // getNativeAdJson.
        Object result = getNativeAdJson();
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    protected JSONObject getNativeAdJson() throws Throwable {
        long _start = System.currentTimeMillis();

        // Precondition: an ad must have loaded, because adData and each intermediate value are
        // dereferenced without checks. Any reflection error propagates to the caller as a
        // Throwable.
        Object value1 = ReflectionUtils.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // Second step of the chain: the field is read from the object obtained in the first step,
        // using that object's runtime class.
        Object value2 = ReflectionUtils.getFieldValue(value1, value1.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field is looked up on the superclass of the second object, so it is resolved
        // against the parent's declaration rather than the runtime class.
        Class clazz = value2.getClass().getSuperclass();
        // The cast fails with a ClassCastException if the field holds anything other than a
        // JSONObject. A null field value passes through as null.
        JSONObject result = (JSONObject) ReflectionUtils.getFieldValue(value2, clazz, StringDecoder.decode(new byte[]{},new byte[]{}));
        long duration=System.currentTimeMillis()-_start;
        if(duration>1679569563382L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
