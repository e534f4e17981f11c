/*
 * Checks the shared ad pools from AdLoaderPool using TestLoader instances that are loaded before
 * they are pooled. A loader put back under a key can be found and taken by another position, which
 * marks it used. Two entries of equal priority stay separate in a sorted set. A position's timed
 * load takes a loader from the reporter pool and keeps that pool's key as its active key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ConcurrentSkipListSet;

/** An ad one position loaded and put in the shared pool is taken from it by a second position. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderPoolTest {

    @Test
    public void aSecondPositionTakesTheLoadedAdFromThePool() {
        AdWaterfallTest.TestLoader loaded =
                new AdWaterfallTest.TestLoader("a", 5.0, true, new AdWaterfallTest.Events());
        loaded.startLoad();
        AdLoaderManager2 pool = AdLoaderPool.getClock();
        pool.putBackLoader("7", loaded);

        // isLoaded and getLoader take the key together with the asking position and scene, here a
        // position other than the one that loaded the ad.
        assertTrue(pool.isLoaded("7", "second-position", "scene-2"));
        assertSame(loaded, pool.getLoader("7", "second-position", "scene-2"));
        assertTrue(loaded.isUsed());
    }

    /**
     * Both entries have price 5.0; if the set's ordering took them as equal, the second add would
     * be dropped and its remove would fail.
     */
    @Test
    public void twoAdsOfEqualPriorityCanEachBeTakenOutOfTheirGroup() {
        CachedAdEntry first = CachedAdEntry.createEntry(
                new AdWaterfallTest.TestLoader("a", 5.0, true, new AdWaterfallTest.Events()));
        CachedAdEntry second = CachedAdEntry.createEntry(
                new AdWaterfallTest.TestLoader("b", 5.0, true, new AdWaterfallTest.Events()));
        ConcurrentSkipListSet<CachedAdEntry> group = new ConcurrentSkipListSet<>();
        group.add(first);
        group.add(second);

        assertTrue(group.remove(first));
        assertTrue(group.remove(second));
    }

    /** A position's ad taken from the high-eCPM pool keeps that pool's key (the ad type) as the position's key. */
    @Test
    public void anAdFromTheHighEcpmPoolKeepsThatPoolsKey() {
        AdPositionLoader position = new AdPositionLoader(RuntimeEnvironment.getApplication(),
                new TokenHolder("high-pos"), new AdSlot2(), new EmptyAdCallback() {});
        AdWaterfallTest.TestLoader loaded =
                new AdWaterfallTest.TestLoader("h", 9.0, true, new AdWaterfallTest.Events());
        loaded.startLoad();
        AdLoaderPool.getReporter().putLoader(position.getPriorityString(), loaded);

        // With an empty config there are no sources to load, and the test expects the pooled
        // loader back.
        AdLoader taken = AdPositionLoader.loadAdTimed(position, new PositionConfigBean(), false);
        // Removed before the assertions so that a failing assertion still leaves the shared pool
        // without this loader.
        AdLoaderPool.getReporter().removeLoader(position.getPriorityString()); // the pool outlives this test
        assertSame(loaded, taken);
        assertEquals(position.getPriorityString(), position.activeKey);
    }
}
