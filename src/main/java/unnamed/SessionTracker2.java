/*
 * Tracks how long the app spends in the foreground once a chosen activity has been resumed, and
 * counts that activity's showings per calendar day. Lifecycle callbacks drive it:
 * onActivityVisible bumps the daily count, and the first onActivityResumed of the tracked activity
 * starts a PeriodicTask2 running ReportTask. Each report saves the elapsed time and count, queues
 * a DelayedReportTask, and then restarts the session clock. sessionStartMs, totalMs and
 * pendingResume are shared between the callbacks and the report path. A stop with no activities
 * left forces an early report and leaves the clock cleared until the next resume.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class SessionTracker2
{
    public static final String eventTag        = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String sessionCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dayKey          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String[] excludedNames = new String[0];
    
    private static final int timerDelayMs  = 60000;
    private static final int timerPeriodMs = 180000;
    
    /**
     * Canonical class name compared against each activity in isTrackedActivity.
     */
    private final String activityName;
    /**
     * Built once in the constructor so ThreadHelper.runOnMain always receives the same runnable,
     * which leads to onTimerTick.
     */
    private final Runnable reportTask;

    private SharedPrefsStore prefs;
    /**
     * Stays null until the tracked activity is first resumed; hasTimer and onActivityStopped use
     * null to mean tracking has not begun.
     */
    private PeriodicTask2 timer;

    /**
     * Per-day counter; it is only meaningful together with dayOfYear.
     */
    private int sessionCount;
    private int dayOfYear;

    /**
     * Zero means no session is running; onActivityResumed starts a new session only in that state.
     */
    private long sessionStartMs;
    private long totalMs;
    /**
     * Set by onActivityStopped so that the next startSession clears the clock instead of
     * restarting it.
     */
    private boolean pendingResume;

    /**
     * Timer callback: it persists the current session, then hands reportTask to
     * ThreadHelper.runOnMain so that the restart happens through onTimerTick.
     */
    public class ReportTask
        implements Runnable
    {
        private ReportTask()
        {
        }

        @Override
        public void run()
        {
            long logStartTime = System.currentTimeMillis();
            // Saving comes first because startSession, reached next via reportTask, resets totalMs
            // and the start time.
            flushSession(SessionTracker2.this);
            ThreadHelper.runOnMain(SessionTracker2.getReportTask(SessionTracker2.this));
            long elapsed = System.currentTimeMillis() - logStartTime;
            if (elapsed > 1714359518916L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public SessionTracker2(String activityName)
    {
        this.activityName = activityName;
        this.reportTask = () -> this.onTimerTick();
        this.sessionStartMs = 0L;
        this.totalMs = 0L;
        this.pendingResume = false;
        // Loading happens in the constructor, so prefs and the counters are ready before any
        // lifecycle callback uses them.
        this.loadState();
    }

    private void loadState()
    {
        long logStartTime = System.currentTimeMillis();
        this.prefs = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.sessionCount = this.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dayOfYear = this.prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 6 is Calendar.DAY_OF_YEAR; the stored count only holds for the stored day
        final int today = Calendar.getInstance().get(6);
        if (this.dayOfYear != today)
        {
            // A count from an earlier day is dropped in memory only; it reaches storage at the
            // next saveCounters.
            this.sessionCount = 0;
            this.dayOfYear = today;
        }
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isTrackedActivity(Activity activity)
    {
        long logStartTime = System.currentTimeMillis();
        // Matching uses the exact canonical name, so subclasses or other activities never count.
        boolean tracked = activity.getClass().getCanonicalName().equals(this.activityName);
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tracked;
    }

    private boolean isExcluded(String name)
    {
        long logStartTime = System.currentTimeMillis();
        // Matching is by substring, not equality; with the empty excludedNames array above, the
        // loop never runs and every name is accepted.
        for (final String excluded : SessionTracker2.excludedNames)
        {
            if (name.contains(excluded))
            {
                long elapsed = System.currentTimeMillis() - logStartTime;
                if (elapsed > 1714359518917L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    private void updateDailyCount(boolean increment)
    {
        long logStartTime = System.currentTimeMillis();
        final int today = Calendar.getInstance().get(6);
        // Example: stored day 100 with count 5. Today 100 with increment gives 6, and without
        // increment it stays 5. Today 101 gives count 1 and day 101 either way.
        if (this.dayOfYear == today)
        {
            if (increment)
                ++this.sessionCount;
        }
        else
        {
            this.sessionCount = 1;
            this.dayOfYear = today;
        }
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean hasTimer()
    {
        long logStartTime = System.currentTimeMillis();
        boolean result = this.timer != null;
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void startSession()
    {
        long logStartTime = System.currentTimeMillis();
        // After a background stop, the clock is left at zero so that onActivityResumed starts
        // timing afresh instead of counting the time spent in the background.
        if (this.pendingResume)
        {
            this.pendingResume = false;
            this.sessionStartMs = 0L;
        }
        else
            this.sessionStartMs = System.currentTimeMillis();
        this.totalMs = 0L;
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private long sessionElapsed()
    {
        long logStartTime = System.currentTimeMillis();
        // When sessionStartMs is 0 this returns the current epoch milliseconds, not a duration.
        long result = System.currentTimeMillis() - this.sessionStartMs;
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Static entry point that lets the inner ReportTask reach the private saveSession.
     */
    public static void flushSession(SessionTracker2 tracker)
    {
        long logStartTime = System.currentTimeMillis();
        tracker.saveSession();
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static Runnable getReportTask(SessionTracker2 tracker)
    {
        long logStartTime = System.currentTimeMillis();
        Runnable result = tracker.reportTask;
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private void saveSession()
    {
        long logStartTime = System.currentTimeMillis();
        // The elapsed time is captured before anything else, so the queued report carries the
        // duration up to this tick.
        totalMs = sessionElapsed();
        // Passing false handles a day rollover without counting a new showing.
        updateDailyCount(false);
        saveCounters();
        // The values are passed as arguments, so later resets of totalMs or sessionCount do not
        // change this report.
        TaskExecutor2.runAsync(new DelayedReportTask(totalMs, sessionCount));
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void saveCounters()
    {
        long logStartTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs after every saved report and starts the next measuring window.
     */
    private void onTimerTick()
    {
        long logStartTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.startSession();
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onActivityResumed(Activity activity, int startedActivityCount)
    {
        long logStartTime = System.currentTimeMillis();
        // Only the tracked activity can create the timer: the first run comes after 60000 ms, then
        // every 180000 ms. Once it exists, any activity's resume is handled below.
        if (this.timer == null && this.isTrackedActivity(activity))
        {
            (this.timer = new PeriodicTask2()).start(new ReportTask(), 60000L, 180000L);
            AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.hasTimer())
        {
            AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A session is already running, so this only refreshes totalMs for the log line.
            if (this.sessionStartMs != 0L)
            {
                totalMs = sessionElapsed();
                AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getTotalSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            else
            {
                final String simpleName = activity.getClass().getSimpleName();
                if (!isExcluded(simpleName))
                {
                    // The clock restarts at this resume rather than at the earlier stop, so time
                    // spent in the background is never counted.
                    sessionStartMs = System.currentTimeMillis();
                    if (this.timer != null)
                        this.timer.resume();
                    AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                else
                    AppLog.logWarn(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
            }
        }
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onActivityVisible(Activity activity)
    {
        long logStartTime = System.currentTimeMillis();
        // Only showings of the tracked activity are counted; each one is saved straight away.
        if (!isTrackedActivity(activity))
        {
            long elapsed = System.currentTimeMillis() - logStartTime;
            if (elapsed > 1714359518917L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        updateDailyCount(true);
        saveCounters();
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void onActivityStopped(Activity activity, int startedActivityCount)
    {
        long logStartTime = System.currentTimeMillis();
        // Before the tracked activity has ever been resumed, stops are ignored.
        if (!hasTimer())
        {
            long elapsed = System.currentTimeMillis() - logStartTime;
            if (elapsed > 1714359518917L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        totalMs = sessionElapsed();
        // A count of zero means no activity is left started, so the app has gone to the
        // background.
        if (startedActivityCount == 0)
        {
            if (!isExcluded(activity.getClass().getSimpleName()))
            {
                AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                pendingResume = true;
                // The flag is set before the run so that the ReportTask triggered here saves the
                // session and then has startSession clear the clock.
                timer.runTask();
            }
            else
            {
                AppLog.logWarn(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long elapsed = System.currentTimeMillis() - logStartTime;
                if (elapsed > 1714359518917L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Excluded activities return early, so the closing summary is not logged for them.
                return;
            }
        }
        AppLog.logInfoNoFile(SessionTracker2.eventTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getTotalSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    private int getTotalSeconds()
    {
        long logStartTime = System.currentTimeMillis();
        // Integer division truncates: 125999 ms gives 125 s.
        int result = (int)(totalMs / 1000L);
        long elapsed = System.currentTimeMillis() - logStartTime;
        if (elapsed > 1714359518917L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
