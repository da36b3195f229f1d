/*
 * Base class for one ad source's loader within a placement. Adapters reach the platform SDK
 * through loadAd and doShow; this class handles frequency checks, timing, statistics and the
 * hand-off to the placement worker's listener. The worker calls bindPosition and load, and later
 * show, resume and destroy; setTimeOut and notifyBiddingResult may arrive in between. Adapters
 * report back through adListener, a LoaderListener that records statistics and forwards each event
 * to workerListener on the main thread. The load outcome is one-shot: once either failed or
 * loadedNotified is set, both the success path and the failure path stop.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.MiitInfoRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.SdkConfigService;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetIdentifier;
import com.telmeno.core.base.utils.SessionUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

import unnamed.AdClickRecord;
import unnamed.AdStatisticsReporter;
import unnamed.BaseAdController;
import unnamed.InstallTracker;
import unnamed.ReportManager;
import unnamed.StatisticsReporter2;

/**
 * 一个广告源的加载器: 各平台的适配器继承它, 实现加载 (loadAd) 和展示 (doShow)。
 * 加载结果经 adListener 回到广告位的 AdWorker: 成功 onAdLoaded, 失败 loadNext()。
 */
public abstract class AdLoader {

    /**
     * Marks startTime and showTime as not yet set; finishRequest reports a request duration of 0
     * while startTime still holds it.
     */
    private static final long NO_TIME = 0;
    /**
     * A single generator shared by all loaders, used to draw randomCsjSeqId.
     */
    private static final Random CSJ_SEQ = new Random();
    /** 频控规则比对的值 (隐藏) */
    private static final String FREQUENCY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected final String AD_LOG_TAG = "AdLoader";

    protected final Context context;
    /**
     * Casts the application context; a null context falls back to AdCoreManager's application.
     */
    protected final Application application;
    /**
     * The platform slot id from the config item. It is null when no item was given, and that null
     * then flows into statistics and frequency checks.
     */
    protected final String positionId;
    /**
     * The placement id. Statistics store it as both the position id and the ad position id.
     */
    protected final String sceneAdId;
    protected final AdWorkerParams params;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 给适配器的监听: 记统计后转给 AdWorker */
    protected final IAdListener adListener;
    /**
     * Created once in the constructor and then filled in over the loader's life as timings and
     * prices become known.
     */
    protected final StatisticsAdBean mStatisticsAdBean;

    /** 原生广告的数据和视图控制, renderNativeView / renderNativeInteraction 用它渲染 */
    protected BaseAdController<?> nativeAdData;
    protected int adStyle;
    /** 5 = 竞价广告源 */
    protected int property;
    /** 视频声音: 0 = SDK 默认, 1 = 静音 */
    protected int mutedConfig;
    /** AdWorker 判定超时后为 true, 之后的结果不再使用 */
    protected volatile boolean isTimeOut;
    /**
     * Set only when a load success is accepted. setTimeOut reads it so that a source that has
     * already loaded is not reported as timed out.
     */
    protected boolean loadSucceed;
    /** 本次展示是否已记过点击 / 曝光 */
    protected boolean mIsClick;
    /**
     * Reset together with mIsClick by each show(), so each showing reports at most one click and
     * one impression even if the SDK repeats its callbacks.
     */
    protected boolean mIsNotifyShowEvent;

    /**
     * Set only while the prime placement setting is on. Each loader then draws its own
     * non-negative randomCsjSeqId below Integer.MAX_VALUE.
     */
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    /** 服务端竞价结果: 交给平台 SDK 的竞价 token (adm) */
    protected String bidToken;
    /** 服务端竞价价格 (元/千次) */
    protected Double s2sBidPrice;
    /** 竞价价格原值 */
    protected double rawEcpm;
    /** 竞胜 / 竞败通知地址 (各平台自己解释: 地址或地址的 JSON 数组) */
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** 竞价中胜出的加载器 (本加载器竞败时) */
    protected AdLoader winnerLoader;
    /** 竞胜价格 (分/千次) */
    protected int winPrice;
    /** 胜出者的价格 (分/千次), 竞败通知用 */
    protected int eCpm;

