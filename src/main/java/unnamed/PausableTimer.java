package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down of millisInFuture that can be paused and resumed: onTick every countDownInterval with the time left,
 * onFinish with the time run once it is over. CountdownTimer builds its repeated countdown on it.
 */
public abstract class PausableTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * Main looper: onTick and onFinish always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Time run before the last resume. */
    private long elapsed;
    /** When the timer last resumed, or -1 while stopped. */
    private long resumedAt = -1;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long run = getElapsed();
            // Elapsed is frozen before onFinish, so getElapsed() inside it returns the final time,
            // which may pass millisInFuture by the handler's lag.
            if (run >= millisInFuture) {
                elapsed = run;
                resumedAt = -1;
                onFinish(run);
                return;
            }
            onTick(millisInFuture - run);
            // Waits at most the time left, so the finish is not late by a whole interval: with
            // 10000 total and a 3000 step, at 9000 run the next check is in 1000.
            handler.postDelayed(this, Math.min(countDownInterval, millisInFuture - run));
        }
    };

    public PausableTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(long elapsed);

    public long getElapsed() {
        // Works paused or running: elapsed 2000, resumed 500 ms ago, gives 2500.
        return resumedAt < 0 ? elapsed : elapsed + SystemClock.elapsedRealtime() - resumedAt;
    }

    public synchronized PausableTimer resume() {
        // A second resume while running is ignored, so step is never posted twice.
        if (resumedAt < 0) {
            resumedAt = SystemClock.elapsedRealtime();
            // Posted rather than run, so the first onTick comes on the main thread even when
            // resume is called elsewhere.
            handler.post(step);
        }
        return this;
    }

    public synchronized void pause() {
        syncElapsed();
    }

    /** Stops the timer, keeping the time run so far. */
    public synchronized PausableTimer syncElapsed() {
        // The pending step is removed first so it cannot tick after the stop.
        handler.removeCallbacks(step);
        elapsed = getElapsed();
        resumedAt = -1;
        return this;
    }

    /** Stops the timer and forgets the time run. */
    public synchronized void reset() {
        handler.removeCallbacks(step);
        elapsed = 0;
        resumedAt = -1;
    }
}
