/*
 * Runs two fake ad sources through the loader lifecycle with no network. In the first test both
 * load, the comparator puts the higher third-party eCPM first and nulls last, and only the winner
 * is shown. In the second test two failing sources are chained, so loading moves from the first to
 * the second. Each source reports to a shared listener that logs events in order, and the tests
 * compare that log with the expected sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A position's sources load, the best price wins (as AdPositionLoader.pickLoader sorts them) and shows. */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {

    /** A network that answers at once: loaded at its configured price, or failed. */
    static class TestLoader extends AdLoader {
        /**
         * Decides whether finishLoad reports a fill or a failure, so each case needs no network
         * answer.
         */
        final boolean fill;
        Activity shownOn;
        boolean shown;

        TestLoader(String adId, double price, boolean fill, AdListener2 listener) {
            // The config item gives the source its ad id and price; the null argument and the
            // "scene" string are passed through unchanged.
            super(RuntimeEnvironment.getApplication(), null, item(adId, price), listener, new AdSlot2(), "scene");
            this.fill = fill;
        }

        /**
         * The price set here as the third-party eCPM is what the comparator ranks by, for example
         * 6.0 ahead of 2.5.
         */
        static PositionConfigBean.PositionConfigItem item(String adId, double price) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(adId);
            item.setAdPlatform("test");
            item.setThirdEcpm(price);
            return item;
        }

        @Override
        public void finishLoad() {
            if (fill) {
                adListener.onAdLoaded();
            } else {
                // The expected log "failed:no fill a" shows that positionId comes from the item's
                // ad id, and that only the message, not the 204 code, reaches the listener.
                onLoadFailed(204, "no fill " + positionId);
            }
        }

        @Override
        public void showAd(Activity activity) {
            shown = true;
            shownOn = activity;
            adListener.onAdShown();
        }
    }

    static class Events implements AdListener2 {
        final List<String> log = new ArrayList<>();

        @Override public void onAdLoaded() { log.add("loaded"); }
        @Override public void onAdClicked() { log.add("clicked"); }
        @Override public void onAdClosed() { log.add("closed"); }
        @Override public void onAdFailed(String error) { log.add("failed:" + error); }
        @Override public void onSkippedVideo() { log.add("skipped"); }
        @Override public void onAdShown() { log.add("showed"); }
    }

    @Test
    public void higherPricedLoaderWinsAndShows() {
        Events events = new Events();
        TestLoader cheap = new TestLoader("a", 2.5, true, events);
        TestLoader dear = new TestLoader("b", 6.0, true, events);
        cheap.startLoad();
        dear.startLoad();
        assertTrue(cheap.isReady() && dear.isReady());

        // A null sits between the two loaders to show that sorting tolerates it and moves it to
        // the end, giving [dear, cheap, null].
        List<AdLoader> loaders = new ArrayList<>(Arrays.asList(cheap, null, dear));
        Collections.sort(loaders, new AdLoaderComparator());
        assertSame(dear, loaders.get(0));
        assertNull(loaders.get(2));

        // show is called with a null activity and 0; it ends in showAd, which records the activity
        // and reports onAdShown.
        loaders.get(0).show(null, 0);
        assertTrue(dear.shown);
        assertFalse(cheap.shown);
        // Showing uses up the loaded ad, so the winner stops being ready.
        assertFalse(dear.isReady());
        assertEquals(Arrays.asList("loaded", "loaded", "showed"), events.log);
    }

    @Test
    public void everySourceFailingReportsTheFailure() {
        Events events = new Events();
        TestLoader first = new TestLoader("a", 3.0, false, events);
        TestLoader second = new TestLoader("b", 1.0, false, events);
        // The links are set both ways so that a failure can move to the next source and the chain
        // can be walked back.
        first.setNext(second);
        second.setPrevious(first);
        first.startLoad();
        // Moves to the second source once the first has failed; both fail at once, so both
        // failures are logged in chain order.
        first.loadNext();
        assertTrue(first.isFailed() && second.isFailed());
        // When no source filled, the chain has no best loader to offer.
        assertNull(first.getBestLoader());
        assertEquals(Arrays.asList("failed:no fill a", "failed:no fill b"), events.log);
    }
}
