package unnamed;

import java.util.List;

/** The key lists of a config answer: all keys, the required ones and the supported ones. */
public class ConfigPayload {
    /**
     * All three lists are null until filled; nothing here copies or checks them.
     */
    public List<String> keys;
    public List<String> requiredKeys;
    public List<String> supportedKeys;
}
