/*
 * Persists ad configuration and show counters as JSON text in MMKV stores, and keeps two in-memory
 * structures: a set of registered position IDs and a map of position configs. Position configs
 * live in their own store keyed by the position ID; the other data shares one cache store under
 * fixed keys. Loaders parse with fastjson and report parse failures through EventReporter3 with
 * the raw text, and the three counter loaders never return null, building fresh objects and maps
 * instead. Several savers write on a background thread and return at once, so a load right after
 * such a save may still see the old value. Each method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存管理器，负责广告配置数据的缓存存储和读取。
 * 使用MMKV作为底层存储容器，实现广告位配置、
 * 广告源配置、展示计数等数据的快速访问与持久化。
 */
public class AdConfigCache {

    // 解码得到的存储ID与键名常量
    private static final String positionStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Store ID shared by the counters, the ad show record, its timestamp, the ad source list and
     * the high eCPM config; position configs use positionStoreId instead.
     */
    private static final String cacheStoreId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showRecordKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String mapStoreKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String adSourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String highEcpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sourceStatsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String publicKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /** 已注册的广告位ID集合 */
    private static final Set<String> registeredPositionIds = new HashSet<>();

    /** 广告位配置内存缓存 */
    private static final Map<String, PositionConfigBean> positionConfigCache = new HashMap<>();

