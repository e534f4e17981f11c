/*
 * Builds an ad loader chain around one attached AdLoader, turns that loader's load result into
 * loaded or failed callbacks on the main thread, and at show time checks the loader before showing
 * it. Load results arrive through doLoad or onLoaderReady, which both call dispatchLoad.
 * dispatchLoad sets the shared retried flag, and show and selectLoader read that flag later. show
 * validates the polled loader for expiry and cache state. It may discard it, promote a replacement
 * and call itself again, or pick a winner loader and show it through a child loader. Every log
 * line starts with logPrefix, which the constructor builds once.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Single-loader chain; the head and tail fields, pollLoader, promoteLoader and discardLoader come
 * from AdLoaderChain and are driven here per loader.
 */
public class AdChainLoader extends AdLoaderChain {
    /**
     * unitId and loaderType are read after super(settings), so the superclass constructor must
     * have set them already or the prefix holds their defaults.
     */
    public AdChainLoader(SettingsBundle settings) {
        super(settings);

        String defaultState = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The feature flag is read only once, here; when it is off, switchState reuses the same
        // decoded text as defaultState.
        String switchState =
                AdConfigManager2.isFeatureEnabled() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : defaultState;
        // Built once per instance, so later changes to unitId or loaderType do not show up in log
        // lines.
        this.logPrefix =
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.unitId
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + settings.getLabel()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + this.loaderType
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + switchState
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Only posted by dispatchLoad via ThreadHelper.runOnMain; with no eventDispatcher set, the
     * load is logged but no listener hears about it.
     */
    private void notifyAdLoaded() {
        long startTime = System.currentTimeMillis();
        
        AppLog.logInfo(
                this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.sorted);

        if (this.eventDispatcher != null) {
            this.eventDispatcher.onAdLoaded();
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Makes the given loader both head and tail of this chain. A loader whose owner is missing or
     * is not an AdChainLoader is first logged and passed to discardLoader, then rebound here with
     * setChain.
     */
    private void attachAdLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        this.head = loader;
        tail = loader;
        
        // When the loader already belongs to another AdChainLoader, it is left bound to that
        // chain; this chain only points head and tail at it.
        if (loader.getChainOwner() == null || !(loader.getChainOwner() instanceof AdChainLoader)) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            discardLoader(loader);
            // Head and tail are assigned again after discardLoader, so both point at the loader
            // whenever this branch ends.
            head = loader;
            tail = loader;
            loader.setChain(this);
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Feeds the current head back through onLoaderReady, which then reruns dispatchLoad; a null
     * head makes that call return without effect.
     */
    private void retryCurrentLoader() {
        long startTime = System.currentTimeMillis();
        
        onLoaderReady(this.head);
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Construction must come before attachAdLoader, because attaching reads and writes the chain's
     * head and tail fields.
     */
    public static AdChainLoader createChain(SettingsBundle settings, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        AdChainLoader chain = new AdChainLoader(settings);
        chain.attachAdLoader(loader);
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return chain;
    }
    /**
     * The failure is passed on only when an eventDispatcher is set; otherwise nothing is reported
     * from here.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        
        if (this.eventDispatcher != null) {
            this.eventDispatcher.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared end point of doLoad and onLoaderReady. An empty chain returns before retried is
     * touched, so the flag keeps the value of the last non-empty dispatch.
     */
    private void dispatchLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        if (isEmpty()) {
            long hihihi = System.currentTimeMillis();
            long hah = 1714359519103L;
            if (hihihi - startTime > hah) {
                System.out.println((hihihi - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // The loader's ready field alone picks the branch. True makes later show calls go ahead;
        // false makes them take the -500 path at the end of show.
        if (loader.ready) {
            this.retried = true;

            // The polled loader is used only to build the log text; a null result turns that text
            // into the empty string.
            AdLoader nextLoader = pollLoader();
            String nextLoaderInfo =
                    nextLoader != null
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + nextLoader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + nextLoader.getUnitId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + nextLoader.getPrice()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                            : "";

            AppLog.logInfo(
                    this.logTag,
                    this.logPrefix
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getLoaderType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getUnitId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader.getUnitId(),
                    this.sorted);
            AppLog.logInfo(
                    this.logTag,
                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + nextLoaderInfo,
                    this.sorted);

            // Callbacks run on the main thread after dispatchLoad returns, so a listener sees
            // retried already updated.
            ThreadHelper.runOnMain(this::notifyAdLoaded);
        } else {
            this.retried = false;
            // retried is cleared before the failure callback is posted, so a show call made from
            // that callback is refused.
            ThreadHelper.runOnMain(this::notifyAdFailed);
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Reaching an empty chain changes no state here; nothing is reloaded or reported.
     */
    @Override
    public void onChainEmpty() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long hah = 1714359519103L;
        if (elapsed > hah) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the loader's type and unit id and then follows the same path as onLoaderReady, so both
     * entry points set retried the same way.
     */
    @Override
    public void doLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        AppLog.logInfo(
                this.logTag,
                this.logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getLoaderType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getUnitId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.sorted);

        dispatchLoad(loader);
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows an ad only if the last dispatch found a ready loader. Otherwise it reports -500
     * through dispatchEvent.
     */
    @Override
    public void show(Activity activity, int index) {
        long startTime = System.currentTimeMillis();
        
        AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.sorted);
        if (this.retried) {
            // No loader left: with config enabled and a dispatcher set, the listener gets code
            // 506; if either is missing, code 509 goes through dispatchEvent.
            AdLoader currentLoader = pollLoader();
            if (currentLoader == null) {
                if (getConfig() != null && getConfig().isEnabled()) {
                    if (this.eventDispatcher != null) {
                        this.eventDispatcher.onAdError(
                                new StateRecord(
                                        506,
                                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                        
                        long endTime = System.currentTimeMillis();
                        long hah = 1714359519103L;
                        if (endTime - startTime > hah) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        
                        return;
                    }
                }
                AppLog.logInfo(
                        this.logTag,
                        this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                        this.sorted);

                dispatchEvent(
                        new StateRecord(509, StringDecoder.decode(new byte[]{}, new byte[]{})));
                
                long endTime = System.currentTimeMillis();
                long hah = 1714359519103L;
                if (endTime - startTime > hah) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return;
            }
            // The polled loader is rebound to this chain before any check, so its later callbacks
            // reach this chain.
            currentLoader.setChain(this);
            AppLog.logInfo(
                    this.logTag,
                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.sorted);

            // Two separate expiry checks, the loader's own flag and the cache entry check; when
            // both are true, the error text for the loader's own expiry wins.
            boolean expired = currentLoader.isExpired();
            boolean invalid = CachedAdEntry.checkExpired(currentLoader);
            if (expired || invalid) {
                String error =
                        expired
                                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.logInfo(
                        this.logTag,
                        this.logPrefix
                                + error
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + currentLoader.getUnitId(),
                        this.sorted);

                // The stale loader is discarded before a replacement is asked for. A replacement
                // equal to the current loader counts as none, so the discarded loader is not
                // promoted again.
                discardLoader(currentLoader);

                AdLoader selectedLoader = fetchLoader(currentLoader.isBidding(), true);
                if (selectedLoader == currentLoader) {
                    selectedLoader = null;
                }
                if (selectedLoader != null) {
                    AppLog.logInfo(
                            this.logTag,
                            this.logPrefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + selectedLoader.getUnitId(),
                            this.sorted);

                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    removeLoader(currentLoader, false);

                    // The recursive call reruns every check from the top on the promoted loader,
                    // so a replacement that is also stale is discarded in turn.
                    promoteLoader(selectedLoader);
                    // try again with the replacement loader
                    show(activity, index);
                } else {
                    AppLog.logInfo(
                            this.logTag,
                            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                            this.sorted);

                    // No replacement found: with config enabled and a dispatcher set, the listener
                    // gets 506. Otherwise code 503 is raised with the expiry error text, after
                    // that text is stored on the loader.
                    if (getConfig() != null
                            && getConfig().isEnabled()
                            && this.eventDispatcher != null) {
                        currentLoader.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.eventDispatcher.onAdError(
                                new StateRecord(
                                        506,
                                        StringDecoder.decode(new byte[]{}, new byte[]{})));
                        
                        long endTime = System.currentTimeMillis();
                        long hah = 1714359519103L;
                        if (endTime - startTime > hah) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        
                        return;
                    }
                    currentLoader.setErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    dispatchEvent(
                            new StateRecord(503, error));
                }
                
                long endTime = System.currentTimeMillis();
                long hah = 1714359519103L;
                if (endTime - startTime > hah) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return;
            }
            AppLog.logDebug(
                    this.logTag,
                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader.getUnitId());

            AdLoader winnerLoader;
            AdLoader cachedLoader;
            // hasCache is read before either branch and passed to obtainLoader or findLoaders, so
            // both branches use the same cache answer.
            boolean isBeforeExpired = AdCacheManager.hasCache(currentLoader);
            // Without preload, one candidate comes from obtainLoader. With preload, findLoaders
            // returns a pair: the winner at index 0 and a cached loader at index 1.
            if (!this.preloadEnabled) {
                winnerLoader = obtainLoader(currentLoader, isBeforeExpired);
                if (winnerLoader != null) {
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The current loader is discarded and the winner promoted. The current
                    // loader's record is saved and show3 runs only when it is not sticky.
                    discardLoader(currentLoader);

                    promoteLoader(winnerLoader);
                    if (!currentLoader.isSticky()) {
                        saveLoaderRecord(this.configKey, currentLoader);
                        getConfig().show3(this.configKey);
                    }
                    AppLog.logDebug(
                            this.logTag,
                            this.logPrefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + winnerLoader.getLoaderId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + currentLoader.getLoaderId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // No winner but a fresh cache: a sticky current loader is released, coded
                    // event 1 is sent and retried is cleared. The listener gets -500, so later
                    // show calls are refused until a new ready dispatch.
                    if (AdCacheManager.isCacheFresh(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(
                                this.logTag,
                                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (currentLoader.isSticky()) {
                            AppLog.logDebug(
                                    this.logTag,
                                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentLoader.release();
                        }
                        EventReporter3.sendCodedEvent(
                                currentLoader.getEventData(), 1);
                        this.retried = false;

                        if (this.eventDispatcher != null) {
                            this.eventDispatcher.onAdError(
                                    new StateRecord(
                                            -500,
                                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        
                        long endTime = System.currentTimeMillis();
                        long hah = 1714359519103L;
                        if (endTime - startTime > hah) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        
                        return;
                    }
                    AppLog.logDebug(
                            this.logTag,
                            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // No winner and no fresh cache: the current loader itself becomes the winner
                    // and goes on to the show decision below.
                    winnerLoader = currentLoader;
                }
            } else {
                AdLoader[] loaders = findLoaders(currentLoader, isBeforeExpired);
                winnerLoader = loaders[0];
                cachedLoader = loaders[1];
                if (winnerLoader != null) {
                    // Unlike the no-preload branch, a sticky current loader is released here
                    // before it is discarded in favour of the winner.
                    if (currentLoader.isSticky()) {
                        currentLoader.release();
                    }
                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    discardLoader(currentLoader);

                    promoteLoader(winnerLoader);

                    if (!currentLoader.isSticky()) {
                        saveLoaderRecord(this.configKey, currentLoader);
                        getConfig().show3(this.configKey);
                    }

                    // Coded event 1 is sent only when the current loader's cache is fresh, even
                    // though the winner has already replaced it.
                    if (AdCacheManager.isCacheFresh(currentLoader)) {
                        EventReporter3.sendCodedEvent(
                                currentLoader.getEventData(), 1);
                    }
                    AppLog.logDebug(
                            this.logTag,
                            this.logPrefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + winnerLoader.getLoaderId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + currentLoader.getLoaderId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    if (AdCacheManager.isCacheFresh(currentLoader)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLog.logWarn(
                                this.logTag,
                                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (currentLoader.isSticky()) {
                            AppLog.logDebug(
                                    this.logTag,
                                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            currentLoader.release();
                        }
                        EventReporter3.sendCodedEvent(
                                currentLoader.getEventData(), 1);
                        this.retried = false;

                        if (this.eventDispatcher != null) {
                            this.eventDispatcher.onAdError(
                                    new StateRecord(
                                            -500,
                                            StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                        
                        long endTime = System.currentTimeMillis();
                        long hah = 1714359519103L;
                        if (endTime - startTime > hah) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        
                        return;
                    }
                    AppLog.logDebug(
                            this.logTag,
                            this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    winnerLoader = currentLoader;
                }

                // cachedLoader comes from index 1 of findLoaders and is passed on as is, even when
                // it is null.
                if (this.config != null
                        && !this.config.isLoaderPriceAcceptable(null, winnerLoader)) {
                    AdLoadHelper.loadAdWithBackup(winnerLoader, currentLoader, cachedLoader);
                }
            }
            // Final choice for both branches. With a config present and isLoaderPriceAcceptable
            // returning false, a child loader is shown; otherwise, including when config is null,
            // reportFailure gets the winner. For example, with preload on and that call returning
            // false, loadAdWithBackup runs first and then the child loader shows.
            if (this.config != null && !this.config.isLoaderPriceAcceptable(null, winnerLoader)) {
                AdLoader proxyAdLoader =
                        winnerLoader.createChildLoader(
                                this.tracker,
                                getConfig(),
                                this.context,
                                this.slotId,
                                this.eventDispatcher);
                // The child loader is bound to this chain before show, so its callbacks come back
                // here rather than to the winner's chain.
                proxyAdLoader.setChain(this);
                proxyAdLoader.show(activity, index);
            } else {
                reportFailure(winnerLoader);
            }
        } else {
            // Reached when retried is false, either because the last dispatch was not ready or
            // after a fresh-cache refusal above.
            AppLog.logInfo(
                    this.logTag,
                    this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    this.sorted);

            dispatchEvent(
                    new StateRecord(
                            -500,
                            StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null whenever retried is false. Otherwise it returns the head's next loader, which
     * may itself be null; with no head, retry decides whether a default loader is fetched.
     */
    @Override
    public AdLoader selectLoader(boolean retry) {
        long startTime = System.currentTimeMillis();
        
        if (this.retried) {
            AdLoader head = this.head;
            if (head != null) {
                AdLoader loader = head.getNextLoader();
                long hihihi = System.currentTimeMillis();
                long hah = 1714359519103L;
                if (hihihi - startTime > hah) {
                    System.out.println((hihihi - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
            if (!retry) {
                long hihihi = System.currentTimeMillis();
                long hah = 1714359519103L;
                if (hihihi - startTime > hah) {
                    System.out.println((hihihi - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
            // fetchDefaultLoader is called with false, unlike canLoad, which passes the old
            // loader's bidding state; the promoted loader is then read back through pollLoader.
            AdLoader loader = fetchDefaultLoader(false);
            if (loader != null) {
                AppLog.logInfo(
                        this.logTag,
                        this.logPrefix
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + loader.getUnitId(),
                        this.sorted);

                promoteLoader(loader);
                AdLoader nextLoader = pollLoader();
                
                long endTime = System.currentTimeMillis();
                long hah = 1714359519103L;
                if (endTime - startTime > hah) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                // The returned loader is whatever pollLoader gives after promotion, not
                // necessarily the fetched loader itself.
                return nextLoader;
            }
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return null;
    }

    /**
     * An empty chain ignores the release. Otherwise the head's unit id is logged and a retry is
     * posted on the main thread.
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        
        if (isEmpty()) {
            long hihihi = System.currentTimeMillis();
            long hah = 1714359519103L;
            if (hihihi - startTime > hah) {
                System.out.println((hihihi - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfoNoFile(
                this.logTag,
                this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.head.getUnitId());
        // The posted task reads head when it runs, not now, so a head that changes in between is
        // the one retried.
        ThreadHelper.postOnMain(this::retryCurrentLoader, false);
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A reset leaves head, tail and retried as they were.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        long hah = 1714359519103L;
        if (elapsed > hah) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null loader is ignored, with no log and no dispatch; this is what makes retryCurrentLoader
     * harmless when head is null.
     */
    @Override
    public void onLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        
        if (loader == null) {
            long hihihi = System.currentTimeMillis();
            long hah = 1714359519103L;
            if (hihihi - startTime > hah) {
                System.out.println((hihihi - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfo(
                this.logTag,
                this.logPrefix
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getLoaderType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getUnitId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}),
                this.sorted);
        dispatchLoad(loader);
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when there is no loader. It returns true unless the loader is stale and at
     * least one of sticky, loading or bidding.
     */
    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        
        AdLoader loader = pollLoader();
        if (loader != null) {
            // Both groups must hold. A loader that is expired but not sticky, loading or bidding
            // still returns true, while a bidding loader whose cache entry has expired goes to
            // replacement.
            if ((loader.isSticky() || loader.isLoading() || loader.isBidding())
                    && (loader.isExpired() || CachedAdEntry.checkExpired(loader))) {
                // The replacement is fetched with the stale loader's bidding state, so a bidding
                // loader is swapped for another bidding one.
                AdLoader newLoader = fetchDefaultLoader(loader.isBidding());
                if (newLoader != null) {
                    AppLog.logInfo(
                            this.logTag,
                            this.logPrefix
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + newLoader.getUnitId(),
                            this.sorted);

                    this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    discardLoader(loader);
                    promoteLoader(newLoader);
                    
                    // The recursive call checks the promoted replacement under the same rules;
                    // without a replacement the answer is false.
                    boolean result = canLoad();
                    long endTime = System.currentTimeMillis();
                    long hah = 1714359519103L;
                    if (endTime - startTime > hah) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
                    return result;
                }
                
                long endTime = System.currentTimeMillis();
                long hah = 1714359519103L;
                if (endTime - startTime > hah) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return false;
            }
            
            long endTime = System.currentTimeMillis();
            long hah = 1714359519103L;
            if (endTime - startTime > hah) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return true;
        }
        
        long endTime = System.currentTimeMillis();
        long hah = 1714359519103L;
        if (endTime - startTime > hah) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return false;
    }
}
