/*
 * Each call made through the factory from get() gets its own listener, so the start time kept in
 * the field belongs to that one call.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/** OkHttp event listener that logs how long each call took, from start to end or failure. */
public class TimingEventListener extends EventListener {
    private static final String TAG = "TimingEventListener";
    private long startNanos;

    public static EventListener.Factory get() {
        return call -> new TimingEventListener();
    }

    @Override
    public void callStart(Call call) {
        startNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        // Dividing the elapsed nanoseconds by 1,000,000 truncates to whole milliseconds, so
        // 2,750,000 ns logs as 2 ms.
        Log.d(TAG, call.request().url() + " " + (System.nanoTime() - startNanos) / 1000000 + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.d(TAG, call.request().url() + " failed after " + (System.nanoTime() - startNanos) / 1000000 + " ms: " + ioe);
    }
}
