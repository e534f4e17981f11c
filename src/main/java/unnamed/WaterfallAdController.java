/*
 * Shows an ad from a waterfall of ad loaders and decides whether the chain can still serve one.
 * showAd, reached through show, takes a loader from the chain's cache or from AdLoaderSelector. If
 * that loader is invalid or expired it swaps in another candidate; failing that it falls back to
 * the parent chain, and otherwise reports an error code to the chain's event dispatcher. canLoad
 * runs the same cache check without showing anything, replacing a stale loader and re-checking
 * recursively. Both read and change state held by the superclass: the loaders list, the retried
 * flag, the log buffer and the config key.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 瀑布流广告链
 */
public class WaterfallAdController extends AbstractAdChainLoader {

    public WaterfallAdController(SettingsBundle settingsBundle) {
        super(settingsBundle);
        // Reads unitId and loaderType after super(), so the superclass constructor must already
        // have set them for the prefix to hold real values.
        logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + settingsBundle.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.loaderType + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 展示缓存中的广告；广告失效或过期时换用下一个加载器，没有可用加载器时交给上级链或回调错误。
     */
    public static void showAd(AbstractAdChainLoader chain, Activity context, int height) {
        long nowTime = System.currentTimeMillis();
        AdLoader loader;
        AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cached loader may be null, in which case the selector below is tried as a fallback.
        loader = chain.pollCachedAd(true);
        // The candidate is picked from the full loaders list before anything is removed. It is
        // used only as a replacement when the cached loader turns out invalid or expired.
        AdLoader loader1 = pickBestLoader2(chain.loaders);
        if (chain.loaders.size() > 0) {
            // Turns the config key off whenever the chain holds any loader, before the cached
            // loader has been checked.
            chain.getConfig().setKeyEnabled(chain.configKey, false);
        }
        if (loader == null) {
            // Only the first element of the returned array is used; an empty array leaves loader
            // null.
            AdLoader[] next = AdLoaderSelector.selectLoaders(chain.unitId, chain.config, null, true, false);
            if (next.length > 0) {
                loader = next[0];
            }
            if (loader != null) {
                // A loader found here is marked as a retry and moved to the front of the chain.
                chain.retried = true;
                chain.promoteLoader(loader);
            } else {
                AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (loader == null) {
            // With no loader at all, a parent chain gets the show request; only a root chain
            // reports an error.
            if (chain.parent != null) {
                AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                chain.parent.show(context, height);
            } else {
                AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                chain.retried = false;
                int l;
                String str;
                // Error code 509 means the slot key is ready but nothing could be shown; 500 is
                // used otherwise.
                if (chain.getConfig().isKeyReady(chain.slotId)) {
                    l = 509;
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    l = 500;
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AdListener4 eventDispatcher = chain.eventDispatcher;
                if (eventDispatcher != null) {
                    eventDispatcher.onAdError(new StateRecord(l, str));
                }
            }
        } else {
            // The loader is attached to this chain before the validity checks, so the replacement
            // and error paths below act on a loader that already knows its chain.
            loader.attachChain(chain);
            AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean invalid = loader.isInvalid();
            boolean expired = CachedAdEntry.checkExpired(loader);
            if (invalid || expired) {
                String str;
                // Invalid takes precedence over expired when choosing the message, which is also
                // passed on with the 503 error.
                if (invalid) {
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    str = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
                // The best-ranked loader from the list is preferred and taken out of it. Otherwise
                // the stale loader is discarded and the chain fetches another loader of the same
                // bid kind; a fetch that returns the stale loader itself counts as no replacement.
                if (loader1 != null) {
                    chain.loaders.remove(loader1);
                    AppLog.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader1.getLoaderName(), chain.sorted);
                } else {
                    chain.discardLoader(loader);
                    AdLoader fetchDefaultLoader = chain.fetchLoader(loader.isBid(), true);
                    AdLoader nextLoader = fetchDefaultLoader != loader ? fetchDefaultLoader : null;
                    if (nextLoader != null) {
                        AppLog.logInfo(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoader.getLoaderName(), chain.sorted);
                    }
                    loader1 = nextLoader;
                }
                if (loader1 != null) {
                    AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader1.getLoaderName());
                    chain.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Removes the stale loader, promotes the replacement and calls chain.show
                    // again, so the whole selection runs once more with the new loader at the
                    // front.
                    chain.removeLoader(loader, false);
                    chain.promoteLoader(loader1);
                    chain.show(context, height);
                } else {
                    AppLog.logInfoNoFile(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // No replacement exists, so the stale loader records why it failed and the
                    // dispatcher receives code 503.
                    loader.setFailReason(StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                    AdListener4 eventDispatcher = chain.eventDispatcher;
                    if (eventDispatcher != null) {
                        eventDispatcher.onAdError(new StateRecord(503, str));
                    }
                }
                long nowTimestamp = System.currentTimeMillis() - nowTime;
                if (nowTimestamp > 1714359519107L) {
                    System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
            AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderName());
            // The cache flag is passed to obtainLoader or findLoaders, which decide whether a
            // different loader should be shown instead.
            boolean hasCache = AdCacheManager.hasCache(loader);
            AdLoader targetLoader;
            // Without preload, obtainLoader returns at most one alternative. With preload,
            // findLoaders returns a pair: a target at index 0 and a backup at index 1.
            if (!chain.preloadEnabled) {
                targetLoader = chain.obtainLoader(loader, hasCache);
                if (targetLoader != null) {
                    chain.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The current loader is dropped in favour of the target. If it never finished
                    // loading, its record is saved and the config key is switched off.
                    chain.discardLoader(loader);
                    chain.promoteLoader(targetLoader);
                    if (!loader.isLoaded()) {
                        chain.saveLoaderRecord(chain.configKey, loader);
                        chain.getConfig().setKeyEnabled(chain.configKey, false);
                    }
                    AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // With no alternative and a fresh cache for the current loader, the show is
                    // abandoned. Event code 1 is sent, and the loader is either discarded (if not
                    // loaded) or released (if loaded). The dispatcher then gets -500 and retried
                    // is cleared.
                    if (AdCacheManager.isCacheFresh(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter3.sendCodedEvent(loader.getEventData(), 1);
                        if (!loader.isLoaded()) {
                            chain.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.discardLoader(loader);
                            chain.saveLoaderRecord(chain.configKey, loader);
                            chain.getConfig().setKeyEnabled(chain.configKey, false);
                        } else {
                            AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.release();
                        }
                        chain.retried = false;
                        AdListener4 eventDispatcher = chain.eventDispatcher;
                        if (eventDispatcher != null) {
                            eventDispatcher.onAdError(new StateRecord(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long nowTimestamp = System.currentTimeMillis() - nowTime;
                        if (nowTimestamp > 1714359519107L) {
                            System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // With no alternative and no fresh cache, the current loader itself is the one
                    // shown.
                    targetLoader = loader;
                }
            } else {
                AdLoader[] foundLoaders = chain.findLoaders(loader, hasCache);
                targetLoader = foundLoaders[0];
                AdLoader backupLoader = foundLoaders[1];
                if (targetLoader != null) {
                    // In preload mode a loaded current loader is released before it is discarded,
                    // so its ad is not left held while the target replaces it.
                    if (loader.isLoaded()) {
                        loader.release();
                    }
                    chain.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    chain.discardLoader(loader);
                    chain.promoteLoader(targetLoader);
                    if (!loader.isLoaded()) {
                        chain.saveLoaderRecord(chain.configKey, loader);
                        chain.getConfig().setKeyEnabled(chain.configKey, false);
                    }
                    // Event code 1 is sent here too when the replaced loader's cache is fresh,
                    // matching the no-target path.
                    if (AdCacheManager.isCacheFresh(loader)) {
                        EventReporter3.sendCodedEvent(loader.getEventData(), 1);
                    }
                    AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdCacheManager.isCacheFresh(loader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventReporter3.sendCodedEvent(loader.getEventData(), 1);
                        if (!loader.isLoaded()) {
                            chain.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            chain.discardLoader(loader);
                            chain.saveLoaderRecord(chain.configKey, loader);
                            chain.getConfig().setKeyEnabled(chain.configKey, false);
                        } else {
                            AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loader.release();
                        }
                        chain.retried = false;
                        AdListener4 eventDispatcher = chain.eventDispatcher;
                        if (eventDispatcher != null) {
                            eventDispatcher.onAdError(new StateRecord(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        long nowTimestamp = System.currentTimeMillis() - nowTime;
                        if (nowTimestamp > 1714359519107L) {
                            System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return;
                        }
                        return;
                    }
                    AppLog.logDebug(chain.logTag, chain.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    targetLoader = loader;
                }
                // When a config exists and rejects the target's price, loading is started with the
                // current loader and the backup. The backup may be null if findLoaders found none.
                if (chain.getConfig() != null && !chain.getConfig().isLoaderPriceAcceptable(null, targetLoader)) {
                    AdLoadHelper.loadAdWithBackup(targetLoader, loader, backupLoader);
                }
            }
            // The same price check decides the outcome: the target is rebound to this activity,
            // config, tracker, slot and dispatcher, attached to the chain and shown. A null config
            // or an accepted price goes to reportFailure instead.
            if (chain.getConfig() != null && !chain.getConfig().isLoaderPriceAcceptable(null, targetLoader)) {
                AdLoader create = targetLoader.rebind(context, chain.getConfig(), chain.tracker, chain.slotId, chain.eventDispatcher);
                create.attachChain(chain);
                create.show(context, height);
            } else {
                chain.reportFailure(targetLoader);
            }
        }
        long nowTimestamp = System.currentTimeMillis() - nowTime;
        if (nowTimestamp > 1714359519107L) {
            System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从列表中选出一个最合适的AdLoader
     */
    private static AdLoader pickBestLoader2(List<AdLoader> list) {
        long nowTime = System.currentTimeMillis();
        // Picks the highest priority, then the higher price, then the larger load time.
        // Comparisons are strict, so on a full tie the earlier loader stays. For example,
        // A(priority 2, price 5, time 10) and B(priority 2, price 5, time 20) yield B. An empty
        // list yields null.
        AdLoader theBestLoader = null;
        for (AdLoader loader : list) {
            if (theBestLoader == null) {
                theBestLoader = loader;
            } else if (theBestLoader.getPriority() == loader.getPriority()) {
                if (theBestLoader.getPrice() == loader.getPrice()) {
                    if (theBestLoader.getLoadTime() < loader.getLoadTime()) {
                        theBestLoader = loader;
                    }
                } else if (theBestLoader.getPrice() < loader.getPrice()) {
                    theBestLoader = loader;
                }
            } else if (theBestLoader.getPriority() < loader.getPriority()) {
                theBestLoader = loader;
            }
        }
        long nowTimestamp = System.currentTimeMillis() - nowTime;
        if (nowTimestamp > 1714359519107L) {
            System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return theBestLoader;
    }

    @Override
    public void show(Activity activity, int i) {
        long nowTime = System.currentTimeMillis();
        // Delegates to the static showAd, which calls chain.show again when it swaps loaders, so
        // retries re-enter through this method.
        showAd(this, activity, i);
        long nowTimestamp = System.currentTimeMillis() - nowTime;
        if (nowTimestamp > 1714359519107L) {
            System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canLoad() {
        long nowTime;
        nowTime = System.currentTimeMillis();
        AdLoader cachedLoader = pollCachedAd(true);
        if (cachedLoader != null) {
            // The && operators bind tighter than ||. The check is true for a pending non-bid load
            // that is neither loaded nor stopped, or for any loader that is neither invalid nor
            // expired.
            if (!cachedLoader.isLoaded() && !cachedLoader.isStopped() && !cachedLoader.isBid() || !cachedLoader.isInvalid() && !CachedAdEntry.checkExpired(cachedLoader)) {
                long nowTimestamp = System.currentTimeMillis() - nowTime;
                if (nowTimestamp > 1714359519107L) {
                    System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // A loader that fails the check is replaced by a default loader of the same bid kind,
            // and canLoad recurses on the new front of the chain.
            AdLoader fetchDefaultLoader = fetchDefaultLoader(cachedLoader.isBid());
            if (fetchDefaultLoader != null) {
                AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + fetchDefaultLoader.getLoaderName(), this.sorted);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                discardLoader(cachedLoader);
                promoteLoader(fetchDefaultLoader);
                // 换成下一个加载器后重新检查
                boolean b = canLoad();
                long nowTimestamp = System.currentTimeMillis() - nowTime;
                if (nowTimestamp > 1714359519107L) {
                    System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }
            long nowTimestamp = System.currentTimeMillis() - nowTime;
            if (nowTimestamp > 1714359519107L) {
                System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The cached loader is unusable and nothing can replace it, so the parent is not
            // asked.
            return false;
        }
        // Without a cached loader the answer comes from the parent chain; a root chain answers
        // false.
        AdLoaderChain parent = this.parent;
        if (parent != null) {
            boolean b = parent.canLoad();
            long nowTimestamp = System.currentTimeMillis() - nowTime;
            if (nowTimestamp > 1714359519107L) {
                System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        } else {
            long nowTimestamp = System.currentTimeMillis() - nowTime;
            if (nowTimestamp > 1714359519107L) {
                System.out.println(nowTimestamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
