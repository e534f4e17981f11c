/*
 * Preloads ad positions listed in a fetched preload config while keeping no more than a set number
 * of position loads running at once. requestPreload allows one config fetch at a time, loadBean
 * starts the first entries, and each load that finishes or fails starts the next entry from the
 * same list, so the list drains one slot at a time. Keys of positions that are loading are kept in
 * a set guarded by a read-write lock, and loadRequest shares that set. Once the cache-driven queue
 * has nothing left running, checkAndStart hands over once to HighEcpmPositionManager with the
 * current queue size.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载器 - 管理广告位的加载队列和状态。
 */
public class AdPreloader3 {

    // region 静态常量与标识
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // endregion

    // region 成员变量：状态与数据
    private final Set<String> loadingIds = new HashSet<>();
    /**
     * Entries whose loads have started but not yet called back. onAdLoaded and onAdFailed in
     * loadConfig remove them, and checkAndStart reads an empty list as every preload having
     * settled. Being copy-on-write, the list can be changed by those callbacks while toString is
     * building a log line, without a ConcurrentModificationException.
     */
    private final List<PreLoadBean.AdConfigBean> loadedConfigs = new CopyOnWriteArrayList<>();
    /**
     * Guards loadingIds, which is a plain HashSet. isLoadingId takes the read lock, and
     * addLoadingId and removeLoadingId take the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by the first successful compareAndSet in startLoading, so
     * HighEcpmPositionManager.startLoading runs at most once per instance, whether start or
     * checkAndStart calls it.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * True while a preload config fetch is pending. requestPreload claims it with compareAndSet,
     * so a second call made during a fetch only logs a warning.
     */
    private final AtomicBoolean pushing = new AtomicBoolean(false);
    /**
     * Lets initOnce trigger BottomAdPoolManager.loadAds a single time.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Number of position loads loadBean starts at once. It is 3 until a fetched config overwrites
     * it, and startLoading passes the same value to HighEcpmPositionManager.
     */
    private int queueSize = 3;

    /**
     * Holder idiom. The JVM initialises this nested class, and so builds the one instance, when
     * getInstance is first called. Class initialisation is thread-safe, so no lock is needed.
     */
    public static class SingletonHolder {
        private static final AdPreloader3 instance = new AdPreloader3();

        private SingletonHolder() {
        }

        public static AdPreloader3 getInstance() {
            long startTime = System.currentTimeMillis();
            AdPreloader3 result2 = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519109L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result2;
        }
    }

