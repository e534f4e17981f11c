/*
 * Keeps one process-wide registry of ad platform request objects keyed by platform id, plus the
 * set of ids that were registered. The constructor, reached once through initInstance, registers a
 * fixed list of platforms whose parameters come from the AdConfig provider. loadConfigs later adds
 * more from AdSourceRegistry, either by instantiating a class from platformClasses or through the
 * same registerSource path. Registration only stores objects: initPlatform, initAllPlatforms and
 * loadPlatform later call doLoad or loadAd on them, each guarded by isReady checks. getInstance
 * works only after initInstance has run.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {
    /**
     * Assigned once, under the class lock, by initInstance.
     */
    private static AdSourceManager instance;
    private final String[] pendingSources = { };

    /**
     * Maps a platform id to a class that createPlatform instantiates through its no-argument
     * constructor; being static, it is shared by every instance.
     */
    private static final Map<String, Class<? extends AdRequestBase>> platformClasses = new HashMap<>();
    /**
     * Keyed by platformName; an entry with the same name replaces the earlier one.
     */
    private static final Map<String, AdPositionEntry> sourceInfos = new HashMap<>();

    /**
     * Set at the end of initAllPlatforms so that later calls return at once.
     */
    private boolean loadComplete = false;
    private AdConfig provider;
    /**
     * registerPlatform keys entries by the id it was given, while createPlatform keys them by the
     * object's getPositionCode.
     */
    private Map<String, AdRequestBase> platforms;
    /**
     * Holds ids in upper case, whichever path registered them.
     */
    private Set<String> loadedKeys;

    /**
     * The provider must be assigned and loadedKeys created before registerAllPlatforms runs,
     * because registration reads the provider and adds to the set.
     */
    private AdSourceManager(AdConfig provider) {
        this.provider = provider;
        this.loadedKeys = new HashSet<String>();
        registerAllPlatforms();
    }

    /**
     * Double-checked creation: once the instance exists, the provider passed to later calls is
     * ignored.
     */
    public static AdSourceManager initInstance(AdConfig provider) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(provider);
                }
            }
        }
        return instance;
    }
    public static AdSourceManager getInstance() {
        // Throws when initInstance has not yet been called.
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    /**
     * 注册所有广告源
     */
    private void registerAllPlatforms() {
        // A repeat call reuses the map but clears it, so registration starts from empty.
        if (this.platforms == null) {
            this.platforms = new HashMap<>();
        } else {
            this.platforms.clear();
        }

        // Each call below is skipped when any of its provider values is null or empty, so a
        // platform is registered only when all of its parameters are present.
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getCurrentAppName());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAppKeyResolved());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAppSecretResolved());

        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAppId(), provider.getAppSecret());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getNameResolved());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getPlatformId(), provider.getChannelId());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAdUnitId());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getSlotId());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAdTypeKey());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAdSlotId(), provider.getAdCode());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAppKeyValue());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getAppPackage());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getExtraAppId());
        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getVersionName());

        registerSource(StringDecoder.decode(new byte[] {}, new byte[] {}), provider.getTimeoutMillis(), provider.getRetryKey());
        // Registered platforms are loaded straight away only when isLoadAllowed agrees.
        if (this.isLoadAllowed()) {
            initAllPlatforms();
        }
    }

    private void addPlatformInstance(String sourceId, Class<? extends AdRequestBase> endpointType) {
        AdRequestBase requestHandler = null;
        try {
            requestHandler = endpointType.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestHandler != null) {
            this.platforms.put(requestHandler.getPositionCode(), requestHandler);
            loadedKeys.add(sourceId.toUpperCase());
        }
    }

    /**
     * A null or zero-length array counts as complete: ("a", "") returns true, while () returns
     * false.
     */
    private boolean anyEmpty(String... values) {
        if (values == null || values.length == 0) {
            return false;
        }
        for (String v : values) {
            if (TextUtils.isEmpty(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 注册广告源数据
     * @param sourceInfo 数据结构
     */
    public static void registerSourceInfo(AdPositionEntry sourceInfo) {
        // Null entries and entries without a platformName are ignored.
        if (sourceInfo == null || TextUtils.isEmpty(sourceInfo.platformName)) {
            return;
        }
        sourceInfos.put(sourceInfo.platformName, sourceInfo);
    }

    @Nullable
    public static AdPositionEntry findSourceInfo(String uniqueId) {
        // Returns null for an unknown id.
        return sourceInfos.get(uniqueId);
    }

    /**
     * 注册广告平台
     * @param sourceId 平台id
     * @return 是否注册成功
     */
    private boolean registerPlatform(String sourceId) {
        // obtainPlatform never returns null. When no real platform is found, the ChannelAdPolicy
        // placeholder is still stored under sourceId, but the method returns false.
        AdRequestBase adSource = obtainPlatform(sourceId);
        this.platforms.put(sourceId, adSource);
        return !(adSource instanceof ChannelAdPolicy);
     }


    private boolean checkVersion(String sourceId) {
        // The version check runs only in debug mode, and only when a file version is resolved. It
        // throws when that version's target code is lower than the platform's; every other path
        // returns true.
        if (Bootstrap.isDebugMode()) {
            AdVersionRegistry.AdVersionInfo fileVersionInfo = AdVersionRegistry.resolveVersion(sourceId);
            AdVersionRegistry.AdVersionInfo platformInfo = AdVersionRegistry.buildVersionInfo(sourceId);
            if (fileVersionInfo != null) {
                    if (fileVersionInfo.getTargetCode() < platformInfo.getTargetCode()){
                        throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                            platformInfo.getTargetName());
                    }
            }
        }
        return true;
    }


    /**
     * 注册广告源
     * @param sourceId 平台id
     * @param params 相关参数
     * @return 是否注册成功
     */
    private boolean registerSource(String sourceId, String... params) {
        // Fails before touching the registry when a parameter is missing.
        if (anyEmpty(params)) {
            return false;
        }
        boolean ret = registerPlatform(sourceId);
        if (ret) {
            // The id is recorded only for a real platform whose version check passes. Because
            // checkVersion either returns true or throws, a failing check aborts registration with
            // an exception.
            if (checkVersion(sourceId)) {
                loadedKeys.add(sourceId.toUpperCase());
            }
        }
        return ret;
    }

    /**
     * 判断是否允许加载广告平台
     * @return 是否允许加载广告平台
     */
    private boolean isLoadAllowed() {
        // Returns false when there is no Bootstrap config or when AppConfigManager reports ready,
        // and true otherwise.
        if (Bootstrap.getConfig() == null || AppConfigManager.getInstance().isReady()) {
            return false;
        }
        return true;
    }

    /**
     * Static bridge used by the anonymous load callback in loadPlatform to reach dispatchResult.
     */
    public static void notifyResult(AdSourceManager adSourceManager, final ResultListener listener, final boolean result, final String error) {
        adSourceManager.dispatchResult( listener, result, error);
    }

    /**
     * 分发结果
     * @param listener 结果监听器
     * @param result 结果
     * @param error 错误信息
     */
    private void dispatchResult(final ResultListener listener, final boolean result, final String error) {
        // A null listener silently drops the result.
        if (listener == null) {
            return;
        }
        listener.onResult(result, error);

    }

    /**
     * Walks every AdSourceRegistry config and registers the platforms that are not yet recorded.
     */
    public void loadConfigs() {
        Map<String, AdSourceIDConfig> configs = AdSourceRegistry.getInstance().getAllConfigs();
        for(String key : configs.keySet()) {
            AdSourceIDConfig config = configs.get(key);
            // Null configs and keys already present in loadedKeys are logged and skipped.
            if (loadedKeys.contains(key) || config == null) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + key + StringDecoder.decode(new byte[] {}, new byte[] {}));
                continue;
            }
            // Empty fields are dropped rather than passed on. For example, appId "x", appKey ""
            // and appSecret "y" give ["x", "y"]. If all three are empty, the array has zero
            // length, which anyEmpty treats as complete.
            List<String> params = new ArrayList<>();
            if (!TextUtils.isEmpty(config.appId)) {
                params.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                params.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                params.add(config.appSecret);
            }
            String[] paramsArray = params.toArray(new String[0]);
            if (Bootstrap.isDebugMode()) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + key + " " + config.toString());
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + key + " " + paramsArray.length);
            }
            // The branch is chosen by whether the map key has a class. createPlatform then looks
            // up config.platform instead, and throws IllegalArgumentException if that id has no
            // class.
            if (this.platformClasses.containsKey(key)) {
                AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                this.createPlatform(config.platform, paramsArray);
                continue;
            }
            AppLog.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            this.registerSource(config.platform, paramsArray);
        }
    }

    /**
     * 一次性初始化全部广告平台
     */
    public void initAllPlatforms() {
        // Runs only once per instance, even if some platforms failed to load.
        if (loadComplete) {
            return;
        }
        for (String platformId : pendingSources) {
            AdRequestBase adRequestBase = getPlatform(platformId);
            // Skips missing or already-ready platforms. It checks again inside the lock, where
            // paused platforms are also skipped, so two threads do not both call doLoad.
            if (adRequestBase != null && !adRequestBase.isReady()) {
                synchronized (platformId) {
                    if (!adRequestBase.isReady() && !adRequestBase.isPaused()) {
                        adRequestBase.doLoad(Bootstrap.getApplicationContext(), Bootstrap.getConfig());
                    }
                }
            }
        }
        loadComplete = true;
    }

    /**
     * 初始化广告平台
     * @param sourceId 广告平台id
     */
    public void initPlatform(String sourceId) {
        // Unlike initAllPlatforms, this path does not check isPaused.
        AdRequestBase adRequestBase = getPlatform(sourceId);
        if (adRequestBase == null || adRequestBase.isReady()) {
            return;
        }
        synchronized (sourceId) {
            if (!adRequestBase.isReady()) {
                adRequestBase.doLoad(Bootstrap.getApplicationContext(), Bootstrap.getConfig());
            }
        }
    }

    /**
     * 加载广告平台
     * @param sourceId 广告源id
     * @param listener 结果监听器
     */
    public void loadPlatform(final String sourceId, final ResultListener listener) {
        // Three outcomes: an unknown id reports false at once, a ready platform reports true with
        // an empty message at once, and otherwise loadAd runs and the listener is called whenever
        // its callback fires.
        AdRequestBase adSource = getPlatform(sourceId);
        if (adSource == null) {
            dispatchResult(listener, false, StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else if (adSource.isReady()){
            dispatchResult(listener, true, "");
        } else {
            synchronized (sourceId) {
                // Checked again under the lock in case another thread finished loading in the
                // meantime.
                if (!adSource.isReady()) {
                    AdRequestBase.AdLoadCallback adLoadCallback = new AdRequestBase.AdLoadCallback() {
                        @Override
                        public void onLoadFinished(boolean success, String message) {
                            notifyResult(AdSourceManager.this, listener, success, message);
                        }
                    };
                    adSource.loadAd(Bootstrap.getApplicationContext(), Bootstrap.getConfig(), adLoadCallback);
                } else {
                    dispatchResult(listener, true, "");
                }
            }
        }
    }


    /**
     * 获取广告平台[非线程安全]
     * @param sourceId 平台id
     * @return 广告平台对象
     */
    public AdRequestBase getPlatform(String sourceId) {
        // Returns null for an id that was never registered.
        return this.platforms.get(sourceId);
    }

    /**
     * 获取全部广告源
     * @return 全部广告源
     */
    public List<AdRequestBase> getAllPlatforms() {
        // Returns a snapshot list; changing it does not affect the registry.
        return new ArrayList<AdRequestBase>(platforms.values());
    }

    /**
     * 创建广告平台对象, 找不到时返回占位对象
     * @param sourceId 平台id
     * @return 广告平台对象
     */
    public AdRequestBase obtainPlatform(String sourceId) {
        // Falls back to a ChannelAdPolicy placeholder for the id, so callers always receive an
        // object; registerPlatform uses that type to detect failure.
        AdRequestBase adSource = AdLoaderFactory4.findSourceConfig(sourceId);
        if (adSource != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId);
        } else {
            AppLog.logError(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId + StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceId + StringDecoder.decode(new byte[] {}, new byte[] {}));
            adSource = new ChannelAdPolicy(sourceId);
        }
        return adSource;
    }

    private void createPlatform(String sourceId, String... params) {
        // The id must be present in platformClasses, or an IllegalArgumentException is thrown.
        Class<? extends AdRequestBase> sourceClass = platformClasses.get(sourceId);
        if (sourceClass == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // A missing parameter only logs a warning and registers nothing.
        if (anyEmpty(params)) {
            AppLog.logWarn(null ,StringDecoder.decode(new byte[] {}, new byte[] {}) + sourceClass.getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            AdRequestBase source = null;
            try {
                // An instantiation failure is logged and leaves source null, so nothing is stored.
                source = sourceClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.logWarn(null ,sourceClass.getSimpleName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            if (source != null) {
                // Stored under the object's own position code, while loadedKeys records the
                // upper-cased sourceId.
                this.platforms.put(source.getPositionCode(), source);
                loadedKeys.add(sourceId.toUpperCase());
                AppLog.logInfoNoFile(null ,StringDecoder.decode(new byte[] {}, new byte[] {}) + source.getClass().getSimpleName());
            }
        }

    }

    /**
     * 更新全部广告源状态
     */
    public void updateAllPlatforms(boolean force) {
        // Guards against calls made while the map is not set.
        if (platforms == null) {
            AppLog.logWarn(null ,StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        for (AdRequestBase source : platforms.values()) {
            //更新广告源状态
            source.logStatus(force);
        }
    }

    /**
     * 获取加载过的广告源
     * @return 加载过的广告源
     */
    public Set<String> getLoadedKeys() {
        // Read-only view of the live set: callers see later registrations but cannot add or remove
        // ids.
        return Collections.unmodifiableSet(loadedKeys);
    }

    /** The result of loading (initialising) a platform's SDK. */
    public interface ResultListener {
        /**
         * success is false when the platform is unknown or loading failed; error is empty on the
         * immediate success paths.
         */
        void onResult(boolean success, String error);
    }
}
