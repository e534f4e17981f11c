package unnamed;

import java.util.List;

/**
 * The base config the server answers (filled by {@link ConfigParser}), with the state the config manager adds to it:
 * where it came from ({@link #priority}: 200 server, -1 cache/offline, -2 denied, 500 fallback), whether the
 * verifier passed it, and the pre-check's answer.
 */
public class RequestConfig {
    public String cacheKey;
    /**
     * The pre-check overrides this through enabledOverride without changing it.
     */
    public boolean defaultEnabled = true;
    public int retryCount;
    public int maxConcurrency = 1;
    public Callback3 callback;
    public boolean retryable;
    public String path;
    public boolean logEnabled;
    public List<String> tags;
    public long timeoutMillis;

    public int priority;
    /**
     * Boolean, so null means not checked yet, apart from a failed check.
     */
    public Boolean verified;
    public Boolean enabledOverride;
    public String blackBox;
    public List<String> allowedCodes;

    /** The pre-check's answer when there is one, else the server's default. */
    public boolean isEnabled() {
        // The null check, not the value, decides: a false override wins over a true default.
        return enabledOverride != null ? enabledOverride : defaultEnabled;
    }
}
