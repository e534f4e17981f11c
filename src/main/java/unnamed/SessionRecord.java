package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * The record of one ad load or show, reported as an event: which position and source, strategy, timing, price,
 * result and error.
 */
public class SessionRecord {
    private String adPosName;
    private String adPosType;
    private int adPositionType;
    private String adPositionTypeName;
    private int adType;
    private String alias2;
    private String bucketName;
    private int cacheFlag;
    private boolean cached;
    private double cachedEcpm;
    private String caption;
    private String clickUrl;
    private boolean configFromCache;
    private long configTimestamp;
    private String configUrl;
    private double configWeight;
    private String cpAdPosId;
    private int currentCount;
    private long duration;
    private double ecpm;
    private long endTime;
    private String error;
    private int errorCode;
    private String errorMessage;
    private String eventName;
    private int fillTargetNum;
    private String highEcpmResult;
    private String host;
    private int index;
    private int limit;
    private long loadEndTime;
    private String loadSource;
    private int loadedCount;
    private int maxRetries;
    private String message;
    private String moduleId;
    private String moduleName;
    private int mode;
    private int configLevel;
    private int loadMode;
    private long winCostTime;

    public void setWinCostTime(long winCostTime) {
        this.winCostTime = winCostTime;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setConfigLevel(int configLevel) {
        this.configLevel = configLevel;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }
    private String name;
    private String name2;
    private String nickname;
    private long offset;
    private long offset2;
    private String origin;
    private int overTime;
    private int ownerHash;
    private String path;
    private JSONObject payload;
    private String placementId;
    private String positionId;
    private String positionKey;
    private int positionType;
    private int priority2;
    private double ratio3;
    private int requestCount;
    private String requestId;
    private long requestStartTime;
    private long requestTime;
    private int requestType;
    private String resultDesc;
    private int retryCount2;
    private String sceneId;
    private String sdkString;
    private String serverUrl;
    private String sessionId;
    private String sessionTag;
    private String showSourceId;
    private String slotId;
    private String sourceId;
    private String sourcePositionId;
    private long startTime;
    private String stgId;
    private String strategyId;
    private int strategyLevel;
    private int strategyType;
    private int styleCode;
    private String styleId;
    private String subtitle3;
    private long successTime;
    private String title;
    private String traceId;
    private String useLocalStgReason;
    private boolean usePresetCache;
    private String vAdPosId;
    private String vadName;
    private String vadPosName;
    private int version;
    private int viewRatio;
    private double weight2;
    private double winEcpm;
    private String winSourceId;

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getAdPosType() {
        return adPosType;
    }

    public void setAdPosType(String adPosType) {
        this.adPosType = adPosType;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAlias2() {
        return alias2;
    }

    public void setAlias2(String alias2) {
        this.alias2 = alias2;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public double getCachedEcpm() {
        return cachedEcpm;
    }

    public void setCachedEcpm(double cachedEcpm) {
        this.cachedEcpm = cachedEcpm;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public boolean isConfigFromCache() {
        return configFromCache;
    }

    public void setConfigFromCache(boolean configFromCache) {
        this.configFromCache = configFromCache;
    }

    public long getConfigTimestamp() {
        return configTimestamp;
    }

    public void setConfigTimestamp(long configTimestamp) {
        this.configTimestamp = configTimestamp;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public double getConfigWeight() {
        return configWeight;
    }

    public void setConfigWeight(double configWeight) {
        this.configWeight = configWeight;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getFillTargetNum() {
        return fillTargetNum;
    }

    public void setFillTargetNum(int fillTargetNum) {
        this.fillTargetNum = fillTargetNum;
    }

    public String getHighEcpmResult() {
        return highEcpmResult;
    }

    public void setHighEcpmResult(String highEcpmResult) {
        this.highEcpmResult = highEcpmResult;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getLoadEndTime() {
        return loadEndTime;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }

    public String getLoadSource() {
        return loadSource;
    }

    public void setLoadSource(String loadSource) {
        this.loadSource = loadSource;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getOffset2() {
        return offset2;
    }

    public void setOffset2(long offset2) {
        this.offset2 = offset2;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getOverTime() {
        return overTime;
    }

    public void setOverTime(int overTime) {
        this.overTime = overTime;
    }

    public int getOwnerHash() {
        return ownerHash;
    }

    public void setOwnerHash(int ownerHash) {
        this.ownerHash = ownerHash;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public int getPriority2() {
        return priority2;
    }

    public void setPriority2(int priority2) {
        this.priority2 = priority2;
    }

    public double getRatio3() {
        return ratio3;
    }

    public void setRatio3(double ratio3) {
        this.ratio3 = ratio3;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public int getRetryCount2() {
        return retryCount2;
    }

    public void setRetryCount2(int retryCount2) {
        this.retryCount2 = retryCount2;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSdkString() {
        return sdkString;
    }

    public void setSdkString(String sdkString) {
        this.sdkString = sdkString;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionTag() {
        return sessionTag;
    }

    public void setSessionTag(String sessionTag) {
        this.sessionTag = sessionTag;
    }

    public String getShowSourceId() {
        return showSourceId;
    }

    public void setShowSourceId(String showSourceId) {
        this.showSourceId = showSourceId;
    }

    /** The requesting position: the chain's slot id, which the loader factory records as the scene id. */
    public String getSlotId() {
        return slotId != null ? slotId : sceneId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourcePositionId() {
        return sourcePositionId;
    }

    public void setSourcePositionId(String sourcePositionId) {
        this.sourcePositionId = sourcePositionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public int getStrategyLevel() {
        return strategyLevel;
    }

    public void setStrategyLevel(int strategyLevel) {
        this.strategyLevel = strategyLevel;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getSubtitle3() {
        return subtitle3;
    }

    public void setSubtitle3(String subtitle3) {
        this.subtitle3 = subtitle3;
    }

    public long getSuccessTime() {
        return successTime;
    }

    public void setSuccessTime(long successTime) {
        this.successTime = successTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getUseLocalStgReason() {
        return useLocalStgReason;
    }

    public void setUseLocalStgReason(String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public boolean isUsePresetCache() {
        return usePresetCache;
    }

    public void setUsePresetCache(boolean usePresetCache) {
        this.usePresetCache = usePresetCache;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVadName() {
        return vadName;
    }

    public void setVadName(String vadName) {
        this.vadName = vadName;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getViewRatio() {
        return viewRatio;
    }

    public void setViewRatio(int viewRatio) {
        this.viewRatio = viewRatio;
    }

    public double getWeight2() {
        return weight2;
    }

    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    public double getWinEcpm() {
        return winEcpm;
    }

    public void setWinEcpm(double winEcpm) {
        this.winEcpm = winEcpm;
    }

    public String getWinSourceId() {
        return winSourceId;
    }

    public void setWinSourceId(String winSourceId) {
        this.winSourceId = winSourceId;
    }

    private int rangeRank;
    private int rangeLevel;

    public void setRangeSummary(int rank, int level) {
        this.rangeRank = rank;
        this.rangeLevel = level;
    }

    /** A record filled with the position's config (names, ids, strategy). */
    public static SessionRecord fromPositionConfig(PositionConfigBean config) {
        SessionRecord record = new SessionRecord();
        if (config != null) {
            record.setAdPosName(config.getAdPosName());
            record.setAdPositionType(config.getAdPositionType());
            record.setAdPositionTypeName(config.getAdPositionTypeName());
            record.setCpAdPosId(config.getCpAdPosId());
            record.setVAdPosId(config.getVAdPosId());
            record.setVadPosName(config.getVadPosName());
            record.setStgId(config.getStgId());
            record.setModuleId(config.getModuleId());
            record.setConfigFromCache(config.isConfigFromCache());
        }
        return record;
    }

    /** The request went out at {@code time} (uptime ms). */
    public void setRequestStart(long time) {
        setRequestStartTime(time);
    }

    /** The answer came at {@code time} (uptime ms). */
    public void setRequestEnd(long time) {
        setLoadEndTime(time);
    }

    /** Starts timing at {@code time} (uptime ms). */
    public void start(long time) {
        setStartTime(time);
    }

    private String cacheSnapshot;

    /** The cache's group as it stood when the ad was cached (AdLoaderPool). */
    public String getCacheSnapshot() {
        return cacheSnapshot;
    }

    public void setCacheSnapshot(String cacheSnapshot) {
        this.cacheSnapshot = cacheSnapshot;
    }

    /** AdHandlerFactory's name for setCacheSnapshot. */
    public void setScope(String scope) {
        setCacheSnapshot(scope);
    }

    // Copied from a loader's record to a session's (AdPositionLoader.copyLoaderState): each value is set under one
    // name and read under another.
    private String legacyKey;
    private String label3;
    private String label;
    private double weight;
    private boolean initialized;

    public void setLegacyKey(String legacyKey) {
        this.legacyKey = legacyKey;
    }

    public String getLegacyStgId() {
        return legacyKey;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription3() {
        return label;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

    public String getSummary3() {
        return label3;
    }

    public void setEndpoint2(String endpoint) {
        this.path = endpoint;
    }

    public String getSummary2() {
        return path;
    }

    public void setRate(double rate) {
        setWeight2(rate);
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double resolveWeight() {
        return weight;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isDebugMode() {
        return initialized;
    }

    private String requestScene;
    private String extra;
    private String winPlacementId;
    private String region;
    private int winAdType;

    public String getRequestScene() {
        return requestScene;
    }

    public void setRequestScene(String requestScene) {
        this.requestScene = requestScene;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getWinPlacementId() {
        return winPlacementId;
    }

    public void setWinPlacementId(String winPlacementId) {
        this.winPlacementId = winPlacementId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getWinAdType() {
        return winAdType;
    }

    public void setWinAdType(int winAdType) {
        this.winAdType = winAdType;
    }

}
