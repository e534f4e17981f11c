package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionLoader {
    private static final int BIT_1 = 1;
    private static final int BIT_2 = 2;
    private static final int BIT_4 = 4;
    private static final int BIT_8 = 8;
    private static final int BIT_64 = 64;
    private static final int BIT_256 = 256;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private String logTag;
    private AdCallback adConfigProvider;
    private Context context;
    private final Handler mainHandler;
    private LoadCallback adCallback;
    private AdRequestHolder adRequest;
    public String activeKey;
    public volatile boolean paused;
    private String adId;
    private String adName;
    private final String appKey;
    private final String positionId;
    private CompositeListener adListener;
    private final AdPositionManager cacheManager;
    private boolean active;
    private boolean cacheHit;
    private AdCache adCache;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private final AtomicBoolean destroyed2;
    private AdLoader currentLoader;
    private int flags;
    private int stateFlags = 0;
    private long timestamp;
    private boolean enabled = false;
    private List<AdListener2> listeners = new CopyOnWriteArrayList<>();

    private static final int BATCH_SIZE = 32;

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
        if (param1) {
            loaders.add(AdLoaderPool.getReporter().createLoader(B, param2));
        }
        loaders.add(AdLoaderPool.getClock().createLoader(C, getAdPosition(), getPositionId(), param2));
        loaders.add(AdLoaderPool.getSettings().createLoader(A, param2));
        PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, config)) {
            loaders.add(AdLoaderPool.getLogSink().createLoader(D));
        }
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
        if (isReporterMode()) {
            AdLoaderPool.getReporter().registerSession(positionId, cache);
        } else if (isFlag1024Set()) {
            AdLoaderPool.getLogSink().registerSession(positionId, cache);
        } else {
            AdLoaderPool.getSettings().registerSession(positionId, cache);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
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
            PositionConfigBean config = AdConfigCache.getPositionConfig(positionId);
            if (config == null) {
                // No cached config yet: keep a callback that loads once the config arrives.
                adCallback = new LoadCallback() {
                    @Override
                    public void onLog(int code, String reason) {
                        long callStart = System.currentTimeMillis();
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
                        AdPositionLoader.dispatchLoadAd(AdPositionLoader.this, activity, param2, configBean);
                        long callElapsed = System.currentTimeMillis() - callStart;
                        if (callElapsed > 1714359519188L) {
                            System.out.println(callElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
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

    public boolean isReadyToLoad() {
        long startTime = System.currentTimeMillis();
        boolean ready = hasFlags(2048);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    public AdCallback getListener() {
        long startTime = System.currentTimeMillis();
        AdCallback provider = adConfigProvider;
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
        if (isReporterMode()) {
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
        resetRetryCount();
        addFlags(512);
        addFlags(2);
        updateState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoading() {
        long startTime = System.currentTimeMillis();
        boolean loading = destroyed.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519192L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loading;
    }

    public void reinit() {
        long startTime = System.currentTimeMillis();
        resetRetryCount();
        addFlags(32);
        updateState();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdPositionLoader(Context context, @NonNull AdRequestHolder request, AdCallback adConfigProvider) {
        this(context, request, adConfigProvider, null);
    }

    public AdPositionLoader(Context context, @NonNull AdRequestHolder request, AdCallback adConfigProvider,
                            AdListener2 listener) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The token is either an app key that maps to a position id, or the position id itself.
        if (AdConfigManager2.getInstance().containsPosition(request.getToken())) {
            this.appKey = request.getToken();
            this.positionId = AdConfigManager2.getInstance().getPositionId(this.appKey);
        } else {
            this.appKey = null;
            this.positionId = request.getToken();
        }
        this.adConfigProvider = adConfigProvider;
        startLoad(listener);
        this.adRequest = request;
        this.logTag = StringDecoder.decode(new byte[]{},
                new byte[]{})
                + this.positionId;
        this.destroyed2 = new AtomicBoolean(false);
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
            boolean expired = AdPositionLoader.getShown(loader);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519189L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return expired;
        }

        public void release() {
            long startTime = System.currentTimeMillis();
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
        private final String positionId;
        private final AdPositionLoader owner;

        public FailureCallback(AdPositionLoader loader, String positionId) {
            this.positionId = positionId;
            this.owner = loader;
        }

        private void notifyFailed() {
            long startTime = System.currentTimeMillis();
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
    }
}
