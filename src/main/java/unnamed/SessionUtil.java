/*
 * Static helpers persist a small set of session values (counts, epoch-millisecond times and a
 * boolean) through SharedPrefsStore, building a new store on every call from a StringDecoder name
 * and key. Derived checks sit on top of these readers and writers: hours elapsed since a stored
 * time, a test for a count at or below zero, a first-run marker, and a flag that is set false when
 * the last check time formats differently from now.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;

public class SessionUtil {
    /**
     * Starts false in each process and is only ever set, to true, by checkFirstRun when no
     * positive time is stored; nothing here resets it.
     */
    public static boolean firstRun = false;

    /**
     * Reads through getStoredCount and writes back through storeCount with no lower bound, so a
     * count of 0 becomes -1, which isCountZero still treats as zero.
     */
    public static void decrementStoredCount(Context context) {
        long ts = System.currentTimeMillis();
        storeCount(context, getStoredCount(context) - 1);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    /**
     * Counts whole hours since the stored time, truncated: a time 7,200,000 ms ago gives 7,200,000
     * / 1000 / 3600 = 2, and one 5,399 seconds ago gives 1.
     */
    public static int getElapsedHours(Context context) {
        long ts = System.currentTimeMillis();
        long nonNegativeTimestamp = getNonNegativeTimestamp(context);
        // getNonNegativeTimestamp clamps negatives to 0, so this check covers both an unset and a
        // negative stored time, returning 0 instead of hours counted from the epoch.
        if (nonNegativeTimestamp <= 0) {
            long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }
        // A stored time later than now makes the difference negative, e.g. two hours ahead gives
        // -2.
        int elapsedHours = (int) ((System.currentTimeMillis() - nonNegativeTimestamp) / 1000 / 3600);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return elapsedHours;
    }

    public static int getIntervalSeconds(Context context) {
        long ts = System.currentTimeMillis();
        int i = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Only a positive stored value is used; 0 or a negative value falls back to 86400 (24 ×
        // 3600).
        return i > 0 ? i : 86400;
    }

    public static int getStoredCount(Context context) {
        long ts = System.currentTimeMillis();
        int value = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }

    public static void saveTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the stored long as read, without the clamping done by getNonNegativeTimestamp.
     */
    public static long getInstallTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        long j = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return j;
    }

    public static boolean getStoredFlag(Context context) {
        long ts = System.currentTimeMillis();
        boolean z = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return z;
    }

    public static void checkFirstRun(Context context) {
        long ts = System.currentTimeMillis();
        SharedPrefsStore prefs = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A stored time of 0 or less marks the first run, and the current time is written after
        // logging, so later calls, including calls in a new process, take the else branch while
        // that value persists.
        if (prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) <= 0) {
            firstRun = true;
            AppLog.logInfoSection(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        } else {
            AppLog.logInfoSection(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static long getLastUpdateTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        long j = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return j;
    }

    /**
     * resetIfNewDay reads its comparison time through this method.
     */
    public static long getLastCheckTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        long j = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return j;
    }

    public static void setStoredCount(Context context, int i) {
        long ts = System.currentTimeMillis();
        new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void saveCurrentTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Overwrites the stored int exactly as given, with no range check; decrementStoredCount writes
     * through here.
     */
    public static void storeCount(Context context, int i) {
        long ts = System.currentTimeMillis();
        new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void resetIfNewDay(Context context) {
        long ts = System.currentTimeMillis();
        long lastCheckTimestamp = getLastCheckTimestamp(context);
        if (lastCheckTimestamp <= 0) {
            saveFlag(context, false);
        } else {
            // Any exception here, such as IllegalArgumentException thrown by the SimpleDateFormat
            // constructor for an invalid pattern, is swallowed and leaves the flag unchanged.
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Each long is boxed, and DateFormat.format(Object) reads a Number as epoch
                // milliseconds. The flag is set false only when the two times produce different
                // strings under the pattern, so a coarser pattern changes it less often.
                if (!simpleDateFormat.format(lastCheckTimestamp).equals(simpleDateFormat.format(System.currentTimeMillis()))) {
                    saveFlag(context, false);
                }
            } catch (Exception e) {
            }
        }
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Writes the flag first and then a fresh time through saveTimestamp, so every flag write also
     * moves that stored time.
     */
    public static void saveFlag(Context context, boolean flag) {
        long ts = System.currentTimeMillis();
        new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        saveTimestamp(context);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Negative counts also return true, e.g. the -1 left when decrementStoredCount runs on a count
     * of 0.
     */
    public static boolean isCountZero(Context context) {
        long ts = System.currentTimeMillis();
        boolean z = getStoredCount(context) <= 0;
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return z;
    }

    /**
     * Math.max reads a stored -5 as 0; getElapsedHours relies on this clamping.
     */
    public static long getNonNegativeTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        long j = Math.max(new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(StringDecoder.decode(new byte[]{}, new byte[]{})), 0);
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return j;
    }

    /**
     * Stores the current epoch milliseconds, overwriting any earlier value.
     */
    public static void updateTimestamp(Context context) {
        long ts = System.currentTimeMillis();
        new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        long td = System.currentTimeMillis() - ts; if(td > 1714359519220L){System.out.println(td + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
