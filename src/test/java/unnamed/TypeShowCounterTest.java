/*
 * Checks TypeShowCounter's two counts per type: after type "5" is shown twice and "6" once, it
 * moves the cached state's creationTime back one day by reflection, so type "5" then reads 0 for
 * today but 2 in total, and one more show makes them 1 and 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Per-type show counts; today's count restarts on a new day (UTC+8), the total does not. */
@RunWith(RobolectricTestRunner.class)
public class TypeShowCounterTest {

    @Test
    public void todaysCountRestartsOnANewDayButTheTotalKeepsCounting() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        TypeShowCounter counter = TypeShowCounter.getInstance();
        counter.recordShow("5");
        counter.recordShow("5");
        counter.recordShow("6");
        assertEquals(2, counter.getTodayShowCount("5"));
        assertEquals(1, counter.getTodayShowCount("6"));

        // the counts were made yesterday
        java.lang.reflect.Field field = TypeShowCounter.class.getDeclaredField("cachedState");
        field.setAccessible(true);
        ((TypeShowCounter.ShowCountState) field.get(counter)).creationTime -= 24L * 60 * 60 * 1000;

        // Moving creationTime back 86,400,000 ms puts it on the previous calendar day at any hour
        // in a fixed-offset zone, so this read treats the earlier counts as old.
        assertEquals(0, counter.getTodayShowCount("5"));
        assertEquals(2, counter.getTotalShowCount("5"));
        counter.recordShow("5");
        assertEquals(1, counter.getTodayShowCount("5"));
        assertEquals(3, counter.getTotalShowCount("5"));
    }
}
