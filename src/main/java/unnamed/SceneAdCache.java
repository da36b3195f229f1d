/*
 * Caches one ad loader per position id for a shared timeout (45 minutes unless changed) and limits
 * how many loads run at once. loadAd drops a request when a fresh loader is cached or the same
 * position id is already loading, queues it when five loads are in flight, and otherwise starts an
 * AdWorker and marks the request active. The worker's callbacks store the loaded result with a
 * timestamp, free the active slot, drain the pending queue using the top Activity and may run a
 * refresh pass over expired entries. Callers read results through getLoader, pollLoader and
 * removeLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 场景化广告缓存管理类，只管广告缓存与刷新策略，不关心具体渲染,不关心外层广告类型
 */
public class SceneAdCache {
    private static volatile SceneAdCache instance;
    /**
     * Upper bound on loads in flight at once; loadAd queues any request beyond it, and
     * loadNextPending drains the queue only while fewer than this many are active.
     */
    private  static  final int maxRequests = 5;
    private  static  final  String logTag=StringDecoder.decode(new byte[]{}, new byte[]{});
    // 缓存与加载时间管理
    private  static  long cacheTimeout = TimeUnit.MINUTES.toMillis(45); // 缓存过期时间为45分钟

    /** 缓存：key为场景编码，value为AdLoader实例 */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();

    /** 缓存：key为场景编码，value为当前请求所在loaders的缓存时间 */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /** 正在加载中的请求，加载回调后移除 */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();

    /**
     * Guards every add, removal and scan of activeRequests, because that set is a plain HashSet;
     * the two ConcurrentMaps are used without it.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /** 待请求任务队列 */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    /** 上次刷新检查的时间 */
    private volatile long lastCheckTime;

    /**
     * Private, so the only instance is the one created by getInstance.
     */
    private SceneAdCache() {
    }

