package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Latest counts of the ad list (how many candidates a position's list held), kept for the event reports. */
public class AdEventReporter {
    public static final String KEY_AD_COUNT = "ad_count";

    private static final AdEventReporter INSTANCE = new AdEventReporter();

    /**
     * A concurrent map, so putCount may run from any thread; a repeated key keeps the last count,
     * and a null key throws.
     */
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    public void putCount(String key, int count) {
        counts.put(key, count);
    }
}
