/*
 * Runs the subclass's run() repeatedly on the Android main thread through a Handler bound to the
 * main looper, using one message code as the timer. start2 posts the first message, at once or
 * after intervalMillis. Each handled message calls run() and posts the next one delayMillis later.
 * onPause and stop remove the queued message to halt the cycle, and onResume posts a new one after
 * delayMillis if none is queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class PeriodicTask implements AdLifecycle, Runnable {

    /**
     * The only message code posted or removed; handleMessage reposts with the literal 1, which
     * equals it.
     */
    private static final int WHAT_RUN = 1;
    public static final int DEFAULT_DELAY_MILLIS = 10_000;

    private boolean stopped;
    /**
     * Gap between runs, 10,000 ms unless setDelayMillis changes it; it is read each time the next
     * message is posted, so a change applies from the next run.
     */
    private int delayMillis = DEFAULT_DELAY_MILLIS;
    public Handler handler = new TimerHandler(Looper.getMainLooper());
    /**
     * One-time delay before the first run after start2; zero or less means run at once, and
     * handleMessage resets it to 0 after every run.
     */
    private long intervalMillis = 0;

    @Override
    public void stop() {
        long currentTimeMillis = System.currentTimeMillis();
        this.stopped = true;
        this.handler.removeMessages(WHAT_RUN);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518874L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // The check keeps a resume from adding a second message while one is already queued, which
        // would double the rate.
        if (!handler.hasMessages(WHAT_RUN)) {
            handler.sendEmptyMessageDelayed(WHAT_RUN, delayMillis);
        }
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518875L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long currentTimeMillis = System.currentTimeMillis();
        this.handler.removeMessages(WHAT_RUN);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518875L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setDelayMillis(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.delayMillis = i;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518875L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike onResume, posts without checking for a queued message, so calling it twice queues two
     * independent cycles.
     */
    @Override
    public void start2() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.intervalMillis;
        if (j > 0) {
            this.handler.sendEmptyMessageDelayed(WHAT_RUN, j);
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.intervalMillis);
        } else {
            this.handler.sendEmptyMessage(WHAT_RUN);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518874L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static setter used by TimerHandler; returns the value it stores.
     */
    public static long setIntervalOf(PeriodicTask periodicTask, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        periodicTask.intervalMillis = j;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518875L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    public void setIntervalMillis(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        this.intervalMillis = j;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518875L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static getter used by TimerHandler to read the delay for the next post.
     */
    public static int getDelayOf(PeriodicTask periodicTask) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = periodicTask.delayMillis;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518875L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Its constructor is private, so only PeriodicTask creates one.
     */
    public final class TimerHandler extends Handler {
        private TimerHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override // android.os.Handler
        public void handleMessage(@NonNull Message message) {
            long currentTimeMillis = System.currentTimeMillis();
            // Clearing the interval means a later start2 runs at once instead of waiting the
            // initial delay again. With interval 3000 and delay 10,000, runs start about 3 s after
            // start2 and then follow 10 s after each run ends.
            PeriodicTask.setIntervalOf(PeriodicTask.this, 0);
            PeriodicTask.this.run();
            // Reposted after run() returns, so each gap is measured from the end of one run, not
            // its start.
            sendEmptyMessageDelayed(1, PeriodicTask.getDelayOf(PeriodicTask.this));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518874L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
