/*
 * Loads a single Pangle native express banner, optionally in bidding mode, renders it and places
 * the rendered view in the banner container supplied through params. loadAd builds a slot with
 * buildAdSlot, requests one ad, keeps the first, attaches download and interaction listeners and
 * renders it. Only onRenderSuccess reports onAdLoaded, while load errors, empty results and render
 * failures call loadNext. The render callback stores the view and its pixel size in fields that
 * doShow reads later, so doShow has something to add only after a successful render. getBidToken
 * builds the same kind of slot to obtain a token, getAdInfoJson reads advertiser JSON through
 * reflection on the loaded ad, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
 * 穿山甲原生模板广告实现（支持竞价）
 *
 * <p>该类负责加载穿山甲（Pangle）SDK的原生模板广告（NativeExpress），
 * 支持 Banner 广告的加载、展示和竞价（Bidding）功能。</p>
 *
 * <h3>竞价流程：</h3>
 * <ol>
 *   <li>获取竞价 Token - TTAdSdk.getAdManager().getBiddingToken()</li>
 *   <li>使用竞价数据加载广告 - AdSlot.Builder().withBid(...)</li>
 *   <li>监听广告加载回调 - NativeExpressAdListener</li>
 *   <li>渲染广告视图 - ad.render()</li>
 * </ol>
 *
 * <h3>广告特点：</h3>
 * <ul>
 *   <li>广告宽度：取 Banner 容器的可用宽度，无法获取时默认 320</li>
 *   <li>交互模式：支持下载提醒监听器</li>
 * </ul>
 *
 * <h3>竞价判定：</h3>
 * - 竞价数据不为空：通过 withBid 加载广告（bidding 模式）
 * - 竞价数据为空：普通模式加载（不设置 withBid 方法）
 *
 * @see AbstractBiddingAdLoader 竞价广告抽象基类
 */
public class TtNativeExpressBannerAd extends AbstractBiddingAdLoader {

    /**
     * 穿山甲原生模板广告对象
     * <p>用于展示的 Banner 广告实例</p>
     */
    private TTNativeExpressAd expressAd;

    /**
     * Pixel size of the rendered ad, converted with dpToPx from the values passed to
     * onRenderSuccess; both stay 0 until a render succeeds, and in that case doShow adds the view
     * without an explicit size.
     */
    private int adWidth,adHeight;

    /**
     * 广告视图
     * <p>渲染完成后的广告视图，用于容器展示</p>
     */
    private View expressAdView;

