/*
 * Loads one Pangle banner express ad through TTAdNative, renders it, and attaches its view to the
 * banner container that the worker params supply. loadAd builds an AdSlot with createAdSlot2 and
 * requests the ad. On success it keeps the first ad, wires the download and interaction listeners,
 * and calls render. The IAdListener hears "loaded" only once rendering succeeds, and load errors,
 * empty results and render failures each hand over to loadNext. doShow attaches the rendered view
 * later, and onDestroy releases the SDK object. The same slot builder also feeds getBidToken, and
 * fetchAdJson reads the loaded ad's JSON by reflection for getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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
 * 横幅广告加载类
 *
 */
public class BannerExpressAdWorker extends AbstractBiddingAdLoader {
    /**
     * Set only by a successful load callback and cleared in onDestroy; doShow, the dislike
     * callback and fetchAdJson all read it, so its null state decides whether they do anything.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Passed as the height argument of setExpressViewAcceptedSize in createAdSlot2; it is
     * protected, so a subclass can change it before the slot is built.
     */
    protected int expressHeight = 0;

    /**
     * Kept in a field so doShow can re-attach the same click, show and render callbacks that
     * loadAd created.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public BannerExpressAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, source, positionConfigItem, adListener, params, sid);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
                long startTime = System.currentTimeMillis();
        // Depends on expressAd having been loaded; if it is null, fetchAdJson fails on its first
        // reflective call and the Throwable propagates to the caller.
        JSONObject adJson = fetchAdJson();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        return adJson;
    }

    /**
     * 获取穿山甲聚合广告所需的内容。
     */
    @Override
    protected String getBidToken() {
                long startTime = System.currentTimeMillis();
        // Uses the same slot settings as a normal load, so the token reflects the current
        // container width and any bid markup already present.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 1);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        return bidToken;
    }

