package com.talratra.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import unnamed.AdFormat;
import unnamed.AdInfo3;
import unnamed.AdListener2;
import unnamed.AdListener4;
import unnamed.AdRequestBase;
import unnamed.AdSlot2;
import unnamed.AdStatRecord;
import unnamed.AdView2;
import unnamed.AdViewBase;
import unnamed.AdViewFactory;
import unnamed.BannerListener;
import unnamed.BaseAd;
import unnamed.CountdownTimer;
import unnamed.SessionRecord;
import unnamed.StateRecord;
import unnamed.ViewUtils;

/**
 * One ad source of a position: it requests an ad from its network ({@link #finishLoad()}), keeps the result, its
 * price and state, and shows it ({@link #showAd(Activity)}). Loaders of a position are linked in a chain
 * ({@link #getNext()}/{@link #getPrevious()}), run by an {@link AdLoaderChain} that picks the best-priced one.
 * <p>
 * The listener given to the constructor is wrapped: a subclass reports its SDK's result through
 * {@code adListener.onAdLoaded()} / {@link #onLoadFailed(int, String)}; the wrapper records it on the loader and hands
 * it to the chain, and passes the other events (show, click, close...) on to the caller's listener.
 */
public abstract class AdLoader {
    /** Load states ({@link #loadStatus}). */
    public static final int STATUS_IDLE = 0;
    /**
     * The status codes are not consecutive: 2 and 4 have no constant. LoadState.of maps any code
     * without a constant to IDLE.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_LOADED = 5;
    public static final int STATUS_SHOWN = 6;

    /** Default time a loaded ad stays valid. */
    private static final long DEFAULT_EXPIRE_MS = 30 * 60 * 1000L;

    public Context context;
    public AdRequestBase adRequest;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    public PositionConfigBean positionConfig;
    /** The loader's own listener (wraps {@link #targetListener}). */
    public AdListener2 adListener;
    /** The caller's listener. */
    public AdListener2 targetListener;
    public AdSlot2 adSlot;
    /** The network's code id of this source (the ad unit requested from the SDK). */
    public String positionId;
    /** The network's code id of this source, as the loaders hand it to the SDK. */
    public String positionCode;
    public String sourceId;
    public String sourceName;
    public String logTag;
    public int loadStatus = STATUS_IDLE;
    public SessionRecord statistics = new SessionRecord();
    /** What the loaded ad showed and what happened to it (the networks fill it; the chains copy it). */
    public AdStatRecord statRecord = new AdStatRecord();
    /** The same record under the names the chains use for the load's timing. */
    public SessionRecord requestTimer = statistics;
    public SessionRecord timer = statistics;

    // chain
    private AdLoader next;
    private AdLoader previous;
    /** The chain running this loader (an AdLoaderChain; it gets the result through {@link ResultListener}). */
    private Object chain;
    private Object positionLoader;
    private AdLoader backupLoader;
    private Object tokenHolder;
    private int index;

    // price and ranking
    public Double price;
    public int priority;
    public int rank;

    // state read by the chains
    public boolean loadStarted;
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean adAvailable;
    public boolean handled;
    public boolean ready;
    public boolean valid = true;
    public boolean fromCache;
    public boolean ecpmLoaded;
    public boolean discarded;
    public boolean cacheable = true;
    public boolean used;
    public boolean shared;
    public boolean timeout;
    public boolean biddingEnabled = true;
    public boolean showCountLimited;
    /** Bidding state set by the chain: passed over for this round, blocked, price under the floor, bid refused. */
    public boolean isSkipped;
    public boolean isBlocked;
    public boolean lowPrice;
    public boolean bidRejected;
    public boolean cacheValid = true;
    public String errorMessage;
    public String sceneId;
    public long loadStartTime;
    public long loadFinishTime;
    public long requestStartTime;
    public long expireTimeMs = DEFAULT_EXPIRE_MS;
    /**
     * A bit set kept apart from loadStatus. setStatus only adds bits and clearStatus only removes
     * them. isFlag512, isFlag1024 and isFlag2048 read single bits.
     */
    private int status;

