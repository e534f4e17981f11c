/*
 * Runs a periodic check that tells the ad handler to dismiss, refresh or reload and then stops
 * itself. Each run reads a millisecond value from SettingsCache, converts it to minutes and
 * compares the result with the cached counter threshold. During quiet hours it dismisses and stops
 * regardless of the threshold. Above the threshold it refreshes when the threshold is over 100 and
 * reloads otherwise. Below the threshold it calls nothing and does not stop.
 */
package unnamed;

import java.util.Calendar;

public class ScheduledTask extends PeriodicTask {

    private static final int SHORT_WINDOW_DAYS = 90;
    private static final int LONG_WINDOW_DAYS = 180;


    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        evaluateSchedule();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518875L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void evaluateSchedule() {
        long startTime = System.currentTimeMillis();
        // This value is used only in the log line; the quiet-hours decision reads the clock again
        // inside isQuietHours.
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The return value of accumulateDaily is treated as milliseconds, so 5,400,000 becomes 90
        // minutes.
        int minutesInForeground = minutesSince(
                SettingsCache.getInstance()
                        .accumulateDaily(10000)
        );

        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + hourOfDay + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutesInForeground);

        // handler is used without a null check, so AdManager3 must already have a listener set
        // before this task runs.
        ActionHandler handler = AdManager3.getInstance().getListener();

        if (isQuietHours()) {
            // 勿扰时段：停止所有展示
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.dismiss();
            // Quiet hours take priority over the threshold, and stop ends the task right after
            // dismissing.
            stop();
        } else {
            int threshold = SettingsCache.getInstance().getCounter();
            // Trace: threshold 120 with 130 minutes takes this branch, refreshes and stops.
            // Threshold 60 with 45 minutes takes the other branch and does nothing, so the task
            // keeps running.
            boolean isHighRisk = threshold > 100;
            if (isHighRisk) {
                // 阈值大于 100：达到阈值则刷新
                if (minutesInForeground >= threshold) {
                    AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.refresh();
                    stop();
                }
            } else {
                // 阈值不大于 100：达到阈值则 reload
                if (minutesInForeground >= threshold) {
                    AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.reload();
                    stop();
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518875L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将毫秒数换算为分钟数，为 0 时返回 0。
     */
    private int minutesSince(long startTimestampMs) {
        long startTime = System.currentTimeMillis();
        if (startTimestampMs == 0) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518875L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Integer division truncates, so 179,999 ms gives 2 minutes, not 3.
        int result = (int) (startTimestampMs / 1000 / 60);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518875L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断当前是否处于勿扰时段（22:00 ~ 次日 08:00）。
     */
    public static boolean isQuietHours() {
        long startTime = System.currentTimeMillis();
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window crosses midnight, which is why it uses OR: hours 23 and 7 are quiet, while
        // hours 8 and 21 are not.
        boolean result = hourOfDay >= 22 || hourOfDay < 8;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518875L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
