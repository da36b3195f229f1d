/*
 * Runs submitted tasks on a lazily created, process-wide cached thread pool, which starts new
 * threads as needed and reuses idle ones. The static runAsync reaches the single instance through
 * getInstance and hands the task to enqueue, which passes it to the pool and returns without
 * waiting for it to run.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class CachedThreadExecutor {

	private final ExecutorService executor;

	/**
	 * Private, so the instance built by the holder class is the only one.
	 */
	private CachedThreadExecutor() {
		executor = Executors.newCachedThreadPool();
	}

	public static void runAsync(Runnable r) {
		final long tt = System.currentTimeMillis();

		CachedThreadExecutor.getInstance().enqueue(r);
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561371L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static CachedThreadExecutor getInstance() {
		final long tt = System.currentTimeMillis();

		final var res = InstanceHolder.instance;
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

		/**
		 * The holder class is loaded only when getInstance first reads it, so JVM class
		 * initialization creates this once without explicit locking.
		 */
		private static final CachedThreadExecutor instance = new CachedThreadExecutor();
	}
}
