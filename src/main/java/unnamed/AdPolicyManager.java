/*
 * Decides for each ad request whether its position is configured in the ad strategy, and builds
 * the request settings for it. A request id is mapped to a position type by first checking the
 * cached PositionConfigBean and then the tags of the strategy items. init installs a new
 * AdPositionConfig at once and replaces it on a background thread with the one PresetStrategyCache
 * loads, so lookups made before the load finishes use the new, empty object. Type 5 is handled as
 * splash: resolveAdSource builds a request for it only on a first run, and only until markShown
 * with type 5 sets a persisted flag that ends this for later calls.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

/**
 * 策略管理器
 */
public class AdPolicyManager implements AdManager {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AdManager instance;

    public static final boolean enabled = true;

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Volatile so that calling threads see the config that the background task started by init
     * assigns.
     */
    private volatile AdPositionConfig config;

    private final PresetStrategyCache loader = new PresetStrategyCache();

    public static AdManager getInstance() {
        long __startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdPolicyManager();
        }
        AdManager __ret__ = instance;
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * The cached bean takes priority over the strategy. Only when no bean is cached does it scan
     * the items, returning the type of the first item whose tags contain the id. Example: no bean
     * for "p1", and an item tagged ["p1"] with type 5, gives 5. It returns 0 when neither source
     * matches.
     */
    private int resolvePositionType(String positionId) {
        long __startTime = System.currentTimeMillis();
        // 如果本地有就从本地查，否则再从策略查
        PositionConfigBean positionBean = AdConfigCache.loadPositionConfigFromCache(positionId);
        if (positionBean != null) {
            int __ret__ = positionBean.getAdPositionType();
            long __sub__ = System.currentTimeMillis() - __startTime;
            if (__sub__ > 1714359518939L) {
                System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __ret__;
        }
        // Item tags are only checked while the loaded strategy has preloadEnabled set.
        if (this.config != null && this.config.preloadEnabled) {
            for (AdPositionConfig.PositionItem item : this.config.items) {
                List<String> tags = item.tags;
                if (tags != null) {
                    for (String tag : tags) {
                        if (tag.equals(positionId)) {
                            int __ret__ = item.adPositionType;
                            long __sub__ = System.currentTimeMillis() - __startTime;
                            if (__sub__ > 1714359518939L) {
                                System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return __ret__;
                        }
                    }
                }
            }
        }
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * True only when the strategy is loaded, enabled, and lists an item of this type.
     */
    private boolean isTypeEnabled(int type) {
        long __startTime = System.currentTimeMillis();
        boolean __ret__ = (this.config != null && this.config.preloadEnabled) && hasPosition(type);
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /**
     * True only on a first run (SessionUtil.firstRun) while the persisted flag is still unset.
     * markShown sets that flag when type 5 is shown.
     */
    private boolean isFirstLaunch(String positionId) {
        long __startTime = System.currentTimeMillis();
        boolean flag = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(flagKey, false);
        boolean __ret__ = SessionUtil.firstRun && !flag;
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    @Override
    public void init(Context context) {
        long __startTime = System.currentTimeMillis();
        long start = System.currentTimeMillis();
        // Assigned before the async load starts, so config is not null once init returns. If the
        // loader returns null, the null checks in the lookups treat the strategy as disabled.
        this.config = new AdPositionConfig();
        ThreadHelper.dispatchAsync(() -> {
            long __lambdaStart = System.currentTimeMillis();
            this.config = this.loader.load(context);
            // The elapsed time counts from start, taken before the dispatch, so it includes the
            // time the task waited to run.
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - start));
            long __lambdaSub = System.currentTimeMillis() - __lambdaStart;
            if (__lambdaSub > 1714359518939L) {
                System.out.println(__lambdaSub + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public @NonNull
    PositionConfigHolder getAdSource(String requestId, int positionType) {
        long __startTime = System.currentTimeMillis();
        // 0 means the caller did not supply a type, so it is resolved from the request id. If that
        // also gives 0, the request is matched only if an item has type 0.
        if (positionType == 0) {
            positionType = resolvePositionType(requestId);
        }
        if (hasPosition(positionType)) {

            PositionConfigHolder __ret__ = findPosition(positionType).buildRequest(true);
            long __sub__ = System.currentTimeMillis() - __startTime;
            if (__sub__ > 1714359518939L) {
                System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return __ret__;
        }
        // A position missing from the strategy gets a default holder that does not use the preset
        // cache.
        PositionConfigHolder building = new PositionConfigHolder();
        building.usePresetCache = false; //策略中没有该广告位
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return building;
    }

    @Override
    public void markShown(String requestId, int configAdType) {
        long __startTime = System.currentTimeMillis();
        // Only splash shows (type 5) set the flag, which makes isFirstLaunch false from then on.
        if (configAdType == 5) {
            MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(flagKey, true);
        }
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public @NonNull
    PositionConfigHolder resolveAdSource(String requestId, boolean showable) {
        long __startTime = System.currentTimeMillis();

        // This default, which does not use the preset cache, is returned in every case where the
        // splash request is not built.
        PositionConfigHolder ret = new PositionConfigHolder();
        ret.usePresetCache = false;

        // A request that cannot be shown returns before any position lookup.
        if (!showable) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __sub__ = System.currentTimeMillis() - __startTime;
            if (__sub__ > 1714359518939L) {
                System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }

        int positionType = resolvePositionType(requestId);
        boolean splash = positionType == 5;
        boolean firstLaunch = isFirstLaunch(requestId);
        boolean enableSplash = isTypeEnabled(positionType);

        // All three conditions are needed. Example: type 5, first run with the flag unset, and an
        // enabled strategy with a type-5 item builds the request; on a later run firstRun is
        // false, so the default holder is returned.
        boolean enabled = splash && firstLaunch && enableSplash;
        if (enabled) ret = findPosition(positionType).buildRequest(true);

        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + splash + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstLaunch + StringDecoder.decode(new byte[]{}, new byte[]{}) + enableSplash);
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    private boolean hasPosition(int type) {
        long __startTime = System.currentTimeMillis();
        if (this.config != null && this.config.preloadEnabled) {
            for (AdPositionConfig.PositionItem item : this.config.items) {
                if (type == item.adPositionType) {
                    long __sub__ = System.currentTimeMillis() - __startTime;
                    if (__sub__ > 1714359518939L) {
                        System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns the first item with this type. If there is no match or the strategy is disabled, it
     * returns a new empty PositionItem, so callers can call buildRequest without a null check.
     */
    private AdPositionConfig.PositionItem findPosition(int type) {
        long __startTime = System.currentTimeMillis();
        AdPositionConfig.PositionItem item = null;
        if (this.config != null && this.config.preloadEnabled) {
            for (AdPositionConfig.PositionItem i : this.config.items) {
                if (type == i.adPositionType) {
                    item = i;
                    break;
                }
            }
        }
        if (item == null) item = new AdPositionConfig.PositionItem();
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }


    /**
     * Combines type resolution with isTypeEnabled. An id that resolves to no type (0) is allowed
     * only if the strategy has an item of type 0.
     */
    @Override
    public boolean isAdAllowed(String requestId) {
        long __startTime = System.currentTimeMillis();
        int positionType = resolvePositionType(requestId);
        boolean __ret__ = isTypeEnabled(positionType);
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359518939L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }
}
