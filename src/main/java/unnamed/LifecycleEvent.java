package unnamed;

/** Posted on the EventBus when the app moves: 1 to the foreground, 2 to the background. */
public class LifecycleEvent {
    /**
     * Final, so no subscriber can change the value the other subscribers of the same event see.
     */
    public final int type;

    public LifecycleEvent(int type) {
        this.type = type;
    }
}
