/*
 * Loads and shows one ad position. load() raises a generation counter, fetches the position config
 * (memory cache, server, then the copy saved on disk) and builds a Source per config item that a
 * platform factory can serve. Bidding sources start together, while waterfall sources are tried
 * one at a time in priority order, each under a main-thread timeout. Each loader answers through
 * its Source, which drops callbacks from older generations, and checkFinished picks the winner
 * once nothing is loading. show() plays that winner, and only its show events reach the listener.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdInfo;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ServerConfig;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaiduAdLoaderFactory;
import unnamed.CsjAdLoaderFactory;
import unnamed.GdtAdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.AdStatisticsReporter;
import unnamed.PositionAdListener;

/**
 * 一个广告位的加载和展示: 取广告位配置, 按配置为各广告源建加载器,
 * 竞价广告源同时加载、其余按优先级依次加载 (各有超时), 选出价格最高的广告并展示
 */
public class AdWorker {

    private static final String TAG = "AdWorker";
    private static final String POSITION_PATH = "api/ad/position";
    private static final String PREFS_NAME = "sdk_ad_position";
    /**
     * Fallback per-source load timeout in milliseconds, used when an item's own timeout is 0 or
     * negative.
     */
    private static final long DEFAULT_TIMEOUT = 5000;
    /**
     * 10 * 60 * 1000 = 600,000 ms: a config fetched at time t is served from memory at t + 9 min
     * but no longer at t + 10 min.
     */
    private static final long CONFIG_CACHE_TIME = 10 * 60 * 1000;

    /** 广告位配置的内存缓存 */
    private static final Map<String, PositionConfigBean> CONFIGS = new HashMap<>();
    /**
     * Fetch time per position id for CONFIGS; both maps are static, shared by every AdWorker, and
     * touched only while holding the CONFIGS lock.
     */
    private static final Map<String, Long> CONFIG_TIMES = new HashMap<>();

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    /**
     * Source timeouts and show() run through this main-thread handler, and removeCallbacks on it
     * cancels a pending timeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One statistics record per worker, reused across loads; each load() overwrites its session id
     * and start time.
     */
    private final StatisticsAdBean positionBean = new StatisticsAdBean();
    private IAdListener listener;

