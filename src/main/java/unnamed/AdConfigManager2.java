/*
 * Maps product IDs to ad position IDs, loads remote display and strategy configuration, and
 * answers per-position display, pricing and feature questions from it. Position lookups prefer the
 * remote mapping in productPosMap and use defaultPosMap, filled from a local cache or an asset
 * JSON file, only while productPosMap is empty; cacheLock guards both maps. Display config
 * (AdConfig5) arrives through reloadConfig or refreshFromCache, and applyConfigData copies it into
 * fields such as allowedPositions, passRate, blockedPositions, the prices and strategyMap, then
 * posts it on EventBus. A separate strategy catalog is fetched by fetchConfig under the loading
 * flag, and lastRefreshTime decides, on each shouldShow call, whether to fetch it again.
 * initialize must run first to seed the local mapping and to start or defer the remote mapping
 * fetch.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import unnamed.AdConfig5.AdReqFreqConfig;
import unnamed.AdConfig5.PositionExpireConfig;
import unnamed.AdConfig5.RiskEcpmConfig;

/**
 * 广告配置管理器 — 远程配置拉取，位置映射与展示策略控制。
 */
public class AdConfigManager2 {

    private static final long MIN_INTERVAL_MS = 5 * 60 * 1000L;
    // 自动刷新间隔: 12 小时
    private static final long REFRESH_INTERVAL_MS = 12 * 60 * 60 * 1000L;
    // 已触发过拉取的 key，去重
    private static final Set<String> requestedKeys = new HashSet<>();

    // 本地缓存读写锁
    private final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    // 产品ID -> 广告位ID 映射
    private final Map<String, String> productPosMap = new HashMap<>();
    // 默认广告位映射 (本地缓存或 assets 兜底)
    private final Map<String, String> defaultPosMap = new HashMap<>();
    // 广告类型 -> 策略
    private final Map<Integer, PositionExpireConfig> strategyMap = new HashMap<>();
    // 允许展示的广告位 ID 集合
    public List<String> allowedPositions;
    // 禁止展示的广告位 ID 集合
    private List<String> blockedPositions;

    /**
     * Uptime of the last display-config load: -1 until one happens, which turns off the 12-hour
     * reload in shouldShow; reloadConfig's error path sets it to 0.
     */
    private long lastCheckTime = -1;
    /**
     * -1 means no strategy fetch has finished, so refreshIfStale does nothing; 0 (set after a
     * failed fetch) makes the next shouldShow fetch again; a positive uptime triggers a fetch once
     * 12 hours have passed.
     */
    private long lastRefreshTime = -1;

    // 展示通过率百分比
    public int passRate = 100;
    // 广告重试次数
    public int retryCount = 3;
    // 配置中的 projectId
    private String groupTag;
    // 底价（来自 winPrice）
    private BigDecimal floorPrice;
    // 来自 clientBid 配置
    private boolean allowFallback;
    // 封顶价（来自 fallbackPrice）
    private BigDecimal ceilPrice;
    // 竞价方式
    private Integer bidTypeConfig;
    // 配置初始化标记 (延迟加载)
    private boolean pendingInit = false;

    /**
     * Set by fetchConfig's compareAndSet and cleared by both fetch callbacks, so only one strategy
     * fetch runs at a time; requestPosition also returns early while it is set.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set while refreshFromCache chooses between the cache and the network, and cleared before
     * either path applies a config.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    // 强制开启预加载标记
    private boolean overridden = false;

    private AdConfigManager2() {
    }

    public static AdConfigManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is built when this holder class is first initialized, which the JVM does once even
     * if several threads call getInstance together.
     */
    public static class InstanceHolder {
        private static final AdConfigManager2 INSTANCE = new AdConfigManager2();

        private InstanceHolder() {
        }

        public static AdConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Reads the cached AdConfig5 again on each call; false when there is no cached record or it
     * has no frequency section.
     */
    public static boolean isFeatureEnabled() {
        AdConfig5 config = AdConfigCache.loadAdShowRecord();
        if (config != null) {
            AdReqFreqConfig adReqFreqConfig = config.adReqFreqConfigDto;
            if (adReqFreqConfig != null) {
                return adReqFreqConfig.shareStatus;
            }
        }
        return false;
    }

    public void onIdle() {
    }

