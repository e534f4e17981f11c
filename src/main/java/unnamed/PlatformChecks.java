package unnamed;

/** Checks that let the config manager skip a wait. */
public final class PlatformChecks {
    private PlatformChecks() {
    }

    public static final class Fallbacks {
        private Fallbacks() {
        }

        /** In the test environment the status is fetched without waiting for the app to come to the foreground. */
        public static boolean alwaysPasses() {
            // The same switch as debug mode: turning debug on also skips the foreground wait.
            return FeatureFlags.isEnabled();
        }

        /** The ads SDK app key is already known, so the config can be delivered without loading it. */
        public static boolean isKnownPair() {
            // A null cached key means the key must still be loaded.
            return AppKeyProvider.getInstance().getCachedKey() != null;
        }
    }
}
