package unnamed;

/** Busy/idle state of an {@link ActionGate}; remembers when it last changed. */
public class GateState {
    public volatile boolean busy;
    /**
     * Millisecond timestamp, 0 until first set. Unlike busy, it is not volatile.
     */
    public long changedAt;

    public void onBusy() {
        changedAt = System.currentTimeMillis();
    }

    public void onIdle() {
        changedAt = System.currentTimeMillis();
    }

    /** Brings {@link #changedAt} up to date when the flag was set without a busy/idle notice. */
    public void refresh() {
        // Only fills a missing timestamp and keeps an existing one, so refresh never moves a
        // recorded change.
        if (changedAt == 0L) {
            changedAt = System.currentTimeMillis();
        }
    }
}
