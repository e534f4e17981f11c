/*
 * Schedules and tracks ad loads for high-eCPM positions described by a HighEcpmPositionConfigBean.
 * Config comes from AdConfigLoader over the network or from AdConfigCache. It is pushed to
 * BottomAdPoolManager and flattened into one list of items. startLoading runs a batch: items whose
 * ad cache already meets minCacheCount are dropped, a batch of the rest is started, and each
 * load's callback pulls the next queued item. When the queue and the in-flight set are both empty,
 * running is cleared and AdPreloader3.initOnce is called. Every load outcome goes through
 * handleLoadResult, which keeps posting delayed retries with a growing delay until the position's
 * cache count is high enough, while requestLoad and loadAdForPosition start single-position loads
 * outside a batch and isPositionAllowed filters positions against the stored show record.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 高eCPM广告位管理器
 * 负责高优先级广告位的加载调度与缓存策略
 * 支持动态间隔加载、缓存复用和配置读取
 */
public final class HighEcpmPositionManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Receivers of loaded-ad events; a plain list, so the same listener registered twice is
     * notified twice.
     */
    private final List<AdListener<AdSettings>> listeners = new ArrayList<>();
    /**
     * Queue of items still to start in the current batch run. startLoading replaces it wholesale,
     * and items are taken from index 0 and removed as they start or are skipped.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();
    /**
     * Position keys (the ad position type as a string) with a load in flight, read and written
     * only under lock. An empty set together with an empty pendingItems is what ends a batch run.
     */
    private final Set<String> loadingPositions = new HashSet<>();
    /**
     * Retry number per position key, used to grow the retry delay; reset to 0 on a successful load
     * or when a delayed retry finds the cache already full.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Position keys that have a delayed retry posted but not yet run. It prevents a second retry
     * being scheduled and makes requestLoad back off. The synchronized wrapper makes each single
     * call atomic, since the delayed task removes keys later, possibly off the caller's thread.
     */
    private final Set<String> pendingKeys = Collections.synchronizedSet(new HashSet<>());

    /**
     * Guards loadingPositions only; none of the other collections are accessed under it.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set whenever a config request resolves, whether from the network, the error fallback or the
     * local cache; handed to AdPositionLoader.applyConfig together with lastSyncTime.
     */
    private long lastFetchTime;
    /**
     * Set at the start of every config request, before its outcome is known.
     */
    private long lastSyncTime;
    /**
     * Set only when a network fetch succeeds, or through setConfigTimestamp. It starts at 0, so
     * isConfigExpired reports expiry until the first successful fetch in this process, even when a
     * cached config exists.
     */
    private long configTimestamp;
    /**
     * True while a batch run started by startLoading is in progress; requestLoad refuses to act
     * while it is set.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Lazy holder: INSTANCE is built when this class is first initialised, which the JVM does
     * once, on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final HighEcpmPositionManager INSTANCE =
                new HighEcpmPositionManager();

        public static HighEcpmPositionManager getInstance() {
            long startTime = System.currentTimeMillis();
            HighEcpmPositionManager manager = INSTANCE;
            // Each method measures its own wall-clock time and prints it only past a fixed
            // threshold; these blocks do not change any result.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519086L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return manager;
        }
    }

    /**
     * Static entry point that delegates to the holder, so the shared instance is created on first
     * use.
     */
    public static HighEcpmPositionManager getManager() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionManager manager = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

    public void addListener(AdListener<AdSettings> listener) {
        long startTime = System.currentTimeMillis();
        // No duplicate check: adding the same listener twice makes dispatchListeners call it
        // twice, and one removeListener call then removes only one occurrence.
        listeners.add(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean removeListener(AdListener<AdSettings> listener) {
        long startTime = System.currentTimeMillis();
        // List.remove removes the first equal entry and returns false when the listener was not
        // registered.
        boolean removed = listeners.remove(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }

    private void dispatchListeners(AdInfo3 adInfo, int adPositionType) {
        long startTime = System.currentTimeMillis();
        // Iterates the live ArrayList, so a listener that adds or removes listeners from inside
        // onEvent causes a ConcurrentModificationException. Each listener receives its own
        // AdSettings wrapping the same AdInfo3 and position type.
        for (AdListener<AdSettings> listener : listeners) {
            listener.onEvent(new AdSettings(adInfo, 2, adPositionType));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always goes to the network, unlike fetchConfig, which serves the cache while it is fresh;
     * the cached config is read here only as a fallback. loadAdForPosition uses this path.
     */
    public void fetchPositionConfig(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        lastSyncTime = System.currentTimeMillis();

        // Snapshot taken before the request so the error path can fall back to it; it is not
        // re-read when the network call completes later.
        HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();

        AdConfigLoader.getInstance(Bootstrap.getApplicationContext())
                .fetchHighEcpmConfig(new BidCallback() {
                    // Success order: stamp both timestamps, hand the config to
                    // BottomAdPoolManager, give the caller the flattened item list, and only then
                    // persist the config to AdConfigCache.
                    public void handleSuccess(HighEcpmPositionConfigBean data) {
                        long startTime = System.currentTimeMillis();
                        HighEcpmPositionManager.this.configTimestamp = System.currentTimeMillis();
                        HighEcpmPositionManager.this.lastFetchTime = System.currentTimeMillis();

                        BottomAdPoolManager.getInstance().updateHighEcpmConfig(data);
                        callback.onSuccess(collectItems(data));
                        AdConfigCache.saveHighEcpmConfig(data);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519086L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        // Only lastFetchTime moves on failure; configTimestamp stays, so a failed
                        // fetch never makes the cache count as fresh.
                        HighEcpmPositionManager.this.lastFetchTime = System.currentTimeMillis();

                        // The failure is reported as an event before any fallback, so it is
                        // recorded even when the cached config hides it from the caller.
                        ErrorInfo3 errorInfo = new ErrorInfo3();
                        errorInfo.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        errorInfo.message = errorMsg;
                        EventReporter3.reportBean(errorInfo);

                        // With a cached config the caller still gets onSuccess, built from the
                        // older data; only when nothing is cached does the caller see onError.
                        if (cached != null) {
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            BottomAdPoolManager.getInstance().updateHighEcpmConfig(cached);
                            callback.onSuccess(collectItems(cached));
                        } else {
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            callback.onError(errorMsg);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519086L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        long startTime = System.currentTimeMillis();
                        // Entry point for the raw BidCallback: casts the result and forwards to
                        // handleSuccess; a result of another type would throw ClassCastException
                        // here.
                        handleSuccess((HighEcpmPositionConfigBean) o);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519086L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a batch run; index is passed on to processBatch as the number of loads to start at
     * once.
     */
    public void startLoading(int index) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        // compareAndSet(false, true) leaves the flag true if it already was; it does not stop a
        // second run from starting, so overlapping calls share one flag.
        running.compareAndSet(false, true);
        fetchConfig(new BidCallback() {
            public void handleSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                // The list comes from collectItems and is a new ArrayList, so processBatch and
                // loadPositionItem can remove from it without altering the config bean.
                pendingItems = items;
                processBatch(index);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519084L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String errorMsg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A run that cannot get any config ends here; AdPreloader3.initOnce is not called
                // on this path.
                running.compareAndSet(true, false);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519084L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleSuccess((List) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519084L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cache-first variant: the network is hit only when isConfigExpired says so, that is with no
     * cached config or more than 12 hours since the last successful fetch in this process.
     * Otherwise the cached bean is served and the callback runs before this method returns.
     */
    private void fetchConfig(BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        long startTime = System.currentTimeMillis();
        lastSyncTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();

        // Because configTimestamp starts at 0, the first call in a process always takes the
        // network branch.
        if (isConfigExpired(cached)) {
            AdConfigLoader.getInstance(Bootstrap.getApplicationContext()).fetchHighEcpmConfig(new BidCallback() {
                public void handleSuccess(HighEcpmPositionConfigBean data) {
                    long startTime = System.currentTimeMillis();
                    configTimestamp = System.currentTimeMillis();
                    lastFetchTime = System.currentTimeMillis();
                    BottomAdPoolManager.getInstance().updateHighEcpmConfig(data);
                    callback.onSuccess(collectItems(data));
                    AdConfigCache.saveHighEcpmConfig(data);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519086L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    long startTime = System.currentTimeMillis();
                    lastFetchTime = System.currentTimeMillis();

                    ErrorInfo3 errorInfo = new ErrorInfo3();
                    errorInfo.type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    errorInfo.message = errorMsg;
                    EventReporter3.reportBean(errorInfo);

                    // Falls back to the snapshot read above; the caller sees onError only when
                    // nothing was cached.
                    if (cached != null) {
                        BottomAdPoolManager.getInstance().updateHighEcpmConfig(cached);
                        callback.onSuccess(collectItems(cached));
                    } else {
                        callback.onError(errorMsg);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519086L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    long startTime = System.currentTimeMillis();
                    handleSuccess((HighEcpmPositionConfigBean) o);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519086L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Cache hit: only lastFetchTime moves, and configTimestamp keeps its value from the
            // last network success.
            lastFetchTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().updateHighEcpmConfig(cached);
            callback.onSuccess(collectItems(cached));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flattens a config into one list: poolConfigs first, then errorPoolConfigs, each skipped when
     * null or empty. The bean itself is dereferenced and must not be null. The result is a new
     * list, so callers remove from it without affecting the bean.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectItems(HighEcpmPositionConfigBean cached) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> list = new ArrayList<>();
        if (cached.poolConfigs != null && !cached.poolConfigs.isEmpty()) {
            list.addAll(cached.poolConfigs);
        }
        if (cached.errorPoolConfigs != null && !cached.errorPoolConfigs.isEmpty()) {
            list.addAll(cached.errorPoolConfigs);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Returns true (allowed) by default: when the bean, the show record or its high-pool list is
     * missing or empty, and when no pool config matches the bean's ad position type.
     */
    public boolean isPositionAllowed(String positionId, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        AdConfig5 showRecord = AdConfigCache.loadAdShowRecord();

        if (bean == null || showRecord == null ||
                showRecord.highPoolConfigList == null ||
                showRecord.highPoolConfigList.size() == 0) {
            AppLog.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519088L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // Debug mode only: builds one log line listing every high-pool config's adType and
        // position ids; it has no effect on the result.
        if (Bootstrap.isDebugMode()) {
            StringBuilder configStr = new StringBuilder();
            configStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (AdConfig5.PoolConfig poolConfig : showRecord.highPoolConfigList) {
                configStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                configStr.append(poolConfig.adType);
                configStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (poolConfig.positionId != null) {
                    for (String posId : poolConfig.positionId) {
                        configStr.append(posId).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                configStr.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            AppLog.logDebug(TAG, configStr.toString());
        }

        // The first pool config whose adType equals the bean's position type decides the answer;
        // later configs with the same adType are never looked at.
        int posType = bean.getAdPositionType();
        for (AdConfig5.PoolConfig config : showRecord.highPoolConfigList) {
            if (posType == config.adType) {
                // A matching config with no position list covers every position, and the result is
                // true.
                if (config.positionId == null || config.positionId.isEmpty()) {
                    AppLog.logDebug(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        posType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519088L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }

                // The value is the negation of contains, so the method returns true only when
                // positionId is absent from the list. Example: adType 3 with positionId ["a",
                // "b"]: "a" gives false, "c" gives true.
                boolean contains = !config.positionId.contains(positionId);
                AppLog.logDebug(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    posType + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    contains);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519088L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return contains;
            }
        }

        AppLog.logDebug(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            posType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Expired when more than 12 * 60 * 60 * 1000 = 43,200,000 ms have passed since
     * configTimestamp, or when there is no cached config. The age is measured from this instance's
     * last successful fetch, not from when the cached bean was saved.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cached) {
        long startTime = System.currentTimeMillis();
        boolean expired = System.currentTimeMillis() - configTimestamp > 12 * 60 * 60 * 1000L
                || cached == null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * batchSize caps how many loads start now; the remaining items are started one at a time from
     * the load callbacks through triggerLoadNext. A batchSize of 0 or less starts nothing.
     */
    private void processBatch(int batchSize) {
        long startTime = System.currentTimeMillis();
        // Nothing to do: the run ends at once. initOnce is called here and on the other run-ending
        // paths in this class, but not when config cannot be obtained.
        if (pendingItems == null || pendingItems.isEmpty()) {
            AppLog.logInfoNoFile(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloader3.getInstance().initOnce();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> cachedItems = new ArrayList<>();

        // Items whose position already holds at least minCacheCount loaded ads are dropped before
        // any load starts.
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            if (hasEnoughCache(item)) {
                cachedItems.add(item);
            }
        }
        pendingItems.removeAll(cachedItems);

        if (pendingItems.isEmpty()) {
            AppLog.logInfoNoFile(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdPreloader3.getInstance().initOnce();
            running.compareAndSet(true, false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Example: 5 items left and batchSize 2 gives 2 loads now; 1 item left and batchSize 3
        // gives 1 load.
        int adjustedBatch = (pendingItems.size() < batchSize) ? pendingItems.size() : batchSize;

        for (int i = 0; i < adjustedBatch; i++) {
            if (pendingItems.isEmpty()) break;
            // Always takes index 0: loadPositionItem removes the item it is given on both of its
            // paths, so the next iteration sees the following item. The isEmpty check stops early
            // when skipped items drain the queue through loadNextItem.
            loadPositionItem(pendingItems.get(0));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a queued load for one item, keyed by its ad position type as a string, so two items
     * with the same type share one in-flight slot.
     */
    private void loadPositionItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String positionId = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();

        // If that position already has a load in flight, this item is dropped from the queue
        // rather than waiting, and the next queued item is tried instead.
        if (isLoading(positionId)) {
            AppLog.logInfoNoFile(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                poolId);
            pendingItems.remove(item);
            loadNextItem();
        } else {
            TokenHolder slot = new TokenHolder(poolId);
            AdSlot2 adSlot2 = new AdSlot2();
            AdPositionLoader loader = new AdPositionLoader(Bootstrap.getApplicationContext(), slot, adSlot2);

            // Callbacks are registered before the request is configured; on both outcomes they
            // release the position's loading mark and pull the next queued item before reporting
            // the result.
            loader.startLoad(new EmptyAdCallback() {
                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    AppLog.logInfoNoFile(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        poolId);

                    clearLoadingOf(HighEcpmPositionManager.this, positionId);
                    triggerLoadNext(HighEcpmPositionManager.this);
                    // Only a successful load notifies listeners, with the loader's AdInfo3.
                    notifyListeners(HighEcpmPositionManager.this, loader.getAdInfo(), item.getAdPositionType());
                    // Handling the result may post another delayed load when the cache is still
                    // under minCacheCount.
                    notifyLoadResult(HighEcpmPositionManager.this, true, positionId, item);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519084L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    long startTime = System.currentTimeMillis();
                    AppLog.logWarn(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        poolId);

                    clearLoadingOf(HighEcpmPositionManager.this, positionId);
                    triggerLoadNext(HighEcpmPositionManager.this);

                    List<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                    List<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    // A failure reaches handleLoadResult, and so may be retried, only when the
                    // item has a non-empty adConfig or bidConfigs; an item with neither just drops
                    // out.
                    if (!(adConfig == null || adConfig.isEmpty()) || !(bidConfigs == null || bidConfigs.isEmpty())) {
                        notifyLoadResult(HighEcpmPositionManager.this, false, positionId, item);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519084L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            AppLog.logInfoNoFile(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                poolId);
            loader.setBidId(StringDecoder.decode(new byte[]{}, new byte[]{}) + poolId);
            loader.applyConfig(item, lastSyncTime, lastFetchTime);

            // The item leaves the queue and the position is marked loading only after applyConfig;
            // loadNextItem and hasLoading rely on this mark to know the run is not finished.
            pendingItems.remove(item);
            markLoading(positionId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after each queued load finishes or is skipped: starts the head of the queue, or ends
     * the run when the queue is empty and nothing is in flight. When loads are still in flight it
     * does nothing, leaving the last one to finish to end the run.
     */
    private void loadNextItem() {
        long startTime = System.currentTimeMillis();
        if (!pendingItems.isEmpty()) {
            loadPositionItem(pendingItems.get(0));
        } else if (!hasLoading()) {
            AppLog.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            running.compareAndSet(true, false);
            AdPreloader3.getInstance().initOnce();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared outcome handler for queued loads and preloads. A success resets the position's retry
     * number. Then, whatever the outcome, a delayed loadAd is posted if the cache is still below
     * minCacheCount and no retry is already posted for the position.
     */
    private void handleLoadResult(boolean success, String positionId,
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        if (success) {
            resetRetryCount(positionId);
        }
        // Once the cache is full nothing more is scheduled, after success and failure alike.
        if (hasEnoughCache(item)) {
            AppLog.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // At most one delayed retry per position: a result arriving while one is posted is
        // dropped.
        if (pendingKeys.contains(positionId)) {
            AppLog.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Example: after a success the count was reset to 0, so nextRetry is 1 and the delay is
        // minDuration seconds; after three stored retries the count is 3 and nextRetry is 4.
        int nextRetry = getRetryCount(positionId) + 1;
        int delay = computeDelay(nextRetry, item);
        AppLog.logInfoNoFile(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            delay + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextRetry);

        // The retry number is captured now and stored by loadAd when it runs, so the delay keeps
        // growing across consecutive attempts.
        ThreadHelper.postBackgroundDelayed(() -> {
            loadAd(item, positionId, nextRetry);
        }, delay);

        // The key is added after posting; loadAd removes it when it runs.
        pendingKeys.add(positionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when a posted retry fires. If the cache filled meanwhile, the retry chain stops and the
     * count is reset. Otherwise the new retry number is stored and loadPosition fetches config and
     * preloads the position again, whose result comes back through handleLoadResult.
     */
    private void loadAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, String positionId, int retryCount) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (hasEnoughCache(item)) {
            AppLog.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            resetRetryCount(positionId);
            pendingKeys.remove(positionId);
        } else {
            setRetryCount(positionId, retryCount);
            // The key is removed before loadPosition so that the result of the new load can post
            // the next retry.
            pendingKeys.remove(positionId);
            loadPosition(positionId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Delay grows linearly from minDuration to maxDuration over stepCount retries; durations are seconds, result is milliseconds.
    public static int computeDelay(int retryCount, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Example: minDuration 5, maxDuration 30, stepCount 6 gives maxRetry 5 and baseStep 25 / 5
        // = 5; retry 1 is 5 s (5000 ms), retry 3 is 15 s, and retry 10 would be 50 s but is capped
        // at 30 s (30000 ms).
        long startTime = System.currentTimeMillis();
        // A stepCount of 1 or less counts as one step, which avoids division by zero; baseStep is
        // then the whole range, and retry 2 already reaches maxDuration.
        int maxRetry = Math.max(1, item.stepCount - 1);
        // Integer division truncates: a range of 27 over 5 steps gives a step of 5, so the cap,
        // not the last step, brings the delay to maxDuration.
        int baseStep = (item.maxDuration - item.minDuration) / maxRetry;
        int rawDelay = item.minDuration + (retryCount - 1) * baseStep;
        int finalDelay = Math.min(rawDelay, item.maxDuration);

        AppLog.logDebug(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            item.minDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            item.maxDuration + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            item.stepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            baseStep + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalDelay +
            StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Seconds to milliseconds, the unit handleLoadResult passes to
        // ThreadHelper.postBackgroundDelayed.
        int delayMillis = finalDelay * 1000;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return delayMillis;
    }

    /**
     * Single-position load used by retries. It does nothing until AdPreloader3 reports started,
     * and it gets config through fetchConfig, so a fresh cached config avoids a network request.
     */
    public void loadPosition(String positionId) {
        long startTime = System.currentTimeMillis();
        // When the preloader has not started, the retry chain for this position ends here: nothing
        // is rescheduled, and loadAd has already removed the pending key.
        if (!AdPreloader3.getInstance().isStarted()) {
            AppLog.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfoNoFile(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            positionId);

        fetchConfig(new BidCallback() {
            public void handleSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        // Positions are matched by the string form of the item's ad position type;
                        // only the first matching item is used.
                        if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                            // A preload starts only while the cache is below minCacheCount;
                            // otherwise the match is just logged.
                            if (!isCacheSufficient(HighEcpmPositionManager.this, item)) {
                                triggerPreload(HighEcpmPositionManager.this, item);
                            } else {
                                AppLog.logDebug(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    item.getAdPositionType() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1714359519084L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    AppLog.logInfoNoFile(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfoNoFile(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519084L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Config errors are only logged; no retry is posted from this path.
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519084L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleSuccess((List) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519084L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts loaders held for this position key in AdLoaderPool and compares the count with the
     * item's minCacheCount; a minCacheCount of 0 or less is always met. Example: 1 cached with
     * minCacheCount 2 gives false.
     */
    private boolean hasEnoughCache(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String positionId = String.valueOf(item.getAdPositionType());

        int cacheCount = AdLoaderPool.getReporter().getLoaderCount(positionId, true);
        boolean sufficient = cacheCount >= item.minCacheCount;

        AppLog.logDebug(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + item.minCacheCount);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sufficient;
    }

    /**
     * Loads one position outside the batch queue: it does not touch pendingItems or call
     * triggerLoadNext, sets no bid id and passes no AdSlot2. If the position is already loading,
     * the request is dropped rather than queued.
     */
    private void preloadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String positionId = String.valueOf(item.getAdPositionType());
        String poolId = item.getAdPoolId();
        TokenHolder slot = new TokenHolder(poolId);

        if (isLoading(positionId)) {
            AppLog.logInfoNoFile(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                poolId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdPositionLoader loader = new AdPositionLoader(Bootstrap.getApplicationContext(), slot, null);
        loader.startLoad(new EmptyAdCallback() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    poolId);
                clearLoadingOf(HighEcpmPositionManager.this, positionId);
                notifyListeners(HighEcpmPositionManager.this, loader.getAdInfo(), item.getAdPositionType());
                notifyLoadResult(HighEcpmPositionManager.this, true, positionId, item);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String error) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    poolId);
                clearLoadingOf(HighEcpmPositionManager.this, positionId);
                // Unlike the queued path, every failure goes to handleLoadResult, with no check of
                // the item's ad or bid configs.
                notifyLoadResult(HighEcpmPositionManager.this, false, positionId, item);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        AppLog.logInfoNoFile(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            poolId);
        loader.applyConfig(item, lastSyncTime, lastFetchTime);
        // The mark is set after applyConfig, in the same order as loadPositionItem.
        markLoading(positionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Write lock because the set changes; adding a key already present has no effect.
     */
    private void markLoading(String positionId) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingPositions.add(positionId);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519088L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Removing an absent key is a no-op, so clearing twice leaves the same state as clearing once.
     */
    private void clearLoading(String positionId) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            loadingPositions.remove(positionId);
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519088L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Read locks let several checks run together while excluding markLoading and clearLoading; the
     * unlock in finally runs after the return value is computed.
     */
    private boolean isLoading(String positionId) {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loadingPositions.contains(positionId);
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519088L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True while any position has a load in flight; loadNextItem uses this to decide whether the
     * run is over.
     */
    private boolean hasLoading() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loadingPositions.size() > 0;
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519088L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Guarantees a non-null entry, so the unboxing in getRetryCount cannot hit null; an existing
     * value is left alone.
     */
    private void initRetryCount(String positionId) {
        long startTime = System.currentTimeMillis();
        if (!retryCounts.containsKey(positionId)) {
            retryCounts.put(positionId, 0);
        } else if (retryCounts.get(positionId) == null) {
            retryCounts.put(positionId, 0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unknown positions start at 0, and that 0 is stored as a side effect.
     */
    private int getRetryCount(String positionId) {
        long startTime = System.currentTimeMillis();
        initRetryCount(positionId);
        int count = retryCounts.get(positionId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Overwrites without checks; loadAd stores the retry number that is about to run.
     */
    private void setRetryCount(String positionId, int count) {
        long startTime = System.currentTimeMillis();
        retryCounts.put(positionId, count);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetRetryCount(String positionId) {
        long startTime = System.currentTimeMillis();
        retryCounts.put(positionId, 0);
        AppLog.logDebug(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks only at the locally cached config and never fetches. Returns null when the cache is
     * missing, when no successful fetch has happened in this process within 12 hours, or when no
     * item's position type matches; otherwise it returns the first match.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem findItemByPosition(String positionId) {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cached = AdConfigCache.loadHighEcpmConfig();
        if (!isConfigExpired(cached)) {
            for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : collectItems(cached)) {
                if (String.valueOf(item.getAdPositionType()).equals(positionId)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519087L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * On-demand load for one position, refused while a batch run is active or a retry is already
     * posted for it. A load starts when the cached config has no usable item for the position or
     * its cache is below minCacheCount; source appears only in the log.
     */
    public void requestLoad(String positionId, String source) {
        long startTime = System.currentTimeMillis();
        if (running.get()) {
            AppLog.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingKeys.contains(positionId)) {
            AppLog.logWarn(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519087L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = findItemByPosition(positionId);
        // A null item, which an expired config also produces, leads to a network fetch in
        // loadAdForPosition.
        if (item == null || !hasEnoughCache(item)) {
            AppLog.logDebug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                source + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getManager returns the shared instance; for that instance this is the same object as
            // this.
            HighEcpmPositionManager.getManager().loadAdForPosition(positionId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like loadPosition, but always fetches config from the network through fetchPositionConfig,
     * with the cached config as fallback, and does not check whether AdPreloader3 has started.
     */
    public void loadAdForPosition(String positionId) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{}) +
            positionId);

        fetchPositionConfig(new BidCallback() {
            public void handleSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                long startTime = System.currentTimeMillis();
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        if (positionId.equals(String.valueOf(item.getAdPositionType()))) {
                            if (!isCacheSufficient(HighEcpmPositionManager.this, item)) {
                                triggerPreload(HighEcpmPositionManager.this, item);
                            } else {
                                AppLog.logDebug(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1714359519085L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                    }
                    AppLog.logInfoNoFile(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfoNoFile(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String errorMsg) {
                long startTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object o) {
                long startTime = System.currentTimeMillis();
                handleSuccess((List) o);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519085L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519087L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessors for private state and methods; each one returns what it set or forwards to
     * the instance method. The load callbacks above reach the manager through clearLoadingOf,
     * triggerLoadNext, notifyLoadResult, triggerPreload, notifyListeners and isCacheSufficient.
     */
    public static long setConfigTimestamp(HighEcpmPositionManager m, long t) {
        long startTime = System.currentTimeMillis();
        m.configTimestamp = t;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Returns the live flag, not a copy, so a caller that changes it changes the manager's run
     * state.
     */
    public static AtomicBoolean getRunning(HighEcpmPositionManager m) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean running = m.running;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    public static long setLastFetchTime(HighEcpmPositionManager m, long t) {
        long startTime = System.currentTimeMillis();
        m.lastFetchTime = t;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    /**
     * Replaces the queue with the given list, which processBatch and loadPositionItem then remove
     * from; an unmodifiable list would make those removals throw UnsupportedOperationException.
     */
    public static List setPendingItems(HighEcpmPositionManager m, List l) {
        long startTime = System.currentTimeMillis();
        m.pendingItems = l;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Starts a batch from whatever pendingItems holds, without fetching config or setting running.
     */
    public static void processBatchOf(HighEcpmPositionManager m, int i) {
        long startTime = System.currentTimeMillis();
        m.processBatch(i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearLoadingOf(HighEcpmPositionManager m, String p) {
        long startTime = System.currentTimeMillis();
        m.clearLoading(p);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void triggerLoadNext(HighEcpmPositionManager m) {
        long startTime = System.currentTimeMillis();
        m.loadNextItem();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyLoadResult(HighEcpmPositionManager m, boolean r, String p, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem i) {
        long startTime = System.currentTimeMillis();
        m.handleLoadResult(r, p, i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void triggerPreload(HighEcpmPositionManager m, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem i) {
        long startTime = System.currentTimeMillis();
        m.preloadItem(i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyListeners(HighEcpmPositionManager m, AdInfo3 c, int t) {
        long startTime = System.currentTimeMillis();
        m.dispatchListeners(c, t);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static List collectItemsOf(HighEcpmPositionManager m, HighEcpmPositionConfigBean b) {
        long startTime = System.currentTimeMillis();
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = m.collectItems(b);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    public static boolean isCacheSufficient(HighEcpmPositionManager m, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem i) {
        long startTime = System.currentTimeMillis();
        boolean sufficient = m.hasEnoughCache(i);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519088L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sufficient;
    }
}
