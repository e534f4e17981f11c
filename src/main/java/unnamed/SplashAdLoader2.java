/*
 * Picks and shows splash ads by keeping the inherited loader list in order, with the current
 * candidate taken from pollLoader. replaceLoader swaps an expiring loader for a new one. show
 * validates the candidate and retries itself after swapping out a consumed or expired one. It then
 * either moves to a better loader or reports a fresh cached ad as an error, and finally hands off
 * to reportFailure or to a recreated loader. canLoad applies the same staleness test without
 * showing anything. replaceLoader, show and canLoad each time their own run and print the elapsed
 * milliseconds when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class SplashAdLoader2 extends AdLoadManager {

    public SplashAdLoader2(SettingsBundle settingsBundle) {
        super(settingsBundle);
        // Built after super(settingsBundle) returns because it reads the inherited unitId and
        // loaderType; it joins them and the bundle's label with decoded separator text.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{})
                + unitId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + settingsBundle.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loaderType + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Detaches the expiring loader from whichever manager holds it, then moves a non-cache
     * replacement to the front; cache loaders are neither recorded nor repositioned here.
     */
    @Override
    public void replaceLoader(AdLoader loaderToApply, AdLoader loaderToExpire) {
        long startTime = System.currentTimeMillis();
        // A null loaderToExpire skips straight to applying the new loader, while loaderToApply
        // must be non-null or the isCacheLoader call throws.
        if (loaderToExpire != null) {
            // The expiring loader may belong to another manager, so it is discarded through its
            // own getManager() rather than this one.
            if (loaderToExpire.getManager() != null) {
                log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loaderToExpire.getManager().discardLoader(loaderToExpire);
            }
            if (!loaderToExpire.isCacheLoader()) {
                saveLoaderRecord(configKey, loaderToExpire);
            }
        }
        // For a non-cache loader the steps run in this order: discardLoader, then saveLoaderRecord
        // under configKey, then promoteLoader.
        if (!loaderToApply.isCacheLoader()) {
            log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            discardLoader(loaderToApply);
            saveLoaderRecord(configKey, loaderToApply);
            promoteLoader(loaderToApply);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Same pattern in every method: elapsed time plus decoded text goes to stdout only above
        // this fixed threshold.
        if (elapsed > 1714359519101L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show(Activity activity, int i) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
        // The polled loader is the preferred candidate; AdLoaderSelector is asked only when the
        // poll yields nothing, and only its first result is used.
        AdLoader pooledLoader = pollLoader();
        if (pooledLoader == null) {
            AdLoader[] findLoadersResult = AdLoaderSelector.selectLoaders(this.unitId, config, null, true, false);
            if (findLoadersResult.length > 0) {
                pooledLoader = findLoadersResult[0];
            }
            if (pooledLoader != null) {
                // loading is set only when the selector supplied the candidate, which is then
                // promoted into the list.
                loading = true;
                promoteLoader(pooledLoader);
            } else {
                AppLog.logInfoNoFile(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Read after any promotion above, so it reflects the list as it now stands; an empty list
        // gives null.
        AdLoader frontLoader = loaders.size() > 0 ? loaders.get(0) : null;
        if (pooledLoader != null) {
            pooledLoader.setManager(this);
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            boolean consumed = pooledLoader.isConsumed();
            boolean checkExpired = CachedAdEntry.checkExpired(pooledLoader);
            // When both flags hold, reason carries the consumed text, since the ternary tests
            // consumed first.
            if (consumed || checkExpired) {
                String reason = consumed ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfo(logTag, logPrefix + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        pooledLoader.getDescription(), sorted);
                AdLoader newFrontLoader = frontLoader;
                // With no front loader, a replacement is fetched by backup flag; getting the same
                // loader back counts as no replacement, because showing it again would hit the
                // same consumed or expired state.
                if (frontLoader == null) {
                    discardLoader(pooledLoader);
                    newFrontLoader = fetchLoader(pooledLoader.isBackupLoader(), true);
                    if (newFrontLoader == pooledLoader) {
                        newFrontLoader = null;
                    }

                    if (newFrontLoader != null) {
                        AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                newFrontLoader.getDescription(), sorted);
                    }
                } else {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            frontLoader.getDescription(), sorted);
                }
                // The stale loader is removed, the replacement promoted, and show re-entered; each
                // pass ends once a candidate is neither consumed nor expired or no replacement
                // exists.
                if (newFrontLoader != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(pooledLoader, false);
                    promoteLoader(newFrontLoader);
                    show(activity, i);
                } else {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
                    pooledLoader.setFailureReason(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                    // Failure path: the reason is stored on the loader and dispatched with code
                    // 503.
                    dispatchEvent(new StateRecord(503, reason));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519101L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + pooledLoader.getDescription());
            // hasCache is computed once and passed to findLoaders or obtainLoader, depending on
            // preloadEnabled.
            boolean hasCache = AdCacheManager.hasCache(pooledLoader);
            if (preloadEnabled) {
                // findLoaders returns at least two slots: index 0 is the better main loader and
                // index 1 the backup passed on to loadAdWithBackup; either may be null.
                AdLoader[] findLoaders = findLoaders(pooledLoader, hasCache);
                AdLoader bestLoader = findLoaders[0], bestBackupLoader = findLoaders[1];
                if (bestLoader != null) {
                    // The cache is released before discardLoader, and only for cache loaders.
                    if (pooledLoader.isCacheLoader()) {
                        pooledLoader.releaseCache();
                    }
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    discardLoader(pooledLoader);
                    promoteLoader(bestLoader);
                    if (!pooledLoader.isCacheLoader()) {
                        saveLoaderRecord(configKey, pooledLoader);
                        getConfig().show3(configKey);
                    }
                    // Code 1 is reported for the old loader only when its cache still counts as
                    // fresh.
                    if (AdCacheManager.isCacheFresh(pooledLoader)) {
                        EventReporter3.sendCodedEvent(pooledLoader.getSourceId(), 1);
                    }
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + bestLoader.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + pooledLoader.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No better loader, yet the current one's cache is fresh: loading is cleared,
                    // code 1 is reported and onAdError gets -500, then show returns without
                    // showing anything.
                    if (AdCacheManager.isCacheFresh(pooledLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loading = false;
                        EventReporter3.sendCodedEvent(pooledLoader.getSourceId(), 1);
                        if (!pooledLoader.isCacheLoader()) {
                            saveLoaderRecord(configKey, pooledLoader);
                            getConfig().show3(configKey);
                        } else {
                            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            pooledLoader.releaseCache();
                        }
                        if (eventDispatcher != null) {
                            eventDispatcher.onAdError(new StateRecord(
                                    -500,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519101L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // With no fresher cache, the current loader keeps its place as bestLoader
                        // for the steps below.
                        bestLoader = pooledLoader;
                    }
                }
                // With a config present and isLoaderPriceAcceptable returning false, bestLoader,
                // the original loader and the backup go to loadAdWithBackup.
                if (config != null && !config.isLoaderPriceAcceptable(null, bestLoader)) {
                    AdLoadHelper.loadAdWithBackup(bestLoader, pooledLoader, bestBackupLoader);
                }
                pooledLoader = bestLoader;
            } else {
                // Without preloading, a negative compareLoaders result hands the candidate role to
                // frontLoader before obtainLoader looks for a better one.
                if (compareLoaders(pooledLoader, frontLoader) < 0) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    discardLoader(frontLoader);
                    promoteLoader(frontLoader);
                    pooledLoader = frontLoader;
                }
                AdLoader betterLoader = obtainLoader(pooledLoader, hasCache);
                // A better loader replaces the current one; the current loader's record and show3
                // under configKey are written only when it is not a cache loader.
                if (betterLoader != null) {
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    discardLoader(pooledLoader);
                    promoteLoader(betterLoader);
                    if (!pooledLoader.isCacheLoader()) {
                        saveLoaderRecord(configKey, pooledLoader);
                        getConfig().show3(configKey);
                    }
                    AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + betterLoader.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + pooledLoader.getSummary() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pooledLoader = betterLoader;
                } else {
                    // Mirrors the preloading branch: a fresh cache with no better loader ends show
                    // with code 1 and a -500 error instead of showing.
                    if (AdCacheManager.isCacheFresh(pooledLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loading = false;
                        EventReporter3.sendCodedEvent(pooledLoader.getSourceId(), 1);

                        if (!pooledLoader.isCacheLoader()) {
                            saveLoaderRecord(configKey, pooledLoader);
                            getConfig().show3(configKey);
                        } else {
                            AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            pooledLoader.releaseCache();
                        }
                        if (eventDispatcher != null) {
                            eventDispatcher.onAdError(new StateRecord(
                                    -500,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359519101L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } else {
                        AppLog.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            // A null config, or one whose isLoaderPriceAcceptable returns true, sends the loader
            // to reportFailure; the other case shows through a recreated loader.
            if (config == null || config.isLoaderPriceAcceptable(null, pooledLoader)) {
                reportFailure(pooledLoader);
            } else {
                // recreate builds a new loader from this manager's context, config, tracker,
                // slotId and eventDispatcher; it is bound to this manager before showAd, as the
                // polled loader was above.
                AdLoader changeLoader = pooledLoader.recreate(context, getConfig(), tracker, slotId, eventDispatcher);
                changeLoader.setManager(this);
                changeLoader.showAd(activity, i);
            }
        } else {
            // No candidate from either source: loading is cleared and the code is 509 when the
            // config reports slotId's source available, 500 otherwise.
            AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), sorted);
            loading = false;
            int code;
            String message;
            if (getConfig().isSourceAvailable(slotId)) {
                code = 509;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                code = 500;
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            dispatchEvent(new StateRecord(code, message));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519101L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        // Answers whether the current candidate can be used, replacing a stale one with a default
        // loader and asking again.
        long startTime = System.currentTimeMillis();
        AdLoader pooledLoader = pollLoader();
        if (pooledLoader != null) {
            // The consumed or expired test applies only to cache, preloaded or backup loaders; any
            // other polled loader returns true without it.
            if ((pooledLoader.isCacheLoader() || pooledLoader.isPreloaded() || pooledLoader.isBackupLoader())
                    && (pooledLoader.isConsumed() || CachedAdEntry.checkExpired(pooledLoader))) {
                AdLoader defaultLoader = fetchDefaultLoader(pooledLoader.isBackupLoader());
                if (defaultLoader != null) {
                    AppLog.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + defaultLoader.getDescription(), sorted);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    discardLoader(pooledLoader);
                    promoteLoader(defaultLoader);
                    // The default loader was just promoted, so the recursive call judges it as the
                    // new candidate.
                    boolean canLoad = canLoad();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519101L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return canLoad;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519101L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // A stale loader with no default replacement gives false, and it stays where it
                // is.
                return false;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519101L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519101L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // An empty poll gives false; unlike show, canLoad does not ask AdLoaderSelector for a
            // loader.
            return false;
        }
    }
}
