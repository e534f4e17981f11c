/*
 * Manages one ad position. It resolves the position id from a TokenHolder and keeps a bitmask of
 * load modes in stateFlags. Loads run through startLoad, which either reuses a loader already at
 * hand, passes a stored high-eCPM or bottom-pool result to a main-thread handler, or asks
 * AdConfigLoader for the position config with a FailureCallback. That callback's loadPosition
 * builds an AdLoaderChain, starts it, and posts init() as a retry after the chain's time-out. The
 * CompositeListener built in startLoad(AdListener2) receives results, cancels that retry and may
 * hand late loaders back to a pool. Shows run through showAd and loadAndShow, while per-key
 * SessionState objects in stateMap carry what is reported on show and on failure.
 */
package unnamed;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import android.app.Activity;
import android.os.SystemClock;
import com.blankj.utilcode.util.ToastUtils;
import android.text.TextUtils;
import android.widget.Toast;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;

public class AdPositionLoader {

    /**
     * Bit values matching the stateFlags masks. The flag checks below test the same values, two of
     * them through these names (BIT_1, BIT_128) and the rest as literals.
     */
    private static final int BIT_16 = 0x10;
    private static final int BIT_64 = 0x40;
    private static final int BATCH_SIZE = 32;
    private static final int BIT_2048 = 0x800;
    private static final int BIT_2 = 2;
    private static final int BIT_128 = 128;
    private static final int BIT_4 = 4;
    private static final int BIT_1 = 1;
    private static final int BIT_512 = 512;
    private static final int BIT_1024 = 0x400;
    private static final int BIT_256 = 256;
    private static final int BIT_8 = 8;

    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static long DEFAULT_TIMEOUT = 5000L;

    /**
     * Uptime in ms, set by startLoad only after it has passed the close-list check and the flag-64
     * and flag-1024 hand-offs. requestAd subtracts it from the current uptime to fill
     * LoadParams.requestTime.
     */
    private long lastLoadTime;
    /**
     * Set by applyConfig. handleHighEcpmResult stores it as the new session's deadline, which is
     * the start point FailureCallback.onLog measures the failure duration from.
     */
    private long lastShowTime;
    /**
     * Record given to setListener(ItemRecord). getPrice returns its weight. loadAd reads its start
     * time, timestamp, weight, level and url while flag 4 is set.
     */
    private ItemRecord loadState;
    /**
     * Bottom-pool item wrapper stored by setAdShowListener. onConfigResult reads its item once
     * flag 1024 sends startLoad there.
     */
    private BottomAdItemWrapper adShowListener;
    private AdLoaderChain adSession;
    /**
     * Loader handed in through setCurrentLoader. The flag-8 branch of startLoad and the reuse step
     * of FailureCallback.loadPosition wrap it in a new chain with prepareAndLoad.
     */
    private AdLoader currentLoader;
    /**
     * Debug-only load trace, created lazily. appendLog fills it and getLogText reads it.
     */
    private StringBuilder logBuilder;
    private long cacheTimeMillis;
    private long requestTime;
    /**
     * Position type name copied from the config. loadAndShow and assignAdId overwrite it.
     */
    private String adId;
    /**
     * Listener built in startLoad(AdListener2) from the caller's listener plus the listeners list.
     * Every load result for this position reaches the caller through it.
     */
    private CompositeListener adListener;
    /**
     * Set true when loadAndShow picks a loader to show and false at each startLoad. While it is
     * true, getCurrentLoader falls back to loadBestLoader when the chain gives nothing or only a
     * shown loader.
     */
    private boolean enabled;
    /**
     * Holds the request id from EventReporter3.getSdkString, stored by each startLoad that gets
     * past its early exits. getRequestKey returns it; loaders are obtained and rebound against it,
     * and reportLoadEvent records it.
     */
    private String lastError;
    /**
     * The position type from the config (getAdPositionType), not a bitmask. getPriorityString,
     * getPriorityText and getFlagsAsString all return it as text, so the pool keys built from
     * those methods are type keys.
     */
    private int flags;
    /**
     * Set true by cancelPendingLoad when a load succeeds or fails, and false just before
     * FailureCallback.loadPosition starts a new chain. loadAndShow shows straight from the chain
     * only while it is true. When no config is cached, showAd fails at once if it is true.
     */
    private boolean active;
    private boolean started;
    /**
     * Set by showAd when no config is cached. FailureCallback forwards onLog and loadPosition to
     * it first, so a show asked for before the config arrived runs loadAndShow once the config
     * does arrive.
     */
    private LoadCallback adCallback;
    /**
     * The current AdLoaderChain. requestAd, startSession and prepareAndLoad replace it, and
     * getCurrentLoader polls the loader to show from it.
     */
    private AdLoaderChain listener;
    /**
     * Pool key this position takes loaders from and stores them under. It defaults to the
     * placement key, becomes the position type text in the flag-64 and flag-1024 modes, and is set
     * by getCacheAd to match the pool its winner came from.
     */
    public String activeKey;
    private String lastMessage;
    /**
     * Result given to applyConfig. handleHighEcpmResult loads from it, and getBidLimitEcpm reads
     * its bidLimitEcpm.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Extra callbacks added by addCallback. The CompositeListener is constructed with this list.
     */
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loadPending = new AtomicBoolean();
    private int counter = 0;
    private final Map<String, CachedAdEntry> cacheEntries = new ConcurrentHashMap<>();
    /**
     * Set true by onAdClosed and false by requestAd and clearState. It is a different value from
     * isLoading(), which reads destroyed. requestAd's debug warning fires only while it is false.
     */
    private boolean loading = false;
    /**
     * Loader chosen by the last loadAndShow. isHoldingLoader, showCachedAd and loadAd use it, and
     * refreshState drops it.
     */
    private AdLoader cachedLoader = null;
    private Context context;
    /**
     * Handler on the main looper. FailureCallback.loadPosition posts the delayed init() retry
     * here. cancelPendingLoad and each new retry clear it with removeCallbacksAndMessages(null),
     * which removes every pending message on it.
     */
    private final Handler mainHandler;
    /**
     * The token when AdConfigManager2 knows it as a key, otherwise null. It is passed to Config
     * and LoadParams as the request key and returned by getSlotId.
     */
    private final String appKey;
    private final String positionId;
    /**
     * The caller's AdSlot2. getListener returns it, getCacheAd reads isShown from it, and destroy
     * sets it to null.
     */
    private AdSlot2 adConfigProvider;
    /**
     * TokenHolder this position was built from. createCopy reuses it, and requestAd passes it to
     * the chain factory as the callback.
     */
    private TokenHolder adRequest;
    private String logTag;
    /**
     * Guard for the flag-1 load path. startLoad takes it with compareAndSet(false, true) and drops
     * a second such load while it is held. cancelPendingLoad and scheduleInit release it, and
     * finishLoad reports state 500 while it is held.
     */
    private final AtomicBoolean destroyed2;
    /**
     * One AdPositionManager per position. It tracks load state and reports events; the constructor
     * creates it last.
     */
    private final AdPositionManager cacheManager;
    public volatile boolean getCloseListener;

    public AdPositionLoader(Context context, @NonNull TokenHolder tokenHolder) {
        // No slot and no listener. The four-argument constructor resolves the token.
        this(context, tokenHolder, null, null);
    }

