/*
 * Checks event reporting against a MockWebServer, reached through the debug host override. An
 * event posted through EventDispatcher must arrive at a path ending in "event" with its name in
 * the body. One reported through AnalyticsTracker must not arrive while the privacy agreement is
 * pending. Each test starts the server and sets the override itself; stop() turns the flag off and
 * shuts the server down.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** An event handed to EventDispatcher reaches the backend (the local server, through the debug host override). */
@RunWith(RobolectricTestRunner.class)
public class ReportEventTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        FeatureFlags.setEnabled(false);
        server.shutdown();
    }

    @Test
    public void dispatchedEventReachesTheBackend() throws Exception {
        // One reply is queued before the server starts; the test expects a single request.
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.start();
        FeatureFlags.setEnabled(true);
        SharedStringStore.getInstance().setValue(server.url("/").toString());

        EventDispatcher.getInstance().postJsonWithTag("level_done", new JSONObject().put("level", 3));

        RecordedRequest request = null;
        // Up to 50 rounds of idling the main looper and then waiting 100 ms, about 5 s in all.
        for (int i = 0; i < 50 && request == null; i++) {
            ShadowLooper.idleMainLooper();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        assertTrue(request.getPath().endsWith("event"));
        assertTrue(request.getBody().readUtf8().contains("level_done"));
    }

    @Test
    public void trackedEventWaitsForThePrivacyAgreement() throws Exception {
        server.start();
        FeatureFlags.setEnabled(true);
        SharedStringStore.getInstance().setValue(server.url("/").toString());

        AnalyticsTracker.getInstance().reportEventName("level_done");

        RecordedRequest request = null;
        // Ten rounds, about 1 s without any request, count as the event being held back.
        for (int i = 0; i < 10 && request == null; i++) {
            ShadowLooper.idleMainLooper();
            request = server.takeRequest(100, TimeUnit.MILLISECONDS);
        }
        assertNull(request);
    }
}
