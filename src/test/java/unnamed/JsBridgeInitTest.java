/*
 * Calls JsBridgeApi.completeAfterInit with a handler that collects every complete(String) value,
 * runs the main looper, and then checks that exactly one answer, "{}", arrived and that Bootstrap
 * now holds a device id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

/** The page's "complete after init" call is answered once the app's start has the device id. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeInitTest {

    @Test
    public void bridgeAnswersOnceTheDeviceIdIsKnown() {
        Application app = RuntimeEnvironment.getApplication();
        // An ANDROID_ID is set before the call, and the last assertion checks that a device id is
        // known afterwards.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        final List<String> answers = new ArrayList<>();

        JsBridgeApi.completeAfterInit(app, new CompletionHandler<String>() {
            @Override
            public void complete(String retValue) {
                answers.add(retValue);
            }

            @Override
            public void complete() {
            }

            @Override
            public void setProgressData(String value) {
            }
        });
        // The answer comes only after the work posted to the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();

        // A singleton list shows that the handler was answered exactly once.
        assertEquals(java.util.Collections.singletonList("{}"), answers);
        assertFalse("the id it waited for is set", android.text.TextUtils.isEmpty(Bootstrap.getDeviceId()));
    }
}
