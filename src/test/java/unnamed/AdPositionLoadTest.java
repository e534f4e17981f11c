package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A position whose cached config lists two sources of a registered network loads through its waterfall chain;
 * the dearer source, first in the waterfall, wins though the cheaper one answers first, and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionLoadTest {
    private final List<String> events = new ArrayList<>();

    @Before
    public void emptyThePool() { // the shared pool keeps other tests' ads; the preload waits for the first one in it
        AdLoaderPool.getSettings().getAllAds().clear();
    }

    /** A network whose SDK answers after a delay (ms = price x 10 + 5). */
    public static class SlowSource extends AdRequestBase {
        @Override public void doLoad(Context context, AdConfig adConfig) { markReady(); }
        @Override public String getPositionCode() { return "slow"; }
    }

    public static class SlowFactory implements AdLoaderFactory5 {
        static final List<String> requested = new ArrayList<>();

        @Override
        public AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
                AdListener2 listener, AdSlot2 slot, String positionId) {
            return new AdLoader(context, request, item, listener, slot, positionId) {
                @Override public void finishLoad() { // a source priced 0 or named "nofill..." has no fill
                    requested.add(getSourceId());
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (getEcpm() > 0 && !getSourceId().startsWith("nofill")) adListener.onAdLoaded();
                        else onLoadFailed(204, "no fill");
                    }, (long) (getEcpm() * 10) + 5);
                }
                @Override public void showAd(Activity activity) { adListener.onAdShown(); }
            };
        }
    }

    private static PositionConfigBean.PositionConfigItem source(String adId, double price) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("slow");
        item.setAdId(adId);
        item.setThirdEcpm(price);
        item.setPriorityS(1);
        return item;
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10); // the config request's error comes from volley's threads
        }
    }

    /** Registers the "slow" network as an initializer does and caches a position with these sources. */
    static void registerSlowNetworkAndPosition(String positionId, PositionConfigBean.PositionConfigItem... sources) {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().build());
        AdPositionEntry entry = new AdPositionEntry();
        entry.platformName = "slow";
        entry.adRequestClass = SlowSource.class;
        entry.loaderCreatorClass = SlowFactory.class;
        AdSourceManager.registerSourceInfo(entry);
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = "slow";
        ids.appId = "app-slow";
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(Collections.singletonList(ids)));
        AdSourceRegistry.clearCache();
        AdSourceManager.initInstance(Bootstrap.getConfig()).loadConfigs();
        MmkvFactory.getMmkv("").removeValueForKey(""); // other stores read the same hidden (empty) key

        PositionConfigBean config = new PositionConfigBean(); // the position's cached config
        config.setAdConfig(new ArrayList<>(Arrays.asList(sources)));
        config.setBidConfigs(new ArrayList<>());
        config.setEcpmLimit(Integer.MAX_VALUE); // no show cap by price
        AdConfigCache.persistPositionConfig(positionId, config);
    }

    @Test
    public void theDearerSourceWinsTheWaterfallAndShows() throws Exception {
        registerSlowNetworkAndPosition("position-1", source("dear", 7.0), source("cheap", 2.0)); // waterfall by price
        EmptyAdCallback listener = new EmptyAdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String error) { events.add("failed:" + error); }
            @Override public void onAdError(StateRecord record) { events.add("error:" + record.getState()); }
            @Override public void onAdShown() { events.add("shown"); }
        };
        AdSessionController session = new AdSessionController(RuntimeEnvironment.getApplication(),
                new TokenHolder("position-1"), new AdSlot2(), null);
        session.addListener(listener);
        AdPositionLoader position = AdSessionController.getLoader(session);
        position.startLoading();
        await(1);
        assertEquals(Arrays.asList("loaded"), events);
        AdLoader winner = session.getAdLoader();
        assertEquals("dear", winner.getSourceId());

        session.show(Robolectric.buildActivity(Activity.class).setup().get());
        await(2);
        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertTrue(winner.isUsed());
        assertFalse(winner.isReady());
    }

    /** The first source fails last: of the two that loaded meanwhile, the dearer one is the position's ad. */
    @Test
    public void whenTheFirstSourceFailsTheDearerOfTheLoadedOnesIsKept() throws Exception {
        registerSlowNetworkAndPosition("position-4", source("nofill", 9.0), source("mid", 5.0), source("cheap", 2.0));
        AdSessionController session = new AdSessionController(RuntimeEnvironment.getApplication(),
                new TokenHolder("position-4"), new AdSlot2(), null);
        session.addListener(new EmptyAdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String error) { events.add("failed:" + error); }
        });
        AdSessionController.getLoader(session).startLoading();
        await(1);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("mid", session.getAdLoader().getSourceId());
    }

    @Test
    public void aPositionWhoseSourcesAllFailReportsTheFailure() throws Exception {
        registerSlowNetworkAndPosition("position-3", source("a", 0), source("b", 0));
        AdPositionLoader position = new AdPositionLoader(RuntimeEnvironment.getApplication(), new TokenHolder("position-3"),
                new AdSlot2(), new EmptyAdCallback() {
                    @Override public void onAdLoaded() { events.add("loaded"); }
                    @Override public void onAdFailed(String error) { events.add("failed"); }
                });
        position.startLoading();
        await(1);
        assertEquals(Arrays.asList("failed"), events);
        assertTrue(SlowFactory.requested.containsAll(Arrays.asList("a", "b"))); // each source was asked
        assertEquals(null, position.getCurrentLoader());
    }

    /** A position whose config names no bid sources (no bid config list at all) loads through its waterfall. */
    @Test
    public void aPositionWithoutBidConfigsLoadsItsWaterfall() throws Exception {
        registerSlowNetworkAndPosition("position-5", source("solo", 3.0));
        PositionConfigBean config = AdConfigCache.getPositionConfig("position-5");
        config.setBidConfigs(null); // as a config without the list reads
        AdConfigCache.persistPositionConfig("position-5", config);
        AdPositionLoader position = new AdPositionLoader(RuntimeEnvironment.getApplication(), new TokenHolder("position-5"),
                new AdSlot2(), new EmptyAdCallback() {
                    @Override public void onAdLoaded() { events.add("loaded"); }
                    @Override public void onAdFailed(String error) { events.add("failed"); }
                });
        position.startLoading();
        await(1);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("solo", position.getCurrentLoader().getSourceId());
    }

    /** A preload (the preload config's list of positions) loads a position in the background and pools its ad. */
    @Test
    public void aPreloadPutsThePositionsAdInThePool() throws Exception {
        registerSlowNetworkAndPosition("position-2", source("only", 4.0));
        PreLoadBean preload = new PreLoadBean(); // the preload config as the config server sends it
        preload.adLoadQueueSize = 1;
        PreLoadBean.AdConfigBean position = new PreLoadBean.AdConfigBean();
        position.adPosId = "position-2";
        preload.positionList = new ArrayList<>(Collections.singletonList(position));

        AdPreloader3.preloadBean(AdPreloader3.getInstance(), preload, false);
        for (int i = 0; i < 100 && AdLoaderPool.getSettings().getAllAds().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        AdLoader pooled = AdLoaderPool.getSettings().createAdLoader("position-2", false);
        assertEquals("only", pooled.getSourceId());
        assertTrue(pooled.isReady());
    }
}