    /**
     * Order matters: sources, cache controller and policy manager are set up, and defaultPosMap is
     * seeded from the local cache before any remote fetch, so lookups work offline. When remote
     * config is turned off, only that local mapping is ever used.
     */
    public void initialize() {
        AdSourceRegistry.initDefault();
        new AdCacheController().register();
        AdPolicyManager.getInstance().init(Bootstrap.getApplicationContext());
        loadLocalConfig();
        AdConfig managerConfig = Bootstrap.getConfig();
        if (!managerConfig.isRemoteConfigEnabled()) {
            return;
        }

        // The remote mapping fetch starts 3000 ms later only when Bootstrap is initialized and its
        // config is not yet loaded; in every other case pendingInit defers the fetch to
        // runPendingInit.
        if (Bootstrap.isInitialized() && !Bootstrap.getConfig().isConfigLoaded()) {
            ThreadHelper.postDelayed(this::loadProductPositions, 3000L);
        } else {
            pendingInit = true;
        }
    }

    /**
     * 启动产品ID到广告位映射的远程拉取
     */
    private void loadProductPositions() {
        // offset holds the start uptime and offset2 the end uptime, and priority2 is 0 on success
        // or -1 on failure; EventReporter3.trackTiming reports the record.
        SessionRecord700 record = new SessionRecord700();
        record.setOffset(SystemClock.uptimeMillis());
        BidCallback bidCallback = new BidCallback() {
            @Override
            public void onError(String error) {
                record.setPriority2(-1);
                record.setOffset2(SystemClock.uptimeMillis());
                EventReporter3.trackTiming(record);
            }

            @Override
            public void onSuccess(Object result) {
                handleProductList((List<AdProdID2PosAdIDBean>) result);
            }

            private void handleProductList(List<AdProdID2PosAdIDBean> productList) {
                // An empty list reports no timing and changes neither map, so earlier mappings
                // stay in use.
                if (productList.isEmpty()) {
                    return;
                }
                record.setOffset2(SystemClock.uptimeMillis());
                record.setPriority2(0);
                EventReporter3.trackTiming(record);
                try {
                    cacheLock.writeLock().lock();
                    // Entries are merged into productPosMap: a repeated productID keeps the later
                    // positionId, and products missing from this list keep their earlier mapping.
                    for (int i = 0; i < productList.size(); i++) {
                        AdProdID2PosAdIDBean bean = productList.get(i);
                        productPosMap.put(bean.productID, bean.positionId);
                    }
                    // Once productPosMap has entries, lookups never read defaultPosMap, so it is
                    // cleared, and the merged map is persisted so the next loadLocalConfig starts
                    // from it.
                    if (!productPosMap.isEmpty()) {
                        defaultPosMap.clear();
                        // 本地缓存
                        AdConfigCache.saveStringMap(productPosMap);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                }

            }
        };
        AdConfigLoader.getInstance(Bootstrap.getApplicationContext()).fetchAdProdIdMapping(bidCallback);
    }

    /**
     * 加载本地缓存的产品->广告位映射
     */
    private void loadLocalConfig() {
        Map<String, String> local = AdConfigCache.loadStringMap();
        // A non-empty cached map wins; only when it is missing or empty does the asset fallback
        // run, asynchronously, so lookups just after initialize can return the product ID
        // unchanged until that finishes.
        if (null != local && !local.isEmpty()) {
            defaultPosMap.putAll(local);
        } else {
            TaskExecutor2.runAsync(this::loadDefaultFromAssets);
        }
    }

    /**
     * 从assets加载默认的广告位映射
     */
    private void loadDefaultFromAssets() {
        String assetJson = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing asset returns here; a JSON parse failure is printed and leaves productIds
        // null, so defaultPosMap stays unchanged either way.
        if (null == assetJson) return;
        List<AdProdID2PosAdIDBean> productIds = null;
        try {
            productIds = JSON.parseArray(assetJson, AdProdID2PosAdIDBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == productIds) return;
        try {
            // The write lock is needed because this runs on a background task while getPositionId
            // and containsPosition may be reading.
            cacheLock.writeLock().lock();
            for (int i = 0; i < productIds.size(); i++) {
                AdProdID2PosAdIDBean bean = productIds.get(i);
                defaultPosMap.put(bean.productID, bean.positionId);
            }
        } finally {
            cacheLock.writeLock().unlock();
        }
    }

    /**
     * 从远程获取配置并应用
     */
    public void fetchConfig() {
        // Calls made while a fetch is in flight are dropped, not queued; loading is cleared only
        // in onFetchSuccess or onFetchError.
        if (loading.compareAndSet(false, true)) {
            AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdAutoStrategyManager.getInstance().requestStrategyFile(catalog -> {
                onFetchSuccess(catalog);
            }, e -> {
                onFetchError(e);
            });
        }
    }

    /**
     * 拉取成功后保存到本地并记录刷新时间
     */
    private void onFetchSuccess(Catalog catalog) {
        if (AppLog.isEnabled()) {
            AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + AdAutoStrategyCodec.serialize(catalog));
        }
        loading.set(false);
        AdConfigCache.saveShowStats(catalog);
        // A successful fetch stamps the uptime, so refreshIfStale waits another 12 hours before
        // fetching again.
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    /**
     * 拉取失败后重置状态，下次检查时重新拉取
     */
    private void onFetchError(VolleyError e) {
        AppLog.logW(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        loading.set(false);
        // 0, unlike the initial -1, makes refreshIfStale fetch again on the next shouldShow call.
        lastRefreshTime = 0L;
    }

    /**
     * 应用配置数据到内部状态
     */
    private void applyConfigData(AdConfig5 catalog) {
        // A null catalog resets only allowedPositions to empty and passRate to 100, and every
        // other field keeps its previous value; both branches end by posting a ConfigHolder, even
        // for null.
        if (catalog != null) {
            // 设置可展示广告位列表
            this.allowedPositions = catalog.uploadMissPosition;
            // 设置展示通过率(默认100%)
            this.passRate = catalog.uploadRate != null ? catalog.uploadRate : 100;

            AdReqFreqConfig adReqFreqConfig = catalog.adReqFreqConfigDto;
            // Without a frequency section, blockedPositions and allowFallback keep whatever an
            // earlier config set.
            if (adReqFreqConfig != null) {
                // 禁止展示的广告位
                this.blockedPositions = adReqFreqConfig.unusedSharePoolPositionList;
                this.allowFallback = adReqFreqConfig.clientBid;
            }
            // If winPrice fails to parse, including when it is null, neither price changes; if
            // only fallbackPrice fails, floorPrice is updated and ceilPrice keeps its old value.
            try {
                floorPrice = new BigDecimal(catalog.winPrice);
                ceilPrice = new BigDecimal(catalog.fallbackPrice);
            } catch (Exception e) {
            }

            // 设置广告源配置
            String appConfig = catalog.appSourceConfig;
            this.groupTag = catalog.projectId;
            // A non-empty source config is persisted first, then the registry cache is cleared and
            // the configs reloaded, so loadBidType reads the new entries; any exception there is
            // swallowed and bidTypeConfig keeps its old value.
            if (!TextUtils.isEmpty(appConfig)) {
                AdConfigCache.saveAdSourceConfigs(appConfig);
                AdSourceRegistry.clearCache();
                try {
                    AdSourceManager.getInstance().loadConfigs();
                    loadBidType();
                } catch (Exception e) {
                }
            }

            // 设置广告类型策略映射
            List<PositionExpireConfig> strategies = catalog.positionAdTypeConfigs;
            if (strategies != null && !strategies.isEmpty()) {
                // Strategies are keyed by adType: a repeated adType keeps the later item, and ad
                // types missing from this config keep entries from earlier configs.
                for (PositionExpireConfig item : catalog.positionAdTypeConfigs) {
                    strategyMap.put(item.adType, item);
                }
            }

            // 更新缓存管理器
            AdCacheManager.updateConfig(catalog);

            // 重试次数
            retryCount = catalog.bidCacheLimit;

        } else {
            allowedPositions = new ArrayList<>();
            passRate = 100;
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigHolder(catalog));
    }

    /**
     * Leaves bidTypeConfig unchanged when the registry has no matching source config.
     */
    private void loadBidType() {
        // 从广告源配置中获取 bidType
        AdSourceIDConfig sourceConfig = AdSourceRegistry.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sourceConfig != null) {
            this.bidTypeConfig = sourceConfig.bidType;
        }
    }

    /**
     * 判断广告位是否在拉黑位置列表
     */
    public boolean isBlocked(String positionId) {
        // 在拉黑广告的位置列表中，就不展示
        if (TextUtils.isEmpty(positionId)) {
            // An empty position ID, or a null or empty blocked list, counts as not blocked.
            return false;
        }
        if (blockedPositions != null && blockedPositions.size() > 0) {
            boolean contains = blockedPositions.contains(positionId);
            AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + contains);
            return contains;
        }
        return false;
    }

    /**
     * 设置为强制预加载开启
     */
    public void setOverridden() {
        this.overridden = true;
    }

    /**
     * 按条件刷新远程配置，已有缓存且未到刷新时机时跳过
     */
    public void refreshOnSchedule() {
        // With no cached show stats, or in debug mode, the fetch starts at once and both time
        // windows below are skipped.
        if (!AdConfigCache.hasShowStats() || Bootstrap.isDebugMode()) {
            fetchConfig();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // 满足条件时，0点后10分钟内不重新拉取
        if (DeviceInfo.isManufacturerOne() && hour == 0 && minute >= 0 && minute <= 10) {
            AppLog.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastRefreshTime = SystemClock.elapsedRealtime();
            return;
        }

        // 距记录的时间不足2小时时不重新拉取
        long lastExportTime = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored value is wall-clock milliseconds; 2 hours is 7,200,000 ms, so a stamp from 90
        // minutes ago skips the fetch, while a stamp from 3 hours ago, or none (0), lets it run.
        if (lastExportTime > 0 && System.currentTimeMillis() - lastExportTime < 2 * 60 * 60 * 1000L) {
            AppLog.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastRefreshTime = SystemClock.elapsedRealtime();
            return;
        }

        fetchConfig();
    }

    /**
     * 按广告类型获取已配置的策略
     */
    public PositionExpireConfig getStrategy(int adType) {
        // Returns the strategy that applyConfigData last stored for this adType, or the
        // createDefault result when none is stored.
        return strategyMap.containsKey(adType)
                ? strategyMap.get(adType)
                : ((PositionExpireConfig) null).createDefault();
    }

    /**
     * 根据产品 id 获取广告位 id，无映射时返回产品 id
     *
     * @param productId：产品id
     * @return 广告位id
     */
    public String getPositionId(String productId) {
        try {
            // The read lock lets lookups run together while blocking the writers in the mapping
            // loaders.
            cacheLock.readLock().lock();
            // A non-empty productPosMap replaces defaultPosMap entirely rather than merging: if
            // the remote map has only A and the default map has B, getPositionId("B") returns "B".
            Map<String, String> source = defaultPosMap;
            if (productPosMap != null && !productPosMap.isEmpty()) {
                source = productPosMap;
            }
            if (source != null && source.containsKey(productId)) {
                String positionId = source.get(productId);
                // A mapped but empty position ID also falls through to returning the product ID
                // itself.
                if (!TextUtils.isEmpty(positionId)) {
                    return positionId;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
        }
        return productId;
    }

    /**
     * 检查产品 id 是否有对应的广告位 id
     */
    public boolean containsPosition(String productId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> source = defaultPosMap;
            if (productPosMap != null && !productPosMap.isEmpty()) {
                source = productPosMap;
            }
            // Uses the same map choice as getPositionId, but is true even when the mapped value is
            // empty, a case in which getPositionId returns the product ID.
            return source != null && source.containsKey(productId);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * 判断是否允许投放该广告位
     */
    public boolean shouldShow(String positionId) {
        // 如果超过12小时，重新获取配置
        if (lastCheckTime >= 0 && SystemClock.elapsedRealtime() - lastCheckTime > REFRESH_INTERVAL_MS) {
            // Runs only after one config load (lastCheckTime not -1). reloadConfig is
            // asynchronous, so this call still decides from the current fields.
            reloadConfig();
        }

        // Also asynchronous; it can only start a strategy fetch and does not affect this decision.
        refreshIfStale();

        // Positions in allowedPositions always pass, whatever passRate is.
        if (allowedPositions != null && allowedPositions.contains(positionId)) {
            AppLog.log(EventReporter3.defaultKey, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            // nextInt(99) yields 0 through 98, so passRate 30 passes 30 of 99 values; 99 or more
            // passes every call, and 0 or less blocks every call.
            int random = new Random().nextInt(99);
            System.out.println(random);
            AppLog.log(EventReporter3.defaultKey, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + passRate);
            if (random < passRate) {
                AppLog.log(EventReporter3.defaultKey, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else {
                AppLog.log(EventReporter3.defaultKey, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
    }

    /**
     * 重新拉取配置
     */
    public void reloadConfig() {
        // Success applies the new config, saves it and stamps lastCheckTime; failure falls back to
        // the cached record, which may be null and then resets allowedPositions and passRate.
        ApiRequestManager.getInstance(Bootstrap.getApplicationContext()).fetchDataDirect(new BidCallback() {
            @Override
            public void onError(String error) {
                AdConfig5 cached = AdConfigCache.loadAdShowRecord();
                applyConfigData(cached);
                // 0 keeps the 12-hour check in shouldShow active, now measured against total
                // uptime, so the next reload comes once uptime passes 12 hours.
                lastCheckTime = 0L;
            }

            @Override
            public void onSuccess(Object result) {
                handleConfig((AdConfig5) result);
            }

            private void handleConfig(AdConfig5 config) {
                applyConfigData(config);
                AdConfigCache.saveAdShowRecord(config);
                lastCheckTime = SystemClock.elapsedRealtime();
                AdReqFreqConfig adReqFreqConfig = config.adReqFreqConfigDto;
                if (null != adReqFreqConfig) {
                    // The frequency parameters are reported only when the fetched config has a
                    // frequency section.
                    AdReportHelper.reportBatch(adReqFreqConfig.freqTime, adReqFreqConfig.freqAdIdCeil,
                            adReqFreqConfig.fillSkipRate, adReqFreqConfig.fillAudience);
                }
            }
        });
    }

    public int getBidType() {
        // While the registry has no entry, each call looks it up again; 1 is returned until one is
        // found.
        if (bidTypeConfig == null) {
            loadBidType();
        }
        if (bidTypeConfig == null) {
            return 1;
        }
        return bidTypeConfig;
    }

    /**
     * 计算是否超过刷新间隔，超过则重新拉取
     */
    private void refreshIfStale() {
        if (lastRefreshTime == 0
                || (lastRefreshTime > 0 && SystemClock.elapsedRealtime() - lastRefreshTime > REFRESH_INTERVAL_MS)) {
            AppLog.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            fetchConfig();
        }
    }

    /**
     * 获取底价，未配置时为 1
     */
    public BigDecimal getFloorPrice() {
        // An unset floor price becomes 1 and stays cached until applyConfigData parses a new one.
        if (this.floorPrice == null) {
            floorPrice = BigDecimal.valueOf(1);
        }
        return floorPrice;
    }

    /**
     * 获取 clientBid 配置
     */
    public boolean getAllowFallback() {
        return allowFallback;
    }

    /**
     * 获取封顶价，未配置时为 1
     */
    public BigDecimal getCeilPrice() {
        if (this.ceilPrice == null) {
            ceilPrice = BigDecimal.valueOf(1);
        }
        return ceilPrice;
    }

    /**
     * 获取配置中的 projectId
     */
    public String getGroupTag() {
        return groupTag;
    }

    /**
     * 是否开启预加载功能（强制开启优先）
     */
    public boolean isPreloadEnabled() {
        // Once setOverridden has been called, preload stays on for the rest of the process;
        // otherwise bidCacheStatus from the cached record decides, defaulting to false.
        if (overridden) {
            AppLog.logI(EventReporter3.defaultKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        AdConfig5 catalog = AdConfigCache.loadAdShowRecord();
        if (catalog != null && catalog.adReqFreqConfigDto != null) {
            return catalog.adReqFreqConfigDto.bidCacheStatus;
        }
        return false;
    }

    /**
     * 是否开启原生广告功能
     */
    public boolean isNativeEnabled() {
        // Reads the cached record on each call; false when there is no record or it has no
        // frequency section.
        AdConfig5 catalog = AdConfigCache.loadAdShowRecord();
        if (catalog != null && catalog.adReqFreqConfigDto != null) {
            return catalog.adReqFreqConfigDto.mergeStatus;
        }
        return false;
    }

    /**
     * 获取 riskShowEcpm 配置
     */
    public RiskEcpmConfig getAdSwitch() {
        AdConfig5 catalog = AdConfigCache.loadAdShowRecord();
        // null when no record is cached.
        return catalog != null ? catalog.riskShowEcpm : null;
    }

    /**
     * 获取应用 ID
     */
    public String getAppId() {
        AdConfig5 catalog = AdConfigCache.loadAdShowRecord();
        // "" only when there is no cached record; a record whose ksMediaId is null returns null.
        return catalog != null ? catalog.ksMediaId : "";
    }

    /**
     * 获取配置中的 ip 字段
     */
    public String getSourceName() {
        AdConfig5 catalog = AdConfigCache.loadAdShowRecord();
        return catalog != null ? catalog.ip : "";
    }

    /**
     * 获取 shareEcpm 配置
     */
    public static Double getBidPrice() {
        // Static and read from the cache each time; null when either the record or its frequency
        // section is missing.
        AdConfig5 catalog = AdConfigCache.loadAdShowRecord();
        return catalog != null && catalog.adReqFreqConfigDto != null 
            ? catalog.adReqFreqConfigDto.shareEcpm : null;
    }

    /**
     * 从本地缓存加载配置
     */
    public void refreshFromCache() {
        // Outside debug mode, a cached config saved less than 30 minutes (1,800,000 ms) ago is
        // applied without network: saved 20 minutes ago it is used, saved 40 minutes ago
        // reloadConfig runs.
        refreshing.set(true);
        AdConfig5 cached = AdConfigCache.loadAdShowRecord();
        if (cached != null && !Bootstrap.isDebugMode()) {
            long cachedTime = AdConfigCache.loadLastSavedTime();
            if (cachedTime > 0 && System.currentTimeMillis() - cachedTime < 30 * 60 * 1000L) {
                // 30分钟内使用缓存
                refreshing.set(false);
                applyConfigData(cached);
                // Stamping the uptime turns on the 12-hour reload check in shouldShow, as a
                // network load would.
                lastCheckTime = SystemClock.elapsedRealtime();
                AppLog.log(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        refreshing.set(false);
        reloadConfig();
    }

    /**
     * 处理待初始化的配置
     */
    public void runPendingInit() {
        // The flag is cleared before the fetch is posted to the main thread, so repeated calls
        // start only one mapping fetch.
        if (pendingInit) {
            pendingInit = false;
            ThreadHelper.runOnMain(new Runnable() {
                @Override
                public void run() {
                    AdConfigManager2.this.loadProductPositions();
                }
            });
        }
    }

    /**
     * 获取允许重试获取广告的最大次数
     */
    public int getRetryCount() {
        // Any configured value below 1, including the 0 of an unset int, yields 3.
        return retryCount < 1 ? 3 : retryCount;
    }

    /**
     * 按 key 触发一次远程配置拉取，同一 key 只触发一次
     */
    public synchronized void requestPosition(String sdkAppId) {
        // The method is synchronized on the instance, but requestedKeys is static, so a key counts
        // as used across the whole process.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sdkAppId)) {
            return;
        }
        if (requestedKeys.contains(sdkAppId)) {
            return;
        }
        // Keys skipped because a fetch is in flight or the device is offline are not recorded, so
        // a later call with the same key can still start a fetch.
        if (loading.get()) {
            return;
        }
        if (!DeviceInfo.isNetworkConnected(Bootstrap.getApplicationContext())) {
            AppLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkAppId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AppLog.logW(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkAppId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The key is recorded before the fetch, so it stays used even if that fetch fails.
        requestedKeys.add(sdkAppId);
        fetchConfig();
    }

    // CSJ switches: cascade params (prime rit, load order) in its requests, and its extended (custom) server bid.
    // The global config carries neither, so both stay off unless set.
    private boolean primeRitEnabled;
    private boolean extendedBiddingEnabled;

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean enabled) {
        primeRitEnabled = enabled;
    }

    public boolean isExtendedBiddingEnabled() {
        return extendedBiddingEnabled;
    }

    public void setExtendedBiddingEnabled(boolean enabled) {
        extendedBiddingEnabled = enabled;
    }

    /** The Kuaishou server bid goes as JSON when the config names a Kuaishou media id (that request needs it). */
    public boolean useJsonBidding() {
        // Reads the cached record on each call; with no record getAppId returns "", giving false.
        String mediaId = getAppId();
        return mediaId != null && !mediaId.isEmpty();
    }
}
