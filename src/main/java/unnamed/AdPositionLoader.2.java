package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告位加载器, 加载一个被请求的广告位
 */
public class AdPositionLoader {

    // 状态标志位
    private static final int STATE_FLAG_32 = 32;
    private static final int STATE_FLAG_2048 = 2048;
    private static final int STATE_FLAG_2 = 2;
    private static final int STATE_FLAG_4 = 4;
    @Deprecated
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private long createTime;
    private AdListener2 loadState;
    private AdSession adCache;
    private AdLoaderChain listener;
    private long lastShowTime;
    private long lastLoadTime;
    private String adId;
    private AdLoadListener adListener;
    private boolean loading;
    private String positionId2;
    private int flags;
    private boolean active;
    private boolean showPending;
    private LoadCallback adCallback;
    private String lastError;
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    private int stateFlags = 0;
    private final Map<String, AdLoadState> loadStates = new ConcurrentHashMap<>();
    private boolean enabled = false;
    private AdLoader cachedLoader = null;
    private Context context;
    private final String appKey;
    //广告位ID
    private final String positionId;
    private AdCallback adConfigProvider;
    //请求
    private AdRequestHolder adRequest;
    private String logTag;
    private final AdDispatcher dispatcher;

    private void requestAd(String scene, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        if (bean.getAdConfig() == null && !bean.isBidStrategy()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519191L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (listener != null) {
            if (DebugConfig.isDebugMode()) {
                AdLoader v4 = getCurrentLoader();
                if (v4 != null && !v4.isShown() && !loading) {
                    AdLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            loading = false;
            listener.close();
        }
        long elapsedTime = SystemClock.uptimeMillis() - lastLoadTime;
        boolean isRequest = isPendingLoad() || isAdReady() || isAdLocked() || isSkipFlagSet() || isFlag1024Set();

        AdLoaderFactory2.LoadParams params = new AdLoaderFactory2.LoadParams();
        params.sceneId = scene;
        params.requestId = appKey;
        params.bidMode = isRequest;
        params.context = context;
        params.adRequest = this;
        params.positionConfig = bean;
        params.callback = adRequest;
        params.requestTime = elapsedTime;

        listener = AdLoaderFactory2.buildAdChain(params);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519191L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int setPositionType(AdPositionLoader loader, final int index) {
        long startTime = System.currentTimeMillis();
        loader.flags = index;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return index;
    }

    /**
     * 清除状态标志位
     */
    private void clearFlag(int flag) {
        long startTime = System.currentTimeMillis();
        this.stateFlags &= ~flag;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519191L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void loadAndShow(Activity activity, int flags, PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();
        AdLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (listener != null) + StringDecoder.decode(new byte[]{}, new byte[]{}) + active + StringDecoder.decode(new byte[]{}, new byte[]{}) + this);

        if (isLoading() || stateFlags == 0 || bean == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdLoader existingLoader = getCurrentLoader();

        if (active && existingLoader != null) {
            // 已有可用的加载器, 直接展示
            enabled = true;
            cachedLoader = existingLoader;
            showLoadedAd(activity, flags);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 加载新广告
        this.positionId2 = bean.getVAdPosId();
        this.flags = bean.getAdPositionType();
        this.adId = bean.getAdPositionTypeName();

        AdLoader newLoader = loadBestLoader();
        AdLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader);

        // 检查新加载器
        if (newLoader != null && !newLoader.isShown() && !isLoaderPriceAcceptable(bean, newLoader)) {
            AdLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isLoaded()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isReady()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.needsRebind()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isExpired()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + newLoader.isCached()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastError);

            if (newLoader.needsRebind()) {
                newLoader = newLoader.rebind(activity, this, adConfigProvider, lastError, adListener);
                if (newLoader != null && listener != null) {
                    newLoader.setLoaderChain(listener);
                }
            }

            if (newLoader != null) {
                dispatcher.onBeforeShow(this, positionId, lastError);

                enabled = true;
                cachedLoader = newLoader; // 缓存加载器

                String requestKey = listener != null ? listener.getSessionId() : getRequestKey();

                // 上报展示
                EventReporter3.sendStringPairEvent(this.positionId, requestKey);

                newLoader.show(activity, flags, true);

                AdLoadState entry = getOrCreateState(requestKey);
                if (entry != null && entry.isActive()) {
                    showCachedAd(bean);
                }
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1714359519192L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        // 没有可用的广告或加载失败
        reportLoadEvent(bean, flags);
        if (adListener != null) {
            AdError2 error = new AdError2();
            error.setState(701);
            error.setLabel(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adListener.onFailure(error);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 释放广告加载器
     *
     * @param loader 广告
     */
    private void releaseLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519192L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loader.stopLoad();
        loader.destroy();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoadListener getAdListener(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoadListener listener = loader.adListener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static void resetState(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.resetInternal();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void destroy() {
        long startTime = System.currentTimeMillis();
        AdLog.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));

        destroyed.set(true);
        if (adListener != null) {
            adListener.setPrimary(null);
        }

        AdLoader loader = getCurrentLoader();
        if (loader != null) {
            AdLoadRegistry registry = AdLoadRegistry.getInstance();
            if (registry.shouldLoad(this)) {
                if (loader.isShown()) {
                    AdLog.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader);
                    releaseLoader(loader);
                }
            } else {
                AdLog.logDebug(logTag, this + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        context = null;
        adConfigProvider = null;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static LoadCallback getAdCallback(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        LoadCallback callback = loader.adCallback;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * 在主线程处理高价广告位结果
     */
    private void postLoadTask() {
        long startTime = System.currentTimeMillis();
        ThreadHelper.runOnMain(() -> handleHighEcpmResult());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519191L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 高价返回结果处理
     */
    private void handleHighEcpmResult() {
        long startTime = System.currentTimeMillis();
        if (highEcpmItem != null) {
            String requestId = EventReporter3.getSdkString();
            AdLoadState loaderState = getOrCreateState(requestId);
            loaderState.setDeadline(lastShowTime);

            if (highEcpmItem.isSuccess()) {// 加载成功
                new FailureCallback(this, requestId).loadPosition(highEcpmItem);
            } else {// 加载失败
                new FailureCallback(this, requestId).onLog(-1, highEcpmItem.errorMsg);
            }
        } else {
            if (adListener != null) {
                adListener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519192L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
