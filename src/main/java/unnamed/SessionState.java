/*
 * Holds the mutable state of one session in two groups: timing values, counters, flags, a label
 * and a handler in the first, and counts, a ratio, a click URL, two display flags and a history of
 * SessionRecord entries in the second. Each accessor of the first group times its own body and
 * prints the elapsed milliseconds only when that passes a fixed constant. equals, hashCode and
 * toString read the first group through those accessors. The second group uses plain accessors and
 * takes no part in equality or hashing. Nothing is synchronized, and only active is volatile.
 */
package unnamed;

public class SessionState {
    /**
     * The offset accessors, setLoadTimestamp, getLastRequestTime and getStartUptime below all read
     * or write this one value, so those three names can never disagree.
     */
    private long offset;
    private long deadline;
    private int retryCount;
    private int limit;
    private String label;
    private SessionRecord handler;
    /**
     * This is the only volatile field, so a write by setActive is visible to isActive on other
     * threads; no other field has that guarantee.
     */
    private volatile boolean active;
    private boolean enabled;
    private boolean closed;
    private int priority;

    /**
     * Accepts any SessionState, subclasses included, and returns false for null because instanceof
     * is false for null.
     */
    public boolean canEqual(Object __o) { long __s = System.currentTimeMillis(); boolean __re = (__o instanceof SessionState);long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    /**
     * Like every accessor in the first group, this reads the field between two
     * System.currentTimeMillis calls. It prints the difference joined with a decoded suffix only
     * when it exceeds the long constant. The value is captured before the check, so printing never
     * alters what is returned.
     */
    public long getDeadline() { long __s = System.currentTimeMillis(); long __re = this.deadline;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public String getLabel() { long __s = System.currentTimeMillis(); String __re = this.label;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public int getLimit() { long __s = System.currentTimeMillis(); int __re = this.limit;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    /**
     * No check is made here, so null is stored as given; equals treats two null handlers as a
     * match.
     */
    public void setHandler(SessionRecord handler) { long __s = System.currentTimeMillis(); this.handler = handler;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public SessionRecord getHandler() { long __s = System.currentTimeMillis(); SessionRecord __re = this.handler;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    @Override
    public boolean equals(Object o) { long __s = System.currentTimeMillis(); if (o == this) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return true;}
        if (!(o instanceof SessionState)) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        final SessionState other = (SessionState) o;
        // canEqual is called on the other object rather than this one, which keeps equals
        // symmetric when a subclass overrides canEqual to accept only its own type.
        if (!other.canEqual(this)) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.getOffset() != other.getOffset()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.getDeadline() != other.getDeadline()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.getRetryCount() != other.getRetryCount()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.getLimit() != other.getLimit()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.isActive() != other.isActive()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.isEnabled() != other.isEnabled()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.isClosed() != other.isClosed()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        if (this.getPriority() != other.getPriority()) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        // Null-safe: two null labels match, and null against non-null does not; otherwise
        // String.equals decides. The handler check below uses the same rule with SessionRecord's
        // own equals.
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        final Object this$handler = this.getHandler();
        final Object other$handler = other.getHandler();
        if (this$handler == null ? other$handler != null : !this$handler.equals(other$handler)) {long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return false;}
        // Reached only after all ten compared fields match.
        long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return true;
    }

    @Override
    public int hashCode() { long __s = System.currentTimeMillis(); final int PRIME = 59;
        int result = 1;
        final long $offset = this.getOffset();
        // A long is folded into an int by XORing its high 32 bits into its low ones. For offset
        // 0x100000005, this gives 1 ^ 0x100000005 = 0x100000004, which casts to 4, so result
        // becomes 1*59+4 = 63.
        result = result * PRIME + (int) ($offset >>> 32 ^ $offset);
        final long $deadline = this.getDeadline();
        result = result * PRIME + (int) ($deadline >>> 32 ^ $deadline);
        result = result * PRIME + this.getRetryCount();
        result = result * PRIME + this.getLimit();
        // Each flag adds 79 when true and 97 when false, so flipping a flag changes the sum by 18
        // at this step.
        result = result * PRIME + (this.isActive() ? 79 : 97);
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        result = result * PRIME + (this.isClosed() ? 79 : 97);
        result = result * PRIME + this.getPriority();
        final Object $label = this.getLabel();
        // A null label or handler adds 43 instead of calling hashCode, so a null here never
        // throws.
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $handler = this.getHandler();
        result = result * PRIME + ($handler == null ? 43 : $handler.hashCode());
        long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return result;
    }

    public void setLimit(int limit) { long __s = System.currentTimeMillis(); this.limit = limit;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public boolean isClosed() { long __s = System.currentTimeMillis(); boolean __re = this.closed;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public void setActive(boolean active) { long __s = System.currentTimeMillis(); this.active = active;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public void setLabel(String label) { long __s = System.currentTimeMillis(); this.label = label;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public int getPriority() { long __s = System.currentTimeMillis(); int __re = this.priority;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public int getRetryCount() { long __s = System.currentTimeMillis(); int __re = this.retryCount;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public void setOffset(long offset) { long __s = System.currentTimeMillis(); this.offset = offset;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public void setDeadline(long deadline) { long __s = System.currentTimeMillis(); this.deadline = deadline;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public void setClosed(boolean closed) { long __s = System.currentTimeMillis(); this.closed = closed;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public void setEnabled(boolean enabled) { long __s = System.currentTimeMillis(); this.enabled = enabled;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public boolean isEnabled() { long __s = System.currentTimeMillis(); boolean __re = this.enabled;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public void setRetryCount(int retryCount) { long __s = System.currentTimeMillis(); this.retryCount = retryCount;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public boolean isActive() { long __s = System.currentTimeMillis(); boolean __re = this.active;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public long getOffset() { long __s = System.currentTimeMillis(); long __re = this.offset;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    public void setPriority(int priority) { long __s = System.currentTimeMillis(); this.priority = priority;long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Joins decoded separators with offset, deadline, retryCount, limit, label, handler, active,
     * enabled, closed and priority, in that order. Concatenation turns a null label or handler
     * into the text "null" rather than throwing.
     */
    @Override
    public String toString() { long __s = System.currentTimeMillis(); String __re = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDeadline() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRetryCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLimit() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHandler() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isClosed() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{});long __e = System.currentTimeMillis()-__s; if(__e>1714359519177L) System.out.println(__e+StringDecoder.decode(new byte[]{}, new byte[]{})); return __re;}

    // The load session of one request key in AdPositionLoader: when it started, what it counted, its last record.
    private int currentCount;
    /**
     * These fields and the ones after them have plain getters and setters, with no timing and no
     * validation, so any int, including a negative one, is stored as given.
     */
    private int requestCount;
    private int viewRatio;
    private String clickUrl;
    private boolean shown;
    private boolean notifyPending;
    /**
     * Starts as a fresh SessionRecord, so getRecord returns a non-null object before any addRecord
     * call; each add replaces it rather than merging into it.
     */
    private SessionRecord record = new SessionRecord();
    /**
     * The list keeps every record passed to addRecord in call order, duplicates included. The
     * reference is final, but nothing in this class bounds or clears its contents.
     */
    private final java.util.List<SessionRecord> records = new java.util.ArrayList<>();

    /** When the session's load started (uptime ms); the same value as the offset. */
    public void setLoadTimestamp(long time) {
        // Goes through setOffset, so the write takes the timed path and changes later equals and
        // hashCode results.
        setOffset(time);
    }

    /**
     * Both this and getStartUptime return the offset, so after setLoadTimestamp(1000) each returns
     * 1000, and a later setOffset changes both.
     */
    public long getLastRequestTime() {
        return getOffset();
    }

    public long getStartUptime() {
        return getOffset();
    }

    /**
     * Appends first and then moves the current pointer, so getRecord returns the most recently
     * added entry. Passing null stores null in the list and makes getRecord return null.
     */
    public void addRecord(SessionRecord r) {
        records.add(r);
        record = r;
    }

    public SessionRecord getRecord() {
        return record;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * The value is stored as given; nothing here relates it to requestCount or keeps it within any
     * range.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public int getViewRatio() {
        return viewRatio;
    }

    public void setViewRatio(int viewRatio) {
        this.viewRatio = viewRatio;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * The string is stored unchanged; null is allowed and nothing checks its format.
     */
    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isNotifyPending() {
        return notifyPending;
    }

    /**
     * Like shown, this flag is independent of the first group, so setting it does not touch
     * active, enabled or closed, nor does it change equals or hashCode.
     */
    public void setNotifyPending(boolean notifyPending) {
        this.notifyPending = notifyPending;
    }
}
