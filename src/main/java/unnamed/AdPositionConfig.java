/*
 * Holds the configuration for one ad slot: flags for preloading and enabling, and a list of items.
 * Each item pairs an ad type and tags with a PositionConfigBean, which buildRequest wraps in a
 * PositionConfigHolder.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * 单个广告位的配置
 */
public class AdPositionConfig {

    public boolean preloadEnabled;
    public boolean enabled;
    public List<PositionItem> items; // 广告源配置列表

    public static class PositionItem {
        public int adPositionType; // 广告类型
        public List<String> tags; // 广告位对应的tag列表

        // 广告源列表
        public PositionConfigBean positionConfig;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[] {}, new byte[] {}) + positionConfig
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + adPositionType
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + tags
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        /**
         * Writes adPositionType into the positionConfig bean itself, so the bean is changed in
         * place on every call. positionConfig must be non-null, or this throws
         * NullPointerException.
         */
        public PositionConfigHolder buildRequest(boolean usePresetCache) {
            PositionConfigHolder request = new PositionConfigHolder();
            // 设置默认属性
            request.setPositionConfig(positionConfig);
            positionConfig.setAdPositionType(adPositionType);
            request.usePresetCache = usePresetCache;
            return request;
        }
    }

}
