/*
 * Loads one draw-style feed ad from the TT ad SDK in bidding mode, then renders it in a draw video
 * view. getBidToken and loadAd both build their request with the inherited createAdSlot. A failed
 * or empty load calls loadNext and then loadFailStat. A successful load stores the first ad, wraps
 * it in CsjNativeAdWrapper, and notifies the listener. doShow and getExtraInfo use drawFeedAd
 * without a null check, so they depend on a successful load first. destroy works whether or not an
 * ad was ever loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲竞价模式draw信息流广告加载器。
 */
public class DrawFeedAdWorker extends AbstractBiddingAdLoader {
    /**
     * Assigned only in onDrawFeedAdLoad, so it stays null until a load succeeds.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWorker(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String bidType) {
        super(context, adPlatformConfig, position, adListener, params, bidType);
    }

    @Override
    protected String getBidToken() {
        long _startTime = System.currentTimeMillis();
        // Passes type code 9 with the same slot that loadAd requests; NativeAdWorker passes 2 for
        // its own slot.
        String rst = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563361L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return rst;
    }

    @Override
    protected void loadAd() {
        long _startTime = System.currentTimeMillis();
        createTtAdNative().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long _startTime = System.currentTimeMillis();
                // The next source is started before the failure is recorded; the stat text is the
                // error code joined to the SDK message.
                loadNext();
                loadFailStat(i + StringDecoder.a(new byte[]{},new byte[]{})+ s);
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}));
                
                long _endTime = System.currentTimeMillis();
                if ((_endTime-_startTime)>1679569563361L){
                    System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long _startTime = System.currentTimeMillis();
                // A null or empty list is handled like onError: the next source is tried and a
                // failure is recorded, but the listener is not notified.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.a(new byte[]{},new byte[]{}));
                    
                    long _endTime = System.currentTimeMillis();
                    if ((_endTime-_startTime)>1679569563361L){
                        System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first ad in the list is kept; any others are ignored.
                drawFeedAd = list.get(0);
                setRequestIds(drawFeedAd.getMediaExtraInfo());

                // Called on the draw ad before it is wrapped; NativeAdWorker does not make this
                // call.
                drawFeedAd.setCanInterruptVideoPlay(true);

                // The wrapper receives both the listener and this worker, so later ad events can
                // reach both.
                nativeAdData = new CsjNativeAdWrapper(drawFeedAd, adListener, DrawFeedAdWorker.this);
                // The listener is optional; without one the ad is still stored and ready for
                // doShow.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long _endTime = System.currentTimeMillis();
                if ((_endTime-_startTime)>1679569563361L){
                    System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
                }
            }
        });
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563361L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender baseAdView) {
        long _startTime = System.currentTimeMillis();
        // The base render always runs first, and its result is returned unchanged when it is
        // already a draw video view.
        NativeAdRender view = super.wrapperRender(baseAdView);
        if (view instanceof DrawVideoAdRender) {
            long _endTime = System.currentTimeMillis();
            if ((_endTime-_startTime)>1679569563361L){
                System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
            }
            return view;
        }
        // With no params or no banner container there is nowhere to attach a draw view, so the
        // base render is used.
        ViewGroup viewGroup = params == null ? null : params.getBannerContainer();
        if (viewGroup == null) {
            long _endTime = System.currentTimeMillis();
            if ((_endTime-_startTime)>1679569563361L){
            	System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
            }
            return view;
        }
        // The draw view is attached to the caller's container, and button styling is copied from
        // params only when it is set.
        DrawVideoAdRender nativeView = new DrawVideoAdRender(application, viewGroup);
        if (params.getDrawVideoBtnColors() != null) {
            nativeView.setButtonColors(params.getDrawVideoBtnColors());
        }

        // A text color of 0 is treated as unset, so the fully transparent value 0x00000000 can
        // never be applied.
        if (params.getDrawVideoBtnTextColor() != 0) {
            nativeView.setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        long _endTime = System.currentTimeMillis();
		if ((_endTime-_startTime)>1679569563361L){
			System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
		}
        return nativeView;
    }

    @Override
    protected void doShow(Activity activity) {
        long _startTime = System.currentTimeMillis();
        // The activity is optional; without it the view is still rendered, just with no download
        // activity set.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563361L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reaches two superclass levels above the runtime ad class, reads a private field there, and
     * calls a no-argument method on its value, expecting a JSONObject back. Each reflective step
     * throws if the class layout differs: a missing field or method, a null field value, or a
     * non-JSON result.
     */
    protected JSONObject getExtraInfo() throws Throwable {
        long _startTime = System.currentTimeMillis();
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.a(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(drawFeedAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.a(new byte[]{},new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(obj);
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563361L){
        	System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long _startTime = System.currentTimeMillis();
        JSONObject result = getExtraInfo();
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563361L){
            System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long _startTime = System.currentTimeMillis();
        // The null check makes destroy safe before any load; the ad is released before the base
        // cleanup runs.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long _endTime = System.currentTimeMillis();
        if ((_endTime-_startTime)>1679569563361L){
        	System.out.println((_endTime-_startTime)+ StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }
}
