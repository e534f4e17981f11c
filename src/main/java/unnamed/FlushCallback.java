package unnamed;

/** Asked to schedule a flush of the stats store; the argument says who asks. */
public interface FlushCallback {
    /**
     * The from code only tells who asks; no values are defined here.
     */
    void scheduleFlush(int from);
}
