/*
 * Keeps one shared ad configuration cache on an MMKV store. updateFromJson parses a fastjson array
 * of AdLoadManager2.AdConfig, and applyConfigs turns the timeout of a config holding a valid
 * user-group token into intervalMillis; the raw JSON is written to the store on TaskExecutor2. If
 * no config was applied earlier in the process, getIntervalMillis parses the stored JSON, and it
 * falls back to 12000 ms when none applies. A separate integer is kept in memory and mirrored to
 * the store by setCachedValue and getCachedValue.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class ConfigCache {
    private static final int DEFAULT_INTERVAL = 12000;
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means no config has been applied yet. An applied config always gives a multiple of 1000,
     * so it can't equal -1. A timeout of 0 gives 0, and getIntervalMillis returns that as is.
     */
    private int intervalMillis = -1;
    private Integer cachedValue = null;
    private final MMKV store = MmkvFactory.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String reserveKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String configJsonKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String intervalKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The break leaves only the inner loop, so every config is checked and the last one with any
     * valid token wins. For example, valid configs with timeouts 5 then 15 leave 15000. With no
     * valid token, the field keeps its previous value.
     */
    private void applyConfigs(final List<AdLoadManager2.AdConfig> configs) {
        for (AdLoadManager2.AdConfig config : configs) {
            String[] userGroups = config.getUserGroups();
            for (String token : userGroups) {
                if (TokenValidator.isTokenValid(token)) {
                    intervalMillis = config.timeout * 1000;
                    break;
                }
            }
        }
    }

    public static ConfigCache getInstance() {
        return Holder.get();
    }

    private void saveJson(final String json) {
        try {
            store.encode(configJsonKey, json);
        } catch (Exception e) {
        }
    }

    public void updateFromJson(final String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<AdLoadManager2.AdConfig> configs = JSON.parseArray(json, AdLoadManager2.AdConfig.class);
                if (configs != null) {
                    applyConfigs(configs);
                }
            } catch (Exception e) {
            }

            // The save runs even when parsing threw, so the stored JSON may be one that applied
            // nothing.
            TaskExecutor2.getInstance().execute(() -> saveJson(json));
        }
    }

    public void setCachedValue(int value) {
        cachedValue = value;
        store.encode(intervalKey, value);
    }

    public int getCachedValue() {
        // The value is read from the store only once, giving -1 when the key is absent, and the
        // store is not read again afterwards.
        if (cachedValue == null) {
            cachedValue = store.decodeInt(intervalKey, -1);
        }
        return cachedValue;
    }

    public int getIntervalMillis() {
        if (intervalMillis == -1) {
            String json = store.decodeString(configJsonKey, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    List<AdLoadManager2.AdConfig> configs = JSON.parseArray(json, AdLoadManager2.AdConfig.class);
                    if (configs != null) {
                        applyConfigs(configs);
                    }
                } catch (Exception e) {
                }
            }
        }
        if (intervalMillis == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return DEFAULT_INTERVAL;
        }
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalMillis
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        return intervalMillis;
    }

    private ConfigCache() {
    }

    public static final class Holder {
        /**
         * The JVM creates INSTANCE once, when Holder is first initialized, so every getInstance
         * call returns the same cache.
         */
        private static final ConfigCache INSTANCE = new ConfigCache();

        private Holder() {
        }

        public static ConfigCache get() {
            return INSTANCE;
        }
    }
}
