/*
 * Wraps one AdPositionLoader for a single ad position and fans its events out to one primary
 * callback plus any number of added listeners. The constructor builds a proxy listener and hands
 * it to the loader, so events travel from loader to proxy, then to the callback, then to each
 * added listener in the order they were added. start and stop set the running flag, then submit
 * this controller to the AdPreloader2 singleton; when that reports false, a loader action is
 * posted through MainThreadPoster instead. Loading, showing, lifecycle hooks and getters pass
 * straight through to the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告会话控制器。
 * <p>
 * 内部委托给 AdPositionLoader 处理具体加载/展示，并支持多监听器注册。
 */
public class AdSessionController {

    /**
     * 广告位加载器
     */
    private final AdPositionLoader loader;
    /**
     * 附加监听器列表
     */
    private final List<AdListener4> listeners = new CopyOnWriteArrayList<>();
    /**
     * 是否已启动
     */
    private boolean running = false;
    /**
     * 回调接口
     */
    private AdListener4 callback;

    // ---------------------------------------------------------------------------
    // 构造函数
    // ---------------------------------------------------------------------------

    /**
     * 创建会话控制器。
     *
     * @param context     Context
     * @param tokenHolder TokenHolder
     */
    public AdSessionController(Context context, @NonNull TokenHolder tokenHolder) {
        // Supplies a new default AdSlot2 and, through the next constructor, a null primary
        // callback.
        this(context, tokenHolder, new AdSlot2());
    }

    /**
     * 创建会话控制器并传入广告位配置。
     *
     * @param context     Context
     * @param tokenHolder TokenHolder
     * @param adSlot      广告位配置
     */
    public AdSessionController(Context context, @NonNull TokenHolder tokenHolder, AdSlot2 adSlot) {
        // A null callback is allowed: the proxy checks for null on every event, so only added
        // listeners hear events until setCallback is called.
        this(context, tokenHolder, adSlot, null);
    }

