package unnamed;

/** Told once the stored session has been cleared. */
public interface StoreListener {
    /**
     * Takes no arguments: the listener learns only that clearing finished.
     */
    void onReady();
}
