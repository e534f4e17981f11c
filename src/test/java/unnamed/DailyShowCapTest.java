/*
 * Checks the once-a-day show cap: AdLoaderFactory2.loadSingleItem builds a loader for a capped
 * source until that source has been shown, and after that it returns a result whose loader is
 * null. Both tests build the same one-source position through cappedPosition. The first test uses
 * the network registered by AdSourceFilterTest. The second registers GDT through AdSourceManager
 * and repeats load, show and check for four ad types, each on a fresh activity. The GDT setup adds
 * an entry to AdSourceManager's private static map, which is removed in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/** A source capped at one show a day is built into the position's chain until it has shown once, then not. */
@RunWith(RobolectricTestRunner.class)
public class DailyShowCapTest {

    /** A position of one source shown at most once a day, loaded for the slot. */
    private static AdLoaderFactory2.LoadParams cappedPosition(Activity activity, PositionConfigBean.PositionConfigItem item,
                                                              AdSlot2 slot, String scene) {
        item.setThirdEcpm(8.0);
        // A max show count of 1 is the cap, so a single show is enough to leave the source out.
        item.setMaxShowCount(1);
        PositionConfigBean position = new PositionConfigBean();
        position.setEcpmLimit(5);
        position.setAdConfig(new ArrayList<>(Collections.singletonList(item)));
        AdLoaderFactory2.LoadParams params = new AdLoaderFactory2.LoadParams();
        params.sceneId = scene;
        params.context = activity;
        params.positionConfig = position;
        // The callback is made first because the AdPositionLoader takes it together with the slot.
        params.callback = new TokenHolder(scene);
        params.adRequest = new AdPositionLoader(activity, params.callback, slot);
        return params;
    }

    @Test
    public void aShownSourceAtItsDailyCapIsLeftOutOfTheNextChain() {
        AdSourceFilterTest.registerTestNetwork();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("test");
        item.setAdId("capped-1");
        AdLoaderFactory2.LoadParams params = cappedPosition(activity, item, new AdSlot2(), "daily-cap");
        AdConfig5.PositionExpireConfig expire = new AdConfig5.PositionExpireConfig();

        // Nothing has been shown yet, so the cap is not reached and the result carries a loader.
        AdLoader first = AdLoaderFactory2.loadSingleItem(params, item, expire, null).loader;
        assertNotNull(first);
        first.startLoad();
        // This one show brings the source's count up to its cap of 1.
        first.show(activity, 0);

        // The same item and position now yield no loader.
        assertNull(AdLoaderFactory2.loadSingleItem(params, item, expire, null).loader);
    }

    /** The GDT network as its initializer registers it, under a test name and under its hidden (empty) name. */
    private static void registerGdt() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Bootstrap.init(RuntimeEnvironment.getApplication(), AdConfig.builder().appName("1100000001").build());
        AdPositionEntry gdt = new AdPositionEntry();
        gdt.platformName = "gdt";
        gdt.adRequestClass = GdtSdkPlugin.class;
        gdt.loaderCreatorClass = DefaultLoaderCreator.class;
        AdSourceManager.registerSourceInfo(gdt);
        sourceInfos().put("", gdt); // the SDK side's getPositionCode() is a hidden string
        AdSourceIDConfig ids = new AdSourceIDConfig();
        ids.platform = "gdt";
        ids.appId = "1100000001";
        // The network id list is written before loadConfigs so that AdSourceManager finds the GDT
        // app id when it loads.
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(Collections.singletonList(ids)));
        // Clearing the registry cache makes the next read see the list just written.
        AdSourceRegistry.clearCache();
        AdSourceManager.initInstance(Bootstrap.getConfig()).loadConfigs();
        AdSourceManager.getInstance().initPlatform("gdt");
        // The list is removed once loadConfigs and initPlatform have used it.
        MmkvFactory.getMmkv("").removeValueForKey("");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, AdPositionEntry> sourceInfos() throws Exception {
        // sourceInfos is a private static field, so it is read by reflection with a null receiver.
        Field infos = AdSourceManager.class.getDeclaredField("sourceInfos");
        infos.setAccessible(true);
        return (Map<String, AdPositionEntry>) infos.get(null);
    }

    /** GDT splash, banner and interstitials report their show (the SDK's exposure): one show reaches the cap. */
    @Test
    public void aGdtShowCountsTowardItsDailyCap() throws Exception {
        registerGdt();
        try {
            // Each type gets its own activity, slot, item and position, so one type's show does
            // not count against another's id.
            for (int type : new int[]{1, 2, 3, 12}) {
                Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                FrameLayout container = new FrameLayout(activity);
                activity.setContentView(container);
                AdSlot2 slot = new AdSlot2();
                slot.setContainer(container);
                PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
                item.setAdPlatform("gdt");
                // This gives a distinct id per type: type 1 gives "700000001" and type 12 gives
                // "7000000012".
                item.setAdId("70000000" + type);
                item.setAdType(type);
                AdLoaderFactory2.LoadParams params = cappedPosition(activity, item, slot, "gdt-cap");
                AdConfig5.PositionExpireConfig expire = new AdConfig5.PositionExpireConfig();

                AdLoader loader = AdLoaderFactory2.loadSingleItem(params, item, expire, null).loader;
                loader.load();
                // Idling lets the load callbacks posted to the main thread run before isLoaded is
                // asserted.
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue("type " + type, loader.isLoaded());
                loader.show(activity, 0);
                // Idling again lets the show report posted by the SDK side reach the count before
                // the cap is checked.
                shadowOf(Looper.getMainLooper()).idle();

                assertNull("type " + type, AdLoaderFactory2.loadSingleItem(params, item, expire, null).loader);
            }
        } finally {
            // The entry is removed even when an assertion fails, so it does not stay in the static
            // map for later tests.
            sourceInfos().remove("");
        }
    }
}