    /**
     * @param request  the network (its SDK init class; {@code getPositionCode()} is the platform's name)
     * @param item     the source's config: its code id ({@code adId}), platform, price
     * @param listener the caller's listener
     * @param slot     the slot the ad is shown in
     * @param sceneId  the request's key, also the log prefix
     */
    public AdLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
                    AdListener2 listener, AdSlot2 slot, String sceneId) {
        this.context = context;
        this.adRequest = request;
        this.positionConfigItem = item;
        this.targetListener = listener;
        // Each loader gets its own wrapper. A subclass must report through adListener, not
        // targetListener, or the result never reaches onLoaded or onLoadFailed.
        this.adListener = new LoaderListener();
        this.adSlot = slot;
        this.sceneId = sceneId;
        // With a null item, the ids, sourceName and price stay null and priority stays 0. Every
        // key built from them then contains "null".
        if (item != null) {
            this.positionId = item.getAdId();
            this.positionCode = item.getAdId();
            this.sourceId = item.getAdId();
            this.sourceName = item.getAdPlatform();
            this.price = item.getThirdEcpm();
            this.priority = item.getPriorityS();
        }
        // The log tag falls back to the class name only when sceneId is null.
        this.logTag = sceneId != null ? sceneId : getClass().getSimpleName();
        this.statistics.setPositionId(positionId);
        this.statistics.setSourceId(sourceId);
        this.statistics.setSceneId(sceneId);
    }

    // ---------------------------------------------------------------- what a network's loader implements

    /** Sends the request to the network's SDK; the result comes back through the listener or onLoadFailed. */
    public void finishLoad() {
        // The default fails synchronously, inside startLoad. The chain therefore gets the result
        // before startLoad returns.
        onLoadFailed(-1, "no request");
    }

    /** Shows the loaded ad. */
    public abstract void showAd(Activity activity);

    /** The ad type of this source. */
    public AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    /** Releases the network's ad object. */
    public void destroy() {
        // Only the status is reset. loadFinished, used, fromCache and the chain links are left as
        // they were.
        loadStatus = STATUS_IDLE;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isSkippable() {
        return true;
    }

    public boolean isLoadable() {
        // A loader is loadable when it was never started or when its last attempt finished,
        // whether that attempt succeeded or failed.
        return !loadStarted || loadFinished;
    }

    /** The token a network gives for server bidding (null when it does not bid). */
    public String getBiddingPosId() {
        return null;
    }

    /** The bid server's answer: the winner and its price (cents). */
    public void onBidResponse(String winner, int price) {
    }

    /** Called once the network reported a loaded ad. */
    public void onLoadSuccess() {
    }

    /** The loaded ad's info for logs and reports (a network's raw ad data is {@code createSourceObject()}). */
    public AdInfo3 getAdInfo() {
        AdInfo3 info = new AdInfo3();
        info.setName(sourceName);
        info.setAdId(sourceId);
        info.setPrice(getEcpm());
        info.setSourceType(getAdSourceType());
        info.setLoaded(isLoaded());
        info.setCode(loadStatus);
        info.setDescription(errorMessage);
        return info;
    }

    public Object getAdObject() {
        return null;
    }

    public boolean hasActivity() {
        return true;
    }

    public void reportAdInfo() {
    }

    public void onAdStarted() {
        statistics.setStartTime(SystemClock.uptimeMillis());
    }

    public void onAdRequest() {
        finishLoad();
    }

    public AdRequestBase getSourceInfo() {
        return adRequest;
    }

    // ---------------------------------------------------------------- load

    /** Starts the request unless it is already running. */
    public void startLoad() {
        // A second call while a request is running is ignored. A finished loader can be started
        // again, and this clears the previous result's flags.
        if (loadStarted && !loadFinished) {
            return;
        }
        // The start time is taken before the request, so a result that arrives synchronously still
        // measures its duration from here.
        markLoadStart();
        loadStarted = true;
        loadFinished = false;
        loadSucceeded = false;
        loadStatus = STATUS_LOADING;
        // Any Throwable from the SDK call, errors included, becomes a failure with code -1. A null
        // message becomes the text "null".
        try {
            onAdRequest();
        } catch (Throwable t) {
            Log.w(logTag, "load failed", t);
            onLoadFailed(-1, String.valueOf(t.getMessage()));
        }
    }

    public void load() {
        startLoad();
    }

    public void markLoadStart() {
        loadStartTime = SystemClock.uptimeMillis();
        statistics.setStartTime(loadStartTime);
    }

    /** The network loaded an ad. */
    public void onLoaded() {
        // The success state is set before the subclass's onLoadSuccess hook runs. Anything the
        // hook sets, such as a price through setEcpm, is already in place when dispatchResult
        // tells the chain.
        loadStatus = STATUS_LOADED;
        loadFinished = true;
        loadSucceeded = true;
        adAvailable = true;
        ready = true;
        loadFinishTime = SystemClock.uptimeMillis();
        statistics.setEndTime(loadFinishTime);
        onLoadSuccess();
        dispatchResult();
    }

    /** The network failed to load. */
    public void onLoadFailed(int code, String message) {
        // A failure leaves price and ecpmLoaded as they were. Only the load flags and the error
        // are replaced.
        loadStatus = STATUS_FAILED;
        loadFinished = true;
        loadSucceeded = false;
        adAvailable = false;
        ready = false;
        errorMessage = message;
        loadFinishTime = SystemClock.uptimeMillis();
        statistics.setErrorCode(code);
        statistics.setErrorMessage(message);
        Log.d(logTag, positionId + " " + sourceName + " " + code + " " + message);
        dispatchResult();
    }

    public void onLoadFailed(String message) {
        onLoadFailed(-1, message);
    }

    /** Hands the load result to the chain, or straight to the caller when the loader runs alone. */
    private void dispatchResult() {
        // The chain takes the result when it is a ResultListener. Otherwise the caller's listener
        // gets it directly. With neither, the result is only recorded on the loader.
        if (chain instanceof ResultListener) {
            ((ResultListener) chain).doLoad(this);
        } else if (targetListener != null) {
            if (loadSucceeded) {
                targetListener.onAdLoaded();
            } else {
                targetListener.onAdFailed(errorMessage);
            }
        }
    }

    /** Gives up on this source: the chain moves on to the next one. */
    public void loadNext() {
        // Only the next loader is started, and this loader's state is left alone. If that loader
        // is already running, its own guard ignores the call.
        AdLoader n = getNext();
        if (n != null) {
            n.startLoad();
        }
    }

    // ---------------------------------------------------------------- show

    public void show(Activity activity, int flags) {
        // The loader is marked used and shown before the SDK call, so isReady is already false
        // even if showAd throws.
        markUsed();
        loadStatus = STATUS_SHOWN;
        showAd(activity);
    }

    /** Shows the ad; {@code rebind} shows it again in a new place (a reused or shared ad). */
    public void show(Activity activity, int flags, boolean rebind) {
        // Clearing used here is undone at once by markUsed in show(). This flag does not bring
        // adAvailable back.
        if (rebind) {
            used = false;
        }
        show(activity, flags);
    }

    /** Lets the network wrap the view made for its ad before it is shown (as it is, by default). */
    public AdView2 wrapCallback(AdView2 adView) {
        return adView;
    }

    /** Lets the network wrap an ad view with a text line before it is shown (as it is, by default). */
    public BannerListener wrapReporter(BannerListener adView) {
        return adView;
    }

    /**
     * Shows a loaded self-render ad in the slot's container: the view of the position's ad style (the slot's view
     * maker, else AdViewFactory; an interaction ad through the factory's interaction call), handed to the network
     * (wrapCallback/wrapReporter), put in the container and bound to the ad; an interaction view counts down, and its
     * close control takes it out of the container and reports the close.
     */
    public void showNativeView(BaseAd<?> ad) {
        // Nothing is shown without an ad or a container. A null slot counts as no container.
        ViewGroup container = adSlot == null ? null : adSlot.getContainer();
        if (ad == null || container == null) {
            return;
        }
        // Without a source config the style is 0.
        int style = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        BannerListener reporter = null;
        View close = null;
        AdView2 view;
        if (getAdSourceType() == AdSourceType.INTERACTION) {
            BannerListener made = AdViewFactory.createView(style, container.getContext(), container, ad);
            close = made instanceof AdViewBase ? ((AdViewBase) made).getCloseButton() : null;
            view = reporter = wrapReporter(made);
        } else {
            // adSlot cannot be null here, because a null slot returned earlier. A format that is
            // not an AdViewFactory falls back to AdViewFactory.createViewLogged.
            AdFormat maker = adSlot.getFormat();
            view = wrapCallback((maker instanceof AdViewFactory ? (AdViewFactory) maker
                    : (AdViewFactory) AdViewFactory::createViewLogged).create(style, container.getContext(), container, ad));
        }
        // A view without a banner container is still bound to the ad, but it is not added to the
        // slot.
        if (view.getBannerContainer2() != null) {
            container.addView(view.getBannerContainer2());
        }
        view.setNativeDate(ad);
        // Only the interaction branch sets close, and only when the made view is an AdViewBase.
        if (close != null) {
            // as NativeAdRenderer2: the close takes the view out of the container and reports the close
            close.setOnClickListener(v -> {
                ViewUtils.removeFromParent(view.getBannerContainer2());
                if (ad.getCallback() != null) {
                    ad.getCallback().onAdClosed();
                }
            });
        }
        if (reporter != null) {
            BannerListener countdown = reporter;
            // The displayed value starts at 3, and each tick writes the remaining count into the
            // same view.
            countdown.setTimedValue(3);
            new CountdownTimer(1000, 1000, 3) {
                @Override
                public void onTick(int remaining) {
                    countdown.setTimedValue(remaining);
                }
            }.resume2();
        }
    }

    public void markUsed() {
        used = true;
        adAvailable = false;
    }

    /**
     * Passing false clears used but leaves adAvailable alone. prepareForReuse is what makes the ad
     * available again.
     */
    public void markUsed(boolean used) {
        this.used = used;
        if (used) {
            adAvailable = false;
        }
    }

    public boolean isShown() {
        return loadStatus == STATUS_SHOWN;
    }

    public boolean isCached() {
        return fromCache;
    }

    public boolean isUsed() {
        return used;
    }

    // ---------------------------------------------------------------- state

    public boolean isLoaded() {
        return loadStatus == STATUS_LOADED;
    }

    public boolean isLoading() {
        return loadStarted && !loadFinished;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public boolean isLoadSucceeded() {
        return loadFinished && loadSucceeded;
    }

    public boolean isFailed() {
        return loadFinished && !loadSucceeded;
    }

    /** Loaded, not shown and not expired. */
    public boolean isReady() {
        // All four conditions must hold. For example, an ad loaded 31 minutes ago under the
        // default 30-minute expiry is no longer ready.
        return isLoadSucceeded() && adAvailable && !used && !isExpired();
    }

    public boolean isAvailable() {
        return isReady();
    }

    public boolean isExpired() {
        // uptimeMillis does not advance during deep sleep, so sleep time does not count toward
        // expiry. A loadFinishTime of 0 never expires, and markLoaded does not set that time.
        return loadSucceeded && loadFinishTime > 0 && SystemClock.uptimeMillis() - loadFinishTime > expireTimeMs;
    }

    /** Minutes from {@code posExpireTime}; 0 or less keeps the default. */
    public void setExpireTime(int minutes) {
        if (minutes > 0) {
            // For example, 15 minutes becomes 900,000 ms.
            expireTimeMs = minutes * 60 * 1000L;
        }
    }

    public boolean isBidding() {
        // Bidding needs both the flag and a token. The base getBiddingPosId returns null, so a
        // loader that does not override it never bids.
        return biddingEnabled && getBiddingPosId() != null;
    }

    public boolean isSupportBidding() {
        return true;
    }

    public void setBiddingEnabled(boolean enabled) {
        this.biddingEnabled = enabled;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isDiscarded() {
        return discarded;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void markTimeout() {
        timeout = true;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int flag) {
        status |= flag;
    }

    public void clearStatus(int flag) {
        status &= ~flag;
    }

    public void setShowCountLimited(boolean limited) {
        this.showCountLimited = limited;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String message) {
        this.errorMessage = message;
    }

    // ---------------------------------------------------------------- price

    /** The price (eCPM, yuan) of the loaded ad, 0 when unknown. */
    public double getEcpm() {
        return price == null ? 0 : price;
    }

    public void setEcpm(Double price) {
        this.price = price;
        // ecpmLoaded follows the null state of the price. Setting null makes getEcpm return 0 and
        // marks the price as unknown.
        ecpmLoaded = price != null;
    }

    public double getPrice() {
        return getEcpm();
    }

    /** This loader won the comparison against {@code other} (may be null). */
    public void onWin(AdLoader other) {
    }

    /** This loader lost against {@code winner}. */
    public void onLose(AdLoader winner) {
    }

    // ---------------------------------------------------------------- chain

    public AdLoader getNext() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public AdLoader getPrevious() {
        return previous;
    }

    public void setPrevious(AdLoader previous) {
        this.previous = previous;
    }

    @SuppressWarnings("unchecked")
    public <T> T getChain() {
        return (T) chain;
    }

    public void setChain(Object chain) {
        this.chain = chain;
    }

    public int getLoadIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** Destroys this loader and the ones after it. */
    public void destroyAll() {
        AdLoader n = next;
        destroy();
        // The next loader is read before destroy() runs. A loader linked to itself is destroyed
        // only once.
        if (n != null && n != this) {
            n.destroyAll();
        }
    }

    public AdLoader getBackupLoader() {
        return backupLoader;
    }

    public void setBackup(AdLoader backup) {
        this.backupLoader = backup;
    }

    /** The AdPositionLoader this loader loads for. */
    public unnamed.AdPositionLoader getPositionLoader() {
        // setAdPositionLoader accepts any Object. Anything other than an AdPositionLoader makes
        // this cast throw ClassCastException.
        return (unnamed.AdPositionLoader) positionLoader;
    }

    /** AdLoaderPool's name for {@link #getPositionLoader()}: the position this loader loads for. */
    public unnamed.AdPositionLoader getSecondaryPositionLoader() {
        return getPositionLoader();
    }

    public void setAdPositionLoader(Object loader, String sceneId) {
        this.positionLoader = loader;
        this.sceneId = sceneId;
    }

    public void setPositionConfig(PositionConfigBean config) {
        this.positionConfig = config;
    }

    public void setTokenHolder(Object holder) {
        this.tokenHolder = holder;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTokenHolder() {
        return (T) tokenHolder;
    }

    public void setRequestStartTime(long time) {
        this.requestStartTime = time;
        statistics.setRequestStartTime(time);
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    // ---------------------------------------------------------------- identity

    public String getPositionId() {
        return positionId;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** The position key this loader loads for, as AdPreloader names it (a new position is made from it). */
    public String getKey() {
        return getPositionId();
    }

    /** The network's ad id of this source, as AdPreloader names it. */
    public String getId() {
        return getAdId();
    }

    public String getSourceName() {
        return sourceName;
    }

    /** The network's code id of this source. */
    public String getCodeId() {
        return positionId;
    }

    public int getPriority() {
        return priority;
    }

    public int getPriorityLevel() {
        return priority;
    }

    public AdRequestBase getAdSource() {
        return adRequest;
    }

    public PositionConfigBean.PositionConfigItem getAdConfig() {
        return positionConfigItem;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : 0;
    }

    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public SessionRecord getSessionRecord() {
        return statistics;
    }

    public String getLoaderName() {
        return sourceName + "_" + sourceId;
    }

    public long getLoadFinishTime() {
        return loadFinishTime;
    }

    @Override
    public String toString() {
        return logTag + "[" + sourceName + ":" + sourceId + " " + price + "]";
    }

    // ---------------------------------------------------------------- what chains, caches and pools ask

    /** Load mode in a pool: 0 immediate (own request), 1 reused from the cache, 2 shared with another position. */
    private int loadMode;
    private int precedence;
    private int referenceCount;
    private boolean stopped;
    private boolean pinned;
    private boolean sticky;
    private boolean backup;
    private Object manager;
    private Object lookupResult;
    public String trackRequestId;
    public int trackSequence;

    public void applyImmediateMode() {
        loadMode = 0;
    }

    public void applyReuseMode() {
        loadMode = 1;
    }

    public void applyShareMode() {
        loadMode = 2;
        shared = true;
    }

    public int getLoadMode() {
        return loadMode;
    }

    public void applyBidResult(Object result, Object extra) {
        this.lookupResult = result;
    }

    public void attachChain(Object chain) {
        setChain(chain);
    }

    public Object getChainOwner() {
        return chain;
    }

    public void setManager(Object manager) {
        this.manager = manager;
    }

    public boolean canLoad() {
        return isEnabled() && !isLoading();
    }

    /** Whether {@code other}'s ad can stand in for this loader's (same type, ready). */
    public boolean canUse(AdLoader other) {
        return other != null && other.isReady() && other.getAdType() == getAdType();
    }


    /** The ready loader with the highest price from this one on. */
    public AdLoader getBestLoader() {
        AdLoader best = null;
        int depth = 0;
        // The walk stops after 100 loaders, so a looped chain ends and loaders past the 100th are
        // ignored. The strict greater-than keeps the earlier loader when prices tie.
        for (AdLoader l = this; l != null && depth < 100; l = l.getNext(), depth++) {
            if (l.isReady() && (best == null || l.getEcpm() > best.getEcpm())) {
                best = l;
            }
        }
        return best;
    }

    /** The first cached, still usable loader from this one on. */
    public AdLoader pickCachedLoader() {
        int depth = 0;
        for (AdLoader l = this; l != null && depth < 100; l = l.getNext(), depth++) {
            // This returns the first match in chain order, not the highest-priced one.
            if (l.fromCache && l.isReady()) {
                return l;
            }
        }
        return null;
    }

    /** A loaded ad taken from a cache or another position must be bound to its new position before it shows. */
    public boolean needsRebind() {
        // An ad taken from a cache or from another position still carries its old owner, slot and
        // listener until rebind replaces them.
        return fromCache || shared;
    }

    /** Binds this loaded ad to a new position: its owner, slot and listener; returns the loader to show. */
    public AdLoader rebind(Activity activity, Object owner, AdSlot2 slot, String reason, AdListener2 listener) {
        // Owner and listener are always replaced, and the slot only when the new one is non-null.
        // The chain, price and fromCache stay as they were. The result is null when the ad is no
        // longer ready, for example after it expired.
        this.positionLoader = owner;
        if (slot != null) {
            this.adSlot = slot;
        }
        this.targetListener = listener;
        this.used = false;
        return isReady() ? this : null;
    }

    /** The chains' name for {@link #rebind}: this ad, shown for another position (owner, slot, listener). */
    public AdLoader recreate(Context context, Object owner, AdSlot2 slot, String slotId, AdListener2 listener) {
        // rebind never reads the activity, so passing null for a non-Activity context has no
        // effect.
        return rebind(context instanceof Activity ? (Activity) context : null, owner, slot, slotId, listener);
    }

    /** AdChainLoader's order of {@link #recreate}'s arguments. */
    public AdLoader createChildLoader(AdSlot2 slot, Object owner, Context context, String slotId, AdListener2 listener) {
        return recreate(context, owner, slot, slotId, listener);
    }

    public void setLoaderChain(Object chain) {
        setChain(chain);
    }

    /** The network (its SDK init class). */
    public AdRequestBase getSource() {
        return adRequest;
    }

    public boolean isFinished() {
        return loadFinished;
    }

    public boolean isPending() {
        return !loadStarted;
    }

    public boolean hasBidToken() {
        return getBiddingPosId() != null;
    }

    /** 1 for a bidding loader, 0 for a waterfall one. */
    public int getLoaderType() {
        return isBidding() ? 1 : 0;
    }

    /** The chain picked this loader to show. */
    public void onSelected() {
        handled = true;
    }

    public String getAdKey() {
        return getCacheKey();
    }

    public void cancel() {
        stopLoad();
    }

    public boolean isPreloadable() {
        // Splash loaders are never preloadable, even when cacheable is set.
        return cacheable && !isSplash();
    }

    public boolean isCacheAvailable() {
        return fromCache && isReady();
    }

    public double getEcpmPrice() {
        return getEcpm();
    }

    public void setPrice(Double price) {
        setEcpm(price);
    }

    /** Clears the last result before a new request. */
    public void prepare() {
        // loadStatus, price and used are left as they were. Only the result flags and the error
        // are cleared.
        loadStarted = false;
        loadFinished = false;
        loadSucceeded = false;
        adAvailable = false;
        errorMessage = null;
    }

    public void setState(int state) {
        this.loadStatus = state;
    }

    /** The load's record (the same one as {@link #getSessionRecord()}). */
    public SessionRecord getAdEvent() {
        return statistics;
    }

    public SessionRecord getTimer() {
        return statistics;
    }

    public void attachManager(Object manager) {
        setManager(manager);
    }

    /** Unlinks and returns the next loader. */
    /**
     * The loader a settled chain shows, from this one (its head) on: the first ready one (AbstractAdChainLoader
     * .pollCachedAd, AdLoadManager.selectLoader; the chain promoted its best loader to the head).
     */
    public AdLoader takeNext() {
        // This returns the first ready loader in chain order, not the highest-priced one, and
        // leaves the chain links unchanged. The walk is capped at 100 loaders.
        int depth = 0;
        for (AdLoader l = this; l != null && depth < 100; l = l.getNext(), depth++) {
            if (l.isReady()) {
                return l;
            }
        }
        return null;
    }

    public String describe() {
        return toString() + " status=" + loadStatus + " used=" + used;
    }

    public String getDescription() {
        return describe();
    }

    public String getSummary() {
        return describe();
    }

    public String getLoadInfo() {
        return describe();
    }

    public String getLoaderInfo() {
        return describe();
    }

    public String getStatusInfo() {
        return describe();
    }

    public String getStatusText() {
        return String.valueOf(loadStatus);
    }

    public String getDetail() {
        return describe();
    }

    public int getState() {
        return loadStatus;
    }

    /** This loader's load state (its status code with a readable description). */
    public LoadState getLoadState() {
        return LoadState.of(loadStatus);
    }

    public String getAdId() {
        return sourceId;
    }

    public String getAdPlatform() {
        return sourceName;
    }

    public String getNetworkName() {
        return sourceName;
    }

    public String getLabel() {
        return sourceName;
    }

    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getPosType() {
        return getAdPositionType();
    }

    public int getGroupId() {
        return getAdPositionType();
    }

    public AdRequestBase getAdRequest() {
        return adRequest;
    }

    public AdRequestBase getRequestEntity() {
        return adRequest;
    }

    public int getAdTypeCode() {
        return getAdType();
    }

    public String getAdUnitId() {
        return getCodeId();
    }

    public String getUnitId() {
        return getCodeId();
    }

    public String getPositionCode() {
        return positionCode;
    }

    public String getSlotId() {
        return positionId;
    }

    public String getSceneTag() {
        return sceneId;
    }

    public String getSessionId() {
        return statistics.getSessionId();
    }

    public String getRequestId() {
        return trackRequestId != null ? trackRequestId : statistics.getRequestId();
    }

    public String getCacheKey() {
        // Example: positionId "pos1", sourceName "netA" and sourceId "123" give "pos1_netA_123". A
        // null part shows as "null".
        return positionId + "_" + sourceName + "_" + sourceId;
    }

    public String getLoaderKey() {
        return getCacheKey();
    }

    /** The loader's id in its chain's scheduler (AdLoadScheduler, AdChainLoader): its cache key. */
    public String getLoaderId() {
        return getCacheKey();
    }

    public String getCacheSuffix() {
        return sourceName + "_" + sourceId;
    }

    public String getSourceKey() {
        return getCacheSuffix();
    }

    public String getRequestKey() {
        return sourceName + "_" + positionCode;
    }

    public int getBidType() {
        return isBidding() ? 1 : 0;
    }

    public boolean isBid() {
        return isBidding();
    }

    public boolean isBidLoader() {
        return isBidding();
    }

    public boolean isMultiBidding() {
        // The loader must itself bid, and its position must list more than one bid source.
        return isBidding() && positionConfig != null && positionConfig.getBidConfigs() != null
                && positionConfig.getBidConfigs().size() > 1;
    }

    public boolean isBidFallback() {
        return !biddingEnabled && getBiddingPosId() != null;
    }

    /** The lowest price the position accepts. */
    public double getFloorPrice() {
        // Without a position config, the floor price is 0.
        return positionConfig != null ? positionConfig.getEcpmLimit() : 0;
    }

    public double getMinEcpm() {
        return getFloorPrice();
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public double getRankScore() {
        return getEcpm();
    }

    public double getScore() {
        return getEcpm();
    }

    public double getWeight() {
        return getEcpm();
    }

    public int getLevel() {
        return priority;
    }

    public int getPriorityName() {
        return priority;
    }

    public int getDefaultPrecedence() {
        return precedence;
    }

    public void setPrecedence(int precedence) {
        this.precedence = precedence;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public int getCacheMinutes() {
        // Integer division truncates. For example, 90,000 ms gives 1 minute.
        return (int) (expireTimeMs / 60000L);
    }

    public long getCacheTime() {
        return loadFinishTime;
    }

    public long getLoadTime() {
        return loadFinishTime;
    }

    public long getTimestamp() {
        return loadFinishTime;
    }

    public void setLoadTime(long time) {
        this.loadFinishTime = time;
    }

    public long getTimeout() {
        return expireTimeMs;
    }

    public SessionRecord getEventData() {
        return statistics;
    }

    public SessionRecord getStatBean() {
        return statistics;
    }

    public SessionRecord getStatistics() {
        return statistics;
    }

    public SessionRecord getStatRecord() {
        return statistics;
    }

    public boolean hasCache() {
        return isReady();
    }

    public boolean isCacheValid() {
        return isReady();
    }

    public boolean hasExpired() {
        return isExpired();
    }

    public boolean isCacheLoader() {
        return fromCache;
    }

    public boolean isPreloaded() {
        return fromCache;
    }

    public void onCached() {
        fromCache = true;
    }

    public boolean isBackupLoader() {
        return backup;
    }

    public void markBackup(boolean backup) {
        this.backup = backup;
    }

    public boolean isLoadFailed() {
        return isFailed();
    }

    public boolean hasLoadError() {
        return isFailed();
    }

    public boolean hasLoadResult() {
        return loadFinished;
    }

    public boolean isBanner() {
        return getAdSourceType() == AdSourceType.BANNER;
    }

    public boolean isSplash() {
        return getAdSourceType() == AdSourceType.SPLASH;
    }

    public boolean isVideo() {
        AdSourceType t = getAdSourceType();
        return t == AdSourceType.REWARD_VIDEO || t == AdSourceType.FULL_VIDEO;
    }

    public boolean isTemplate() {
        return positionConfigItem != null && positionConfigItem.getAdStyle() != 0;
    }

    public boolean isFlag512() {
        return (status & 512) != 0;
    }

    public boolean isFlag1024() {
        return (status & 1024) != 0;
    }

    public boolean isFlag2048() {
        return (status & 2048) != 0;
    }

    public boolean isInvalid() {
        return !isValid();
    }

    public boolean isStopped() {
        return stopped;
    }

    public void stopLoad() {
        stopped = true;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isConsumed() {
        return used;
    }

    public boolean isShared() {
        return shared;
    }

    public void markShared() {
        shared = true;
    }

    /** Takes the result as loaded without telling the chain (a cached ad put back in place). */
    public void markLoaded() {
        // Unlike onLoaded, this neither notifies the chain nor sets loadFinishTime. An ad restored
        // this way does not expire until setLoadTime is called.
        loadStarted = true;
        loadFinished = true;
        loadSucceeded = true;
        adAvailable = true;
        loadStatus = STATUS_LOADED;
    }

    public void prepareForReuse() {
        used = false;
        // Availability comes back only if the last load succeeded. A failed loader stays
        // unavailable.
        adAvailable = loadSucceeded;
    }

    public void releaseCache() {
        // fromCache is cleared before destroy(), so the loader no longer counts as cached even if
        // destroy() throws.
        fromCache = false;
        destroy();
    }

    public void release() {
        destroy();
    }

    public void setFailReason(String reason) {
        setErrorMessage(reason);
    }

    public void setFailureReason(String reason) {
        setErrorMessage(reason);
    }

    public void setFallback(AdLoader fallback) {
        setBackup(fallback);
    }

    public void showAd(Activity activity, int flags) {
        show(activity, flags);
    }

    public AdSourceType getSourceType() {
        return getAdSourceType();
    }

    /** Kept as called (AdSettings): the loader's three modes. */
    public boolean l11ii1() {
        return isBidding();
    }

    public boolean l111IIi() {
        return fromCache;
    }

    public boolean IIIIii1l11() {
        return shared;
    }

    /** Takes a loader's load result (the chain that runs it). */
    public interface ResultListener {
        void doLoad(AdLoader loader);
    }

    /** Records the loader's result and hands the rest of the events to the caller's listener. */
    private class LoaderListener implements AdListener4 {
        @Override
        public void onAdLoaded() {
            onLoaded();
        }

        @Override
        public void onAdFailed(String error) {
            onLoadFailed(-1, error);
        }

        @Override
        public void onFailure(StateRecord record) {
            onAdError(record);
        }

        @Override
        public void onAdError(StateRecord record) {
            // A null record becomes code -1 with a null message.
            onLoadFailed(record == null ? -1 : record.getState(), record == null ? null : record.getLabel());
        }

        @Override
        public void onAdClicked() {
            if (targetListener != null) {
                targetListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (targetListener != null) {
                targetListener.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (targetListener != null) {
                targetListener.onSkippedVideo();
            }
        }

        @Override
        public void onAdShown() {
            // a source with a daily show cap (AdLoaderFactory2.loadSingleItem) counts its shows under its key
            if (showCountLimited && positionConfigItem != null) {
                unnamed.AdCountCache.getInstance().incrementCount(positionConfigItem.getRecordShowCountKey());
            }
            if (targetListener != null) {
                targetListener.onAdShown();
            }
        }

        @Override
        public void onAdImpression() {
            if (targetListener != null) {
                targetListener.onAdImpression();
            }
        }

        @Override
        public void onAdShowFailed(StateRecord info) {
            if (targetListener != null) {
                targetListener.onAdShowFailed(info);
            }
        }

        @Override
        public void onAdRewarded() {
            if (targetListener != null) {
                targetListener.onAdRewarded();
            }
        }

        @Override
        public void onAdVideoCompleted() {
            if (targetListener != null) {
                targetListener.onAdVideoCompleted();
            }
        }

        @Override
        public void onAdPrepared() {
            // These two events reach the caller only when its listener is an AdListener4. Any
            // other listener does not receive them.
            if (targetListener instanceof AdListener4) {
                ((AdListener4) targetListener).onAdPrepared();
            }
        }

        @Override
        public void onAdRenderFailed(StateRecord info) {
            if (targetListener instanceof AdListener4) {
                ((AdListener4) targetListener).onAdRenderFailed(info);
            }
        }
    }

    /** Logs a line about this load (PlatformAdLoader's status line; LoggingAdHandler overrides it). */
    public void logStatus(String statusLabel) {
        Log.d(logTag, String.valueOf(statusLabel));
    }

    /** PlatformAdLoader's name for {@link #logStatus}. */
    public void startLoad(String statusLabel) {
        logStatus(statusLabel);
    }

    public String getLogInfo() {
        return describe();
    }

    /** The chain set by {@link #setManager} (the one showing this loader), or null. */
    public unnamed.AdLoaderChain getManager() {
        // This returns null when nothing is set or when the manager is not an AdLoaderChain.
        return manager instanceof unnamed.AdLoaderChain ? (unnamed.AdLoaderChain) manager : null;
    }

    /** The load states of {@link #loadStatus}. */
    public enum LoadState {
        IDLE(STATUS_IDLE, "idle"), LOADING(STATUS_LOADING, "loading"), FAILED(STATUS_FAILED, "failed"),
        LOADED(STATUS_LOADED, "loaded"), SHOWN(STATUS_SHOWN, "shown");

        public final int code;
        private final String description;

        LoadState(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public static LoadState of(int status) {
            // Search is linear over the five states. An unknown code such as 2 or 4 ends at IDLE.
            for (LoadState state : values()) {
                if (state.code == status) {
                    return state;
                }
            }
            return IDLE;
        }
    }
}