    private final AdSource source;
    /**
     * The placement worker's listener. It may be null, so every forward checks it first.
     */
    private final IAdListener workerListener;
    /**
     * Used to post failure notices and callbacks that arrive off the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SceneAdRequest sceneAdRequest;
    private int positionType;
    /**
     * Current price in yuan per thousand. It starts at the configured price (0 without a config
     * item) and only setCurADSourceEcpmPrice replaces it.
     */
    private double ecpm;
    /**
     * The most recent failure text. It is sent to the worker when the posted failure notice runs,
     * and a later message overwrites an earlier one.
     */
    private String lastError;
    /**
     * failed and loadedNotified are only ever set to true, never reset, so each loader instance
     * handles one load.
     */
    private boolean failed;
    private boolean loadedNotified;
    /**
     * Set on the first onAdShowed and never cleared.
     */
    private boolean shown;
    /**
     * The load start time; it stays NO_TIME when frequency limiting stops the load.
     */
    private long startTime = NO_TIME;
    private long showTime = NO_TIME;

    /**
     * Derives the ids, bidding property, mute setting and price from the config item when one is
     * present, then builds adListener and the statistics bean. The bean reads sceneAdId, source
     * and positionId, so those are assigned first.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null ? (Application) context.getApplicationContext() : AdCoreManager.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.workerListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        if (positionConfigItem != null) {
            this.property = positionConfigItem.getProperty();
            this.mutedConfig = positionConfigItem.getMutedConfig();
            this.ecpm = positionConfigItem.getEcpm();
        }
        // Because the ids are drawn here, every loader built while the setting is on carries its
        // own sequence id.
        if (AdConfigManager.getInstance().isPrimeRitEnabled()) {
            this.targetCSJPrimeId = AdConfigManager.getInstance().getPrimeRitId();
            this.randomCsjSeqId = CSJ_SEQ.nextInt(Integer.MAX_VALUE);
        }
        this.adListener = new LoaderListener();
        this.mStatisticsAdBean = createStatisticsBean();
    }

    /**
     * sceneAdId fills both position fields. A null source gives an empty source id, and
     * frequencyLimit later reads that field back from the bean.
     */
    private StatisticsAdBean createStatisticsBean() {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setPositionId(sceneAdId);
        bean.setAdPosId(sceneAdId);
        bean.setSourceId(source != null ? source.getSourceType() : "");
        bean.setPlacementId(positionId);
        bean.setSessionId(SessionUtils.getSessionId());
        // The hash code ties the statistics record to this loader instance.
        bean.setTargetAdWorkerHashCode(hashCode());
        if (positionConfigItem != null) {
            bean.setAdType(positionConfigItem.getAdType());
            bean.setAdStyle(positionConfigItem.getAdStyle());
            bean.setPriority(positionConfigItem.getPriority());
            bean.setWeight(positionConfigItem.getWeight());
            bean.setAdEcpm(positionConfigItem.getEcpm());
        }
        return bean;
    }

    // ---------- 由 AdWorker 调用 ----------

    /** 广告位的请求和配置 */
    public void bindPosition(SceneAdRequest request, PositionConfigBean config) {
        this.sceneAdRequest = request;
        // With a null config only the request is stored: the position type stays 0 and the bean
        // keeps the values set in the constructor.
        if (config != null) {
            this.positionType = config.getPositionType();
            mStatisticsAdBean.setAdPositionType(config.getPositionType());
            mStatisticsAdBean.setAdPosName(config.getPositionName());
            mStatisticsAdBean.setStgId(config.getStgId());
            // Only a non-null strategy type overwrites the bean, so a missing one never clears a
            // value the bean already holds.
            if (config.getStgType() != null) {
                mStatisticsAdBean.setStgType(config.getStgType());
            }
            AdStatisticsReporter.applyPositionConfig(mStatisticsAdBean, config);
        }
    }

    /** 开始加载 */
    public void load() {
        // A positive frequency result skips the request entirely: no start time is recorded and
        // the worker gets a failure naming the limit. For example, a limit of 3 gives "frequency
        // limit 3: " followed by the slot id.
        int limit = frequencyLimit();
        if (limit > 0) {
            lastError = "frequency limit " + limit + ": " + positionId;
            loadNext();
            return;
        }
        // startTime must be set before loadAfterInit, because finishRequest and the bidding price
        // timer both measure from it.
        startTime = System.currentTimeMillis();
        mStatisticsAdBean.setStartRequestTime(startTime);
        // The same start time fills all three timestamps of the placement report.
        AdStatisticsReporter.reportAdPlacement(mStatisticsAdBean, startTime, startTime, startTime);
        // Any exception from the adapter becomes a recorded load failure and a move to the next
        // source, instead of escaping to the worker.
        try {
            loadAfterInit();
        } catch (Throwable e) {
            Log.e(AD_LOG_TAG, "load " + positionId, e);
            loadFailStat(String.valueOf(e));
            loadNext();
        }
    }

