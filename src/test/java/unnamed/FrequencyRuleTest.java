package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J26: the per-placement frequency rule (FrequencyLimiter, AdController2's show gate): for the device's user group,
 * within N days of the user's registration an ad shows only while the app's launch count is within the rule.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequencyRuleTest {
    private final UserInfo2 user = new UserInfo2();

    @After
    public void tearDown() throws Exception {
        FeatureFlags.setEnabled(false);
        // the host registers no user provider in this layer: take the test's one out again
        java.lang.reflect.Field services = ComponentManager.class.getDeclaredField("services");
        services.setAccessible(true);
        ((java.util.Map<?, ?>) services.get(ComponentManager.getInstance())).remove(ComponentManager.UserProvider.class);
    }

    @Test
    public void aNewUserSeesTheAdOnlyWithinTheLaunchLimitOfItsRule() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // The device id the rules are keyed by (test environment: the stored one); its last char '1' puts the device
        // in user group 2. The hidden keys are empty at run time, so each value is stored under "".
        SharedPrefsHelper.openPrefsOne(app).putBoolean("", true).commitChanges();
        FeatureFlags.setEnabled(true);
        StorageKeyValueStore.getInstance().putString("", "oaid-0001");
        ComponentManager.Companion.getInstance().register(ComponentManager.UserProvider.class,
                new ComponentManager.UserProvider() {
                    @Override
                    public UserInfo2 getUserInfo() {
                        return user;
                    }

                    @Override
                    public String getChannel() {
                        return "";
                    }
                });
        user.regTime = System.currentTimeMillis();
        // "31": for 3 days after registration, at most 1 launch (the separator is hidden, so one digit each)
        FrequencyLimiter limiter = FrequencyLimiter.getInstance();
        limiter.updateRules("[{\"adPlacement\":\"reward\",\"dayAndTimes\":\"31\",\"userGroup\":\"2\"}]");
        MMKV launches = MmkvFactory.getInstance().getMmkv("");

        launches.encode("", 1L);
        assertTrue(limiter.shouldShow("reward"));
        assertFalse(limiter.shouldShow("splash"));

        launches.encode("", 2L);
        assertFalse(limiter.shouldShow("reward"));

        user.regTime -= 4 * 24 * 60 * 60 * 1000L;
        launches.encode("", 1L);
        assertFalse(limiter.shouldShow("reward"));
    }
}