    /**
     * 保存类型展示计数数据
     */
    public static void saveTypeShowCounts(TypeShowCountStore data) {
        // This timing covers only handing the task to BackgroundExecutor, not the write itself.
        long startTime = System.currentTimeMillis();

        // Serialization runs inside the task, so the lambda holds the caller's object by reference
        // and any change the caller makes before the task runs ends up in the saved JSON.
        BackgroundExecutor.execute(() -> {
            long asyncStartTime = System.currentTimeMillis();

            try {
                MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
                String jsonData = JSON.toJSONString(data);
                // Replaces the whole stored JSON under typeStatsKey; any exception is swallowed,
                // so the caller is never told that a save failed.
                mmkv.encode(typeStatsKey, jsonData);
            } catch (Exception e) {
                // 异步保存失败，忽略异常
            }

            long asyncEndTime = System.currentTimeMillis();
            long asyncElapsed = asyncEndTime - asyncStartTime;
            // The elapsed time is compared against a fixed constant and printed only when it is
            // larger.
            if (asyncElapsed > 1714359519147L) {
                System.out.println(asyncElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告位展示计数数据
     */
    @NonNull
    public static PositionShowCountStore loadPositionShowCounts() {

        // Unlike the high eCPM and show record loaders, this one always returns a usable object,
        // even with nothing stored or a failed parse.
        long startTime = System.currentTimeMillis();

        PositionShowCountStore showCountStore = null;
        String jsonData = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            jsonData = mmkv.decodeString(showCountKey);

            // A missing or empty string skips parsing and leaves showCountStore null, so the
            // fallback below builds a fresh store.
            if (!TextUtils.isEmpty(jsonData)) {
                showCountStore = JSON.parseObject(jsonData, PositionShowCountStore.class);
            }
        } catch (Exception e) {
            // The report carries the raw text that failed to parse; it stays null if the failure
            // happened before decodeString returned.
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.rawData = jsonData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        // 确保返回有效的数据对象
        if (showCountStore == null) {
            // A fresh store gets the current time as creationTime, so its counts start from this
            // load.
            showCountStore = new PositionShowCountStore();
            showCountStore.creationTime = System.currentTimeMillis();
            showCountStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<String, Integer>();
        }

        // Stored JSON may lack the map field, so it is filled in here and callers can put counts
        // without a null check.
        if (showCountStore.adPositionCurrentShowCountMap == null) {
            showCountStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<String, Integer>();

        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return showCountStore;
    }

    /**
     * 加载广告源配置列表，按平台名称索引
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {

        // The returned map is never null: it is empty when nothing is stored or anything fails.
        long startTime = System.currentTimeMillis();

        Map<String, AdSourceIDConfig> resultMap = new HashMap<>();
        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            // Holds what saveAdSourceConfigs wrote, which is the output of
            // JsonConfigDecryptor.decryptString, a JSON array of AdSourceIDConfig.
            String encryptedConfigs = mmkv.decodeString(adSourceKey);

            // The null check below covers a parse that yields no list.
            List<AdSourceIDConfig> adSourceList = JSON.parseArray(encryptedConfigs, AdSourceIDConfig.class);
            if (adSourceList != null) {
                for (AdSourceIDConfig config : adSourceList) {
                    String platform = config.platform;
                    if (platform != null) {
                        // Keys are upper-cased, so platforms differing only in case collapse to
                        // one entry and the later entry wins: "csj" then "CSJ" leaves only the
                        // second under "CSJ". Entries with a null platform are dropped. A null
                        // element would throw here, and the empty catch then returns the entries
                        // added before it.
                        resultMap.put(platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resultMap;
    }

    /**
     * 保存广告源展示计数数据
     */
    public static void saveSourceShowCounts(SourceShowCountStore data) {
        // Same pattern as saveTypeShowCounts, writing under sourceStatsKey on BackgroundExecutor.
        long startTime = System.currentTimeMillis();

        BackgroundExecutor.execute(() -> {
            long asyncStartTime = System.currentTimeMillis();

            try {
                MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
                String jsonData = JSON.toJSONString(data);
                // Overwrites the previous value; failures are swallowed silently.
                mmkv.encode(sourceStatsKey, jsonData);
            } catch (Exception e) {
                // 异步保存失败，忽略异常
            }

            long asyncEndTime = System.currentTimeMillis();
            long asyncElapsed = asyncEndTime - asyncStartTime;
            if (asyncElapsed > 1714359519147L) {
                System.out.println(asyncElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从缓存加载高eCPM广告位配置
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        // Returns null both when nothing is stored and when parsing fails; there is no default
        // object as with the counter loaders.
        long startTime = System.currentTimeMillis();

        HighEcpmPositionConfigBean highEcpmConfig = null;
        String rawData = null;

        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            // The explicit null default makes an absent key reach parseObject as null rather than
            // as an empty string.
            rawData = mmkv.decodeString(highEcpmKey, null);

            highEcpmConfig = JSON.parseObject(rawData, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.rawData = rawData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return highEcpmConfig;
    }

    /**
     * 保存广告位展示计数数据
     */
    public static void savePositionShowCounts(PositionShowCountStore data) {
        // Asynchronous like the other counter savers; the caller returns before the JSON is
        // written.
        long startTime = System.currentTimeMillis();

        // 异步保存到缓存存储
        BackgroundExecutor.execute(() -> {
            long asyncStartTime = System.currentTimeMillis();

            try {
                MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
                String jsonData = JSON.toJSONString(data);
                // Shares cacheStoreId with the other counters but uses its own key, so the three
                // counter stores never overwrite each other.
                mmkv.encode(showCountKey, jsonData);
            } catch (Exception e) {
                // 异步保存失败，忽略异常
            }

            long asyncEndTime = System.currentTimeMillis();
            long asyncElapsed = asyncEndTime - asyncStartTime;
            if (asyncElapsed > 1714359519147L) {
                System.out.println(asyncElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载展示统计数据
     */
    public static Catalog loadShowStats() {
        // Delegates entirely to MmkvDataCache.getCachedData; this method only adds timing.
        long startTime = System.currentTimeMillis();
        Catalog result = MmkvDataCache.getCachedData();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 检查是否存在展示统计数据
     */
    public static boolean hasShowStats() {
        long startTime = System.currentTimeMillis();
        // The answer comes from MmkvDataCache, not from any key this class writes.
        boolean result = MmkvDataCache.hasCachedData();
        long elapsed = System.currentTimeMillis() - startTime;

        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 保存完整的广告展示配置记录
     */
    public static void saveAdShowRecord(AdConfig5 adConfig) {
        // Runs synchronously on the caller's thread, unlike the counter savers.
        long startTime = System.currentTimeMillis();

        if (adConfig != null) {
            List<AdConfig5.PositionExpireConfig> configs = adConfig.positionAdTypeConfigs;

            // Only records with a non-empty positionAdTypeConfigs list are written; a null record
            // or a null or empty list leaves the previous record and timestamp untouched.
            if (configs != null && !configs.isEmpty()) {
                try {
                    MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
                    String jsonData = JSON.toJSONString(adConfig);
                    mmkv.encode(showRecordKey, jsonData);
                    // The timestamp is written after the record and is what loadLastSavedTime
                    // returns; if the first encode throws, the timestamp keeps its old value.
                    mmkv.encode(timestampKey, System.currentTimeMillis());
                } catch (Exception e) {
                    // 保存失败，忽略异常
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告位ID从缓存加载配置
     */
    public static PositionConfigBean loadPositionConfigFromCache(String positionId) {
        // Reads only the persistent store; getPositionConfig adds the in-memory fallback on top of
        // this.
        long startTime = System.currentTimeMillis();

        PositionConfigBean configBean = null;
        String jsonData = null;

        try {
            // The key is the position ID itself, matching the keys written by savePositionConfig
            // and persistPositionConfig.
            MMKV mmkv = MmkvFactory.getMmkv(positionStoreId);
            String rawData = mmkv.decodeString(positionId, null);

            if (rawData != null) {
                // jsonData is set only after the null check, so the error report carries exactly
                // the text that failed to parse.
                jsonData = rawData;
                configBean = JSON.parseObject(rawData, PositionConfigBean.class);
            }
        } catch (Exception e) {
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.positionId = positionId;
            errorInfo.rawData = jsonData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        if (configBean != null) {
            // Every bean returned from here is flagged with setConfigFromCache(true); beans that
            // getPositionConfig takes from the in-memory map are not flagged by this class.
            configBean.setConfigFromCache(true);
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return configBean;
    }

    /**
     * 保存单个展示统计项
     */
    public static void saveShowStat(Catalog.Category statItem) {
        long startTime = System.currentTimeMillis();
        // Synchronous path through MmkvDataCache.updateItem, whereas saveShowStatPosition goes
        // through saveItemAsync.
        MmkvDataCache.updateItem(statItem);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册广告位ID到缓存映射表
     *
     * @param positionId 广告位ID
     */
    public static void registerPositionId(String positionId) {
        long startTime = System.currentTimeMillis();
        // Set semantics make registering the same ID twice a no-op; containsPositionId reads this
        // set.
        registeredPositionIds.add(positionId);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存广告位配置到缓存
     *
     * @param positionId 广告位ID
     * @param configBean 配置对象
     * @param callback   保存完成回调
     */
    public static void savePositionConfig(String positionId, PositionConfigBean configBean, Runnable callback) {
        long startTime = System.currentTimeMillis();

        // Uses ThreadHelper.dispatchAsync rather than BackgroundExecutor, and reports completion
        // through the callback.
        ThreadHelper.dispatchAsync(() -> {
            long asyncStartTime = System.currentTimeMillis();

            try {
                MMKV mmkv = MmkvFactory.getMmkv(positionStoreId);
                String jsonData = JSON.toJSONString(configBean);
                mmkv.encode(positionId, jsonData);
            } catch (Exception e) {
                // 保存失败，忽略异常
            } finally {
                // In finally, so the callback is posted to the main thread whether or not the
                // write succeeded; it cannot tell the caller which happened.
                ThreadHelper.runOnMain(callback);

                long asyncEndTime = System.currentTimeMillis();
                long asyncElapsed = asyncEndTime - asyncStartTime;
                if (asyncElapsed > 1714359519147L) {
                    System.out.println(asyncElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告展示配置记录
     */
    public static AdConfig5 loadAdShowRecord() {
        // Returns null when no record is stored or parsing fails; saveAdShowRecord writes this
        // key.
        long startTime = System.currentTimeMillis();

        AdConfig5 adConfig = null;
        String rawData = null;

        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            rawData = mmkv.decodeString(showRecordKey, null);
            adConfig = JSON.parseObject(rawData, AdConfig5.class);
        } catch (Exception e) {
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.rawData = rawData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adConfig;
    }

    /**
     * 批量保存展示统计数据
     */
    public static void saveShowStats(Catalog stats) {
        long startTime = System.currentTimeMillis();
        // Delegates the whole Catalog to MmkvDataCache.cacheAndPersist; only timing is added here.
        MmkvDataCache.cacheAndPersist(stats);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 缓存广告位配置到内存
     */
    public static void cachePositionConfig(String positionId, PositionConfigBean configBean) {
        long startTime = System.currentTimeMillis();
        // Memory only, so the entry lives only as long as this process; a later put for the same
        // ID replaces the earlier bean.
        positionConfigCache.put(positionId, configBean);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载来源展示计数数据
     */
    public static SourceShowCountStore loadSourceShowCounts() {
        // Always returns a usable object, mirroring loadPositionShowCounts.
        long startTime = System.currentTimeMillis();

        SourceShowCountStore sourceStatsStore = null;
        String jsonData = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            jsonData = mmkv.decodeString(sourceStatsKey);

            // Unlike loadPositionShowCounts there is no empty-string check before parsing; a
            // missing value ends either as a null result or as a reported exception, and both
            // reach the fallback below.
            sourceStatsStore = JSON.parseObject(jsonData, SourceShowCountStore.class);
        } catch (Exception e) {
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.rawData = jsonData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        // 确保返回有效的数据对象
        if (sourceStatsStore == null) {
            // A fresh store starts its creationTime at this load.
            sourceStatsStore = new SourceShowCountStore();
            sourceStatsStore.creationTime = System.currentTimeMillis();
            sourceStatsStore.todaySourcesShowCountMap = new ConcurrentHashMap<String, Integer>();
        }

        // Covers stored JSON that has the object but not the map field.
        if (sourceStatsStore.todaySourcesShowCountMap == null) {
            sourceStatsStore.todaySourcesShowCountMap = new ConcurrentHashMap<String, Integer>();
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return sourceStatsStore;
    }

    /**
     * 获取广告位配置（优先从持久化缓存，其次从内存缓存）
     */
    public static PositionConfigBean getPositionConfig(String positionId) {
        // The persistent store wins; the in-memory map is consulted only when the store has no
        // entry or its entry failed to parse. For example, an ID given only to cachePositionConfig
        // and never persisted returns the memory copy, unflagged as from cache.
        long startTime = System.currentTimeMillis();

        // 首先尝试从持久化缓存获取
        PositionConfigBean configFromPersist = loadPositionConfigFromCache(positionId);
        if (configFromPersist != null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configFromPersist;
        }

        // 其次尝试从内存缓存获取
        PositionConfigBean configFromMemory = positionConfigCache.get(positionId);
        if (configFromMemory != null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519146L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configFromMemory;
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // At this point configFromMemory is null, so the method returns null when neither source
        // has the ID.
        return configFromMemory;
    }

    /**
     * 将广告位配置持久化到缓存
     */
    public static void persistPositionConfig(String positionId, PositionConfigBean configBean) {
        // Synchronous counterpart of savePositionConfig, writing to the same store under the same
        // key and logging the full JSON at debug level first.
        long startTime = System.currentTimeMillis();

        try {
            MMKV mmkv = MmkvFactory.getMmkv(positionStoreId);
            String jsonData = JSON.toJSONString(configBean);
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonData);
            // Any failure here is swallowed, so the caller cannot tell whether the config was
            // stored.
            mmkv.encode(positionId, jsonData);
        } catch (Exception e) {
            // 持久化失败，忽略异常
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存广告源配置列表
     */
    public static void saveAdSourceConfigs(String configListJson) {
        // Input is the encrypted form; what gets stored is the decrypted text that
        // loadAdSourceConfigs parses.
        long startTime = System.currentTimeMillis();

        // A null or empty argument leaves the previously stored list untouched.
        if (!TextUtils.isEmpty(configListJson)) {
            try {
                MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
                String decryptedConfig = JsonConfigDecryptor.decryptString(configListJson);
                // Reached only if decryption did not throw; on failure nothing is written and the
                // old value stays.
                mmkv.encode(adSourceKey, decryptedConfig);
            } catch (Exception e) {
                // 解密或保存失败，忽略异常
            }
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告位ID获取策略ID（仅当缓存配置未设置limitStg时返回）
     */
    public static String getStgIdByPosition(String positionId) {
        // Reads only the persistent store, so a bean held only in the in-memory map yields null
        // here.
        long startTime = System.currentTimeMillis();

        String stgId = null;
        PositionConfigBean configBean = loadPositionConfigFromCache(positionId);

        // The strategy ID is returned only when a cached bean exists and its limitStg is null or
        // empty: limitStg "" gives getStgId(), any non-empty limitStg gives null.
        if (configBean != null && TextUtils.isEmpty(configBean.getLimitStg())) {
            stgId = configBean.getStgId();
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return stgId;
    }

    /**
     * 通过数据缓存保存展示统计项
     */
    public static void saveShowStatPosition(Catalog.Category statItem) {
        long startTime = System.currentTimeMillis();
        // Goes through MmkvDataCache.saveItemAsync, the asynchronous sibling of saveShowStat.
        MmkvDataCache.saveItemAsync(statItem);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 保存高eCPM广告位配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean highEcpmConfig) {
        // Written synchronously, unlike the counter savers; loadHighEcpmConfig reads the same key.
        long startTime = System.currentTimeMillis();

        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            String jsonData = JSON.toJSONString(highEcpmConfig);
            // Overwrites the previous config; errors are swallowed.
            mmkv.encode(highEcpmKey, jsonData);
        } catch (Exception e) {
            // 保存失败，忽略异常
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载字符串映射配置
     */
    public static Map<String, String> loadStringMap() {
        // mapStoreKey serves both as the MMKV store ID and as the key inside that store, matching
        // saveStringMap.
        long startTime = System.currentTimeMillis();

        Map<String, String> resultMap = null;
        String jsonData = null;

        try {
            MMKV mmkv = MmkvFactory.getMmkv(mapStoreKey);
            jsonData = mmkv.decodeString(mapStoreKey, null);
            // The TypeReference keeps the generic type, so the JSON object parses into a HashMap
            // of String to String.
            resultMap = JSON.parseObject(jsonData, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            // 上报解析错误
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.rawData = jsonData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Null when nothing is stored or parsing fails; callers must check before use.
        return resultMap;
    }

    /**
     * 获取上次保存时间戳
     */
    public static long loadLastSavedTime() {
        long startTime = System.currentTimeMillis();

        long savedTime = 0;
        // There is no try block here, so an exception from opening the store reaches the caller,
        // unlike the other loaders.
        MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
        // MMKV's decodeLong returns 0 for an absent key, so 0 means saveAdShowRecord has never
        // stored a timestamp.
        savedTime = mmkv.decodeLong(timestampKey);

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return savedTime;
    }

    /**
     * 加载类型展示计数数据
     */
    public static TypeShowCountStore loadTypeShowCounts() {
        // Always returns an object with all three maps non-null.
        long startTime = System.currentTimeMillis();

        TypeShowCountStore typeStatsStore = null;
        String jsonData = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(cacheStoreId);
            jsonData = mmkv.decodeString(typeStatsKey);

            typeStatsStore = JSON.parseObject(jsonData, TypeShowCountStore.class);
        } catch (Exception e) {
            ErrorInfo3 errorInfo = new ErrorInfo3();
            errorInfo.rawData = jsonData;
            errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(errorInfo);
        }

        // 确保返回有效的数据对象
        if (typeStatsStore == null) {
            // A fresh store gets all three maps and the current time as creationTime.
            typeStatsStore = new TypeShowCountStore();
            typeStatsStore.creationTime = System.currentTimeMillis();
            typeStatsStore.todayTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
            typeStatsStore.totalTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
            typeStatsStore.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<Integer, Integer>();
        }

        // Each map is checked on its own because stored JSON may carry some maps and not others.
        if (typeStatsStore.todayTypeShowCountMap == null) {
            typeStatsStore.todayTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
        }

        if (typeStatsStore.totalTypeShowCountMap == null) {
            typeStatsStore.totalTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
        }

        if (typeStatsStore.todayTypeShowCountMapExcludeBingomobi == null) {
            typeStatsStore.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<Integer, Integer>();
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519147L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return typeStatsStore;
    }

    /**
     * 保存字符串映射配置
     */
    public static void saveStringMap(Map<String, String> dataMap) {
        // Replaces the entire stored map; there is no merge with earlier entries.
        long startTime = System.currentTimeMillis();

        try {
            MMKV mmkv = MmkvFactory.getMmkv(mapStoreKey);
            String jsonData = JSON.toJSONString(dataMap);
            mmkv.encode(mapStoreKey, jsonData);
        } catch (Exception e) {
            // 保存失败，忽略异常
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告位ID是否已注册
     */
    public static boolean containsPositionId(String positionId) {
        long startTime = System.currentTimeMillis();
        // True only for IDs passed to registerPositionId in this process; the set is not
        // persisted.
        boolean contains = registeredPositionIds.contains(positionId);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519146L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    // ==================== 内部数据类 ====================

    /**
     * 广告源展示计数数据结构
     */
    public static class SourceShowCountStore {
        /**
         * JSONField pins the JSON key, so stored data keeps loading even if the Java field is
         * renamed.
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Maps String keys to Integer counts; loadSourceShowCounts guarantees it is non-null on
         * every object it returns.
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }

    /**
     * 广告类型展示计数数据结构
     */
    public static class TypeShowCountStore {
        /**
         * Set to the current time when loadTypeShowCounts builds a fresh store.
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * Integer keys mapped to Integer counts; this map and the two below are each filled in
         * separately when missing.
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;

        /**
         * Third count map, filled in on its own by loadTypeShowCounts when absent from stored
         * JSON.
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
    }

    /**
     * 广告位展示计数数据结构
     */
    public static class PositionShowCountStore {
        /**
         * Set to the load time when no stored data exists or it fails to parse.
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * String keys to Integer counts, never null on objects returned by loadPositionShowCounts.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }
}
