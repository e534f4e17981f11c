/*
 * Runs one stage of an ad-loading chain. It walks the AdLoader list from head and picks the
 * highest-priced ready loader, then weighs it against currentLoader (the helper's head) or against
 * the next stage's selection. It reports wins and losses to loaders and tells eventDispatcher
 * whether an ad loaded or failed. Work arrives through update (Token messages), onLoaderReady and
 * doLoad, and goes to the main thread through scheduleLoad (selectAndLoadAd) or scheduleNextLoad
 * (tryShowAd), chosen by preloadEnabled. The flags adReady, cacheReady, cacheEnabled, retried and
 * resultSettled carry the round's state between calls, while loaderStates and loadHandler track
 * per-loader bidding timeouts.
 */
package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import android.os.SystemClock;
import android.annotation.SuppressLint;
import java.util.Observable;

public abstract class AdLoadManager extends AdLoaderChain implements Observer {

    public static final int STATUS_NONE = -1;
    public static final int STATUS_READY = 1;

    /**
     * Caps the chain walks in canLoadNext and isChainLoaded at 25 nodes. When the budget runs out
     * the walk stops early and, with logging on, a Throwable is logged so the caller's stack shows
     * up.
     */
    private static final int MAX_LOAD_COUNT = 25;

    /**
     * Set only at the end of a dispatchBestLoader run that found a winner, and never cleared in
     * this class, so that method settles wins and losses at most once per manager. Its early
     * returns leave the flag false, so a later call can try again.
     */
    private boolean cancelled = false;
    /** The bidding round has a result (a winner was picked or the round timed out). */
    private boolean resultSettled;

