/*
 * Drives Sigmob ad formats end to end on Robolectric. start() runs the Sigmob initializer, builds
 * an AdConfig with two extra parameters under the adapter's position code, pre-initializes
 * Bootstrap, loads the WindAdAdapter and opens an activity. loader() asks DefaultAdLoaderFactory2
 * for the loader of an ad type. Each test loads, shows, clicks and closes, then compares the event
 * names the shared EventRecorder collected in order. The reward test also routes bidding to a
 * MockWebServer through FeatureFlags and SharedStringStore; stop() switches the flag off and shuts
 * the server down.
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
import android.widget.TextView;

import com.talratra.guang.R;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.sigmobsource.SigmobInitializer;
import com.talratra.guang.convert.Convert;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Sigmob network from its start: init, splash, reward video after a server-to-server bid. */
@RunWith(RobolectricTestRunner.class)
public class SigmobNetworkTest {
    private final MockWebServer server = new MockWebServer();
    private final EventRecorder listener = new EventRecorder();
    /**
     * events is the recorder's own list, so assertions see callbacks in arrival order. A new test
     * instance per test keeps the lists separate.
     */
    private final List<String> events = listener.events;
    private WindAdAdapter sdk;
    private Activity activity;

    @Before
    public void start() {
        new SigmobInitializer().create(RuntimeEnvironment.getApplication());
        sdk = new WindAdAdapter();
        // The extra parameters are keyed by sdk.getPositionCode(), and the config is built before
        // preInit and doLoad receive it.
        AdConfig config = AdConfig.builder()
                .extraParams(Collections.singletonMap(sdk.getPositionCode(), Arrays.asList("sig-app", "sig-key")))
                .build();
        Bootstrap.preInit(RuntimeEnvironment.getApplication(), config);
        sdk.doLoad(RuntimeEnvironment.getApplication(), config);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // Bidding is switched off again so that a test which enabled it does not carry it into the
        // next.
        FeatureFlags.setEnabled(false);
        server.shutdown();
    }

    /**
     * The ad id embeds the type; for example, type 2 gives sig-pos-2, which the bid test later
     * looks for in the request body. The factory chooses the loader class from the ad type.
     */
    private AdLoader loader(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("sig-pos-" + adType);
        item.setAdType(adType);
        return new DefaultAdLoaderFactory2().createLoader(activity, sdk, item, listener, new AdSlot2(), "sigmob");
    }

    /**
     * Takes the last child of the activity content as the ad view just shown and clicks it for the
     * click event. It then clicks the child at index 1 to close the view, and idles so the
     * resulting callbacks run.
     */
    private void clickAndClose() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashLoadsShowsAndReportsClickAndClose() {
        // The adapter must report ready once start() has run, and type 1 must yield a
        // SigmobSplashAd.
        assertTrue(sdk.isReady());
        AdLoader splash = loader(1);
        assertTrue(splash instanceof SigmobSplashAd);
        // With bidding off, load() goes straight to the network load without a server bid.
        splash.setBiddingEnabled(false);
        splash.load();
        shadowOf(Looper.getMainLooper()).idle();
        splash.showAd(null); // it shows over the front activity, as the start's activity tracker knows it
        clickAndClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void rewardVideoBidsAtTheServerThenLoadsAtItsPriceAndRewards() throws Exception {
        server.start();
        // the protocol's envelope: the answer under the (hidden, here empty) data key
        server.enqueue(new MockResponse().setBody("{\"\":{\"bidid\":\"b-1\",\"seatbid\":[{\"bid\":[{\"price\":\"3.5\","
                + "\"nurl\":\"" + server.url("/win") + "\",\"lurl\":\"" + server.url("/loss") + "\"}]}]}}"));
        // Enabling the flag and storing the server root in SharedStringStore makes the reward
        // loader bid there first. The single queued response supplies price 3.5 and win and loss
        // URLs on the same server.
        FeatureFlags.setEnabled(true);
        SharedStringStore.getInstance().setValue(server.url("/").toString());

        AdLoader reward = loader(2);
        reward.load();
        // Waits up to five seconds for the bid request. Its body is encoded, so Convert.decode
        // must run before checking for the placement sig-pos-2 and the parameter sig-app.
        RecordedRequest bid = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(bid);
        String body = Convert.decode(bid.getBody().readUtf8());
        assertTrue(body.contains("sig-pos-2") && body.contains("sig-app"));
        // The bid answer arrives asynchronously, so the loop sleeps and idles up to 100 times at
        // 20 ms each (about two seconds), stopping at the first recorded event.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loader's ecpm must equal the price from the queued bid response.
        assertEquals(3.5, reward.getEcpm(), 0.001);

        reward.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        clickAndClose();
        // For the reward video, "rewarded" comes between showed and clicked.
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "clicked", "closed"), events);
    }

    @Test
    public void interstitialShowsOverTheActivityAndReportsClickAndClose() {
        AdLoader inter = loader(3);
        assertTrue(inter instanceof WindInterstitialAdapter);
        inter.setBiddingEnabled(false);
        inter.load();
        shadowOf(Looper.getMainLooper()).idle();
        inter.showAd(activity);
        clickAndClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void newInterstitialShowsOverTheActivityAndReportsClickAndClose() {
        // Type 5 selects WindNewInterstitialAdapter and type 3 WindInterstitialAdapter. Both are
        // shown over the activity and closed the same way.
        AdLoader inter = loader(5);
        assertTrue(inter instanceof WindNewInterstitialAdapter);
        inter.setBiddingEnabled(false);
        inter.load();
        shadowOf(Looper.getMainLooper()).idle();
        inter.showAd(activity);
        clickAndClose();
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), events);
    }

    @Test
    public void nativeAdShowsItsMaterialInTheSlotAndReportsClick() {
        // A native ad needs a slot whose container sits in the activity, so this test builds its
        // own item and loader instead of using loader().
        AdSlot2 slot = EventRecorder.slotIn(activity);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("sig-pos-4");
        item.setAdType(4);
        AdLoader nat = new DefaultAdLoaderFactory2().createLoader(activity, sdk, item, listener, slot, "sigmob");
        assertTrue(nat instanceof SigmobNativeAd);
        nat.setBiddingEnabled(false);
        nat.load();
        shadowOf(Looper.getMainLooper()).idle();
        // show with index 0 puts the rendered ad view into the slot container as its first child.
        // The title carries that index, hence "#0".
        nat.show(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View ad = slot.getContainer().getChildAt(0);
        assertEquals("Sigmob ad sig-pos-4 #0", ((TextView) ad.findViewById(R.id.sceneadsdk_default_ad_title)).getText());
        assertEquals("native ad of placement sig-pos-4", ((TextView) ad.findViewById(R.id.ad_subtitle)).getText());
        ad.findViewById(R.id.default_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No closed event is expected, because only the button click is performed.
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }
}
