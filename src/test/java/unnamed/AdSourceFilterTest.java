/*
 * Robolectric tests of how AdSourceManager chooses a request object for each platform, and of
 * which platforms the debug blocklist drops. registerTestNetwork sets up the first two tests. It
 * registers a stub network "test", whose TestSource reports ready at once and whose TestFactory
 * makes loaders that answer load and show without any SDK. It also stores ids for "test" and for
 * an unregistered "other", clears the registry cache and builds a manager from the Bootstrap
 * config. The blocklist test depends only on a stored platform switch.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** Which ad sources a position's chain may use: registered networks, the placeholder, the debug platform switches. */
@RunWith(RobolectricTestRunner.class)
public class AdSourceFilterTest {

    /** A network's SDK side as an initializer registers it. */
    public static class TestSource extends AdRequestBase {
        /**
         * Calls markReady right away in place of a network SDK start. This is why loading "test"
         * reports success before loadPlatform returns, as the load test expects.
         */
        @Override
        public void doLoad(Context context, AdConfig adConfig) {
            markReady();
        }

        @Override
        public String getPositionCode() {
            return "test";
        }
    }

    public static class TestFactory implements AdLoaderFactory5 {
        @Override
        public AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
                AdListener2 listener, AdSlot2 slot, String positionId) {
            // The anonymous loader calls its listener directly on finish and on show, so a chain
            // that uses it completes without any network.
            return new AdLoader(context, request, item, listener, slot, positionId) {
                @Override
                public void finishLoad() {
                    adListener.onAdLoaded();
                }

                @Override
                public void showAd(Activity activity) {
                    adListener.onAdShown();
                }
            };
        }
    }

    /**
     * The appId is built from the platform name, for example "test" gives "app-test", so each
     * configured platform gets its own non-empty id.
     */
    private static AdSourceIDConfig ids(String platform) {
        AdSourceIDConfig config = new AdSourceIDConfig();
        config.platform = platform;
        config.appId = "app-" + platform;
        return config;
    }

    private static PositionConfigBean.PositionConfigItem item(String platform) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        return item;
    }

    /** Registers the "test" network as an initializer does, and configures ids for it and for "other" (no SDK). */
    static AdSourceManager registerTestNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Bootstrap.init(app, AdConfig.builder().build());
        // The entry ties the platform name to its request class and its loader factory class. That
        // link is how the manager can build a TestSource for "test".
        AdPositionEntry entry = new AdPositionEntry();
        entry.platformName = "test";
        entry.adRequestClass = TestSource.class;
        entry.loaderCreatorClass = TestFactory.class;
        AdSourceManager.registerSourceInfo(entry);
        // the platforms' ids as the global config's cache holds them (under its hidden, empty key)
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(Arrays.asList(ids("test"), ids("other"))));
        // The cache is cleared after the ids are written, so the next config load reads the new
        // list and not anything cached earlier.
        AdSourceRegistry.clearCache();

        // The manager is built from Bootstrap.getConfig(), so Bootstrap.init above must run first.
        // loadConfigs then matches the stored platform ids against the registered entries.
        AdSourceManager manager = AdSourceManager.initInstance(Bootstrap.getConfig());
        manager.loadConfigs();
        return manager;
    }

    @Test
    public void aConfiguredNetworkWithoutItsSdkGetsThePlaceholder() {
        AdSourceManager manager = registerTestNetwork();

        // "test" gets its registered TestSource and is listed under the upper-case key "TEST".
        // "other" has ids but no registered entry, so it gets a ChannelAdPolicy placeholder that
        // is unavailable for 30 and is not among the loaded keys.
        assertTrue(manager.getPlatform("test") instanceof TestSource);
        assertTrue(manager.getLoadedKeys().contains("TEST"));
        AdRequestBase placeholder = manager.getPlatform("other");
        assertTrue(placeholder instanceof ChannelAdPolicy);
        assertFalse(placeholder.isAvailable(30));
        assertFalse(manager.getLoadedKeys().contains("OTHER"));
    }

    @Test
    public void loadingANetworkReportsWhetherItsSdkStarted() {
        AdSourceManager manager = registerTestNetwork();
        AtomicReference<Boolean> test = new AtomicReference<>();
        AtomicReference<Boolean> other = new AtomicReference<>();

        // The results are read straight after the calls, so both callbacks must run before
        // loadPlatform returns.
        manager.loadPlatform("test", (success, error) -> test.set(success));
        manager.loadPlatform("other", (success, error) -> other.set(success));

        assertTrue(test.get());
        // the placeholder starts no SDK
        assertFalse(other.get());
    }

    @Test
    public void aPlatformSwitchedOffInTheDebugMenuIsDroppedFromTheChain() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The switch for a platform is stored under its upper-case name, and false switches that
        // platform off.
        MmkvFactory.getMmkv("").encode("CSJ", false);
        AdPlatformBlocklist blocklist = new AdPlatformBlocklist();

        // "csj" is blocked by the "CSJ" switch, so the match ignores case. "GDT" has no stored
        // switch and is not blocked, and neither is an empty platform name.
        assertTrue(blocklist.isBlocked(item("csj")));
        assertFalse(blocklist.isBlocked(item("GDT")));
        assertFalse(blocklist.isBlocked(item("")));
    }
}
