/*
 * Parses a stored JSON string into a bottom ad pool config and passes it synchronously to a
 * callback, timing the work.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * 主要用于加载底栏的广告配置.
 *
 */
public class BottomAdPoolLoader {

    /**
     * Decoded once, when the loader is constructed.
     */
    private final String configJson = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 加载配置.
     */
    public void loadConfig(BidCallback<BottomAdPoolConfig> callback) {
        long start = System.currentTimeMillis();
        // Parsed again on every call, on the caller's thread; nothing is cached.
        BottomAdPoolConfig config = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // A null callback is allowed; the parsed config is then dropped.
        if (callback != null) {
            callback.onSuccess(config);
        }
        // Elapsed time includes the callback's own work, not just parsing.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359519126L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