    /** AdWorker 等不到结果时调用 */
    public void setTimeOut() {
        // Once this is set, onAdLoaded drops any later success, so a late fill is ignored. A
        // timeout that comes after a success is not reported as a failed request.
        isTimeOut = true;
        if (!loadSucceed) {
            AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, -1, "timeout");
        }
    }

    /** 竞价结束: winner 为胜出的加载器 */
    public void notifyBiddingResult(AdLoader winner) {
        // Uses an identity comparison, so only this same instance counts as the winner. A null
        // winner goes down the loss path with a price of 0.
        if (winner == this) {
            biddingECPMWin(winner);
        } else {
            biddingECPMLoss(winner);
        }
    }

    /** 展示 */
    public void show(Activity activity) {
        // The frequency limit is checked again at show time, and the limit value becomes the error
        // code given to the worker.
        int limit = frequencyLimit();
        if (limit > 0) {
            IAdListener2.notifyShowFailed(workerListener, new ErrorInfo(limit, "frequency limit: " + positionId));
            return;
        }
        // Recorded before doShow, so the attempt is counted even if showing throws.
        StatisticsReporter2.reportEvent(sceneAdId, positionId, FREQUENCY_TYPE);
        showTime = System.currentTimeMillis();
        // Clearing both flags lets this showing report its own click and impression.
        mIsClick = false;
        mIsNotifyShowEvent = false;
        try {
            doShow(activity);
        } catch (Throwable e) {
            Log.e(AD_LOG_TAG, "show " + positionId, e);
            showFailStat(String.valueOf(e));
            // Routed through adListener, so the failure is recorded and forwarded on the main
            // thread just like one reported by the SDK.
            adListener.onAdShowFailed();
        }
    }

    /** 所在页面回到前台 */
    public void resume() {
        onResume();
    }

    /**
     * Subclass cleanup runs first, and the native ad data is destroyed after it.
     */
    public void destroy() {
        onDestroy();
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
    }

    public boolean isShow() {
        return shown;
    }

    /** 放入场景广告缓存 */
    public AdLoader toCache() {
        // Sets load mode 1 in the statistics bean and returns this for chaining.
        mStatisticsAdBean.setLoadMode(1);
        return this;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    public AdInfo getAdInfo() {
        // Builds a new snapshot on each call with the current price, so it reflects any bidding
        // price already applied.
        return new AdInfo(getAdSourceType(), source != null ? source.getSourceType() : "", getEcpm());
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public AdSource getSource() {
        return source;
    }

    /** 广告平台的代码位 id */
    public String getPositionId() {
        return positionId;
    }

    /** 广告位 id */
    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getAdType() {
        // Returns -1 when the loader has no config item.
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getPositionType() {
        return positionType;
    }

    /** 当前价格 (元/千次) */
    public double getEcpm() {
        return ecpm;
    }

    /**
     * Both capabilities default to false; subclasses override them to opt in.
     */
    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    // ---------- 适配器实现或调用 ----------

    /** 平台 SDK 就绪后加载; 竞价广告源在这里先取价 */
    protected void loadAfterInit() {
        // The base version ignores bidding and goes straight to a plain load.
        loadNormal();
    }

    /** 不经竞价直接加载 */
    protected void loadNormal() {
        // Clearing the bid state makes getEcpmByProperty fall back to the current price, and stops
        // loadNext from treating the failure as a server-bid miss.
        bidToken = null;
        s2sBidPrice = null;
        loadAd();
    }

    /** 向平台请求广告 */
    protected void loadAd() {
        // The base version fails at once, with a message naming the ad type, for example "no
        // loader for 4".
        loadFailStat("no loader for " + getAdType());
        loadNext();
    }

    protected abstract void doShow(Activity activity);

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    protected boolean isVideo() {
        return false;
    }

    protected boolean isBiddingMode() {
        return property == PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING;
    }

    /** 竞价在服务端完成 */
    protected boolean isBiddingModeS2s() {
        // Same as isBiddingMode unless a subclass overrides it.
        return isBiddingMode();
    }

    /**
     * 服务端竞价的结果
     *
     * @param adm        交给平台 SDK 的竞价 token
     * @param ecpm       价格 (元/千次)
     * @param winNotice  竞胜通知
     * @param lossNotice 竞败通知
     */
    protected void onBiddingResult(String adm, Double ecpm, String winNotice, String lossNotice) {
        // The bid is stored before loading, so loadAd can pass on the token and getEcpmByProperty
        // can use the price.
        bidToken = adm;
        s2sBidPrice = ecpm;
        // A null price leaves rawEcpm at 0 and keeps the current price unchanged.
        rawEcpm = ecpm != null ? ecpm : 0;
        winNoticeUrl = winNotice;
        lossNoticeUrl = lossNotice;
        // Time from the load start to the bid result; it only means something after load has set
        // startTime.
        mStatisticsAdBean.setS2SRequestPriceTake(System.currentTimeMillis() - startTime);
        if (ecpm != null) {
            setCurADSourceEcpmPrice(ecpm);
        }
        startBiddingLoad();
    }

    /** 取到竞价后加载 */
    protected void startBiddingLoad() {
        loadAd();
    }

    /** 服务端竞价成功但客户端没有加载到广告 */
    protected void biddingS2sHadLoadGetNoAD() {
        Log.i(AD_LOG_TAG, "s2s bid without ad: " + positionId);
    }

    protected void biddingECPMWin(AdLoader winner) {
        // The win price is the current price in cents per thousand; for example, 12.34 yuan gives
        // 1234.
        winPrice = toCents(getEcpm());
        sendWinNotice();
    }

    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        // Loss notices carry the winner's price, also converted to cents.
        eCpm = winner != null ? toCents(winner.getEcpm()) : 0;
        sendLossNotice();
    }

    /**
     * Both notice hooks are empty by default; subclasses override them to send notices.
     */
    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /** 竞价广告源用竞价价格, 其他用当前价格 (分/千次) */
    protected int getEcpmByProperty() {
        // For example, a bidding source with s2sBidPrice 8.6 returns 860, while a non-bidding
        // source priced at 10 returns 1000.
        if (isBiddingMode() && s2sBidPrice != null) {
            return toCents(s2sBidPrice);
        }
        return toCents(getEcpm());
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        if (price == null) {
            return;
        }
        // Updates the loader price and both statistics price fields together; a null input changes
        // nothing.
        ecpm = price;
        mStatisticsAdBean.setAdEcpm(price);
        mStatisticsAdBean.setTrueEcpm(price);
    }

    /** 加载失败, 由 AdWorker 换下一个广告源 */
    protected void loadNext() {
        // Only the first call has any effect, and after an accepted success it does nothing at
        // all.
        if (failed || loadedNotified) {
            return;
        }
        failed = true;
        // A server bid that returned a token but produced no ad goes through the hook before the
        // failure is sent.
        if (isBiddingModeS2s() && bidToken != null) {
            biddingS2sHadLoadGetNoAD();
        }
        // 适配器常在 loadNext 之后才给出失败原因, 稍后再通知
        mainHandler.post(() -> {
            if (workerListener != null) {
                // The message is read when the post runs, so a lastError set just after loadNext
                // still reaches the worker. When there is none, a default naming the slot id is
                // sent.
                workerListener.onAdFailed(lastError != null ? lastError : "load failed: " + positionId);
            }
        });
    }

    /**
     * Code -1 marks failures that carry no platform code.
     */
    protected void loadFailStat(String message) {
        loadFailStat(-1, message);
    }

    protected void loadFailStat(int code, String message) {
        // Stored as lastError so that a following loadNext sends this text to the worker.
        lastError = message;
        StatisticsReporter2.reportEventWithCode(sceneAdId, positionId, FREQUENCY_TYPE, code, message);
        // finishRequest runs first, so the request duration is already filled in when the source
        // request is reported.
        finishRequest();
        AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, code, message);
    }

    protected void showFailStat(String message) {
        AdStatisticsReporter.reportAdShow(mStatisticsAdBean, null, -1, message);
    }

    protected String makeRewardCallbackUserid() {
        // A null context gives a null user id.
        return context != null ? NetIdentifier.get(context) : null;
    }

    protected String makeRewardCallbackExtraData() {
        // Builds JSON with the placement id, slot id and session id, plus the product id when core
        // params exist. A JSON error is logged and whatever was added so far is returned.
        JSONObject extra = new JSONObject();
        try {
            extra.put("positionId", sceneAdId);
            extra.put("placementId", positionId);
            extra.put("sessionId", mStatisticsAdBean.getSessionId());
            if (AdCoreManager.getParams() != null) {
                extra.put("prdId", AdCoreManager.getParams().getProductId());
            }
        } catch (JSONException e) {
            Log.w(AD_LOG_TAG, "reward extra", e);
        }
        return extra.toString();
    }

    /** 平台广告对象里的广告主信息 */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** 把广告主信息记入统计数据 */
    protected void setAdvertisersEvent() {
    }

    protected void debugToast(String message) {
        // Shows the toast only when AdCoreManager reports debug mode and a context is present.
        if (AdCoreManager.isDebug() && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** 适配器可换掉或包装原生广告的渲染样式 */
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    /** 把原生广告渲染进广告容器 (信息流、横幅、开屏) */
    protected void renderNativeView() {
        // Renders into the banner container taken from params. Without native data or a container,
        // the show fails through adListener instead of throwing.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or container");
            adListener.onAdShowFailed();
            return;
        }
        // The render is built on the application context and then handed the controller;
        // wrapperRender lets subclasses swap it.
        NativeAdRender render = wrapperRender(new MiitInfoRender(application, container));
        render.setController(nativeAdData);
    }

    /** 把原生广告当插屏, 盖在页面上显示 */
    protected void renderNativeInteraction(Activity activity) {
        // Missing data, a null activity or a finishing activity all fail the show through
        // adListener.
        if (nativeAdData == null || activity == null || activity.isFinishing()) {
            showFailStat("no native ad or activity");
            adListener.onAdShowFailed();
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // A full-screen dimmed overlay; it is clickable so that touches are consumed and do not
        // reach the page beneath.
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        overlay.setClickable(true);
        FrameLayout card = new FrameLayout(activity);
        card.setBackgroundColor(Color.WHITE);
        // 32dp in pixels, used for the card margins; the close button uses half of it as padding.
        // At density 3 that is 96 px and 48 px.
        int margin = (int) (activity.getResources().getDisplayMetrics().density * 32);
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardParams.setMargins(margin, margin, margin, margin);
        overlay.addView(card, cardParams);
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(margin / 2, margin / 2, margin / 2, margin / 2);
        overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Closing reports to the controller's own listener when it has one, and to adListener
        // otherwise.
        final IAdListener listener = nativeAdData.getListener() != null ? nativeAdData.getListener() : adListener;
        close.setOnClickListener(v -> {
            content.removeView(overlay);
            listener.onAdClosed();
        });
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        NativeAdRender render = wrapperRender(new MiitInfoRender(application, card));
        render.setController(nativeAdData);
    }

    /** 频控规则: 0 = 可以加载或展示, 大于 0 = 被拦下 */
    private int frequencyLimit() {
        // Used by both load and show. A positive result blocks the call and doubles as the error
        // code or message detail.
        return StatisticsReporter2.recordEventResult(positionId, FREQUENCY_TYPE, mStatisticsAdBean.getSourceId(),
                false, false);
    }

    private void finishRequest() {
        long now = System.currentTimeMillis();
        mStatisticsAdBean.setFinishRequestTime(now);
        // The duration is 0 when the load never started; otherwise it is now minus the start, for
        // example 1500 ms for a start at 10000 and a finish at 11500.
        mStatisticsAdBean.setAdRequestTake(startTime == NO_TIME ? 0 : now - startTime);
    }

    private static int toCents(double yuan) {
        // Converts yuan to cents with rounding; for example, 3.456 gives 346.
        return (int) Math.round(yuan * 100);
    }

    private void runOnMain(Runnable runnable) {
        // Runs inline when already on the main thread, so callbacks from main-thread SDKs take
        // effect at once; otherwise the work is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 适配器拿到的监听: 记统计后在主线程转给 AdWorker
     */
    private class LoaderListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            runOnMain(() -> {
                // A success that follows a timeout, a failure or an earlier success is dropped, so
                // the worker hears at most one success and none after a failure.
                if (isTimeOut || failed || loadedNotified) {
                    return;
                }
                loadedNotified = true;
                // Both flags are set before reporting, so a loadNext or timeout that arrives later
                // no longer reports a failure.
                loadSucceed = true;
                finishRequest();
                // Advertiser info is optional; an error while reading it is logged and does not
                // block the success.
                try {
                    setAdvertisersEvent();
                } catch (Throwable e) {
                    Log.w(AD_LOG_TAG, "advertisers info", e);
                }
                // Code 200 with an empty message marks a successful source request.
                AdStatisticsReporter.reportSourceRequest(mStatisticsAdBean, 200, "");
                if (workerListener != null) {
                    workerListener.onAdLoaded();
                }
            });
        }

        @Override
        public void onAdFailed(String msg) {
            runOnMain(() -> {
                // An empty message keeps the earlier lastError. loadNext then ignores the failure
                // if a success or an earlier failure came first.
                if (!TextUtils.isEmpty(msg)) {
                    lastError = msg;
                }
                loadNext();
            });
        }

        @Override
        public void onAdClicked() {
            runOnMain(() -> {
                // Only the first click of each showing records timing, statistics, the click count
                // and install tracking; every click is still forwarded.
                if (!mIsClick) {
                    mIsClick = true;
                    // Measured from show(); for example, a show at 5000 and a click at 7200 give
                    // 2200.
                    mStatisticsAdBean.setAdClickTake(System.currentTimeMillis() - showTime);
                    AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
                    SdkConfigService.getInstance().recordClick(application);
                    InstallTracker.getInstance().track(AdClickRecord.create(mStatisticsAdBean));
                }
                if (workerListener != null) {
                    workerListener.onAdClicked();
                }
            });
        }

        @Override
        public void onAdShowed() {
            runOnMain(() -> {
                shown = true;
                // Impression bookkeeping runs once per showing, while shown itself stays true for
                // the loader's whole life.
                if (!mIsNotifyShowEvent) {
                    mIsNotifyShowEvent = true;
                    SdkConfigService.getInstance().recordShow(application);
                    StatisticsReporter2.reportEventWithCode(sceneAdId, positionId, FREQUENCY_TYPE, 200, "");
                    // The show counts are read after recordShow, so they are taken once this
                    // showing has been recorded.
                    mStatisticsAdBean.setTodayImpTimes(SdkConfigService.getInstance().getAdShowTimes(application));
                    mStatisticsAdBean.setTotalImpTimes(SdkConfigService.getInstance().getTotalShowTimes(application));
                    mStatisticsAdBean.setAdImpressionTake(System.currentTimeMillis() - showTime);
                    AdStatisticsReporter.reportImpression(mStatisticsAdBean, null, 200, null);
                    AdStatisticsReporter.reportAdShow(mStatisticsAdBean, null, 200, "");
                    // Dispatched last, once the statistics bean holds the impression data.
                    ReportManager.getInstance().dispatch(AdLoader.this);
                }
                if (workerListener != null) {
                    workerListener.onAdShowed();
                }
            });
        }

        @Override
        public void onAdShowFailed() {
            // Uses code -1 for SDKs that report no detail.
            onAdShowFailed(new ErrorInfo(-1, "show failed"));
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            runOnMain(() -> {
                // Show failures are also recorded against the frequency event, with the SDK's code
                // and message.
                StatisticsReporter2.reportEventWithCode(sceneAdId, positionId, FREQUENCY_TYPE, errorInfo.getCode(),
                        errorInfo.getMessage());
                IAdListener2.notifyShowFailed(workerListener, errorInfo);
            });
        }

        @Override
        public void onAdClosed() {
            runOnMain(() -> {
                // Close time is measured from show().
                mStatisticsAdBean.setAdCloseTake(System.currentTimeMillis() - showTime);
                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
                if (workerListener != null) {
                    workerListener.onAdClosed();
                }
            });
        }

        @Override
        public void onSkippedVideo() {
            runOnMain(() -> {
                if (workerListener != null) {
                    workerListener.onSkippedVideo();
                }
            });
        }

        @Override
        public void onVideoFinish() {
            runOnMain(() -> {
                // Reward time is measured from show().
                mStatisticsAdBean.setAdRewardTake(System.currentTimeMillis() - showTime);
                AdStatisticsReporter.reportRewardTake(mStatisticsAdBean);
                if (workerListener != null) {
                    workerListener.onVideoFinish();
                }
            });
        }

        @Override
        public void onStimulateSuccess() {
            runOnMain(() -> {
                AdStatisticsReporter.reportRewardVerify(mStatisticsAdBean);
                if (workerListener != null) {
                    workerListener.onStimulateSuccess();
                }
            });
        }

        @Override
        public void onRewardFinish() {
            runOnMain(() -> {
                // Reward-close time is measured from show().
                mStatisticsAdBean.setAdRewardCloseTake(System.currentTimeMillis() - showTime);
                AdStatisticsReporter.reportRewardClose(mStatisticsAdBean);
                if (workerListener != null) {
                    workerListener.onRewardFinish();
                }
            });
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            runOnMain(() -> {
                // The extra reward is forwarded only to worker listeners that implement
                // IAdListener2; other listeners do not receive it.
                if (workerListener instanceof IAdListener2) {
                    ((IAdListener2) workerListener).onAdExtraReward(extraRewardInfo);
                }
            });
        }
    }
}
