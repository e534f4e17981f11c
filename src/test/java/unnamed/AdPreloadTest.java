/*
 * Robolectric tests of the ad core's start-up and its high-eCPM pool handling: the SDK start, the
 * fallback to cached pools when fetching pool config fails, the per-ad-type position filters of
 * the high and bottom pools, and a bid-only high pool being loaded. Every test first initialises
 * MMKV on the Robolectric application, since the caches it checks are MMKV-backed. Results that
 * arrive asynchronously are kept in AtomicReferences or in KeptBidFactory.made. The test polls
 * them by draining the main looper between short sleeps, so callbacks posted back to the main
 * thread get to run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The SDK start after the privacy agreement starts the background preload and the global config's cache watcher;
 * with the pool server unreachable the high-eCPM pools come from the cached pool config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPreloadTest {

    /**
     * Polls up to 250 times, each time running the main looper's pending tasks and then sleeping
     * 20 ms, so work done on another thread that posts its result to the main thread can deliver
     * it. The loop ends as soon as the condition holds, which bounds the wait at about 5 s of
     * sleep.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, because the loop can end on its count with the
        // condition still false, and that must fail the test.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void sdkStartStartsTheBackgroundPreloadAndTheCacheWatcher() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialised before any MMKV instance is used, so this comes before the
        // SDK and its caches start.
        MMKV.initialize(app);
        ComponentManager.SdkService sdk = ComponentManager.Companion.getInstance().getSdkService();
        // The SDK is configured with the application first, and then init runs the start itself.
        sdk.configure(app, false);
        sdk.init(app, new AdRequestParams());

        // A subscriber for ConfigHolder on the default EventBus shows that the cache watcher is
        // listening, and isPushing shows that the background preload is running.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(ConfigHolder.class));
        assertTrue(AdPreloader3.getInstance().isPushing());
    }

    @Test
    public void unreachablePoolServerFallsBackToTheCachedPools() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Bootstrap.init(app, AdConfig.builder().build());
        HighEcpmPositionManager manager = HighEcpmPositionManager.getManager();
        // The callback may run off the test thread, so its results go through AtomicReferences
        // that the polling lambdas read.
        AtomicReference<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> pools = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback = new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                pools.set(items);
            }

            @Override
            public void onError(String message) {
                error.set(String.valueOf(message));
            }
        };

        // The first fetch is expected to end in an error. Waiting for that error makes sure the
        // call has finished before the cache is written below.
        manager.fetchPositionConfig(callback);
        await(() -> error.get() != null);

        // The cached config holds one loaded pool and one failed pool that carries an errorMsg. It
        // is saved through AdConfigCache, which is where the fallback reads it.
        HighEcpmPositionConfigBean cached = new HighEcpmPositionConfigBean();
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem loaded = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        loaded.setAdPoolId("pool-ok");
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem failed = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        failed.setAdPoolId("pool-failed");
        failed.errorMsg = "no fill";
        cached.poolConfigs = new ArrayList<>(Collections.singletonList(loaded));
        cached.errorPoolConfigs = new ArrayList<>(Collections.singletonList(failed));
        AdConfigCache.saveHighEcpmConfig(cached);

        // The second fetch fails over the network again, but now finds the cache. The callback
        // gets both lists with the loaded pool first, so there are 2 items, the first is
        // "pool-ok", and the second, taken from errorPoolConfigs, reports isSuccess false.
        manager.fetchPositionConfig(callback);
        await(() -> pools.get() != null);
        assertEquals(2, pools.get().size());
        assertEquals("pool-ok", pools.get().get(0).getAdPoolId());
        assertFalse(pools.get().get(1).isSuccess());
    }

    @Test
    public void positionsListedForAnAdTypeAreKeptOutOfItsHighAndBottomPools() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The high pool for ad type 5 lists p1. The bottom (base) pool for the same type has an
        // empty list.
        AdConfig5.PoolConfig high = new AdConfig5.PoolConfig();
        high.adType = 5;
        high.positionId = new ArrayList<>(Collections.singletonList("p1"));
        AdConfig5.PoolConfig base = new AdConfig5.PoolConfig();
        base.adType = 5;
        base.positionId = new ArrayList<>();
        AdConfig5 global = new AdConfig5();
        global.highPoolConfigList = new ArrayList<>(Collections.singletonList(high));
        global.basePoolConfigList = new ArrayList<>(Collections.singletonList(base));
        // the cached global config as its store holds it (under the hidden, empty key)
        MmkvFactory.getMmkv("").encode("", com.alibaba.fastjson.JSON.toJSONString(global));
        // The two position configs differ only in their ad type, and that type selects which pool
        // entry a position is checked against.
        com.talratra.guang.adcore.ad.data.PositionConfigBean rewardType =
                new com.talratra.guang.adcore.ad.data.PositionConfigBean();
        rewardType.setAdPositionType(5);
        com.talratra.guang.adcore.ad.data.PositionConfigBean otherType =
                new com.talratra.guang.adcore.ad.data.PositionConfigBean();
        otherType.setAdPositionType(6);

        HighEcpmPositionManager highPool = HighEcpmPositionManager.getManager();
        // p1 is refused for type 5 because the type-5 high pool lists it. p2 is allowed because it
        // is not listed. p1 with type 6 is allowed because no pool entry has type 6.
        assertFalse(highPool.isPositionAllowed("p1", rewardType));
        assertTrue(highPool.isPositionAllowed("p2", rewardType));
        assertTrue(highPool.isPositionAllowed("p1", otherType));
        // an empty list opens the bottom pool to every position of the type
        assertTrue(BottomAdPoolManager.getInstance().isPositionAllowed("p1", rewardType));
    }

    /** The bidding network of AdBiddingStageTest; it keeps the loaders it makes. */
    public static class KeptBidFactory extends AdBiddingStageTest.BidFactory {
        /**
         * Every loader the factory makes is appended here, so a test can poll the first one's load
         * state. The list is static and nothing in this class clears it, so get(0) is the first
         * loader made since the class was loaded.
         */
        static final List<AdLoader> made = new ArrayList<>();

        @Override
        public AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
                AdListener2 listener, AdSlot2 slot, String positionId) {
            // The parent factory builds the loader, and only recording it afterwards leaves the
            // bidding behaviour as the parent defines it.
            AdLoader loader = super.createLoader(context, request, item, listener, slot, positionId);
            made.add(loader);
            return loader;
        }
    }

    /** A cached high-eCPM pool, its one source a client bid and no bid limit set: the bid's answer is taken. */
    @Test
    public void aHighPoolsBidWithNoBidLimitIsTaken() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().build());
        AdBiddingStageTest.registerBidNetwork(KeptBidFactory.class); // the bidding network, as its initializer registers it
        BidRecordCache.getInstance(); // read once, at first use: no bid records yet

        // The single bid source is on platform "bidnet", with a third-party eCPM of 5.0 and
        // priority 1.
        PositionConfigBean.PositionConfigItem bid = new PositionConfigBean.PositionConfigItem();
        bid.setAdPlatform("bidnet");
        bid.setAdId("pool-bid");
        bid.setThirdEcpm(5.0);
        bid.setPriorityS(1);
        // The pool has ad type 77 and wants at least one cached ad. It has no non-bid sources (an
        // empty adConfig list) and the bid as its only source.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem pool = new HighEcpmPositionConfigBean.HighEcpmPositionConfigItem();
        pool.setAdPoolId("pool-bid-only");
        pool.setAdPositionType(77);
        pool.minCacheCount = 1;
        pool.setAdConfig(new ArrayList<>());
        pool.setBidConfigs(new ArrayList<>(Collections.singletonList(bid))); // no bidLimitEcpm
        HighEcpmPositionConfigBean cached = new HighEcpmPositionConfigBean();
        cached.poolConfigs = new ArrayList<>(Collections.singletonList(pool));
        AdConfig5 global = new AdConfig5(); // the global config: bid ads are cached
        global.adReqFreqConfigDto = new AdConfig5.AdReqFreqConfig();
        global.adReqFreqConfigDto.bidCacheStatus = true;
        // The pool config and the global config are merged into one JSON object, so one stored
        // string carries both the poolConfigs and the adReqFreqConfigDto fields. Because putAll
        // runs second, a key present in both would take the global config's value.
        JSONObject stored = (JSONObject) JSON.toJSON(cached); // both under the store's hidden, empty key
        stored.putAll((JSONObject) JSON.toJSON(global));
        MmkvFactory.getMmkv("").encode("", stored.toJSONString());

        HighEcpmPositionManager.getManager().startLoading(1); // the pool server is unreachable: the cached pools
        // Waits up to 300 rounds until a loader exists and the first one reports loaded. idleFor
        // moves the main looper's clock on by 10 ms each round, so posts delayed into the future
        // run too, which a plain idle() would leave queued.
        for (int i = 0; i < 300 && (KeptBidFactory.made.isEmpty() || !KeptBidFactory.made.get(0).isLoaded()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // the bid answers
            Thread.sleep(10);
        }
        // The stored config is removed before the asserts, so it is gone even when an assertion
        // fails.
        MmkvFactory.getMmkv("").removeValueForKey("");
        // Loaded and not bidRejected means the bid's answer was accepted although the pool set no
        // bidLimitEcpm.
        assertTrue(KeptBidFactory.made.get(0).isLoaded());
        assertFalse(KeptBidFactory.made.get(0).bidRejected);
    }
}
