/*
 * Keeps a pool of bottom ads topped up. loadAds copies the configured success and error pool items
 * into a queue and walks it one item at a time, starting a load only when a position type has
 * fewer ads than its configured minimum and too few loads of that type are already counted in
 * flight. Each load's callback, whether the load succeeded or failed, lowers the in-flight count
 * and resumes the walk, so this chain has at most one load running at a time. When the queue
 * empties, every success position type is checked again, and a shortfall schedules a retry after
 * 30 seconds until the retry limit is reached. A config must first arrive through updateConfig or
 * updateHighEcpmConfig, and the processing and delayPending flags stop runs from overlapping.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 底部广告池管理器
 * - 维护底部广告缓存池
 * - 补充不足的广告类型
 */
public class BottomAdPoolManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The single shared instance; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();
    /**
     * Current pool config; it stays null until updateConfig or updateHighEcpmConfig supplies one,
     * and loadAds does nothing while it is null.
     */
    private BottomAdPoolConfig config;
    /**
     * Set while a delayed retry is waiting and cleared when it fires; loadAds refuses to start a
     * walk in between.
     */
    private boolean delayPending = false;
    /**
     * Counts consecutive rounds that ended with some position type still short; it goes back to 0
     * when every type is filled or the limit is reached.
     */
    private final AtomicInteger retryCounter = new AtomicInteger(0);
    /**
     * Guards adCounts: hasEnoughAds reads under the read lock, while incrementAdCount and
     * decrementAdCount write under the write lock.
     */
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Position types of the success pool items only, rebuilt on each config update;
     * checkAllPositions rechecks exactly these types.
     */
    private final Set<Integer> positionTypes = new HashSet();
    /**
     * Rounds allowed before the retry chain gives up; updateHighEcpmConfig can raise it but
     * nothing here lowers it.
     */
    private int retryLimit = 2;
    public static final int DEFAULT_CACHE_LIMIT = 2;
    /**
     * Loads started but not yet finished, keyed by position type written as a decimal string, so
     * type 3 uses the key "3".
     */
    private final Map<String, Integer> adCounts = new HashMap();
    /**
     * True while the queue is being walked, including the wait for a load callback; only
     * processPoolItems clears it, when the queue runs empty.
     */
    private final AtomicBoolean processing = new AtomicBoolean(false);
    private static final int RETRY_DELAY_MS = 30000;
    private static final int DEFAULT_RETRY_LIMIT = 2;

    private BottomAdPoolManager() {
    }

    /**
     * Asks the shared log sink how many ads of this type it counts, passing the type as a string;
     * needsLoad compares this number against the minimum.
     */
    private int getLoadedCount(int adPositionType) {
        long startedAt = System.currentTimeMillis();
        int countOf = AdLoaderPool.getLogSink().countOf(String.valueOf(adPositionType), false);
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countOf;
    }

    /**
     * The first success item with a matching type supplies its minCacheAdCount. If only an error
     * item matches, or nothing matches, the result is 0. With a minimum of 0, needsLoad is false
     * whenever the sink reports zero or more, so such types are skipped rather than loaded.
     */
    private int getMinCacheCount(int adPositionType) {
        long startedAt = System.currentTimeMillis();
        BottomAdPoolConfig bottomAdPoolConfig = this.config;
        if (bottomAdPoolConfig != null && bottomAdPoolConfig.poolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem bottomAdPoolConfigItem : bottomAdPoolConfig.poolConfigs) {
                if (adPositionType == bottomAdPoolConfigItem.getAdPositionType()) {
                    int i = bottomAdPoolConfigItem.minCacheAdCount;
                    AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
                    if (startTimestamp > 1714359519121L) {
                        System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return i;
                }
            }
        }
        // Reached only when no success item matched, so a success item wins over an error item of
        // the same type.
        BottomAdPoolConfig bottomAdPoolConfig2 = this.config;
        if (bottomAdPoolConfig2 != null && bottomAdPoolConfig2.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem bottomAdPoolConfigItem2 : bottomAdPoolConfig2.errorPoolConfigs) {
                if (adPositionType == bottomAdPoolConfigItem2.getAdPositionType()) {
                    AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomAdPoolConfigItem2.getAdPoolId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomAdPoolConfigItem2.errorMsg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long startTimestamp2 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
                    if (startTimestamp2 > 1714359519121L) {
                        System.out.println(startTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 0;
                }
            }
        }
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long startTimestamp3 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp3 > 1714359519121L) {
            System.out.println(startTimestamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Returns the instance created when the class was initialised.
     */
    public static BottomAdPoolManager getInstance() {
        long startedAt = System.currentTimeMillis();
        BottomAdPoolManager bottomAdPoolManager = INSTANCE;
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bottomAdPoolManager;
    }

    /**
     * Compares the loads in flight for the key with the type's minimum. For example, a minimum of
     * 2 with 2 loads already counted gives true, so no further load is started. The read lock is
     * released on the normal path and again before an exception is rethrown.
     */
    private boolean hasEnoughAds(String positionKey, int adPositionType) {
        long startedAt = System.currentTimeMillis();
        try {
            this.cacheLock.readLock().lock();
            Integer counter = this.adCounts.get(positionKey);
            int value = counter != null ? counter.intValue() : 0;
            int minCacheCount = getMinCacheCount(adPositionType);
            boolean z = value >= minCacheCount;
            this.cacheLock.readLock().unlock();
            long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp > 1714359519121L) {
                System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return z;
        } catch (Throwable th) {
            this.cacheLock.readLock().unlock();
            long startTimestamp2 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp2 > 1714359519121L) {
                System.out.println(startTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
    }

    /**
     * Handles the head of the queue. If the type needs no load, or enough loads are already in
     * flight, the item is dropped and the walk goes on synchronously with the next item. Otherwise
     * a load starts, and the walk resumes only from that load's callback. The list is changed in
     * place and shared with the callback, so the caller must pass a list it owns, as loadAds does
     * with its fresh copy.
     */
    private void loadFirstPoolItem(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> remaining) {
        long startedAt = System.currentTimeMillis();
        final BottomAdPoolConfig.BottomAdPoolConfigItem first = remaining.get(0);
        final int adPositionType = first.getAdPositionType();
        final String adPoolId = first.getAdPoolId();
        String str = LOG_TAG;
        AppLog.logDebug(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
        final String valueOf = String.valueOf(adPositionType);
        boolean needsLoad = needsLoad(adPositionType);
        // needsLoad is checked first, so hasEnoughAds and its lock are consulted only for types
        // that are short.
        if (!needsLoad || hasEnoughAds(valueOf, adPositionType)) {
            String str2 = !needsLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfoNoFile(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
            // Recursion on the same stack: a run of items that need no load adds one nested call
            // per item.
            remaining.remove(first);
            processPoolItems(remaining);
        } else {
            // Counted before the loader is created so that hasEnoughAds for the same key already
            // sees this load.
            incrementAdCount(valueOf);
            TokenHolder tokenHolder = new TokenHolder(adPoolId);
            // In this branch the callback is the only path that continues the walk. Both outcomes
            // lower the count first and then resume with the items that remain.
            new AdPositionLoader(Bootstrap.getApplicationContext(), tokenHolder, new AdLoadParams(), new EmptyAdCallback() {
                @Override
                public void onAdLoaded() {
                    long taskCreatedAt = System.currentTimeMillis();
                    super.onAdLoaded();
                    // Decremented before resuming so the next check of this key no longer counts
                    // the finished load.
                    BottomAdPoolManager.this.decrementAdCount(valueOf);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
                    BottomAdPoolManager.this.processPoolItems(remaining);
                    long taskDuration = System.currentTimeMillis() - Long.valueOf(taskCreatedAt).longValue();
                    if (taskDuration > 1714359519120L) {
                        System.out.println(taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    long taskCreatedAt = System.currentTimeMillis();
                    super.onAdFailed(reason);
                    // Same order as in onAdLoaded: a failed load also frees its slot before the
                    // walk continues.
                    BottomAdPoolManager.this.decrementAdCount(valueOf);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
                    BottomAdPoolManager.this.processPoolItems(remaining);
                    long taskDuration = System.currentTimeMillis() - Long.valueOf(taskCreatedAt).longValue();
                    if (taskDuration > 1714359519120L) {
                        System.out.println(taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).setAdShowListener(new BottomAdItemWrapper(first));
            // The head is removed after the loader is created, so when the callback resumes the
            // walk, the list starts at the next item.
            remaining.remove(first);
            AppLog.logInfoNoFile(str, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPoolId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType);
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds one in-flight load for the key under the write lock, starting at 1 when the key is
     * absent.
     */
    private void incrementAdCount(String positionKey) {
        long startedAt = System.currentTimeMillis();
        this.cacheLock.writeLock().lock();
        try {
            Integer counter = this.adCounts.get(positionKey);
            this.adCounts.put(positionKey, Integer.valueOf(counter != null ? counter.intValue() + 1 : 1));
        } finally {
            this.cacheLock.writeLock().unlock();
            long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp > 1714359519122L) {
                System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Advances the retry count after a round has left some type short. With retryLimit 2, the
     * first short round gives 1, which is below the limit, so a retry is scheduled in 30 seconds.
     * If that retry is also short, the count reaches 2, the chain gives up, and the count returns
     * to 0 so a later loadAds starts fresh.
     */
    private void onRetryTick() {
        long startedAt = System.currentTimeMillis();
        int attempts = this.retryCounter.incrementAndGet();
        if (attempts >= this.retryLimit) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.retryLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.retryCounter.set(0);
        } else {
            scheduleDelayedReset(30000L);
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + attempts + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.retryLimit);
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces positionTypes with the types of the success items. Error items are left out, so
     * checkAllPositions never retries for them, and a null list leaves the set empty.
     */
    private void rebuildPositionTypes(BottomAdPoolConfig config) {
        long startedAt = System.currentTimeMillis();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> list = config.poolConfigs;
        this.positionTypes.clear();
        if (list != null) {
            for (PositionConfigBean positionConfigBean : list) {
                int position = positionConfigBean.getAdPositionType();
                this.positionTypes.add(Integer.valueOf(position));
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
            }
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isDelayPending() {
        long startedAt = System.currentTimeMillis();
        boolean z = this.delayPending;
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Removes one in-flight load, clamped at 0. The key must already be in adCounts, which holds
     * because this is called only from callbacks of loads that incrementAdCount counted.
     */
    private void decrementAdCount(String positionKey) {
        long startedAt = System.currentTimeMillis();
        this.cacheLock.writeLock().lock();
        try {
            this.adCounts.put(positionKey, Integer.valueOf(Math.max(0, this.adCounts.get(positionKey).intValue() - 1)));
        } finally {
            this.cacheLock.writeLock().unlock();
            long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp > 1714359519122L) {
                System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A type needs loading when the sink reports fewer ads than its minimum; for example, 1 loaded
     * against a minimum of 2 gives true.
     */
    private boolean needsLoad(int adPositionType) {
        long startedAt = System.currentTimeMillis();
        int loadedCount = getLoadedCount(adPositionType);
        int minCacheCount = getMinCacheCount(adPositionType);
        boolean z = loadedCount < minCacheCount;
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadedCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + minCacheCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Drives the walk. A null or empty list ends it by clearing processing and rechecking all
     * types; otherwise processing stays set and the head is handled.
     */
    private void processPoolItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> remaining) {
        long startedAt = System.currentTimeMillis();
        if (remaining == null || remaining.isEmpty()) {
            // Cleared before checkAllPositions so that a retry firing later is not refused by
            // loadAds as a walk still running.
            this.processing.set(false);
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkAllPositions();
        } else {
            this.processing.set(true);
            loadFirstPoolItem(remaining);
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * After a full walk, any success position type still below its minimum triggers a retry tick;
     * when all are filled, the retry count is reset. The loop keeps going after the first short
     * type, so every type gets its needsLoad log line.
     */
    private void checkAllPositions() {
        long startedAt = System.currentTimeMillis();
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean shouldRetry = false;
        for (Integer num : this.positionTypes) {
            int adPositionType = num.intValue();
            if (needsLoad(adPositionType)) {
                shouldRetry = true;
            }
        }
        if (shouldRetry) {
            onRetryTick();
        } else {
            AppLog.logInfoNoFile(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.retryCounter.set(0);
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks a retry as pending and has ThreadHelper run onDelayElapsed after delayMs; the flag
     * keeps loadAds from starting another walk in the meantime. The log reports the delay in whole
     * seconds, so 30000 becomes 30.
     */
    private void scheduleDelayedReset(long delayMs) {
        long startedAt = System.currentTimeMillis();
        this.delayPending = true;
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public final void run() {
                onDelayElapsed();
            }
        }, delayMs);
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (delayMs / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The pending flag is cleared before the refresh, because loadAds would otherwise refuse the
     * run.
     */
    private void onDelayElapsed() {
        long startedAt = System.currentTimeMillis();
        this.delayPending = false;
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        refreshBottomAd();
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519122L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whether HighEcpmPositionManager reports the cached high-eCPM config as expired;
     * refreshBottomAd fetches the config again when this is true.
     */
    private boolean shouldUseHighEcpm() {
        long startedAt = System.currentTimeMillis();
        boolean configExpired = HighEcpmPositionManager.getManager().isConfigExpired(AdConfigCache.loadHighEcpmConfig());
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configExpired;
    }

    /**
     * Entry point for a refresh. When the high-eCPM config is expired, it is fetched first, and
     * loadAds runs from the callback whether the fetch succeeds or fails; otherwise loadAds runs
     * at once. The fetched items are not read in this class.
     */
    public void refreshBottomAd() {
        long startedAt = System.currentTimeMillis();
        if (shouldUseHighEcpm()) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionManager.getManager().fetchPositionConfig(new BidCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
                @Override
                public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    long taskCreatedAt = System.currentTimeMillis();
                    BottomAdPoolManager.this.loadAds();
                    long taskDuration = System.currentTimeMillis() - Long.valueOf(taskCreatedAt).longValue();
                    if (taskDuration > 1714359519120L) {
                        System.out.println(taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onError(String error) {
                    long taskCreatedAt = System.currentTimeMillis();
                    BottomAdPoolManager.this.loadAds();
                    long taskDuration = System.currentTimeMillis() - Long.valueOf(taskCreatedAt).longValue();
                    if (taskDuration > 1714359519120L) {
                        System.out.println(taskDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadAds();
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isProcessing() {
        long startedAt = System.currentTimeMillis();
        boolean z = this.processing.get();
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Copies success items and then error items into a new LinkedList, so the walk's removals
     * leave the config's own lists untouched and success items are visited first. A null or empty
     * list adds nothing.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectConfigItems(BottomAdPoolConfig config) {
        long startedAt = System.currentTimeMillis();
        LinkedList items = new LinkedList();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> list = config.poolConfigs;
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> list2 = config.errorPoolConfigs;
        if (list2 != null && !list2.isEmpty()) {
            items.addAll(list2);
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * Starts one walk over all configured items unless there is no config, a walk is already
     * running or a retry is pending; each of those cases only logs a warning, as does an empty
     * item list.
     */
    public void loadAds() {
        long startedAt = System.currentTimeMillis();
        if (this.config == null) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isProcessing()) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isDelayPending()) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectConfigItems(this.config);
            if (!items.isEmpty()) {
                processPoolItems(items);
            } else {
                AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp > 1714359519121L) {
            System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Installs a new config, ignoring null, and rebuilds the position types; it neither starts
     * loading nor changes retryLimit.
     */
    public void updateConfig(BottomAdPoolConfig config) {
        long startedAt = System.currentTimeMillis();
        if (config == null) {
            long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp > 1714359519121L) {
                System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A walk already in progress keeps its own copied list, so only later walks see the new
        // items.
        this.config = config;
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        rebuildPositionTypes(config);
        long startTimestamp2 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp2 > 1714359519121L) {
            System.out.println(startTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the pool config from the high-eCPM bean's two lists, then raises retryLimit to at
     * least each type's minimum plus 2. Starting from 2, types with minimums 1 and 3 give max(2,
     * 3, 5) = 5. Because positionTypes comes from the success list, each lookup here finds a
     * success item's minCacheAdCount.
     */
    public void updateHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long startedAt = System.currentTimeMillis();
        if (config == null) {
            long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp > 1714359519121L) {
                System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.config = new BottomAdPoolConfig(config.bottomAdPoolConfigs, config.errorBottomAdPoolConfigs);
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        rebuildPositionTypes(this.config);
        for (Integer num : this.positionTypes) {
            int i = num.intValue();
            this.retryLimit = Math.max(this.retryLimit, getMinCacheCount(i) + 2);
        }
        long startTimestamp2 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp2 > 1714359519121L) {
            System.out.println(startTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides from the cached show record whether an ad position may be used. It returns true when
     * the bean, the record or its pool list is missing or empty, when no pool entry has the bean's
     * ad type, or when the matching entry lists no position ids. It returns false only when the
     * first entry with that type lists posId, so the id list acts as an exclusion list.
     */
    public boolean isPositionAllowed(String posId, PositionConfigBean bean) {
        long startedAt = System.currentTimeMillis();
        AdConfig5 loadAdShowRecord = AdConfigCache.loadAdShowRecord();
        if (bean == null || loadAdShowRecord == null || loadAdShowRecord.basePoolConfigList == null || loadAdShowRecord.basePoolConfigList.size() == 0) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long startTimestamp = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
            if (startTimestamp > 1714359519121L) {
                System.out.println(startTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // In debug mode only, every pool entry and its position ids are joined into one log line;
        // this does not affect the result.
        if (Bootstrap.isDebugMode()) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (AdConfig5.PoolConfig poolConfig : loadAdShowRecord.basePoolConfigList) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(poolConfig.adType);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (poolConfig.positionId != null) {
                    Iterator<String> it = poolConfig.positionId.iterator();
                    while (it.hasNext()) {
                        builder.append(it.next()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(LOG_TAG, builder.toString());
        }
        int adPositionType = bean.getAdPositionType();
        // Only the first entry whose adType matches is consulted; later entries with the same type
        // are ignored.
        for (AdConfig5.PoolConfig poolConfig2 : loadAdShowRecord.basePoolConfigList) {
            if (adPositionType == poolConfig2.adType) {
                if (poolConfig2.positionId != null && !poolConfig2.positionId.isEmpty()) {
                    boolean z = !poolConfig2.positionId.contains(posId);
                    AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + z);
                    long startTimestamp2 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
                    if (startTimestamp2 > 1714359519121L) {
                        System.out.println(startTimestamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return z;
                }
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long startTimestamp3 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
                if (startTimestamp3 > 1714359519121L) {
                    System.out.println(startTimestamp3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long startTimestamp4 = System.currentTimeMillis() - Long.valueOf(startedAt).longValue();
        if (startTimestamp4 > 1714359519121L) {
            System.out.println(startTimestamp4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
