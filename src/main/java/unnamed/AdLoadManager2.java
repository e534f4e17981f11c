/*
 * Loads a primary splash ad and, when a second unit id is given, a backup ad at the same time,
 * then reports one combined result to an AdResultCallback. Each provider ad callback sets shared
 * atomic flags and forwards to one AdEventListener, which turns them into a single loaded, failed,
 * not-available or timeout outcome. A main-thread handler runs a countdown tick and an overall
 * timeout, and a lock makes the loaded and timeout outcomes exclude each other. Call setCallback
 * before results arrive, load, then startTimers, show once something has loaded, and destroy at
 * the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 主广告与兜底广告一起加载，如果主广告和兜底广告都失败了，就回调失败
 */
public class AdLoadManager2 {
    public final String key = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private AdRequest firstAd;//主广告
    private AdRequest secondAd;//兜底广告
    private AdRequest currentAd;//当前要展示的广告
    /**
     * Holds the configured timeout in seconds; -1 means not read yet, so a config value of -1 is
     * read again on every call.
     */
    private int cachedDelay = -1; // 缓存delay值

    /**
     * Stays -1 until the tick or timeout runs, so a backup ad that loads earlier fails the
     * threshold check in its onAdLoaded and is held back.
     */
    private final AtomicInteger elapsedSeconds = new AtomicInteger(-1); // 计时器（秒）
    private final AtomicBoolean finished = new AtomicBoolean(false); // 是否已回调加载成功
    private final AtomicBoolean firstAdLoaded = new AtomicBoolean(false); // 主广告是否加载成功
    /**
     * Set when the backup ad loads; the countdown tick and show both read it to decide whether the
     * backup can be reported or shown.
     */
    private final AtomicBoolean secondAdEnabled = new AtomicBoolean(false); // 兜底广告是否加载成功
    private final AtomicBoolean firstAdFailed = new AtomicBoolean(false);//主广告是否失败
    private final AtomicBoolean secondAdFailed = new AtomicBoolean(false);//兜底广告是否失败
    private final AtomicBoolean timedOut = new AtomicBoolean(false); // 是否超时
    /**
     * Guards the finished/timedOut check-and-set in the listener's onAdLoaded and in onTimeout, so
     * the callback gets at most one of onAdLoaded and onTimeout.
     */
    private final Object lock = new Object();
    /**
     * Decides which failure rule applies: with a backup, failure is reported only when both ads
     * have failed; without one, the primary's failure is enough.
     */
    private final AtomicBoolean secondAdRequested = new AtomicBoolean(false); // 是否请求第二广告
    /**
     * Carries both the countdown tick and the overall timeout, so cancelTimeout removes both at
     * once.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries only the show-time fallback; any finish, dismiss, complete, failure or error
     * callback from either ad clears it.
     */
    private final Handler fallbackHandler = new Handler(Looper.getMainLooper());

