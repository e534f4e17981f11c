/*
 * Keeps a small set of app settings and counters in a SharedPrefsStore and exposes typed reads,
 * writes and updates over them through one shared instance. Every key and message text comes from
 * StringDecoder.decode at the call site, so the entry a method touches is fixed by those calls,
 * not by method names. Each public method reads the wall clock on entry and exit, and prints the
 * elapsed time with a decoded suffix only when it exceeds a fixed threshold. Callers get the
 * object through getInstance, whose constructor needs Bootstrap to supply an application context
 * first.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;

public class SettingsCache {

    private static boolean initialized;
    private static SettingsCache instance = null;
    /**
     * Backing store for every read and write; set once in the constructor and never reassigned.
     */
    private SharedPrefsStore store;

    private SettingsCache() {
        // Runs only from getInstance, on its first call, and opens the store under a decoded name
        // with the context Bootstrap returns, so Bootstrap must be ready before then.
        store = new SharedPrefsStore(
                Bootstrap.getApplicationContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static SettingsCache getInstance() {
        long start = System.currentTimeMillis();
        // Creates the instance on the first call and hands back that same object on every later
        // call.
        if (instance == null) instance = new SettingsCache();
        SettingsCache ret = instance;
        long end = System.currentTimeMillis();
        // Same pattern as every method here: the milliseconds between the two clock reads are
        // compared with the fixed threshold, and the message is printed only when the difference
        // is larger.
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Zeroes two long entries and one int entry with plain writes and no reads first.
     */
    public void reset() {
        long start = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the store's value as is, with no empty check, unlike hasString.
     */
    public String getStoredString() {
        long start = System.currentTimeMillis();
        String ret = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the stored int as read; recordVisit builds its increment on this value.
     */
    public int getCount() {
        long start = System.currentTimeMillis();
        int ret = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public int getCounter() {
        long start = System.currentTimeMillis();
        int ret = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    public boolean isConfigured() {
        long start = System.currentTimeMillis();
        // Short-circuit: the boolean is read only when the key exists, so a missing key yields
        // false without calling readBoolean.
        boolean ret = store.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                store.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean hasTimestamp() {
        long start = System.currentTimeMillis();
        // True only for a strictly positive stored long; zero or a negative value yields false.
        boolean ret = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0L;
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void recordVisit() {
        long start = System.currentTimeMillis();
        // Stamps the current time first, then increments: if getCount returns 4, the int written
        // is 5. The nested getCount has its own timing block, and its time is part of this
        // method's elapsed time.
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        int count = getCount();
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count + 1);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getStringValue() {
        long start = System.currentTimeMillis();
        String ret = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void clearKeys() {
        long start = System.currentTimeMillis();
        // Blanks three string entries, sets an int to -1 and a long to 0, then deletes one key
        // outright instead of overwriting it.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        store.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps a running total per day in one string entry holding the day, a decoded separator and
     * the total. Only Calendar.DAY_OF_YEAR is compared, so the year plays no part in matching.
     */
    public long accumulateDaily(int days) {
        long start = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_YEAR);
        String prev = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long accumulated = days;
        // First use or an empty entry: store today with days as the total and return days
        // unchanged.
        if (TextUtils.isEmpty(prev)) {
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    today + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulated);
            long ret = days;
            long end = System.currentTimeMillis();
            if (end - start > 1714359518870L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        // If the separator is absent, split yields one element, and reading separated[1] throws,
        // which the inner catch turns into stored = days.
        String[] separated = prev.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int day;
        long stored;
        try {
            day = Integer.parseInt(separated[0]);
            try {
                stored = Long.parseLong(separated[1]);
            } catch (Exception e) {
                e.printStackTrace();
                // The parsed day is kept; when it matches today and days is 5, the result below is
                // 5 + 5 = 10.
                stored = days;
            }
        } catch (Exception e) {
            // an unreadable day counts as today, with the new amount as the stored one
            e.printStackTrace();
            // With days = 7 this gives 14 below, since day now equals today and stored plus days
            // is taken.
            day = today;
            stored = days;
        }

        // Example: today is day 120 and the entry holds day 120 with total 30; days = 15 gives 45.
        // Had the entry held day 119, the result would be 15, restarting the total.
        accumulated = today == day ? stored + days : days;

        // Always rewritten with today's day, so the next call on the same day adds to this total.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                today + StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulated);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return accumulated;
    }

    public long addToTotal(int minutes) {
        long start = System.currentTimeMillis();
        // Reads the stored long, adds minutes and writes the sum back: with 100 stored and minutes
        // = 20 it stores and returns 120. Negative minutes lower the total.
        long all = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) + minutes;
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), all);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return all;
    }

    public void saveAll(String apk, String extra, String room,
                        int counter, boolean login) {
        long start = System.currentTimeMillis();
        // Writes five entries in the order given: three strings, then an int, then a boolean.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), apk);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), room);
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), counter);
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), login);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCount(int count) {
        long start = System.currentTimeMillis();
        // Overwrites the int entry with count as given, zero and negative values included.
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isTimestampSet() {
        long start = System.currentTimeMillis();
        // Unlike a strictly positive check, any non-zero value, negative included, counts as set.
        boolean ret = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0L;
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean hasCount() {
        long start = System.currentTimeMillis();
        // Zero or a negative value such as -1 reads as false.
        boolean ret = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) > 0;
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean hasString() {
        long start = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so both read as no string.
        boolean ret = !TextUtils.isEmpty(store.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public String getText() {
        long start = System.currentTimeMillis();
        String ret = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void resetCount() {
        long start = System.currentTimeMillis();
        // Writes -1 instead of 0 or removing the key.
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        long end = System.currentTimeMillis();
        if (end - start > 1714359518870L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds ten decoded key names, computed once when this nested class is first initialized; only
     * KEY_10 is visible outside it.
     */
    public static final class Keys {
        private static final String KEY_1 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_2 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_3 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_4 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_5 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_6 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_7 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_8 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String KEY_9 =
                StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String KEY_10 =
                StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Private constructor, so the class cannot be instantiated from outside and only carries
         * its constants.
         */
        private Keys() {
        }
    }
}
