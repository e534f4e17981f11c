package unnamed;

/** Whether the user has accepted the privacy policy, as applied to the anti-addiction SDK. */
public final class PrivacySwitch {
    /**
     * volatile, so a value set on one thread is seen by the next read on any other; it starts
     * false, not accepted.
     */
    private static volatile boolean enabled;

    private PrivacySwitch() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
