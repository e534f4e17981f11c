/*
 * Builds an ad chain whose loading starts from onRelease: it configures the load strategy and the
 * ad cache, then either finishes at once when the subclass reports a cached ad, or asks the cache
 * for a candidate list. When the list arrives it is stored, handed to the strategy, and reloadAds
 * resets the strategy and points the chain's selection at the head loader. Decisions the base
 * loader asks for (can a loader run, which has priority, are there pending loaders, when to
 * schedule) go to the shared AdLoadStrategy. Every method times itself with the wall clock and
 * prints the elapsed milliseconds only past a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * Subclasses must supply hasCachedAd, which decides in onRelease whether the cache is queried at
 * all.
 */
public abstract class AbstractAdChain
        extends AbstractAdChainLoader {

    /**
     * Returned by getTag and passed as the tag to both loaderManager.configure and adCache.setup.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built in the constructor around this chain and released in close; every scheduling and
     * priority question is answered by it.
     */
    public final AdLoadStrategy loaderManager;

    /**
     * Not assigned in this class, so it must be set before onRelease, because initCache and
     * onRelease call it without a null check.
     */
    public AdCache3 adCache;
    public String positionId;
    /**
     * Candidate list last delivered by the cache; null before delivery and after close, and a null
     * or empty list makes isEmpty true.
     */
    public List<AdCandidate> loaders2;

    /**
     * Marks the chain finished before any load has happened and creates the strategy with this
     * chain as its owner.
     */
    public AbstractAdChain(SettingsBundle settings, PositionConfigBean config) {
        super(settings);
        finished = true;
        loaderManager = new AdLoadScheduler(this);
    }

    /**
     * The list is stored and given to the strategy before reloadAds, so its isEmpty check sees the
     * new list and its reset works on the new candidates; an empty list ends in finishLoading and
     * then onChainEmpty.
     */
    private void applyAdList(final List list) {
        long currentTimeMillis = System.currentTimeMillis();
        loaders2 = list;
        loaderManager.setCandidates(list);
        reloadAds();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed wall-clock milliseconds of this call; the line is printed only when the fixed
        // threshold is exceeded, and the same pattern closes every method below.
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onChainEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        // Detailed logging depends only on AppLog being enabled; super.onChainEmpty still runs
        // either way.
        if (canLoadNow()) {
            AppLog.logDebug(getTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Walks the linked chain from head through getNext until null, logging each loader
            // with the strategy's description of it.
            AdLoader loader = head;
            while (loader != null) {
                String desc = loaderManager.describeLoader(loader);
                AppLog.logDebug(getTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);

                loader = loader.getNext();
            }

            // No current ad means this summary line is skipped.
            if (currentAd != null) {
                AppLog.logInfoNoFile(getTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currentAd.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currentAd.sourceId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + currentAd.getStatusInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            AppLog.logDebug(getTag(), logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.onChainEmpty();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void notifyTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void doLoad(final AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Brackets the base load with mark and unmark; the false flag separates this path from
        // onLoaderReady, which passes true.
        loaderManager.markLoading(loader, false);
        super.doLoad(loader);
        loaderManager.unmarkLoading(loader, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        final boolean b = super.isEmpty() || (this.loaders2 == null || this.loaders2.size() == 0);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public void evaluateShowTiming(final AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example with loaderLimit 3: index 1 schedules this loader with a delay based on index 1;
        // index 3 only logs; with loaderLimit 1 the third branch logs. If validateChain fails,
        // nothing happens.
        if (selector.getIndex() < loaderLimit && validateChain()) {

            AppLog.logInfoSection(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selector.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loaderLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loaderManager.scheduleWithDelay(loader, selector.getIndex());
        } else if (validateChain() && loaderLimit > 1 && selector.getIndex() >= loaderLimit) {
            AppLog.logInfoSection(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + selector.getIndex() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + loaderLimit + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (validateChain() && loaderLimit <= 1) {
            AppLog.logInfoNoFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always false, so onRelease never takes its early return here.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void releaseHead(final boolean b) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing on a closed chain; otherwise finishes at once when there are no candidates, or
     * restarts the strategy and selects the head loader.
     */
    public void reloadAds() {
        long currentTimeMillis = System.currentTimeMillis();
        if (closed) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Loaders are cleared before the empty check, so both outcomes leave no loaders from an
        // earlier round.
        loaders.clear();
        if (this.isEmpty()) {
            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.finishLoading();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The position id is appended to the shared log builder only when a real reload starts.
        log.append(positionId).append(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Resetting before selecting head means the strategy starts its pass from the first
        // loader.
        loaderManager.reset();
        chainState.selected = this.head;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the AppLog enabled flag, which gates only the diagnostic output in onChainEmpty.
     */
    public boolean canLoadNow() {
        long currentTimeMillis = System.currentTimeMillis();
        final boolean enabled = AppLog.isEnabled();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }


    @Override
    public void logElapsedOnly() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cancels everything the strategy has scheduled.
        loaderManager.cancelAll();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isChainReady(final AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A loader may run only when the strategy allows it.
        final boolean b = this.loaderManager.canLoad(loader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public boolean isLoaderReady(final AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A loader counts as ready if the base class says so or the loader itself reports ready.
        final boolean b = super.isLoaderReady(loader) || loader.isReady();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
    //链条释放，回调销毁
    @Override
    public void close() {
        // Base cleanup runs first, then the strategy is destroyed and the candidate list dropped,
        // so isEmpty reports true afterwards.
        long currentTimeMillis = System.currentTimeMillis();
        super.close();
        loaderManager.destroy();
        loaders2 = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRelease() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Configuration runs before any early return, so the strategy and cache are set up on
        // every path.
        initCache();
        if (isExpired()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With a cached ad the cache is not queried: a warning is logged, notifyTimeout runs, and
        // finishLoading ends the chain.
        if (hasCachedAd()) {
            AppLog.logWarn(logTag, positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyTimeout();
            finishLoading();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The candidate list reaches applyAdList whenever the cache calls onLoad, which may be
        // after onRelease has returned.
        adCache.load(new AdCache3.LoadCallback() {
            @Override
            public void onLoad(final List list) {
                applyAdList(list);
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the strategy's loaders, gives it the log tag, prefix and chain tag, and sets up the
     * cache with the same tag and prefix.
     */
    public void initCache() {
        long currentTimeMillis = System.currentTimeMillis();
        loaderManager.clearLoaders();
        loaderManager.configure(logTag, logPrefix, getTag());
        adCache.setup(getTag(), this.logPrefix);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasExtraAds() {
        long currentTimeMillis = System.currentTimeMillis();
        // Both conditions are needed; with loaderLimit 1 this is false even when the strategy has
        // pending loaders.
        final boolean b = loaderManager.hasPendingLoaders() && loaderLimit > 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    @Override
    public void onLoaderReady(final AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same bracketing as doLoad, but with the flag true for the ready path.
        loaderManager.markLoading(loader, true);
        super.onLoaderReady(loader);
        loaderManager.unmarkLoading(loader, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isHigherPriority(final AdLoader loader, final AdLoader other) {
        long currentTimeMillis = System.currentTimeMillis();
        // Priority between two loaders is decided entirely by the strategy.
        final boolean higherPriority = loaderManager.hasHigherPriority(loader, other);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return higherPriority;
    }

    public String getTag() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the static TAG, so every subclass that does not override this shares one tag.
        final String tag = AbstractAdChain.TAG;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public abstract boolean shouldPreload();

    /**
     * True makes onRelease finish the chain without loading candidates from the cache.
     */
    public abstract boolean hasCachedAd();


    /** Ends this chain's load: the chain's end handling (onChainEmpty) runs. */
    public void finishLoading() {
        onChainEmpty();
    }
}
