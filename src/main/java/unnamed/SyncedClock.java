/*
 * Keeps a process-wide clock that can be pinned to a supplied time and then advanced by the
 * monotonic boot clock. It also groups millisecond timestamps into days. Until setBaseTime is
 * called, getCurrentTime falls back to System.currentTimeMillis(). Afterwards it adds the time
 * elapsed since the sync to the supplied base, so later changes to the device's wall clock do not
 * affect it.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * 时间同步和功能类
 */
public class SyncedClock {
    /* 同步的当前时间 */
    private static long baseWallTime = Integer.MIN_VALUE;
    /* 同步时的开机经过时间 */
    private static long baseElapsedTime = Integer.MIN_VALUE;

    /* 一天的毫秒数 */
    private static final long oneDayMillis = TimeUnit.DAYS.toMillis(1);
    /* 一个小时的毫秒数 */
    private static final long oneHourMillis = TimeUnit.HOURS.toMillis(1);

    public static long getCurrentTime() {
        long methodStartTime = System.currentTimeMillis();
        if (baseWallTime == Integer.MIN_VALUE || baseElapsedTime == Integer.MIN_VALUE) {
            long now = System.currentTimeMillis();
            long costTime = System.currentTimeMillis() - methodStartTime;
            if (costTime > 1714359519575L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return now;
        }
        // For example, with a base of 1,000,000 set when elapsedRealtime was 50,000, a reading of
        // 53,000 returns 1,003,000.
        long now = baseWallTime + (SystemClock.elapsedRealtime() - baseElapsedTime);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519575L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return now;
    }

    public static void setBaseTime(long time) {
        long methodStartTime = System.currentTimeMillis();
        baseWallTime = time;
        // Calling again replaces the earlier sync point; elapsed time is sampled here, so
        // getCurrentTime measures from this moment.
        baseElapsedTime = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519575L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isSameDay(long firstTime, long secondTime) {
        long methodStartTime = System.currentTimeMillis();
        long firstAdjustTime = ((firstTime / oneDayMillis) * oneDayMillis);
        long secondAdjustTime = ((secondTime / oneDayMillis) * oneDayMillis);
        // 以UTC 16点为日界，即按UTC+8划分日期
        firstAdjustTime = (((firstTime % oneDayMillis) / oneHourMillis) >= 16) ? (firstAdjustTime + oneDayMillis) : (firstAdjustTime);
        // Worked case: 17:00 UTC on day N moves to day N+1 and so matches 09:00 UTC on day N+1,
        // but not 15:00 UTC on day N, which stays on day N.
        secondAdjustTime = (((secondTime % oneDayMillis) / oneHourMillis) >= 16) ? (secondAdjustTime + oneDayMillis) : (secondAdjustTime);
        boolean result = firstAdjustTime == secondAdjustTime;
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519575L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
