package unnamed;

/** Posted on the EventBus when a reward ad's state changes (RewardVideoController): whether its revenue was reported. */
public class AdStateEvent {
    private final boolean reported;

    /**
     * Immutable: reported is fixed when the event is made.
     */
    public AdStateEvent(boolean reported) {
        this.reported = reported;
    }

    public boolean isReported() {
        return reported;
    }
}
