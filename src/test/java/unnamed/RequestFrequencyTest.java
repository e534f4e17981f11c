package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * The global config's request frequency rules (AdReportHelper.reportBatch, as AdConfigManager2 applies them):
 * at most N open or converted requests in a sliding window, and a repeated device on a listed ad id refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFrequencyTest {

    @Test
    public void requestsOverTheWindowCeilingAreRefusedUntilTheWindowMoves() {
        // the hidden event names are empty at run time: "" is the name each rule listens to
        AdReportHelper.reportBatch(60, 2, 100, Collections.singletonList("ad-1"));

        AdReportHelper.reportError("p", "req-1", "");
        // One request in the window is under the ceiling of 2, so this one passes with 0.
        assertEquals(0, AdReportHelper.submitRequest("p", "", "ad-2", false, false));
        AdReportHelper.reportError("p", "req-2", "");
        // With two requests in the window the ceiling is reached, and the request is refused with
        // 6.
        assertEquals(6, AdReportHelper.submitRequest("p", "", "ad-2", false, false));
        // a conversion (not a request) is never refused
        assertEquals(0, AdReportHelper.submitRequest("p", "", "ad-2", true, false));

        // both requests convert: they count for the window's length, then drop out
        AdReportHelper.reportEvent("p", "req-1", "", 1, "");
        AdReportHelper.reportEvent("p", "req-2", "", 1, "");
        assertEquals(6, AdReportHelper.submitRequest("p", "", "ad-2", false, false));
        // 61 s moves past the 60 s window, so both converted requests drop out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, AdReportHelper.submitRequest("p", "", "ad-2", false, false));

        // a device seen on the listed ad id today is refused (5) at the configured rate (100%), others pass
        AdReportHelper.reportEvent("c", "device-1", "", 20001, "");
        assertEquals(5, AdReportHelper.submitRequest("device-1", "", "ad-1", false, false));
        assertEquals(0, AdReportHelper.submitRequest("device-2", "", "ad-1", false, false));
        // The same device on an unlisted ad id passes.
        assertEquals(0, AdReportHelper.submitRequest("device-1", "", "ad-2", false, false));
    }
}
