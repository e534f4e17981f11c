/*
 * A content item for the anti-addiction dialog: its button runs the currently registered exit
 * task, and its text shows a date that rolls to the next day from 22:00 local time. getContentText
 * and getButtonText override the base dialog's text hooks.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.talratra.guang.antiaddictionsdk.R;

import java.util.Calendar;

public class ConfirmButtonItem extends AntiAddictionContentDialog {

    public ConfirmButtonItem() {
        setClickListener(v -> {
            long startTime = System.currentTimeMillis();
            // The exit task is looked up on each click, not at construction, so a task registered
            // later still runs; if none is registered, the click is only tracked.
            ExitTask task = AppStateManager.getInstance().getExitTask();
            if (task != null) {
                task.execute();
            }
            // Reports the click to the analytics SDK after the exit task has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518872L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    // From 22:00 on, the following day counts as the effective date
    private int[] getEffectiveDate() {
        long startTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Example: at 22:30 on the last day of a month, adding a day carries through Calendar into
        // the next month (and year, at year end), giving the 1st; at 21:59 the current day is
        // kept.
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 22) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        int[] date = new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)
        };
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return date;
    }

    @Override
    public String getContentText() {
        long startTime = System.currentTimeMillis();
        int[] date = getEffectiveDate();
        // The format string receives year, month and day in that order, as three integers.
        String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), date[0], date[1], date[2]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The label is read from resources through the application context that Bootstrap
        // provides.
        String result = Bootstrap.getApplicationContext().getString(R.string.module_anti_addiction_common_btn_confirm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518872L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
