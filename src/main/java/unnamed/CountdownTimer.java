/*
 * Wraps PausableTimer to repeat a countdown a set number of times. Each time the base timer
 * finishes, onFinish either restarts it and reports the runs left through onTick(int), or reports
 * 0 and stops. A running flag keeps resume from starting the base timer twice. Resume sets it;
 * pause, reset, syncElapsed and clearRunning clear it, and all of these but clearRunning hold the
 * object's lock. Every method also times itself and prints the elapsed milliseconds with a decoded
 * suffix when past a fixed threshold.
 */
package unnamed;

public class CountdownTimer extends PausableTimer
{

    /**
     * Runs left; onFinish decrements it unless it equals MAX_COUNT.
     */
    private int remaining;
    /**
     * Used as a sentinel for endless repetition: onFinish never decrements a count equal to it.
     */
    public static final int MAX_COUNT = Integer.MAX_VALUE;
    private boolean running = false;

    /**
     * Without a count the timer repeats without end.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval)
    {
        this(millisInFuture, countDownInterval, MAX_COUNT);
    }

    /**
     * Any count of 1 or less ends after the first finish, because the decrement leaves it at 0 or
     * below; for example, 0 becomes -1 and the timer stops.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval,
                          int count)
    {
        super(millisInFuture, countDownInterval);
        this.remaining = count;
    }

    /**
     * Reset comes first because it clears running; otherwise the following resume would see
     * running still set and return without restarting the base timer.
     */
    private void restartTimer()
    {
        long timerStart = System.currentTimeMillis();
        reset();
        resume();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        // Output happens only when the measured milliseconds exceed this fixed threshold; the same
        // check ends every method here.
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public synchronized final void pause()
    {
        long timerStart = System.currentTimeMillis();
        super.pause();
        running = false;
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public synchronized final PausableTimer resume()
    {
        long timerStart = System.currentTimeMillis();
        // Already running: returns this without calling the base resume, so repeated calls are
        // harmless.
        if(running)
        {
            long timerElapsed = System.currentTimeMillis() - timerStart;
            if(timerElapsed > 1714359518926L)
            {
                System.out.println(timerElapsed +
                        StringDecoder.decode(new byte[0], new byte[0]));
            }
            return this;
        }
        // The flag is set before the base call, so a resume that re-enters on the same thread
        // returns early.
        running = true;
        PausableTimer returnValue = super.resume();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        return returnValue;
    }

    public void clearRunning()
    {
        long timerStart = System.currentTimeMillis();
        running = false;
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Unsynchronized wrapper; the lock is taken inside resume.
     */
    public void resume2()
    {
        long timerStart = System.currentTimeMillis();
        resume();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Receives the runs left from onFinish: MAX_COUNT when endless, the decremented count, or 0
     * after the last run. It does nothing beyond the timing check and is not final, so a subclass
     * can override it.
     */
    public void onTick(int remaining)
    {
        long timerStart = System.currentTimeMillis();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Goes through syncElapsed, which clears running before calling the base class.
     */
    public void halt()
    {
        long timerStart = System.currentTimeMillis();
        syncElapsed();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * The base timer's per-interval tick does nothing here beyond the timing check.
     */
    @Override
    public void onTick(long millisUntilFinished)
    {
        long timerStart = System.currentTimeMillis();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public synchronized final void reset()
    {
        long timerStart = System.currentTimeMillis();
        super.reset();
        running = false;
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public final void onFinish(long elapsed)
    {
        long timerStart = System.currentTimeMillis();
        // Example with count 3: the first finish leaves 2, restarts and calls onTick(2); the
        // second leaves 1 and calls onTick(1); the third leaves 0 and calls onTick(0) without
        // restarting.
        if(remaining == MAX_COUNT)
        {
            restartTimer();
            onTick(MAX_COUNT);
        } else
        {
            remaining--;
            if(remaining > 0)
            {
                restartTimer();
                onTick(remaining);
            } else
            {
                // On the last run the base timer is not restarted, and running is cleared so a
                // later resume passes its guard.
                onTick(0);
                clearRunning();
            }
        }
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public synchronized final PausableTimer syncElapsed()
    {
        long timerStart = System.currentTimeMillis();
        running = false;
        PausableTimer returnValue = super.syncElapsed();
        long timerElapsed = System.currentTimeMillis() - timerStart;
        if(timerElapsed > 1714359518926L)
        {
            System.out.println(timerElapsed +
                    StringDecoder.decode(new byte[0], new byte[0]));
        }
        return returnValue;
    }
}
