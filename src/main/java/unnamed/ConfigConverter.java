/*
 * Turns protobuf config responses into the app's own config objects: convertGlobalConfig builds an
 * AdConfig5 from a GlobalConfigBeanPb.Resp, and convertAdConfig builds a PositionConfigBean from
 * an AdConfigProto.AdConfigResp. Nested lists and messages go through private static helpers,
 * which nest in turn (impression limits call platform limits, request-frequency config calls
 * high-price recycle fields). Every helper returns null for a null argument; otherwise it returns
 * a new object, or a new list with one entry per source item in source order. There is no shared
 * state, so calls can come in any order, and a malformed ad type string aborts the whole global
 * conversion with a RuntimeException.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigConverter {

    /**
     * Copies scalar fields directly and sends each nested message or list to its helper, so a null
     * result from a helper leaves that field null on the returned AdConfig5.
     */
    public static AdConfig5 convertGlobalConfig(GlobalConfigBeanPb.Resp src) {
        long startTime = System.currentTimeMillis();
        if (src == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5 dest = new AdConfig5();
        dest.appSourceConfig = src.getAppSourceConfig();
        dest.isUserMustang = src.getUserMustang();
        dest.projectId = src.getProjectId();
        // String.valueOf keeps the numeric value in string form, for example 12 becomes "12".
        dest.winPrice = String.valueOf(src.getWiPrice());
        dest.fallbackPrice = String.valueOf(src.getFaPrice());
        dest.uploadRate = src.getUploadRate();
        dest.uploadMissPosition = src.getUploadMissPositionList();
        dest.closePositionList = src.getClosePositionListList();
        dest.filterEventList = src.getFilterEventListList();
        dest.bidCacheTime = src.getBidCacheTime();
        // Can throw a RuntimeException if any ad type string fails to parse, so that exception
        // passes out of this method.
        dest.positionAdTypeConfigs = convertPositionAdTypes(src.getPositionAdTypeConfigsList());
        dest.impressionLimits = convertImpressionLimits(src.getImpressionLimitsList());
        dest.adReqFreqConfigDto = convertAdReqFreqConfig(src.getAdReqFreqConfigDto());
        dest.basePoolConfigList = convertPoolConfigs(src.getBasePoolConfigListList());
        dest.highPoolConfigList = convertPoolConfigs(src.getHighPoolConfigListList());
        dest.ip = src.getIp();
        dest.ksMediaId = src.getKsMediaId();
        dest.riskShowEcpm = convertRiskShow(src.getRiskShowEcpm());
        dest.unusedCount = src.getWaterfallDropNum();
        // The per-platform parallel request counts are stored in AdConfig5.PositionStat fields;
        // see convertWaterfallParallel for which count goes where.
        dest.positionCounts = convertWaterfallParallel(src.getWaterfallParallelNum());
        dest.bidCacheLimit = src.getBidCacheLimit();
        // The preset strategy timeout from the response is stored in the priorityIndex field.
        dest.priorityIndex = src.getPresetStrategyTimeout();
        dest.unusedCount = src.getWaterfallDropNum();
        dest.positionCounts = convertWaterfallParallel(src.getWaterfallParallelNum());
        // The JSON dump of dest is built inside the task. If the task runs after this method
        // returns, the log shows dest as it is at that moment, including any later changes made by
        // the caller.
        if (Bootstrap.isDebugMode()) {
            TaskExecutor2.runAsync(() -> {
                long startTime2 = System.currentTimeMillis();
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(dest));
                long costTime2 = System.currentTimeMillis() - startTime2;
                if (costTime2 > 1714359518933L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dest;
    }

    /**
     * Each entry starts from PositionExpireConfig.createDefault(), so only the fields that the
     * source sets to meaningful values override the defaults.
     */
    private static List<AdConfig5.PositionExpireConfig> convertPositionAdTypes(List<GlobalConfigBeanPb.PositionAdTypeConfig> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.PositionExpireConfig> ret = new ArrayList<>();
        AdConfig5.PositionExpireConfig config;
        for (GlobalConfigBeanPb.PositionAdTypeConfig item : list) {
            config = AdConfig5.PositionExpireConfig.createDefault();
            try {
                // The ad type arrives as a string and must be a decimal integer: "3" gives 3,
                // while "" or "banner" throws NumberFormatException.
                config.adType = Integer.parseInt(item.getAdType());
            } catch (NumberFormatException e) {
                // The parse failure is wrapped unchecked and rethrown, which abandons the whole
                // list and the global conversion instead of skipping one item.
                RuntimeException exception = new RuntimeException(e);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1714359518933L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            // Zero or negative expire times keep the default; for example, 0 leaves the default in
            // place and 600 stores 600.
            if (item.getExpireTime() > 0) {
                config.expireTime = item.getExpireTime();
            }
            // The over time follows the same rule: only a positive value replaces the default.
            if (item.getOverTime() > 0) {
                config.overTime = item.getOverTime();
            }
            ret.add(config);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Called once per impression limit to copy that position's per-platform bidding limits; the
     * three fields are copied unchanged.
     */
    private static List<AdConfig5.PlatformBidLimit> convertPlatformLimits(List<GlobalConfigBeanPb.PlatformLimitVO> src) {
        long startTime = System.currentTimeMillis();
        if (src == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.PlatformBidLimit> dest = new ArrayList<>();
        for (GlobalConfigBeanPb.PlatformLimitVO item : src) {
            AdConfig5.PlatformBidLimit result = new AdConfig5.PlatformBidLimit();
            result.limitedBidding = item.getLimitedBidding();
            result.limitedPlatform = item.getLimitedPlatform();
            result.limitedTime = item.getLimitedTime();
            dest.add(result);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dest;
    }

    /**
     * Two-level conversion: each impression limit keeps its position type, and its platform limit
     * list is converted by convertPlatformLimits.
     */
    private static List<AdConfig5.AdPositionLimit> convertImpressionLimits(List<GlobalConfigBeanPb.ImpressionLimitVO> src) {
        long startTime = System.currentTimeMillis();
        if (src == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.AdPositionLimit> dest = new ArrayList<>();
        for (GlobalConfigBeanPb.ImpressionLimitVO item : src) {
            AdConfig5.AdPositionLimit d = new AdConfig5.AdPositionLimit();
            d.adPositionType = item.getAdPositionType();
            d.platformLimits = convertPlatformLimits(item.getPlatformLimitsList());
            dest.add(d);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dest;
    }

    /**
     * Optional string fields are set only when non-empty (TextUtils.isEmpty is true for both null
     * and ""), so PositionConfigItem keeps its own default for them. Ad style is set only when it
     * is not 0. Every other field is copied unconditionally, including zero values.
     */
    private static PositionConfigBean.PositionConfigItem convertAdRule(AdConfigProto.AdConfigResp.AdRuleConfig item) {
        long startTime = System.currentTimeMillis();
        if (item == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean.PositionConfigItem config = new PositionConfigBean.PositionConfigItem();
        if (!TextUtils.isEmpty(item.getAdId())) {
            config.setAdId(item.getAdId());
        }
        if (!TextUtils.isEmpty(item.getAdName())) {
            config.setAdName(item.getAdName());
        }
        if (!TextUtils.isEmpty(item.getAdPlatform())) {
            config.setAdPlatform(item.getAdPlatform());
        }
        if (item.getAdStyle() != 0) {
            config.setAdStyle(item.getAdStyle());
        }
        config.setAdType(item.getAdType());
        if (!TextUtils.isEmpty(item.getAdTypeName())) {
            config.setAdTypeName(item.getAdTypeName());
        }
        config.setOpenShare(item.getOpenShare());
        // Source names differ from target names here: outSort goes to priorityS, inSort goes to
        // weightL and ecpm goes to thirdEcpm.
        config.setPriorityS(item.getOutSort());
        config.setProperty(item.getProperty());
        config.setRevealEcpm(item.getRevealEcpm());
        config.setShakeStatus(item.getShakeStatus());
        config.setThirdEcpm(item.getEcpm());
        config.setUseIcon(item.getUseIcon());
        config.setWeightL(item.getInSort());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * Builds one PositionPrice per source entry, pairing the eCPM with its position type; used
     * only for the request-frequency config.
     */
    private static List<AdConfig5.PositionPrice> convertHighPriceRecycleFields(List<GlobalConfigBeanPb.HighPriceUnShowRecycleField> highPriceUnShowRecycleFieldsList) {
        long startTime = System.currentTimeMillis();
        if (highPriceUnShowRecycleFieldsList == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.PositionPrice> ret = new ArrayList<>();
        for (GlobalConfigBeanPb.HighPriceUnShowRecycleField item : highPriceUnShowRecycleFieldsList) {
            AdConfig5.PositionPrice temp = new AdConfig5.PositionPrice();
            temp.ecpm = item.getEcpm();
            temp.positionType = item.getPositionType();
            ret.add(temp);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Both rule lists are converted only when they are non-empty, so an empty source list leaves
     * the bean's list setter uncalled rather than setting an empty list.
     */
    public static PositionConfigBean convertAdConfig(AdConfigProto.AdConfigResp src) {
        long startTime = System.currentTimeMillis();
        if (src == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PositionConfigBean dest = new PositionConfigBean();
        if (src.getConfigsList() != null && src.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> temp = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig item : src.getConfigsList()) {
                temp.add(convertAdRule(item));
            }
            dest.setAdConfig(temp);
        }
        dest.setAdPositionType(src.getAdPositionType());
        if (!TextUtils.isEmpty(src.getAdPositionTypeName())) {
            dest.setAdPositionTypeName(src.getAdPositionTypeName());
        }
        if (!TextUtils.isEmpty(src.getAdPosName())) {
            dest.setAdPosName(src.getAdPosName());
        }
        // The crowd id is written twice, as the audience id here and as the crowd id below, so
        // both bean fields carry the same value.
        if (!TextUtils.isEmpty(src.getCrowdId())) {
            dest.setAudienceId(src.getCrowdId());
        }
        if (src.getBidConfigsList() != null && src.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> temp = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig item : src.getBidConfigsList()) {
                temp.add(convertAdRule(item));
            }
            dest.setBidConfigs(temp);
        }
        // The flag names change in this mapping: cacheAfterShow drives cacheEmptyAutoPush, and
        // priceRatioStatus drives cacheNotEmptyAutoBidding.
        dest.setCacheEmptyAutoPush(src.getCacheAfterShow());
        dest.setCacheNotEmptyAutoBidding(src.getPriceRatioStatus());
        if (!TextUtils.isEmpty(src.getCpAdPosId())) {
            dest.setCpAdPosId(src.getCpAdPosId());
        }
        if (!TextUtils.isEmpty(src.getCrowdId())) {
            dest.setCrowdId(src.getCrowdId());
        }
        dest.setEnableCache(src.getSupportCacheStatus());
        dest.setEnableCacheHighEcpmAdPool(src.getHighStatus());
        // The cast narrows the source interval to int, because that is the type the bean's setter
        // takes.
        dest.setIntervalTime((int) src.getIntervalTime());
        if (src.getLimitAdIdList() != null && src.getLimitAdIdList().size() > 0) {
            // Copied into a new ArrayList so the bean holds a mutable list of its own rather than
            // the protobuf's unmodifiable one; the same holds for the platform list below.
            dest.setLimitAdId(new ArrayList<>(src.getLimitAdIdList()));
        }
        if (src.getLimitPlatformList() != null && src.getLimitPlatformList().size() > 0) {
            dest.setLimitPlatform(new ArrayList<>(src.getLimitPlatformList()));
        }
        if (!TextUtils.isEmpty(src.getLimitStg())) {
            dest.setLimitStg(src.getLimitStg());
        }
        // A module id of 0 counts as unset; any other value is stored as its decimal string, for
        // example 42 becomes "42".
        if (src.getModuleId() != 0) {
            dest.setModuleId(String.valueOf(src.getModuleId()));
        }
        if (!TextUtils.isEmpty(src.getModuleName())) {
            dest.setModuleName(src.getModuleName());
        }
        dest.setMuted(src.getMuted());
        if (!TextUtils.isEmpty(src.getStgId())) {
            dest.setStgId(src.getStgId());
        }
        if (!TextUtils.isEmpty(src.getStgName())) {
            dest.setStgName(src.getStgName());
        }
        dest.setUsePreStg(src.getUsePreStg());
        if (!TextUtils.isEmpty(src.getVrAdPosId())) {
            dest.setVAdPosId(src.getVrAdPosId());
        }
        if (!TextUtils.isEmpty(src.getVrAdPosName())) {
            dest.setVadPosName(src.getVrAdPosName());
        }
        dest.setAlgStrategy(src.getAlgStrategy());
        // Copied into a HashMap only when the map has entries, so an empty source map leaves the
        // bean's map untouched.
        if (src.getPredictEcpmMapMap() != null && src.getPredictEcpmMapCount() > 0) {
            dest.setPredictEcpmMap(new HashMap<>(src.getPredictEcpmMapMap()));
        }
        dest.setPredictId(src.getPredictId());
        // The fill target is clamped to at least 1: 0 or a negative value becomes 1, and 3 stays
        // 3.
        dest.setFillAdTargetNum(Math.max(1, src.getFillAdTargetNum()));
        dest.setBidEcpmLimit(src.getBidShowTargetEcpm());
        // The audience strategy type becomes autoStrategyType, and below, the real-time bid type
        // becomes bidStrategyType.
        dest.setAutoStrategyType(src.getStrategyAudienceType());
        dest.setAutoStrategyId(src.getAutoStrategyId());
        dest.setIp(src.getIp());
        dest.setBidStrategyType(src.getRealTimeBidType());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dest;
    }

    /**
     * Wraps only the risk eCPM value in a new RiskEcpmConfig.
     */
    private static AdConfig5.RiskEcpmConfig convertRiskShow(GlobalConfigBeanPb.RiskShowVo riskShowEcpm) {
        long startTime = System.currentTimeMillis();
        if (riskShowEcpm == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.RiskEcpmConfig config = new AdConfig5.RiskEcpmConfig();
        config.riskEcpm = riskShowEcpm.getRiskEcpm();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    /**
     * The platform-specific parallel counts are placed into generically named PositionStat fields:
     * csj to showCount, gdt to fillCount, baidu to clickCount, ks to requestCount and all other
     * platforms to errorCount.
     */
    private static AdConfig5.PositionStat convertWaterfallParallel(GlobalConfigBeanPb.WaterfallParallel waterfallParallelNum) {
        long startTime = System.currentTimeMillis();
        if (waterfallParallelNum == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.PositionStat positionStat = new AdConfig5.PositionStat();
        positionStat.showCount = waterfallParallelNum.getCsjParallelNum();
        positionStat.fillCount = waterfallParallelNum.getGdtParallelNum();
        positionStat.clickCount = waterfallParallelNum.getBaiduParallelNum();
        positionStat.requestCount = waterfallParallelNum.getKsParallelNum();
        positionStat.errorCount = waterfallParallelNum.getElsePlatformParallelNum();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionStat;
    }

    /**
     * Shared by the base and high pool lists; each entry copies the ad type, the pool id and the
     * position id list.
     */
    private static List<AdConfig5.PoolConfig> convertPoolConfigs(List<GlobalConfigBeanPb.PoolConfig> list) {
        long startTime = System.currentTimeMillis();
        if (list == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<AdConfig5.PoolConfig> ret = new ArrayList<>();
        for (GlobalConfigBeanPb.PoolConfig item : list) {
            AdConfig5.PoolConfig temp = new AdConfig5.PoolConfig();
            temp.adType = item.getAdType();
            temp.poolId = item.getPoolId();
            // The position id list is assigned as the getter returns it; no copy is made here.
            temp.positionId = item.getPositionIdList();
            ret.add(temp);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The fill audience list is always copied into a new ArrayList, even when it is empty. The
     * unused share-pool list is copied only when it has entries, otherwise the AdConfig5 default
     * stays.
     */
    private static AdConfig5.AdReqFreqConfig convertAdReqFreqConfig(GlobalConfigBeanPb.AdReqFreqConfigDto src) {
        long startTime = System.currentTimeMillis();
        if (src == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359518933L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.AdReqFreqConfig d = new AdConfig5.AdReqFreqConfig();
        d.fillSkipRate = src.getFillSkipRate();
        d.fillAudience = new ArrayList<>(src.getFillAudienceList());
        d.freqTime = src.getFreqTime();
        d.freqAdIdCeil = src.getFreqAdIdCeil();
        d.shareEcpm = src.getShareEcpm();
        d.shareStatus = src.getShareStatus();
        d.mergeStatus = src.getMergeStatus();
        d.firstUnshowRecycleStatus = src.getFirstUnshowRecycleStatus();
        // Converted through convertHighPriceRecycleFields, which yields one PositionPrice per
        // source field.
        d.highPriceUnShowRecycleFields = convertHighPriceRecycleFields(src.getHighPriceUnShowRecycleFieldsList());
        d.highPriceCacheTime = src.getHighPriceCacheTime();
        d.highPriceBackendNotify = src.getHighPriceBackendNotify();
        d.highPriceUnshowRecycleStatus = src.getHighPriceUnshowRecycleStatus();
        d.bidCacheStatus = src.getBidCacheStatus();
        if (src.getUnusedSharePoolPositionListCount() > 0) {
            d.unusedSharePoolPositionList = new ArrayList<>(src.getUnusedSharePoolPositionListList());
        }
        d.clientBid = src.getClientBid();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359518933L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }
}
