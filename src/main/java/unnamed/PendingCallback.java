package unnamed;

/** A callback parked in {@link PendingAdHolder} until the page that answers it is opened. */
public interface PendingCallback {
}
