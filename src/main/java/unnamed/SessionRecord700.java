package unnamed;

/** The timing of one config request: start and end (uptime ms) and its result (0 success, -1 failure). */
public class SessionRecord700 {
    private long offset;
    private long offset2;
    private int priority2;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getOffset2() {
        return offset2;
    }

    public void setOffset2(long offset2) {
        this.offset2 = offset2;
    }

    public int getPriority2() {
        return priority2;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }
}
