/*
 * Builds a ranked list of ad candidates from the position config, creates a loader for each, and
 * hands the candidates that got a loader to a callback on the main thread. loadAds moves the work
 * to a background thread, where loadAdsInBackground runs buildAdItems, sortAds, assignRanks and
 * fillAds in that order. The order matters because ranks are derived from neighbouring prices in
 * the sorted list. fillAds builds one shared LoadParams from the request context, position config
 * and preload flag, and registers every created loader with an AdLoadTracker and with the request
 * context. Every log line uses tag and logPrefix, which stay null until setLogInfo is called.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告列表加载器
 * <p>
 * 工作流程：
 * <ol>
 *     <li>按广告位配置生成候选广告</li>
 *     <li>按 eCPM 降序排序并计算名次</li>
 *     <li>逐个创建广告加载器，在主线程回调生效的广告列表</li>
 * </ol>
 */
public class AdListLoader implements AdCache3 {

    /**
     * Log tag used by every log call here; it is set only by setLogInfo.
     */
    public String tag;
    /**
     * Copied into LoadParams.bidMode by createRequestParams.
     */
    public boolean preloadEnabled;
    public String logPrefix;
    /**
     * Supplies the slot id, context, config, selector meta and stamp, priority and unit id, and
     * receives every loader that gets created.
     */
    public AdLoaderChain requestContext;
    /**
     * Read by buildAdItems and createRequestParams at call time, so a setPositionConfig call
     * before loading changes both the candidates and the params.
     */
    public PositionConfigBean positionConfig;
    public SettingsBundle adPosition;

    /**
     * 构造函数
     *
     * @param requestContext 广告加载会话
     * @param config         广告位配置
     * @param adPosition     广告位参数
     * @param preloadEnabled 是否预加载广告
     */
    public AdListLoader(AdLoaderChain requestContext, PositionConfigBean config, SettingsBundle adPosition, boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
        this.positionConfig = config;
        this.requestContext = requestContext;
        this.adPosition = adPosition;
    }

