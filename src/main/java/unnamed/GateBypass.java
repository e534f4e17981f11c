package unnamed;

/** Lets debug builds past the settings gate (the server's "unusable"/"logout" answers do not block them). */
public final class GateBypass {
    private static final GateBypass INSTANCE = new GateBypass();

    private GateBypass() {
    }

    public static GateBypass getInstance() {
        return INSTANCE;
    }

    /**
     * True exactly when Bootstrap.isDebugMode() is. It is read on every call, not cached.
     */
    public boolean isActive() {
        return Bootstrap.isDebugMode();
    }
}
