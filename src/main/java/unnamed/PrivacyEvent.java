package unnamed;

/** Posted on the event bus when the privacy-consent flag changes: the new value. */
public class PrivacyEvent {
    /**
     * Final, so every subscriber of one event sees the same value.
     */
    public final boolean agreed;

    public PrivacyEvent(boolean agreed) {
        this.agreed = agreed;
    }
}
