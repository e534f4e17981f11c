package unnamed;

/**
 * Switches that turn single device checks of the reports off (e.g. on devices where they misbehave); all checks are
 * on unless the host turns one off.
 */
public final class Fallbacks {
    public static final Fallbacks INSTANCE = new Fallbacks();

    /**
     * Volatile so a switch set on one thread is seen by report code on another. Both start false,
     * meaning the check runs.
     */
    private volatile boolean simCheckDisabled;
    private volatile boolean selectedKeyDisabled;

    private Fallbacks() {
    }

    public boolean isSimCheckDisabled() {
        return simCheckDisabled;
    }

    public void setSimCheckDisabled(boolean disabled) {
        simCheckDisabled = disabled;
    }

    public boolean isSelectedKeyDisabled() {
        return selectedKeyDisabled;
    }

    public void setSelectedKeyDisabled(boolean disabled) {
        selectedKeyDisabled = disabled;
    }
}
