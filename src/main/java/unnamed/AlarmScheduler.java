/*
 * Schedules one-shot and repeating alarms through the system AlarmManager and hands each delivery
 * to a per-id callback. The constructor registers one AlarmReceiver for the given action. Each
 * setter builds a broadcast PendingIntent that carries that action and the alarm id, arms it, and
 * records an AlarmEntry under the id in a shared SparseArray. When the broadcast arrives, the
 * receiver looks the id up in that array, drops one-shot entries or re-arms repeating ones, then
 * calls the entry's callback. cancel, cancelAll and isScheduled work from the same array.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    /**
     * Fallback id the receiver uses when a broadcast has no id extra, so such a broadcast is
     * looked up under -1.
     */
    public static final int INVALID_ID = -1;
    /**
     * Intent extra key under which both setters store the alarm id; the receiver must read the id
     * back under this same key.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms keyed by id; an id is present from a successful set call until cancel or the
     * delivery of a one-shot alarm removes it.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray<>();
    private Context context;
    private String action;


    /**
     * Registration happens during construction, so broadcasts with this action reach the receiver
     * from then on; any broadcast with the action is treated as one of this scheduler's alarms.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long startTime = System.currentTimeMillis();
        // The filter matches on action only; the id travels in an extra, so one registration
        // serves every alarm.
        IntentFilter filters = new IntentFilter();
        filters.addAction(action);
        context.registerReceiver(receiver, filters);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Cancels through the stored PendingIntent, so the AlarmManager matches exactly the alarm that
     * was armed, then forgets the id; unknown ids are ignored.
     */
    public void cancel(int id) {
        long startTime = System.currentTimeMillis();
        AlarmEntry entry = alarms.get(id);
        if (entry != null) {
            alarmManager.cancel(entry.intent);
            alarms.remove(id);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isScheduled(int id) {
        long startTime = System.currentTimeMillis();
        // True only while the id has an entry, so a one-shot alarm stops counting once it has been
        // delivered.
        boolean scheduled = alarms.get(id) != null;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scheduled;
    }

    /**
     * Cancels every stored PendingIntent with the AlarmManager but does not remove the entries
     * from alarms, so isScheduled keeps returning true for those ids until cancel is called for
     * each.
     */
    public void cancelAll() {
        long startTime = System.currentTimeMillis();
        for (int i = 0; i < alarms.size(); ++i) {
            AlarmEntry entry = alarms.valueAt(i);
            alarmManager.cancel(entry.intent);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Arms a one-shot alarm delay ms after the current wall-clock time; with wakeup false it uses
     * RTC, which may wait until the device wakes for another reason. A null callback throws before
     * anything is armed, and any other failure is printed and leaves the id unrecorded. For
     * example, delay 5000 at time T fires at T+5000, and the entry is removed before the callback
     * runs.
     */
    public void setAlarm(int id, long delay, boolean wakeup, AlarmCallback callback) {
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            // Passes the intent, and after creation the resulting PendingIntent, to the push
            // auto-track helper with the same arguments given to getBroadcast.
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The request code is the id and FLAG_UPDATE_CURRENT is set, so setting the same id
            // again yields a matching PendingIntent with refreshed extras; AlarmManager replaces
            // the earlier alarm for it, and put overwrites the old entry.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + delay;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, triggerTime, pendingIntent);
            // Recorded only after arming succeeds; alarmType and interval are 0 for one-shot
            // entries.
            alarms.put(id, new AlarmEntry(pendingIntent, callback, false, 0, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Arms an alarm that first fires delay ms from now and then repeats about every interval ms.
     * How it repeats depends on the API level: below KitKat the AlarmManager repeats it itself,
     * from Marshmallow on the receiver arms a fresh exact alarm after each delivery, and in
     * between setWindow is used.
     */
    public void setRepeatingAlarm(int id, long delay, long interval, boolean wakeup, AlarmCallback callback) {
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw exception;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            long triggerTime = System.currentTimeMillis() + delay;
            int type = wakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // the alarm itself is always scheduled as RTC_WAKEUP; the requested type is only stored
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Exact, and allowed to fire while the device is idle in Doze, but one-shot, which
                // is why the receiver re-arms it after each delivery.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // setWindow arms a single delivery, and interval is passed as the window length,
                // so the alarm may fire anywhere from triggerTime to triggerTime + interval.
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
            }
            // The receiver reads the stored interval to compute each next trigger time.
            alarms.put(id, new AlarmEntry(pendingIntent, callback, true, type, interval));

        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from AlarmReceiver.onReceive with the delivered id; for one-shot alarms the entry has
     * already been removed by then.
     */
    public interface AlarmCallback {
        void onAlarm(int id);

    }

    /**
     * Inner class bound to its scheduler; it reads the outer action, AlarmManager and alarms
     * through the static accessors below.
     */
    public class AlarmReceiver extends BroadcastReceiver {

        private AlarmReceiver() {
        }

        /**
         * Handles one delivery. The action check ignores any other broadcast reaching this
         * receiver, and a missing or unknown id finds no entry and does nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            long startTime = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String receivedAction = intent.getAction();
            if (getAction(AlarmScheduler.this).equals(receivedAction)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                AlarmEntry entry = (AlarmEntry) getAlarms(AlarmScheduler.this).get(id);
                if (entry != null) {
                    if (!entry.repeating) {
                        // Removed before the callback runs, so a callback that calls setAlarm
                        // again with the same id keeps its new entry.
                        getAlarms(AlarmScheduler.this).remove(id);
                    } else {
                        try {
                            // repeating alarms are re-armed manually on API 23+
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The next trigger is measured from delivery time: a delivery 2 s
                                // late with interval 60000 fires next about 62 s after the
                                // original time. A failure here is swallowed; the callback still
                                // runs, but no further alarm is armed.
                                getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                        System.currentTimeMillis() + entry.interval, entry.intent);
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    entry.callback.onAlarm(id);
                }
            }
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519247L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Mutable record of one armed alarm: the PendingIntent needed to cancel or re-arm it, the
     * callback, and for repeating alarms the stored type and interval.
     */
    public class AlarmEntry {
        public PendingIntent intent;
        public boolean repeating;
        public int alarmType;
        public long interval;
        public AlarmCallback callback;

        public AlarmEntry(PendingIntent intent, AlarmCallback callback, boolean repeating, int alarmType, long interval) {
            this.intent = intent;
            this.callback = callback;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.interval = interval;
        }
    }

    /**
     * Static accessors through which AlarmReceiver reads the outer instance's fields.
     */
    public static String getAction(AlarmScheduler that) {
        long startTime = System.currentTimeMillis();
        String result = that.action;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AlarmManager getAlarmManager(AlarmScheduler that) {
        long startTime = System.currentTimeMillis();
        AlarmManager result = that.alarmManager;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the raw SparseArray type, which is why the receiver casts each value to AlarmEntry.
     */
    public static SparseArray getAlarms(AlarmScheduler that) {
        long startTime = System.currentTimeMillis();
        SparseArray<AlarmEntry> result = that.alarms;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519247L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
