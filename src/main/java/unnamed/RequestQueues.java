/*
 * Builds and caches Volley request queues that send HTTP through OkHttp and keep a disk cache.
 * createQueue makes a new started queue on every call. getPrimaryQueue and getSecondaryQueue each
 * lazily create one shared queue under the class lock and return that same queue on later calls.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.ExecutorDelivery;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueues {

    private static RequestQueue spareQueue;

    private static RequestQueue secondaryQueue;

    private static RequestQueue queue;

    private RequestQueues() {
        //hide
    }

    /**
     * Builds a started queue backed by OkHttp with a disk cache in the app cache dir.
     *
     * @param context           context
     * @param maxNetworkThreads number of network dispatcher threads
     * @return RequestQueue
     */
    public static RequestQueue createQueue(Context context, int maxNetworkThreads) {

        // The cache lives in a subfolder of the app cache directory.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));


        // Each call builds its own OkHttpClient, so separate queues do not share a connection
        // pool.
        OkHttpClient client = new OkHttpClient.Builder().build();

        OkHttpStack okHttpStack = new OkHttpStack(client);

        BasicNetwork network = new BasicNetwork(okHttpStack);

        // Parsed responses are delivered one at a time, in order, on AsyncTask.SERIAL_EXECUTOR
        // rather than on the main thread.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir), //Cache 缓存
                network, // Network 线程
                maxNetworkThreads, //线程池最大线程
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR)
        );

        // Starts the cache and network dispatcher threads; a queue that is never started accepts
        // requests but never runs them.
        queue.start();

        return queue;
    }

    public static synchronized RequestQueue getPrimaryQueue(Context context) {
        // Dispatcher count is at least 6: 4 cores give max(6, 3) = 6, and 12 cores give 11. Only
        // the first caller's context is used.
        int cpu = Runtime.getRuntime().availableProcessors();
        if (queue == null) {
            queue = createQueue(context, Math.max(6, cpu - 1));
        }
        return queue;
    }

    public static synchronized RequestQueue getSecondaryQueue() {
        int cpu = Runtime.getRuntime().availableProcessors();
        if (secondaryQueue == null) {
            Application application = AppHelper.getApplication();
            // Uses the application context from AppHelper. Threads are capped at 4: 8 cores give
            // min(4, 7) = 4, and 2 cores give 1.
            secondaryQueue = createQueue(application, Math.min(4, cpu - 1));
        }
        return secondaryQueue;
    }

}
