/*
 * Puts loaders through a configured price ceiling whose rules depend on the active ad mode, on top
 * of the chain wrapper's inherited loader handling. The constructor builds a log prefix from the
 * unit id, mode, loader type and a label that depends on the mode. isLoaderReady3 and
 * isPriceQualified together decide when saveLoaderRecord and clearConfigSlot skip the superclass
 * path. replaceLoader uses the price check alone. show takes a loader from the queue or a pool,
 * swaps out consumed or expired ones by calling itself again, prefers a better cached loader, and
 * then reports failure or shows a rebuilt copy. tryRefill and canLoad both return false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoadStrategy2 extends AdChainWrapper {

    public AdLoadStrategy2(SettingsBundle context) {
        super(context);
        // The group tag starts from one decoded value and is replaced only in strict price cap
        // mode; networkInfo keeps its initial value when none of the four modes is active.
        String logGroupTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String networkInfo = "";
        // The checks run in order, so if several modes report true the first one wins: sandbox,
        // then price cap, then review, then strict price cap.
        if (AdModeConfig.isSandboxMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdModeConfig.isPriceCapMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdModeConfig.isReviewMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        } else if (AdModeConfig.isStrictPriceCapMode()) {
            networkInfo = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            logGroupTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 拼接日志前缀
        this.logPrefix = logGroupTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + context.getMode() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + loaderType + StringDecoder.decode(new byte[]{},
                new byte[]{}) + networkInfo
                + StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * 将广告价格与配置的价格上限比较
     *
     * @param adLoader 待判断的广告
     * @return true-价格在上限范围内，false-超过上限或未启用上限
     */
    private boolean isPriceQualified(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        double newPrice = adLoader.getPrice();
        AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}) + newPrice);
        // Plain cap mode is checked before strict cap mode, so it decides the result when both are
        // on. A missing cap reads as 0.0, so a loader priced 1.5 fails and only prices at or below
        // zero pass.
        if (AdModeConfig.isPriceCapMode()) {
            double currentPrice = 0.0;
            if (AdModeConfig.getPriceCap() != null) {
                currentPrice = AdModeConfig.getPriceCap();
            }
            AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentPrice);
            // The comparison is inclusive: a loader priced 2.0 against a cap of 2.0 qualifies.
            boolean result = newPrice <= currentPrice;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (AdModeConfig.isStrictPriceCapMode()) {
            Double currentPrice = AdModeConfig.getStrictPriceCap();
            AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + currentPrice);
            // Strict mode fails every loader when no cap is set, and the comparison is exclusive:
            // price 2.0 against cap 2.0 does not qualify, while 1.99 does.
            boolean result = currentPrice != null && newPrice < currentPrice;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // When neither cap mode is active no loader qualifies, so callers take their non-cap
        // paths.
        return false;
    }

    /**
     * 判断广告 loader 非空且已加载或已准备好
     */
    private boolean isLoaderReady3(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A null loader yields false without any call on it. Either the loaded or the ready flag
        // is enough.
        boolean result = adLoader != null && (adLoader.isLoaded() || adLoader.isReady());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void replaceLoader(AdLoader oldLoader, AdLoader newLoader) {
        long startTime = System.currentTimeMillis();
        // A null old loader makes this a no-op, and newLoader is never read in this override.
        if (oldLoader != null) {
            // This price is only used in the strict-mode log message.
            double currentPrice = oldLoader.getPrice();
            AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A loader within the cap is only discarded, after a note for the active mode is
            // appended to log.
            if (isPriceQualified(oldLoader)) {
                if (AdModeConfig.isPriceCapMode()) {
                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (AdModeConfig.isStrictPriceCapMode()) {
                    log.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + oldLoader.sourceName
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentPrice
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                discardLoader(oldLoader);
            } else {
                // An over-cap loader is discarded, recorded and promoted again, in that order.
                // Because isPriceQualified just returned false, saveLoaderRecord here falls
                // through to the superclass record path.
                log.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                discardLoader(oldLoader);
                saveLoaderRecord(configKey, oldLoader);
                promoteLoader(oldLoader);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示本阶段最好的广告（同 SplashAdLoader2）：已用过或过期的换下一个，缓存里更好的顶替它；没有广告时回调错误
     */
    @Override
    public void show(Activity activity, int position) {
        long startTime = System.currentTimeMillis();
        AdLogger.logInfo(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The queue is tried first. If it is empty, the first loader from a pool selection is
        // used, and loading is set to true only when one is found.
        AdLoader adLoader = pollLoader();
        if (adLoader == null) {
            AdLoader[] pooled = AdLoaderSelector.selectLoaders(unitId, config, null, true, false);
            adLoader = pooled.length > 0 ? pooled[0] : null;
            if (adLoader != null) {
                loading = true;
                promoteLoader(adLoader);
            }
        }
        // With no loader at all, loading is cleared and the error code is 509 when the config
        // reports the slot's source as available, otherwise 500.
        if (adLoader == null) {
            loading = false;
            boolean available = getConfig().isSourceAvailable(slotId);
            dispatchEvent(new StateRecord(available ? 509 : 500, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else if (adLoader.isConsumed() || CachedAdEntry.checkExpired(adLoader)) {
            discardLoader(adLoader);
            AdLoader next = fetchLoader(adLoader.isBackupLoader(), true);
            if (next != null && next != adLoader) {
                removeLoader(adLoader, false);
                promoteLoader(next);
                show(activity, position);
            } else {
                dispatchEvent(new StateRecord(503, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } else {
            adLoader.setManager(this);
            boolean hasCache = AdCacheManager.hasCache(adLoader);
            // Without preloading, the pair is built by hand with a null second slot, so found[1]
            // is null on that path.
            AdLoader[] found = preloadEnabled ? findLoaders(adLoader, hasCache)
                    : new AdLoader[]{obtainLoader(adLoader, hasCache), null};
            AdLoader bestLoader = found[0];
            // When no better loader exists but the cache is still fresh, the method reports coded
            // event 1, records a non-cache loader or releases a cache loader, sends -500 to the
            // dispatcher if one is set, and returns without showing anything.
            if (bestLoader == null && AdCacheManager.isCacheFresh(adLoader)) {
                loading = false;
                EventReporter3.sendCodedEvent(adLoader.getSourceId(), 1);
                if (!adLoader.isCacheLoader()) {
                    saveLoaderRecord(configKey, adLoader);
                    getConfig().show3(configKey);
                } else {
                    adLoader.releaseCache();
                }
                if (eventDispatcher != null) {
                    eventDispatcher.onAdError(new StateRecord(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return;
            }
            // A better loader takes the current one's place: the current loader is discarded, the
            // better one is promoted, and a non-cache current loader is recorded so its config
            // slot is marked through show3.
            if (bestLoader != null) {
                discardLoader(adLoader);
                promoteLoader(bestLoader);
                if (!adLoader.isCacheLoader()) {
                    saveLoaderRecord(configKey, adLoader);
                    getConfig().show3(configKey);
                }
            } else {
                bestLoader = adLoader;
            }
            // The backup load gets both the chosen and the original loader, plus the second
            // candidate that findLoaders returned.
            if (preloadEnabled && config != null && !config.isLoaderPriceAcceptable(null, bestLoader)) {
                AdLoadHelper.loadAdWithBackup(bestLoader, adLoader, found[1]);
            }
            if (config == null || config.isLoaderPriceAcceptable(null, bestLoader)) {
                reportFailure(bestLoader);
            } else {
                // The loader is rebuilt with this wrapper's context, config, tracker, slot and
                // dispatcher and bound to this manager before showAd, so its callbacks come back
                // through this wrapper.
                AdLoader shown = bestLoader.recreate(context, getConfig(), tracker, slotId, eventDispatcher);
                shown.setManager(this);
                shown.showAd(activity, position);
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void saveLoaderRecord(String configKey, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // isLoaderReady3 runs first and short-circuits on null, so isPriceQualified never calls a
        // method on a null loader. A ready loader within the cap is only logged with its id,
        // network and price and is not recorded. Anything else goes to the superclass.
        if (isLoaderReady3(adLoader) && isPriceQualified(adLoader)) {
            AdLogger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getNetworkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getPrice() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.saveLoaderRecord(configKey, adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearConfigSlot(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This uses the same gate as saveLoaderRecord: clearing is skipped for a ready loader
        // within the cap and delegated otherwise.
        if (isLoaderReady3(adLoader) && isPriceQualified(adLoader)) {
            AdLogger.logWarn(logTag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getNetworkName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getPrice() + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519102L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        super.clearConfigSlot(adLoader);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean tryRefill(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every loader, so no refill is ever reported from here.
        return false;
    }

    @Override
    public boolean canLoad() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519102L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false unconditionally, whatever the mode or state.
        return false;
    }

}
