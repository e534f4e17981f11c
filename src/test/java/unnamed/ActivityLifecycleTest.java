/*
 * A Collector subscribed to the program's EventBus records the type of each LifecycleEvent. The
 * test sets up two activities and stops both, then expects exactly the types 1 and 2 in that
 * order, with the tracker still reporting the second activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app goes to the foreground with its first started activity and to the background with its last (the
 * activity tracker the start registers).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {
    public static class Collector {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(LifecycleEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void foregroundAndBackgroundFollowStartedActivities() {
        Collector collector = new Collector();
        EventBus.getInstance().register(collector);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the first activity while the second is still started must add no event; only
        // stopping the last one adds type 2.
        first.pause().stop();
        second.pause().stop();

        assertEquals(ActivityTracker.getCurrentActivity(), second.get());
        // The collector is unregistered before the list is checked, so it does not stay on the
        // shared singleton bus.
        EventBus.getInstance().unregister(collector);
        assertEquals(List.of(1, 2), collector.types);
    }
}
