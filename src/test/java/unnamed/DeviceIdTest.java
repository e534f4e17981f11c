/*
 * Tests DeviceInitializer.init and BlackBoxManager.requestBlackBox. With an app key, the device id
 * query answers the config's listener once after the main looper idles; with an empty key it
 * answers at once, with false and no id. When the async black box is empty, the sync one is passed
 * on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The device id query of the SDK start comes back from the id SDK to the app's listener. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdTest {

    @Test
    public void queryIdReachesTheAppListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> answers = new ArrayList<>();
        // The config copies Bootstrap's current one, replacing only the app key and the listener.
        AdConfig config = Bootstrap.getConfig().toBuilder()
                .appKey("device-test-key")
                .adListener((success, userId) -> answers.add(success))
                .build();
        // Bootstrap.init runs with the new config before DeviceInitializer is called with it.
        Bootstrap.init(app, config);

        DeviceInitializer.getInstance().init(app, config);
        // The answer is posted to the main looper; after idling, exactly one answer must be there,
        // and it must report success.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertTrue("a valid id came back", answers.get(0));
    }

    @Test
    public void noAppKeyAnswersAtOnceWithoutId() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> answers = new ArrayList<>();
        AdConfig config = Bootstrap.getConfig().toBuilder()
                .appKey("")
                .adListener((success, userId) -> answers.add(success + ":" + userId))
                .build();

        // No idle follows: with an empty key the answer must be in before init returns.
        DeviceInitializer.getInstance().init(app, config);

        // "false:null" is success + ":" + userId for a failed query with no id.
        assertEquals(java.util.Collections.singletonList("false:null"), answers);
    }

    @Test
    public void emptyAsyncBlackBoxGivesWayToTheSyncOne() {
        BlackBoxManager.asyncResult = new android.util.Pair<>("", BlackBoxManager.SOURCE_ASYNC);
        BlackBoxManager.syncResult = new android.util.Pair<>("sync-box", BlackBoxManager.SOURCE_SYNC);
        final List<String> answers = new ArrayList<>();
        BlackBoxManager.requestBlackBox(answers::add);
        BlackBoxManager.asyncResult = BlackBoxManager.syncResult = null;
        assertEquals(java.util.Collections.singletonList("sync-box"), answers);
    }
}