    /**
     * 创建会话控制器并传入广告位配置与监听器。
     *
     * @param context     Context
     * @param tokenHolder TokenHolder
     * @param adSlot      广告位配置
     * @param callback    广告回调接口
     */
    public AdSessionController(Context context, @NonNull TokenHolder tokenHolder, AdSlot2 adSlot, AdListener4 callback) {
        // Stored before the proxy exists, but the proxy reads the field afresh on each event
        // through getCallback, so a later setCallback also redirects events from this
        // already-built proxy.
        this.callback = callback;
        // 将每个事件转发给主回调及所有附加监听器
        AdListener4 callbackProxy = new AdListener4() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = getLoader(AdSessionController.this).getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
                // The primary callback is always told before any added listener; it is re-read
                // here, so a null or replaced callback takes effect from the next event.
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdLoaded();
                }
                // getListeners returns the raw CopyOnWriteArrayList, so this cast is unchecked;
                // iteration runs over a snapshot, so a listener added during dispatch misses this
                // event and no ConcurrentModificationException is thrown.
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdImpression() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdImpression();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = getLoader(AdSessionController.this).getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdFailed(error);
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdFailed(error);
                }
            }

            @Override
            public void onAdClicked() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdClicked();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdClosed();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onSkippedVideo();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onSkippedVideo();
                }
            }

            // Status changes, render failures and prepared events end here: neither the callback
            // nor any listener receives them.
            @Override
            public void onAdStatusChanged(AdStatusInfo status) {

            }

            @Override
            public void onAdRenderFailed(StateRecord info) {

            }

            @Override
            public void onAdPrepared() {

            }

            @Override
            public void onAdVideoCompleted() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdVideoCompleted();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdVideoCompleted();
                }
            }

            @Override
            public void onAdRewarded() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdRewarded();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdRewarded();
                }
            }

            @Override
            public void onAdShown() {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdShown();
                }
                for (final AdListener2 listener : (List<AdListener2>) getListeners(AdSessionController.this)) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdShowFailed(StateRecord info) {
                if (getCallback(AdSessionController.this) != null) {
                    getCallback(AdSessionController.this).onAdShowFailed(info);
                }
                for (final AdListener4 listener : (List<AdListener4>) getListeners(AdSessionController.this)) {
                    listener.onAdShowFailed(info);
                }
            }

            // An error record (the position's CompositeListener passes it as onFailure) goes on as one.
            @Override
            public void onFailure(StateRecord record) {
                if (getCallback(AdSessionController.this) != null) {
                    // The incoming onFailure is renamed on the way out: callback and listeners
                    // receive it as onAdError with the same record.
                    getCallback(AdSessionController.this).onAdError(record);
                }
                for (final AdListener4 listener : (List<AdListener4>) getListeners(AdSessionController.this)) {
                    listener.onAdError(record);
                }
            }
        };

        // Created last and given the proxy, so every event the loader reports reaches the proxy;
        // the proxy reads this loader back through getLoader only when an event fires.
        loader = new AdPositionLoader(context, tokenHolder, adSlot, callbackProxy);
    }

    /**
     * Static accessors the anonymous proxy and the preload callbacks use to reach this
     * controller's fields.
     */
    public static AdPositionLoader getLoader(AdSessionController controller) {
        return controller.loader;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect who receives later
     * events.
     */
    public static List getListeners(AdSessionController controller) {
        return controller.listeners;
    }

    public static AdListener4 getCallback(AdSessionController controller) {
        return controller.callback;
    }

    /**
     * 启动：设置运行标志并提交本会话，结果为 false 时投递加载器的加载操作。
     */
    public void start() {
        // Set before the preload is submitted, so isRunning reports true while the result is still
        // pending and also when the fallback path runs.
        running = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String buttonId = loader.getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The callback unboxes its Boolean, so a null result would throw a NullPointerException
        // instead of taking either branch.
        AdPreloader2.getInstance()
                .submitPreload(this, new Callback2<Boolean>() {
            @Override
            public void onResult(Boolean success) {
                if (success) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String start = getLoader(AdSessionController.this).getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String log = getLoader(AdSessionController.this).getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // On a false result, loading is not done inline in onResult but handed to
                    // MainThreadPoster, so startLoading runs from that poster rather than on
                    // whatever thread delivered the result.
                    MainThreadPoster.post(() -> {
                        loader.startLoading();
                    });
                }
            }
        });
    }

    /**
     * 停止：清除运行标志并提交本会话，结果为 false 时投递加载器的对应操作。
     */
    public void stop() {
        // Mirrors start: the flag is cleared first, and a false preload result leads to
        // loader.logAndLoad, the same call onPause makes.
        running = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String stop = loader.getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdPreloader2.getInstance()
                .submitPreload(this, new Callback2<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        if (success) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String start = getLoader(AdSessionController.this).getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String log = getLoader(AdSessionController.this).getAdPosition() + StringDecoder.decode(new byte[]{}, new byte[]{});
                            MainThreadPoster.post(() -> {
                                loader.logAndLoad();
                            });
                        }
                    }
                });
    }

    /**
     * 判断是否正在运行。
     *
     * @return true 如果正在运行
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 获取内部 AdLoader 实例。
     *
     * @return AdLoader 实例
     */
    public AdLoader getAdLoader() {
        // Returns the loader's current inner AdLoader, the same object onDestroy hands to
        // releaseLoader.
        return loader.getCurrentLoader();
    }

    /**
     * Tears down through postDestroy, a different loader path from onDestroy, which releases only
     * the current inner loader.
     */
    public void release() {
        loader.postDestroy();
    }

    /**
     * 添加监听器。
     *
     * @param listener AdListener 实例
     */
    public void addListener(AdListener4 listener) {
        listeners.add(listener);
    }

    /**
     * 设置主回调。
     *
     * @param callback 接口参数
     */
    public void setCallback(AdListener4 callback) {
        this.callback = callback;
    }


    public void load(Activity activity, AdSlot2 slot) {
        loader.requestAd(activity, slot);
    }

    /**
     * Always passes -1 as showAd's second argument; callers cannot choose it here.
     */
    public void show(Activity activity) {
        loader.showAd(activity, -1);
    }

    /**
     * Hands the attached activity to the loader's automatic show path rather than the explicit
     * showAd path.
     */
    public void onActivityAttached(Activity activity) {
        loader.showAdAuto(activity);
    }

    public void onResume() {
        loader.refreshState();
    }

    /**
     * Same loader call as the fallback branch of stop.
     */
    public void onPause() {
        loader.logAndLoad();
    }

    public void onStop() {
        loader.showToastAndDispatch();
    }

    public void onDestroy() {
        loader.releaseLoader(loader.getCurrentLoader());
    }

    public AdInfo3 getStatus() {
        return loader.getAdInfo();
    }

    /**
     * The loader exposes its AdSlot2 through a method named getListener; the value returned here
     * is that slot, not a listener.
     */
    public AdSlot2 getConfig() {
        return loader.getListener();
    }

    /**
     * The same ad position string that start, stop and the proxy read from the loader.
     */
    public String getAdUnitId() {
        return loader.getAdPosition();
    }


}