    /**
     * 获取 SceneAdCache 的唯一实例（单例模式）
     * @return SceneAdCache 实例
     */
    public static SceneAdCache getInstance() {
        long ts = System.currentTimeMillis();
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads that both saw null from
        // each creating one.
        if (instance == null) {
            synchronized (SceneAdCache.class) {
                if (instance == null) {
                    instance = new SceneAdCache();
                }
            }
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 设置缓存超时时间
     * @param minutes 缓存有效期（分钟）
     */
    public void setCacheTimeout(int minutes) {
        long ts = System.currentTimeMillis();
        // The timeout is static, so this changes expiry for every key, including loaders already
        // cached; with 0 minutes a cached loader reads as expired on its next check.
        this.cacheTimeout = TimeUnit.MINUTES.toMillis(minutes);
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断指定 key 的缓存是否已过期
     * @param key 缓存 key
     * @return true 表示缓存过期或不存在，false 表示有效
     */
    private boolean isExpired(String key) {
        long ts = System.currentTimeMillis();
        Long time = (loadTimes.get(key));
        // A key with no recorded load time counts as expired. Example: loaded at t=1,000,000 ms
        // with the default 2,700,000 ms timeout, the entry is valid at t=3,699,999 and expired
        // from t=3,700,000 on, since the test is >=.
        boolean expired = time == null || System.currentTimeMillis() - time >= cacheTimeout;
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * 判断是否已存在相同场景编码的请求
     * @param request 场景广告请求
     * @return true 存在，false 不存在
     */
    private boolean hasRequest(SceneAdRequest request) {
        long ts = System.currentTimeMillis();
        lock.readLock().lock();

        try {
            // Matching is by position id, not by object, so a new SceneAdRequest for an id that is
            // already loading counts as a duplicate.
            for (SceneAdRequest req : activeRequests) {
                if (req.getPositionId().equals(request.getPositionId())) {
                    return true;
                }
            }
            return false;
        }finally {
            lock.readLock().unlock();
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 添加请求到活跃请求集合
     * @param request 场景广告请求
     */
    private void addRequest(SceneAdRequest request) {
        long ts = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        }finally {
            lock.writeLock().unlock();
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 移除指定场景的所有请求
     * @param sceneCode 场景编码
     */
    private void removeRequests(String sceneCode) {
        long ts = System.currentTimeMillis();
        lock.writeLock().lock();
        // Every active request with this id is removed, not just one; matches are collected first
        // and removed after the loop, because removing from the HashSet inside the for-each would
        // throw ConcurrentModificationException.
        try {
            // 创建来存放需要移除的请求
            List<SceneAdRequest> requestsToRemove = new ArrayList<>();

            // 找到所有与给定 sceneCode 相同的请求
            for (SceneAdRequest request : activeRequests) {
                if (request.getPositionId().equals(sceneCode)) {
                    requestsToRemove.add(request);
                }
            }

            // 移除所有找到的请求
            activeRequests.removeAll(requestsToRemove);
        } finally {
            lock.writeLock().unlock();
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * 请求单个可配置广告
     * @param activity 当前 Activity
     * @param request 场景广告请求
     */
    public void requestAd(Activity activity, SceneAdRequest request){
        long ts = System.currentTimeMillis();
        // 调用 loadAd 方法，并设置 forceCache 为 false
        loadAd(activity, request, false);
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 加载单个可配置广告（公开方法）
     * @param activity 当前 Activity
     * @param request 场景广告请求
     * @param forceCache 是否强制使用缓存
     */
    public void loadAd(Activity activity, SceneAdRequest request,   boolean forceCache) {
        long ts = System.currentTimeMillis();
        // Returns before request is read, so a missing Activity drops the request without queueing
        // it.
        if (activity == null || activity.getApplicationContext() == null) {
            // Activity 或 Context 为空时记录日志并返回
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // request must be non-null; its position id keys loaders, loadTimes and the in-flight
        // check. The guards below run in order: a fresh cached loader ends the call, then an
        // in-flight request with the same id, then the capacity check, so a duplicate of a loading
        // id is dropped rather than queued, while an expired loader falls through and is reloaded.
        String requestKey = request.getPositionId();

        // 如果缓存中已经有广告加载器，且未过期，则不进行重复加载
        if (loaders.get(requestKey) != null && !isExpired(requestKey)) {
            AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey);
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 检查是否有正在加载的请求，避免重复请求
        if (hasRequest(request)) {
            AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey);
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 如果当前已有请求数达到最大请求数，则将新请求添加到待请求队列
        if (activeRequests.size() >= maxRequests) {
            // The queue is not checked for duplicates, so one id can wait in it more than once;
            // loadNextPending sends each through requestAd again, where the cache and in-flight
            // checks discard the extras.
            enqueueRequest(request); // 加入待请求队列
            AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey);
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 创建并加载广告
        AppLog.logError(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey);
        // 创建 AdWorker，并设置加载条件
        AdWorkerParams params = new AdWorkerParams();
        // Every load asks for cache use; forceCache comes from the caller, and requestAd passes
        // false.
        params.setUseCache(true);
        params.setForceCache(forceCache);
        // The listener below captures this worker and requestKey, so each callback updates only
        // this id's entries.
        AdWorker worker = new AdWorker(activity, request,params);

        worker.setAdListener(new AdEventLogger() {
            @Override
            public void onAdLoaded() {
                long ts = System.currentTimeMillis();
                AdLoader loader = worker.getAdLoader();  // 当前加载的广告
                // Only a non-null loader is stored, and what is stored is the result of toCache(),
                // not the worker's loader. The entry and its time are written before the request
                // is removed and the queue drained, so a queued request for the same id that
                // loadNextPending sends next stops at the cache check instead of loading again.
                if (loader != null) {
                    // 将广告加载器添加到缓存中
                    loaders.put(requestKey, loader.toCache());  // 缓存广告加载器
                    // isExpired measures age from this moment, so every successful load restarts
                    // this id's timeout.
                    loadTimes.put(requestKey, System.currentTimeMillis());  // 记录缓存时间

                    AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey);
                    // 移除当前请求
                    removeRequests(requestKey);
                    // Runs after removeRequests so the slot just freed is counted as available.
                    loadNextPending();  // 尝试加载下一个待请求广告
                    // refreshCache returns at once while any load is active or queued, so its pass
                    // runs only when this callback leaves nothing outstanding and the timeout has
                    // passed since the last pass.
                    refreshCache();
                }
                long te = System.currentTimeMillis();
                if (te - ts > 1679569561501L) {
                    System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long ts = System.currentTimeMillis();

                // A failure writes nothing to the cache, so an older loader for this id stays as
                // it was; freeing the request lets the id be requested again right away.
                removeRequests(requestKey);  // 移除失败的请求
                loadNextPending();  // 尝试加载下一个待请求广告
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey);

                refreshCache();
                long te = System.currentTimeMillis();
                if (te - ts > 1679569561501L) {
                    System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


        });

        // Marked active before load() starts; if the worker reported back inside load(),
        // removeRequests would otherwise run before the add and leave the request counted as
        // active with no callback left to remove it.
        addRequest(request);  // 将当前请求添加到活跃请求集合

        // 开始加载广告
        worker.load();
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // 将请求添加到待请求队列
    private void enqueueRequest(SceneAdRequest request) {
        long ts = System.currentTimeMillis();
        // The queue was created without a capacity, so its bound is Integer.MAX_VALUE and add does
        // not block.
        pendingRequests.add(request);
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 加载下一个待请求的广告
    private void loadNextPending() {
        long ts = System.currentTimeMillis();
        // 获取当前 Activity
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            // 从等待队列中取出下一个请求，跳过的请求（已缓存或重复）不占名额，继续取下一个
            SceneAdRequest nextRequest;
            // The size test comes before poll, so nothing is taken from the queue once five loads
            // are active; each polled request either starts a load or is dropped by requestAd's
            // checks, and one with an empty id is dropped. Example: with 3 active and queue [a, a,
            // b], a starts (4 active), the second a is dropped as already loading, b starts (5
            // active) and the loop stops.
            while (activeRequests.size() < maxRequests && (nextRequest = pendingRequests.poll()) != null) {
                // 检查场景编码是否为空，如果不为空则请求广告
                if (!TextUtils.isEmpty(nextRequest.getPositionId())) {
                    // 请求新的广告
                    requestAd(activity, nextRequest);
                }
            }
        }

        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载多个可配置广告（只刷新缓存策略，具体展示由上层处理）
     * @param sceneCodes 场景编码列表
     */

    public void loadAds(Activity activity,List<String> sceneCodes) {
        long ts = System.currentTimeMillis();
        // A null or empty list does nothing. A code repeated in one list loads once if the first
        // copy starts loading, since later copies are dropped as in flight, but every copy is
        // queued when five loads are already active.
        if (sceneCodes != null && !sceneCodes.isEmpty()) {
            for (String sceneCode : sceneCodes) {
                requestAd(activity,new SceneAdRequest(sceneCode));
            }
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告加载器实例（判断是否过期）
     * @param sceneCode 场景编码
     * @return AdLoader 实例或 null
     */
    public AdLoader getLoader(String sceneCode) {
        long ts = System.currentTimeMillis();
        AdLoader loader = loaders.get(sceneCode);
        // An expired entry is reported as null but left in the map; refreshCache later takes that
        // stale loader's SceneAdRequest to reload the id.
        if (loader != null && !isExpired(sceneCode)) {
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获取并移除广告加载器实例（判断是否过期）
     * @param sceneCode 场景编码
     * @return AdLoader 实例或 null
     */
    public AdLoader pollLoader(String sceneCode) {
        long ts = System.currentTimeMillis();
        // Checked here because ConcurrentHashMap rejects a null key, so getLoader would throw.
        if (sceneCode == null) {
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Taking the loader removes it, so later callers do not receive the same one; its time
        // stays in loadTimes, but with no loader stored the next loadAd for the id goes ahead. An
        // expired entry is left in place and null is returned.
        if (getLoader(sceneCode) != null) {
            AdLoader loader = loaders.remove(sceneCode);
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 移除指定场景的广告加载器
     * @param sceneCode 场景编码
     * @param loader 广告加载器实例
     */
    public void removeLoader(String sceneCode, AdLoader loader) {
        long ts = System.currentTimeMillis();
        // Compared by reference: the entry goes only if it is still this exact instance, so a
        // newer loader that onAdLoaded stored for the same id is kept.
        if (loaders.get(sceneCode) == loader) {
            loaders.remove(sceneCode);
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 缓存刷新策略：定时刷新缓存
     */
    private void refreshCache() {
        // A pass runs only when a full timeout has elapsed since the previous pass and nothing is
        // active or queued. lastCheckTime starts at 0, so the first eligible call passes the time
        // test; after that, passes are at least cacheTimeout apart. Each pass re-requests every
        // cached id whose loader has expired, using that loader's own SceneAdRequest.
        long ts = System.currentTimeMillis();
        // 获取当前时间
        long currentTime = System.currentTimeMillis();

        // 检查上次检查时间是否满足条件
        if ((currentTime - lastCheckTime) < cacheTimeout || activeRequests.size() > 0 || pendingRequests.size() > 0) {
            long te = System.currentTimeMillis();
            if (te - ts > 1679569561501L) {
                System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 超过缓存超时时间并且没有请求和队列正在加载时进行刷新
        }

        // 记录日志
        AppLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 更新检查时间
        lastCheckTime = currentTime;

        // 遍历现有的广告加载器缓存
        for (String sceneCode : loaders.keySet()) {
            // 如果缓存已过期或者没有广告加载器，尝试刷新
            if (loaders.get(sceneCode) == null || isExpired(sceneCode)) {
                // The top Activity is looked up per expired entry; with none available the entry
                // is skipped until a later pass.
                Activity mWeakActivity = ActivityUtils.getTopActivity();
                // 如果有有效的 Activity ，进行广告请求
                if (mWeakActivity != null) {
                    AdLoader loader = loaders.get(sceneCode);
                    // requestAd applies its usual guards, so once five reloads are in flight the
                    // remaining expired ids are queued.
                    if (loader != null) {
                        // 请求新的广告
                        requestAd(mWeakActivity, loader.getSceneAdRequest());
                    }
                }
            }
        }
        long te = System.currentTimeMillis();
        if (te - ts > 1679569561501L) {
            System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