    private AdResultCallback callback;
    private AdEventListener eventListener;
    /**
     * Reads the splash config timeout lazily and caches it; computeDelay multiplies it by 1000, so
     * it is treated as seconds.
     */
    public int getDelay(){
        if (cachedDelay == -1) {
            cachedDelay = SplashConfig.getInstance().getTimeout();
        }
        return cachedDelay;
    }
    public void setCallback(AdResultCallback callback) {
        this.callback = callback;
    }
    /**
     * Removing all messages with a null token clears both the pending tick and the pending
     * timeout.
     */
    public void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载主广告，bId不为空时同时加载兜底广告
     */
    public void load(@NonNull Context context, @NonNull String adId, @Nullable String bId, @NonNull ViewGroup adContainer) {
        // Both provider callbacks share this listener, so outcome rules live in one place and rely
        // on the shared flags, not on which ad called.
        eventListener = new AdEventListener() {
            public boolean clicked = false; // 追踪广告点击状态
            @Override
            public void onAdLoaded() {
                // Once the timeout has fired, a late load is ignored. The first load that passes
                // cancels the timers and sets finished, so later loads from the other ad do not
                // call the callback again.
                synchronized (lock) {
                    if (!timedOut.get()) {
                        cancelTimeout();
                        if (callback != null && !finished.get()) {
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            callback.onAdLoaded();
                            finished.set(true);
                        }
                    }
                    return;
                }
            }

            @Override
            public void onAdClosed() {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdDismissed(boolean isClick) {
                // 统一的广告结束处理
                notifyFinished(isClick);
            }

            @Override
            public void onAdCompleted(boolean isClick) {
                // 统一的广告结束处理
                notifyFinished(isClick);
            }

            @Override
            public void onAdFinished(boolean isClick) {
                // 统一的广告结束处理
                notifyFinished(isClick);
            }

            // Dismissed, completed and finished all go to callback.onAdCompleted. The boolean is
            // whatever the ad callback passes, which is the result of its isEligible check on the
            // ad's ecpm id.
            private void notifyFinished(boolean isClick) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.onAdCompleted(isClick);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // Called after the failing ad has already set its own failed flag. If one ad
                // failed and the other is still pending, nothing is reported yet.
                if (secondAdRequested.get()) {
                    //主广告与兜底广告都失败时回调失败
                    if (firstAdFailed.get() && secondAdFailed.get()) {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        String message = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + msg;
                        cancelTimeout();
                        if (callback != null) {
                            callback.onAdFailed();
                        }
                        return;
                    }
                    //有一个广告已加载成功，回调加载成功
                    if (firstAdLoaded.get() || secondAdEnabled.get()) {
                        // The other ad already loaded, so its success is delivered now through the
                        // locked path. This can release a held backup before the countdown tick.
                        onAdLoaded();
                        return;
                    }
                } else if (firstAdFailed.get()) {
                    // Without a backup the primary's failed flag is always set before this call,
                    // so the failure goes straight to the callback and the timers are cancelled.
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    String message = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + msg;
                    cancelTimeout();
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }
            }

            // Reached only from the primary ad's onAdError; the backup ad's callback does not
            // override onAdError.
            @Override
            public void onAdNotAvailable() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onAdNotAvailable();
                }
            }
            @Override
            public void onAdClicked() {
                // 记录点击状态
                this.clicked = true;
            }
        };
        // bId不为空时请求兜底广告
        if(!TextUtils.isEmpty(bId)) {
            // An empty or null bId leaves the backup off, so only loadFirstAd runs.
            secondAdRequested.set(true);
        }
        // The primary is created and started before the backup; both receive the same listener
        // built above.
        loadFirstAd(context, adId, adContainer, eventListener);
        if (secondAdRequested.get()) {
            loadSecondAd(context, bId, adContainer, eventListener);
        }
    }
    /**
     * Builds preload parameters for the primary unit, creates the ad through the component
     * provider, and starts it. firstAd is assigned from createAd, so the callbacks below read it
     * only after creation returns.
     */
    private void loadFirstAd(Context context, String adId, ViewGroup adContainer, @NonNull AdEventListener adEventListener) {
        AdParams adParams = new AdParams();
        adParams.setContext(context);
        adParams.setUnitId(adId);
        adParams.setContainer(adContainer);
        adParams.setPreload(true);
        adParams.setAdType(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        firstAd = ComponentManager.Companion.getInstance().getAdProvider().createAd(adParams, new AdCallbackAdapter() {
            // True only when the ad exists, has ecpm info, and the provider accepts that info's
            // id; a missing ad or ecpm info gives false.
            private boolean isEligible() {
                return firstAd != null && firstAd.getEcpmInfo() != null && ComponentManager.Companion.getInstance().getAdProvider().isEligibleAd(firstAd.getEcpmInfo().getId());
            }
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                firstAdLoaded.set(true);
                adEventListener.onAdLoaded();
            }
            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg;
                // A failed primary clears any pending show-time fallback before the failure is
                // recorded and forwarded.
                fallbackHandler.removeCallbacksAndMessages(null);
                firstAdFailed.set(true);//主广告失败
                adEventListener.onAdFailed(msg);
            }

            @Override
            public void onAdFinished() {
                fallbackHandler.removeCallbacksAndMessages(null);
                adEventListener.onAdFinished(isEligible());
            }

            @Override
            public void onAdDismissed() {
                fallbackHandler.removeCallbacksAndMessages(null);
                adEventListener.onAdDismissed(isEligible());
            }

            @Override
            public void onAdCompleted() {
                fallbackHandler.removeCallbacksAndMessages(null);
                adEventListener.onAdCompleted(isEligible());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                adEventListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                adEventListener.onAdClicked();
            }

            // An error is reported as not available, not as a failure, so it skips the both-failed
            // rule and does not set firstAdFailed.
            @Override
            public void onAdError(KeyValueHolder keyValueHolder) {
                super.onAdError(keyValueHolder);
                fallbackHandler.removeCallbacksAndMessages(null);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + keyValueHolder.getLabel()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                adEventListener.onAdNotAvailable();
            }
        });
        String slotId = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        startAd(firstAd);
    }
    /**
     * load is called before prepare on each ad.
     */
    private void startAd(AdRequest adRequest2) {
        adRequest2.load();
        adRequest2.prepare();
    }

    /**
     * Same setup as loadFirstAd, except that the load callback may hold its success back and there
     * is no onAdError handling.
     */
    private void loadSecondAd(Context context, String adId, ViewGroup adContainer, AdEventListener adEventListener) {
        AdParams adParams = new AdParams();
        adParams.setContext(context);
        adParams.setUnitId(adId);
        adParams.setContainer(adContainer);
        adParams.setPreload(true);
        adParams.setAdType(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        secondAd = ComponentManager.Companion.getInstance().getAdProvider().createAd(adParams, new AdCallbackAdapter() {
            private boolean isEligible() {
                return secondAd != null && secondAd.getEcpmInfo() != null && ComponentManager.Companion.getInstance().getAdProvider().isEligibleAd(secondAd.getEcpmInfo().getId());
            }
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                secondAdEnabled.set(true);
                // The backup is reported only once elapsed time has reached the threshold. For
                // example, with computeDelay 3000 a load before the tick sees -1 × 1000 = -1000
                // and is held; after the tick sets 3 seconds, 3000 ≥ 3000 passes. The comparison
                // uses whole seconds.
                if ((elapsedSeconds.get()  * 1000) >= computeDelay()) {
                    adEventListener.onAdLoaded();
                }
            }
            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + msg;
                secondAdFailed.set(true);//兜底也失败
                adEventListener.onAdFailed(msg);
            }

            @Override
            public void onAdFinished() {
                fallbackHandler.removeCallbacksAndMessages(null);
                adEventListener.onAdFinished(isEligible());
            }

            @Override
            public void onAdDismissed() {
                fallbackHandler.removeCallbacksAndMessages(null);
                adEventListener.onAdDismissed(isEligible());
            }

            @Override
            public void onAdCompleted() {
                fallbackHandler.removeCallbacksAndMessages(null);
                adEventListener.onAdCompleted(isEligible());
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                adEventListener.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                adEventListener.onAdClicked();
            }
        });
        String slotId = StringDecoder.decode(new byte[]{},
                new byte[]{}) + adId;
        startAd(secondAd);
    }
    /**
     * 启动加载计时和超时处理
     */
    public void startTimers() {
        // Clears any earlier tick and timeout so that calling this again restarts both from zero.
        cancelTimeout();
        StringDecoder.decode(new byte[]{}, new byte[]{});

        final int interval = ConfigCache.getInstance().getIntervalMillis(); // 获取配置的拉取间隔
        int timeoutDelay = computeDelay();
        if(timeoutDelay > 0 ){
            final int tickDelay = timeoutDelay;
            // The tick is posted 10 ms early but receives the full delay. For example, a 3000 ms
            // delay runs the tick at 2990 ms with 3000, which sets elapsedSeconds to 3. A delay of
            // zero or less posts no tick.
            timeoutHandler.postDelayed(() -> onCountdownTick(tickDelay), timeoutDelay - 10);
        }
        // The overall timeout always uses the configured interval, even when it is shorter than
        // the tick delay.
        timeoutHandler.postDelayed(() -> onTimeout(interval), interval);
    }
    /**
     * 展示超时处理
     * @param totalSeconds
     */
    private void onFallbackTimeout(int totalSeconds) {
        // Runs only if the ad shown by show has not finished, dismissed, completed, failed or
        // errored first; it asks the current ad to fall back.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + totalSeconds
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        if (currentAd != null) {
            currentAd.fallback();
        }
    }

    /**
     * Only the two ads are destroyed and cleared; currentAd and any pending handler messages are
     * left as they are.
     */
    public void destroy() {
        if (firstAd != null) {
            firstAd.destroy();
            firstAd = null;
        }
        if (secondAd != null) {
            secondAd.destroy();
            secondAd = null;
        }
    }

    /**
     * 计算并返回有效的延迟时间（毫秒）
     */
    private int computeDelay() {
        // Returns the smaller of timeout × 1000 and the interval. For example, timeout 3 and
        // interval 5000 give 3000, while timeout 6 gives 5000.
        final int mainDelay = getDelay() * 1000; // 主配置延迟
        final int intervalMillis = ConfigCache.getInstance().getIntervalMillis(); // 获取配置的拉取间隔
        return (mainDelay >= intervalMillis) ? intervalMillis : mainDelay;
    }
    /**
     * 计时器回调
     */
    private void onCountdownTick(int elapsedMs) {
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + elapsedMs + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Integer division keeps whole seconds. A backup that has already loaded is reported now;
        // one that loads later passes its own threshold check.
        elapsedSeconds.set(elapsedMs / 1000);
        if (secondAdEnabled.get()) {
            eventListener.onAdLoaded();
        }
    }

    /**
     * 超时处理
     */
    private void onTimeout(int intervalMillis) {
        // Sets elapsed time to the full interval, so a backup load arriving afterwards passes its
        // threshold check but is then ignored because timedOut is set.
        elapsedSeconds.set(intervalMillis / 1000);
        String message = StringDecoder.decode(new byte[]{},
                new byte[]{}) + elapsedSeconds.get() + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Timeout is reported only if no load has been reported. Once timedOut is set, every later
        // onAdLoaded in the listener is ignored.
        synchronized (lock) {
            if (!finished.get()) {
                timedOut.set(true);
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                if (callback != null) {
                    callback.onTimeout();
                }
            }
            return;
        }
    }

    /**
     * The internal event shape both ad callbacks forward into; the boolean on the finish-type
     * events carries the eligibility result.
     */
    public interface AdEventListener {
        void onAdLoaded();
        void onAdClosed();
        void onAdDismissed(boolean isClick);
        void onAdCompleted(boolean isClick);
        void onAdFinished(boolean isClick);
        void onAdClicked();
        void onAdFailed(String msg);
        void onAdNotAvailable();
    }
    /**
     * Chooses which loaded ad to show. The primary is the default, and the backup replaces it only
     * when the primary did not load or the backup's price is strictly higher.
     */
    public void show(Activity activity) {
        currentAd = null;
        if(firstAdLoaded.get()) {
            currentAd = firstAd;
        }
        //兜底广告加载成功时，与主广告进行价格对比，然后展示
        if (secondAdEnabled.get()) {
            if (currentAd == null) {
                currentAd = secondAd;
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + computeDelay()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{});
            } else {
                // Both ads must report ecpm info here, since getPrice is read without a null
                // check. For example, primary 12.5 against backup 10.0 keeps the primary; equal
                // prices also keep it.
                final double firstPrice = currentAd.getEcpmInfo().getPrice(), secondPrice =

                        secondAd.getEcpmInfo().getPrice();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + firstPrice
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondPrice;
                if (secondPrice > firstPrice) {
                    currentAd = secondAd;
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            }
        }

        if(currentAd != null) {
            currentAd.prepareShow();
            currentAd.show(activity);
            String source = currentAd.getSource() != null ? currentAd.getSource().getName() : "";
            String message = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + source;

            // A cached value other than -1 is taken as seconds; any earlier fallback is cleared
            // and a new one is posted to fire after that many seconds.
            final int delay = ConfigCache.getInstance().getCachedValue();
            if (delay != -1) {
                // 先移除可能存在的旧回调
                fallbackHandler.removeCallbacksAndMessages(null);
                fallbackHandler.postDelayed(() -> this.onFallbackTimeout(delay), delay * 1000L);
            } else {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }
        }else{
            // 先移除可能存在的旧回调
            fallbackHandler.removeCallbacksAndMessages(null);
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
    public AdRequest getCurrentAd() {
        return currentAd;
    }

    /**
     * JSON-bound config read through fastjson, using the names userGroup and timeout.
     */
    public static class AdConfig {
        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "timeout")
        public int timeout;

        /**
         * Returns null when no group string is set; otherwise splits it on the decoded separator.
         */
        public String[] getUserGroups() {
            if (userGroup == null) {
                return null;
            }
            return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    //广告加载结果回调
    public interface AdResultCallback {
        /**
         * 主广告与兜底广告都加载失败
         */
        void onAdFailed();
        void onAdNotAvailable();
        void onAdLoaded();

        /**
         * 加载超时
         */
        void onTimeout();

        /**
         * Receives the finish-type events from both ads; isClick carries the eligibility result
         * passed by the ad callback.
         */
        void onAdCompleted(boolean isClick);

        //展示关闭
        void onAdClosed();
    }
}