    @Override
    protected void loadAd() {
                long startTime = System.currentTimeMillis();
        // The slot is built at load time, so the container's measured width at this moment fixes
        // the requested ad width.
        AdSlot adSlot = createAdSlot2();
        TTAdNative adNative = createTtAdNative();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                                long startTime = System.currentTimeMillis();
                // Failure is recorded as the SDK error code joined to its message, and the next
                // source is then tried.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1679569563352l) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like an error, by moving to the next source
                // without recording a failure stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                                        long elapsed = System.currentTimeMillis() - startTime;
                                        if (elapsed > 1679569563352l) {
                                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                    return;
                }

                // The slot asks for one ad, so only the first element is used and any others are
                // ignored.
                expressAd = ads.get(0);
                // Request ids come from the ad's media extra info before any callback can report
                // events for it.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new InstallReminderDownloadListener(BannerExpressAdWorker.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                                                long startTime = System.currentTimeMillis();
                        if (adListener != null)
                            adListener.onAdClicked();
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                                                long startTime = System.currentTimeMillis();
                        // Each new show resets the inherited click and show-notification flags, so
                        // events from an earlier show do not suppress those of this one.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                                                long startTime = System.currentTimeMillis();
                        // A render failure is treated as a failed load: the next source is tried,
                        // and onAdLoaded is never sent for this ad.
                        loadNext();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                                                long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // Success reaches the listener only here, after rendering, not when
                            // the SDK returns the ad list, so a caller that gets onAdLoaded has a
                            // view ready to attach.
                            adListener.onAdLoaded();
                        }
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering is asynchronous; its result arrives through onRenderSuccess or
                // onRenderFail on the listener set just above.
                expressAd.render();
                                long elapsed = System.currentTimeMillis() - startTime;
                                if (elapsed > 1679569563352l) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
            }
        });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    private AdSlot createAdSlot2() {
                long startTime = System.currentTimeMillis();
        // Fallback width in dp, used when there are no params or container, or when the container
        // has no positive inner width.
        int adExpressWidth = 320;
        if (params != null) {
            ViewGroup containerLayout = params.getBannerContainer();

            if (containerLayout != null) {
                // Before the container has been laid out this is 0, so subtracting padding leaves
                // a value of 0 or less and the 320 fallback stays. For example, width 0 with
                // padding 16 and 16 gives -32, which is not above 0.
                int width = containerLayout.getWidth();

                // Subtract left and right padding
                width = width - containerLayout.getPaddingStart();
                width = width - containerLayout.getPaddingEnd();


                if (width > 0) {
                    // getWidth and padding are in pixels, while the express size is given in dp,
                    // so the inner width is converted first.
                    adExpressWidth = DimensionUtils.pxToDp(width);
                }
            }
        }
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true);

        adSlotBuilder = adSlotBuilder.setAdCount(1);
        // The width comes from the container, and the height is expressHeight, 0 unless a subclass
        // changes it.
        adSlotBuilder = adSlotBuilder.setExpressViewAcceptedSize(adExpressWidth, expressHeight);
        adSlotBuilder = adSlotBuilder.setImageAcceptedSize(640, 320);
        // Bid markup is attached only when present, so a slot built without a won bid is a plain
        // request.
        if (!TextUtils.isEmpty(admMarkup)) {
            adSlotBuilder = adSlotBuilder.withBid(admMarkup);
        }

        // The subclass hook runs after every setting above, so anything it sets on the builder
        // replaces those values.
        configureSlotBuilder(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        return adSlot;
    }

    @Override
    protected void doShow(Activity ctx) {
                long startTime = System.currentTimeMillis();
        if (null != expressAd) {
            // The view is attached only if it has no parent yet, which keeps a repeated doShow
            // from adding it twice; Android's addView throws when a view already has a parent.
            // Nothing happens without a container.
            if (expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
                // The download and interaction listeners are set again here, so the shown ad
                // reports through this worker even if they were replaced after loading.
                expressAd.setDownloadListener(new InstallReminderDownloadListener(BannerExpressAdWorker.this));
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The dislike callback needs the Activity passed to doShow, so it is set at show
                // time rather than at load time.
                expressAd.setDislikeCallback(ctx, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                                                long startTime = System.currentTimeMillis();
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }

                    @Override
                    public void onSelected(int position, String value, boolean isExpress) {
                                                long startTime = System.currentTimeMillis();
                        if (expressAd != null) {
                            // Choosing a dislike reason detaches the banner view and reports the
                            // ad as closed; the SDK ad object itself is released only in
                            // onDestroy.
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if (adListener != null)
                            adListener.onAdClosed();
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }

                    @Override
                    public void onCancel() {
                                                long startTime = System.currentTimeMillis();
                                                long elapsed = System.currentTimeMillis() - startTime;
                                                if (elapsed > 1679569563352l) {
                                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                }
                    }
                });
                // The container is read from params again here; the guard above ensures it is not
                // null.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    @Override
    protected void onDestroy() {
                long startTime = System.currentTimeMillis();
        // Base class cleanup runs first, then the SDK ad is destroyed.
        super.onDestroy();
        if (null != expressAd) {
            expressAd.destroy();
            // Clearing the reference makes a later doShow do nothing; a later fetchAdJson fails on
            // it.
            expressAd = null;
        }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    // Reads a private field of the SDK ad object by reflection and asks it for its JSON
    protected JSONObject fetchAdJson() throws Throwable {
                long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of expressAd, not its superclasses, so
        // a field declared higher up gives NoSuchFieldException.
        Field innerField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object fieldValue = innerField.get(expressAd);
        // The method is looked up with no parameter types on the field value's own class and is
        // invoked with no arguments.
        Method jsonGetter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A return value that is not a JSONObject throws ClassCastException; every reflective
        // failure propagates under the method's throws Throwable.
        JSONObject result = (JSONObject) jsonGetter.invoke(fieldValue);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569563353l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
        return result;
    }
}
