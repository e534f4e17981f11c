/*
 * Tests one ad network's init and loaders under Robolectric. rewardLoader builds a
 * RewardVideoAdapter directly, and csjLoader builds a loader for a given ad type through
 * AdLoaderFactoryImpl. EventRecorder finds the ad views in the slot or the window. Each test inits
 * the SDK and idles the main looper so its callback runs, then loads and shows. It clicks the ad
 * view, or its second child, which closes it, and compares the events recorded. The last two tests
 * turn bidding on: the ad still loads when the server bid fails and when none is made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.time.Duration;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CSJ network through its init and its reward-video loader, on the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CsjNetworkTest {
    private final EventRecorder listener = new EventRecorder();
    private final List<String> events = listener.events;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RewardVideoAdapter rewardLoader(Activity activity, String codeId) {
        TtSdkInitializer sdk = new TtSdkInitializer();
        // A one-element array lets the init callback's lambda write the result.
        boolean[] ready = new boolean[1];
        sdk.loadAd(RuntimeEnvironment.getApplication(), AdConfig.builder().appKey("5000001").build(),
                (ok, message) -> ready[0] = ok);
        // The init answer arrives through the main looper, so idle before checking it reported
        // success.
        idle();
        assertTrue(ready[0]);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        item.setAdType(2);
        RewardVideoAdapter loader = new RewardVideoAdapter(activity, sdk, item, listener, new AdSlot2(), "scene-1");
        // Bidding off sends load straight to the network's reward-video request.
        loader.setBiddingEnabled(false);
        return loader;
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndReportsClickAndClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardVideoAdapter loader = rewardLoader(activity, "901000001");
        loader.load();
        idle();
        // Before show only "loaded" is recorded.
        assertEquals(Arrays.asList("loaded"), events);

        loader.show(activity, 0);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // The expected order puts "rewarded" right after "showed", ahead of the click and the
        // close triggered by the second child.
        adView.performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "clicked", "closed"), events);
    }

    @Test
    public void requestTheSdkCannotServeReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty code id is a request the SDK cannot serve: "failed" is reported and isFailed()
        // turns true.
        RewardVideoAdapter loader = rewardLoader(activity, "");
        loader.load();
        idle();
        assertEquals(Arrays.asList("failed"), events);
        assertTrue(loader.isFailed());
    }

    /** Inits the SDK and makes the loader of one CSJ ad type through the network's own loader factory. */
    private AdLoader csjLoader(Activity activity, int adType, String codeId, AdSlot2 slot, boolean useIcon) {
        TtSdkInitializer sdk = new TtSdkInitializer();
        // The init result is ignored here; the later load checks show whether init worked.
        sdk.loadAd(RuntimeEnvironment.getApplication(), AdConfig.builder().appKey("5000001").build(), (ok, m) -> { });
        idle();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(codeId);
        item.setAdType(adType);
        // useIcon comes from the caller; only the splash test passes true.
        item.setUseIcon(useIcon);
        AdLoader loader = new AdLoaderFactoryImpl().createLoader(activity, sdk, item, listener, slot, "scene-" + adType);
        loader.setBiddingEnabled(false);
        return loader;
    }

    @Test
    public void splashShowsInItsContainerAndLeavesTheClickEyeWindowOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSlot2 slot = EventRecorder.slotIn(activity);
        // The slot is marked expired before load, yet the splash still loads and shows.
        slot.setExpired(true);
        AdLoader loader = csjLoader(activity, 7, "887000007", slot, true);
        loader.load();
        idle();
        assertTrue(loader.isLoaded());
        loader.show(activity, 0);
        idle();
        ViewGroup splash = EventRecorder.adViewOf(slot.getContainer(), "887000007");
        splash.performClick();
        splash.getChildAt(1).performClick();
        // idleFor moves the clock one second, so delayed tasks after the close run before the
        // click-eye window is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        assertNotNull("the click-eye window is in the container", EventRecorder.adViewOf(slot.getContainer(), "click-eye 887000007"));
    }

    @Test
    public void fullScreenVideoTypesLoadShowAndReportClickAndClose() {
        // Each type gets a fresh activity and code id "94500000" plus the type, e.g. type 25 gives
        // "9450000025".
        for (int type : new int[]{5, 25, 27}) {
            events.clear();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            String codeId = "94500000" + type;
            AdLoader loader = csjLoader(activity, type, codeId, new AdSlot2(), false);
            loader.load();
            idle();
            assertTrue("type " + type, loader.isLoaded());
            loader.show(activity, 0);
            idle();
            // Full-screen ads are found by code id anywhere in the window's decor view, not in a
            // slot.
            ViewGroup ad = EventRecorder.adViewOf(activity.getWindow().getDecorView(), codeId);
            ad.performClick();
            ad.getChildAt(1).performClick();
            idle();
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "clicked", "closed"), events);
        }
    }

    @Test
    public void expressFeedBannerAndInteractionRenderShowAndReportClicks() {
        for (int type : new int[]{15, 16, 17, 20}) {
            events.clear();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdSlot2 slot = EventRecorder.slotIn(activity);
            String codeId = "94600000" + type;
            AdLoader loader = csjLoader(activity, type, codeId, slot, false);
            loader.load();
            idle();
            assertTrue("type " + type, loader.isLoaded());
            loader.show(activity, 0);
            idle();
            ViewGroup ad = EventRecorder.adViewOf(activity.getWindow().getDecorView(), codeId);
            ad.performClick();
            ad.getChildAt(1).performClick();
            idle();
            // Only the first three events are compared; anything after the click is left unchecked
            // for these types.
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "clicked"), events.subList(0, 3));
        }
    }

    /** Loads an ad of the type through the network's loader factory and shows it: the slot's view of its material. */
    private View showInSlot(Activity activity, AdSlot2 slot, int type, String id) {
        return EventRecorder.showInSlot(csjLoader(activity, type, id, slot, false), activity, slot, id);
    }

    @Test
    public void nativeAdsShowTheirMaterialInTheSlotAndReportClickAndClose() {
        // For types 4, 6 and 21, the close button ends the ad and removes its view, leaving the
        // container empty.
        for (int type : new int[]{4, 6, 21}) {
            events.clear();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdSlot2 slot = EventRecorder.slotIn(activity);
            View ad = showInSlot(activity, slot, type, "94700000" + type);
            ad.findViewById(R.id.default_btn).performClick();
            idle();
            ad.findViewById(R.id.close_btn).performClick();
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "clicked", "closed"), events);
            assertEquals(0, slot.getContainer().getChildCount());
        }
    }

    @Test
    public void drawAdStandsInTheSlotWithItsTitleAndReportsShowAndClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSlot2 slot = EventRecorder.slotIn(activity);
        AdLoader loader = csjLoader(activity, 8, "947000008", slot, false);
        loader.load();
        idle();
        loader.show(activity, 0);
        idle();
        // The draw ad's view is labelled "ad " plus its code id.
        EventRecorder.adViewOf(slot.getContainer(), "ad 947000008").performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void nativeSplashShowsInTheSlotUntilItsRingEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSlot2 slot = EventRecorder.slotIn(activity);
        // No click is made: the ring's end alone closes the ad and empties the container.
        showInSlot(activity, slot, 22, "9470000022");
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        assertEquals(0, slot.getContainer().getChildCount());
    }

    @Test
    public void failedServerBidStillLoadsTheAdWithoutABidPrice() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = csjLoader(activity, 5, "948000005", new AdSlot2(), false);
        loader.setBiddingEnabled(true);
        loader.load();
        // The bid request runs off the main thread, so the loop sleeps 50 ms and idles, up to 100
        // times, until the loader reports loaded.
        for (int i = 0; i < 100 && !loader.isLoaded(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(loader.isLoaded());
        assertEquals(Arrays.asList("loaded"), events);
        // The failed bid leaves an error message starting with "510" on the session record, and
        // bidPrice stays null.
        assertTrue(loader.getSessionRecord().getErrorMessage().startsWith("510"));
        assertEquals(null, ((CsjBiddingLoader) loader).bidPrice);
    }

    @Test
    public void aBiddingSourceStartedByTheBidStageWithoutAServerBidLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = csjLoader(activity, 5, "948000015", new AdSlot2(), false);
        loader.setBiddingEnabled(true);
        ((CascadeAdLoader) loader).prepareLoad(); // as AdLoadManager starts a bidding source in its stage
        // The prepareLoad call above starts the load; after idling, the ad is loaded and "loaded"
        // is the only event.
        idle();
        assertTrue(loader.isLoaded());
        assertEquals(Arrays.asList("loaded"), events);
    }
}
