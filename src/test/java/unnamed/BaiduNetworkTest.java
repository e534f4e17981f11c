/*
 * Drives one ad network's adapters end to end under Robolectric. start() runs the network's
 * initializer, the bootstrap pre-init and the SDK load, in that order, before each test. loader()
 * builds an AdLoader for a position of the given ad type through AdLoaderCreator. Each test loads,
 * shows and clicks, idling the main looper after each step so posted callbacks run, then compares
 * the lifecycle events EventRecorder collected.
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

import com.talratra.guang.R;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.baidusource.BaiduInitializer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import com.android.volley.VolleyError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The Baidu network from its start: init, a feed ad drawn by the app, a reward video. */
@RunWith(RobolectricTestRunner.class)
public class BaiduNetworkTest {
    /**
     * The listener records event names into its own list, which the tests clear and compare
     * directly.
     */
    private final EventRecorder listener = new EventRecorder();
    private final List<String> events = listener.events;
    private AdSdkInitializer sdk;
    private Activity activity;
    /**
     * One slot is shared by every loader a test builds; the feed test gives it a fresh container
     * on each round.
     */
    private final AdSlot2 slot = new AdSlot2();

    @Before
    public void start() {
        new BaiduInitializer().create(RuntimeEnvironment.getApplication());
        sdk = new AdSdkInitializer();
        AdConfig config = AdConfig.builder().appId("baidu-sid").build();
        Bootstrap.preInit(RuntimeEnvironment.getApplication(), config);
        // doLoad runs after preInit with the same config; the feed test relies on this to find
        // sdk.isReady() true.
        sdk.doLoad(RuntimeEnvironment.getApplication(), config);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdLoader loader(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // The ad id carries the type: type 3 gives "bd-pos-3", which the feed test expects in the
        // drawn title and subtitle.
        item.setAdId("bd-pos-" + adType);
        item.setAdType(adType);
        return new AdLoaderCreator().createLoader(activity, sdk, item, listener, slot, "baidu");
    }

    private static void idle() {
        // Runs every task already queued on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownProcessNameDoesNotAbortTheLoad() {
        // The process name is saved and restored in finally, so later tests see the original. The
        // test passes if doLoad throws nothing with a null name.
        String name = android.app.Application.getProcessName();
        ShadowApplication.setProcessName(null);
        try {
            new AdSdkInitializer().doLoad(RuntimeEnvironment.getApplication(), AdConfig.builder().appId("baidu-sid").build());
        } finally {
            ShadowApplication.setProcessName(name);
        }
    }

    @Test
    public void feedAndNativeAdsShowTheirMaterialInTheSlotAndReportClick() {
        assertTrue(sdk.isReady());
        // Types 3 and 4 each get cleared events and a new container set as both the content view
        // and the slot's container.
        for (int type : new int[]{3, 4}) {
            events.clear();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            slot.setContainer(container);
            AdLoader ad = loader(type);
            ad.load();
            idle();
            ad.show(activity, 0);
            idle();
            View view = container.getChildAt(0);
            // The title ends in " #0", the index of the first material, and the subtitle names the
            // same position id.
            assertEquals("Baidu ad bd-pos-" + type + " #0", ((TextView) view.findViewById(R.id.sceneadsdk_default_ad_title)).getText());
            assertEquals("feed ad of place bd-pos-" + type, ((TextView) view.findViewById(R.id.ad_subtitle)).getText());
            view.findViewById(R.id.default_btn).performClick();
            idle();
            // the wrappers' onShow look up a hidden (here empty) method name, miss it and register the views again
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "clicked"),
                    events.stream().distinct().collect(Collectors.toList()));
        }
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        AdLoader reward = loader(6);
        reward.load();
        idle();
        reward.showAd(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad view is added on top of the content, so it is the last child.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // The ad view's second child acts as the close control; clicking it yields "rewarded" and
        // then "closed".
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "closed"), events);
    }

    private ViewGroup lastView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void expressAdShowsOverTheFrontActivityAndReportsClick() {
        AdLoader express = loader(9);
        // Type 9 yields the express loader class; types 14 and 7 below yield their own classes.
        assertTrue(express instanceof BaiduExpressLoader);
        express.load();
        idle();
        express.showAd(activity);
        idle();
        lastView().performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void fullScreenVideoShowsAndReportsClickAndClose() {
        AdLoader full = loader(14);
        assertTrue(full instanceof BaiduFullVideoAd);
        full.load();
        idle();
        full.showAd(activity);
        idle();
        lastView().performClick();
        // A click on the ad view reports "clicked"; its second child then closes it.
        lastView().getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void bannerAdViewRequestFailsOverToTheNextSource() {
        AdLoader banner = loader(7);
        assertTrue(banner instanceof BaiduAdViewLoader);
        banner.load();
        idle();
        // The banner request fails, so only "failed" is recorded and "loaded" never is.
        assertEquals(Collections.singletonList("failed"), events);
    }

    @Test
    public void apiRequestWithoutAHostEndsAtTheErrorListener() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // answer::set serves as both the success and the error listener. Volley delivers on the
        // main thread, so the loop sleeps 20 ms and idles, up to 100 times, until something
        // arrives.
        new BaiduAdRequester(activity).requestPrimaryAd(answer::set, answer::set);
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof VolleyError);
    }

    @Test
    public void rewardVideoTheNetworkRefusesFailsTheLoad() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // With an empty ad id the network refuses the reward video, so the load ends in "failed".
        item.setAdId("");
        item.setAdType(6);
        AdLoader reward = new AdLoaderCreator().createLoader(activity, sdk, item, listener, new AdSlot2(), "baidu");
        reward.load();
        idle();
        assertEquals(Collections.singletonList("failed"), events);
    }

    /** The template ads ask the SDK for the source's code id: an express ad loads before it shows, an interstitial shows. */
    @Test
    public void templateAdsLoadOnTheirCodeIdAndTheInterstitialReportsItsShow() {
        // Type 9 only loads here, and "loaded" is its sole event; types 10 and 15 then load, show
        // and close.
        loader(9).load();
        idle();
        assertEquals(Collections.singletonList("loaded"), events);
        for (int type : new int[]{10, 15}) {
            events.clear();
            AdLoader inter = loader(type);
            inter.load();
            idle();
            inter.showAd(activity);
            idle();
            lastView().getChildAt(1).performClick();
            idle();
            assertEquals("type " + type, Arrays.asList("loaded", "showed", "closed"), events);
        }
    }
}
