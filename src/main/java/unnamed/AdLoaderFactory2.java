/*
 * Builds ad loaders for one ad position from its configuration and links them into a staged load
 * pipeline. createLoader asks two other factories in turn and falls back to a LoggingAdHandler.
 * createPlatformLoader resolves the platform by name, configures the loader with request data, and
 * returns null for an unregistered platform or a fallback handler. loadSingleItem runs one config
 * item through ordered checks and wraps the outcome in a LoadResult. buildAdChain puts bid-config
 * loaders under one shared manager and ad-config loaders into priority stages, then returns the
 * manager with the chain as its next stage, or the chain alone.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Holds only static factory methods plus the nested value and filter types they pass between each
 * other.
 */
public class AdLoaderFactory2 {
    /**
     * Returns the first non-null result of AdLoaderFactory3, then AdLoaderFactory4, called with
     * the same arguments; if both return null it builds a LoggingAdHandler, so the result is never
     * null. createPlatformLoader depends on that and treats a LoggingAdHandler result as "no
     * platform loader".
     */
    public static AdLoader createLoader(Context context, AdRequestBase adRequestBase,
            PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 targetListener, AdSlot2 adListener, String requestId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = AdLoaderFactory3.createLoader(context, adRequestBase, positionConfigItem, targetListener, adListener, requestId);
        if (loader != null) {
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        // Only reached when AdLoaderFactory3 produced no loader for this platform and item.
        loader = AdLoaderFactory4.createLoader(context, adRequestBase, positionConfigItem, targetListener, adListener, requestId);
        if (loader != null) {
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        // Neither factory matched; this fallback keeps the return value non-null for callers that
        // call setters on it right away.
        loader = new LoggingAdHandler(context, adRequestBase, positionConfigItem, targetListener, adListener, requestId);
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1714359519105L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Applies checks in a fixed order, and the first one that fails returns a LoadResult with no
     * loader and a message. Only the final branch sets result.loader. handled becomes true only
     * for the debug blocklist hit, which buildAdChain ORs into its toast flag. A null adFilter
     * skips that first check.
     */
    public static LoadResult loadSingleItem(LoadParams params, PositionConfigBean.PositionConfigItem configItem, AdConfig5.PositionExpireConfig expireConfig,
            @Nullable AdFilter adFilter) {
        final long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();

        // The scene id, not params.requestId, is what gets passed on as the loader's scene and
        // position id.
        final String requestId = params.sceneId;
        final boolean isBidding = params.bidMode;
        final Context mContext = params.context;
        final PositionConfigBean positionConfig = params.positionConfig;
        final AdPositionLoader adRequest = params.adRequest;

        final String adPosition = adRequest.getAdPosition();
        final AdListener4 mTargetListener = adRequest.getCloseListener();
        final AdSlot2 mAdListener = adRequest.getListener();
        final TokenHolder mCallback = params.callback;
        final long mRequestStartTime = params.requestTime;

        // expireConfig must be non-null. expireTime is handed to the loader, and overTime is
        // written to its stat bean only when the item is kept.
        final int ExpireTime = expireConfig.expireTime;
        final int OverTime = expireConfig.overTime;

        // 按屏蔽清单过滤
        if (adFilter != null && adFilter.isBlocked(configItem)) {
            result.handled = true;
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // May be null; a null ecpm skips both the ready-ad price comparison below and the
        // show-count limit further down.
        Double currentConfigEcpm = configItem.getThirdEcpm();
        // 已有可用广告且其价格不低于该配置的ecpm时,不再请求
        if (adRequest.isAdReady() && adRequest.getPrice() != null && currentConfigEcpm != null && adRequest.getPrice()
                >= currentConfigEcpm) {
            // Example: a ready ad priced 12.0 and an item ecpm of 10.0 gives 12.0 >= 10.0, so no
            // new request is made and no loader is returned. handled stays false, so this case
            // never triggers the blocklist toast.
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdId() + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentConfigEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + adRequest.getPrice()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // Null here covers both an unregistered platform and a platform that produced only the
        // fallback handler; createPlatformLoader has already reported event 501 or 502 for these.
        AdLoader loader = createPlatformLoader(requestId, mContext, configItem, mTargetListener, mAdListener, mCallback, mRequestStartTime, adPosition,
                adRequest, ExpireTime);
        if (loader == null) {
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform();
            AppLog.logErrorNoFile(null, result.message);
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        loader.setPositionConfig(positionConfig);

        // In bidding mode a loader that cannot bid is switched off, reported as event 508 and
        // dropped. Outside bidding mode, bidding support is not checked at all.
        if (isBidding && !loader.isSupportBidding()) {
            loader.setBiddingEnabled(false);
            EventReporter3.reportEvent(loader.getStatBean(), 508, StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform();
            AppLog.logErrorNoFile(null, result.message);
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), configItem.getAdId());
        // The three filter checks run in order, and the first match reports reason 1, 2 or 3 on
        // the loader's stat bean and returns without a loader.
        PlatformFilter platformFilter = new PlatformFilter();
        // 检查平台和广告位是否被屏蔽
        if (platformFilter.isBlockedPlatform(configItem)) {
            EventReporter3.reportFilterReason(loader.getStatBean(), 1);
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (platformFilter.isExcludedPlatform(configItem)) {
            EventReporter3.reportFilterReason(loader.getStatBean(), 2);
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (platformFilter.isExcludedPosition(configItem)) {
            EventReporter3.reportFilterReason(loader.getStatBean(), 3);
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Starts as not limited; it is switched on only further down, when the item passes the
            // ecpm limit and has a record key.
            loader.setShowCountLimited(false);
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Show-count limiting needs all three: a record key on the item, a real ecpm limit on
            // the position, and an item ecpm at or above that limit. If any one is missing, the
            // loader is kept with no count check.
            final String recordShowCountKey = configItem.getRecordShowCountKey();
            if (recordShowCountKey == null) {
                // 无展示次数限制
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + recordShowCountKey);

                // Integer.MAX_VALUE is the marker for "no ecpm limit", tested right below.
                final int currentConfigLimitEcpm = positionConfig.getEcpmLimit();
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + currentConfigLimitEcpm);

                // 配置没有Ecpm限制
                if (currentConfigLimitEcpm == Integer.MAX_VALUE) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // 配置有Ecpm限制
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logInfoNoFile(tag, msg + currentConfigEcpm);
                    // 配置项没有ecpm
                    if (currentConfigEcpm == null) {
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        // 配置项ecpm不低于点位ecpm限制
                        if (currentConfigEcpm >= currentConfigLimitEcpm) {
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // Example: limit 50, item ecpm 60.0, max show count 3. A counter of 3
                            // gives 3 >= 3, so reason 4 is reported and no loader is returned. A
                            // counter of 2 keeps the loader with showCountLimited true.
                            final int currentConfigMaxShowCount = configItem.getMaxShowCount();
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + currentConfigMaxShowCount);
                            // 点位广告展示次数
                            final int positionNum = AdCountCache.getInstance().getCountByName(recordShowCountKey);
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionNum);

                            // Set before the limit test, but it only has an effect when the loader
                            // survives that test.
                            loader.setShowCountLimited(true);

                            // 点位广告展示次数达到限制
                            if (positionNum >= currentConfigMaxShowCount) {
                                EventReporter3.reportFilterReason(loader.getStatBean(), 4);
                                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                                result.message = StringDecoder.decode(new byte[]{}, new byte[]{});
                                long loadTime = System.currentTimeMillis() - startTime;
                                if (loadTime > 1714359519106L) {
                                    System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return result;
                            }
                        } else {
                            // The item's ecpm is below the position limit, so no show count is
                            // checked and the loader stays unlimited.
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }

            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The only successful exit; the caller receives a configured loader with the
            // position's overTime on its stat bean.
            loader.getStatBean().setOverTime(OverTime);
            result.loader = loader;
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519106L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Returns null in two cases: the platform name is not registered with AdSourceManager, or
     * createLoader fell back to a LoggingAdHandler. In both cases an event is reported first. The
     * positionId parameter receives the scene id, and adPosition is passed on as createLoader's
     * requestId.
     */
    private static AdLoader createPlatformLoader(String positionId, Context mContext, PositionConfigBean.PositionConfigItem configItem,
            AdListener4 listener, AdSlot2 adListener, TokenHolder callback, long requestStartTime, String adPosition, AdPositionLoader manager,
            int posExpireTime) {
        final long startTime = System.currentTimeMillis();

        String platformName = configItem.getAdPlatform();
        AdRequestBase adRequestBase = AdSourceManager.getInstance().getPlatform(platformName);

        // For an unregistered platform, a throwaway LoggingAdHandler over a ChannelAdPolicy is
        // built only to supply a stat bean for event 501; it is then discarded.
        if (adRequestBase == null) {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformName);
            ChannelAdPolicy policy = new ChannelAdPolicy(platformName);
            LoggingAdHandler loggingAdHandler = new LoggingAdHandler(mContext, policy, configItem, listener, adListener, adPosition);
            AdLoader loader = loggingAdHandler;
            EventReporter3.reportEvent(loader.getStatBean(), 501,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519106L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Never null here, because createLoader always falls back to a handler. The setters run
        // before the instanceof test, so a fallback handler's stat bean already carries the scene
        // id when event 502 is reported.
        AdLoader loader = createLoader(mContext, adRequestBase, configItem, listener, adListener, adPosition);
        loader.setTokenHolder(callback);
        loader.setRequestStartTime(requestStartTime);
        loader.setAdPositionLoader(manager, positionId);
        loader.setSceneId(positionId);
        loader.setExpireTime(posExpireTime);
        loader.getStatBean().setSceneId(positionId);

        // 检查申请loader是否成功。
        if (loader instanceof LoggingAdHandler) {
            EventReporter3.reportEvent(loader.getStatBean(), 502,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519106L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1714359519106L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    /**
     * Works in two passes. Bid-config loaders that pass the filters and report isBidLoader join
     * one manager, AdLoadStrategy2 in bidding mode or SplashAdLoader2 otherwise, created from the
     * first such item's bundle. Ad-config items then become AdLoaderChain stages grouped by
     * priority. Returns the manager if one was created, with the chain set as its next stage;
     * otherwise returns the chain, which is null when no stage was built.
     */
    public static AdLoaderChain buildAdChain(LoadParams params) {
        final long startTime = System.currentTimeMillis();
        //请求入参
        final String requestId = params.sceneId;
        final boolean isBidding = params.bidMode;
        final Context mContext = params.context;
        final PositionConfigBean positionConfig = params.positionConfig;
        final AdPositionLoader adRequest = params.adRequest;
        final String adPosition = adRequest.getAdPosition();
        final String requestId0 = params.requestId;
        final AdListener4 mTargetListener = adRequest.getCloseListener();
        final AdSlot2 mAdListener = adRequest.getListener();
        final TokenHolder mCallback = params.callback;
        final long mRequestStartTime = params.requestTime;

        //自动策略，策略类型
        final int mAutoStrategyType = positionConfig.getAutoStrategyType();
        final boolean mIsAutoStrategy = positionConfig.isAutoStrategy();
        final boolean serverPriceBid = positionConfig.isBidStrategy();
        // Backend bidding needs the bid strategy, a non-empty bid list and a config that was not
        // loaded from cache. Example: bid strategy on, two bid configs, cached config gives false,
        // and the warning below is logged.
        boolean backendBidEnable = serverPriceBid && (positionConfig.getBidConfigs() != null && positionConfig.getBidConfigs().size() > 0)
                && !positionConfig.isConfigFromCache();

        // 竞价策略未生效时输出警告
        if (AppLog.isEnabled() && serverPriceBid && !backendBidEnable) {
            // The two warnings separate the cached-config case from the missing or empty bid list
            // case.
            if (positionConfig.isConfigFromCache()) {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosition
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        //自动策略id
        final String mAutoStrategyId = positionConfig.getAutoStrategyId();
        AdLoadTracker loadTracker = new AdLoadTracker(adPosition);
        final int adPositionType = positionConfig.getAdPositionType();

        // Chosen by position type; its expireTime and overTime are applied to every loader and
        // stage built below.
        final AdConfig5.PositionExpireConfig expireConfig = AdConfigManager2.getInstance().getStrategy(adPositionType);
        final int ExpireTime = expireConfig.expireTime;
        final int OverTime = expireConfig.overTime;

        // A null bid list becomes empty, so the first loop simply does nothing.
        ArrayList<PositionConfigBean.PositionConfigItem> configItems = positionConfig.getBidConfigs() != null ? positionConfig.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfigs = positionConfig.getAdConfig();

        // 后端竞价时用一个占位配置项构建加载链
        if (backendBidEnable) {
            // With backend bidding, the ad configs are replaced by one empty placeholder so the
            // second loop builds exactly one stage. The placeholder is never loaded because
            // strategy mode is on.
            adConfigs = new ArrayList<>();
            adConfigs.add(new PositionConfigBean.PositionConfigItem());
        }
        // 调试模式下的屏蔽清单
        final AdFilter adFilter = Bootstrap.isDebug() ? new AdPlatformBlocklist() : null;
        // One instance shared by every bundle in both loops, carrying the callback and the request
        // start time.
        SettingsBundle.VersionedCounter attrs = new SettingsBundle.VersionedCounter();
        attrs.setMeta(mCallback);
        attrs.setStamp(mRequestStartTime);
        SplashAdLoader2 splashHandler = null;
        AdLoadStrategy2 adLoadStrategy = null;
        // Set by either loop whenever the debug blocklist drops an item, and checked once at the
        // end to show a toast.
        boolean isBlockedExist = false;
        for (PositionConfigBean.PositionConfigItem item : configItems) {
            if (adFilter != null && adFilter.isBlocked(item)) {
                isBlockedExist = true;
                continue;
            }

            AdLoader loader = createPlatformLoader(requestId, mContext, item, mTargetListener, mAdListener, mCallback, mRequestStartTime, adPosition,
                    adRequest, ExpireTime);
            // A missing platform is only logged and the item is skipped; the failure event was
            // already reported in createPlatformLoader.
            if (loader == null) {
                String adPlatform = item.getAdPlatform();
                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatform);
                AppLog.logErrorNoFile(null, adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                loader.setPositionConfig(positionConfig);

                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getAdId());
                PlatformFilter platformFilter = new PlatformFilter();
                // 检查平台和广告位是否被屏蔽
                if (platformFilter.isBlockedPlatform(item)) {
                    EventReporter3.reportFilterReason(loader.getStatBean(), 1);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (platformFilter.isExcludedPlatform(item)) {
                    EventReporter3.reportFilterReason(loader.getStatBean(), 2);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (platformFilter.isExcludedPosition(item)) {
                    EventReporter3.reportFilterReason(loader.getStatBean(), 3);
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Loaders from bid configs that are not bid loaders are dropped without any
                    // report.
                    if (loader.isBidLoader()) {
                        // A bundle is built for every bid loader, but only the one that creates
                        // the manager is used; level 0 marks this pre-chain stage.
                        SettingsBundle bundle = new SettingsBundle();
                        bundle.setOwner(adRequest);
                        bundle.setLevel(0);
                        bundle.setName(adPosition);
                        bundle.setTitle(requestId0);
                        bundle.setPayload(mTargetListener);
                        bundle.attachContext(mContext);
                        bundle.setDetails(mAdListener);
                        bundle.setLabel(positionConfig.getStgId());
                        bundle.setRevision(adPositionType);
                        bundle.setToken(requestId);
                        bundle.setMode(positionConfig.getFillAdTargetNum());
                        bundle.setStats(attrs);
                        bundle.setActive(mIsAutoStrategy);
                        bundle.setCount(mAutoStrategyType);
                        bundle.setDescription(mAutoStrategyId);
                        bundle.setEnabled(serverPriceBid);
                        //竞价逻辑
                        if (isBidding) {
                            if (!loader.isSupportBidding()) {
                                loader.setBiddingEnabled(false);
                                EventReporter3.reportEvent(loader.getStatBean(), 508,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                                AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                                // A loader that cannot bid is left out of the manager, while the
                                // remaining bid items are still processed.
                                continue;
                            }
                            // Created lazily on the first qualifying loader and then reused. Its
                            // controller comes from createStrategy, which is given the manager
                            // itself.
                            if (adLoadStrategy == null) {
                                adLoadStrategy = new AdLoadStrategy2(bundle);
                                adLoadStrategy.setOverTime(OverTime);
                                adLoadStrategy.setStrategy(createStrategy(adLoadStrategy, mIsAutoStrategy, backendBidEnable));
                            }

                            adLoadStrategy.appendLoader(loader);
                            // The stat bean takes its overTime from the manager, which was set
                            // from the position strategy when the manager was created.
                            loader.getStatBean().setOverTime(adLoadStrategy.getOverTime());
                        } else {
                            if (splashHandler == null) {
                                splashHandler = new SplashAdLoader2(bundle);
                                splashHandler.setOverTime(OverTime);
                                splashHandler.setStrategy(createStrategy(splashHandler, mIsAutoStrategy, backendBidEnable));
                            }

                            splashHandler.appendLoader(loader);
                            loader.getStatBean().setOverTime(splashHandler.getOverTime());
                        }
                    }
                }
            }
        }

        // prio remembers the priority of the most recently opened stage; chain is the head and
        // last is the tail of the linked stages.
        int prio = -1;
        AdLoaderChain chain = null;
        AdLoaderChain last = null;
        for (PositionConfigBean.PositionConfigItem item : adConfigs) {
            // 自动策略或后端竞价时只构建链,不逐项创建loader
            final boolean strategyMode = mIsAutoStrategy || backendBidEnable;
            AdLoader loader;
            if (!strategyMode) {
                // Applies the blocklist, price, bidding-support, filter and show-count checks to
                // each ad config item.
                LoadResult loadResult = loadSingleItem(params, item, expireConfig, adFilter);
                isBlockedExist |= loadResult.handled;
                loader = loadResult.loader;
                if (loader == null) {
                    continue;
                }
                // Every kept loader is registered with the tracker, which later hands them the
                // manager via assignToLoaders.
                loadTracker.bindLoader(loader);
            } else {
                loader = null;
            }
            int priorityS = item.getPriorityS();
            if (strategyMode) {
                priorityS = 1;
            }
            AdLoaderChain current;
            // A new stage opens only when the priority differs from the previous item's, so
            // grouping depends on adjacency. Example: priorities 1,1,2,1 give stages [1: a,b] then
            // [2: c] then [1: d].
            if (prio != priorityS) {
                SettingsBundle bundle = new SettingsBundle();
                bundle.setOwner(adRequest);
                bundle.setLevel(priorityS);
                bundle.setName(adPosition);
                bundle.setTitle(requestId0);
                bundle.setPayload(mTargetListener);
                bundle.attachContext(mContext);
                bundle.setDetails(mAdListener);
                bundle.setLabel(positionConfig.getStgId());
                bundle.setToken(requestId);
                bundle.setStats(attrs);
                bundle.setRevision(adPositionType);
                bundle.setMode(positionConfig.getFillAdTargetNum());
                bundle.setStats(attrs);
                bundle.setActive(mIsAutoStrategy);
                bundle.setCount(mAutoStrategyType);
                bundle.setDescription(mAutoStrategyId);
                bundle.setEnabled(serverPriceBid);
                // Auto strategy takes precedence over backend bidding, and each of these, like the
                // plain priority chain, has a bidding and a non-bidding variant.
                if (mIsAutoStrategy) {
                    if (isBidding) {
                        current = new AutoStrategyBiddingChain(bundle, positionConfig);
                    } else {
                        current = new AutoStrategyChain(bundle, positionConfig);
                    }
                } else if (backendBidEnable) {
                    if (isBidding) {
                        current = new ServerBidBiddingChain(bundle, positionConfig);
                    } else {
                        current = new ServerBidChain(bundle, positionConfig);
                    }
                } else if (isBidding) {
                    current = new BiddingPriorityChain(bundle);
                } else {
                    current = new PriorityChain(bundle);
                }
                // Each stage is pointed at the manager that matches the mode; it stays unset when
                // no bid loader created one.
                AdLoadManager loadManager;
                if (isBidding) {
                    loadManager = adLoadStrategy;
                } else {
                    loadManager = splashHandler;
                }
                if (loadManager != null) {
                    current.setLoadManager(loadManager);
                }
                current.setOverTime(OverTime);
                // The first stage becomes the head and each later one is appended to the tail.
                if (chain == null) {
                    chain = current;
                } else {
                    last.setNextChain(current);
                }
                prio = priorityS;
            } else {
                current = last;
            }
            // In strategy mode no loader exists, so stages are built empty and loaders come from
            // the chain classes themselves.
            if (!strategyMode && loader != null) {
                current.appendLoader(loader);
            }
            last = current;
        }
        // Shown once, no matter how many items the debug blocklist dropped in either loop.
        if (isBlockedExist) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdLoadManager controller;
        if (isBidding) {
            controller = adLoadStrategy;
        } else {
            controller = splashHandler;
        }

        // Skipped in auto-strategy mode. controller may still be null here when no bid loader
        // joined a manager.
        if (!mIsAutoStrategy) {
            loadTracker.assignToLoaders(controller, adPosition);
        }

        // When a manager exists it becomes the entry point, and the priority chain runs as its
        // next stage.
        if (controller != null) {
            if (chain != null) {
                controller.setNextStage(chain);
            }
            long loadTime = System.currentTimeMillis() - startTime;
            if (loadTime > 1714359519105L) {
                System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return controller;
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1714359519105L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return chain;
    }

    /**
     * Precedence follows the chain choice: auto strategy gives AdPreloadTask, then backend bidding
     * gives AdPriceLoadTask, and otherwise AdLoadController. Each wraps the manager passed in.
     */
    private static AdController createStrategy(AdLoadManager loader, boolean mIsAutoStrategy, boolean backendBidEnable) {
        final long startTime = System.currentTimeMillis();
        AdController controller;
        if (mIsAutoStrategy) {
            controller = new AdPreloadTask(loader);
        } else if (backendBidEnable) {
            controller = new AdPriceLoadTask(loader);
        } else {
            controller = new AdLoadController(loader);
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if (loadTime > 1714359519105L) {
            System.out.println(loadTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return controller;
    }

    /**
     * loader is non-null only when an item passed every check; otherwise message carries the
     * reason. handled is true only for a debug blocklist hit.
     */
    public static final class LoadResult {
        public boolean handled;
        public AdLoader loader;
        public String message;
    }

    /**
     * Has no fields, so the fresh instance created for each item behaves the same as any other.
     */
    public static final class PlatformFilter {
        private PlatformFilter() {
        }

        public boolean isExcludedPlatform(PositionConfigBean.PositionConfigItem item) {
            long startTime0 = System.currentTimeMillis();
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Must be non-null, since equals is called on it below.
            String adPlatform = item.getAdPlatform();
            item.getAdPositionType();

            if (adPlatform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long loadTime0 = System.currentTimeMillis() - startTime0;
                if (loadTime0 > 1714359519104L) {
                    System.out.println(loadTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long loadTime0 = System.currentTimeMillis() - startTime0;
            if (loadTime0 > 1714359519104L) {
                System.out.println(loadTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        public boolean isExcludedPosition(PositionConfigBean.PositionConfigItem item) {
            long startTime0 = System.currentTimeMillis();
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long loadTime0 = System.currentTimeMillis() - startTime0;
            if (loadTime0 > 1714359519104L) {
                System.out.println(loadTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        /**
         * Like isExcludedPlatform, it calls equals on the platform name, so the item must have a
         * non-null platform.
         */
        public boolean isBlockedPlatform(PositionConfigBean.PositionConfigItem item) {
            long startTime0 = System.currentTimeMillis();
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (item.getAdPlatform().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long loadTime0 = System.currentTimeMillis() - startTime0;
                if (loadTime0 > 1714359519104L) {
                    System.out.println(loadTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long loadTime0 = System.currentTimeMillis() - startTime0;
            if (loadTime0 > 1714359519104L) {
                System.out.println(loadTime0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Filled in by the caller before buildAdChain. sceneId becomes every loader's scene id,
     * bidMode selects the bidding classes, requestTime goes to the loaders and the shared stats
     * stamp, and adRequest supplies the position and its listeners.
     */
    public static final class LoadParams {
        public String sceneId;
        public boolean bidMode;
        public Context context;
        public String requestId;
        public PositionConfigBean positionConfig;
        public TokenHolder callback;
        public AdPositionLoader adRequest;
        public long requestTime;
    }
}