    /**
     * Set by startLoading(AdLoader). While true, checkMinPrice ignores new prices and a
     * pendingLoader result is at most added to loaders instead of being shown. selectAndLoadAd and
     * applyConfig treat it as permission to proceed.
     */
    public boolean isBlocked;
    /**
     * Carries onTimeout and onRelease's delayed load task; each removeCallbacksAndMessages(null)
     * on it cancels whatever of these is still pending once a usable result arrives.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Receives the what==1 messages that sendTimeoutMessage queues requestTime ms after a bidding
     * loader started; it is bound to the main looper.
     */
    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long length = System.currentTimeMillis();
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                // Flips the loader's entry to true, meaning its bidding window has elapsed;
                // dispatchLoader and isChainLoaded read this flag to treat the loader as settled.
                getLoaderStates(AdLoadManager.this).put(loader, true);
                AppLog.logInfo(
                    logTag,
                    logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getSource().getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    sorted
                );
            }
            long cost = System.currentTimeMillis() - length;
            if (cost > 1714359519071L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
    /**
     * Becomes true once this stage has handed out a result (startLoading, runLoadSequence, the end
     * of selectAndLoadAd, a pending cached load). Afterwards selectAndLoadAd only records
     * currentLoader and checkMinPrice stops acting; within this class only restartLoading clears
     * it.
     */
    public boolean adReady;

    /**
     * Set by setStrategy; dispatchLoader, selectAndLoadAd, onRelease and onReset dereference it
     * without a null check, so setStrategy must run before loaders report back.
     */
    private AdController adRequestHelper;
    /**
     * Per-loader timeout state for bidding loaders: absent means untracked, false means the
     * request was sent and the window is open (put by dispatchLoader), true means the loadHandler
     * timeout fired. dispatchLoader removes the entry once the result is consumed. As a HashMap it
     * matches keys by equals and hashCode.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Turned on when the winning loader is a loaded bidding loader, and off when the bid-cap
     * branch settles the round. When on, selectAndLoadAd tries the cached loader after
     * dispatchBestLoader, and onChainEmpty needs adReady with a polled loader, or cacheReady,
     * before loading.
     */
    private boolean cacheEnabled;
    /**
     * When true, prepareAd zeroes each loader's price and sets state 2, dispatchLoader and
     * handleLoaderUpdate only record timing and return, and onChainEmpty and tryShowAd skip their
     * chain checks.
     */
    public boolean preloadEnabled2;

    /**
     * Helper chain taken from a Token descriptor in applyConfig. Its head becomes currentLoader,
     * and its validateChain and reportEnabled decide in tryShowAd and onChainEmpty whether a load
     * may start.
     */
    public AbstractAdChainLoader adShowHelper;

    /**
     * The cached bidding loader that selectAndLoadAd started under an onTimeout deadline.
     * handleLoaderUpdate compares incoming loaders to it by identity, and onTimeout passes it to
     * restartLoading.
     */
    private AdLoader pendingLoader;
    private AdLoader cachedLoader;
    private double bestPrice = -1.0;
    /**
     * The loader a new best must beat; applyConfig sets it to the helper's head. When applyConfig
     * leaves fallbackEnabled false, this field is non-null, because fallbackEnabled is computed as
     * currentLoader == null.
     */
    public AdLoader currentLoader;
    public boolean loadFailed = false;
    /** The stage has started loading. */
    public boolean started;
    /** The chain holds a loaded ad (the stage controller checks it). */
    public boolean loaderAvailable;
    /**
     * Set by restartLoading. While true, selectAndLoadAd looks up no best loader and goes straight
     * to the no-winner branch, and onChainEmpty lets a cacheEnabled stage load even without a
     * polled result.
     */
    private boolean cacheReady;
    /**
     * True when applyConfig got no helper or a helper with an empty head. With no best loader,
     * selectAndLoadAd then calls startLoading instead of promoting currentLoader; with bidding on,
     * the winner is promoted directly.
     */
    public boolean fallbackEnabled;
    /**
     * Set true by applyConfig. When false, selectAndLoadAd compares the best loader with
     * nextStage's selection and may hand over to the next stage, and onChainEmpty stops if a
     * helper exists.
     */
    public boolean biddingEnabled;
    /**
     * The following stage, set through setNextChain or setNextStage. close closes it too,
     * tryShowAd treats its absence as permission to load, and its getReportTarget supplies the
     * prices the non-bidding path must beat.
     */
    public AdLoaderChain nextStage;

    public AdLoadManager(SettingsBundle settingsBundle) {
        super(settingsBundle);
    }

    /**
     * Sets isBlocked before restartLoading, so the rescheduled pass runs with the block in place
     * and any price arriving meanwhile is ignored by checkMinPrice.
     */
    private void startLoading(AdLoader adLoader) {
        long nowTime = System.currentTimeMillis();
        isBlocked = true;
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        restartLoading(adLoader);
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the loader chain (at most MAX_LOAD_COUNT steps); false as soon as a loader
    // is unfinished or has succeeded.
    public boolean canLoadNext() {
        long nowTime = System.currentTimeMillis();
        AdLoader adLoader = this.head;
        int loadCount = MAX_LOAD_COUNT;
        while (true) {
            // Both normal endings land here: the chain ran out, or 25 finished-but-failed loaders
            // were passed. For A(failed) -> B(failed) -> null the walk steps twice and returns
            // true, while any unfinished or succeeded loader stops it with false.
            if (adLoader == null || loadCount <= 0) {
                break;
            } else if (adLoader.loadFinished) {
                if (adLoader.loadSucceeded) {
                    long milli = System.currentTimeMillis() - nowTime;
                    if (milli > 1714359519073L) {
                        System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                loadCount--;
                adLoader = adLoader.getNextLoader();
            } else {
                long milli = System.currentTimeMillis() - nowTime;
                if (milli > 1714359519073L) {
                    System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        // loadCount is 0 when the budget ran out, which also happens for a chain of exactly 25
        // failed loaders; the Throwable only captures the call stack for the debug log.
        if (loadCount == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519073L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reports a load to eventDispatcher. startLoading posts it to the main thread with the loader
     * it polled, which serves here only for the position id in the log.
     */
    private void notifyAdLoaded(AdLoader adLoader) {
        long nowTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);

        AdListener2 listener = this.eventDispatcher;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void tryShowAd() {
        long nowTime = System.currentTimeMillis();
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With preloadEnabled2 the chain state is not checked; otherwise every node up to the walk
        // limit must be settled in the sense isChainLoaded uses.
        boolean hasMoreSource = preloadEnabled2 || isChainLoaded();
        boolean isNoHeld = this.nextStage == null;
        boolean isBiddingAvailable = this.biddingEnabled && this.adShowHelper == null;

        AdLoaderChain showHelper = this.adShowHelper;
        boolean helperAvailable = true;
        // The helper allows loading only when it exists and either validates its chain or has
        // reportEnabled. A null helper makes helperAvailable false here, though isBiddingAvailable
        // may still cover that case.
        if (!(showHelper != null && (showHelper.validateChain() || this.adShowHelper.reportEnabled))) {
            helperAvailable = false;
        }

        // Any one reason suffices. Example: nextStage set, biddingEnabled true and adShowHelper
        // null give isNoHeld false and isBiddingAvailable true, so canShowAd is true and loadAd
        // runs if the chain is loaded.
        boolean canShowAd = isNoHeld || isBiddingAvailable || helperAvailable;
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasMoreSource
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + canShowAd);

        if (hasMoreSource && canShowAd) {
            // This is the only action of the method; when either condition fails nothing changes,
            // and the next attempt comes from a later scheduleNextLoad or onChainEmpty.
            getConfig().loadAd(this.slotId);
            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519073L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Picks the ready loader with the highest price.
    protected AdLoader findBestLoader() {
        long nowTime = System.currentTimeMillis();
        AdLoader adLoader = this.head;
        if (adLoader == null) {
            long milli = System.currentTimeMillis() - nowTime;
            if (milli > 1714359519073L) {
                System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader maxPriceLoader = null;
        // Unlike canLoadNext this walk has no step limit and visits every node.
        while (adLoader != null) {
            // A loader is taken when isLoaderReady2 accepts it and it is the first priced one or
            // strictly more expensive. Unpriced loaders are never chosen, and ties keep the
            // earlier node: for prices 2.0, null, 3.5, 3.5 the third node wins. The null checks
            // come first, so maxPriceLoader.price is read only once maxPriceLoader is set.
            if (isLoaderReady2(adLoader) && (maxPriceLoader == null && adLoader.price != null || (adLoader.price != null && adLoader.price > maxPriceLoader.price))) {
                maxPriceLoader = adLoader;
            }
            adLoader = adLoader.getNextLoader();
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519073L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxPriceLoader;
    }

    /**
     * Static accessor used by loadHandler; it hands out the live map itself, so the caller's put
     * changes this manager's state directly.
     */
    public static Map getLoaderStates(AdLoadManager adLoadManager) {
        long nowTime = System.currentTimeMillis();
        Map<AdLoader, Boolean> loaderStates = adLoadManager.loaderStates;
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaderStates;
    }

    private void reportLoadedAd() {
        long nowTime = System.currentTimeMillis();
        // pollLoader supplies the loader being reported. A null result still notifies the
        // listener, and the log then shows an empty position id.
        AdLoader finalLoader = pollLoader();
        AdPositionLoader adPositionLoader = this.config;
        // The five appended fields need both config and the loader; they describe the loader as it
        // stands when this runs on the main thread, after selectAndLoadAd's refill.
        if (adPositionLoader != null && finalLoader != null) {
            adPositionLoader.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSource().getName());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSourceId());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getAdType());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.config.isBusy());
            this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getPositionId());
        }
        String status = finalLoader != null ? finalLoader.getPositionId() : "";
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);

        AdListener2 listener = this.eventDispatcher;
        if (listener != null) {
            listener.onAdLoaded();
        }
        long milli = System.currentTimeMillis() - nowTime;
        if (milli > 1714359519074L) {
            System.out.println(milli + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Posted by handleLoaderUpdate once pendingLoader's cached result replaced currentLoader.
     * takeCachedLoader returns non-null only while retried is set and head exists, and it is
     * called separately for the log and for the listener.
     */
    private void logAndNotifyLoaded() {
        long nanos = System.currentTimeMillis(); {
        if (config != null) {
            AdLoader loader = takeCachedLoader();
            if (loader != null) {
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getSource().getName());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getLoaderType());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getPriority());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + config.getStateBinary());
                config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getSourceId());
            }
        }

        // The listener gets onAdLoaded whenever it exists, even if no cached loader is found; the
        // log then names an empty source id.
        if (eventDispatcher != null) {
            AdLoader loader = takeCachedLoader();
            String name = (loader != null) ? loader.getSourceId() : "";
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);
            eventDispatcher.onAdLoaded();
        }
    } long nanot = System.currentTimeMillis() - nanos;
        // prints the elapsed time only when it exceeds the threshold
        if (nanot > 1714359519073L) {
            System.out.println(nanot + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void activateLoader(AdLoader loader) {
        long players = System.currentTimeMillis();
        // Pins the loader. prepareAd does this before routing, and onLoaderReady does it after
        // routing and onChainEmpty.
        loader.setPinned(true);
        long worlds = System.currentTimeMillis() - players;
        if (worlds > 1714359519072L) {
            System.out.println(worlds + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Delivers a result after checkMinPrice promoted a loader. The cached loader replaces
     * currentLoader if ready or cache-backed and gets onSelected. The chain is then refilled and
     * the success notice posted to the main thread, and adReady plus the config key mark the stage
     * done.
     */
    protected void runLoadSequence() {
        long maps = System.currentTimeMillis(); {
        AdLoader adLoader = takeCachedLoader();
        // replaceLoader runs only for a usable loader, but onSelected below runs for any non-null
        // one.
        if (adLoader != null && (adLoader.isReady() || adLoader.isCacheAvailable())) {
            replaceLoader(adLoader, currentLoader);
        }

        if (adLoader != null) {
            adLoader.onSelected();
        }

        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {})
                + ((adLoader != null) ? (StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {})) : ""), sorted);

        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);

        // onChainEmpty may start another config load before the refill. tryRefill works from the
        // loader taken above, and the second takeCachedLoader shows what the chain holds
        // afterwards.
        onChainEmpty();

        tryRefill(adLoader);

        AdLoader newAdLoader = takeCachedLoader();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + ((newAdLoader != null) ? (StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.getSourceName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.getSourceId() + StringDecoder.decode(new byte[] {}, new byte[] {}) + newAdLoader.getEcpm() + StringDecoder.decode(new byte[] {}, new byte[] {})) : ""), sorted);

        ThreadHelper.runOnMain(() -> notifyAdSuccess());

        // Set after posting the notice; from here selectAndLoadAd returns early and checkMinPrice
        // only logs, until restartLoading clears it.
        adReady = true;

        if (config != null) {
            config.setKeyEnabled(configKey, true);
        }

        AdLoader loader = takeCachedLoader();
        String name = (loader != null) ? loader.getSourceId() : "";
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);
    } long blocks = System.currentTimeMillis() - maps;
        if (blocks > 1714359519072L) {
            System.out.println(blocks + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reports failure with a fixed message; startLoading posts it when pollLoader found nothing
     * after the refill.
     */
    public void notifyAdFailed() {
        long modCount = System.currentTimeMillis(); {
        if (config != null) {
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);
        if (eventDispatcher != null) {
            eventDispatcher.onAdFailed(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    } long calcSize = System.currentTimeMillis() - modCount;
        if (calcSize > 1714359519074L) {
            System.out.println(calcSize + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Posted by runLoadSequence. It reads the cached loader once, appends its five fields to
     * config when both exist, then notifies eventDispatcher even if no loader was found.
     */
    public void notifyAdSuccess() {
        long brewers = System.currentTimeMillis(); {
        AdLoader adLoader = takeCachedLoader();
        if (config != null && adLoader != null) {
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSource().getName());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getLoaderType());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getPriority());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + config.getStateBinary());
            config.appendLog(StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getSourceId());
        }

        String name = (adLoader != null) ? adLoader.getSourceId() : "";
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}) + name + StringDecoder.decode(new byte[] {}, new byte[] {}), sorted);

        if (eventDispatcher != null) {
            eventDispatcher.onAdLoaded();
        }
    } long musics = System.currentTimeMillis() - brewers;
        if (musics > 1714359519074L) {
            System.out.println(musics + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Settles the round once. The highest-priced ready loader from findBestLoader wins, and every
     * other ready loader that bid, or that loaded an available ad, gets onLose with it. The head
     * is then released and the winner promoted.
     */
    private void dispatchBestLoader() {
        long hours = System.currentTimeMillis(); {
        // After one completed run cancelled stays true, so later calls from selectAndLoadAd do
        // nothing.
        if (cancelled) {
            long it = System.currentTimeMillis() - hours;
        if (it > 1714359519073L) {
            System.out.println(it + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
            return;
        }
        AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (head == null) {
            long p = System.currentTimeMillis() - hours;
        if (p > 1714359519073L) {
            System.out.println(p + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
            return;
        }
        AdLoader loader = findBestLoader();
        // With no ready priced loader cancelled stays false, so the next selectAndLoadAd pass can
        // still settle the round.
        if (loader == null) {
            long contexts = System.currentTimeMillis() - hours;
        if (contexts > 1714359519073L) {
            System.out.println(contexts + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
            return;
        }
        // This loop follows getNext, while findBestLoader follows getNextLoader. The winner is
        // skipped by identity, so it never receives its own loss.
        for (AdLoader node = head; node != null; node = node.getNext()) {
            if (node != loader && node.isReady()) {
                if (node.isBidding()) {
                    node.onLose(loader);
                } else if (node.loadSucceeded && node.adAvailable) {
                    node.onLose(loader);
                }
            }
        }
        // releaseHead runs before promoteLoader, and cancelled is set only after both.
        releaseHead(false);
        promoteLoader(loader);
        AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[] {}, new byte[] {}));
        cancelled = true;
    } long handler = System.currentTimeMillis() - hours;
        if (handler > 1714359519073L) {
            System.out.println(handler + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private static final int DEFAULT_LIMIT = 25;
    /**
     * A bidding loader that lost to currentLoader but reached the bid cap; selectAndLoadAd starts
     * it with a timeout message. handleLoaderUpdate records it when its cacheable result arrives,
     * then clears this field.
     */
    private AdLoader lastLoader;


    /**
     * Main selection pass, posted by scheduleLoad. With adReady it only saves currentLoader's
     * record. Otherwise it picks the best loader, lets a non-bidding stage hand over to the next
     * stage, applies the bid cap and compares against currentLoader. It then settles wins and
     * losses once, may start a cached bidding load under a timeout, and finally polls, refills and
     * reports the chosen loader.
     */
    private void selectAndLoadAd() {
        long startTime = System.currentTimeMillis();
        // Already delivered: if pollLoader still returns currentLoader nothing changes; otherwise
        // currentLoader's record is saved in its own chain and config is shown for configKey.
        if (this.adReady) {
            if (this.currentLoader != null) {
                AdLoader loader = pollLoader();
                if (loader != null && loader == this.currentLoader) {
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
                if (this.currentLoader.getChain() != null) {

                    this.currentLoader.<AdLoaderChain>getChain().saveLoaderRecord(this.configKey, this.currentLoader);
                    if (this.config != null) {
                        this.config.show3(this.configKey);
                    }
                }
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1714359519073L) {
                System.out.println(
                        timeCost +StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
            return;
        }
        // The pass continues only when preloadEnabled2 or isBlocked is set, or the chain
        // validates; otherwise it just logs and waits for the next schedule.
        if (this.preloadEnabled2 || this.isBlocked || validateChain()) {
            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            // After restartLoading set cacheReady, no best loader is looked up, so the pass takes
            // the no-winner branch below.
            AdLoader bestLoader = this.cacheReady ? null : findBestLoader();
            if (bestLoader == null) {
                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            } else {
                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + bestLoader.getSourceName() + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + bestLoader.getPrice()
                );
            }
            boolean preferLower = false;
            AdLoader lowerLoader = null;
            // Without bidding the stage may yield to the next stage: preferLower true keeps it
            // going, false hands over through loadNext. lowerLoader ends up as the loader this one
            // beat, or null.
            if (!this.biddingEnabled) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), this.sorted);
                // Without bidding, go on only when this loader can beat the next stage's selection
                if (bestLoader != null && this.nextStage != null) {
                    // The next stage's selectedLoader and secondLoader give the two ecpm values
                    // this stage's best loader is measured against.
                    AdSelection selection = this.nextStage.getReportTarget();
                    AdLoader primary = selection.selectedLoader;
                    lowerLoader = selection.secondLoader;
                    double currentPrice = bestLoader.getEcpm();
                    if (primary != null) {
                        double primaryPrice = primary.getEcpm();
                        AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + primary.getSourceName() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + primaryPrice
                        );
                        // Beating or matching the primary keeps this stage and, through the
                        // assignment after the checks, records the primary as the beaten loader.
                        if (currentPrice >= primaryPrice) {
                            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            preferLower = true;
                        } else if (!primary.isSkipped) {
                            if (lowerLoader == null) {
                                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                primary = null;
                                preferLower = true;
                            } else {
                                double lowerPrice = lowerLoader.getEcpm();
                                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + lowerLoader.getSourceName() + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + lowerPrice
                                );
                                if (currentPrice >= lowerPrice) {
                                    AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            )
                                    );
                                    primary = lowerLoader;
                                    preferLower = true;
                                } else {
                                    primary = null;
                                }
                            }
                        } else {
                            // A cheaper primary that is skipped: nothing is beaten and preferLower
                            // stays false, so the stage hands over.
                            primary = null;
                        }
                        // Publishes the outcome of the checks above as the loader that was beaten.
                        lowerLoader = primary;
                    } else if (lowerLoader != null) {
                        double lowerPrice = lowerLoader.getEcpm();
                        AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + lowerLoader.getSourceName() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + lowerPrice
                        );
                        if (currentPrice >= lowerPrice) {
                            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            );
                            preferLower = true;
                        } else {
                            lowerLoader = null;
                        }
                    } else {
                        lowerLoader = null;
                    }
                }
                // Reached with no best loader, no next stage, or every price comparison lost.
                if (!preferLower) {
                    this.adRequestHelper.loadNext(); // the bids are in: the next stage loads (once)
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
            }
            if (bestLoader != null) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), this.sorted);
                // updateCurrent stays true unless the bid-cap branch below settles the round
                // itself.
                boolean updateCurrent = true;
                // config is read here without a null check, so it must be set whenever a best
                // loader exists.
                boolean bidCapEnabled = this.config.isBidLimitOn();
                Double maxBid = this.config.getBidLimitEcpm();
                if (bidCapEnabled) {
                    // A missing cap, or a price at or above it, only logs and continues. Example:
                    // with cap 3.0, best price 3.0 continues, while best price 2.5 drops to the
                    // branch that lets currentLoader win.
                    if (maxBid == null || bestLoader.getPrice() >= maxBid) {
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + this.config.getBidLimitEcpm(), this.sorted);
                    } else {
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + bestLoader.isBlocked + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + this.config.getBidLimitEcpm() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ), this.sorted);
                        // Starts at bestLoader, not head, so only bestLoader and the loaders after
                        // it get onWin, and only when loaded: bidding ones in every such case,
                        // others when ready and skipped.
                        for (AdLoader node = bestLoader; node != null; node = node.getNextLoader()) {
                            if (node.isLoaded()) {
                                if (node.isBidding()) {
                                    node.onWin(bestLoader);
                                } else if (node.ready && node.isSkipped) {
                                    node.onWin(bestLoader);
                                }
                            }
                        }
                        // After notifying, the head is released, the round is marked settled and
                        // caching turned off, and currentLoader is moved out of its chain and
                        // promoted in place of the capped loader.
                        releaseHead(false);
                        this.resultSettled = true;
                        this.cacheEnabled = false;
                        if (this.currentLoader != null) {
                            AdLoaderChain chain = this.currentLoader.getChain();
                            if (chain != null) {
                                this.log.append(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                chain.removeLoader(this.currentLoader, false);
                            }
                            promoteLoader(this.currentLoader);
                        }
                        updateCurrent = false;
                    }
                }
                if (updateCurrent) {
                    // preferLower comes from the non-bidding check; bidding with fallbackEnabled
                    // means there is no currentLoader to compare with. Both cases promote
                    // bestLoader directly.
                    if (preferLower || (this.biddingEnabled && this.fallbackEnabled)) {
                        if (preferLower) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.sorted);
                        }
                        if (this.biddingEnabled && this.fallbackEnabled) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.sorted);
                        }
                        // findBestLoader(bestLoader) supplies the runner-up, excluding the winner.
                        // The beaten lowerLoader is reported instead only if it is ready, skipped
                        // and priced above that runner-up, or there is no runner-up.
                        AdLoader loser = findBestLoader(bestLoader);
                        bestLoader.onLose(lowerLoader != null && lowerLoader.ready && lowerLoader.isSkipped && (loser == null || lowerLoader.getPrice() > loser.getPrice()) ? lowerLoader : loser);
                        // A loaded bidding winner enables the cached-load step after
                        // dispatchBestLoader.
                        if (bestLoader.isLoaded() && bestLoader.isBidding()) {
                            this.cacheEnabled = true;
                        }
                        promoteLoader(bestLoader);
                    } else {
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + bestLoader.getPrice() + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ) + this.currentLoader.getPrice(), this.sorted);
                        // Reached only with bidding on and fallbackEnabled off, so currentLoader
                        // is the helper head set in applyConfig. Ties go to bestLoader: 4.0
                        // against 4.0 promotes bestLoader.
                        if (bestLoader.getPrice() >= this.currentLoader.getPrice()) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.sorted);
                            AdLoader runnerUp = findBestLoader(bestLoader);
                            // The loader reported as the one to beat is the pricier of the
                            // runner-up and currentLoader. Example: best 5.0, runner-up 3.0 and
                            // current 4.0 report currentLoader.
                            bestLoader.onLose(runnerUp != null && runnerUp.getPrice() > this.currentLoader.getPrice() ? runnerUp : this.currentLoader);
                            if (bestLoader.isLoaded() && bestLoader.isBidding()) {
                                this.cacheEnabled = true;
                            }
                            promoteLoader(bestLoader);
                        } else {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    ), this.sorted);
                            // currentLoader wins. The round is settled, and bestLoader may still
                            // be kept aside if it reached the bid cap.
                            this.resultSettled = true;
                            // This check uses ecpm, while the cap branch above compared getPrice.
                            if (this.config.isBidLimitOn() && this.config.getBidLimitEcpm() != null && bestLoader.getEcpm() >= this.config.getBidLimitEcpm()) {
                                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        ) + this.config.getBidLimitEcpm(), this.sorted);
                                this.log.append(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}
                                        )
                                );
                                // The loader is removed from this chain and told it lost to no
                                // one. A bidding, non-skipped one is then started as lastLoader
                                // with its own timeout message, while a skipped non-bidding one is
                                // only recorded and its slot cleared.
                                removeLoader(bestLoader, false);
                                bestLoader.onLose(null);
                                if (bestLoader.isBidding()) {
                                    if (!bestLoader.isSkipped) {
                                        this.adReady = true;
                                        this.lastLoader = bestLoader;
                                        sendTimeoutMessage(bestLoader);
                                        ((CascadeAdLoader) bestLoader).prepareLoad();
                                    }
                                } else if (bestLoader.isSkipped) {
                                    AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            ), this.sorted);
                                    saveLoaderRecord(this.configKey, bestLoader);
                                    clearConfigSlot(bestLoader);
                                }
                            }
                            // currentLoader leaves its own chain and is promoted here whether or
                            // not the cap branch above ran.
                            if (this.currentLoader != null) {
                                AdLoaderChain chain = this.currentLoader.getChain();
                                if (chain != null) {
                                    this.log.append(StringDecoder.decode(
                                                    new byte[]{},
                                                    new byte[]{}
                                            )
                                    );
                                    chain.removeLoader(this.currentLoader, false);
                                }
                            }
                            promoteLoader(this.currentLoader);
                        }
                    }
                }
            } else {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), this.sorted);
                // No winner and no currentLoader to fall back on: startLoading polls whatever the
                // chain offers and reports loaded or failed.
                if (this.fallbackEnabled) {
                    startLoading();
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ) + this.unitId, this.sorted);
                // Otherwise currentLoader, possibly null, is moved out of its chain and promoted
                // as the result.
                this.resultSettled = true;
                if (this.currentLoader != null) {
                    AdLoaderChain currentChain = this.currentLoader.getChain();
                    if (currentChain != null) {
                        this.log.append(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                        currentChain.removeLoader(this.currentLoader, false);
                    }
                }
                promoteLoader(this.currentLoader);
            }
            // Runs after every branch that did not return; its own cancelled flag limits it to one
            // effective run.
            dispatchBestLoader();
            if (this.cacheEnabled) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
                this.retried = findBestLoader2() != null; // as AdChainWrapper.tryShowAd2: a time-out settle has no other setter
                // Non-null only when retried was just set true by findBestLoader2 finding a ready
                // loader.
                AdLoader cached = takeCachedLoader();
                if (cached == null) {
                    // A missing cached loader is only worth a warning while the round is still
                    // unsettled.
                    if (!this.resultSettled) {
                        AppLog.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                } else {
                    cached.onSelected();
                }
                // A loaded, bidding, non-skipped cascade loader becomes pendingLoader: adReady is
                // set, onTimeout is queued requestTime ms ahead, and the load starts. The
                // pendingLoader branch of handleLoaderUpdate later consumes the result, or
                // onTimeout restarts the round.
                if (cached instanceof CascadeAdLoader && cached.isLoaded() && cached.isBidding() && !cached.isSkipped) {
                    AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ), this.sorted);
                    this.pendingLoader = cached;
                    this.adReady = true;
                    this.mainHandler.postDelayed(() -> onTimeout(), requestTime);
                    ((CascadeAdLoader) this.pendingLoader).prepareLoad();
                    this.pendingLoader.timer.start(SystemClock.uptimeMillis());
                    long timeCost = System.currentTimeMillis() - startTime;
                    if (timeCost > 1714359519073L) {
                        System.out.println(
                                timeCost +StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                )
                        );
                    }
                    return;
                }
            }
            // Final delivery: the polled loader replaces currentLoader if loaded or pending, and
            // onChainEmpty may start the next load. The chain is then refilled before the report
            // is posted.
            AdLoader chosen = pollLoader();
            if (chosen != null) {
                if (chosen.isLoaded() || chosen.isPending()) {
                    replaceLoader(chosen, this.currentLoader);
                }
                chosen.onSelected();
            }
            onChainEmpty();
            String chosenInfo = chosen != null ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getUnitId() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getSourceName() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    : "";
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + chosenInfo, this.sorted);
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), this.sorted);
            tryRefill(chosen);
            // Polled again after the refill so the log shows the loader now at the front.
            chosen = pollLoader();
            String refillInfo = chosen != null ? StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getUnitId() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getSourceName() + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + chosen.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    : "";
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + refillInfo, this.sorted);
            // reportLoadedAd runs on the main thread and polls once more for what it reports;
            // adReady is set right after posting.
            ThreadHelper.runOnMain(this::reportLoadedAd);
            this.adReady = true;
            if (this.config != null) {
                this.config.show3(this.configKey);
            }
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1714359519074L) {
                System.out.println(
                        timeCost +StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        } else {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), this.sorted);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1714359519073L) {
                System.out.println(
                        timeCost +StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
            }
        }
    }
	/**
	 * Set true by onTimeout when a pending cached load ran out of time.
	 */
	public boolean timedOut;

	// Returns the first ready cached loader that beats the current best, otherwise the best finished one.
	private AdLoader findBestLoader(final AdLoader bestLoaderAfterLoading) {
		long startTime = System.currentTimeMillis();

		AdLoader loaderHead = this.head;
		AdLoader best = null;

		if (loaderHead == null) {
			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		while (loaderHead != null) {
			// The excluded loader is passed over entirely, neither as a cache candidate nor as
			// best.
			if (loaderHead == bestLoaderAfterLoading) {
				loaderHead = loaderHead.getNextLoader();
				continue;
			}
			// A node with a valid cache ends the walk and is returned when it is the first priced
			// node seen or beats the best so far; this check runs before the node can update best.
			// Example: A finished at 2.0 then B cached at 3.0 returns B, while B cached at 1.5 is
			// passed and A is returned at the end.
			if (loaderHead.hasCache() && loaderHead.isCacheValid()) {
				if (best == null && loaderHead.price != null) {
					break;
				}
				if (loaderHead.price != null && loaderHead.price > best.price) {
					break;
				}
			}
			// Finished and succeeded priced nodes compete for best with strict greater-than, so
			// ties keep the earlier node.
			if (loaderHead.loadFinished && loaderHead.loadSucceeded) {
				if (best == null && loaderHead.price != null) {
					best = loaderHead;
				} else if (loaderHead.price != null && loaderHead.price > best.price) {
					best = loaderHead;
				}
			}
			loaderHead = loaderHead.getNextLoader();
		}
		// loaderHead is null only when the walk reached the end without a cache break; then the
		// best finished loader, possibly null, is the answer.
		if (loaderHead == null) {
			loaderHead = best;
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return loaderHead;
	}

	/**
	 * Installs the helper chain from a Token. Bidding turns on, fallbackEnabled reflects whether a
	 * currentLoader exists, and a pass is scheduled at once if the chain validates or isBlocked is
	 * set.
	 */
	private void applyConfig(final AbstractAdChainLoader config) {
		long startTime = System.currentTimeMillis();

		this.adShowHelper = config;
		this.biddingEnabled = true;
		if (this.adShowHelper == null) {
			this.fallbackEnabled = true;
		} else {
			// With a null helper currentLoader keeps its previous value; only fallbackEnabled
			// records the missing helper.
			this.currentLoader = this.adShowHelper.head;
			this.fallbackEnabled = (this.currentLoader == null);
		}

		// The schedule kind follows preloadEnabled, as elsewhere in this class: tryShowAd with
		// preload, selectAndLoadAd without.
		if (this.validateChain() || this.isBlocked) {
			if (this.preloadEnabled) {
				this.scheduleNextLoad();
			} else {
				this.scheduleLoad();
			}
		} else {
			AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
					this.sorted);
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Copies the helper's log buffer into this stage's log between two markers. update calls it
	 * just before applyConfig with the same descriptor, and a null helper or buffer adds nothing.
	 */
	private void appendLog(final AbstractAdChainLoader chainLoader) {
		long startTime = System.currentTimeMillis();

		StringBuffer stringBuffer = ((chainLoader != null) ? chainLoader.getLogBuffer() : null);
		if (stringBuffer != null) {
			this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.log.append(stringBuffer);
			this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void sendTimeoutMessage(final AdLoader adLoader) {
		long startTime = System.currentTimeMillis();

		// what=1 with the loader as obj is the pair that removeMessages(1, adLoader) in
		// dispatchLoader cancels; the delay is requestTime ms.
		Message message = Message.obtain(this.loadHandler, 1, adLoader);
		this.loadHandler.sendMessageDelayed(message, this.requestTime);

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Handles a price floor arriving from a Token. The value is stored, then ignored if the stage
	 * already delivered, is blocked, or has an unsettled chain. Otherwise the best ready loader is
	 * delivered through runLoadSequence only if its ecpm reaches the floor.
	 */
	private void checkMinPrice(final double newPrice) {
		long startTime = System.currentTimeMillis();

		this.bestPrice = newPrice;
		if (this.adReady) {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));

			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		if (this.isBlocked) {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));

			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		if (!this.isChainLoaded()) {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));

			long cost = System.currentTimeMillis() - startTime;
			if (cost > 1714359519073L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		AdLoader loader2 = this.findBestLoader();
		if (loader2 != null) {
			// A negative floor never triggers. Example: floor 1.2 with best ecpm 1.5 promotes and
			// delivers, while floor 2.0 or -1.0 only logs.
			if (loader2.getEcpmPrice() >= newPrice && newPrice >= 0.0) {
				AppLog.logDebug(this.logTag,
						this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
								+ StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getEcpmPrice()
								+ StringDecoder.decode(new byte[]{}, new byte[]{}));
				this.promoteLoader(loader2);
				this.runLoadSequence();
			} else {
				AppLog.logDebug(this.logTag,
						this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
								+ StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getEcpmPrice()
								+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		} else {
			AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newPrice
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Runs on the main thread via update and passes the token's weight on as the floor.
	 */
	private void handlePrice(final Token token) {
		long startTime = System.currentTimeMillis();

		this.checkMinPrice(token.weight);

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Starts a fresh round. The given loader, if any, is discarded, adReady and retried are
	 * cleared, cacheReady is set, and a new pass is scheduled according to preloadEnabled.
	 */
	private void restartLoading(final AdLoader adLoader) {
		long startTime = System.currentTimeMillis();

		if (adLoader != null) {
			this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			this.discardLoader(adLoader);
		}
		this.adReady = false;
		this.retried = false;
		this.cacheReady = true;
		if (this.preloadEnabled) {
			this.scheduleNextLoad();
		} else {
			this.scheduleLoad();
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Posted by selectAndLoadAd requestTime ms after pendingLoader started; a result handled in
	 * handleLoaderUpdate first clears mainHandler and so cancels it. On firing, the pending loader
	 * is discarded and the round restarts.
	 */
	private void onTimeout() {
		long startTime = System.currentTimeMillis();

		this.timedOut = true;
		AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
				this.sorted);
		this.restartLoading(this.pendingLoader);

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519074L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	// True only when every loader in the chain has finished without success and none has a usable cache.
	private boolean isExhausted() {
		long startTime = System.currentTimeMillis();

		// No step limit here, unlike canLoadNext; an empty chain counts as exhausted and returns
		// true.
		for (AdLoader loaderHead = this.head; loaderHead != null; loaderHead = loaderHead.getNextLoader()) {
			// A usable cache on any node keeps the chain alive; this is checked before the node's
			// own load state.
			if (loaderHead.hasCache() && loaderHead.isCacheValid() && loaderHead.isCacheAvailable()) {
				long cost = System.currentTimeMillis() - startTime;
				if (cost > 1714359519073L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (loaderHead.loadFinished) {
				if (loaderHead.loadSucceeded) {
					long cost = System.currentTimeMillis() - startTime;
					if (cost > 1714359519073L) {
						System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return false;
				}
			} else {
				long cost = System.currentTimeMillis() - startTime;
				if (cost > 1714359519073L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
		}

		long cost = System.currentTimeMillis() - startTime;
		if (cost > 1714359519073L) {
			System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

    private static final int LOADER_LIMIT = 25;

    @Override
    public void onChainEmpty() {
        long startTime = System.currentTimeMillis();
        if (preloadEnabled) {
            tryShowAd();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // With a helper, bidding must be on and the helper must either report or validate its
        // chain.
        if (adShowHelper != null) {
            if (!biddingEnabled) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!adShowHelper.reportEnabled) {
                if (!adShowHelper.validateChain()) {
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519073L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        } else {
            // Without a helper, bidding or preloadEnabled2 is required.
            if (!biddingEnabled && !preloadEnabled2) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // With caching on, a delivered stage that still polls a loader loads at once; otherwise it
        // must wait for cacheReady.
        if (cacheEnabled) {
            if (adReady) {
                if (pollLoader() != null) {
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getConfig().loadAd(slotId);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519073L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            if (!cacheReady) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Outside preloadEnabled2 the chain must also validate before the load.
        if (!preloadEnabled2) {
            if (!validateChain()) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519073L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getConfig().loadAd(slotId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void doLoad(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPositionId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getStatusText()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(adLoader);
        } else {
            handleLoaderUpdate(adLoader);
        }

        if (!preloadEnabled2 || biddingEnabled) {
            onChainEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setNextChain(AdLoaderChain next) {
        setNextStage(next);
    }

    public void setNextStage(AdLoaderChain adLoaderChain) {
        long startTime = System.currentTimeMillis();
        this.nextStage = adLoaderChain;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519073L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Prepares a loader and routes it like a report. With preloadEnabled2 its price is zeroed
     * before prepare and its state set to 2 after routing, so routing sees the zero price.
     */
    public void prepareAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (preloadEnabled2) {
            loader.setPrice(0.0);
        }
        loader.prepare();
        activateLoader(loader);
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoaderUpdate(loader);
        }

        if (preloadEnabled2) {
            loader.setState(2);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Fallback delivery: after onChainEmpty and tryRefill(null), the polled loader decides between
     * a loaded and a failed notice on the main thread. loading is set only on success, while
     * adReady and show3 happen in both cases.
     */
    public void startLoading() {
        long startTime = System.currentTimeMillis();
        onChainEmpty();
        tryRefill(null);
        final AdLoader selectLoader = pollLoader();
        if (selectLoader != null) {
            loading = true;
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            ThreadHelper.runOnMain(() -> {
                notifyAdLoaded(selectLoader);
            });
        } else {
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId, sorted);
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            ThreadHelper.runOnMain(() -> {
                notifyAdFailed();
            });
        }
        adReady = true;
        if (config != null) {
            config.show3(configKey);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Accepts a loader that is loaded, available, ready and not yet used, or one served from a
     * valid cache; findBestLoader and findBestLoader2 build on this test.
     */
    public boolean isLoaderReady2(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.isLoaded() && loader.isAvailable() && loader.isReady() && !loader.used) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        boolean ret = loader.fromCache && loader.cacheValid;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;

    }

    @Override
    public AdLoader selectLoader(boolean isPreload) {
        long startTime = System.currentTimeMillis();
        if (retried) {
            if (head != null) {
                AdLoader res = head.takeNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return res;
            }
            if (!isPreload) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            AdLoader loader = fetchDefaultLoader(false);
            if (loader != null) {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId(), sorted);
                promoteLoader(loader);
                AdLoader adLoader = pollLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return adLoader;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519072L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public void setStrategy(AdController adRequestHelper) {
        long startTime = System.currentTimeMillis();
        this.adRequestHelper = adRequestHelper;
        // finished is true only for strategies of the AdPreloadTask or AdPriceLoadTask types.
        this.finished = adRequestHelper instanceof AdPreloadTask || adRequestHelper instanceof AdPriceLoadTask;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519072L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void scheduleNextLoad() {
        long startTime = System.currentTimeMillis();
        // Posts tryShowAd; scheduleLoad is the non-preload counterpart.
        ThreadHelper.postOnMain(this::tryShowAd, false);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519072L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Preload-mode handler for one loader's report. A discarded loader whose bidding timeout fired
     * is discarded, and preloadEnabled2 stages only log timing. A fresh cascade bidding loader is
     * started under a timeout, and a ready one may cause the best ready loader to be promoted.
     * Otherwise the next stage loads if the chain allows.
     */
    public void dispatchLoader(AdLoader adLoader) {
        Boolean loaded;
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519072L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        loaded = this.loaderStates.get(adLoader);
        boolean loadCompleted;
        // A non-discarded loader never completes here. A discarded one completes when it is
        // loadable and its timeout flag is TRUE, which also drops the entry, or, under
        // preloadEnabled2, when it bid or finished.
        if (!adLoader.discarded) {
            loadCompleted = false;
        } else if (adLoader.isLoadable() && Boolean.TRUE.equals(loaded)) {
            this.loaderStates.remove(adLoader);
            loadCompleted = true;
        } else {
            loadCompleted = (adLoader.isBidding() || adLoader.isFinished()) && this.preloadEnabled2;
        }
        // A completed loader is discarded and its record saved under configKey, and config is
        // shown again if the stage already delivered.
        if (loadCompleted) {
            AppLog.logWarn(this.logTag, this.logTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId());
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.discardLoader(adLoader);
            this.saveLoaderRecord(this.configKey, adLoader);
            if (this.adReady && this.config != null) {
                this.config.show3(this.configKey);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519072L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader otherLoader;
        if (this.preloadEnabled2) {
            // Only an untracked, loadable loader with a bid token stamps timing. Start and end get
            // the same uptime value because the inner check repeats the outer isLoadable.
            if (adLoader.isLoadable() && adLoader.hasBidToken() && !this.loaderStates.containsKey(adLoader)) {
                long now = SystemClock.uptimeMillis();
                adLoader.getTimer().setRequestStart(now);
                if (adLoader.isLoadable()) {
                    adLoader.getTimer().setRequestEnd(now);
                }
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                EventReporter3.reportEvent(adLoader.getTimer(), 500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            }
            this.ensureChainLoaded();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else if (this.config.isSkipFlagSet() && adLoader.isBidding()) {
            Double bidLimitEcpm = this.config.getBidLimitEcpm();
            if (bidLimitEcpm != null && adLoader.getPrice() < bidLimitEcpm) {
                adLoader.lowPrice = true;
                adLoader.discarded = false;
                adLoader.bidRejected = true;
            }
        }

        // A valid chain cancels pending main-thread work and resets the strategy before this
        // loader is handled.
        if (this.validateChain()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.adRequestHelper.reset();
        }
        // 加载逻辑
        if (!this.loaderStates.containsKey(adLoader) && adLoader instanceof CascadeAdLoader && adLoader.isBidding() && adLoader.isLoadable() && !adLoader.discarded && !adLoader.bidRejected) {
            this.loaderStates.put(adLoader, false);
            this.sendTimeoutMessage(adLoader);
            AppLog.logDebug(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((CascadeAdLoader) adLoader).prepareLoad();
            adLoader.requestTimer.setStartTime(SystemClock.uptimeMillis());
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logDebug(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is in, so the loader's timeout message and tracking entry are removed and no
        // TRUE flag can arrive for it later.
        this.loadHandler.removeMessages(1, adLoader);
        this.loaderStates.remove(adLoader);

        // A ready loader that was discarded is cleared, removed, recorded and appended again
        // before findBestLoader2 picks the best ready loader and attaches it.
        if (this.isLoaderReady2(adLoader)) {
            if (adLoader.discarded) {
                this.clearConfigSlot(adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.removeLoader(adLoader, false);
                this.saveLoaderRecord(this.configKey, adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.appendLoader(adLoader);
            }
            otherLoader = this.findBestLoader2();
            if (otherLoader != null) {
                otherLoader.attachManager(this);
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getPrice(), sorted);
                // Before delivery the best loader is moved to the front through removeLoader and
                // promoteLoader; after delivery it is only attached.
                if (!this.adReady) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.removeLoader(otherLoader, false);
                    this.promoteLoader(otherLoader);
                }
            }
            // Once every node is settled, retried is set when a best loader exists and tryShowAd
            // is scheduled; takeCachedLoader depends on that flag.
            if (this.isChainLoaded()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                if (otherLoader != null) {
                    this.retried = true;
                    AppLog.logInfo(this.logTag, logPrefix + otherLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getAdSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherLoader.getStatus(), sorted);
                }
                this.scheduleNextLoad();
            } else {
                AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The loader is not ready itself, but a settled chain with a ready best loader elsewhere
        // is enough to schedule tryShowAd.
        if (this.isChainLoaded() && this.findBestLoader2() != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
            this.retried = true;
            this.scheduleNextLoad();
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519073L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Nothing usable and every loader finished without success: the strategy moves to its next
        // load.
        if (this.canLoadNext()) {
            this.mainHandler.removeCallbacksAndMessages(null);
            AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            this.adRequestHelper.loadNext();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519073L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        long startTime = System.currentTimeMillis();
        super.close();
        if (this.nextStage != null) {
            this.nextStage.close();
        }
        this.mainHandler.removeCallbacksAndMessages(null);
        this.loadHandler.removeCallbacksAndMessages(null);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519073L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清空所有广告源，并释放
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        // loaders is cleared before the readiness check, so a strategy that is not ready still
        // loses them.
        this.loaders.clear();
        if (!this.adRequestHelper.isReady()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519072L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String preloadStr = this.preloadEnabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

        AdLoader cur = this.head;
        AppLog.logInfoNoFile(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + preloadStr);
        String status;

        // Each node gets startLoad, and setKeyEnabled(slotId, false) is called once per node, so a
        // chain of three calls it three times.
        while (cur != null) {
            status = cur.isFinished() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isLoadable() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (cur.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            AppLog.logInfo(this.logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.getAdSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            cur.startLoad();
            this.getConfig().setKeyEnabled(this.slotId, false);  // 取消一个标记一次
            cur = cur.getNext();
        }
        // 延迟执行加载任务
        this.mainHandler.postDelayed(this.adRequestHelper.getLoadTask(), this.requestTime);
        // Runs after the delayed load task was queued; close or any
        // removeCallbacksAndMessages(null) on mainHandler before requestTime passes cancels that
        // task.
        new AdPositionLoader.LoaderHandle(this.config).release();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519072L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onReset() {
        long t = System.currentTimeMillis();
        adRequestHelper.reset();
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    public AdLoaderChain getNextNode() {
        long t = System.currentTimeMillis();
        AdLoaderChain tmp = nextStage;
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519073L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return tmp;
    }


    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderReady(AdLoader loader) {
        long t = System.currentTimeMillis();
        AppLog.logInfo(logTag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logPrefix, loader.getLoadIndex(),
                loader.positionId, loader.getSourceName(), loader.getAdInfo().getSummary()), sorted);
        log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getDetail())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (preloadEnabled) {
            dispatchLoader(loader);
        } else {
            handleLoaderUpdate(loader);
        }
        if (!preloadEnabled2 || biddingEnabled) {
            onChainEmpty();
        }
        activateLoader(loader);
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * True when each of the first 25 nodes is settled: loadFinished is set, or the node succeeded
     * and its loaderStates flag is TRUE. The null check avoids unboxing a missing entry.
     */
    public boolean isChainLoaded() {
        long t = System.currentTimeMillis();
        AdLoader node = head;
        // Bounded walk along the loader chain
        int count = MAX_LOAD_COUNT;
        while (node != null && count > 0) {
            boolean b1 = node.isLoadSucceeded();
            boolean b2 = loaderStates.get(node) != null && loaderStates.get(node);
            boolean b = b1 && b2;
            // Example: an unfinished node that succeeded while its flag is still false, so its
            // window is open, stops the walk with false.
            if (!node.loadFinished && !b) {
                long t2 = System.currentTimeMillis();
                long tCost = t2 - t;
                if (tCost > 1714359519072L) {
                    System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return false;
            }
            count--;
            node = node.getNext();
        }
        if (count == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), new Throwable());
        }
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    /**
     * Non-preload handler for one loader's report, checked in this order: pendingLoader results,
     * lastLoader results, preloadEnabled2 timing, a ready loader, a ready best loader elsewhere,
     * and finally an exhausted chain, which releases the head and resets the strategy.
     */
    public void handleLoaderUpdate(AdLoader loader) {
        long t = System.currentTimeMillis();
        if (isEmpty()) {
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        if (pendingLoader != null && loader == pendingLoader) {
            // While blocked, a successful cacheable pending result is only kept in loaders and
            // nothing is shown.
            if (isBlocked) {
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                if (loader.isAvailable() && loader.isLoadSucceeded() && loader.cacheable) {
                    loaders.add(loader);
                }
                long t2 = System.currentTimeMillis();
                long tCost = t2 - t;
                if (tCost > 1714359519072L) {
                    System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return;
            }
            if (loader.isAvailable() && loader.isLoadSucceeded()) {
                // Cancels the pending onTimeout before the result is used.
                mainHandler.removeCallbacksAndMessages(null);

                // A cacheable result replaces currentLoader, refills the chain and notifies
                // through logAndNotifyLoaded. A non-cacheable one restarts the round and then
                // keeps going through the checks below.
                if (loader.cacheable) {
                    clearConfigSlot(loader);
                    replaceLoader(loader, currentLoader);

                    AdLoader l1 = pollLoader();
                    String id1 = l1 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + l1.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l1.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l1.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + id1, sorted);

                    AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                    tryRefill(l1);

                    AdLoader l2 = pollLoader();
                    String id2 = l2 != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + l2.getPriority()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l2.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + l2.getAdId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
                    AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + id2, sorted);

                    ThreadHelper.runOnMain(() -> logAndNotifyLoaded());
                    adReady = true;

                    AdPositionLoader adPositionLoader = config;
                    if (adPositionLoader != null) {
                        adPositionLoader.show3(configKey);
                    }
                    long t2 = System.currentTimeMillis();
                    long tCost = t2 - t;
                    if (tCost > 1714359519072L) {
                        System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    return;
                } else {
                    AppLog.logWarn(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + pendingLoader.getSourceName());
                    AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})) + pendingLoader.getSourceName(), sorted);
                    restartLoading(pendingLoader);
                }
            }
        }

        // lastLoader is recorded only if its result is cacheable. Either way the method stops
        // here, and a non-cacheable result leaves lastLoader set.
        if (lastLoader != null && loader == lastLoader) {
            if (loader.cacheable) {
                mainHandler.removeCallbacksAndMessages(null);
                saveLoaderRecord(configKey, loader);
                lastLoader = null;
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            } else {
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            }
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }


        if (preloadEnabled2) {
            // Timing is stored and reported only for a succeeded, preloadable loader that is not
            // yet marked finished.
            if (!loader.isLoadSucceeded() ||
                    !loader.isPreloadable() ||
                    loader.loadFinished) {
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            } else {
                long loaderEndTime = SystemClock.uptimeMillis();
                loader.getStatistics().setLoadEndTime(loaderEndTime);
                if (loader.isLoadSucceeded()) {
                    loader.getStatistics().setSuccessTime(loaderEndTime);
                }
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                EventReporter3.reportEvent(loader.getStatistics(), 500, (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            if (biddingEnabled) {
                ensureChainLoaded();
            }
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        // For a ready loader, the best ready loader is moved to the front; if the chain validates,
        // pending work is cancelled and a selection pass scheduled.
        if (isLoaderReady2(loader)) {
            if (loader.cacheable) {
                clearConfigSlot(loader);
            }
            AdLoader bestLoader = findBestLoader();
            if (bestLoader != null) {
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeLoader(bestLoader, false);
                promoteLoader(bestLoader);
            }
            if (validateChain()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (bestLoader != null) {
                    retried = true;
                    AppLog.logInfo(logTag, logPrefix + (bestLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})) + bestLoader.getAdInfo().getSummary(), sorted);
                }
                scheduleLoad();
            } else {
                AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            }
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }


        // The loader is not ready itself, but a valid chain with any ready priced loader is enough
        // to mark retried and schedule a pass.
        if (validateChain() && hasLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            retried = true;
            scheduleLoad();
            long t2 = System.currentTimeMillis();
            long tCost = t2 - t;
            if (tCost > 1714359519072L) {
                System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }


        // Only when no loader can still deliver is the head released with true and the strategy
        // reset.
        if (isExhausted()) {
            mainHandler.removeCallbacksAndMessages(null);
            AppLog.logInfo(logTag, logPrefix + (StringDecoder.decode(new byte[]{}, new byte[]{})), sorted);
            releaseHead(true);
            onReset();
        }
        long t2 = System.currentTimeMillis();
        long tCost = t2 - t;
        if (tCost > 1714359519072L) {
            System.out.println(tCost + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Cached loaders are offered only after retried is set by dispatchLoader, handleLoaderUpdate
     * or selectAndLoadAd; restartLoading clears it.
     */
    public AdLoader takeCachedLoader() {
        long t = System.currentTimeMillis();
        AdLoader l = retried && head != null ? head.pickCachedLoader() : null;
        long d = System.currentTimeMillis() - t;
        if(d > 1714359519072L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Callers pass the loader being delivered first and currentLoader second.
     */
    public abstract void replaceLoader(AdLoader old, AdLoader newOne);

    /**
     * Stricter than findBestLoader: besides isLoaderReady2 the loader must have succeeded and have
     * an ad available, and the walk stops after 25 nodes. Ties keep the earlier loader.
     */
    public AdLoader findBestLoader2() {
        long t = System.currentTimeMillis();
        AdLoader best = null;
        if (head == null) {
            long d = System.currentTimeMillis() - t;
            if(d > 1714359519073L){
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader iter = head;
        // walk at most 25 loaders of the chain, keeping the ready one with the highest price
        int depth = 25;
        while (iter != null && depth > 0) {
            if (isLoaderReady2(iter) && iter.loadSucceeded && iter.adAvailable) {
                if (best == null && iter.price != null || iter.price != null && iter.price > best.price) {
                    best = iter;
                }
            }
            iter = iter.getNextLoader();
            depth--;
        }
        // depth is 0 when the limit cut the walk, or when the chain had exactly 25 nodes.
        if (depth == 0 && AppLog.isEnabled()) {
            AppLog.logDebugWithThrowable(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), new Throwable());
        }
        long d = System.currentTimeMillis() - t;
        if(d > 1714359519073L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    public boolean hasLoader() {
        long t = System.currentTimeMillis();
        // Uses the looser findBestLoader, so a loader served from a valid cache counts even
        // without loadSucceeded.
        boolean r =  findBestLoader() != null;
        long d = System.currentTimeMillis() - t;
        if(d > 1714359519073L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public void scheduleLoad() {
        long t0 = System.currentTimeMillis();
        // Posts selectAndLoadAd; scheduleNextLoad is the preload counterpart.
        ThreadHelper.postOnMain(this::selectAndLoadAd, false);
        long t1 = System.currentTimeMillis();
        long d =t1-t0;
        if(d > 1714359519072L){
            System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        long t0 = System.currentTimeMillis();
        try {
            if (!(arg instanceof Token)) return;
            Token tk = (Token) arg;
            String key = tk.identifier;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(preloadEnabled){
                    scheduleNextLoad();
                }else{
                    scheduleLoad();
                }
                onChainEmpty();
            }
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                // appendLog reads the helper's buffer before applyConfig may schedule a pass.
                appendLog(tk.descriptor);
                applyConfig(tk.descriptor);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + tk.weight);
                // The lambda captures the token, so handlePrice reads its weight later on the main
                // thread.
                ThreadHelper.runOnMain(() -> handlePrice(tk));
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(preloadEnabled){
                    scheduleNextLoad();
                }else{
                    scheduleLoad();
                }
            }
        } finally {
            long t1 = System.currentTimeMillis();
            long d = t1 - t0;
            if (d > 1714359519073L) {
                System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));;
            }
        }
    }
}
