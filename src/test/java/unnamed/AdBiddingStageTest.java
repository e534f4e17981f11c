/*
 * Drives position loads through a bidding network registered as "bidnet", whose loaders answer on
 * the main looper after 20 ms, next to the "slow" waterfall network that AdPositionLoadTest
 * registers. Each test caches a position config with bid sources and optional waterfall sources
 * and builds an AdSessionController through session(). It then starts a load and pumps the main
 * looper with await until the listener has recorded the expected number of events. The assertions
 * read the ordered events and the winning loader's source id, and the shared pool is emptied after
 * each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A position's client-bidding stage (its bid sources) settles: the higher bid wins and shows. */
@RunWith(RobolectricTestRunner.class)
public class AdBiddingStageTest {
    /**
     * Filled by the session's listener in the order the callbacks arrive; await polls its size, so
     * each test compares the whole ordered list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs after every test so an ad settled here cannot be taken by a later test's preload or
     * position.
     */
    @After
    public void emptyThePool() { // the settled stages put their ads in the shared pool
        AdLoaderPool.getSettings().getAllAds().clear();
    }

    /**
     * Request class for "bidnet": doLoad marks the network ready at once, so no setup step delays
     * the loads.
     */
    public static class BidSource extends AdRequestBase {
        @Override public void doLoad(Context context, AdConfig adConfig) { markReady(); }
        @Override public String getPositionCode() { return "bidnet"; }
    }