    /**
     * Kept in a field rather than only handed to the ad, so doShow can attach the same listener
     * again before display; it is null until an ad list arrives.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    /**
     * Returns the JSON from getAdInfoJson unchanged, which is null when no ad is held; reflection
     * failures there reach the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getAdInfoJson();
        // The elapsed time is printed only when it exceeds the fixed threshold, so here and in
        // every other method of this class the timing lines change neither the result nor the
        // control flow.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * 构造函数
     *
     * @param ctx 上下文
     * @param adSource 广告源信息
     * @param positionInfoItem 广告位配置
     * @param listener 广告回调监听器
     * @param params 广告组件参数
     */
    public TtNativeExpressBannerAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionInfoItem,
                            IAdListener listener, AdWorkerParams params, String adm) {
        super(ctx, adSource, positionInfoItem, listener, params, adm);
    }

    /**
     * The token request is built from buildAdSlot, so it carries the same code ID, width and any
     * bid markup as the later load, and the token is returned directly to the caller.
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * 加载原生模板广告
     * <p>加载成功后设置下载与交互监听，并渲染广告</p>
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot is built at load time because its width is read from the container's current
        // layout; a container that has not been laid out yet yields the 320 fallback.
        AdSlot adSlot = buildAdSlot();

        TTAdNative ttAdNative = createTtAdNative();

        // ✅ 使用普通的 loadNativeExpressAd 方法
        // 竞价功能通过 AdSlot 的 withBid() 方法实现
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Reports the code and message to loadFailStat and the log, then hands over to
            // loadNext so the next source is tried; adListener is not called here.
            @Override
            public void onError(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679569563349L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list goes straight to loadNext without loadFailStat, so it is
                // not counted as a failure statistic.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1679569563349L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // 取第一个广告
                expressAd = ads.get(0);

                // Request IDs come from the media extra info of the first ad, which is the only
                // one kept; setAdCount(1) in buildAdSlot asks for a single ad anyway.
                setRequestIds(expressAd.getMediaExtraInfo());

                // 设置下载监听器
                expressAd.setDownloadListener(new InstallReminderDownloadListener(TtNativeExpressBannerAd.this));

                // 设置广告交互监听
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // Click and show events are forwarded to adListener only when one is set; the
                    // view and type arguments are ignored.
                    @Override
                    public void onAdClicked(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563348L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if(adListener!= null) {
                            adListener.onAdShowed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563348L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure is handled like a load error (statistic, log, loadNext),
                    // and expressAdView stays unset, so doShow adds nothing.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563348L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Success is reported to adListener only here, after rendering, not when the
                    // ad list arrives; the stored view and pixel size are what doShow later places
                    // in the container.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        expressAdView = view;
                        adWidth = DimensionUtils.dpToPx(width);
                        adHeight = DimensionUtils.dpToPx(height);
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1679569563348L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be set before render(), because the render result arrives only
                // through onRenderFail or onRenderSuccess on this listener.
                expressAd.setExpressInteractionListener(expressInteractionListener);

                // 渲染广告
                expressAd.render();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679569563349L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建广告 Slot
     *
     * <p><strong>配置来源：</strong></p>
     * <ul>
     *   <li>positionId：广告位 ID</li>
     *   <li>模板宽度：Banner 容器去掉左右内边距后的宽度（转为 dp），无法获取时为 320</li>
     * </ul>
     *
     * @return 广告 Slot
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // 320 is kept when params or its container is missing, or when the container's inner width
        // is not positive, for example before layout when getWidth returns 0, or when the padding
        // is larger than the width.
        int expressWidth = 320;

        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // For a container 1080 px wide with 24 px padding on each side, 1080 - 24 - 24 = 1032
            // px, which pxToDp converts to the width the template is asked to fill.
            int containerWidth = container.getWidth()
                    - container.getPaddingLeft()
                    - container.getPaddingRight();
            if (containerWidth > 0) {
                expressWidth = DimensionUtils.pxToDp(containerWidth);
            }
        }

        // The express height is passed as 0, and the actual rendered height is taken later from
        // onRenderSuccess.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);

        // 设置竞价数据
        if (!TextUtils.isEmpty(admMarkup)) {
            // Non-empty markup makes this a bidding load; TextUtils.isEmpty treats null and ""
            // alike, so both give a normal load.
            builder.withBid(admMarkup);
        }

        // configureSlotBuilder runs last before build(), so it receives a builder with the code
        // ID, sizes and bid markup already applied.
        configureSlotBuilder(builder);
        // 构建并返回
        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Without an Activity nothing is attached or shown, because the dislike callback needs one;
     * the method only logs and returns.
     */
    @Override
    protected void doShow(Activity act) {
        long currentTimeMillis = System.currentTimeMillis();
        if (act == null) {
            AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569563349L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 设置下载监听器
        if(expressAd != null) {
            // Listeners are attached again at show time using the stored interaction listener, and
            // the dislike callback is registered here because it requires the Activity passed to
            // doShow.
            expressAd.setDownloadListener(new InstallReminderDownloadListener(TtNativeExpressBannerAd.this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
                // Choosing a dislike reason removes the SDK's express view from its parent and
                // then reports onAdClosed.
                @Override
                public void onSelected(int i, String s, boolean b) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if(adListener != null){
                        adListener.onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1679569563349L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Showing or cancelling the dislike dialog triggers nothing beyond the timing
                // lines.
                @Override
                public void onShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1679569563349L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1679569563349L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // 展示广告
        if (expressAdView != null && expressAdView.getParent() == null) {
            // 用宽 MATCH_PARENT 的 FrameLayout 居中包裹广告视图；有广告宽高时按宽高添加，否则直接 addView
            if(this.params != null && this.params.getBannerContainer() != null) {
                // The local params shadows the field, which is why the field is read as
                // this.params. The view is added only while it has no parent, because Android
                // rejects adding a child that already has one, so a second doShow adds nothing.
                ViewGroup container = this.params.getBannerContainer();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout frameLayout = new FrameLayout(act);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(params);
                layoutParams.gravity = Gravity.CENTER;
                // The wrapper spans the container's width with a wrap-content height and is
                // centred.
                container.addView(frameLayout, layoutParams);

                // With a known rendered size the view gets exactly those pixels, centred in the
                // wrapper; otherwise addView uses the FrameLayout defaults.
                if(adWidth > 0 && adHeight > 0) {
                    FrameLayout.LayoutParams adLayoutParam = new FrameLayout.LayoutParams(adWidth, adHeight);
                    adLayoutParam.gravity = Gravity.CENTER;
                    frameLayout.addView(expressAdView, adLayoutParam);
                } else {
                    frameLayout.addView(expressAdView);
                }
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象内部字段，并调用其方法取得广告信息 JSON
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null when no ad is held, that is before a successful load or after destroy.
        if(expressAd == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569563349L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // getDeclaredField looks only at the ad object's own class, not its superclasses, and
        // setAccessible lets a non-public field be read.
        Field f = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f.setAccessible(true);
        Object inner = f.get(expressAd);
        // The no-argument method found on the field's value is invoked and its result is cast to
        // JSONObject; any lookup, access, invocation or cast failure is thrown to the caller.
        Method m = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) m.invoke(inner);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is destroyed first, then the SDK ad is released and cleared, so later
        // getAdInfoJson calls return null and doShow skips attaching listeners.
        super.destroy();

        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569563349L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
