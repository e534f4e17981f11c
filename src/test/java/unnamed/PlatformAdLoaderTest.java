/*
 * Builds a LoggingAdHandler for a position whose platform string is "unknown". It checks that
 * load() reports exactly one failure to the callback and leaves the handler not loaded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A source without a network loader (PlatformAdLoader / LoggingAdHandler) logs and fails at once, to its listener. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAdLoaderTest {

    @Test
    public void loadReportsFailureToListener() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("code-1");
        item.setAdPlatform("unknown");
        final List<String> failures = new ArrayList<>();
        // Only the application, the item, the recording callback and a scene string are supplied;
        // the other arguments are null.
        LoggingAdHandler loader = new LoggingAdHandler(RuntimeEnvironment.getApplication(), null, item,
                new EmptyAdCallback() {
                    @Override
                    public void onAdFailed(String s) {
                        failures.add(s);
                    }
                }, null, "scene");

        loader.load();

        // Checked right after load() without idling any looper, so the failure must be delivered
        // before load() returns.
        assertEquals(1, failures.size());
        assertFalse(loader.isLoaded());
    }
}
