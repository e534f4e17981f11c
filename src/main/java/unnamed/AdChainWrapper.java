/*
 * Picks which ad loader to promote next and then continues loading, for an abstract manager built
 * on AdLoadManager that also observes updates. Candidates come from findBestLoader and
 * findBestLoader2 and are compared with currentLoader by price or bid price, under the
 * preloadEnabled2, biddingEnabled and fallbackEnabled flags. The chosen loader goes to
 * promoteLoader, and runLoadSequence follows on every path that promoted one. State shared with
 * the inherited code includes retried, log and the logging fields; cacheEnabled and pendingLoader
 * carry cache results forward.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdChainWrapper extends AdLoadManager implements Observer {

    private static final int MAX_LOAD_COUNT = 25;
    public boolean preloadEnabled2;
    public AdLoader currentLoader;
    /**
     * Set only when a cached loader taken after promotion is a CascadeAdLoader whose cache is
     * still valid.
     */
    private AdLoader pendingLoader;
    /**
     * Set to true when a promoted loader is cacheable with a valid cache; nothing shown here
     * clears it.
     */
    private boolean cacheEnabled;
    public boolean adReady;
    public boolean biddingEnabled; 
    public boolean fallbackEnabled; 
    /**
     * Price floor for the non-bidding path. While it is negative, as the initial -1 is, that path
     * never switches loaders.
     */
    private double bestPrice = -1;

    public AdChainWrapper(SettingsBundle settingsBundle) {
        super(settingsBundle);
    }

    // Picks between the currently shown loader and the best newly loaded one, then continues the load sequence.
    private void tryShowAd2() {
        long start = System.currentTimeMillis();
        // When an ad is already ready, selection is skipped entirely and the config is asked to
        // load configKey, if a config exists.
        if (adReady) {
            AppLog.info(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getConfig() != null) {
                getConfig().loadAd(configKey);
            }
            // Elapsed time since start is printed only when it exceeds the fixed threshold. The
            // same check ends every exit path below.
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519074L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Selection runs only if preloading is on or the chain validates; otherwise the method
        // just logs and finishes.
        if (preloadEnabled2 || validateChain()) {
            AppLog.info(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // bestLoader is only used to test whether the current bid beats it, while newLoader is
            // the candidate that may be promoted.
            AdLoader bestLoader = findBestLoader();
            AdLoader newLoader = findBestLoader2();
            if (newLoader == null) {
                AppLog.info(logTag, logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getPrice());
            }

            // shouldRetry keeps and re-promotes the current loader, and shouldSwitch promotes
            // newLoader; at most one of them ends up true.
            boolean shouldRetry;
            boolean shouldSwitch = false;
            if (!biddingEnabled) {
                AppLog.warn(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Example: with bestPrice 2.0, a newLoader priced 2.5 or 2.0 switches, while one
                // priced 1.5 returns without promoting anything.
                if (bestPrice >= 0 && newLoader != null) {
                    double loaderPrice = newLoader.getPrice();
                    if (loaderPrice >= bestPrice) {
                        AppLog.info(logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPrice
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestPrice
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        shouldSwitch = true;
                    }
                }
                if (!shouldSwitch) {
                    AppLog.warn(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1714359519074L) {
                        System.out.println(cost
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                shouldRetry = false;
            } else {
                // Short-circuiting means currentLoader is read only when bestLoader exists and
                // fallback is off, and then it must be non-null. Example: a bid of 3.0 against a
                // best price of 2.0 retries; equal values do not.
                shouldRetry = bestLoader != null && !fallbackEnabled
                        && currentLoader.getBidPrice() > bestLoader.getPrice();
                if (shouldRetry) {
                    AppLog.trace(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + currentLoader.getBidPrice()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bestLoader.getPrice()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                } else if (bestLoader == null) {
                    AppLog.warn(logTag, logPrefix
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            if (shouldRetry) {
                AppLog.trace(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + currentLoader.getBidPrice()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + bestLoader.getPrice()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                // The current loader is detached from its parent chain before being promoted
                // again, so it is not left in that chain as well.
                retried = true;
                AdLoaderChain parentNode = currentLoader.getChain();
                if (parentNode != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    parentNode.removeLoader(currentLoader, false);
                }
                promoteLoader(currentLoader);
            } else if (shouldSwitch) {
                // The cache flag is set before promotion so that the block after the branches can
                // take a cached loader.
                if (newLoader.isCacheable() && newLoader.isCacheValid()) {
                    cacheEnabled = true;
                }
                promoteLoader(newLoader);
            } else if (isChainLoaded() || preloadEnabled2) {
                if (newLoader != null) {
                    AppLog.trace(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                    // When bidding and fallback are both on, newLoader is promoted with no price
                    // comparison.
                    if (biddingEnabled && fallbackEnabled) {
                        AppLog.trace(logTag,
                                logPrefix
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                        if (newLoader.isCacheable() && newLoader.isCacheValid()) {
                            cacheEnabled = true;
                        }
                        promoteLoader(newLoader);
                    } else {
                        AppLog.trace(logTag,
                                logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + newLoader.getPrice()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + currentLoader.getPrice(), sorted);
                        // Ties favour the new loader: prices of 1.0 and 1.0 promote newLoader,
                        // while 0.8 against 1.0 keeps the current one.
                        if (newLoader.getPrice() >= currentLoader.getPrice()) {
                            AppLog.trace(logTag,
                                    logPrefix
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                            if (newLoader.isCacheable() && newLoader.isCacheValid()) {
                                cacheEnabled = true;
                            }
                            promoteLoader(newLoader);
                        } else {
                            AppLog.trace(logTag,
                                    logPrefix
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                            // Keeping the current loader follows the same detach-then-promote
                            // steps as the retry path.
                            retried = true;
                            AdLoader shownLoader = currentLoader;
                            if (shownLoader != null) {
                                AdLoaderChain parentNode = shownLoader.getChain();
                                if (parentNode != null) {
                                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    parentNode.removeLoader(currentLoader, false);
                                }
                            }
                            promoteLoader(currentLoader);
                        }
                    }
                } else {
                    AppLog.trace(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                    // With no new candidate and fallback on, loading starts afresh and the method
                    // returns before runLoadSequence.
                    if (fallbackEnabled) {
                        startLoading();
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1714359519074L) {
                            System.out.println(cost
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    // Without fallback, the current loader is kept and promoted again after being
                    // detached from its chain.
                    AppLog.trace(logTag,
                            logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + unitId, sorted);
                    retried = true;
                    AdLoader shownLoader = currentLoader;
                    if (shownLoader != null) {
                        AdLoaderChain parentNode = shownLoader.getChain();
                        if (parentNode != null) {
                            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            parentNode.removeLoader(currentLoader, false);
                        }
                    }
                    promoteLoader(currentLoader);
                }
            } else {
                AppLog.trace(logTag,
                        logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1714359519074L) {
                    System.out.println(cost
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (cacheEnabled) {
                // retried is recomputed as whether another candidate is still available; only a
                // valid, cacheable CascadeAdLoader becomes pendingLoader.
                retried = findBestLoader2() != null;
                AdLoader takeOne = takeCachedLoader();
                if (takeOne instanceof CascadeAdLoader && takeOne.isCacheable() && takeOne.isCacheValid()) {
                    pendingLoader = takeOne;
                }
            }
            // Reached only after some loader has been promoted, since each path that promotes
            // nothing returns earlier.
            runLoadSequence();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519074L) {
                System.out.println(cost
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Reached when neither preloading nor chain validation allows selection; nothing is
            // promoted.
            AppLog.trace(logTag,
                    logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519074L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