    /**
     * Every caller gets the holder's single instance, so all callers share one loading set, one
     * queue and one set of flags.
     */
    public static AdPreloader3 getInstance() {
        long startTime = System.currentTimeMillis();
        AdPreloader3 result = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tells callers whether a preload config fetch started by requestPreload is still pending.
     */
    public boolean isPushing() {
        long startTime = System.currentTimeMillis();
        boolean result = this.pushing.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tells callers whether the hand-over to HighEcpmPositionManager has already happened.
     */
    public boolean isStarted() {
        long startTime = System.currentTimeMillis();
        boolean result = this.started.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fetches the config with useCache true. Only with that value can checkAndStart hand over to
     * HighEcpmPositionManager once every preload has settled.
     */
    public void startAutoPreload() {
        long startTime = System.currentTimeMillis();
        requestPreload(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void initOnce() {
        long startTime = System.currentTimeMillis();
        // compareAndSet lets exactly one call, even among concurrent ones, see false and flip it,
        // so the bottom pool load runs once.
        if (this.initialized.compareAndSet(false, true)) {
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            BottomAdPoolManager.getInstance().loadAds();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shortcut for loadRequest with useCache true. The position-config gates therefore apply, and
     * the copied loader is started through init.
     */
    public void loadWithCallback(AdLoaderChain chain) {
        long startTime = System.currentTimeMillis();
        loadRequest(chain, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads one position described by chain, outside the preload queue but with the same duplicate
     * guard. With useCache true, a known position config must allow auto-push on an empty cache
     * and the chain must validate, or the call returns without loading. An unknown config only
     * logs and carries on. With useCache false both checks are skipped.
     */
    public void loadRequest(AdLoaderChain chain, boolean useCache) {
        long startTime = System.currentTimeMillis();
        if (chain != null) {
            // The unit id keys the position-config lookup, while configKey keys the loading-id
            // guard and the logs; the two are used independently.
            String configKey = chain.getUnitId();
            String adUtils = chain.configKey;
            if (useCache) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                        chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                PositionConfigBean configBean = AdConfigCache.getPositionConfig(configKey);
                if (configBean != null) {
                    // Example: config found and isCacheEmptyAutoPush false gives a log and a
                    // return. If it is true, validateChain decides next.
                    if (!configBean.isCacheEmptyAutoPush()) {
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                                chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519110L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                            chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!chain.validateChain()) {
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                                chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519110L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                } else {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                            chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                        chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A key that is already loading, whether from here or from the preload queue, is only
            // logged; nothing is queued to try it again later.
            if (isLoadingId(adUtils)) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                        chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // The key is marked before the load starts, so a second request for it is turned
                // away. It stays marked until one of the callbacks below removes it.
                addLoadingId(adUtils);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + adUtils,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + chain.logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPositionLoader adPositionLoader = chain.getConfig();
                // The copy, not the chain's own loader, receives the callback and is started
                // below.
                AdPositionLoader adLoader = AdPositionLoader.createCopy(adPositionLoader);
                adLoader.startLoad(new EmptyAdCallback() {
                    @Override
                    public void onAdLoaded() {
                        long startTime = System.currentTimeMillis();
                        super.onAdLoaded();
                        // On either outcome these callbacks only clear the loading mark. Unlike
                        // the queue path, they neither start another entry nor call checkAndStart.
                        AdPreloader3.removeLoading(AdPreloader3.this, adUtils);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519109L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        long startTime = System.currentTimeMillis();
                        super.onAdFailed(msg);
                        AdPreloader3.removeLoading(AdPreloader3.this, adUtils);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519109L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The start method depends on the original loader's flag and on useCache. With the
                // flag set, useCache picks init and otherwise reinit. With the flag clear,
                // useCache picks init and otherwise startLoading. So useCache true always ends in
                // init.
                if (adPositionLoader.isFlag8()) {
                    if (useCache) {
                        adLoader.init();
                    } else {
                        adLoader.reinit();
                    }
                } else if (useCache) {
                    adLoader.init();
                } else {
                    adLoader.startLoading();
                }
            }
        } else {
            // A null chain only produces a warning; nothing is loaded or marked.
            AppLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public way to force the hand-over. It shares the started flag with checkAndStart, so
     * whichever comes first does it and the other does nothing.
     */
    public void start() {
        long startTime = System.currentTimeMillis();
        startLoading();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acts only when the position's config allows auto-bidding while its cache is not empty. A
     * null position or an unknown config does nothing, and a config that disallows bidding only
     * logs. The method looks for a loader that is already available and copies its details onto a
     * copy of the position.
     */
    public void loadFromCacheTask(AdPositionLoader position) {
        long startTime = System.currentTimeMillis();
        if (position != null) {
            String configKey = position.getPositionId();
            PositionConfigBean configBean = AdConfigCache.getPositionConfig(configKey);
            if (configBean != null) {
                if (configBean.isCacheNotEmptyAutoBidding()) {
                    // First source: the clock pool's acquireLoader, keyed by the position's
                    // priority text, id and ad position.
                    AdLoader adLoaderInterface = AdLoaderPool.getClock().acquireLoader(position.getPriorityText(), position.getPositionId(), position.getAdPosition(), false);
                    if (adLoaderInterface != null) {
                        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Fallback source: a bidding loader found by placement key. If this also
                        // returns null, the method returns below without changing anything.
                        adLoaderInterface = AdLoaderPool.getSettings().findBiddingLoader(position.getPlacementKey());
                        if (adLoaderInterface != null) {
                            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (adLoaderInterface == null) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519110L) {
                            System.out.println(elapsed
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}) + configKey,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderInterface.getSource().getSourceCode()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderInterface.getLabel()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderInterface.getWeight());
                    // An ItemRecord is filled from the found loader's label, source code, weight,
                    // ad URL and timestamp and is set as the listener of a copy of the position;
                    // the passed position itself is not given the record.
                    AdPositionLoader adPositionLoader = AdPositionLoader.createCopy(position);
                    ItemRecord adListener = new ItemRecord();
                    adListener.setLabel(adLoaderInterface.getLabel());
                    adListener.setCode(adLoaderInterface.getSource().getSourceCode());
                    adListener.setWeight(adLoaderInterface.getWeight());
                    adListener.setUrl(adLoaderInterface.getAdInfo().getUrl());
                    adListener.setTimestamp(adLoaderInterface.getTimestamp());
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoaderInterface.getWeight());
                    adPositionLoader.setListener(adListener);
                } else {
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉取预加载配置，成功后按队列加载广告位；同一时间只允许一次请求。
     */
    public void requestPreload(boolean useCache) {
        long startTime = System.currentTimeMillis();
        // Only one fetch may be pending. A call made while one is in flight is dropped with a
        // warning, including its useCache value.
        if (this.pushing.compareAndSet(false, true)) {
            AdReporter.logStartup();
            AdConfigLoader adConfigLoader = AdConfigLoader.getInstance(Bootstrap.getApplicationContext());
            // Captured so the fetched config is loaded with this call's useCache choice.
            final boolean z = useCache;
            adConfigLoader.fetchPreLoadConfig(new BidCallback() {
                @Override
                public void onError(String msg) {
                    long startTime = System.currentTimeMillis();
                    // Clearing the flag on error lets a later requestPreload fetch again.
                    AdPreloader3.getPushingFlag(AdPreloader3.this).set(false);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519108L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleBean(PreLoadBean bean) {
                    long startTime = System.currentTimeMillis();
                    AdPreloader3.preloadBean(AdPreloader3.this, bean, z);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519108L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object bean) {
                    long startTime = System.currentTimeMillis();
                    // The result arrives untyped and is cast here. A result of any other type
                    // would throw ClassCastException before loadBean runs.
                    handleBean((PreLoadBean) bean);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519108L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            AppLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadBean(PreLoadBean bean, boolean useCache) {
        long startTime = System.currentTimeMillis();
        // When Bootstrap is not ready the config is dropped with a warning, and queueSize keeps
        // its old value because it is set only after this check.
        if (!Bootstrap.isReady()) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519110L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Overwrites the queue size. A later start or checkAndStart passes this new value to
        // HighEcpmPositionManager.
        this.queueSize = bean.adLoadQueueSize;
        AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.queueSize);
        // The bean's own list is the pending queue. loadConfig removes entries from it in place,
        // and the load callbacks keep drawing from it.
        List<PreLoadBean.AdConfigBean> configBeanList = bean.positionList;
        AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + configBeanList.toString());
        // An empty list leaves nothing to wait for, so checkAndStart may hand over at once, if
        // useCache is true and no earlier loads are still running.
        if (configBeanList.isEmpty()) {
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkAndStart(useCache);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519110L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loadCount = min(list size, queueSize). Example: 5 entries with queueSize 3 start 3
        // loads, and the other 2 start as those call back. A queueSize of 0 or less starts nothing
        // and does not reach checkAndStart.
        int loadCount = configBeanList.size() < this.queueSize ? configBeanList.size() : this.queueSize;
        for (int i = 0; i < loadCount; i++) {
            if (!configBeanList.isEmpty()) {
                // Index 0 is always used because loadConfig removes every bean it handles. A
                // skipped entry makes loadConfig move on by itself, so one pass can use up several
                // entries and the list can empty early, which is why each pass checks isEmpty.
                PreLoadBean.AdConfigBean configBean = configBeanList.get(0);
                loadConfig(configBeanList, configBean, useCache);
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519110L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refills one slot with the head of configs, if any. It is called after a skip and after each
     * load calls back, which keeps the number of running queue loads steady until the list runs
     * out.
     */
    private void loadFirstOf(List<PreLoadBean.AdConfigBean> configs, boolean useCache) {
        long startTime = System.currentTimeMillis();
        if (!configs.isEmpty()) {
            PreLoadBean.AdConfigBean adConfigBean = configs.get(0);
            loadConfig(configs, adConfigBean, useCache);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载单个广告位配置；被拦截或正在加载中的广告位直接跳过并继续加载下一个。
     */
    private void loadConfig(List<PreLoadBean.AdConfigBean> configs, PreLoadBean.AdConfigBean bean, boolean useCache) {
        long startTime = System.currentTimeMillis();
        String placeId = bean.adPosId;
        String adPosId = bean.vAdPosId;
        // Key for blocking and de-duplication: vAdPosId when it is non-empty, otherwise adPosId.
        // Example: vAdPosId null with adPosId "p1" gives key "p1".
        String utils = TextUtils.isEmpty(adPosId) ? placeId : adPosId;
        final String adUtils = utils;
        // The skipped entry is removed first, so loadFirstOf sees a new head. A run of blocked or
        // busy entries is walked through recursively until one starts or the list is empty.
        if (AdLoaderPool.getSettings().isBlocked(utils)) {
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            configs.remove(bean);
            loadFirstOf(configs, useCache);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519110L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isLoadingId(utils)) {
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            configs.remove(bean);
            loadFirstOf(configs, useCache);
        } else {
            // The key is marked before the loader exists, so a concurrent loadRequest or queue
            // pass for the same key is turned away at once.
            addLoadingId(utils);
            TokenHolder token = new TokenHolder(placeId);
            final List<PreLoadBean.AdConfigBean> list = configs;
            final boolean z = useCache;
            AdPositionLoader adLoader2 = new AdPositionLoader(Bootstrap.getApplicationContext(), token, new AdSlot2(), new EmptyAdCallback() {
                @Override
                public void onAdLoaded() {
                    long startTime = System.currentTimeMillis();
                    super.onAdLoaded();
                    AdPreloader3.removeLoading(AdPreloader3.this, adUtils);
                    // The bean is removed from loadedConfigs before checkAndStart runs, so the
                    // last load to settle sees an empty list and triggers the hand-over.
                    AdPreloader3.getConfigList(AdPreloader3.this).remove(bean);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloader3.getConfigList(AdPreloader3.this).size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloader3.getConfigList(AdPreloader3.this).toString());
                    // The freed slot is refilled before the check. Any newly started entry is then
                    // already in loadedConfigs, so checkAndStart does not hand over while work
                    // remains.
                    AdPreloader3.loadList(AdPreloader3.this, list, z);
                    AdPreloader3.ensureLoaded(AdPreloader3.this, z);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519109L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    long startTime = System.currentTimeMillis();
                    super.onAdFailed(msg);
                    AdPreloader3.removeLoading(AdPreloader3.this, adUtils);
                    // A failure is handled exactly like a success: the slot is freed and refilled,
                    // and the failed entry is not retried.
                    AdPreloader3.getConfigList(AdPreloader3.this).remove(bean);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloader3.getConfigList(AdPreloader3.this).size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + AdPreloader3.getConfigList(AdPreloader3.this).toString());
                    AdPreloader3.loadList(AdPreloader3.this, list, z);
                    AdPreloader3.ensureLoaded(AdPreloader3.this, z);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519109L) {
                        System.out.println(elapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The bean moves from the pending list to loadedConfigs before its load starts. A
            // callback that arrives during the start call can then find it to remove, and a refill
            // from that callback takes the entry after it.
            configs.remove(bean);
            this.loadedConfigs.add(bean);
            // A non-empty vAdPosId starts a silent load; otherwise the position loads normally.
            if (!TextUtils.isEmpty(adPosId)) {
                adLoader2.startSilentLoad();
            } else {
                adLoader2.startLoading();
            }
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + placeId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadedConfigs.size()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loadedConfigs.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The read lock lets several lookups run together while excluding writers. The result is true
     * while a load for the key is running.
     */
    private boolean isLoadingId(String adPosId) {
        long startTime = System.currentTimeMillis();
        try {
            this.lock.readLock().lock();
            return this.loadingIds.contains(adPosId);
        } finally {
            this.lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519110L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The write lock shuts out readers and other writers while the set changes. Adding a key that
     * is already present changes nothing.
     */
    private void addLoadingId(String utils) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.loadingIds.add(utils);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519110L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The write lock is released on both paths: in the catch before rethrowing, or after the try
     * when removal succeeds. Removing a key that is absent changes nothing.
     */
    private void removeLoadingId(String utils) {
        long startTime = System.currentTimeMillis();
        this.lock.writeLock().lock();
        try {
            this.loadingIds.remove(utils);
        } catch (Throwable e) {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519110L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        this.lock.writeLock().unlock();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once started is true, later calls do nothing. The queueSize passed is whatever the last
     * ready loadBean set, or 3.
     */
    private void startLoading() {
        long startTime = System.currentTimeMillis();
        if (this.started.compareAndSet(false, true)) {
            AppLog.logInfoNoFile(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            HighEcpmPositionManager.getManager().startLoading(this.queueSize);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands over only when useCache is true and loadedConfigs is empty; every other case just
     * logs. With useCache false nothing here ever starts it. Example: 3 loads running and none
     * pending means the first two callbacks log, and the third finds the list empty and starts.
     */
    private void checkAndStart(boolean useCache) {
        long startTime = System.currentTimeMillis();
        if (!useCache || !this.loadedConfigs.isEmpty()) {
            if (!useCache) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            startLoading();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519110L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The static helpers give the anonymous callbacks a path to private members through an
     * explicit preloader argument.
     */
    public static void preloadBean(AdPreloader3 preloader, PreLoadBean bean, boolean useCache) {
        long startTime = System.currentTimeMillis();
        preloader.loadBean(bean, useCache);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeLoading(AdPreloader3 preloader, String adUtils) {
        long startTime = System.currentTimeMillis();
        preloader.removeLoadingId(adUtils);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a raw List and hands it to loadFirstOf unchecked, so its elements must be
     * AdConfigBean.
     */
    public static void loadList(AdPreloader3 preloader, List configs, boolean useCache) {
        long startTime = System.currentTimeMillis();
        preloader.loadFirstOf(configs, useCache);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void ensureLoaded(AdPreloader3 preloader, boolean useCache) {
        long startTime = System.currentTimeMillis();
        preloader.checkAndStart(useCache);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live loadedConfigs list, so callers that remove from it change this preloader's
     * state directly.
     */
    public static List getConfigList(AdPreloader3 preloader) {
        long startTime = System.currentTimeMillis();
        List<PreLoadBean.AdConfigBean> result = preloader.loadedConfigs;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the shared flag itself, so set(false) on it reopens requestPreload for every caller.
     */
    public static AtomicBoolean getPushingFlag(AdPreloader3 preloader) {
        long startTime = System.currentTimeMillis();
        AtomicBoolean result = preloader.pushing;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519111L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
