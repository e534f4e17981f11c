package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

        assertTrue(pool.isLoaded("7", "second-position", "scene-2"));
        assertSame(loaded, pool.getLoader("7", "second-position", "scene-2"));
        assertTrue(loaded.isUsed());
    }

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
}
