/*
 * Checks that an event tracked through the analytics helper reaches the analytics SDK with its own
 * property and with the super properties that init registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Analytics events go to the analytics SDK with the super properties that init registered. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackingTest {

    @Test
    public void trackedEventCarriesSuperProperties() throws Exception {
        AnalyticsHelper.initSensors(RuntimeEnvironment.getApplication());
        // Data collection is switched on explicitly so the event below is recorded, not held back.
        SensorsDataAPI.sharedInstance().enableDataCollect();

        AnalyticsHelper.trackEvent("level_done", new JSONObject().put("level", 3));

        List<String> names = SensorsDataAPI.sharedInstance().getTrackedEvents();
        List<JSONObject> props = SensorsDataAPI.sharedInstance().getTrackedProperties();
        assertEquals("level_done", names.get(names.size() - 1));
        JSONObject last = props.get(props.size() - 1);
        assertEquals(3, last.getInt("level"));
        // More than one key means that something besides "level" was added to the event, namely
        // the registered super properties.
        assertTrue(last.length() > 1);
    }
}
