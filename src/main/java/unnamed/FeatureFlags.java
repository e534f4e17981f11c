package unnamed;

/**
 * The app's debug / test-environment switch. The code asks for it under several names (FeatureFlags, LogConfig,
 * AppEnv, BuildMode); they all read this one flag. When it is on, the stored host override
 * (DeviceInfoHelper.getChannel) and the debug tools are honoured.
 */
public final class FeatureFlags {
    /**
     * Volatile so a change is seen at once on every thread. It is false until setEnabled(true) is
     * called.
     */
    private static volatile boolean enabled;

    private FeatureFlags() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return enabled;
    }

    public static boolean getFlag() {
        return enabled;
    }
}
