/*
 * Robolectric tests that post notifications through NotificationHelper2 and schedule alarms
 * through AlarmScheduler, then inspect the application's shadowed NotificationManager and
 * AlarmManager. Each test builds its context with answering(), so a lookup under an empty service
 * name reaches the requested system service and every other name goes to the application as usual.
 * The alarm tests fire the scheduled PendingIntent by hand and then idle the main looper, so that
 * work posted by the firing runs before the assertions read the recorded ids.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification is posted on its channel and an alarm fires its callback. Both look their system service up by
 * a hidden name ("" here): the context answers it with the service a device would give.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAlarmTest {

    /**
     * Wraps the test application so that an empty lookup name is replaced by the given service.
     * For example, answering(ALARM_SERVICE).getSystemService("") returns the application's
     * AlarmManager, while non-empty names are forwarded unchanged.
     */
    private static Context answering(final String service) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.isEmpty() ? service : name);
            }
        };
    }

    @Test
    public void notificationIsPostedOnItsChannel() {
        Context context = answering(Context.NOTIFICATION_SERVICE);
        // The helper looks its manager up through the wrapped context, which resolves to the
        // application's NotificationManager read below, so its shadow records the notification
        // under id 5.
        NotificationHelper2.getInstance(context).showNotification(context, new ChannelInfo("news", "News"), 5, null,
                "Title", "Text", null, null, 3, null, "none");

        NotificationManager manager =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification looks up by the id passed as the third argument of showNotification. The
        // title is read back through the extras key that the notification builder fills.
        Notification shown = shadowOf(manager).getNotification(5);
        assertEquals("Title", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("news", shown.getChannelId());
    }

    @Test
    public void pushTextsWithAPictureSideUseTheCustomLayout() {
        Context context = answering(Context.NOTIFICATION_SERVICE);
        // Same call as above, but with a push title and push text and with 1 instead of 3 in the
        // following argument. The posted notification must then use the notification_custom layout
        // as its content view.
        NotificationHelper2.getInstance(context).showNotification(context, new ChannelInfo("push", "Push"), 6, null,
                "Title", "Text", "Push title", "Push text", 1, null, "none");

        NotificationManager manager =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(com.syvetor.basis.R.layout.notification_custom,
                shadowOf(manager).getNotification(6).contentView.getLayoutId());
    }

    @Test
    public void alarmFiresItsCallbackOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> fired = new ArrayList<>();
        AlarmScheduler scheduler = new AlarmScheduler(answering(Context.ALARM_SERVICE), "unnamed.test.ALARM");

        // Schedules id 7 sixty seconds ahead with a consumer that records the id. isScheduled must
        // already be true before anything fires.
        scheduler.setAlarm(7, 60_000L, true, fired::add);
        assertTrue(scheduler.isScheduled(7));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sends the earliest alarm's PendingIntent directly instead of advancing the clock.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Collections.singletonList(7), fired);
        assertFalse("a one-off alarm is forgotten once fired", scheduler.isScheduled(7));
    }

    @Test
    public void repeatingAlarmIsArmedAgainWhenItFires() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<Integer> fired = new ArrayList<>();
        AlarmScheduler scheduler = new AlarmScheduler(answering(Context.ALARM_SERVICE), "unnamed.test.REPEAT");

        // Id 3, first firing 1 000 ms ahead, then an interval of 30 000 ms.
        scheduler.setRepeatingAlarm(3, 1_000L, 30_000L, false, fired::add);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Collections.singletonList(3), fired);
        assertTrue(scheduler.isScheduled(3));
        // The re-armed trigger time minus now must be about one interval. The lower bound of 25
        // 000 leaves slack for the time spent between re-arming and this read, and anything above
        // 30 000 would be more than one interval ahead.
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue("armed one interval ahead: " + next, next > 25_000L && next <= 30_000L);
    }
}
