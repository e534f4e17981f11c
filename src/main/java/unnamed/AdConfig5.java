/*
 * Describes the ad backend's strategy document as plain public fields that fastjson fills using
 * the key in each @JSONField, so a renamed key in the document must be renamed here too. Nested
 * static classes model the sub-objects: per-position impression limits holding per-platform bid
 * limits, low and high eCPM pool segments, per-type expiry and timeout settings, request frequency
 * control and a risk eCPM threshold. The deprecated LimitConfig keeps two limits as raw JSON
 * strings. It parses each one only when asked and caches the result in a private field.
 * PositionExpireConfig.createDefault supplies fallback timing values when no configured entry is
 * used.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 具体的广告策略配置类
 * 广告后台策略配置文稿
 *
 * 用来解析广告后台配置的策略文稿字段.
 */
public class AdConfig5 {
    /**
     * Int status fields in this document act as on/off switches rather than booleans; these
     * constants name the two values.
     */
    public static final int STATUS_ON = 1;
    public static final int STATUS_OFF = 0;

    /**
     * 广告位限制集合
     */
    @JSONField(name = "impressionLimits")
    public List<AdPositionLimit> impressionLimits;
    /**
     * 竞价缓存时间
     */
    @JSONField(name = "bidCacheTime")
    public int bidCacheTime;
    /**
     * 缓存填充广告的数量
     */
    @JSONField(name = "bidCacheLimit")
    public int bidCacheLimit;
    /**
     * 竞败价格
     */
    @JSONField(name = "faPrice")
    public String fallbackPrice;
    /**
     * 竞价胜出价格
     */
    @JSONField(name = "wiPrice")
    public String winPrice;
    /**
     * 平台项目配置
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;
    /**
     * 过滤上报的事件类型
     */
    @JSONField(name = "filterEventList")
    public List<String> filterEventList;
    /**
     * 关闭的广告位列表
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;
    /**
     * Boolean read from the top-level isUserMustang key. AdReqFreqConfig has a same-named int
     * field, so the two come from different levels of the document and can disagree.
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;
    /**
     * 上报标记状态
     */
    @JSONField(name = "uploadMarkStatus")
    public int uploadMarkStatus;
    /**
     * 上报频率
     */
    @JSONField(name = "uploadRate")
    public Integer uploadRate;
    /**
     * 上报缺失的广告位
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> uploadMissPosition;
    /**
     * 广告配置的ip
     */
    @JSONField(name = "ip")
    public String ip;
    /**
     * 广告的projectId
     */
    @JSONField(name = "projectId")
    public String projectId;
    /**
     * 快手媒体id
     */
    @JSONField(name = "ksMediaId")
    public String ksMediaId;
    /**
     * 广告位类型配置列表
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionExpireConfig> positionAdTypeConfigs;
    /**
     * 广告请求频控配置
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFreqConfig adReqFreqConfigDto;
    /**
     * 广告位统计数据
     */
    public PositionStat positionCounts;
    public int unusedCount;
    public int priorityIndex;
    /**
     * 风险阈值
     */
    @JSONField(name = "riskShowEcpm")
    public RiskEcpmConfig riskShowEcpm;
    /**
     * Wrapper for the riskShowEcpm object, whose single riskEcpm value is the threshold. If the
     * key is absent, riskShowEcpm stays null rather than becoming a zero threshold, so readers
     * must null-check before reading riskEcpm.
     */
    public static class RiskEcpmConfig {
        /**
         * 广告配置的风险阈值
         */
        @JSONField(name = "riskEcpm")
        public double riskEcpm;
    }

