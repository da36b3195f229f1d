/*
 * Routes runnables to the main thread, to a shared cached pool, or to one lazily started
 * background HandlerThread, with optional delays and removal. The main-thread Handler is created
 * on first use, either by the double-checked block in runOnMainThread or by initMainHandler. The
 * background Handler is created by initBackgroundHandler, which also starts the thread. Every
 * public method ignores a null runnable. runInBackground sends tasks to CachedThreadExecutor,
 * while postInBackgroundDelayed sends them to the HandlerThread, so removeFromBackground can
 * cancel only tasks posted the second way.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

/**
 * 线程间投递
 */
public class ThreadPoster {

    /**
     * Kept after start; no code here quits it, so its looper keeps running for the rest of the
     * process.
     */
    private static HandlerThread backgroundThread;
    /**
     * Shared by all main-thread methods; both creation paths lock ThreadPoster.class before
     * assigning it.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    /**
     * 在主线程执行
     *
     * @param r         可以为null
     * @param emulation 为false且在主线程调用时直接运行，否则通过Handler投递。
     */
    public static void runOnMainThread(final Runnable r, boolean emulation) {
		final long tt = System.currentTimeMillis();

        if (r == null) {
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        // 需要保证单例
        if (mainHandler == null) {
            try {
                synchronized (ThreadPoster.class) {
                    if (mainHandler == null) {
                        final var mainLooper = Looper.getMainLooper();
                        mainHandler = new Handler(mainLooper);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - tt;
                if (elapsed > 1679569561372L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        Looper myLooper = Looper.myLooper();
        // Looper.myLooper is null on a thread without a looper, which does not equal the main
        // looper, so the task is posted.
        boolean isMainThread = myLooper == Looper.getMainLooper();
        // With emulation true the task is always posted, so it runs after the current main-thread
        // message finishes, even when called from the main thread.
        if (isMainThread && !emulation) {
            r.run();
        } else {
            mainHandler.post(r);
        }
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 在主线程执行
     *
     * @param r         可以为null
     */
    public static void runOnMainThread(final Runnable r) {
		final long tt = System.currentTimeMillis();

		// Passes true, so this overload always posts instead of running inline.
		runOnMainThread(r, true);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * 在主线程延迟delayMillis并执行
     *
     * @param r            - 待执行Runnable，可以为null
     * @param delayMillis  - 延迟时间
     */
    public static void postToMainDelayed(Runnable r, long delayMillis) {
		final long tt = System.currentTimeMillis();

        if (r == null) {
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        initMainHandler();
        // The delay is measured in uptime from now; a delay of 0 posts without waiting.
        mainHandler.postDelayed(r, delayMillis);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 初始化主线程Handler
     */
    private synchronized static void initMainHandler() {
		final long tt = System.currentTimeMillis();

        // 需要保证单例
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 在后台线程执行
     *
     * @param r - 待执行Runnable，可以为null
     */
    public static void runInBackground(Runnable r) {
		final long tt = System.currentTimeMillis();

        if (r == null) {
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        // Tasks submitted here may run in parallel with each other and have no Handler entry that
        // removeFromBackground could cancel.
        CachedThreadExecutor.runAsync(r);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 在后台线程延迟delayMillis并执行
     *
     * @param r            - 待执行Runnable，可以为null
     * @param delayMillis  - 延迟时间
     */
    public static void postInBackgroundDelayed(Runnable r, long delayMillis) {
		final long tt = System.currentTimeMillis();

        if (r == null) {
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        // Must come before the post, because backgroundHandler stays null until the thread is
        // first started.
        initBackgroundHandler();
        backgroundHandler.postDelayed(r, delayMillis);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 初始化后台线程Handler
     */
    private static void initBackgroundHandler() {
		final long tt = System.currentTimeMillis();

        // 需要保证单例
        if (backgroundHandler == null) {
            try {
                synchronized (ThreadPoster.class) {
                    if (backgroundHandler == null) {
                        backgroundThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The thread must be started before getLooper, which blocks until the
                        // looper is prepared and returns null for a thread that was never started.
                        backgroundThread.start();
                        // Assigned last, so the outer null check stays true until the thread and
                        // its looper exist.
                        backgroundHandler = new Handler(backgroundThread.getLooper());
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - tt;
                if (elapsed > 1679569561372L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 从后台线程中移除Runnable
     *
     * @param r - 待移除的Runnable，可以为null
     */
    public static void removeFromBackground(Runnable r) {
		final long tt = System.currentTimeMillis();

        // A null handler means nothing was ever posted to the background thread, so there is
        // nothing to remove.
        if (r != null && backgroundHandler != null) {
            // Removes every pending posting of this same Runnable instance; a run already in
            // progress continues.
            backgroundHandler.removeCallbacks(r);
        }
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 从主线程中移除Runnable
     *
     * @param r - 待移除的Runnable，可以为null
     */
    public static void removeFromMain(Runnable r) {
		final long tt = System.currentTimeMillis();

        // Cancels both plain and delayed posts of r that have not started; a task that
        // runOnMainThread ran inline was never queued, so it cannot be removed.
        if (r != null && mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
