/*
 * Runs a chain of ad loaders for one slot and decides, for each result, whether to show it at
 * once, hold it as the best price so far, or queue it. Results arrive through doLoad and
 * onLoaderReady and all pass through handleAdResult, which updates chainState and the shared flags
 * reportEnabled, retried and displayed that the other methods branch on. When observers are
 * registered, most decisions are sent to them as Token messages instead of being acted on here. A
 * delayed tryLoadAd posted on the main Handler acts as a fallback load, and the paths that settle
 * on an ad cancel it. A child chain hands restarts and lookups to its parent, while the root chain
 * asks the config to load the slot again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observable;
import java.util.Observer;

/**
 * Abstract base for chain loaders. It overrides the loader callbacks and the reset, release and
 * selection hooks of AdLoaderChain, so subclasses inherit the whole show, hold or queue flow.
 */
public abstract class AbstractAdChainLoader extends AdLoaderChain {

    /**
     * Handler bound to the main looper, so the delayed tryLoadAd posted by scheduleLoad runs on
     * the UI thread. Calling removeCallbacksAndMessages(null) on it drops every pending post,
     * which is how a winning ad and close cancel the fallback load.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AbstractAdChainLoader(SettingsBundle settingsBundle) {
        super(settingsBundle);
    }

    @Override
    public void doLoad(AdLoader adLoader) {
        long t;
        t = System.currentTimeMillis();
        AppLog.logInfo(logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
        // The same buffer is returned by getLogBuffer and cleared by onReset in a child chain, so
        // entries collect across loaders until that reset.
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getCacheKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPrice())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleAdResult(adLoader);
        if (!this.reportEnabled) {
            if (head == null) {
                if (hasObservers()) {
                    Token message = new Token(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.adObservable.notifyObservers(message);
                }
            } else {
                onChainEmpty();
            }
        }
        // Every method times itself this way and prints the elapsed milliseconds with decoded text
        // only when the value exceeds the fixed constant. The check has no effect on control flow
        // or on the return value.
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoaderReady(AdLoader adLoader) {
        long t;
        t = System.currentTimeMillis();
        AppLog.logInfo(logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm(), this.sorted);
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getCacheKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPrice())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleAdResult(adLoader);
        if (!this.reportEnabled) {
            if (head == null) {
                if (hasObservers()) {
                    Token message = new Token(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.adObservable.notifyObservers(message);
                }
            } else {
                onChainEmpty();
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Announces that the chain has an ad. With observers, a Token that points back to this chain
     * is sent. Without observers, the chain completes the slot itself. In both cases flushTiming
     * runs afterwards.
     */
    public void notifyAdAvailable(AdLoader adLoader) {
        long t;
        t = System.currentTimeMillis();
        if (hasObservers()) {
            // The debug line is written only for chains allowed more than one loader, and it shows
            // the limit against the selector's current index.
            if (this.loaderLimit > 1) {
                AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.selector.getIndex());
            }
            Token message = new Token(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The descriptor is set to this chain, so an observer can tell which chain produced
            // the ad.
            message.descriptor = this;
            this.adObservable.notifyObservers(message);
        } else {
            // Without observers, the polled loader is released before tryRefill is called with it.
            // The release happens only when the poll returned one, but tryRefill is called even
            // with null.
            AdLoader cachedLoader = this.pollLoader();
            if (cachedLoader != null)
                cachedLoader.release();
            this.tryRefill(cachedLoader);
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            // reportSlotLoaded runs later on the main thread and polls the chain again at that
            // time, instead of using the loader polled above.
            ThreadHelper.runOnMain(() -> this.reportSlotLoaded());
            if (this.config != null)
                config.show3(this.configKey);
        }
        this.flushTiming();
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Classifies one loader result. If the chain is empty, only a ready and unexpired result is
     * kept as a record. Otherwise the selection is refreshed and the result is handled by
     * readiness. A ready result is queued in reporting mode, kept as currentAd when the selector
     * reports extra ads, shown at once if nothing is displayed yet, or held by price. A result
     * that is not ready is passed to handleIncomingAd when reporting is off.
     */
    public void handleAdResult(AdLoader adLoader) {
        long t;
        t = System.currentTimeMillis();
        // On an empty chain, a result that is not ready or is expired is dropped without any other
        // state change.
        if (this.isEmpty()) {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            if (adLoader.ready && !adLoader.isExpired()) {
                this.discardLoader(adLoader);
                this.saveLoaderRecord(configKey, adLoader);
                // show3 is called only when hasResult confirms there is something to show, and the
                // same guard is used after every record save.
                if (hasResult()) {
                    config.show3(configKey);
                }
            }
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // The selection is refreshed before the result is classified, so chainState also
            // reflects the chain when this result is not ready.
            this.updateChainState();
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getSourceName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getPrice())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adLoader.ready) {
                this.clearConfigSlot(adLoader);
                // Each ready result advances the selector. evaluateShowTiming later compares that
                // index with loaderLimit to decide whether to reset.
                this.selector.advance();
                // In reporting mode, a ready result is only queued and the method returns, which
                // skips evaluateShowTiming.
                if (reportEnabled) {
                    this.enqueueAd(adLoader);
                    t = System.currentTimeMillis() - t;
                    if (t > 1714359519076L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // hasExtraAds holds when the selector total is positive and differs from
                // loaderType. The ad then becomes currentAd without notifying anyone.
                if (this.hasExtraAds()) {
                    AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.selector.getIndex());
                    // Cancels the pending fallback tryLoadAd, because a ready ad has been found.
                    // Setting retried keeps onChainEmpty's first-attempt reload from running.
                    mainHandler.removeCallbacksAndMessages(null);
                    this.retried = true;
                    this.discardLoader(adLoader);
                    this.saveLoaderRecord(this.configKey, adLoader);
                    this.promoteLoader(adLoader);
                    this.currentAd = adLoader;
                    if (this.hasResult()) {
                        this.config.show3(this.configKey);
                    }
                } else {
                    // Shows immediately only if nothing has been displayed yet and isChainReady
                    // accepts this loader. Once displayed is true, later ready results go to the
                    // price comparison instead.
                    boolean advance = !this.displayed && this.isChainReady(adLoader);
                    if (advance) {
                        mainHandler.removeCallbacksAndMessages(null);
                        this.retried = true;
                        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.discardLoader(adLoader);
                        this.saveLoaderRecord(this.configKey, adLoader);
                        this.promoteLoader(adLoader);
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName(), this.sorted);
                        this.currentAd = adLoader;
                        // notifyAdAvailable runs before displayed is set. The selector index is
                        // then set to loaderType. For example, with loaderType 2 and loaderLimit
                        // 3, evaluateShowTiming sees 2 < 3 and may reset.
                        this.notifyAdAvailable(adLoader);
                        this.displayed = true;
                        this.selector.setIndex(this.loaderType);
                    } else {
                        AdLoader suggestedAd = this.currentAd;
                        // Keeps the highest price. If currentAd is 5 and the new ad is 8, then 5 <
                        // 8 and the new ad replaces it. A new ad at 3 or at 5 leaves 5 in place.
                        if (suggestedAd == null || isHigherPriority(suggestedAd, adLoader)) {
                            currentAd = adLoader;
                        }
                        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName(), this.sorted);
                        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.discardLoader(adLoader);
                        this.saveLoaderRecord(this.configKey, adLoader);
                    }
                }
                // Runs for every ready, non-reporting result after whichever branch above was
                // taken.
                this.evaluateShowTiming(adLoader);
                t = System.currentTimeMillis() - t;
                if (t > 1714359519076L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Reached only for results that are not ready. They are logged with the limit, source
            // and selector index.
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName(), this.sorted);
            AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.selector.getIndex());
            // In reporting mode, results that are not ready are only logged, so the held currentAd
            // is not reconsidered.
            if (reportEnabled) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
                t = System.currentTimeMillis() - t;
                if (t > 1714359519076L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Otherwise handleIncomingAd gets a chance to show the held currentAd or to release
            // the head when every loader is ready.
            handleIncomingAd(adLoader);
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posted to the main thread by notifyAdAvailable. It writes the winning loader's source, type,
     * price, busy state and source name to the config log only when a config exists and a loader
     * can be polled. It then polls again for the log line and signals onAdLoaded to the
     * dispatcher, if one is set.
     */
    private void reportSlotLoaded() {
        long t;
        t = System.currentTimeMillis();
        if (this.config != null) {
            AdLoader finalLoader = this.pollLoader();
            if (finalLoader != null) {
                this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getAdSource().getName());
                this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderType);
                this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getPrice());
                this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.config.isBusy());
                this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSourceName());
            }
        }
        AdLoader cachedLoader = this.pollLoader();
        // An empty source name is used when nothing can be polled, so the log line is still built
        // and onAdLoaded still fires.
        String cachedSource = (cachedLoader != null) ? cachedLoader.getSourceName() : "";
        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedSource
                + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
        if (this.eventDispatcher != null) {
            this.eventDispatcher.onAdLoaded();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChainEmpty() {
        long t;
        t = System.currentTimeMillis();
        if (hasObservers()) {
            Token message2 = new Token(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.adObservable.notifyObservers(message2);
        } else {
            // When all loaders are ready, only the root reloads. A child does nothing here,
            // because its parent drives the reload.
            boolean chainsReady = this.allLoadersReady();
            if (chainsReady) {
                if (this.parent == null)
                    this.getConfig().loadAd(this.slotId);
            } else {
                // On a first attempt, meaning retried is false, with a valid chain the root
                // reloads and returns, while a child returns without loading.
                if (validateChain() && !this.retried) {
                    if (this.parent == null) {
                        this.getConfig().loadAd(this.slotId);
                    }
                    t = System.currentTimeMillis() - t;
                    if (t > 1714359519077L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // In reporting mode, a pending loader triggers a reload even in a child chain.
                // With no pending loader, only the root reloads.
                if (reportEnabled) {
                    AdLoader lastLoader = this.pollLoader();
                    if (lastLoader != null) {
                        this.getConfig().loadAd(this.slotId);
                        t = System.currentTimeMillis() - t;
                        if (t > 1714359519077L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    if (this.parent == null) {
                        this.getConfig().loadAd(this.slotId);
                        t = System.currentTimeMillis() - t;
                        if (t > 1714359519077L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                }
                // Last case: a valid chain reloads whether or not it has a parent. For example,
                // with retried true, reporting off and a valid chain, a child still calls loadAd
                // here.
                if (validateChain()) {
                    this.getConfig().loadAd(slotId);
                    t = System.currentTimeMillis() - t;
                    if (t > 1714359519077L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts tryLoadAd on the main Handler after requestTime milliseconds. Each call adds another
     * post, and all of them are removed together by removeCallbacksAndMessages(null).
     */
    public void scheduleLoad() {
        long t;
        t = System.currentTimeMillis();
        mainHandler.postDelayed(() -> {
            this.tryLoadAd();
        }, this.requestTime);
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delayed fallback. It enters reporting mode and clears retried, then looks for an ad to
     * show: first one created for the config key, overridden by the config's pending loader for
     * this slot. If neither exists, the root walks its chain for the best loader. Finding one sets
     * retried, and that setting controls whether onReset runs at the end.
     */
    private void tryLoadAd() {
        long t;
        t = System.currentTimeMillis();
        // reportEnabled stays true after this, so later results go down the reporting branches of
        // handleAdResult and onChainEmpty.
        this.reportEnabled = true;
        this.retried = false;
        AdLoader finalAd = this.createLoader(this.configKey, 0);
        AdLoader cachedAd = this.config.getPendingLoader();
        // The pending loader wins only when its slot id equals this chain's slotId. The comparison
        // calls equals on the pending loader's id.
        if (cachedAd != null && cachedAd.getSlotId().equals(this.slotId)) {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            finalAd = cachedAd;
        }
        // With an ad, the order is promote, set retried, announce, then onChainEmpty, which sees
        // retried already true.
        if (finalAd != null) {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalAd.getSourceName(), this.sorted);
            this.promoteLoader(finalAd);
            this.retried = true;
            this.notifyAdAvailable(finalAd);
            AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.onChainEmpty();
        } else {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            // A root with no ad walks from the config's slot info up through its parents. The
            // first chain whose non-empty loader list yields a best loader wins, and this chain's
            // own loaders list is cleared.
            if (this.parent == null) {
                for (AdLoaderChain chain = this.getConfig().getSlotInfo(); chain != null; chain = chain.getParent()) {
                    if (chain.loaders.size() > 0) {
                        AdLoader bestLoader = this.pickBestLoader(chain.loaders);
                        if (bestLoader != null) {
                            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + bestLoader.getSourceName(), this.sorted);
                            this.promoteLoader(bestLoader);
                            this.retried = true;
                            this.loaders.clear();
                            this.notifyAdAvailable(bestLoader);
                            break;
                        }
                    }
                }
                AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onChainEmpty runs for the root whether or not the walk found a loader. A child
                // with no ad skips both the walk and this call.
                this.onChainEmpty();
            }
        }
        // Resets when nothing was found, or when the selector index is still below loaderLimit.
        // For example, a found ad with index 0 and limit 2 still resets.
        if (!this.retried || this.selector.getIndex() < this.loaderLimit) {
            this.onReset();
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReset() {
        long t;
        t = System.currentTimeMillis();
        {
            // The floorPrice default of -1 means unset, so the weight Token is sent only after
            // onRelease has copied the last loader's eCPM into it.
            if (hasObservers() && floorPrice >= 0) {
                Token message3 = new Token(StringDecoder.decode(new byte[]{}, new byte[]{}));
                message3.weight = floorPrice;
                adObservable.notifyObservers(message3);
            }
            if (this.parent != null) {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                this.log.setLength(0);
                this.parent.onRelease();
            } else {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                this.loadNextAd();
                this.displayed = true;
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSelection getReportTarget() {
        long t;
        t = System.currentTimeMillis();
        {
            AdSelection target = this.resolveChainState();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return target;
        }
    }

    @Override
    public void onRelease() {
        long t;
        t = System.currentTimeMillis();
        this.loaders.clear();
        if (this.isEmpty()) {
            this.onReset();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdLoader next;
        // Walks the linked list from head, starting each loader and counting a request for the
        // slot. The next link is read after startLoad returns.
        for (AdLoader current = this.head; current != null; current = next) {
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + current.getAdSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(current.describe())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            current.startLoad();
            this.getConfig().incrementCount(this.slotId);
            next = current.getNext();
            // the last loader of the chain sets the floor price
            if (next == null) {
                this.floorPrice = current.getEcpm();
            }
        }
        // When isWithinAdLimit fails, the delayed tryLoadAd is scheduled as a fallback. When it
        // holds, only a debug line is written.
        boolean bidNotFull = !isWithinAdLimit();
        if (bidNotFull) {
            this.scheduleLoad();
        } else {
            AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // After each start pass, the selection points back at the head, whatever updateChainState
        // had chosen before.
        this.chainState.selected = this.head;
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isWithinAdLimit() {
        long t;
        t = System.currentTimeMillis();
        {
            // True only for a positive total no greater than loaderType. With loaderType 2, totals
            // 1 and 2 pass, while 0 and 3 fail, and a failure makes onRelease schedule the
            // fallback load.
            boolean res = this.selector.getTotal() > 0 && this.selector.getTotal() <= this.loaderType;
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    public boolean hasExtraAds() {
        long t;
        t = System.currentTimeMillis();
        {
            // With loaderType 2, a total of 1 or 3 gives true and a total of 0 or 2 gives false.
            // True makes handleAdResult keep a ready ad as currentAd without showing it.
            boolean res = this.selector.getTotal() > 0 && this.selector.getTotal() != this.loaderType;
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }
    }

    /**
     * The held best ad. It is set when a ready result is not shown at once and replaced only by a
     * higher price. handleIncomingAd shows it later, and updateChainState prefers it as the
     * selection.
     */
    public AdLoader currentAd;
    /**
     * Set after an ad is shown or the root resets. While it is true, ready results are only
     * compared by price.
     */
    public boolean displayed;
    /**
     * Final and changed in place by updateChainState and onRelease. resolveChainState returns this
     * same object, so callers share it.
     */
    public final AdSelection chainState = new AdSelection();
    /**
     * Null until registerObserver creates it. hasObservers checks for null, so every notify path
     * is guarded by that check.
     */
    public ObserverRegistry adObservable;
    /**
     * -1 marks the floor as unset. onRelease sets it from the last loader in the chain, and
     * onReset sends it only when it is zero or above.
     */
    public double floorPrice = -1;
    public volatile boolean stopped = false;


    /**
     * Takes two timestamps back to back with no work between them. It is called at the end of
     * notifyAdAvailable and loadNextAd.
     */
    public void flushTiming() {
        long t;
        t = System.currentTimeMillis();
        {
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decides after a ready result whether to reset. With a valid chain and loaderLimit 3, index 1
     * triggers onReset and index 3 only logs. With loaderLimit 1 it only logs. validateChain can
     * be called up to three times here.
     */
    public void evaluateShowTiming(AdLoader adLoader){
        long t;
        t = System.currentTimeMillis();
        {
            if(this.selector.getIndex()<this.loaderLimit && this.validateChain()){
                AppLog.logInfoSection(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.selector.getIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onReset();
            }else if(this.validateChain() && this.loaderLimit>1 && this.selector.getIndex()>=this.loaderLimit){
                AppLog.logInfoSection(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.selector.getIndex()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else if(this.validateChain() && this.loaderLimit<=1){
                AppLog.logInfoNoFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a cached ad only after a retry has been set. If head is not null, it takes the
     * loader after the head. If head is null, it returns null unless needRemove is set. It then
     * fetches a default loader, promotes it and calls itself again with retried still true, so the
     * head check runs once more.
     */
    public AdLoader pollCachedAd(boolean needRemove) {
        long t;
        t = System.currentTimeMillis();
        {
            if (this.retried) {
                if (this.head != null) {
                    AdLoader top = this.head.takeNext();
                    t = System.currentTimeMillis() - t;
                    if (t > 1714359519076L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return top;
                }
                if (!needRemove) {
                    t = System.currentTimeMillis() - t;
                    if (t > 1714359519076L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                AdLoader cachedAd = this.fetchDefaultLoader(false);
                if (cachedAd != null) {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAd.getSourceName(), sorted);
                    this.retried = true;
                    this.promoteLoader(cachedAd);
                    cachedAd = this.pollCachedAd(needRemove);
                    t = System.currentTimeMillis() - t;
                    if (t > 1714359519076L) {
                        System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return cachedAd;
                }
            }
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    @Override
    public AdLoader selectLoader(boolean needRemove) {
        long t;
        t = System.currentTimeMillis();
        // Tries this chain's cache first and then asks the parent, which repeats the lookup up the
        // chain. The root returns null when nothing is cached anywhere.
        AdLoader loader = this.pollCachedAd(needRemove);
        if (loader != null) {
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        AdLoaderChain parent = this.parent;
        if (parent != null) {
            AdLoader parentLoader = parent.selectLoader(needRemove);
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return parentLoader;
        }
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Posted to the main thread by loadNextAd when no loader can be polled. It appends to the
     * config log only if a config exists and sends onAdFailed with decoded text to the dispatcher.
     */
    private void reportLoadFailure() {
        long t;
        t = System.currentTimeMillis();
        {
            if (this.config != null) {
                this.config.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            if (this.eventDispatcher != null) {
                this.eventDispatcher.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /** Whether candidate ranks after other (a lower price), as AbstractAdChain's larger priority value does. */
    public boolean isHigherPriority(AdLoader candidate, AdLoader other) {
        long t;
        t = System.currentTimeMillis();
        {
            // Equal prices give false, so in handleAdResult a tie keeps the existing currentAd.
            boolean bl = candidate.getPrice() < other.getPrice();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bl;
        }
    }

    public boolean hasObservers() {
        long t;
        t = System.currentTimeMillis();
        Observable observable = this.adObservable;
        // False both when no registry exists yet and when the registry is empty, so callers can
        // branch on it before any observer is registered.
        boolean res = observable != null && observable.countObservers() > 0;
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Picks a candidate from the valid prefix of the chain and derives the selected loader. The
     * walk stops at the first loader that is not valid. The first valid loader becomes the
     * candidate when none is set. A set candidate that is not ready is replaced by any loader that
     * is not pinned. The candidate is never cleared here, so it carries over between calls.
     */
    public void updateChainState() {
        long t;
        t = System.currentTimeMillis();
        {
            for (AdLoader current = this.head; current != null; current = current.getNext()) {
                if (!current.valid) {
                    break;
                }
                if (chainState.candidate != null) {
                    if (!chainState.candidate.ready && !current.isPinned()) {
                        chainState.candidate = current;
                    }
                } else {
                    chainState.candidate = current;
                }
            }
            // selected prefers the held currentAd, then the loader after the candidate, then the
            // parent's head. If none of these exists, the previous selected value stays.
            if (chainState.candidate != null) {
                if (this.currentAd != null) {
                    chainState.selected = this.currentAd;
                } else {
                    AdLoader next = chainState.candidate.getNext();
                    if (next != null) {
                        chainState.selected = next;
                    } else if (this.parent != null && this.parent.head != null) {
                        chainState.selected = this.parent.head;
                    }
                }
            }
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public StringBuffer getLogBuffer() {
        long t;
        t = System.currentTimeMillis();
        // Returns the live buffer itself, so appends by callers show up in this chain's log.
        // StringBuffer methods are synchronized, so each append is atomic.
        StringBuffer sb = this.log;
        t = System.currentTimeMillis() - t;
        if (t > 1714359519077L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb;
    }

    /**
     * Like flushTiming, it does no work between the two timestamps. handleIncomingAd calls it
     * before releasing the head.
     */
    public void logElapsedOnly() {
        long t;
        t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1714359519076L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs for results that are not ready outside reporting mode. If a held currentAd exists,
     * nothing is displayed and the chain accepts it, the ad is shown and the selector index jumps
     * to loaderType. Otherwise, once all loaders are ready with nothing held, the fallback is
     * cancelled, the head is released and the chain resets when not reporting. Only the second
     * path reaches ensureChainLoaded.
     */
    public void handleIncomingAd(AdLoader returnedAd) {
        long t;
        t = System.currentTimeMillis();
        {
            boolean advance = this.currentAd != null && !this.displayed && isChainReady(this.currentAd);
            if (advance) {
                mainHandler.removeCallbacksAndMessages(null);
                this.retried = true;
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        this.currentAd.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentAd.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.currentAd.getSourceName(), this.sorted);
                this.promoteLoader(this.currentAd);
                this.notifyAdAvailable(this.currentAd);
                this.displayed = true;
                this.selector.setIndex(this.loaderType);
                this.evaluateShowTiming(returnedAd);
                t = System.currentTimeMillis() - t;
                if (t > 1714359519076L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (this.allLoadersReady() && this.currentAd == null) {
                mainHandler.removeCallbacksAndMessages(null);
                // retried goes back to false here, so a later onChainEmpty can take its
                // first-attempt reload path again.
                this.retried = false;
                this.logElapsedOnly();
                this.releaseHead(true);
                if (!reportEnabled) {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                    this.onReset();
                }
            }
            this.ensureChainLoaded();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Queues a ready result in reporting mode. The loader is recorded, appended to the chain and
     * to the loaders list, and the chain is marked paused. A null loader is only logged.
     * ensureChainLoaded runs in both cases.
     */
    public void enqueueAd(AdLoader adLoader) {
        long t;
        t = System.currentTimeMillis();
        {
            if (adLoader != null) {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName(), sorted);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.discardLoader(adLoader);
                this.saveLoaderRecord(this.configKey, adLoader);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.appendLoader(adLoader);
                this.paused = true;
                this.loaders.add(adLoader);
                if (this.hasResult()) {
                    this.config.show3(this.configKey);
                }
            } else {
                AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            }
            this.ensureChainLoaded();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Loads the next ad for the root. Observers get a Token instead. Otherwise a refill is
     * attempted, and any polled loader is reported as loaded on the main thread, while an empty
     * poll is reported as a failure. Either outcome sets retried when a loader is found or the
     * refill reports busy.
     */
    public void loadNextAd() {
        long t;
        t = System.currentTimeMillis();
        {
            if (hasObservers()) {
                Token message = new Token(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adObservable.notifyObservers(message);
            } else {
                // tryRefill is given null here, unlike notifyAdAvailable, which passes the loader
                // it polled.
                boolean busy = tryRefill(null);
                if (busy) {
                    this.retried = true;
                }
                AdLoader returnedAd = this.pollLoader();
                if (returnedAd != null) {
                    this.loading = true;
                    this.retried = true;
                    AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
                    ThreadHelper.runOnMain(() -> reportLoadedAd(returnedAd));
                } else {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                    ThreadHelper.runOnMain(() -> reportLoadFailure());
                }
                if (this.config != null)
                    this.config.show3(this.configKey);
            }
            this.flushTiming();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Main-thread half of loadNextAd's success path. It logs the source and fires onAdLoaded if a
     * dispatcher exists.
     */
    private void reportLoadedAd(AdLoader loader) {
        long t;
        t = System.currentTimeMillis();
        {
            AppLog.logInfo(logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
            if (this.eventDispatcher != null) {
                this.eventDispatcher.onAdLoaded();
            }
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns the selection of the highest ancestor that has a candidate. The recursion asks the
     * parent first, so for root, middle and child chains the root's selection wins when its
     * candidate is set. The walk stops at a parent that is not an AbstractAdChainLoader, and this
     * chain's own chainState is the fallback.
     */
    public AdSelection resolveChainState() {
        long t;
        t = System.currentTimeMillis();
        {
            if (this.parent != null) {
                if (this.parent instanceof AbstractAdChainLoader) {
                    AbstractAdChainLoader maybeParent = (AbstractAdChainLoader) this.parent;
                    AdSelection parentRsp = maybeParent.resolveChainState();
                    if (parentRsp.candidate != null) {
                        t = System.currentTimeMillis() - t;
                        if (t > 1714359519077L) {
                            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return parentRsp;
                    }
                }
            }
            AdSelection selection = this.chainState;
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return selection;
        }
    }

    /**
     * Creates the observer registry on first registration. From then on, hasObservers turns the
     * chain's decisions into Token messages.
     */
    @Override
    public void registerObserver(Observer observer) {
        long t;
        t = System.currentTimeMillis();
        {
            if (this.adObservable == null) {
                this.adObservable = new ObserverRegistry();
            }
            this.adObservable.addObserver(observer);
            t = System.currentTimeMillis() - t;
            if (t > 1714359519076L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void close() {
        long t;
        t = System.currentTimeMillis();
        {
            mainHandler.removeCallbacksAndMessages(null);
            if (this.adObservable != null) {
                this.adObservable.deleteObservers();
            }
            super.close();
            t = System.currentTimeMillis() - t;
            if (t > 1714359519077L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
