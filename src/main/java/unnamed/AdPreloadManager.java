/*
 * Preloads ad loaders per ad-slot ID, keeps each successful result in a cache with its load time,
 * and serves cached loaders while they are younger than the expiry time. loadAd and loadAds funnel
 * into loadAdInternal. It skips IDs that are cached and fresh or already in flight, and it queues
 * requests when five are active. Otherwise it starts an AdPositionLoader whose callback stores the
 * result. On success or failure, the callback removes the in-flight entry, pulls the next queued
 * request and may run an idle-time refresh sweep. Callers then read the cache through getLoader,
 * takeLoader or releaseLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @Description 广告预加载管理类
 */

public class AdPreloadManager {
    private static final String TAG = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    private static volatile AdPreloadManager sInstance;
    /**
     * Static, so one value is shared by every instance and changed by setExpiryMinutes. It is both
     * the freshness limit for cached loaders and the minimum gap between refresh sweeps: 45
     * minutes is 2,700,000 ms.
     */
    private static long expiryMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Upper bound on in-flight loads: with five requests active, a sixth goes to waitingQueue
     * instead of starting.
     */
    private static final int MAX_ACTIVE_COUNT = 5;

    /**
     * Slot ID to the best loader from that ID's last successful load; ConcurrentHashMap, so null
     * keys and values are rejected.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Slot ID to the time of its last successful load. takeLoader and releaseLoader remove only
     * from loaders, so a time can outlive its loader.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * In-flight requests, matched by token string rather than by object. The set itself is not
     * thread-safe, so additions, removals and scans go through lock; volatile only covers the
     * reference.
     */
    private volatile Set<TokenHolder> activeRequests = new HashSet<>();
    /**
     * Guards activeRequests: writers take the write lock, containsRequest takes the read lock so
     * lookups can overlap.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * FIFO of requests that arrived at capacity; drained one entry per finished load by loadNext.
     */
    private Queue<TokenHolder> waitingQueue = new LinkedBlockingQueue<>();
    /**
     * Starts at 0, so the first refreshExpired call passes the interval test and only the idle
     * checks can stop it.
     */
    private volatile long lastRefreshTime;

