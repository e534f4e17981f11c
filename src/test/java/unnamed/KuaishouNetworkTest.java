/*
 * Starts the Kuaishou network the way the app does: KuaishouInitializer, Bootstrap.preInit and
 * KuaishouAdSource.doLoad with app id "ks-app". It then asks DefaultAdLoaderFactory for the loader
 * of one ad type, checks the loader's class, and drives load, show, click and close while
 * EventRecorder collects the callback names. start() stores the source and activity in fields, and
 * puts a fresh container into the shared slot, so it must run before anything that reads them.
 * Bidding is turned off for most loaders. Single tests turn it on to see a failed server bid, give
 * a bad position id, or put ids into MMKV to check that init takes the app secret from them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.kwad.sdk.api.KsAdSDK;
import com.talratra.guang.R;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.talratra.guang.adcore.global.AdSourceType;
import com.talratra.guang.adsource.kuaishousource.KuaishouInitializer;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Kuaishou network from its start: init, then a reward video through its loader factory. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouNetworkTest {
    private final EventRecorder listener = new EventRecorder();
    private final List<String> events = listener.events;

    /**
     * Set by each start() call and read by the test methods afterwards.
     */
    private KuaishouAdSource sdk;
    private Activity activity;
    /**
     * One slot for the whole test; each start() gives it a new container, so looping tests reuse
     * it safely.
     */
    private final AdSlot2 slot = new AdSlot2();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The network as the app starts it, and a loader of the factory for the ad type (no server bid). */
    private AdLoader start(int adType) {
        // The id is derived from the type, e.g. type 4 gives "9000004", which is the id the native
        // ad's subtitle repeats.
        return start(adType, "900000" + adType);
    }

    private AdLoader start(int adType, String adId) {
        new KuaishouInitializer().create(RuntimeEnvironment.getApplication());
        sdk = new KuaishouAdSource();
        AdConfig config = AdConfig.builder().appId("ks-app").build();
        // preInit is given the same config and runs before doLoad.
        Bootstrap.preInit(RuntimeEnvironment.getApplication(), config);
        sdk.doLoad(RuntimeEnvironment.getApplication(), config);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        slot.setContainer(container);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdType(adType);
        AdLoader loader = new DefaultAdLoaderFactory().createLoader(activity, sdk, item, listener, slot, "ks");
        // With bidding off, load asks the network for the ad directly, skipping the server bid.
        loader.setBiddingEnabled(false);
        return loader;
    }

    /** Loads, shows in the slot's container, clicks the ad view, then its close button when it has one. */
    private void loadShowClickClose(AdLoader loader) {
        loader.load();
        idle();
        loader.showAd(activity);
        idle();
        // The loaders place their ad view as the container's first child.
        ViewGroup adView = (ViewGroup) slot.getContainer().getChildAt(0);
        adView.performClick();
        // Only views with a second child have a close button; the draw video has none, so its run
        // ends without "closed".
        if (adView.getChildCount() > 1) {
            adView.getChildAt(1).performClick();
        }
        idle();
    }

    @Test
    public void fullScreenVideoShowsOverTheActivityAndReportsClickAndClose() {
        AdLoader full = start(5);
        // The factory maps type 5 to the full-screen adapter.
        assertTrue(full instanceof KsFullScreenVideoAdapter);
        full.load();
        idle();
        full.showAd(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Full-screen video goes over the activity as the last child of the content view, not into
        // the slot.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void splashShowsInTheSlotAndItsSkipCloses() {
        AdLoader splash = start(1);
        assertTrue(splash instanceof SplashAdPresenter);
        loadShowClickClose(splash);
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void feedShowsInTheSlotAndItsDislikeCloses() {
        AdLoader feed = start(6);
        assertTrue(feed instanceof FeedAdLoader);
        loadShowClickClose(feed);
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void drawVideoShowsInTheSlotAndReportsClick() {
        AdLoader draw = start(8);
        assertTrue(draw instanceof DrawAdProvider);
        loadShowClickClose(draw);
        // No "closed" is expected because the draw view has no close button to click.
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void nativeAdShowsItsMaterialInTheSlotAndReportsClick() {
        AdLoader nat = start(4);
        assertTrue(nat instanceof KsNativeAdLoader);
        nat.load();
        idle();
        nat.show(activity, 0);
        idle();
        View ad = slot.getContainer().getChildAt(0);
        // Title and subtitle come from the material the network returned for this position.
        assertEquals("Kuaishou ad", ((TextView) ad.findViewById(R.id.sceneadsdk_default_ad_title)).getText());
        assertEquals("Kuaishou native ad of position 9000004", ((TextView) ad.findViewById(R.id.ad_subtitle)).getText());
        ad.findViewById(R.id.default_btn).performClick();
        idle();
        // the wrapper's onShow looks up a hidden (here empty) method name, misses it and registers the views again
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events.stream().distinct().collect(Collectors.toList()));
    }

    @Test
    public void interstitialNativeShowsWhenTheActivityComesBackAndItsCloseCloses() {
        AdLoader inter = start(11);
        assertTrue(inter instanceof TypeElevenAdLoader);
        inter.load();
        idle();
        ((KuaishouBidAd) inter).onActivityResumed(activity);
        idle();
        // The resumed activity becomes the one the ad is shown in.
        assertEquals(activity, ((KuaishouBidAd) inter).showActivity);
        // Type 11 reports itself as an interaction ad.
        assertEquals(AdSourceType.INTERACTION, inter.getAdSourceType());
        assertEquals(1, slot.getContainer().getChildCount());
        slot.getContainer().findViewById(R.id.naive_interction_ad_close_btn).performClick();
        // Clicking close takes the ad view out of the container.
        assertEquals(0, slot.getContainer().getChildCount());
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events.stream().distinct().collect(Collectors.toList()));
    }

    @Test
    public void failedServerBidFailsTheLoadWithoutLoadingTheAd() throws Exception {
        AdLoader reward = start(2);
        // start() turned bidding off, so it is turned back on for this loader only.
        reward.setBiddingEnabled(true);
        reward.load();
        // The bid result comes from another thread, so this polls up to 100 times at 20 ms (about
        // 2 s) until any event arrives.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(Collections.singletonList("failed"), events);
        // After the failed bid the loader marks bidding as disabled.
        assertTrue(((KuaishouBidAd) reward).bidDisabled);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndReportsClickAndClose() {
        // The same start-up steps as start(), written out so isReady can be checked between init
        // and the loader.
        new KuaishouInitializer().create(RuntimeEnvironment.getApplication());
        KuaishouAdSource sdk = new KuaishouAdSource();
        AdConfig config = AdConfig.builder().appId("ks-app").build();
        Bootstrap.preInit(RuntimeEnvironment.getApplication(), config);
        sdk.doLoad(RuntimeEnvironment.getApplication(), config);
        assertTrue(sdk.isReady());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9000001");
        item.setAdType(2);
        AdLoader reward = new DefaultAdLoaderFactory().createLoader(activity, sdk, item, listener, new AdSlot2(), "ks");
        // Type 2 maps to the reward video provider.
        assertTrue(reward instanceof KsRewardVideoProvider);
        reward.setBiddingEnabled(false);
        reward.load();
        idle();
        reward.showAd(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "clicked", "closed"), events);
    }

    @Test
    public void aBadPositionIdFailsOnceWithTheNetworksMessage() {
        // Covers splash (1), reward video (2) and feed (6).
        for (int adType : new int[]{1, 2, 6}) {
            // Called only to set up the source, activity and slot; the loader it returns is not
            // used.
            start(adType);
            List<String> errors = new ArrayList<>();
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("0"); // the network refuses a position without an id
            item.setAdType(adType);
            // The recorder's onAdFailed is replaced so each error string is kept and can be
            // counted.
            AdLoader loader = new DefaultAdLoaderFactory().createLoader(activity, sdk, item, new EventRecorder() {
                @Override
                public void onAdFailed(String error) {
                    errors.add(error);
                }
            }, slot, "ks");
            loader.setBiddingEnabled(false);
            loader.load();
            idle();
            // Exactly one failure per type: the loader must not report the refusal twice.
            assertEquals("ad type " + adType, 1, errors.size());
            // String.valueOf keeps the check from throwing if a null error was reported.
            assertTrue("ad type " + adType + ": " + errors, String.valueOf(errors.get(0)).contains("invalid position id"));
        }
    }

    @Test
    public void initTakesTheAppSecretOfTheGlobalConfigsIds() {
        // MMKV has to be initialized before MmkvFactory can open a store.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = ""; // the network's name is a hidden string, empty here
        ids.appId = "ks-app";
        ids.appSecret = "ks-web-key";
        // The ids go in as a JSON array holding one config, and clearCache drops anything the
        // registry read before, so start() sees this entry.
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(Collections.singletonList(ids)));
        AdSourceRegistry.clearCache();
        // The finally block removes the entry and clears the cache again even if start() throws,
        // so other tests do not see these ids.
        try {
            start(2);
        } finally {
            MmkvFactory.getMmkv("").removeValueForKey("");
            AdSourceRegistry.clearCache();
        }
        // The app secret of the stored ids ends up as the SDK config's appWebKey.
        assertEquals("ks-web-key", KsAdSDK.getConfig().appWebKey);
    }
}
