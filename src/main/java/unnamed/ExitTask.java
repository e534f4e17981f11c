package unnamed;

/** What leaving the app does (by default it exits it). */
public interface ExitTask {
    /**
     * Runs when the user leaves the app, in place of the default exit.
     */
    void execute();
}
