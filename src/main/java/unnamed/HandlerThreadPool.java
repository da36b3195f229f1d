/*
 * Spreads Runnables over a fixed pair of HandlerThreads, choosing for each post the handler with
 * the fewest pending messages. LoadTrackingHandler produces that load figure by counting messages
 * as they are queued and dispatched. start must be called before any post or removal, because the
 * handler array holds no handlers until then.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerThreadPool {
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Fixed number of worker threads. The handler array and the start loop are sized by it.
     */
    private static final int THREAD_COUNT = 2;

    private final LoadTrackingHandler[] handlers = new LoadTrackingHandler[THREAD_COUNT];

    /**
     * 预启动多个线程
     */
    public void start() {
        for (int i = 0; i < THREAD_COUNT; ++i) {
            HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            thread.start();
            // getLooper blocks until the new thread has prepared its looper, so the handler can be
            // built straight away.
            handlers[i] = new LoadTrackingHandler(thread.getLooper());
        }
    }

    /**
     * 执行一个任务
     *
     * @param task 任务
     */
    public void post(Runnable task) {
        postRun(task, false);
    }

    public void postRun(Runnable task, boolean alwaysPost) {
        if (task == null) {
            return;
        }
        Handler handler = leastBusyHandler();
        if (handler != null) {
            // If the caller already runs on the chosen handler's thread and alwaysPost is false,
            // the task runs inline instead of being queued.
            if (Looper.myLooper() == handler.getLooper() && !alwaysPost) {
                task.run();
            } else {
                handler.post(task);
            }
        }
    }

    /**
     * 延时执行一个任务
     *
     * @param task 任务
     */
    public void postDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }
        LoadTrackingHandler handler = leastBusyHandler();
        if (handler != null) {
            handler.postDelayed(task, delayMillis);
        }
    }

    /**
     * 从队列中移除所有尚未处理的 Runnable
     *
     * @param task 任务
     */
    public void removeCallbacks(Runnable task) {
        if (task == null) {
            return;
        }
        // The task is removed from every handler, because it may have been posted to any of them.
        for (LoadTrackingHandler handler : handlers) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * 返回混动程度最低的 Handler
     */
    private LoadTrackingHandler leastBusyHandler() {
        if (handlers.length > 0) {
            LoadTrackingHandler handler = handlers[0];
            for (LoadTrackingHandler it : handlers) {
                // Strict less-than keeps the earlier handler on ties. With counts 0 and 0, the
                // first handler is chosen.
                if (it.pendingCount < handler.pendingCount) {
                    handler = it;
                }
            }
            return handler;
        }
        return null;
    }

    /**
     * 线程任务计数
     */
    private static class LoadTrackingHandler extends Handler {
        private int pendingCount = 0;

        LoadTrackingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both end up in sendMessageAtTime, so a delayed task counts as
            // pending from the moment it is queued.
            ++pendingCount;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after the message has run.
            --pendingCount;
        }
    }
}
