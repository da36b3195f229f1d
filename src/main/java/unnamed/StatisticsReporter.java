/*
 * Filters tracked events through a StatConfig and forwards the rest to a StatCacheNetController,
 * flushing that controller once the app has no started activities. getInstance lazily builds one
 * shared instance with double-checked locking. initWithConfig then stores the config and registers
 * lifecycle callbacks on the application obtained from ServiceLocator. track reads statConfig, so
 * initWithConfig has to be called before the first event. Every method times itself and prints the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatConfig;

import org.json.JSONObject;

public final class StatisticsReporter implements StatEventSink {

    /**
     * Receives every event that passes the filter and every flush; it is built once in the
     * constructor from the context given to the first successful getInstance.
     */
    private final StatEventSink netController;

    /**
     * volatile lets the unsynchronized first check in getInstance see a fully constructed instance
     * published by another thread.
     */
    private volatile static StatisticsReporter instance;

    /**
     * The context is used only for the first successful creation, and later calls ignore it. A
     * Throwable from the constructor is rethrown after timing, which leaves instance null so a
     * later call tries again.
     */
    public static StatisticsReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                try {
                    if (instance == null) {
                        instance = new StatisticsReporter(context);
                    }
                } catch (Throwable e) {
                    long loadTime = System.currentTimeMillis() - startTime;
                    if(loadTime>1679569561264L) {
                        System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        StatisticsReporter tStatisticsReporter = instance;
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561264L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tStatisticsReporter;
    }

    private StatisticsReporter(Context context) {
        netController = new StatCacheNetController(context);
    }

    /**
     * Null until initWithConfig runs; track dereferences it for every event.
     */
    private StatConfig statConfig;

    /**
     * Each call replaces the config and registers a new callback object with its own started
     * count.
     */
    public void initWithConfig(StatConfig config) {
        long startTime = System.currentTimeMillis();
        this.statConfig = config;
        ServiceLocator.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities started minus activities stopped since registration. An activity already
            // started at registration is not counted, so its stop can take the count to -1, which
            // still triggers a flush.
            private int startedCount;

            // The created, resumed, paused, save-state and destroyed callbacks only time
            // themselves; only start and stop change the count.
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long startTime = System.currentTimeMillis();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long startTime = System.currentTimeMillis();
                startedCount++;
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long startTime = System.currentTimeMillis();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long startTime = System.currentTimeMillis();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long startTime = System.currentTimeMillis();
                // Decrementing before the idle check lets the last stop see zero. With two started
                // activities, the first stop leaves 1 and skips the flush, and the second leaves 0
                // and flushes.
                startedCount--;
                flushIfIdle();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long startTime = System.currentTimeMillis();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long startTime = System.currentTimeMillis();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // flush pending events once no activity is started any more
            private void flushIfIdle() {
                long startTime = System.currentTimeMillis();
                if (startedCount > 0) {
                    long loadTime = System.currentTimeMillis() - startTime;
                    if(loadTime>1679569561264L) {
                        System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The callbacks type has no flush of its own, so this calls the enclosing
                // reporter's flush, which flushes netController.
                flush();
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561264L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561264L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        // When shouldFilter is true the event is dropped and only its name is logged at debug
        // level; otherwise it passes unchanged to netController.
        if (!statConfig.shouldFilter(eventName, properties)) {
            netController.track(eventName, properties);
        } else {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561264L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        // Nothing is filtered or batched here; flushing is fully delegated to the controller.
        netController.flush();
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561264L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
