/*
 * Runs a three-round CountdownTimer on Robolectric's paused main looper, moving fake time forward
 * with idleFor and collecting each onTick value, then checks the list after a running phase, a
 * paused phase and a resumed phase.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The repeated countdown: a round per period, the rounds left reported, paused time not counted. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    @Test
    public void countsItsRoundsDownToZeroAndWaitsWhilePaused() {
        List<Integer> left = new ArrayList<>();
        CountdownTimer timer = new CountdownTimer(1000, 250, 3) {
            @Override
            public void onTick(int remaining) {
                left.add(remaining);
            }
        };
        timer.resume2();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // 1500 ms of looper time is enough for one round only, so the list holds 3 - 1 = 2.
        assertEquals(Arrays.asList(2), left);

        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList(2), left);

        timer.resume2();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Once resumed, the last two rounds report 1 and 0, and no further ticks follow.
        assertEquals(Arrays.asList(2, 1, 0), left);
    }
}
