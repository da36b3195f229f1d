/*
 * Sends Runnables to the main thread through a lazily created Handler on the main Looper, or to a
 * lazily started HandlerThreadPool, or to AppExecutor's pool. The main and background helpers
 * return quietly on a null runnable; postToExecutor passes it straight through. The ...OrRun
 * variants take alwaysPending: for the main thread, false runs the task inline when the caller is
 * already on it, while for the background worker the flag is handed to postRun.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * @Description 主线程
 */
public class MainThread {

    /**
     * Created and started on first use by ensureBackgroundWorker and kept for the life of the
     * process.
     */
    private static HandlerThreadPool backgroundWorker;

    /**
     * Bound to the main Looper, so posts from any thread run on the UI thread.
     */
    private static Handler mainHandler;

    public MainThread() {
    }

    public static void post(Runnable runnable) {
        postOrRun(runnable, true);
    }

    public static void postOrRun(Runnable runnable, boolean alwaysPending) {
        if (runnable == null) {
            return;
        }
        ensureMainHandler();
        // Only a main-thread caller that passes false runs inline; any other caller is always
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper() && !alwaysPending) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long timeInMills) {
        if (runnable == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.postDelayed(runnable, timeInMills);
    }

    public static void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ensureMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Synchronized so two threads racing on first use cannot create two handlers.
     */
    private static synchronized void ensureMainHandler() {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void postToBackground(Runnable runnable) {
        postToBackgroundOrRun(runnable, true);
    }

    public static void postToBackgroundOrRun(Runnable runnable, boolean alwaysPending) {
        if (runnable == null) {
            return;
        }
        ensureBackgroundWorker();
        backgroundWorker.postRun(runnable, alwaysPending);
    }

    /**
     * 后台线程中，延时执行
     *
     * @param runnable
     * @param delayMills
     */
    public static void postToBackgroundDelayed(Runnable runnable, long delayMills) {
        if (runnable == null) {
            return;
        }
        ensureBackgroundWorker();
        backgroundWorker.postDelayed(runnable, delayMills);
    }

    /**
     * Unlike the other background methods, this one also locks the class while removing.
     */
    public static synchronized void removeFromBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ensureBackgroundWorker();
        backgroundWorker.removeCallbacks(runnable);
    }

    /**
     * start() comes right after construction and inside the lock, so callers never see an
     * unstarted worker.
     */
    private static synchronized void ensureBackgroundWorker() {
        if (null == backgroundWorker) {
            backgroundWorker = new HandlerThreadPool();
            backgroundWorker.start();
        }
    }


    /**
     * 在线程池中执行
     *
     * @param task
     */
    public static void postToExecutor(Runnable task) {
        // Doesn't check for null; the task goes directly to the shared executor.
        AppExecutor.getInstance().execute(task);
    }
}
