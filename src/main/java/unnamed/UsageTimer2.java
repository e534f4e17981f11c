/*
 * Accumulates elapsed time in shared preferences one minute at a time, using a Handler on its own
 * HandlerThread. startTiming records an uptime mark and schedules run after 60000 ms; run credits
 * a full minute and restarts the cycle, while stopTiming credits the unfinished part and cancels
 * the pending callback. getTotalTime adds the stored total to the span still in progress.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

public class UsageTimer2 implements TimerControl, Runnable {

    private static final int INTERVAL_MS = 1000 * 60;
    private static final String KEY_TOTAL_TIME;
    /**
     * Loaded once when the singleton is built; each addition updates this in-memory copy and then
     * saves it.
     */
    private long totalTime = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication())
            .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    /**
     * Zero means no timing span is open; stopTiming and getTotalTime both test for it.
     */
    private long startTime = 0;
    private UsageTimerHandler handler;


    static {
        KEY_TOTAL_TIME = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    private void addTotalTime(long time) {
        SharedPrefsHelper sharedPrefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        totalTime += time;
        sharedPrefs.putLong(KEY_TOTAL_TIME, totalTime);
        // Committed on every addition rather than batched.
        sharedPrefs.commitChanges();
    }

    @Override
    public void start() {
        startTiming();
    }

    @Override
    public void startTiming() {
        // uptimeMillis does not advance during deep sleep, so time the device spends asleep is not
        // counted.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, INTERVAL_MS);
    }

    @Override
    public void pause() {
        stopTiming();
    }

    @Override
    public void stopTiming() {
        if (startTime != 0) {
            // Example: start at uptime 100000 and stop at 125000 credits 25000 ms; a span of 60000
            // or more is left to run.
            long time = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // full intervals are already counted by run()
            if (time < INTERVAL_MS) {
                addTotalTime(time);
            }
        }
        handler.removeCallbacks(this);
    }

    public long getTotalTime() {
        long time = 0;
        if (startTime != 0) {
            time = SystemClock.uptimeMillis() - startTime;
        }
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getLong(KEY_TOTAL_TIME, 0)
                + time;
    }

    @Override
    public void run() {
        // Clearing startTime before the credit, then calling startTiming, opens a fresh span
        // starting now.
        startTime = 0;
        addTotalTime(INTERVAL_MS);
        startTiming();
    }

    private UsageTimer2() {
        // Started here so that run executes on this thread through the handler rather than on the
        // caller's thread.
        HandlerThread mHandlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mHandlerThread.start();
        handler = new UsageTimerHandler(mHandlerThread.getLooper());
    }

    public static UsageTimer2 getInstance() {
        return UsageTimerHolder.getInstance();
    }

    public static class UsageTimerHolder {

        private static final UsageTimer2 INSTANCE = new UsageTimer2();

        private UsageTimerHolder() {
        }

        public static UsageTimer2 getInstance() {
            return INSTANCE;
        }
    }

    public static class UsageTimerHandler extends Handler {
        public UsageTimerHandler(Looper looper) {
            super(looper);
        }
    }
}
