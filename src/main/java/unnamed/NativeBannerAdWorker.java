/*
 * Loads one native express ad from the com.qq.e SDK, sized to the width of the banner container,
 * and passes its load, exposure, click and close events to the shared adListener. Only onADLoaded
 * stores the result in adView, and the other methods read it: bidding win and loss reports go to
 * that view, doShow attaches it to the container in a centered wrapper, and getAdJson reads its ad
 * data through a chain of reflected fields. A load must succeed before any of these calls has an
 * effect, and getAdJson throws without one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeBannerAdWorker extends RewardVideoAdLoader2 {
    /**
     * Set only by onADLoaded when the list is non-empty, so it stays null after an empty load or
     * onNoAD. Every method that uses it checks for null, except getAdJson.
     */
    private NativeExpressADView adView;

    public NativeBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String biddingmode) {
        super(ctx, adSource, positionConfigItem, adListener, params, biddingmode);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the ad JSON taken from the loaded view by getAdJson. Any exception from the
        // reflection chain reaches the caller, and there is no fallback value.
        long startTime = System.currentTimeMillis();
        JSONObject adJson = this.getAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // loadAD(1) asks for a single ad, so only the first element is kept and any extra
                // views are ignored.
                if (list != null && !list.isEmpty()) {
                    NativeBannerAdWorker.this.adView = list.get(0);
                    AdData adData = adView.getBoundData();
                    // The eCPM price is applied only when the view carries bound data. Otherwise
                    // the price from the base class stays as it was.
                    if(adData != null){
                        applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                    }
                    applyPlacementRequestId(adView.getExtraInfo());

                    // The flag is set before the listener is told, so code that runs in onAdLoaded
                    // already sees the ad as loaded.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty or null list counts as no fill and moves on with loadNext. Unlike
                    // onNoAD, this path sends no tracking request and records no failure stat.
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The order is tracking request, then loadNext, then the failure stat. The stat
                // text joins the SDK error code and the error message.
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563380L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // An Activity is preferred as the SDK context, and the application context is used only
        // when no activity is held.
        ContextWrapper ctx = this.activity != null ? this.activity : this.application;
        // The width is in dp and falls back to 320 when there are no params or container, or when
        // the container has no measured width yet. For example, a 1080 px container with 24 px
        // padding on each side gives 1032 px, which is 344 dp at density 3.
        int width = 320;
        if(params != null && params.getBannerContainer() != null) {
            ViewGroup adContainer = params.getBannerContainer();
            int adContainterWidth = adContainer.getWidth() - adContainer.getPaddingLeft() - adContainer.getPaddingRight();
            if(adContainterWidth >  0) {
                width = SizeUtils.px2dp(adContainterWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // Without a bid token the plain constructor is used. With one, the token goes to the SDK's
        // bidding constructor. In both cases the height is AUTO_HEIGHT, so only the width is
        // fixed.
        if (TextUtils.isEmpty(this.bidToken)) {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener, bidToken);
        }
        // Video creatives play muted, and the SDK decides autoplay from policy value 0.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // The request is asynchronous, and its result arrives later through the listener above, on
        // onADLoaded or onNoAD.
        nativeExpressAD.loadAD(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        // A win is reported only when a view has loaded, and winPrice comes from the base class.
        if (adView != null) {
            adView.sendWinNotification(this.winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingResult(String winnerAdnId, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            // Logs the source type, position, winning network and price before the loss notice is
            // sent to the SDK view. Nothing is sent when no ad loaded.
            AppLog.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            adView.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The parent check stops a second call from adding the same view twice. Params must be
        // present because they hold the banner container.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup adContainer = params.getBannerContainer();
            if(adContainer != null) {
                // Render results come back through onRenderSuccess and onRenderFail, which only
                // log, so the view is attached whether or not rendering succeeds.
                adView.render();
                // Each show adds a new FrameLayout wrapper that fills the container width, wraps
                // its height and is centered. Inside it the ad view wraps its content and is also
                // centered.
                ViewGroup.LayoutParams  containerLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout adContainerParent = new FrameLayout(activity);
                ((FrameLayout.LayoutParams) containerLP).gravity = Gravity.CENTER; // 最外层容器设为居中
                adContainer.addView(adContainerParent, containerLP);


                FrameLayout.LayoutParams adLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLp.gravity = Gravity.CENTER;
                adContainerParent.addView(adView, adLp);
                // BannerDetachWatcher gets the wrapper, the ad view and destroyAd as its callback,
                // so the view is released through that watcher and not by the caller.
                com.telmeno.core.adcore.ad.controller.BannerDetachWatcher.watch(adContainerParent, adView, this::destroyAd);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Frees the SDK view but keeps the field set, so later bidding reports or getAdJson still
     * reach the destroyed view.
     */
    private void destroyAd() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks four reflected fields, each named by a decoded string. The first is declared on the ad
     * view's own class and gives a delegate. The next is declared on the delegate's class and
     * gives an inner view. Then a field on that inner view's superclass gives ad info. Last, a
     * field on the ad info's superclass holds the JSON. A null adView or a null link throws, and a
     * last value that is not a JSONObject fails the cast.
     */
    protected JSONObject getAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object delegate = ReflectionUtils.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nativeExpressADView = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object _adInfo = ReflectionUtils.getFieldValue(nativeExpressADView, nativeExpressADView.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jo = (JSONObject) ReflectionUtils.getFieldValue(_adInfo, _adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569563380L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jo;
    }
}
