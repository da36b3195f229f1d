/*
 * Feeds tracked events into a StatCacheHandler store and merges flushes into one delayed run on a
 * background Handler thread. The constructor clears the store and signals stage one. track inserts
 * the event, asks for a batch upload of BATCH_SIZE, then signals stage three. onStage arms a
 * single 15-second delayed run, and run clears the flag and asks the store to flush, so a burst of
 * events causes one delayed flush.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 事件上报
 */
public final class StatReporter implements StatEventSink, StageListener, Runnable {

    /** 事件提交时 一次最大数量 */
    private static final int BATCH_SIZE = 20;

    // 数据存储
    private final StatCacheHandler store;
    // 后台线程 Handler 用于延时执行 run 方法
    private Handler handler;
    // 是否有延时执行的 run 方法
    private volatile boolean scheduled = false;

    /**
     * Counted from the first stage event; later events while a run is armed do not push it back.
     */
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    public StatReporter(JsonCallback listener) {
        this.store = new StatCacheHandler(listener, this);
        // 新建后台线程 handler 用于延时执行
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Clear is requested before the first batch upload, which passes STAGE_ONE (value 1) where
        // track passes BATCH_SIZE.
        store.requestClear();
        store.requestBatchUpload(STAGE_ONE);
        // 处理一下这个阶段
        onStage(STAGE_ONE);
    }

    // ----------
    // API
    // ----------
    @Override
    public void track(String eventName, JSONObject content) {
        // Each method here times itself and prints the elapsed time only when it exceeds this
        // fixed threshold.
        long startTime = System.currentTimeMillis();

        // 插入
        store.requestInsert(eventName, content);
        // 尝试上传一下
        store.requestBatchUpload(BATCH_SIZE);
        // 处理一下这个阶段
        onStage(STAGE_THREE);

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void flush() {
        // Flushes at once and leaves scheduled alone, so a pending delayed run still fires later.
        long startTime = System.currentTimeMillis();

        // 使用 存储层的 API 提交缓存
        store.requestFlush();

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // ----------
    // Runnable
    // ----------
    @Override
    public void run() {
        // The flag is cleared before the flush, so a stage event arriving during the flush arms a
        // new run.
        long startTime = System.currentTimeMillis();

        // 清除之前标志位
        scheduled = false;

        // 使用 存储层的 API 提交缓存
        store.requestFlush();

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // ----------
    // StageListener
    // ----------
    @Override
    public void onStage(int stage) {
        long startTime = System.currentTimeMillis();
        StatUtils.logMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + stage);

        // 如果已经有待执行的 run 方法, 则丢弃此次代码执行
        if(scheduled) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1679569561265L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Set before posting: with track called at 0s and again at 5s, the second call returns
        // early and the single run fires at 15s.
        scheduled = true;

        StatUtils.logMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + stage);

        // 15s 后执行 run 方法
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }



    /** 注入 */
    public void addRawEvent(JSONObject postCallback) {
        long startTime = System.currentTimeMillis();
        // Hands the JSON straight to the store's upload request, with no insert and no scheduling.
        store.requestUpload(postCallback);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /** 如果有等待执行的上传, 则取消并释放 handler */
    public void cancelScheduled() {
        long startTime = System.currentTimeMillis();

        // Acts only while a run is pending; scheduled then stays true and handler is null, so
        // later onStage calls return early before they reach the handler.
        if(scheduled) {
            if(handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
