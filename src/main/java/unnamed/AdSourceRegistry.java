package unnamed;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/** The ad platforms' id configs (from the global config's appSourceConfig, cached by AdConfigCache), by platform name. */
public class AdSourceRegistry {
    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();
    private Map<String, AdSourceIDConfig> configs;

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    /** Loads the cached configs at start. */
    public static void initDefault() {
        INSTANCE.getAllConfigs();
    }

    /** Drops the loaded configs so that the next query reads the newly saved ones. */
    public static void clearCache() {
        // Locks the same monitor as getAllConfigs, so a reload cannot interleave with the reset.
        synchronized (INSTANCE) {
            INSTANCE.configs = null;
        }
    }

    public synchronized Map<String, AdSourceIDConfig> getAllConfigs() {
        if (configs == null) {
            configs = AdConfigCache.loadAdSourceConfigs();
        }
        // Returns a copy, so callers cannot change the cached map.
        return new HashMap<>(configs);
    }

    public AdSourceIDConfig getConfig(String platform) {
        // Looks keys up upper-cased, so the case of platform does not matter; a null platform
        // gives null.
        return platform == null ? null : getAllConfigs().get(platform.toUpperCase());
    }
}