    /** A bidding network: it answers after a delay with its bid (the configured price); 0 is no fill, below 0 no answer. */
    public static class BidFactory implements AdLoaderFactory5 {
        @Override
        public AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
                AdListener2 listener, AdSlot2 slot, String positionId) {
            // Read once when the loader is made, so the bid is the configured price passed to
            // source(), e.g. 9.0 for "high".
            final double bid = item.getEcpmPrice();
            return new AdLoader(context, request, item, listener, slot, positionId) {
                // Gives each bid source a distinct bidding id built from its source id, e.g.
                // "bid-high".
                @Override public String getBiddingPosId() { return "bid-" + getSourceId(); }
                @Override public void finishLoad() {
                    // A negative bid posts nothing, so the loader never answers and only the
                    // stage's own time limit can settle it.
                    if (bid < 0) return;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // A positive bid is set as the loader's eCPM before onAdLoaded, so the
                        // stage compares bids by it; a bid of exactly 0 fails with code 204.
                        if (bid > 0) { setEcpm(bid); adListener.onAdLoaded(); } else onLoadFailed(204, "no fill");
                    }, 20);
                }
                // Reports the show at once, which gives the "shown" event the tests wait for after
                // session.show.
                @Override public void showAd(Activity activity) { adListener.onAdShown(); }
            };
        }
    }

    /**
     * Builds a source with priority 1; for "bidnet" the price is the bid, and for "slow" it sets
     * the answer delay (price x 10 + 5 ms).
     */
    private static PositionConfigBean.PositionConfigItem source(String platform, String adId, double price) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(adId);
        item.setThirdEcpm(price);
        item.setPriorityS(1);
        return item;
    }

    /**
     * Waits for one event, so a caller sees "loaded", "failed", or an empty list once await's 300
     * rounds pass with no answer.
     */
    private AdSessionController load(String positionId, List<PositionConfigBean.PositionConfigItem> bids,
            PositionConfigBean.PositionConfigItem... waterfall) throws InterruptedException {
        AdSessionController session = session(positionId, bids, waterfall);
        AdSessionController.getLoader(session).logAndLoad(); // a load to show: its bid stage is a SplashAdLoader2
        await(1);
        return session;
    }

    /** Registers the bidding network "bidnet" with its app id, its loaders made by the given factory. */
    static void registerBidNetwork(Class<? extends BidFactory> factory) {
        // Its platform name ties every source whose adPlatform is "bidnet" to BidSource and to the
        // given factory.
        AdPositionEntry entry = new AdPositionEntry();
        entry.platformName = "bidnet";
        entry.adRequestClass = BidSource.class;
        entry.loaderCreatorClass = factory;
        AdSourceManager.registerSourceInfo(entry);
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = "bidnet";
        ids.appId = "app-bid";
        // The app-id list is stored where the network configs are read, picked up by clearCache
        // and loadConfigs, then removed so other stores reading the same key do not see it.
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(Collections.singletonList(ids)));
        AdSourceRegistry.clearCache();
        AdSourceManager.getInstance().loadConfigs();
        MmkvFactory.getMmkv("").removeValueForKey("");
    }

    /** Registers the networks and caches the position; the session's listener records the events. */
    private AdSessionController session(String positionId, List<PositionConfigBean.PositionConfigItem> bids,
            PositionConfigBean.PositionConfigItem... waterfall) {
        // Called first because it also initialises MMKV and Bootstrap and caches a config for the
        // position, which the config below overwrites with the bid list added.
        AdPositionLoadTest.registerSlowNetworkAndPosition(positionId, waterfall); // the waterfall's "slow" network
        registerBidNetwork(BidFactory.class);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(waterfall)));
        config.setBidConfigs(new ArrayList<>(bids));
        // No eCPM cap, so a bid as high as 9.0 is not held back by price.
        config.setEcpmLimit(Integer.MAX_VALUE);
        AdConfigCache.persistPositionConfig(positionId, config);

        AdSessionController session = new AdSessionController(RuntimeEnvironment.getApplication(),
                new TokenHolder(positionId), new AdSlot2(), null);
        // Only loads, failures and shows are recorded; every other callback of EmptyAdCallback
        // adds nothing.
        session.addListener(new EmptyAdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String error) { events.add("failed"); }
            @Override public void onAdShown() { events.add("shown"); }
        });
        return session;
    }

    /**
     * Each round advances the looper's clock by 10 ms, which releases the bids' 20 ms delays, and
     * sleeps 5 ms; after 300 rounds it returns whether or not count was reached.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /**
     * Both bids answer after 20 ms; 9.0 beats 3.0, so the session's loader is "high" and a single
     * "loaded" is reported.
     */
    @Test
    public void theHigherBidWinsAndShows() throws Exception {
        AdSessionController session = load("bid-position-1",
                Arrays.asList(source("bidnet", "low", 3.0), source("bidnet", "high", 9.0)));
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("high", session.getAdLoader().getSourceId());
        session.show(Robolectric.buildActivity(Activity.class).setup().get());
        await(2);
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    /**
     * Both bids fail with no fill, so the waterfall runs; its "slow" source priced 4.0 answers
     * after 45 ms and gives the single load.
     */
    @Test
    public void whenEveryBidFailsTheWaterfallStageRunsNext() throws Exception {
        load("bid-position-2",
                Arrays.asList(source("bidnet", "none-1", 0), source("bidnet", "none-2", 0)),
                source("slow", "waterfall", 4.0));
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(AdPositionLoadTest.SlowFactory.requested.contains("waterfall")); // asked only after the bids failed
    }

    /**
     * The only bid never answers, so load's await ends with no event, and the failure comes only
     * after the looper passes the stage's time limit.
     */
    @Test
    public void aBidStageWhoseBidsNeverAnswerReportsTheFailureWhenItsTimeIsUp() throws Exception {
        load("bid-position-3", Arrays.asList(source("bidnet", "silent", -1)));
        assertEquals(Arrays.asList(), events); // the bid is still out
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the stage's time (overTime)
        await(1);
        assertEquals(Arrays.asList("failed"), events);
    }
    /**
     * The 5.0 bid answers but the silent one keeps the stage open; after the time runs out the one
     * bid in hand is the loaded ad.
     */
    @Test
    public void whenTheStageTimeRunsOutTheBidInHandWinsAndShows() throws Exception {
        AdSessionController session = load("bid-position-4",
                Arrays.asList(source("bidnet", "answers", 5.0), source("bidnet", "silent", -1)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the stage's time (overTime)
        await(1);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("answers", session.getAdLoader().getSourceId());
        session.show(Robolectric.buildActivity(Activity.class).setup().get());
        await(2);
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    /**
     * startLoading replaces logAndLoad, so the bids settle in the stage used for loads ahead of a
     * show; 6.0 beats 2.0.
     */
    @Test
    public void aLoadAheadOfTheShowSettlesItsBidsInTheClientBidStageAndShowsTheWinner() throws Exception {
        AdSessionController session = session("bid-position-5",
                Arrays.asList(source("bidnet", "low", 2.0), source("bidnet", "high", 6.0)));
        AdSessionController.getLoader(session).startLoading(); // a load ahead of the show: an AdLoadStrategy2 stage
        await(1);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("high", session.getAdLoader().getSourceId());
        session.show(Robolectric.buildActivity(Activity.class).setup().get());
        await(2);
        assertEquals(Arrays.asList("loaded", "shown"), events);
    }

    /**
     * The 6.0 bid answers at 20 ms and the 5.0 waterfall source is asked after it, yet the session
     * keeps the bid's ad; after the show a second logAndLoad adds the third event.
     */
    @Test
    public void aWaterfallBehindTheBidsLoadsAfterThemTheBidStagesAdShowsAndAReloadClosesTheLast() throws Exception {
        AdSessionController session = load("bid-position-6",
                Arrays.asList(source("bidnet", "bid-6", 6.0)), source("slow", "wf-5", 5.0));
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(AdPositionLoadTest.SlowFactory.requested.contains("wf-5")); // the next stage ran after the bid's answer
        assertEquals("bid-6", session.getAdLoader().getSourceId());
        session.show(Robolectric.buildActivity(Activity.class).setup().get()); // what the facade's prepare calls
        await(2);
        AdSessionController.getLoader(session).logAndLoad(); // the next ad: a new chain, the last one is closed
        await(3);
        assertEquals(Arrays.asList("loaded", "shown", "loaded"), events);
    }
}
