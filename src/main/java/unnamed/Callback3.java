package unnamed;

/** A flag the server set, with the time it was set. */
public class Callback3 {
    /**
     * False and 0 until assigned.
     */
    public boolean flag;
    public long timestamp;
}
