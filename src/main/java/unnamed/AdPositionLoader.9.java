package unnamed;
import android.os.SystemClock;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdPositionLoader {

    private static final int BIT_8 = 8;
    private ItemRecord loadState;
    private AdLoaderChain listener;
    private AdLoader currentLoader;
    private boolean stateFlag;
    public String sceneKey;
    private String lastError;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;
    private AdLoader cachedLoader = null;
    private final String positionId;
    private final AdPositionManager cacheManager;

    public synchronized void loadAd(String requestPositionId) {
        long startTime = System.currentTimeMillis();
        SessionState sessionState = getOrCreateState(requestPositionId);
        boolean priority = sessionState.isActive();
        int currentCount = sessionState.getCurrentCount();
        int requestCount = sessionState.getRequestCount();
        int viewRatio = sessionState.getViewRatio();
        String clickUrl = sessionState.getClickUrl();
        SessionRecord observation = sessionState.getRecord();
        int styleCode = observation.getStyleCode();
        boolean cached = observation.isCached();
        String sessionTag = observation.getSessionTag();
        observation.setMode(cacheManager.getMode());
        boolean suc;
        if (!priority) {
            AdLoader loader = getCurrentLoader();
            long requestTime = observation.getRequestTime();
            long uptimeMillis = SystemClock.uptimeMillis();
            AdLoader cachedCopy = this.cachedLoader;
            // Prefer the cached loader when it belongs to this position and bids higher
            if (cachedCopy != null && cachedCopy.getPositionId().equals(requestPositionId)
                    && (loader == null || loader.getEcpm() < this.cachedLoader.getEcpm())) {
                loader = this.cachedLoader;
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId());
            }
            if (loader != null) {
                SessionRecord record;
                if (loader.isShared() && !loader.getPositionId().equals(requestPositionId)) {
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (isAdReady()) {
                        observation.setWinSourceId(observation.getSourceId());
                        observation.setWinAdType(observation.getAdType());
                        observation.setWinEcpm(observation.getEcpm());
                        observation.setWinPlacementId(observation.getPlacementId());
                        observation.setWinCostTime(SystemClock.elapsedRealtime() - loadState.getStartElapsed());
                    }
                    record = observation;
                } else {
                    record = loader.getStatRecord();
                    record.setShowSourceId(loader.getSourceId());
                    if (isAdReady()) {
                        record.setWinSourceId(loader.getSourceId());
                        record.setWinAdType(loader.getAdSource().getAdType());
                        record.setWinEcpm(loader.getEcpm());
                        record.setWinPlacementId(loader.getStatRecord().getPlacementId());
                        record.setWinCostTime(loader.getLoadFinishTime() - loadState.getStartElapsed());
                    }
                }
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + record.getPositionType() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + record.getEcpm());
                updateAdStatus(record, getStoreInfo());
                if (isAdReady()) {
                    record.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    record.setConfigTimestamp(loadState.getTimestamp());
                    record.setConfigWeight(loadState.getWeight());
                    record.setConfigLevel(loadState.getLevel());
                    record.setConfigUrl(loadState.getUrl());
                } else if (isSkipFlagSet()) {
                    record.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag1024Set()) {
                    record.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag256()) {
                    record.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isAdDisabled()) {
                    record.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isReadyToLoad()) {
                    record.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (loader.getAdObject() != null) {
                    record.setCacheFlag(loader.getAdObject().hashCode());
                }
                record.setTraceId(observation.getTraceId());
                record.setCurrentCount(currentCount);
                record.setRequestCount(requestCount);
                record.setViewRatio(viewRatio);
                record.setClickUrl(clickUrl);
                record.setStyleCode(styleCode);
                record.setCached(cached);
                record.setSessionTag(sessionTag);
                long startUptime = sessionState.getStartUptime();
                long loadCost = uptimeMillis - startUptime;
                if (loadCost <= 0L) {
                    loadCost = SystemClock.uptimeMillis() - startUptime;
                }
                cacheManager.recordLoadTime(loadCost);
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + record.getSourceId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + loadCost);
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter3.reportSession(record, startUptime, uptimeMillis, loadCost);
                sessionState.setShown(true);
                if (sessionState.isNotifyPending()) {
                    sessionState.setNotifyPending(false);
                    cacheManager.notifyLoaded(listener);
                }
                SessionRecord statRecord = loader.getStatRecord();
                BidRecordCache.getInstance()
                        .recordBid(true, statRecord.getSlotId(), loader.getAdProvider(), statRecord.getPositionType(), loader.getSourceId(),
                        loader.getCodeId(), statRecord.getStrategyId(), statRecord.getAdType(), false, System.currentTimeMillis());
            } else {
                updateAdStatus(observation, getStoreInfo());
                if (isAdReady()) {
                    observation.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isSkipFlagSet()) {
                    observation.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag1024Set()) {
                    observation.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isFlag256()) {
                    observation.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isAdDisabled()) {
                    observation.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (isReadyToLoad()) {
                    observation.setHighEcpmResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                observation.setCacheFlag(hashCode());
                observation.setCurrentCount(currentCount);
                observation.setRequestCount(requestCount);
                observation.setViewRatio(viewRatio);
                observation.setClickUrl(clickUrl);
                observation.setEndTime(SystemClock.uptimeMillis());
                EventReporter3.reportSession(observation, requestTime, uptimeMillis, observation.getDuration());
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + observation.getDuration());
                AppLog.logDebug(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheManager.recordLoadTime(observation.getDuration());
                sessionState.setShown(true);
                if (sessionState.isNotifyPending()) {
                    sessionState.setNotifyPending(false);
                    cacheManager.notifyLoaded(listener);
                }
            }
            suc = true;
        } else {
            AppLog.logDebug(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            suc = false;
        }
        show3(sceneKey);
        if (suc) {
            showCachedAd(null);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519192L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resetState() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        setFlags(512);
        setFlags(32);
        refreshState();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519191L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderChain getSlotInfo() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain chain = listener;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519192L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chain;
    }

    public String getRequestKey() {
        long startTime = System.currentTimeMillis();
        String lastError = this.lastError;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519192L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastError;
    }

    public void setCurrentLoader(AdLoader currentLoader) {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        setFlags(8);
        this.currentLoader = currentLoader;
        refreshState();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519191L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSkipFlagSet() {
        long startTime = System.currentTimeMillis();
        boolean skipped = hasFlags(64);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519191L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return skipped;
    }

    public void clearCaches() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        setFlags(256);
        setFlags(32);
        refreshState();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519191L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
