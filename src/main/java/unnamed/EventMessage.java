package unnamed;

/** Posted on the EventBus while data is uploaded: 1 started, 2 succeeded, 3 failed. */
public class EventMessage {
    /**
     * One of 1, 2 or 3 as listed above; nothing else is defined.
     */
    public final int type;

    public EventMessage(int type) {
        this.type = type;
    }
}
