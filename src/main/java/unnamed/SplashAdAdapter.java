/*
 * Adapts a bidding splash-ad slot to the SDK's splash loader and reports each stage of the ad's
 * life to the shared IAdListener. loadAd builds the request slot, and only a successful render
 * stores the ad and attaches the show, click and close callbacks; a failure at either stage hands
 * off through loadNext. doShow then places the stored ad into the container from AdWorkerParams.
 * When the position config enables the icon mode, doShow also wires a SplashClickEyeHelper and the
 * singleton SplashClickEyeManager so the ad can shrink into a small window. Closing the ad
 * releases that manager unless the small window is still showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdAdapter extends AbstractBiddingAdLoader{
    /**
     * Set only in onSplashRenderSuccess; until then doShow does nothing and getMediaExtraJson
     * throws a NullPointerException.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config; it selects both the custom slot in createAdSlot4 and the
     * small-window path in doShow and on close.
     */
    private final boolean useIcon;
    /**
     * Assigned only in showSplashClickEye, so logAdStatus logs nothing in icon mode unless doShow
     * reached that method.
     */
    private SplashClickEyeManager clickEyeManager;
    /**
     * Holds the listener that showSplashClickEye registers on the ad.
     */
    private SplashClickEyeHelper clickEyeHelper;

    /**
     * Supplies the bidding layer with the JSON that getMediaExtraJson reads from inside the loaded
     * ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    public SplashAdAdapter(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adid) {
        super(ctx, parent, positionConfigItem, adListener, params, adid);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Builds its token from the same slot that loadAd requests, so the token and the later load
     * describe one request.
     */
    @Override
    protected String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot4(), true, 3);
    }

    @Override
    protected void loadAd() {

        AdSlot adSlot = createAdSlot4();
        int mAndroidTimeOutDuration = 5000; //开屏广告请求超时时间

        TTAdNative mTTAdNative = this.createTtAdNative();
        // The SDK reports each load through this listener, and the last argument bounds the wait.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // loadNext comes before the failure stat, so the next source starts loading even
                // if stat reporting fails.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + csjAdError.getMsg());
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Storing the ad here, not in onSplashLoadSuccess, means doShow only ever shows an
                // ad that has finished rendering.
                splashAd = csjSplashAd;
                setRequestIds(splashAd.getMediaExtraInfo());
                if (adListener != null) adListener.onAdLoaded();
                // Only ads of interaction type 4 get the install-reminder download listener.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new InstallReminderDownloadListener(SplashAdAdapter.this));
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdShowed();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdClicked();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // The close code selects the callback: 2 and 4 report onVideoFinish, while
                        // 1, 3 and any other value report onAdClosed.
                        AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        logAdStatus();
                        if (i == 1) {
                            AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) adListener.onAdClosed();
                        } else if (i == 2 || i == 4) {
                            AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) adListener.onVideoFinish();
                        } else if (i == 3) {
                            AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) adListener.onAdClosed();
                        }else {
                            if (adListener != null) adListener.onAdClosed();
                        }
                        // While the small window is still up the manager must keep its resources,
                        // so release runs only once nothing is showing.
                        boolean isShow = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        if(useIcon && !isShow){
                            SplashClickEyeManager.getInstance().release();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                // Handled the same way as a load failure: move on to the next source, then record
                // the code and message.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + csjAdError.getMsg());
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        },mAndroidTimeOutDuration);
    }


    /**
     * In icon mode the image size starts at 1080x1920. If a container exists and is laid out, for
     * example 720x1280, that size replaces it; a 0x0 container that has not yet been measured
     * falls back to the app screen size instead. With no container the default stays. Other modes
     * use the base class's createAdSlot.
     */
    private AdSlot createAdSlot4() {
        AdSlot adSlot;
        if(useIcon){
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if(width > 0 && height > 0){
                    builder.setImageAcceptedSize(width, height);
                }else{
                    int screenWidth = ScreenUtils.getAppScreenWidth();
                    int screenHeight = ScreenUtils.getAppScreenHeight();
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                }
            }
            // A non-empty bid markup turns the request into a load of the bid that was already
            // won.
            if (!TextUtils.isEmpty(admMarkup)) builder.withBid(admMarkup);
            configureSlotBuilder(builder);
            adSlot = builder.build();
        }else {
            adSlot = createAdSlot();
        }
        return adSlot;
    }

    /**
     * Logs whether the small window is showing after a close, and in debug builds toasts when it
     * is not.
     */
    private void logAdStatus(){
        if(useIcon) {
            if (clickEyeManager != null) {
                boolean isShow = clickEyeManager.isClickEyeShowing();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShow;
                AppLog.logWarn(null, msg);
                if (AdCoreManager.isDebug() && !isShow) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }else{
            AppLog.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows nothing until render success has stored the ad and a container is available.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if(useIcon) {
                AppLog.logWarn(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Uses the view the SDK has just placed, so this call must follow showSplashView.
                showSplashClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                AppLog.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns early if the ad has no splash view. Otherwise it registers the helper for
     * small-window events, then attaches the ad, its view and the activity's decor view to the
     * singleton manager that animates the window.
     */
    private void showSplashClickEye(Activity activity, CSJSplashAd csjSplashAd, View view) {
        if (csjSplashAd == null || view == null) {
            return;
        }
        //添加开屏点睛监听回调
        clickEyeHelper = new SplashClickEyeHelper(activity, csjSplashAd, params.getBannerContainer(), view,params.isShouldShowTTSplashAnim());
        csjSplashAd.setSplashClickEyeListener(clickEyeHelper);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(csjSplashAd, view,activity.getWindow().getDecorView());

    }

    /**
     * Reads a field declared on the ad's superclass, then calls a no-argument method on that
     * field's value and casts the result to JSONObject. A missing field or method surfaces as the
     * thrown Throwable.
     */
    protected JSONObject getMediaExtraJson() throws  Throwable{
        Field f = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        Object adObject = f.get(splashAd);
        Method sm = adObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) sm.invoke(adObject);
    }

    @Override
    protected Object getAdReflectionTarget() {
        return splashAd;
    }

    /**
     * Reacts to the SDK's small-window events and hands the animation to the singleton manager.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private boolean shouldShowAnim = false;

        private CSJSplashAd splashAd;
        /**
         * A SoftReference lets the Activity be reclaimed while the ad still holds this listener.
         */
        private SoftReference<Activity> activityRef;
        private ViewGroup container;
        private View view;
        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd,
                                    ViewGroup container,
                                    View view, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<Activity>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.view = view;
            this.shouldShowAnim = shouldShowAnim;
        }

        private void finishActivity() {
            if(activityRef.get() == null){
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            AppLog.logDebug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager.getInstance().setReady(true);
            registerClickEye(splashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            AppLog.logDebug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public void onSplashClickEyeClose() {
            AppLog.logDebug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            manager.release();
        }

        /**
         * Skips the animation if the activity has been reclaimed, no ad or container is held, or
         * the params turned the animation off.
         */
        private void registerClickEye(CSJSplashAd splashAd) {
            if (activityRef.get() == null || this.splashAd == null || container == null) {
                return;
            }
            if(!shouldShowAnim){
                return;
            }

            SplashClickEyeManager.getInstance().showClickEye(view, container, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onShowReady() {
                    // Uses the ad passed to this method, not the field that the guard checks.
                    splashAd.showSplashClickEyeView(container);

                    // Release happens once the small view is in the container, after which the
                    // manager no longer drives the animation.
                    SplashClickEyeManager.getInstance().release();
                }
            });
        }
    }

}
