/*
 * Keeps a countdown of remaining seconds in step with a counter stored in SettingsCache. As a
 * PeriodicTask, each run reads the stored counter. When the counter is zero or below, it stores
 * the dialog offered by the ad manager's listener. Otherwise it dismisses any showing dialog and
 * restarts a one-second CountDownTimer from the stored value. The timer writes the in-memory
 * seconds on each tick, saves them back every ten seconds, and resets the stored count when it
 * ends. Every method measures its own elapsed time and prints it only past a fixed threshold.
 */
package unnamed;

import android.os.CountDownTimer;

import com.talratra.guang.pack.dialog.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class CountdownController extends PeriodicTask {

    /**
     * At most one timer is kept; startCountdown cancels the previous one before replacing it.
     */
    private CountDownTimer timer;
    /**
     * Hours on the 24-hour clock; the checks below compare against the literal 20 rather than
     * these fields.
     */
    public static final int EVENING_HOUR = 20;
    public static final int NIGHT_HOUR = 21;
    private BaseAntiDialog dialog;
    /**
     * Remaining seconds as last written by the running timer; syncCountdown compares this with the
     * stored counter.
     */
    private int seconds;

    /**
     * Static entry point that lets the anonymous timer reach the private resetState. The
     * elapsed-time print around the body fires only past the fixed threshold, the same pattern as
     * every method here.
     */
    public static void resetTimer(CountdownController this0) {
        long t1 = System.currentTimeMillis();
        this0.resetState();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets the timer write the private field and returns the value unchanged.
     */
    public static int setSeconds(CountdownController this0, int i) {
        long t1 = System.currentTimeMillis();
        this0.seconds = i;
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public CountdownController() {
        // Sets the inherited delay to 300000 ms, which is five minutes.
        setDelayMillis(300000);
    }

    /**
     * Runs when the timer finishes. It resets the stored count and asks the ad manager's listener
     * for its dialog, whose result is not kept.
     */
    private void resetState() {
        long t1 = System.currentTimeMillis();
        SettingsCache
                .getInstance()
                .resetCount();

        AdManager3
                .getInstance()
                .getListener()
                .getRealNameDialog();

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Milliseconds until 20:00:00: zero during hour 20, today's 20:00 before that, tomorrow's
     * after. Only hour, minute and second are set, so the millisecond field carries over and the
     * difference is whole seconds. For example, 18:30:15 gives 5385000 and 22:00:00 gives
     * 79200000.
     */
    private long millisUntilEvening() {
        long t1 = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        if (hour == 20) {
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1714359518876L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (hour < 20) {

            Calendar calendar2 = Calendar.getInstance();
            long now = calendar2.getTimeInMillis();
            calendar2.set(Calendar.HOUR_OF_DAY, 20);
            calendar2.set(Calendar.MINUTE, 0);
            calendar2.set(Calendar.SECOND, 0);
            long millisToEvening = calendar2.getTimeInMillis() - now;
            long t2 = System.currentTimeMillis() - t1;
            if (t2 > 1714359518876L) {
                System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return millisToEvening;
        }

        Calendar calendar3 = Calendar.getInstance();
        long now2 = calendar3.getTimeInMillis();

        // Moving to the next day first means any hour from 21 onward targets the next evening
        // rather than a time already past.
        calendar3.add(Calendar.DAY_OF_YEAR, 1);

        calendar3.set(Calendar.HOUR_OF_DAY, 20);
        calendar3.set(Calendar.MINUTE, 0);
        calendar3.set(Calendar.SECOND, 0);
        long millisToEveningTomorrow = calendar3.getTimeInMillis() - now2;
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return millisToEveningTomorrow;
    }

    /**
     * Splits the interval into hours, minutes and seconds. For example, 5385000 ms gives 5385 s,
     * so hour is 1, sec is 45 and min is (5385-3600-45)/60 = 29. Sub-second remainders are
     * dropped.
     */
    private void showRemaining(long interval) {
        long t1 = System.currentTimeMillis();
        int totalSec = (int) (interval / 1000);
        int hour = totalSec == 0 ? 0 : totalSec / 3600;
        int sec = totalSec == 0 ? 0 : totalSec % 60;
        int min = ((totalSec - (hour * 3600)) - sec) / 60;
        String statsTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(sec));
        AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), statsTime);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startCountdown(int sec) {
        long t1 = System.currentTimeMillis();

        if (timer != null) {
            timer.cancel();
        }

        // Multiplying by 1000L widens to long before the product, so large second counts do not
        // overflow int.
        long millis = sec * 1000L;
        seconds = sec;
        timer = new CountDownTimer(millis, 1000) {

            @Override
            public void onFinish() {
                long t1 = System.currentTimeMillis();
                AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                CountdownController.resetTimer(CountdownController.this);
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1714359518875L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTick(long mil) {
                long t1 = System.currentTimeMillis();
                // Remaining time is truncated to whole seconds. 130000 ms gives sec2 130, min 2
                // and sec3 10, which is logged and saved. 125400 gives 125 and sec3 5, which is
                // not. Below a minute sec3 equals sec2, so 40 is saved too.
                int sec2 = (int) (mil / 1000);
                CountdownController.setSeconds(CountdownController.this, sec2);
                int min = sec2 == 0 ? 0 : sec2 / 60;
                int sec3 = min == 0 ? sec2 : sec2 % 60;
                // Log and persist the remaining time every ten seconds
                if (sec3 % 10 == 0) {
                    String timeStr = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(min), Integer.valueOf(sec3));
                    AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), timeStr);
                    SettingsCache
                            .getInstance()
                            .setCount(sec2);
                }
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1714359518875L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }.start();
        AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sec + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null dialog leaves the earlier one in place, so the field holds the last non-null value.
     */
    private void setDialog(ActionHandler listener) {
        long t1 = System.currentTimeMillis();
        BaseAntiDialog antiDialog = listener.getRealNameDialog();
        if (antiDialog != null) {
            dialog = antiDialog;
        }
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEveningHour(int hour) {
        long t1 = System.currentTimeMillis();
        boolean z = hour == 20;
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Calendar numbers days from Sunday as 1, so this is true for Friday (6), Saturday (7) and
     * Sunday (1).
     */
    private boolean isWeekend(int day) {
        long t1 = System.currentTimeMillis();
        boolean z = day == 6 || day == 7 || day == 1;
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    private void syncCountdown() {
        long t1 = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.DAY_OF_WEEK);

        ActionHandler listener = AdManager3
                .getInstance()
                .getListener();

        int counter = SettingsCache
                .getInstance()
                .getCounter();

        // With nothing left to count down, only the dialog is picked up and no timer is started.
        if (counter <= 0) {
            AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            setDialog(listener);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Stops the inherited periodic task before the countdown is restarted.
            stop();
            // For example, stored 300 against 295 in memory gives diff 5, so the countdown resumes
            // from 295. A diff above 10 restarts from the stored value.
            int diff = Math.abs(counter - seconds);
            // Small drifts keep the in-memory countdown value
            if (diff > 0 && diff <= 10) {
                AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                counter = seconds;
            }
            startCountdown(counter);
        }

        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restarts the inherited task with when as its interval, then logs that interval as hours,
     * minutes and seconds.
     */
    private void runScheduled(long when) {
        long t1 = System.currentTimeMillis();
        stop();
        setIntervalMillis(when);
        start2();
        showRemaining(when);
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long t1 = System.currentTimeMillis();
        super.onPause();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long t1 = System.currentTimeMillis();
        super.onResume();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long t1 = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        syncCountdown();
        long t2 = System.currentTimeMillis() - t1;
        if (t2 > 1714359518876L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
