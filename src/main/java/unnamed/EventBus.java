package unnamed;

/** greenrobot's EventBus under the name the code uses: {@link #getInstance()} is its default bus. */
public class EventBus extends org.greenrobot.eventbus.EventBus {
    /**
     * Returns the shared default bus, so all callers use one instance.
     */
    public static org.greenrobot.eventbus.EventBus getInstance() {
        return getDefault();
    }
}
