package unnamed;

/** The debug build switch: the debug flag of {@link FeatureFlags}. */
public final class BuildMode {
    private BuildMode() {
    }

    public static boolean isDebug() {
        return FeatureFlags.isEnabled();
    }
}
