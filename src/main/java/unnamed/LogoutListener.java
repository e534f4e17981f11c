package unnamed;

/** Waits in the settings gate's queue: told when the check starts, whether the gate took over, or that it was dropped. */
public interface LogoutListener {
    void onStart();

    void onResult(boolean blocked);

    /**
     * Empty by default, so a listener dropped from the queue needs no handling unless it overrides
     * this.
     */
    default void onCancel() {
    }
}
