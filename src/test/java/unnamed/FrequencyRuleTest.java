package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The per-placement frequency rule (FrequencyLimiter, AdController2's show gate): for the device's user group,
 * within N days of the user's registration an ad shows only while the app's launch count is within the rule.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequencyRuleTest {
    /**
     * The feature flag and the config manager are process-wide, so both are reset to keep this
     * rule and the cached config out of other tests.
     */
    @After
    public void tearDown() {
        FeatureFlags.setEnabled(false);
        RemoteConfigManager.clearInstance();
    }

    /** The user's config as the server sent it, where RemoteConfigManager keeps it for this device. */
    static void storeUserConfig(String json) {
        // the device id the config is kept under: a debug build's own (AppComponent.getDeviceIdOverride)
        Bootstrap.preInit(RuntimeEnvironment.getApplication(), Bootstrap.getConfig().toBuilder().debugMode(true).build());
        // A fixed device id keeps the md5 key the same here and in RemoteConfigManager's read.
        Bootstrap.setDeviceId("device-1");
        MmkvFactory.getInstance().getMmkv("")
                .putString(HashUtils.md5(DeviceInfo.getDeviceId(LogConfig.getContext())), json);
        // The cached instance is dropped so the next read loads the json just stored.
        RemoteConfigManager.clearInstance();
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
        long now = System.currentTimeMillis();
        storeUserConfig("{\"regTime\":" + now + "}");
        // "31": for 3 days after registration, at most 1 launch (the separator is hidden, so one digit each)
        FrequencyLimiter limiter = FrequencyLimiter.getInstance();
        limiter.updateRules("[{\"adPlacement\":\"reward\",\"dayAndTimes\":\"31\",\"userGroup\":\"2\"}]");
        MMKV launches = MmkvFactory.getInstance().getMmkv("");

        // One launch is within the rule's limit of 1; two launches exceed it.
        launches.encode("", 1L);
        assertTrue(limiter.shouldShow("reward"));
        // The rule covers only "reward", so "splash" has no rule for this group and is not shown.
        assertFalse(limiter.shouldShow("splash"));

        launches.encode("", 2L);
        assertFalse(limiter.shouldShow("reward"));

        // Registration 4 days ago, 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms, is outside the 3-day
        // window, so even a single launch no longer shows the ad.
        storeUserConfig("{\"regTime\":" + (now - 4 * 24 * 60 * 60 * 1000L) + "}");
        launches.encode("", 1L);
        assertFalse(limiter.shouldShow("reward"));
    }
}
