/*
 * Mutable data holders for one position's server config. The outer bean carries position-wide
 * identifiers, limits and switches, plus two lists of PositionConfigItem sources. Each item
 * carries its own copies of many of the same identifiers, along with its price and show cap.
 * Fields sit behind plain accessors that store values as given, without copying or validation. The
 * only logic is in the derived checks isBidStrategy, isAutoStrategy and isEmpty on the bean, and
 * getEcpmPrice and getRecordShowCountKey on the item.
 */
package com.talratra.guang.adcore.ad.data;

import java.util.ArrayList;
import java.util.Map;

/**
 * The server config of one ad position (ConfigConverter fills it from the protobuf AdConfigResp): its strategy and
 * its ad sources ({@link PositionConfigItem}), in waterfall order ({@code adConfig}) and for bidding ({@code bidConfigs}).
 */
public class PositionConfigBean {
    /**
     * String identifiers stay null until set; nothing here trims, checks or derives them from one
     * another, so whoever builds the bean must fill each one.
     */
    private String adPoolId;
    private String adPoolName;
    private String adPosName;
    private String adPositionTypeName;
    private String autoStrategyId;
    private String cpAdPosId;
    private String crowdId;
    private String audienceId;
    private String ip;
    private String moduleId;
    private String moduleName;
    private String stgId;
    private String stgName;
    private String useLocalStgReason;
    /**
     * vAdPosId and vadPosName differ in letter case as well as meaning; their accessors are
     * getVAdPosId and getVadPosName, so match the exact spelling when wiring them.
     */
    private String vAdPosId;
    private String vadPosName;
    private String limitStg;
    private String predictId;
    /**
     * Numeric settings default to 0 when never set; isBidStrategy and isAutoStrategy treat 0 and
     * any negative value as off.
     */
    private int adPositionType;
    private int autoStrategyType;
    private int bidStrategyType;
    private int fillAdTargetNum;
    private int intervalTime;
    /**
     * showLimit is a separate field from each item's maxShowCount; getRecordShowCountKey reads
     * only the item's value, so setting showLimit on the bean alone never produces a key.
     */
    private int showLimit;
    private int muted;
    /**
     * ecpmLimit and bidEcpmLimit are int, so they cannot hold a fractional price, unlike the
     * item's Double thirdEcpm and double revealEcpm.
     */
    private int ecpmLimit;
    private int bidEcpmLimit;
    /**
     * Boolean switches default to false, so a config that omits one reads as switched off.
     */
    private boolean algStrategy;
    private boolean cacheEmptyAutoPush;
    private boolean cacheNotEmptyAutoBidding;
    private boolean configFromCache;
    private boolean enableCache;
    private boolean enableCacheHighEcpmAdPool;
    private boolean localCacheConfig;
    private boolean usePreStg;
    private boolean usePresetCache;
    private boolean reported;
    /**
     * isEmpty treats the position as empty only when both of these lists are null or empty, so a
     * bid-only or waterfall-only position is not empty.
     */
    private ArrayList<PositionConfigItem> adConfig;
    private ArrayList<PositionConfigItem> bidConfigs;
    /**
     * Plain string lists with no lookup helper in this class; any membership check is left to the
     * reader, and either list is null when never set.
     */
    private ArrayList<String> limitAdId;
    private ArrayList<String> limitPlatform;
    /**
     * Because the value type is a wildcard, values read back only as Object; the setter accepts a
     * map of any value type and stores it as given.
     */
    private Map<String, ?> predictEcpmMap;

