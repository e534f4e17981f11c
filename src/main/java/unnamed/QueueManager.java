/*
 * Creates and holds process-wide Volley request queues and the executors behind their response
 * delivery. getNetworkQueue and getDefaultQueue each build their queue on first call under the
 * class lock and return that same instance afterwards. Both queues use a HurlStack network and a
 * disk cache in the app's cache directory. The network queue has queueThreads dispatcher threads
 * and delivers responses through SERIAL_EXECUTOR. That executor passes one task at a time to a
 * bounded ThreadPoolExecutor sized from the processor count. The default queue uses Volley's own
 * delivery and a dispatcher count clamped between 4 and 6.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.ExecutorDelivery;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("ALL")
public class QueueManager {

    private static RequestQueue networkQueue;
    private static RequestQueue defaultQueue;
    private static final int BASE_PRIORITY = 1;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the pool keeps 5 core threads and may grow to 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + BASE_PRIORITY;
    private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + BASE_PRIORITY;
    /**
     * Names each thread with a decoded prefix followed by a counter starting at 1; the
     * AtomicInteger keeps numbers distinct when threads are created concurrently.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            long L_args = System.currentTimeMillis();

            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + threadNumber.getAndIncrement());

            long L_args1 = System.currentTimeMillis();
            if((L_args1 - L_args) > 1714359519557L){
                System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };
    /**
     * In a ThreadPoolExecutor, threads beyond the core count start only after these 128 slots
     * fill; with all MAX_POOL_SIZE threads busy and the queue full, further tasks get
     * RejectedExecutionException under the default policy.
     */
    private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<>(128);
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);
    /**
     * Dispatcher thread count for the network queue, read only when getNetworkQueue first builds
     * it.
     */
    private static int queueThreads = 3;
    private QueueManager() {
    }

    public static Executor getThreadPoolExecutor() {
        long L_args = System.currentTimeMillis();
        Executor retval = THREAD_POOL_EXECUTOR;
        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519558L){
            System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }
    private static RequestQueue createDefaultQueue(Context context) {
        long L_args = System.currentTimeMillis();

        BasicNetwork network = new BasicNetwork(new HurlStack());
        File file = new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Dispatcher count clamped to 4..6: one processor gives MAX_POOL_SIZE 3 and so 4 threads,
        // two give 5, and three or more give at least 7 and so 6.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network,
                Math.min(6, Math.max(MAX_POOL_SIZE, 4)));
        // start launches the cache and network dispatcher threads; requests added to a queue that
        // was never started are not processed.
        queue.start();

        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519558L){
            System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return queue;
    }
    // Deletes the marker file inside the given folder if it exists, otherwise creates it.
    private static void toggleMarkerFile(File file) {
        long L_args = System.currentTimeMillis();
        ThreadHelper.dispatchAsync(() -> {
            long L_args11 = System.currentTimeMillis();
            File file2 = new File(file,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (file2.exists()) {
                file2.delete();
            } else {
                try {
                    file2.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long L_args12 = System.currentTimeMillis();
            if((L_args12 - L_args11) > 1714359519558L){
                System.out.println((L_args12 - L_args11) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


        });
        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519558L){
            System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The static synchronized lock makes concurrent first calls build a single queue; the context
     * is used only on that first call, and later contexts are ignored.
     */
    public static synchronized RequestQueue getNetworkQueue(Context baseContext) {
        long L_args = System.currentTimeMillis();

        if (networkQueue == null) {
            networkQueue = createNetworkQueue(baseContext, queueThreads);
        }

        RequestQueue retval = networkQueue;
        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519558L){
            System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }
    public static synchronized RequestQueue getDefaultQueue(Context context) {
        long L_args = System.currentTimeMillis();

        if (defaultQueue == null) {
            defaultQueue = createDefaultQueue(context);
        }

        RequestQueue retval = defaultQueue;
        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519558L){
            System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retval;
    }
    /**
     * Each call builds and starts a new queue that this class does not keep, apart from the one
     * stored by getNetworkQueue. Delivery goes through an executor rather than Volley's
     * main-thread handler. Response listeners therefore run on THREAD_POOL_EXECUTOR threads, one
     * at a time across every queue made here.
     */
    public static RequestQueue createNetworkQueue(Context context, int threadPoolSize) {
        long L_args = System.currentTimeMillis();

        File file = new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // Responses are delivered one at a time through the serial executor.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(file), network, threadPoolSize,
                new ExecutorDelivery(SERIAL_EXECUTOR));
        queue.start();

        long L_args1 = System.currentTimeMillis();
        if((L_args1 - L_args) > 1714359519558L){
            System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return queue;
    }
    // Runs submitted tasks one after another on the shared thread pool.
    public static class SerialExecutor implements Executor {
        /**
         * Wrapped tasks waiting to run, in submission order.
         */
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        /**
         * Task currently handed to the pool, or null when the chain is idle; execute starts a new
         * chain only in that null state.
         */
        public Runnable active;
        private SerialExecutor() {
        }
        /**
         * Takes the next waiting task and submits it; when none is left, active becomes null so
         * the next execute restarts the chain. Both methods lock this executor, so queueing and
         * handing off never interleave.
         */
        public synchronized void scheduleNext() {
            long L_args = System.currentTimeMillis();
            if ((active = tasks.poll()) != null) {
                getThreadPoolExecutor().execute(active);
            }
            long L_args1 = System.currentTimeMillis();
            if((L_args1 - L_args) > 1714359519557L){
                System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        @Override
        public synchronized void execute(Runnable command) {
            long L_args = System.currentTimeMillis();

            tasks.offer(new Runnable() {
                @Override
                public void run() {
                    long L_args1 = System.currentTimeMillis();
                    try {
                        command.run();
                    } finally {
                        // Running scheduleNext in finally keeps the chain moving even when a task
                        // throws.
                        scheduleNext();
                        long L_args2 = System.currentTimeMillis();
                        if((L_args2 - L_args1) > 1714359519557L){
                            System.out.println((L_args2 - L_args1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
            if (active == null) {
                scheduleNext();
            }
            long L_args1 = System.currentTimeMillis();
            if((L_args1 - L_args) > 1714359519557L){
                System.out.println((L_args1 - L_args) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