    /**
     * 低eCPM池段
     */
    @JSONField(name = "basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;
    /**
     * 高eCPM池段
     */
    @JSONField(name = "highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;

    /**
     * One pool segment, used by both basePoolConfigList and highPoolConfigList. It holds a pool
     * id, the position ids that belong to it and one ad type shared by all of those positions.
     */
    public static class PoolConfig {
        /**
         * 池段id
         */
        @JSONField(name = "poolId")
        public String poolId;

        /**
         * 广告位id集合
         */
        @JSONField(name = "positionId")
        public List<String> positionId;

        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;
    }

    /**
     * 限制的广告位组合
     * 拥有共同的限定频次
     */
    public static final class AdPositionLimit {
        /**
         * 限制的广告位和广告类型
         */
        @JSONField(name = "adPositionType")
        public String adPositionType;
        /**
         * 各平台的限制
         */
        @JSONField(name = "platformLimits")
        public List<PlatformBidLimit> platformLimits;
    }

    /**
     * 针对平台和展现频次的限制到的单平台上的策略配置
     * 具体平台的具体广告的展现进行控制
     */
    public static final class PlatformBidLimit {
        /**
         * 限制的平台
         */
        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;
        /**
         * 限制的时间长度
         */
        @JSONField(name = "limitedTime")
        public int limitedTime;
        /**
         * 是否限制参与竞价
         */
        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    /**
     * 广告位 + 广告类型 统一管理列表
     */
    public static class PositionExpireConfig {
        /**
         * id标识
         */
        @Deprecated
        @JSONField(name = "id")
        public int id;
        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        public int adType;
        /**
         * 失效时间
         */
        @JSONField(name = "expireTime")
        public int expireTime;
        /**
         * 超时时间
         */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * 创建默认值
         */
        public static PositionExpireConfig createDefault() {
            long currentTimeMillis = System.currentTimeMillis();
            PositionExpireConfig config = new PositionExpireConfig();
            // Fallback values are an expireTime of 30 and an overTime of 5000. Units are not
            // stated in this class, and id and adType are left at 0.
            config.expireTime = 30;
            config.overTime = 5000;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1714359519157L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return config;
        }
    }

    /**
     * 广告展现上限配置
     */
    @Deprecated
    public static class LimitConfig {
        /**
         * 广告类型展现上限
         * json形式
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;

        /**
         * 广告类型展现上限开关
         * 默认为 0
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;

        /**
         * 平台展现上限
         * json形式
         */
        @JSONField(name = "platformLimit")
        public String platformLimit;
        /**
         * 平台展现上限的解析缓存
         */
        private PlatformLimitCounts limitsCache;
        /**
         * Parse caches for the two raw strings. Each is filled by the first call of its parse
         * method that gets a non-null result and is returned from then on. Changing platformLimit
         * or positionTypeLimit afterwards is not seen by those methods, and every caller receives
         * the same mutable instance.
         */
        private Map<Integer, Integer> limitsMapCache;

        /**
         * Returns null when no platformLimit string was supplied. Otherwise it parses the string
         * into PlatformLimitCounts on first use and returns that cached object on every later
         * call.
         */
        public PlatformLimitCounts parsePlatformLimit() {
            long currentTimeMillis = System.currentTimeMillis();
            if (platformLimit == null) {
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1714359519157L) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // The null check limits the fastjson parse to the first call. If parsing yields null
            // (for example from the text "null"), the cache stays empty and the next call parses
            // again.
            if (limitsCache == null) {
                limitsCache = JSON.parseObject(this.platformLimit, PlatformLimitCounts.class);
            }
            PlatformLimitCounts platformLimitCounts = limitsCache;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359519157L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return platformLimitCounts;
        }

        /**
         * Any non-zero status counts as enabled, so 2 or -1 switches the limit on just as 1 does;
         * only exactly 0 disables it.
         */
        public boolean isPositionTypeLimitEnabled() {
            long currentTimeMillis = System.currentTimeMillis();
            boolean b = positionTypeLimitStatus != 0;
            long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis1 > 1714359519157L) {
                System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }

        /**
         * Follows the same lazy pattern as parsePlatformLimit: a null string gives null, otherwise
         * the JSON object is read once into a map from integer key to integer limit and cached.
         */
        public Map<Integer, Integer> parsePositionTypeLimit() {
            long currentTimeMillis = System.currentTimeMillis();
            if (positionTypeLimit == null) {
                long currentTimeMillis1 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis1 > 1714359519157L) {
                    System.out.println(currentTimeMillis1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            if (limitsMapCache == null) {
                // The anonymous TypeReference keeps the generic Integer types at runtime. JSON
                // keys such as "2" therefore become Integer 2 and values become Integer, so
                // map.get(2) works instead of missing a String key.
                limitsMapCache = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            Map<Integer, Integer> integerIntegerMap = limitsMapCache;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359519157L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return integerIntegerMap;
        }

        /**
         * 平台展现上限
         */
        public static class PlatformLimitCounts {
            /**
             * 广点通
             */
            @JSONField(name = "gdtLimit")
            public int gdtLimit;
            /**
             * 穿山甲
             */
            @JSONField(name = "csjLimit")
            public int csjLimit;
            /**
             * 快手
             */
            @JSONField(name = "ksLimit")
            public int ksLimit;
            /**
             * 百度联盟
             */
            @JSONField(name = "bdLimit")
            public int bdLimit;
            /**
             * 总上限
             */
            @JSONField(name = "totalLimit")
            public int totalLimit;
        }
    }

    /**
     * 广告请求频控相关的字段
     */
    public static class AdReqFreqConfig {
        /** 1 when the user is in the group whose frequency rules apply (ConfigHolder.isConfigValid). */
        public int isUserMustang;
        /**
         * 共享的ecpm
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        /**
         * 是否客户端竞价
         */
        @JSONField(name = "clientBid")
        public boolean clientBid;

        /**
         * 不使用共享池的广告位列表
         */
        @JSONField(name = "unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;

        /**
         * 竞价广告缓存开关
         */
        @JSONField(name = "bidCacheStatus")
        public boolean bidCacheStatus;

        /**
         * 频控时间
         */
        @JSONField(name = "freqTime")
        public int freqTime;

        /**
         * 频控广告id上限
         */
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        /**
         * 填充受众
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        /**
         * 是否合并
         */
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;

        /**
         * 是否共享
         */
        @JSONField(name = "shareStatus")
        public boolean shareStatus;

        /**
         * 首个未展示广告的回收状态
         */
        @JSONField(name = "firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;

        /**
         * 高价未展示广告的回收配置
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionPrice> highPriceUnShowRecycleFields;

        /**
         * 填充跳过比例
         */
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;

        /**
         * 高价未展示广告的回收状态
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        /**
         * 高价广告后台通知
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * 高价广告缓存时间
         */
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
    }

    /**
     * 广告位类型对应的价格
     */
    public static class PositionPrice {
        /**
         * 广告位类型
         */
        @JSONField(name = "positionType")
        public int positionType;

        /**
         * 价格
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * 展现统计数据
     * 统计某个广告位下的广告请求展示情况
     */
    public static class PositionStat {
        /**
         * 广告位的展现次数
         */
        public int showCount;
        /**
         * 广告位的点击数量
         */
        public int clickCount;
        /**
         * 广告位的请求数量
         */
        public int requestCount;
        /**
         * 广告位报错数量
         */
        public int errorCount;
        /**
         * 广告位的填充数量
         */
        public int fillCount;
    }
}
