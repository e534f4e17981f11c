package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A parsed server config passes its check and is applied on the main thread; token, mode and ready flag read
 * back from AppConfigManager. The parser's keys are hidden (empty) strings, so the answer carries its value under "".
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigApplyTest {

    @Test
    public void parsedConfigIsAppliedAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV has to be initialized before any store is opened, so this comes before
        // Bootstrap.init.
        MMKV.initialize(app);
        Bootstrap.init(app, AdConfig.builder().build());

        AdInfo2 parsed = ConfigParser.parseExtendedConfig(new JSONObject("{\"\": 3}"));
        AppConfigManager manager = AppConfigManager.getInstance();
        new ConfigApplyCallback(new ConfigResponseHandler(manager), parsed).onResult(true);
        // The apply runs on the main thread, so the looper is idled before anything is read back.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(parsed.applied);
        // The parsed value 3 comes back as the string "3" for the token and as the int 3 for the
        // mode.
        assertEquals("3", manager.getCachedToken());
        assertEquals(3, manager.mode);
        assertTrue(manager.isReady());
    }
}
