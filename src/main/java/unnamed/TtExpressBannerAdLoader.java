/*
 * Loads one express ad from the TT ad SDK for a banner position, renders it, and puts its view
 * into the banner container when shown. loadAd sends the request built by buildAdSlot and keeps
 * the first returned ad in expressAd. It then attaches download and interaction listeners and
 * calls render. A successful render reports loaded to adListener; an SDK error, an empty result or
 * a failed render logs the problem and moves on through loadNext. The same slot builder feeds
 * getBidToken, and doShow, getMediaExtraJson and destroy all act on the expressAd field set during
 * loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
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
import java.util.List;

import org.json.JSONObject;

/**
 * Bidding-capable banner loader whose only own state is expressAd, which is null until an ad
 * arrives and null again after destroy.
 */
public class TtExpressBannerAdLoader extends AbstractBiddingAdLoader {

    /**
     * Ad kept from the latest successful load; doShow, getMediaExtraJson and destroy read it, and
     * destroy clears it.
     */
    TTNativeExpressAd expressAd;

    /**
     * All arguments go to the superclass unchanged; no setup of this class's own happens here.
     */
    public TtExpressBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * The request is asynchronous: this method returns once the request is queued, and the
     * listener below later either renders the ad or falls through to the next source.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        createTtAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The error is logged and counted with the SDK code and message before loadNext
                // hands control on.
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadNext();
                if (System.currentTimeMillis() - currentTimeMillis2 > 1679569563350L) {
                    System.out.println(System.currentTimeMillis() - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A null or empty list counts as no fill: loadNext runs, but unlike onError no
                // failure stat is recorded.
                if (list == null || list.size() == 0) {
                    loadNext();
                    if (System.currentTimeMillis() - currentTimeMillis2 > 1679569563350L) {
                        System.out.println(System.currentTimeMillis() - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used, which matches the single ad asked for by
                // setAdCount(1) in buildAdSlot.
                expressAd = list.get(0);
                // Request ids are taken from the ad's media extra info as soon as the ad arrives,
                // before it is rendered.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // The download listener receives this loader, so download events can be tied back
                // to this load.
                expressAd.setDownloadListener(new InstallReminderDownloadListener(TtExpressBannerAdLoader.this));
                // Clicks and shows are forwarded to adListener only when one is set; a null
                // listener makes them no-ops.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onAdClicked(View view, int i) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() - currentTimeMillis3 > 1679569563350L) {
                            System.out.println(System.currentTimeMillis() - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onAdShow(View view, int i) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (System.currentTimeMillis() - currentTimeMillis3 > 1679569563350L) {
                            System.out.println(System.currentTimeMillis() - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onRenderFail(View view, String str, int i) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        if (System.currentTimeMillis() - currentTimeMillis3 > 1679569563350L) {
                            System.out.println(System.currentTimeMillis() - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
                    public void onRenderSuccess(View view, float f, float f2) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        if (System.currentTimeMillis() - currentTimeMillis3 > 1679569563350L) {
                            System.out.println(System.currentTimeMillis() - currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering starts only after the listener is registered, so the render success or
                // failure callbacks cannot be missed.
                expressAd.render();
                if (System.currentTimeMillis() - currentTimeMillis2 > 1679569563350L) {
                    System.out.println(System.currentTimeMillis() - currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sizes start as the app screen in pixels. For example, a laid-out container of 1080 by 300 px
     * replaces them, while a container with height 0 keeps the screen size. The express view size
     * is converted to dp with DimensionUtils.pxToDp, while the image size stays in pixels.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        // Prefer the banner container's size once it has been laid out
        if (this.params != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    appScreenHeight = height;
                    appScreenWidth = width;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(DimensionUtils.pxToDp(appScreenWidth), DimensionUtils.pxToDp(appScreenHeight)).setImageAcceptedSize(appScreenWidth, appScreenHeight).setOrientation(1);
        // When a bid markup is present, it is attached with withBid; otherwise the request is a
        // plain one for the position id.
        if (!TextUtils.isEmpty(this.admMarkup)) {
            builder.withBid(this.admMarkup);
        }
        // The subclass hook runs after all the settings above and just before build.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.expressAd != null && this.expressAd.getExpressAdView().getParent() == null && this.params != null && this.params.getBannerContainer() != null) {
            this.params.getBannerContainer().addView(this.expressAd.getExpressAdView());
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh slot is built on each call, so the container size at this moment shapes the
        // token request; true and 9 are passed through as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject mediaExtraJson = getMediaExtraJson();
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraJson;
    }

    // Reads a JSON object from an internal field of the SDK's ad object through reflection
    protected JSONObject getMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field declaredField = this.expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.expressAd);
        JSONObject mediaExtraJson = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(obj, new Object[0]);
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraJson;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1679569563350L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
