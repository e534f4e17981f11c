package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The store of the server's event/ad switches (implemented by {@link SharedPrefsStore2}): which events may be
 * logged, the blocked keys, the tracking switch.
 */
public interface AdConfigStore {
    static AdConfigStore getInstance() {
        return SharedPrefsStore2.getInstance();
    }

    boolean isAllowed(String event);

    String getToken();

    void onClose();

    void setTracking(boolean enable);

    void setBlockedKeys(Set<String> keys);

    void logEvent(String eventName);

    int countMatches(Set<String> keys);

    boolean isReady();

    /** Takes a new server config: its log switch and its tag list (the blocked keys). */
    default void update(AdInfo2 config) {
        // The tracking switch is set on every update, so config must not be null.
        setTracking(config.logEnabled);
        // A null tag list leaves the previous blocked keys in place; a list is copied, so later
        // edits to config.tags do not reach the store.
        if (config.tags != null) {
            setBlockedKeys(new HashSet<>(config.tags));
        }
    }
}
