/*
 * Drives the GDT ad network under Robolectric. Most tests init GdtSdkPlugin with an app name and
 * build a loader for one ad type from a PositionConfigItem. They then load it, show it, click the
 * view it adds and then that view's second child, and compare the callback names the shared
 * EventRecorder collected in order. Main-looper callbacks only run when a test idles or steps the
 * looper, so each phase is followed by idle() before asserting. Further tests cover a load without
 * a placement id, a failed server bid, and the answers of the open-or-install dialog, counted
 * through EventTracker3's private queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The GDT network through its init and its reward-video loader, on the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GdtNetworkTest {
    private final EventRecorder listener = new EventRecorder();
    /**
     * The recorder's own list, not a copy, so clearing it here also resets what the recorder has
     * collected.
     */
    private final List<String> events = listener.events;

    /**
     * Callbacks posted to the main looper stay queued until this runs all of them, so assertions
     * made before it see no new events.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndReportsClickAndClose() {
        GdtSdkPlugin sdk = new GdtSdkPlugin();
        // doLoad must run before any loader is built; isReady right after it shows that init
        // completes within this call.
        sdk.doLoad(RuntimeEnvironment.getApplication(), AdConfig.builder().appName("1100000001").build());
        assertTrue(sdk.isReady());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7000000001");
        item.setAdType(6);
        // The reward loader is built directly here, where the other tests go through
        // DefaultLoaderCreator.
        RewardVideoAdWrapper loader = new RewardVideoAdWrapper(activity, sdk, item, listener, new AdSlot2(), "scene-1");
        loader.load();
        idle();
        // Loading alone reports only "loaded"; nothing is on screen yet.
        assertEquals(Arrays.asList("loaded"), events);

        loader.show(activity, 0);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The shown ad is added over the activity, so it is the newest (last) child of the content
        // view.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        // Child 1 of the ad view acts as its close button; "rewarded" already sits between
        // "showed" and "clicked", so it is reported during show, before any click.
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "clicked", "closed"), events);
    }

    /** Inits the SDK and makes the loader of one GDT ad type through the network's own loader creator. */
    private AdLoader gdtLoader(Activity activity, int adType, String posId, AdSlot2 slot) {
        // A fresh plugin is initialized for every loader, so no SDK state carries over between ad
        // types.
        GdtSdkPlugin sdk = new GdtSdkPlugin();
        sdk.doLoad(RuntimeEnvironment.getApplication(), AdConfig.builder().appName("1100000001").build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(posId);
        item.setAdType(adType);
        // The scene name carries the ad type, e.g. type 3 gives "scene-3".
        return new DefaultLoaderCreator().createLoader(activity, sdk, item, listener, slot, "scene-" + adType);
    }

    /** Loads, shows, clicks the stand-in's view and its close button; returns the events of this ad type. */
    private List<String> loadShowClickClose(int type) {
        // Needed because one test loops over several types with the same recorder.
        events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSlot2 slot = EventRecorder.slotIn(activity);
        // For type 3 this gives "700000003", the id later used to find the ad's view.
        String posId = "70000000" + type;
        AdLoader loader = gdtLoader(activity, type, posId, slot);
        loader.load();
        idle();
        assertTrue("type " + type, loader.isLoaded());
        loader.show(activity, 0);
        idle();
        // The view is looked up by position id across the whole decor view, so the same helper
        // works wherever the ad type places it.
        ViewGroup ad = EventRecorder.adViewOf(activity.getWindow().getDecorView(), posId);
        ad.performClick();
        ad.getChildAt(1).performClick();
        idle();
        // A copy, so the next call's clear() does not empty the list already returned.
        return new ArrayList<>(events);
    }

    @Test
    public void interstitialAndFullScreenTypesLoadShowAndReportClickAndClose() {
        // All three types expect the same four events and no "rewarded".
        for (int type : new int[]{3, 9, 12}) {
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "clicked", "closed"), loadShowClickClose(type));
        }
    }

    @Test
    public void bannerShowsInItsSlotAndReportsClickAndClose() {
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), loadShowClickClose(2));
    }

    @Test
    public void splashShowsInTheSlotAndReportsClickAndDismiss() {
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), loadShowClickClose(1));
    }

    @Test
    public void expressNativeRendersIntoTheSlotAndReportsClickAndClose() {
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), loadShowClickClose(5));
    }

    @Test
    public void splashWithoutFillFailsOnceAndAsksNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader loader = gdtLoader(activity, 1, "", EventRecorder.slotIn(activity)); // no placement id: no ad
        loader.load();
        // Five single steps rather than idle(); with the isIdle check below, this proves the
        // failed load leaves no further task queued, so it does not retry.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(Arrays.asList("failed"), events);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Loads an ad of the type through the network's loader factory and shows it: the slot's view of its material. */
    private View showInSlot(Activity activity, AdSlot2 slot, int type, String id) {
        return EventRecorder.showInSlot(gdtLoader(activity, type, id, slot), activity, slot, id);
    }

    @Test
    public void selfRenderNativeAdsShowTheirMaterialInTheSlotAndReportClickAndClose() {
        for (int type : new int[]{4, 7}) {
            events.clear();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdSlot2 slot = EventRecorder.slotIn(activity);
            View ad = showInSlot(activity, slot, type, "70000000" + type);
            // The default button reports the click, and the close button both reports "closed" and
            // takes the view out of the slot, as the container check below shows.
            ad.findViewById(R.id.default_btn).performClick();
            idle();
            ad.findViewById(R.id.close_btn).performClick();
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "clicked", "closed"), events);
            assertEquals(0, slot.getContainer().getChildCount());
        }
    }

    @Test
    public void nativeSplashShowsInTheSlotUntilItsRingEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSlot2 slot = EventRecorder.slotIn(activity);
        // No clicks are made: "closed" and the empty container come from the splash ending on its
        // own while showInSlot runs.
        showInSlot(activity, slot, 8, "700000008");
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        assertEquals(0, slot.getContainer().getChildCount());
    }

    @Test
    public void failedServerBidEndsTheLoadWithTheBidError() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GdtSdkPlugin sdk = new GdtSdkPlugin();
        sdk.doLoad(RuntimeEnvironment.getApplication(), AdConfig.builder().appName("1100000001").build());
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7000000006");
        item.setAdType(6);
        // Marking the item as bidding sends the load through the server-bid path.
        item.setPriorityS(GdtRewardVideoAdSource.AdType.TYPE_BIDDING);
        AdLoader loader = new DefaultLoaderCreator().createLoader(activity, sdk, item, listener, new AdSlot2(), "s2s");
        loader.load();
        // The bid answer arrives off the main thread, so this polls up to 100 times at 50 ms
        // (about 5 s), draining the looper each round, until the loader reports failure.
        for (int i = 0; i < 100 && !loader.isFailed(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Arrays.asList("failed"), events);
        // The failure message starts with the bid's error code.
        assertTrue(loader.getErrorMessage().startsWith("510"));
    }

    @Test
    public void openOrInstallDialogWithNoDownloadedAppAnswersNoAppAndReportsEachAnswer() throws Exception {
        GdtSdkPlugin sdk = new GdtSdkPlugin();
        sdk.doLoad(RuntimeEnvironment.getApplication(), AdConfig.builder().appName("1100000001").build());
        List<String> answers = new ArrayList<>();
        OpenOrInstallCallback callback = new OpenOrInstallCallback() {
            @Override
            public void onOpenClick(com.talratra.guang.adsource.gdtsource.apk.GdtApkType.Type type) {
                answers.add("open " + type);
            }

            @Override
            public void onInstallClick(com.talratra.guang.adsource.gdtsource.apk.GdtApkType.Type type) {
                answers.add("install " + type);
            }
        };
        List<?> pending = pendingEvents();
        // Measured first because the tracker is a shared instance whose queue may already hold
        // events from earlier code.
        int before = pending.size();
        GdtAppActionHelper.showOpenOrInstallDialog(callback);
        GdtAppActionHelper.openApp(callback);
        // Without a downloaded app the dialog answers with an install of NO_APP, while openApp
        // answers with OPEN.
        assertEquals(Arrays.asList("install NO_APP", "open OPEN"), answers);

        // each answer is reported as an event; while tracking is off the tracker holds it back in its queue
        pending = pendingEvents();
        assertEquals(before + 2, pending.size());
        // Removes just the two entries this test added, leaving the shared queue as it was for
        // other tests.
        pending.subList(before, pending.size()).clear();
    }

    /** The events EventTracker3 holds back while tracking is off (a private queue). */
    private static List<?> pendingEvents() throws Exception {
        // The queue is private, so it is read by reflection.
        java.lang.reflect.Field field = EventTracker3.class.getDeclaredField("pendingEvents");
        field.setAccessible(true);
        EventTracker3 tracker = EventTracker3.getInstance(RuntimeEnvironment.getApplication());
        // A null queue is replaced by an empty list so the size checks work and later events land
        // in the list returned.
        if (field.get(tracker) == null) {
            field.set(tracker, new ArrayList<>());
        }
        return (List<?>) field.get(tracker);
    }
}
