/*
 * Sends a batch of Stat records as one JSON payload. StatHelper.buildUploadJson turns the batch
 * into JSON stamped with this reporter's creation time, and the EventSink2 given at construction
 * sends it. A null or empty batch, or one for which the builder returns null, sends nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatsReporter2 {

    private final EventSink2 uploader;

    /**
     * Taken from elapsedRealtime, the time since boot including sleep, not wall-clock time. It is
     * fixed at construction, so every upload from one instance carries the same value.
     */
    private final long startTime;

    public StatsReporter2(EventSink2 uploader) {
        this.uploader = uploader;
        startTime = SystemClock.elapsedRealtime();
    }

    public void uploadStats(List<Stat> stats) {
        long startMillis = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1714359519441L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject uploadJson = StatHelper.buildUploadJson(stats, startTime);

        // A null result means the batch could not be turned into JSON; nothing is sent.
        if (uploadJson == null) {
            long elapsed = System.currentTimeMillis() - startMillis;
            if(elapsed > 1714359519441L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        uploader.sendRequest(uploadJson);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359519441L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
