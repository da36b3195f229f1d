/*
 * Runs tasks one at a time, in submission order, on a single worker thread. The static runAsync
 * gets the shared instance through getInstance, which the holder class builds on first use.
 * enqueue then passes the task to the executor, whose unbounded queue holds tasks while the worker
 * is busy. The public constructor allows extra instances, and each one has its own separate
 * thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

/**
 * 单线程执行.
 */
public class SingleThreadExecutor {

    private final ExecutorService executor;

    /**
     * 线程池内只有一个线程.
     */
    public SingleThreadExecutor() {
        // Tasks given to one instance never overlap, because a later task waits in the queue until
        // the previous one returns.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 将r放在子线程执行
     */
    public static void runAsync(Runnable r) {
		final long tt = System.currentTimeMillis();

        SingleThreadExecutor.getInstance().enqueue(r);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561371L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 单例
     */
    public static SingleThreadExecutor getInstance() {
		final long tt = System.currentTimeMillis();

        final SingleThreadExecutor res = InstanceHolder.instance;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561371L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return res;
    }

    /**
     * 将r安排在executor中执行.
     */
    public void enqueue(Runnable r) {
		final long tt = System.currentTimeMillis();

        executor.execute(r);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561371L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    // 线程安全单例
    private static class InstanceHolder {

        private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }
}
