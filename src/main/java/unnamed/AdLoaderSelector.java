/*
 * Chooses which already-prepared ad loader should serve an ad position, drawing on four candidate
 * sources that are each gated by its own check: a high-eCPM pool, a pool tied to the
 * AdConfigManager2 feature flag, the position's cache, and a bottom pool. selectLoaders merges
 * every source's results into a TreeSet ordered by AdLoaderRank and returns a two-slot array
 * holding the selected loader and a runner-up. loadAdLoader instead takes one loader from each
 * source and keeps the highest price using pickHigherPrice, returning a single loader or null.
 * Both methods reject a candidate that is the current loader, that is cheaper than it, or that
 * ties on price without a higher getLoaderPriority value. Both call markUsed on the winner unless
 * isLoad is true. getSortedLoaderList gathers every entry of the enabled sources as AdSettings,
 * sorted by ScoreComparator.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds no fields; every method is static, and all state lives in the pools, managers and config
 * cache it queries.
 */
public class AdLoaderSelector {
    /**
     * 添加广告加载器
     *
     * @param loaderSet  广告加载器集合
     * @param adLoaders  待添加的广告加载器数组
     */
    private static void addLoaders(Collection<AdLoaderRank> loaderSet, AdLoader... adLoaders) {
        long startTime = System.currentTimeMillis();
        // 将每个广告加载器添加到集合中
        if (adLoaders != null) {
            // A null array or a null element is skipped, so callers can pass a source's result
            // without checking it. A single AdLoader passed through the varargs arrives as a
            // one-element array, so a null current loader adds nothing. In a TreeSet, a wrapper
            // whose AdLoaderRank ordering compares equal to one already present is not added, so
            // the first source inserted wins such ties.
            for (AdLoader adLoader : adLoaders) {
                if (adLoader != null) {
                    loaderSet.add(new AdLoaderRank(adLoader));
                }
            }
        }
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1714359519100L + 29) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an array of exactly two slots. Slot 0 is the loader to switch to, or null when the
     * current loader should stay. Slot 1 is a runner-up, which is normally the loader ranked just
     * after the top candidate once the current loader is counted. When the top candidate is
     * cheaper than the current loader, slot 1 holds that candidate instead. isLoad set to false
     * means the winner is marked used.
     */
    public static AdLoader[] selectLoaders(String positionId, AdPositionLoader positionLoader, AdLoader cachedAdLoader, boolean ignorePrice, boolean isLoad) {
        double compareEcpm;
        AdLoader[] adLoaders;
        long startTime = System.currentTimeMillis();
        // 获取当前加载器的eCPM，没有则为-1
        if (cachedAdLoader != null) {
            compareEcpm = cachedAdLoader.getPrice();
        } else {
            compareEcpm = -1.0D;
        }

        // The config may be null. The cache branch checks for null itself, while the two managers
        // receive the value as it is.
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        // Each source is looked up by its own key: the placement key for the cache, the priority
        // string for the high-eCPM pool, the priority text for the feature-flag pool and the flags
        // string for the bottom pool.
        String placementKey = positionLoader.getPlacementKey();
        String priorityString = positionLoader.getPriorityString();
        String priorityTypeString = positionLoader.getPriorityText();
        String flagsString = positionLoader.getFlagsAsString();
        String sceneName = positionLoader.getSceneName();
        HighEcpmPositionManager highEcpmPositionManager = HighEcpmPositionManager.getManager();
        AdLoader[] highEcpmLoader = null;
        // Every source block below follows the same pattern: a gate check, a lookup that is given
        // the current loader and ignorePrice, and debug logs tagged with sceneName. Only element 0
        // is inspected for logging, but the whole returned array is ranked later.
        if (highEcpmPositionManager.isPositionAllowed(positionId, positionConfig)) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            highEcpmLoader = AdLoaderPool.getReporter().findLoaders(priorityString, cachedAdLoader, ignorePrice);
            if (highEcpmLoader != null && highEcpmLoader[0] != null) {
                AdLoader adLoader;
                adLoader = highEcpmLoader[0];
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] clockLoader = null;
        if (AdConfigManager2.isFeatureEnabled()) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This pool also needs the position id and a slot id, which comes from the static
            // AdPositionLoader.getSlotId rather than an instance method.
            clockLoader = AdLoaderPool.getClock().findSlotLoaders(priorityTypeString, positionId, AdPositionLoader.getSlotId(positionLoader), cachedAdLoader, ignorePrice);
            if (clockLoader != null && clockLoader[0] != null) {
                AdLoader adLoader;
                adLoader = clockLoader[0];
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 广告位配置了缓存时，查找缓存中的加载器
        AdLoader[] cacheLoader = null;
        // A missing config turns the cache lookup off, as does a config whose cache flag is false.
        if (positionConfig != null && positionConfig.isEnableCache()) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            cacheLoader = AdLoaderPool.getSettings().findCachedLoaders(placementKey, cachedAdLoader, ignorePrice);
            if (cacheLoader != null && cacheLoader[0] != null) {
                AdLoader adLoader;
                adLoader = cacheLoader[0];
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AdLoader[] sinkLoader = null;
        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, positionConfig)) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sinkLoader = AdLoaderPool.getLogSink().findLoadersByKey(flagsString, cachedAdLoader, ignorePrice);
            if (sinkLoader != null && sinkLoader[0] != null) {
                AdLoader adLoader;
                adLoader = sinkLoader[0];
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adLoader.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 聚合所有来源的广告加载器
        NavigableSet<AdLoaderRank> rankSet = new TreeSet<>();
        addLoaders(rankSet, cacheLoader);
        addLoaders(rankSet, highEcpmLoader);
        addLoaders(rankSet, sinkLoader);
        addLoaders(rankSet, clockLoader);
        AdLoaderRank higherLoader = null;
        if (!rankSet.isEmpty()) {
            // first() is the best-ranked candidate under AdLoaderRank's ordering.
            higherLoader = rankSet.first();
        }
        // The top candidate is fixed before the current loader joins the set, so the current
        // loader can only be top here if a source itself returned it.
        AdLoader highestLoader = higherLoader != null ? higherLoader.loader : null;
        // 加入当前加载器后，取排在第一名之后的一个
        addLoaders(rankSet, cachedAdLoader);
        AdLoaderRank nextRank = null;
        if (higherLoader != null && !rankSet.isEmpty()) {
            // higher returns the next element strictly after the top one, or null when the top is
            // last.
            nextRank = rankSet.higher(higherLoader);
        }
        AdLoader nextHighestLoader = nextRank != null ? nextRank.loader : null;
        // Slot 0 stays null on every early return; it is filled only once the candidate has passed
        // all the checks below.
        adLoaders = new AdLoader[]{null, nextHighestLoader};
        // No source produced anything, so the runner-up is also null and the result is two nulls.
        if (highestLoader == null) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519100L + 29) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaders;
        }
        // This is an identity comparison: if the best candidate is the very object already in use,
        // there is nothing to switch to.
        if (highestLoader == cachedAdLoader) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519100L + 29) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaders;
        }
        double ecpm = highestLoader.getPrice();
        AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + highestLoader.getStatus()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestLoader.getLoaderName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        // With ignorePrice set and a current loader whose cache is still valid, the price test is
        // skipped entirely. For example, a candidate at 2.0 replaces a current loader at 5.0.
        if (ignorePrice && cachedAdLoader != null && cachedAdLoader.isCacheValid()) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        } else {
            // A cheaper candidate is not switched to, but it is offered in slot 1 in place of the
            // runner-up. For example, a current loader at 5.0 and a top candidate at 3.0 give the
            // result [null, candidate].
            if (ecpm < compareEcpm) {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + compareEcpm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                adLoaders[1] = highestLoader;
                long timeElapsed2 = System.currentTimeMillis() - startTime;
                if (timeElapsed2 > 1714359519100L + 29) {
                    System.out.println(timeElapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adLoaders;
            } else if (ecpm == compareEcpm) {
                // eCPM相等时比较加载器状态的优先级
                int highestPriority = getLoaderPriority(highestLoader);
                // On equal prices the current loader stays when its status priority is at least
                // the candidate's. For example, both at 4.0 with the candidate at 9 and the
                // current loader at 10 returns [null, runner-up].
                int cachedPriority = getLoaderPriority(cachedAdLoader);
                if (cachedPriority >= highestPriority) {
                    AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + highestLoader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedAdLoader.getLoaderName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeElapsed3 = System.currentTimeMillis() - startTime;
                    if (timeElapsed3 > 1714359519100L + 29) {
                        System.out.println(timeElapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return adLoaders;
                }
            }
        }
        // Marking happens only for a non-load selection, so calls with isLoad true leave the
        // pool's usage state untouched.
        if (!isLoad) {
            highestLoader.markUsed();
        }
        // The winner goes in slot 0, and slot 1 keeps the runner-up found earlier.
        adLoaders[0] = highestLoader;
        long timeElapsed4 = System.currentTimeMillis() - startTime;
        if (timeElapsed4 > 1714359519100L + 29) {
            System.out.println(timeElapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaders;
    }

    /**
     * Unlike the selection methods, this returns every entry of each enabled source rather than
     * one winner. The cache is keyed by the virtual position id, while the other three sources are
     * keyed by the scene number as a string. A loader present in two sources appears twice,
     * because entries are wrapped one by one into an ArrayList.
     */
    public static List<AdSettings> getSortedLoaderList(@NonNull String positionId, int scene) {
        List<AdSettings> sortedList;
        long startTime = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        String vAdPosId = null;

        // 如果广告配置不为空，则获取虚拟广告ID
        if (positionConfig != null) {
            vAdPosId = positionConfig.getVAdPosId();
        }

        // 如果虚拟广告ID为空，则使用广告ID作为替代
        if (TextUtils.isEmpty(vAdPosId)) {
            vAdPosId = positionId;
        }

        String highEcpmKey = String.valueOf(scene);
        String clockKey = String.valueOf(scene);
        String bottomPoolKey = String.valueOf(scene);
        sortedList = new ArrayList<>();
        HighEcpmPositionManager highEcpmPositionManager = HighEcpmPositionManager.getManager();
        // All four gate results are computed up front and then used in a fixed order: cache,
        // high-eCPM, bottom pool, feature-flag pool.
        boolean isHighEcpmPositionAllowed = highEcpmPositionManager.isPositionAllowed(positionId, positionConfig);
        boolean enableAdLoadClock = AdConfigManager2.isFeatureEnabled();
        boolean isCacheEnabled = false;
        if (positionConfig != null) {
            isCacheEnabled = positionConfig.isEnableCache();
        }
        BottomAdPoolManager bottomAdPoolManager = BottomAdPoolManager.getInstance();
        boolean isBottomAdPoolAllowed = bottomAdPoolManager.isPositionAllowed(positionId, positionConfig);
        if (isCacheEnabled) {
            addAllLoaders(sortedList, AdLoaderPool.getSettings().collectLoaders(vAdPosId, true));
        }
        if (isHighEcpmPositionAllowed) {
            addAllLoaders(sortedList, AdLoaderPool.getReporter().collectLoaders(highEcpmKey, true));
        }
        if (isBottomAdPoolAllowed) {
            addAllLoaders(sortedList, AdLoaderPool.getLogSink().collectLoaders(bottomPoolKey, true));
        }
        if (enableAdLoadClock) {
            addAllLoaders(sortedList, AdLoaderPool.getClock().collectLoaders(clockKey, true));
        }

        // Collections.sort is stable, so entries that ScoreComparator ranks equal keep the source
        // order in which they were added.
        Collections.sort(sortedList, new ScoreComparator());
        long time = System.currentTimeMillis() - startTime;
        if (time > 1714359519100L + 30) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sortedList;
    }

    /**
     * 从缓存条目集合中添加所有加载器到加载器列表
     *
     * @param settingsList  加载器列表
     * @param cacheEntries  缓存条目集合
     */
    private static void addAllLoaders(List<AdSettings> settingsList, Set<CachedAdEntry> cacheEntries) {
        long startTime = System.currentTimeMillis();
        // A null or empty set leaves the list unchanged.
        if (cacheEntries == null || cacheEntries.size() == 0) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519100L + 30) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (CachedAdEntry cachedAdEntry : cacheEntries) {
            // Each entry's loader field is wrapped in a new AdSettings, and the list is appended
            // to rather than replaced.
            settingsList.add(new AdSettings(cachedAdEntry.loader));
        }
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1714359519100L + 30) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告加载器的优先级
     *
     * @param loader  广告加载器
     * @return 优先级值
     */
    private static int getLoaderPriority(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader gets -1, which is lower than any real loader's value, so a missing current
        // loader never wins a price tie.
        if (null == loader) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519029L + 100) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }
        boolean onlyHit = loader.isExpired();
        boolean isError = loader.isFailed();
        boolean isLoading = loader.isLoading();
        boolean onlyMiss = loader.isLoaded();
        // This flag is 1 only for a loader that is loaded and is not expired, not failed and not
        // loading.
        int loadedOnly = (onlyHit || isError || isLoading || !onlyMiss) ? 0 : 1;
        // A loader that is not loaded scores 10. A loaded one scores 9 when it is in a clean
        // state, otherwise 8 if expired, 7 if failed or 6 if loading. Callers keep the current
        // loader on a price tie when its value is greater than or equal to the candidate's.
        int result = loader.isLoaded() ? loadedOnly != 0 ? 9 : onlyHit ? 8 : isError ? 7 : isLoading ? 6 : 0 : 10;
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1714359519029L + 100) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates with isLoad set to false, so whatever loader is returned has already been marked
     * used.
     */
    public static AdLoader loadAd(String positionId, AdPositionLoader positionLoader, AdLoader cachedAdLoader, boolean ignorePrice) {
        long startTime = System.currentTimeMillis();
        AdLoader result = loadAdLoader(positionId, positionLoader, cachedAdLoader, ignorePrice, false);
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1714359519029L + 100) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null argument yields the other argument, and two nulls yield null. On equal prices the
     * first argument wins, so for example two loaders at 3.0 return firstLoader; callers rely on
     * this to set precedence between sources.
     */
    private static AdLoader pickHigherPrice(AdLoader firstLoader, AdLoader nextLoader) {
        long startTime = System.currentTimeMillis();
        if (null == nextLoader) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519029L + 100) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstLoader;
        }
        if (null == firstLoader) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519029L + 100) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return nextLoader;
        }
        double priceOfFirst = firstLoader.getPrice();
        double priceOfNext = nextLoader.getPrice();
        if (priceOfFirst >= priceOfNext) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519029L + 100) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstLoader;
        }
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1714359519029L + 100) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextLoader;
    }

    /**
     * 选择广告加载器
     *
     * @param positionId          广告位ID
     * @param positionLoader      广告位加载参数
     * @param cachedAdLoader      当前的广告加载器
     * @param ignorePrice         是否忽略价格比较
     * @param isLoad              为false时标记选中的加载器为已使用
     * @return 选中的广告加载器对象，若未选择则为null
     */
    public static AdLoader loadAdLoader(String positionId, AdPositionLoader positionLoader, AdLoader cachedAdLoader, boolean ignorePrice, boolean isLoad) {
        // This is the single-result counterpart of selectLoaders. It asks each source for one
        // loader and returns null instead of offering a runner-up, including the case where the
        // candidate is cheaper than the current loader.
        long startTime = System.currentTimeMillis();
        double compareEcpm;
        AdLoader adLoader1 = null, adLoader2 = null, adLoader3 = null, adLoader4 = null, targetLoader;
        // 获取比较价格
        if (null != cachedAdLoader) {
            compareEcpm = cachedAdLoader.getPrice();
        } else {
            compareEcpm = -1.0D;
        }
        // 获取广告位配置
        PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(positionId);
        String placementKey = positionLoader.getPlacementKey();
        String priorityStr = positionLoader.getPriorityString();
        String priorityText = positionLoader.getPriorityText();
        String flagsStr = positionLoader.getFlagsAsString();
        // 获取场景名称
        String sceneName = positionLoader.getSceneName();

        HighEcpmPositionManager highEcpmPositionManager = HighEcpmPositionManager.getManager();
        if (highEcpmPositionManager.isPositionAllowed(positionId, positionConfig)) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each lookup gets the current loader and ignorePrice. Three of them take a trailing
            // true that the bottom-pool lookup does not.
            adLoader1 = AdLoaderPool.getReporter().findLoader(priorityStr, cachedAdLoader, ignorePrice, true);
            if (adLoader1 != null) {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader1.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (AdConfigManager2.isFeatureEnabled()) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader2 = AdLoaderPool.getClock().findSlotLoader(priorityText, positionId, AdPositionLoader.getSlotId(positionLoader), cachedAdLoader, ignorePrice, true);
            if (adLoader2 != null) {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader2.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // 检查缓存配置
        if (null != positionConfig && positionConfig.isEnableCache()) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 进行缓存查找
            adLoader3 = AdLoaderPool.getSettings().findCachedLoader(placementKey, cachedAdLoader, ignorePrice, true);
            if (adLoader3 != null) {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader3.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (BottomAdPoolManager.getInstance().isPositionAllowed(positionId, positionConfig)) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adLoader4 = AdLoaderPool.getLogSink().findLoaderByKey(flagsStr, cachedAdLoader, ignorePrice);
            if (adLoader4 != null) {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader4.getLoaderName());
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader4.getPrice());
            } else {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 从各来源中选出价格最高的加载器
        targetLoader = pickHigherPrice(adLoader3, pickHigherPrice(adLoader1, pickHigherPrice(adLoader4, adLoader2)));
        // Every source was skipped or found nothing.
        if (targetLoader == null) {
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519029L + 100) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The identity check means a source handing back the loader already in use leads to no
        // switch.
        if (targetLoader == cachedAdLoader) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeElapsed = System.currentTimeMillis() - startTime;
            if (timeElapsed > 1714359519100L + 29) {
                System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        double ecpm = targetLoader.getPrice();
        AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + targetLoader.getStatus()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + targetLoader.getLoaderName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        // A valid cached current loader combined with ignorePrice accepts the candidate regardless
        // of its price.
        if (ignorePrice && cachedAdLoader != null && cachedAdLoader.isCacheValid()) {
            AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        } else {
            // 检查目标加载器价格是否低于比较价格
            if (ecpm < compareEcpm) {
                AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + compareEcpm
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeElapsed = System.currentTimeMillis() - startTime;
                if (timeElapsed > 1714359519100L + 29) {
                    System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else if ((ecpm == compareEcpm)) {
                // 价格相等时比较优先级
                int priorTar = getLoaderPriority(targetLoader);
                int priorCuc = getLoaderPriority(cachedAdLoader);
                // A tie on price keeps the current loader when its getLoaderPriority value is at
                // least the candidate's. For example, a current loader that is not loaded (10)
                // beats a clean loaded candidate (9).
                if (priorCuc >= priorTar) {
                    AppLog.logDebug(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + targetLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + cachedAdLoader.getLoaderName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeElapsed = System.currentTimeMillis() - startTime;
                    if (timeElapsed > 1714359519100L + 29) {
                        System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
        }
        // A candidate that passes every check is marked used only for non-load calls, which is the
        // case on the loadAd path.
        if (!isLoad) {
            targetLoader.markUsed();
        }
        long timeElapsed = System.currentTimeMillis() - startTime;
        if (timeElapsed > 1714359519100L + 29) {
            System.out.println(timeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetLoader;
    }
}