    /**
     * 广告请求与分发
     *
     * @param callback 请求之后的回调
     */
    private void loadAdsInBackground(LoadCallback callback) {
        // Runs on the worker thread started by loadAds, never on the caller's thread.
        long startTime = System.currentTimeMillis();
        // 构建候选广告之前先打印
        AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Sorting must come before assignRanks, because a rank only increases when the price
        // differs from the previous item, so an unsorted list would give wrong ranks.
        List<AdCandidate> req = assignRanks(sortAds(buildAdItems(), new EcpmComparator()));
        AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + req.size());
        // Candidates whose loader could not be created are dropped here, so list can be shorter
        // than req.
        List<AdCandidate> list = fillAds(req);
        // The callback gets the unmodifiable list from fillAds and runs later on the main thread.
        ThreadHelper.runOnMain(() -> {
            long callbackStart = System.currentTimeMillis();
            callback.onAdsLoaded(list);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1714359519127L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // This span covers only the background work; the callback is timed separately inside the
        // lambda because it runs later on another thread.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 为候选广告构造加载器，返回创建成功的广告
     *
     * @param requests 待选的广告列表
     */
    @Override
    public List<AdCandidate> fillAds(List<AdCandidate> requests) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<AdCandidate> list = new ArrayList<>();
        // 获取当前广告位对应的策略
        AdConfig5.PositionExpireConfig strategy = AdConfigManager2.getInstance().getStrategy(requestContext.getPriority());
        // Debug模式下启用广告平台屏蔽规则
        AdPlatformBlocklist filter = Bootstrap.isDebugMode() ? new AdPlatformBlocklist() : null;
        AdLoadTracker trace = new AdLoadTracker(requestContext.getUnitId());
        // 加载广告前 新建广告加载参数
        AdLoaderFactory2.LoadParams requestParams = createRequestParams();
        boolean hasException = false;
        // Walks the candidates in their given order, so the output keeps the eCPM order and ranks
        // from the caller.
        for (AdCandidate item : requests) {
            // 遍历按ecpm 排序的广告集合 开始请求广告；
            AdLoaderFactory2.LoadResult result = resolveAdItem(item.item, strategy, requestParams, filter);
            // OR-accumulates the handled flags, so any number of true flags leads to a single
            // toast after the loop, not one per item.
            hasException |= result.handled;
            AdLoader loader = result.loader;
            // A candidate with no loader is skipped entirely: it is not bound, returned, tracked
            // or added to the context.
            if (loader == null) continue;
            // Binding before the add keeps the rule that every returned candidate has a loader
            // carrying its rank, which the log loop below depends on.
            bindLoader(item, loader);
            list.add(item);
            // 记录广告加载集合
            trace.bindLoader(loader);
            requestContext.appendLoader(loader);
        }
        if (hasException) {
            ToastUtils2.showLongToast(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The per-candidate log loop runs only when logging is on and at least one loader was
        // created.
        if (AppLog.isEnabled() && list.size() > 0) {
            // 按eCPM 排序的广告
            for (AdCandidate candidate : list) {
                // 打印广告ID、加载器信息和名次
                AppLog.logInfoNoFile(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getLogInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.rank + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // 返回生效广告列表
        List<AdCandidate> result = Collections.unmodifiableList(list);
        // Logs a single debug line; it does not change the list.
        logResult(result);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        positionConfig = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将请求广告的参数 从广告配置中转换
     *
     * @return 请求参数
     */
    public AdLoaderFactory2.LoadParams createRequestParams() {
        // Each call returns a new LoadParams filled from the current field values.
        long startTime = System.currentTimeMillis();
        // 新建临时变量
        AdLoaderFactory2.LoadParams lParam = new AdLoaderFactory2.LoadParams();
        // 将广告配置参数 转换为请求参数：广告位ID，Context，广告加载配置
        lParam.sceneId = requestContext.slotId;
        lParam.bidMode = preloadEnabled;
        lParam.context = requestContext.context;
        lParam.positionConfig = positionConfig;
        lParam.adRequest = requestContext.config;
        // The callback meta and the request time both come from the context's selector, taken at
        // the moment the params are built.
        lParam.callback = requestContext.selector.getMeta();
        lParam.requestTime = requestContext.selector.getStamp();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lParam;
    }

    @Override
    public List<AdCandidate> sortAds(List<AdCandidate> ads, Comparator<AdCandidate> rule) {
        long startTime = System.currentTimeMillis();
        // Sorts in place and returns the same list; Collections.sort is stable, so candidates with
        // equal eCPM keep their order from the config.
        Collections.sort(ads, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ads;
    }

    /**
     * 绑定待执行的 广告加载任务
     *
     * @param candidate 待执行的 广告请求
     * @param loader    广告加载器
     */
    public void bindLoader(AdCandidate candidate, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // 将候选广告的名次写入加载器，并把加载器绑定到候选广告
        loader.rank = candidate.rank;
        candidate.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 异步请求广告
     *
     * @param callback 请求完毕后回调
     */
    @Override
    public void loadAds(@MainThread final LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        // Returns right away; the result arrives only through the callback, which is posted to the
        // main thread.
        ThreadHelper.dispatchAsync(() -> loadAdsInBackground(callback));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告单元
     *
     * @param item     要加载的广告
     * @param strategy 广告位策略
     * @return 加载结果
     */
    public AdLoaderFactory2.LoadResult resolveAdItem(
            PositionConfigBean.PositionConfigItem item,
            AdConfig5.PositionExpireConfig strategy,
            AdLoaderFactory2.LoadParams params,
            @Nullable AdFilter filter
    ) {
        long startTime = System.currentTimeMillis();
        // All real work is delegated; this method adds only logging and timing.
        AdLoaderFactory2.LoadResult result = AdLoaderFactory2.loadSingleItem(params, item, strategy, filter);
        // When no loader was made, the message is logged if it is non-empty; the same result
        // object is returned either way, and the caller checks loader.
        if (result.loader == null) {
            if (!TextUtils.isEmpty(result.message)) {
                AppLog.logDebug(tag, logPrefix + result.message);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置广告加载器的 日志前缀和TAG
     *
     * @param tag       日志TAG
     * @param logPrefix 日志前缀
     */
    @Override
    public void setLogInfo(String tag, String logPrefix) {
        long startTime = System.currentTimeMillis();
        // Both values are read by every later log call, so set them before loadAds.
        this.logPrefix = logPrefix;
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分析广告位配置，为每条广告配置生成一个候选广告
     */
    @Override
    public List<AdCandidate> buildAdItems() {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> ads = new ArrayList<>();
        // 获取当前广告位的所有广告 的配置
        ArrayList<PositionConfigBean.PositionConfigItem> config = positionConfig.getAdConfig();
        // A null or empty config yields an empty list, and loading then delivers an empty list to
        // the callback.
        if (config != null && config.size() > 0) {
            // 遍历广告配置
            for (PositionConfigBean.PositionConfigItem item : config) {
                // The rank and loader stay unset here until assignRanks and bindLoader fill them.
                AdCandidate request = new AdCandidate();
                // 绑定广告的配置
                request.item = item;
                ads.add(request);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ads;
    }

    /**
     * 计算广告优先级
     *
     * @param ads 按ecpm 降序的广告
     * @return 计算优先级后的广告
     */
    @Override
    public List<AdCandidate> assignRanks(List<AdCandidate> ads) {
        long startTime = System.currentTimeMillis();
        int rank = 0;
        // The sentinel makes the first item move to rank 1, unless its price is exactly -999, in
        // which case it stays at 0.
        double lastEcpm = -999;
        // 遍历全部候选广告
        for (AdCandidate ad : ads) {
            PositionConfigBean.PositionConfigItem item = ad.item;
            double ecpm = item.getEcpmPrice();
            // 当前广告的价格与上一个不同时，名次加1
            if (lastEcpm != ecpm) {
                rank += 1;
            }
            // 将名次写入当前候选广告
            ad.rank = rank;
            if (AppLog.isEnabled()) {
                AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + rank);
            }
            lastEcpm = ecpm;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ads;
    }

    public void logResult(List<AdCandidate> ads) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519127L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告集合的排序规则：按广告的 eCPM 降序排列，同一对象或 eCPM 相同返回 0
     */
    public static final class EcpmComparator implements Comparator {
        /**
         * Orders by descending price: for prices 5.0 and 3.0 it returns -1, so the 5.0 candidate
         * sorts first. Equal prices, or NaN on either side, give 0.
         */
        public int compareEcpm(AdCandidate o1, AdCandidate o2) {
            long startTime = System.currentTimeMillis();
            PositionConfigBean.PositionConfigItem adItem1 = o1.item;
            PositionConfigBean.PositionConfigItem adItem2 = o2.item;
            double lval = adItem1.getEcpmPrice();
            double rval = adItem2.getEcpmPrice();
            if (o1 == o2) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519127L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            int result = lval > rval ? -1 : (lval < rval ? 1 : 0);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        @Override
        public int compare(Object o1, Object o2) {
            long startTime = System.currentTimeMillis();
            int result = compareEcpm((AdCandidate) o1, (AdCandidate) o2);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519127L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