    public String getAdPoolId() {
        return adPoolId;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getAutoStrategyId() {
        return autoStrategyId;
    }

    public void setAutoStrategyId(String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public int getBidStrategyType() {
        return bidStrategyType;
    }

    public void setBidStrategyType(int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public int getFillAdTargetNum() {
        return fillAdTargetNum;
    }

    public void setFillAdTargetNum(int fillAdTargetNum) {
        this.fillAdTargetNum = fillAdTargetNum;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getMuted() {
        return muted;
    }

    public void setMuted(int muted) {
        this.muted = muted;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public int getBidEcpmLimit() {
        return bidEcpmLimit;
    }

    public void setBidEcpmLimit(int bidEcpmLimit) {
        this.bidEcpmLimit = bidEcpmLimit;
    }

    public boolean isAlgStrategy() {
        return algStrategy;
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public boolean isLocalCacheConfig() {
        return localCacheConfig;
    }

    public void setLocalCacheConfig(boolean localCacheConfig) {
        this.localCacheConfig = localCacheConfig;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items here changes this
     * bean, including what isEmpty reports.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up in this bean.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Behaves like getAdConfig; returns null when bidding sources were never set.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public ArrayList<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(ArrayList<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public ArrayList<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(ArrayList<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public Map<String, ?> getPredictEcpmMap() {
        return predictEcpmMap;
    }

    public void setPredictEcpmMap(Map<String, ?> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    /** Server-price bidding: the position's sources bid by price. */
    public boolean isBidStrategy() {
        // Any positive bidStrategyType counts: 1 or 2 gives true, while the default 0 or a
        // negative value gives false. The specific positive value is not distinguished here.
        return bidStrategyType > 0;
    }

    /** Auto strategy: the source order comes from the auto-strategy server. */
    public boolean isAutoStrategy() {
        // Applies the same rule to autoStrategyType: 3 gives true and 0 gives false. The two
        // checks are independent, so a position can report both at once.
        return autoStrategyType > 0;
    }

    /** No source configured. */
    public boolean isEmpty() {
        // Example: with adConfig null and bidConfigs holding one item, the result is false because
        // the second half fails; with adConfig empty and bidConfigs null, it is true. Null lists
        // are checked before isEmpty() is called on them, so an unset bean never throws here.
        return (adConfig == null || adConfig.isEmpty()) && (bidConfigs == null || bidConfigs.isEmpty());
    }

    /** One ad source (network + code id) of a position. */
    public static class PositionConfigItem {
        /**
         * adId, adPlatform and adPositionID together form the key built in getRecordShowCountKey;
         * changing any of them after shows were counted yields a different key.
         */
        private String adId;
        private String adName;
        private String adPlatform;
        private String adTypeName;
        private String property;
        private String adProductID;
        private String adPositionID;
        private String vAdPosId;
        private String vadPosName;
        private String stgId;
        private String stgName;
        private String crowdId;
        private String moduleId;
        private String moduleName;
        private String cpAdPosId;
        private String adPosName;
        private String adPositionTypeName;
        private String ip;
        private String autoStrategyId;
        private String useLocalStgReason;
        private int adStyle;
        private int adType;
        private int openShare;
        /**
         * priorityS and weightL are stored as given; this class sorts nothing, so the order of
         * items in a list depends only on how the list was filled.
         */
        private int priorityS;
        private int shakeStatus;
        /**
         * Decides whether getRecordShowCountKey returns a key at all: only values above 0 produce
         * one.
         */
        private int maxShowCount;
        private int adPositionType;
        private int ecpmLimit;
        private int muted;
        private int autoStrategyType;
        private int bidStrategyType;
        /**
         * There are two price fields. revealEcpm is a primitive defaulting to 0.0, while thirdEcpm
         * is a boxed Double that stays null when unset; getEcpmPrice reads only thirdEcpm.
         */
        private double revealEcpm;
        private Double thirdEcpm;
        private long weightL;
        private boolean useIcon;
        private boolean usePresetCache;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdName() {
            return adName;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getAutoStrategyId() {
            return autoStrategyId;
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public String getUseLocalStgReason() {
            return useLocalStgReason;
        }

        public void setUseLocalStgReason(String useLocalStgReason) {
            this.useLocalStgReason = useLocalStgReason;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getOpenShare() {
            return openShare;
        }

        public void setOpenShare(int openShare) {
            this.openShare = openShare;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public int getShakeStatus() {
            return shakeStatus;
        }

        public void setShakeStatus(int shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public int getMaxShowCount() {
            return maxShowCount;
        }

        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public int getAutoStrategyType() {
            return autoStrategyType;
        }

        public void setAutoStrategyType(int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public int getBidStrategyType() {
            return bidStrategyType;
        }

        public void setBidStrategyType(int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        /**
         * Can return null, unlike getEcpmPrice; unboxing this result straight into a double throws
         * when the price was never set.
         */
        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public long getWeightL() {
            return weightL;
        }

        public void setWeightL(long weightL) {
            this.weightL = weightL;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public boolean isUsePresetCache() {
            return usePresetCache;
        }

        public void setUsePresetCache(boolean usePresetCache) {
            this.usePresetCache = usePresetCache;
        }

        /** The configured price of this source. */
        public double getEcpmPrice() {
            // A null thirdEcpm gives 0; otherwise the Double is unboxed, so 12.5 returns 12.5.
            // Through this method, callers cannot tell an unset price from a configured zero.
            return thirdEcpm == null ? 0 : thirdEcpm;
        }

        /**
         * The key under which shows of this source are counted; null when the source has no show limit
         * (maxShowCount, the position's showLimit, unset: AdLoaderFactory2.loadSingleItem then skips the cap).
         */
        public String getRecordShowCountKey() {
            // Example: maxShowCount 3, adPositionID "p1", adPlatform "net" and adId "a9" give
            // "p1_net_a9", while maxShowCount 0 gives null. A null part is concatenated as the
            // text "null" rather than failing.
            return maxShowCount > 0 ? adPositionID + "_" + adPlatform + "_" + adId : null;
        }
    }
}
