/*
 * The helper await polls the main looper until a condition holds and fails if it never does. The
 * helper request builds a Config named after a position, with a callback that stores either the
 * bean or a "code message" error. It asks AdConfigLoader for that position and waits for either
 * outcome. The test sets up MMKV, Bootstrap and the policy manager, and waits for the splash
 * source's config. It then caches a feed config and expects the feed request to come from that
 * cache and the splash request from the preset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * A position's config request that the server does not answer falls back to the cached copy of that position,
 * and with no cached copy to the preset strategy shipped in assets.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigLoaderTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is 250 rounds of 20 ms, about 5 seconds; the sleep gives other threads time to
        // post their results between idles.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static PositionConfigBean request(String position) throws InterruptedException {
        AtomicReference<PositionConfigBean> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        Config config = Config.newBuilder().setName(position).setEnabled(true).setRule(new LoadCallback() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                result.set(bean);
            }

            @Override
            public void onError(int code, String message) {
                error.set(code + " " + message);
            }
        }).build();
        AdConfigLoader.getInstance(RuntimeEnvironment.getApplication()).requestPosition(config);
        await(() -> result.get() != null || error.get() != null);
        // The error text serves as the assertion message while the result is the value checked, so
        // a failed request fails here and shows its code and message.
        assertNotNull(error.get(), result.get());
        return result.get();
    }

    @Test
    public void unansweredRequestFallsBackToCacheThenToPreset() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Bootstrap.init(app, AdConfig.builder().build());
        AdPolicyManager.getInstance().init(app);
        // This waits until the policy manager's splash source holds a position config, so both
        // requests below run after its init has finished.
        await(() -> AdPolicyManager.getInstance().getAdSource("splash", 0).getPositionConfig() != null);

        PositionConfigBean cached = new PositionConfigBean();
        cached.setAdPosName("cached-feed");
        // The cached copy gets a mutable list holding one default item.
        cached.setAdConfig(new java.util.ArrayList<>(java.util.Collections.singletonList(
                new PositionConfigBean.PositionConfigItem())));
        AdConfigCache.persistPositionConfig("feed", cached);

        PositionConfigBean fromCache = request("feed");
        assertEquals("cached-feed", fromCache.getAdPosName());
        // The flag marks a bean read from the local cache rather than sent by the server.
        assertTrue(fromCache.isLocalCacheConfig());

        PositionConfigBean fromPreset = request("splash");
        // With no cached splash copy, the bean carries the preset's strategy id, and its first
        // source names the CSJ platform.
        assertEquals("preset", fromPreset.getStgId());
        assertEquals("CSJ", fromPreset.getAdConfig().get(0).getAdPlatform());
    }
}
