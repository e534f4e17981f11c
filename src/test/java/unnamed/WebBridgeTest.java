package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Web jumps through ChainGate's checks (WebActivityLauncher, ChainFirst, DefaultCheck, DeepLinkHandler), and the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void chainHandsAnUnknownPageOnAndTheBridgeAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The jump targets' names are hidden strings (empty at run time): no link opens the page, the chain ends.
        assertFalse(ChainGate.checkAllowed(app, "{\"url\":\"http://localhost/page.html\"}"));
        // No activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The value given to hasFlag is then read back by key through getCacheInfo.
        assertTrue(JsBridgeApi.hasFlag(new JSONObject("{\"key\":\"token\",\"value\":\"abc\"}")));
        assertEquals("abc", JsBridgeApi.getCacheInfo(new JSONObject("{\"key\":\"token\"}")));
    }
}