    /**
     * 获取指定管理器的广告加载器缓存
     */
    public static ConcurrentMap<String, AdLoader> getLoaders(AdPreloadManager manager) {
        long startTime = System.currentTimeMillis();
        ConcurrentMap<String, AdLoader> result = manager.loaders;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 将广告加载请求加入等待队列
     *
     * @param holder 广告加载请求对象
     */
    private void enqueue(TokenHolder holder) {
        long startTime = System.currentTimeMillis();
        waitingQueue.add(holder);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 判断指定广告ID的加载数据是否过期
     *
     * @param id 广告ID
     * @return 若加载时间为空或当前时间与加载时间差大于等于设定的过期时间，则返回true，表示数据过期；否则返回false
     */
    private boolean isStale(String id) {
        long startTime = System.currentTimeMillis();
        Long loadTime = loadTimes.get(id);
        boolean result = loadTime == null || System.currentTimeMillis() - loadTime >= expiryMillis;

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518918L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }

        return result;
    }

    /**
     * 移除指定管理器中指定ID对应的广告加载请求
     */
    public static void removeRequests(AdPreloadManager manager, String id) {
        long startTime = System.currentTimeMillis();
        manager.removeRequestsById(id);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 从等待队列中取出下一个请求并加载
     */
    private void loadNext() {
        long startTime = System.currentTimeMillis();
        Activity activity = ActivityTracker.getCurrentActivity();
        if (activity != null) {
            TokenHolder holder = waitingQueue.poll();
            if (holder != null && !TextUtils.isEmpty(holder.getToken())) {
                loadAd(activity, holder);
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 触发指定管理器加载等待队列中的下一个请求
     */
    public static void triggerLoadNext(AdPreloadManager manager) {
        long startTime = System.currentTimeMillis();
        manager.loadNext();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取指定管理器的广告加载时间记录
     */
    public static ConcurrentMap<String, Long> getLoadTimes(AdPreloadManager manager) {
        long startTime = System.currentTimeMillis();
        ConcurrentMap<String, Long> result = manager.loadTimes;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 移除指定ID对应的广告加载请求
     *
     * @param id 要移除的广告加载请求对应的ID
     */
    private void removeRequestsById(String id) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<TokenHolder> toRemove = new ArrayList<>();
            for (TokenHolder request : activeRequests) {
                if (request.getToken().equals(id)) {
                    toRemove.add(request);
                }
            }
            activeRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518918L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 向活动请求列表中添加一个请求
     *
     * @param holder 请求对象
     */
    private void addRequest(TokenHolder holder) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(holder);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518918L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private AdPreloadManager() {
    }

    /**
     * 获取AdPreloadManager的实例对象
     *
     * @return AdPreloadManager的实例
     */
    public static AdPreloadManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (sInstance == null) {
            synchronized (AdPreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new AdPreloadManager();
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518918L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        return sInstance;
    }

    /**
     * 刷新过期的广告加载器
     */
    private void refreshExpired() {
        long startTime = System.currentTimeMillis();
        long currTime = System.currentTimeMillis();
        // 若距离上次刷新的时间大于等于设定的过期时间，并且当前没有活跃的请求和等待中的队列，则进行刷新操作
        if (currTime - lastRefreshTime >= expiryMillis &&
                activeRequests.size() == 0 &&
                waitingQueue.size() == 0) {
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // Stamped before any reload starts, so a nested call reached from a load callback
            // during this sweep fails the interval test and cannot start a second sweep.
            lastRefreshTime = currTime;
            // The key set view of ConcurrentHashMap is weakly consistent, so loads that update the
            // map during the loop do not break iteration. A key whose value has vanished yields a
            // null loader and is skipped.
            for (String key : loaders.keySet()) {
                if (loaders.get(key) == null || isStale(key)) {
                    Activity activity = ActivityTracker.getCurrentActivity();
                    if (activity != null) {
                        AdLoader loader = loaders.get(key);
                        if (loader != null) {
                            // Reloads with the loader's own TokenHolder, so the refreshed result
                            // is stored under the same ID it came from.
                            loadAd(activity, loader.getTokenHolder());
                        }
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 触发指定管理器刷新过期的广告加载器
     */
    public static void triggerRefresh(AdPreloadManager manager) {
        long startTime = System.currentTimeMillis();
        manager.refreshExpired();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 判断给定的请求是否存在于活动请求列表中
     *
     * @param holder 要判断的请求对象
     * @return 如果给定的请求对象存在于活动请求列表中，则返回true；否则返回false
     */
    private boolean containsRequest(TokenHolder holder) {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (TokenHolder request : activeRequests) {
                if (request.getToken().equals(holder.getToken())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518918L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * 加载广告
     *
     * @param activity  活动
     * @param holder    请求对象
     * @param isDefault 传给 AdSlot2.setLoaded 的标记
     */
    public void loadAdInternal(Activity activity, TokenHolder holder, boolean isDefault) {
        long startTime = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.logWarn(null, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return; // 如果活动为空或应用上下文为空，无法加载广告，直接返回
        }
        // holder must be non-null; its token is both the cache key and the in-flight identity for
        // this request.
        String id = holder.getToken();
        // 如果加载器的实例不为空，且加载数据没有过期，本次不执行加载
        if (loaders.get(id) != null && !isStale(id)) {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + id);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // 如果活跃请求列表中包含当前请求，不执行加载
        if (containsRequest(holder)) {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + id);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // 如果当前活跃请求的数量大于等于最大活跃请求数，加入等待队列中，不执行加载
        if (activeRequests.size() >= MAX_ACTIVE_COUNT) {
            enqueue(holder);
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + id);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + id);
        // Slot options for this load: the clicked flag is always set, and the loaded flag mirrors
        // isDefault.
        AdSlot2 slot = new AdSlot2();
        slot.setClicked(true);
        slot.setLoaded(isDefault);
        // 创建广告加载请求，并传入相关参数
        AdPositionLoader positionLoader = new AdPositionLoader(activity, holder, slot);
        // 设置广告加载回调函数
        positionLoader.startLoad(new EmptyAdCallback() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Only the best loader is cached, not the outer loader, and its time stamp makes
                // getLoader treat it as fresh for one expiry period.
                AdLoader loader = positionLoader.getCurrentLoader();
                if (loader != null) {
                    getLoaders(AdPreloadManager.this).put(id, loader.getBestLoader());
                    getLoadTimes(AdPreloadManager.this).put(id, System.currentTimeMillis());
                    AppLog.logVerbose(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + id);
                    // The finished ID is removed from the in-flight set before loadNext, so the
                    // freed slot is counted when the queued request runs through the capacity
                    // check. The refresh comes last and only sweeps once the queue and the
                    // in-flight set are both empty.
                    removeRequests(AdPreloadManager.this, id);
                    triggerLoadNext(AdPreloadManager.this);
                    triggerRefresh(AdPreloadManager.this);
                }
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                long threshold = 1714359518918L;
                if (executionTime > threshold) {
                    System.out.println(executionTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                long startTime = System.currentTimeMillis();
                // Nothing is written to the cache on failure, so the next loadAd for this ID tries
                // again instead of being skipped as fresh.
                removeRequests(AdPreloadManager.this, id);
                // 触发下一个广告加载请求，即从等待队列中取出下一个请求并执行加载
                triggerLoadNext(AdPreloadManager.this);
                AppLog.logErrorNoFile(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + id);
                // 触发刷新操作，即重新加载过期的广告
                triggerRefresh(AdPreloadManager.this);
                long endTime = System.currentTimeMillis();
                long executionTime = endTime - startTime;
                long threshold = 1714359518918L;
                if (executionTime > threshold) {
                    System.out.println(executionTime + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                }
            }
        });
        // 将当前请求加入活跃请求列表中
        addRequest(holder);
        // 执行广告加载请求的加载操作
        positionLoader.logAndLoad();
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 加载广告的入口方法
     *
     * @param activity 活动
     * @param holder   请求对象
     */
    public void loadAd(Activity activity, TokenHolder holder) {
        long startTime = System.currentTimeMillis();
        // 调用内部方法loadAdInternal进行广告加载
        loadAdInternal(activity, holder, false);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }


    /**
     * 批量加载广告
     *
     * @param activity 活动
     * @param ids      广告ID列表
     */
    public void loadAds(Activity activity, List<String> ids) {
        long startTime = System.currentTimeMillis();
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids) {
                loadAd(activity, new TokenHolder(id));
            }
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取指定广告位ID的广告加载器，并将其从缓存中移除
     *
     * @param id 广告位ID
     * @return 获取得到的广告加载器，若不存在则返回null
     */
    public AdLoader takeLoader(String id) {
        long startTime = System.currentTimeMillis();
        if (id == null) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        if (getLoader(id) != null) {
            // The return value comes from remove, so if another thread removed the entry after
            // getLoader, this returns null.
            AdLoader loader = loaders.remove(id);
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return loader;
        } else {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }

    /**
     * 设置广告加载的过期时间（以分钟为单位）
     *
     * @param minute 过期时间（分钟）
     */
    public void setExpiryMinutes(int minute) {
        long startTime = System.currentTimeMillis();
        expiryMillis = TimeUnit.MINUTES.toMillis(minute);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518918L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 若缓存中该广告位ID对应的正是给定加载器，则将其移除
     *
     * @param id     广告位ID
     * @param loader 要移除的广告加载器
     */
    public void releaseLoader(String id, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loaders.get(id) == loader) {
            loaders.remove(id);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        long threshold = 1714359518919L;
        if (executionTime > threshold) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * 获取指定ID的广告加载器实例
     *
     * @param id 广告位ID
     * @return 若已缓存且未过期则返回广告加载器实例，否则返回null
     */
    public AdLoader getLoader(String id) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loaders.get(id);
        if (loader != null && !isStale(id)) {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return loader;
        } else {
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            long threshold = 1714359518919L;
            if (executionTime > threshold) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }
}
