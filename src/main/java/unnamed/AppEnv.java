package unnamed;

/** The test-environment switch: the debug flag of {@link FeatureFlags}. */
public final class AppEnv {
    private AppEnv() {
    }

    public static boolean isTestEnv() {
        // The test environment and the debug flag are one switch. Turning on one turns on the
        // other.
        return FeatureFlags.isEnabled();
    }
}