    private void cancelPendingLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Removes the delayed init() retry posted by FailureCallback.loadPosition, together with
        // any other message queued on this handler, so a finished load does not start over.
        this.mainHandler.removeCallbacksAndMessages(null);
        // Releases the flag-1 guard so the next startLoad can take it. When the guard is already
        // false, compareAndSet leaves it unchanged.
        this.destroyed2.compareAndSet(true, false);
        // Marks that a load has finished, which lets loadAndShow show straight from the chain.
        this.active = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the best preloaded loader from the high-eCPM pool, the shared pool and the position cache.
    private AdLoader getCacheAd(PositionConfigBean bean, boolean peekOnly) {
        long currentTimeMillis = System.currentTimeMillis();
        // placementKey keys the position's own cache, and priorityString and priorityText key the
        // pools. The last two are both String.valueOf(flags), so they hold the same text.
        String placementKey = this.getPlacementKey();
        String priorityString = this.getPriorityString();
        String priorityText = this.getPriorityText();
        int shown;
        // When the caller's slot already reports shown, the getReporter pool is left out entirely.
        if (this.getListener() != null && this.getListener().isShown()) {
            shown = 1;
        } else {
            shown = 0;
        }

        AdLoader highEcpmLoader;
        // The getReporter pool is tried only when the slot is unshown and HighEcpmPositionManager
        // allows this position for the bean.
        if (shown == 0 && HighEcpmPositionManager.getManager().isPositionAllowed(this.positionId, bean)) {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Takes a loader for this type from the getReporter pool. On a miss, loadPosition asks
            // the manager to fetch one for a later request, and this call carries on without it.
            highEcpmLoader = AdLoaderPool.getReporter().pollLoader(priorityString, false);
            if (highEcpmLoader != null) {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + highEcpmLoader.getSourceId());
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + highEcpmLoader.getEcpm());
            } else {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                HighEcpmPositionManager.getManager().loadPosition(priorityString);
            }
        } else {
            if (shown != 0) {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            highEcpmLoader = null;
        }

        // The getClock pool is always asked. hasPreloaded is checked separately below, and it
        // decides whether a pooled loader may win when it is the only candidate.
        AdLoader pooledLoader = AdLoaderPool.getClock().fetchLoader(priorityText, this.getAdPosition(), this.getPositionId(), false);
        boolean hasPreloaded = AdLoaderPool.getClock().hasLoader(placementKey, priorityText);
        if (pooledLoader != null) {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pooledLoader.getSourceId());
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getEcpm());
        } else {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        AdLoader positionCacheLoader;
        // The position's own cache in the getSettings pool is used only when the bean enables it.
        if (bean.isEnableCache()) {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            positionCacheLoader = AdLoaderPool.getSettings().createAdLoader(placementKey, false);
            if (positionCacheLoader != null) {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionCacheLoader.getSourceId());
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCacheLoader.getEcpm());
            } else {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            positionCacheLoader = null;
        }

        // Ties go to the first argument, so the getReporter loader beats a pooled one and the
        // position cache beats both. For example, cache 4.0, getReporter 5.0 and pooled 5.0 give
        // the getReporter loader; a cache loader at 5.0 would win instead.
        AdLoader bestLoader = this.pickBetterLoader(positionCacheLoader, this.pickBetterLoader(highEcpmLoader, pooledLoader));
        // With neither a getReporter nor a cache loader, a pooled loader is dropped unless
        // hasLoader reported one preloaded under placementKey and priorityText.
        if (highEcpmLoader == null && positionCacheLoader == null && !hasPreloaded) {
            LoggerFactory.logDebug(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }

        if (bestLoader != null) {
            // When the getReporter loader lost, its session record keeps its own eCPM and the
            // winner's eCPM for reporting.
            if (highEcpmLoader != null && bestLoader != highEcpmLoader) {
                highEcpmLoader.getSessionRecord().setEcpm(highEcpmLoader.getEcpm());
                double bestEcpm = bestLoader.getEcpm();
                highEcpmLoader.getSessionRecord().setWinEcpm(bestEcpm);
            }
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bestLoader.getSourceId());
            // With peekOnly the loader stays unmarked. The flag-128 branch of startLoad and the
            // silent step of FailureCallback.loadPosition peek. The paths that start a session
            // pass false and mark the loader used.
            if (!peekOnly) {
                bestLoader.markUsed();
            }
            // activeKey follows the winner's own tests. l111IIi() gives priorityString, l11ii1()
            // gives priorityText, anything else gives placementKey. onAdLoaded later stores
            // loaders under this key.
            if (bestLoader.l111IIi()) {
                this.activeKey = priorityString;
            } else if (bestLoader.l11ii1()) {
                this.activeKey = priorityText;
            } else {
                this.activeKey = placementKey;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519191L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bestLoader;
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private void resetCounter() {
        long currentTimeMillis = System.currentTimeMillis();
        this.counter = 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getLogTag(AdPositionLoader positionLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = positionLoader.logTag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    private void startSession(PositionConfigBean bean, AdLoader loader, String label) {
        long currentTimeMillis = System.currentTimeMillis();
        // Chain settings are the owner, position, listener, context, slot, strategy id, position
        // type, the label as token, and a level of 0 for loader type 0, else 1.
        SettingsBundle config = new SettingsBundle();
        config.setOwner(this);
        config.setName(this.positionId);
        config.setPayload(this.adListener);
        config.attachContext(this.context);
        config.setDetails(this.adConfigProvider);
        config.setLabel(bean.getStgId());
        config.setRevision(bean.getAdPositionType());
        config.setToken(label);
        config.setLevel(loader.getLoaderType() == 0 ? 0 : 1);
        // The position the loader belongs to, which may be another AdPositionLoader, is marked
        // started. Without flag 4 or 64 there, its session record gets a local-strategy reason
        // chosen by isLocalCacheConfig. With flag 64, the record gets this bean's module and
        // position naming instead.
        AdPositionLoader owner = loader.getPositionLoader();
        if (owner != null) {
            owner.started = true;
            if (!owner.isAdReady() && !owner.isSkipFlagSet()) {
                if (bean.isLocalCacheConfig()) {
                    loader.getSessionRecord()
                            .setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loader.getSessionRecord()
                            .setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (owner.isSkipFlagSet()) {
                loader.getSessionRecord().setModuleId(bean.getModuleId());
                loader.getSessionRecord().setModuleName(bean.getModuleName());
                loader.getSessionRecord().setAdPosName(bean.getAdPosName());
                loader.getSessionRecord().setAdPositionType(bean.getAdPositionType());
                loader.getSessionRecord().setAdPositionTypeName(bean.getAdPositionTypeName());
            }
        }
        // Replaces this.listener with a chain around the given loader. requestAd is the path that
        // closes an earlier chain before replacing it.
        this.listener = AdChainLoader.createChain(config, loader);
        this.started = true;
        this.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSource().getName());
        this.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getLoaderType());
        this.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.getPriority());
        this.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.getSourceId());
        // The bean's strategy goes to the cache manager before the chain starts loading.
        this.cacheManager.applyAutoStrategy(bean);
        this.listener.startLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry FailureCallback uses to wrap the loader set by setCurrentLoader in a chain.
     */
    public static void callPrepareAndLoad(AdPositionLoader positionLoader, PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        positionLoader.prepareAndLoad(bean, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes adId and returns the value given.
     */
    public static String assignAdId(AdPositionLoader positionLoader, String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        positionLoader.adId = adId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public static long getLastLoadTime(AdPositionLoader positionLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastLoadTime = positionLoader.lastLoadTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lastLoadTime;
    }


    // 状态标志位
    private static final int STATE_FLAG_32 = 32;
    private static final int STATE_FLAG_2048 = 2048;
    private static final int STATE_FLAG_2 = 2;
    private static final int STATE_FLAG_4 = 4;

    private long createTime;
    private AdCache adCache;
    private String positionId2;
    private boolean showPending;
    /**
     * Set by destroy and never cleared. isLoading() returns it, and the load and show entry points
     * return early once it is set.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * Bitmask of load modes. Public methods OR in bits, most then calling startLoad, and
     * refreshState clears bits 2 and 256; nothing else clears bits. Bit 1 comes from logAndLoad; 2
     * from startLoading, refreshLoad, startSilentLoad and init; 4 from setListener; 8 from
     * setCurrentLoader; 16 from markNotLoading; 32 from resetState, clearCaches and reinit; 64
     * from applyConfig; 128 from refreshLoad; 256 from clearCaches; 512 from resetState and init;
     * 1024 from setAdShowListener; 2048 from startSilentLoad.
     */
    private int stateFlags = 0;
    private final Map<String, SessionState> loadStates = new ConcurrentHashMap<>();
    /**
     * Told in loadAndShow just before a freshly picked loader is shown.
     */
    private final AdDispatcher dispatcher = new AdDispatcher();

    private void requestAd(String scene, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        // With neither an ad config nor a bid strategy there is nothing to build, and the previous
        // chain stays in place.
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519191L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An earlier chain is closed before it is replaced. In debug mode, a log and a toast flag
        // a current loader that was never shown while loading is false.
        if (listener != null) {
            if (Bootstrap.isDebugMode()) {
                AdLoader v4 = getCurrentLoader();
                if (v4 != null && !v4.isShown() && !loading) {
                    AdLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            loading = false;
            listener.close();
        }
        // Time since lastLoadTime in uptime ms; for example 1 200 when startLoad ran 1.2 s
        // earlier.
        long elapsedTime = SystemClock.uptimeMillis() - lastLoadTime;
        // Bid mode is on when any of flags 2, 4, 32, 64 or 1024 is set.
        boolean isRequest = isPendingLoad() || isAdReady() || isAdLocked() || isSkipFlagSet() || isFlag1024Set();

        AdLoaderFactory2.LoadParams params = new AdLoaderFactory2.LoadParams();
        params.sceneId = scene;
        params.requestId = appKey;
        params.bidMode = isRequest;
        params.context = context;
        params.adRequest = this;
        params.positionConfig = bean;
        params.callback = adRequest;
        params.requestTime = elapsedTime;

        // FailureCallback.loadPosition checks the result for null right after this call and fails
        // the load when the factory built no chain.
        listener = AdLoaderFactory2.buildAdChain(params);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519191L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int setPositionType(AdPositionLoader loader, final int index) {
        long startTime = System.currentTimeMillis();
        // Writes the position type into flags, which becomes the pool key text, and returns the
        // value given.
        loader.flags = index;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * 清除状态标志位
     */
    private void clearFlag(int flag) {
        long startTime = System.currentTimeMillis();
        // For example, stateFlags 0b110 with flag 2 leaves 0b100.
        this.stateFlags &= ~flag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519191L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAndShow(Activity activity, int flags, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        AdLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (listener != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + active + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);

        // Returns without reporting anything when the position is destroyed, no mode bit was ever
        // set, or there is no config.
        if (isLoading() || stateFlags == 0 || bean == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader existingLoader = getCurrentLoader();

        // active is set only after a load finishes, through cancelPendingLoad. enabled keeps
        // getCurrentLoader's fallback on while this loader is in use.
        if (active && existingLoader != null) {
            // 已有可用的加载器, 直接展示
            enabled = true;
            cachedLoader = existingLoader;
            showAd2(activity, flags);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 加载新广告
        this.positionId2 = bean.getVAdPosId();
        this.flags = bean.getAdPositionType();
        this.adId = bean.getAdPositionTypeName();

        // Compares the selector's first loader with the two AdCache loaders for activeKey and
        // keeps the highest eCPM.
        AdLoader newLoader = loadBestLoader();
        AdLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader);

        // 检查新加载器
        if (newLoader != null && !newLoader.isShown() && !isLoaderPriceAcceptable(bean, newLoader)) {
            AdLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isLoaded()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isReady()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.needsRebind()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isExpired()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isCached()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastError);

            // A loader that needs rebinding is rebuilt against this activity, position, slot and
            // listener and joined to the current chain. rebind may return null, which leads to the
            // failure path below.
            if (newLoader.needsRebind()) {
                newLoader = newLoader.rebind(activity, this, adConfigProvider, lastError, adListener);
                if (newLoader != null && listener != null) {
                    newLoader.setLoaderChain(listener);
                }
            }

            if (newLoader != null) {
                dispatcher.onBeforeShow(this, positionId, lastError);

                enabled = true;
                cachedLoader = newLoader; // 缓存加载器

                // The show is reported under the chain's slot id, or under the request id when
                // there is no chain. The same key selects the SessionState checked below.
                String requestKey = listener != null ? listener.getSlotId() : getRequestKey();

                // 上报展示
                EventReporter3.sendStringPairEvent(this.positionId, requestKey);

                newLoader.show(activity, flags, true);

                // When that session is active, the kept loader is also attached to the chain and
                // replays its load result.
                SessionState entry = getOrCreateState(requestKey);
                if (entry != null && entry.isActive()) {
                    showCachedAd(bean);
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1714359519192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 没有可用的广告或加载失败
        reportLoadEvent(bean, flags);
        // The failure is reported with the bean and this show's flags value, then passed to the
        // listener as state 701.
        if (adListener != null) {
            StateRecord error = new StateRecord();
            error.setState(701);
            error.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener.onFailure(error);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放广告加载器
     *
     * @param loader 广告
     */
    public void releaseLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loading stops before the loader is destroyed. A null loader is ignored above.
        loader.stopLoad();
        loader.destroy();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CompositeListener getAdListener(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        CompositeListener listener = loader.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void resetState(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.cancelPendingLoad();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroy() {
        long startTime = System.currentTimeMillis();
        AdLog.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Set before anything else, so from here isLoading() is true and the load and show entry
        // points return early.
        destroyed.set(true);
        if (adListener != null) {
            adListener.setPrimary(null);
        }

        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            PendingAdLoadQueue registry = PendingAdLoadQueue.getInstance();
            // A shown loader is released only when PendingAdLoadQueue.shouldLoad accepts this
            // position. An unshown loader is not released here, so onAdLoaded can still hand it to
            // a pool.
            if (registry.shouldLoad(this)) {
                if (loader.isShown()) {
                    AdLog.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                    releaseLoader(loader);
                }
            } else {
                AdLog.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // After this, getContext returns null and createCopy falls back to the application
        // context.
        context = null;
        adConfigProvider = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static LoadCallback getAdCallback(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        LoadCallback callback = loader.adCallback;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 在主线程处理高价广告位结果
     */
    /** Whether this position still holds {@code loader} (as its kept or current loader), so a pool must not drop it. */
    public boolean isHoldingLoader(AdLoader loader) {
        // Comparing with getCurrentLoader polls the chain, and while enabled is true it can run
        // loadBestLoader.
        return loader != null && (loader == cachedLoader || loader == getCurrentLoader());
    }

    public boolean isDestroyed() {
        return destroyed.get();
    }

    /** The strategy id of this position's config (reported with the price request's failure). */
    public String getStrategyId() {
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        return config != null ? config.getStgId() : null;
    }

    /** Bottom-pool positions: hand the pool's config result over on the main thread (as postLoadTask does for high eCPM). */
    private void postFlag1024Task() {
        ThreadHelper.runOnMain(this::onConfigResult);
    }

    // Load modes, read by AdLoaderPool when a loader goes back to a pool (the loader's 0/1/2 modes).
    public boolean isImmediateMode() {
        return isFlagOneSet();
    }

    public boolean isForceImmediate() {
        return isFlag128Set();
    }

    public boolean isReuseMode() {
        return isFlag1024Set();
    }

    public boolean isShareMode() {
        return isSkipFlagSet();
    }

    public int getLoadMode() {
        // For example, flags 64 and 1024 both set give 2, because share mode is tested first.
        return isShareMode() ? 2 : isReuseMode() ? 1 : 0;
    }

    /** A refresh asks the networks again instead of taking a pooled or kept loader. */
    public boolean canUsePresetLoader() {
        return !isFlag128Set();
    }

    public boolean canReuseAdLoader() {
        // Reusing currentLoader also needs flag 16 to be unset.
        return !isFlag128Set() && !isLoadFailed();
    }

    /** A silent load takes a pooled loader found at run time. */
    public boolean isDynamicLoadEnabled() {
        return isReadyToLoad();
    }

    /** Retries so far plus one: the display's timeout is scaled by it before the next init. */
    public int getDelayFactor() {
        return getOrCreateState(positionId).getRetryCount() + 1;
    }

    public String getDefaultActiveKey() {
        // The same value as getPlacementKey. FailureCallback.loadPosition uses it as activeKey
        // outside the flag-64 and flag-1024 modes.
        return getPlacementKey();
    }

    private void postLoadTask() {
        long startTime = System.currentTimeMillis();
        // startLoad runs this on TaskExecutor2, and the result handling itself moves to the main
        // thread.
        ThreadHelper.runOnMain(() -> handleHighEcpmResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519191L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 高价返回结果处理
     */
    private void handleHighEcpmResult() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            // Each result gets a fresh request id. Its session deadline is the show time given to
            // applyConfig, so FailureCallback.onLog measures failure duration from that time.
            String requestId = EventReporter3.getSdkString();
            SessionState loaderState = getOrCreateState(requestId);
            loaderState.setDeadline(lastShowTime);

            if (highEcpmItem.isSuccess()) {// 加载成功
                new FailureCallback(this, requestId).loadPosition(highEcpmItem);
            } else {// 加载失败
                new FailureCallback(this, requestId).onLog(-1, highEcpmItem.errorMsg);
            }
        } else {
            // With no item to load from, the listener fails straight away.
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load time passed to applyConfig. It is a long field that shares its name with the
     * appendLog(String) method.
     */
    private long appendLog;

    public static AdLoader loadAdTimed(AdPositionLoader source, PositionConfigBean bean, boolean force) {
        long t = System.currentTimeMillis();
        // force is passed as peekOnly, so true leaves the chosen loader unmarked.
        AdLoader result = source.getCacheAd(bean, force);
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519192L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static AdPositionLoader createCopy(AdPositionLoader source) {
        long t = System.currentTimeMillis();
        Context ctx = source.context;
        // Falls back to the application context when the source was destroyed, because destroy
        // sets context to null.
        if (ctx == null) {
            ctx = Bootstrap.getApplicationContext();
        }
        if (source.adConfigProvider != null) {
            // The slot's extras are cleared, then the copy shares the same AdSlot2 and
            // TokenHolder. The copy is built without a caller listener.
            source.adConfigProvider.clearExtras();
        }
        AdPositionLoader result = new AdPositionLoader(ctx, source.adRequest, source.adConfigProvider);
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519191L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void addStateFlag(int flag) {
        long t = System.currentTimeMillis();
        // ORs bits in. For example, stateFlags 0x2 with flag 0x800 gives 0x802.
        stateFlags = flag | stateFlags;
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519191L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String setPositionId2(AdPositionLoader source, String positionId2) {
        long t = System.currentTimeMillis();
        source.positionId2 = positionId2;
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519192L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId2;
    }

    private void scheduleInit() {
        long t = System.currentTimeMillis();
        // Releases the flag-1 guard. If no load has finished yet (active is false), the pending
        // queue is told this position failed.
        destroyed2.compareAndSet(true, false);
        if (!active) {
            PendingAdLoadQueue.getInstance().notifyFailed(this);
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519192L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoad() {
        long t = System.currentTimeMillis();
        // When Bootstrap is not ready, the load fails through the listener and no state changes.
        if (!Bootstrap.isReady()) {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A destroyed position ignores the request apart from logging it.
        if (isLoading()) {
            AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // enabled is reset, so getCurrentLoader stops falling back to loadBestLoader during the
        // new load.
        getCloseListener = false;
        enabled = false;
        // The close list in the stored show record can switch this position off. No record, or an
        // empty list, lets the load go on.
        AdConfig5 mediaConfigRsp = AdConfigCache.loadAdShowRecord();
        List<String> adClosePositionList = null;
        if (mediaConfigRsp != null) {
            adClosePositionList = mediaConfigRsp.closePositionList;
        }
        // 关闭名单包含当前广告位时放弃加载
        if (adClosePositionList != null && adClosePositionList.size() > 0) {
            if (adClosePositionList.contains(positionId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long dt = System.currentTimeMillis() - t;
                if (dt > 1714359519191L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The manager's state is reset before any branch, including the flag-64 and flag-1024
        // hand-offs.
        cacheManager.resetState();
        // Flag 64, from applyConfig, is tested before flag 1024. Both hand the result stored on
        // this object to a main-thread handler and skip the config request.
        if (isSkipFlagSet()) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId);
            TaskExecutor2.getInstance().execute(this::postLoadTask);
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (isFlag1024Set()) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionId);
            TaskExecutor2.getInstance().execute(this::postFlag1024Task);
            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set only past the two hand-offs; requestAd measures its elapsed time from here.
        lastLoadTime = SystemClock.uptimeMillis();
        // 当前广告的配置信息
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        // With no cached config the rule type is 0.
        int ruleType = positionConfig != null ? positionConfig.getBidStrategyType() : 0;

        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPosition()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + Config.describeKind(ruleType));

        // A new request id for this load. It is kept in lastError, keys this load's SessionState
        // and is handed to FailureCallback.
        String sdkString = EventReporter3.getSdkString();
        lastError = sdkString;
        // Flag 1, from logAndLoad, tries to finish with loaders already at hand before asking for
        // a config.
        if (isFlagOneSet()) {
            SessionRecord record = new SessionRecord();
            record.setPositionId(positionId);
            record.setSdkString(sdkString);
            EventReporter3.reportDeviceInfo(record);

            if (positionConfig != null) {

                // The cached config's ids are stored first, because getPlacementKey and the
                // pending-queue key read positionId2.
                positionId2 = positionConfig.getVAdPosId();

                flags = positionConfig.getAdPositionType();
                adId = positionConfig.getAdPositionTypeName();

                cacheManager.bindPosition(positionConfig, sdkString);

                activeKey = getPlacementKey();

                // If enqueueLoad accepts this position under positionId2, the load stops here and
                // the queue takes over. A refusal falls through.
                if (!TextUtils.isEmpty(positionId2)) {
                    if (PendingAdLoadQueue.getInstance().enqueueLoad(positionId2, this)) {
                        AppLog.logVerbose(logTag, positionId + " " + positionId2
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long dt = System.currentTimeMillis() - t;
                        if (dt > 1714359519191L) {
                            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        AppLog.logVerbose(logTag, positionId + " " + positionId2
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // One flag-1 load at a time. While the guard is held, the call is logged and dropped
            // until cancelPendingLoad or scheduleInit releases it.
            if (!destroyed2.compareAndSet(false, true)) {
                AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long dt = System.currentTimeMillis() - t;
                if (dt > 1714359519191L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Without flag 4, an unused and unexpired chain loader that is not below the bid limit
            // counts as loaded, and no new load starts.
            if (!isAdReady()) {
                AdLoader existingLoader = getCurrentLoader();
                if (existingLoader != null && !existingLoader.isUsed() && !isLoaderPriceAcceptable(positionConfig, existingLoader)) {
                    if (!CachedAdEntry.checkExpired(existingLoader)) {
                        AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        long dt = System.currentTimeMillis() - t;
                        if (dt > 1714359519191L) {
                            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
            }

            String loaderId2 = null;
            if (getListener() != null) {
                loaderId2 = getListener().getAdId();
            }

            // Tells the manager a load is starting, passing the slot's ad id when a slot exists.
            cacheManager.startPositionLoad(loaderId2);

            if (positionConfig != null) {

                positionId2 = positionConfig.getVAdPosId();

                flags = positionConfig.getAdPositionType();
                adId = positionConfig.getAdPositionTypeName();
                // Takes a pool loader and marks it used. If it is not below the limit, a session
                // starts around it. Unless the rule type is a single kind, the config is also
                // requested, without a FailureCallback rule.
                AdLoader mLoaderl = getCacheAd(positionConfig, false);
                if (mLoaderl != null && !isLoaderPriceAcceptable(positionConfig, mLoaderl)) {
                    loadAdWithLoader(this, positionConfig, mLoaderl, sdkString);
                    if (!Config.isSingleKind(ruleType)) {
                        Config config = Config.newBuilder()
                                .setKey(appKey)
                                .setName(positionId)
                                .setLabel(sdkString)
                                .setScore(getPrice())
                                .setCount(getLoadState())
                                .setKind(ruleType)
                                .build();
                        AdConfigLoader.getInstance(context).requestPosition(config);
                    }
                    long dt = System.currentTimeMillis() - t;
                    if (dt > 1714359519191L) {
                        System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }

        // With a cached config, flag 8 from setCurrentLoader always ends here. It starts a chain
        // around currentLoader when there is one and otherwise does nothing.
        if (isFlag8() && positionConfig != null) {

            positionId2 = positionConfig.getVAdPosId();
            flags = positionConfig.getAdPositionType();
            adId = positionConfig.getAdPositionTypeName();

            activeKey = getPlacementKey();

            if (currentLoader != null) {
                prepareAndLoad(positionConfig, currentLoader);
                AppLog.logVerbose(logTag, positionId + " " + positionId2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long dt = System.currentTimeMillis() - t;
            if (dt > 1714359519191L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Flag 128 from refreshLoad only peeks. A pooled loader that is not below the limit is
        // reported as loaded without being marked used; otherwise the config request below runs.
        if (isFlag128Set() && positionConfig != null) {

            positionId2 = positionConfig.getVAdPosId();

            AdLoader mLoaderl = getCacheAd(positionConfig, true);
            if (mLoaderl != null && !isLoaderPriceAcceptable(positionConfig, mLoaderl)) {
                AppLog.logDebug(logTag, positionId + " " + positionId2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                cacheManager.applyAutoStrategy(positionConfig);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long dt = System.currentTimeMillis() - t;
                if (dt > 1714359519191L) {
                    System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Default path. The load time is stored in this request's session, and the config is
        // requested with a FailureCallback for the request id. That callback gets the config in
        // loadPosition or the error in onLog.
        getOrCreateState(sdkString).setLoadTimestamp(SystemClock.uptimeMillis());
        Config.Builder builder = Config.newBuilder()
                .setKey(appKey)
                .setName(positionId)
                .setLabel(sdkString)
                .setScore(getPrice())
                .setCount(getLoadState())
                .setKind(ruleType)
                .setRule(new FailureCallback(this, sdkString));
        // Enabled only when a slot exists and reports enabled, the same test isEnabled() makes.
        Config config = builder.setEnabled(adConfigProvider != null && adConfigProvider.isEnabled())
                .build();
        AdConfigLoader.getInstance(context).requestPosition(config);

        long dt = System.currentTimeMillis() - t;
        if (dt > 1714359519191L) {
            System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private boolean cacheHit;
    private long timestamp;

    public static void dispatchLoadAd(AdPositionLoader positionLoader, Activity activity, int slotIndex, PositionConfigBean bean) {
        final long start = System.currentTimeMillis();
        {
            // Static entry that showAd's deferred callback uses to run loadAndShow once the config
            // arrives.
            positionLoader.loadAndShow(activity, slotIndex, bean);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdSlot2 getRequestConfig(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final AdSlot2 tmp;
        {
            tmp = positionLoader.adConfigProvider;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public static void runPostAdTask(AdPositionLoader positionLoader, StateRecord adResultModel) {
        final long start = System.currentTimeMillis();
        {
            // The listener's onFailure calls this; the tracker report itself runs on the main
            // thread.
            positionLoader.postDispatch(adResultModel);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setShown(AdPositionLoader positionLoader, boolean shown) {
        final long start = System.currentTimeMillis();
        {
            // Writes active and returns the value given.
            positionLoader.active = shown;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    private void prepareAndLoad(PositionConfigBean bean, AdLoader adLoader) {
        final long start = System.currentTimeMillis();
        // The same chain setup as startSession, except that the level comes from getAdType, the
        // token is the loader's bidding position id, and the manager gets applyConfig instead of
        // applyAutoStrategy. No owner or session record is touched.
        SettingsBundle settingsBundle = new SettingsBundle();
        {
            settingsBundle.setOwner(this);
            settingsBundle.setName(positionId);
            settingsBundle.setPayload(adListener);
            settingsBundle.attachContext(context);
            settingsBundle.setDetails(adConfigProvider);
            settingsBundle.setLabel(bean.getStgId());
            settingsBundle.setRevision(bean.getAdPositionType());
            settingsBundle.setLevel(adLoader.getAdType() == 0 ? 0 : 1);
            settingsBundle.setToken(adLoader.getBiddingPosId());
            listener = AdChainLoader.createChain(settingsBundle, adLoader);
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSource().getName());
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdType());
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPriority());
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadInfo());
            cacheManager.applyConfig(bean);
        }
        listener.startLoad();
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean setLoading(AdPositionLoader positionLoader, boolean loading) {
        final long start = System.currentTimeMillis();
        {
            positionLoader.loading = loading;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    public static void loadAdWithLoader(AdPositionLoader positionLoader, PositionConfigBean bean, AdLoader adLoader, String errorMsg) {
        final long start = System.currentTimeMillis();
        {
            // The label becomes the chain token; startLoad and FailureCallback pass their request
            // id.
            positionLoader.startSession(bean, adLoader, errorMsg);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoaderChain(String label) {
        final long start = System.currentTimeMillis();
        {
            // Walks from the current chain up through getParent, noting whether any level holds
            // fewer than two loaders and whether any holds two or more. The walk stops once both
            // have been seen.
            boolean hasSingle = false;
            boolean hasMulti = false;
            boolean managerLoad = listener instanceof AdLoadManager;
            for (AdLoaderChain loader = listener; loader != null; loader = loader.getParent()) {
                if (loader.countLoaders() < 2) {
                    if (!hasSingle) {
                        hasSingle = true;
                    }
                } else {
                    if (!hasMulti) {
                        hasMulti = true;
                    }
                }
                if (hasSingle && hasMulti) {
                    break;
                }
            }
            final String loaderType;
            // One of four labels, chosen by whether any level holds several loaders and whether
            // the top chain is an AdLoadManager. It is stored on the session for label, where
            // getKeyValue reads it.
            if (hasMulti) {
                loaderType = managerLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                loaderType = managerLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            getOrCreateState(label).setLabel(loaderType);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdLoader pickBetterLoader(AdLoader prim, AdLoader second) {
        final long start = System.currentTimeMillis();
        {
            // Returns the other argument when one is null, and null when both are. On equal eCPM
            // the first argument wins; for example, 3.5 against 3.5 returns prim.
            if (second != null) {
                if (prim != null) {
                    if (prim.getEcpm() >= second.getEcpm()) {
                        final long end = System.currentTimeMillis() - start;
                        if (end > 1714359519191L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return prim;
                    } else {
                        final long end = System.currentTimeMillis() - start;
                        if (end > 1714359519191L) {
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return second;
                    }
                } else {
                    final long end = System.currentTimeMillis() - start;
                    if (end > 1714359519191L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return second;
                }
            } else {
                final long end = System.currentTimeMillis() - start;
                if (end > 1714359519191L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return prim;
            }
        }
    }

    public static String getPositionKey(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final String tmp;
        {
            // Returns positionId, whereas the instance getPositionKey() returns activeKey.
            tmp = positionLoader.positionId;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    private void onConfigResult() {
        final long start = System.currentTimeMillis();
        {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Mirrors handleHighEcpmResult for the bottom pool: a new request id, the current
            // uptime as deadline, then the item loads through FailureCallback or its error goes to
            // onLog. A failed item must be an ErrorPositionConfigItem for the cast to succeed.
            if (adShowListener != null && adShowListener.getItem() != null) {
                final String queue = EventReporter3.getSdkString();
                getOrCreateState(queue).setDeadline(SystemClock.uptimeMillis());
                if (adShowListener.getItem().isSuccess()) {
                    new FailureCallback(this, queue).loadPosition(adShowListener.getItem());
                } else {
                    new FailureCallback(this, queue).onLog(-1, ((BottomAdPoolConfig.ErrorPositionConfigItem) adShowListener.getItem()).errorMsg);
                }
            } else {
                if (adListener != null) {
                    adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static Context getContext(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final Context tmp;
        {
            // Null after destroy.
            tmp = positionLoader.context;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    public static void runInitStatic(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        {
            // Runs init(), which adds flags 512 and 2 and restarts the load. The retry posted by
            // FailureCallback.loadPosition calls this.
            positionLoader.init();
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchToTracker(StateRecord adResultModel) {
        final long start = System.currentTimeMillis();
        {
            // Reports the result together with whatever loader the chain gives at that moment.
            cacheManager.reportEvent(this, getCurrentLoader(), adResultModel);
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void postDispatch(StateRecord adResultModel) {
        final long start = System.currentTimeMillis();
        {
            // The tracker report is posted to the main thread.
            ThreadHelper.runOnMain(() -> dispatchToTracker(adResultModel));
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoadEvent(PositionConfigBean storeInfo, int timeout) {
        final long start = System.currentTimeMillis();
        {
            SessionRecord sessionRecord = new SessionRecord();
            // Slot data is added only while a slot is still attached.
            if (adConfigProvider != null) {
                sessionRecord.setTitle(adConfigProvider.getTitle());
                sessionRecord.setPositionId(positionId);
                sessionRecord.setCaption(adConfigProvider.getTitle());
                sessionRecord.setPayload(adConfigProvider.getExtras());
            }
            // A null config falls back to the cached config for positionId. With neither, only
            // slot data is reported.
            if (storeInfo == null) {
                storeInfo = AdConfigCache.getPositionConfig(positionId);
            }
            if (storeInfo != null) {
                sessionRecord.setCpAdPosId(storeInfo.getCpAdPosId());
                sessionRecord.setVAdPosId(storeInfo.getVAdPosId());
                sessionRecord.setVadPosName(storeInfo.getVadPosName());
                sessionRecord.setAdPosName(storeInfo.getAdPosName());
                sessionRecord.setAdPositionType(storeInfo.getAdPositionType());
                sessionRecord.setAdPositionTypeName(storeInfo.getAdPositionTypeName());
                sessionRecord.setPath(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // timeout holds the show's flags value passed in by loadAndShow.
                sessionRecord.setOrigin(String.valueOf(timeout));
                sessionRecord.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sessionRecord.setName2(storeInfo.getStgId());
                sessionRecord.setName(storeInfo.getStgName());
                sessionRecord.setServerUrl(storeInfo.getCrowdId());
                sessionRecord.setModuleId(storeInfo.getModuleId());
                sessionRecord.setBucketName(storeInfo.getModuleName());
                sessionRecord.setLimit(storeInfo.getEcpmLimit());
                // The request id of the last startLoad.
                sessionRecord.setError(lastError);
            }
            // Reported with the store info and code 701, the same code the listener then receives.
            EventReporter3.reportResult(sessionRecord, getStoreInfo(), 701, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showCachedAd(PositionConfigBean bean) {
        final long start = System.currentTimeMillis();
        {
            // Attaches the loader kept by the last show to the current chain. If it already has a
            // load result, onLoaded replays it; otherwise only a log line is written.
            if (cachedLoader != null && listener != null) {
                cachedLoader.setLoaderChain(listener);
                if (cachedLoader.hasLoadResult()) {
                    cachedLoader.onLoaded();
                } else {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener);
            }
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean getShown(AdPositionLoader positionLoader) {
        final long start = System.currentTimeMillis();
        final boolean tmp;
        {
            // Returns active.
            tmp = positionLoader.active;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    private boolean hasFlags(int flag) {
        final long start = System.currentTimeMillis();
        final boolean tmp;
        {
            // True only when every bit of flag is set. For example, stateFlags 0b110 gives true
            // for 0b100 and false for 0b101.
            tmp = (stateFlags & flag) == flag;
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519191L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }

    private void finishLoad(AdLoader loader) {
        final long start = System.currentTimeMillis();
        {
            // Hands this position to the manager. While the flag-1 guard is still held, it then
            // posts a state-500 result to the tracker on the main thread.
            cacheManager.loadAd(this);
            if (destroyed2.get()) {
                postDispatch(new StateRecord(500, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
        final long end = System.currentTimeMillis() - start;
        if (end > 1714359519192L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * SessionState per key, such as a request id, slot id or scene. getOrCreateState creates
     * entries on demand.
     */
    private final Map<String, SessionState> stateMap = new ConcurrentHashMap<>();

    /**
     * 在选择器给出的首个广告源与按位置 key 创建的两个候选中，选出 ecpm 最高的一个返回
     */
    private AdLoader loadBestLoader() {
        AdLoader selected = null;
        AdLoader bestWithPrice = null;
        AdLoader bestNoPrice = null;
        long startTimeMillis = System.currentTimeMillis();
        // First candidate: the selector's first loader for positionId, if there is one.
        AdLoader[] loaders = AdLoaderSelector.selectLoaders(this.positionId, this, null, true,
            false);
        if (loaders != null && loaders.length > 0) {
            selected = loaders[0];
        }
        if (selected != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getBidType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getFloorPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selected.getSessionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + lastError);
        }
        String positionKey = this.getPositionKey();
        // Two more candidates come from this position's AdCache under activeKey and the request
        // id, with codes 0 and 1. Without an activeKey, only the selector's loader takes part.
        if (positionKey != null) {
            bestNoPrice = this.createLoader(positionKey, this.lastError, 0);
            if (bestNoPrice != null) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getBidType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getFloorPrice()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestNoPrice.getSessionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + lastError);
            }
            bestWithPrice = this.createLoader(positionKey, this.lastError, 1);
            if (bestWithPrice != null) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getPriority()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getBidType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getEcpm()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getFloorPrice()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestWithPrice.getSessionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + lastError);
            }
        }
        // Ties go to the later candidate. The code-1 loader replaces code-0 unless code-0 is
        // strictly higher, and the result replaces the selector's loader unless that one is
        // strictly higher. For example, selector 3.0, code-0 4.0 and code-1 4.0 give the code-1
        // loader.
        if (bestWithPrice != null && (bestNoPrice == null || !(bestNoPrice.getEcpm() > bestWithPrice.getEcpm()))) {
            bestNoPrice = bestWithPrice;
        }
        if (bestNoPrice != null && (selected == null || !(selected.getEcpm() > bestNoPrice.getEcpm()))) {
            selected = bestNoPrice;
        }
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return selected;
    }

    public static Handler getHandler(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        Handler handler = adPositionLoader.mainHandler;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    public static void putAdSource(AdPositionLoader adPositionLoader, String adsourceId, PositionConfigBean adPosInfo) {
        long startTimeMillis = System.currentTimeMillis();
        // Runs requestAd with FailureCallback's key as the scene id.
        adPositionLoader.requestAd(adsourceId, adPosInfo);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showAd2(Activity activity, int index) {
        long startTimeMillis = System.currentTimeMillis();
        // Skips when the position is destroyed or has no chain. Otherwise it starts the manager's
        // timed load under the chain's slot id, reports the show and lets the chain show.
        if (!this.isLoading()) {
            if (this.listener != null) {
                this.cacheManager.startTimedLoad(this, this.positionId, this.listener.getSlotId());
                EventReporter3.sendStringPairEvent(this.positionId, this.listener.getSlotId());
                this.listener.show(activity, index);
            }
        }
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateAdStatus(SessionRecord session, AdExtra request) {
        long startTimeMillis = System.currentTimeMillis();
        // Region is the store's token. Retry codes follow the mode: flag 4 gives 3, else flag 64
        // gives 4. Without flags 2 and 32 the code is 0. With either of them, flag 256 gives 1,
        // flag 512 or 2048 gives 2, and anything else gives 0.
        session.setRegion(request.getToken());
        if (this.isAdReady()) {
            session.setRetryCount2(3);
        } else {
            if (this.isSkipFlagSet()) {
                session.setRetryCount2(4);
            } else if (!this.isPendingLoad() && !this.isAdLocked()) {
                session.setRetryCount2(0);
            } else {
                if (this.isFlag256()) {
                    session.setRetryCount2(1);
                } else {
                    if (this.isAdDisabled()) {
                        session.setRetryCount2(2);
                    } else if (this.isReadyToLoad()) {
                        session.setRetryCount2(2);
                    } else {
                        session.setRetryCount2(0);
                    }

                }
            }
        }
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdPositionManager getEventTracker(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Returns the per-position manager.
        AdPositionManager cacheManagerObj = adPositionLoader.cacheManager;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheManagerObj;
    }

    public static AdLoaderChain getAdDisplay(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Returns the current chain, which is null until one has been built.
        AdLoaderChain loaderChain = adPositionLoader.listener;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderChain;
    }

    public static String getSlotId(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Returns appKey, which is null when the token was itself the position id.
        String slotId = adPositionLoader.appKey;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    public static AdLoader getAdLoader(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Returns the loader given through setCurrentLoader.
        AdLoader adLoader = adPositionLoader.currentLoader;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public static String getPositionId(AdPositionLoader adPositionLoader) {
        long startTimeMillis = System.currentTimeMillis();
        // Returns positionId2, the v-position id taken from the config.
        String adPositionId = adPositionLoader.positionId2;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adPositionId;
    }

    public static void setPositionId(AdPositionLoader adPositionLoader, String positionId) {
        long startTimeMillis = System.currentTimeMillis();
        // Labels the session for the given id with the chain's shape through reportLoaderChain.
        adPositionLoader.reportLoaderChain(positionId);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startLoading() {
        long startTimeMillis = System.currentTimeMillis();
        // Resets the counter, adds flag 2 and starts a load.
        this.resetCounter();
        this.addStateFlag(2);
        this.startLoad();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Double getPrice() {
        long startTimeMillis = System.currentTimeMillis();
        // Null until setListener(ItemRecord) stores a record. startLoad sends the value as the
        // Config score.
        if (this.loadState == null) {
            long elapsedMs = System.currentTimeMillis() - startTimeMillis;
            if (elapsedMs > 1714359519191L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double price = this.loadState.getWeight();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return price;
    }

    public void addCallback(AdListener2 callback) {
        long startTimeMillis = System.currentTimeMillis();
        // The list is the one the CompositeListener was built with.
        this.listeners.add(callback);
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refreshLoad() {
        long startTimeMillis = System.currentTimeMillis();
        this.resetCounter();
        this.addStateFlag(0x2);
        // Flag 128 makes startLoad only peek at the pools, and makes FailureCallback skip preset
        // and reused loaders, so the config path runs.
        this.addStateFlag(0x80);
        this.startLoad();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isSourceAvailable(String sourceId) {
        long startTimeMillis = System.currentTimeMillis();
        // Reads the session's enabled value, which is set at creation from
        // AdConfigManager2.shouldShow for this position; the session is created if missing.
        boolean enabled = this.getOrCreateState(sourceId).isEnabled();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public String getAdPosition() {
        long startTimeMillis = System.currentTimeMillis();
        String positionId = this.positionId;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519192L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    public String getSceneName() {
        long startTimeMillis = System.currentTimeMillis();
        // Returns logTag.
        String logTag = this.logTag;
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public void startSilentLoad() {
        long startTimeMillis = System.currentTimeMillis();
        this.resetCounter();
        // Flag 2048 lets FailureCallback.loadPosition finish with a pool loader it only peeked at.
        this.addStateFlag(0x800);
        this.addStateFlag(0x2);
        this.startLoad();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logAndLoad() {
        long startTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(this.logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.resetCounter();
        // Flag 1 makes startLoad try loaders already at hand first and guard against overlapping
        // loads.
        this.addStateFlag(0x1);
        this.startLoad();
        long elapsedMs = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMs > 1714359519191L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Set by onAdFailed when the reason matches one particular message.
     */
    public volatile boolean loadFailed;
    private long lastLogTimeMillis;

    

    // Returns true when the loader's price falls below the position's bid eCPM limit
    public boolean isLoaderPriceAcceptable(PositionConfigBean positionConfig, AdLoader targetLoader) {
        // A null or not-ready loader gives false, so callers that test !isLoaderPriceAcceptable
        // let such a loader through.
        if (targetLoader == null || !targetLoader.isReady()) {
            return false;
        }
        if (positionConfig == null) {
            positionConfig = AdConfigCache.getPositionConfig(positionId);
        }
        // With no config the limit stays -1, and only a negative eCPM is below it. For example, a
        // limit of 10.0 and an eCPM of 8.0 return true, and the callers reject that loader.
        double ecpmLimit = -1;
        if (positionConfig != null) {
            ecpmLimit = positionConfig.getBidEcpmLimit();
        }
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getEcpm()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLimit);
        return targetLoader.getEcpm() < ecpmLimit;
    }

        

    /** The load is no longer running. */
    private void clearState() {
        loading = false;
    }

    /** Drops the loader kept from the last show. */
    private void resetCachedLoader() {
        cachedLoader = null;
    }

    public void refreshState() {
        // Called at the end of setListener(AdListener2), setCurrentLoader, resetState and
        // clearCaches. It clears loading, bits 256 and 2, and the kept loader.
        clearState();
        clearFlag(256);
        clearFlag(2);
        resetCachedLoader();
    }

    public String appendLog(String content) {
        // Outside debug mode nothing is stored and a fixed string is returned. In debug mode each
        // call adds one line and returns the whole trace.
        if (!Bootstrap.isDebugMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(content).append("\n");

        return logBuilder.toString();
    }

    public boolean isFlagOneSet() {
        return hasFlags(BIT_1);
    }

    public String getPlacementKey() {
        // For example, an empty or null positionId2 gives positionId.
        return TextUtils.isEmpty(positionId2) ? positionId : positionId2;
    }

    public AdLoader getPendingLoader() {
        return cachedLoader;
    }

    public AdLoader getCurrentLoader() {
        AdLoader result = null;

        if (listener != null) {
            // Polls the chain for its loader; the log line below records that loader's state.
            result = listener.pollLoader();
        }
        if (result != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.isCached()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.isReady()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.isUsed()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + listener.countLoaders());
        }

        // Fall back to the best available loader when none is usable
        if (enabled && (result == null || result.isShown())) {
            // Runs only while enabled is true, which loadAndShow sets and startLoad clears. Each
            // such call repeats the full loadBestLoader comparison.
            result = loadBestLoader();
        }

        return result;
    }

    public String getStateBinary() {
        // For example, flags 2 and 512 give "1000000010". FailureCallback.onLog reports this text
        // in the stgId field.
        return Integer.toBinaryString(stateFlags);
    }

    @Deprecated
    public void showToastAndDispatch() {
        if (Bootstrap.isDebugMode()) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        AdPositionManager cacheManager = this.cacheManager;
        cacheManager.logRequest(adConfigProvider != null ? adConfigProvider.getTitle() : null);
    }

    public boolean isFlag128Set() {
        return hasFlags(BIT_128);
    }

    public boolean isCurrentLoaderReady() {
        return getCurrentLoader() != null && getCurrentLoader().isReady();
    }

    public void reportLoaderEvent(String stageId, AdLoader loader) {
        // Goes to the AdCache chosen by getAdCache, which is fixed at first use.
        getAdCache().recordEvent(stageId, loader);
    }

    public boolean tryAttachLoader(AdLoader loader) {
        // False when there is no chain.
        return listener != null && listener.isSelected(loader);
    }

    public void startLoad(AdListener2 listener) {
        

        // Wraps the caller's listener with the extra callbacks. Each override does this position's
        // bookkeeping and calls through to super.
        adListener = new CompositeListener(listener, listeners) {
            private void notifyLoaded() {

                

                // Posted from onStart to the main thread. It tells the manager which loader the
                // chain gives now.
                AdPositionLoader.getEventTracker(AdPositionLoader.this)
                        .onAdLoaded(AdPositionLoader.this, AdPositionLoader.this.getCurrentLoader());
            }
            @Override
            public void onStart() {
                

                AdReporter.logText(getPositionKey(AdPositionLoader.this));
                ThreadHelper.runOnMain(this::notifyLoaded);
                super.onStart();
            }
            @Override
            public void onFailure(StateRecord record) {
                

                AdReporter.logPosition(getPositionKey(AdPositionLoader.this), record);
                // The failure record goes to the tracker through a main-thread post.
                runPostAdTask(AdPositionLoader.this, record);

                super.onFailure(record);
            }
            @Override
            public void onAdClosed() {
                

                // Sets the loading field, not the destroyed flag that isLoading() reads.
                setLoading(AdPositionLoader.this, true);

                super.onAdClosed();
            }
            @Override
            public void onAdFailed(String reason) {
                

                AppLog.logDebug(getLogTag(AdPositionLoader.this), AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (AdPositionLoader.this.isFlagOneSet()) {
                    AdReporter.logAdEvent(getPositionKey(AdPositionLoader.this), reason);
                }

                // Any failure ends the pending load: the init retry is removed, the flag-1 guard
                // is released and active is set.
                resetState(AdPositionLoader.this);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reason)) {
                    AdPositionLoader.this.loadFailed = true;
                }

                super.onAdFailed(reason);
            }
            @Override
            public void onAdLoaded() {
                

                AdLoader loader = AdPositionLoader.this.getCurrentLoader();
                AppLog.logDebug(getLogTag(AdPositionLoader.this), AdPositionLoader.this + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader != null ? loader.getStatus() : -1));
                // A loader below the bid limit is turned into a failure instead of a load.
                if (AdPositionLoader.this.isLoaderPriceAcceptable(null, loader)) {
                    onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                if (AdPositionLoader.this.isFlagOneSet()) {
                    AdReporter.logLoader(getPositionKey(AdPositionLoader.this), AdPositionLoader.this.getCurrentLoader());
                }

                

                // Success also removes the retry and releases the guard before the wrapped
                // listeners run.
                resetState(AdPositionLoader.this);

                super.onAdLoaded();

                // Here isLoading() means destroyed. A loader that finished after destroy and is
                // unshown, not cached and of non-zero type is stored under activeKey in the
                // getReporter pool under flag 64, otherwise in the getSettings pool.
                if (AdPositionLoader.this.isLoading()) {
                    if (loader != null && !loader.isShown()
                            && !loader.isCached()) {
                        if (loader.getLoaderType() != 0) {
                            if (AdPositionLoader.this.isSkipFlagSet()) {
                                AdLoaderPool.getReporter().putLoader(AdPositionLoader.this.activeKey, loader);
                            } else {
                                AdLoaderPool.getSettings().storeLoader(AdPositionLoader.this.activeKey, loader);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Equal to positionId. New sessions ask AdConfigManager2.shouldShow with it.
     */
    private final String slotKey;

    private AdCache mCache;
    private boolean isShowing;
    private AdSlot2 adSlot;

    public volatile boolean stopped;

    public SessionState getOrCreateState(String key) {
        long start = System.currentTimeMillis();
        SessionState state;
        // ConcurrentHashMap rejects null keys, so key must not be null. A new state is enabled or
        // not according to shouldShow(slotKey).
        if (stateMap.containsKey(key)) {
            state = stateMap.get(key);
        } else {
            state = new SessionState();
            boolean allow = AdConfigManager2.getInstance().shouldShow(slotKey);
            state.setEnabled(allow);
            stateMap.put(key, state);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    public void finishCurrentLoad() {
        long start = System.currentTimeMillis();
        // The finish step runs with the loader the chain gives now.
        finishLoad(getCurrentLoader());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postDestroy() {
        long start = System.currentTimeMillis();
        // destroy runs later on the main thread, and until it does isLoading() is still false.
        ThreadHelper.postOnMain(() -> destroy(), false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isFlag8() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(8);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void markNotLoading() {
        long start = System.currentTimeMillis();
        // Adds flag 16, which makes canReuseAdLoader return false.
        addStateFlag(16);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoadFailed() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(16);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlag256() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(256);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlag4() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(4);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isPendingLoad() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(2);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isFlag1024Set() {
        long start = System.currentTimeMillis();
        boolean result = hasFlags(1024);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void incrementRetry(String key) {
        long start = System.currentTimeMillis();
        // Adds one to the retry count for key. getDelayFactor reads the count stored under
        // positionId, so a count of 2 there gives a retry delay of three time-outs.
        SessionState state = getOrCreateState(key);
        state.setRetryCount(state.getRetryCount() + 1);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getLoadState() {
        long start = System.currentTimeMillis();
        // The code follows the first matching bit in this order: 4 gives 2, 256 gives 4, 512 gives
        // 5, 1024 gives 6, 2048 gives 7, and none of these gives -1. startLoad sends it as the
        // Config count.
        if (isFlag4()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (isAdReady()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 3;
        }
        if (isFlag256()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 4;
        }

        if (isAdDisabled()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 5;
        }
        if (isFlag1024Set()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 6;
        }

        if (isReadyToLoad()) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 7;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    public void applyConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long lastShowTime, long lastLoadAdTimeInKey) {
        long start = System.currentTimeMillis();
        resetCounter();
        // Flag 64 sends startLoad to postLoadTask, whose handler reads the item and show time
        // stored below. Both are stored before startLoad is called.
        addStateFlag(64);
        this.highEcpmItem = item;
        this.lastShowTime = lastShowTime;
        this.appendLog = lastLoadAdTimeInKey;
        startLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdShowListener(BottomAdItemWrapper adShowListener) {
        long start = System.currentTimeMillis();
        resetCounter();
        // Stored before flag 1024 and startLoad, because onConfigResult reads it.
        this.adShowListener = adShowListener;
        addStateFlag(1024);
        startLoad();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean allLoadersReady() {
        long start = System.currentTimeMillis();
        // 如果没有 loader，也认为加载已完成
        AdLoaderChain current = listener;
        if (current == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        // 遍历所有层级，检查是否全部ready
        while (current != null) {
            if (!current.allLoadersReady()) {
                long duration = System.currentTimeMillis() - start;
                if (duration > 1714359519192L) {
                    System.out.println(duration
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            current = current.getParent();
        }

        // 所有层级都准备好了
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public int getChainDepth() {
        long start = System.currentTimeMillis();
        AdLoaderChain current = listener;
        // 树包从其根链开始计数
        if (current instanceof AdChainWrapper) {
            current = ((AdChainWrapper) current).getNextNode();
        }
        // Counts the start node and each parent. For example, wrapper → A → B, with B's parent
        // null, gives 2, and so does A → B without the wrapper. No chain gives 0.
        int depth = 0;
        while (current != null) {
            current = current.getParent();
            depth++;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return depth;
    }

    public String getPriorityString() {
        long start = System.currentTimeMillis();
        // The position type as text; getPriorityText and getFlagsAsString return the same value.
        String result = String.valueOf(flags);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPositionKey() {
        long start = System.currentTimeMillis();
        // Returns activeKey, whereas the static getPositionKey returns positionId. loadBestLoader
        // uses this one.
        String activeKey = this.activeKey;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activeKey;
    }

    public void setKeyEnabled(String key, boolean flag2) {
        long start = System.currentTimeMillis();
        // While the session is active, loadAd skips its show report and loadAndShow replays the
        // kept loader.
        getOrCreateState(key).setActive(flag2);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getKeyValue(String key) {
        long start = System.currentTimeMillis();
        // The chain-shape label that reportLoaderChain stored, or whatever label the session
        // already held.
        String value = getOrCreateState(key).getLabel();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public AdInfo3 getAdInfo() {
        long start = System.currentTimeMillis();
        AdLoader loader = getCurrentLoader();
        // Null when the chain gives no loader.
        if (loader != null) {
            AdInfo3 info = loader.getAdInfo();
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public String getLogText() {
        long start = System.currentTimeMillis();
        // Empty until appendLog records something in debug mode.
        if (null == logBuilder) {
            logBuilder = new StringBuilder("");
        }
        String text = logBuilder.toString();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public void setBidId(String bidId) {
        long start = System.currentTimeMillis();
        // Replaces logTag; getSceneName and getLogTag return the new value.
        this.logTag = bidId;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader createLoader(String type, String adType, int adTypeCode) {
        long start = System.currentTimeMillis();
        // Obtains a loader from this position's AdCache. loadBestLoader calls it with codes 0 and
        // 1.
        AdLoader loader = getAdCache().obtain(type, adType, adTypeCode);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AdListener4 getCloseListener() {
        long start = System.currentTimeMillis();
        // Returns the CompositeListener built in startLoad(AdListener2).
        CompositeListener closeListener = this.adListener;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return closeListener;
    }

    public int getFlags() {
        long start = System.currentTimeMillis();
        int flags = this.flags;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flags;
    }

    public boolean isKeyReady(String tabId) {
        long start = System.currentTimeMillis();
        // Reads the session's active value; setKeyEnabled writes it.
        boolean active = this.getOrCreateState(tabId).isActive();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return active;
    }

    public void applyStateConfig(String key, RegionLookup.LookupResult result) {
        long start = System.currentTimeMillis();
        if (result == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1714359519192L) {
                System.out.println(duration
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null result is ignored. Otherwise the session's handler record, when present, takes
        // the lookup's unit, tag, offset, start and code.
        SessionRecord sessionRecord = getOrCreateState(key).getHandler();
        if (sessionRecord != null) {
            sessionRecord.setHost(result.unit);
            sessionRecord.setMessage(result.tag);
            sessionRecord.setRatio3(result.offset);
            sessionRecord.setWeight2(result.start);
            sessionRecord.setVadName(result.code);
            sessionRecord.setVersion(2);
            // The version ends as the record's index when that is positive, else 2. For example,
            // index 5 gives 5 and index 0 gives 2.
            if (sessionRecord.getIndex() > 0) {
                sessionRecord.setVersion(sessionRecord.getIndex());
            } else {
                sessionRecord.setVersion(2);
            }
            if (result.segment != null) {
                sessionRecord.setMaxRetries(result.segment.getCount());
                sessionRecord.setRangeSummary(result.segment.getRank(), result.segment.getLevel());
            }
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCount(String sceneId, int count) {
        long start = System.currentTimeMillis();
        // Stores count as the session priority for sceneId.
        getOrCreateState(sceneId).setPriority(count);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestAd(Activity activity, AdSlot2 adSlot) {
        long start = System.currentTimeMillis();
        // Stores the slot and posts showAd2 with index -1; no load starts here.
        loadAdAsync(activity, -1, adSlot);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdExtra getStoreInfo() {
        long start = System.currentTimeMillis();
        AdExtra record = this.cacheManager.getAdStore();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519191L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    public void onAdClosedAndRelease() {
        long start = System.currentTimeMillis();
        CompositeListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
        // After the listener hears the close, a shown chain loader is destroyed; an unshown one is
        // left in place.
        AdLoader loader = getCurrentLoader();
        if (loader != null && loader.isShown()) {
            releaseLoader(loader);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAdAsync(Activity activity, int slotId, AdSlot2 adSlot) {
        long start = System.currentTimeMillis();
        // The slot goes into adSlot, a separate field from the adConfigProvider used for loading.
        // A null slot keeps the previous one.
        if (adSlot != null) {
            this.adSlot = adSlot;
        }
        // showAd2 runs on the main thread with slotId as the show index.
        ThreadHelper.runOnMain(() -> showAd2(activity, slotId));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastShowTime(String key) {
        long start = System.currentTimeMillis();
        // Reads the manager's start time for key.
        long time = cacheManager.getStartTime(key);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519192L) {
            System.out.println(duration
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /** 当前使用的广告加载器 */
    private AdLoader mCurrentLoader;

    /** 广告位对外事件监听器 */
    private AdListener2 mLoadedListener;

    private SessionState mAdShowListener;

    /**
     * 获取广告ID
     * @return 广告ID
     */
    public String getPositionId() {
        long currentTimeMillis = System.currentTimeMillis();
        // positionId2 may be null before any config has been applied.
        String positionId = positionId2;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionId;
    }

    /** A preloaded copy starts from the cached loader's record (AdPreloader3.loadFromCacheTask): it loads dearer ads only. */
    public void setListener(ItemRecord loadState) {
        resetCounter();
        // getPrice and loadAd read the record while flag 4 is set, so both are stored before
        // startLoad runs.
        addStateFlag(4);
        this.loadState = loadState;
        startLoad();
    }

    public void setListener(AdListener2 adShowListener) {
        long currentTimeMillis = System.currentTimeMillis();
        resetCounter();
        // Adds flag 4 and stores the listener, but unlike the ItemRecord overload it starts no
        // load and stores no record. refreshState then clears bits 2 and 256 and the kept loader.
        addStateFlag(4);
        this.mLoadedListener = adShowListener;
        refreshState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前加载器中保存的广告缓存（如果存在）
     *
     * @return 广告缓存，若没有或加载器不存在，则返回 null
     */
    public AdRequestBase getLoadedAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader currentLoader = getCurrentLoader();
        AdRequestBase loadedAd = currentLoader != null ? currentLoader.getAdSource() : null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadedAd;
    }

    public void showAd(final Activity activity, final int param2) {
        long startTime = System.currentTimeMillis();
        // Nothing happens while loading or before any state has been set.
        if (isLoading() || stateFlags == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Whether the local cache holds the config decides whether the show happens now or
            // waits.
            PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
            if (config == null) {
                // No cached config yet: keep a callback that loads once the config arrives.
                adCallback = new LoadCallback() {
                    @Override
                    public void onLog(int code, String reason) {
                        long callStart = System.currentTimeMillis();
                        // Turns the code and reason into a StateRecord for the listener's
                        // onFailure.
                        CompositeListener listener = AdPositionLoader.getAdListener(AdPositionLoader.this);
                        if (listener != null) {
                            StateRecord record = new StateRecord();
                            record.setState(code);
                            record.setLabel(reason);
                            AdPositionLoader.getAdListener(AdPositionLoader.this).onFailure(record);
                        }
                        long callElapsed = System.currentTimeMillis() - callStart;
                        if (callElapsed > 1714359519188L) {
                            System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void loadPosition(PositionConfigBean configBean) {
                        long callStart = System.currentTimeMillis();
                        // Runs loadAndShow with the activity and index captured when showAd was
                        // called.
                        AdPositionLoader.dispatchLoadAd(AdPositionLoader.this, activity, param2, configBean);
                        long callElapsed = System.currentTimeMillis() - callStart;
                        if (callElapsed > 1714359519188L) {
                            System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // When active is set, the callback fails at once with state 701. Otherwise it
                // waits for FailureCallback.loadPosition or onLog to call it when the config
                // request ends.
                if (active) {
                    AppLog.logDebug(logTag,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + positionId);
                    adCallback.onLog(701, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(logTag,
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + positionId);
                }
            } else {
                AppLog.logDebug(logTag,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + positionId);
                loadAndShow(activity, param2, config);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 检查是否有广告就绪
     *
     * @return 广告就绪状态
     */
    public boolean isAdReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyFor = hasFlags(4);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readyFor;
    }

    /**
     * 获取价格阈值
     */
    /** A bid limit is set for this position. */
    public boolean isBidLimitOn() {
        return getBidLimitEcpm() != null;
    }

    public Double getBidLimitEcpm() {
        long currentTimeMillis = System.currentTimeMillis();
        // Null without a high-eCPM item, or when the item has no limit; isBidLimitOn tests for
        // that.
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmPositionConfigItem = this.highEcpmItem;
        if (highEcpmPositionConfigItem == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359519191L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Double d = highEcpmPositionConfigItem.bidLimitEcpm;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return d;
    }

    /**
     * 检查是否已锁定
     *
     * @return 是否锁定
     */
    public boolean isAdLocked() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyFor = hasFlags(32);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readyFor;
    }

    /**
     * 复制加载器状态
     *
     * @param copyKey      源广告位 ID
     * @param sourceLoader 源加载器
     */
    public void copyLoaderState(String copyKey, AdLoader sourceLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // sourceLoader must not be null. Fields are copied only when the session already has a
        // handler record.
        SessionState state = getOrCreateState(copyKey);
        SessionRecord sourceEvent = sourceLoader.getAdEvent();
        SessionRecord handler = state.getHandler();
        if (handler != null) {
            handler.setLegacyKey(sourceEvent.getLegacyStgId());
            handler.setEndpoint2(sourceEvent.getSummary2());
            handler.setLabel(sourceEvent.getDescription3());
            handler.setLabel3(sourceEvent.getSummary3());
            handler.setRate(sourceEvent.getWeight2());
            handler.setWeight(sourceEvent.resolveWeight());
            handler.setInitialized(sourceEvent.isDebugMode());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告状态标志字符串
     *
     * @return 状态码字符串
     */
    public String getFlagsAsString() {
        long currentTimeMillis = System.currentTimeMillis();
        // The same text as getPriorityString. pickLoader uses it as the getLogSink pool key.
        String valueOf = String.valueOf(flags);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valueOf;
    }


    /**
     * 获取指定广告位的计数
     * @param key 广告位 ID
     * @return 计数
     */
    public int getStoredCount(String key){
        long currentTimeMillis = System.currentTimeMillis();
        // A counter kept as the session limit. incrementCount raises it by one, for example from 0
        // to 1.
        int count = getOrCreateState(key).getLimit();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * 增加指定广告位的计数
     */
    public void incrementCount(String key){
        long currentTimeMillis = System.currentTimeMillis();
        SessionState state = getOrCreateState(key);
        state.setLimit(state.getLimit()+1);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 自动展示广告（未指定超时）
     *
     * @param activity Activity 上下文
     */
    public void showAdAuto(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Shows with index -1 and keeps the stored slot.
        loadAdAsync(activity, -1, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告位是否被禁用
     *
     * @return 是否禁用
     */
    public boolean isAdDisabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean readyFor = hasFlags(512);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519191L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readyFor;
    }

    /**
     * 判断是否可以展示广告
     *
     * @return 可展示返回true
     */
    public boolean canShowAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // False with no chain or a paused chain. Otherwise it is true unless the chain's loader is
        // below the bid limit, so a chain with no loader also counts as showable.
        AdLoaderChain adChainNode = this.listener;
        if (adChainNode != null) {
            if (!adChainNode.isPaused()) {
                boolean canShow = !isLoaderPriceAcceptable(null, getCurrentLoader());
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359519192L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return canShow;
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359519192L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519192L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    private boolean stateFlag;
    /**
     * Key that loadAd passes to show3 for the pool update.
     */
    public String sceneKey;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfigItem;

    public synchronized void loadAd(String requestPositionId) {
        long startTime = System.currentTimeMillis();
        // Reports one show for the session under requestPositionId. The method is synchronized, so
        // two reports on this position do not interleave.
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
        // Stamps the store version on the session's record before the code chooses which record to
        // report.
        observation.setMode(cacheManager.getAdStore().getVersion());
        boolean suc;
        // An active session skips the report and the replay of the kept loader, but the pool
        // update at the end still runs.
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
                // For a shared loader that belongs to another position, the session's own record
                // is reported, and under flag 4 its source values are copied into the win fields.
                // Otherwise the loader's stat record is used and filled from the loader.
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
                        // Win cost is measured from the start time held in loadState.
                        observation.setWinCostTime(SystemClock.elapsedRealtime() - loadState.getStartElapsed());
                    }
                    record = observation;
                } else {
                    record = loader.getStatRecord();
                    record.setShowSourceId(loader.getSourceId());
                    if (isAdReady()) {
                        record.setWinSourceId(loader.getSourceId());
                        record.setWinAdType(loader.getAdType());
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
                // Region and retry code come from the store token and the current mode bits.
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
                // The cache flag is the ad object's hashCode when there is an ad object.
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
                // loadCost is the uptime on entry minus the session's start uptime, taken again
                // now if that is not positive. For example, 15 000 on entry and a start of 12 500
                // give 2 500 ms.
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
                // A pending notify is used once: it is cleared, then the chain is committed to the
                // manager.
                if (sessionState.isNotifyPending()) {
                    sessionState.setNotifyPending(false);
                    cacheManager.commitChain(listener);
                }
                SessionRecord statRecord = loader.getStatRecord();
                // The show is also recorded as a bid win, with the loader's platform, code, type,
                // eCPM and strategy.
                BidRecordCache.getInstance()
                        .recordBid(true, statRecord.getSlotId(), loader.getAdPlatform(), String.valueOf(statRecord.getPositionType()), loader.getCodeId(),
                        statRecord.getAdType(), loader.getEcpm(), statRecord.getStrategyId(), false, System.currentTimeMillis());
            } else {
                // With no loader at all, the session's own record is reported, using this
                // position's hashCode as cache flag and the record's own duration.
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
                    cacheManager.commitChain(listener);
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
        // Pool entries are updated under sceneKey even when no report was made. The kept loader is
        // replayed only after a report.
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
        // Adds 512 and 32, and refreshState clears 2 and 256; no load starts here.
        resetCounter();
        addStateFlag(512);
        addStateFlag(32);
        refreshState();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519191L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderChain getSlotInfo() {
        long startTime = System.currentTimeMillis();
        // Returns the current chain.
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
        // Returns the request id held in lastError, which is null before the first startLoad that
        // gets past its early exits.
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
        resetCounter();
        // Flag 8 sends the next startLoad to prepareAndLoad with this loader; no load starts here.
        addStateFlag(8);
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
        // Flag 64, set by applyConfig together with the high-eCPM item.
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
        // Of the two bits added, 32 remains, because refreshState removes 256 together with 2.
        resetCounter();
        addStateFlag(256);
        addStateFlag(32);
        refreshState();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519191L) {
            System.out.println(time
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public volatile boolean paused;
    private String adName;

    /**
     * Collects the candidate loaders for this position and returns the first one after sorting.
     */
    public AdLoader pickLoader(final boolean param1, final boolean param2) {
        long start = System.currentTimeMillis();
        String A = getPlacementKey();
        String B = getPriorityString();
        String C = getPriorityText();
        String D = getFlagsAsString();
        List<AdLoader> loaders = new ArrayList<>();
        // param1 adds the getReporter pool, and param2 is passed to each pool call.
        if (param1) {
            loaders.add(AdLoaderPool.getReporter().pollLoader(B, param2));
        }
        loaders.add(AdLoaderPool.getClock().createLoader(C, getAdPosition(), getPositionId(), param2));
        loaders.add(AdLoaderPool.getSettings().createAdLoader(A, param2));
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        // The getLogSink loader is added only when BottomAdPoolManager allows this position with
        // its cached config.
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config)) {
            loaders.add(AdLoaderPool.getLogSink().getCached(D));
        }
        // The list always holds at least two entries, so get(0) has an element. AdLoaderComparator
        // decides which loader comes first.
        Collections.sort(loaders, new AdLoaderComparator());
        AdLoader result = loaders.get(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void show3(String positionId) {
        long startTime = System.currentTimeMillis();
        AdCache cache = getAdCache();
        // Updates the entries of the pool that matches the current mode (getReporter under 64,
        // getLogSink under 1024, otherwise getSettings), using this position's AdCache.
        if (isSkipFlagSet()) {
            AdLoaderPool.getReporter().updateEntries(positionId, cache);
        } else if (isFlag1024Set()) {
            AdLoaderPool.getLogSink().updateEntries(positionId, cache);
        } else {
            AdLoaderPool.getSettings().updateEntries(positionId, cache);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReadyToLoad() {
        long startTime = System.currentTimeMillis();
        // Flag 2048, set by startSilentLoad.
        boolean ready = hasFlags(2048);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /** Whether this position's slot is enabled (as the load's Config is built). */
    public boolean isEnabled() {
        return adConfigProvider != null && adConfigProvider.isEnabled();
    }

    public AdSlot2 getListener() {
        long startTime = System.currentTimeMillis();
        // Returns the AdSlot2, which is null after destroy.
        AdSlot2 provider = adConfigProvider;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    public String getPriorityText() {
        long startTime = System.currentTimeMillis();
        String text = String.valueOf(flags);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public boolean isBusy() {
        long startTime = System.currentTimeMillis();
        boolean busy = cacheHit;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return busy;
    }

    /**
     * Returns the cache for this position, creating it on first use.
     */
    public AdCache getAdCache() {
        long startTime = System.currentTimeMillis();
        AdCache cache = adCache;
        if (cache != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519192L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cache;
        }
        // The pool kind and key are fixed at first use. The flags and activeKey at that moment
        // decide them, and later changes do not replace the cache.
        if (isSkipFlagSet()) {
            adCache = AdLoaderPool.createReporter(activeKey);
        } else if (isFlag1024Set()) {
            adCache = AdLoaderPool.createLogSink(activeKey);
        } else {
            adCache = AdLoaderPool.createSettings(activeKey);
        }
        AdCache created = adCache;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return created;
    }

    public void init() {
        long startTime = System.currentTimeMillis();
        // Adds 512 and 2 and restarts the load. The retry posted by FailureCallback.loadPosition
        // runs this.
        resetCounter();
        addStateFlag(512);
        addStateFlag(2);
        startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        // Reads destroyed, not the loading field, and is true once destroy has run.
        boolean loading = destroyed.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    public void reinit() {
        long startTime = System.currentTimeMillis();
        // Adds flag 32 and restarts the load.
        resetCounter();
        addStateFlag(32);
        startLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdPositionLoader(Context context, @NonNull TokenHolder request, AdSlot2 adConfigProvider) {
        this(context, request, adConfigProvider, null);
    }

    public AdPositionLoader(Context context, @NonNull TokenHolder request, AdSlot2 adConfigProvider,
                            AdListener2 listener) {
        this.context = context;
        // The handler is bound to the main looper whatever thread builds the position.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The token is either an app key that maps to a position id, or the position id itself.
        if (AdConfigManager2.getInstance().containsPosition(request.getToken())) {
            this.appKey = request.getToken();
            this.positionId = AdConfigManager2.getInstance().getPositionId(this.appKey);
        } else {
            this.appKey = null;
            this.positionId = request.getToken();
        }
        // slotKey copies positionId for creating SessionState entries.
        this.slotKey = this.positionId;
        this.adConfigProvider = adConfigProvider;
        // The listener wrapper is built before adRequest, logTag, destroyed2 and cacheManager are
        // assigned. Its callbacks read those fields only when they fire.
        startLoad(listener);
        this.adRequest = request;
        this.logTag = StringDecoder.decode(new byte[]{},
                new byte[]{})
                + this.positionId;
        this.destroyed2 = new AtomicBoolean(false);
        // One manager per position, keyed by positionId.
        this.cacheManager = new AdPositionManager(this.positionId);
        this.paused = false;
    }

    public static final class LoaderHandle {
        private final AdPositionLoader loader;

        public LoaderHandle(AdPositionLoader loader) {
            this.loader = loader;
        }

        public boolean isCacheExpired() {
            long startTime = System.currentTimeMillis();
            // Returns the position's active value.
            boolean expired = AdPositionLoader.getShown(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expired;
        }

        public void release() {
            long startTime = System.currentTimeMillis();
            // Forwards to the position's manager, as resume and setListener do.
            AdPositionLoader.getEventTracker(loader).markAdConfigPresent();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void resume() {
            long startTime = System.currentTimeMillis();
            AdPositionLoader.getEventTracker(loader).markStrategyFallback();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setListener(RegionLookup.LookupResult lookupResult) {
            long startTime = System.currentTimeMillis();
            AdPositionLoader.getEventTracker(loader).updateStrategyId(lookupResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void reportPrice(double weight2, String weight3, String handler) {
            long startTime = System.currentTimeMillis();
            // On the session's handler record for key handler, when one exists, weight2 is written
            // as both weight2 and ratio3, and weight3 as both message and host.
            SessionRecord record = loader.getOrCreateState(handler).getHandler();
            if (record != null) {
                record.setWeight2(weight2);
                record.setRatio3(weight2);
                record.setMessage(weight3);
                record.setHost(weight3);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static class FailureCallback implements LoadCallback {
        /**
         * Holds the key this callback was built with. Every construction shown passes a request id
         * from EventReporter3.getSdkString.
         */
        private final String positionId;
        private final AdPositionLoader owner;

        public FailureCallback(AdPositionLoader loader, String positionId) {
            this.positionId = positionId;
            this.owner = loader;
        }

        private void notifyFailed() {
            long startTime = System.currentTimeMillis();
            // With flag 4, a show report for this request is still made through loadAd before the
            // listener fails with the slot and the position key.
            if (owner.isAdReady()) {
                AppLog.logInfoNoFile(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                owner.loadAd(positionId);
            }
            if (AdPositionLoader.getAdListener(owner) != null) {
                AdPositionLoader.getAdListener(owner)
                        .onAdFailed(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + AdPositionLoader.getSlotId(
                                owner) + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + AdPositionLoader.getPositionKey(owner) +
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void failWithMessage(String position) {
            long startTime = System.currentTimeMillis();
            // Both failure helpers add to the debug trace and then fail the listener.
            owner.appendLog(position);
            if (AdPositionLoader.getAdListener(owner) != null) {
                AdPositionLoader.getAdListener(owner).onAdFailed(position);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void failForBean(PositionConfigBean configBean) {
            long startTime = System.currentTimeMillis();
            owner.appendLog(configBean.getAdPosName());
            if (AdPositionLoader.getAdListener(owner) != null) {
                AdPositionLoader.getAdListener(owner)
                        .onAdFailed(
                                configBean.getAdPosName() + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLog(int code, String message) {
            long start = System.currentTimeMillis();

            final AdPositionLoader loader = owner;
            // A missing or destroyed position ignores the error.
            if (loader == null || loader.isLoading()) {
                long end = System.currentTimeMillis();
                if (end - start > 1714359519189L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // A show waiting in showAd hears the error first.
            final LoadCallback adLoadCb = getAdCallback(loader);
            if (adLoadCb != null) {
                adLoadCb.onLog(code, message);
            }

            SessionState state = loader.getOrCreateState(positionId);
            // The session deadline marks when the request started, set by loadPosition or by the
            // result handlers. The failure duration is uptime minus this value.
            long sessionStartTime = state.getDeadline();

            // Code -2 gets a longer error block in the log; other codes get one line.
            if (code == -2) {
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getPositionKey(loader) + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + code + " " + message + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logErrorNoFile(null, getPositionKey(loader)
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + " " + message);
            }

            long duration = SystemClock.uptimeMillis() - sessionStartTime;
            AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getPositionKey(loader)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);

            // Build session record
            SessionRecord record = new SessionRecord();
            record.setStrategyLevel(loader.hashCode());
            record.setModuleId(positionId);
            record.setAdPosType(getPositionKey(loader));
            record.setOffset(sessionStartTime);

            // Under flag 64 the end offset is the load start time field; otherwise it is the
            // current uptime.
            if (loader.isSkipFlagSet()) {
                record.setOffset2(getLoadStartTime(loader));
            } else {
                record.setOffset2(SystemClock.uptimeMillis());
            }

            // Set failure cause
            if (loader.isAdReady()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isSkipFlagSet()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isFlag1024Set()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isFlag256()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isAdDisabled()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (loader.isReadyToLoad()) {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                record.setSubtitle3(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            record.setPriority2(code);
            record.setAlias2(message);
            // The stgId field carries the mode bits as binary text.
            record.setStgId(loader.getStateBinary());

            if (getRequestConfig(loader) != null) {
                record.setPayload(getRequestConfig(loader).getExtras());
            }

            EventReporter3.reportDetailedEvent2(record);

            EventTracker3.getInstance(getContext(loader)).reportCustomEvent(
                    3,
                    getPositionKey(loader),
                    "",
                    "",
                    message);

            // The listener fails on the main thread with the message as given.
            ThreadHelper.runOnMain(() -> failWithMessage(message));

            long end = System.currentTimeMillis();
            if (end - start > 1714359519189L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadPosition(PositionConfigBean adPositionConfigBean) {
            long nanos = System.currentTimeMillis();
            if (owner == null) {
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (owner.isLoading()) {
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A show waiting in showAd runs first with this config, before this request's own load
            // continues.
            if (AdPositionLoader.getAdCallback(owner) != null) {
                AdPositionLoader.getAdCallback(owner).loadPosition(adPositionConfigBean);
            }
            // The config's v-position id, type and type name are copied in. The type becomes flags
            // and therefore the pool key text.
            AdPositionLoader.setVAdPosId(owner, adPositionConfigBean.getVAdPosId());
            AdPositionLoader.setPositionType(owner, adPositionConfigBean.getAdPositionType());
            AdPositionLoader.setPositionKey(owner, adPositionConfigBean.getAdPositionTypeName());
            AdPositionLoader.getEventTracker(owner).bindPosition(adPositionConfigBean, positionId);
            // In the flag-64 and flag-1024 modes the pool key is the type; otherwise it is the
            // placement key.
            if (owner.isSkipFlagSet() || owner.isFlag1024Set()) {
                owner.activeKey = String.valueOf(adPositionConfigBean.getAdPositionType());
            } else {
                owner.activeKey = owner.getDefaultActiveKey();
            }
            if (adPositionConfigBean.isAutoStrategy() || adPositionConfigBean.isBidStrategy()) {
                AppLog.logInfoNoFile(EventReporter3.defaultKey, owner.getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdConfigManager2.getInstance().setOverridden();
            }
            // Try a preset loader first; a pending request for the same position ends this round
            if (owner.canUsePresetLoader()) {
                // The same queue check as the flag-1 branch of startLoad. The pool pick below
                // passes false, so a loader it finds is marked used.
                if (!TextUtils.isEmpty(AdPositionLoader.getPositionId(owner))) {
                    if (PendingAdLoadQueue.getInstance().enqueueLoad(AdPositionLoader.getPositionId(owner), owner)) {
                        AppLog.logVerbose(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long end = System.currentTimeMillis();
                        long duration = end - nanos;
                        if (duration > 1714359519189L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    AppLog.logVerbose(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AdLoader presetAdLoader = AdPositionLoader.loadAdTimed(owner, adPositionConfigBean, false);
                if (presetAdLoader != null) {
                    AdPositionLoader.loadAdWithLoader(owner, adPositionConfigBean, presetAdLoader, positionId);
                    long end = System.currentTimeMillis();
                    long duration = end - nanos;
                    if (duration > 1714359519189L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Next, with neither flag 128 nor flag 16, a loader set through setCurrentLoader is
            // wrapped in a chain and loaded.
            if (owner.canReuseAdLoader()) {
                if (AdPositionLoader.getAdLoader(owner) != null) {
                    AdPositionLoader.callPrepareAndLoad(owner, adPositionConfigBean, AdPositionLoader.getAdLoader(owner));
                    AppLog.logVerbose(AdPositionLoader.getLogTag(owner), AdPositionLoader.getPositionKey(owner) + " " + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long duration = end - nanos;
                    if (duration > 1714359519189L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Silent loads (flag 2048) only peek. A hit is applied to the manager and reported as
            // loaded without any chain.
            if (owner.isDynamicLoadEnabled()) {
                AdLoader adLoader = AdPositionLoader.loadAdTimed(owner, adPositionConfigBean, true);
                if (adLoader != null) {
                    AppLog.logDebug(AdPositionLoader.getLogTag(owner), AdPositionLoader.getPositionKey(owner) + " " + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdPositionLoader.getEventTracker(owner).applyConfig(adPositionConfigBean);
                    if (AdPositionLoader.getAdListener(owner) != null) {
                        AdPositionLoader.getAdListener(owner).onAdLoaded();
                    }
                    long end = System.currentTimeMillis();
                    long duration = end - nanos;
                    if (duration > 1714359519189L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // From here a new chain is needed. The strategy id comes from the position type.
            AdPositionLoader.getEventTracker(owner).applyConfig(adPositionConfigBean);
            int adStrategy = AdConfigManager2.getInstance().getStrategy(adPositionConfigBean.getAdPositionType()).id;
            SessionState currentSessionState = owner.getOrCreateState(positionId);
            // Offset for the last report below: the session's last request time, read before the
            // deadline moves to now.
            long requestOffset = currentSessionState.getLastRequestTime();
            // Empty config with a strategy id: report it and fail on the main thread
            if (adPositionConfigBean.isEmpty() && !TextUtils.isEmpty(adPositionConfigBean.getStgId())) {
                // The empty config is reported with a loaded count of zero and the mode's label,
                // then the listener fails on the main thread with the position name.
                SessionRecord positionConfigSession = SessionRecord.fromPositionConfig(adPositionConfigBean);
                positionConfigSession.setOwnerHash(owner.hashCode());
                EventReporter3.applyLimitConfig(positionConfigSession, adPositionConfigBean);
                positionConfigSession.setSourcePositionId(positionId);
                positionConfigSession.setPositionKey(AdPositionLoader.getPositionKey(owner));
                positionConfigSession.setOffset(SystemClock.uptimeMillis());
                if (owner.isAdReady()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isSkipFlagSet()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlag1024Set()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isFlag256()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isAdDisabled()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (owner.isReadyToLoad()) {
                    positionConfigSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    positionConfigSession.setLoadSource(adPositionConfigBean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                positionConfigSession.setConfigFromCache(adPositionConfigBean.isConfigFromCache());
                if (owner.isSkipFlagSet()) {
                    positionConfigSession.setStartTime(AdPositionLoader.getLoadStartTime(owner));
                } else {
                    positionConfigSession.setStartTime(SystemClock.uptimeMillis());
                }
                positionConfigSession.setLoadedCount(0);
                positionConfigSession.setStrategyType(adStrategy);
                positionConfigSession.setRequestScene(owner.getRequestScene());
                if (AdPositionLoader.getExtraParams(owner) != null) {
                    positionConfigSession.setExtra(AdPositionLoader.getExtraParams(owner).getExtra());
                }
                EventReporter3.reportDetailedEvent2(positionConfigSession);
                AppLog.logVerbose(AdPositionLoader.getLogTag(owner), AdPositionLoader.getPositionKey(owner) + " " + AdPositionLoader.getPositionId(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> failForBean(adPositionConfigBean));
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The deadline becomes the request start that onLog measures from.
            long requestTime = SystemClock.uptimeMillis();
            currentSessionState.setDeadline(requestTime);
            SessionRecord currentSession = SessionRecord.fromPositionConfig(adPositionConfigBean);
            currentSession.setSourcePositionId(positionId);
            currentSession.setPositionKey(AdPositionLoader.getPositionKey(owner));
            currentSession.setFillTargetNum(adPositionConfigBean.getFillAdTargetNum());
            currentSession.setOffset(requestTime);
            if (owner.isAdReady()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isSkipFlagSet()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFlag1024Set()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFlag256()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isAdDisabled()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isReadyToLoad()) {
                currentSession.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                currentSession.setLoadSource(adPositionConfigBean.isConfigFromCache() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            currentSession.setStrategyType(adStrategy);
            currentSession.setConfigFromCache(adPositionConfigBean.isConfigFromCache());
            currentSession.setUsePresetCache(adPositionConfigBean.isUsePresetCache());
            currentSession.setUseLocalStgReason(adPositionConfigBean.getUseLocalStgReason());
            currentSession.setRequestScene(owner.getRequestScene());
            if (AdPositionLoader.getExtraParams(owner) != null) {
                currentSession.setExtra(AdPositionLoader.getExtraParams(owner).getExtra());
            }
            currentSession.setLoadMode(owner.getLoadMode());
            EventReporter3.applyLimitConfig(currentSession, adPositionConfigBean);
            // The first record is stored on the session. A second record built from the same
            // config, with the earlier request time as offset, is reported now.
            currentSessionState.addRecord(currentSession);
            SessionRecord sessionRecord = SessionRecord.fromPositionConfig(adPositionConfigBean);
            EventReporter3.applyLimitConfig(sessionRecord, adPositionConfigBean);
            sessionRecord.setSourcePositionId(positionId);
            sessionRecord.setOwnerHash(owner.hashCode());
            sessionRecord.setPositionKey(AdPositionLoader.getPositionKey(owner));
            sessionRecord.setOffset(requestOffset);
            if (owner.isAdReady()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isSkipFlagSet()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFlag1024Set()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isFlag256()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isAdDisabled()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (owner.isReadyToLoad()) {
                sessionRecord.setLoadSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                sessionRecord.setLoadSource(adPositionConfigBean.isConfigFromCache() ? StringDecoder.decode(new byte[]{29}, new byte[]{}) : StringDecoder.decode(new byte[]{28}, new byte[]{}));
            }
            sessionRecord.setConfigFromCache(adPositionConfigBean.isConfigFromCache());
            sessionRecord.setUseLocalStgReason(adPositionConfigBean.getUseLocalStgReason());
            if (owner.isSkipFlagSet()) {
                sessionRecord.setStartTime(AdPositionLoader.getLoadStartTime(owner));
            } else {
                sessionRecord.setStartTime(SystemClock.uptimeMillis());
            }
            sessionRecord.setLoadedCount(0);
            sessionRecord.setStrategyType(adStrategy);
            sessionRecord.setRequestScene(owner.getRequestScene());
            if (AdPositionLoader.getExtraParams(owner) != null) {
                sessionRecord.setExtra(AdPositionLoader.getExtraParams(owner).getExtra());
            }
            EventReporter3.reportDetailedEvent2(sessionRecord);
            // Debug trace of the scene, key and config ids.
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getSceneName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner));
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getCpAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getVAdPosId());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getAdPosName());
            owner.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getStgId());
            AppLog.logDebug(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getSceneName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getSceneName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionConfigBean.getVAdPosId());
            // requestAd closes any earlier chain and builds a new one, with this request id as the
            // scene.
            AdPositionLoader.putAdSource(owner, positionId, adPositionConfigBean);
            // A null chain ends the request as a failure on the main thread.
            if (AdPositionLoader.getAdDisplay(owner) == null) {
                AppLog.logErrorNoFile(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + owner.getSceneName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.runOnMain(() -> notifyFailed());
                long end = System.currentTimeMillis();
                long duration = end - nanos;
                if (duration > 1714359519189L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Labels the session with the chain shape and clears active, so loadAndShow waits for
            // a result, then starts the chain.
            AdPositionLoader.setPositionId(owner, positionId);
            AppLog.logDebug(AdPositionLoader.getLogTag(owner), StringDecoder.decode(new byte[]{}, new byte[]{}) + AdPositionLoader.getPositionKey(owner));
            AdPositionLoader.setShown(owner, false);
            AdPositionLoader.getAdDisplay(owner).startLoad();
            // Any earlier retry is removed and init() is posted after the factor times the chain's
            // time-out. For example, a retry count of 1 and a getOverTime() of 3 000 give 6 000
            // ms, since postDelayed takes ms. A result removes it through cancelPendingLoad.
            int offsetTime = owner.getDelayFactor();
            AdPositionLoader.getHandler(owner).removeCallbacksAndMessages(null);
            // Re-run after the display's delay scaled by the owner's factor
            AdPositionLoader.getHandler(owner).postDelayed(() -> {
                long execNanos = System.currentTimeMillis();
                AdPositionLoader.runInitStatic(owner);
                long execEnd = System.currentTimeMillis();
                long execDuration = execEnd - execNanos;
                if (execDuration > 1714359519189L) {
                    System.out.println(execDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, offsetTime * AdPositionLoader.getAdDisplay(owner).getOverTime());
            long end = System.currentTimeMillis();
            long duration = end - nanos;
            if (duration > 1714359519189L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private long startTime;

    private String positionName;

    private String scene;

    public String extra;
    private long lastUpdateTime;
    private AdLoadParams loadParams;

    // The request's own values, read and written by the config callback (FailureCallback).
    public static long getLoadStartTime(AdPositionLoader loader) {
        // FailureCallback uses it as the start time of flag-64 reports.
        return loader.startTime;
    }

    public static void setPositionKey(AdPositionLoader loader, String positionName) {
        // Writes positionName, not activeKey.
        loader.positionName = positionName;
    }

    public static void setVAdPosId(AdPositionLoader loader, String vAdPosId) {
        // Writes positionId2, which getPlacementKey prefers over positionId when it is non-empty.
        loader.positionId2 = vAdPosId;
    }

    public static AdLoadParams getExtraParams(AdPositionLoader loader) {
        return loader.loadParams;
    }

    public String getRequestScene() {
        // Returns scene; FailureCallback.loadPosition adds it to its session reports.
        return scene;
    }

    private AdRequestBase.AdLoadCallback loadCallback;
    private AdLoader adLoader;
    private long expireTime;
    private String sceneId;
    private String sessionId;
    private boolean finished;
    private List<CompositeListener> loadListeners = new CopyOnWriteArrayList<>();
}
