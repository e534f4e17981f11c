package unnamed;

/**
 * Reports the steps of the permission screen (shown, asked, result, closed) as analytics events through
 * {@link EventReporter4}.
 */
public final class ReportingHelper {
    /**
     * volatile, so isCachedEnabled on any thread sees the last reportPhaseThree value; false until
     * it is called.
     */
    private static volatile boolean finished;

    private ReportingHelper() {
    }

    /** The screen asked for storage permission: shown once. */
    public static void reportPhaseTwoPointOne() {
        EventReporter4.INSTANCE.reportCode(21);
    }

    /** The screen asked for phone-state permission too. */
    public static void reportPhaseTwoTwo() {
        EventReporter4.INSTANCE.reportCode(22);
    }

    /** Result of the storage permission. */
    public static void reportPhaseTwoEleven(boolean granted) {
        EventReporter4.INSTANCE.reportBoolean(211, granted);
    }

    /** Result of the phone-state permission. */
    public static void reportPhaseTwoTwentyOne(boolean granted) {
        EventReporter4.INSTANCE.reportBoolean(221, granted);
    }

    /** The permission screen closed. */
    public static void reportPhaseThree(boolean closed) {
        // Both true and false are stored, so a later false report clears the flag.
        finished = closed;
        EventReporter4.INSTANCE.reportBoolean(3, closed);
    }

    /** Whether the permission screen has been through (later events carry it). */
    public static boolean isCachedEnabled() {
        return finished;
    }
}
