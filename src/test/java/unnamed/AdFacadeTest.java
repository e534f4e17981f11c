/*
 * Exercises the host-facing ad entry points (the reward-video controller, AdLoadManager2's
 * main-plus-fallback load, ComponentLauncher pages and FeedAdManager) and records their callbacks
 * as strings in events. Tests that need loads to succeed register an ad provider through
 * provideAds, whose PricedAd calls its callback's onLoaded within loadAd, so they assert right
 * after load without pumping the looper. The other tests rely on the loads failing and poll with
 * await. The exact order of events is asserted, so each callback adds one fixed string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The show facade: host pages make their ads through the ad service (ComponentManager.getAdProvider(), AdController2
 * over the position's session). No position config answers here (its server is a hidden host), so the loads fail.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFacadeTest {
    /**
     * Shared by every callback a test installs; the assertions compare its whole content in order.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each round drains the main looper and sleeps 20 ms, for up to 200 rounds, leaving early once
     * count events have arrived; an interrupt ends the wait quietly, and the assertion that
     * follows shows what is missing.
     */
    private void await(int count) {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Returns a fresh manager whose every result callback adds its own word, so a test can tell a
     * failure from a timeout or a missing ad.
     */
    private AdLoadManager2 mainWithFallback() {
        AdLoadManager2 manager = new AdLoadManager2();
        manager.setCallback(new AdLoadManager2.AdResultCallback() {
            @Override public void onAdFailed() { events.add("failed"); }
            @Override public void onAdNotAvailable() { events.add("not available"); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onTimeout() { events.add("timeout"); }
            @Override public void onAdCompleted(boolean isClick) { events.add("completed"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        return manager;
    }

    /**
     * Registers the three host providers the reward flow calls, clears the restricted-mode flag,
     * then gives the controller a received time and handles it. With the reward load failing, the
     * view is refreshed first and the result reports an ad that is neither valid nor reported.
     */
    @Test
    public void rewardVideoForAReceivedTimeEndsTheHostsRewardFlow() {
        ComponentManager manager = ComponentManager.getInstance();
        manager.register(ComponentManager.RewardProvider.class, new ComponentManager.RewardProvider() {
            @Override public void onRewardResult(boolean adIsValid, boolean reported) { events.add("result " + adIsValid + " " + reported); }
            @Override public void onRewardTimeout() { events.add("timeout"); }
        });
        manager.register(ComponentManager.ViewProvider.class, () -> events.add("refresh"));
        manager.register(ComponentManager.UserProvider.class, new ComponentManager.UserProvider() {
            @Override public UserInfo2 getUserInfo() { return null; }
            @Override public String getChannel() { return ""; }
        });
        AppConfig.getInstance().setFlagAndNotify(false); // the user left the restricted mode
        RewardVideoController controller = RewardVideoController.getInstance();
        controller.onTimeReceived(42);
        controller.handlePendingTime();
        await(2);
        // the reward ad failed to load: not valid, nothing reported
        assertEquals(Arrays.asList("refresh", "result false false"), events);
        // The controller's ad request was built through the ad service as an AdController2.
        assertTrue(controller.adRequest instanceof AdController2);
    }

    /**
     * Neither position has a config here, so both loads fail; the manager reports one "failed"
     * rather than one per position, and show after the failure leaves no current ad.
     */
    @Test
    public void mainAndFallbackAdBothFailingReportOneFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager2 manager = mainWithFallback();
        manager.load(activity, "main-position", "fallback-position", new FrameLayout(activity));
        await(1);
        // One more idle after the first event lets a second failure callback, if any, land before
        // the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
        manager.show(activity);
        assertEquals(null, manager.getCurrentAd());
    }

    /**
     * An empty cached config makes the page's load fail, and the launcher records false for that
     * position. A pending action added later runs when the show finds no ad, and it is then
     * removed from the launcher's list.
     */
    @Test
    public void componentPageRunsItsPendingActionWhenAShowFindsNoAd() throws Exception {
        PositionConfigBean config = new PositionConfigBean(); // the position's cached config: no network fills it
        config.setAdConfig(new ArrayList<>());
        config.setBidConfigs(new ArrayList<>());
        AdConfigCache.persistPositionConfig("page-position", config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentLauncher launcher = new ComponentLauncher(activity);
        JSONObject page = new JSONObject().put("", "page-position");
        assertTrue(launcher.loadComponent(page, json -> events.add(json)) instanceof AdController2);
        await(1);
        assertEquals(2, new JSONObject(events.get(0)).getInt("")); // result code 2: the load's failure message
        assertEquals(Boolean.FALSE, ComponentLauncher.getLoadSuccess(launcher).get("page-position"));

        // Added only after the failed load is recorded; await(2) waits for the action to append
        // its event.
        launcher.addPendingAction(page, () -> events.add("pending"));
        await(2);
        assertEquals("pending", events.get(1)); // the show failed with the service's pending code (701)
        assertTrue(ComponentLauncher.getPendingActions(launcher).isEmpty());
    }

    /**
     * The feed page's load fails like the others; pause and resume report true for the page that
     * was loaded, while a page object naming no position cannot be paused.
     */
    @Test
    public void feedPageHearsOfItsAdsFailedLoadAndCanPauseIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedAdManager feed = new FeedAdManager(new com.syvetor.basis.widget.FeedAdContainerView(activity), activity);
        JSONObject page = new JSONObject().put("", "feed-1");
        assertTrue(feed.loadAd(page, json -> events.add(json)) instanceof AdController2);
        await(1);
        assertEquals(2, new JSONObject(events.get(0)).getInt("")); // event code 2: the ad's error
        assertTrue(feed.pauseAd(page));
        assertTrue(feed.resumeAd(page));
        assertFalse(feed.pauseAd(new JSONObject()));
    }

    /** A network ad that loads at once at its price (the ad service's stand-in for the fallback rule). */
    static class PricedAd extends AdRequest {
        /**
         * Carries the ad's price; getEcpmInfo hands this loader to the manager, which compares the
         * main and fallback ads by it.
         */
        final AdWaterfallTest.TestLoader loader;
        /**
         * Set by prepare, the call made on the ad picked to show; the tests read it to see which
         * ad was picked.
         */
        boolean shown;

        /**
         * The loader's source id is the request's unit id, the position name the manager asked
         * for.
         */
        PricedAd(AdRequest2 request, double price) {
            super(request);
            loader = new AdWaterfallTest.TestLoader(request.getAdUnitId(), price, true, new AdWaterfallTest.Events());
        }

        /**
         * Loads the TestLoader and reports onLoaded on the request's callback in the same call, so
         * the manager hears of the load before load() returns.
         */
        @Override public void loadAd() { loader.startLoad(); getRequest().getCallback().onLoaded(); }
        @Override public void showAd() { }
        @Override public void prepare(Activity activity) { shown = true; }
        @Override public AdLoader getEcpmInfo() { return loader; }
        @Override public void destroy() { }
        @Override public void pause() { }
        @Override public AdInfo4 getAdInfo() { return new AdInfo4(); }
        @Override public void resume(Activity activity) { }
        @Override public void stop() { }
        @Override public void dispose() { }
        @Override public void load(Activity activity, AdRequest2 loadRequest) { }
        @Override public boolean isReady() { return loader.isReady(); }
    }

    /** The ad service hands out the ads that make builds for each request (its unit id and callback set). */
    private static void provideAds(java.util.function.Function<AdRequest2, AdRequest> make) {
        // Registers an AdProvider whose createAd builds a request from the params' unit id and the
        // given callback and passes it to make.
        ComponentManager.getInstance().register(ComponentManager.AdProvider.class, new AdProviderService() {
            @Override
            public AdRequest createAd(AdParams params, AdCallbackAdapter callback) {
                AdRequest2 request = new AdRequest2();
                request.setAdId(params.getUnitId());
                request.setCallback(callback);
                return make.apply(request);
            }
        });
    }

    /**
     * Both ads load and one "loaded" is reported; show picks the dearer fallback and prepares it
     * alone.
     */
    @Test
    public void fallbackAdPricedHigherThanTheMainAdIsShown() {
        List<PricedAd> made = new ArrayList<>();
        provideAds(request -> {
            // made is empty only for the first ad made, so that one is priced 2.0 and every later
            // one 6.0.
            PricedAd ad = new PricedAd(request, made.isEmpty() ? 2.0 : 6.0);
            made.add(ad);
            return ad;
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager2 manager = mainWithFallback();
        manager.load(activity, "main-position", "fallback-position", new FrameLayout(activity));
        assertEquals(Arrays.asList("loaded"), events);
        manager.show(activity);
        assertSame(made.get(1), manager.getCurrentAd());
        assertTrue(made.get(1).shown);
        assertFalse(made.get(0).shown);
    }

    /**
     * The fallback ad priced 6.0 is shown, its video ends, and the clock runs 4 s, past the 3 s
     * timeout. The expected list has "completed" but no "fallback", so the ended ad is not
     * disposed.
     */
    @Test
    public void fallbackAdEndingBeforeTheShowTimeoutIsNotFallenBackOn() {
        List<PricedAd> made = new ArrayList<>();
        provideAds(request -> {
            PricedAd ad = new PricedAd(request, made.isEmpty() ? 2.0 : 6.0) {
                @Override public void dispose() { events.add("fallback"); }
            };
            made.add(ad);
            return ad;
        });
        ConfigCache.getInstance().setCachedValue(3); // the show's fallback timeout, in seconds
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdLoadManager2 manager = mainWithFallback();
            manager.load(activity, "main-position", "fallback-position", new FrameLayout(activity));
            manager.show(activity);
            made.get(1).getRequest().getCallback().onVideoEnd(); // the shown fallback ad's video ends
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        } finally {
            // Restored in finally so the shared cache's timeout does not carry into other tests
            // even when the block throws.
            ConfigCache.getInstance().setCachedValue(-1);
        }
        assertEquals(Arrays.asList("loaded", "completed"), events);
    }

    /**
     * Only the fallback's loadAd fails, at once through onFailed; with the main ad loaded, one
     * "loaded" and no failure is expected.
     */
    @Test
    public void mainAdLoadingAndItsFallbackFailingReportsOneLoad() {
        provideAds(request -> "main-position".equals(request.getAdUnitId()) ? new PricedAd(request, 2.0)
                : new PricedAd(request, 6.0) {
                    @Override public void loadAd() { getRequest().getCallback().onFailed("no fill"); }
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadManager2 manager = mainWithFallback();
        manager.load(activity, "main-position", "fallback-position", new FrameLayout(activity));
        assertEquals(Arrays.asList("loaded"), events);
    }
}
