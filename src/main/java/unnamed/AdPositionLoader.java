package unnamed;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {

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

    private long lastLoadTime;
    private long lastShowTime;
    private ItemRecord loadState;
    private BottomAdItemWrapper adShowListener;
    private AdSession adSession;
    private AdLoader currentLoader;
    private StringBuilder logBuilder;
    private long cacheTimeMillis;
    private long requestTime;
    private String adId;
    private CompositeListener adListener;
    private boolean enabled;
    private String lastError;
    private int flags;
    private boolean active;
    private boolean started;
    private AdConfigStore2 adCallback;
    private AdLoaderChain listener;
    public String activeKey;
    private String lastMessage;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean loadPending = new AtomicBoolean();
    private int counter = 0;
    private final Map<String, CacheEntry> cacheEntries = new ConcurrentHashMap<>();
    private boolean loading = false;
    private AdLoader cachedLoader = null;
    private Context context;
    private final Handler mainHandler;
    private final String appKey;
    private final String positionId;
    private AdSlot2 adConfigProvider;
    private TokenHolder adRequest;
    private String logTag;
    private final AtomicBoolean destroyed2;
    private final AdPositionManager cacheManager;
    public volatile boolean getCloseListener;

    public AdPositionLoader(Context context, @NonNull TokenHolder tokenHolder) {
        this(context, tokenHolder, null, null);
    }

    private void cancelPendingLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        this.mainHandler.removeCallbacksAndMessages(null);
        this.destroyed2.compareAndSet(true, false);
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
        String placementKey = this.getPlacementKey();
        String priorityString = this.getPriorityString();
        String priorityText = this.getPriorityText();
        int shown;
        if (this.getListener() != null && this.getListener().isShown()) {
            shown = 1;
        } else {
            shown = 0;
        }

        AdLoader highEcpmLoader;
        if (shown == 0 && HighEcpmPositionManager.getManager().isPositionAllowed(this.positionId, bean)) {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            highEcpmLoader = AdLoaderPool.getReporter().takeLoader(priorityString, false);
            if (highEcpmLoader != null) {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + highEcpmLoader.iilIl1i());
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + highEcpmLoader.iIllilll());
            } else {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                HighEcpmPositionManager.getManager().markMissed(priorityString);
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

        AdLoader pooledLoader = AdLoaderPool.getClock().fetchLoader(priorityText, this.getAdPosition(), this.getPositionId(), false);
        boolean hasPreloaded = AdLoaderPool.getClock().hasLoader(placementKey, priorityText);
        if (pooledLoader != null) {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + pooledLoader.iilIl1i());
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.iIllilll());
        } else {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        AdLoader positionCacheLoader;
        if (bean.isEnableCache()) {
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            positionCacheLoader = AdLoaderPool.getSettings().getCachedLoader(placementKey);
            if (positionCacheLoader != null) {
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionCacheLoader.iilIl1i());
                LoggerFactory.logInfoNoFile(this.logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCacheLoader.iIllilll());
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

        AdLoader bestLoader = this.pickBetterLoader(positionCacheLoader, this.pickBetterLoader(highEcpmLoader, pooledLoader));
        if (highEcpmLoader == null && positionCacheLoader == null && !hasPreloaded) {
            LoggerFactory.logDebug(this.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            bestLoader = null;
        }

        if (bestLoader != null) {
            if (highEcpmLoader != null && bestLoader != highEcpmLoader) {
                highEcpmLoader.liIil1I().Ii11IlI1ii(highEcpmLoader.iIllilll());
                double bestEcpm = bestLoader.iIllilll();
                highEcpmLoader.liIil1I().i1illl1lI(bestEcpm);
            }
            LoggerFactory.logInfoNoFile(this.logTag,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + bestLoader.iilIl1i());
            if (!peekOnly) {
                bestLoader.IIiilil();
            }
            if (bestLoader.l111IIi()) {
                this.activeKey = priorityString;
            }
            if (bestLoader.l11ii1()) {
                this.activeKey = priorityText;
            }
            this.activeKey = placementKey;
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
        AdSessionConfig config = new AdSessionConfig();
        config.setPositionLoader(this);
        config.setPositionId(this.positionId);
        config.setAdListener(this.adListener);
        config.setContext(this.context);
        config.setAdSlot(this.adConfigProvider);
        config.setStgId(bean.getStgId());
        config.setAdPositionType(bean.getAdPositionType());
        config.setLabel(label);
        config.setLoaderType(loader.il1Illi1II() == 0 ? 0 : 1);
        AdPositionLoader owner = loader.Ilii();
        if (owner != null) {
            owner.started = true;
            if (!owner.isAdReady() && !owner.isSkipFlagSet()) {
                if (bean.isLocalCacheConfig()) {
                    loader.liIil1I()
                            .llii1iI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    loader.liIil1I()
                            .llii1iI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (owner.isSkipFlagSet()) {
                loader.liIil1I().I1i1li1I(bean.getModuleId());
                loader.liIil1I().iIII11II(bean.getModuleName());
                loader.liIil1I().llli1IiI(bean.getAdPosName());
                loader.liIil1I().l1lliiI1ll(bean.getAdPositionType());
                loader.liIil1I().iIi1iIl1l(bean.getAdPositionTypeName());
            }
        }
        this.adSession = AdSessionFactory.create(config, loader);
        this.started = true;
        this.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.iIiIi().Illi1ili());
        this.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.il1Illi1II());
        this.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + loader.II1lIi());
        this.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.appendLog(StringDecoder.decode(new byte[]{},
                new byte[]{}) + loader.iilIl1i());
        this.cacheManager.applyAutoStrategy(bean);
        this.adSession.start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void callPrepareAndLoad(AdPositionLoader positionLoader, PositionConfigBean bean, AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        positionLoader.prepareAndLoad(bean, loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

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
}