    /**
     * Sources of the current load in ascending priority, holding only items some factory produced
     * a loader for; bidding and waterfall sources share this list.
     */
    private final List<Source> sources = new ArrayList<>();
    /**
     * Next list index the waterfall will look at; it reaches sources.size() once no waterfall
     * source is left to start.
     */
    private int waterfallIndex;
    /**
     * First waterfall source that loaded and passed cacheable(); once set, later waterfall sources
     * are never started.
     */
    private Source waterfallWinner;
    private AdLoader winner;
    private String lastError;
    /** 每次加载加一, 旧加载的回调不再处理 */
    private int generation;
    /**
     * True from load() until checkFinished or fail settles the result; checkFinished does nothing
     * while it is false.
     */
    private boolean loading;
    /**
     * True only while startSources is starting loaders, so callbacks arriving synchronously during
     * that loop cannot finish the load early.
     */
    private boolean starting;
    private boolean destroyed;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public AdWorker(Activity activity, SceneAdRequest request) {
        this(activity, request, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
        AdCoreManager.init();
        positionBean.setPositionId(getPositionId());
        positionBean.setAdPosId(getPositionId());
        positionBean.setTargetAdWorkerHashCode(hashCode());
        if (activity != null) {
            watchActivity(activity);
        }
    }

    private String getPositionId() {
        return request != null ? request.getPositionId() : null;
    }

    /** 设置监听 */
    public void setAdListener(IAdListener adListener) {
        this.listener = adListener;
    }

    /** 请求参数 */
    public AdWorkerParams getParams() {
        return params;
    }

    /** 加载成功的 (将要展示的) 广告 */
    public AdLoader getAdLoader() {
        return winner;
    }

    /** 加载成功的广告的信息 */
    public AdInfo getAdInfo() {
        return winner != null ? winner.getAdInfo() : null;
    }

    /** 加载 */
    public void load() {
        if (destroyed) {
            return;
        }
        // Destroys the previous load's loaders first, including a winner not yet shown, so an
        // earlier ad cannot be shown after a new load().
        releaseSources();
        // Raising the generation makes callbacks from any earlier load, both the config listener
        // and old Sources, see a mismatch and return.
        final int current = ++generation;
        loading = true;
        final String positionId = getPositionId();
        long start = System.currentTimeMillis();
        positionBean.setSessionId(SessionUtils.getSessionId());
        positionBean.setStartRequestTime(start);
        AdStatisticsReporter.reportAdPosition(positionBean);
        requestPositionConfig(positionId, new PositionAdListener() {
            @Override
            public void onConfigLoaded(PositionConfigBean config) {
                // Drops the result if discard(), destroy() or another load() happened while the
                // config was being fetched.
                if (current != generation || destroyed) {
                    return;
                }
                long finish = System.currentTimeMillis();
                positionBean.setFinishRequestTime(finish);
                // Finish minus start: a config delivered 120 ms after the request began records
                // 120.
                positionBean.setAdRequestTake(finish - start);
                positionBean.setConfigResultCode(200);
                positionBean.setStgId(config.getStgId());
                AdStatisticsReporter.applyPositionConfig(positionBean, config);
                AdStatisticsReporter.reportAdStrategy(positionBean);
                startSources(config);
            }

            @Override
            public void onError(int code, String message) {
                if (current != generation || destroyed) {
                    return;
                }
                positionBean.setConfigResultCode(code);
                positionBean.setConfigResultMessage(message);
                AdStatisticsReporter.reportAdStrategy(positionBean);
                fail(message);
            }
        });
    }

    /** 展示 */
    public void show(Activity showActivity) {
        if (destroyed) {
            return;
        }
        if (winner == null) {
            // Fails at once instead of waiting; the message tells a load still in progress apart
            // from no ad at all.
            IAdListener2.notifyShowFailed(listener, new ErrorInfo(-1, loading ? "ad is loading" : "no ad loaded"));
            return;
        }
        // Copied to a local so the posted task shows the loader chosen now even if winner is
        // cleared before it runs; the construction activity is used when showActivity is null.
        final AdLoader loader = winner;
        handler.post(() -> loader.show(showActivity != null ? showActivity : activity));
    }

    /** 放弃当前的广告 (广告位仍可再加载) */
    public void discard() {
        // Orphans the in-flight config request and every Source callback; destroyed stays false,
        // so load() works again afterwards.
        generation++;
        loading = false;
        releaseSources();
    }

    /** 销毁 */
    public void destroy() {
        // discard() runs first to cancel timeouts and destroy loaders; then the listener is
        // dropped and the application-wide lifecycle callbacks are unregistered so they stop
        // calling into this worker.
        discard();
        destroyed = true;
        listener = null;
        if (activity != null && lifecycleCallbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /** 页面取到了广告 */
    public void trackMGet() {
        track("ad_track_m_get");
    }

    /** 页面准备展示广告 */
    public void trackMPrepare() {
        track("ad_track_m_prepare");
    }

    private void track(String event) {
        Context context = AdCoreManager.getContext();
        if (context == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("position_id", getPositionId());
        // Source, placement and ecpm are sent only once an ad has been chosen; before that only
        // position_id goes out.
        if (winner != null) {
            properties.put("source_id", winner.getSource() != null ? winner.getSource().getSourceType() : null);
            properties.put("placement_id", winner.getPositionId());
            properties.put("ecpm", winner.getEcpm());
        }
        StatisticsManager.getInstance(context).track(event, properties);
    }

    // ---------- 加载 ----------

    private void startSources(PositionConfigBean config) {
        List<PositionConfigBean.PositionConfigItem> items = config.getAdConfig();
        if (items == null || items.isEmpty()) {
            fail("no ad source for " + getPositionId());
            return;
        }
        List<PositionConfigBean.PositionConfigItem> ordered = new ArrayList<>(items);
        // Ascending, so the lowest priority number is tried first in the waterfall;
        // Collections.sort is stable, so priorities 2, 1, 1 become 1, 1, 2 with the two 1s in
        // config order.
        Collections.sort(ordered, (l, r) -> Integer.compare(l.getPriority(), r.getPriority()));
        Context context = activity != null ? activity : AdCoreManager.getContext();
        for (PositionConfigBean.PositionConfigItem item : ordered) {
            AdSource adSource = AdSource.obtain(item.getModule(), item.getSourceType());
            Source source = new Source(item);
            // The Source is the loader's listener before source.loader is set, so every loader
            // callback passes through Source and its generation check.
            AdLoader loader = createLoader(context, adSource, item, source);
            // Items no factory recognises are logged and skipped, and the rest still load.
            if (loader == null) {
                Log.w(TAG, "no loader for " + item.getModule() + " adType " + item.getAdType());
                continue;
            }
            source.loader = loader;
            loader.bindPosition(request, config);
            sources.add(source);
        }
        if (sources.isEmpty()) {
            fail("no loader for " + getPositionId());
            return;
        }
        // 都开始加载后才判断结果 (有的加载器会同步回调)
        starting = true;
        for (Source source : sources) {
            if (source.bidding) {
                start(source);
            }
        }
        // Starts only the first non-bidding source; the next starts only after it fails, times
        // out, or loads an ad that cacheable() rejects.
        waterfallIndex = 0;
        loadNextWaterfall();
        starting = false;
        // Needed because callbacks that arrived during the loop returned early while starting was
        // true.
        checkFinished();
    }

    /** 各平台的工厂认领自己的广告源 */
    private AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item,
                                  IAdListener sourceListener) {
        String sceneAdId = getPositionId();
        // Factories are asked in a fixed order and the first non-null loader wins, so an item two
        // factories both accept goes to the earlier one.
        AdLoader loader = BaiduAdLoaderFactory.create(context, adSource, item, sourceListener, params, sceneAdId);
        if (loader == null) {
            loader = CsjAdLoaderFactory.createLoader(context, adSource, item, sourceListener, params, sceneAdId);
        }
        if (loader == null) {
            loader = GdtAdLoaderFactory.createLoader(context, adSource, item, sourceListener, params, sceneAdId);
        }
        if (loader == null) {
            loader = KsAdLoaderFactory.createLoader(context, adSource, item, sourceListener, params, sceneAdId);
        }
        return loader;
    }

    private void start(final Source source) {
        source.state = Source.LOADING;
        // An item timeout of 0 or less falls back to DEFAULT_TIMEOUT: 0 gives 5000 ms, while 3000
        // stays 3000 ms.
        long timeout = source.item.getTimeout() > 0 ? source.item.getTimeout() : DEFAULT_TIMEOUT;
        source.timeout = () -> {
            // Acts only if nothing has answered yet; after it fires, a late success or failure is
            // ignored because the state is no longer LOADING.
            if (source.state == Source.LOADING) {
                source.loader.setTimeOut();
                onSourceFailed(source, "timeout: " + source.loader.getPositionId());
            }
        };
        // Posted before load() so a loader that answers synchronously inside load() finds the
        // timeout already scheduled and cancels it.
        handler.postDelayed(source.timeout, timeout);
        source.loader.load();
    }

    private void loadNextWaterfall() {
        // Skips bidding entries, which were started separately, starts the next waterfall entry
        // and advances the index past it; with none left the index ends at sources.size().
        while (waterfallIndex < sources.size()) {
            Source source = sources.get(waterfallIndex++);
            if (!source.bidding) {
                start(source);
                return;
            }
        }
    }

    private void onSourceLoaded(Source source) {
        // Ignores a duplicate callback or one arriving after the timeout already failed this
        // source.
        if (source.state != Source.LOADING) {
            return;
        }
        handler.removeCallbacks(source.timeout);
        source.state = Source.LOADED;
        // A waterfall ad rejected by cacheable() stays LOADED but unused while the waterfall moves
        // on; bidding results are weighed only in checkFinished.
        if (!source.bidding && waterfallWinner == null) {
            if (cacheable(source)) {
                waterfallWinner = source;
            } else {
                loadNextWaterfall();
            }
        }
        checkFinished();
    }

    private void onSourceFailed(Source source, String message) {
        if (source.state != Source.LOADING) {
            return;
        }
        handler.removeCallbacks(source.timeout);
        source.state = Source.FAILED;
        lastError = message;
        // A failed bidding source does not advance the waterfall; a failed waterfall source does,
        // unless a waterfall winner already exists.
        if (!source.bidding && waterfallWinner == null) {
            loadNextWaterfall();
        }
        checkFinished();
    }

    /** 竞价广告源都有了结果、优先级广告源找到了广告或都试过了, 就选出价格最高的 */
    private void checkFinished() {
        if (!loading || starting) {
            return;
        }
        Source best = waterfallWinner;
        for (Source source : sources) {
            // Any source still loading means the result is not ready; IDLE sources after the
            // waterfall winner never block.
            if (source.state == Source.LOADING) {
                return;
            }
            // A bidding ad replaces the best only with a strictly higher ecpm, so ties keep the
            // waterfall winner or the earlier bidding source; waterfall 20 against bidding 30 and
            // 25 picks the 30.
            if (source.bidding && source.state == Source.LOADED && cacheable(source)
                    && (best == null || source.loader.getEcpm() > best.loader.getEcpm())) {
                best = source;
            }
        }
        // With no waterfall winner, waits while waterfall entries remain untried.
        if (waterfallWinner == null && waterfallIndex < sources.size()) {
            return;
        }
        loading = false;
        if (best == null) {
            // Reports the last source failure, or a generic message when every source loaded but
            // none passed cacheable().
            fail(lastError != null ? lastError : "no ad for " + getPositionId());
            return;
        }
        winner = best.loader;
        for (Source source : sources) {
            // Every loaded bidding source, the winner included, is told which loader won.
            if (source.bidding && source.state == Source.LOADED) {
                source.loader.notifyBiddingResult(winner);
            }
        }
        // Every other loader, whether it lost, failed or never started, is destroyed; only the
        // winner stays alive for show().
        for (Source source : sources) {
            if (source.loader != winner) {
                source.loader.destroy();
            }
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** 要放入缓存的加载 (非强制) 只用支持缓存的广告 */
    private boolean cacheable(Source source) {
        // False only when params asks for cache use without forcing it and the loader lacks cache
        // support; e.g. useCache true, forceCache false and an uncached loader gives false.
        return params == null || !params.isUseCache() || params.isForceCache() || source.loader.isSupportCache();
    }

    private void fail(String message) {
        // Clearing loading stops a later checkFinished from reporting a second result.
        loading = false;
        if (listener != null) {
            listener.onAdFailed(message);
        }
    }

    private void releaseSources() {
        for (Source source : sources) {
            handler.removeCallbacks(source.timeout);
            source.loader.destroy();
        }
        // waterfallIndex is left as is; startSources resets it before the next waterfall.
        sources.clear();
        waterfallWinner = null;
        winner = null;
        lastError = null;
    }

    private void watchActivity(final Activity target) {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                // These callbacks are application-wide, so each one filters on the watched
                // activity by identity.
                if (resumed == target && winner != null) {
                    winner.resume();
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyedActivity) {
                // The worker destroys itself with its activity, which also unregisters these
                // callbacks.
                if (destroyedActivity == target) {
                    destroy();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        };
        target.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // ---------- 广告位配置 ----------

    /** 取广告位配置: 内存缓存 (10 分钟内) → 服务端 → 上次保存的配置 */
    static void requestPositionConfig(final String positionId, final PositionAdListener configListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(positionId)) {
            // Errors and cache hits are posted to the main thread rather than called directly, so
            // the listener never runs inside the caller's own stack.
            main.post(() -> configListener.onError(-1, "empty position id"));
            return;
        }
        synchronized (CONFIGS) {
            PositionConfigBean cached = CONFIGS.get(positionId);
            Long time = CONFIG_TIMES.get(positionId);
            // A hit needs both a config and a time, and an age under CONFIG_CACHE_TIME; otherwise
            // the server is asked again.
            if (cached != null && time != null && System.currentTimeMillis() - time < CONFIG_CACHE_TIME) {
                main.post(() -> configListener.onConfigLoaded(cached));
                return;
            }
        }
        final Context context = AdCoreManager.getContext();
        if (context == null) {
            main.post(() -> configListener.onError(-1, "sdk not initialized"));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", positionId);
        } catch (JSONException e) {
            Log.e(TAG, "position body", e);
        }
        NetRequest.requestBuilder(context)
                .url(ServerConfig.getBaseUrl() + POSITION_PATH)
                .json(body)
                .method(Request.Method.POST)
                .success(response -> {
                    JSONObject data = NetJsonHelper.unwrap(response);
                    // A null body or one that fails to parse is reported as an error, and neither
                    // cache is touched.
                    PositionConfigBean config = data != null ? parse(data.toString()) : null;
                    if (config == null) {
                        configListener.onError(-1, "bad position config: " + positionId);
                        return;
                    }
                    remember(positionId, config);
                    // The raw JSON is saved per position id so it can stand in when a later
                    // request fails.
                    prefs(context).edit().putString(positionId, data.toString()).apply();
                    configListener.onConfigLoaded(config);
                })
                .fail(error -> {
                    // On failure the last saved config is used; it is not put in the memory cache,
                    // so the next request goes to the server again.
                    PositionConfigBean saved = parse(prefs(context).getString(positionId, null));
                    if (saved != null) {
                        configListener.onConfigLoaded(saved);
                        return;
                    }
                    // Only StarbabaServerError carries a server code, others report -1; a null
                    // message becomes the text "null" through String.valueOf.
                    int code = error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1;
                    configListener.onError(code, String.valueOf(error.getMessage()));
                })
                .build()
                .request();
    }

    private static PositionConfigBean parse(String json) {
        // Null or empty input, as from a missing preference, yields null without calling the
        // parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, PositionConfigBean.class);
        } catch (Exception e) {
            Log.w(TAG, "parse position config: " + e.getMessage());
            return null;
        }
    }

    private static void remember(String positionId, PositionConfigBean config) {
        synchronized (CONFIGS) {
            CONFIGS.put(positionId, config);
            CONFIG_TIMES.put(positionId, System.currentTimeMillis());
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------- 广告源 ----------

    /**
     * 一个广告源和它的加载器; 也是加载器的监听
     */
    private class Source implements IAdListener2 {

        /**
         * IDLE until start(), LOADING until an answer or timeout, then LOADED or FAILED; load
         * callbacks act only while LOADING.
         */
        static final int IDLE = 0;
        static final int LOADING = 1;
        static final int LOADED = 2;
        static final int FAILED = 3;

        final PositionConfigBean.PositionConfigItem item;
        final boolean bidding;
        /**
         * Captures the worker's generation at creation, which happens after load() has raised it.
         */
        final int sourceGeneration = generation;
        AdLoader loader;
        int state = IDLE;
        Runnable timeout;

        Source(PositionConfigBean.PositionConfigItem item) {
            this.item = item;
            // Decided once from the item's property; any other property value puts the source in
            // the waterfall.
            this.bidding = item.getProperty() == PositionConfigBean.PositionConfigItem.PROPERTY_BIDDING;
        }

        private boolean isCurrent() {
            return sourceGeneration == generation && !destroyed;
        }

        /** 展示期间的事件只转发胜出的广告的 */
        private boolean isShowing() {
            // Passes show events only for the current generation's winner and only while a
            // listener is set, so the listener calls below never see null.
            return isCurrent() && loader != null && loader == winner && listener != null;
        }

        @Override
        public void onAdLoaded() {
            if (isCurrent()) {
                onSourceLoaded(this);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (isCurrent()) {
                onSourceFailed(this, msg);
            }
        }

        @Override
        public void onAdShowed() {
            if (isShowing()) {
                // The shown ad's statistics are stored under the position id before the listener
                // hears of the show.
                StatisticsAdCache.getInstance().putAdBean(getPositionId(), loader.getStatisticsAdBean());
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdClicked() {
            if (isShowing()) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (isShowing()) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (isShowing()) {
                IAdListener2.notifyShowFailed(listener, errorInfo);
            }
        }

        @Override
        public void onAdClosed() {
            if (isShowing()) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (isShowing()) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            if (isShowing()) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (isShowing()) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            if (isShowing()) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
            // Extra rewards reach the listener only when it also implements IAdListener2; a plain
            // IAdListener does not receive them.
            if (isShowing() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(extraRewardInfo);
            }
        }
    }
}
