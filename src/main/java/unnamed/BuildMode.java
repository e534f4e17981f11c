package unnamed;

/** The debug build switch: the debug flag of {@link FeatureFlags}. */
public final class BuildMode {
    private BuildMode() {
    }

    public static boolean isDebug() {
        // Follows FeatureFlags, not the debug flag of Bootstrap's config.
        return FeatureFlags.isEnabled();
    }

    /** 0 for a release build, 1 for a debug build. */
    public static int getBuildMode() {
        return isDebug() ? 1 : 0;
    }
}
