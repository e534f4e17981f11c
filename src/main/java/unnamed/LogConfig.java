package unnamed;

import android.content.Context;

/** The debug switch ({@link FeatureFlags}) as the logging and config code asks for it, with the app context. */
public final class LogConfig {
    private LogConfig() {
    }

    /**
     * All four checks read the same FeatureFlags switch; giving one its own setting needs a
     * separate source.
     */
    public static boolean isEnabled() {
        return FeatureFlags.isEnabled();
    }

    public static boolean isDebug() {
        return FeatureFlags.isEnabled();
    }

    public static boolean isDebugEnabled() {
        return FeatureFlags.isEnabled();
    }

    /** Debug permission states (set from the debug tools) are honoured only in debug mode. */
    public static boolean isPermissionStateEnabled() {
        return FeatureFlags.isEnabled();
    }

    /**
     * The application's context, so holding it keeps no activity alive.
     */
    public static Context getContext() {
        return AppHelper.getApplication();
    }
}
