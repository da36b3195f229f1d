/*
 * Supplies one lazily built, bounded thread pool sized from the CPU count. getInstance creates the
 * manager with double-checked locking on the class, and getPool builds the BoundedThreadPool under
 * poolLock. The pool waits until its first execute call to create its ThreadPoolExecutor. Tasks
 * then pass through a queue of 128 that drops the oldest waiting task when full, and they run on
 * threads named by the shared factory with a rising counter.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

public class ThreadPoolManager {

	/**
	 * volatile, so a thread that sees a non-null value without locking also sees the fully
	 * constructed object.
	 */
	private static volatile ThreadPoolManager instance;
	private volatile BoundedThreadPool pool;
	/**
	 * Separate monitor for getPool, so building the pool does not contend with the class lock that
	 * getInstance uses.
	 */
	private final Byte[] poolLock = new Byte[]{};

	public static ThreadPoolManager getInstance() {
		final long tt = System.currentTimeMillis();

		if (instance == null) {
			try {
				synchronized (ThreadPoolManager.class) {
					if (instance == null) {
						instance = new ThreadPoolManager();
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
		final ThreadPoolManager res = instance;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return res;
	}

	private ThreadPoolManager() {}

	public BoundedThreadPool getPool() {
		final long tt = System.currentTimeMillis();

		if (pool == null) {
			try {
				synchronized (poolLock) {
					if (pool == null) {
						final int cpuCount = DeviceInfo.getCpuCount();
						// For example, 4 CPUs give 5 core threads, at most 9 threads, and a 30000
						// ms idle timeout for threads above the core count.
						pool = new BoundedThreadPool(cpuCount + 1, cpuCount * 2 + 1, 30_000);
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
		final BoundedThreadPool res = pool;
		long elapsed = System.currentTimeMillis() - tt;
		if (elapsed > 1679569561372L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return res;
	}

	public static class BoundedThreadPool {

		private int corePoolSize;
		private int maximumPoolSize;
		private long keepAliveTime;
		private volatile ThreadPoolExecutor executor;

		/**
		 * 构造函数，不对外开放
		 *
		 * @param corePoolSize    核心线程池大小
		 * @param maximumPoolSize 最大线程池大小
		 * @param keepAliveTime   线程池中超过corePoolSize数目的空闲线程最大存活时间,时间单位毫秒
		 */
		BoundedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
			this.corePoolSize = corePoolSize;
			this.maximumPoolSize = maximumPoolSize;
			this.keepAliveTime = keepAliveTime;
		}

		/**
		 * 将r加入到线程池执行
		 *
		 * @param r - 待执行Runnable
		 */
		public synchronized void execute(Runnable r) {
			final long tt = System.currentTimeMillis();

			// Built under this method's lock on the first call, so concurrent first calls create
			// one executor. Threads beyond the core count start only once the 128-slot queue is
			// full; when both are at their limit, DiscardOldestPolicy drops the head of the queue
			// and retries the new task.
			if (executor == null) {
				// 有界队列，满时丢弃最旧的任务
				executor = new ThreadPoolExecutor(corePoolSize,
						maximumPoolSize,
						keepAliveTime,
						TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue<>(128),
						ThreadPoolManager.threadFactory,
						new ThreadPoolExecutor.DiscardOldestPolicy());
			}
			executor.execute(r);
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * 从线程池中移除
		 *
		 * @param r - 待移除的Runnable，可以为null
		 */
		public synchronized void remove(Runnable r) {
			final long tt = System.currentTimeMillis();

			// Only tasks still waiting in the queue can be removed. A task already running is
			// unaffected, and an executor that was never created or is already shut down is left
			// alone.
			if (r != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
				executor.remove(r);
			}
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	private static final ThreadFactory threadFactory = new ThreadFactory() {
		// Starts at 1, and getAndIncrement gives each new thread a distinct number even when
		// threads are created concurrently.
		private final AtomicInteger threadCounter = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable runnable) {
			final long tt = System.currentTimeMillis();

			// Appends the counter value to the decoded string to form the thread name.
			final Thread res = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());
			long elapsed = System.currentTimeMillis() - tt;
			if (elapsed > 1679569561372L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return res;
		}
	};
}
