/*
 * Lazily creates one process-wide ThreadPoolManager and, through it, one shared
 * ConfigurableExecutor sized from the processor count. Both use double-checked locking on volatile
 * fields, and the wrapper waits until the first execute call to build its ThreadPoolExecutor. Pool
 * threads come from one static factory that numbers them with a shared counter. Up to 128 tasks
 * wait in the queue; when the pool is saturated, the oldest waiting task is dropped to make room.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance = null;
	private volatile ConfigurableExecutor executor;
	/**
	 * Monitor guarding the creation of executor; the empty array only serves as a private object
	 * to lock on.
	 */
	private final Byte[] lock = new Byte[0];
	private ThreadPoolManager() {
	}

	private static final ThreadFactory threadFactory = new ThreadFactory() {
		// Static through the factory, so thread numbers start at 1 and never repeat within the
		// process.
		private final AtomicInteger counter = new AtomicInteger(1);
		@Override
		public Thread newThread(@NonNull Runnable runnable) {
			long startTime = System.currentTimeMillis();
			Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + counter.getAndIncrement());
			long endTime = System.currentTimeMillis();
			long elapsed = endTime - startTime;
			if (elapsed > 1714359519581L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return thread;
		}
	};

	public static ThreadPoolManager getInstance() {
		long startTime = System.currentTimeMillis();
		// Double-checked: the unlocked read skips locking once the instance exists, and volatile
		// makes the fully built instance visible to other threads.
		if (instance == null) {
			synchronized(ThreadPoolManager.class) {
				try {
					if (instance == null)
						instance = new ThreadPoolManager();
				} catch (Throwable e) {
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1714359519582L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					throw e;
				}
			}
		}
		ThreadPoolManager result = instance;
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if (elapsed > 1714359519582L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
	public ConfigurableExecutor getExecutor() {
		long startTime = System.currentTimeMillis();
		if (executor == null) {
			synchronized(lock) {
				try {
					if (executor == null) {
						// For example, 4 processors give a core size of 5, a maximum of 9 and a
						// keep-alive of 30000 ms.
						int processorSize = DeviceInfo.getProcessorCount();
						executor = new ConfigurableExecutor(processorSize + 1, processorSize * 2 + 1, 30000);
					}
				} catch (Throwable e) {
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1714359519582L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					throw e;
				}
			}
		}
		ConfigurableExecutor result = executor;
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if (elapsed > 1714359519582L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public static ThreadFactory getThreadFactory() {
		long startTime = System.currentTimeMillis();
		ThreadFactory result = threadFactory;
		long endTime = System.currentTimeMillis();
		long elapsed = endTime - startTime;
		if (elapsed > 1714359519582L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public static class ConfigurableExecutor  {
		private volatile ThreadPoolExecutor executor;
		private int corePoolSize;
		private int maximumPoolSize;
		private long keepAliveTime;

		public ConfigurableExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
			this.corePoolSize = corePoolSize;
			this.maximumPoolSize = maximumPoolSize;
			this.keepAliveTime = keepAliveTime;
		}
		public synchronized void execute(Runnable r) {
			long startTime = System.currentTimeMillis();
			// Built on first use while holding this object's lock, so concurrent first calls
			// create only one pool.
			if (executor == null) {
				// Because the queue is bounded at 128, threads beyond the core count start only
				// once it is full; when the maximum is also busy, DiscardOldestPolicy silently
				// drops the oldest queued task and retries this one.
				executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue<Runnable>(128),
						ThreadPoolManager.getThreadFactory(),
						new ThreadPoolExecutor.DiscardOldestPolicy());

			}
			executor.execute(r);
			long endTime = System.currentTimeMillis();
			long elapsed = endTime - startTime;
			if (elapsed > 1714359519581L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		public synchronized void remove(Runnable r) {
			long startTime = System.currentTimeMillis();
			// ThreadPoolExecutor.remove only takes a task still waiting in the queue and needs the
			// same Runnable instance that was passed to execute; a running task is unaffected.
			// Nothing happens before the first execute or after shutdown.
			if (r != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
				executor.remove(r);
			}
			long endTime = System.currentTimeMillis();
			long elapsed = endTime - startTime;
			if (elapsed > 1714359519581L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}
}
