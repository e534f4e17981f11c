/*
 * Runs a periodic check on the main looper. start posts this runnable once the interval has
 * passed, each run checks and then posts itself again, and stop or release drops the pending post.
 * init must run first, because a null config makes check return 0.
 */
package com.talratra.guang.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import unnamed.AdCache;
import unnamed.AdConfig5;
import unnamed.AdConfigCache;
import unnamed.AdLoaderPool;
import unnamed.CachedAdEntry;
import unnamed.EventReporter3;

/**
 * Watches the ad caches for high-price ads left unshown (global config adReqFreqConfigDto: highPriceCacheTime seconds,
 * the price per position type in highPriceUnShowRecycleFields) and, when highPriceBackendNotify is 1, tells the
 * backend about each one once. Started and stopped by AdCacheController as the config turns it on or off.
 */
public class AdCacheMonitor implements Runnable {
    private static final long DEFAULT_INTERVAL_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdConfig5.AdReqFreqConfig config;
    /**
     * Holds loaders that were already counted. Its weak keys let a collected loader drop out, so
     * each live loader is counted at most once.
     */
    private final java.util.Set<AdLoader> notified = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    private boolean running;

    public void init() {
        AdConfig5 global = AdConfigCache.loadAdShowRecord();
        config = global != null ? global.adReqFreqConfigDto : null;
    }

    private long intervalMs() {
        // A missing config or a non-positive time falls back to 60 s. For example,
        // highPriceCacheTime 30 gives 30000 ms. This value is both the polling period and the
        // minimum cache age.
        long seconds = config != null && config.highPriceCacheTime > 0 ? config.highPriceCacheTime : DEFAULT_INTERVAL_SECONDS;
        return seconds * 1000L;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(this, intervalMs());
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    public void release() {
        stop();
        notified.clear();
        config = null;
    }

    @Override
    public void run() {
        // Keeps a run that comes after stop from posting itself again.
        if (!running) {
            return;
        }
        check();
        handler.postDelayed(this, intervalMs());
    }

    /** Reports the cached high-price ads that have waited longer than the configured time; returns how many. */
    public int check() {
        if (config == null || config.highPriceUnShowRecycleFields == null) {
            return 0;
        }
        int count = 0;
        long now = System.currentTimeMillis();
        AdCache[] caches = {AdLoaderPool.getReporter(), AdLoaderPool.getSettings(), AdLoaderPool.getLogSink(),
                AdLoaderPool.getClock()};
        for (AdCache cache : caches) {
            Collection<? extends SortedSet<CachedAdEntry>> groups = cache.getAllEntries();
            if (groups == null) {
                continue;
            }
            for (SortedSet<CachedAdEntry> group : groups) {
                for (CachedAdEntry entry : group) {
                    AdLoader loader = entry.loader;
                    // An entry qualifies only when its loader is new, has stayed cached for at
                    // least the interval and meets a price rule. For example, with a 60 s interval
                    // an ad loaded 45 s ago is skipped and looked at again in a later round.
                    if (loader == null || notified.contains(loader) || now - entry.getLoadTime() < intervalMs()
                            || !isHighPrice(loader)) {
                        continue;
                    }
                    // The loader is marked and counted even when backend notification is off, so
                    // it is never reported later if the flag turns on.
                    notified.add(loader);
                    count++;
                    if (config.highPriceBackendNotify == 1) {
                        EventReporter3.sendStringPairEvent(loader.getPositionId(), String.valueOf(loader.getEcpm()));
                    }
                }
            }
        }
        return count;
    }

    private boolean isHighPrice(AdLoader loader) {
        List<AdConfig5.PositionPrice> prices = config.highPriceUnShowRecycleFields;
        for (AdConfig5.PositionPrice price : prices) {
            // A rule matches on an equal position type and a rule ecpm at or below the loader's.
            // For example, rule 50 against loader ecpm 50 matches. Null rules and null prices are
            // skipped.
            if (price != null && price.ecpm != null && price.positionType == loader.getAdPositionType()
                    && loader.getEcpm() >= price.ecpm) {
                return true;
            }
        }
        return false;
    }
}
