/*
 * Keeps an app-wide counter and a yes/no ad flag in memory, backed by an MMKV store so both
 * survive restarts. One instance is created lazily through a holder class, and its constructor
 * loads both values from the store. The counter and the flag are written to memory and to the
 * store together. requestAdFlag sets the flag in memory first, then sends an analytics event
 * through AnalyticsTracker: the success callback stores the flag, and the error callback clears it
 * in memory only, so a later call can send the event again.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdStateTracker {
    /**
     * Counter value mirrored in memory; it is loaded once in the constructor, and after that each
     * change is also written to the store.
     */
    private final AtomicLong counter = new AtomicLong(0);
    /**
     * Ad flag in memory; between a request and its response it can be true without being stored
     * yet.
     */
    private final AtomicBoolean flag = new AtomicBoolean(false);
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The JVM initialises the holder class on first access, which creates the single instance
     * lazily and only once, without explicit locking.
     */
    public static class InstanceHolder {
        private static final AdStateTracker INSTANCE = new AdStateTracker();

        private InstanceHolder() {}

        public static AdStateTracker getInstance() {
                        long methodEntryTime = System.currentTimeMillis();
                        AdStateTracker result = INSTANCE;
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
        }
    }

    /**
     * Delegates to the holder, so the first call to either getInstance triggers construction and
     * the store reads.
     */
    public static AdStateTracker getInstance() {
                        long methodEntryTime = System.currentTimeMillis();
                        AdStateTracker result = InstanceHolder.getInstance();
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Reads the stored values with defaults, so a fresh install starts with counter 0 and flag
     * false.
     */
    private AdStateTracker() {
        MMKV mmkv = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter.set(mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L));
        flag.set(mmkv.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    public void incrementCounter() {
                        long methodEntryTime = System.currentTimeMillis();
                        // The incremented value is what gets stored: a counter at 4 becomes 5 and
                        // 5 is written, so memory and store stay equal after each call.
                        long newCount = counter.incrementAndGet();
        MMKV mmkv = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mmkv.encode(counterKey, newCount);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newCount);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
    }

    public long getCounter() {
                        long methodEntryTime = System.currentTimeMillis();
                        // Logs the AtomicLong itself, whose string form is its current value.
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
                        long result = counter.get();
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Writes the value both to memory and to the store, unlike onRequestError, which touches
     * memory only.
     */
    public void setAdFlag(boolean value) {
                        long methodEntryTime = System.currentTimeMillis();
                        flag.set(value);
        MMKV mmkv = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mmkv.encode(flagKey, value);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
    }

    public boolean isFlagSet() {
                        long methodEntryTime = System.currentTimeMillis();
                        boolean result = flag.get();
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return result;
    }

    /**
     * Sends the flag event only while the flag is false; once it is true, calls do nothing.
     */
    public void requestAdFlag() {
                        long methodEntryTime = System.currentTimeMillis();
                        if (!getInstance().isFlagSet()) {
            // Setting the flag before the report makes repeat calls skip while the first request
            // is still pending.
            flag.set(true);
            JSONObject event = new JSONObject();
            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                // On a successful response the flag is stored through setAdFlag, so it stays set
                // after a restart.
                AnalyticsTracker.getInstance().reportWithCallback(event, response -> {
                                        long methodEntryTime1 = System.currentTimeMillis();
                                        getInstance().setAdFlag(true);
                                        long methodExecutionTime1 = System.currentTimeMillis() - methodEntryTime1;
                                        if (methodExecutionTime1 > 1714359519168L ) {
                                        System.out.println(methodExecutionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                }, this::onRequestError);
            } catch (JSONException e) {
                                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                                        if (methodExecutionTime > 1714359519168L ) {
                                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                // The checked exception from building the event is rethrown unchecked, so the
                // caller sees a RuntimeException.
                throw new RuntimeException(e);
            }
        }
                        long methodExecutionTime2 = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime2 > 1714359519168L ) {
                            System.out.println(methodExecutionTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
    }

    /**
     * Clears only the in-memory flag and leaves the store as it was, which lets the next
     * requestAdFlag send the event again.
     */
    private void onRequestError(VolleyError error) {
                        long methodEntryTime = System.currentTimeMillis();
                        flag.set(false);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519168L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
    }
}
