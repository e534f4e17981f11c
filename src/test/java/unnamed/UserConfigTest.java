package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The user's times the server sent with the remote config (RemoteConfigManager, registered as the user provider at
 * start) answer the web page's user-info call and the usage report's "active today".
 */
@RunWith(RobolectricTestRunner.class)
public class UserConfigTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // The flag and the remote-config singleton are global, so both are reset to keep tests
        // apart.
        FeatureFlags.setEnabled(false);
        RemoteConfigManager.clearInstance();
        server.shutdown();
    }

    @Test
    public void webPageGetsTheUsersRegistrationTime() {
        // The regTime stored in the user config comes back unchanged through the bridge's
        // user-info JSON.
        FrequencyRuleTest.storeUserConfig("{\"regTime\":1700000000000}");
        assertEquals(1700000000000L, JSON.parseObject(JsBridgeApi.getUserInfoJson(), UserInfo2.class).regTime);
    }

    @Test
    public void usageReportSaysTheUserWasActiveToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        FeatureFlags.setEnabled(true);
        SharedStringStore.getInstance().setValue(server.url("/").toString()); // the debug build's host override
        SharedPrefsHelper.openPrefsOne(app).putBoolean("", true).commitChanges(); // privacy consent (hidden key)
        // last active now, by the device's clock (Robolectric's own)
        FrequencyRuleTest.storeUserConfig("{\"timestamp\":" + ShadowSystem.currentTimeMillis() + "}");

        // Resuming then pausing makes one usage period, and pausing sends its report.
        UsageTimer.getInstance().resume();
        UsageTimer.getInstance().pause(); // stop: the time used so far is reported
        RecordedRequest request = null;
        // Polls up to 100 times: it drains the main looper, then waits 20 ms for the request,
        // about two seconds in all.
        for (int i = 0; i < 100 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }

        assertEquals("/usage/report", request.getPath());
        // "activeToday" is true because the stored timestamp is the same clock's now.
        assertTrue(new JSONObject(request.getBody().readUtf8()).getBoolean("activeToday"));
    }
}
